/*
 * Shows the AI assistant web page in a full-screen popup and links it to the meeting. The page
 * calls sendMessageToApp on the object registered as OCModel, and the app answers by evaluating
 * postMessage(...) in the page. Almost all traffic between the two sides runs over LiveEventBus
 * keys: JSCallJavaInterface posts replies and meeting requests, and the observers set up in
 * initEvent forward each event to the page as JSON and react to some codes and flags. Microphone
 * audio from the RTC engine callback is buffered in one frames list, shared by the callback, the
 * bridge and onDestroy under that list's lock, and is sent to the page as arrays of 16-bit
 * samples.
 */
package com.dormenia.conference.android.video.dialog

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Outline
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.bean.AudioDataEndEvent
import com.dormenia.conference.android.base.bean.AudioDataEvent
import com.dormenia.conference.android.base.bean.H5InitDataBean
import com.dormenia.conference.android.base.bean.ParamData
import com.dormenia.conference.android.base.constant.H5URLConstant
import com.dormenia.conference.android.base.dialog.AudioTopPermissionPop
import com.dormenia.conference.android.base.filepicker.Util
import com.dormenia.conference.android.base.http.Child
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.livedata.AiHelperMediaChangeEvent
import com.dormenia.conference.android.base.livedata.ReceiveH5MessageEvent
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.AppUtils
import com.dormenia.conference.android.base.utils.FileUtil
import com.dormenia.conference.android.base.utils.GsonUtil
import com.dormenia.conference.android.base.utils.LogUtils
import com.dormenia.conference.android.base.utils.SystemUtil
import com.dormenia.conference.android.base.utils.WindowUtils
import com.dormenia.conference.android.video.R
import com.dormenia.conference.android.video.buss_util.MeeterListUtil
import com.dormenia.conference.android.video.event.CaptionSwitchEvent
import com.dormenia.conference.android.video.event.KickOutUserEvent
import com.dormenia.conference.android.video.event.MuteUnmuteAllEvent
import com.dormenia.conference.android.video.event.ReqAudioEvent
import com.dormenia.conference.android.video.event.RequestManagerEvent
import com.dormenia.conference.android.video.event.RequestVideoEvent
import com.dormenia.conference.android.video.util.CalUtil
import com.dormenia.conference.android.video.viewmodel.PublicRepositoryData
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.symeren.rtcenginekit.api.KLRTCEngine
import com.symeren.rtcenginekit.api.KLRTCEngineCallback
import com.symeren.rtcenginekit.api.KLRTCPCMAudioFrame
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.tencent.smtt.export.external.interfaces.ConsoleMessage
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import java.io.File
import java.nio.ByteOrder
import java.nio.file.Paths
import java.util.ArrayList

/**
 * Most behaviour depends on the constructor arguments. A non-null meeterUtil is what the bridge
 * treats as being in a meeting. meetingInfo only supplies the meetingId for the page URL, which is
 * empty when meetingInfo is absent. mIsOpenAudio seeds isOpenAudio, which decides whether the
 * microphone is reopened or closed when a recording ends. mContext must be an Activity, because
 * onCreate casts it to one.
 */
