package com.alletia.clubin.datamanager

import com.alletia.clubin.model.ChatPlayer
import com.alletia.clubin.model.Product
import com.alletia.clubin.model.Video
import com.alletia.clubin.model.VideoCategory
import com.alletia.clubin.model.extra.FullClubinEvent
import com.alletia.skotlinextensions.background
import com.alletia.skotlinextensions.elog
import com.alletia.tools.getBodyOrError
import com.alletia.tools.safeIsOk
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Date

class ClubinDatamanager {

    /**
     * All calls share one Retrofit service built from the shared httpClient. Every callback after
     * the first is handed safeIsOk and getSafeMessage, which are applied to a response that may be
     * null.
     */
    companion object {
        private val service = Retrofit.Builder()
            .baseUrl("https://club.example/api/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient)
            .build()
            .create(FutbolService::class.java)

        suspend fun teamsMatchRecord(matchId: Int,
                                     callback: (Boolean, String, String) -> Unit) {
            // The callback is always invoked, even when the request fails
            val teamsMatchRecord = try {
                service.teamsMatchRecord(TeamsMatchRecordRequest(matchId)).getBodyOrError<TeamsMatchRecordResponse>()
            } catch (e: Exception) {
                e.elog(this::class.java.simpleName)
                null
            }
            // A null response still reaches the callback, read through safeIsOk and
            // getSafeMessage, with an empty string standing in for the record URL.
            callback(teamsMatchRecord.safeIsOk, teamsMatchRecord.getSafeMessage(), teamsMatchRecord?.strUrlRecord ?: "")
        }

        fun chatPlayers(baseTeamId: Int,
                        onReady: (Boolean, String, List<ChatPlayer>, Int) -> Unit) = background {
            val response = service.chatPlayers(ChatPlayersRequest(baseTeamId)).getBodyOrError()
            // A missing player list becomes an empty list and a missing unread count becomes 0, so
            // callers never receive null.
            onReady(response.safeIsOk, response.getSafeMessage(), response?.players.orEmpty(), response?.unreadMessages ?: 0)
        }

        fun countBadge(onReady: (Boolean, String, Int) -> Unit) = background {
            val response = service.countBadge().getBodyOrError()
            onReady(response.safeIsOk, response.getSafeMessage(), response?.count ?: 0)
        }

        fun cleanBadge(userId: Int,
                       onReady: (Boolean, String) -> Unit) = background {
            val response = service.cleanBadge(CleanBadgeRequest(userId)).getBodyOrError()
            onReady(response.safeIsOk, response.getSafeMessage())
        }

        fun userPlayers(onReady: (Boolean, String, List<ChatPlayer>, Int) -> Unit) = background {
            val response = service.userPlayers().getBodyOrError()
            onReady(response.safeIsOk, response.getSafeMessage(), response?.players.orEmpty(), response?.unreadMessages ?: 0)
        }

        fun linkPlayer(hash: String, onReady: (Boolean, String) -> Unit) = background {
            val response = service.linkPlayer(LinkPlayerRequest(hash)).getBodyOrError()
            onReady(response.safeIsOk, response.getSafeMessage())
        }

        fun unlinkPlayer(playerId: Int, onReady: (Boolean, String) -> Unit) = background {
            val response = service.unlinkPlayer(UnlinkPlayerRequest(playerId)).getBodyOrError()
            onReady(response.safeIsOk, response.getSafeMessage())
        }

        /**
         * Only success and message are passed back. Any payload in the response never reaches the
         * caller, and the same holds for the campus requests below.
         */
        fun eventCategories(onReady: (Boolean, String) -> Unit) = background {
            val response = service.eventCategories().getBodyOrError()
            onReady(response.safeIsOk, response.getSafeMessage())
        }

        fun eventList(dateStart: Date,
                      dateEnd: Date,
                      teamId: Int,
                      onReady: (Boolean, String, List<FullClubinEvent>) -> Unit) = background {
            val response = service.eventList(EventListRequest(dateStart, dateEnd, teamId)).getBodyOrError()
            onReady(response.safeIsOk, response.getSafeMessage(), response?.events.orEmpty())
        }

        /**
         * The default no-op callback lets this request be fired just for its side effect.
         */
        fun socialNetworks(onReady: (Boolean, String) -> Unit = {_,_ ->}) = background {
            val response = service.socialNetworks().getBodyOrError()
            onReady(response.safeIsOk, response.getSafeMessage())
        }

        fun requestVideosList(onReady: (Boolean, String, List<VideoCategory>) -> Unit) = background {
            val response = service.videosList().getBodyOrError()
            onReady(response.safeIsOk, response.getSafeMessage(), response?.categories.orEmpty())
        }

        /**
         * Success and the message are dropped, so a failed request looks the same as a shop with
         * no products: onReady gets an empty list.
         */
        fun requestFakeShop(onReady: (List<Product>) -> Unit) = background {
            val response = service.fakeShop().getBodyOrError()
            onReady(response?.products.orEmpty())
        }

        /**
         * Only the video id is sent. The response is read and then discarded, and onReady takes no
         * arguments, so the caller can't tell whether the count was recorded.
         */
        fun requestVideoCount(video: Video, onReady: () -> Unit = {}) = background {
            // The result is ignored, and onReady is reached after this call whether the response
            // is good or bad.
            service.videoCount(VideoCountRequest(video.id)).getBodyOrError()
            onReady()
        }

        fun campusRegister(campusCode: String, onReady: (Boolean, String) -> Unit) = background {
            val response = service.campusRegister(CampusRegisterRequest(campusCode)).getBodyOrError()
            onReady(response.safeIsOk, response.getSafeMessage())
        }

        fun campusActivities(onReady: (Boolean, String) -> Unit) = background {
            val response = service.campusActivities().getBodyOrError()
            onReady(response.safeIsOk, response.getSafeMessage())
        }

        fun campusDays(onReady: (Boolean, String) -> Unit) = background {
            val response = service.campusDays().getBodyOrError()
            onReady(response.safeIsOk, response.getSafeMessage())
        }

        fun campusNews(onReady: (Boolean, String) -> Unit) = background {
            val response = service.campusNews().getBodyOrError()
            onReady(response.safeIsOk, response.getSafeMessage())
        }

        fun campusMenus(onReady: (Boolean, String) -> Unit) = background {
            val response = service.campusMenus().getBodyOrError()
            onReady(response.safeIsOk, response.getSafeMessage())
        }
    }
}
