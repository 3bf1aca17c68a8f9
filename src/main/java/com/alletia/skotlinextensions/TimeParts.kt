package com.alletia.skotlinextensions

/**
 * Just a class to hold time differences between two dates.
 */
data class TimeParts(
    var days: Long,
    var hours: Long,
    var minutes: Long,
    var seconds: Long,
    var milliseconds: Long
)
