/*
 * Shows a full-screen dialog where the user types a value and submits it to link a season ticket.
 * SeasonTicketLinkDialog wraps SeasonTicketDialogContent in a Compose Dialog. The content keeps no
 * copy of the typed text: the caller owns it through text and onTextChanged, and the content holds
 * only its own saveable error flag. Input reaches onClick either from the keyboard's done action
 * or from the button, and both paths turn away blank input (after trimming) by raising the error
 * flag.
 */
package com.alletia.clubin.activities.membership.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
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
import com.alletia.clubin.view.CBasketballButton
import com.alletia.clubin.view.CBasketballTextField

/**
 * The user can close the dialog with back press or the close icon, which both go to onDismiss, but
 * not by tapping outside. usePlatformDefaultWidth = false lets the content fill the window instead
 * of taking the platform's default dialog width.
 */
@Composable
fun SeasonTicketLinkDialog(
    modifier: Modifier = Modifier,
    text: String,
    onDismiss: () -> Unit,
    onTextChanged: (String) -> Unit,
    onClick: () -> Unit,
    enabled: Boolean,
) {
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false,
        )
    ) {
        SeasonTicketDialogContent(
            modifier = modifier,
            text = text,
            onDismiss = onDismiss,
            onTextChanged = onTextChanged,
            onClick = onClick,
            enabled = enabled,
        )
    }
}

/**
 * Renders whatever text the caller passes and reports edits through onTextChanged, so the field
 * only shows a new value if the caller passes it back in.
 */
@Composable
private fun SeasonTicketDialogContent(
    modifier: Modifier,
    text: String,
    onDismiss: () -> Unit,
    onTextChanged: (String) -> Unit,
    onClick: () -> Unit,
    enabled: Boolean,
) {
    // rememberSaveable keeps the error flag across recomposition and configuration changes. It
    // starts false, so an empty field is not flagged until the user tries to submit.
    var showError by rememberSaveable { mutableStateOf(false) }
    Column(modifier = modifier.fillMaxSize()) {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            IconButton(onClick = onDismiss, modifier = Modifier) {
                Image(
                    modifier = Modifier,
                    painter = painterResource(id = R.drawable.close_icon),
                    contentDescription = null,
                )
            }
        }
        // weight(1f) gives the card area all the vertical space left after the close-button row.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp),
                shape = RoundedCornerShape(12.dp),
            ) {
                Box(
                    Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The background image sets the card's height: it fills the width and scales
                    // its height to match. The overlay column below is then sized to the image.
                    Image(
                        painter = painterResource(id = R.drawable.bg_abonament_new),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth(),
                        contentScale = ContentScale.FillWidth,
                    )
                    // matchParentSize makes the text column cover exactly the background image,
                    // and verticalScroll lets its contents scroll when they are taller than the
                    // image.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .matchParentSize()
                            .verticalScroll(rememberScrollState())
                            .padding(vertical = 12.dp)
                    ) {
                        Spacer(modifier = Modifier.height(50.dp))
                        Image(
                            painter = painterResource(R.drawable.escut_abonament),
                            contentDescription = null,
                            modifier = Modifier
                                .size(64.dp)
                                .align(Alignment.CenterHorizontally)
                        )
                        Spacer(modifier = Modifier.height(20.dp))
                        Text(
                            text = stringResource(R.string.membership_season_tickets_link),
                            modifier = Modifier.padding(horizontal = 30.dp),
                            color = Color.White,
                            fontSize = 22.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center
                        )
                        Spacer(modifier = Modifier.height(10.dp))
                        Text(
                            text = stringResource(R.string.membership_season_tickets_link_description),
                            modifier = Modifier.padding(horizontal = 30.dp),
                            color = Color.White,
                            fontSize = 16.sp,
                            textAlign = TextAlign.Center
                        )
                        // This spacer and the two weighted spacers below share the leftover height
                        // equally around the field and the button.
                        Spacer(modifier = Modifier.weight(1f))
                        // The keyboard done action submits only when the trimmed text is not
                        // empty. For example, "  " trims to "", so it sets the error flag instead
                        // of calling onClick.
                        CBasketballTextField(
                            hint = stringResource(R.string.membership_dni),
                            value = text,
                            iconRes = R.drawable.icon_codi,
                            isDone = true,
                            onDoneAction = {
                                if (text.trim().isNotEmpty()) onClick() else showError = true
                            },
                            isError = showError,
                            onValueChange = {
                                if (it.trim().isNotEmpty()) {
                                    // The error clears once a new value has non-blank content, but
                                    // typing only spaces leaves an existing error on screen. The
                                    // edit goes to the caller in both cases.
                                    showError = false
                                }
                                onTextChanged(it)
                            },
                        )

                        Spacer(modifier = Modifier.weight(1f))
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 20.dp, vertical = 12.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            // The button's enabled flag comes from the trimmed text, and the
                            // onDisabledClick callback sets the error flag, which matches the
                            // blank-input handling of the keyboard path.
                            CBasketballButton(
                                stringResource(R.string.link_button),
                                enabled,
                                onClick,
                                enabled = text.trim().isNotEmpty(),
                                onDisabledClick = { showError = true }
                            )
                        }
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
        }
    }
}

@Composable
@Preview
private fun AffiliateLinkDialogContentPreview() {
    CBasketballTheme {
        // The preview uses empty text, so the button shows its blank-input state, and no error is
        // shown yet because showError starts false.
        SeasonTicketDialogContent(
            modifier = Modifier,
            text = "",
            onDismiss = {},
            onTextChanged = {},
            onClick = {},
            enabled = false,
        )
    }
}
