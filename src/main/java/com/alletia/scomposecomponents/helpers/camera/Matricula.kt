package com.alletia.scomposecomponents.helpers.camera

// A Spanish number plate: four digits and three consonants (no vowels, Ñ or Q), e.g. "1234 BCD".
private val matriculaRegex = Regex("^[0-9]{4}[ -]?[BCDFGHJKLMNPRSTVWXYZ]{3}$")

/**
 * Whether the read text is a number plate; spaces and line breaks around it are ignored, and
 * lower-case letters count.
 */
fun isMatricula(text: String): Boolean = matriculaRegex.matches(text.trim().uppercase())
