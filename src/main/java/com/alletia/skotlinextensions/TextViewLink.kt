package com.alletia.skotlinextensions

/**
 * Just a class to hold clickable links and their respective actions.
 */
data class TextViewLink(
    var text: String,
    var action: () -> Unit
)
