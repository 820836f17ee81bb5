/*
 * Holds one row per recorded exchange. Every field except error defaults to an empty string or
 * zero, so any value not filled in is stored that way, and error stays null unless the call
 * failed.
 */
package com.privora.monitor.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One recorded HTTP exchange: the request, the response (or the error) and their times in
 * milliseconds.
 */
@Entity(tableName = "monitor_httpInformation")
class HttpInformation {
    /**
     * An id of 0 means "not yet stored": insert turns it into NULL so that SQLite assigns the next
     * row id.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    var url: String = ""
    var host: String = ""
    var path: String = ""
    var scheme: String = ""
    var protocol: String = ""
    var method: String = ""
    var requestHeaders: String = ""
    var responseHeaders: String = ""
    var requestBody: String = ""
    var requestContentType: String = ""
    var requestContentLength: Long = 0
    var responseBody: String = ""
    var responseContentType: String = ""
    var responseContentLength: Long = 0
    var requestDate: Long = 0
    var responseDate: Long = 0
    var responseTlsVersion: String = ""
    var responseCipherSuite: String = ""
    var responseCode: Int = 0
    var responseMessage: String = ""
    /**
     * The only nullable column. It is null for exchanges that received a response.
     */
    var error: String? = null
}
