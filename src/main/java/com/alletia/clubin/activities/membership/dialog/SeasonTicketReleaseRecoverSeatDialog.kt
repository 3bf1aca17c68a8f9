/*
 * Shows a modal confirmation dialog with an image, a title, a description and a yes/no pair of
 * buttons. The outer composable opens a Dialog window and hands every parameter unchanged to the
 * content composable, which draws the card. The yes button calls onClick and is the only control
 * that receives enabled. The no button and the back press both call onDismiss. The preview renders
 * the content on its own, outside any Dialog window.
 */
package com.alletia.clubin.activities.membership.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.alletia.clubin.R
import com.alletia.clubin.ui.theme.CBasketballTheme
import com.alletia.clubin.ui.theme.darkGray
import com.alletia.clubin.view.CBasketballButton

/**
 * The caller decides what enabled means; here it reaches only the yes button, so the no button and
 * back press can still reach onDismiss whatever its value.
 */
@Composable
fun SeasonTicketReleaseRecoverSeatDialog(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onDismiss: () -> Unit,
    enabled: Boolean,
    title: String,
    description: String
) {
    // usePlatformDefaultWidth = false lets the card's fillMaxWidth span the whole window.
    // dismissOnClickOutside = false means a tap outside does nothing, so only back press or the no
    // button call onDismiss.
    Dialog(
        onDismissRequest = { onDismiss() },
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
            dismissOnBackPress = true,
            dismissOnClickOutside = false
        )
    ) {
        SeasonTicketReleaseSeatDialogContent(
            modifier = modifier,
            onClick = onClick,
            onDismiss = onDismiss,
            enabled = enabled,
            title = title,
            description = description
        )
    }
}

@Composable
fun SeasonTicketReleaseSeatDialogContent(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onDismiss: () -> Unit,
    enabled: Boolean,
    title: String,
    description: String
) {
    // Fills the dialog window and centres the card in it, because the window no longer has the
    // platform default width.
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // The caller's modifier applies to the card, not to the centring Box. Padding comes after
        // fillMaxWidth, so it works as a 20dp outer margin on each side of the rounded card.
        Card(
            modifier
                .fillMaxWidth()
                .padding(20.dp),
            shape = RoundedCornerShape(20.dp),
            backgroundColor = Color.White
        ) {
            // This 20dp padding is inside the card, between its edge and the content.
            Column(
                modifier = Modifier
                    .padding(20.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A null contentDescription treats the image as decorative for accessibility
                // services.
                Image(
                    painter = painterResource(id = R.drawable.popup_alliberar_seient),
                    contentDescription = null
                )
                Text(
                    text = title,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(Modifier.height(10.dp))
                // fillMaxWidth is needed so TextAlign.Center centres the lines across the card
                // width; without it the text box would only wrap its own content.
                Text(
                    text = description,
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colors.darkGray,
                    textAlign = TextAlign.Center
                )
                // A wider 50dp gap sets the buttons apart from the text above.
                Spacer(Modifier.height(50.dp))
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    // Wrapped in a full-width Box so the button is centred whatever its own width;
                    // it uses the secondary theme colours.
                    CBasketballButton(
                        text = stringResource(id = R.string.clubin_yes),
                        enabled = enabled,
                        onAction = onClick,
                        backgroundColor = MaterialTheme.colors.secondary,
                        contentColor = MaterialTheme.colors.onSecondary
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    // Gets no enabled argument, and calls the same onDismiss used by back press.
                    CBasketballButton(
                        text = stringResource(id = R.string.clubin_no),
                        onAction = onDismiss
                    )
                }
            }
        }
    }

}

/**
 * Passes enabled = false to show the yes button in that state.
 */
@Preview
@Composable
fun SeasonTicketReleaseSeatDialogContentPreview() {
    CBasketballTheme {
        SeasonTicketReleaseSeatDialogContent(
            onClick = {},
            onDismiss = {},
            modifier = Modifier,
            enabled = false,
            title = "Alibera el seient",
            description = "En continuar es donar d´alta el pagament anual del carnet i es posar en venta el seient en el mercat oficial</br></br>Aquests recuperaran el seient quan compleixin el pagament anual del seu carnet"
        )
    }
}
