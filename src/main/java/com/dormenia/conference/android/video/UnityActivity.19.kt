package com.dormenia.conference.android.video

import android.app.ActivityManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.LoginInfoResponse
import com.dormenia.conference.android.base.http.MeetingBackgroundData
import com.dormenia.conference.android.base.http.RoomSetting
import com.dormenia.conference.android.base.http.interceptor.DownloadInterceptor
import com.dormenia.conference.android.base.utils.FileUtil
import com.dormenia.conference.android.base.utils.LogUtils
import com.dormenia.conference.android.video.buss_util.ItemViewUtil
import com.dormenia.conference.android.video.buss_util.MeeterListUtil
import com.dormenia.conference.android.video.databinding.ActivityMeetingChatBinding
import com.dormenia.conference.android.video.dialog.MeetingBgPopup
import com.dormenia.conference.android.video.util.FaceLandmarkerHelper
import com.dormenia.conference.android.video.viewmodel.MeetingChatModel
import com.dormenia.conference.android.video.widget.MeetingShareFileView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.lzf.easyfloat.EasyFloat
import com.symeren.rtcenginekit.api.KLRTCEngine
import com.symeren.rtcenginekit.api.KLRTCTextureView
import java.io.File
import java.util.Locale

class UnityActivity : BaseMeetingChatViewModelActivity<MeetingChatModel>(), FaceLandmarkerHelper.LandmarkerListener {

    public lateinit var mBinding: ActivityMeetingChatBinding

    public var shareFileView: MeetingShareFileView? = null

    var mRTCEngine: KLRTCEngine? = null

    private var lastScreenLandscape = false

    public var isOpenCamera = false
    private var isAppOnForeground = false

    var isCameraApply = false

    var isMicropApply = false

    private var meetingImageType = 3

    private var virtualHumanUrl = "DigitalHuman_1"

    companion object {
        /**
         * These flags are in the companion, so all instances share them and they keep their values
         * after the activity is gone.
         */
        var ishare = false

        var isOtherUserShare = false
    }

    private var isShowFloating = false

    public var isOpenOrCloseCameraing = false

    private var isUserLeaveShowFlowting = false

