/*
 * Renders a titled, horizontally paged list of player calls, one card per pair of a player and a
 * call, and passes accept or deny taps back to the caller. CBasketballCalls owns the pager state
 * and hides the whole block when the list is empty. Each page is handed to DrawCall together with
 * whether its call id equals selectedCallId and a callback that attaches the page's pair to the
 * Boolean answer. DrawCall turns the call's numeric state into an answered-or-pending flag, and
 * that flag drives every color, gap and button visibility through animated values. The answer
 * shown on a card only changes when the caller supplies pairs with an updated state.
 */
package com.alletia.clubin.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.alletia.clubin.R
import com.alletia.clubin.model.profile.Call
import com.alletia.clubin.model.profile.CallMyPlayer
import com.alletia.clubin.ui.theme.CBasketballTheme
import com.alletia.clubin.ui.theme.ConvocatoriaAceptada
import com.alletia.clubin.ui.theme.ConvocatoriaAceptar
import com.alletia.clubin.ui.theme.ConvocatoriaRechazada
import com.alletia.clubin.ui.theme.ConvocatoriaRechazadaTextColor
import com.alletia.clubin.ui.theme.ConvocatoriaRechazar
import com.alletia.clubin.ui.theme.grayText
import com.alletia.clubin.ui.theme.PendingBackground
import com.alletia.clubin.ui.theme.PendingTextColor
import com.alletia.clubin.ui.theme.PrimaryBasket
import com.alletia.clubin.ui.theme.SuccessColor
import com.alletia.scomposecomponents.components.FillSpacer
import com.alletia.scomposecomponents.components.FontSizeRange
import com.alletia.scomposecomponents.components.SAutoSizeText
import com.alletia.scomposecomponents.components.SPagerIndicator
import com.alletia.scomposecore.ui.component.images.SUrlImage

/**
 * Shows the calls title, a pager of DrawCall cards and, for more than one call, a page indicator.
 * Taps are forwarded as onAccept(pair, answer), where answer is true for accept and false for
 * deny. It keeps no record of answers itself, so the caller must update the pair's call state for
 * the card to switch to its answered look.
 */
@ExperimentalFoundationApi
@Composable
fun CBasketballCalls(
    pairs: List<Pair<CallMyPlayer, Call>>,
    selectedCallId: Int?,
    onAccept: (Pair<CallMyPlayer, Call>, Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // The page count lambda reads pairs.size, so pages map one to one onto list indices; page 0 is
    // pairs[0].
    val pagerState = rememberPagerState(pageCount = { pairs.size })
    // When the list is empty, the whole block, title included, fades out and collapses. The
    // preview at the end relies on this and renders nothing. The { 0 } lambdas make the expand
    // start from, and the shrink end at, zero height.
    AnimatedVisibility(
        modifier = modifier,
        visible = pairs.isNotEmpty(),
        enter = fadeIn() + expandVertically { 0 },
        exit = fadeOut() + shrinkVertically { 0 },
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            FillSpacer(16.dp)
            Text(
                modifier = Modifier
                    .padding(start = 16.dp)
                    .fillMaxWidth(),
                text = stringResource(id = R.string.convocations_title),
                color = MaterialTheme.colors.secondary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start
            )
            FillSpacer(4.dp)
            // The pager has a fixed height of 400.dp, so a card taller than that is cut off. The
            // 8.dp content padding plus each page's own 8.dp horizontal padding insets a card
            // 16.dp from each pager edge, which matches the title's 16.dp start padding.
            HorizontalPager(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 6.dp)
                    .height(400.dp),
                state = pagerState,
                contentPadding = PaddingValues(horizontal = 8.dp),
            ) {
                // Here it is the page index, which always lies in 0 until pairs.size because the
                // pager is sized from the same list.
                val call = pairs[it]
                // A card counts as selected only when its call's id equals selectedCallId. With a
                // null selectedCallId, no call that has a non-null id is selected. The lambda
                // closes over this page's pair, so DrawCall only reports the Boolean.
                DrawCall(
                    data = call,
                    selected = selectedCallId == call.second.id,
                    onAccept = { accept ->
                        onAccept(call, accept)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp)
                )
            }
            // A single call gets no dots. The indicator reads the same pagerState, so it follows
            // swipes without extra wiring.
            if (pairs.size > 1) {
                SPagerIndicator(
                    modifier = Modifier.padding(
                        horizontal = 16.dp,
                        vertical = 4.dp
                    ),
                    pagerState = pagerState,
                    selectedColor = PrimaryBasket,
                    unselectedColor = MaterialTheme.colors.grayText,
                )
            }
        }
    }
}

