/*
 * Adds optional Room query logging. When onlyOnDebug is false, each SQL statement and any
 * non-empty bind arguments are logged at verbose level under tag or "RoomQuery", run on the IO
 * dispatcher's executor; otherwise the builder is returned unchanged.
 */
package com.alletia.skotlinextensions

import android.util.Log
import androidx.room.RoomDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor

fun <T : RoomDatabase> RoomDatabase.Builder<T>.enableLogging(
    tag: String? = null,
    onlyOnDebug: Boolean = true
): RoomDatabase.Builder<T> {
    return if (!onlyOnDebug) {
        this.setQueryCallback({ sqlQuery, bindArgs ->
            Log.v(
                tag ?: "RoomQuery",
                "Room query: $sqlQuery"
            )

            if (bindArgs.isNotEmpty()) {
                Log.v(tag ?: "RoomQuery", "With arguments: $bindArgs")
            }
        }, Dispatchers.IO.asExecutor())
    } else {
        this
    }
}
