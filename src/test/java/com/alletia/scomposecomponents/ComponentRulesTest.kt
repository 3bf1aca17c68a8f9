package com.alletia.scomposecomponents

import com.alletia.scomposecomponents.helpers.camera.isMatricula
import com.alletia.scomposecomponents.helpers.touchPointToAngle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules the pie chart's tap and the plate reader rest on. */
class ComponentRulesTest {

    /**
     * In a 200 by 200 box the centre is (100,100). The top middle is 0 degrees and the top-right
     * corner is 45.
     */
    private fun angle(x: Float, y: Float) = touchPointToAngle(200f, 200f, x, y, 360f)

    @Test
    fun pieTapAnglesRunClockwiseFromTheTop() {
        assertEquals(0f, angle(100f, 0f), 0.01f)
        assertEquals(45f, angle(200f, 0f), 0.01f)
        assertEquals(90f, angle(200f, 100f), 0.01f)
        assertEquals(180f, angle(100f, 200f), 0.01f)
        assertEquals(270f, angle(0f, 100f), 0.01f)
        // just left of the top is the end of the circle, not a negative angle
        assertTrue(angle(99f, 0f) > 359f)
    }

    @Test
    fun platesAreFourDigitsAndThreeConsonants() {
        // Four digits then three consonants, in any case. A space, a dash or nothing may sit
        // between them, and a trailing newline is accepted. A vowel, as in "ABC", fails.
        assertTrue(isMatricula("1234 BCD\n"))
        assertTrue(isMatricula("1234bcd"))
        assertTrue(isMatricula("0000-ZZZ"))
        assertFalse(isMatricula("1234 ABC"))
        assertFalse(isMatricula("123 BCD"))
        assertFalse(isMatricula("1234 BCDF"))
        assertFalse(isMatricula("B 1234 CD"))
    }
}
