/*
 * Pins the default locale to Spanish and the time zone to Madrid in init, which runs for each test
 * instance before its test method. This fixes the separators and the zone shift the formats show.
 * The tests chain the string and date extension functions, including calls on null receivers.
 */
package com.alletia.skotlinextensions

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Locale
import java.util.TimeZone

/** Date and currency formats that bookings, matches and season tickets show. */
class FormatRulesTest {
    init {
        // es-ES uses a dot for thousands and a comma for decimals, and puts the euro sign after a
        // non-breaking space.
        Locale.setDefault(Locale("es", "ES"))
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Madrid"))
    }

    @Test
    fun datesParseAndFormat() {
        val date = "202403151930".toDate("yyyyMMddHHmm")
        assertEquals("15/03/2024 19:30", date.toString("dd/MM/yyyy HH:mm"))
        // a stamp in UTC is shown in the device's zone
        assertEquals("20:30", "20240315193000".toDate("yyyyMMddHHmmss", true).toString("HH:mm"))
        assertNull("not a date".toDate("yyyyMMddHHmm"))
        // A null date formats to an empty string rather than throwing.
        assertEquals("", null.toDate("yyyyMMddHHmm").toString("HH:mm"))
        assertEquals("15-03-2024", "2024-03-15 19:30:00".changeDateFormat("yyyy-MM-dd HH:mm:ss", "dd-MM-yyyy"))
        // Text that does not parse comes back unchanged.
        assertEquals("soon", "soon".changeDateFormat("yyyy-MM-dd HH:mm:ss", "dd-MM-yyyy"))
        assertEquals("2024-03-15 00:00", date!!.startOfDay.toString("yyyy-MM-dd HH:mm"))
        // endOfDay reaches 23:59; any seconds are not shown in this format.
        assertEquals("2024-03-15 23:59", date.endOfDay().toString("yyyy-MM-dd HH:mm"))
    }

    @Test
    fun betweenIncludesBothEnds() {
        val start = "202403150000".toDate("yyyyMMddHHmm")
        val end = "202403152359".toDate("yyyyMMddHHmm")
        assertTrue(start!!.between(start, end))
        assertTrue(end!!.between(start, end))
        assertFalse("202403160000".toDate("yyyyMMddHHmm")!!.between(start, end))
        // A null end makes between false, even for the start itself.
        assertFalse(start.between(start, null))
    }

    @Test
    fun amountsShowAsEuros() {
        // 12345.5 shows a thousands dot, a comma and two decimals.
        assertEquals("12.345,50\u00a0€", 12345.5.toUICurrency())
        assertEquals("0,00\u00a0€", (null as Double?).toUICurrency())
        // toCurrency gives two decimals with the locale's comma and no symbol.
        assertEquals("3,14", 3.14159.toCurrency())
    }
}
