/*
 * Base screen for the app's activities. onCreate builds a fixed shell with an optional title bar
 * on top and the subclass's view binding in the middle, registers a result launcher and creates
 * the loading dialog. It then calls the subclass hooks initFull, initView, initData, onCreateMap
 * and doReConnected in that order. Subclasses supply their content through getContentViewBinding
 * and react through open no-op hooks such as startHttp, resetUnLoginUi or getPushMeetingInfo,
 * which the event-bus observers in doReConnected invoke. Resources are rescaled so that one dp is
 * a 320th of the screen width, and clicks routed through onClick are limited to one per second.
 */
package com.dormenia.conference.android.base.ui

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding

import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.databinding.BaseActivityContainerBinding
import com.dormenia.conference.android.base.databinding.ViewTitlebarBinding
import com.dormenia.conference.android.base.dialog.LoadingDialog
import com.dormenia.conference.android.base.dialog.LoginOutPopup
import com.dormenia.conference.android.base.http.RetrofitClient
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.socket.PushManager
import com.dormenia.conference.android.base.socket.SocketManager
import com.dormenia.conference.android.base.utils.ConferenceMMKV
import com.dormenia.conference.android.base.utils.KeyboardsUtils
import com.dormenia.conference.android.base.utils.LanguageUtil
import com.dormenia.conference.android.base.utils.LogUtils
import com.dormenia.conference.android.base.utils.QMUIStatusBarHelper
import com.dormenia.conference.android.base.utils.StatusBarUtils
import com.dormenia.conference.android.base.widget.TitleBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import java.lang.ref.WeakReference

/**
 * 基类
 */
abstract class BaseActivity: AppCompatActivity(), View.OnClickListener {

    /**
     * Holds the runtime subclass's simple name, so each screen logs under its own name rather than
     * BaseActivity.
     */
    val TAG: String = javaClass.simpleName
    // Screens and their helpers launch through it as startActivity?.launch(...).
    @get:JvmName("startActivityLauncher") @set:JvmName("startActivityLauncherAssign")
    var startActivity: ActivityResultLauncher<Intent>?= null
    /**
     * Set once in onCreate from getContentViewBinding and returned by getViewBinding, so it is
     * null before onCreate and whenever a subclass returns null.
     */
    private var contentViewBinding: ViewBinding?= null

    private val LOCATION_CODE = 301
    private val permissionArray = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    /**
     * Set when the forced-logout popup is shown and cleared in its onDismiss callback, so
     * showLogout never stacks a second popup.
     */
    var isShowLogOut: Boolean = false    /** 是否显示强制登出弹框，如果在
     * 前台， 且未弹框，则弹框
     */

    val pageSize = 10
    /**
     * The JvmName keeps this function's JVM signature apart from the getPageSize getter generated
     * for the pageSize property, which it would otherwise clash with.
     */
    @JvmName("pageSizeOf") fun getPageSize() = pageSize

