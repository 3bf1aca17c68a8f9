/*
 * Opens one Room database file named clubin.db, exposes its DAOs, and offers companion helpers
 * that run queries and hand the results to callbacks. The database is built lazily on first use of
 * db, and every helper shares that instance. The helpers come in three shapes. One-shot reads pass
 * a plain object or list. Some helpers pass a LiveData to the caller. Others take a LifecycleOwner
 * and observe the LiveData themselves inside a main block, so the callback fires again after table
 * changes. Queries run inside background blocks; some helpers move the callback into a main block
 * and others call it straight from the background block.
 */
package com.alletia.clubin.room

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.room.Room
import androidx.room.RoomDatabase
import com.valdarel.anuntiare.datamanager.model.AnuntiareNotification
import com.alletia.clubin.helpers.ClubinApplication
import com.alletia.clubin.helpers.ClubinPreferences
import com.alletia.clubin.model.Alert
import com.alletia.clubin.model.Banner
import com.alletia.clubin.model.BaseTeam
import com.alletia.clubin.model.BaseTeamPlayer
import com.alletia.clubin.model.BaseTeamSponsor
import com.alletia.clubin.model.Booking
import com.alletia.clubin.model.CampusActivity
import com.alletia.clubin.model.CampusNews
import com.alletia.clubin.model.ClubinEventCategory
import com.alletia.clubin.model.DayImage
import com.alletia.clubin.model.FullClub
import com.alletia.clubin.model.FullCompetition
import com.alletia.clubin.model.Match
import com.alletia.clubin.model.Menu
import com.alletia.clubin.model.News
import com.alletia.clubin.model.Product
import com.alletia.clubin.model.PromotedTeam
import com.alletia.clubin.model.SeasonTicket
import com.alletia.clubin.model.SocialNetwork
import com.alletia.clubin.model.Team
import com.alletia.clubin.model.ThreePerThreeCompetition
import com.alletia.clubin.model.Tweet
import com.alletia.clubin.model.Video
import com.alletia.clubin.model.WeekMatch
import com.alletia.clubin.model.extra.FullDay
import com.alletia.clubin.model.extra.FullMenu
import com.alletia.clubin.room.dao.AlertDao
import com.alletia.clubin.room.dao.AnuntiareNotificationDao
import com.alletia.clubin.room.dao.BannerDao
import com.alletia.clubin.room.dao.BaseTeamDao
import com.alletia.clubin.room.dao.BaseTeamPlayerDao
import com.alletia.clubin.room.dao.BaseTeamSponsorDao
import com.alletia.clubin.room.dao.BookingDao
import com.alletia.clubin.room.dao.CampusActivityDao
import com.alletia.clubin.room.dao.CampusNewsDao
import com.alletia.clubin.room.dao.ClubDao
import com.alletia.clubin.room.dao.CompetitionDao
import com.alletia.clubin.room.dao.DayDao
import com.alletia.clubin.room.dao.DayImageDao
import com.alletia.clubin.room.dao.EventsDao
import com.alletia.clubin.room.dao.InfoDao
import com.alletia.clubin.room.dao.MatchDao
import com.alletia.clubin.room.dao.MealDao
import com.alletia.clubin.room.dao.MenuDao
import com.alletia.clubin.room.dao.NewsDao
import com.alletia.clubin.room.dao.PhaseDao
import com.alletia.clubin.room.dao.PlayerDao
import com.alletia.clubin.room.dao.ProductDao
import com.alletia.clubin.room.dao.PromotedTeamDao
import com.alletia.clubin.room.dao.SeasonTicketDao
import com.alletia.clubin.room.dao.SocialNetworkDao
import com.alletia.clubin.room.dao.SponsorDao
import com.alletia.clubin.room.dao.ThreePerThreeDao
import com.alletia.clubin.room.dao.TweetDao
import com.alletia.clubin.room.dao.VideoDao
import com.alletia.clubin.room.dao.WeekMatchDao
import com.alletia.futbolapp.room.dao.TeamDao
import com.alletia.skotlinextensions.background
import com.alletia.skotlinextensions.main

/**
 * Room generates the concrete subclass; callers reach it only through the companion's db property,
 * never by constructing it.
 */
