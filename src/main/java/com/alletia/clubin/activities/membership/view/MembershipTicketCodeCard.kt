/*
 * Shows a membership code as large, widely spaced text laid over a background image, and the image
 * sets the card's size. A Box stacks the image under a Column, and two weighted spacers place the
 * text about a third of the way down. A preview renders the card with a sample code.
 */
package com.alletia.clubin.activities.membership.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.alletia.clubin.R
import com.alletia.clubin.ui.theme.CBasketballTheme

@Composable
fun MembershipTicketCodeCard(
    code: String
) {
    // IntrinsicSize.Max makes the Box as tall as its tallest child, the image. Without it the
    // Column's fillMaxHeight would have no bounded height to share out.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 60.dp)
            .height(IntrinsicSize.Max),
    ) {

        Image(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(2.177966f)
                .shadow(elevation = 30.dp),
            painter = painterResource(id = R.drawable.codi_background),
            contentScale = ContentScale.FillWidth,
            contentDescription = null
        )

        Column(
            modifier = Modifier
                .align(alignment = Alignment.TopCenter)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The weights split the free height 0.3 above and 0.7 below the text. For example, 80
            // dp left over gives 24 dp above and 56 dp below.
            Spacer(modifier = Modifier.weight(0.3f))

            // Full width plus centred alignment centres the code, even though the Column aligns
            // its children to the start.
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = code,
                fontSize = 28.sp,
                textAlign = TextAlign.Center,
                letterSpacing = 20.sp,
                fontWeight = FontWeight(800)
            )

            Spacer(modifier = Modifier.weight(0.7f))
        }
    }
}

@Preview(showBackground = true)
@Composable
fun MembershipTicketCodeCardPreview() {
    CBasketballTheme {
        Box(
            modifier = Modifier
                .background(Color.Yellow)
                .padding(16.dp)
        ) {
            MembershipTicketCodeCard("12A34BC")
        }
    }
}
