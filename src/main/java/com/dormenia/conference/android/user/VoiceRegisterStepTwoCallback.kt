/*
 * Moves the voice registration screen from step one to step two and fills in the prompt text, but
 * no sooner than two seconds after startTime, so step one stays visible briefly.
 */
package com.dormenia.conference.android.user

import android.text.Html
import android.view.View
import com.dormenia.conference.android.base.http.ReadContentRsp

internal class VoiceRegisterStepTwoCallback(val startTime:Long,val activity: VoiceRegisterActivity) : (ReadContentRsp?) -> Unit {
    override fun invoke(contentRsp: ReadContentRsp?) {
        val endTime: Long = System.currentTimeMillis()
        val duration = endTime - startTime
        // A request started 500 ms ago waits 1500 ms more, while one started 3000 ms ago gives
        // -1000, which is clamped to no delay.
        val waitTime = 2000 - duration
        val delayTime = if (waitTime > 0) waitTime else 0L
        // The activity state is checked only when posting, not when the delayed block runs.
        if (!activity.isDestroyed && !activity.isFinishing) {
            activity.mHandler.postDelayed({
                activity.mBinding.clStep1.visibility = View.GONE
                activity.mBinding.clStep2.visibility = View.VISIBLE
                var content = contentRsp?.short?.replace("\n", "<br>") ?: ""
                content = content.replace("\\n", "<br>")
                activity.mBinding.tvContent.text = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY)
                activity.mBinding.nesView.smoothScrollTo(0, 0)
            }, delayTime)
        }
    }

}
