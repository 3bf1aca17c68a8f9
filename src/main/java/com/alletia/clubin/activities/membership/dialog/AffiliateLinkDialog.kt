/*
 * Shows a full-width dialog where the user types a code and submits it with the keyboard's done
 * action or a button. AffiliateLinkDialog hosts AffiliateLinkDialogContent in a Dialog window, and
 * the preview renders the content without a window. The caller owns the text: each edit goes out
 * through onTextChanged, and the new value comes back in as text. The content keeps only its own
 * error flag. A submit calls onClick when the trimmed text is non-empty; otherwise it raises the
 * error, which clears once a non-blank value is typed.
 */
package com.alletia.clubin.activities.membership.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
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
 * Back press calls onDismiss, but a tap outside does not. Turning off the platform default width
 * lets the fillMaxSize content span the whole window width.
 */
@Composable
fun AffiliateLinkDialog(
    modifier: Modifier = Modifier,
    text: String,
    onDismiss: () -> Unit,
    onTextChanged: (String) -> Unit,
    onClick: () -> Unit,
    enabled: Boolean
) {
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {
        // All arguments are passed through unchanged.
        AffiliateLinkDialogContent(modifier, text, onDismiss, onTextChanged, onClick, enabled)
    }
}

/**
 * The caller supplies text and gets every edit through onTextChanged. The enabled argument goes to
 * the button's progress parameter, while the button's enabled state comes from text.
 */
@Composable
internal fun AffiliateLinkDialogContent(
    modifier: Modifier = Modifier,
    text: String,
    onDismiss: () -> Unit,
    onTextChanged: (String) -> Unit,
    onClick: () -> Unit,
    enabled: Boolean
) {
    // Because it is saveable, the flag is restored when the screen is recreated. It starts false,
    // so no error shows before a submit attempt.
    val showError = rememberSaveable {
        mutableStateOf(false)
    }

    Column(modifier = modifier.fillMaxSize()) {
        Box(modifier = Modifier.fillMaxWidth()) {
            // The close icon calls the same onDismiss as a back press.
            IconButton(onClick = onDismiss) {
                Icon(imageVector = Icons.Filled.Close, contentDescription = null)
            }
        }

        // weight(1f) gives this box all the height left below the close row, and verticalScroll
        // lets the card scroll when it is taller than that space.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp),
                shape = RoundedCornerShape(12.dp)
            ) {
                // The background image sets this box's height, because FillWidth scales it to the
                // card width. The overlay column then takes that size instead of growing the box.
                Box(modifier = Modifier.fillMaxWidth()) {
                    Image(
                        painter = painterResource(id = R.drawable.background_vincular_carnet),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth(),
                        contentScale = ContentScale.FillWidth
                    )

                    // matchParentSize gives the column a bounded height even inside the scrolling
                    // box, so the weighted spacers below have leftover height to share.
                    Column(modifier = Modifier
                        .fillMaxWidth()
                        .matchParentSize()) {
                        Spacer(modifier = Modifier.height(50.dp))
                        Image(
                            painterResource(R.drawable.escut_abonament),
                            modifier = Modifier.size(64.dp).align(Alignment.CenterHorizontally),
                            contentDescription = null
                        )
                        Spacer(modifier = Modifier.height(20.dp))
                        Text(
                            text = stringResource(id = R.string.membership_affiliate_link),
                            modifier = Modifier.padding(horizontal = 30.dp),
                            color = Color.White,
                            fontWeight = FontWeight.Bold,
                            fontSize = 22.sp,
                            textAlign = TextAlign.Center
                        )
                        Spacer(modifier = Modifier.height(10.dp))
                        Text(
                            text = stringResource(id = R.string.membership_affiliate_link_description),
                            modifier = Modifier.padding(horizontal = 30.dp),
                            color = Color.White,
                            fontSize = 16.sp,
                            textAlign = TextAlign.Center
                        )
                        // This is one of four equal-weight spacers. For example, if 200dp of
                        // column height is left after the fixed items, each spacer gets 50dp.
                        Spacer(modifier = Modifier.weight(1f))
                        CBasketballTextField(
                            hint = stringResource(id = R.string.code),
                            value = text,
                            iconRes = R.drawable.icon_codi,
                            isDone = true,
                            onDoneAction = {
                                if(text.trim().isNotEmpty()) {
                                    onClick()
                                } else {
                                    // A blank or whitespace-only value such as "  " never reaches
                                    // onClick on the done action; it only turns the error on.
                                    showError.value = true
                                }
                            },
                            isError = showError.value,
                            onValueChange = {
                                if(it.trim().isNotEmpty()) {
                                    // The error is cleared only by a non-blank value, so typing
                                    // spaces keeps it on. onTextChanged is called for every value,
                                    // blank ones included, because the caller holds the text.
                                    showError.value = false
                                }
                                onTextChanged(it)
                            })
                        Spacer(modifier = Modifier.weight(1f))
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 20.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            // The button is enabled only for non-blank text. A tap while it is
                            // disabled reaches onDisabledClick and shows the same error as an
                            // empty done action.
                            CBasketballButton(
                                text = stringResource(id = R.string.link_button),
                                progress = enabled,
                                enabled = text.trim().isNotEmpty(),
                                onDisabledClick = {
                                    showError.value = true
                                },
                                onAction = onClick
                            )
                        }
                        Spacer(modifier = Modifier.weight(1f))
                        // Both images have weight 1, so each takes half of the row width left
                        // after the 30dp side padding.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 30.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.ticket_top_image),
                                contentDescription = null,
                                modifier = Modifier.weight(1f)
                            )
                            Image(
                                painter = painterResource(id = R.drawable.ticket_bottom_image),
                                contentDescription = null,
                                modifier = Modifier.weight(1f)
                            )
                        }
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
        }
    }
}

@Preview
@Composable
private fun AffiliateLinkDialogContentPreview() {
    // With empty text, the preview shows the button disabled and no error, since the flag starts
    // false.
    CBasketballTheme {
        AffiliateLinkDialogContent(
            modifier = Modifier,
            text = "",
            onDismiss = {},
            onTextChanged = {},
            onClick = {},
            enabled = true
        )
    }
}
