package com.alletia.clubin.model

/**
 * Image associated with a day
 */
data class WSDayImage(var id: Int, var strUrlImg: String) {

    /**
     * The owning day's id is passed in because the image payload does not carry it.
     */
    fun dayImage(dayId: Int): DayImage {
        return DayImage(id, dayId, strUrlImg)
    }
}
