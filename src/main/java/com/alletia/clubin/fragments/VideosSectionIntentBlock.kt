/*
 * Empty Intent configuration block; applying it leaves the intent unchanged.
 */
package com.alletia.clubin.fragments

import android.content.Intent

private val VideosSectionIntentBlock: Intent.() -> Unit = {}
