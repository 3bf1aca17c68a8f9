package com.alletia.skotlinextensions

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

class DateExtensions {
    companion object {
        /**
         * Static forwarding so Java callers can invoke these helpers without going through
         * Companion.
         */
        @JvmStatic
        fun timeZone(date: Date) = getTimeZone(date)

        @JvmStatic
        fun timestampSeconds() = getUtc(dateTime).toEpochSecond()

        @JvmStatic
        fun utcDateFormat(format: String): String {
            // Pinning the formatter to UTC keeps the output independent of the device's default
            // zone.
            val formatter = DateTimeFormatter.ofPattern(format).withZone(ZoneOffset.UTC)
            return getUtc(dateTime).format(formatter)
        }
    }
}

/**
 * The date this text gives in format, or null when it does not parse. fromGmt reads it as UTC
 * rather than the device's time zone.
 */
fun String?.toDate(format: String, fromGmt: Boolean = false): Date? {
    if (this.isNullOrEmpty()) return null
    return try {
        SimpleDateFormat(format, Locale.getDefault()).apply {
            if (fromGmt) timeZone = TimeZone.getTimeZone("UTC")
        }.parse(this)
    } catch (e: Exception) {
        null
    }
}

/**
 * This date in format; empty for no date.
 */
fun Date?.toString(format: String, locale: Locale = Locale.getDefault()): String =
    this?.let { SimpleDateFormat(format, locale).format(it) } ?: ""

/**
 * This date rewritten from one format to another; unchanged when it does not parse as from.
 */
fun String?.changeDateFormat(from: String, to: String): String =
    this.toDate(from)?.toString(to) ?: this.orEmpty()

/**
 * True when this date falls within start and end, both included; an open end never matches.
 */
fun Date.between(start: Date?, end: Date?): Boolean =
    start != null && end != null && !before(start) && !after(end)

private fun Date.withTime(hour: Int, minute: Int, second: Int, millisecond: Int): Date =
    Calendar.getInstance().apply {
        time = this@withTime
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, minute)
        set(Calendar.SECOND, second)
        set(Calendar.MILLISECOND, millisecond)
    }.time

val Date.startOfDay: Date
    get() = withTime(0, 0, 0, 0)

fun Date.endOfDay(): Date = withTime(23, 59, 59, 999)

private fun Date.field(field: Int) = Calendar.getInstance().also { it.time = this }.get(field)

val Date.dayOfMonthInt: Int
    get() = field(Calendar.DAY_OF_MONTH)

/** Zero-based: January is 0. */
val Date.monthInt: Int
    get() = field(Calendar.MONTH)

val Date.yearInt: Int
    get() = field(Calendar.YEAR)

/**
 * This span of milliseconds split into days, hours, minutes, seconds and milliseconds.
 */
fun Long.getTimeParts(): TimeParts = TimeParts(
    days = this / 86_400_000,
    hours = this / 3_600_000 % 24,
    minutes = this / 60_000 % 60,
    seconds = this / 1000 % 60,
    milliseconds = this % 1000
)

/** "mm:ss" for this span of milliseconds. */
fun Number.fromMillisecondstoMinutesSeconds(): String {
    val seconds = toLong() / 1000
    return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60)
}

/** The current time of the device's zone. */
val dateTime: LocalDateTime
    get() = LocalDateTime.now()

fun getUtc(dateTime: LocalDateTime): ZonedDateTime =
    dateTime.atZone(ZoneId.systemDefault()).withZoneSameInstant(ZoneOffset.UTC)

/** The device's offset from UTC on that date, as "+01:00". */
fun getTimeZone(date: Date): String =
    ZoneId.systemDefault().rules.getOffset(DateTimeUtils.toInstant(date)).id.replace("Z", "+00:00")
