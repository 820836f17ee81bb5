package com.dormenia.conference.android.video

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.GestureDetector
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.core.view.get
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.hjq.permissions.XXPermissions
import com.dormenia.conference.android.base.dialog.GoToVoiceSettingPopup
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.StatusBarUtils
import com.dormenia.conference.android.video.adapter.CircleDotAdapter
import com.dormenia.conference.android.video.buss_util.MeeterListUtil
import com.dormenia.conference.android.video.databinding.ActivityMeetingChatBinding
import com.dormenia.conference.android.video.util.CalUtil
import com.dormenia.conference.android.video.util.FaceLandmarkerHelper
import com.dormenia.conference.android.video.viewmodel.MeetingChatModel
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 会议聊天页面
 */
class UnityActivity : BaseMeetingChatViewModelActivity<MeetingChatModel>(),
    FaceLandmarkerHelper.LandmarkerListener {

    companion object {
        /**
         * Companion flags are shared by every instance and survive activity recreation within the
         * same process.
         */
        var ishare = false
        var isOtherUserShare = false
    }

    lateinit var mBinding: ActivityMeetingChatBinding
    private var isInVirtBgSetting = false // 此时是否在背景设置做分身选择页面

    val mHandler = Handler(Looper.getMainLooper())
    private val mHandlerAnimation = Handler(Looper.getMainLooper())

    private var myDigitalContainer: RelativeLayout? = null
    private var myDigitalContainerIsHiding = false

    var videoListViewsCount = 0
    lateinit var meeterUtil: MeeterListUtil

    private fun showPhoneSettingPop() {
        val phoneSettingPermissionPopup = GoToVoiceSettingPopup(this, object : GoToVoiceSettingPopup.OnSureListener {
            override fun onSure() {
                // When the stored "don't ask" flag is set, the user goes to this app's system
                // settings page instead of getting a runtime request.
                if (isDonotAskPermissionMicrophone()) {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri = Uri.fromParts("package", packageName, null)
                    intent.data = uri
                    startActivity(intent)
                } else {
                    // The explanation popup appears 500 ms after the request starts, anchored at
                    // viewLinePermissionLocation.
                    mHandler.postDelayed({
                        viewModel.showPermissionPop(this@UnityActivity,
                                LanguageManager.getInstance().getValueByKey("key_meeting_phone_permission"),
                                LanguageManager.getInstance().getValueByKey("key_meeting_phone_permission_content")
                                , mBinding.viewLinePermissionLocation)
                    }, 500)
                    XXPermissions.with(this@UnityActivity) // 申请电话状态权限
                        .permission(Manifest.permission.READ_PHONE_STATE)
                        .request(PhoneSettingPermissionCallback(this@UnityActivity))
                }
            }
        }, object : GoToVoiceSettingPopup.OnCancelListener {
            override fun onCancel() {
                mHandler.postDelayed({
                    viewModel.dismissPermissionPop()
                }, 500)
            }
        })
        val callback = PhoneSettingPopupCallback()
        // The popup closes only through its own buttons: touching outside, pressing back and
        // auto-dismiss are all off.
        XPopup.Builder(this)
                .autoDismiss(false)
                .hasNavigationBar(true)
                .dismissOnTouchOutside(false)
                .setPopupCallback(callback)
                .dismissOnBackPressed(false)
                .asCustom(phoneSettingPermissionPopup)
                .show()
    }

    private fun isFirstPermissionCamera(): Boolean {
        // Each flag lives in its own preferences file and reads false until set. Nothing in this
        // class clears a flag.
        return getSharedPreferences("isFirstPermissionCamera", Context.MODE_PRIVATE).getBoolean("isFirstPermissionCamera", false)
    }

    internal fun setFirstPermissionCamera() {
        val sp = getSharedPreferences("isFirstPermissionCamera", Context.MODE_PRIVATE)
        val edit = sp.edit()
        edit.putBoolean("isFirstPermissionCamera", true)
        // apply() writes asynchronously, but a read right after it in this process already sees
        // true.
        edit.apply()
    }

    private fun isFirstPermissionMicrophone(): Boolean {
        return getSharedPreferences("isFirstPermissionMicrophone", Context.MODE_PRIVATE).getBoolean("isFirstPermissionMicrophone", false)
    }

    internal fun setFirstPermissionMicrophone() {
        val sp = getSharedPreferences("isFirstPermissionMicrophone", Context.MODE_PRIVATE)
        val edit = sp.edit()
        edit.putBoolean("isFirstPermissionMicrophone", true)
        edit.apply()
    }

    private fun isDonotAskPermissionCamera(): Boolean {
        return getSharedPreferences("isDonotAskPermissionCamera", Context.MODE_PRIVATE).getBoolean("isDonotAskPermissionCamera", false)
    }

    internal fun setDonotAskPermissionCamera() {
        val sp = getSharedPreferences("isDonotAskPermissionCamera", Context.MODE_PRIVATE)
        val edit = sp.edit()
        edit.putBoolean("isDonotAskPermissionCamera", true)
        edit.apply()
    }

    internal fun isDonotAskPermissionMicrophone(): Boolean {
        return getSharedPreferences("isDonotAskPermissionMicrophone", Context.MODE_PRIVATE).getBoolean("isDonotAskPermissionMicrophone", false)
    }

    internal fun setDonotAskPermissionMicrophone() {
        val sp = getSharedPreferences("isDonotAskPermissionMicrophone", Context.MODE_PRIVATE)
        val edit = sp.edit()
        edit.putBoolean("isDonotAskPermissionMicrophone", true)
        edit.apply()
    }

    /**
     * 横屏时展示或隐藏标题栏、底部栏和状态栏
     */
    private var isLandScreenHide = false
    private fun landScreenShowHideTitle() {
        if (CalUtil.isLandScreen(this)) {
            mBinding.clTitle.clearAnimation()
            mBinding.clBottom.clearAnimation()
            // Running animations and anything still queued on mHandlerAnimation are dropped, so
            // they cannot undo this toggle.
            mHandlerAnimation.removeCallbacksAndMessages(null)
            // While the avatar choice in background settings is open, the bars keep their current
            // state.
            if (!isInVirtBgSetting) {
                // The title bar's visibility decides the direction, and isLandScreenHide mirrors
                // the result.
                if (mBinding.clTitle.visibility == View.VISIBLE) {// 隐藏
                    mBinding.clTitle.visibility = View.GONE
                    StatusBarUtils.hideStatus(this)
                    mBinding.clBottom.visibility = View.GONE
                    isLandScreenHide = true
                } else {// 显示
                    mBinding.clTitle.visibility = View.VISIBLE
                    mBinding.clBottom.visibility = View.VISIBLE
                    // The status bar returns 1 s after the bars. Because this runs in
                    // lifecycleScope, it is cancelled if the activity is destroyed first.
                    lifecycleScope.launch {
                        delay(1000)
                        StatusBarUtils.showStatus(this@UnityActivity)
                    }
                    isLandScreenHide = false
                }
            }
        }
    }

    /**
     * 自定义支持双击、左右屏幕滑动的监听
     */
    fun View.setOnSwipeListener(
        context: Context,
        onSwipeRight: () -> Unit,
        onSwipeLeft: () -> Unit,
        onClick: () -> Unit,
        doubleClick: () -> Unit
    ) {
        val gestureDetector = GestureDetector(context, SwipeGestureListener(doubleClick, onClick, onSwipeRight, onSwipeLeft))
        // The detector's result is returned, so a touch counts as consumed only when the detector
        // handled it.
        setOnTouchListener { _, event -> gestureDetector.onTouchEvent(event) }
    }

    /**
     * 移除视频列表中的视图，自己的分身容器只做标记
     */
    private fun hideVideoListViews() {
        // 移除已有的视图
        mBinding.flVideoList?.let { flVideoList ->
            for (index in flVideoList.childCount - 1 downTo 0) {
                // The loop runs from the last child down to 0, so removing a view never shifts the
                // indexes still to be visited.
                val view = mBinding.flVideoList?.get(index)
                // Your own container is never removed here. The flag only tells the caller to move
                // it off-screen afterwards.
                if (view == myDigitalContainer) {
                    myDigitalContainerIsHiding = true
                } else {
                    mBinding.flVideoList?.removeView(view)
                }
            }
        }
    }

    private fun hideMyDigitalContainer() {
        // 隐藏自己
        myDigitalContainer?.let { mdc ->
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            if (CalUtil.isLandScreen(this)) {
                layoutParams.height = CalUtil.getHeightLand(this, videoListViewsCount)
                layoutParams.width = CalUtil.getWidthLand(this, videoListViewsCount)
            } else {
                layoutParams.height = CalUtil.getHeight(this, videoListViewsCount)
                layoutParams.width = CalUtil.getWidth(this, videoListViewsCount)
            }
            // Moving the container far off-screen hides it while it stays attached to flVideoList.
            // Its size is still recomputed for the current videoListViewsCount.
            layoutParams.leftMargin = -10000
            layoutParams.topMargin = -10000
            mdc.layoutParams = layoutParams
        }
    }

    /**
     * 向后翻页
     */
    internal fun pageNext() {
        // Ceiling division: 10 entries at 4 per page give 3 pages, and 8 give 2. An empty list
        // gives 0 pages, so the page never advances.
        var maxPage = if (meeterUtil.allList.size % MeeterListUtil.pageSize == 0) {
            meeterUtil.allList.size / MeeterListUtil.pageSize
        } else {
            meeterUtil.allList.size / MeeterListUtil.pageSize + 1
        }
        // currentPageSize is a 1-based page number, capped at maxPage.
        if (MeeterListUtil.currentPageSize < maxPage) {
            MeeterListUtil.currentPageSize += 1
            println("next page ,totalSize = $maxPage,currentPageSize = ${MeeterListUtil.currentPageSize}")
            // Reset before scanning, because hideVideoListViews only ever sets the flag to true;
            // otherwise a result from an earlier page would carry over.
            myDigitalContainerIsHiding = false
            hideVideoListViews()
            setLayoutParam()
            if (myDigitalContainerIsHiding) {
                hideMyDigitalContainer()
            }
            //翻页动画
            val inAnim: Animation = TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 1f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f
            )
            // The new page slides in from one full parent width to the right over 200 ms. pagePre
            // uses -1f so it enters from the left.
            inAnim.duration = 200
            mBinding.flVideoList?.startAnimation(inAnim)

        }
    }

    /**
     * 向前翻页
     */
    internal fun pagePre() {
        // Page 1 is the first page, so there is nothing before it.
        if (MeeterListUtil.currentPageSize > 1) {
            println("pre page")
            MeeterListUtil.currentPageSize -= 1
            myDigitalContainerIsHiding = false

            hideVideoListViews()
            setLayoutParam()
            if (myDigitalContainerIsHiding) {
                hideMyDigitalContainer()
            }
            //翻页动画
            val inAnim: Animation = TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, -1f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f
            )
            inAnim.duration = 200
            mBinding.flVideoList?.startAnimation(inAnim)
        }
    }

    //底部分页圆圈指示
    private fun pageBottomDot() {
        // Dots show only when there is more than one page. Exactly pageSize entries still count as
        // a single page, so the dots are hidden.
        if (meeterUtil.allList.size > MeeterListUtil.pageSize) {
            var pageDotAdapter: CircleDotAdapter
            if (meeterUtil.allList.size % MeeterListUtil.pageSize > 0) {
                // The dot count uses the same ceiling as pageNext. The second argument converts
                // the 1-based page into a 0-based dot index.
                pageDotAdapter = CircleDotAdapter(
                    meeterUtil.allList.size / MeeterListUtil.pageSize + 1,
                    MeeterListUtil.currentPageSize - 1
                )
            } else {
                pageDotAdapter = CircleDotAdapter(
                    meeterUtil.allList.size / MeeterListUtil.pageSize,
                    MeeterListUtil.currentPageSize - 1
                )
            }
            mBinding.circleDots.layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            mBinding.circleDots.adapter = pageDotAdapter
            mBinding.circleDots.visibility = View.VISIBLE
        } else {
            mBinding.circleDots.visibility = View.GONE
        }
    }

}
