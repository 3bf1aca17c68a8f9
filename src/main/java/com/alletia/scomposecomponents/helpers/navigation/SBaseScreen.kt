/*
 * Supplies the composables a screen draws from its state. An abstract base has overridable hooks
 * for top, main, overlay, bottom, loading, empty, error and dialog content, and shared renderers
 * draw dialog cards and empty or error pages. The base hooks read their models from the UIState
 * and send retry and dismissal back to the Screen, handing onRefresh the view model's
 * viewModelScope. Both renderers resolve the UiText title and description and skip any that is
 * empty, as well as an icon of -1. They dispatch each ButtonModel click by ActionType to refresh,
 * dismiss or the button's customAction.
 */
package com.alletia.scomposecomponents.helpers.navigation

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewModelScope
import com.alletia.scomposecomponents.components.SLottie
import com.alletia.scomposecomponents.helpers.state.LoadingTypeModel
import com.alletia.scomposecomponents.helpers.state.DialogModel
import com.alletia.scomposecomponents.helpers.state.UIState
import com.alletia.scomposecore.ui.modifiers.conditional
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alletia.tools.UiText
import com.alletia.scomposecomponents.helpers.asString
import com.alletia.scomposecomponents.helpers.state.ActionType
import com.alletia.scomposecomponents.helpers.state.ButtonModel
import com.alletia.scomposecomponents.helpers.state.EmptyScreenModel

/**
 * T is the state this screen shows, S is the state type the view model is built on, and VM is the
 * view model itself. Subclasses must implement Content; every other hook has a default that draws
 * nothing or delegates to the renderers in this file.
 */
abstract class SBaseScreen<T : UIState, S : UIState, VM : SViewModel<S>>(
  val model: VM,
  val screen: Screen<T>,
) {
  @Composable
  open fun ColumnScope.TopContent(uiState: T) {}

  /**
   * The one required hook; the BoxScope receiver lets implementations align children inside the
   * screen's box.
   */
  @Composable
  abstract fun BoxScope.Content(uiState: T)

  @Composable
  open fun BoxScope.OverlayContent(uiState: T) {}

  /**
   * Builds the page from errorScreenModel; a REFRESH button calls onRefresh, passing the view
   * model's scope and this screen.
   */
  @Composable
  open fun BoxScope.ErrorScreen(uiState: T) {
    val emptyScreenModel = uiState.errorScreenModel
    // Only refresh is passed, so a DISMISS button on this page reaches EmptyScreenImpl's empty
    // default and has no effect.
    EmptyScreenImpl(emptyScreenModel, {
      uiState.onRefresh(model.viewModelScope, screen)
    })
  }

  /**
   * Same wiring as ErrorScreen but built from emptyScreenModel, so the two pages share layout and
   * retry yet can differ in icon, text and buttons.
   */
  @Composable
  open fun BoxScope.EmptyScreen(uiState: T) {
    val emptyScreenModel = uiState.emptyScreenModel
    EmptyScreenImpl(emptyScreenModel, {
      uiState.onRefresh(model.viewModelScope, screen)
    })
  }

  /**
   * Picks the indicator from loadingTypeModel and centres it in the box. LottieRes may carry an
   * optional size, and None leaves the box empty.
   */
  @Composable
  open fun BoxScope.LoadingScreen(uiState: T) {
    when (val loadingTypeModel = uiState.loadingTypeModel) {
      LoadingTypeModel.CircularProgressSpinner -> CircularProgressIndicator(
        modifier = Modifier.align(Alignment.Center)
      )

      is LoadingTypeModel.LottieRes -> SLottie(
        rawRes = loadingTypeModel.rawRes,
        modifier = Modifier.align(Alignment.Center)
          .conditional(loadingTypeModel.size != null) { size(loadingTypeModel.size!!) }
      )

      LoadingTypeModel.None -> {}
    }
  }

  /**
   * Renders one dialog from the stack. Dismiss removes exactly this item through popDialog(item),
   * which runs its onDismiss before removing it. Refresh only calls onRefresh and does not itself
   * pop the dialog.
   */
  @Composable
  open fun BoxScope.ErrorDialog(uiState: T, item: DialogModel) {
    DialogImpl(
      dialogModel = item,
      dismiss = { screen.popDialog(item) },
      refresh = { uiState.onRefresh(model.viewModelScope, screen) }
    )
  }

  @Composable
  open fun ColumnScope.BottomContent(uiState: T) {}
}