abstract class ClubinDatabase : RoomDatabase() {
    /**
     * Each abstract accessor returns the DAO that Room implements for one entity group; the
     * helpers below go through db each time rather than caching DAOs.
     */
    abstract fun alertDao(): AlertDao

    abstract fun anuntiareNotificationDao(): AnuntiareNotificationDao

    abstract fun bannersDao(): BannerDao

    abstract fun baseTeamDao(): BaseTeamDao

    abstract fun baseTeamPlayerDao(): BaseTeamPlayerDao

    abstract fun baseTeamSponsorDao(): BaseTeamSponsorDao

    abstract fun bookingDao(): BookingDao

    abstract fun campusActivityDao(): CampusActivityDao

    abstract fun campusNewsDao(): CampusNewsDao

    abstract fun clubDao(): ClubDao

    abstract fun competitionDao(): CompetitionDao

    abstract fun dayDao(): DayDao

    abstract fun dayImageDao(): DayImageDao

    abstract fun eventsDao(): EventsDao

    abstract fun infoDao(): InfoDao

    abstract fun matchDao(): MatchDao

    abstract fun mealDao(): MealDao

    abstract fun menuDao(): MenuDao

    abstract fun newsDao(): NewsDao

    abstract fun phaseDao(): PhaseDao

    abstract fun playerDao(): PlayerDao

    abstract fun productDao(): ProductDao

    abstract fun promotedTeamsDao(): PromotedTeamDao

    abstract fun seasonTicketDao(): SeasonTicketDao

    abstract fun socialNetworksDao(): SocialNetworkDao

    abstract fun sponsorDao(): SponsorDao

    abstract fun teamDao(): TeamDao

    abstract fun threePerThreeDao(): ThreePerThreeDao

    abstract fun tweetsDao(): TweetDao

    abstract fun videoDao(): VideoDao

    abstract fun weekMatchDao(): WeekMatchDao

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so the first access builds the database once even
         * if several threads race, and later accesses reuse that instance. No database is built
         * until some helper touches db.
         */
        val db: ClubinDatabase by lazy {
            // When the stored schema version differs and no migration is registered, the
            // destructive fallback drops and recreates the tables, so every cached row is lost and
            // must be fetched again.
            Room.databaseBuilder(ClubinApplication.app, ClubinDatabase::class.java, "clubin.db")
                .fallbackToDestructiveMigration()
                .build()
        }

        //region anuntiare

        fun getAllNotificationsFlow() = db.anuntiareNotificationDao()
            .getAllFlow()
        /**
         * Suspending insert of a whole list, so callers must be inside a coroutine, unlike the
         * callback helpers below.
         */
        suspend fun saveNotifications(notifications: List<AnuntiareNotification>) {
            db.anuntiareNotificationDao().insertSuspend(notifications)
        }

        //endregion

        //region promotedTeams

        fun getAllLivePromotedTeams(onReady: (LiveData<List<PromotedTeam>>) -> Unit) = background {
            // Only the LiveData object is obtained here; Room runs the query once an observer
            // becomes active, so the caller picks the owner that observes it.
            onReady(db.promotedTeamsDao().getAllLive())
        }

        //endregion

        //region DayImage

        fun getDayImage(idImage: Int, onReady: (DayImage) -> Unit) = background {
            // One-shot lookup by id: the callback runs inside the background block with the row as
            // read at that moment, and later changes are not reported.
            onReady(db.dayImageDao().getFromId(idImage))
        }

        //endregion

        //region Menu

        fun getMenu(menuId: Int, onReady: (FullMenu) -> Unit) = background {
            // Same one-shot pattern as getDayImage, but the DAO returns the FullMenu type for the
            // given menuId.
            onReady(db.menuDao().getFromId(menuId))
        }

        //endregion

        //region Campus Menus

        fun getCampusMenus(owner: LifecycleOwner, onReady: (List<Menu>) -> Unit) = background {
            // Passes a plain list read once, so later menu changes never reach onReady.
            onReady(db.menuDao().getAll())
        }

        //endregion

        //region Campus News

