/*
 * Compose pieces for a side drawer menu: a header row with a round image and title/subtitle, a
 * lazy list of options with an optional selection highlight, a footer with a clickable title, and
 * a scaffold that hosts them in a Material drawer. By default SideMenuScaffold stacks the header,
 * list and footer slots in one Column inside the drawer. It reads drawerState.offset while
 * measuring, offsetting and drawing the main content, so the content resizes, shifts, is clipped
 * and fades as the drawer moves. The measured scaffold width is shared state. It scales the offset
 * in all three passes and also restarts the drawer settle when it changes.
 */
package com.alletia.scomposecomponents.components

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.material.Divider
import androidx.compose.material.DrawerState
import androidx.compose.material.DrawerValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.rememberDrawerState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.alletia.scomposecomponents.R
import com.alletia.scomposecomponents.models.SideMenuOptionModel
import com.alletia.scomposecore.ui.component.images.BackgroundResourceImage
import com.alletia.scomposecore.ui.component.images.SUrlImage

import kotlinx.coroutines.launch

import kotlin.math.abs
import kotlin.math.max

@Composable
fun SideMenuHeader(
    modifier: Modifier = Modifier,
    showImage: Boolean = true,
    imageUrl: String? = null,
    imageSize: Dp = 66.dp,
    @DrawableRes imageRes: Int? = null,
    title: String? = null,
    subtitle: String? = null,
    titleColor: Color = MaterialTheme.colors.primary,
    subtitleColor: Color = MaterialTheme.colors.secondary,
    clickable: Boolean = false,
    onClick: () -> Unit = {}
    ) {
    // The caller's modifier is chained after fillMaxWidth and clickable, so any padding it adds
    // lies inside the click area.
    Row(
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = clickable) { onClick() }
            .then(modifier)
    ) {
        if (showImage) {
            // A null URL is passed as an empty string. imageRes doubles as placeholder and error
            // image. The preview image falls back to the bundled preview drawable only when
            // imageRes is null.
            SUrlImage(
                url = imageUrl ?: "",
                modifier = Modifier
                    .size(imageSize)
                    .clip(CircleShape),
                scale = ContentScale.Crop,
                placeholderRes = imageRes,
                errorRes = imageRes,
                previewRes = imageRes ?: R.drawable.ic_preview_drawable
            )
        }
        // Title and subtitle are each drawn only when non-null, so with both null the row holds
        // just the image.
        Column (
            verticalArrangement = Arrangement.Center
        ){
            title?.let {
                Text(
                    text = it,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    color = titleColor
                )
            }
            subtitle?.let {
                Text(
                    text = it,
                    color = subtitleColor
                )
            }
        }
    }
}

/**
 * Declared on ColumnScope so the list can take weight(1f). It must be called inside a Column such
 * as the drawer's default one.
 */
@Composable
fun ColumnScope.SideMenuOptionList(
    sideMenuListOptionModel: List<SideMenuOptionModel>,
    onSideMenuOptionClick: (Int, SideMenuOptionModel) -> Unit,
    modifier: Modifier = Modifier,
    selectedIndex: Int? = null,
    selectable: Boolean = false,
    optionColor: Color = MaterialTheme.colors.primary,
    selectedColor: Color = MaterialTheme.colors.primary.copy(alpha = 0.5f),
    selectedWeight: FontWeight = FontWeight.Bold,
    optionWeight: FontWeight = FontWeight.Normal,
    contentPadding: PaddingValues = PaddingValues()
) {
    // weight(1f) gives the list whatever height the Column's unweighted children leave, so a
    // footer placed after it stays visible below the list.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .weight(1f)
            .then(modifier)
    ) {
        // Each row gets its position in the list, and onSideMenuOptionClick receives that index
        // with the model, so the caller can feed it back as selectedIndex.
        itemsIndexed(
            items = sideMenuListOptionModel
        ) { index, it ->
            val backgroundColor = when (selectable && selectedIndex == index) {
                true -> selectedColor
                else -> Color.Transparent
            }
            val fontWeight = when (selectable && selectedIndex == index) {
                true -> selectedWeight
                else -> optionWeight
            }
            // contentPadding comes before clickable and background in the chain, so the padded
            // margin is neither tinted nor clickable.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .padding(contentPadding)
                    .fillMaxWidth()
                    .clickable { onSideMenuOptionClick(index, it) }
                    .background(backgroundColor)
            ) {
                // Only iconOffRes is drawn, whatever the selection. A row without it shows just
                // its text.
                if (it.iconOffRes != null) {
                    SIcon(
                        iconRes = it.iconOffRes,
                    )
                }
                // A null option text renders as an empty string, so the row still takes space and
                // can still be clicked.
                Text(
                    text = it.text ?: "",
                    color = optionColor,
                    fontSize = 18.sp,
                    modifier = Modifier.padding(10.dp),
                    fontWeight = fontWeight
                )
            }
        }
    }
}