     /**
      * Both observers are bound to this activity's lifecycle and are removed when it is destroyed.
      * Because onCreate calls this method, every live BaseActivity receives each event and runs
      * its own hooks. An override that skips super drops all push handling for that screen.
      */
     open fun doReConnected() {
        LiveEventBus
            .get("isConnected", Boolean::class.java)
            .observe(this) {
                // Only a true connection state triggers startHttp, so screens reload after a
                // reconnect and ignore the loss itself.
                if (it) {
                    startHttp()
                }
            }
        LiveEventBus.get<String>("meet_push_key" ).observe(this) {
            when (it){
                "cancel" -> PushManager.getInstance().hidDialog()
                "meetingInfoPush" -> getPushMeetingInfo()   //刷新会议信息
                "appPlanRefresh" -> {       //刷新权益中心
                    LogUtils.log("推送过来，用户权益中心")
                    getPushAppPlanRefresh() //刷新权益中心
                }
                "resetPwd" -> {     //重置密码
                    resetUnLoginUi()
                }
                "disableAccount" -> {   //注销账号
                    resetUnLoginUi()
                }
                "tokenInvalid" -> {     //tokenInvalid踢掉登录
                    // Local login data is cleared and the socket disconnected before the UI is
                    // reset to the logged-out state.
                    AppLocalData.getInstance().logout()
                    SocketManager.getInstance().disconnect()
                    resetUnLoginUi()
                    LogUtils.log("会中网络接口，tokenInvalid踢掉登录")
                }
                "logOut" -> {   //退出登录
                    resetUnLoginUi()
                }
                "toast" -> {    //弹出toast
                    ToastUtils.show(LanguageManager.getInstance()
                        .getValueByKey("key_network_exception_left_meeting"))
                }
                "futureMeetingRefresh" -> {   //推送刷新会议室控制页面
                    getPushMeetingInfo()
                }
                "PushSystemInfo" -> {   //推送系统信息变更
                    getPushMeetingInfo()
                }
                "onDestroy" ->{ //会议结束onDestroy重置会议

                    // The reset runs only when a link domain is recorded: it clears the domain and
                    // calls RetrofitClient.reset. A null or empty domain leaves everything
                    // unchanged.
                    val fromLinkDomain = AppLocalData.getInstance().getFromLinkDomain()
                    if (!fromLinkDomain.isNullOrEmpty()){
                        LogUtils.log("会议结束onDestroy重置会议${AppLocalData.getInstance().getUrl() }OriginUrl${AppLocalData.getInstance().getOriginUrl()}")

                        AppLocalData.getInstance().setFromLinkDomain(null)
                        RetrofitClient.reset()
                    }
                }
                "restart" ->{   //视频会议推流失败重启APP
                    restart()
                }
                "meeting_end" ->{   //会议结束

                 // The persisted minutes flag makes this fire once. The first meeting_end saves
                 // true and calls showMinutesMeeting, and later ones in any activity see true and
                 // skip until something saves false.
                 if (!AppLocalData.getInstance().getMinutesMeeting()){
                     AppLocalData.getInstance().saveMinutesMeeting(true)
                     showMinutesMeeting()
                 }
                }
            }
        }
    }

    /**
     * The empty hooks here are called from the push observers in doReConnected. A subclass
     * overrides only those it needs, and events whose hooks are not overridden do nothing.
     */
    open fun showMinutesMeeting(){

    }
    open fun restart(){

    }

    open fun resetUnLoginUi() { // 此方法重置登录ui状态

    }

    /**
     * 刷新会议信息
     */
    open fun getPushMeetingInfo(){

    }

    /**
     *  用户权益监听
     */
    open fun getPushAppPlanRefresh(){

    }

    /**
     * Called from onClick only for clicks at least a second apart. Subclasses handle clicks here
     * instead of overriding onClick, which keeps both the throttle and the tracking.
     */
    open fun notFastClick(v: View?){

    }

    open fun isGoneTitleBar(): Boolean {
        return false
    }

    /**
     * When this returns false, onCreate hides the top container and never attaches the title bar.
     * viewTitleBinding is still inflated, so the title helpers then act on a view that is not on
     * screen.
     */
    open fun showTitleBar():Boolean{
        return true;
    }


    /**
     * 刚启动第一时间就要加载的数据，而且要优先刷新的数据
     */
    open fun initData() {

    }

    /**
     * 内容布局创建后、标题栏添加前调用
     */
    open fun initFull() {

    }
    /**
     * Receives every new intent after super.onNewIntent has run; getIntent still returns the
     * original unless setIntent is called.
     */
    open fun onNewIntentHand(intent: Intent?){

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        onNewIntentHand(intent)
    }

    //返回布局试图
    abstract fun getContentViewBinding(): ViewBinding?

    /**
    * 初始化控件
     */
    open fun initView() {

    }

