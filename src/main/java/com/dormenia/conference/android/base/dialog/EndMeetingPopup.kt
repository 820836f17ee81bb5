/*
 * Shows a full-screen menu for leaving or ending a meeting. onCreate applies the notch-screen
 * window setup to the popup's dialog, finds the leave, end, room and cancel views, and wires their
 * clicks. Leave and end pass their own view to the caller's listener and then dismiss, while the
 * room area and the cancel text only dismiss. A Boolean bus event toggles the end row, hiding it
 * on true and showing it on false, so the offered actions can change while the menu is open.
 */
package com.dormenia.conference.android.base.dialog

import android.content.Context
import android.view.Surface
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.utils.WindowUtils
import com.lxj.xpopup.impl.FullScreenPopupView
import android.view.View

class EndMeetingPopup( context: Context,private val mOnClickListener: View.OnClickListener):
    FullScreenPopupView(context) {
    override fun getImplLayoutId(): Int {
        return  R.layout.end_meeting_dialog
    }
    override fun onCreate() {
        super.onCreate()
        WindowUtils.setWindowNotchScreen(dialog)
        val tvLeftCancel:TextView = findViewById(R.id.tv_cancel)
        //离开会议
        val clLeaveMeeting: RelativeLayout = findViewById(R.id.cl_leave_meeting)
        //结束会议
        val llEndMeeting: LinearLayout = findViewById(R.id.ll_end_meeting)
        val rlRoomID: RelativeLayout = findViewById(R.id.rl_room)

        llEndMeeting.setOnClickListener{
            // The listener receives the row itself, so it can tell ending from leaving by the
            // view's id.
            mOnClickListener.onClick(llEndMeeting)
            dismiss()
        }

        rlRoomID.setOnClickListener {
            dismiss()
        }
        clLeaveMeeting?.setOnClickListener {
            mOnClickListener.onClick(clLeaveMeeting)
            dismiss()
        }
        tvLeftCancel?.setOnClickListener { dismiss() }

        this.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                isLandScreen(context)

        }
        // Until the first event arrives, the end row keeps the visibility set in the layout file.
        LiveEventBus.get<Boolean>("modify_metting_role_key").observe(this) {
            if(it){
                llEndMeeting.visibility= View.GONE
            }else{
                llEndMeeting.visibility= View.VISIBLE
            }
        }
    }
    /**
     * Uses the same rotation test as the confirm popup: true for 90 or 270 degrees, false
     * otherwise.
     */
    fun isLandScreen(context: Context): Boolean {
        val manager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val rotation: Int = manager.defaultDisplay.rotation
        var dir = false
        when (rotation) {
            Surface.ROTATION_0, Surface.ROTATION_180 -> dir = false
            Surface.ROTATION_90, Surface.ROTATION_270 -> dir = true
        }
        return dir
    }
}
