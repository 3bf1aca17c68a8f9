/*
 * Draws the membership screen's cards in Compose. There is a 4:3 affiliate card over a background
 * image, gray placeholder cards, and a season ticket detail card. The detail card encodes its
 * barcode as a QR bitmap in a launched effect and stores it in local state, so the card recomposes
 * once the image is ready. Tapping the QR image passes that bitmap to the caller. The background
 * and crest are picked from the ticket's area and its isUni flag, and an optional balance strip
 * hangs under the card. A preview builds a sample ticket from a JSON asset.
 */
package com.alletia.clubin.activities.membership.view

import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.alletia.clubin.R
import com.alletia.clubin.datamanager.AffiliatesResponse
import com.alletia.clubin.model.Affiliate
import com.alletia.clubin.model.AffiliateSeasonTicket
import com.alletia.clubin.ui.theme.CBasketballTheme
import com.alletia.clubin.ui.theme.grayEmptyCard
import com.alletia.clubin.ui.theme.GrocComplementari
import com.alletia.clubin.ui.theme.Rubik
import com.alletia.clubin.ui.theme.SaldoBackground
import com.alletia.clubin.ui.theme.SaldoHintColor
import com.alletia.clubin.ui.theme.SaldoTextColor
import com.alletia.scomposecomponents.components.CardScaleElevationTransition
import com.alletia.scomposecomponents.components.FillSpacer
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.getJsonFromAssets
import com.alletia.skotlinextensions.toUICurrency

/**
 * Affiliate card whose elevation and outer modifier come from CardScaleElevationTransition. The
 * click handler and enabled flag go straight to that transition, so the card's own Card gets no
 * click. The transition's modifier is chained before the caller's, so both apply. The card fills
 * the width and aspectRatio(4 / 3f) sets the height to three quarters of it; for example, 360dp
 * wide gives 270dp tall.
 */
