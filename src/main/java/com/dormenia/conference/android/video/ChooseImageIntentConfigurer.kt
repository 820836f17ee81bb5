/*
 * Fills an image chooser intent: the camera is allowed, the size cap is the upload limit from
 * local config, and the selection count is capped at the given maxNumber.
 */
package com.dormenia.conference.android.video

import android.content.Intent
import com.dormenia.conference.android.base.AppLocalData
import java.io.Serializable

class ChooseImageIntentConfigurer(private val maxNumber:Int):Function1<Intent,Unit> {
    override fun invoke(intent: Intent) {
        intent.run {
            putExtra("IsNeedCamera", true)
            putExtra("max_file_size", AppLocalData.instance.getUpLoadConfig()!!.sizeLimit as Serializable?)
            putExtra("MaxNumber", maxNumber)
        }
    }
}
