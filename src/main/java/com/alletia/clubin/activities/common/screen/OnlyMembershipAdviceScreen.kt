/*
 * Draws a full-screen advice screen whose images and texts all come from resource ids in an
 * OnlyMembershipModel, so one layout serves every model value. The caller passes two callbacks:
 * onBackPressed goes to the top bar's back action and onButtonClicked goes to the bottom button;
 * the screen keeps no state of its own. Two previews render it inside the app theme.
 */
package com.alletia.clubin.activities.common.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alletia.clubin.R
import com.alletia.clubin.activities.common.OnlyMembershipAdviceActivity.OnlyMembershipModel
import com.alletia.clubin.ui.theme.CBasketballTheme
import com.alletia.clubin.ui.theme.OnlyMembershipButtonColor
import com.alletia.clubin.view.CBasketballButton
import com.alletia.clubin.view.CBasketballTopBar

@Composable
fun OnlyMembershipAdviceScreen(
    onlyMembershipModel: OnlyMembershipModel,
    onButtonClicked: () -> Unit,
    onBackPressed: () -> Unit
) {
    // The Scaffold lays its content children over one another, so the background image is drawn
    // first and the Column that follows is painted on top of it.
    Scaffold {
        // Crop fills the whole screen with no empty bands, cutting off whatever overflows the
        // screen's aspect ratio.
        Image(
            painter = painterResource(id = onlyMembershipModel.backgroundRes),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The top bar and the crest share one Box, so they overlap; the crest is centred, and
            // its 30.dp top padding drops it below the bar's top edge.
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopCenter) {
                // The title is empty and the background is transparent so that only the back
                // action shows over the backdrop.
                CBasketballTopBar(
                    title = "",
                    onBackPressed = onBackPressed,
                    backgroundColor = Color.Transparent,
                    alpha = 0.dp
                )
                Image(
                    painter = painterResource(id = R.drawable.escut_default),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 30.dp)
                        .width(70.dp)
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = 50.dp,
                        start = 20.dp,
                        end = 20.dp,
                        bottom = 0.dp
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The description is placed before the title, so it appears above the large italic
                // heading with a 20.dp gap between them.
                Text(
                    text = stringResource(id = onlyMembershipModel.descriptionRes),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontStyle = FontStyle.Normal
                )
                Spacer(modifier = Modifier.height(20.dp))
                Text(
                    text = stringResource(id = onlyMembershipModel.titleRes),
                    color = Color.White,
                    fontSize = 40.sp,
                    fontStyle = FontStyle.Italic,
                    fontWeight = FontWeight.Bold
                )
            }
            // weight(1f) gives this image the height the Column has left after measuring its other
            // children, and FillHeight scales the picture to that height; the button is placed
            // below it. The padding comes after weight in the chain, so the 20.dp is taken from
            // inside that weighted space.
            Image(
                painter = painterResource(id = onlyMembershipModel.playerRes),
                contentDescription = null,
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 20.dp),
                contentScale = ContentScale.FillHeight
            )
            // The 30.dp start, end and bottom padding keeps the button off the screen edges.
            Box(
                modifier = Modifier.padding(
                    start = 30.dp,
                    end = 30.dp,
                    bottom = 30.dp
                ), contentAlignment = Alignment.TopStart
            ) {
                CBasketballButton(
                    text = stringResource(id = onlyMembershipModel.buttonRes),
                    onAction = onButtonClicked,
                    backgroundColor = OnlyMembershipButtonColor
                )
            }
        }
    }
}

/**
 * A design-time preview with empty callbacks, so nothing happens when the controls are tapped.
 */
@Preview
@Composable
fun OnlyMembershipAdviceScreenMemberPreview() {
    CBasketballTheme {
        OnlyMembershipAdviceScreen(
            onlyMembershipModel = OnlyMembershipModel.OnlyMember,
            onButtonClicked = {},
            onBackPressed = {}
        )
    }
}

@Preview
@Composable
fun OnlyMembershipAdviceScreenAffiliatePreview() {
    // The screen's colours and type depend on CBasketballTheme, so the previews wrap it the same
    // way.
    CBasketballTheme {
        OnlyMembershipAdviceScreen(
            onlyMembershipModel = OnlyMembershipModel.OnlyMember,
            onButtonClicked = {},
            onBackPressed = {}
        )
    }
}
