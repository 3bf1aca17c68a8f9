/*
 * Stores a theme id as an integer in a Preferences DataStore on the Context and turns it into
 * Material Colors that animate between themes. Reads fall back to id 0 when nothing is stored.
 * getDataStoreThemeId seeds its state with a blocking read, so the first frame already shows the
 * stored theme. It then recomposes whenever the flow emits a new id. The Colors it returns can be
 * passed to getAnimatedThemeColors, which tweens each color toward its new value.
 */
package com.alletia.scomposecomponents.helpers

import android.content.Context
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.material.Colors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

/**
 * The delegate keeps one DataStore per process for this file name, so every Context extension here
 * shares the same store.
 */
val Context.themeDataStore: DataStore<Preferences> by preferencesDataStore("themeDataStore")
private val THEME_ID = intPreferencesKey("themeId")
/**
 * Emits again after every edit, so updateThemeId and clearThemeDataStore reach collectors without
 * further calls.
 */
val Context.themeIdFlow: Flow<Int>
    get() = themeDataStore.data.map { preferences ->
        // A failed read of the stored id falls back to the default theme
        try {
            preferences[THEME_ID] ?: 0
        } catch (e: Exception) {
            0
        }
    }
/**
 * Blocks the calling thread until the DataStore yields its first value, or gives 0 if the flow
 * ends without one.
 */
val Context.themeIdBlocking: Int
    get() = runBlocking { themeIdFlow.firstOrNull() ?: 0 }
suspend fun Context.updateThemeId(themeId: Int) = themeDataStore.edit { it[THEME_ID] = themeId }
/**
 * After clearing, themeIdFlow emits 0 because the key is gone.
 */
suspend fun Context.clearThemeDataStore() = themeDataStore.edit { it.clear() }

@Composable
fun getDataStoreThemeId(theme: (Int) -> Colors): Colors {
    val context = LocalContext.current
    // The blocking read supplies the initial state so the stored theme is used before the flow's
    // first emission arrives.
    val themeId by context.themeIdFlow.collectAsState(context.themeIdBlocking)
    return theme(themeId)
}

@Composable
fun animateThemeColor(color: Color, durationMillis: Int = 750): State<Color> =
    animateColorAsState(color, tween(durationMillis), label = "AnimateThemeColor")

@Composable
fun getAnimatedThemeColors(theme: Colors, durationMillis: Int = 750): Colors {
    // Each color keeps its own animation state, and all share one duration, so a theme switch
    // moves every color in step.
    val primary by animateThemeColor(theme.primary, durationMillis)
    val primaryVariant by animateThemeColor(theme.primaryVariant, durationMillis)
    val secondary by animateThemeColor(theme.secondary, durationMillis)
    val secondaryVariant by animateThemeColor(theme.secondaryVariant, durationMillis)
    val background by animateThemeColor(theme.background, durationMillis)
    val surface by animateThemeColor(theme.surface, durationMillis)
    val onPrimary by animateThemeColor(theme.onPrimary, durationMillis)
    val onSecondary by animateThemeColor(theme.onSecondary, durationMillis)
    val onBackground by animateThemeColor(theme.onBackground, durationMillis)
    val onSurface by animateThemeColor(theme.onSurface, durationMillis)
    val error by animateThemeColor(theme.error, durationMillis)
    val onError by animateThemeColor(theme.onError, durationMillis)
    // isLight is copied directly, not animated, so it flips at once while the colors are still
    // tweening.
    return Colors(
        primary = primary,
        primaryVariant = primaryVariant,
        secondary = secondary,
        secondaryVariant = secondaryVariant,
        background = background,
        surface = surface,
        error = error,
        onPrimary = onPrimary,
        onSecondary = onSecondary,
        onBackground = onBackground,
        onSurface = onSurface,
        onError = onError,
        isLight = theme.isLight
    )
}
