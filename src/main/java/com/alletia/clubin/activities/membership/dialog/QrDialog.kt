/*
 * Shows a bitmap as a square, rounded image centered in a dialog, and reports dismissal through
 * onDismiss on back press, an outside tap or a backdrop tap. The dialog stays up while composed,
 * so the caller must stop composing QrDialog in onDismiss to close it.
 */
package com.alletia.clubin.activities.membership.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.alletia.scomposecore.ui.component.noRippleClickable

/**
 * The modifier goes to the backdrop Box, not to the image.
 */
@Composable
fun QrDialog(
    modifier: Modifier = Modifier,
    imageBitmap: ImageBitmap,
    onDismiss: () -> Unit
) {
    Dialog(
        onDismissRequest = { onDismiss() },
        properties = DialogProperties(
            dismissOnClickOutside = true,
            dismissOnBackPress = true
        )
    ) {
        // Filling the dialog's content area lets taps on empty space around the image reach this
        // dismiss handler.
        Box(
            modifier = modifier
                .fillMaxSize()
                .noRippleClickable { onDismiss() },
            contentAlignment = Alignment.Center
        ) {
            // With aspectRatio(1f), height follows width: a 320dp-wide image is drawn 320dp tall.
            Image(
                bitmap = imageBitmap,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .clip(RoundedCornerShape(16.dp))
                    // Swallows taps on the QR code so they don't dismiss the dialog
                    .noRippleClickable { }
            )
        }
    }
}
