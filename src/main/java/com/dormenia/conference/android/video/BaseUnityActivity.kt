/*
 * Base activity for Unity player screens that places a subclass's content binding inside a shared
 * container, under an optional title bar. onCreate drives the subclass hooks in a fixed order:
 * getContentViewBinding, initFull, showTitleBar, initView, initData, onCreateMap, then
 * doReConnected. doReConnected subscribes to event-bus keys and routes them to overridable hooks
 * such as startHttp, logout and leaveMeeting. The in-meeting flag in AppLocalData is set to true
 * on create and false on destroy. The class also rescales display density to a fixed 320-unit
 * width, debounces clicks into notFastClick, and wraps permission requests and the loading dialog.
 */
package com.dormenia.conference.android.video

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBinding

import com.jeremyliao.liveeventbus.LiveEventBus
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.databinding.BaseActivityContainerBinding
import com.dormenia.conference.android.base.databinding.ViewTitlebarBinding
import com.dormenia.conference.android.base.dialog.LoadingDialog
import com.dormenia.conference.android.base.socket.PushManager
import com.dormenia.conference.android.base.utils.KeyboardsUtils
import com.dormenia.conference.android.base.utils.LanguageUtil
import com.dormenia.conference.android.base.utils.QMUIStatusBarHelper
import com.dormenia.conference.android.base.utils.StatusBarUtils
import com.dormenia.conference.android.base.widget.TitleBar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.unity3d.player.UnityPlayerActivity

import java.lang.ref.WeakReference

abstract class BaseUnityActivity : UnityPlayerActivity(), View.OnClickListener {
    val TAG = this.javaClass.simpleName
    var titleBar: TitleBar? = null
    private val LOCATION_CODE = 301
    /**
     * Time in milliseconds of the last click passed to notFastClick; starting at 0 means the first
     * click always passes.
     */
    private var lastClick: Long = 0
    var loadingDialog: LoadingDialog? = null
        private set
    private var isShowLogOut: Boolean = false
    private var viewTitleBinding: ViewTitlebarBinding? = null
    private var contentViewBinding: ViewBinding? = null
    /**
     * Created in onCreate, before the activity is started; every result it receives is handed to
     * the registerForActivityResult(ActivityResult) hook.
     */
    var startActivity: ActivityResultLauncher<Intent>? = null
        private set
    /**
     * Set to the current time in onCreate and again in onRestart.
     */
    var startTime: Long = 0
    val pageSize = 10

    private var dialog: Dialog? = null

    /** 需要进行检测的权限数组 */
    private val permissionArray = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    /**
     * Observers use this activity as lifecycle owner, so they end with it; onCreate calls this
     * once, and calling it again would add duplicate observers.
     */
    open fun doReConnected() {
        LiveEventBus.get("isConnected", Boolean::class.java).observe(this) {
            // Only a true value on "isConnected" triggers startHttp; false is ignored.
            if (it) {
                startHttp()
            }
        }
        LiveEventBus.get<String>("meet_push_key_across_process").observe(this) { content ->
            when (content) {
                "meetingInfoPush" -> {
                    getPushMeetingInfo()
                }

                "logOut" -> {
                    // The isShow check keeps a second push dialog from opening over one already
                    // shown; the number passed selects the dialog and its callback runs logout.
                    if (!PushManager.getInstance().isShow()) {
                        PushManager.getInstance()
                            .showDialog(0, this) { logout() }
                    }
                }

                "resetPwd" -> {
                    if (!PushManager.getInstance().isShow()) {
                        PushManager.getInstance()
                            .showDialog(2, this) { logout() }
                    }
                }

                "disableAccount" -> {
                    if (!PushManager.getInstance().isShow()) {
                        PushManager.getInstance()
                            .showDialog(1, this) { logout() }
                    }
                }

                "appPlanRefresh" -> {
                    getPushAppPlanRefresh()
                }

                "leaveMeeting" -> {
                    leaveMeeting()
                }

                "cancel" -> {
                    // "cancel" closes any push dialog; content strings not listed here are
                    // ignored.
                    PushManager.getInstance().hidDialog()
                }
            }
        }
    }

    open fun leaveMeeting() {

    }

    open fun getPushMeetingInfo() {

    }

    open fun getPushAppPlanRefresh() {

    }

    open fun logout() {

    }

