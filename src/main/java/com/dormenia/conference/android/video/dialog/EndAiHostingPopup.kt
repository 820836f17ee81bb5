/*
 * Shows a centered confirmation popup that displays the AI hosting start time and elapsed duration
 * and lets the user end the hosting. onCreate formats the start time using a pattern chosen by app
 * language, and splits the duration into minutes and seconds using localized unit labels. The End
 * button runs the caller's endClick callback and then closes the popup.
 */
package com.dormenia.conference.android.video.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.HostingInfo
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.video.R
import com.lxj.xpopup.core.CenterPopupView
import java.text.SimpleDateFormat
import java.util.Date

class EndAiHostingPopup(
    context: Context,
    hostingInfo: HostingInfo,
    onClickListener: OnClickListener
) :
    CenterPopupView(context) {
    

    /**
     * Public and mutable, but it is only read in onCreate, so a new value set after creation is
     * not shown.
     */
    var hostingInfoData: HostingInfo
    private var clickListener: OnClickListener? = null

    init {
        this.hostingInfoData = hostingInfo;
        this.clickListener = onClickListener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_end_ai_hosting
    }

    override fun onCreate() {
        super.onCreate()

        val tvEndButton = findViewById<TextView>(R.id.tv_end_button)
        val ivClose = findViewById<ImageView>(R.id.iv_close)
        val tvTime = findViewById<TextView>(R.id.tv_time)
        val tvDuration = findViewById<TextView>(R.id.tv_duration)

        val startTime = hostingInfoData.startTime
        // Assumes startTime holds epoch seconds; the result is formatted in the device's default
        // time zone.
        val date = Date(startTime * 1000) // 将秒数转换为毫秒
        // 格式化日期为所需的格式
        val dateFormat =
            if (AppLocalData.getInstance()
                    .getLanguage() != "en"
            ) SimpleDateFormat("MM月dd日 HH:mm:ss") else SimpleDateFormat("MM/dd HH:mm:ss")
        val formattedDate = dateFormat.format(date)

        tvTime.text = "："+formattedDate.toString()

        // Total minutes and leftover seconds are shown: 3725
        // s displays as 62 min 5 s.
        val minutes = hostingInfoData.duration.toInt() / 60
        val remainingSeconds = hostingInfoData.duration.toInt() % 60
        tvDuration.text =
            "：${minutes}${LanguageManager.getInstance().getValueByKey("key_minute_1")}${remainingSeconds}${LanguageManager.getInstance().getValueByKey("key_second_1")}"

        ivClose.setOnClickListener {
            dismiss()
        }

        // The callback runs before dismiss, so the caller acts while the popup is still attached.
        tvEndButton.setOnClickListener {
            if (this.clickListener != null) {
                clickListener!!.endClick()
            }
            dismiss()
        }

    }

    /**
     * Implemented by the caller to carry out the end-hosting action.
     */
    interface OnClickListener {
        fun endClick()
    }


}
