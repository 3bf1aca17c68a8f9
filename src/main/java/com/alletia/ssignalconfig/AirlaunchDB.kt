/*
 * Room database of AirlaunchNotification rows, built on the first getDatabase call and reused
 * through the companion field after that. Both count helpers reach it through the context cast
 * from OneSignalApplication.app. One feeds a callback from LiveData tied to a lifecycle owner, and
 * the other returns the DAO's Flow.
 */
package com.alletia.ssignalconfig

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.alletia.skotlinextensions.background
import com.alletia.skotlinextensions.main
import com.alletia.ssignalconfig.classes.OneSignalApplication
import com.alletia.ssignalconfig.dao.NotificationsDao
import com.alletia.ssignalconfig.model.AirlaunchNotification
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

@Database(entities = [AirlaunchNotification::class], version = 16)
abstract class AirlaunchDB : RoomDatabase() {
    abstract fun notificationsDao(): NotificationsDao

    companion object {
        private lateinit var db: AirlaunchDB

        fun getDatabase(context: Context): AirlaunchDB {
            if (!::db.isInitialized) {
                db = Room.databaseBuilder(
                    context,
                    AirlaunchDB::class.java,
                    "airlaunchDB.db"
                )
                    .fallbackToDestructiveMigration()
                    .build()
            }

            return db
        }

        /**
         * Fetches the LiveData in the background, then attaches the observer on main. The returned
         * Job covers only that setup. The callback keeps firing with each new count while owner's
         * lifecycle keeps the observer active.
         */
        fun getNewNotificationsCount(owner: LifecycleOwner, callback: (Int) -> Unit): Job {
            return background {
                val countLive =
                    getDatabase(OneSignalApplication.app as Context).notificationsDao()
                        .getCountLive()
                // LiveData must be observed on the main thread
                main {
                    countLive.observe(owner) {
                        callback(it)
                    }
                }
            }
        }

        fun getNewNotificationsCountFlow(): Flow<Int> {
            val countFlow =
                getDatabase(OneSignalApplication.app as Context).notificationsDao()
                    .getCountFlow()
            return countFlow
        }
    }
}
