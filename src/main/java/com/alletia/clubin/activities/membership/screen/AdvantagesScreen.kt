/*
 * Shows a PDF, supplied by the view model as a stream, inside a scaffold whose top bar navigates
 * back. The composable observes three LiveData values from the view model: a loading flag, an
 * error message and the input stream. A non-null error opens a dialog whose dismissal clears the
 * error through the view model. Once the stream arrives, a PDFView is built from it and reports
 * loading finished on render.
 */
package com.alletia.clubin.activities.membership.screen

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavController
import com.github.barteksc.pdfviewer.PDFView
import com.alletia.clubin.activities.membership.MembershipRoute
import com.alletia.clubin.activities.membership.viewmodel.AdvantagesViewModel
import com.alletia.clubin.ui.theme.CBasketballTheme
import com.alletia.clubin.view.CBasketballDialog
import com.alletia.clubin.view.CBasketballTopBar
import java.io.InputStream

@Suppress("RedundantNullableReturnType")
@Deprecated("No es fa servir actualment")
@Composable
fun AdvantagesScreen(
    viewModel: AdvantagesViewModel,
    navController: NavController,
    onBackPressed: () -> Unit
) {
    // Until the LiveData emits, loading reads as false and the error and stream read as null, so
    // only the top bar appears.
    val loading: Boolean by viewModel.loading.observeAsState(false)
    val error: String? by viewModel.error.observeAsState(null)
    val inputStream: InputStream? by viewModel.inputStream.observeAsState(null)

    // The dialog stays while the error is non-null; hideDialog sets it to null, so the next
    // recomposition drops the dialog.
    error?.let { error ->
        CBasketballDialog(message = error, hideDialog = {
            viewModel.onErrorChanged(null)
        })
    }

    // The scaffold padding is applied to both the PDF view and the loading block, keeping them
    // below the top bar.
    Scaffold(
        topBar = {
            CBasketballTopBar(
                title = stringResource(MembershipRoute.Advantages.resourceId),
                onBackPressed = onBackPressed
            )
        },
    ) { padding ->
        inputStream?.let { stream ->
            AndroidView(
                factory = { context: Context ->
                    val pdfView = PDFView(context, null)
                    pdfView
                        .fromStream(stream)
                        .enableSwipe(true) // allows to block changing pages using swipe
                        .nightMode(false)
                        .enableAntialiasing(false)
                        .onRender { _ ->
                            viewModel.onLoadingChanged(false)
                            // Rendering has finished at this point, so the loading flag is cleared
                            // first and then page index 0 is fitted to the view width.
                            pdfView.fitToWidth(0)
                        }
                        .load()
                    pdfView
                },
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
            )
        }
        // The block fades in while the loading flag is true and fades out once onRender sets it to
        // false.
        AnimatedVisibility(
            visible = loading,
            enter = fadeIn(),
            exit = fadeOut(),
            modifier = Modifier.padding(padding)
        ) {
        }
    }
}

@Preview(showBackground = true)
@Composable
fun AdvantagesScreenPreview() {
    // The preview renders only the app theme wrapper.
    CBasketballTheme {
    }
}
