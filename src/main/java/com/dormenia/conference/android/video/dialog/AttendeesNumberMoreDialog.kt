/*
 * Shows a small shadowed popup with an invite item and a revert-presenter item. Both items close
 * the popup and then pass the clicked view to the caller's listener, which tells the items apart
 * by view id.
 */
package com.dormenia.conference.android.video.dialog

import android.content.Context
import android.view.View
import android.view.WindowManager
import com.dormenia.conference.android.base.widget.CustomText
import com.dormenia.conference.android.video.R
import com.lxj.xpopup.impl.PartShadowPopupView

internal class AttendeesNumberMoreDialog(
    context: Context,
    val isAnonymous: Boolean,
    onClickListener: View.OnClickListener,
) : PartShadowPopupView(
    context
) {
    private var mOnClickListener: View.OnClickListener? = onClickListener
    /**
     * Rotation 1 or 3 (90 or 270 degrees) selects the landscape layout, so the layout is fixed at
     * the moment the popup is built.
     */
    override fun getImplLayoutId(): Int {
        val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
            .defaultDisplay
        val rotation = display.rotation
        return if (rotation == 1 || rotation == 3) {
            R.layout.dialog_attendees_number_more_land;
        } else {
            R.layout.dialog_attendees_number_more;
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the listener lets the caller be collected once the popup is gone.
        mOnClickListener = null
    }

    override fun onCreate() {
        super.onCreate()
        val invite =
            findViewById<CustomText>(R.id.tv_invite1)
        val revertPresenter =
            findViewById<CustomText>(R.id.tv_revert_presenter)

        // Anonymous users get no invite entry.
        if (isAnonymous) {
            invite.visibility = GONE
        }
        invite?.setOnClickListener { v ->
            dismiss()
            mOnClickListener?.onClick(v)
        }
        revertPresenter?.setOnClickListener { v ->
            dismiss()
            mOnClickListener?.onClick(v)
        }
    }
}
