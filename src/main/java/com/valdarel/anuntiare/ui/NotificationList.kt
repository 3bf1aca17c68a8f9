/*
 * Lays out the notification inbox as a column: an optional top bar, a progress bar while loading,
 * and then either noData or a lazy list of cards. Paging is driven by the layout. A derived flag
 * tells whether the last card is visible, and an effect keyed on that flag and on the list size
 * calls fetchMoreNotifications when the end is reached and no load is running. The caller owns the
 * list and the loading flag; this composable only reads them and lets the fetch change them.
 */
package com.valdarel.anuntiare.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardElevation
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.valdarel.anuntiare.Anuntiare
import com.valdarel.anuntiare.datamanager.model.AnuntiareNotification
import kotlinx.coroutines.launch

/**
 * The notification inbox: one card per notification (image, title, date, text and, when it has a
 * url, a link that opens it: a PDF through Anuntiare.openPdf, anything else through
 * Anuntiare.openWebview). Reaching the last card, or showing none, asks for more with
 * fetchMoreNotifications. An empty list that is not loading shows noData.
 */
@Composable
fun NotificationList(
    notifiactions: List<AnuntiareNotification>,
    isLoading: Boolean,
    titleColor: Color,
    dateColor: Color,
    calendarIcon: Int?,
    documentIcon: Int?,
    linkIcon: Int?,
    linkText: String,
    noData: @Composable () -> Unit,
    imagePlaceholderId: Int?,
    modifier: Modifier = Modifier,
    containerColor: Color = Color.Unspecified,
    topAppBar: (@Composable (ColumnScope.() -> Unit))? = null,
    cardElevation: CardElevation = CardDefaults.cardElevation(),
    backgroundColor: Color = Color.Unspecified,
    linkBackgroundColor: Color = Color.Transparent,
    fetchMoreNotifications: suspend () -> Unit
) {
    // Captured while composing, because the click handlers that open links run outside
    // composition.
    val context = LocalContext.current
    val listState = rememberLazyListState()
    // derivedStateOf recomputes from the list's layout info but only notifies readers when the
    // true/false result changes, not on every scroll frame. Example: with 20 cards and a last
    // visible index of 19, 19 equals 20 - 1, so the end is reached.
    val atEnd by remember {
        derivedStateOf {
            val last = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
            // with no card laid out (an empty inbox shows noData) the end is reached too
            last == null || last == listState.layoutInfo.totalItemsCount - 1
        }
    }
    val scope = rememberCoroutineScope()
    // The effect restarts when atEnd flips or the size changes. After a page is appended the size
    // changes, so if all the new cards still fit on screen the end is still reached and the next
    // page is asked for at once.
    LaunchedEffect(atEnd, notifiactions.size) {
        // in the list's own scope: the stored list arriving meanwhile changes the keys, and a
        // fetch cancelled with them never ended its loading (a progress bar for good, no more loads)
        if (atEnd && !isLoading) scope.launch { fetchMoreNotifications() }
    }
    Column(modifier = modifier.background(backgroundColor)) {
        // The top bar runs in the column's scope, above the progress bar.
        topAppBar?.invoke(this)
        if (isLoading) {
            LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        }
        if (notifiactions.isEmpty() && !isLoading) {
            noData()
            return@Column
        }
        LazyColumn(
            state = listState,
            verticalArrangement = Arrangement.spacedBy(8.dp),
            modifier = Modifier.padding(8.dp)
        ) {
            // Keying by id keeps each card's state with its notification when pages are appended;
            // ids must be unique in the list, because LazyColumn rejects a repeated key.
            items(notifiactions, key = { it.id }) { notification ->
                Card(
                    elevation = cardElevation,
                    colors = CardDefaults.cardColors(containerColor = containerColor),
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // Cards without an image skip it; the placeholder shows only when an id was
                    // given.
                    if (!notification.image.isNullOrEmpty()) {
                        AsyncImage(
                            model = notification.image,
                            contentDescription = null,
                            placeholder = imagePlaceholderId?.let { painterResource(it) },
                            contentScale = ContentScale.FillWidth,
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                    Column(modifier = Modifier.padding(12.dp)) {
                        Text(notification.title, color = titleColor, style = MaterialTheme.typography.titleMedium)
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // A null icon id leaves the date without an icon.
                            calendarIcon?.let {
                                Image(painterResource(it), null, modifier = Modifier.size(14.dp).padding(end = 4.dp))
                            }
                            Text(notification.date, color = dateColor, style = MaterialTheme.typography.bodySmall)
                        }
                        Text(notification.description, style = MaterialTheme.typography.bodyMedium)
                        if (notification.url.isNotEmpty()) {
                            // The test ignores case and looks only at the end: Report.PDF opens as
                            // a PDF, while a url ending in .pdf?page=2 goes to the webview.
                            val isPdf = notification.url.lowercase().endsWith(".pdf")
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                modifier = Modifier
                                    .padding(top = 8.dp)
                                    .background(linkBackgroundColor)
                                    .clickable {
                                        if (isPdf) Anuntiare.openPdf(context, notification.url)
                                        else Anuntiare.openWebview(context, notification.url)
                                    }
                            ) {
                                (if (isPdf) documentIcon else linkIcon)?.let {
                                    Image(painterResource(it), null, modifier = Modifier.size(18.dp).padding(end = 4.dp))
                                }
                                // With an empty linkText, the url itself is shown as the link
                                // text.
                                Text(linkText.ifEmpty { notification.url })
                            }
                        }
                    }
                }
            }
        }
    }
}
