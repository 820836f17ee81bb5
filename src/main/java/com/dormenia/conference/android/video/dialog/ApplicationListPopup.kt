/*
 * Shows a full-screen popup listing pending media-access requests, where the host approves or
 * rejects them one by one or all at once through KLRTCEngine.reviewMediaAccess. Each decision is
 * sent asynchronously. Only a callback with errCode 0 posts to the main-thread handler, which
 * removes the row, clears the user in MeeterListUtil and calls all(). all() switches to the empty
 * view when nothing is left and posts the remaining list on "unApplication_all_key". Event-bus
 * observers react to renames, departures and role refreshes while the popup is open, and a layout
 * listener moves the panel whenever the orientation changes.
 */
package com.dormenia.conference.android.video.dialog

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dormenia.conference.android.base.filepicker.Util
import com.dormenia.conference.android.base.http.AttendeesList
import com.dormenia.conference.android.base.livedata.EnterOrExitMeet
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.NetWorkUtil
import com.dormenia.conference.android.base.utils.WindowUtils
import com.dormenia.conference.android.base.widget.CustomText
import com.dormenia.conference.android.video.R
import com.dormenia.conference.android.video.adapter.ApplicationItemAdapter
import com.dormenia.conference.android.video.buss_util.MeeterListUtil
import com.dormenia.conference.android.video.event.ChangeNameEvent
import com.dormenia.conference.android.video.util.CalUtil
import com.lxj.xpopup.impl.FullScreenPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.symeren.rtcenginekit.api.KLRTCEngine

