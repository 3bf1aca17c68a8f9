package com.alletia.skotlinextensions

import java.math.BigInteger
import java.net.URLEncoder
import java.security.MessageDigest
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.pow
import kotlin.math.roundToLong

/**
 * First letter in upper case; lowercaseRest puts the others in lower case.
 */
fun String.capitalizeFirst(lowercaseRest: Boolean = false): String =
    (if (lowercaseRest) lowercase() else this).replaceFirstChar { it.titlecase(Locale.getDefault()) }

fun capitalizeFirst(text: String): String = text.capitalizeFirst()

fun String.capitalizeWords(): String = split(" ").joinToString(" ") { it.capitalizeFirst() }

fun String?.nullIfEmpty(): String? = if (this.isNullOrEmpty()) null else this

fun String?.nullIfBlank(): String? = if (this.isNullOrBlank()) null else this

fun <T> List<T>?.nullIfEmpty(): List<T>? = if (this.isNullOrEmpty()) null else this

val String.urlEncoded: String
    get() = URLEncoder.encode(this, "UTF-8")

/** The last segment of this URL's path. */
fun String.getUrlFileName(): String = substringBefore('?').substringAfterLast('/')

/** The extension of the file this URL names, without the dot; empty when it has none. */
fun String.getExtension(): String = getUrlFileName().substringAfterLast('.', "")

/** Hex MD5 of this text, or null when the digest is not available. */
fun String.md5(): String? = try {
    BigInteger(1, MessageDigest.getInstance("MD5").digest(toByteArray())).toString(16).padStart(32, '0')
} catch (e: Exception) {
    null
}

val Any?.prettyJson: String
    get() = getPrettyJson()

/** value rounded to decimals places. */
fun roundDecimals(value: Double, decimals: Int): Double {
    val factor = 10.0.pow(decimals)
    return (value * factor).roundToLong() / factor
}

fun Double.round(decimals: Int): Double = roundDecimals(this, decimals)

/** Whole numbers without decimals, others with two. */
fun roundIfNeeded(value: Float): String =
    if (value == value.toLong().toFloat()) value.toLong().toString() else roundDecimals(value.toDouble(), 2).toString()

/** Each value as its share of the total, in percent. */
fun List<Float>.toPercent(): List<Float> {
    val total = sum()
    return map { if (total == 0f) 0f else it * 100f / total }
}

/** This amount with decimals places and grouping, in the device's locale: 1234.5 -> "1,234.50". */
fun Number.toCurrency(decimals: Int = 2): String = NumberFormat.getNumberInstance(Locale.getDefault()).apply {
    minimumFractionDigits = decimals
    maximumFractionDigits = decimals
}.format(this)

/** This amount in euros, as the club's screens show it: "1.234,50 €". */
fun Number?.toUICurrency(): String =
    NumberFormat.getCurrencyInstance(Locale("es", "ES")).apply { currency = java.util.Currency.getInstance("EUR") }.format(this ?: 0)

/** This number with grouping and at most two decimals. */
fun Number.toUINumber(): String = NumberFormat.getNumberInstance(Locale.getDefault()).apply {
    maximumFractionDigits = 2
}.format(this)
