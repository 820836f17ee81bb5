/*
 * Shows a bottom sheet of meeting editing actions. onCreate looks up the sheet's rows, shows or
 * hides the cancel row according to the constructor flag, and wires the clicks. Every handled
 * click dismisses the sheet first. The title row and the row found through ll_cancel then pass the
 * clicked view to the caller's listener, which can branch on its id, while the edit-cancel row
 * only closes the sheet.
 */
package com.dormenia.conference.android.base.dialog

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.dormenia.conference.android.base.R
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils

class EditMeetingPopup(context: Context,
                       private val mCanCancel: Boolean,
                       private val mOnClickListener: View.OnClickListener) :
    BottomPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.edit_meeting_dialog
    }

    override fun onCreate() {
        super.onCreate()
        val llCancel: LinearLayout = findViewById(R.id.ll_cancel)
        val clEditMeet: RelativeLayout = findViewById(R.id.cl_title)
        val llQuit: LinearLayout = findViewById(R.id.ll_cancel)
        val llCancelEdit: LinearLayout = findViewById(R.id.ll_edit_cancel)
        // When mCanCancel is false the row is GONE, so it takes no space and cannot be tapped.
        if (mCanCancel) {
            llCancel.visibility= View.VISIBLE
        } else {
            llCancel.visibility= View.GONE
        }
        llCancelEdit.setOnClickListener {
            dismiss()
        }
        clEditMeet?.setOnClickListener {
            dismiss()
            mOnClickListener.onClick(clEditMeet)

        }
        llQuit?.setOnClickListener {
            dismiss()
            mOnClickListener.onClick(llQuit)

        }

    }

    /**
     * Caps the sheet at 85% of the app height; for example, 2000 px gives 1700 px.
     */
    override fun getMaxHeight(): Int {
        return (XPopupUtils.getAppHeight(context) * .85f).toInt()
    }

}
