/*
 * Shows a Compose screen for reserving and returning vehicles, fed by a VehiclesModel that
 * outlives the view. The NFC receiver built in onAttach hands each scan to model.nfcScanned, and
 * model.getData runs in onCreate. The view reads the model's state and sends user actions back to
 * it. Texts and images depend on whether any vehicle in model.vehicles carries the current user's
 * id. A confirmation card driven by vehicleEscanejatVisible and vehicleEscanejat lets the user
 * accept a code with model.codeAccepted or dismiss it.
 */
package com.alletia.clubin.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import com.alletia.clubin.MainActivity
import com.alletia.clubin.R
import com.alletia.clubin.helpers.ClubinFragment
import com.alletia.clubin.helpers.ClubinPreferences
import com.alletia.clubin.model.Vehicle
import com.alletia.clubin.prepareForNfc
import com.alletia.clubin.ui.theme.CBasketballTheme
import com.alletia.clubin.ui.theme.SecondaryBasket
import com.alletia.clubin.ui.theme.VehicleButtonColor
import com.alletia.clubin.ui.theme.VehicleGrayText
import com.alletia.scomposecomponents.components.FadeVisibility
import com.alletia.scomposecomponents.components.FillSpacer
import com.alletia.scomposecomponents.components.Shadow
import com.alletia.scomposecore.ui.component.images.ResourceImage
import com.alletia.skotlinextensions.elog

/**
 * Joins brand and model with a single space, so brand "A" and model "B" give "A B"; the
 * confirmation card uses it as its first format argument.
 */
val Vehicle.fullName get() = "$brand $model"

class VehiclesFragment : ClubinFragment(R.layout.fragment_vehicles) {

    /**
     * viewModels() scopes the model to this fragment, so the same model and its state are returned
     * across configuration changes while the view and its composition are rebuilt.
     */
    private val model: VehiclesModel by viewModels()

    /**
     * Receiver returned by prepareForNfc, paired with registeredToContext so that onDetach
     * unregisters it from the same context it was set up with.
     */
    private var nfcReceiver: BroadcastReceiver? = null
    private var registeredToContext: Context? = null

