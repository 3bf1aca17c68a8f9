/*
 * Holds one process-wide Room database for chat messages and offers static helpers that write and
 * read it through ChatMessageDao. initializeChatDatabase must run first. Until it has, setMessages
 * and addMessage return without doing anything, and getLiveMessages never calls its callback.
 * Writes and the query run inside background blocks, and the query's LiveData is passed to onReady
 * inside a main block.
 */
package com.alletia.schat.room

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.alletia.schat.model.ChatMessage
import com.alletia.schat.room.dao.ChatMessageDao
import com.alletia.skotlinextensions.background
import com.alletia.skotlinextensions.main
import kotlinx.coroutines.Job

@Database(
    entities = [
        ChatMessage::class
    ],
    version = 2,
    exportSchema = true
)
abstract class SChatDatabase : RoomDatabase() {

    abstract fun chatMessageDao() : ChatMessageDao

    companion object {
        private lateinit var db: SChatDatabase

        fun initializeChatDatabase(context: Context) {
            if (!::db.isInitialized) {
                // Only the first call builds the database, and later calls keep it whatever
                // context they pass. No migrations are supplied, so opening a file with an older
                // schema version drops and recreates the table, and the stored messages are lost.
                db = Room.databaseBuilder(context, SChatDatabase::class.java, "schat.db")
                    .fallbackToDestructiveMigration()
                    .build()
            }
        }

        fun setMessages(userId: String, targetId: Int, messages: List<ChatMessage>) {
            if (::db.isInitialized) {
                background {
                    db.chatMessageDao().apply {
                        replaceWith(userId, targetId, messages)
                    }
                }
            }
        }

        fun addMessage(message: ChatMessage) {
            if (::db.isInitialized) {
                background {
                    db.chatMessageDao().apply {
                        insert(message)
                    }
                }
            }
        }

        fun getLiveMessages(userId: Int, targetId: Int, onReady: (LiveData<List<ChatMessage>>) -> Unit): Job {
            return background {
                // The initialization check runs when the block executes, not when the Job is
                // returned.
                if (::db.isInitialized) {
                    background {
                        db.chatMessageDao().run {
                            getFromUsers(userId, targetId).also { messages ->
                                main {
                                    onReady(messages)
                                }
                            }
                        }
                    }
                }
            }
        }

    }
}
