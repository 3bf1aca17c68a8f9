package com.alletia.clubin.fragments

/**
 * Intent or bundle key for the calendar subscription address.
 */
const val KEY_URL_CALENDAR_SUBSCRIBE = "urlCalendarSubscribe"

/**
 * Intent or bundle key for the list of matches.
 */
const val KEY_MATCHES = "matches"