    open fun startHttp() {

    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only the initial touch-down is checked, and the event is always passed on to super
        // afterwards.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v: View? = currentFocus
            if (KeyboardsUtils.isShouldHideKeyBord(v, ev) && v != null) {
                KeyboardsUtils.hintKeyBoards(v)
            }
        }
        return super.dispatchTouchEvent(ev)
    }


    /**
     * Scales density so the screen width equals 320 units, e.g. widthPixels 1080 gives density
     * 3.375 and densityDpi 540. Keeping the scaledDensity/density ratio preserves the user's font
     * scale, so a ratio of 1.1 gives scaledDensity 3.7125.
     */
    override fun getResources(): Resources {
        try {
            var resources = super.getResources()
            var displayMetrics: DisplayMetrics = resources.getDisplayMetrics()
            val targetDensity =
                displayMetrics.widthPixels / 320f
            val targetScaleDensity =
                displayMetrics.scaledDensity / displayMetrics.density * targetDensity
            val targetDensityDpi =
                (160 * targetDensity).toInt()// 目标平均dpi = targetDensity * 160(ldpi基准dpi)
            // A width of 1440 gives 4.5, and with a font ratio of 1.1 that becomes 4.95, so the
            // unscaled resources are returned. Because the check comes before any assignment, the
            // metrics are left unchanged.
            if (displayMetrics.scaledDensity > 4.5 || targetScaleDensity > 4.5) return super.getResources()
            displayMetrics.density = targetDensity
            displayMetrics.scaledDensity = targetScaleDensity
            displayMetrics.densityDpi = targetDensityDpi
            return resources
        } catch (e: Exception) {
            // Any failure while reading or adjusting the metrics falls back to the unmodified
            // resources.
            return super.getResources()
        }
    }

    /**
     * 初始化页面状态
     */
    open fun initFull() {
    }

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        // Clicks less than 1000 ms after the last accepted one are dropped, but trackViewOnClick
        // below still runs for every click.
        if (currentTime - lastClick >= 1000) {
            lastClick = currentTime
            notFastClick(v)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * 获取 viewBinding布局
     */

    open fun getViewBinding() = contentViewBinding

    abstract fun getContentViewBinding(): ViewBinding?

    open fun isGoneTitleBar(): Boolean {
        return false
    }

    fun initLoadingDialog() {
        showLoadingDialog()
    }

    /**
     * The context is wrapped by LanguageUtil so resources resolve with its locale; a null context
     * is passed straight to super.
     */
    override fun attachBaseContext(newBase: Context?) {
        if (newBase != null) {
            val weakRefContext: WeakReference<Context> = WeakReference(newBase)
            LanguageUtil.attachBaseContext(weakRefContext)
            super.attachBaseContext(LanguageUtil.getNewLocalContext(weakRefContext))
        } else {
            super.attachBaseContext(null)
        }

    }

    override fun onResume() {
        super.onResume()
        // The returned value is discarded, so an override matters only for its side effects.
        getBuriedSwitch()
    }

    override fun onPause() {
        super.onPause()
        getBuriedSwitch()
    }

    open fun notFastClick(v: View?) {

    }

    /**
     * 界面初始化数据
     */
    open fun initData() {


    }

    open fun hideLoading() {

        hideLoadingDialog()
    }


    /**
     * 代码式创建布局
     */
    open fun onCreateMap(savedInstanceState: Bundle?) {


    }

    /**
     * 界面初始化
     */
    open fun initView() {

    }

    open fun showTitleBar(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The soft input mode is set on the window before super.onCreate runs.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        super.onCreate(savedInstanceState)
        AppLocalData.getInstance().saveIsInMeeting(true)
        // Registration happens during onCreate because result launchers must be registered before
        // the activity is started.
        startActivity =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                registerForActivityResult(it)
            }
        val containerBinding = BaseActivityContainerBinding.inflate(layoutInflater)
        viewTitleBinding = ViewTitlebarBinding.inflate(layoutInflater)
        // Fetched before initFull, so getViewBinding returns the content binding from that hook
        // onward.
        contentViewBinding = getContentViewBinding()
        initFull()
        if (showTitleBar()) {
            viewTitleBinding?.let { titleBand ->
                //设置ToolBar
                titleBand.ivBack.setOnClickListener {
                    // The back arrow goes through the back dispatcher, so registered back
                    // callbacks still take effect.
                    onBackPressedDispatcher.onBackPressed()
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                containerBinding.flTopContainer.addView(titleBand.root)
            }
        } else {
            // Without a title bar the top container is hidden, but viewTitleBinding is still
            // inflated, so the title setters below keep working on a view that is not shown.
            containerBinding.flTopContainer.visibility = View.GONE
        }
        contentViewBinding?.let { viewbing ->
            containerBinding.flMiddleContainer.addView(viewbing.root)
        }
        setContentView(containerBinding.root)
        // The dialog exists only from here on, so showLoading called from initFull or
        // getContentViewBinding does nothing.
        loadingDialog = LoadingDialog.loading(this, null)
        //初始化界面
        initView()
        //初始数据
        initData()
        onCreateMap(savedInstanceState)
        doReConnected()
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        startTime = System.currentTimeMillis()
    }

    open fun registerForActivityResult(result: ActivityResult) {


    }

    open fun getBuriedSwitch():Boolean{
        return true
    }

    /**
     * 设值沉浸式效果
     */
    protected fun immerse() {
        StatusBarUtils.immerse(this)
    }

    /**
     * Before onCreate inflates the title binding, this and the other title setters do nothing.
     */
    open fun setTitle(title: String) {
        viewTitleBinding?.let {
            it.tvCenter.text = title
        }
    }

    open fun setRightImageView(id: Int) {
        viewTitleBinding?.let {
            it.ivRight.visibility = View.VISIBLE
            it.ivRight.setBackgroundResource(id)
        }
    }

    open fun setRightImageView(l: View.OnClickListener) {
        viewTitleBinding?.let {
            it.ivRight?.setOnClickListener(l)
        }
    }


    /**
     * 设置沉浸式后的状态栏适配
     *
     * @param colorId
     */
    protected fun immerseChange(colorId: Int) {
        StatusBarUtils.immerseChange(this, colorId)
    }

    /**
     * 获取状态栏高度
     *
     * @return
     */
    protected fun getStatusBarHeight(): Int {
        // Reads the platform dimension by name and returns 0 if the identifier is not found.
        val resId = resources.getIdentifier("status_bar_height", "dimen", "android")
        var result = 0
        if (resId > 0) {
            result = resources.getDimensionPixelSize(resId)
        }
        return result
    }

    open fun showLoadingDialog() {
        showLoading(true)
    }

    open fun hideLoadingDialog() {
        showLoading(false)
    }

    open fun showLoading(show: Boolean) {
        // Does nothing once the activity is finishing or destroyed.
        if (!isFinishing && !isDestroyed) {
            loadingDialog.let {
                if (it != null) {
                    // With show set to true the dialog ends up shown; with false it ends up
                    // dismissed.
                    if (!it.isShowing) {
                        it.show()
                    }
                    if (!show) {
                        it.dismiss()
                    }
                }
            }
        }
    }


    override fun onStop() {
        super.onStop()
    }

    override fun onRestart() {
        // Resets the timing baseline when the activity returns from the stopped state.
        startTime = System.currentTimeMillis()
        super.onRestart()
    }

    open fun isShowLoading(): Boolean {
        return if (loadingDialog != null) {
            loadingDialog!!.isShowing
        } else false
    }

    protected fun requestPermission(permissions: Array<String>) {
        // Runtime checks apply only on API 23 and above; below that, nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val shouldRequest = permissions
                .filterNot { checkPermission(it) }
            if (shouldRequest.any()) {
                requestPermissions(shouldRequest.toTypedArray(), 1)
            }
        }

    }

    protected fun checkPermission(permisssion: String): Boolean {
        val permissionCheck = checkSelfPermission(permisssion)
        return permissionCheck == PackageManager.PERMISSION_GRANTED
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1) {
            // Results are paired with permissions by index. An empty grantResults array produces
            // no denied list, so handleNoPermission is not called.
            val deniedPermissions =
                grantResults.indices.filter { grantResults[it] != PackageManager.PERMISSION_GRANTED }
                    .map { permissions[it] }
            if (deniedPermissions.any()) {
                handleNoPermission(deniedPermissions)
            }
        }
    }

    open fun handleNoPermission(permissions: List<String>) {

    }


    override fun onDestroy() {
        // The flag is cleared and a showing dialog is dismissed before super.onDestroy runs.
        AppLocalData.getInstance().saveIsInMeeting(false)
        loadingDialog?.let { if (it.isShowing) it.dismiss() }
        super.onDestroy()
        hideLoading()
    }
}
