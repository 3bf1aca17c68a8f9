/*
 * Names the two document kinds that validateDocument dispatches on.
 */
package com.alletia.skotlinextensions

enum class IdentificationDocumentType {
    Dni,
    Nie
}
