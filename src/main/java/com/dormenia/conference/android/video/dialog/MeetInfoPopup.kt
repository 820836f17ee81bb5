/*
 * Shows a full-screen in-meeting information sheet with the meeting title, formatted meeting
 * number, owner, running duration and a network quality indicator. It also offers actions to copy
 * the number or a full invitation text. Constructor arguments seed the state, and onCreate binds
 * the views and wires the listeners. Three LiveEventBus channels then keep the duration, network
 * level and meeting info current while the popup is alive. A layout-change listener switches the
 * content between a right-hand side panel in landscape and a bottom sheet in portrait.
 */
package com.dormenia.conference.android.video.dialog

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.jeremyliao.liveeventbus.LiveEventBus
import com.dormenia.conference.android.base.filepicker.Util
import com.dormenia.conference.android.base.http.LoginInfoResponse
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.CopyUtil
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.base.utils.TimeUtils
import com.dormenia.conference.android.base.utils.WindowUtils
import com.dormenia.conference.android.video.R
import com.dormenia.conference.android.video.util.CalUtil
import com.lxj.xpopup.impl.FullScreenPopupView
import com.dormenia.conference.android.base.R as BaseR

class MeetInfoPopup(context: Context, meetInfo: MeetingDetailInfo, userInfo: LoginInfoResponse?, netLevel: Int?) :
    FullScreenPopupView(context) {
    /**
     * Replaced by each modify_meeting_info_key event, so both copy actions read the latest meeting
     * data at click time.
     */
    private var mMeetInfo: MeetingDetailInfo
    /**
     * May be null; it is passed as is to CopyUtil.inMeetingCopyContent when the invitation text is
     * built.
     */
    private var mUserInfo: LoginInfoResponse?
    private var mNetLevel: Int?
    private var mContext: Context
    /**
     * Held as fields because the bus observers and showNetLevel update these views after onCreate
     * returns.
     */
    private var tv_duration: TextView? = null
    private var tv_speed: TextView? = null
    private var ivImg: ImageView? = null
    private var tvNetStats: TextView? = null
    /**
     * Content container; its size, position and background are reset on each layout change.
     */
    private var ll_view_father: LinearLayout? = null
    /**
     * Background area that closes the popup when tapped.
     */
    private var view_diss: View? = null
    var networkSpeed = 0L

    init {
        this.mMeetInfo = meetInfo
        this.mUserInfo = userInfo
        this.mNetLevel = netLevel
        this.mContext = context
    }

    override fun getImplLayoutId(): Int = R.layout.meet_info_dialog

    override fun onCreate() {
        super.onCreate()
        WindowUtils.setWindowNotchScreen(dialog)
        var tv_meet_name = findViewById<TextView>(R.id.tv_meet_name)
        var tv_meet_id = findViewById<TextView>(R.id.tv_meet_id)
        var tv_promoter = findViewById<TextView>(R.id.tv_meet_promoter)
        tv_duration = findViewById<TextView>(R.id.tv_duration)
        tv_speed = findViewById<TextView>(R.id.tv_speed)
        var ll_copy = findViewById<LinearLayout>(R.id.ll_copy)
        var cl_meeting_invite = findViewById<ConstraintLayout>(R.id.cl_meeting_invite)
        ll_view_father = findViewById(R.id.ll_view_father)
        view_diss = findViewById(R.id.view_diss)
        tv_meet_name.text = mMeetInfo.title
        // A null virtualId becomes an empty string, and surrounding spaces are trimmed before
        // StringUtil formats the number.
        tv_meet_id.text = StringUtil.getMeetingNumber(mMeetInfo.virtualId?.trim() ?: "")
        tvNetStats = findViewById(R.id.tv_net_stats)
        ivImg = findViewById(R.id.iv_img)
        tv_promoter.text = mMeetInfo.ownerName
        // Copies the localized label, a full-width colon and the formatted meeting number, then
        // shows the localized copied message.
        ll_copy.setOnClickListener {
            CopyUtil.getCopyText(mContext,
                LanguageManager.getInstance()
                    .getValueByKey("key_detail_meeting_egret") + "：" + StringUtil.getMeetingNumber(
                    mMeetInfo.virtualId?.trim() ?: ""
                )
                , LanguageManager.getInstance().getValueByKey("key_meeting_id_copied"))
        }
        // Copies the invitation text built from the current user and meeting info.
        cl_meeting_invite?.setOnClickListener {
            if (mMeetInfo != null) {
                var textStr = CopyUtil.inMeetingCopyContent(mContext, mUserInfo, mMeetInfo)
                CopyUtil.getCopyText(mContext, textStr,
                    LanguageManager.getInstance().getValueByKey("key_meeting_id_copied"))
            }
        }
        // Renders the level passed to the constructor before any bus event arrives.
        showNetLevel()
        // Observers are bound to this popup as their lifecycle owner. Each event carries elapsed
        // seconds, which TimeUtils.secondsToTime formats for display.
        LiveEventBus.get<Long>("meet_duration_key")
            .observe(this) { t ->
                tv_duration?.text = TimeUtils.secondsToTime(t)
            }
        // The new level is stored first because showNetLevel reads the field, not the event value.
        LiveEventBus.get<Int>("meet_netLevel_key")
            .observe(this) { t ->
                mNetLevel = t
                showNetLevel()
            }
        // Only the title view is refreshed. The number and owner views keep the values set in
        // onCreate, while later copies use the new info.
        LiveEventBus.get<MeetingDetailInfo>("modify_meeting_info_key")
            .observe(this) { t ->
                mMeetInfo = t
                // An empty or null title maps to null, so the current title is kept; for example,
                // an event with title "" leaves the old name on screen.
                var meetTitle = t.title?.let { if(it.isNullOrEmpty()) null else it }
                meetTitle?.let {
                    tv_meet_name.text = StringUtil.getStringNotNull(it)
                }

            }

        view_diss?.setOnClickListener {
            dismiss()
        }
        // Swallows clicks so that taps on the content do not reach the dismissing background
        ll_view_father?.setOnClickListener { }
        // Runs on every layout pass of the popup, so rotating the device re-applies the matching
        // layout.
        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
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
                // Landscape: a 390dp wide, full-height panel pinned to the right edge, with the
                // bottom divider hidden.
                if (CalUtil.isLandScreen(context)) {
                    val layoutParams: RelativeLayout.LayoutParams =
                        RelativeLayout.LayoutParams(
                            Util.dip2px(context, 390f),
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)
                    ll_view_father?.let {
                        it.layoutParams = layoutParams
                        it.setBackgroundResource(BaseR.drawable.shape_attendees_meeting_dialog_bg_land)
                        findViewById<View>(R.id.view_line_bottom).visibility = View.GONE
                    }

                } else {
                    // Portrait: a full-width panel sized to its content and pinned to the bottom,
                    // with the divider shown.
                    val layoutParams: RelativeLayout.LayoutParams =
                        RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
                    ll_view_father?.let {
                        it.layoutParams = layoutParams
                        it.setBackgroundResource(BaseR.drawable.shape_attendees_meeting_dialog_bg)
                        findViewById<View>(R.id.view_line_bottom).visibility = View.VISIBLE
                    }
                }
            }
        })
    }

    /**
     * Maps levels 1 to 5 to a signal icon and a localized label. Level 1, null and any other value
     * show the very bad state; for example, mNetLevel 7 gives icon_signal_grid2 and
     * key_net_work_very_bad.
     */
    private fun showNetLevel() {
        if (mNetLevel == 1) {
            ivImg?.setImageResource(BaseR.drawable.icon_signal_grid2)
            tvNetStats?.text =
                LanguageManager.getInstance().getValueByKey("key_net_work_very_bad")

        } else if (mNetLevel == 2) {
            ivImg?.setImageResource(BaseR.drawable.icon_signal_grid1)
            tvNetStats?.text =
                LanguageManager.getInstance().getValueByKey("key_net_work_bad")

        } else if (mNetLevel == 3) {
            ivImg?.setImageResource(BaseR.drawable.icon_signal_grid3)
            tvNetStats?.text =
                LanguageManager.getInstance().getValueByKey("key_net_work_normal")

        } else if (mNetLevel == 4) {
            ivImg?.setImageResource(BaseR.drawable.icon_signal_grid4)
            tvNetStats?.text =
                LanguageManager.getInstance().getValueByKey("key_net_work_very_good")

        } else if (mNetLevel == 5) {
            ivImg?.setImageResource(BaseR.drawable.icon_signal_grid5)
            tvNetStats?.text =
                LanguageManager.getInstance().getValueByKey("key_network_connection_is_normal")
        } else {
            ivImg?.setImageResource(BaseR.drawable.icon_signal_grid2)
            tvNetStats?.text =
                LanguageManager.getInstance().getValueByKey("key_net_work_very_bad")

        }

    }

    /**
     * Any touch that reaches the popup itself closes it, and the event is still passed to the
     * superclass.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        dismiss()
        return super.onTouchEvent(event)
    }

}
