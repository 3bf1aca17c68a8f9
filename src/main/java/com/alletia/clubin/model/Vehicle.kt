/*
 * Mutable vehicle record; only user_id is nullable, so a vehicle may have no user.
 */
package com.alletia.clubin.model

data class Vehicle (
        var id : Int,
        var brand : String,
        var user_id : Int?,
        var model : String,
        var plate : String,
        var state : Int,
        var active : Int,
        var code : String
)
