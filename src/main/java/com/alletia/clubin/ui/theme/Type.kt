/*
 * Builds the Rubik font family from bundled font resources and the Material Typography that uses
 * it by default. Setting defaultFontFamily makes Rubik the fallback for every Material text style
 * that names no family of its own. Only body1 is restyled, and all other styles keep the Material
 * defaults.
 */
package com.alletia.clubin.ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.alletia.clubin.R

/**
 * Each weight is registered in both an upright and an italic face, so a weight and style pair
 * resolves to its own file. The extrabold files are registered as FontWeight.Black, so requests
 * for Black load those faces.
 */
val Rubik = FontFamily(
  Font(resId = R.font.compose_rubik_light, weight = FontWeight.Light),
  Font(resId = R.font.compose_rubik_regular, weight = FontWeight.Normal),
  Font(resId = R.font.compose_rubik_medium, weight = FontWeight.Medium),
  Font(resId = R.font.compose_rubik_bold, weight = FontWeight.Bold),
  Font(resId = R.font.compose_rubik_extrabold, weight = FontWeight.Black),
  Font(
    resId = R.font.compose_rubik_lightitalic,
    weight = FontWeight.Light,
    style = FontStyle.Italic
  ),
  Font(
    resId = R.font.compose_rubik_italic,
    weight = FontWeight.Normal,
    style = FontStyle.Italic
  ),
  Font(
    resId = R.font.compose_rubik_mediumitalic,
    weight = FontWeight.Medium,
    style = FontStyle.Italic
  ),
  Font(
    resId = R.font.compose_rubik_bolditalic,
    weight = FontWeight.Bold,
    style = FontStyle.Italic
  ),
  Font(
    resId = R.font.compose_rubik_blackitalic,
    weight = FontWeight.Black,
    style = FontStyle.Italic
  ),
)

/**
 * The body1 letterSpacing of 0.sp removes any tracking, which leaves Rubik at its natural spacing
 * at 16sp.
 */
val Typography = Typography(
  defaultFontFamily = Rubik,
  body1 = TextStyle(
    fontWeight = FontWeight.Normal,
    fontSize = 16.sp,
    letterSpacing = 0.sp
  )
)
