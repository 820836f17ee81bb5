/*
 * Picks the share background for the floating view after a position change. In landscape, and only
 * while the share panel is visible, it moves the float tagged FloatingView by passing the screen
 * width as its x position, then sets the default background. In portrait it reads the view's
 * rectangle on screen and picks the right-facing background when its left edge is under 10,
 * otherwise the default one.
 */
package com.dormenia.conference.android.video

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.hyy.highlightpro.util.getRectOnScreen
import com.dormenia.conference.android.video.util.CalUtil
import com.lxj.xpopup.util.XPopupUtils
import com.lzf.easyfloat.EasyFloat
import com.dormenia.conference.android.base.R as BaseR

class FloatingViewPositionCallback(private val activity: UnityActivity):Function1<View, Unit> {
    override fun invoke(it: View) {
        if (CalUtil.isLandScreen(activity)) {
            if (activity.rootView.findViewById<ConstraintLayout>(R.id.clshare).visibility == View.VISIBLE) {
                EasyFloat.updateFloat(
                    "FloatingView",
                    XPopupUtils.getScreenWidth(activity)
                )
                activity.rootView.findViewById<ImageView>(R.id.ivsharebg)?.setBackgroundResource(BaseR.drawable.floating_share_bg)
            }

        } else {
            it.let {
                val view = getRectOnScreen(it)
                // For example, a left edge of 4 picks the right-facing background, and a left edge
                // of 10 or more picks the default.
                if (view.left < 10f) {
                    activity.rootView.findViewById<ImageView>(R.id.ivsharebg)?.setBackgroundResource(BaseR.drawable.floating_share_bg_right)
                } else {
                    activity.rootView.findViewById<ImageView>(R.id.ivsharebg)?.setBackgroundResource(BaseR.drawable.floating_share_bg)
                }
            }
        }
    }

}