        fun getCampusNews(owner: LifecycleOwner, onReady: (List<CampusNews>) -> Unit) =
                background {
                    // The LiveData is fetched in the background block, then observed in a main
                    // block with the caller's owner. onReady gets the current list and is called
                    // again after each change to campus news rows, until the owner is destroyed.
                    val news = db.campusNewsDao().getAllLive()
                    main { news.observe(owner) { onReady(it) } }
                }


        /**
         * Overload keyed by newsId instead of an owner: a single read with no observation.
         */
        fun getCampusNews(newsId: Int, onReady: (CampusNews) -> Unit) = background {
            onReady(db.campusNewsDao().getFromId(newsId))
        }

        //endregion Campus News

        //region Campus Days
        fun getCampusDays(owner: LifecycleOwner, onReady: (List<FullDay>) -> Unit) = background {
            // Same observe-with-owner pattern as getCampusNews; each emission carries the whole
            // FullDay list.
            val days = db.dayDao().allLive()
            main { days.observe(owner) { onReady(it) } }
        }
        //endregion

        //region Campus Activity
        fun getCampusActivities(owner: LifecycleOwner, onReady: (List<CampusActivity>) -> Unit) =
                background {
                    // Same pattern; a change to any activity row calls onReady again with the full
                    // list.
                    val activities = db.campusActivityDao().getAllLive()
                    main { activities.observe(owner) { onReady(it) } }
                }

        /**
         * Reads once in the background block, then moves the callback into a main block, unlike
         * the other one-shot reads here.
         */
        fun getActivity(activityId: Int, onReady: (CampusActivity) -> Unit) = background {
            val activity = db.campusActivityDao().getFromId(activityId)
            main { onReady(activity) }
        }
        //endregion

        //region social networks

        fun getLiveSocialNetworks(owner: LifecycleOwner, onReady: (List<SocialNetwork>) -> Unit) =
                background {
                    // Same observe-with-owner pattern, applied to the social networks table.
                    val networks = db.socialNetworksDao().getAllLive()
                    main { networks.observe(owner) { onReady(it) } }
                }
        //endregion

        //region Events

        fun getLiveCategories(onReady: (LiveData<List<ClubinEventCategory>>) -> Unit) =
            background {
                // Hands back the category LiveData without observing it, so the caller must attach
                // an observer.
                onReady(db.eventsDao().getLiveCategories())
            }


        //endregion

        //region BaseTeams
        fun getBaseTeamPlayers(
            baseTeamId: Int,
            onReady: (LiveData<List<BaseTeamPlayer>>) -> Unit
        ) = background {
            // The base team id is passed unchanged to the player DAO's getFromClubId query.
            onReady(db.baseTeamPlayerDao().getFromClubId(baseTeamId))
        }

        fun getBaseTeamSponsors(
            baseTeamId: Int,
            onReady: (LiveData<List<BaseTeamSponsor>>) -> Unit
        ) = background {
            // Sponsors come from getFromId but still arrive as a LiveData list for that base team
            // id.
            onReady(db.baseTeamSponsorDao().getFromId(baseTeamId))
        }

        fun getBaseTeams(onReady: (LiveData<List<BaseTeam>>) -> Unit) = background {
            // LiveData is observed on the main thread, so it is handed over there.
            val baseTeams = db.baseTeamDao().getAllLive()
            main { onReady(baseTeams) }
        }

        fun getBaseTeam(
            baseTeamId: Int,
            onReady: (baseTeam: BaseTeam) -> Unit
        ) = background {
            // One-shot read of a single base team; the callback runs inside the background block.
            onReady(db.baseTeamDao().getFromId(baseTeamId))
        }


        fun getBaseTeamAlerts(baseTeamId: Int, onReady: (LiveData<List<Alert>>) -> Unit) = background{
            // Alerts are looked up by passing baseTeamId to the alert DAO's getFromClubId.
            onReady(db.alertDao().getFromClubId(baseTeamId))
        }

        //endregion

        fun getWeekMatches(onReady: (LiveData<List<WeekMatch>>) -> Unit) = background {
            // Moves the LiveData into a main block before the callback, as getBaseTeams does.
            val weekMatches = db.weekMatchDao().getAllLive()
            main { onReady(weekMatches) }
        }

