/*
 * Keeps one lazily built instance that trims the monitor store on a background thread.
 */
package com.privora.monitor

import kotlin.concurrent.thread

class MonitorControl private constructor(){

    companion object{
        val INSTANCE: MonitorControl by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { MonitorControl() }
    }

    private val MAX_COUNT = 1500

    fun clearCache(){
        thread {
            // A count of exactly 1500 keeps everything, while 1501 wipes every record rather than
            // trimming.
            if (Monitor.queryCount() > MAX_COUNT) Monitor.clearCache()
        }
    }
}
