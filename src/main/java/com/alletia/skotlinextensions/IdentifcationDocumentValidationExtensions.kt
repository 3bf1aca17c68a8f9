/*
 * Checks nine-character identity document strings. A valid string is an eight-digit number, or X,
 * Y or Z followed by seven digits, and it ends with a control letter chosen by the number modulo
 * 23. validateDocument sends each type to its own rule, and both rules finish in
 * checkDocumentLetter.
 */
package com.alletia.skotlinextensions

import android.text.TextUtils

fun String.isValidDni(): Boolean = validateDocument(IdentificationDocumentType.Dni)

fun String.isValidNie(): Boolean = validateDocument(IdentificationDocumentType.Nie)

fun String.isValidDniOrNie(): Boolean = isValidDni() || isValidNie()

fun String.validateDocument(identificationDocumentType: IdentificationDocumentType): Boolean {
    return when (identificationDocumentType) {
        IdentificationDocumentType.Dni -> validateDni()
        IdentificationDocumentType.Nie -> validateNie()
    }
}

fun String.validateDni(): Boolean {
    if (length != 9) return false
    if (!this[8].isLetter()) return false
    val onlyNums = substring(0, 8)
    if (!TextUtils.isDigitsOnly(onlyNums)) return false
    // Example: "12345678Z" passes because 12345678 % 23 = 14 and index 14 is 'Z'. Lowercase
    // control letters are also accepted.
    return checkDocumentLetter() == this[8].uppercaseChar()
}

fun String.validateNie(): Boolean {
    if (length != 9) return false
    val onlyNums = substring(1, 8)
    if (!TextUtils.isDigitsOnly(onlyNums)) return false
    if (this[0].uppercaseChar() != 'X' && this[0].uppercaseChar() != 'Y' && this[0].uppercaseChar() != 'Z') return false
    // The NIE prefix letter stands for a leading digit when computing the control letter
    val initialChar: String = when (this[0].uppercaseChar()) {
        'Y' -> "1"
        'Z' -> "2"
        else -> "0"
    }
    // Builds a nine-character string whose first eight characters are the mapped digit plus the
    // seven digits, so "Y1234567X" becomes "11234567X".
    val transformedStr = initialChar+substring(1, 9)

    if (!this[8].isLetter()) return false
    return transformedStr.checkDocumentLetter() == this[8].uppercaseChar()
}

fun String.checkDocumentLetter(): Char {
    // Callers must first confirm that these eight characters are digits, or toInt throws.
    val documentNumbers = substring(0, 8).toInt()
    val letters = listOf('T', 'R', 'W', 'A', 'G', 'M', 'Y', 'F', 'P', 'D', 'X', 'B', 'N', 'J', 'Z', 'S', 'Q', 'V', 'H', 'L', 'C', 'K', 'E')
    return letters[documentNumbers % 23]
}