        //region SeasonTicket
        fun clearUserData() = background {
            // Empties only season tickets and then bookings, as two separate calls; club, match,
            // news and other cached tables keep their rows.
            db.seasonTicketDao().empty()
            db.bookingDao().empty()
        }

        fun getLiveSeasonTickets(onReady: (LiveData<List<SeasonTicket>>) -> Unit) = background {
            // LiveData is observed on the main thread, so it is handed over there.
            val seasonTickets = db.seasonTicketDao().getAllLive()
            main { onReady(seasonTickets) }
        }
        //endregion

        //region Booking
        fun getLiveBookings(onReady: (LiveData<List<Booking>>) -> Unit) = background {
            // The bookings LiveData is passed on from inside the background block, not from a main
            // block as getLiveBooking does.
            onReady(db.bookingDao().getAllLive())
        }

        fun getLiveBooking(bookingId: Int, onReady: (LiveData<Booking>) -> Unit) = background {
            // LiveData for one booking id, so the caller sees later updates to that single row.
            val booking = db.bookingDao().getLive(bookingId)
            main { onReady(booking) }
        }

        fun getBooking(onReady: (List<Booking>) -> Unit) = background {
            // Plain list of all bookings read once; bookings saved afterwards are not reported.
            onReady(db.bookingDao().getAll())
        }
        //endregion

        //region Classification
        fun getClassificationLive(onReady: (LiveData<List<Team>>) -> Unit) = background {
            // allLive is read as a property of TeamDao, not called as a method; the standings
            // LiveData then moves to the main block.
            val teams = db.teamDao().allLive
            main { onReady(teams) }
        }
        //endregion

        //region Club
        fun getLiveClub(idClub: Int = 1139, onReady: (LiveData<FullClub>) -> Unit) =
            background {
                // When the caller omits idClub, the default value is used; the callback gets the
                // FullClub LiveData for that id.
                val club = db.clubDao().getFromId(idClub)
                main { onReady(club) }
            }
        //endregion

        //region Competitions
        fun getLiveCompetitions(onReady: (LiveData<List<FullCompetition>>) -> Unit) = background {
            val competitions = db.competitionDao().getAllLive()
            main { onReady(competitions) }
        }
        //endregion

        //region News
        fun newsById(idNews: Int, onReady: (News?) -> Unit) = background {
            // Delegates to the package-level newsById and passes the background block's receiver
            // as the first argument. The fully qualified name selects that function rather than
            // this member.
            com.alletia.clubin.room.newsById(this, idNews, onReady)
        }

        fun newsCache(onReady: (LiveData<List<News>>) -> Unit) = background {
            // Same delegation as newsById, to the package-level newsCache.
            com.alletia.clubin.room.newsCache(this, onReady)
        }
        //endregion

        //region Twitter
        fun getTweets(onReady: (List<Tweet>) -> Unit) = background {
            // One-time list read only from the local tweets table; nothing here fetches from the
            // network.
            onReady(db.tweetsDao().getAll())
        }
        //endregion

        //region HomePackages
        fun getHomeInfo(
            onReady: (
                newsCache: News,
                banners: List<Banner>,
                bookings: List<Booking>,
                videos: List<Video>,
                product: List<Product>,
                matches: List<Match>,
                threePerThree: List<ThreePerThreeCompetition>
            ) -> Unit
        ) = background {
            // Reads the latest news id from ClubinPreferences, then runs seven queries one after
            // another in the same block. All results go to onReady in one call, so the caller gets
            // them together. For example, if lastNewId is 42, the first argument is the news row
            // with id 42.
            onReady(
                db.newsDao().getFromId(ClubinPreferences.lastNewId),
                db.bannersDao().getAll(),
                db.bookingDao().getAll(),
                db.videoDao().getAll(),
                db.productDao().getAll(),
                db.matchDao().getAll(),
                db.threePerThreeDao().getAll()
            )
        }
        //endregion

        //region LastMatch
        fun getLastMatchLive(onReady: (LiveData<Match?>) -> Unit) = background {
            // Passes the DAO's last-match LiveData; its nullable type lets it emit null when no
            // match row is found.
            onReady(db.matchDao().getLast())
        }
        //endregion
    }
}
