package com.alletia.clubin.model.extra

import com.alletia.clubin.model.Meal
import com.alletia.clubin.model.Menu

/**
 * A campus menu with its meals.
 */
data class FullMenu(
        var menu: Menu,
        var meals: List<Meal>
)
