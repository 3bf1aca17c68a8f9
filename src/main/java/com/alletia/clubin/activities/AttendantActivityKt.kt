/*
 * Keys for intent extras that activities use to pass booking data.
 */
package com.alletia.clubin.activities

const val KEY_ATTENDANT = "attendant"

const val KEY_COMPANIONS = "companions"

const val KEY_ZONE = "zone"

const val KEY_SEASON_TICKET = "seasonTicket"
