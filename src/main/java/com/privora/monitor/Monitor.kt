/*
 * Wraps the shared database's httpInformationDao to count the stored records and to delete all of
 * them.
 */
package com.privora.monitor

import com.privora.monitor.db.MonitorHttpInformationDatabase

object Monitor {

    fun clearCache(){
        MonitorHttpInformationDatabase.INSTANCE.httpInformationDao.deleteAll()
    }

    fun queryCount(): Long {
        return MonitorHttpInformationDatabase.INSTANCE.httpInformationDao.queryDataCount()
    }

}
