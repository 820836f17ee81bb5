package com.dormenia.conference.android.video

import android.Manifest
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.hjq.permissions.XXPermissions
import com.dormenia.conference.android.base.ui.ActivityLifeCycleManager
import com.dormenia.conference.android.video.databinding.ActivityMeetingChatBinding
import com.dormenia.conference.android.video.util.FaceLandmarkerHelper
import com.dormenia.conference.android.video.viewmodel.MeetingChatModel
import com.dormenia.conference.android.video.widget.MeetingShareFileView
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.symeren.rtcenginekit.api.KLRTCEngine
import com.symeren.rtcenginekit.api.KLRTCTextureView

class UnityActivity : BaseMeetingChatViewModelActivity<MeetingChatModel>(), FaceLandmarkerHelper.LandmarkerListener {

    companion object {
        var ishare = false
        var isOtherUserShare = false
    }

    lateinit var mBinding: ActivityMeetingChatBinding

    private var mRemoteKLRTCTextureView: KLRTCTextureView? = null
    lateinit var rootView: View

    var mRTCEngine: KLRTCEngine?=null
    private var isShowFloating: Boolean = false
    private var isAppOnForeground: Boolean = false
    private var shareFileView: MeetingShareFileView?=null

    val mHandler = Handler(Looper.getMainLooper())
    private var isFlowtingDrawback = false

    @SuppressLint("CheckResult")
    private fun initFloatingView() {
        // Without overlay permission nothing is built and rootView stays uninitialized, so
        // showFloatingView and hideFloatingView check the same permission before touching it.
        if (XXPermissions.isGranted(this, Manifest.permission.SYSTEM_ALERT_WINDOW)) {
            rootView = LayoutInflater.from(this).inflate(R.layout.video_floating, null,)
            rootView.setBackgroundColor(Color.TRANSPARENT)
            mRemoteKLRTCTextureView = rootView.findViewById(R.id.textTureView_remote)
            rootView.findViewById<ImageView>(R.id.ivExpend)?.setOnClickListener() {
                mHandler.post {
                    val activityManager = getSystemService(ACTIVITY_SERVICE)
                    if (activityManager is ActivityManager) {
                        val runningProcesses = activityManager.runningAppProcesses
                        // Tasks are moved only while the ":unity" process is listed among this
                        // app's running processes.
                        val foundProcess = runningProcesses.filter { it.processName == "com.dormenia.conference.android:unity" }.isNotEmpty()
                        if (foundProcess) {
                            // With two or more tracked activities, the second-to-last one's task
                            // comes to front (size 3 uses index 1). With exactly one, that one is
                            // used. With none, nothing moves.
                            if (ActivityLifeCycleManager.getInstance().activityList.size >= 2) {
                                val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
                                activityManager.moveTaskToFront(ActivityLifeCycleManager.getInstance().activityList[ActivityLifeCycleManager.getInstance().activityList.size - 2].taskId, ActivityManager.MOVE_TASK_WITH_HOME)
                            } else if (ActivityLifeCycleManager.getInstance().activityList.size == 1) {
                                val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
                                activityManager.moveTaskToFront(ActivityLifeCycleManager.getInstance().activityList[0].taskId, ActivityManager.MOVE_TASK_WITH_HOME)
                            }
                        }
                    }
                }
            }
            rootView.findViewById<ImageView>(R.id.ivshareExpend)?.setOnClickListener {
                rootView.findViewById<ConstraintLayout>(R.id.clback)?.visibility = View.GONE
                rootView.findViewById<ConstraintLayout>(R.id.clshare)?.visibility = View.VISIBLE
                // Refreshes the float after its visible section is swapped.
                EasyFloat.updateFloat("FloatingView")
                // Remembered so showFloatingView reopens the float in the share layout rather than
                // the default back layout.
                isFlowtingDrawback = true
            }
            rootView.findViewById<TextView>(R.id.sharename)?.setOnClickListener() {
                rootView.findViewById<ConstraintLayout>(R.id.clback)?.visibility = View.VISIBLE
                rootView.findViewById<ConstraintLayout>(R.id.clshare)?.visibility = View.GONE
                EasyFloat.updateFloat("FloatingView")
                isFlowtingDrawback = false
            }
            // Remote video is rendered into the floating window's texture view.
            mRTCEngine?.setRemoteVideoRenderView(null, 0, mRemoteKLRTCTextureView)
            EasyFloat.with(this)
                .setLayout(rootView) { }
                .setShowPattern(ShowPattern.BACKGROUND)
                .setGravity(Gravity.END, 0, 200)
                .setSidePattern(SidePattern.RESULT_SIDE)
                .setDragEnable(true)
                .setAnimator(null)
                .registerCallback {
                    dragEnd {
                        initFloatingViewDragEnd()
                    }
                }
                .setTag("FloatingView")
                .show()
            // The float is created and then hidden at once, so later calls only show or hide it by
            // the "FloatingView" tag.
            EasyFloat.hide("FloatingView")
        }
    }

