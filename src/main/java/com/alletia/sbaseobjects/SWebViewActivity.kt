package com.alletia.sbaseobjects

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.BundleCompat
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Utilidades para recuperar JSON de un Bundle y convertirlo a tipo con Gson.
 *
 * Nota:
 *  - Se mantiene el logging con Log.e() en caso de error.
 */

// ---------------------------------------------------------------------------------------------
// TIPO REIFIED + GSON: JSON -> OBJETO
// ---------------------------------------------------------------------------------------------

/**
 * Gson.fromJson<T>(json)
 * Convierte un String JSON en un objeto del tipo reifiado T usando Gson.
 *
 * @param json JSON a parsear.
 */
private inline fun <reified T> Gson.fromJson(json: String): T =
    fromJson(json, object : TypeToken<T>() {}.type)

/**
 * Bundle?.getJson<T>(key)
 * Obtiene el extra String llamado [key] del Bundle y lo convierte a objeto T mediante Gson.
 * Devuelve:
 *  - null si no hay string, si el JSON es vacío o si ocurre un error en el parseo.
 *  - el objeto T en caso de éxito.
 *
 * Además, se registra en Log el detalle del error (si ocurre).
 */
private inline fun <reified T> Bundle?.getJson(key: String): T? {
    // A missing bundle, missing key or null value all collapse to "" so one emptiness check covers
    // them.
    val json = this?.getString(key, null) ?: ""
    if (TextUtils.isEmpty(json)) return null

    // The TypeToken keeps the reified T's generic arguments, so List<Foo> parses into Foo items
    // rather than maps.
    return try {
        // Intentamos deserializar a T utilizando TypeToken<T>
        Gson().fromJson(json, object : TypeToken<T>() {}.type)
    } catch (e: Exception) {
        // Logueamos el error detallado sin detener la ejecución
        Log.e("IntentExtensions", "Error: ${e.localizedMessage}", e)
        // Any parse failure is logged and turned into null, so callers cannot tell a bad JSON from
        // a missing key.
        null
    }
}

/**
 * A web page on its own screen: the url comes in the extra "webview_url", the look in "config" (a
 * [SWebViewFragment.Config], as JSON or as a Parcelable).
 */
class SWebViewActivity : AppCompatActivity(R.layout.activity_swebview), SWebViewFragment.SWebViewFragmentListener {

    private val fragment: SWebViewFragment?
        get() = supportFragmentManager.findFragmentById(R.id.container) as? SWebViewFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated activity gets its fragment back from the fragment manager
        if (savedInstanceState != null) return
        val extras = intent.extras
        val config = extras.getJson<SWebViewFragment.Config>("config")
            ?: extras?.let { BundleCompat.getParcelable(it, "config", SWebViewFragment.Config::class.java) }
            ?: SWebViewFragment.Config(this)
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, SWebViewFragment.newInstance(extras?.getString("webview_url"), config, false))
            .commit()
    }

    override fun openUrl(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun shareUrl(url: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url)
        startActivity(Intent.createChooser(send, null))
    }

    override fun close() = finish()

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Steps back in the page's history first
        if (fragment?.goBack() != true) {
            @Suppress("DEPRECATION")
            super.onBackPressed()
        }
    }
}
