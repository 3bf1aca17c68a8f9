/*
 * Holds one clickable text span: its text, optional info, style and click callback.
 */
package com.alletia.scomposecomponents.components

import androidx.compose.ui.text.SpanStyle

data class Link(val linkText: String, val linkInfo:String?=null, val style: SpanStyle, val onClick:(linkInfo:String)-> Unit)