/**
 * Unlike the option rows, clickable here is applied before padding, so the padded area of the
 * title row also responds to clicks.
 */
@Composable
fun SideMenuFooter(
    modifier: Modifier = Modifier,
    title: String? = null,
    subtitle: String? = null,
    icon: Int? = null,
    clickable: Boolean = true,
    titleSize: TextUnit = 16.sp,
    subtitleSize: TextUnit = 12.sp,
    titleColor: Color = Color.Red,
    subtitleColor: Color = MaterialTheme.colors.primary,
    onClick: () -> Unit = {},
    horizontalArrangement: Arrangement.Horizontal = Arrangement.spacedBy(
        10.dp
    ),
    contentPadding: PaddingValues = PaddingValues()
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier)
    ) {
        // The whole clickable row, icon included, exists only when title is non-null. A subtitle
        // alone is shown without any clickable area.
        title?.let {
            Row(
                horizontalArrangement = horizontalArrangement,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .then(Modifier.fillMaxWidth(1f))
                    .clickable(enabled = clickable) { onClick() }
                    .padding(contentPadding)
            ) {
                // Color.Unspecified as tint keeps the drawable's own colors instead of tinting it
                // with the content color.
                icon?.let { iconRes ->
                    Icon(
                        painter = painterResource(iconRes),
                        contentDescription = null,
                        tint = Color.Unspecified
                    )
                }
                Text(
                    text = it,
                    fontSize = titleSize,
                    fontWeight = FontWeight.Bold,
                    color = titleColor
                )
            }
        }
        // The subtitle is end-aligned below the title row, independent of whether a title was
        // shown.
        subtitle?.let {
            Text(
                text = it,
                color = subtitleColor,
                fontSize = subtitleSize,
                fontWeight = FontWeight.Normal,
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(10.dp)
            )
        }
    }
}

