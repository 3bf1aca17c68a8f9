/*
 * Holds the shared intent extra key for passing a booking id between activities.
 */
@file:JvmName("BookingActivityKt")

package com.alletia.clubin.activities

const val KEY_BOOKING_ID = "bookingId"
