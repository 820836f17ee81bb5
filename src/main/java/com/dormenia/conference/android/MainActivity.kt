/*
 * Hosts the app's home screen: a header showing the signed-in user, a grid of action tiles, and a
 * list of the user's meetings, with the screen adjusting to whether anyone is logged in. initData
 * builds the tile data, wires the header and handles a meeting id passed in the launch intent;
 * onResume re-applies the login UI, moves the floating views and refetches the list. Tile clicks
 * go through startOnItemClick, which sends logged-out users to LoginActivity with a
 * "request_login" code; registerForActivityResult later reads that code and either refreshes or
 * replays the action through startActivityById. Login, session and meeting state are read from and
 * written to the shared AppLocalData singleton. The screen also runs a version-check and
 * APK-download flow, a rejoin prompt for an unfinished meeting, and a delayed clipboard check when
 * the app returns to the foreground.
 */
package com.dormenia.conference.android

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Outline
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.gson.Gson
import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dormenia.conference.android.adapter.MainGridAdapter
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.aifloatview.AiFloatingX
import com.dormenia.conference.android.base.bean.CommonDataBean
import com.dormenia.conference.android.base.constant.H5URLConstant
import com.dormenia.conference.android.base.dialog.CommonTwoPopup
import com.dormenia.conference.android.base.dialog.ProgressPopup
import com.dormenia.conference.android.base.dialog.UpdatePopup
import com.dormenia.conference.android.base.floatview.FloatControl
import com.dormenia.conference.android.base.floatview.FloatingX
import com.dormenia.conference.android.base.http.AddMeetingInfo
import com.dormenia.conference.android.base.http.AppPlanData
import com.dormenia.conference.android.base.http.BaseException
import com.dormenia.conference.android.base.http.CRefreshtoken
import com.dormenia.conference.android.base.http.Child
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.http.RetrofitClient
import com.dormenia.conference.android.base.http.exception.ResultException
import com.dormenia.conference.android.base.interface_.UpdateListener
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.socket.SocketManager
import com.dormenia.conference.android.base.ui.ActivityLifeCycleManager
import com.dormenia.conference.android.base.ui.BaseViewModelListActivity
import com.dormenia.conference.android.base.utils.AppUtils
import com.dormenia.conference.android.base.utils.CheckVersionUtil
import com.dormenia.conference.android.base.utils.DensityUtil
import com.dormenia.conference.android.base.utils.GlideUtil
import com.dormenia.conference.android.base.utils.LogUtils
import com.dormenia.conference.android.base.utils.RightsExpiredDialogUtil
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.base.utils.SystemUtil
import com.dormenia.conference.android.base.utils.getIntentWithParam
import com.dormenia.conference.android.base.utils.start
import com.dormenia.conference.android.databinding.ActivityMainBinding
import com.dormenia.conference.android.dialog.HistoryMinutePopup
import com.dormenia.conference.android.dialog.MinutesMeetingPopup
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.dormenia.conference.android.recycleview.adapter.base.ItemViewDelegate
import com.dormenia.conference.android.recycleview.adapter.base.ViewHolder
import com.dormenia.conference.android.ui.digital.DigitalPeopleActivity
import com.dormenia.conference.android.ui.summary.SelectSummaryActivity
import com.dormenia.conference.android.user.EvnActivity
import com.dormenia.conference.android.user.LoginActivity
import com.dormenia.conference.android.user.PersonCenterActivity
import com.dormenia.conference.android.util.MeetingLinkCheckHelper
import com.dormenia.conference.android.video.UnityActivity
import com.dormenia.conference.android.video.buss_util.DigiPeopleUtil
import com.dormenia.conference.android.video.util.CalUtil
import com.dormenia.conference.android.video.util.WebUtils
import com.dormenia.conference.android.viewmodel.MainModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.interfaces.SimpleCallback
import com.tencent.bugly.crashreport.CrashReport
import pub.devrel.easypermissions.EasyPermissions

/**
 * The list rows are List<MeetingDetailInfo> items handled by the base list activity. The
 * EasyPermissions callbacks receive the storage-permission result that the update flow waits on.
 */
