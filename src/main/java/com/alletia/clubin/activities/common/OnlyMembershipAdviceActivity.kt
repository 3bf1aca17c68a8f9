/*
 * Shows a Compose screen telling the user that a feature needs affiliate or member status, with a
 * button that opens the matching sign-up URL. The caller chooses the screen's content by passing
 * one of the two OnlyMembershipModel singletons as a Serializable extra. The model supplies every
 * text, image and the URL, and the screen reports button and back taps back to this activity. A
 * missing or unreadable model finishes the activity at once.
 */
package com.alletia.clubin.activities.common

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.alletia.clubin.R
import com.alletia.clubin.activities.common.screen.OnlyMembershipAdviceScreen
import com.alletia.clubin.helpers.ClubinPreferences
import com.alletia.clubin.ui.theme.CBasketballTheme
import com.alletia.skotlinextensions.elog
import java.io.Serializable

class OnlyMembershipAdviceActivity : ComponentActivity() {

    companion object {
        const val ONLY_MEMBERSHIP_MODEL_EXTRA = "ONLY_MEMBERSHIP_MODEL_EXTRA"
    }

    /**
     * Each subclass bundles the string and drawable resources plus the target URL for one
     * membership kind.
     */
    sealed class OnlyMembershipModel(
        @StringRes val descriptionRes: Int,
        @StringRes val titleRes: Int,
        @StringRes val buttonRes: Int,
        @DrawableRes val backgroundRes: Int,
        @DrawableRes val playerRes: Int,
        val url: String,
    ) : Serializable {
        object OnlyAffiliate : OnlyMembershipModel(
            descriptionRes = R.string.please_member_register_description,
            titleRes = R.string.please_affiliate_title,
            buttonRes = R.string.please_affiliate_button,
            backgroundRes = R.drawable.background_soci,
            playerRes = R.drawable.jugador_soci,
            url = ClubinPreferences.getAffiliateUrl,
        )

        object OnlyMember : OnlyMembershipModel(
            descriptionRes = R.string.please_member_register_description,
            titleRes = R.string.please_member_register_title,
            buttonRes = R.string.please_member_register_button,
            backgroundRes = R.drawable.background_abonat,
            playerRes = R.drawable.jugador_abonat,
            url = ClubinPreferences.getMemberUrl,
        )
    }

    private val onlyMembershipModel: OnlyMembershipModel? by lazy {
        // The safe cast yields null when the extra is absent or of another type.
        intent?.extras?.getSerializable(ONLY_MEMBERSHIP_MODEL_EXTRA) as? OnlyMembershipModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val model = onlyMembershipModel
            // Calls finish and returns from the content lambda, so no UI is composed for an
            // invalid launch.
            if (model == null) {
                finish()
                return@setContent
            }
            CBasketballTheme {
                OnlyMembershipAdviceScreen(
                    onlyMembershipModel = model,
                    onButtonClicked = {
                        try {
                            // Any failure to open the URL, such as no app handling it, is logged
                            // and leaves the screen unchanged.
                            val url = Intent(Intent.ACTION_VIEW)
                            url.data = Uri.parse(model.url)
                            startActivity(url)
                        } catch (e: Exception) {
                            val tag: String = this?.javaClass?.simpleName ?: "Unknown"
                            e.elog(tag)
                        }
                    },
                    onBackPressed = { onBackPressed() },
                )
            }
        }
    }

}
