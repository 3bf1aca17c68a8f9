package com.alletia.skotlinextensions

import java.util.Date
import org.threeten.bp.ZoneOffset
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