/**
 * Draws one call card with two answer tabs beneath it. The tabs sit in a row behind the card and
 * show below its bottom edge. Their colors, labels, gap and visibility all come from the accepted
 * flag and the selected parameter. onAccept(true) or onAccept(false) fires only while the call is
 * still pending.
 */
@Composable
fun DrawCall(
    data: Pair<CallMyPlayer, Call>,
    selected: Boolean,
    onAccept: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    val myPlayer: CallMyPlayer = data.first
    val callData: Call = data.second
    // 2 = accepted, 3 = denied, anything else = still pending
    val accepted = when (callData.state) {
        2 -> true
        3 -> false
        else -> null
    }
    // The accept tab switches to the accepted background and SuccessColor text once the state is
    // 2. Otherwise it keeps the accept colors with white text. The colors are animated, so a state
    // change from the caller crossfades instead of jumping.
    val acceptBackground by animateColorAsState(
        targetValue = if (accepted == true) ConvocatoriaAceptada else ConvocatoriaAceptar
    )
    val acceptTextColor by animateColorAsState(
        targetValue = if (accepted == true) SuccessColor else Color.White
    )
    // This mirrors the accept colors: the denied background and text color apply only when the
    // state is 3, and white text on the deny background is used otherwise.
    val denyBackground by animateColorAsState(
        targetValue = if (accepted == false) ConvocatoriaRechazada else ConvocatoriaRechazar
    )
    val denyTextColor by animateColorAsState(
        targetValue = if (accepted == false) ConvocatoriaRechazadaTextColor else Color.White
    )
    // Despite its name, this value only feeds the Spacer between the two tabs. The gap is 8.dp
    // while the call is pending and narrows to 0.dp once it is answered and only one tab remains.
    val elevation by animateDpAsState(targetValue = if (accepted == null) 8.dp else 0.dp)

    // The elvis operator binds tighter than ==, so the test reads (state ?: 1) == 1, and a null
    // state counts as 1. For state 2 the badge fill becomes the theme background, the same color
    // as the call section behind it. A state such as 0 still leaves accepted null and both tabs
    // active, yet gives the badge the background color.
    val backgroundPending by animateColorAsState(
        targetValue = if (callData.state ?: 1 == 1) {
            PendingBackground
        } else {
            MaterialTheme.colors.background
        }
    )

    // The badge text follows the same rule as its fill. Outside state 1 or null, both text and
    // fill take the theme background, so the label is not visible against the call section.
    val colorPending by animateColorAsState(
        targetValue = if (callData.state ?: 1 == 1) {
            PendingTextColor
        } else {
            MaterialTheme.colors.background
        }
    )

    // BottomCenter pins the tab row to the box's bottom edge. The Card is declared after the row,
    // so it is drawn on top of it. Its 42.dp bottom padding leaves only the lower strip of each
    // tab visible beneath the card, which is why the tabs clip just their bottom corners.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.BottomCenter
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
        ) {
            // The accept tab shows while the card is not selected and the call has not been
            // denied. After a denial it exits, and the deny tab alone spreads across the row
            // through its weight.
            AnimatedVisibility(
                modifier = Modifier.weight(1f),
                visible = !selected && accepted != false,
                enter = fadeIn() + slideInVertically { 0 },
                exit = fadeOut() + slideOutVertically { 0 },
            ) {
                // After acceptance the label switches to the accepted text. The clickable is
                // enabled only while accepted is null, so an answered tab cannot send a second
                // answer. The background is applied after the clip, so the color fills only the
                // rounded shape.
                Text(
                    text = stringResource(
                        id = if (accepted == true) {
                            R.string.convocations_accepted
                        } else {
                            R.string.convocations_accept
                        }
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(
                            RoundedCornerShape(
                                bottomEnd = 24.dp,
                                bottomStart = 24.dp
                            )
                        )
                        .background(color = acceptBackground)
                        .clickable(enabled = accepted == null) {
                            onAccept(true)
                        }
                        .padding(vertical = 12.dp),
                    color = acceptTextColor,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }
            // The gap is 8.dp between the two pending tabs and 0.dp after an answer, so a lone
            // remaining tab is not pushed off center.
            Spacer(modifier = Modifier.width(elevation))
            // The deny tab shows while the card is not selected and the call has not been
            // accepted. It uses the same enter and exit transitions as the accept tab, so both
            // tabs move together.
            AnimatedVisibility(
                modifier = Modifier.weight(1f),
                visible = !selected && accepted != true,
                enter = fadeIn() + slideInVertically { 0 },
                exit = fadeOut() + slideOutVertically { 0 },
            ) {
                // The deny label switches to the denied text once the state is 3. A tap is
                // accepted only while pending, and it reports false to the pager's callback.
                Text(
                    text = stringResource(
                        id = if (accepted == false) {
                            R.string.convocations_denied
                        } else {
                            R.string.convocations_deny
                        }
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(
                            RoundedCornerShape(
                                bottomEnd = 24.dp,
                                bottomStart = 24.dp
                            )
                        )
                        .background(color = denyBackground)
                        .clickable(enabled = accepted == null) {
                            onAccept(false)
                        }
                        .padding(vertical = 12.dp),
                    color = denyTextColor,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }
        }
        // This white card, with its 16.dp corners and 10.dp elevation, holds the teams row, the
        // player row, the match details and the call details, in that order.
        Card(
            modifier = Modifier
                .padding(bottom = 42.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            backgroundColor = Color.White,
            elevation = 10.dp
        ) {
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                Spacer(modifier = Modifier
                    .height(10.dp)
                    .fillMaxWidth())
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(70.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(modifier = Modifier.width(16.dp))
                    // The local team name is aligned to the end so it sits against the logos. It
                    // shrinks between 14.sp and 8.sp over at most 3 lines to fit its half of the
                    // row. It is empty when the call has no match.
                    SAutoSizeText(
                        modifier = Modifier.weight(1f),
                        text = callData.match?.strLocalTeam ?: "",
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.End,
                        range = FontSizeRange(
                            min = 8.sp,
                            max = 14.sp
                        ),
                        maxLines = 3,
                    )
                    // Both 40.dp logos share a 65.dp box and are pushed to opposite ends, so they
                    // overlap by 15.dp (40 + 40 - 65). The local logo is drawn second and covers
                    // the visitor logo where they meet.
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 6.dp)
                            .width(65.dp)
                    ) {
                        // The visitor and local drawables serve as placeholders, and a null match
                        // passes an empty URL to the image loader.
                        SUrlImage(
                            modifier = Modifier
                                .width(40.dp)
                                .align(Alignment.CenterEnd),
                            url = callData.match?.strUrlVisitor ?: "",
                            placeholderRes = R.drawable.visitant,
                            scale = ContentScale.Fit,
                            crossfade = true
                        )
                        SUrlImage(
                            modifier = Modifier
                                .width(40.dp)
                                .align(Alignment.CenterStart),
                            url = callData.match?.strUrlLocal ?: "",
                            placeholderRes = R.drawable.local,
                            scale = ContentScale.Fit,
                            crossfade = true
                        )
                    }
                    // The visitor team name is start-aligned so it mirrors the local name across
                    // the logos, with the same 8 to 14.sp auto-size range and three-line limit.
                    SAutoSizeText(
                        modifier = Modifier.weight(1f),
                        text = callData.match?.strVisitantTeam ?: "",
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Start,
                        range = FontSizeRange(
                            min = 8.sp,
                            max = 14.sp
                        ),
                        maxLines = 3,
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                }
                Spacer(modifier = Modifier
                    .height(10.dp)
                    .fillMaxWidth())
                TabRowDefaults.Divider(
                    modifier = Modifier.fillMaxWidth()
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The player photo is cropped into a 60.dp rounded square. No placeholder
                    // resource is given here, unlike the team logos.
                    SUrlImage(
                        modifier = Modifier
                            .size(60.dp)
                            .clip(shape = RoundedCornerShape(16.dp)),
                        url = myPlayer.strUrlImg ?: "",
                        scale = ContentScale.Crop
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    Column(
                        modifier = Modifier.weight(1f)
                    ) {
                        SAutoSizeText(
                            text = myPlayer.strName ?: "",
                            fontWeight = FontWeight.Bold,
                            range = FontSizeRange(
                                min = 8.sp,
                                max = 14.sp
                            )
                        )
                        // Only the first entry of arrayTeams is shown. A null or empty list leaves
                        // this line blank.
                        SAutoSizeText(
                            text = myPlayer.arrayTeams?.firstOrNull()?.strName ?: "",
                            fontWeight = FontWeight.Normal,
                            range = FontSizeRange(
                                min = 8.sp,
                                max = 14.sp
                            )
                        )
                    }
                }
                TabRowDefaults.Divider(
                    modifier = Modifier.fillMaxWidth()
                )
                Spacer(modifier = Modifier
                    .height(10.dp)
                    .fillMaxWidth())
                // The match section shows the place, day and hour from the call's match. Each
                // field falls back to an empty string when the match or the field is null.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp)
                ) {
                    Text(
                        text = stringResource(id = R.string.convocations_match),
                        color = MaterialTheme.colors.secondary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.ExtraBold
                    )
                    // The place row takes the remaining width through its weight. The day and hour
                    // column wraps its content, so long place names wrap instead of pushing the
                    // date out.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Row(
                            modifier = Modifier.weight(1f),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.icon_codi),
                                contentDescription = null,
                                tint = Color.Unspecified
                            )
                            Spacer(modifier = Modifier.width(4.dp))
                            Text(
                                text = callData.match?.strPlace ?: "",
                                color = MaterialTheme.colors.grayText,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Normal
                            )
                        }
                        Spacer(modifier = Modifier.width(10.dp))
                        Column(
                            modifier = Modifier.wrapContentWidth()
                        ) {
                            Row(
                                modifier = Modifier,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Icon(
                                    painter = painterResource(id = R.drawable.icon_naixement),
                                    contentDescription = null,
                                    tint = Color.Unspecified
                                )
                                Spacer(modifier = Modifier.width(4.dp))
                                Text(
                                    text = callData.match?.day ?: "",
                                    color = MaterialTheme.colors.grayText,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Normal
                                )
                            }
                            Spacer(modifier = Modifier.height(10.dp))
                            Row(
                                modifier = Modifier,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Icon(
                                    painter = painterResource(id = R.drawable.icon_hora),
                                    contentDescription = null,
                                    tint = Color.Unspecified
                                )
                                Spacer(modifier = Modifier.width(4.dp))
                                Text(
                                    text = callData.match?.hour ?: "",
                                    color = MaterialTheme.colors.grayText,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Normal
                                )
                            }
                        }
                    }
                }
                Spacer(modifier = Modifier
                    .height(10.dp)
                    .fillMaxWidth())
                // The outer 10.dp padding is applied before the clip and background, so it becomes
                // a margin outside the rounded fill. The second 10.dp padding then insets the
                // content inside the fill. This fill color is what the pending badge fades into
                // once the call is answered.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 10.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .background(color = MaterialTheme.colors.background)
                        .padding(10.dp)
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(id = R.string.convocations_call),
                            color = MaterialTheme.colors.secondary,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.ExtraBold
                        )
                        FillSpacer()
                        // The label is always the pending string. Only its colors change, taken
                        // from backgroundPending and colorPending above. RoundedCornerShape(33)
                        // rounds each corner by 33 percent of the badge's smaller side.
                        Text(
                            modifier = Modifier
                                .background(
                                    color = backgroundPending,
                                    shape = RoundedCornerShape(33)
                                )
                                .padding(12.dp, 8.dp),
                            text = stringResource(id = R.string.convocations_pending),
                            color = colorPending,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.ExtraBold
                        )
                    }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Row(
                            modifier = Modifier.weight(1f),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.icon_codi),
                                contentDescription = null,
                                tint = Color.Unspecified
                            )
                            Spacer(modifier = Modifier.width(4.dp))
                            // These are the call's own place, day and hour, not the match's. day
                            // and hour are passed straight through with no empty-string fallback,
                            // unlike the match fields above.
                            Text(
                                text = callData.strPlace ?: "",
                                color = MaterialTheme.colors.grayText,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Normal
                            )
                        }
                        Spacer(modifier = Modifier.width(10.dp))
                        Column(
                            modifier = Modifier.wrapContentWidth()
                        ) {
                            Row(
                                modifier = Modifier,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Icon(
                                    painter = painterResource(id = R.drawable.icon_naixement),
                                    contentDescription = null,
                                    tint = Color.Unspecified
                                )
                                Spacer(modifier = Modifier.width(4.dp))
                                Text(
                                    text = callData.day,
                                    color = MaterialTheme.colors.grayText,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Normal
                                )
                            }
                            Spacer(modifier = Modifier.height(10.dp))
                            Row(
                                modifier = Modifier,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Icon(
                                    painter = painterResource(id = R.drawable.icon_hora),
                                    contentDescription = null,
                                    tint = Color.Unspecified
                                )
                                Spacer(modifier = Modifier.width(4.dp))
                                Text(
                                    text = callData.hour,
                                    color = MaterialTheme.colors.grayText,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Normal
                                )
                            }
                        }
                    }
                }
                Spacer(modifier = Modifier
                    .height(10.dp)
                    .fillMaxWidth())
            }
        }
    }
}

/**
 * The preview passes an empty list, so the outer AnimatedVisibility is hidden and the preview
 * shows no cards, only the theme wrapper.
 */
@OptIn(ExperimentalFoundationApi::class)
@Preview(showBackground = false)
@Composable
fun CBasketballCallsPreview() {
    CBasketballTheme {
        CBasketballCalls(
            modifier = Modifier
                .fillMaxWidth(),
            pairs = listOf(),
            selectedCallId = null,
            onAccept = { _, _ -> }
        )
    }
}