    fun showFloatingView() {
        try {
            if (XXPermissions.isGranted(this, Manifest.permission.SYSTEM_ALERT_WINDOW)) {
                // Runs 500 ms later, so the activity may already be destroyed; that is checked
                // before rootView is used.
                mBinding.clTitle.postDelayed({
                    if (!this.isDestroyed) {
                        rootView.findViewById<ConstraintLayout>(R.id.clshare)?.visibility = View.GONE
                        rootView.findViewById<ConstraintLayout>(R.id.clback)?.visibility = View.VISIBLE
                        // In the background only the expand button shows. In the foreground the
                        // talk label and share-expand button show instead.
                        if (!isAppInForeground(this)) {
                            rootView.findViewById<TextView>(R.id.now_talk)?.visibility = View.GONE
                            rootView.findViewById<ImageView>(R.id.ivExpend)?.visibility = View.VISIBLE
                            rootView.findViewById<ImageView>(R.id.ivshareExpend)?.visibility = View.GONE
                        } else {
                            rootView.findViewById<TextView>(R.id.now_talk)?.visibility = View.VISIBLE
                            rootView.findViewById<ImageView>(R.id.ivExpend)?.visibility = View.GONE
                            rootView.findViewById<ImageView>(R.id.ivshareExpend)?.visibility = View.VISIBLE
                            if (isFlowtingDrawback) {
                                rootView.findViewById<ConstraintLayout>(R.id.clback)?.visibility = View.GONE
                                rootView.findViewById<ConstraintLayout>(R.id.clshare)?.visibility = View.VISIBLE
                                EasyFloat.updateFloat("FloatingView")
                            }
                        }
                        // isShowFloating keeps repeated calls from showing the float again.
                        if (!isShowFloating) {
                            // The float is shown only while this side shares, isAppOnForeground is
                            // set, or the share file view reports it is opening.
                            if (ishare || isAppOnForeground || shareFileView?.isOpening() == true) {
                                EasyFloat.show("FloatingView")
                                isShowFloating = true
                            }
                        }
                    }
                }, 500)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * onResume is not read.
     */
    fun hideFloatingView(onResume: Boolean) {
        if (XXPermissions.isGranted(this, Manifest.permission.SYSTEM_ALERT_WINDOW)) {
            // While this side is sharing the float stays up, and only its buttons switch to the
            // share layout.
            if (!ishare) {
                if (isShowFloating) {
                    if (isAppInForeground(this)) {
                        EasyFloat.hide("FloatingView")
                        // A second hide is issued only if the float still reports it is shown.
                        if (EasyFloat.isShow("FloatingView")) {
                            EasyFloat.hide("FloatingView")
                        }
                        // Both flags are reset so the next show starts from the default back
                        // layout.
                        isShowFloating = false
                        isFlowtingDrawback = false
                    } else if (isAppInForeground(this)) {
                        EasyFloat.hide("FloatingView")
                        if (EasyFloat.isShow("FloatingView")) {
                            EasyFloat.hide("FloatingView")
                        }
                        isShowFloating = false
                        isFlowtingDrawback = false
                    }
                }
            } else {
                rootView.findViewById<ImageView>(R.id.ivExpend)?.visibility = View.GONE
                rootView.findViewById<ImageView>(R.id.ivshareExpend)?.visibility = View.VISIBLE
                rootView.findViewById<TextView>(R.id.now_talk)?.visibility = View.VISIBLE
            }
        }
    }

}
