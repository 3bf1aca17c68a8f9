/*
 * Shows an image from a URL supplied by the view model, which the user can pinch-zoom and drag,
 * with a loading animation and an error dialog on top. Loading, error and url come from LiveData
 * observed as Compose state, and the image appears only once url is non-null. Dismissing the error
 * dialog clears the error in the view model and then leaves the screen through onBackPressed.
 */
package com.alletia.clubin.activities.baseteams.baseteamscalendar.screen

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.navigation.NavController
import com.alletia.clubin.activities.baseteams.baseteamscalendar.BaseTeamsCalendarRoute
import com.alletia.clubin.activities.baseteams.baseteamscalendar.viewmodel.BaseTeamsCalendarMatchRecordViewModel
import com.alletia.clubin.ui.theme.CBasketballTheme
import com.alletia.clubin.view.CBasketballDialog
import com.alletia.clubin.view.CBasketballLottie
import com.alletia.clubin.view.CBasketballTopBar
import com.alletia.scomposecore.ui.component.images.SUrlImage
import androidx.compose.ui.res.stringResource
import kotlin.math.roundToInt

@Composable
fun BaseTeamsCalendarMatchRecordScreen(
    viewModel: BaseTeamsCalendarMatchRecordViewModel,
    navController: NavController,
    onBackPressed: () -> Unit
) {
    // These initial values apply until the LiveData emits: not loading, no error and no url, so
    // nothing but the top bar is drawn at first.
    val loading by viewModel.loading.observeAsState(false)
    val error by viewModel.error.observeAsState(null)
    val url by viewModel.url.observeAsState(null)

    // The dialog stays up while error is non-null; its hideDialog first calls changeError(null)
    // and then onBackPressed through also.
    error?.let { message ->
        CBasketballDialog(
            message = message,
            hideDialog = { viewModel.changeError(null).also { onBackPressed() } }
        )
    }

    Scaffold(
        topBar = {
            CBasketballTopBar(
                title = stringResource(BaseTeamsCalendarRoute.BaseTeamsCalendarMatchRecord.resourceId),
                onBackPressed = onBackPressed
            )
        },
        content = { padding ->
            url?.let { url ->
                var scale by rememberSaveable { mutableStateOf(1f) }
                // The pan offsets use remember, so unlike scale, which uses rememberSaveable, they
                // go back to 0 after a configuration change.
                var offsetX by remember { mutableStateOf(0f) }
                var offsetY by remember { mutableStateOf(0f) }
                // Only the zoom factor is used, and pan and rotation from the gesture are ignored.
                // The result is clamped to 1..3: a scale of 2.5 times a zoomChange of 1.4 gives
                // 3.5, which is clamped to 3.
                val state = rememberTransformableState { zoomChange, _, _ ->
                    scale = (scale * zoomChange).coerceIn(1f, 3f)
                }

                // Clipping to the box keeps the scaled and shifted image from drawing outside the
                // padded content area.
                Box(
                    modifier = Modifier
                        .clip(RectangleShape)
                        .fillMaxHeight()
                        .fillMaxWidth()
                        .padding(padding),
                    contentAlignment = Alignment.Center
                ) {
                    // An empty loading slot is passed, so any progress display comes from the view
                    // model's loading flag below.
                    SUrlImage(
                        url = url,
                        modifier = Modifier
                            .fillMaxSize()
                            .graphicsLayer(
                                scaleX = scale,
                                scaleY = scale
                            )
                            .offset { IntOffset(offsetX.roundToInt(), offsetY.roundToInt()) }
                            .draggable(
                                orientation = Orientation.Horizontal,
                                state = rememberDraggableState {
                                    // Horizontal drag deltas in pixels add to offsetX with no
                                    // bounds, so the image can be dragged fully out of view.
                                    offsetX += it
                                }
                            )
                            .draggable(
                                orientation = Orientation.Vertical,
                                state = rememberDraggableState {
                                    // Vertical drags accumulate into offsetY in the same unbounded
                                    // way.
                                    offsetY += it
                                }
                            )
                            .transformable(state = state),
                        loading = {}
                    )
                }
            }

            if (loading) {
                // The animation is emitted after the image in the same content, so it is drawn on
                // top of it.
                CBasketballLottie()
            }
        }
    )
}

@Preview
@Composable
fun BaseTeamsCalendarPdfScreenPreview() {
    // The preview renders only the theme, with an empty body.
    CBasketballTheme {
    }
}