/**
 * Draws a centred, rounded card whose column stacks icon, title, description and text buttons 16
 * dp apart. A part is left out when its icon is -1 or its text resolves to an empty string. The
 * BoxScope receiver is needed because the card aligns itself to the box centre.
 */
@Composable
fun BoxScope.DialogImpl(
    dialogModel: DialogModel,
    dismiss: () -> Unit = {},
    refresh: () -> Unit = {},
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(20.dp)
            .align(Alignment.Center),
        shape = RoundedCornerShape(20.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Any value other than -1 goes to painterResource, so it must name a drawable
            // resource.
            if (dialogModel.iconRes != -1) {
                DialogImageImpl(iconRes = dialogModel.iconRes)
            }
            val title = dialogModel.title.asString()
            if (title.isNotEmpty()) {
                DialogTitleImpl(text = title)
            }
            val description = dialogModel.description.asString()
            if (description.isNotEmpty()) {
                DialogDescriptionImpl(text = description)
            }
            // REFRESH and DISMISS call the supplied callbacks, whose defaults do nothing; a CUSTOM
            // button with a null customAction is ignored.
            TextButtonsImpl(buttons = dialogModel.buttonList) {
                when (it.actionType) {
                    ActionType.REFRESH -> refresh()

                    ActionType.DISMISS -> dismiss()

                    ActionType.CUSTOM -> it.customAction?.invoke()
                }
            }
        }
    }
}

/**
 * Lays out an empty or error page from an EmptyScreenModel: an optional icon and texts in a
 * centred block, then filled buttons whose clicks dispatch by ActionType as in the dialog. Refresh
 * and dismiss default to no-ops.
 */
@Composable
fun EmptyScreenImpl(
    model: EmptyScreenModel,
    refresh: () -> Unit = {},
    dismiss: () -> Unit = {},
) {
    // With 300 dp of free height, the 0.66, 0.66 and 0.33 spacers (sum 1.65) take 120 dp above the
    // content, 120 dp between content and buttons, and 60 dp below.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = model.horizontalPadding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Weighted spacers share the free height between content and buttons
        Spacer(modifier = Modifier.weight(0.66f))
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon and its fixed 20 dp gap appear together, and only when iconRes is not -1.
            if (model.iconRes != -1) {
                EmptyImageImpl(
                    iconRes = model.iconRes,
                    iconMinWidth = model.iconMinWidth,
                    iconMaxWidth = model.iconMaxWidth,
                    imagePadding = model.imagePadding,
                    imageFillMaxWidth = model.imageFillMaxWidth,
                    imageMaxHeight = model.imageMaxHeight
                )
                Spacer(modifier = Modifier.height(20.dp))
            }
            // This padding adds to the page's horizontalPadding, so the texts are inset from the
            // page edge by both values.
            Column(
                modifier = Modifier
                    .padding(horizontal = model.extraTextHorizontalPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                val titleText = model.title.asString()
                if (titleText.isNotEmpty()) {
                    EmptyTitleImpl(
                        text = titleText,
                        color = model.titleColor,
                        horizontalPadding = model.descriptionHorizontalPadding,
                        fontSize = model.titleFontSize
                    )
                }
                // The 10 dp gap is drawn even without a title, so a page with only a description
                // starts 10 dp lower.
                Spacer(modifier = Modifier.height(10.dp))
                val descriptionText = model.description.asString()
                if (descriptionText.isNotEmpty()) {
                    EmptyDescriptionImpl(
                        text = descriptionText,
                        color = model.descriptionColor,
                        horizontalPadding = model.descriptionHorizontalPadding,
                        fontSize = model.descriptionFontSize
                    )
                }
            }
        }
        Spacer(modifier = Modifier.weight(0.66f))
        // buttonsHorizontalPadding also adds to the page padding; an empty buttonList leaves only
        // the surrounding spacers.
        ButtonsImpl(
            horizontalPadding = model.buttonsHorizontalPadding,
            buttons = model.buttonList
        ) {
            when (it.actionType) {
                ActionType.REFRESH -> refresh()
                ActionType.DISMISS -> dismiss()
                ActionType.CUSTOM -> {
                    it.customAction?.invoke()
                }
            }
        }
        Spacer(modifier = Modifier.weight(0.33f))
    }
}