/**
 * In inspection mode the default drawer state starts Open, so previews show the menu without any
 * gesture.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SideMenuScaffold(
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colors.background,
    drawerModifier: Modifier = Modifier,
    scrimAlphaMax: Float = 0.75f,
    drawerWidthFraction: Float = 0.55f,
    drawerMaxOffset: Dp = 30.dp,
    drawerState: DrawerState = rememberDrawerState(
        if (LocalInspectionMode.current) DrawerValue.Open else DrawerValue.Closed
    ),
    animationSpec: AnimationSpec<Float> = TweenSpec(durationMillis = 350),
    scrimOpacity: Float = 0.75f,
    scrimColor: Color = Color.Transparent,
    @DrawableRes fullBackgroundImageRes: Int? = null,
    @DrawableRes extraImageRes: Int? = null,
    drawerHeaderContent: (@Composable ColumnScope.() -> Unit)? = null,
    drawerOptionListContent: (@Composable ColumnScope.() -> Unit)? = null,
    drawerFooterContent: (@Composable ColumnScope.() -> Unit)? = null,
    backgroundContent: @Composable BoxScope.() -> Unit = {
        BackgroundResourceImage(
            resId = fullBackgroundImageRes,
        ) {
            // Kotlin lets this default lambda read the earlier parameters, so the three slots
            // render in order, and a null slot is simply skipped. Passing a custom
            // backgroundContent drops all three slots and the background image.
            Column {
                drawerHeaderContent?.invoke(this)
                drawerOptionListContent?.invoke(this)
                drawerFooterContent?.invoke(this)
            }
        }
    },
    drawerGesturesEnabled: Boolean = true,
    contentElevation: Dp = 10.dp,
    content: @Composable (PaddingValues, DrawerState) -> Unit,
) {
    // Density converts drawerMaxOffset from dp to pixels inside the layout block, which runs
    // outside a composable context.
    val density = LocalDensity.current
    // Starts at 1, not 0, so the offset divisions below cannot divide by zero before the first
    // measurement.
    var width by remember { mutableIntStateOf(1) }
    val scaffoldState: ScaffoldState = rememberScaffoldState(drawerState = drawerState)
    val coroutineScope = rememberCoroutineScope()
    // Re-settle the drawer whenever the measured width changes
    LaunchedEffect(width) {
        // Launching in the remembered scope, not the effect's own scope, means a later width
        // change that restarts the effect does not cancel a settle already running.
        coroutineScope.launch {
            // Calling open or close to match the current isOpen state moves the drawer back to the
            // matching resting position for the new width.
            if (drawerState.isOpen) drawerState.open() else drawerState.close()
        }
    }
    val scrimAlpha by remember {
        // Reading width and the offset inside derivedStateOf subscribes to both, so this updates
        // even though remember has no keys. With width 1000 and offset -400 it yields 1 - 400/1000
        // = 0.6.
        derivedStateOf { 1f - abs(scaffoldState.drawerState.offset) / width }
    }
    // max(1, …) keeps width non-zero even when the scaffold is measured at zero size.
    Scaffold(
        scaffoldState = scaffoldState,
        modifier = Modifier
            .fillMaxSize()
            .onSizeChanged { width = max(1, it.width) }
            .then(modifier),
        backgroundColor = backgroundColor,
        drawerContent = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(scrimColor.copy(alpha = scrimOpacity))
                    .then(drawerModifier)
            ) {
                // The drawer's elevation, background and scrim are all turned off. Only this Box
                // tints, and scrimColor defaults to transparent, so scrimOpacity has no visible
                // effect until a color is given.
                backgroundContent()
            }
        },
        drawerElevation = 0.dp,
        drawerBackgroundColor = Color.Transparent,
        drawerScrimColor = Color.Transparent,
        drawerGesturesEnabled = drawerGesturesEnabled,
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .layout { measurable, constraints ->
                    val dragProgress = drawerState.offset / width
                    // The content's measured width shifts by drawerMaxOffset scaled by
                    // offset/width. With width 1000 and offset -500 the factor is -0.5, so the
                    // content is measured 15dp wider than maxWidth.
                    val contentWidth = constraints.maxWidth -
                        with(density) { (drawerMaxOffset * dragProgress).toPx() }
                    val contentHeight = constraints.maxHeight
                    // Zero minimums let the content be measured smaller than the incoming
                    // constraints.
                    val placeable = measurable.measure(
                        constraints.copy(
                            minWidth = 0,
                            minHeight = 0,
                            maxWidth = contentWidth.toInt(),
                            maxHeight = contentHeight,
                        )
                    )
                    // The reported size is always the full incoming constraints, whatever width
                    // the content was measured at, and the content sits at the origin.
                    layout(constraints.maxWidth, constraints.maxHeight) {
                        placeable.place(IntOffset.Zero)
                    }
                }
                .offset {
                    // The horizontal shift is the raw drawer offset times drawerWidthFraction. An
                    // offset of -400 with the default 0.55 moves the content by -220 px.
                    val x = (drawerState.offset * drawerWidthFraction).toInt()
                    IntOffset(x = x, y = 0)
                }
                .graphicsLayer {
                    val drawerProgress =
                        1 - (drawerState.offset / width) + 0.25f
                    shape = GenericShape { size, _ ->
                        val path = Path().apply {
                            // The outline runs from the top-left corner down the left edge, along
                            // the bottom to width × progress, up to the top-right corner, out to
                            // width × progress at the top, and closes back to the origin.
                            moveTo(0f, 0f)
                            lineTo(0f, size.height)
                            lineTo(size.width * drawerProgress, size.height)
                            lineTo(size.width, 0f)
                            lineTo(size.width * drawerProgress, 0f)
                            close()
                        }
                        addPath(path)
                    }
                    // The content is clipped to the shape above and casts a shadow of
                    // contentElevation.
                    clip = true
                    shadowElevation = contentElevation.toPx()
                    // The floor is 1 - scrimAlphaMax, 0.25 by default, so the content never fades
                    // below that alpha. Computed values of 0.6 stay 0.6, and 0.1 becomes 0.25.
                    alpha = scrimAlpha.coerceAtLeast(1f - scrimAlphaMax)
                }
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
            ) {
                // The same full background image used in the drawer is drawn behind the main
                // content.
                BackgroundResourceImage(
                    resId = fullBackgroundImageRes,
                ) {
                    // paddingValues is applied above and also passed on, and drawerState lets the
                    // content open or close the drawer itself.
                    content(paddingValues, drawerState)
                }
            }
        }
    }
}

@Preview
@Composable
fun SideMenuScaffoldPreview() {
    Surface(color = Color.Yellow) {
        // The header, divider, options and footer all go into drawerOptionListContent. The default
        // backgroundContent stacks them in that one slot, and the click handler does nothing.
        SideMenuScaffold(
            drawerOptionListContent = {
                SideMenuHeader(
                    imageRes = R.drawable.ic_preview_drawable,
                    title = "Nombre",
                    subtitle = "Apellido"
                )
                Divider()
                SideMenuOptionList(
                    sideMenuListOptionModel = listOf(
                        SideMenuOptionModel(
                            text = "Home",
                            iconOffRes = R.drawable.ic_preview_drawable,
                            iconOnRes = R.drawable.ic_preview_drawable
                        ),
                        SideMenuOptionModel(
                            text = "Home",
                            iconOffRes = R.drawable.ic_preview_drawable,
                            iconOnRes = R.drawable.ic_preview_drawable
                        ),
                        SideMenuOptionModel(
                            text = "Home",
                            iconOffRes = R.drawable.ic_preview_drawable,
                            iconOnRes = R.drawable.ic_preview_drawable
                        )
                    ),
                    onSideMenuOptionClick = { _, _ ->

                    }

                )
                SideMenuFooter(
                    modifier = Modifier.padding(bottom = 10.dp),
                    title = "Cerrar Sesión",
                    subtitle = "v1.0"
                )
            }
        ) { _, _ -> }
    }
}
