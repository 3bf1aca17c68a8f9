/*
 * Exposes three Context properties that report, on each read, whether write-external-storage,
 * camera or fine-location permission is currently granted, by comparing
 * ContextCompat.checkSelfPermission with PERMISSION_GRANTED; nothing is cached or requested.
 */
package com.alletia.skotlinextensions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

val Context.writeExternalStoragePermission: Boolean
    get() = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

val Context.cameraPermission: Boolean
    get() = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

val Context.fineLocation: Boolean
    get() = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
