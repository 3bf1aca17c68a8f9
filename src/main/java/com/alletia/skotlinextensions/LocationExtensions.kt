/*
 * Wraps location services for a Context: two checks ask LocationManager whether the GPS or network
 * provider is enabled, two functions look up address strings through Geocoder inside background
 * and pass results to onDone inside main, and distance gives the great-circle distance between two
 * coordinates in meters.
 */
package com.alletia.skotlinextensions

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.LocationManager
import java.util.Locale
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

fun Context.isGPSEnabled(): Boolean  {
    val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
    return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
}

/**
 * Checks the network provider, not GPS, so it can be true while isGPSEnabled is false.
 */
fun Context.isLocationEnabled(): Boolean   {
    val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
    return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
}

fun Context.getCoordinates(
    address: String,
    onDone: (Address?) -> Unit
) = background {
    val geo = Geocoder(this@getCoordinates, Locale.getDefault())
    // Any Geocoder exception is logged and turned into null, so onDone is still called, with null,
    // when the lookup fails or finds nothing.
    val result =  try {
        val list = geo.getFromLocationName(address, 1)
        list?.firstOrNull()
    } catch (e: Exception) {
        e.elog(geo.javaClass.simpleName ?: "Unknown")
        null
    }
    main { onDone(result) }
}

fun Context.getMultipleCoordinates(
    items: List<Any>,
    addresses: List<String>,
    onDone: (source: Any, address: Address) -> Unit
) = background {
    val geo = Geocoder(this@getMultipleCoordinates, Locale.getDefault())
    addresses.forEachIndexed { index, address ->
        val result =  try {
            val list = geo.getFromLocationName(address, 1)
            list?.firstOrNull()
        } catch (e: Exception) {
            e.elog(geo.javaClass.simpleName ?: "Unknown")
            null
        }
        // Only addresses with a match reach onDone, paired by index with items, so items must be
        // at least as long as addresses.
        if (result != null) main { onDone(items[index], result) }
    }
}

fun distance(latA: Double, lngA: Double, latB: Double, lngB: Double): Double {

    val latDistance = Math.toRadians(latB - latA)
    val lngDistance = Math.toRadians(lngB - lngA)

    val a = sin(latDistance / 2) * sin(latDistance / 2) +
            cos(Math.toRadians(latA)) * cos(Math.toRadians(latB)) *
            sin(lngDistance / 2) * sin(lngDistance / 2)

    // Haversine formula: c is the central angle in radians; for two points one degree of latitude
    // apart on one meridian, c ≈ 0.01745, times 3958.75 ≈ 69.09, times 1609 ≈ 111,170 meters.
    val c = 2 * atan2(sqrt(a), sqrt(1 - a))
    val distance = 3958.75 * c
    val meterConversion = 1609.0

    return distance * meterConversion
}
