/*
 * Draws horizontal pagers of membership cards: affiliates in one and season tickets in the other,
 * each with a trailing extra page for adding a new card. Both pagers build a page count of list
 * size plus one and share their PagerState with MembershipCardPagerIndicator, so the chip row
 * under each pager follows the pager and can scroll it. In the season ticket pager, the release
 * and transfer buttons act on whichever ticket is on the current page when they are tapped.
 * Callers can ask for a return to the first page through shouldResetPager and must clear that flag
 * in onPagerReset.
 */
package com.alletia.clubin.activities.membership.view

import android.graphics.Bitmap
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.alletia.clubin.R
import com.alletia.clubin.model.Affiliate
import com.alletia.clubin.model.AffiliateSeasonTicket
import com.alletia.clubin.ui.theme.CBasketballTheme
import com.alletia.clubin.ui.theme.SecondaryBasket
import com.alletia.clubin.view.CBasketballButton
import com.alletia.scomposecomponents.components.FillSpacer
import kotlinx.coroutines.launch

/**
 * Draws one chip per list entry, then an add chip, all in a row that scrolls sideways when it is
 * wider than the screen. Chip index i animates the pager to page i, and the add chip animates it
 * to page indicatorList.size. That is the extra last page in both pagers of this file, for example
 * page 2 when there are two cards.
 */
@Composable
fun MembershipCardPagerIndicator(
	indicatorList: List<String>,
	pagerState: PagerState
) {
	// The scope is tied to this composable, so any scroll animation still running is cancelled
	// when the row leaves the composition.
	val coroutineScope = rememberCoroutineScope()

	Row(
		modifier = Modifier
			.fillMaxWidth()
			.horizontalScroll(rememberScrollState()),
		horizontalArrangement = Arrangement.Center,
		verticalAlignment = Alignment.CenterVertically
	) {
		// Every chip is followed by a separator, so a separator also stands between the last chip
		// and the add chip.
		indicatorList.forEachIndexed { index, textIndicator ->
			Spacer(modifier = Modifier.width(16.dp))
			// The index is a key, so each chip keeps its own stable lambda across recompositions
			// and gets a new one only if the scope or the state changes.
			val onClick: () -> Unit = remember(coroutineScope, pagerState, index) {
				{
					coroutineScope.launch {
						pagerState.animateScrollToPage(index)
					}
				}
			}
			MembershipCardIndicator(
				index = index,
				indicatorText = textIndicator,
				pagerState = pagerState,
				onClick = onClick
			)
			Spacer(modifier = Modifier.width(16.dp))
			MembershipCardIndicatorSeparator()
		}

		Spacer(modifier = Modifier.width(16.dp))

		// The indicatorList is a key, so the target page follows the current list size instead of
		// the size seen on first composition.
		val onAddClick: () -> Unit = remember(coroutineScope, pagerState, indicatorList) {
			{
				coroutineScope.launch {
					pagerState.animateScrollToPage(indicatorList.size)
				}
			}
		}
		MembershipCardAddIndicator(onClick = onAddClick)

		Spacer(modifier = Modifier.width(16.dp))
	}
}


@Composable
fun AffiliateCardPager(
	affiliateList: List<Affiliate>,
	modifier: Modifier = Modifier,
	onClick: (entity: Affiliate) -> Unit,
	onAddClick: () -> Unit
) {
	// The page count is a lambda that is read again as needed, so adding or removing affiliates
	// changes the number of pages without making a new state.
	val pagerState = rememberPagerState(pageCount = { affiliateList.size + 1 })
	Column(
		modifier = modifier,
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start
	) {
		HorizontalPager(
			modifier = Modifier.fillMaxWidth(),
			state = pagerState,
			contentPadding = PaddingValues(start = 16.dp, end = 32.dp),
			pageSpacing = 16.dp
		) { index ->
			Row(
				modifier = Modifier,
				horizontalArrangement = Arrangement.Start,
				verticalAlignment = Alignment.Top
			) {
				// The page index equal to the list size is the extra page past the last affiliate.
				// For example, with two affiliates, pages 0 and 1 are cards and page 2 is the
				// empty card.
				if (index == affiliateList.size) {
					val onEmptyClick = remember(onAddClick) {
						{
							onAddClick()
						}
					}
					AffiliateCardEmpty(
						onClick = onEmptyClick
					)
				} else {
					val affiliate = affiliateList[index]
					// The callback is keyed on the affiliate, so each page passes its own entity,
					// and the lambda is rebuilt only when that page's affiliate changes.
					val onAffiliateClick = remember(onClick, affiliate) {
						{
							onClick(affiliate)
						}
					}
					AffiliateCard(
						affiliate = affiliate,
						onClick = onAffiliateClick
					)
				}
			}
		}
		Spacer(modifier = Modifier.height(16.dp))

		val indicators = affiliateList.map { it.pageIndicatorText }
		MembershipCardPagerIndicator(
			indicatorList = indicators,
			pagerState = pagerState
		)

	}
}


