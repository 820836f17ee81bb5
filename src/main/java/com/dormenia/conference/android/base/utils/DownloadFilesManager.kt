/*
 * Registering the url in running, downloadFile hands the fetch to FileUtil.downloadFile, whose
 * finish or failure callback calls loaded. The listener map and running set are guarded by this
 * object's lock. Listeners are kept apart from downloads, so one must be added before the download
 * ends to hear of it.
 */
package com.dormenia.conference.android.base.utils

import com.dormenia.conference.android.base.http.interceptor.DownloadInterceptor
import java.io.File

/**
 * Downloads keyed by url, with listeners per url. A url already downloading is not fetched twice;
 * when it ends, every listener of that url not marked removed hears onLoaded(url, success), on
 * the download thread.
 */
object DownloadFilesManager {

    interface OnLoadedListener {
        fun onLoaded(url: String, result: Boolean)

        fun setIsRemoved(isRemoved: Boolean)

        fun getIsRemoved(): Boolean
    }

    private val listeners = HashMap<String, MutableList<OnLoadedListener>>()
    private val running = HashSet<String>()

    fun downloadFile(url: String, filePath: String) {
        synchronized(this) {
            // A second call for the same url returns here until loaded removes it, after which the
            // url can be fetched again.
            if (!running.add(url)) return
        }
        FileUtil.downloadFile(url, filePath, object : DownloadInterceptor.DownloadListener {
            override fun onStart() {}

            override fun onProgress(progress: Int) {}

            override fun onFinish(file: File) = loaded(url, true)

            override fun onFailed(errMsg: String?) = loaded(url, false)
        })
    }

    fun addListener(url: String, listener: OnLoadedListener) {
        synchronized(this) {
            val list = listeners.getOrPut(url) { ArrayList() }
            if (!list.contains(listener)) list.add(listener)
        }
    }

    fun removeListener(url: String, listener: OnLoadedListener) {
        synchronized(this) {
            listeners[url]?.let {
                it.remove(listener)
                if (it.isEmpty()) listeners.remove(url)
            }
        }
    }

    private fun loaded(url: String, result: Boolean) {
        val toCall = synchronized(this) {
            running.remove(url)
            // The copy lets listeners call removeListener inside onLoaded without disturbing the
            // loop, which runs outside the lock; loaded leaves listeners registered.
            listeners[url]?.toList().orEmpty()
        }
        toCall.filter { !it.getIsRemoved() }.forEach { it.onLoaded(url, result) }
    }
}