class AiHelperPopup(
    val mContext: Context,
    private var meeterUtil: MeeterListUtil? = null,
    val meetingInfo: MeetingDetailInfo? = null,
    val mIsOpenAudio: Boolean? = null
) : FullScreenPopupView(mContext) {

    private var progressBar: ProgressBar? = null
    private var webView: WebView? = null
    /**
     * Becomes true one second after the page first reports 100% progress. Until then the
     * helper_close_page_key observer ignores close requests from the page.
     */
    private var initClose = false
    /**
     * Set by CustomWebViewClient whenever it reports a load error. Once true, the next touch-down
     * anywhere on the popup dismisses it.
     */
    private var loadingFailed = false
    /**
     * A changeable copy of mIsOpenAudio. The send_ai_msg_key observer sets it to true on code 301,
     * and stopRecord and destroyRTCEngine read it to choose between restoring the meeting
     * microphone and closing it.
     */
    private var isOpenAudio: Boolean? = mIsOpenAudio
    private var mRTCEngine: KLRTCEngine? = null
    /**
     * Kept so onDestroy can set its released flag; it stays null when initRTC skipped engine
     * setup.
     */
    private var rtcCallback: RTCEngineCallback? = null
    /**
     * Built by updateH5Url before load is called; getHandlerUrl then appends further query
     * parameters to a copy of it.
     */
    private var h5Url = ""
    /**
     * The single buffer of PCM frames, shared by reference with RTCEngineCallback and
     * JSCallJavaInterface. Every reader and writer synchronizes on this list, and it is only
     * assigned here, so all of them lock the same object.
     */
    private var frames: ArrayList<KLRTCPCMAudioFrame> = arrayListOf()

    companion object {
        // Serves both as the SharedPreferences file name and as the boolean key stored inside that
        // file.
        private const val MIC_PERMISSION_KEY = "isFirstPermissionMicrophone"
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_ai_helper
    }

    override fun onCreate() {
        super.onCreate()
        //适配刘海屏
        WindowUtils.setWindowNotchScreen(dialog)
        // Turns on hardware acceleration for the host Activity's whole window. The cast throws
        // ClassCastException if the popup was built with a context that is not an Activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            (mContext as Activity).window.setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
            )
        }
        // initViews must run first: it finds the WebView, builds the URL, configures the WebView
        // and starts the load, and everything after it uses webView. initRTC then prepares the
        // engine that startRecord and stopRecord use. The bridge, the user-info message and the
        // bus observers come last.
        initViews()
        initRTC()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView?.settings?.mediaPlaybackRequiresUserGesture = false
        }
        val llViewFather = findViewById<LinearLayout>(R.id.ll_view_father)
        // Runs on every layout pass, so the panel follows rotation. In landscape it becomes a
        // 390dp-wide column pinned to the right edge at full height. In portrait it spans the full
        // width, anchored to the bottom with a 100dp top margin.
        addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            if (CalUtil.isLandScreen(mContext)) {
                val layoutParams =
                    RelativeLayout.LayoutParams(Util.dip2px(mContext, 390f), ViewGroup.LayoutParams.MATCH_PARENT)
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)
                llViewFather.layoutParams = layoutParams
            } else {
                val layoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                layoutParams.topMargin = Util.dip2px(mContext, 100f)
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
                llViewFather.layoutParams = layoutParams
            }
        }
        // Exposes the bridge to page scripts under the name OCModel, so the page calls
        // OCModel.sendMessageToApp(json). The bridge gets the same frames list as the engine
        // callback, so endSound can drain whatever the callback buffered.
        webView?.addJavascriptInterface(JSCallJavaInterface(mContext, meeterUtil, frames), "OCModel")

        //发送用户信息
        val loginInfoResponse = AppLocalData.getInstance().getLoginUserInfo()
        loginInfoResponse?.let {
            mContext.run {
                val dataBean = H5InitDataBean()
                val paramData = ParamData()
                paramData.setAvatarUrl(it.userInfo?.userIcon)
                paramData.setUserName(it.userInfo?.userName)
                dataBean.data = paramData

                val postDataToH5Json = GsonUtil.toJson(dataBean)
                sendH5Message(postDataToH5Json)
            }
        }

        initEvent()
    }

    /**
     * Fetches the engine singleton, but configures it only when no running process carries the
     * :unity process name. If runningAppProcesses is null, the filter yields null, isEmpty() ==
     * false is false, and setup goes ahead. If the activity service is not an ActivityManager,
     * nothing is configured, but mRTCEngine still holds the singleton, so startRecord and
     * stopRecord still call into it.
     */
    private fun initRTC() {
        mRTCEngine = KLRTCEngine.getInstance()
        val am = mContext.getSystemService(Context.ACTIVITY_SERVICE)
        if (am is ActivityManager) {
            val processes = am.runningAppProcesses
            val runningUnityProcess =
                processes?.filter { it.processName == "com.dormenia.conference.android:unity" }
            if (runningUnityProcess?.isEmpty() == false) {
                // :unity 进程正在运行时不初始化引擎
            } else {
                val config = KLRTCEngine.Config().apply {
                    serverHostName = ""
                }
                // Log and minidump folder named rtcsdk under the cache dir. Paths needs API 26, so
                // older devices build the same path by string concatenation. FileUtil.clearZip
                // runs on this folder before the engine is given its path.
                val minidumpDir = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val minidumpDirPath = Paths.get(mContext.cacheDir.absolutePath, "rtcsdk")
                    minidumpDirPath.toFile()
                } else {
                    File(mContext.cacheDir.absolutePath + "/rtcsdk")
                }
                FileUtil.clearZip(minidumpDir.absolutePath)
                config.logDir = minidumpDir.absolutePath
                config.logLevel = 1

                mRTCEngine?.initialize(mContext, config)
                // The callback is stored in rtcCallback as it is registered, so onDestroy can
                // later mark it released.
                mRTCEngine?.setCallback(RTCEngineCallback(frames).also { rtcCallback = it })
                mRTCEngine?.setMinidumpDirPath(minidumpDir.absolutePath)
            }
        }
    }

    /**
     * JavaScript and DOM storage are needed for the page and for the OCModel bridge.
     * LOAD_CACHE_ELSE_NETWORK serves any cached copy, even an expired one, before going to the
     * network. Because getHandlerUrl adds a cachetimestamp that changes only once an hour,
     * requests within the same hour use the same URL and can be answered from that cache.
     */
    private fun configureWebView() {
        webView?.apply {
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                setRenderPriority(WebSettings.RenderPriority.HIGH)
                mediaPlaybackRequiresUserGesture = false
                builtInZoomControls = true
                setSupportZoom(true)
                useWideViewPort = true

                //存储
                setAppCacheEnabled(true)
                setDatabaseEnabled(true)
                webView?.settings?.defaultTextEncodingName = "UTF-8"

                var appCacheDir = context.filesDir.absolutePath + "/ai_dormenia_cache"
                setAppCachePath(appCacheDir)
                cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK

            }
            webViewClient = CustomWebViewClient()

            webChromeClient = object : WebChromeClient() {

                // At 100% the progress bar is hidden, and initClose is set one second later
                // through a Handler on the calling thread's looper. Any other value just updates
                // the bar. Until initClose is set, closeModal from the page has no effect.
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    if (newProgress == 100) {
                        progressBar?.visibility = View.GONE
                        Handler().postDelayed({
                            initClose = true
                        }, 1000)
                    } else {
                        progressBar?.progress = newProgress
                    }
                    super.onProgressChanged(view, newProgress)
                }

                override fun onReceivedTitle(view: WebView?, title: String?) {}

                // Copies page console output to logcat, so page-side errors can be read on the
                // device.
                override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                    Log.d("MyApplication00", consoleMessage.message().toString())
                    return super.onConsoleMessage(consoleMessage)
                }
            }
        }
    }

    /**
     * Clips the WebView to a rounded rectangle with an 8dp corner radius. The outline is 200
     * pixels taller than the view, so its lower corners fall outside the visible area and only the
     * top two corners appear rounded. For example, a view 1000px tall gets an outline running from
     * 0 to 1200.
     */
    private fun roundRectJS() {
        webView?.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    outline.setRoundRect(
                        0,
                        0,
                        webView?.width ?: 0,
                        (webView?.height ?: 0) + 200,
                        Util.dip2px(mContext, 8f).toFloat()
                    )
                }
            }
        }
        webView?.clipToOutline = true
    }

    /**
     * The progress bar id comes from the base module's resources, while the WebView comes from
     * this module's layout. Configuration and outline clipping are applied before load, so the
     * first request already uses these settings.
     */
    private fun initViews() {
        progressBar = findViewById<ProgressBar>(com.dormenia.conference.android.base.R.id.progress_bar)
        webView = findViewById<WebView>(R.id.X5WebView)
        updateH5Url()
        webView?.setBackgroundColor(0)
        configureWebView()
        roundRectJS()
        load(h5Url)
    }

    /**
     * Language tag passed to the page; updateH5Url sets it.
     */
    var localLang = ""

    /**
     * Maps the app language to the page's tag: en passes through, zh-HK becomes tw, zh-CN becomes
     * cn, and any other value passes through unchanged. The URL is the stored h5Url base, then
     * H5URLConstant.AI_H5_URL, then localLang, userId, sessionId and meetingId. A missing userId
     * or sessionId is written by the string template as the text null, while a missing meetingId
     * becomes empty.
     */
    private fun updateH5Url() {
        localLang = when (AppLocalData.getInstance().language) {
            "en" -> {
                AppLocalData.getInstance().language
            }
            "zh-HK" -> {
                "tw"
            }

            "zh-CN" -> {
                "cn"
            }
            else -> {
                AppLocalData.getInstance().language
            }
        }

        h5Url = "${AppLocalData.getInstance().h5Url}${H5URLConstant.AI_H5_URL}localLang=${localLang}&userId=${
            AppLocalData.getInstance().loginUserInfo?.userInfo?.userId
        }&sessionId=${
            AppLocalData.getInstance().loginUserInfo?.sessionId
        }&meetingId=${
            meetingInfo?.meetingId ?: ""
        }"
    }

    /**
     * Registers the bus observers that carry bridge output back into the popup. Each is bound to
     * this popup as its LifecycleOwner, and each forwards its event to the page before acting on
     * it. Replies from JSCallJavaInterface reach the page only through these observers, because
     * the bridge holds no WebView.
     */
    private fun initEvent() {
        LiveEventBus.get<AiHelperMediaChangeEvent>("send_ai_msg_key").observe(this,
            Observer {
                sendH5Message(GsonUtil.toJson(it))
                // Code 0 closes the popup after forwarding. Code 301 is what operateMedia replies
                // when the user's own microphone is on or being switched on. It marks isOpenAudio,
                // so stopRecord later restores the microphone instead of closing it.
                if (it.code == 0) {
                    dismiss()
                } else if (it.code == 301) {
                    isOpenAudio = true
                }
            })

        LiveEventBus.get<AudioDataEvent>("send_ai_audio_key").observe(this,
            Observer {
                sendH5Message(GsonUtil.toJson(it))
                // Posted by the getMicrophone branch: true after permission was granted, false
                // after it was denied. On true, audio_state_key reports that recording started,
                // and startRecord opens the engine microphone.
                if (it.value == true) {
                    LiveEventBus.get<Any?>("audio_state_key").post(true)
                    startRecord()
                }
            })

        LiveEventBus.get<AudioDataEndEvent>("send_ai_Audio_end_key").observe(this,
            Observer<AudioDataEndEvent> {
                sendH5Message(GsonUtil.toJson(it))
                // Carries sample batches from RTCEngineCallback and from endSound. Only endSound
                // builds its batch with a trailing true argument. When laseMsg is true, recording
                // stops and audio_state_key reports false.
                if (it.laseMsg == true) {
                    stopRecord()
                    LiveEventBus.get<Any?>("audio_state_key").post(false)
                }
            })

        LiveEventBus.get<String>("end_sound_key").observe(this,
            Observer<String> {
                // Posted by endSound when nothing is buffered, so recording still stops even
                // though no final sample batch is sent.
                stopRecord()
                LiveEventBus.get<Any?>("audio_state_key").post(false)
            })

        LiveEventBus.get<String>("helper_close_page_key").observe(this, Observer {
            // closeModal from the page arrives here. Requests that come before the page has
            // loaded, plus one second, are dropped.
            if (!initClose) return@Observer
            dismiss()
        })
    }


    private fun sendH5Message(message: String) {
        Log.e("AiHelperPopup", "sendH5Message= $message")
        LogUtils.log("AiHelperPopup sendH5Message= $message")
        // 转义后放入 JS 单引号字符串
        val originalData = message.replace("\\", "\\\\").replace("'", "\\'")
        webView?.evaluateJavascript("postMessage('$originalData')", null)
    }

    //点击弹窗
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        //如果H5加载失败点击弹窗退出
        if (event!!.action == MotionEvent.ACTION_DOWN) {
            // A failed load leaves nothing to show, so any touch-down dismisses the popup. The
            // event!! above throws if the event is null.
            if (loadingFailed) {
                dismiss()
            }
        }
        // The event is still passed on, so normal touch handling runs even after dismiss has been
        // called.
        return super.onTouchEvent(event)
    }

    /**
     * Masks the sessionId value before logging. The regex replaces everything after sessionId= up
     * to the next &, so ...&sessionId=abc&meetingId=1 is logged as ...&sessionId=***&meetingId=1.
     * The logged URL is the one before getHandlerUrl adds the token and the other parameters.
     */
    private fun load(url: String) {
        // 日志中隐藏 sessionId
        val logUrl = url.replace(Regex("sessionId=[^&]*"), "sessionId=***")
        Log.e("============== ", "load=$logUrl")
        LogUtils.log("load= $logUrl")
        webView?.let {
            val loadUrl = getHandlerUrl(url)
            // The full URL is handed to JSHookAop.loadUrl and is also loaded directly by the
            // WebView.
            JSHookAop.loadUrl(it, loadUrl)
            it.loadUrl(loadUrl)
        }
    }

    /**
     * Reached through the send_ai_audio_key observer once microphone permission is granted. It
     * opens the engine microphone first and then calls muteLocalAudioQuietly(true).
     */
    fun startRecord() {
        mRTCEngine?.openMicrophone()
        mRTCEngine?.muteLocalAudioQuietly(true)
    }

    /**
     * Ends an AI recording by putting the microphone back. When isOpenAudio is true, the user's
     * own entry is marked as having audio open, local audio is unmuted and the microphone is
     * reopened. Otherwise the microphone is closed. destroyRTCEngine repeats the same choice when
     * the popup is destroyed.
     */
    fun stopRecord() {
        if (isOpenAudio == true) {
            meeterUtil?.setMeOpenAudio(true)
            mRTCEngine?.muteLocalAudio(false, "")
            mRTCEngine?.openMicrophone()
        } else {
            mRTCEngine?.closeMicrophone()
        }
    }

    /**
     * Handles calls from page scripts. It holds no reference to the popup or the WebView. Every
     * reply goes out as an AiHelperMediaChangeEvent through meetingSendH5Tips, and meeting actions
     * go out as bus events on their own keys. meeterUtil is fixed at construction, and when it is
     * null, most meeting actions reply 405.
     */
    class JSCallJavaInterface(
        private val ctx: Context,
        private val meeterUtil: MeeterListUtil?,
        private var frames: ArrayList<KLRTCPCMAudioFrame>?
    ) {

        private var permissionPop: AudioTopPermissionPop? = null
        /**
         * Bound to the main looper, so the permission popup is shown and hidden on the main
         * thread, whatever thread the bridge call runs on.
         */
        private val mHandler = Handler(Looper.getMainLooper())
        @JavascriptInterface
        fun sendMessageToApp(event: String) {
            try {
                val h5Event = GsonUtil.fromJson(event, ReceiveH5MessageEvent::class.java)
                LogUtils.log("AiHelperPopup sendMessageToApp= $event")
                Log.e("AiHelperPopup sendMessageToApp", ": $event")
                h5Event?.apiName?.let {
                    when (it) {
                        "queryMeetingInvitaContent" -> {
                            // In a meeting, copy_from_h5_key is posted and the page gets code 111
                            // with the localized copy text. Outside a meeting it gets 405.
                            if (meeterUtil != null) {
                                LiveEventBus.get<Any?>("copy_from_h5_key").post("")
                                val msg = LanguageManager.getInstance()
                                    .getValueByKey("key_detail_meeting_info_copy")
                                meetingSendH5Tips(
                                    111,
                                    msg,
                                    h5Event.param?.questionMsgId!!
                                )
                            } else {
                                val msg = LanguageManager.getInstance()
                                    .getValueByKey("key_common_meeting_started")
                                meetingSendH5Tips(
                                    405,
                                    msg,
                                    h5Event?.param?.questionMsgId!!
                                )// "未在会中"
                            }
                        }
                        "sendMeeting" -> {
                            // In a meeting this is refused with 400. Otherwise a Child is built
                            // from the stored login user: userName comes from the page, and
                            // nickName comes from the login user or, when that is empty, from the
                            // page's userName. It is passed with the request parameters to
                            // requestSearch. No reply is sent here, and nothing happens when no
                            // login user or userInfo is stored.
                            if (meeterUtil != null) {
                                val msg =
                                    LanguageManager.getInstance().getValueByKey("key_common_in_meeting")
                                meetingSendH5Tips(400, msg, h5Event?.param?.questionMsgId!!)
                            } else {
                                val user = AppLocalData.getInstance().getLoginUserInfo()

                                user?.let {
                                    val userInfoDTO = it.userInfo
                                    if (userInfoDTO != null) {
                                        val user1 = Child()
                                        user1.userIcon = userInfoDTO.userIcon
                                        user1.userName = h5Event?.param?.userName
                                        if (!TextUtils.isEmpty(userInfoDTO.nickName)) {
                                            user1.nickName = userInfoDTO.nickName
                                        } else {
                                            user1.nickName = h5Event?.param?.userName
                                        }
                                        user1.position =
                                            userInfoDTO.organize?.company?.position
                                        user1.userId = userInfoDTO.userId
                                        //user 不为空则获取到了登录信息
                                        h5Event?.param?.let {
                                            PublicRepositoryData.INSTANCE
                                                .requestSearch(ctx, user1, it)
                                        }
                                    }
                                }
                            }
                        }
                        "joinMeeting" -> {
                            // Refused with 400 in a meeting. Otherwise the whole parsed event goes
                            // to PublicRepositoryData.joinMeeting with an empty completion
                            // callback.
                            if (meeterUtil != null) {
                                val msg =
                                    LanguageManager.getInstance().getValueByKey("key_common_in_meeting")
                                meetingSendH5Tips(400, msg, h5Event?.param?.questionMsgId!!)
                            } else {
                                PublicRepositoryData.INSTANCE.joinMeeting(
                                    ctx,
                                    h5Event
                                ) { }
                            }
                        }
                        "turnOnOffVideo" -> {
                            // The order of checks decides the reply. Not in a meeting gives 405,
                            // no target userId gives 103, and a caller whose own role is neither 0
                            // nor 4 gives 102. A target not found by getObtainUsers gives 150.
                            if (meeterUtil == null) {
                                val msg = LanguageManager.getInstance()
                                    .getValueByKey("key_common_meeting_started")
                                meetingSendH5Tips(
                                    405,
                                    msg,
                                    h5Event?.param?.questionMsgId!!
                                )// "未在会中"
                            } else {
                                val int = h5Event.param?.userId
                                if (int == null) {
                                    val msg = LanguageManager.getInstance()
                                        .getValueByKey("key_operation_user_not_In_meeting")
                                    meetingSendH5Tips(
                                        103, msg,
                                        h5Event.param?.questionMsgId!!
                                    )
                                    return
                                }

                                if (!((meeterUtil.getMe()?.role == 0) || (meeterUtil.getMe()?.role == 4))) {
                                    val msg = LanguageManager.getInstance()
                                        .getValueByKey("key_not_identity")
                                    meetingSendH5Tips(
                                        102, msg,
                                        h5Event.param?.questionMsgId!!
                                    )
                                    return
                                }

                                val user = meeterUtil.getObtainUsers(int)
                                if (user != null) {
                                    // The reply (350 when switching on, 353 otherwise) is sent
                                    // before the state check, so the page gets it even when
                                    // nothing is posted. The event is posted only when the
                                    // target's camera state differs from the request, for example
                                    // camera off and enableOpenVideo true. When enableOpenVideo is
                                    // null, the second check's !! throws and the request ends
                                    // after the reply.
                                    val type =
                                        if (h5Event.param?.enableOpenVideo == true) 350 else 353
                                    val msg = if (h5Event.param?.enableOpenVideo == true)
                                        LanguageManager.getInstance()
                                            .getValueByKey("key_instruction_sent")
                                    else LanguageManager.getInstance()
                                        .getValueByKey("key_the_user_camera_is_now_off")// "已发送指令"

                                    meetingSendH5Tips(type, msg, h5Event.param?.questionMsgId!!)
                                    if (user.isPersonOpenCamera == h5Event.param?.enableOpenVideo) {
                                        return
                                    }

                                    if ((!user.isPersonOpenCamera) == !h5Event.param?.enableOpenVideo!!) {
                                        return
                                    }

                                    LiveEventBus.get<RequestVideoEvent>("open_camera_or_not_key")
                                        .post(
                                            RequestVideoEvent(
                                                h5Event.param?.enableOpenVideo!!,
                                                int,
                                                true
                                            )
                                        )
                                } else {
                                    val msg = LanguageManager.getInstance()
                                        .getValueByKey("key_not_currently_in_the_meeting")
                                    meetingSendH5Tips(
                                        150,
                                        msg,
                                        h5Event.param?.questionMsgId!!
                                    ) // "不在会中"
                                }
                            }
                        }
                        "turnOnOffMic" -> {
                            // Same checks and codes as turnOnOffVideo (405, 103, 102, 150), but
                            // tested against isPersonOpenAudio. Replies are 300 or 303, and the
                            // request goes out as a ReqAudioEvent on mute_or_unmute_key.
                            if (meeterUtil == null) {
                                val msg = LanguageManager.getInstance()
                                    .getValueByKey("key_common_meeting_started")
                                meetingSendH5Tips(
                                    405,
                                    msg,
                                    h5Event?.param?.questionMsgId!!
                                )// "未在会中"
                            } else {
                                val int = h5Event.param?.userId
                                if (int == null) {
                                    val msg = LanguageManager.getInstance()
                                        .getValueByKey("key_operation_user_not_In_meeting")
                                    meetingSendH5Tips(
                                        103,
                                        msg,
                                        h5Event.param?.questionMsgId!!
                                    )// "当前人未在会中"
                                    return
                                }
                                if (!((meeterUtil.getMe()?.role == 0) || (meeterUtil.getMe()?.role == 4))) {
                                    val msg = LanguageManager.getInstance()
                                        .getValueByKey("key_not_identity")
                                    meetingSendH5Tips(
                                        102,
                                        msg,
                                        h5Event.param?.questionMsgId!!
                                    )
                                    return
                                }

                                val user = meeterUtil.getObtainUsers(int)
                                if (user != null) {
                                    val type =
                                        if (h5Event.param?.enableOpenAudio == true) 300 else 303
                                    val msg = if (h5Event.param?.enableOpenAudio == true)
                                        LanguageManager.getInstance()
                                            .getValueByKey("key_instruction_sent")
                                    else LanguageManager.getInstance()
                                        .getValueByKey("key_the_user_microphone_is_now_off")

                                    meetingSendH5Tips(type, msg, h5Event.param?.questionMsgId!!)
                                    if (user.isPersonOpenAudio == h5Event.param?.enableOpenAudio) {
                                        return
                                    }

                                    if ((!user.isPersonOpenAudio) == !h5Event.param?.enableOpenAudio!!) {
                                        return
                                    }

                                    LiveEventBus.get<ReqAudioEvent>("mute_or_unmute_key")
                                        .post(
                                            ReqAudioEvent(
                                                h5Event.param?.enableOpenAudio!!,
                                                int,
                                                true
                                            )
                                        )
                                } else {
                                    val msg = LanguageManager.getInstance()
                                        .getValueByKey("key_not_currently_in_the_meeting")
                                    meetingSendH5Tips(
                                        150,
                                        msg,
                                        h5Event.param?.questionMsgId!!
                                    ) // "不在会中"
                                }

                            }
                        }
                        "closeModal" -> {
                            // Only forwards the request; the popup's own observer decides whether
                            // it may close yet.
                            LiveEventBus.get<Any?>("helper_close_page_key").post("")
                        }

                        "turnOnOffCaptions" -> {
                            // Compares the stored caption switch with the request. Traced: stored
                            // on with request on gives 200 with no change, and stored off with
                            // request off gives 201 with no change. Stored on with request off, or
                            // stored off with request on, saves the new value, posts
                            // CaptionSwitchEvent, and replies 201 or 200. A null captionSwitch
                            // fails a !! and the request ends silently.
                            if (meeterUtil == null) {
                                val msg = LanguageManager.getInstance()
                                    .getValueByKey("key_common_meeting_started")
                                meetingSendH5Tips(405, msg, h5Event?.param?.questionMsgId!!)
                            } else {
                                if (AppLocalData.getInstance().captionSwitch) {
                                    if (h5Event?.param?.captionSwitch == true) {
                                        val msg = LanguageManager.getInstance()
                                            .getValueByKey("key_the_current_subtitles_are_on")
                                        meetingSendH5Tips(
                                            200, msg,
                                            h5Event.param?.questionMsgId!!
                                        ) //当前字幕已开启
                                        return
                                    }
                                } else {
                                    if (!(AppLocalData.getInstance().captionSwitch) == !h5Event?.param?.captionSwitch!!) {
                                        val msg = LanguageManager.getInstance()
                                            .getValueByKey("key_the_current_subtitles_are_off")
                                        meetingSendH5Tips(
                                            201, msg,
                                            h5Event.param?.questionMsgId!!
                                        ) //当前字幕已关闭
                                        return
                                    }
                                }

                                AppLocalData.getInstance()
                                    .saveCaptionSwitch(h5Event.param?.captionSwitch!!)
                                LiveEventBus.get<CaptionSwitchEvent>("caption_switch_key")
                                    .post(
                                        CaptionSwitchEvent(
                                            h5Event.param?.captionSwitch!!,
                                            true
                                        )
                                    )
                                val type =
                                    if (h5Event.param?.captionSwitch == true) 200 else 201
                                val msg = if (h5Event.param?.captionSwitch == true)
                                    LanguageManager.getInstance()
                                        .getValueByKey("key_the_current_subtitles_are_on")
                                else LanguageManager.getInstance()
                                    .getValueByKey("key_the_current_subtitles_are_off")
                                meetingSendH5Tips(type, msg, h5Event.param?.questionMsgId!!)
                            }
                        }

                        "operateMedia" -> {
                            if (meeterUtil == null) {
                                val msg = LanguageManager.getInstance()
                                    .getValueByKey("key_common_meeting_started")
                                meetingSendH5Tips(
                                    405,
                                    msg,
                                    h5Event?.param?.questionMsgId!!
                                )// "未在会中"
                            } else {
                                // Acts on the caller's own media, not on another user. mediaType 0
                                // selects the microphone and any other value the camera;
                                // operateType 1 switches on and anything else switches off. If the
                                // caller's state already matches, the matching reply is sent and
                                // nothing is posted. Otherwise the request is posted for the
                                // caller's own userId and then the reply follows. Nothing happens
                                // when no login user is stored.
                                AppLocalData.getInstance().loginUserInfo?.let {

                                    if (h5Event?.param?.mediaType == 0) {
                                        // A 301 reply, here or after switching on below, also
                                        // reaches the popup's send_ai_msg_key observer, which then
                                        // sets isOpenAudio to true.
                                        if (meeterUtil.getMe()?.isPersonOpenAudio == true && h5Event.param?.operateType == 1) {
                                            val msg = LanguageManager.getInstance()
                                                .getValueByKey("key_the_microphone_is_on")
                                            meetingSendH5Tips(
                                                301, msg,
                                                h5Event.param?.questionMsgId!!
                                            ) // "麦克风已开启"
                                            return@let
                                        }

                                        if (meeterUtil.getMe()?.isPersonOpenAudio == false && h5Event.param?.operateType == 0) {
                                            val msg = LanguageManager.getInstance()
                                                .getValueByKey("key_the_microphone_is_currently_off")
                                            meetingSendH5Tips(
                                                303, msg,
                                                h5Event.param?.questionMsgId!!
                                            ) // "麦克风当前已关闭"
                                            return@let
                                        }

                                        LiveEventBus.get<ReqAudioEvent>("mute_or_unmute_key")
                                            .post(
                                                it.userInfo?.userId?.let { it1 ->
                                                    ReqAudioEvent(
                                                        h5Event?.param?.operateType == 1,
                                                        it1
                                                    )
                                                }
                                            )
                                        val type =
                                            if (h5Event.param?.operateType == 1) 301 else 303
                                        val msg = if (h5Event.param?.operateType == 1)
                                            LanguageManager.getInstance()
                                                .getValueByKey("key_the_microphone_is_on")
                                        else LanguageManager.getInstance()
                                            .getValueByKey("key_the_microphone_is_currently_off")// "麦克风当前已关闭"

                                        meetingSendH5Tips(
                                            type, msg,
                                            h5Event.param?.questionMsgId!!
                                        ) //开启关闭麦克风
                                    } else {
                                        // Camera counterpart of the microphone path: 350 when on
                                        // or switching on, 353 when off or switching off, with
                                        // RequestVideoEvent on open_camera_or_not_key.
                                        if (meeterUtil.getMe()?.isPersonOpenCamera == true && h5Event.param?.operateType == 1) {
                                            //开启摄像头
                                            val msg = LanguageManager.getInstance()
                                                .getValueByKey("key_the_camera_device_is_on")
                                            meetingSendH5Tips(
                                                350, msg,
                                                h5Event.param?.questionMsgId!!
                                            ) //摄像头设备已开启
                                            return@let
                                        }

                                        if (meeterUtil.getMe()?.isPersonOpenCamera == false && h5Event.param?.operateType == 0) {
                                            //摄像头当前已关闭
                                            val msg = LanguageManager.getInstance()
                                                .getValueByKey("key_the_camera_is_currently_off")
                                            meetingSendH5Tips(
                                                353, msg,
                                                h5Event.param?.questionMsgId!!
                                            ) // 摄像头当前已关闭
                                            return@let
                                        }

                                        LiveEventBus.get<RequestVideoEvent>("open_camera_or_not_key")
                                            .post(
                                                it.userInfo?.userId?.let { it1 ->
                                                    RequestVideoEvent(
                                                        h5Event.param?.operateType == 1,
                                                        it1
                                                    )
                                                }
                                            )
                                        val type =
                                            if (h5Event.param?.operateType == 1) 350 else 353
                                        val msg = if (h5Event.param?.operateType == 1)
                                            LanguageManager.getInstance()
                                                .getValueByKey("key_the_camera_device_is_on")
                                        else LanguageManager.getInstance()
                                            .getValueByKey("key_the_camera_is_currently_off") // "摄像头当前已关闭"

                                        //摄像头设备已开启或者摄像头当前关闭
                                        meetingSendH5Tips(
                                            type,
                                            msg,
                                            h5Event.param?.questionMsgId!!
                                        )
                                    }
                                }
                            }
                        }
                        "changeUserRole" -> {
                            // Checks run in order, and the first one that applies sends the reply.
                            // Outside a meeting gives 405, a missing target userId gives 103, and
                            // a caller whose role is neither 0 nor 4 gets 100 from the branch
                            // below.
                            if (meeterUtil == null) {
                                val msg = LanguageManager.getInstance()
                                    .getValueByKey("key_common_meeting_started")
                                meetingSendH5Tips(405, msg, h5Event?.param?.questionMsgId!!)
                            } else {
                                val int = h5Event.param?.userId
                                if (int == null) {
                                    val msg = LanguageManager.getInstance()
                                        .getValueByKey("key_operation_user_not_In_meeting")
                                    meetingSendH5Tips(
                                        103, msg,
                                        h5Event.param?.questionMsgId!!
                                    ) //当前人未在会中
                                    return
                                }

                                if (!((meeterUtil.getMe()?.role == 0) || (meeterUtil.getMe()?.role == 4))) {
                                    if (meeterUtil.getMe()?.role != 0) {
                                        val msg = LanguageManager.getInstance()
                                            .getValueByKey("key_not_the_host")
                                        meetingSendH5Tips(
                                            100, msg,
                                            h5Event.param?.questionMsgId!!
                                        )// 非主持人
                                    } else if (meeterUtil.getMe()?.role != 4) {
                                        val msg = LanguageManager.getInstance()
                                            .getValueByKey("key_not_the_admin")
                                        meetingSendH5Tips(
                                            101, msg,
                                            h5Event.param?.questionMsgId!!
                                        )
                                    }
                                    return
                                }
                                val user = meeterUtil.getObtainUsers(int)
                                if (user != null) {
                                    // isManager tests whether the target has role 4. Traced rules:
                                    // revoking a target without role 4 gives 104, and granting one
                                    // that already has it gives 105. Targeting oneself gives 109
                                    // for a role-0 caller and 110 for a role-4 caller.
                                    val isManager =
                                        user.role == 4
                                    if (meeterUtil.getMe()?.userId != int && !isManager) {
                                        if (h5Event.param?.enableUserRole == false) {
                                            val msg = LanguageManager.getInstance()
                                                .getValueByKey("key_operation_user_not_admin")
                                            meetingSendH5Tips(
                                                104, msg,
                                                h5Event.param?.questionMsgId!!
                                            )// 当前人不是admin
                                            return
                                        }
                                    }

                                    if (meeterUtil.getMe()?.userId != int && isManager) {
                                        if (h5Event.param?.enableUserRole == true) {
                                            //当前人是admin，不能重复设置

                                            val msg = LanguageManager.getInstance()
                                                .getValueByKey("key_operation_user_has_admin")
                                            meetingSendH5Tips(
                                                105, msg,
                                                h5Event.param?.questionMsgId!!
                                            )
                                            return
                                        }
                                    }

                                    if (meeterUtil.getMe()?.userId == int && meeterUtil.getMe()?.role == 0) {
                                        val msg = LanguageManager.getInstance()
                                            .getValueByKey("key_transfer_host_to_yourself")
                                        meetingSendH5Tips(
                                            109, msg,
                                            h5Event.param?.questionMsgId!!
                                        ) // "不能将此会主持权转让给自己"
                                        return
                                    }

                                    if (meeterUtil.getMe()?.userId == int && meeterUtil.getMe()?.role == 4) {
                                        val msg = LanguageManager.getInstance()
                                            .getValueByKey("key_cannot_set_yourself_admin")
                                        meetingSendH5Tips(
                                            110, msg,
                                            h5Event.param?.questionMsgId!!
                                        )
                                        return
                                    }

                                    // Counts role-4 users in allList. With three of them, count 3
                                    // > 2 blocks a further grant, while with two a grant still
                                    // proceeds. A null allList skips the limit.
                                    val count =
                                        meeterUtil.allList
                                            ?.count { it.role == 4 }

                                    if (count != null) {
                                        if (count > 2) {
                                            if (h5Event.param?.enableUserRole == true) {
                                                val msg = LanguageManager.getInstance()
                                                    .getValueByKey("key_set_admin_is_max")
                                                meetingSendH5Tips(
                                                    106, msg,
                                                    h5Event.param?.questionMsgId!!
                                                ) // admin最多
                                                return
                                            }
                                        }
                                    }

                                    // The event is built before posting, so a missing
                                    // enableUserRole or userName throws here and nothing is
                                    // posted.
                                    LiveEventBus.get<RequestManagerEvent>("change_manager_key").post(
                                        RequestManagerEvent(
                                            h5Event.param?.enableUserRole!!,
                                            int,
                                            h5Event.param?.userName!!,
                                            true
                                        )
                                    )

                                    // Success replies reuse codes 109 and 110. The localized text
                                    // is a format string that takes the target's userName.
                                    if (h5Event.param?.enableUserRole == true) {
                                        val msg = LanguageManager.getInstance()
                                            .getValueByKey("key_make_co_host_user_as")
                                        val r = String.format(msg, h5Event.param?.userName!!)
                                        meetingSendH5Tips(
                                            109, r,
                                            h5Event.param?.questionMsgId!!
                                        ) // "设置会中用户{userName}为admin"
                                    } else {
                                        val msg = LanguageManager.getInstance()
                                            .getValueByKey("key_canceled_setting_co_host_as")
                                        val r = String.format(
                                            msg,
                                            h5Event.param?.userName!!
                                        ) // "取消设置会中用户{userName}为admin"
                                        meetingSendH5Tips(
                                            110, r,
                                            h5Event.param?.questionMsgId!!
                                        )
                                    }
                                } else {
                                    val msg = LanguageManager.getInstance()
                                        .getValueByKey("key_not_currently_in_the_meeting")
                                    meetingSendH5Tips(
                                        150,
                                        msg,
                                        h5Event.param?.questionMsgId!!
                                    ) // "不在会中"
                                }
                            }
                        }

                        "kickOutUser" -> {
                            // Rejects with 405, 103 or 102 as in the other actions, and with 108
                            // when the target is the caller. Otherwise KickOutUserEvent is posted
                            // with allowReJoin, which must be present. The reply is 108 when
                            // rejoining is not allowed and 118 when it is, with the target's
                            // userName put in front of the localized text.
                            if (meeterUtil == null) {
                                val msg = LanguageManager.getInstance()
                                    .getValueByKey("key_common_meeting_started")
                                meetingSendH5Tips(405, msg, h5Event?.param?.questionMsgId!!)
                            } else {
                                val userId = h5Event.param?.userId
                                if (userId == null) {
                                    val msg = LanguageManager.getInstance()
                                        .getValueByKey("key_operation_user_not_In_meeting")
                                    meetingSendH5Tips(
                                        103, msg,
                                        h5Event.param?.questionMsgId!!
                                    ) // "当前人未在会中"
                                    return
                                }

                                if (!((meeterUtil.getMe()?.role == 0) || (meeterUtil.getMe()?.role == 4))) {
                                    val msg = LanguageManager.getInstance()
                                        .getValueByKey("key_not_identity")
                                    meetingSendH5Tips(
                                        102, msg,
                                        h5Event.param?.questionMsgId!!
                                    ) // 非主持人
                                    return
                                }

                                if (meeterUtil.getMe()?.userId == userId) {
                                    val msg = LanguageManager.getInstance()
                                        .getValueByKey("key_kick_user_is_self")
                                    meetingSendH5Tips(
                                        108, msg,
                                        h5Event.param?.questionMsgId!!
                                    ) // 踢人不可以
                                    return
                                }

                                LiveEventBus.get<KickOutUserEvent>("kick_user_key")
                                    .post(
                                        KickOutUserEvent(
                                            h5Event.param?.allowReJoin!!,
                                            userId
                                        )
                                    )

                                if (h5Event.param?.allowReJoin == false) {
                                    val msg = h5Event.param?.userName +
                                            LanguageManager.getInstance()
                                                .getValueByKey("key_kill_user_meeting_not_allowed_as")
                                    meetingSendH5Tips(
                                        108, msg,
                                        h5Event.param?.questionMsgId!!
                                    ) // allowReJoin 不允许
                                } else {
                                    val msg = h5Event.param?.userName +
                                            LanguageManager.getInstance()
                                                .getValueByKey("key_kill_user_meeting_allowed_as")

                                    meetingSendH5Tips(
                                        118, msg,
                                        h5Event.param?.questionMsgId!!
                                    )
                                }
                            }
                        }

                        "transferPersenter" -> {
                            if (meeterUtil == null) {
                                val msg = LanguageManager.getInstance()
                                    .getValueByKey("key_common_meeting_started")
                                meetingSendH5Tips(405, msg, h5Event?.param?.questionMsgId!!)
                            } else {
                                // Only role 0 may transfer; other callers get 100. The new
                                // presenter id is posted first, even when it is null. The reply
                                // then depends on it: 405 when it is missing, 100 with the
                                // transferred text otherwise.
                                if (!(meeterUtil.getMe()?.role == 0)) {
                                    val msg = LanguageManager.getInstance()
                                        .getValueByKey("key_not_the_host")
                                    meetingSendH5Tips(
                                        100, msg,
                                        h5Event?.param?.questionMsgId!!
                                    )// 非主持人
                                    return
                                }

                                LiveEventBus.get<String>("change_presenter_key")
                                    .post(h5Event?.param?.newPresenterId)

                                if (h5Event?.param == null || h5Event.param?.newPresenterId == null) {
                                    val msg = LanguageManager.getInstance()
                                        .getValueByKey("key_common_meeting_started")
                                    meetingSendH5Tips(
                                        405, msg,
                                        h5Event?.param?.questionMsgId!!
                                    )
                                } else {
                                    val msg = LanguageManager.getInstance()
                                        .getValueByKey("key_host_transferred")
                                    meetingSendH5Tips(
                                        100, msg,
                                        h5Event.param?.questionMsgId!!
                                    )// 主持人已转让
                                }
                            }
                        }

                        "muteAll" -> {
                            if (meeterUtil == null) {
                                val msg = LanguageManager.getInstance()
                                    .getValueByKey("key_common_meeting_started")
                                meetingSendH5Tips(405, msg, h5Event?.param?.questionMsgId!!)
                            } else {
                                // Allowed for roles 0 and 4; other callers get 102. The event
                                // carries muteStatus, then true when muting or null when unmuting,
                                // then true. Without param, post receives null. The reply code is
                                // 280 in both cases, with mute or unmute text chosen by
                                // muteStatus.
                                if (!((meeterUtil.getMe()?.role == 0) || (meeterUtil.getMe()?.role == 4))) {
                                    val msg = LanguageManager.getInstance()
                                        .getValueByKey("key_not_identity")
                                    meetingSendH5Tips(
                                        102, msg,
                                        h5Event?.param?.questionMsgId!!
                                    ) // 非主持人
                                    return
                                }

                                LiveEventBus.get<MuteUnmuteAllEvent>("mute_unmute_all_key").post(
                                    h5Event.param?.let {
                                        MuteUnmuteAllEvent(
                                            it.muteStatus,
                                            if (it.muteStatus) true else null,
                                            true
                                        )
                                    }
                                )

                                val type2 = if (h5Event.param?.muteStatus == true) {
                                    LanguageManager.getInstance()
                                        .getValueByKey("key_sent_mute_all_comand")

                                } else {
                                    LanguageManager.getInstance()
                                        .getValueByKey("key_sent_unmute_all_comand")
                                }
                                meetingSendH5Tips(
                                    280, type2,
                                    h5Event.param?.questionMsgId!!
                                ) // 已发送一键静音命令
                            }
                        }

                        "getMicrophone" -> {
                            // The top explanation popup appears half a second later, but only
                            // while the stored flag is still false. Both the grant and the deny
                            // path write true, so it stops appearing after the first answered
                            // request. Either path posts microphoneStatus on send_ai_audio_key,
                            // true or false, and hides the popup half a second later.
                            if (!isFirstPermissionMicrophone(ctx)) {
                                mHandler.postDelayed({ showPermissionPop(ctx) }, 500)
                            }
                            requestMicrophonePermission({
                                LiveEventBus.get<AudioDataEvent>("send_ai_audio_key")
                                    .post(AudioDataEvent("microphoneStatus", true))
                                mHandler.postDelayed({ dismissPermissionPop() }, 500)
                                setFirstPermissionMicrophone(ctx)
                            }, {
                                LiveEventBus.get<AudioDataEvent>("send_ai_audio_key").post(
                                    AudioDataEvent(
                                        "microphoneStatus",
                                        false
                                    )
                                )
                                mHandler.postDelayed({ dismissPermissionPop() }, 500)
                                setFirstPermissionMicrophone(ctx)
                            })
                        }

                        "endSound" -> {
                            // Drains what RTCEngineCallback buffered but had not flushed yet,
                            // under the same lock as the callback. Each frame gives numChannels ×
                            // samplesPerChannel little-endian 16-bit samples, read with relative
                            // gets that move the frame buffer's position forward. For example,
                            // four mono frames of 160 samples give 640 shorts. An empty buffer
                            // posts end_sound_key instead, which also stops recording.
                            synchronized(frames ?: this) {
                            if (!frames.isNullOrEmpty()) {
                                val int16Array = ArrayList<Short>()
                                frames?.forEach {
                                    val total: Int = it.numChannels * it.samplesPerChannel
                                    val buffer = it.data.order(ByteOrder.LITTLE_ENDIAN)
                                    (0 until total).forEach { _ ->
                                        int16Array.add(buffer.short)
                                    }
                                }
                                // Unlike the callback's own flushes, this batch passes a trailing
                                // true argument.
                                LiveEventBus.get<AudioDataEndEvent>("send_ai_Audio_end_key").post(
                                    AudioDataEndEvent(
                                        "sendInt16Array",
                                        int16Array,
                                        true
                                    )
                                )
                                // Cleared inside the lock, so the callback cannot add a frame
                                // between the read and the clear.
                                frames?.clear()
                            } else {
                                LiveEventBus.get<Any?>("end_sound_key").post("")
                            }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }

        /**
         * Wraps the XXPermissions request for RECORD_AUDIO into two plain callbacks. The granted
         * list, the all flag and the permanent-denial flag are not passed on.
         */
        private fun requestMicrophonePermission(
            onGranted: () -> Unit,
            onDenied: () -> Unit
        ) {
            XXPermissions.with(ctx)
                .permission("android.permission.RECORD_AUDIO")
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        onGranted.invoke()
                    }

                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        onDenied.invoke()
                    }
                })
        }

        /**
         * Replaces any previous popup: one that is showing is dismissed, and the old instance's
         * onDestroy runs before a new AudioTopPermissionPop is built. Back presses and outside
         * touches do not close it, so it stays until dismissPermissionPop or the next
         * showPermissionPop call. It is destroyed on dismiss.
         */
        private fun showPermissionPop(context: Context) {
            if (permissionPop?.isShow == true) {
                permissionPop?.dismiss()
            }
            permissionPop?.onDestroy()
            permissionPop = AudioTopPermissionPop(context)

            XPopup.Builder(context)
                .autoDismiss(false)
                .hasShadowBg(false)
                .isDestroyOnDismiss(true)
                .popupAnimation(PopupAnimation.TranslateFromTop)
                .isViewMode(false) //是否有视窗模式
                .isClickThrough(false)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onDismiss(popupView: BasePopupView) {
                        permissionPop?.onDestroy()
                    }
                })
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(permissionPop)
                .show()
        }

        /**
         * Does nothing when permissionPop is null. That is the case when the stored flag was
         * already true and the popup was never shown.
         */
        fun dismissPermissionPop() {
            if (permissionPop?.isShow == true) {
                permissionPop?.dismiss()
            }
            permissionPop?.destroy()
        }
        /**
         * Returns the stored flag, which is false until setFirstPermissionMicrophone has written
         * true. getMicrophone shows the popup only while it is false.
         */
        private fun isFirstPermissionMicrophone(ctx: Context): Boolean {
            return ctx.getSharedPreferences(MIC_PERMISSION_KEY, Context.MODE_PRIVATE)
                .getBoolean(MIC_PERMISSION_KEY, false)
        }

        /**
         * apply() writes to disk in the background but updates the in-memory value at once, so a
         * getMicrophone call right after already sees true.
         */
        private fun setFirstPermissionMicrophone(ctx: Context) {
            ctx.getSharedPreferences(MIC_PERMISSION_KEY, Context.MODE_PRIVATE).edit().apply {
                putBoolean(MIC_PERMISSION_KEY, true)
                apply()
            }
        }

        /**
         * Every bridge reply passes through here, with true as the first event argument and
         * questionMsgId passed back as received. The popup's send_ai_msg_key observer turns the
         * event into JSON for the page and reacts to codes 0 and 301.
         */
        private fun meetingSendH5Tips(code: Int, msg: String, questionMsgId: String) {
            LiveEventBus.get<AiHelperMediaChangeEvent>("send_ai_msg_key")
                .post(
                    AiHelperMediaChangeEvent(
                        true,
                        code,
                        msg,
                        questionMsgId
                    )
                )
        }


    }

    private inner class CustomWebViewClient : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            // The bar is hidden when the starting URL equals the WebView's current URL trimmed of
            // whitespace, and shown for any other URL. A null url also hides it when the current
            // URL is null too.
            progressBar?.visibility = if (url == webView?.url?.trim()) View.GONE else View.VISIBLE
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            // Any error reported to this callback marks the load as failed; no code in this class
            // resets the flag.
            loadingFailed = true
            Log.e("WebViewError", "Failed to load: ${request?.url}")
        }

    }

    /**
     * Adds fixed query parameters to the page URL: fromType=app, the app version, and devinfo,
     * which is the Android ID only when privacyTag is set and empty otherwise. It also adds
     * cachetimestamp from getTime, and a token only when one is stored and not blank.
     */
    private fun getHandlerUrl(webUrl: String): String {
        val params = StringBuilder()
        var url: String?
        val timestamp = getTime()
        params.append("fromType=").append("app")
            .append("&version=")
            .append(
                AppUtils.getVersionName(
                    AppLocalData.getInstance().mContext
                )
            )
            .append("&devinfo=").append(
                if (AppLocalData.getInstance().privacyTag) {
                    getAndroidId()
                } else ""
            )
            .append("&cachetimestamp=").append(timestamp)

        AppLocalData.getInstance().token.takeIf { !it.isNullOrBlank() }?.let {
            params.append("&token=").append(it)
        }
        if (webUrl.contains("?")) {
            url = "$webUrl&"
        } else {
            url = "$webUrl?"
        }
        url = getCompleteUrl(url)
        // The params are appended as separate query parameters, after the query built in
        // updateH5Url.
        url += params.toString()
        return url
    }

    private fun getAndroidId(): String {
        return SystemUtil.getAndroidId()
    }

    /**
     * Rounds the current time down to the start of the hour and returns it in seconds, so
     * cachetimestamp stays the same for a whole hour. For example, 7,205,000 ms minus 7,205,000 %
     * 3,600,000 (5,000) gives 7,200,000 ms, returned as 7200.
     */
    private fun getTime(): Long {
        val timestamp = System.currentTimeMillis()
        val timestampCut = timestamp - timestamp % 3600000
        return timestampCut / 1000
    }

    private fun getCompleteUrl(url: String): String {
        try {

            if (url.startsWith("http://") || url.startsWith("https://")) {
                return url
            } else if (url.startsWith("/")) {
            }
        } catch (ignored: Exception) {
        }
        return url
    }

    /**
     * Called from onDestroy. It does not release the engine, and acts only when the engine
     * reference exists. It repeats stopRecord's choice, so closing the popup mid-recording
     * restores or closes the microphone the same way.
     */
    private fun destroyRTCEngine() {
        if (mRTCEngine != null) {
            if (isOpenAudio == true) {
                meeterUtil?.setMeOpenAudio(true)
                mRTCEngine?.muteLocalAudio(false, "")
                mRTCEngine?.openMicrophone()
            } else {
                mRTCEngine?.closeMicrophone()
            }
        }
    }

    /**
     * Buffers microphone frames from the engine in the shared list and flushes them to the page
     * once ten or more are held. Frames with exactly 160 samples per channel are stored as
     * delivered. Any other size is first resampled to 16000 Hz, and the frame returned by resample
     * is stored instead. onLocalAudioFrame returns false on every path.
     */
    private class RTCEngineCallback(private var frames: ArrayList<KLRTCPCMAudioFrame>) :
        KLRTCEngineCallback {
        /**
         * Set by onDestroy under the list's lock. Once true, later frames are ignored, so nothing
         * is added after the final clear.
         */
        var released = false

        override fun onLocalAudioFrame(frame: KLRTCPCMAudioFrame): Boolean {
            synchronized(frames) {
            if (released) return false
            if (frame.samplesPerChannel != 160) {
                // 重采样
                val outPCMFrame = frame.resample(
                    16 * 1000
                )
                frames.add(outPCMFrame)
                audioFrame2(outPCMFrame)
            } else {
                //===================== 音频帧
                frames.add(frame)
                audioFrame(frame)
            }
            }

            return false
        }

        private fun audioFrame(frame: KLRTCPCMAudioFrame) {
            // Once ten or more frames are buffered, they are all flattened into one short array
            // and posted without the final flag, then the list is cleared. For example, ten mono
            // frames of 160 samples give 1600 shorts.
            if (frames.size >= 10) {
                val int16Array = ArrayList<Short>()

                frames.forEach {
                    val total: Int = it.numChannels * frame.samplesPerChannel
                    val buffer = it.data.order(ByteOrder.LITTLE_ENDIAN)
                    (0 until total).forEach { _ ->
                        int16Array.add(buffer.short)
                    }
                }
                LiveEventBus.get<AudioDataEndEvent>("send_ai_Audio_end_key")
                    .post(AudioDataEndEvent("sendInt16Array", int16Array))
                frames.clear()
            }
        }

        private fun audioFrame2(frame: KLRTCPCMAudioFrame) {
            // Same flush as audioFrame, but these entries are the frames returned by resample, and
            // each one is disposed before the list is cleared.
            if (frames.size >= 10) {
                val int16Array = ArrayList<Short>()

                frames.forEach {
                    val total: Int = it.numChannels * frame.samplesPerChannel
                    val buffer = it.data.order(ByteOrder.LITTLE_ENDIAN)
                    (0 until total).forEach { _ ->
                        int16Array.add(buffer.short)
                    }
                }
                LiveEventBus.get<AudioDataEndEvent>("send_ai_Audio_end_key")
                    .post(AudioDataEndEvent("sendInt16Array", int16Array))
                frames.forEach { it.dispose() }
                frames.clear()
            }
        }
    }

    /**
     * Drops only the popup's own reference to the meeting list; the bridge keeps the reference it
     * was given in onCreate.
     */
    override fun onDismiss() {
        meeterUtil?.let { meeterUtil = null }
        super.onDismiss()
    }

    /**
     * First the WebView is stopped and destroyed, then the microphone is put back. Finally,
     * released is set and the buffer cleared in one locked step, so a frame that arrives later
     * finds released already true and adds nothing.
     */
    override fun onDestroy() {
        webView?.stopLoading()
        webView?.destroy()
        destroyRTCEngine()
        synchronized(frames) {
            rtcCallback?.released = true
            frames.clear()
        }
        super.onDestroy()
    }
}
