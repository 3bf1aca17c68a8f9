/*
 * Displays a web page under a top bar and shows a loading animation while the page loads. Title
 * and url come from the view model. The web view reports page progress back through changeLoading,
 * and the screen redraws from the observed loading value.
 */
package com.alletia.clubin.view

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import com.alletia.clubin.ui.theme.CBasketballTheme
import com.alletia.scomposecomponents.components.SWebView

@Composable
fun CBasketballWebViewScreen(model: ClubinBasketWebViewViewModel, onBackPressed: () -> Unit) {
    // Starts at false until the LiveData emits; each later change recomposes the screen, showing
    // or hiding the animation.
    val loadingState = model.loading.observeAsState(false)

    // A null title shows as empty text and a null url leaves the body without a web view; progress
    // 40 sets loading to true, and 100 sets it to false.
    Scaffold(
        topBar = {
            CBasketballTopBar(
                title = model.title ?: "",
                onBackPressed = { onBackPressed() }
            )
        }
    ) { pad ->
        model.url?.let { url ->
            SWebView(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(pad),
                url = url,
                onUrlLoading = { isLoading ->
                    // Still loading until the page progress reaches 100
                    model.changeLoading(isLoading != 100)
                }
            )
        }

        // Listed after the web view, so the animation is drawn over it.
        if (loadingState.value) {
            CBasketballLottie(modifier = Modifier.padding(pad))
        }
    }
}

@Preview(showSystemUi = true)
@Composable
fun ClubinBasketWebViewScreenPreview() {
    CBasketballTheme {
        CBasketballWebViewScreen(hiltViewModel(), {})
    }
}
