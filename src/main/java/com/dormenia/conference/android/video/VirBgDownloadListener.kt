/*
 * When a download finishes, resizes the image at the stored file path. If the activity's meeting
 * image type is 2, it then reapplies the background through the handler. Start, progress and
 * failure events are ignored.
 */
package com.dormenia.conference.android.video

import com.dormenia.conference.android.base.http.interceptor.DownloadInterceptor
import com.dormenia.conference.android.base.utils.FileUtil
import java.io.File

class VirBgDownloadListener (private val filePath: String, private val activity: UnityActivity) : DownloadInterceptor.DownloadListener {
    override fun onFinish(file: File) {
        FileUtil.resizeImage(filePath)
        // The type check guards only the background refresh; the resize happens for every finished
        // download.
        if (activity.meetingImageType == 2)
        activity.mHandler.post {
            activity.setBackground()
        }
    }

    override fun onProgress(progress: Int) {
    }

    override fun onStart() {
    }

    override fun onFailed(errMsg: String?) {
    }

}
