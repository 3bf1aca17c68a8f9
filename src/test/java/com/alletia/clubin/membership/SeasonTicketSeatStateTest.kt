/*
 * Renders the season-ticket release list with six matches built to cover each seat state, counts
 * the label each state shows, and checks that each action button reports the match it belongs to.
 * The rule chain registers ComponentActivity and rearms the Compose dispatcher before the compose
 * rule starts, so the outer-then-around order matters. Match dates are offsets from the current
 * clock, so "past" and "future" stay true whenever the test runs.
 */
package com.alletia.clubin.membership

import android.content.ComponentName
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.alletia.clubin.activities.membership.view.SeasonTicketReleaseMatchList
import com.alletia.clubin.rearmComposeDispatcher
import com.alletia.clubin.model.seasonTicketMatches.SeasonTicketMatch
import com.alletia.skotlinextensions.toString
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.rules.RuleChain
import org.junit.runners.model.Statement
import org.junit.Test
import org.junit.runner.RunWith
import androidx.test.core.app.ApplicationProvider
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Date

/** Which seat state a season-ticket match shows, and which action its button sends. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class SeasonTicketSeatStateTest {

    /**
     * This is not annotated as a rule itself. It runs only as the inner link of rules, after the
     * activity registration.
     */
    private val compose = createComposeRule()

    /** The compose rule hosts its content in a ComponentActivity, which the app's manifest does not declare. */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule { base, _ ->
        object : Statement() {
            override fun evaluate() {
                val context = ApplicationProvider.getApplicationContext<Context>()
                // Robolectric's package manager has to know the activity before the compose rule
                // launches it, so that the launch can resolve it.
                shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
                // This runs before base.evaluate(), so the dispatcher is rearmed before the
                // compose rule sets up its activity.
                rearmComposeDispatcher()
                base.evaluate()
            }
        }
    }.around(compose)

    /**
     * Offsets now by whole days at 86,400,000 ms a day, so days = -7 gives a moment a week ago.
     * The Long literal makes the product a Long, so large offsets do not overflow Int.
     */
    private fun date(days: Int) = Date(System.currentTimeMillis() + days * 86_400_000L).toString("yyyy-MM-dd HH:mm")

    /**
     * Everything but the flags is derived from the id, e.g. id 3 gives 8003 and "Away 3", so the
     * matches stay distinct.
     */
    private fun match(id: Int, days: Int, released: Boolean, balance: Double? = null, handover: Boolean = false) =
        SeasonTicketMatch(balance, id, handover, released, 8000 + id, "Away $id", date(days), "Home", null, null)

    @Test
    fun eachMatchShowsTheStateOfItsSeat() {
        val released = mutableListOf<Int>()
        val recovered = mutableListOf<Int>()
        // With the clock held, time passes only through the explicit advance below, so the checks
        // see the content at a known point.
        compose.mainClock.autoAdvance = false
        compose.setContent {
            SeasonTicketReleaseMatchList(
                matchList = listOf(
                    match(1, 7, released = false),                 // future, seat kept: release button
                    match(2, 7, released = true),                  // future, released: recover button
                    match(3, -7, released = true, balance = 4.5),  // sold: label and amount
                    match(4, -7, released = true),                 // past, released, unsold
                    match(5, -7, released = false),                // past, kept: no button
                    match(6, 7, released = false, handover = true),
                ),
                emptyText = "none",
                onReleaseSeatClick = { released += it.id!! },
                onRecoverSeatClick = { recovered += it.id!! },
            )
        }
        // Two seconds of frame time let the list compose and settle before any node is counted.
        compose.mainClock.advanceTimeBy(2_000)
        // Each label appears exactly once, one per state in the inline notes; match 5, past and
        // kept, adds none of these labels.
        compose.onAllNodesWithText("Release seat").assertCountEquals(1)
        compose.onAllNodesWithText("Recover seat").assertCountEquals(1)
        compose.onAllNodesWithText("Sold").assertCountEquals(1)
        compose.onAllNodesWithText("Not sold").assertCountEquals(1)
        compose.onAllNodesWithText("Transferred").assertCountEquals(1)
        // onNodeWithText needs a single matching node, which the counts above have just
        // established.
        compose.onNodeWithText("Release seat").performClick()
        compose.onNodeWithText("Recover seat").performClick()
        // Each click reached its own match's callback once: release got match 1 only, recover got
        // match 2 only.
        assertEquals(listOf(1), released)
        assertEquals(listOf(2), recovered)
    }
}
