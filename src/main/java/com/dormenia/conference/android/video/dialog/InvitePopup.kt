/*
 * Shows a full-screen invite menu whose actions panel sits at the bottom of the screen. onCreate
 * wires the copy and invite rows to the caller's View.OnClickListener, passing the clicked row so
 * the caller can tell the rows apart, and every row closes the popup afterwards. For anonymous
 * users the invite row and its divider are hidden. A layout-change listener re-applies the panel
 * parameters on each layout pass, and any touch that reaches the popup view dismisses it.
 */
package com.dormenia.conference.android.video.dialog

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.dormenia.conference.android.base.filepicker.Util
import com.dormenia.conference.android.video.R
import com.dormenia.conference.android.video.util.CalUtil
import com.lxj.xpopup.impl.FullScreenPopupView

class InvitePopup(
    context: Context,
    isAnonymous: Boolean,
    onClickListener: View.OnClickListener
) : FullScreenPopupView(context) {
    /**
     * Required in practice: the row handlers use !! on this listener.
     */
    private var mOnClickListener: View.OnClickListener? = null
    private var mIsAnonymous = false

    init {
        mOnClickListener = onClickListener
        mIsAnonymous = isAnonymous
    }

    override fun getImplLayoutId(): Int {
        return R.layout.invite_meeting_dialog
    }

    override fun onCreate() {
        super.onCreate()
        val llCopyMeeting = findViewById<LinearLayout>(R.id.ll_copy_meeting)
        val clInvite = findViewById<RelativeLayout>(R.id.cl_invite)
        val viewLine = findViewById<View>(R.id.view_line)
        val llEditCancel = findViewById<LinearLayout>(R.id.ll_edit_cancel)
        val llViewFather = findViewById<ConstraintLayout>(R.id.ll_view_father)
        // Only hides the views; the click listener below is still attached to the hidden invite
        // row.
        if (mIsAnonymous) {
            clInvite.visibility = View.GONE
            viewLine.visibility = View.GONE
        }
        // Forwards the row view itself, so the caller's single listener can compare the view or
        // its id to choose the copy action.
        llCopyMeeting.setOnClickListener {
            mOnClickListener!!.onClick(llCopyMeeting)
            dismiss()
        }
        if (clInvite != null) {
            clInvite.setOnClickListener {
                mOnClickListener!!.onClick(clInvite)
                dismiss()
            }
        }
        if (llEditCancel != null) {
            llEditCancel.setOnClickListener { dismiss() }
        }

        // Both orientation branches currently build the same full-width, wrap-height params,
        // pinned to the bottom with a 16dp right margin; the branch is the place to vary the
        // landscape layout.
        addOnLayoutChangeListener(object : OnLayoutChangeListener {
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
                if (CalUtil.isLandScreen(context)) {
                    val llParams = RelativeLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    llParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1)
                    llParams.rightMargin = Util.dip2px(context, 16f)
                    llViewFather.layoutParams = llParams
                } else {
                    val llParams = RelativeLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    llParams.rightMargin = Util.dip2px(context, 16f)
                    llParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1)
                    llViewFather.layoutParams = llParams
                }
            }

        })

    }

    /**
     * A touch that reaches the popup view closes the popup and then passes the event to the
     * superclass.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        dismiss()
        return super.onTouchEvent(event)
    }
}
