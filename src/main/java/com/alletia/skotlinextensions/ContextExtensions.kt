/*
 * Provides Context helpers for reading theme attributes, sending text through WhatsApp intents,
 * checking installed packages, copying to the clipboard and listing a string resource's
 * translations. Theme lookups resolve one attribute through a styled-attributes array that is
 * recycled in finally, after the return value has been read. The WhatsApp senders catch launch
 * failures and pass them to elog instead of throwing. Translations come from building one
 * configuration context per asset locale.
 */
package com.alletia.skotlinextensions

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import java.io.UnsupportedEncodingException
import java.util.Locale
import kotlin.Throws

@ColorInt
fun Context.getThemeAttrColor(@AttrRes colorAttr: Int): Int {
    // A null AttributeSet means the value comes from the theme alone.
    val array = obtainStyledAttributes(null, intArrayOf(colorAttr))
    try {
        // Returns 0, which is transparent, when the attribute is missing or not a color.
        return array.getColor(0, 0)
    } finally {
        array.recycle()
    }
}

@SuppressLint("Recycle")
fun Context.getThemeAttrDrawable(@AttrRes drawableAttr: Int): Drawable? {
    val array = obtainStyledAttributes(null, intArrayOf(drawableAttr))
    try {
        // Returns null when the theme does not define the attribute.
        return array.getDrawable(0)
    } finally {
        array.recycle()
    }
}

fun Context.sendWhatsapp(text: String) {
    val shareIntent = Intent()
    shareIntent.action = Intent.ACTION_SEND
    shareIntent.putExtra(Intent.EXTRA_TEXT, text)
    shareIntent.type = "text/plain"
    // Pinning the package skips the chooser, so startActivity throws if that app cannot handle the
    // intent.
    shareIntent.setPackage("com.whatsapp")
    try {
        startActivity(shareIntent)
    } catch (e: Exception) {
        elog(e, javaClass.simpleName ?: "Unknown")
    }
}

@Throws(UnsupportedEncodingException::class)
fun Context.sendWhatsappTo(phone: String, text: String) {

    // Strips spaces, plus signs and hyphens, so "+12 345-678" becomes "12345678".
    val phoneNumberWithCountryCode = phone
            .replace(" ", "")
            .replace("+", "")
            .replace("-", "")

    val uri = Uri.parse("https://wa.me/" + phoneNumberWithCountryCode + "?text=" + text.urlEncoded)
    val sendIntent = Intent(Intent.ACTION_VIEW, uri)
    // 1. Normal whatsapp
    var intentFilled = false
    sendIntent.setPackage("com.whatsapp")
    try {
        startActivity(sendIntent)
        intentFilled = true
    } catch (e: Exception) {
        // do nothing
    }

    // 2. Or whatsapp business
    if (!intentFilled) {
        sendIntent.setPackage("com.whatsapp.w4b")
        try {
            startActivity(sendIntent)
        } catch (e: Exception) {
            elog(e, javaClass.simpleName ?: "Unknown")
        }
    }
}

/**
 * Only NameNotFoundException maps to false; any other exception propagates.
 */
fun Context.isPackageInstalled(packageName: String): Boolean = try {
    packageManager.getPackageInfo(packageName, 0)
    true
} catch (e: PackageManager.NameNotFoundException) {
    false
}

fun Context.copyToClipboard(text: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText("text", text)
    clipboard.setPrimaryClip(clip)
}

/**
 * A null receiver yields an empty list. Each entry pairs a locale tag with the string resolved in
 * that locale. Locales without their own translation still resolve through normal resource
 * fallback, and results for which nullIfBlank returns null are skipped.
 */
fun Context?.getAlltranslations(@StringRes resourceId: Int): List<Pair<String, String>> {
    val countryList = mutableListOf<Pair<String, String>>()

    this?.let { context ->
        context.assets.locales.forEach {
            val conf = Configuration(context.resources.configuration)
            conf.setLocale(Locale.forLanguageTag(it))
            val localizedContext = context.createConfigurationContext(conf)
            val localizedString = localizedContext.resources.getString(resourceId).nullIfBlank()
            if (localizedString != null) {
                countryList.add(it to localizedString)
            }
        }
    }
    return countryList
}
