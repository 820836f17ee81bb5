/*
 * Once upload URLs arrive, it zips the files in the cache rtcsdk directory into a timestamped
 * archive and uploads it to the first URL. After the upload it sends a voice registration request
 * that points at the stored archive and hands the reply to VoiceRegisterResultHandler. Nothing
 * happens when the URL list is null or empty or when filePathList is empty.
 */
package com.dormenia.conference.android.user

import android.os.Build
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.GetUploadUrlRsp
import com.dormenia.conference.android.base.http.VoiceRegisterReq
import com.dormenia.conference.android.base.utils.FileUtil
import com.dormenia.conference.android.base.utils.StringUtil
import java.io.File
import java.nio.file.Paths

internal class VoiceRegisterUploadUrlCallback(val activity: VoiceRegisterActivity) : (GetUploadUrlRsp?) -> Unit {
    override fun invoke(uploadUrlRsp: GetUploadUrlRsp?) {
        uploadUrlRsp?.uploadUrl?.let { it ->
            it.ifEmpty { null }?.let { urls ->
                if (activity.filePathList.isNotEmpty()) {

                    // Both branches give the same cache subdirectory. The Paths API is used only
                    // on API level 26 and up.
                    val path = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Paths.get(activity.cacheDir.absolutePath ,"rtcsdk")
                            .toFile()
                    } else {
                        File(activity.cacheDir.absolutePath + "/rtcsdk")
                    }
                    val inputDir = path.absolutePath
                    val currentTime = StringUtil.formatCurrentTime(time = System.currentTimeMillis())
                    // The archive is written inside the same directory being zipped. Its file is
                    // kept on the activity so its name can be used after the upload.
                    activity.file =
                        File(
                            FileUtil.zipWavFiles(
                                inputDir,
                                path.absolutePath + "/output" + currentTime + ".zip",
                            )
                        )
                    activity.file?.let {
                        // Only the first URL is used, and the registration request is sent only
                        // after this upload reports back.
                        activity.viewModel.uploadCommonFile(urls[0], it).observe(activity) {
                            val req = VoiceRegisterReq()
                            req.sessionId = AppLocalData.getInstance().loginUserInfo?.sessionId

                            val recordUrl = ArrayList<String>()
                            // The stored path is the part of the upload url after "path="
                            val index = urls[0].lastIndexOf("path=")
                            if (index != -1) {
                                // Adding 5 skips the characters of "path=", so a URL ending in
                                // "?path=voice/abc" records "voice/abc/output<time>.zip". Without
                                // "path=", recordUrl stays empty and the request is still sent.
                                recordUrl.add("${urls[0].substring(index + 5)}/${activity.file?.name}")
                            }
                            req.recordUrl = recordUrl
                            activity.viewModel.getVoiceRegisterReq(req).observe(activity) {
                                VoiceRegisterResultHandler(activity).invoke(it)
                            }
                        }
                    }
                }

            }
        }

    }

}
