/*
 * Shows a paged list of notifications in Compose inside a classic Fragment, styled and wired
 * through setup. onViewCreated finds the ComposeView, collects getNotificationFlow while the
 * lifecycle is active, and passes the list, the stored colors, icons and text, and a fetch
 * callback to NotificationList. The fetch reads the last id or date/time from the host, loads the
 * next page by id or by date, and hands it to saveNotifications. New items appear only if the
 * host's flow later emits what was saved. The settings are plain fields, not Compose state, so
 * setup should run before the content is composed.
 */
package com.valdarel.anuntiare.ui

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valdarel.anuntiare.R
import com.valdarel.anuntiare.datamanager.getNotificationList
import com.valdarel.anuntiare.datamanager.getNotificationListWithDate
import com.valdarel.anuntiare.datamanager.model.AnuntiareNotification
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * The layout must contain a ComposeView with id composeView. Without it, nothing is rendered and
 * no error is raised. Without getNotificationFlow, as when the system recreates the fragment, the
 * list stays empty.
 */
open class NotificationsFragment(
    val layout: Int = R.layout.fragment_notifications,
    val getNotificationFlow: () -> Flow<List<AnuntiareNotification>> = { emptyFlow() },
): Fragment(layout){

    private var topAppBar: (@Composable (ColumnScope.() -> Unit))? = null
    private var visibleToolbar = true
    private var backgroundColor = Color.Unspecified
    private var titleColor: Color = Color.Unspecified
    private var primaryColor: Color = Color.Unspecified
    private var toolbarTextColor: Color = Color.Unspecified
    private var  dateColor: Color = Color.Unspecified
    private var linkBackgroundColor: Color = Color.Transparent
    private var linkText: Int? = null
    private var  calendarIcon: Int? = null
    private var  documentIcon: Int? = null
    private var imagePlaceHolder: Int? = null
    private var  linkIcon: Int? = null
    // Placeholder passed to NotificationList. The same default is repeated in setup, so an omitted
    // argument keeps this text.
    private var noData: @Composable (() -> Unit) = {
        Text("Loading Data")
    }
    // The host assigns this to decide the back-press result. By default it reports false.
    var onBackPressedAction: (() -> Boolean) = {
        false
    }

    // Only delegates, so the result is whatever the current onBackPressedAction returns.
    fun onBackPressed():Boolean{
        return onBackPressedAction()
    }

    private var swipeColor: Color? = null

    // Returns null by default, which the fetch turns into -1 before calling getNotificationList.
    private var getLastNotificationId: suspend () -> Int? = {
        null
    }

    // Chooses the paging key in the fetch callback: false pages by last id, true pages by last
    // date/time string.
    private var useDateTime: Boolean = false

    // Returns null by default, so date paging then calls getNotificationListWithDate with null.
    private var getLastNotificationDateTime: suspend () -> String? = {
        null
    }

    // No-op by default, so fetched pages are dropped and the displayed list never grows.
    private var saveNotifications: suspend (List<AnuntiareNotification>) -> Unit = {
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // findViewById returns null when the layout has no such id, and the safe call then skips
        // rendering without an error.
        val composeView = view.findViewById<ComposeView>(R.id.composeView)
        composeView?.setContent {
             // Starts as an empty list and collects with the default minimum state of STARTED, so
             // collection pauses while the fragment is stopped.
             val notifications by getNotificationFlow().collectAsStateWithLifecycle(emptyList())
            // Remembered across recompositions and passed down so the list can show progress. It
            // is true only while the fetch callback runs.
            var isLoading by remember { mutableStateOf(false) }

            NotificationList(
                notifiactions = notifications,
                isLoading = isLoading,
                titleColor = titleColor,
                dateColor = dateColor,
                calendarIcon = calendarIcon,
                documentIcon = documentIcon,
                linkIcon = linkIcon,
                linkText = linkText?.let { stringResource(it) } ?: "",
                noData = noData,
                imagePlaceholderId = imagePlaceHolder,
                modifier = Modifier
                    .fillMaxSize()
                    .navigationBarsPadding(),
                containerColor = Color.Unspecified,
                topAppBar = topAppBar,
                cardElevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
                backgroundColor = backgroundColor,
                linkBackgroundColor = linkBackgroundColor,
                fetchMoreNotifications = {
                    isLoading = true
                    val lastId = getLastNotificationId()
                    val lastDateTime = getLastNotificationDateTime()
                    // Drop date/time separators so only the digits are sent
                    val parsedDateTime = lastDateTime
                        ?.replace("-", "")
                        ?.replace(":", "")
                        ?.replace(" ", "")
                    val moreNotifications = when {
                        // With id paging, a missing id becomes -1. Otherwise the digits-only
                        // date/time, or null when the host has none, is sent.
                        !useDateTime -> getNotificationList(lastId ?: -1)
                        else -> getNotificationListWithDate(parsedDateTime)
                    }
                    saveNotifications(moreNotifications)
                    isLoading = false
                }
            )
        }
    }

    // Stores every argument and returns this so it can be chained after construction. Any argument
    // left out resets its field to the default, which overwrites an earlier setup call rather than
    // keeping its value.
    fun setup(
        primaryColor: Color,
        visibleToolbar: Boolean,
        backgroundColor: Color = Color.Unspecified,
        toolbarTextColor: Color = Color.Unspecified,
        titleColor: Color = Color.Unspecified,
        dateColor: Color = Color.Unspecified,
        calendarIcon: Int? = null,
        linkIcon: Int? = null,
        linkText: Int? = null,
        linkBackgroundColor: Color = Color.Transparent,
        documentIcon: Int? = null,
        noData: (@Composable () -> Unit) = {
            Text("Loading Data")
        },
        swipeColor: Color?= null,
        imagePlaceHolder:Int? = null,
        getLastNotificationId: suspend () -> Int? = {
            null
        },
        getLastNotificationDateTime: suspend () -> String? = {
            null
        },
        saveNotifications: suspend (List<AnuntiareNotification>) -> Unit = {
        },
        topAppBar: (@Composable (ColumnScope.() -> Unit))? = null,
        useDateTime: Boolean = false
    ): NotificationsFragment {
        // primaryColor, visibleToolbar, toolbarTextColor and swipeColor are kept here, but
        // onViewCreated passes none of them to NotificationList.
        this.primaryColor = primaryColor
        this.visibleToolbar = visibleToolbar
        this.backgroundColor = backgroundColor
        this.toolbarTextColor = toolbarTextColor
        this.swipeColor = swipeColor
        this.noData = noData
        this.titleColor =titleColor
        this.dateColor = dateColor
        this.calendarIcon = calendarIcon
        this.linkIcon = linkIcon
        this.documentIcon = documentIcon
        this.getLastNotificationId = getLastNotificationId
        this.getLastNotificationDateTime = getLastNotificationDateTime
        this.saveNotifications = saveNotifications
        this.linkText = linkText
        this.linkBackgroundColor = linkBackgroundColor
        this.imagePlaceHolder = imagePlaceHolder
        this.topAppBar = topAppBar
        this.useDateTime = useDateTime
        return this
    }
}
