/*
 * Holds the intent extra key under which a menu is passed as JSON.
 */
@file:JvmName("FirstTeamMenuDetailActivityKt")

package com.alletia.clubin.activities.firstteam

const val KEY_MENU = "menu"
