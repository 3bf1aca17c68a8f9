package com.alletia.clubin.fragments

import android.view.View
import androidx.compose.runtime.MutableState
import com.alletia.clubin.R
import com.alletia.skotlinextensions.alertDialog

/**
 * Shows the error message in a dialog if it is not empty and resets it afterwards,
 * so the same message is not displayed twice.
 */
private fun showErrorDialog(view: View, errorMessage: MutableState<String>) {
    // An empty string means no pending error, so nothing is shown.
    if (errorMessage.value.isNotEmpty()) {
        // Not cancelable, so dismissal goes through onDismiss, which clears the message and
        // prevents showing it again.
        errorMessage.value.alertDialog(
            view.context,
            R.style.ClubinDialog,
            cancelable = false,
            onDismiss = {
                errorMessage.value = ""
            }
        )
    }
}
