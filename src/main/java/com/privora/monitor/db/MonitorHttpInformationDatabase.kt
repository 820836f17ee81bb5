/*
 * Room database stored in one file, with a single table of HttpInformation rows reached through
 * httpInformationDao. The companion holds the one shared instance: init must run before INSTANCE
 * is read, because reading a lateinit property that was never set throws.
 */
package com.privora.monitor.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [HttpInformation::class], version = 1, exportSchema = false)
abstract class MonitorHttpInformationDatabase : RoomDatabase() {

    abstract val httpInformationDao: MonitorHttpInformationDao

    companion object {
        private const val DB_NAME = "monitor_http_information.db"

        /** Opened by [init], which the MonitorInterceptor calls with the application. */
        lateinit var INSTANCE: MonitorHttpInformationDatabase

        @Synchronized
        fun init(context: Context) {
            // The check runs under the companion's lock, so threads that call init at the same
            // moment build only one database. Later calls keep the first instance, whatever
            // context they pass.
            if (!::INSTANCE.isInitialized) {
                INSTANCE = Room.databaseBuilder(
                    context.applicationContext, MonitorHttpInformationDatabase::class.java, DB_NAME
                ).build()
            }
        }
    }
}