@Composable
fun SeasonTicketCardPager(
	seasonTicketList: List<AffiliateSeasonTicket>,
	modifier: Modifier = Modifier,
	shouldResetPager: Boolean = false,
	onQrClick: (Bitmap) -> Unit,
	onAddClick: () -> Unit,
	onUnlinkClick: (AffiliateSeasonTicket) -> Unit,
	onReleaseSeatClick: (AffiliateSeasonTicket) -> Unit,
	onTransferSeatClick: (AffiliateSeasonTicket) -> Unit,
	onSeasonTicketSelected: (AffiliateSeasonTicket) -> Unit,
	onPagerReset: () -> Unit = {}
) {
	// As in the affiliate pager, the last page, with index seasonTicketList.size, is the empty
	// card for adding a ticket.
	val pagerState = rememberPagerState(pageCount = { seasonTicketList.size + 1 })

	// Gestionar el reset del pager externamente
	LaunchedEffect(shouldResetPager) {
		// The pager scrolls back to page 0 only when the flag is true and the list has tickets.
		// onPagerReset runs after the animation ends, and with an empty list neither the scroll
		// nor the callback happens.
		if (shouldResetPager && seasonTicketList.isNotEmpty()) {
			pagerState.animateScrollToPage(0)
			onPagerReset()
		}
	}

	Column(
		modifier = modifier,
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start
	) {
		HorizontalPager(
			modifier = Modifier.fillMaxWidth(),
			state = pagerState,
			contentPadding = PaddingValues(start = 30.dp, end = 30.dp),
			pageSpacing = 30.dp,
			verticalAlignment = Alignment.Top
		) { index ->
			if (index == seasonTicketList.size) {
				SeasonTicketCardEmpty(
					onClick = onAddClick
				)
			} else {
				val seasonTicket = seasonTicketList[index]
				// onSeasonTicketSelected below runs on every composition of the current page, not
				// just when the pager settles. Callers should expect repeated calls.
				SeasonTicketCardDetail(
					seasonTicket = seasonTicket,
					onQrClick = onQrClick
				)

				// Notificar al padre el abono de esta página (the pager also composes the pages
				// beside it: only the one the user sees, as the buttons below take it)
				if (index == pagerState.currentPage) onSeasonTicketSelected(seasonTicket)
			}
		}

		Spacer(modifier = Modifier.height(16.dp))

		// Agregar Spacer para empujar los botones hacia abajo
		Spacer(modifier = Modifier.weight(1f))

		// Mostrar botones "Liberar asiento", "Traspasar" al final
		val showButtons = pagerState.currentPage <= seasonTicketList.size - 1
		AnimatedVisibility(
			visible = showButtons,
			enter = fadeIn(),
			exit = fadeOut(),
			modifier = Modifier.padding(horizontal = 20.dp)
		) {
			Column(
				modifier = Modifier,
				verticalArrangement = Arrangement.Top,
				horizontalAlignment = Alignment.Start
			) {

				// Botón "Liberar asiento"
				val releaseSeatText = stringResource(R.string.tickets_release)
				// The lambda reads currentPage when it is tapped, not when it is remembered, so it
				// acts on the ticket showing at that moment. The buttons are visible only while
				// currentPage is below the list size.
				val onReleaseSeatClickLocal = remember(onReleaseSeatClick, seasonTicketList, pagerState) {
					{
						onReleaseSeatClick(seasonTicketList[pagerState.currentPage])
					}
				}
				CBasketballButton(
					text = releaseSeatText,
					onAction = onReleaseSeatClickLocal,
					iconRes = R.drawable.icon_alliberar_seient,
					backgroundColor = SecondaryBasket,
				)

				FillSpacer(height = 12.dp)

				// Botón "Traspasar"
				val transferText = stringResource(R.string.tickets_transfer)
				// This follows the same rule as the release button: the ticket is chosen from the
				// current page at tap time.
				val onTransferSeatClickLocal =
					remember(onTransferSeatClick, seasonTicketList, pagerState) {
						{
							onTransferSeatClick(seasonTicketList[pagerState.currentPage])
						}
					}
				CBasketballButton(
					text = transferText,
					onAction = onTransferSeatClickLocal,
					iconRes = R.drawable.icon_transfer_seient,
					backgroundColor = SecondaryBasket
				)
			}
		}

		FillSpacer(height = 16.dp)

		// Indicadores del pager
		val indicators = seasonTicketList.map { it.pageIndicatorText }
		// The season ticket pager shares its state with the chip row, in the same way as the
		// affiliate pager.
		MembershipCardPagerIndicator(
			indicatorList = indicators,
			pagerState = pagerState
		)
	}
}

@android.annotation.SuppressLint("ViewmodelConstructorInjection")
@Preview
@Composable
fun AffiliateCardPagerPreview() {
	CBasketballTheme {
		// The preview passes an empty list, so only the empty add card and the add chip are drawn.
		AffiliateCardPager(
			affiliateList = listOf(),
			onClick = {},
			onAddClick = {}
		)
	}
}

@android.annotation.SuppressLint("ViewmodelConstructorInjection")
@Preview
@Composable
fun SeasonTicketCardPagerPreview() {
	CBasketballTheme {
		// With an empty list, this preview shows the add page with the buttons hidden, and the
		// reset effect does nothing.
		SeasonTicketCardPager(
			seasonTicketList = listOf(),
			onQrClick = {},
			onAddClick = {},
			onUnlinkClick = {},
			onReleaseSeatClick = {},
			onTransferSeatClick = {},
			onSeasonTicketSelected = {}
		)
	}
}
