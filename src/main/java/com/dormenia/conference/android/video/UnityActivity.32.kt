package com.dormenia.conference.android.video

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Handler
import android.os.Looper
import android.text.TextPaint
import android.view.OrientationEventListener
import android.view.View
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.Attachment
import com.dormenia.conference.android.base.http.LoginInfoResponse
import com.dormenia.conference.android.base.http.ShareBody
import com.dormenia.conference.android.base.ui.ActivityLifeCycleManager
import com.dormenia.conference.android.base.utils.AnimUtil
import com.dormenia.conference.android.base.utils.DensityUtil
import com.dormenia.conference.android.base.utils.LogUtils
import com.dormenia.conference.android.base.utils.StatusBarUtils
import com.dormenia.conference.android.video.databinding.ActivityMeetingChatBinding
import com.dormenia.conference.android.video.dialog.OpenTransterApplyPopup
import com.dormenia.conference.android.video.manager.CaptionManager
import com.dormenia.conference.android.video.util.CalUtil
import com.dormenia.conference.android.video.util.FaceLandmarkerHelper
import com.dormenia.conference.android.video.viewmodel.MeetingChatModel
import com.dormenia.conference.android.video.widget.MeetingShareFileView
import com.lxj.xpopup.XPopup
import com.symeren.rtcenginekit.api.KLRTCEngine
import org.json.JSONObject

