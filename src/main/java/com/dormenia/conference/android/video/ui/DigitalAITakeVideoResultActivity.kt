/*
 * Shows a recorded video result and submits it through idiotApply3D. initData reads the video path
 * and an optional reApplyNum from key_custom_info, where the two parts are separated by a pipe.
 * The buttons are wired only when a path is present. After a successful upload it launches
 * DigitalPeopleFigure3DActivity, broadcasts finish_activity_key with this class name and then
 * finishes itself. For request errors, only a ResultException gets a toast.
 */
package com.dormenia.conference.android.video.ui

import android.os.Handler
import android.os.Looper
import androidx.viewbinding.ViewBinding
import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.http.BaseException
import com.dormenia.conference.android.base.http.exception.ResultException
import com.dormenia.conference.android.base.ui.BaseViewModelActivity
import com.dormenia.conference.android.base.utils.getIntentWithParam
import com.dormenia.conference.android.base.viewmodel.DigitalAIViewModel
import com.dormenia.conference.android.video.databinding.ActivityDigitalAitakeVideoResultBinding
import java.io.File

class DigitalAITakeVideoResultActivity : BaseViewModelActivity<DigitalAIViewModel>()  {
    private lateinit var mBinding: ActivityDigitalAitakeVideoResultBinding
    private var videoPath: String? = null
    /**
     * This is the second part of key_custom_info. It stays null when that part is absent and is
     * passed to idiotApply3D as it is.
     */
    private var reApplyNum:String? = null

    private val mHandler = Handler(Looper.getMainLooper())

    private var openBy: String? = null

    override fun providerVMClass(): Class<DigitalAIViewModel>? {
        return DigitalAIViewModel::class.java
    }

    override fun getContentViewBinding(): ViewBinding {
        mBinding = ActivityDigitalAitakeVideoResultBinding.inflate(layoutInflater)
        return mBinding
    }

    override fun initData() {
        super.initData()
        immerseChange(R.color.transparent)
        if(intent.hasExtra("key_open_by")){
            openBy = intent.getStringExtra("key_open_by")
        }
        if(intent.hasExtra("key_custom_info")){
            val info = intent.getStringExtra("key_custom_info")
            info?.let {
                // The split is on a literal pipe. For example, "v.mp4|7" gives videoPath "v.mp4"
                // and reApplyNum "7", while "v.mp4" alone leaves reApplyNum null.
                val split = it.split(Regex("\\|"))
                videoPath = split[0]
                if(split.size>1){
                    reApplyNum = split[1]
                }
            }
        }
        // With a null or empty path, initButtons is skipped, so close, new and upload stay
        // unwired.
        if (videoPath == null || videoPath!!.isEmpty()) {
            ToastUtils.show("数据异常，videoPath=null")
            return
        }
        initButtons()
    }

    private fun initButtons() {
        mBinding.ivBtnClose.setOnClickListener { finish() }
        mBinding.tvBtnNew.setOnClickListener { finish() }
        mBinding.clBtn2.setOnClickListener { uploadVideo() }
    }


    private fun uploadVideo() {
        showLoadingDialog()
        val file = File(videoPath)
        // The sessionId is null when no user is logged in. If idiotApply3D returns null, nothing
        // is observed and the loading dialog stays open.
        viewModel.idiotApply3D(AppLocalData.instance.loginUserInfo?.sessionId,file,reApplyNum)?.observe(this@DigitalAITakeVideoResultActivity) {
            hideLoadingDialog()
            // The next screen is launched and the finish broadcast sent before this activity
            // finishes.
            mHandler.post {
                startActivity?.launch(getIntentWithParam(DigitalPeopleFigure3DActivity::class.java, this@DigitalAITakeVideoResultActivity) {

                })
                LiveEventBus.get<Any?>("finish_activity_key").post("DigitalAITakeVideoResultActivity")
                finish()
            }
        }
    }

    override fun requestError(base: BaseException?) {
        super.requestError(base)
        loadingDialog?.hideDialog()
        if(base?.e is ResultException){
            val rse = base.e as ResultException
            // A null msg shows an empty toast.
            ToastUtils.show(rse.msg?:"")
        }
    }

    override fun showTitleBar(): Boolean {
        return false
    }
}
