/*
 * Shows a Material alert dialog with a message, an optional title, a confirm button and an
 * optional cancel button. Each button, and each allowed dismissal, first calls hideDialog and then
 * the matching callback, so the caller keeps the visibility state. The caller must stop composing
 * the dialog once hideDialog runs.
 */
package com.alletia.clubin.view

import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties

import com.alletia.clubin.R

@Composable
fun CBasketballDialog(
    message: String,
    hideDialog: () -> Unit,
    modifier: Modifier = Modifier,
    title: String? = null,
    positiveText: String = stringResource(id = R.string.ok),
    negativeText: String = stringResource(id = R.string.cancel),
    showNegative: Boolean = false,
    dismissOnBackPress: Boolean = false,
    dismissOnClickOutside: Boolean = false,
    onNegativeClick: () -> Unit = {},
    onPositiveClick: () -> Unit = {}
) {
    // A back press or outside tap, when enabled, runs onNegativeClick too, so it counts as cancel
    // even when showNegative is false and no cancel button is shown.
    AlertDialog(
        onDismissRequest = {
            hideDialog()
            onNegativeClick()
        },
        confirmButton = {
            Button(onClick = {
                hideDialog()
                onPositiveClick()
            }) {
                Text(text = positiveText, color = MaterialTheme.colors.onSecondary)
            }
        },
        modifier = Modifier.then(modifier),
        dismissButton = if (showNegative) {
            {
                Button(onClick = {
                    hideDialog()
                    onNegativeClick()
                }) {
                    Text(text = negativeText, color = MaterialTheme.colors.onSecondary)
                }
            }
        } else {
            // With null, AlertDialog lays out only the confirm button.
            null
        },
        title = title?.let { { Text(text = title) } },
        text = { Text(text = message, color = MaterialTheme.colors.secondary) },
        backgroundColor = MaterialTheme.colors.background,
        properties = DialogProperties(
            dismissOnBackPress = dismissOnBackPress,
            dismissOnClickOutside = dismissOnClickOutside
        )
    )
}
