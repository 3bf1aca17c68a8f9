package com.alletia.clubin.model

/**
 * Represents one day, it contains a
 * list of associated images
 */
data class WSDay(var id: Int, var strDate: String, var arrayImages: List<WSDayImage>) {

    /**
     * Converts to a Day with only id and date; arrayImages is dropped and must be mapped
     * separately.
     */
    val day: Day get() {
        return Day(id, strDate)
    }
}
