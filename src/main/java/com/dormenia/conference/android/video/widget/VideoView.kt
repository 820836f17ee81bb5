/*
 * Wraps the GSY standard video player with an empty showWifiDialog, so that hook shows nothing.
 * The other overrides only call the parent, and defStyleAttr is not passed on.
 */
package com.dormenia.conference.android.video.widget

import android.content.Context
import android.util.AttributeSet
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

class VideoView : StandardGSYVideoPlayer {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs) {

    }

    override fun showWifiDialog() {

    }

    override fun releaseNetWorkState() {
        super.releaseNetWorkState()
    }

    override fun setNeedShowWifiTip(needShowWifiTip: Boolean) {
        super.setNeedShowWifiTip(needShowWifiTip)
    }


}
