/*
 * Checks two data rules with Room and ClubinPreferences under Robolectric. replaceAllWith swaps a
 * table's rows for the given ones, and a 401 answer clears the session and the user's tables.
 * Database calls go through io, which blocks the test on the IO dispatcher.
 */
package com.alletia.clubin.datalayer

import com.alletia.clubin.datamanager.ClubinResponse
import com.alletia.clubin.helpers.ClubinApplication
import com.alletia.clubin.helpers.ClubinPreferences
import com.alletia.clubin.model.MenuWithMeals
import com.alletia.clubin.model.News
import com.alletia.clubin.model.SeasonTicket
import com.alletia.clubin.model.User
import com.alletia.clubin.model.WSMeal
import com.alletia.clubin.room.ClubinDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import java.net.HttpURLConnection

/** The rules the data layer rests on: the Room tables the screens read, and the 401 logout. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ClubinApplication::class)
class DataLayerTest {

    /**
     * Only the id and the date vary; the title is "title <id>", which getFromId later confirms.
     */
    private fun news(id: Int, date: String) =
        News(id, "title $id", null, "", "", date, 1, "https://club.test/news/$id")

    /** Room refuses the main thread, as the app's own callers run it in background { }. */
    private fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

    @Test
    fun replaceAllWithKeepsOnlyTheNewRows() = io {
        val dao = ClubinDatabase.db.newsDao()
        dao.replaceAllWith(listOf(news(1, "2024-01-01 10:00:00"), news(2, "2024-02-01 10:00:00")))
        dao.replaceAllWith(listOf(news(3, "2024-03-01 10:00:00"), news(2, "2024-02-01 10:00:00")))
        // After the second replacement row 1 is gone and row 2 is there once, so the list is 3
        // then 2 and the count is 2.
        assertEquals(listOf(3, 2), dao.getAll().map { it.id })
        assertEquals("title 3", dao.getFromId(3).title)
        assertEquals(2, dao.getCount())

        // a menu's meals too: a meal that the new answer leaves out is gone
        val menus = ClubinDatabase.db.menuDao()
        fun meal(id: Int) = WSMeal(id, id, "plat $id", "2024-03-01 13:00:00", "dinar")
        menus.replaceAllWith(listOf(MenuWithMeals(1, "2024-03-01 13:00:00", listOf(meal(10), meal(11)), "Dinar", null)))
        menus.replaceAllWith(listOf(MenuWithMeals(1, "2024-03-01 13:00:00", listOf(meal(10)), "Dinar", null)))
        // Meal 11 is gone, so the replacement reaches a menu's child meals as well.
        assertEquals(listOf(10), menus.getFromId(1).meals.map { it.id })
    }

    @Test
    fun unauthorizedAnswerLogsOutAndClearsTheUsersTables() {
        ClubinPreferences.token = "token-1"
        ClubinPreferences.user = User.getEmptyUser().copy(id = 7, name = "Anna")
        val ticket = SeasonTicket(1, "2024", "Anna", "Puig", "12", "code", null, null, null, null, "2025-06-30 00:00:00")
        io { ClubinDatabase.db.seasonTicketDao().replaceAllWith(listOf(ticket)) }
        assertTrue(ClubinPreferences.isLoggedIn)
        assertEquals(7, ClubinPreferences.userId)

        // any other code leaves the session alone
        ClubinResponse().httpCodeReactions.forEach { it.react(HttpURLConnection.HTTP_INTERNAL_ERROR) }
        assertTrue(ClubinPreferences.isLoggedIn)

        // A 401 through the same reactions logs out.
        ClubinResponse().httpCodeReactions.forEach { it.react(HttpURLConnection.HTTP_UNAUTHORIZED) }
        assertFalse(ClubinPreferences.isLoggedIn)
        // The user is reset to the empty user's id of -1.
        assertEquals(-1, ClubinPreferences.user.id)
        val deadline = System.currentTimeMillis() + 5000
        // The tables are cleared apart from react, so the count is polled every 20 ms for up to 5
        // seconds before the final check.
        while (io { ClubinDatabase.db.seasonTicketDao().getCount() } > 0 && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(0, io { ClubinDatabase.db.seasonTicketDao().getCount() })
    }
}
