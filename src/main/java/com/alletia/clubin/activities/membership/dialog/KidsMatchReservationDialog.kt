/*
 * Shows a centered card dialog where the user enters a number of places for a kids zone
 * reservation and ticks a consent checkbox before submitting. The text, consent flag and loading
 * flag all come from the caller and flow back through callbacks, while the content composable owns
 * only two error flags. Validation runs on keyboard Done and when the disabled submit button is
 * pressed, raising whichever flags apply; editing a field can only clear its flag. The outer
 * function adds the window and dismissal behaviour around the content, which the preview renders
 * on its own.
 */
package com.alletia.clubin.activities.membership.dialog

import androidx.compose.animation.AnimatedVisibility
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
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
import com.alletia.clubin.view.CBasketballNewTextField

/**
 * Wraps the content in a window; onDismiss is not passed into the content, so the content has no
 * close action of its own.
 */
@Composable
fun KidsMatchReservationDialog(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    consentChecked: Boolean,
    onConsentCheck: (Boolean) -> Unit,
    onDismiss: () -> Unit,
    text: String,
    onTextChanged: (String) -> Unit,
    onReadConsentClick: () -> Unit,
    loading: Boolean,
) {
    // Back press calls onDismiss, while taps outside the card are ignored; the dialog only
    // disappears once the caller stops composing it. Turning off the platform default width lets
    // the card fill the screen width minus its padding.
    Dialog(
        onDismissRequest = { onDismiss() },
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {
        KidsMatchReservationDialogContent(
            modifier = modifier,
            onClick = onClick,
            consentChecked = consentChecked,
            onConsentCheck = onConsentCheck,
            text = text,
            onTextChanged = onTextChanged,
            onReadConsentClick = onReadConsentClick,
            loading = loading
        )
    }
}

/**
 * Takes every value from the caller except the two error flags, so it can be previewed without the
 * dialog window.
 */
@Composable
fun KidsMatchReservationDialogContent(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    consentChecked: Boolean,
    onConsentCheck: (Boolean) -> Unit,
    text: String,
    onTextChanged: (String) -> Unit,
    onReadConsentClick: () -> Unit,
    loading: Boolean,
) {
    // Both flags use rememberSaveable, so a shown error survives recreation such as rotation; they
    // start hidden until the user first tries to submit.
    val showTextError = rememberSaveable { mutableStateOf(false) }
    val showConsentError = rememberSaveable { mutableStateOf(false) }
    // Fills the dialog window so the card can be centered vertically within it.
    Box(
        modifier = Modifier.
        fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Card(
            modifier = modifier
                .fillMaxWidth()
                .padding(20.dp),
            shape = RoundedCornerShape(20.dp),
            backgroundColor = Color.White
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier.padding(20.dp).fillMaxWidth()
            ) {
                Image(
                    painter = painterResource(id = R.drawable.popup_reservar_infantil),
                    contentDescription = null
                )
                Text(
                    text = stringResource(id = R.string.membership_kids_zone_reservation_title),
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(10.dp))
                Text(
                    text = stringResource(id = R.string.membership_kids_zone_reservation_description),
                    color = MaterialTheme.colors.darkGray
                )
                Spacer(modifier = Modifier.height(40.dp))
                // Submits when the form is valid, otherwise flags the missing fields
                val onDoneAction =
                    remember(text, onClick, consentChecked, showConsentError, showTextError) {
                        {
                            // Leading and trailing spaces are ignored, so text "  " with consent
                            // checked still fails, while "3" with consent checked calls onClick.
                            if (text.trim().isNotEmpty() && consentChecked)
                                onClick()
                            else {
                                // Both flags are set on each failed attempt, e.g. empty text with
                                // consent checked sets the text error to true and the consent
                                // error to false.
                                showTextError.value = text.trim().isEmpty()
                                showConsentError.value = !consentChecked
                            }
                        }
                    }
                // The number keyboard is only requested; validation below checks for non-blank
                // text, not for digits.
                CBasketballNewTextField(
                    hint = stringResource(id = R.string.membership_kids_zone_places),
                    value = text,
                    isError = showTextError.value,
                    keyboardType = KeyboardType.Number,
                    isLast = true,
                    iconRes = R.drawable.places,
                    onDone = onDoneAction,
                    onValueChange = remember(showTextError, onTextChanged) {
                        { value: String ->
                            if (value.trim().isNotEmpty()) {
                                // Typing only clears the error, never raises it, so blanking the
                                // field again leaves it unflagged until the next submit attempt.
                                showTextError.value = false
                            }
                            onTextChanged(value)
                        }
                    }
                )
                // The consent label takes the remaining width through weight, keeping the checkbox
                // at the row's end.
                Row(modifier = Modifier) {
                    // Tapping the label opens the consent text through the caller instead of
                    // toggling the checkbox.
                    TextButton(
                        modifier = Modifier.weight(1f),
                        onClick = onReadConsentClick,
                    ) {
                        Text(
                            modifier = Modifier,
                            textAlign = TextAlign.Start,
                            text = stringResource(id = R.string.membership_kids_zone_consent)
                        )
                    }
                    Checkbox(
                        checked = consentChecked,
                        onCheckedChange = remember(showConsentError, onConsentCheck) {
                            { value: Boolean ->
                                if (value) {
                                    // Like the text field, checking clears the consent error but
                                    // unchecking does not raise it again.
                                    showConsentError.value = false
                                }
                                onConsentCheck(value)
                            }
                        }
                    )
                }
                // Only the consent error gets a message line; the text error is shown just through
                // the field's isError.
                AnimatedVisibility(visible = showConsentError.value) {
                    Text(
                        text = stringResource(R.string.membership_kids_zone_consent_error),
                        color = Color.Red
                    )
                }
                Spacer(modifier = Modifier.height(80.dp))
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    // The enabled rule matches the one in onDoneAction, so both paths accept the
                    // same input; the disabled-click handler flags the missing fields in the same
                    // way, and loading is passed through as the button's progress.
                    CBasketballButton(
                        text = stringResource(R.string.membership_kids_zone_reservation_title),
                        progress = loading,
                        onAction = onClick,
                        enabled = text.trim().isNotEmpty() && consentChecked,
                        onDisabledClick = {
                            showTextError.value = text.trim().isEmpty()
                            showConsentError.value = !consentChecked
                        }
                    )
                }
            }
        }
    }
}

/**
 * Renders the content in its empty, unconsented state inside the app theme, with no-op callbacks.
 */
@Preview
@Composable
fun KidsMatchReservationDialogContentPreview() {
    CBasketballTheme {
        KidsMatchReservationDialogContent(
            onClick = {},
            consentChecked = false,
            onConsentCheck = {},
            text = "",
            onTextChanged = {},
            onReadConsentClick = {},
            loading = false
        )
    }
}
