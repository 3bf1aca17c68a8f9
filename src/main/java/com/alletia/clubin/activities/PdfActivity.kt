/*
 * Shows a remote PDF full-screen under a themed top bar, taking its URL and title from the
 * launching intent's PDF_URL and PDF_TITLE extras. A remembered loading flag starts true; the
 * viewer's onRender callback clears it, which fades out the overlay stacked above the viewer in
 * the same Box.
 */
package com.alletia.clubin.activities

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.alletia.clubin.R
import com.alletia.clubin.ui.theme.CBasketballTheme
import com.alletia.clubin.view.CBasketballTopBar
import com.alletia.spdfviewer.SPDFViewer

class PdfActivity: ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { ClubinPdfScreen() }
    }

    @Composable
    private fun ClubinPdfScreen() {

        CBasketballTheme {

            // Loading indicator stays visible until the viewer reports the PDF is loaded
            val loading = remember { mutableStateOf(true) }

            // Missing extras fall back to empty strings for both the title and the URL. The back
            // icon only finishes this activity.
            Scaffold(
                topBar = { CBasketballTopBar(intent.getStringExtra(PDF_TITLE) ?: "", R.drawable.top_bar_back, onBackPressed = { finish() }) }
            ) { paddingValues ->

                Box(modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)) {

                    SPDFViewer(
                        url = intent.getStringExtra(PDF_URL) ?: "",
                        modifier = Modifier.fillMaxSize(),
                        onRender = { loading.value = false })

                    // Declared after the viewer so it is drawn on top of it. Once loading turns
                    // false, it fades out and nothing sets it back to true.
                    AnimatedVisibility(
                        visible = loading.value,
                        enter = fadeIn(),
                        exit = fadeOut(),
                        content = staticLambda0
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Keys that callers must use for the extras when building the intent for this activity.
         */
        const val PDF_URL = "PDF_URL"
        const val PDF_TITLE = "PDF_TITLE"
    }
}
