/*
 * Renders a paged onboarding flow: a horizontal pager whose pages come from a list of item models,
 * a bottom row with back and forward buttons around a pager indicator, and a skip button laid over
 * the top-right corner. OnBoarding holds the pager state and a coroutine scope. Back and forward
 * clicks either call the caller's callbacks or animate the pager, and they fall back to onSkip at
 * either end of the list. Each page is drawn by OnBoardingPage, which takes the title and
 * description styling already resolved from the shared defaults. The preview renders the component
 * with three sample items.
 */
package com.alletia.scomposecomponents.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.alletia.scomposecomponents.R
import com.alletia.scomposecore.ui.component.gradientBackground

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.launch

/**
 * Many defaults read earlier parameters. titleStyle and descriptionStyle start from fontStyle, and
 * the same holds for family, spacing, decoration, align, line height, overflow, softWrap and
 * maxLines, so one shared value sets both texts unless one is overridden. backMode and forwardMode
 * default to buttonMode. Shape and padding then follow each mode: IconMode gives CircleShape and
 * 20.dp, and any other mode gives the theme's small shape and 10.dp.
 */
@Composable
fun OnBoarding(
    list: ImmutableList<OnBoardingItemModel>,
    modifier: Modifier = Modifier,
    onSkip: () -> Unit,
    onBack: (() -> Unit)? = null,
    onForward: (() -> Unit)? = null,
    backgroundColor: Color = MaterialTheme.colors.background,
    contentPadding: PaddingValues = PaddingValues(all = 0.dp),
    buttonPadding: PaddingValues = PaddingValues(all = 30.dp),
    buttonMode: NavButtonMode = NavButtonMode.IconMode,
    backMode: NavButtonMode = buttonMode,
    forwardMode: NavButtonMode = buttonMode,
    backModifier: Modifier = Modifier,
    forwardModifier: Modifier = Modifier,
    backText: String = stringResource(id = R.string.preview_default_back),
    forwardText: String = stringResource(id = R.string.preview_default_forward),
    skipText: String = stringResource(id = R.string.preview_default_skip),
    backIcon: Int = R.drawable.arrow_back,
    forwardIcon: Int = R.drawable.arrow_forward,
    backTint: Color = MaterialTheme.colors.secondary,
    forwardTint: Color = MaterialTheme.colors.primary,
    skipTint: Color = MaterialTheme.colors.primary,
    backWeight: FontWeight = FontWeight.Bold,
    forwardWeight: FontWeight = FontWeight.Bold,
    skipWeight: FontWeight = FontWeight.Bold,
    backShape: Shape =
        if (backMode is NavButtonMode.IconMode) CircleShape else MaterialTheme.shapes.small,
    forwardShape: Shape =
        if (forwardMode is NavButtonMode.IconMode) CircleShape else MaterialTheme.shapes.small,
    backPadding: PaddingValues =
        if (backMode is NavButtonMode.IconMode) PaddingValues(20.dp)
        else PaddingValues(10.dp),
    forwardPadding: PaddingValues =
        if (forwardMode is NavButtonMode.IconMode) PaddingValues(20.dp)
        else PaddingValues(10.dp),
    pagePadding: PaddingValues = PaddingValues(30.dp),
    verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(16.dp),
    titleColor: Color = Color.Unspecified,
    descriptionColor: Color = Color.Unspecified,
    titleSize: TextUnit = 18.sp,
    descriptionSize: TextUnit = 16.sp,
    fontStyle: FontStyle? = null,
    titleStyle: FontStyle? = fontStyle,
    descriptionStyle: FontStyle? = fontStyle,
    titleWeight: FontWeight = FontWeight.Bold,
    descriptionWeight: FontWeight = FontWeight.Normal,
    fontFamily: FontFamily? = null,
    titleFamily: FontFamily? = fontFamily,
    descriptionFamily: FontFamily? = fontFamily,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    titleLetterSpacing: TextUnit = letterSpacing,
    descriptionLetterSpacing: TextUnit = letterSpacing,
    textDecoration: TextDecoration? = null,
    titleDecoration: TextDecoration? = textDecoration,
    descriptionDecoration: TextDecoration? = textDecoration,
    textAlign: TextAlign = TextAlign.Center,
    titleAlign: TextAlign = textAlign,
    descriptionAlign: TextAlign = textAlign,
    lineHeight: TextUnit = TextUnit.Unspecified,
    titleLineHeight: TextUnit = lineHeight,
    descriptionLineHeight: TextUnit = lineHeight,
    overflow: TextOverflow = TextOverflow.Clip,
    titleOverflow: TextOverflow = overflow,
    descriptionOverflow: TextOverflow = overflow,
    softWrap: Boolean = true,
    titleSoftWrap: Boolean = softWrap,
    descriptionSoftWrap: Boolean = softWrap,
    maxLines: Int = Int.MAX_VALUE,
    titleMaxLines: Int = maxLines,
    descriptionMaxLines: Int = maxLines
) {
    // The page count lambda reads list.size, so an empty list yields zero pages. Every page index
    // the pager hands to pageContent lies in 0 until list.size, which keeps list[page] in range.
    val pagerState = rememberPagerState { list.size }
    // Click handlers are not suspend functions, so the suspending animateScrollToPage calls are
    // launched in this scope. The scope is tied to this composition.
    val coroutineScope = rememberCoroutineScope()

    // The caller's modifier is chained after background and contentPadding. It therefore acts
    // inside the padded area, while the background colour still covers the whole box.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor)
            .padding(contentPadding)
            .then(modifier)
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // weight(1f) gives the pager all the height the button row leaves free, which keeps
            // the buttons pinned to the bottom. Every style argument is forwarded unchanged to the
            // page.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                pageContent = { page ->
                    OnBoardingPage(
                        page = page,
                        model = list[page],
                        backgroundColor = backgroundColor,
                        contentPadding = pagePadding,
                        verticalArrangement = verticalArrangement,
                        titleColor = titleColor,
                        descriptionColor = descriptionColor,
                        titleSize = titleSize,
                        descriptionSize = descriptionSize,
                        titleStyle = titleStyle,
                        descriptionStyle = descriptionStyle,
                        titleWeight = titleWeight,
                        descriptionWeight = descriptionWeight,
                        titleFamily = titleFamily,
                        descriptionFamily = descriptionFamily,
                        titleLetterSpacing = titleLetterSpacing,
                        descriptionLetterSpacing = descriptionLetterSpacing,
                        titleDecoration = titleDecoration,
                        descriptionDecoration = descriptionDecoration,
                        titleAlign = titleAlign,
                        descriptionAlign = descriptionAlign,
                        titleLineHeight = titleLineHeight,
                        descriptionLineHeight = descriptionLineHeight,
                        titleOverflow = titleOverflow,
                        descriptionOverflow = descriptionOverflow,
                        titleSoftWrap = titleSoftWrap,
                        descriptionSoftWrap = descriptionSoftWrap,
                        titleMaxLines = titleMaxLines,
                        descriptionMaxLines = descriptionMaxLines
                    )
                }
            )

            // SpaceBetween puts the back button at the start, the indicator in the middle and the
            // forward button at the end.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(buttonPadding),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // clip comes before background so the tint fills only the shape. clickable comes
                // before backPadding so the whole padded area responds to touch, not just the icon
                // or text.
                Box(
                    modifier = Modifier
                        .clip(backShape)
                        .background(backTint)
                        .clickable {
                            // A non-null onBack replaces pager navigation entirely, and the pager
                            // does not move on this click.
                            if (onBack != null) {
                                onBack()
                            } else {
                                coroutineScope.launch {
                                    // currentPage is read when the coroutine runs. On page 2 the
                                    // pager scrolls to page 1. On page 0 the click calls onSkip,
                                    // so back on the first page leaves the flow.
                                    if (pagerState.currentPage > 0) {
                                        pagerState.animateScrollToPage(pagerState.currentPage - 1)
                                    } else {
                                        onSkip()
                                    }
                                }
                            }
                        }
                        .padding(backPadding)
                        .then(backModifier)
                ) {
                    // With Color.Unspecified as the tint, the drawable keeps its own colours, and
                    // backTint only paints the background. Any mode that is not IconMode shows
                    // backText instead.
                    if (backMode is NavButtonMode.IconMode) {
                        Icon(
                            painter = painterResource(id = backIcon),
                            contentDescription = null,
                            tint = Color.Unspecified
                        )
                    } else {
                        Text(text = backText, fontWeight = backWeight)
                    }
                }

                // The indicator gets the same pagerState as the pager, so it follows both swipes
                // and button scrolls. The secondary and primary theme colours are passed by
                // position, not taken from backTint or forwardTint.
                SPagerIndicator(
                    pagerState,
                    Modifier,
                    MaterialTheme.colors.secondary,
                    MaterialTheme.colors.primary
                )

                Box(
                    modifier = Modifier
                        .clip(forwardShape)
                        .background(forwardTint)
                        .clickable {
                            // Like onBack, a non-null onForward takes over the click completely.
                            if (onForward != null) {
                                onForward()
                            } else {
                                coroutineScope.launch {
                                    // With three pages, pageCount - 1 is 2. Pages 0 and 1 advance,
                                    // and page 2 calls onSkip, so forward on the last page ends
                                    // the flow. With an empty list the check is 0 < -1, which is
                                    // false, so the first click calls onSkip.
                                    if (pagerState.currentPage < pagerState.pageCount - 1) {
                                        pagerState.animateScrollToPage(pagerState.currentPage + 1)
                                    } else {
                                        onSkip()
                                    }
                                }
                            }
                        }
                        .padding(forwardPadding)
                        .then(forwardModifier)
                ) {
                    // This mirrors the back button: the icon keeps its drawable colours, and text
                    // mode uses forwardText with forwardWeight.
                    if (forwardMode is NavButtonMode.IconMode) {
                        Icon(
                            painter = painterResource(id = forwardIcon),
                            contentDescription = null,
                            tint = Color.Unspecified
                        )
                    } else {
                        Text(text = forwardText, fontWeight = forwardWeight)
                    }
                }
            }
        }

        // This button is declared after the Column in the same Box, so it draws above the pager
        // and button row. align(TopEnd) pins it to the top-right corner. It calls onSkip directly,
        // whether or not onBack or onForward is set.
        TextButton(
            onClick = onSkip,
            modifier = Modifier.align(Alignment.TopEnd),
            colors = ButtonDefaults.textButtonColors(contentColor = skipTint)
        ) {
            Text(text = skipText, fontWeight = skipWeight)
        }
    }
}