class MainActivity : BaseViewModelListActivity<MainModel, List<MeetingDetailInfo>>(),
    EasyPermissions.PermissionCallbacks {

    /**
     * Set to true whenever a logged-in fetch starts in fetchListItems.
     */
    private var hadLoad = false
    /**
     * Set at the top of checkVersion, before any of its guards, so it becomes true even when no
     * version request is made.
     */
    var hadCheckVersion = false
    /**
     * Tile source for the grid. loadData rebuilds it and setGridData copies or filters it, so it
     * has to be filled before setGridData runs.
     */
    private val meetingData = ArrayList<CommonDataBean>()
    /**
     * Download progress dialog. updateAPK replaces it and onDestroy dismisses it; while it is
     * showing, checkVersion opens no update dialog.
     */
    private var progressPopup: ProgressPopup? = null

    private var versionName: String? = null  //当前版本号
    private var versionNew: String? = null  //最新版本号
    /**
     * versionNew and versionUrl are set from the update dialog's right button just before
     * checkFilePermission. If versionNew is null or empty, updateAPK does nothing.
     */
    private var versionUrl: String? = null  //更新地址

    /**
     * Set to true by each "on_unity_activity_view_key" event. The next delayed foreground check
     * clears it after hiding the loading dialog.
     */
    private var isQuitFromUnityActivityView: Boolean = false
    /**
     * Holds the latest value from the Unity-view event. While it is true, the foreground clipboard
     * check is skipped.
     */
    private var isInUnityActivityView: Boolean = false

    /**
     * Callers check that getTopBinding() is an ActivityMainBinding before touching the header or
     * grid views.
     */
    override fun getTopViewBinding(): ViewBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    /**
     * Re-applies the header and grid for the current login state, then refetches. When logged out,
     * the fetch completes with an empty list.
     */
    override fun resetUnLoginUi() {
        super.resetUnLoginUi()
        getTopBinding()?.let {
            if (it is ActivityMainBinding) {
                resetLoginUi(it)
            }
        }
        fetchListItems(resetPageNumber())
    }

    /**
     * Tracks the rejoin dialog currently on screen, so checkAbortExit does not stack a second one
     * while it is open.
     */
    var commonTwoPopup: CommonTwoPopup? = null

    /**
     * Builds the quick-meeting title by formatting "name/position" into a localized template.
     * Example: userName "Li" with position "PM" gives "Li/PM"; an empty position gives just "Li".
     */
    private fun getSendTitle(currentChild: Child?): String {
        // An empty position is treated like a missing one, so no trailing "/" is added.
        val position = if (currentChild?.position.isNullOrEmpty()) null else currentChild?.position
        val partStr = position?.let { "/$it" } ?: ""
        val userName = currentChild?.userName ?: ""
        val feature = LanguageManager.getInstance().getValueByKey("key_initiated_meetings_send")
        val format = String.format(feature, userName + partStr)
        return StringUtil.getStringNotNull(format)
    }

    /**
     * Quick-start path for personType 3. It books a one-hour meeting starting now, fetches its
     * details, then opens MeetingSendActivity. It does nothing when there is no logged-in
     * userInfo.
     */
    private fun orderMeeting() {
        AppLocalData.getInstance().loginUserInfo?.userInfo?.let { userInfo ->
            val userIcon = userInfo.userIcon
            val userName = userInfo.userName
            val nickName = userInfo.nickName
            val position = userInfo.organize?.company?.position
            val child = Child(
                null, null, null, null,
                userInfo.userId,
                userName,
                position,
                null, null,
                nickName,
                userIcon
            )
            // userId comes straight from userInfo. If it is null, no request is sent and a
            // localized "name empty" toast is shown instead.
            child.userId?.let { userId ->
                val info = AddMeetingInfo()
                // Times are in epoch seconds. A beginTime of 1,000,000 gives endTime = 1,000,000 +
                // 3600 = 1,003,600, one hour later.
                info.beginTime = System.currentTimeMillis() / 1000
                info.endTime = (info.beginTime ?: 0) + 3600
                info.ownerId = userId
                info.sessionId = AppLocalData.getInstance().loginUserInfo?.sessionId
                info.inviteOutside = false
                info.quickStart = true
                info.minutesWay = 0
                info.meetingImage = 0
                info.location = ""
                info.title = getSendTitle(child)

                // Both requests are chained under one loading dialog. It is hidden either when the
                // booking returns no meetingId or when the detail response arrives.
                showLoadingDialog()
                getViewModel().orderMeeting(info).observe(this) {
                    if (it == null) {
                        return@observe
                    }
                    // Details are fetched with the new meetingId. The device MAC is passed only
                    // when no login info is present.
                    it.meetingId?.let { meetingId ->
                        getViewModel().queryOrderMeetingDetail(
                            AppLocalData.getInstance().loginUserInfo?.sessionId,
                            meetingId,
                            if (AppLocalData.getInstance().loginUserInfo == null) SystemUtil.getMacAddress(
                                this
                            ) else null
                        ).observe(this) { data ->
                            hideLoadingDialog()
                            // MeetingSendActivity opens only after a non-null detail result, and
                            // no extras are put on the intent here.
                            if (data != null) {
                                start(
                                    MeetingSendActivity::class.java,
                                    this
                                )
                            }
                        }
                    } ?: hideLoadingDialog()
                }
            } ?: run {
                ToastUtils.show(
                    LanguageManager.getInstance().getValueByKey("key_name_empty_check")
                )
            }
        }
    }

    /**
     * Dispatches a tile id (0 start, 1 schedule, 2 join, 3 digital human, 4 AI minutes). The list
     * is refreshed first on every call, including ids that match no branch, such as -1.
     */
    private fun startActivityById(id: Long) {
        fetchListItems(
            resetPageNumber()
        )
        if (id == 0L) {//发起会议
            val personType = AppLocalData.getInstance().loginUserInfo?.userInfo?.personType
            // personType 3 books a quick meeting directly; any other type, including null, opens
            // MeetingSendActivity.
            when (personType) {
                3 -> {
                    orderMeeting()
                }

                else -> {
                    start(
                        MeetingSendActivity::class.java,
                        this
                    )
                }
            }

        } else if (id == 1L) {//预约会议
            // The header is re-applied before opening the scheduling screen. The launcher route
            // returns its result to registerForActivityResult.
            getTopBinding()?.let {
                if (it is ActivityMainBinding) {
                    resetLoginUi(it)
                }
            }
            getStartActivity()?.launch(
                getIntentWithParam(
                    OrderMeetingActivity::class.java, this
                ) { }
            )
        } else if (id == 2L) {//加入会议
            start(
                JoinMeetingActivity::class.java,
                this
            )
        } else if (id == 3L) {//数字人
            // Ids 3 and 4 need a login. Logged-out users go to LoginActivity carrying the id, so a
            // returned result with that id can replay the action.
            if (AppLocalData.getInstance().loginUserInfo != null) {
                start(
                    DigitalPeopleActivity::class.java,
                    this
                )
            } else {
                getStartActivity()?.launch(
                    getIntentWithParam(
                        LoginActivity::class.java, this
                    ) { putExtra("request_login", id) }
                )
            }

        } else if (id == 4L) {//AI纪要
            if (AppLocalData.getInstance().loginUserInfo != null) {
                start(
                    SelectSummaryActivity::class.java,
                    this
                )
            } else {
                getStartActivity()?.launch(
                    getIntentWithParam(
                        LoginActivity::class.java, this
                    ) { putExtra("request_login", id) }
                )
            }
        }
    }

    /**
     * Runs on every return to the screen, and the order matters. It locks to portrait, clears
     * meeting link state if this activity is on top, positions the floating views, sets the AI
     * float image by language, and refetches the list.
     */
    override fun onResume() {
        super.onResume()
        // Portrait is forced only while system auto-rotation is on; autoRotationState releases
        // this lock.
        if (CalUtil.isAutoRotationEnabled(this)) {
            requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // Link-session state is cleared only when the app is marked in a meeting, a link domain is
        // set, and MainActivity is the top activity. Retrofit is then reset so later requests are
        // rebuilt without that domain.
        if (AppLocalData.getInstance().isInMeeting && !AppLocalData.getInstance().fromLinkDomain.isNullOrEmpty()) {
            if (AppUtils.getTopActivity(this)?.className == MainActivity::class.java.name) {
                AppLocalData.getInstance().saveIsInMeeting(false)
                AppLocalData.getInstance().fromLinkDomain = null
                LogUtils.log("清空数据")
                RetrofitClient.reset()
            }
        }

        getTopBinding()?.let {
            if (it is ActivityMainBinding) {
                resetLoginUi(it)
                // Posted so the read happens after layout, when viewLine has a position on screen.
                it.viewLine.post {
                    val location = IntArray(2)
                    it.viewLine.getLocationOnScreen(location)
                    val screenWidth = DensityUtil.getScreenWidth(this)
                    // Falls back to 100dp when the floating view has not been measured yet.
                    val fxWidth = FloatingX.control().getManagerView()?.width
                        ?: DensityUtil.dip2px(this, 100)
                    // Pins the float to the right edge, just above viewLine. Example: a
                    // 1080px-wide screen with a 300px float and viewLine at y=600 gives x=780 and
                    // y=600 minus 13dp in pixels.
                    FloatingX.control().getManagerView()?.moveFloatView(
                        screenWidth - fxWidth,
                        location[1].toFloat() - DensityUtil.dip2px(this, 13),
                    )
                }
            }
        }

        val aiFloatImage =
            AiFloatingX.control().managerView?.findViewById<ImageView>(R.id.iv_ai_float)
        Log.e("MainActivity", AppLocalData.getInstance().language.toString())
        // Only "zh-CN" and "zh-HK" get the first icon; any other value, including null, gets the
        // English variant.
        val imgResource = when (AppLocalData.getInstance().language) {
            "zh-CN", "zh-HK" -> com.dormenia.conference.android.base.R.drawable.icon_ai_float
            else -> com.dormenia.conference.android.base.R.drawable.icon_ai_float_en
        }
        aiFloatImage?.setImageResource(imgResource)

        fetchListItems(resetPageNumber())
    }

    /**
     * Refreshes the logged-in user's info and, if the server still reports an active meeting,
     * offers to rejoin or leave it. It needs a non-empty sessionId, and the updated login info is
     * saved after every response.
     */
    fun checkAbortExit() {
        AppLocalData.getInstance().loginUserInfo?.let { loginInfo ->
            if (!loginInfo.sessionId.isNullOrEmpty()) {
                getViewModel().getUserInfo(loginInfo.sessionId, loginInfo.userInfo?.userId)
                    .observe(this) { info ->
                        AppLocalData.getInstance().loginUserInfo?.userInfo = info
                        AppLocalData.getInstance().loginUserInfo?.userInfo?.perms = info?.perms
                        // An empty inMeetingId counts as none.
                        val meetingId =
                            if (info?.inMeetingId.isNullOrEmpty()) null else info?.inMeetingId
                        // 仍在会议中时提示重新加入
                        if (meetingId != null && info?.status == 2 && commonTwoPopup?.isShow != true) {
                            // Right button rejoins through joinMeetingByError and opens
                            // UnityActivity with the join response applied to the intent. Left
                            // button calls exitMeet for that meeting. Both do nothing if the
                            // session has since been cleared.
                            val popup = CommonTwoPopup(
                                this,
                                LanguageManager.getInstance().getValueByKey("key_home_re_join"),
                                LanguageManager.getInstance().getValueByKey("key_cancel"),
                                LanguageManager.getInstance().getValueByKey("key_confirm")
                            ) { v ->
                                if (v?.id == R.id.tv_right_button) {
                                    if (AppLocalData.getInstance().loginUserInfo?.sessionId.isNullOrEmpty()) {
                                        return@CommonTwoPopup
                                    }
                                    getViewModel().joinMeetingByError(
                                        AppLocalData.getInstance().loginUserInfo?.sessionId ?: "",
                                        meetingId,
                                        AppLocalData.getInstance().loginUserInfo?.userInfo?.userName,
                                        null
                                    ).observe(this) { res ->
                                        if (res != null) {
                                            getStartActivity()?.launch(
                                                getIntentWithParam(
                                                    UnityActivity::class.java, this
                                                ) { MeetingJoinIntentInitializer(res, this@MainActivity)(this) }
                                            )
                                        }
                                    }
                                } else if (v?.id == R.id.tv_left_button) {
                                    if (AppLocalData.getInstance().loginUserInfo?.sessionId.isNullOrEmpty()) {
                                        return@CommonTwoPopup
                                    }
                                    getViewModel().exitMeet(
                                        AppLocalData.getInstance().loginUserInfo?.sessionId,
                                        info?.inMeetingId,
                                        null,
                                        true
                                    )
                                }
                            }
                            // The field is set before show, so a response arriving while this
                            // dialog is open sees isShow and skips it.
                            commonTwoPopup = popup
                            XPopup.Builder(popup.context)
                                .autoDismiss(false)
                                .setPopupCallback(object : SimpleCallback() {
                                    override fun onDismiss(popupView: BasePopupView?) {
                                        // Clears the field only if it still points at this dialog,
                                        // so dismissing an older dialog cannot drop the reference
                                        // to a newer one.
                                        if (commonTwoPopup == popup) {
                                            commonTwoPopup = null
                                        }
                                    }
                                })
                                .dismissOnTouchOutside(false)
                                .dismissOnBackPressed(false)
                                .asCustom(popup)
                                .show()
                        }
                        // Persists the login info after the userInfo replacement above, whether or
                        // not a dialog was shown.
                        AppLocalData.getInstance().loginUserInfo?.let {
                            AppLocalData.getInstance().saveUserInfo(it)
                        }
                    }
            }
        }
    }

    /**
     * Filled by getPlanRefresh; requestError passes it to the benefit-expired dialog.
     */
    var appPlanData: AppPlanData? = null
    /**
     * Applies the header, rights icon, grid layout and floating AI button for the current login
     * state. When logged out, it also empties the list.
     */
    private fun resetLoginUi(binding: ActivityMainBinding) {
        val userData = AppLocalData.getInstance().loginUserInfo
        if (userData != null) {
            // Logged-in path: shows the AI float, requests the plan for the rights icon, and fills
            // the name and avatar.
            AiFloatingX.control().show()
            getPlanRefresh(binding)
            binding.tvUserName.text =
                if (StringUtil.isValidChinesePhoneNumber(userData.userInfo?.userName ?: "")) {
                    StringUtil.hindPhone(userData.userInfo?.userName ?: "")
                } else {
                    if (userData.userInfo?.userName?.isNotEmpty() == true) {
                        userData.userInfo?.userName
                    } else {
                        ""
                    }
                }
            // An icon value starting with "http" is loaded as an image. Otherwise the icon value
            // is treated as a color for a round text badge showing the nickname.
            if (userData.userInfo?.userIcon?.startsWith("http") == true) {
                GlideUtil.loadImage(this, userData.userInfo?.userIcon, binding.ivAvatar)
                binding.ivAvatar.visibility = View.VISIBLE
                binding.circleTextView.visibility = View.GONE
            } else {
                // 没有头像图片时以圆形文字代替
                binding.circleTextView.setOutlineProvider(object : ViewOutlineProvider() {
                    override fun getOutline(view: View, outline: Outline) {
                        // The outline is an oval the size of the view, so clipToOutline below
                        // renders the badge as a circle.
                        outline.setOval(0, 0, view.width, view.height)
                    }
                })
                binding.circleTextView.visibility = View.VISIBLE
                binding.ivAvatar.visibility = View.GONE
                binding.circleTextView.clipToOutline = true
                userData.userInfo?.nickName?.let {
                    if (it.isNotEmpty()) {
                        binding.circleTextView.text = it
                    }
                }
                try {
                    // A null icon uses the default color, and a string Color.parseColor rejects is
                    // ignored, which leaves the previous background.
                    val bgColor = userData.userInfo?.userIcon ?: "#F24145"
                    binding.circleTextView.setBackgroundColor(Color.parseColor(bgColor))
                } catch (e: Exception) {
                }
            }

            val personType = userData.userInfo?.personType
            // personType 1 gets a three-column grid without the start and schedule tiles; other
            // types keep whatever layout was set before.
            if (personType == 1) {
                setGridData(3)
            }

            // The socket manager's init is called on every logged-in pass through this method,
            // including each onResume.
            SocketManager.getInstance().init()


        } else {
            // Logged-out path: a login prompt as the name, the default avatar, no rights icon,
            // five columns, the AI float hidden, and an empty list.
            LogUtils.log("未登录")
            binding.tvUserName.text =
                LanguageManager.getInstance().getValueByKey("key_home_login")
            binding.ivAvatar.setImageResource(
                2131623939
            )
            // Resource id 0 clears the rights image.
            binding.ivRights.setImageResource(
                0
            )
            binding.ivAvatar.visibility = View.VISIBLE
            binding.circleTextView.visibility = View.GONE
            setGridData(5)
            AiFloatingX.control().hide()
            getDatas().clear()
            loadSuccessComplete(null)
        }
    }

    /**
     * Rebuilds the tile list with localized labels. Each tile's type matches a branch of
     * startActivityById, and personType 1 users get no start (0) or schedule (1) tiles.
     */
    private fun loadData() {
        meetingData.clear()
        if (AppLocalData.getInstance().loginUserInfo?.userInfo?.personType != 1) {
            meetingData.add(
                CommonDataBean(
                    com.dormenia.conference.android.base.R.drawable.icon_meeting_initiator,
                    LanguageManager.getInstance().getValueByKey("key_home_initiator"),
                    0L
                )
            )
            meetingData.add(
                CommonDataBean(
                    com.dormenia.conference.android.base.R.drawable.icon_schedule_meeting,
                    LanguageManager.getInstance().getValueByKey("key_order_meeting_schedule"),
                    1L
                )
            )
        }
        meetingData.add(
            CommonDataBean(
                com.dormenia.conference.android.base.R.drawable.icon_join_meeting,
                LanguageManager.getInstance().getValueByKey("key_digest_meeting_join"),
                2L
            )
        )
        meetingData.add(
            CommonDataBean(
                com.dormenia.conference.android.base.R.drawable.icon_digital_human,
                LanguageManager.getInstance().getValueByKey("key_digital_meeting_avatar"),
                3L
            )
        )
        meetingData.add(
            CommonDataBean(
                com.dormenia.conference.android.base.R.drawable.icon_ai,
                LanguageManager.getInstance().getValueByKey("key_digest_meeting_ai"),
                4L
            )
        )
    }

    /**
     * Shows an update dialog when the server reports a version for which compareVersions(server,
     * local) is true. It only runs when this app's first task has MainActivity on top and no
     * update or download dialog is showing.
     */
    fun checkVersion() {
        hadCheckVersion = true
        val manger = getSystemService(Context.ACTIVITY_SERVICE)
        if (manger is ActivityManager) {
            val taskList = manger.appTasks
            if (taskList.isNotEmpty()) {
                // appTasks is filtered to tasks whose base intent belongs to this package, and
                // only the first match is checked.
                val topTaskList =
                    taskList.filter { it.taskInfo.baseIntent.component?.packageName == "com.dormenia.conference.android" }
                if (topTaskList.isNotEmpty()) {
                    val runningTopActivity = topTaskList[0].taskInfo.topActivity
                    if (runningTopActivity?.className == MainActivity::class.java.name && !isDialogShow) {
                        if (progressPopup != null && progressPopup!!.isShow) {
                            return
                        }
                        // The installed version name is read once and cached.
                        if (versionName == null) {
                            versionName = AppUtils.getVersionName(this)
                        }
                        getViewModel().checkVersion().observe(this) {
                            println("versionName=22  " + it)
                            if (it != null) {
                                // Logged out: the dialog appears for any version that passes
                                // compareVersions, and the ignore list is not consulted.
                                if (AppLocalData.getInstance().loginUserInfo == null) {
                                    if (StringUtil.compareVersions(
                                            it.version, versionName
                                        ) && !isDialogShow
                                    ) {
                                        if (progressPopup != null && progressPopup!!.isShow) {
                                            return@observe
                                        }
                                        // Set before showing the dialog. Only the left button
                                        // clears it, so after the right button no further update
                                        // dialog opens from this activity.
                                        isDialogShow = true
                                        XPopup.Builder(this)
                                            .autoDismiss(false)
                                            .dismissOnTouchOutside(false)
                                            .dismissOnBackPressed(false)
                                            .setPopupCallback(object : SimpleCallback() {})
                                            .asCustom(
                                                UpdatePopup(
                                                    this,
                                                    it
                                                ) { v ->
                                                    if (v == null) {
                                                        return@UpdatePopup
                                                    }
                                                    if (v.id == R.id.tv_right_button) {
                                                        versionNew = it.version
                                                        versionUrl = it.pkgUrl
                                                        checkFilePermission()
                                                    } else if (v.id == R.id.tv_left_button) {
                                                        isDialogShow = false
                                                    }
                                                }
                                            )
                                            .show()
                                    }
                                } else {
                                    // Logged in: a forced update, or a version not yet marked
                                    // ignored, is offered if it also passes compareVersions.
                                    if ((it.forceUpdate == true || !AppLocalData.getInstance()
                                            .getIgnoreUpdate(it.version)) &&
                                        StringUtil.compareVersions(
                                            it.version, versionName
                                        ) && !isDialogShow
                                    ) {
                                        if (progressPopup != null && progressPopup!!.isShow) {
                                            return@observe
                                        }
                                        isDialogShow = true
                                        XPopup.Builder(this)
                                            .autoDismiss(false)
                                            .dismissOnTouchOutside(false)
                                            .dismissOnBackPressed(false)
                                            .setPopupCallback(object : SimpleCallback() {})
                                            .asCustom(UpdatePopup(
                                                this,
                                                it
                                            ) { v ->
                                                if (v == null) {
                                                    return@UpdatePopup
                                                }
                                                if (v.id == R.id.tv_right_button) {
                                                    versionNew = it.version
                                                    versionUrl = it.pkgUrl
                                                    checkFilePermission()
                                                } else if (v.id == R.id.tv_left_button) {
                                                    // The left button marks this version as ignored for
                                                    // logged-in users, so later checks skip it unless
                                                    // forceUpdate is true.
                                                    if (!it.version.isNullOrEmpty() && AppLocalData.getInstance().loginUserInfo != null) {
                                                        AppLocalData.getInstance()
                                                            .saveIgnoreUpdate(it.version, true)
                                                    }
                                                    isDialogShow = false
                                                }
                                            }).show()
                                    }
                                }
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Denied and granted both call updateAPK for request 101, so the update continues whatever the
     * user chooses.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        if (requestCode == 101) {
            updateAPK()
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        if (requestCode == 101) {
            updateAPK()
        }
    }

    /**
     * Checks read-storage permission before updating. Request code 101 ties the result to the
     * callbacks above.
     */
    private fun checkFilePermission() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            updateAPK()
        } else {
            EasyPermissions.requestPermissions(
                this,
                "该应用需要读取您的文件，以便您更好的更新安装应用",
                101,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }
    }

    /**
     * True while an update dialog is showing or after the update was accepted; it blocks new
     * update dialogs.
     */
    private var isDialogShow = false

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result so EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Installs an already downloaded APK for versionNew. Otherwise it shows a fresh progress
     * dialog and starts a download from versionUrl that reports progress into that dialog.
     */
    private fun updateAPK() {
        val newVersion = versionNew
        if (!newVersion.isNullOrEmpty()) {
            if (CheckVersionUtil.hadDownload(this, newVersion)) {
                CheckVersionUtil.installAPK(this, newVersion)
            } else {
                val downloadUrl = versionUrl
                if (!downloadUrl.isNullOrEmpty()) {
                    // Any earlier progress dialog still open is dismissed and replaced, so only
                    // one is tracked.
                    if (progressPopup != null && !progressPopup?.isDismiss!!) {
                        progressPopup?.dismiss()
                        progressPopup = null
                    }
                    progressPopup = ProgressPopup(this)
                    XPopup.Builder(this)
                        .autoDismiss(false)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .asCustom(
                            progressPopup
                        ).show()
                    CheckVersionUtil.notificationDownLoad(this, downloadUrl, newVersion,
                        object : UpdateListener {
                            override fun upData(progress: Int) {
                                // Progress callbacks can arrive after the activity is gone; those
                                // updates are dropped.
                                if (isDestroyed || isFinishing) {
                                    return
                                }
                                progressPopup?.setUpDateProgress(progress)
                            }
                        })
                }
            }

        }
    }

    /**
     * Handles a relaunch with an intent. It resets the UI, then opens a meeting from "meeting_id":
     * external ("isFromThird") ids join directly, while others open MeetingDetailActivity after
     * clearing the clipboard and the in-meeting flag.
     */
    override fun onNewIntentHand(intent: Intent?) {
        super.onNewIntentHand(intent)
        resetUnLoginUi()
        val meetingId: String? = intent?.getStringExtra("meeting_id")
        val isFromThird = intent?.getBooleanExtra("isFromThird", false) ?: false
        //跳转详情页面
        if (meetingId?.isNotEmpty() == true) {
            if (isFromThird) {
                joinMeeting(meetingId)
            } else {
                LogUtils.log("onNewIntentHand 进详情页面")
                MeetingLinkCheckHelper.clearClipboard(this)
                AppLocalData.getInstance().saveIsInMeeting(false)
                getStartActivity()?.launch(
                    getIntentWithParam(
                        MeetingDetailActivity::class.java,
                        this
                    ) { putExtra("meeting_id", meetingId) }
                )
            }
            // The extras are removed after handling so the same id is not acted on again.
            intent?.removeExtra("meeting_id")
            intent?.removeExtra("isFromThird")
        }
    }

    override fun initView() {
        super.initView()
    }

    /**
     * Counterpart to onResume's portrait lock: when auto-rotation is on, orientation is released
     * to unspecified.
     */
    fun autoRotationState() {
        if (CalUtil.isAutoRotationEnabled(this)) {
            requestedOrientation =
                android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    /**
     * One-time setup: crash reporting, AI page preload, and the floating text. The order then
     * matters: the intent extras are read, loadData runs before resetLoginUi (which builds the
     * grid from meetingData), the token is refreshed, the header is wired, and the meeting id is
     * handled.
     */
    override fun initData() {
        super.initData()

        // JudgingTheEnvironment picks which of the two crash-report app ids is registered.
        if (AppLocalData.getInstance().JudgingTheEnvironment()) {
            CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID_1", true)
        } else {
            CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID_2", true)
        }

        CrashReport.setAllThreadStackEnable(applicationContext, true, true)

        // 在应用初始化阶段进行预加载
        val url = AppLocalData.getInstance().h5Url + H5URLConstant.AI_H5_URL + "localLang=" +
                AppLocalData.getInstance().getLanguage() + "&userId=&sessionId=&meetingId="

        // The AI page URL is preloaded with the current language and empty userId, sessionId and
        // meetingId parameters.
        WebUtils.preloadUrl(url)

        FloatingX.control().getView()?.findViewById<TextView>(R.id.tvItemFx)?.text =
            LanguageManager.getInstance().getValueByKey("key_home_history")

        immerseChange(R.color.transparent)
        // Extras are read here and removed after handling further down.
        val meetingId: String? = intent.getStringExtra("meeting_id")
        val isFromThird = intent.getBooleanExtra("isFromThird", false)
        loadData()
        freshToken()

        getTopBinding()?.let {
            if (it is ActivityMainBinding) {
                resetLoginUi(it)

                // Header tap opens PersonCenterActivity when logged in, or LoginActivity
                // otherwise, both through the result launcher.
                it.clHead.setOnClickListener { _ ->
                    if (AppLocalData.getInstance().loginUserInfo != null) {
                        getStartActivity()?.launch(
                            getIntentWithParam(
                                PersonCenterActivity::class.java,
                                this,
                                LoginRequestIntentInitializer(this)
                            )
                        )
                    } else {
                        getStartActivity()?.launch(
                            getIntentWithParam(
                                LoginActivity::class.java, this
                            ) { }
                        )
                    }

                }
                // Runs after resetLoginUi, so the first layout here has five columns; the
                // resetLoginUi call in onResume applies three columns again for personType 1.
                setGridData(5)
            }
        }


        //跳转详情页面
        if (meetingId?.isNotEmpty() == true) {
            LogUtils.log("MainActivity initData：${meetingId}")
            // Here the clipboard is cleared for both the direct join and the detail page.
            MeetingLinkCheckHelper.clearClipboard(this)
            if (isFromThird) {
                joinMeeting(meetingId)
            } else {
                LogUtils.log("首页进MeetingDetailActivity")
                getStartActivity()?.launch(
                    getIntentWithParam(
                        MeetingDetailActivity::class.java,
                        this
                    ) { putExtra("meeting_id", meetingId) }
                )
            }
            intent?.removeExtra("meeting_id")
            intent?.removeExtra("isFromThird")
        }

        // Registers the foreground and Unity-view observers last, after any intent-driven
        // navigation has started.
        addMeetingLinkCheck()
    }

    /**
     * Subscribes, bound to this activity's lifecycle, to the app-foreground and Unity-view events.
     * A pending privacy-popup flag triggers one immediate foreground check and is then reset.
     */
    private fun addMeetingLinkCheck() {
        val mHandler = Handler(Looper.getMainLooper())
        Log.d("ForegroundListener", "addMeetingLinkCheck")
        // Only the message "foreground" triggers the delayed check and the AppForegroundHandler
        // call.
        LiveEventBus.get<String>("on_app_foreground_key")
            .observe(this, Observer { message ->
                if (message == "foreground") {
                    onAppForeground(mHandler)
                    AppForegroundHandler(this)(1)
                }
            })
        LiveEventBus.get<Boolean>("on_unity_activity_view_key")
            .observe(this) { message ->
                isInUnityActivityView = message
                isQuitFromUnityActivityView = true
            }

        // One-shot flag: it is cleared before use, so the check runs once per flag set.
        if (MeetingLinkCheckHelper.hasPrivacyPopup) {
            MeetingLinkCheckHelper.hasPrivacyPopup = false
            onAppForeground(mHandler)
        }
    }

    /**
     * Runs one second later on the main looper and stops if the activity was destroyed by then. It
     * hides the loading dialog left from a Unity view exit, then checks the clipboard unless a
     * Unity view is active.
     */
    private fun onAppForeground(mHandler: Handler) {
        mHandler.postDelayed({
            if (isDestroyed) return@postDelayed
            if (isQuitFromUnityActivityView) {
                isQuitFromUnityActivityView = false
                hideLoadingDialog()
            }
            if (!isInUnityActivityView) {
                // The helper joins a meeting found on the clipboard itself; what comes back is its
                // result code (MeetingLinkCheckHelper.RESULT_CODE_*), not a meeting id.
                MeetingLinkCheckHelper.checkClipData { resultCode ->
                    LogUtils.log("clipboard meeting link: $resultCode")
                }
            }
        }, 1000)
    }

    // 会议链接校验，自动跳转
    private fun joinMeeting(meetingId: String) {
        // Joins by id, using the logged-in user name or, when logged out, an anonymous name from
        // StringUtil.
        showLoadingDialog()
        getViewModel().joinMeeting(
            AppLocalData.getInstance().loginUserInfo?.sessionId,
            meetingId,
            if (AppLocalData.getInstance().loginUserInfo == null) StringUtil.getMeetingAnonymousUserName(
                this
            ) else AppLocalData.getInstance().loginUserInfo?.userInfo?.userName,
            null
        ).observe(this) { res ->
            getLoadingDialog()?.hideDialog()
            // If DigiPeopleUtil rejects the returned meeting info, no screen opens; the loading
            // dialog has already been hidden.
            val isAble = DigiPeopleUtil.joinMeetingAble(res.meetingInfo)
            if (!isAble) {
                return@observe
            }
            getStartActivity()?.launch(
                getIntentWithParam(
                    UnityActivity::class.java, this
                ) { MeetingJoinIntentInitializer(res, this@MainActivity)(this) }
            )
        }
    }

    /**
     * Shows the history minutes dialog; its callback anchors the minutes guide under viewLine.
     */
    override fun showMinutesMeeting() {
        super.showMinutesMeeting()
        val popup = HistoryMinutePopup(this) {
            getTopBinding()?.let {
                if (it is ActivityMainBinding) {
                    showGuide(it.viewLine)
                }
            }
        }
        XPopup.Builder(this)
            .autoDismiss(false)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .setPopupCallback(object : SimpleCallback() {})
            .asCustom(popup).show()
    }

    @SuppressLint("RestrictedApi")
    private fun showGuide(v: View) {
        val build = XPopup.Builder(this)
            .shadowBgColor(ContextCompat.getColor(this, R.color.transparent))
            .atView(v)//依附于所点击的View
        build.isClickThrough(false)//点击透传
            .isViewMode(false)//是否是Activity模式
            .hasShadowBg(true)
            .hasBlurBg(false)//模糊背景
            .popupPosition(PopupPosition.Bottom)
            .isRequestFocus(false)
            .dismissOnTouchOutside(false)
            .autoOpenSoftInput(false)
            .setPopupCallback(object : SimpleCallback() {})
            .asCustom(MinutesMeetingPopup(this)).show()
    }

    /**
     * Refetches the list on a meeting push, but not while any LoadingActivity is in the activity
     * list.
     */
    override fun getPushMeetingInfo() {
        super.getPushMeetingInfo()
        if (!ActivityLifeCycleManager.getInstance().activityList.any { it is LoadingActivity }) {
            fetchListItems(
                resetPageNumber()
            )
        }
    }

    /**
     * A plan push re-requests the plan and updates the rights icon.
     */
    override fun getPushAppPlanRefresh() {
        super.getPushAppPlanRefresh()
        getTopBinding()?.let {
            if (it is ActivityMainBinding) {
                getPlanRefresh(it)
            }
        }
    }

    /**
     * Resets the header to its current login state, then opens LoginActivity through the result
     * launcher.
     */
    override fun tokenInvalid() {
        super.tokenInvalid()
        getTopBinding()?.let {
            if (it is ActivityMainBinding) {
                resetLoginUi(it)
            }
        }
        getStartActivity()?.launch(
            getIntentWithParam(
                LoginActivity::class.java, this
            ) { }
        )
    }

    /**
     * Reacts only to ResultException errors. 122 hides the loading dialog. 108 shows the
     * benefit-expired dialog or a toast. 143 drops the link domain and resets Retrofit when one is
     * set.
     */
    override fun requestError(base: BaseException?) {
        super.requestError(base)
        hideLoading()
        if (base?.e != null && base.e is ResultException) {
            when (base.id) {
                122 -> {
                    getLoadingDialog()?.hideDialog()
                }

                108 -> {
                    getLoadingDialog()?.hideDialog()
                    val msg = (base.e as ResultException).msg
                    if (!msg.isNullOrEmpty()) {
                        val errCode = (base.e as ResultException).errCode
                        // errCode 2119 maps to dialog type 1 and 2120 to type 2. Any other code
                        // with a non-empty msg shows msg as a toast, and an empty msg shows
                        // nothing.
                        if (errCode == 2119 || errCode == 2120) {
                            val type = if (errCode == 2119) 1 else 2
                            RightsExpiredDialogUtil.showBenefitExpiredDialog(type,this,appPlanData)
                        } else {
                            ToastUtils.show(msg)
                        }
                    }
                }

                143 -> {
                    if (!AppLocalData.getInstance().fromLinkDomain.isNullOrEmpty()) {
                        LogUtils.log("失败网络请求143")
                        AppLocalData.getInstance().fromLinkDomain = null
                        RetrofitClient.reset()
                    }
                }
            }

        }

    }

    /**
     * Rows are bound by a single MeetingListDelegate.
     */
    override fun createAdapter(): MultiItemTypeAdapter<List<MeetingDetailInfo>> {
        return MultiItemTypeAdapter<List<MeetingDetailInfo>>(
            this,
            getDatas()
        ).apply {
            addItemViewDelegate(MeetingListDelegate(this@MainActivity))
        }
    }

    override fun providerVMClass(): Class<MainModel>? {
        return MainModel::class.java
    }

    override fun getRefreshLayoutId(): Int {
        return 2131427547
    }

    override fun showTitleBar(): Boolean {
        return false
    }

    override fun isRecycleViewType(): Boolean {
        return true
    }

    /**
     * No automatic refresh and no paging; the list reloads only through explicit fetchListItems
     * calls.
     */
    override fun isAutoRefresh(): Boolean {
        return false
    }

    override fun setCanLoadMore(): Boolean {
        return false
    }

    override fun getEmptyLayout(): Int {
        return R.layout.layout_empty_home;
    }

    /**
     * Opening EvnActivity is passed to FloatControl.continuousClick rather than started directly.
     */
    override fun onEmptyClick() {
        super.onEmptyClick()
        FloatControl.getInstance().continuousClick {
            start(
                EvnActivity::class.java,
                this@MainActivity
            )
        }
    }

    /**
     * Dismisses an open download dialog so it does not outlive the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (progressPopup != null) {
            if (!progressPopup!!.isDismiss) progressPopup!!.dismiss()
            progressPopup = null
        }
    }


    /**
     * rowNum becomes the GridLayoutManager span count, so the grid is vertical with rowNum
     * columns.
     */
    private fun buildGridViewManager(rowNum: Int): RecyclerView.LayoutManager {
        return GridLayoutManager(this, rowNum, GridLayoutManager.VERTICAL, false)
    }

    /**
     * Requests the plan only when cEnd is non-empty and someone is logged in. The JSON is parsed
     * into appPlanData; type "DEFAULT_FREE" gets the not-rights icon and any other type the rights
     * icon.
     */
    private fun getPlanRefresh(binding: ActivityMainBinding) {
        if (AppLocalData.getInstance().cEnd.length > 0) {
            AppLocalData.getInstance().loginUserInfo?.let {
                getViewModel().appPlan(it.sessionId).observe(this) {
                    val appPlanInfo: AppPlanData =
                        Gson().fromJson(it, AppPlanData::class.java) ?: return@observe
                    appPlanData =appPlanInfo
                    if (appPlanInfo.type ==  "DEFAULT_FREE") {
                        binding.ivRights.setImageResource(
                            R.drawable.icon_not_rights
                        )
                    } else {
                        binding.ivRights.setImageResource(
                            R.drawable.icon_rights
                        )
                    }
                }
            }
        }
    }


    /**
     * Refreshes the token when cEnd is non-empty, a user is logged in, and validTime is below 500.
     * A non-null response is applied to loginInfo through FreshTokenHandler and saved.
     */
    private fun freshToken() {
        if (AppLocalData.getInstance().cEnd.length > 0) {
            AppLocalData.getInstance().loginUserInfo?.let { loginInfo ->
                LogUtils.log("获取freshToken validTime 时间：${loginInfo.validTime}")
                val validTime = loginInfo.validTime
                // Example: validTime 499 triggers the refresh; 500, or a null validTime, does not.
                if (validTime != null && validTime < 500) {
                    val refreshtoken = CRefreshtoken()
                    refreshtoken.refreshToken = AppLocalData.getInstance().loginUserInfo?.refreshToken
                    refreshtoken.accountType =
                        if (AppLocalData.getInstance().cEnd == "c_user_email") "email" else "tel"
                    refreshtoken.clientId = "meeting"
                    refreshtoken.sessionId = AppLocalData.getInstance().loginUserInfo?.sessionId
                    getViewModel().crefreshtoken(refreshtoken).observe(this) { freshToken ->
                        if (freshToken != null) {
                            FreshTokenHandler(loginInfo)(freshToken)
                            AppLocalData.getInstance().saveUserInfo(loginInfo)
                        }
                    }
                }
            }
        }
    }

    /**
     * The params map is ignored. With a non-empty session the meetings are fetched; otherwise the
     * load completes with an empty list.
     */
    override fun fetchListItems(params: Map<String, Any>) {

        val loginUserInfo = AppLocalData.getInstance().loginUserInfo
        if (loginUserInfo != null && !loginUserInfo.sessionId.isNullOrEmpty()) {
            hadLoad = true
            getViewModel().getMeetingData(loginUserInfo.sessionId).observe(this) {
                // Old rows are cleared only when the new result is non-empty; a null or empty
                // result goes to loadSuccessComplete without clearing first.
                if (!it.isNullOrEmpty()) {
                    getDatas().clear()
                }
                loadSuccessComplete(it)
            }
        } else {
            loadSuccessComplete(ArrayList())
        }
    }


    /**
     * Rebuilds the tile grid. Three columns drop tiles 0 and 1, while any other count shows all of
     * meetingData. The item scale passed to the adapter is derived from screen width.
     */
    private fun setGridData(rowNum: Int) {
        getTopBinding()?.let {
            if (it is ActivityMainBinding) {
                it.rvData.layoutManager = buildGridViewManager(rowNum)
                it.rvData.isNestedScrollingEnabled = false
                val datas = ArrayList<CommonDataBean>()
                if (rowNum == 3) {
                    meetingData.forEach { item ->
                        if (item.type != 0L && item.type != 1L) {
                            datas.add(item)
                        }
                    }
                } else {
                    meetingData.forEach { item ->
                        datas.add(item)
                    }
                }
                // Scale is widthPixels / 360, halved when above 4.5. Example: 1080px gives 3.0;
                // 1800px gives 5.0, which becomes 2.5.
                val widthPixels = resources.displayMetrics.widthPixels
                var width = widthPixels / 360F
                if(width > 4.5){
                    width = width /8 *4
                }
                it.rvData.adapter = MainGridAdapter(
                    this,
                    width,
                    datas
                ).apply {
                    // Clicks on CommonDataBean items pass the tile type to startOnItemClick; other
                    // item types are ignored.
                    setViewClickListener(object : MultiItemTypeAdapter.OnViewClickListener {
                        override fun onClick(
                            view: View?,
                            position: Int,
                            t: Any?,
                            isType: Boolean?,
                        ) {
                            if (t is CommonDataBean) {
                                startOnItemClick(t.type)
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * Join (2) opens JoinMeetingActivity without a login. Other tiles need a login: logged-in
     * users go to startActivityById, and others go to LoginActivity with the tile type as
     * "request_login".
     */
    private fun startOnItemClick(type: Long) {
        if (type == 2L) {
            start(
                JoinMeetingActivity::class.java,
                this
            )
            return
        }
        if (AppLocalData.getInstance().loginUserInfo != null) {
            startActivityById(type)
        } else {
            getStartActivity()?.launch(
                getIntentWithParam(
                    LoginActivity::class.java, this
                ) { putExtra("request_login", type) }
            )
        }
    }

    /**
     * Handles RESULT_OK returns. If "request_login" is 100 to 104, the screen refreshes, and 101
     * also opens HistoryListActivity; any other value is passed to startActivityById.
     */
    override fun registerForActivityResult(result: ActivityResult) {
        super.registerForActivityResult(result)
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let {
                // A missing extra reads as -1, which falls through to startActivityById. That only
                // refreshes the list, since no tile has id -1.
                val id = it.getLongExtra("request_login", -1)
                if (id == 100L) {
                    fetchListItems(
                        resetPageNumber()
                    )
                    getTopBinding()?.let { topBinding ->
                        if (topBinding is ActivityMainBinding) {
                            resetLoginUi(topBinding)
                        }
                    }
                } else if (id == 101L) {
                    getTopBinding()?.let { topBinding ->
                        if (topBinding is ActivityMainBinding) {
                            resetLoginUi(topBinding)
                        }
                    }
                    fetchListItems(
                        resetPageNumber()
                    )
                    start(
                        HistoryListActivity::class.java,
                        this
                    )
                } else if (id == 102L) {
                    getTopBinding()?.let { topBinding ->
                        if (topBinding is ActivityMainBinding) {
                            resetLoginUi(topBinding)
                        }
                        fetchListItems(
                            resetPageNumber()
                        )
                    }
                } else if (id == 103L) {
                    fetchListItems(
                        resetPageNumber()
                    )
                } else if (id == 104L) {
                    fetchListItems(
                        resetPageNumber()
                    )
                } else {
                    // Replays a tile action after login. For example, a returned 4 opens
                    // SelectSummaryActivity now that login info exists.
                    startActivityById(it.getLongExtra("request_login", -1))
                }
            }
        }
    }

}