    /**
     * Rewrites the shared DisplayMetrics in place so that density equals the width in pixels
     * divided by 320. A 1080 px wide screen gets density 3.375 and densityDpi 540. The ratio
     * scaledDensity/density is kept, so a font scale of 1 gives scaledDensity 3.375 and a scale of
     * 1.3 gives 4.3875.
     */
    override fun getResources(): Resources {
        try {
            val res = super.getResources() ?: return super.getResources()
            val displayMetrics = res.displayMetrics
            // 基准屏幕尺寸支持突破，标准尺寸为320dp
            val targetDensity: Float = (displayMetrics.widthPixels / 320f)
            val targetFontScale: Float = (displayMetrics.scaledDensity) / (displayMetrics.density) * targetDensity
            // If either value is above 4.5, the metrics are returned untouched. Later calls read
            // the already-adjusted metrics, but targetDensity depends only on the width and the
            // ratio survives, so repeated calls give the same result.
            if (displayMetrics.scaledDensity > 4.5 || targetFontScale > 4.5) {
                return super.getResources()
            }
            displayMetrics.density = targetDensity
            displayMetrics.scaledDensity = targetFontScale

            // 统一 dpi, 避免部分手机下系统字体一确保大小一致
            displayMetrics.densityDpi = (160 * targetDensity).toInt()
            return res
        } catch (e: Exception) {
            // Any exception during the rescaling falls back to the unmodified resources.
            return super.getResources()
        }
    }
    //防止误操作
    private var lastClick: Long = 0
    /**
     * LanguageUtil receives the incoming context first, and the context it returns becomes the
     * base, so the activity starts with the chosen locale. A null context is passed through
     * unchanged.
     */
    override fun attachBaseContext(newBase: Context?) {
        if (newBase !=null){
            val newBaseContextWeakReference = WeakReference(newBase)
            LanguageUtil.attachBaseContext(newBaseContextWeakReference)
            super.attachBaseContext(LanguageUtil.getNewLocalContext(newBaseContextWeakReference))
        }else{
            super.attachBaseContext(null)
        }

    }
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // On each touch down, if KeyboardsUtils says the focused view should lose the keyboard and
        // showOrHideSoft allows it, the keyboard is hidden. The event is always dispatched
        // afterwards, so the tap still reaches its target.
        if (ev.action == MotionEvent.ACTION_DOWN) {// 获得当前得到焦点的View
            val v: View? = currentFocus
            if (KeyboardsUtils.isShouldHideKeyBord(v, ev)) {
                if (v!= null){
                    if (showOrHideSoft()){
                        KeyboardsUtils.hintKeyBoards(v)
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 默认显示软键盘
     */
    open fun showOrHideSoft():Boolean{
        return true
    }

    open fun showLogout() {

        // The popup appears only when runningAppProcesses reports fewer than two entries and no
        // popup is already up. A null or empty list shows nothing.
        val activityManager =
            getSystemService(ACTIVITY_SERVICE) as ActivityManager
        var procInfos = activityManager.runningAppProcesses
        if (procInfos==null || procInfos.isEmpty()){
            procInfos=null;
        }
        if (procInfos!=null){
            if(procInfos!!.size< 2){
                if (isShowLogOut){
                    return
                }
                val popup = LoginOutPopup(this@BaseActivity)
                isShowLogOut = true
                // Auto-dismiss, outside touches and the back key are all disabled, so the popup
                // closes only when LoginOutPopup dismisses itself.
                XPopup.Builder(this)
                    .autoDismiss(false) //自动关闭
                    .dismissOnTouchOutside(false) //触摸屏是否消失
                    .dismissOnBackPressed(false)  // 是否支持返回键隐藏
                    .setPopupCallback(object : SimpleCallback() {
                        override fun onShow(popupView: BasePopupView) {
                        }
                        // On dismiss, every live activity that is not already finishing or
                        // destroyed is finished, except one whose short class name is
                        // .MainActivity, and then the flag is cleared. With MainActivity and two
                        // detail screens open, only the two detail screens finish.
                        override fun onDismiss(popupView: BasePopupView) {
                            popup.onDestroy()
                            var aliveAty: List<Activity>? =
                                ActivityLifeCycleManager.getInstance().getActivityList()
                            if (aliveAty!!.isEmpty()) {
                                aliveAty = null
                            }
                            if (aliveAty != null) {
                                for (activity in aliveAty!!) {
                                    if (!activity.isDestroyed && !activity.isFinishing   && !(activity.componentName .shortClassName == ".MainActivity")) {
                                        activity.finish()
                                    }
                                }
                            }
                            isShowLogOut = false
                        }
                    }).asCustom(popup).show()
            }
        }

    }

    /**
     * lastClick starts at 0, so the first click always passes. Clicks at 5000 ms and 5600 ms: the
     * first passes and stores 5000, and the second is dropped because 600 < 1000; a click at 6000
     * passes again. Tracking runs for every click, dropped ones included.
     */
    override fun onClick(v: View?) {
        val b = System.currentTimeMillis()
        if (b - lastClick >= 1000) {
            lastClick = b
            notFastClick(v);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    open fun getViewBinding(): ViewBinding? {
        return contentViewBinding
    }
    /**
     * Alias for Java callers that reads through getViewBinding, so subclass overrides apply.
     */
    @get:JvmName("viewBindingValue") val viewBinding get() = getViewBinding()

    /**
     * Stamped at the end of onCreate and again in onRestart.
     */
    var startTime: Long = 0L
    /**
     * 获取埋点开关（通过重写，设置不同页面开关）
     * @return 是否开启埋点
     * 默认打开
     */
     open fun getBuriedSwitch(): Boolean {

        return true
    }

    var titleBar: TitleBar ? = null
    var viewTitleBinding: ViewTitlebarBinding?= null

    /**
     * Shows the dialog created in onCreate; it creates nothing, so before that point the call has
     * no effect.
     */
    fun initLoadingDialog() {
        showLoadingDialog()
    }


    @get:JvmName("loadingDialogValue") @set:JvmName("loadingDialogAssign")
    var loadingDialog: LoadingDialog? = null

    /**
     * Open so that subclasses can expose another dialog; showLoading and isShowLoading read the
     * field directly, not this getter.
     */
    open fun getLoadingDialog(): LoadingDialog? {
        return loadingDialog
    }

    /**注册返回结果
     *
     */
    open fun registerForActivityResult(result: ActivityResult) {}


    private var dialog : Dialog? = null
    override fun onResume() {
        super.onResume()
        getBuriedSwitch()
    }

    override fun onPause() {
        super.onPause()
        getBuriedSwitch()
    }



    /**
     * 隐藏加载框
     */
    fun hideLoading() {
        hideLoadingDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The soft input mode is set before super.onCreate and only when showOrHideSoft returns
        // true. Screens returning false keep the window default and also skip keyboard hiding on
        // touch.
        if (showOrHideSoft()){
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }

        super.onCreate(savedInstanceState)

        // Registered during onCreate, as the Activity Result API requires registration before the
        // activity is started. Any launch attempted before this finds null.
        startActivity = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
            registerForActivityResult(it)
        }
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        //记录屏幕最大高度
        if(ConferenceMMKV.mmkv.decodeInt("max_size") ==0 )
            ConferenceMMKV.mmkv.encode("max_size", resources.displayMetrics.heightPixels)
        val bodyContainerBinding = BaseActivityContainerBinding.inflate(layoutInflater)
        viewTitleBinding = ViewTitlebarBinding.inflate(layoutInflater)
        // This is the only call to getContentViewBinding; its result is what getViewBinding
        // returns and what goes into the middle container.
        contentViewBinding = getContentViewBinding()
        initFull()
        if(showTitleBar()){
            if (viewTitleBinding!= null) {
                // Back goes through the dispatcher, so OnBackPressedCallbacks registered by the
                // screen are given the event first.
                viewTitleBinding!!.ivBack.setOnClickListener {onBackPressedDispatcher.onBackPressed()
                    SensorsDataAutoTrackHelper.trackViewOnClick(it) }
                bodyContainerBinding.flTopContainer.addView(viewTitleBinding!!.root)
            }
        }else{
            bodyContainerBinding.flTopContainer.visibility = View.GONE
        }
        // A null binding leaves the middle container empty.
        contentViewBinding?.apply {  bodyContainerBinding.flMiddleContainer.addView(root) }
        setContentView(bodyContainerBinding.root)

        // The loading dialog is created after setContentView; until then, show and hide calls do
        // nothing.
        loadingDialog = LoadingDialog.loading(this, null)
        // initView runs before initData so that data loading can use the views, and the push
        // observers are attached only after both have run.
        initView()
        initData()
        onCreateMap(savedInstanceState)
        doReConnected()
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        showHttp()
        startTime = System.currentTimeMillis()
    }

    open fun getStartActivity(): ActivityResultLauncher<Intent>? {
        return startActivity
    }

    open fun onCreateMap(savedInstanceState: Bundle?){

    }

    protected fun immerse(){
        StatusBarUtils.immerse(this)
    }


    fun setSelectTitleVisible(isVisibility: Boolean){
        viewTitleBinding?.ivSelectTitle?.isVisible = isVisibility
    }

    fun setSelectTitleDown(isDown: Boolean){
        viewTitleBinding?.ivSelectTitle?.setImageResource(if(isDown) R.drawable.icon_down_title else R.drawable.icon_up_title)
    }


    open fun setTitle(title: String) {
        viewTitleBinding?.tvCenter?.text = title
    }

    fun getRelativeCenterTitle(): RelativeLayout? {
        return viewTitleBinding?.rlTitleCenter
    }

    /**
     * Wires the center title area to onCenterTitleClick plus click tracking; does nothing when
     * there is no title binding.
     */
    private fun showHttp() {
        viewTitleBinding?.let {
            it.rlTitleCenter .setOnClickListener {it1->onCenterTitleClick()
                SensorsDataAutoTrackHelper.trackViewOnClick(it1)
                }
        }
    }

    /**
     * 标题栏中间区域点击
     */
    open fun onCenterTitleClick() {

    }

    open fun getBackImageView() : ImageView? {
        return viewTitleBinding?.ivBack
    }
    @get:JvmName("backImageViewValue") val backImageView get() = getBackImageView()

    /**
     * Makes the right icon visible and sets the resource as its background, not its image source.
     */
    open fun setRightImageView(id: Int) {
        viewTitleBinding?.apply {
            ivRight.visibility = View.VISIBLE
            ivRight.setBackgroundResource(id)
        }
    }

    open fun getRightImageView() : ImageView? {
        return viewTitleBinding?.ivRight
    }

    //在右边文字的基础上+原生左部图片
    open fun setRightText2LeftImage(title: String) {
        viewTitleBinding?.apply {
            tvRightImage.visibility = View.VISIBLE
            tvRightImage.text = title
        }
    }

    open fun setRightTextLeft2ImageView(l: View.OnClickListener) {
        viewTitleBinding?.tvRightImage?.setOnClickListener(l)
    }

    open fun getLeftTitle(): TextView? {
        return viewTitleBinding?.tvLeftTitle
    }

    open fun getRightTitle(): TextView? {
        return viewTitleBinding?.tvRightTitle
    }

    open fun getRightTitleImage(): TextView? {
        return viewTitleBinding?.tvRightImage
    }

    open fun getCenterTitle() : TextView? {
        return viewTitleBinding?.tvCenter
    }
    @get:JvmName("centerTitleValue") val centerTitle get() = getCenterTitle()

    /**
     * The progress bar and the right icon are mutually exclusive. Hiding the progress also makes
     * ivRight visible, even if it was hidden before.
     */
    open fun setProgressBarVisible(isVisibility: Boolean) {
        viewTitleBinding?.apply {
            progressBar.visibility = if(isVisibility) View.VISIBLE else View.GONE
            ivRight.visibility = if(isVisibility) View.GONE else View.VISIBLE
        }
    }

    open fun setRightImageViewVisible(visible: Int) {
        viewTitleBinding?.ivRight?.visibility = visible
    }

    open fun setRightImageView( l: View.OnClickListener) {
        viewTitleBinding?.ivRight?.setOnClickListener(l)
    }

    /**
     * This overload sets the text and shows the view; the listener overload below only attaches
     * the click handler.
     */
    open fun setRightText(title: String ) {
        viewTitleBinding?.tvRight?.text = title
        viewTitleBinding?.tvRight?.visibility = View.VISIBLE
    }

    fun getRightTextView() : TextView? {
        return viewTitleBinding?.tvRight
    }

    open fun setRightColor(color: Int) {
        viewTitleBinding?.tvRight?.setTextColor(color)
    }

    open fun setRightText( l: View.OnClickListener) {
        viewTitleBinding?.tvRight?.setOnClickListener(l)
    }

    fun immerseChange(colorResId: Int){
        StatusBarUtils.immerseChange(this, colorResId)
    }

    protected val statusBarHeight : Int
        protected get() {
            var res = 0
            // Looks up the platform's status_bar_height dimension and returns 0 when the id is not
            // found.
            val resourceId :Int = getResources().getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                res=getResources().getDimensionPixelSize(resourceId);
            }
            return res;
        }

    open fun showLoadingDialog() {
        showLoading(true)
    }
    open fun hideLoadingDialog() {
        showLoading(false)
    }
    fun dismissLoadingDialog() = hideLoadingDialog()

    open fun showLoading(show: Boolean){
        // Dialog calls are skipped once the activity is finishing or destroyed. Show is skipped if
        // the dialog is already up, while hide always calls dismiss.
        if (isFinishing || isDestroyed){
            return;
        }
        loadingDialog?.apply {
            if (show && !isShowing){
                show()
            }
            if (!show){
                dismiss()
            }
        }
    }

    override fun onStop() {
        super.onStop()

    }

    override fun onRestart() {
        startTime = System.currentTimeMillis()
        super.onRestart()
    }


    /**
     * True only when the dialog exists and is currently showing.
     */
    open fun isShowLoading():Boolean{
        if(loadingDialog!=null){
            if(loadingDialog!!.isShowing()){
                return  true
            }
        }
        return false
    }

    /**
     * Below Android M nothing is requested. Otherwise only the missing permissions are requested:
     * for [A, B] with A granted, only B is asked for, and if none are missing no request is made.
     */
    protected fun requestPermission(permissions: Array<String>){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val noPermissionList: MutableList<String> =
                ArrayList()
            for (permission in permissions) {
                if (!checkPermission(permission)) {
                    noPermissionList.add(permission)
                }
            }
            if (!noPermissionList.isEmpty()) {
                // Request code 1 is the code onRequestPermissionsResult checks; requests made
                // elsewhere with other codes are not handled there.
                requestPermissions(noPermissionList.toTypedArray(), 1)
            }
        }
    }

    protected fun checkPermission(permisssion: String): Boolean {
        return (checkSelfPermission(permisssion)
                == PackageManager.PERMISSION_GRANTED)
    }

    open fun handleNoPermission(permissions: List<String>){

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the denied entries are collected, matched by index between grantResults and
        // permissions, and handleNoPermission runs only if at least one was denied.
        if (requestCode == 1) {
            val noPermissionList: MutableList<String> =
                ArrayList()
            for (i in grantResults.indices) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    //权限被禁止
                    noPermissionList.add(permissions[i])
                }
            }
            if (!noPermissionList.isEmpty()) {
                handleNoPermission(noPermissionList)
            }
        }
    }

    override fun onDestroy() {
        // The dialog is dismissed before super.onDestroy tears down the activity's window.
        loadingDialog?.dismiss()
        super.onDestroy()
        hideLoading()
    }

    /**
     * 重连成功后加载数据
     * 界面数据不需要刷新的话，这个方法可以不复写
     */
    open fun startHttp() {}
}
