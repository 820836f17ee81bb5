/*
 * Shows the text of a crash log file kept under the app's cache directory in a text view. The
 * binding is created in getContentViewBinding and saved to mBinding, which initData then uses, so
 * the binding must be inflated before initData runs. initData reads the request type extra, sets
 * the status bar colour and the title, and builds the crash_log folder path, creating the folder
 * if needed. If crash.log exists, initData reads the whole file and places its text on screen.
 * providerVMClass supplies the view model type to the base activity.
 */
package com.dormenia.conference.android.user

import android.os.Build
import androidx.viewbinding.ViewBinding
import com.dormenia.conference.android.base.ui.BaseViewModelActivity
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.user.databinding.ActivityCrashBinding
import com.dormenia.conference.android.user.viewmodel.MeetingSettingModel
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.nio.file.Paths

class CrashActivity : BaseViewModelActivity<MeetingSettingModel>() {
    /**
     * Holds -1 when the intent has no "request_login" extra, since -1 is also the default passed
     * in initData.
     */
    private var requestType: Long = -1

    private lateinit var mBinding: ActivityCrashBinding;
    override fun getContentViewBinding(): ViewBinding {
        // apply saves the binding into the lateinit mBinding before returning it; reading mBinding
        // before this runs would throw UninitializedPropertyAccessException.
        return ActivityCrashBinding.inflate(layoutInflater).apply { mBinding = this }
    }

    override fun showTitleBar(): Boolean {
        return true
    }

    override fun initData() {
        super.initData()
        requestType = intent.getLongExtra("request_login", -1)
        immerseChange(com.dormenia.conference.android.base.R.color.transparent)
        setTitle("查看崩溃日志")
        // Both branches give the same path, cacheDir plus "/crash_log"; java.nio.file.Paths exists
        // only from API 26 (O).
        val tempPath: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Paths.get(cacheDir.absolutePath, "crash_log").toFile().absolutePath
        } else {
            "${cacheDir.absolutePath}/crash_log"
        }
        File(tempPath).apply {
            // mkdirs' result is ignored; when crash.log is absent, tvContent keeps whatever text
            // its layout sets.
            mkdirs()
            val file = File(absolutePath, "crash.log")
            if (file.exists()) {
                // use closes the reader even if readText throws, and the whole file is loaded into
                // one string.
                val result = BufferedReader(FileReader(file)).use {
                    it.readText()
                }
                mBinding.tvContent.text = StringUtil.getStringNotNull(result)
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun providerVMClass(): Class<MeetingSettingModel>? {
        return MeetingSettingModel::class.java
    }

}