//申请列表弹窗
class ApplicationListPopup(
    context: Context,
    rTCEngine: KLRTCEngine?,
    attendeesList: ArrayList<AttendeesList>?,
    val meeterUtil: MeeterListUtil
) :
    FullScreenPopupView(context) {

    /**
     * List supplied by the caller. The rename and exit observers edit it in place, its emptiness
     * picks the initial view in onCreate, and onDestroy clears it.
     */
    private var mAttendeesList: ArrayList<AttendeesList>? = attendeesList

    private var rvApply: RecyclerView? = null
    var applicationAdapter: ApplicationItemAdapter? = null
    private var tvNoData: CustomText? = null
    /**
     * Set by onDismiss or when the role check closes the popup; once true, the refresh observer
     * returns without showing a toast or dismissing again.
     */
    private var isCloseDialog = false

    private var clMuteAll: ConstraintLayout? = null
    private var mRTCEngine: KLRTCEngine? = null

    /**
     * Review callbacks post through this main-looper handler, so adapter, MeeterListUtil and view
     * updates run on the UI thread whatever thread the engine calls back on.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    init {
        mRTCEngine = rTCEngine
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_application_list
    }

    override fun onCreate() {
        super.onCreate()
        //刘海屏适配
        WindowUtils.setWindowNotchScreen(dialog)
        val close = findViewById<ImageView>(R.id.iv_close)
        rvApply = findViewById(R.id.rv_apply)
        tvNoData = findViewById(R.id.no_data_view)
        clMuteAll = findViewById(R.id.cl_mute_all)
        //全部同意
        val agreeAll = findViewById<CustomText>(R.id.tv_agree_all)
        //全部拒绝
        val rejectAll = findViewById<CustomText>(R.id.tv_reject_all)
        rvApply?.layoutManager = buildLayoutManager()

        // A null or empty list hides the list and the cl_mute_all container and shows the no-data
        // view before the adapter is attached.
        if (mAttendeesList.isNullOrEmpty()) {
            uiDataChange(false)
        } else {
            uiDataChange(true)
        }
        applicationAdapter = ApplicationItemAdapter(context, mAttendeesList)
        rvApply?.adapter = applicationAdapter

        close.setOnClickListener {
            dismiss()
        }
        applicationAdapter?.setApplicationListener(object :
            ApplicationItemAdapter.ReqApplicationListener {
            override fun agreeOrReject(at: AttendeesList, isAgree: Boolean) {
                // When offline, no review is sent and the row stays listed.
                if (!NetWorkUtil.isNetworkAvailable(context)) {
                    ToastUtils.show(
                        LanguageManager.getInstance().getValueByKey(
                            "key_req_net_error"
                        )
                    )
                    return
                }
                // When the tapped request has media type 2, the same decision is sent for every
                // type-2 request still listed. Requests of other types are left alone.
                if (at.mediaType != null && at.mediaType == 2) {
                    // Every row here has mediaType 2, so the 0/1/else mapping always sends 2, and
                    // the non-null assertions below cannot fail for these rows.
                    applicationAdapter?.getDatas()?.filter { it.mediaType == 2 }?.forEach { item ->
                        mRTCEngine?.reviewMediaAccess(
                            item.userId.toString(),
                            if (item.mediaType == 0) 0 else if (item.mediaType == 1) 1 else 2,
                            isAgree
                        ) {
                            // Each request has its own callback. Only errCode 0 removes that row,
                            // so rows whose review fails stay listed.
                            if (it.errCode == 0) {
                                mHandler.post {
                                    applicationAdapter?.remove(item)
                                    meeterUtil.removeAttMediaUser(
                                        item.userId, item.mediaType!!
                                    )
                                    // With type 2, all() also removes any type-2 rows still shown,
                                    // then posts the remaining list.
                                    this@ApplicationListPopup.all(item.mediaType!!)
                                }
                            }

                        }
                    }
                } else {
                    // Other types are reviewed for the tapped user only. A null mediaType falls to
                    // the else branch and is sent as 2, so all(2) runs afterwards.
                    agreeAndReject(
                        at,
                        if (at.mediaType == 0) 0 else if (at.mediaType == 1) 1 else 2,
                        isAgree
                    )
                }
            }
        })

        agreeAll?.setOnClickListener {
            if (!NetWorkUtil.isNetworkAvailable(context)) {
                ToastUtils.show(
                    LanguageManager.getInstance().getValueByKey(
                        "key_req_net_error"
                    )
                )
                return@setOnClickListener
            }
            // Approves every listed row with one request each. Removals are posted to the handler,
            // so they run after this loop ends and do not change the list while it is being
            // iterated.
            applicationAdapter?.getDatas()?.forEach { item ->
                mRTCEngine?.reviewMediaAccess(
                    item.userId.toString(),
                    if (item.mediaType == 0) 0 else if (item.mediaType == 1) 1 else 2,
                    true
                ) {
                    if (it.errCode == 0) {
                        mHandler.post {
                            applicationAdapter?.remove(item)
                            meeterUtil.removeAttMediaUser(
                                item.userId,
                                item.mediaType!!
                            )
                            this@ApplicationListPopup.all(item.mediaType!!)
                        }
                    }
                }
            }
        }
        rejectAll?.setOnClickListener {
            if (!NetWorkUtil.isNetworkAvailable(context)) {
                ToastUtils.show(
                    LanguageManager.getInstance().getValueByKey(
                        "key_req_net_error"
                    )
                )
                return@setOnClickListener
            }
            // Same flow as approve-all, but each request carries false.
            applicationAdapter?.getDatas()?.forEach { item ->
                mRTCEngine?.reviewMediaAccess(
                    item.userId.toString(),
                    if (item.mediaType == 0) 0 else if (item.mediaType == 1) 1 else 2,
                    false
                ) {
                    if (it.errCode == 0) {
                        mHandler.post {
                            applicationAdapter?.remove(item)
                            meeterUtil.removeAttMediaUser(
                                item.userId,
                                item.mediaType!!
                            )
                            this@ApplicationListPopup.all(item.mediaType!!)
                        }
                    }
                }
            }
        }

       // Root of the panel whose layout params the orientation listener replaces.
       var llViewFather=findViewById<ConstraintLayout>(R.id.ll_view_father)
        // Runs on every layout pass so rotation is picked up; the panel is placed again only when the
        // orientation changed, as new layout params ask for another pass. Landscape docks a 390dp panel
        // to the right. Portrait fills the width below a 65dp top margin.
        this.addOnLayoutChangeListener(object : View.OnLayoutChangeListener{
            // Starts as null, so the first layout pass never matches and always places the panel.
            private var land: Boolean? = null

            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                if (land == CalUtil.isLandScreen(context)) return
                land = CalUtil.isLandScreen(context)
                if (land == true) {
                    //横屏
                    val layoutParams= RelativeLayout.LayoutParams(Util.dip2px(context,390.0F), ViewGroup.LayoutParams.MATCH_PARENT)
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                    llViewFather.layoutParams=layoutParams
                    llViewFather.setBackgroundResource(com.dormenia.conference.android.base.R.drawable.shape_attendees_meeting_dialog_bg_land)
                }else{
                    val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                        topMargin = Util.dip2px(context, 65.0F)
                        addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    }
                    llViewFather.layoutParams=layoutParams
                    llViewFather.setBackgroundResource(com.dormenia.conference.android.base.R.drawable.shape_attendees_meeting_dialog_bg)
                }
            }
        })
        initEventbus()
    }


    private fun initEventbus() {

        // Handles a refreshed attendee list. The first item with role 0 ends the whole handler.
        // For any other item, if the local user's role is not 4, a toast is shown and the popup is
        // dismissed. Example: for items with roles [3, 0] and a local role of 2, item one
        // dismisses and sets the flag, and item two returns at once.
        LiveEventBus.get<ArrayList<AttendeesList>>("meet_refresh_attendees_key").observe(this
        ) { t ->
            if (t != null) {

                t.forEach { item ->
                    if (isCloseDialog || item.role == 0) return@observe
                    if (meeterUtil.getMe()?.role != 4) {
                        ToastUtils.show(
                            LanguageManager.getInstance().getValueByKey(
                                "key_removed_as_an_co_host"
                            )
                        )
                        isCloseDialog = true
                        dismiss()
                    }
                }
            }
        }

        // A rename updates userName on every entry with the same userId, then all rows are
        // rebound.
        LiveEventBus.get<ChangeNameEvent>("room_change_name_key").observe(this) { t ->
            if (mAttendeesList != null) {
                mAttendeesList?.forEach { item ->
                    if (item.userId == t.userId) {
                        item.userName = t.name
                    }
                }
            }
            applicationAdapter?.notifyDataSetChanged()
        }
        LiveEventBus.get<EnterOrExitMeet>("meet_enter_or_exit_user_key")
            .observe(this) { meet ->
                if (!meet.isEnter) {
                    // Drops every entry of the departing user. If that leaves the list empty, the
                    // empty view is shown and the empty list is posted so listeners see that no
                    // requests remain.
                    mAttendeesList?.removeIf { it.userId == meet.userInfo.userId }
                }
                applicationAdapter?.notifyDataSetChanged()
              if (mAttendeesList != null && mAttendeesList!!.size == 0){
                  uiDataChange(false)
                  LiveEventBus.get<ArrayList<AttendeesList>>("unApplication_all_key")
                      .post(mAttendeesList)
              }

            }
    }

    /**
     * Sends one review for a single user. On errCode 0 the removal is posted, and MeeterListUtil
     * is updated with the mediaType argument rather than the row's own field before all() runs.
     */
    fun agreeAndReject(al: AttendeesList, mediaType: Int, isAgree: Boolean) {
        Log.e("SDK=========", mediaType.toString())
        mRTCEngine?.reviewMediaAccess(
            al.userId.toString(),
            mediaType,
            isAgree
        ) { p ->

            if (p.errCode == 0) {

                mHandler.post {

                    applicationAdapter?.remove(al)
                    meeterUtil.removeAttMediaUser(al.userId, mediaType)
                    all(mediaType)
                }
            }
        }
    }

    /**
     * Runs after each accepted decision. For type 2 it removes the remaining type-2 rows from the
     * adapter without sending reviews for them, then shows the empty view if nothing is left. It
     * always posts the current rows on "unApplication_all_key".
     */
    private fun all(mediaType: Int) {
        if (mediaType == 2) {
            val repeatList =
                applicationAdapter?.getDatas()?.filter { it.mediaType == 2 }
            if (!repeatList.isNullOrEmpty()) {
                for (item in repeatList) {
                    applicationAdapter?.remove(item)
                }
            }
        }


        // If getDatas() is null, the views are left as they are.
        if (applicationAdapter?.getDatas() != null && applicationAdapter?.getDatas()
                ?.isEmpty() == true
        ) {
            uiDataChange(false)
        }
        LiveEventBus.get<ArrayList<AttendeesList>>("unApplication_all_key")
            .post(applicationAdapter?.getDatas() as ArrayList<AttendeesList>?)
    }

    /**
     * Landscape keeps the base popup height. Portrait caps it at 95% of the app height, for
     * example 2000px gives 1900px.
     */
    override fun getMaxHeight(): Int {
        val manager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        //1、3 为横屏，其余按竖屏处理
        val rotation = manager.defaultDisplay.rotation
        return if (rotation == 1 || rotation == 3) {
            println("横屏  getImplLayoutId")
            super.getMaxHeight()
        } else {
            println("竖屏 getImplLayoutId")
            (XPopupUtils.getAppHeight(context) * 0.95f).toInt()
        }
    }

    //true 显示申请列表，false 显示无数据
    fun uiDataChange(isData: Boolean) {
        // The cl_mute_all container is shown and hidden together with the list, and the no-data
        // view takes the opposite state.
        if (isData) {
            rvApply?.visibility = View.VISIBLE
            clMuteAll?.visibility = View.VISIBLE
            tvNoData?.visibility = View.GONE
        } else {
            rvApply?.visibility = View.GONE
            clMuteAll?.visibility = View.GONE
            tvNoData?.visibility = View.VISIBLE

        }
    }

    /**
     * Setting the flag here stops refresh events that arrive after closing from showing a toast or
     * calling dismiss again.
     */
    override fun onDismiss() {
        super.onDismiss()
        isCloseDialog=true
    }

    /**
     * Releases references when the popup is destroyed. Review callbacks posted after this find a
     * null adapter and skip adapter calls, but still call meeterUtil.removeAttMediaUser and all().
     */
    override fun onDestroy() {
        mAttendeesList?.clear()
        mRTCEngine = null
        applicationAdapter?.setApplicationListener(null)
        applicationAdapter = null
    }

    private fun buildLayoutManager(): RecyclerView.LayoutManager {
        // Requests are stacked in a single vertical column.
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL
        return layoutManager
    }

    //触摸即关闭弹窗
    override fun onTouchEvent(event: MotionEvent?): Boolean {
         // Dismissal happens for any touch action, including the initial down, before the event is
         // passed to the base handler.
         dismiss()

        return super.onTouchEvent(event)
    }
}
