/*
 * Packages the locally collected logs into a zip and posts it to the server's store upload
 * endpoint, and shows a fixed build timestamp on screen. initData wires the button. A click writes
 * the build time to the log, asks LogUtils for a zip path, and then either uploads the zip through
 * the view model or shows a toast saying there is nothing to upload. A successful upload hides the
 * loading dialog and clears the zip. Failures come in through requestError instead.
 */
package com.dormenia.conference.android.user

import androidx.viewbinding.ViewBinding
import com.hjq.toast.ToastUtils
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.BaseException
import com.dormenia.conference.android.base.http.exception.ResultException
import com.dormenia.conference.android.base.ui.BaseViewModelActivity
import com.dormenia.conference.android.base.utils.LogUtils
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.user.databinding.ActivityUploadBinding
import com.dormenia.conference.android.user.viewmodel.UpLoadModel
import java.io.File

class UpLoadActivity : BaseViewModelActivity<UpLoadModel>() {

    private lateinit var mBinding: ActivityUploadBinding
    override fun providerVMClass() = UpLoadModel::class.java

    override fun getContentViewBinding(): ViewBinding {
        mBinding = ActivityUploadBinding.inflate(layoutInflater)
        return mBinding
    }

    override fun showTitleBar(): Boolean = true

    /**
     * Hides the loading dialog that the upload click showed. It toasts only a ResultException's
     * message, and a null or empty message shows nothing.
     */
    override fun requestError(exception: BaseException?) {
        super.requestError(exception)
        hideLoadingDialog()
        if (exception?.e is ResultException){
            (exception.e as ResultException).msg?.let {
                (it.ifEmpty { null })?.let { ToastUtils.show(it) }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun initData() {
        super.initData()
        immerseChange(com.dormenia.conference.android.base.R.color.transparent)
        setTitle("上传日志")

        mBinding.tvBuildTime.text = StringUtil.getStringNotNull("2025_04_07_14_06_17")

        mBinding.clUpdateBtn.setOnClickListener {
            val info = "build APP的时间：2025_04_07_14_06_17"
            LogUtils.log(info)
            val zipFilePath: String? = LogUtils.zipWavFiles()
            // A null or empty path means no zip was produced, so no request is made.
            if (zipFilePath?.isNotEmpty() == true) {
                val url = AppLocalData.getInstance().url + "/meeting/store/upload?path=error_log"
                showLoadingDialog()
                viewModel.uploadCommonFile(url, File(zipFilePath)).observe(this) {
                    hideLoadingDialog()
                    ToastUtils.show("上传成功")
                    // The zip is cleared only on this success path, so after a failure it stays
                    // for a retry.
                    LogUtils.clearLogZip()
                }
            } else {
                ToastUtils.show("没有要上传的日志")
            }
        }

    }


}