/**
 * Stacks full-width filled buttons 10 dp apart in list order, and each button reports its own
 * model to onClick.
 */
@Composable
private fun ButtonsImpl(
    horizontalPadding: Dp,
    buttons: List<ButtonModel>,
    onClick: (ButtonModel) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = horizontalPadding),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        buttons.forEach {
            ButtonImpl(bModel = it, onClick = onClick)
        }
    }
}

/**
 * Same stacking without horizontal padding, using text buttons for the dialog card.
 */
@Composable
private fun TextButtonsImpl(
    buttons: List<ButtonModel>,
    onClick: (ButtonModel) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        buttons.forEach {
            TextButtonImpl(bModel = it, onClick = onClick)
        }
    }
}

/**
 * Filled button in the theme's primary colour with white content; when disabled, the content stays
 * white on primary at half alpha. customTextColor, when set, overrides that content colour in both
 * states, and textSize comes from the model.
 */
@Composable
private fun ButtonImpl(
    bModel: ButtonModel,
    onClick: (ButtonModel) -> Unit,
) {
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = MaterialTheme.colors.primary,
        contentColor = Color.White,
        disabledBackgroundColor = MaterialTheme.colors.primary.copy(alpha = 0.5f),
        disabledContentColor = Color.White
    )
    Button(
        onClick = { onClick(bModel) },
        modifier = Modifier
            .fillMaxWidth(),
        enabled = bModel.enabled,
        elevation = ButtonDefaults.elevation(),
        shape = RoundedCornerShape(5.dp),
        colors = colors,
    ) {
        Box(
            contentAlignment = Alignment.Center
        ) {
            // While loading, the label is an empty string, so no text shows; the button stays in
            // place and keeps the model's enabled state.
            Text(
                text = if (bModel.loading) "" else bModel.text.asString(),
                color = bModel.customTextColor ?: LocalContentColor.current,
                fontSize = bModel.textSize,
                fontWeight = FontWeight.ExtraBold,
            )
            androidx.compose.animation.AnimatedVisibility(visible = bModel.loading) {

            }
        }
    }
}

/**
 * Dialog button with a transparent background and secondary-coloured text unless the model
 * supplies custom colours. It uses a fixed 16 sp label and 12 dp content padding and ignores the
 * model's textSize.
 */
@Composable
private fun TextButtonImpl(
    bModel: ButtonModel,
    onClick: (ButtonModel) -> Unit,
) {
    val colors = ButtonDefaults.textButtonColors(
        backgroundColor = bModel.customBackgroundColor ?: Color.Transparent,
        contentColor = bModel.customTextColor ?: MaterialTheme.colors.secondary,
    )
    TextButton(
        onClick = { onClick(bModel) },
        modifier = Modifier
            .fillMaxWidth(),
        enabled = bModel.enabled,
        shape = RoundedCornerShape(5.dp),
        colors = colors,
        contentPadding = PaddingValues(12.dp)
    ) {
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            // Blanked while loading, in the same way as the filled button's label.
            Text(
                text = if (bModel.loading) "" else bModel.text.asString(),
                color = bModel.customTextColor ?: LocalContentColor.current,
                fontSize = 16.sp,
                fontWeight = FontWeight.ExtraBold,
            )

            androidx.compose.animation.AnimatedVisibility(visible = bModel.loading) {

            }
        }
    }
}

/**
 * A null contentDescription marks the image as decorative for accessibility services.
 */
@Composable
private fun DialogImageImpl(iconRes: Int) {
    Image(
        painter = painterResource(id = iconRes),
        contentDescription = null
    )
}

/**
 * With no imageMaxHeight the image scales to fill its width. With a cap, Inside scales it down to
 * fit within the bounds and never enlarges it. heightIn with Dp.Unspecified adds no height limit,
 * and imageFillMaxWidth selects between the min/max width range and full width.
 */
