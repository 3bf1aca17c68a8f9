/*
 * Renders a single-line, rounded, outlined text field with an optional leading icon, a clear
 * button, an error caption and keyboard actions that step between fields. The caller owns the
 * text: value comes in, and every edit goes out through onValueChange, including the empty string
 * from the clear button. The field shows new text only once the caller passes the updated value
 * back. When the field gains focus, it uses a remembered requester and coroutine scope to ask its
 * scrollable parents to scroll it into view. A preview shows it with only a hint inside the app
 * theme.
 */
package com.alletia.clubin.view

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.IconButton
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.alletia.clubin.R
import com.alletia.clubin.ui.theme.CBasketballTheme
import com.alletia.clubin.ui.theme.darkGray
import com.alletia.clubin.ui.theme.grayBasket
import kotlinx.coroutines.launch

/**
 * The default errorText is read from string resources during composition, so it follows the
 * current locale. Passing KeyboardType.Password both picks that keyboard and masks the text.
 * iconRes has no default, so callers must pass null explicitly to get no leading icon.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CBasketballNewTextField(
    hint: String,
    modifier: Modifier = Modifier,
    value:  String = "",
    @DrawableRes iconRes: Int?,
    keyboardType: KeyboardType = KeyboardType.Text,
    isLast: Boolean = false,
    showClearButton: Boolean = true,
    onDone: () -> Unit = {},
    isError: Boolean = false,
    errorText: String = stringResource(id = R.string.required_field),
    onValueChange: (String) -> Unit = {},
) {
    // This can be null when no software keyboard controller is available; the Done action uses a
    // safe call, so it then only clears focus and calls onDone.
    val controller = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // Remembering the requester keeps the object attached by the modifier and the one used in the
    // focus callback the same across recompositions.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    // bringIntoView is a suspend function, so it needs a scope tied to this composition that is
    // cancelled when the field leaves it.
    val scope = rememberCoroutineScope()

    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The caller's modifier sets this column's base and is also chained onto the text field
        // itself through then(modifier).
        Column(
            modifier = modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // With isLast true, the IME shows Done, which clears focus, hides the keyboard and
            // then calls onDone in that order. Otherwise it shows Next, which moves focus down to
            // the next focusable field.
            OutlinedTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .bringIntoViewRequester(bringIntoViewRequester)
                    // Scroll the field into view when it gains focus
                    .onFocusEvent {
                        // onFocusEvent fires on every focus state change, including focus loss, so
                        // this check limits scrolling to the moment the field becomes focused.
                        if (it.isFocused) {
                            scope.launch {
                                bringIntoViewRequester.bringIntoView()
                            }
                        }
                    }
                    .then(modifier),
                enabled = true,
                readOnly = false,
                textStyle = LocalTextStyle.current.copy(fontWeight = FontWeight.Bold),
                label = {
                    Text(
                        text = hint,
                        color = MaterialTheme.colors.darkGray,
                        fontWeight = FontWeight.Bold
                    )
                },
                placeholder = null,
                leadingIcon = if (iconRes == null) null else {
                    {
                        // Color.Unspecified leaves the drawable's own colours untouched. A null
                        // contentDescription marks the icon as decorative for accessibility
                        // services.
                        Icon(
                            painter = painterResource(id = iconRes),
                            contentDescription = null,
                            modifier = Modifier.padding(horizontal = 20.dp),
                            tint = Color.Unspecified
                        )
                    }
                },
                trailingIcon = if (!showClearButton || value.isEmpty()) null else {
                    {
                        // This button appears only while showClearButton is true and value is
                        // non-empty. Clicking it sends an empty string through onValueChange, so
                        // the field empties only if the caller stores that string.
                        IconButton(
                            onClick = { onValueChange.invoke("") },
                            modifier = Modifier
                                .clip(CircleShape)
                                .background(MaterialTheme.colors.darkGray)
                                .size(24.dp),
                            content = {
                                Icon(
                                    painter = painterResource(R.drawable.close_icon),
                                    contentDescription = null,
                                    modifier = Modifier,
                                    tint = Color.White
                                )
                            }
                        )
                    }
                },
                isError = isError,
                visualTransformation = if (keyboardType == KeyboardType.Password) PasswordVisualTransformation() else VisualTransformation.None,
                keyboardOptions = KeyboardOptions(
                    keyboardType = keyboardType,
                    imeAction = if (isLast) ImeAction.Done else ImeAction.Next
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        focusManager.clearFocus()
                        controller?.hide()
                        onDone.invoke()
                    },
                    onNext = { focusManager.moveFocus(FocusDirection.Down) }
                ),
                singleLine = true,
                shape = RoundedCornerShape(40),
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    textColor = MaterialTheme.colors.secondary,
                    backgroundColor = MaterialTheme.colors.grayBasket,
                    focusedBorderColor = MaterialTheme.colors.secondary,
                    unfocusedBorderColor = Color.Transparent,
                    errorBorderColor = Color.Red,
                )
            )

            // The same isError flag also switches the outline to errorBorderColor. The caption
            // takes the theme's error colour, which may differ from the red used for the border.
            if (isError) {
                Text(
                    text = errorText,
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colors.error,
                    style = MaterialTheme.typography.caption
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun CBasketballNewTextFieldPreview() {
    // The preview relies on all the defaults: a text keyboard, the Next action, no icon, no error,
    // and no clear button because the value is empty.
    CBasketballTheme {
        CBasketballNewTextField(hint = "hint", iconRes = null)
    }
}
