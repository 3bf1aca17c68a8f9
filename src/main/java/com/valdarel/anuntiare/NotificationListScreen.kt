/*
 * Shows the library's notification inbox. A composable holds the loaded list, a loading flag and a
 * has-more flag, fills the first page once when it enters composition, and hands NotificationList
 * a callback that appends the next page. The callback pages by the id of the last notification
 * shown. It stops asking once a page comes back empty.
 */
package com.valdarel.anuntiare

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valdarel.anuntiare.datamanager.getNotificationList
import com.valdarel.anuntiare.datamanager.model.AnuntiareNotification
import com.valdarel.anuntiare.ui.NotificationList

/**
 * The library's own inbox screen: loads the first page from the platform, then the page after the
 * oldest id shown each time the end of the list is reached; the back arrow calls onDismiss.
 */
@Composable
internal fun NotificationListScreen(onDismiss: () -> Unit) {
    var notifications by remember { mutableStateOf(emptyList<AnuntiareNotification>()) }
    var isLoading by remember { mutableStateOf(true) }
    var hasMore by remember { mutableStateOf(true) }
    // Keyed on Unit, the first-page load runs once each time the screen enters composition;
    // isLoading starts true, so no further page is requested before it ends.
    LaunchedEffect(Unit) {
        notifications = getNotificationList(-1)
        isLoading = false
    }
    Anuntiare.AnuntiareTheme {
        NotificationList(
            notifiactions = notifications,
            isLoading = isLoading,
            titleColor = MaterialTheme.colorScheme.onSurface,
            dateColor = MaterialTheme.colorScheme.outline,
            calendarIcon = null,
            documentIcon = null,
            linkIcon = null,
            linkText = "",
            noData = { Text("-", modifier = Modifier.padding(16.dp)) },
            imagePlaceholderId = null,
            modifier = Modifier.fillMaxSize().systemBarsPadding(),
            topAppBar = {
                Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(16.dp)) {
                    Text("←", modifier = Modifier.clickable { onDismiss() }.padding(end = 16.dp))
                    Text(stringResource(R.string.title_activity_notification_list), style = MaterialTheme.typography.titleLarge)
                }
            },
            backgroundColor = MaterialTheme.colorScheme.background,
            fetchMoreNotifications = {
                val lastId = notifications.lastOrNull()?.id
                if (hasMore && lastId != null) {
                    // While isLoading is true the list shows its progress bar and doesn't ask for
                    // another page.
                    isLoading = true
                    // For example, if the last card's id is 120, the request asks for the page
                    // after 120.
                    val more = getNotificationList(lastId.toInt())
                    // An empty page sets hasMore to false, so later calls do nothing.
                    hasMore = more.isNotEmpty()
                    // The page is appended after the cards already shown, which changes the list
                    // size that NotificationList watches.
                    notifications = notifications + more
                    isLoading = false
                }
            }
        )
    }
}
