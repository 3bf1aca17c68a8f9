/*
 * Renders a single-line outlined text input with an optional leading image and an error caption
 * shown beneath it on demand. The caller owns the text: `value` comes in, and every edit,
 * including the clear action, goes back out through `onValueChange`, so the field changes only
 * when the caller passes the new string back. Flags choose masking, keyboard type and IME action.
 * Done clears focus, hides the keyboard, then calls `onDoneAction`, while Next moves focus down.
 * Gaining focus launches a coroutine that asks the field to be scrolled into view.
 */
package com.alletia.clubin.view

import androidx.compose.foundation.ExperimentalFoundationApi
import android.content.res.Configuration
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.alletia.clubin.R
import com.alletia.clubin.ui.theme.CBasketballTheme

import kotlinx.coroutines.launch

/**
 * The opt-in is needed for the `bringIntoViewRequester` modifier used on the field below.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CBasketballTextField(
    hint: String,
    modifier: Modifier = Modifier,
    value: String = "",
    @DrawableRes iconRes: Int?,
    isPassword: Boolean = false,
    isEmail: Boolean = false,
    isDone: Boolean = false,
    showClearButton: Boolean = true,
    onDoneAction: () -> Unit = {},
    isError: Boolean = false,
    errorMessage: String = stringResource(id = R.string.required_field),
    onValueChange: (String) -> Unit = {}
) {
    // The controller can be null, which is why the Done action hides the keyboard through a safe
    // call.
    val keyboardController = LocalSoftwareKeyboardController.current

    val focusManager = LocalFocusManager.current

    // `remember` keeps one requester across recompositions, so the instance attached to the
    // modifier is the same one later asked to bring itself into view.
    val bringIntoViewIntoView = remember { BringIntoViewRequester() }
    // `bringIntoView` is a suspend call, so it needs this composition-bound scope to launch from a
    // plain focus callback.
    val coroutineScope = rememberCoroutineScope()

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When `iconRes` is null, neither the image nor the 10dp spacer is emitted, so the column
        // starts straight after the row's 20dp start padding.
        iconRes?.let {
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 6.dp)
                    .size(24.dp)
            )

            Spacer(modifier = Modifier.width(10.dp))
        }

        // `weight(1f)` gives the column all the row width left after the optional icon and spacer.
        Column(
            modifier = modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Scrolls the field into view when it gains focus (e.g. when the keyboard opens)
            val fieldModifier = Modifier
                .fillMaxWidth()
                .bringIntoViewRequester(bringIntoViewIntoView)
                .onFocusEvent {
                    // The focus callback also runs when focus is lost, so the scroll is requested
                    // only on the focused state.
                    if (it.isFocused) {
                        coroutineScope.launch { bringIntoViewIntoView.bringIntoView() }
                    }
                } then modifier

            // The password transformation masks only what is drawn, while `onValueChange` still
            // receives the plain characters.
            val visualTransformation = if (isPassword) PasswordVisualTransformation() else
                VisualTransformation.None

            // At 50 percent, the start corners round the whole left edge into a half-circle of the
            // field's height, while the end corners stay square.
            val shape = RoundedCornerShape(
                topStartPercent = 50,
                topEndPercent = 0,
                bottomEndPercent = 0,
                bottomStartPercent = 50
            )

            // A transparent unfocused border leaves only the half-transparent background visible
            // until the field gains focus.
            val textFieldColors = TextFieldDefaults.outlinedTextFieldColors(
                textColor = MaterialTheme.colors.onSecondary,
                backgroundColor = MaterialTheme.colors.onSecondary.copy(alpha = 0.5f),
                focusedBorderColor = MaterialTheme.colors.onSecondary,
                unfocusedBorderColor = Color.Transparent,
                errorBorderColor = Color.Red
            )

            // Any field not marked as done offers Next, which moves focus down to the following
            // field.
            val imeAction = if (isDone) ImeAction.Done else ImeAction.Next

            // `isEmail` is checked first, so a field with both flags set gets the email keyboard
            // but stays masked as a password.
            val keyboardType =
                if (isEmail) KeyboardType.Email else if (isPassword) KeyboardType.Password else KeyboardType.Text

            val keyboardOptions = KeyboardOptions(
                keyboardType = keyboardType,
                imeAction = imeAction,
            )

            // The keyboard fires only the action matching `imeAction`, so each field uses just one
            // of these two handlers.
            val keyboardActions = KeyboardActions(
                onDone = {
                    focusManager.clearFocus()
                    keyboardController?.hide()

                    onDoneAction()
                },
                onNext = {
                    focusManager.moveFocus(FocusDirection.Down)
                }
            )

            // With `value` equal to "" or `showClearButton` false, the icon is null and no
            // trailing slot is drawn.
            val trailingIcon = if (showClearButton && value.isNotEmpty()) {
                @Composable {
                    // A click sends "" to the caller, and the field empties only once the caller
                    // passes that back as `value`.
                    IconButton(
                        onClick = {
                            onValueChange("")
                        }
                    ) {

                    }
                }
            } else null

            OutlinedTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = fieldModifier,
                readOnly = false,
                label = { Text(text = hint, color = Color.Gray) },
                trailingIcon = trailingIcon,
                isError = isError,
                visualTransformation = visualTransformation,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = true,
                shape = shape,
                colors = textFieldColors
            )
            // The caption defaults to the required-field string and is added only while `isError`
            // is true, which moves any content below the field further down.
            if (isError) {
                Text(
                    text = errorMessage,
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .fillMaxWidth(),
                    color = MaterialTheme.colors.error,
                    style = MaterialTheme.typography.caption
                )
            }
        }
    }
}

/**
 * Two previews render the field in light and night UI modes.
 */
@Preview(name = "Default", showBackground = true)
@Preview(name = "Dark mode", uiMode = Configuration.UI_MODE_NIGHT_YES, showBackground = true)
@Composable
fun CBasketballTextFieldPreview() {
    // The theme wrapper supplies the `MaterialTheme` colors and typography that the field reads.
    CBasketballTheme {

    }
}