/**
 * Lays out one page as a scrollable column: an optional full-width image, then a padded block with
 * the title and description. A strip the height of the bottom content padding sits over it and
 * fades the background colour to transparent. Every text attribute arrives already resolved by
 * OnBoarding, so this function applies no fallbacks of its own.
 */
@Composable
private fun OnBoardingPage(
    page: Int,
    model: OnBoardingItemModel,
    backgroundColor: Color,
    contentPadding: PaddingValues,
    verticalArrangement: Arrangement.Vertical,
    titleColor: Color,
    descriptionColor: Color,
    titleSize: TextUnit,
    descriptionSize: TextUnit,
    titleStyle: FontStyle?,
    descriptionStyle: FontStyle?,
    titleWeight: FontWeight = FontWeight.Bold,
    descriptionWeight: FontWeight = FontWeight.Normal,
    titleFamily: FontFamily?,
    descriptionFamily: FontFamily?,
    titleLetterSpacing: TextUnit,
    descriptionLetterSpacing: TextUnit,
    titleDecoration: TextDecoration?,
    descriptionDecoration: TextDecoration?,
    titleAlign: TextAlign,
    descriptionAlign: TextAlign,
    titleLineHeight: TextUnit,
    descriptionLineHeight: TextUnit,
    titleOverflow: TextOverflow,
    descriptionOverflow: TextOverflow,
    titleSoftWrap: Boolean,
    descriptionSoftWrap: Boolean,
    titleMaxLines: Int,
    descriptionMaxLines: Int,
) {
    // The outer Box lets the fade strip be aligned over the bottom of the scrolling column.
    Box(modifier = Modifier.fillMaxSize()) {
        // verticalScroll lets long text scroll inside a page instead of being cut off by the
        // pager's height. The scroll state is remembered for each page's composition.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null imageRes skips the image. FillWidth scales the picture to the page width
            // while keeping its aspect ratio.
            model.imageRes?.let {
                Image(
                    painter = painterResource(id = it),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth
                )
            }

            // contentPadding pads only the text block, so the image spans the full width. The
            // texts fill the width, so their titleAlign and descriptionAlign decide the visible
            // alignment, not Alignment.Start.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(contentPadding),
                verticalArrangement = verticalArrangement,
                horizontalAlignment = Alignment.Start
            ) {
                // A null or empty title emits no Text, so a spacedBy arrangement adds no gap for
                // it.
                if (!model.title.isNullOrEmpty()) {
                    Text(
                        text = model.title,
                        modifier = Modifier.fillMaxWidth(),
                        color = titleColor,
                        fontSize = titleSize,
                        fontStyle = titleStyle,
                        fontWeight = titleWeight,
                        fontFamily = titleFamily,
                        letterSpacing = titleLetterSpacing,
                        textDecoration = titleDecoration,
                        textAlign = titleAlign,
                        lineHeight = titleLineHeight,
                        overflow = titleOverflow,
                        softWrap = titleSoftWrap,
                        maxLines = titleMaxLines
                    )
                }

                // The same rule applies to the description. A model with neither text and no image
                // leaves the page empty apart from the fade strip.
                if (!model.description.isNullOrEmpty()) {
                    Text(
                        text = model.description,
                        modifier = Modifier.fillMaxWidth(),
                        color = descriptionColor,
                        fontSize = descriptionSize,
                        fontStyle = descriptionStyle,
                        fontWeight = descriptionWeight,
                        fontFamily = descriptionFamily,
                        letterSpacing = descriptionLetterSpacing,
                        textDecoration = descriptionDecoration,
                        textAlign = descriptionAlign,
                        lineHeight = descriptionLineHeight,
                        overflow = descriptionOverflow,
                        softWrap = descriptionSoftWrap,
                        maxLines = descriptionMaxLines
                    )
                }
            }
        }

        // Fades the bottom padding area from the background color to transparent
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(contentPadding.calculateBottomPadding())
                .gradientBackground(
                    colors = listOf(backgroundColor, Color.Transparent),
                    angle = 90f
                )
                .align(Alignment.BottomCenter)
        )
    }
}

/**
 * Wrapping the sample in Scaffold gives the preview a Material surface to draw on.
 */
@Preview
@Composable
fun OnBoardingPreview() {
    Scaffold { OnboardingSampleList() }
}

/**
 * Three sample pages for the preview.
 */
@Composable
private fun OnboardingSampleList() {
    // With an empty onSkip, the skip button and end-of-list clicks do nothing in the preview. The
    // labels, icons and colours come from the defaults.
    OnBoarding(
        list = persistentListOf(
            OnBoardingItemModel(title = "Lorem ipsum", description = "Dolor sit amet, consectetur adipiscing elit."),
            OnBoardingItemModel(title = "Quisque varius", description = "Lacus quis blandit vestibulum, urna nisi efficitur justo."),
            OnBoardingItemModel(title = "Morbi mollis", description = "Arcu ac tincidunt interdum.")
        ),
        onSkip = {}
    )
}