@Composable
private fun EmptyImageImpl(
    iconRes: Int,
    iconMinWidth: Dp,
    iconMaxWidth: Dp,
    imagePadding: Dp,
    imageFillMaxWidth: Boolean,
    imageMaxHeight: Dp = Dp.Unspecified,
    scale: ContentScale = if (imageMaxHeight == Dp.Unspecified) ContentScale.FillWidth else ContentScale.Inside,
) {
    Image(
        painter = painterResource(id = iconRes),
        contentDescription = null,
        modifier = Modifier
            .conditional(
                imageFillMaxWidth,
                { widthIn(min = iconMinWidth, max = iconMaxWidth) },
                {
                    fillMaxWidth()
                }
            )
            .padding(horizontal = imagePadding)
            .heightIn(max = imageMaxHeight),
        contentScale = scale
    )
}

/**
 * Centred bold text at half the ambient content alpha, so it reads as secondary to the title.
 */
@Composable
private fun DialogDescriptionImpl(text: String) {
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth(),
        color = LocalContentColor.current.copy(alpha = 0.5f),
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center
    )
}

/**
 * A null color falls back to the same half-alpha content colour that the dialog description uses;
 * the size defaults to 16 sp.
 */
@Composable
private fun EmptyDescriptionImpl(
    text: String,
    color: Color?,
    horizontalPadding: Dp,
    fontSize: TextUnit = 16.sp,
) {
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = horizontalPadding),
        color = color ?: LocalContentColor.current.copy(alpha = 0.5f),
        fontSize = fontSize,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center
    )
}

/**
 * A null color gives the full-alpha content colour. The 22 sp default matches the dialog title and
 * can be overridden per model.
 */
@Composable
private fun EmptyTitleImpl(
    text: String,
    color: Color?,
    horizontalPadding: Dp,
    fontSize: TextUnit = 22.sp,
) {
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = horizontalPadding),
        color = color ?: LocalContentColor.current.copy(alpha = 1f),
        fontSize = fontSize,
        fontWeight = FontWeight.Black,
        textAlign = TextAlign.Center
    )
}

/**
 * Fixed 22 sp title in black weight, using the full-alpha content colour.
 */
@Composable
private fun DialogTitleImpl(text: String) {
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth(),
        color = LocalContentColor.current.copy(alpha = 1f),
        fontSize = 22.sp,
        fontWeight = FontWeight.Black,
        textAlign = TextAlign.Center
    )
}

/**
 * Preview with no icon, a long multi-sentence description and a 36 sp title, to check wrapping.
 * The trailing lambda binds to dismiss, the last parameter.
 */
@Preview("EmptyScreenImplPreview")
@Composable
fun EmptyScreenImplPreview() {
    Surface {
        EmptyScreenImpl(
            model = EmptyScreenModel(
                iconRes = -1,
                title = UiText.general("blablabla"),
                description = UiText.general(
                    "Chiara tattica, difesa quasi impenetrabile, contropiede travolgente," +
                        " ma a volte anche le squadre meglio allenate fanno una partita storta e non c’è niente da fare. " +
                        "Così, tra calci d’angolo (11), recuperi (8), " +
                        "possessi ribaltati e cartellini (4) per falli proprio non è andata." +
                        "Qualche palo per rimettere la partita in piedi, " +
                        "ma certamente non è stata una partita che comparirà sugli highlights dei prossimi telegiornali sportivi."
                ),
                buttonList = listOf(ButtonModel(text = UiText.general("Carica nuovamente"))),
                titleFontSize = 36.sp
            ),
        ) {

        }
    }
}

/**
 * Short-text counterpart that uses the default title size; its trailing lambda also fills dismiss.
 */
@Preview("EmptyScreen2ImplPreview")
@Composable
fun EmptyScreen2ImplPreview() {
    Surface {
        EmptyScreenImpl(
            model = EmptyScreenModel(
                iconRes = -1,
                title = UiText.general("blablabla"),
                description = UiText.general("Carica nuovamente"),
                buttonList = listOf(ButtonModel(text = UiText.general("Carica nuovamente")))
            )
        ) {

        }
    }
}

/**
 * The Box supplies the BoxScope that DialogImpl needs; here the trailing lambda fills refresh,
 * DialogImpl's last parameter.
 */
@Preview("EmptyScreenImplPreview")
@Composable
fun ErrorDialogImplPreview() {
    Surface {
        Box {
            DialogImpl(
                dialogModel = DialogModel(
                    iconRes = -1,
                    title = UiText.general("Errore"),
                    description = UiText.general("Qualcosa è andato storto!"),
                    buttonList = listOf(ButtonModel(text = UiText.general("Carica nuovamente")))
                )
            ) {

            }
        }
    }
}
