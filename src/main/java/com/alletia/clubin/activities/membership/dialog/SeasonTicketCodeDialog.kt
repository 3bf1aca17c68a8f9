/*
 * Shows a modal dialog where the user types a season ticket code and submits it to link it.
 * SeasonTicketCodeDialog wraps SeasonTicketCodeDialogContent in a Dialog and passes every argument
 * through unchanged. The caller owns the text: each keystroke goes out through onTextChanged and
 * comes back as text, so the field shows only what the caller stores. The content keeps one piece
 * of state of its own, an error flag. Tapping the link button while the trimmed text is empty
 * raises it, and typing a non-blank value clears it.
 */
package com.alletia.clubin.activities.membership.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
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
import com.alletia.clubin.ui.theme.seasonTicketCodeTextField
import com.alletia.clubin.view.CBasketballButton

/**
 * Dialog entry point. onDismiss serves both the dialog's own dismiss request and the bottom text
 * button inside the content.
 */
@Composable
fun SeasonTicketCodeDialog(
    modifier: Modifier = Modifier,
    label: String,
    text: String,
    onDismiss: () -> Unit,
    onTextChanged: (String) -> Unit,
    onClick: () -> Unit,
    enabled : Boolean
) {
    // By position, the first two DialogProperties arguments let a back press dismiss the dialog
    // but not a tap outside it, so a stray touch cannot discard a half-typed code.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(true, false, false)
    ) {
        SeasonTicketCodeDialogContent(modifier, label, text, onDismiss, onTextChanged, onClick,enabled)
    }
}

/**
 * Stateless apart from textError. To work as an input, it needs a caller that feeds the value
 * received by onTextChanged back in as text.
 */
@Composable
fun SeasonTicketCodeDialogContent(
    modifier: Modifier = Modifier,
    label: String,
    text: String,
    onDismiss: () -> Unit,
    onTextChanged: (String) -> Unit,
    onClick: () -> Unit,
    enabled  : Boolean
) {
    // Stored with rememberSaveable, so a highlighted error survives configuration changes such as
    // rotation.
    val textError = rememberSaveable { mutableStateOf(false) }

    Box(
        modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center
    )
    {

        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp),
            shape = RoundedCornerShape(12.dp),
            backgroundColor = MaterialTheme.colors.primary

        )
        {
            Box(
                modifier = Modifier
                    .padding(10.dp)
                    .fillMaxWidth(), contentAlignment = Alignment.TopStart
            ) {
                Column {
                    // Only this header row uses the caller's modifier. Every other element builds
                    // its own from Modifier, so caller padding or sizing affects just the icon and
                    // title line.
                    Row(
                        modifier = modifier.fillMaxWidth(),
                        Arrangement.Center,
                        Alignment.Top
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.password),
                            contentDescription = null,
                            tint = Color.Unspecified
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            text = stringResource(id = R.string.linking_link_title),
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }

                    Spacer(modifier = Modifier.height(30.dp))

                    Text(
                        text = label,
                        textAlign = TextAlign.Center,
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                    // The field has no submit action of its own. Submitting happens only through
                    // the button below, which reads the same text value.
                    TextField(
                        value = text,
                        modifier = Modifier.fillMaxWidth(),
                        onValueChange = {
                            // A non-blank value clears the error shown after an empty submit
                            if(it.trim().isNotEmpty()) {
                                textError.value = false
                            }
                            onTextChanged(it)
                        },
                        label = {
                            Text(text = stringResource(id = R.string.linking_link_title))
                        },
                        isError = textError.value,
                        shape = RoundedCornerShape(8.dp),
                        colors = TextFieldDefaults.textFieldColors(
                            textColor = MaterialTheme.colors.onPrimary,
                            backgroundColor = MaterialTheme.colors.seasonTicketCodeTextField,
                            focusedIndicatorColor =    Color.Transparent,
                            unfocusedIndicatorColor =  Color.Transparent,
                            disabledIndicatorColor =   Color.Transparent,

                            )
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    Box(
                        modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center
                    )
                    {
                        // The button is enabled when the trimmed text is non-empty. For example, "
                        // " trims to "" and disables it, while " A1 " stays enabled. The caller's
                        // enabled flag is passed to the button's progress argument, not to its
                        // enabled argument.
                        CBasketballButton(
                            text = stringResource(id = R.string.link_button),
                            progress = enabled,
                            onAction = onClick,
                            enabled = text.trim().isNotEmpty(),
                            onDisabledClick = {
                                textError.value = true
                            }
                        )
                    }

                    Box(
                        modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center
                    )
                    {
                        TextButton(
                            onClick = onDismiss,
                        ) {

                        }
                    }



                }
            }

        }
    }
}

/**
 * Preview with text "Hello", which is non-blank, so the link button renders enabled while the
 * progress flag is false.
 */
@Preview
@Composable
private fun SeasonTicketCodeDialogContentPreview() {
    CBasketballTheme {
        SeasonTicketCodeDialogContent(
            label = "Teste",
            text = "Hello",
            onDismiss = {},
            onTextChanged = {},
            onClick = {},
            enabled = false
        )

    }
}
