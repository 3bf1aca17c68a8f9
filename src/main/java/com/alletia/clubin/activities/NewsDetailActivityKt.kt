/*
 * Holds the extra key and a Context helper that starts NewsDetailActivity with a news ID under it.
 */
@file:JvmName("NewsDetailActivityKt")

package com.alletia.clubin.activities

import android.content.Context
import android.content.Intent

const val KEY_ID_NEWS = "idNews"

fun Context.openNewsDetail(idNews: Int) {
    val intent = Intent(this, NewsDetailActivity::class.java)
    intent.putExtra(KEY_ID_NEWS, idNews)
    startActivity(intent)
}
