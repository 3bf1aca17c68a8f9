/*
 * Declares the intent extra key under which EasyPromoActivity expects its promotion as JSON.
 */
@file:JvmName("EasyPromoActivityKt")

package com.alletia.clubin.activities

const val KEY_EASYPROMO = "easypromo"