    /**
     * Bound to the main looper, so every runnable posted here touches views on the UI thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    private var isVideoVirtual = false//布局是否被切换位置

    private var backgroundDataReqType = 0//0页面加载时  1个人信息中点击切换会议背景

    private var backgroundData: MeetingBackgroundData? = null

    private var isMeetingBgPopupShowing = false//当前是否有会议背景对话框显示，用于虚拟背景合成按钮点击切换显示状态

    private var meetingBgPopup: MeetingBgPopup? = null

    private var backgroundPath :String? = null

    var mRoomSettings: RoomSetting? = null

    private var isInVirtBgSetting = false

    private val videoViewMap: MutableMap<String, KLRTCTextureView> = hashMapOf()

    private val containerMap :MutableMap<String, RelativeLayout> = hashMapOf()

    private val digitalMap: MutableMap<String, FrameLayout> = hashMapOf()

    lateinit var meeterUtil:MeeterListUtil

    var myUserInfo:LoginInfoResponse?= null

    private fun checkBackground(type:Int) {
        val sessionId = AppLocalData.getInstance().loginUserInfo?.sessionId
        if(!sessionId.isNullOrEmpty()){
            backgroundDataReqType = type
            if(type == 1){
                showLoadingDialog()
            }
            // The callback reads backgroundDataReqType from the field, not the argument, so the
            // type of the latest call decides what happens with the answer.
            viewModel.getMeetingBackground(sessionId).observe(this, Observer {data-> run {
                if(backgroundDataReqType == 1){
                    hideLoadingDialog()
                }
                if(data != null){
                    backgroundData = data
                    if(backgroundDataReqType == 0){//加载当前背景
                        data.current?.let {imageUrl->
                            if(imageUrl.isNotEmpty()) {
                                val cameraFaceStoragePath = FileUtil.getMeetingBgStoragePath(this)//虚拟背景缓存文件夹路径

                                // For example, ".../bg/Beach.JPG" becomes "beach.jpg" and is
                                // appended directly to the cache folder path. A lowercased name
                                // that is already there is reused without a new download.
                                val splits = imageUrl.split("/")
                                val last = splits.last()
                                val fileName = last.lowercase(Locale.ROOT)//会议背景缓存图片名称
                                val filePath = "${cameraFaceStoragePath}$fileName"
                                backgroundPath = filePath
                                val file = File(filePath)
                                if(!file.exists()){//不存在先下载当前虚拟背景
                                    downloadVirBgIamge(imageUrl, filePath)
                                }else{//已经存在直接设置
                                    setBackground()
                                }
                            }
                        }

                    }else if(backgroundDataReqType == 1){//显示会议背景对话框
                        showVirtBackgroundView()
                    }
                }else{
                    LogUtils.log("UnityLog：请求虚拟背景数据返回（2）：$sessionId")
                }
            }})


        }
    }

    private fun downloadVirBgIamge(imageUrl: String, filePath: String) {
        FileUtil.downloadFile(imageUrl, filePath, object : DownloadInterceptor.DownloadListener {
            override fun onProgress(progress: Int) {

            }

            override fun onStart() {

            }

            // The listener may be called off the main thread, so setBackground is posted to the
            // main looper through mHandler.
            override fun onFinish(file: File) {
                //下载完成后设置会议背景
                mHandler.post {
                    setBackground()
                }
            }

            override fun onFailed(errMsg: String?) {

            }

        })
    }

    private fun downloadVirVideo(imageUrl: String?, filePath: String) {
        FileUtil.downloadFile(imageUrl, filePath, object : DownloadInterceptor.DownloadListener {
            override fun onProgress(progress: Int) {

            }

            override fun onStart() {

            }

            override fun onFinish(file: File) {
                // Plays only if the mode is still 2 and this URL is still the chosen one, so a
                // download that finishes after the user switched away is dropped. The play call
                // runs on the main thread through mHandler.
                if (meetingImageType == 2 && virtualHumanUrl == imageUrl) {
                    mHandler.post {
                        saveUnityLogMsg("AI数字人--》加载完成，开始播放")
                        //下载完成 通知unity
                        Unity2Android.playVideo(filePath)
                    }
                }
            }

            override fun onFailed(errMsg: String?) {

            }

        })
    }

    fun getMeetingBgPopup(): MeetingBgPopup? {
        return meetingBgPopup
    }

    fun setMeetingBgPopup(popup:MeetingBgPopup?){
        this.meetingBgPopup = popup
    }

    private fun showVirtBackgroundView() {
        isMeetingBgPopupShowing = true
        // In landscape the orientation is switched with 1 while the popup is open, and
        // hideVirtBackgroundView restores it with 3.
        if(lastScreenLandscape) {
            Unity2Android.setScreenOrientation(1)
        }
        val popup = MeetingBgPopup(this, backgroundData)
        // Touching outside and pressing back do not close this popup, so it must be closed through
        // hideVirtBackgroundView to restore the layout.
        XPopup.Builder(this).setPopupCallback(object :SimpleCallback(){
            override fun onShow(popupView: BasePopupView) {
                isInVirtBgSetting = true
                setVirtBackgroundView()
            }
        }).autoDismiss(false).hasShadowBg(false).enableDrag(false).hasNavigationBar(true).dismissOnTouchOutside(false).dismissOnBackPressed(false).animationDuration(500).asCustom(popup).show()
    }

    private fun setVirtBackgroundView() {
        setMyFullScreenView()//先设置全屏再提高elevation
        // Elevation 50 puts the video root and my own item view above the popup.
        // resetVirtBackgroundView sets both back to 0.
        mBinding.clVideoRoot.elevation = 50f
        //虚拟背景显示时提高自己部分的elevation
        val myUserId = myUserInfo?.userInfo?.userId
        val view = containerMap.get(myUserId)
        view?.let {
            val findItemDigitalPeopleView = ItemViewUtil.findItemDigitalPeopleView(it)
            findItemDigitalPeopleView?.elevation = 50f
        }

        mBinding.clTitle.visibility = View.GONE
        mBinding.clBottom.visibility = View.GONE
    }

    private fun resetVirtBackgroundView() {
        mBinding.clVideoRoot.elevation = 0f
        val myUserId = myUserInfo?.userInfo?.userId
        val view = containerMap.get(myUserId)
        view?.let {
            val findItemDigitalPeopleView = ItemViewUtil.findItemDigitalPeopleView(it)
            findItemDigitalPeopleView?.elevation = 0f
        }

        mBinding.clTitle.visibility = View.VISIBLE
        mBinding.clBottom.visibility = View.VISIBLE
    }

    fun hideVirtBackgroundView() {
        isInVirtBgSetting = false
        isMeetingBgPopupShowing =false
        resetVirtBackgroundView()
        if(lastScreenLandscape) {
            Unity2Android.setScreenOrientation(3)
        }

        setLayoutParam()
    }

    override fun onPause() {
        super.onPause()
        LogUtils.log("onPause")
        println("test-->onPause")
        // In mode 2 the camera face is cleared whenever the activity is paused.
        if(meetingImageType == 2){
            clearCameraFace()
        }
    }

    override fun onResume() {
        super.onResume()

        LogUtils.log("onResume")
        println("test-->onResume")

        isAppOnForeground = false

        if(meetingImageType == 2) {
            onWindowFocusChanged(true)
        }

        if(mRoomSettings!= null) {
            openCameraOrNot()
        }

        if(!isCameraApply) {
            updateCameraButton()
        }

        if(!isMicropApply){
            muteOrNot()
        }

        // The floating view stays shown while this user shares or the shared-file view is open,
        // and is hidden otherwise.
        if(!ishare){
            if (shareFileView != null && shareFileView!!.isOpening()){
                showFloatingView()
            }else {
                hideFloatingView(true)
            }
        }else {
            showFloatingView()
        }

        viewModel.unBind(this)

    }

    private fun closeVideo() {
        try {
            updateCameraButton()
            meeterUtil.setMeOpenCamera(false)
            // In mode 2 the busy flag is cleared at once. Otherwise it stays set until closeCamera
            // calls back.
            if(meetingImageType == 2){
                isOpenOrCloseCameraing = false
                if(!isVideoVirtual){
                    clearCameraFace()
                }
            }else{
            LogUtils.log ("后台调用sdk closeCamera")
            mRTCEngine?.closeCamera { error ->
                    isOpenOrCloseCameraing = false
                    LogUtils.log ("后台调用sdk closeCamera 回调结束")
                }

                // With no known user the empty key matches no entry, so nothing is hidden.
                val userId = myUserInfo?.userInfo?.userId ?: ""
                digitalMap[userId]?.visibility = View.GONE
                videoViewMap[userId]?.visibility = View.GONE
            }

        }catch (e: Exception){

        }


    }
    override fun onStop() {
        super.onStop()
        LogUtils.log("onStop")
        println("test-->onStop")
        // This flag is true only between onStop and the next onResume, and the delayed block uses
        // it to tell whether the user has come back.
        isAppOnForeground = true
        //获取当前前端显示的是哪个界面
        val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        am.getRunningTasks(1)

        // Checks again after 600 ms, once the next activity has had time to come to the front. The
        // isDestroyed check skips this if the activity was finished meanwhile.
        mBinding.clTitle.postDelayed({
            if(!isDestroyed){
                val activityName = viewModel.getTopActivity(this)?.className
                val isBackground: Boolean = !isAppInForeground(this)
                val isUnityTop: Boolean = "com.dormenia.conference.android.video.UnityActivity" == activityName
                // Closes the camera only when the app really went to the background and this
                // activity is still the top one, not when another screen of the app covered it.
                if (isOpenCamera && isBackground && isUnityTop) {
                    closeVideo()
                }
                if (isUserLeaveShowFlowting || isBackground) {
                    AppLocalData.getInstance().loginUserInfo?.userInfo?.let {
                        if (it.showFloating) {
                            if (isUnityTop && isAppOnForeground) {
                                //用户离开应用时启动悬浮窗口
                                showFloatingView()
                            }
                        } else {
                            if (ishare) {
                                //共享状态，隐藏悬浮窗
                                if (isShowFloating) {
                                    EasyFloat.hide("FloatingView")
                                }

                                isShowFloating = false
                            }
                        }
                    }
                    // Reset so a later onStop only shows the floating window if the user leaves
                    // again.
                    isUserLeaveShowFlowting = false
                }
            }
        }, 600L)

        // The service is started one second after onStop, after the 600 ms background check has
        // run.
        mHandler.postDelayed({
            viewModel.startService(this)
        }, 1000)
    }

}