@Suppress("FunctionNaming")
@Composable
fun AffiliateCard(
    affiliate: Affiliate,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    enabled: Boolean = true,
) {
    CardScaleElevationTransition(onClick = onClick, enabled = enabled) { cardElevation, cardModifier ->
        Card(
            modifier = cardModifier
                .then(modifier)
                .fillMaxWidth()
                .aspectRatio(4 / 3f),
            shape = RoundedCornerShape(12.dp),
            elevation = cardElevation,
        ) {
            // The background is cropped to cover the whole card. The Row below is drawn on top of
            // it because the card's content is stacked in a box.
            Image(
                painter = painterResource(id = R.drawable.bg_carnet_soci),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
            Row {
                // weight(1f) makes this single column take the full row width, so the centred
                // texts are centred across the card.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 16.dp, vertical = 10.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = stringResource(R.string.membership_card_title),
                        modifier = Modifier
                            .fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        color = Color.White,
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    Spacer(Modifier.height(5.dp))
                    // A null season shows as empty text, so the spacing under the title stays the
                    // same.
                    Text(
                        text = affiliate.strSeason.orEmpty(),
                        modifier = Modifier
                            .fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        color = Color.White,
                        fontSize = 18.sp,
                    )
                    Spacer(Modifier.height(10.dp))
                    Card {
                        Row {
                            Spacer(Modifier.width(10.dp))
                            Column(
                                modifier = Modifier
                                    .weight(1f),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {

                                Spacer(Modifier.height(10.dp))
                                // Null name parts become empty, but the separating space is always
                                // added; for example, name "Anna" with a null surname gives "Anna
                                // ".
                                Text(
                                    text = (affiliate.strName ?: "") + " ${affiliate.strSurname ?: ""}",
                                    modifier = Modifier
                                        .fillMaxWidth(),
                                    textAlign = TextAlign.Center,
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight.Bold,
                                )
                                Spacer(Modifier.height(5.dp))
                                // The member number is inserted into the prefix string resource,
                                // with an empty string when it is null.
                                Text(
                                    text = stringResource(R.string.membership_memberno_prefix, affiliate.strAffiliateNo ?: ""),
                                    modifier = Modifier
                                        .fillMaxWidth(),
                                    textAlign = TextAlign.Center,
                                    fontSize = 16.sp,
                                )
                                Spacer(Modifier.height(10.dp))
                            }
                            Spacer(Modifier.width(10.dp))
                        }
                    }
                    // The card's height is fixed by its 4:3 ratio. This weighted spacer takes
                    // whatever height is left in the column, which pushes the crest and the 20dp
                    // gap to the card's lower edge.
                    Spacer(Modifier.weight(1f))
                    Image(
                        painter = painterResource(id = R.drawable.escut_carnet_soci),
                        contentDescription = null,
                    )

                    Spacer(Modifier.height(20.dp))
                }
            }
        }
    }
}

/**
 * Placeholder with the same full width, 4:3 ratio and 12dp corners as AffiliateCard. It takes no
 * caller modifier and passes no enabled flag, and it has no content.
 */
@Suppress("FunctionNaming")
@Composable
fun AffiliateCardEmpty(
    onClick: () -> Unit
) {
    // A plain card of the affiliate card's shape that takes the transition's elevation and click.
    CardScaleElevationTransition(onClick = onClick) { cardElevation, cardModifier ->
        Card(
            modifier = cardModifier
                .fillMaxWidth()
                .aspectRatio(4 / 3f),
            shape = RoundedCornerShape(12.dp),
            backgroundColor = MaterialTheme.colors.grayEmptyCard,
            elevation = cardElevation,
        ) { }
    }
}

/**
 * Gray placeholder for a season ticket. Its fixed 425dp height equals the minimum height of the
 * detail card. It uses Material's clickable Card overload, which needs the ExperimentalMaterialApi
 * opt-in. Unlike AffiliateCardEmpty it has no scale transition and a flat 0dp elevation.
 */
@OptIn(ExperimentalMaterialApi::class)
@Suppress("FunctionNaming")
@Composable
fun SeasonTicketCardEmpty(
    onClick: () -> Unit
) {
    Card(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .height(425.dp),
        shape = RoundedCornerShape(12.dp),
        backgroundColor = MaterialTheme.colors.grayEmptyCard,
        elevation = 0.dp,
    ) { }
}

/**
 * Season ticket detail. A QR image is built from strBarcode, and the card shows title, season,
 * crest, QR, name, member number, then zone and seat. Under the card comes an optional balance
 * strip. onQrClick receives the exact bitmap being shown.
 */
@Suppress("FunctionNaming")
@Composable
fun SeasonTicketCardDetail(
    seasonTicket: AffiliateSeasonTicket,
    onQrClick: (Bitmap) -> Unit,
) {

    // Null until the effect finishes encoding, and remember keeps it across recompositions. It is
    // not cleared when the barcode changes, so the previous QR stays on screen until the new one
    // is assigned.
    var bitmap: Bitmap? by remember { mutableStateOf(null) }
    // The effect is keyed on the barcode, so it runs on first composition and again only when the
    // card gets another barcode (keyed on bitmap, each new bitmap it made started it again).
    LaunchedEffect(seasonTicket.strBarcode) {
        // Any exception from encoding or bitmap creation is only logged. The bitmap then keeps its
        // current value, which is null on first run, so the empty placeholder box is shown.
        try {
            val qrCodeWriter = MultiFormatWriter()
            // The QR matrix is encoded at 512 by 512 pixels and later displayed at 150dp, so it is
            // scaled down on screen.
            val bitMatrix = qrCodeWriter.encode(
                seasonTicket.strBarcode,
                BarcodeFormat.QR_CODE,
                512,
                512
            )
            val encoder = BarcodeEncoder()
            bitmap = encoder.createBitmap(bitMatrix)
        } catch (e: Exception) {
            // Inside the LaunchedEffect lambda, this is the effect's coroutine scope, so the log
            // tag is that scope's simple class name.
            elog(e, this::class.java.simpleName ?: "Unknown")
        }
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A minimum of 425dp matches SeasonTicketCardEmpty, so swapping placeholder and detail
        // keeps the same height unless the content needs more.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 425.dp),
            shape = RoundedCornerShape(12.dp),
        ) {
            // The Box is sized by the content column. matchParentSize then stretches the
            // background to that size without making the box itself larger.
            Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
                // Exact, case-sensitive match on "FILA 0" picks the gold background, and isUni
                // picks the _f variant: gold with isUni gives gold_f, gold alone gives gold, isUni
                // alone gives new_f, and neither gives new. For example, the preview's "FILA 01"
                // does not match, so it gets a non-gold background.
                Image(
                    painter = painterResource(
                        id =
                        if (seasonTicket.strArea == "FILA 0" && seasonTicket.isUni) R.drawable.bg_abonament_new_gold_f
                        else if (seasonTicket.strArea == "FILA 0") R.drawable.bg_abonament_new_gold
                        else if (seasonTicket.isUni) R.drawable.bg_abonament_new_f
                        else R.drawable.bg_abonament_new
                    ),
                    contentDescription = null,
                    modifier = Modifier.matchParentSize(),
                    contentScale = ContentScale.Crop,
                )

                Column(
                    modifier = Modifier.padding(20.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Title and season sit in a weighted column on the left, so the crest keeps
                    // its own size at the right end of the row.
                    Row(
                        modifier = Modifier,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Column(
                            modifier = Modifier.weight(1f),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            Text(
                                text = stringResource(R.string.tickets_title),
                                modifier = Modifier
                                    .fillMaxWidth(),
                                color = Color.White,
                                fontSize = 28.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = Rubik,
                            )
                            Text(
                                text = seasonTicket.strSeason.orEmpty(),
                                modifier = Modifier
                                    .fillMaxWidth(),
                                color = GrocComplementari,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold,
                            )
                        }

                        Spacer(Modifier.width(10.dp))

                        // The crest follows only isUni and is 60dp tall, with its width taken from
                        // the drawable.
                        Image(
                            painter =
                            painterResource(
                                if (seasonTicket.isUni) R.drawable.escut_default_uni
                                else R.drawable.escut_default
                            ),
                            contentDescription = null,
                            modifier = Modifier.height(60.dp),
                        )
                    }

                    Spacer(Modifier.height(10.dp))
                    // Until the bitmap exists, an empty 150dp box takes the QR's place, so the
                    // name and seat texts don't shift when the image arrives. The image is clipped
                    // to 16dp corners, and its click handler passes the same bitmap it draws.
                    bitmap?.let { code ->
                        Image(
                            bitmap = code.asImageBitmap(),
                            contentDescription = null,
                            modifier = Modifier
                                .size(150.dp)
                                .clip(RoundedCornerShape(16.dp))
                                .clickable { onQrClick(code) }
                        )
                    } ?: run {
                        Box(
                            modifier = Modifier
                                .size(150.dp),
                        )
                    }
                    Spacer(Modifier.height(10.dp))
                    Text(
                        text = seasonTicket.fullName,
                        modifier = Modifier
                            .fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    Spacer(Modifier.height(5.dp))
                    Text(
                        text = seasonTicket.strMemberNo.orEmpty(),
                        modifier = Modifier
                            .fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        color = Color.White,
                        fontSize = 16.sp,
                    )
                    // Inner card with zone and seat, padded 10dp on each side by spacers inside a
                    // weighted column.
                    Spacer(Modifier.height(20.dp))

                    Card {
                        Row {
                            Spacer(Modifier.width(10.dp))
                            Column(
                                modifier = Modifier
                                    .weight(1f),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                Spacer(Modifier.height(10.dp))
                                Text(
                                    text = seasonTicket.strZone.orEmpty(),
                                    modifier = Modifier
                                        .fillMaxWidth(),
                                    textAlign = TextAlign.Center,
                                    fontWeight = FontWeight.Bold,
                                    fontSize = 18.sp,
                                )
                                // The seat line appears only when strSeat is non-null. The first
                                // two entries of splitSeat fill the tickets_seating string, and
                                // getOrNull with orEmpty turns a missing entry into empty text
                                // instead of an index error.
                                if (seasonTicket.strSeat != null) {
                                    Spacer(Modifier.height(5.dp))
                                    Text(
                                        text = stringResource(
                                            R.string.tickets_seating,
                                            seasonTicket.splitSeat.getOrNull(0).orEmpty(),
                                            seasonTicket.splitSeat.getOrNull(1).orEmpty()
                                        ),
                                        modifier = Modifier
                                            .fillMaxWidth(),
                                        textAlign = TextAlign.Center,
                                        fontSize = 16.sp,
                                    )
                                }
                                Spacer(Modifier.height(10.dp))
                            }
                            Spacer(Modifier.width(10.dp))
                        }
                    }
                }
            }
        }

        // The strip is drawn only when balance is non-null. Modifier order matters here: the outer
        // 24dp padding comes before background, so the coloured area is narrower than the card.
        // The 16/12dp padding comes after it, inside the colour. Only the bottom corners are
        // rounded, so the strip hangs under the card's edge.
        seasonTicket.balance?.let { balance ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .background(
                        color = SaldoBackground,
                        shape = RoundedCornerShape(
                            topStart = 0.dp,
                            topEnd = 0.dp,
                            bottomStart = 16.dp,
                            bottomEnd = 16.dp
                        )
                    )
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Fixed label on the left, with the formatted balance on the right after
                // FillSpacer.
                Text(
                    text = stringResource(R.string.saldo),
                    color = SaldoHintColor,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                )
                FillSpacer()
                Text(
                    text = balance.toUICurrency(),
                    color = SaldoTextColor,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.ExtraBold,
                )
            }
        }
    }
}

/**
 * Preview that reads affiliates_response.json through getJsonFromAssets and takes the first season
 * ticket. It replaces strArea with "FILA 01", which is not "FILA 0", so the non-gold background is
 * used. Because of the safe-call chain, nothing is drawn when the read returns null, the list is
 * null, or the list is empty.
 */
@Suppress("FunctionNaming")
@Composable
@Preview
fun SeasonTicketCardDetailPreview() {
    LocalContext.current.getJsonFromAssets("affiliates_response.json", AffiliatesResponse::class.java)
        ?.arraySeasonTickets?.firstOrNull()
        ?.copy(strArea = "FILA 01")?.let { seasonTicket ->
            CBasketballTheme {
                // The Scaffold's content padding is applied first, then a 16dp horizontal and 6dp
                // vertical inset around the card, as on a real screen.
                Scaffold { padding ->
                    Box(
                        modifier = Modifier
                            .padding(padding)
                            .padding(horizontal = 16.dp, vertical = 6.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // An empty onQrClick handler, so tapping the QR code in the preview does
                        // nothing.
                        SeasonTicketCardDetail(
                            seasonTicket = seasonTicket,
                            onQrClick = { }
                        )
                    }
                }
            }
        }
}
