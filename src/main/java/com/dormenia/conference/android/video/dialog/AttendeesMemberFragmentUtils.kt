/*
 * Builds and shows the attendee list dialog from an activity or a fragment, chaining animation and
 * listener settings before show. Callers first get an instance from one of the two from()
 * factories, configure it, and then call show(). The show() call replaces any dialog already
 * attached under the shared tag. The shown flag lives in the companion, so every instance reads
 * and writes the same value.
 */
package com.dormenia.conference.android.video.dialog

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.dormenia.conference.android.base.http.AttendeesList
import com.dormenia.conference.android.base.http.LoginInfoResponse
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.http.RoomSetting
import com.dormenia.conference.android.base.interface_.AttendeesMemberDialogCall
import java.lang.ref.WeakReference

class AttendeesMemberFragmentUtils private constructor() {

    /**
     * Held weakly so this helper does not keep a destroyed activity or fragment alive.
     */
    private var mFragmentManager: WeakReference<FragmentManager>? = null
    private var mContext: WeakReference<FragmentActivity?>? = null
    private var mFragment: WeakReference<Fragment?>? = null
    private var mAttendMemberListener: AttendeesMemberDialogCall? = null
    private var enableAnim: Boolean = false
    private var mAnimStyle: Int = 0
    /**
     * Set on each show() and used by hide() and notifyData(); it stays null until the first
     * show().
     */
    var attendDialog: AttendeesMemberDialogFragment? = null

    private constructor(activity: FragmentActivity?, fragment: Fragment?) : this() {
        mContext = WeakReference(activity)
        mFragment = WeakReference(fragment)
    }

    /**
     * An activity host puts the dialog on its support fragment manager.
     */
    private constructor(activity: FragmentActivity) : this(activity, null) {
        mFragmentManager = WeakReference(activity.supportFragmentManager)
    }

    /**
     * A fragment host uses its child fragment manager, so the dialog is tied to that fragment's
     * lifecycle.
     */
    private constructor(fragment: Fragment) : this(fragment.activity, fragment) {
        mFragmentManager = WeakReference(fragment.childFragmentManager)
    }


    fun setAnimationStyle(animStyle: Int): AttendeesMemberFragmentUtils {
        mAnimStyle = animStyle
        return this
    }

    fun enableAnimation(enable: Boolean): AttendeesMemberFragmentUtils {
        enableAnim = enable
        return this
    }

    fun setOnAttendMemberListener(listener: AttendeesMemberDialogCall): AttendeesMemberFragmentUtils {
        mAttendMemberListener = listener
        return this
    }


    fun show(
        userInfo: LoginInfoResponse?,
        attendees: ArrayList<AttendeesList>?,
        unAttendees: ArrayList<AttendeesList>?,
        meetingInfo: MeetingDetailInfo?,
        roomSetting: RoomSetting?,
        isAnonymous: Boolean,
        onClickListener: View.OnClickListener?
    ) {
        // A dialog left under the same tag is removed and committed in its own transaction first,
        // and a fresh transaction is then opened for the new one.
        var fragmentTransaction = mFragmentManager?.get()?.beginTransaction()
        val prev = mFragmentManager?.get()?.findFragmentByTag(TAG)
        if (prev != null) {
            fragmentTransaction?.remove(prev)?.commit()
            fragmentTransaction = mFragmentManager?.get()?.beginTransaction()
        }

        // The show is put on the back stack, so Back pops the dialog.
        fragmentTransaction?.addToBackStack(null)
        attendDialog = AttendeesMemberDialogFragment.newInstance(
            userInfo,
            attendees,
            unAttendees,
            meetingInfo,
            roomSetting
        )
        attendDialog!!.setAnimationStyle(mAnimStyle)
        attendDialog!!.setIsAnonymous(isAnonymous)
        attendDialog!!.setOnClickListener(onClickListener)
        attendDialog!!.setOnAttendMemberListener(mAttendMemberListener)
        // The listener hears onShow before the null check below, so it is notified even when no
        // fragment manager was reachable and nothing is displayed.
        mAttendMemberListener?.onShow()
        if (fragmentTransaction != null) {
            isShow = true
            println("isShow  :" + isShow)
            attendDialog!!.show(fragmentTransaction, TAG)
        }
    }

    /**
     * Clears the shared flag even when no dialog was ever created.
     */
    fun hide() {
        println("attendDialogD  :${attendDialog == null}")
        attendDialog?.dismiss()
        isShow = false
    }

    fun notifyData(userId: List<String>, user: LoginInfoResponse?) {
        attendDialog?.notifyData(userId, user)
    }


    companion object {
        private const val TAG = "AttendeesMemberFragmentUtils"
        /**
         * Shared by all instances; true only between a successful show() and a hide() or
         * setShowFalse().
         */
        private var isShow = false

        fun from(fragment: Fragment): AttendeesMemberFragmentUtils {
            return AttendeesMemberFragmentUtils(fragment)
        }

        fun from(activity: FragmentActivity): AttendeesMemberFragmentUtils {
            return AttendeesMemberFragmentUtils(activity)
        }
    }

    fun isShow() = isShow
    fun setShowFalse() {
        isShow = false
    }

}
