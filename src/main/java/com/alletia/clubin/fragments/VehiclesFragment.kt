package com.alletia.clubin.fragments

import com.alletia.clubin.model.Vehicle

/**
 * For example, brand "Seat" and model "Ibiza" gives "Seat Ibiza".
 */
val Vehicle.fullName get() = "$brand $model"
