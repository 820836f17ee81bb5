/*
 * Inserts rows, clears the table and counts rows; insert returns the new row's id.
 */
package com.privora.monitor.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface MonitorHttpInformationDao {

    @Insert
    fun insert(httpInformation: HttpInformation): Long

    @Query("DELETE FROM monitor_httpInformation")
    fun deleteAll()

    @Query("SELECT COUNT(id) FROM monitor_httpInformation")
    fun queryDataCount(): Long
}