    /**
     * Null when the fragment is not attached or its host is another activity, and then the menu
     * button does nothing.
     */
    private val mainActivity: MainActivity? get() = context as? MainActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A new receiver is made on every attach, and each result it delivers goes to the model
        // rather than to the view.
        nfcReceiver = context.prepareForNfc { model.nfcScanned(it) }
        registeredToContext = context
    }

    override fun onDetach() {
        super.onDetach()
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered
        // on that context, so any exception is logged here instead of breaking detach; a null
        // context skips the call.
        try {
            registeredToContext?.unregisterReceiver(nfcReceiver)
        } catch (e: Exception) {
            e.elog(javaClass.simpleName ?: "Unknown")
        }
        // Cleared so that a detach without a new attach does not try to unregister again.
        registeredToContext = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs once per fragment instance, including instances the framework recreates,
        // but not for each new view, so a new view on a kept instance does not call getData again.
        model.getData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read once per view; every recomposition compares against this captured id.
        val userId = ClubinPreferences.userId
        view.findViewById<ComposeView>(R.id.compose).setContent {
            CBasketballTheme {
                // First vehicle held under this user's id. Null selects the reserve image and
                // texts below, and non-null selects the reserved ones and shows the card at the
                // bottom.
                val myVehicle = model.vehicles.firstOrNull { it.user_id == userId }
                // Whenever myVehicle was found, its user_id equals userId, so this is true in that
                // case; it picks the return or reserve wording in the confirmation card.
                val isReservedByMe = myVehicle?.user_id == userId
                val isLoading by model.isLoading
                // Delegating a var to the model's state lets the effect below write it back, which
                // updates the model and recomposes.
                var errorMessage by model.errorMessage

                // The same flag drives the Shadow overlay and the confirmation card, so writing
                // false anywhere hides both.
                var vehicleEscanejatVisible by model.vehicleEscanejatVisible
                // Supplies the name, plate and code used by the card; when it is null, empty
                // strings take their place.
                val vehicleEscanejat by model.vehicleEscanejat

                // Shows each new error once and then clears it
                LaunchedEffect(errorMessage) {
                    // Copied into a local so the null-or-empty check works on one stable value.
                    // Writing "" changes the key and restarts the effect, which then does nothing
                    // because the message is empty.
                    val message = errorMessage
                    if (!message.isNullOrEmpty()) {
                        Toast.makeText(view.context, message, Toast.LENGTH_LONG).show()
                        errorMessage = ""
                    }
                }

                // Box draws its children in order, so the top bar comes first, then the content,
                // then the Shadow and confirmation card on top.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color(0xFFF1F1F1)),
                    contentAlignment = Alignment.Center
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.TopStart),
                    ) {
                        // toggleMenu runs only when the host is MainActivity.
                        IconButton(onClick = { mainActivity?.toggleMenu() }) {
                            ResourceImage(
                                resId = R.drawable.top_bar_menu,
                                modifier = Modifier
                                    .size(48.dp)
                                    .align(Alignment.CenterStart),
                                contentScale = ContentScale.Inside,
                                tint = Color.Black,
                            )
                        }

                        Text(
                            text = stringResource(id = R.string.vehicles_label),
                            modifier = Modifier.align(Alignment.Center),
                            color = SecondaryBasket,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                        )
                    }

                    // The full-screen spinner appears only while loading with no vehicles yet.
                    // With isLoading true and 0 vehicles, the spinner shows; with isLoading true
                    // and 3 vehicles, the content stays and the small bottom spinner shows
                    // instead.
                    Crossfade(targetState = isLoading && model.vehicles.isEmpty()) { isLoadingState ->
                        if (isLoadingState) {
                            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                                CircularProgressIndicator()
                            }
                        } else {
                            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                                Column(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .align(Alignment.Center),
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    // The image and both texts switch together on myVehicle: null
                                    // gives popup_vehicle with vehicles_title and
                                    // vehicles_subtitle, otherwise popup_vehicle_retornar with the
                                    // reserved variants. Half the width with aspect ratio 1 makes
                                    // a square.
                                    ResourceImage(
                                        resId = if (myVehicle == null) R.drawable.popup_vehicle else R.drawable.popup_vehicle_retornar,
                                        modifier = Modifier
                                            .fillMaxWidth(0.5f)
                                            .aspectRatio(1f),
                                    )

                                    Text(
                                        text = stringResource(
                                            id = if (myVehicle == null) R.string.vehicles_title else R.string.vehicles_reserved_title
                                        ),
                                        modifier = Modifier.padding(horizontal = 48.dp),
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight.Bold,
                                    )

                                    Text(
                                        text = stringResource(
                                            id = if (myVehicle == null) R.string.vehicles_subtitle else R.string.vehicles_reserved_subtitle
                                        ),
                                        modifier = Modifier.padding(start = 64.dp, top = 12.dp, end = 64.dp),
                                        color = VehicleGrayText,
                                        fontSize = 14.sp,
                                        textAlign = TextAlign.Center,
                                    )
                                }

                                // Arrangement.Bottom stacks the loading indicator and the
                                // reservation card from the bottom edge, with the indicator above
                                // the card.
                                Column(
                                    modifier = Modifier.fillMaxSize(),
                                    verticalArrangement = Arrangement.Bottom,
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    // slideInVertically { it } starts the item one full own height
                                    // below its place, so it rises in while scaling up; the exit
                                    // slides it back down while fading.
                                    AnimatedVisibility(
                                        visible = isLoading,
                                        modifier = Modifier.padding(bottom = 16.dp),
                                        enter = scaleIn() + slideInVertically { it },
                                        exit = fadeOut() + slideOutVertically { it },
                                    ) {
                                        CircularProgressIndicator()
                                    }

                                    AnimatedVisibility(
                                        visible = myVehicle != null,
                                        enter = scaleIn() + slideInVertically { it },
                                        exit = fadeOut() + slideOutVertically { it },
                                    ) {
                                        // The card's two rows come straight from
                                        // model.vehicleReservatTopRow and
                                        // vehicleReservatBottomRow, read during composition.
                                        Card(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .padding(start = 32.dp, end = 32.dp, bottom = 24.dp),
                                            shape = RoundedCornerShape(16.dp),
                                            backgroundColor = Color.White,
                                            elevation = 6.dp,
                                        ) {
                                            Column(
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                                    .padding(horizontal = 16.dp, vertical = 12.dp)
                                            ) {
                                                Row(modifier = Modifier.fillMaxWidth()) {
                                                    ResourceImage(resId = R.drawable.icon_cotxe)
                                                    FillSpacer(8.dp)
                                                    Text(
                                                        text = model.vehicleReservatTopRow.value,
                                                        color = VehicleGrayText
                                                    )
                                                }
                                                FillSpacer(4.dp)
                                                Text(text = model.vehicleReservatBottomRow.value, fontWeight = FontWeight.Bold)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The overlay and the card below appear and hide on the same flag. The lambda
                    // given to Shadow sets that flag to false, hiding both.
                    FadeVisibility(visible = vehicleEscanejatVisible, modifier = Modifier.fillMaxSize()) {
                        Shadow(modifier = Modifier.fillMaxSize()) {
                            vehicleEscanejatVisible = false
                        }
                    }
                    // Arrangement.Center places the card in the vertical middle of the whole
                    // screen, above the shadow.
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center
                    ) {
                        AnimatedVisibility(
                            visible = vehicleEscanejatVisible,
                            enter = fadeIn() + slideInVertically { it },
                            exit = fadeOut() + slideOutVertically { it },
                        ) {
                            Card(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 48.dp),
                                shape = RoundedCornerShape(16.dp),
                            ) {
                                Column(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    // isReservedByMe picks popup_claus_tornar with
                                    // vehicles_reserved_title, otherwise popup_claus with
                                    // vehicles_title.
                                    ResourceImage(
                                        resId = if (isReservedByMe) R.drawable.popup_claus_tornar else R.drawable.popup_claus,
                                        modifier = Modifier
                                            .fillMaxWidth(.6f)
                                            .aspectRatio(1f),
                                    )
                                    FillSpacer(16.dp)
                                    Text(
                                        text = if (isReservedByMe)
                                            stringResource(R.string.vehicles_reserved_title)
                                        else
                                            stringResource(R.string.vehicles_title),
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(horizontal = 16.dp),
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight.Bold,
                                        textAlign = TextAlign.Center,
                                    )
                                    FillSpacer(4.dp)
                                    // Both format strings get the scanned vehicle's full name and
                                    // plate as their two arguments, and a null vehicleEscanejat
                                    // gives two empty strings.
                                    Text(
                                        text = (if (isReservedByMe)
                                            stringResource(R.string.vehicles_return, vehicleEscanejat?.let { it.fullName } ?: "", vehicleEscanejat?.plate ?: "")
                                        else
                                            stringResource(R.string.vehicles_reserve, vehicleEscanejat?.let { it.fullName } ?: "", vehicleEscanejat?.plate ?: "")),
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(horizontal = 16.dp),
                                        color = VehicleGrayText,
                                        fontSize = 14.sp,
                                        textAlign = TextAlign.Center,
                                    )
                                    FillSpacer(12.dp)
                                    // Modifier order sets the layout: the first padding is a
                                    // margin outside the clip and the black background, and
                                    // clickable covers that rounded area. The last vertical
                                    // padding lies inside it, so the whole padded button takes
                                    // taps. The scanned code, or an empty string when there is
                                    // none, goes to model.codeAccepted; this click leaves
                                    // vehicleEscanejatVisible unchanged.
                                    Text(
                                        text = stringResource(id = android.R.string.ok),
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(horizontal = 16.dp)
                                            .clip(RoundedCornerShape(12.dp))
                                            .background(Color.Black)
                                            .clickable { model.codeAccepted(vehicleEscanejat?.code ?: "") }
                                            .padding(vertical = 12.dp),
                                        color = Color.White,
                                        fontWeight = FontWeight.Bold,
                                        textAlign = TextAlign.Center,
                                    )
                                    // Cancel only clears vehicleEscanejatVisible; it leaves
                                    // vehicleEscanejat as it is and sends nothing to the model.
                                    Text(
                                        text = stringResource(id = android.R.string.cancel),
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(horizontal = 16.dp, vertical = 8.dp)
                                            .clip(RoundedCornerShape(12.dp))
                                            .background(VehicleButtonColor)
                                            .clickable { vehicleEscanejatVisible = false }
                                            .padding(vertical = 12.dp),
                                        color = Color.White,
                                        fontWeight = FontWeight.Bold,
                                        textAlign = TextAlign.Center,
                                    )
                                    FillSpacer(6.dp)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
