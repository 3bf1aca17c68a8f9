/*
 * A day whose date text is parsed with the pattern yyyy-MM-dd HH:mm:ss.
 */
package com.alletia.clubin.model

import com.alletia.skotlinextensions.toDate
import java.util.Date

data class Day(var id:Int, var date:String){
    /**
     * Parsed again on each read, and a null parse result falls back to the current moment.
     */
    val dateObject get() = date.toDate("yyyy-MM-dd HH:mm:ss") ?: Date()
}