class UnityActivity : BaseMeetingChatViewModelActivity<MeetingChatModel>(),
    FaceLandmarkerHelper.LandmarkerListener {
    override fun providerVMClass() = MeetingChatModel::class.java
    override fun onEmpty() {
    }

    lateinit var mBinding: ActivityMeetingChatBinding

    var meetingId: String? = null

    var myUserInfo: LoginInfoResponse? = null

    val mHandler: Handler = Handler(Looper.getMainLooper())


    private val mHandlerAnimation: Handler = Handler(Looper.getMainLooper())
    private var isAutoRotateEnabledState = false
    private var isInVirtBgSetting = false
    private var isLandScreenHide = false

    var mRTCEngine: KLRTCEngine? = null

    private var shareFileView: MeetingShareFileView? = null //共享文件View
    private var attachmentsList: List<Attachment>? = null

    private var isOpenCaption = false //是否开启字幕
    private var captionWidth = 0
    private var textPaint: TextPaint? = null

    override fun showTitleBar(): Boolean {
        return false
    }

    // 用户申请字幕
    private var isShowUserApplyTranscription = false

    /**
     * 用户申请字幕
     * @param userName 姓名
     * @param applyPeerId 申请人
     * @param approvePeerId 审批人
     */
    fun userApplyTranscription(userName: String?, applyPeerId: String?, approvePeerId: String?) {
        // If the user already chose not to be asked again for this meeting, skip the popup. A null
        // meetingId gives the key "null".
        if (AppLocalData.getInstance().getTransterApplyShow("" + meetingId)) return
        val activies = ActivityLifeCycleManager.getInstance().activityList
        // Shows the popup on the top-most tracked activity. An empty activity list would throw
        // here.
        val activity = activies[activies.size - 1]
        // Keeps a second request from stacking another popup while one is showing. The callbacks
        // reset it through setShowUserApplyTranscription(false).
        if (!isShowUserApplyTranscription) {
            // Back press is disabled, so the popup can only close through its buttons or an
            // outside touch.
            XPopup.Builder(activity).autoDismiss(false).hasStatusBar(false).hasNavigationBar(false)
                .dismissOnTouchOutside(true).dismissOnBackPressed(false).asCustom(
                    OpenTransterApplyPopup(activity, userName, applyPeerId,
                        approvePeerId, object :
                            OpenTransterApplyPopup.OnClickListener {
                            override fun okClick(
                                applyPeerId: String?,
                                approvePeerId: String?,
                                isAgree: Boolean,
                                noShow: Boolean
                            ) {
                                // Stores the "don't show again" choice for this meeting before
                                // replying, so the next request is blocked by the check above.
                                setAgreeNoTipTranscription(noShow)
                                AppLocalData.getInstance()
                                    .setTransterApplyShow("" + meetingId, noShow)
                                setShowUserApplyTranscription(false)
                                // Always replies with agree = true here, whatever isAgree holds.
                                // cancleClick always replies false.
                                transcriptionApplyResultAgree(
                                    applyPeerId,
                                    approvePeerId,
                                    true
                                )
                            }

                            override fun cancleClick(
                                applyPeerId: String?,
                                approvePeerId: String?,
                                isAgree: Boolean,
                                noShow: Boolean
                            ) {
                                setAgreeNoTipTranscription(noShow)
                                AppLocalData.getInstance()
                                    .setTransterApplyShow("" + meetingId, noShow)
                                setShowUserApplyTranscription(false)
                                transcriptionApplyResultAgree(
                                    applyPeerId,
                                    approvePeerId,
                                    false
                                )
                            }

                            override fun dismissClick() {
                                setShowUserApplyTranscription(false)
                            }
                        })
                ).show()
            isShowUserApplyTranscription = true
        }
    }

    /**
     * 发送共享文件 请求
     */
    fun sendShareFileContentRequest(eventType: Int, fileName: String, fileUrl: String) {
        val body = JSONObject()
        // With no login info the id is null, and org.json drops the key instead of storing null.
        body.put("sharePeerId", myUserInfo?.userInfo?.userId)
        body.put("shareType", 1)
        body.put("eventType", eventType)
        // eventData is sent only when both the name and the url are non-empty. Otherwise the
        // request carries just the event type.
        if (fileName.isNotEmpty() && fileUrl.isNotEmpty()) {
            val eventData = JSONObject()
            eventData.put("fileName", fileName)
            eventData.put("url", fileUrl)
            body.put("eventData", eventData)
        }
        val params = body.toString()
        println("发送共享文件请求 :$params")
        mRTCEngine?.sendSignalingExtendMsg(10000, params) {
            println("发送共享文件请求返回 :${it.errCode},${it.msg}")
            // The engine callback is not assumed to run on the main thread, so the result goes
            // through the main-looper handler before it reaches the view.
            mHandler.post {
                shareFileView?.onSendShareFileContentRequestResult(it.errCode, eventType, fileUrl)
            }
        }
    }

    /**
     * 处理我自己的 文档共享View
     */
    private fun handleMyShareFileView(bodyBean: ShareBody) {
        (shareFileView?.run {
            // A file that is already opening is left alone, so repeated share events do not reopen
            // it.
            if (this.isOpening) {
                return
            } else {
                println("处理当前用户共享文件 :${bodyBean}")
                // Uses the first attachment whose name matches. With no match, or no attachment
                // list, nothing is opened.
                attachmentsList?.find { it.fileName == bodyBean.eventData?.fileName }?.run {
                    shareFileView?.open(
                        attachmentsList!!,
                        this,
                        myUserInfo?.sessionId,
                        meetingId,
                        myUserInfo?.userInfo?.userId,
                        bodyBean.eventData?.url
                    )

                }
                return
            }
        } ?: apply {
            // Reached only when shareFileView is null, because both branches of run return.
            LogUtils.log("当前用户文档共享状态处理异常")
        })
    }

    inner class OrientationEventListenerDemo(contex: Context, rate: Int) :
        OrientationEventListener(contex, rate) {
        override fun onOrientationChanged(orientation: Int) {
            // -1 is OrientationEventListener.ORIENTATION_UNKNOWN, for example when the device lies
            // flat.
            if (orientation == -1) return
            // 45..135 and 245..315 count as landscape. Every other known angle falls to the
            // portrait branch.
            if (((orientation in 45..135) || (orientation in 245..315)) && isAutoRotateEnabledState()
            ) {
                // Acts only on a change of state, so a stream of angles in the same band does
                // nothing.
                if (!getLastScreenLandscape()) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    println("切换横屏:$orientation")
                    setLastScreenLandscape(true)
                    if (!isInVirtBgSetting) {
                        Unity2Android.setScreenOrientation(3)
                        mBinding.clTitle.visibility = View.VISIBLE
                        mBinding.clBottom.visibility = View.VISIBLE
                        StatusBarUtils.showStatus(this@UnityActivity,true)
                        mBinding.clTitle.clearAnimation()
                        mBinding.clBottom.clearAnimation()
                        // Cancels any earlier fade-out, so the bars stay visible for a fresh 4 s
                        // from this rotation.
                        mHandlerAnimation.removeCallbacksAndMessages(null)
                        mHandlerAnimation.postDelayed({
                            // Checked again when the timer fires, so the bars are not hidden if
                            // the screen is no longer landscape.
                            if (CalUtil.isLandScreen(this@UnityActivity)) {
                                AnimUtil.fadeOutAnimation(mBinding.clTitle)
                                StatusBarUtils.hideStatus(this@UnityActivity)
                                AnimUtil.fadeOutAnimation(mBinding.clBottom)
                                isLandScreenHide = true
                            }
                        }, 4000)
                        if (isOpenCaption){
                            // The caption width is read 500 ms after the orientation request, not
                            // immediately.
                            mBinding.tvFirst.postDelayed({
                                var landWidth = mBinding.tvFirst.measuredWidth
                                landWidth -= DensityUtil.dip2px(this@UnityActivity,7)
                                // Example: a 1000 px view less 7 dp at density 3 (21 px) gives
                                // 979. This is taken only when it differs from a positive current
                                // width. Otherwise the fallback below is used.
                                if (landWidth != captionWidth && captionWidth > 0){
                                    captionWidth = landWidth
                                }else{
                                    captionWidth = DensityUtil.getScreenHeight(this@UnityActivity) - DensityUtil.dip2px(this@UnityActivity,75)
                                }
                                textPaint = mBinding.tvFirst.paint
                                if (textPaint != null){
                                    if (captionWidth <= 0) {
                                        DensityUtil.getScreenHeight(this@UnityActivity)
                                        DensityUtil.dip2px(this@UnityActivity, 75)
                                    }
                                    CaptionManager.getInstance().setCaptionManagerData(captionWidth,textPaint!!)
                                }
                            },500)

                        }
                    }

                }
            } else {
                // Runs only when the last state was landscape. Staying in portrait changes
                // nothing.
                if (getLastScreenLandscape()) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    setLastScreenLandscape(false)
                    if (!isInVirtBgSetting) {
                        if (isOpenCaption){
                            mBinding.tvFirst.postDelayed({
                                var landWidth = mBinding.tvFirst.measuredWidth
                                landWidth -= DensityUtil.dip2px(this@UnityActivity,7)
                                if (landWidth != captionWidth && captionWidth > 0){
                                    captionWidth = landWidth
                                }else{
                                    captionWidth = DensityUtil.getScreenWidth(this@UnityActivity) - DensityUtil.dip2px(this@UnityActivity,75)
                                }
                                textPaint = mBinding.tvFirst.paint
                                if (textPaint != null){
                                    if (captionWidth <= 0) {
                                        DensityUtil.getScreenWidth(this@UnityActivity)
                                        DensityUtil.dip2px(this@UnityActivity, 75)
                                    }
                                    CaptionManager.getInstance().setCaptionManagerData(captionWidth,textPaint!!)
                                }
                            },500)

                        }
                        Unity2Android.setScreenOrientation(1)
                        mBinding.clTitle.clearAnimation()
                        mBinding.clBottom.clearAnimation()
                        // Drops the pending landscape fade-out, so the bars shown below are not
                        // hidden after returning to portrait.
                        mHandlerAnimation.removeCallbacksAndMessages(null)
                        mBinding.clTitle.visibility = View.VISIBLE
                        mBinding.clBottom.visibility = View.VISIBLE

                    }

                }
            }
        }

    }

    /**
     * These flags live in the companion, so they are shared by every instance for the life of the
     * process.
     */
    companion object {
        /**
         * 是否  本地的屏幕共享
         */
        var ishare = false

        /**
         * 是否  他人在启动屏幕共享
         */
        var isOtherUserShare = false
    }

}
