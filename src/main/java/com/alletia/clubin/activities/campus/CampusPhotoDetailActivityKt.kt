/*
 * Holds the intent extra key under which the photo id is passed.
 */
package com.alletia.clubin.activities.campus

const val KEY_ID_PHOTO:String = "idPhoto"
