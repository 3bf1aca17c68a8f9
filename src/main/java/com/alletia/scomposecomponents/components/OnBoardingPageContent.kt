/*
 * Supplies the per-page content for a Compose pager. The object stores one item list and a full
 * set of styling values, so the pager can call it as a composable function with a page index. On
 * each call it looks up the item at that index and passes the item, the index and every stored
 * styling value on to OnBoardingPage. Only the page and the item change between calls; the styling
 * is fixed when the object is built. The pager's page count must not be larger than the list's
 * size.
 */
package com.alletia.scomposecomponents.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import kotlinx.collections.immutable.ImmutableList

/**
 * Content of each onboarding pager page: renders the item of [list] at the current page
 * with the given title and description styling.
 */
internal class OnBoardingPageContent(
    private val list: ImmutableList<OnBoardingItemModel>,
    private val backgroundColor: Color,
    private val textsPaddingValues: PaddingValues,
    private val textsVerticalArrangement: Arrangement.Vertical,
    private val titleColor: Color,
    private val descriptionColor: Color,
    private val titleFontSize: TextUnit,
    private val descriptionFontSize: TextUnit,
    private val titleFontStyle: FontStyle?,
    private val descriptionFontStyle: FontStyle?,
    private val titleFontWeight: FontWeight,
    private val descriptionFontWeight: FontWeight,
    private val titleFontFamily: FontFamily?,
    private val descriptionFontFamily: FontFamily?,
    private val titleLetterSpacing: TextUnit,
    private val descriptionLetterSpacing: TextUnit,
    private val titleTextDecoration: TextDecoration,
    private val descriptionTextDecoration: TextDecoration,
    private val titleTextAlign: TextAlign,
    private val descriptionTextAlign: TextAlign,
    private val titleLineHeight: TextUnit,
    private val descriptionLineHeight: TextUnit,
    private val titleOverflow: TextOverflow,
    private val descriptionOverflow: TextOverflow,
    private val titleSoftWrap: Boolean,
    private val descriptionSoftWrap: Boolean,
    private val titleMaxLines: Int,
    private val descriptionMaxLines: Int,
) : @Composable PagerScope.(page: Int) -> Unit {
    /**
     * The receiver of the function type arrives here as pagerScope, but it is not used; only the
     * page index drives what is rendered.
     */
    @Composable
    override fun invoke(pagerScope: PagerScope, page: Int) {
        // The item is found with list[page], so the index is zero-based. For example, page 2
        // renders the third item, and any index outside list's indices throws
        // IndexOutOfBoundsException. The raw page is also passed on beside the item, so
        // OnBoardingPage gets both. Each title and description setting is forwarded under its same
        // name, so a new styling option has to be added to the constructor and to this call.
        OnBoardingPage(
            page = page,
            item = list[page],
            backgroundColor = backgroundColor,
            textsPaddingValues = textsPaddingValues,
            textsVerticalArrangement = textsVerticalArrangement,
            titleColor = titleColor,
            descriptionColor = descriptionColor,
            titleFontSize = titleFontSize,
            descriptionFontSize = descriptionFontSize,
            titleFontStyle = titleFontStyle,
            descriptionFontStyle = descriptionFontStyle,
            titleFontWeight = titleFontWeight,
            descriptionFontWeight = descriptionFontWeight,
            titleFontFamily = titleFontFamily,
            descriptionFontFamily = descriptionFontFamily,
            titleLetterSpacing = titleLetterSpacing,
            descriptionLetterSpacing = descriptionLetterSpacing,
            titleTextDecoration = titleTextDecoration,
            descriptionTextDecoration = descriptionTextDecoration,
            titleTextAlign = titleTextAlign,
            descriptionTextAlign = descriptionTextAlign,
            titleLineHeight = titleLineHeight,
            descriptionLineHeight = descriptionLineHeight,
            titleOverflow = titleOverflow,
            descriptionOverflow = descriptionOverflow,
            titleSoftWrap = titleSoftWrap,
            descriptionSoftWrap = descriptionSoftWrap,
            titleMaxLines = titleMaxLines,
            descriptionMaxLines = descriptionMaxLines,
        )
    }
}
