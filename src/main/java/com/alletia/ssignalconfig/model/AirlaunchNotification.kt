/*
 * Room entity for the notifications table that Gson also fills from JSON, mapping keys such as nid
 * and strTitle to its fields. isNew, the only mutable field, carries no SerializedName, so Gson
 * reads it under its own name.
 */
package com.alletia.ssignalconfig.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.alletia.skotlinextensions.toDate
import java.util.Date

const val KEY_CLICKED_NOTIFICATION = "clickedNotification"

/**
 * id is the text primary key, so saving with REPLACE swaps out any row that shares it.
 */
@Entity(tableName = "notifications")
class AirlaunchNotification (

        @SerializedName("nid")
        @PrimaryKey
        val id: String,

        @ColumnInfo(name = "descripcio")
        @SerializedName("strDesc")
        val descripcio: String,

        @ColumnInfo(name = "title")
        @SerializedName("strTitle")
        val title: String,

        @ColumnInfo(name = "date")
        @SerializedName("strDate")
        val date: String,

        @ColumnInfo(name = "code")
        @SerializedName("strCode")
        val code: String,

        @ColumnInfo(name = "value")
        @SerializedName("strValue")
        val value: String,

        @ColumnInfo(name = "urlImg")
        @SerializedName("strUrlImg")
        val urlImg: String,

        @ColumnInfo(name = "isNew")
        var isNew: Boolean
) {
        /**
         * Lists every stored field; the class is not a data class, so this override is what gives
         * readable output.
         */
        override fun toString(): String {
                return "AirlaunchNotification(id='$id', descripcio='$descripcio', title='$title', date='$date', code='$code', value='$value', urlImg='$urlImg', isNew=$isNew)"
        }


        /**
         * Parses date with the pattern yyyyMMddHHmmss and falls back to the current time when
         * toDate returns null, so callers never receive null.
         */
        fun getDateObject(): Date {
                return date.toDate("yyyyMMddHHmmss") ?: Date()
        }
}
