/*
 * Holds one menu entry with integer fields and a callback; badge defaults to zero.
 */
package com.alletia.clubin.model

data class BaseTeamMenuItem(
    var id: Int,
    var icon: Int,
    var text: Int,
    var badge: Int = 0,
    var action: () -> Unit
)
