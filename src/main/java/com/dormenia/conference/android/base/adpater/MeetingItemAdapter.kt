/*
 * Shows a list of MeetingDetailInfo items as rows built from item_meeting_adapter, using one
 * ItemViewDelegate that accepts every item. For each row, convert looks up the views and wires
 * click listeners that pass the container, position, item and false to the base adapter's
 * mOnViewClickListener. It then derives the time range, ID, tag badges, highlighted title and
 * status text and colour from the item. The isHistory flag is fixed at construction and picks
 * between two row appearances. subStr can be replaced through setSubStr and is read on every bind.
 */
package com.dormenia.conference.android.base.adpater

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.interface_.OnMultiClickListener
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.ResourceUtil
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.base.utils.TextSpanUtil
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.dormenia.conference.android.recycleview.adapter.base.ItemViewDelegate
import com.dormenia.conference.android.recycleview.adapter.base.ViewHolder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 *@描述： 会议列表页面
 */
class MeetingItemAdapter(
    context: Context,
    dataList: List<MeetingDetailInfo>?,
    private var isHistory: Boolean,
    private var subStr: String?
) :
    MultiItemTypeAdapter<MeetingDetailInfo>(context, dataList as MutableList<MeetingDetailInfo>?) {
    /**
     * Keeps a nullable copy of the constructor context; the title highlight checks it before
     * resolving its colour, while the other colour and drawable lookups use the base class's
     * mContext.
     */
    private var context: Context? = context

    init {
        // This is the only delegate, and its isForViewType returns true, so every item is drawn
        // with this one row layout.
        addItemViewDelegate(BankAccountDelegate()) // 代理添加
    }

    /**
     * convert reads this value on each bind, so rows already on screen keep their old highlight
     * until they are bound again.
     */
    fun setSubStr(subStr: String?) {
        this.subStr = subStr
    }

    inner class BankAccountDelegate : ItemViewDelegate<MeetingDetailInfo> {
        override fun onCreateViewHolder(holder: ViewHolder) {}

        override fun getItemViewLayoutId(): Int {
            return R.layout.item_meeting_adapter
        }

        override fun isForViewType(item: MeetingDetailInfo, position: Int): Boolean {
            return true
        }

        /**
         * Holders are recycled, so every branch below sets both the shown and hidden states;
         * otherwise a row could keep a badge or icon from the item it showed before.
         */
        override fun convert(holder: ViewHolder?, t: MeetingDetailInfo, position: Int) {
            val tvTimeMeetingBegin: TextView? = holder?.getView(R.id.tv_time_meeting_begin)
            val tvMeetingId: TextView? = holder?.getView(R.id.tv_meeting_id)
            val tvFrequency: TextView? = holder?.getView(R.id.tv_frequency)
            val tvInterview: TextView? = holder?.getView(R.id.tv_interview)
            val tvCultivate: TextView? = holder?.getView(R.id.tv_cultivate)
            val tvSecret: TextView? = holder?.getView(R.id.tv_secret)
            val tvMeetingSenderName: TextView? = holder?.getView(R.id.tv_meeting_sender_name)
            val tvMeetingStart: TextView? = holder?.getView(R.id.tv_meeting_start)
            val clRightInfo: ConstraintLayout? = holder?.getView(R.id.cl_right_meeting_info_tv)
            val clRightArrow: ConstraintLayout? = holder?.getView(R.id.cl_right_arrow)
            val clLeftInfo: ConstraintLayout? =
                holder?.getView(R.id.cl_left_meeting_info)
            val ivMinute: ImageView? = holder?.getView(R.id.iv_meeting_minute)

            // This is only a starting value; the cycleType check below always replaces it with
            // VISIBLE or GONE.
            tvFrequency?.visibility = View.INVISIBLE
            if (clLeftInfo != null) {
                // A tap on the left area reports to the adapter's listener first and then passes
                // the view to Sensors Data auto-tracking.
                clLeftInfo.setOnClickListener { view ->
                    mOnViewClickListener?.onClick(
                        clLeftInfo,
                        position,
                        t,
                        false
                    )
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            }

            // The right info area and the arrow use OnMultiClickListener, so their handling goes
            // through onMultiClick rather than a plain onClick lambda.
            clRightInfo?.setOnClickListener(object : OnMultiClickListener() {
                override fun onMultiClick(view: View) {
                    mOnViewClickListener?.onClick(
                        clRightInfo,
                        position,
                        t,
                        false
                    )
                }
            })
            clRightArrow?.setOnClickListener(object : OnMultiClickListener() {
                override fun onMultiClick(view: View) {
                    mOnViewClickListener?.onClick(
                        clRightInfo,
                        position,
                        t,
                        false
                    )
                }
            })

            // Compares the yyyy/MM/dd form of begin and end. On the same day only the two
            // formatTimeHour values joined by "-" are shown; otherwise each side carries its date,
            // as "yyyy/MM/dd hour-yyyy/MM/dd hour".
            if (StringUtil.formatTimeByLongTime("yyyy/MM/dd", t.beginTime) == StringUtil.formatTimeByLongTime(
                    "yyyy/MM/dd",
                    t.endTime
                )
            ) {
                tvTimeMeetingBegin?.text = StringUtil.formatTimeHour(
                    time = t.beginTime
                ) + "-" + StringUtil.formatTimeHour(
                    time = t.endTime
                )
            } else {
                tvTimeMeetingBegin?.text = StringUtil.formatTimeByLongTime(
                    "yyyy/MM/dd",
                    t.beginTime
                ) + " " + StringUtil.formatTimeHour(
                    time = t.beginTime
                ) + "-" + StringUtil.formatTimeByLongTime(
                    "yyyy/MM/dd",
                    t.endTime
                ) + " " + StringUtil.formatTimeHour(
                    time = t.endTime
                )
            }
            // A missing setting or field becomes 0, which leads to the non-recurring, no-scene and
            // non-secret branches below.
            val cycleType: Int = t.setting?.cycleType ?: 0
            var scene: Int = t.setting?.meetingScene ?: 0
            var secret: Int = t.setting?.secrecy ?: 0
            // A non-zero cycleType shows the frequency label and uses virtualId as the displayed
            // number; otherwise meetingId is used. Both go through getMeetingNumber and
            // getStringNotNull, with "ID: " in front.
            if (cycleType != 0) {
                tvFrequency?.visibility = View.VISIBLE
                tvMeetingId?.text = "ID: " + StringUtil.getStringNotNull(
                    StringUtil.getMeetingNumber(
                        t.virtualId
                    )
                )
            } else {
                tvFrequency?.visibility = View.GONE
                tvMeetingId?.text = "ID: " + StringUtil.getStringNotNull(
                    StringUtil.getMeetingNumber(
                        t.meetingId
                    )
                )
            }
            // Scene 1 shows tv_interview, 2 shows tv_cultivate, and any other value, including the
            // default 0, hides both.
            when (scene) {
                1 -> {
                    tvInterview?.visibility = View.VISIBLE
                    tvCultivate?.visibility = View.GONE
                }
                2 -> {
                    tvInterview?.visibility = View.GONE
                    tvCultivate?.visibility = View.VISIBLE
                }
                else -> {
                    tvInterview?.visibility = View.GONE
                    tvCultivate?.visibility = View.GONE
                }
            }
            // INVISIBLE rather than GONE keeps the badge's space, so the layout does not shift
            // between secret and non-secret rows.
            if (secret == 1) {
                tvSecret?.visibility = View.VISIBLE
            } else {
                tvSecret?.visibility = View.INVISIBLE
            }
            // The secret badge's background also follows cycleType: bg_red_bl_br_r4 for recurring
            // meetings and bg_red_tl_br_r4 otherwise.
            if (cycleType != 0) {
                tvSecret?.background = ResourceUtil.getDrawable(
                    mContext,
                    R.drawable.bg_red_bl_br_r4
                )
            } else {
                tvSecret?.background = ResourceUtil.getDrawable(
                    mContext,
                    R.drawable.bg_red_tl_br_r4
                )
            }
            // The highlight is applied only when a search string is set and the stored context is
            // present; otherwise the plain title is shown.
            if (!subStr.isNullOrEmpty() && context != null) {
                val spannableStringBuilder: SpannableStringBuilder =
                    SpannableStringBuilder()
                val title: String =
                    StringUtil.getStringNotNull(
                        t.title
                    )
                // contains and indexOf are case-sensitive, and only the first match is coloured.
                // For example, title "Weekly sync" with subStr "sync" gives startIndex 7 and
                // colours characters 7 to 11 with color_165DFF.
                if (title.contains(subStr!!)) {
                    spannableStringBuilder.append(title)
                    val startIndex: Int = title.indexOf(subStr!!)
                    TextSpanUtil.setSourceColor(
                        spannableStringBuilder,
                        ResourceUtil.getColor(
                            context!!,
                            R.color.color_165DFF
                        ),
                        startIndex,
                        startIndex + subStr!!.length
                    )
                    tvMeetingSenderName?.text = spannableStringBuilder
                } else {
                    tvMeetingSenderName?.text = title
                }
            } else {
                tvMeetingSenderName?.text =
                    StringUtil.getStringNotNull(
                        t.title
                    )
            }

            // 根据会议状态设置状态文字和颜色
            var meetingStatus = StringUtil.getStringNotNull(LanguageManager.getInstance().getValueByKey("key_common_to"))
            // These defaults, the key_common_to text and color_165DFF, remain for any status value
            // not matched below.
            var statusColor = ResourceUtil.getColor(mContext, R.color.color_165DFF)
            // Statuses 1 and 4 share the ongoing text and color_FD7D23. Statuses 2 and 3 are both
            // color_CCCCCC but use different text keys.
            when (t.status) {
                0 -> {
                    // 即将开始
                    meetingStatus = StringUtil.getStringNotNull(LanguageManager.getInstance().getValueByKey("key_common_to"))
                    statusColor = ResourceUtil.getColor(mContext, R.color.color_165DFF)
                }
                1 -> {
                    // 进行中
                    meetingStatus = StringUtil.getStringNotNull(LanguageManager.getInstance().getValueByKey("key_common_ongoing"))
                    statusColor = ResourceUtil.getColor(mContext, R.color.color_FD7D23)
                }
                2 -> {
                    // 已结束
                    meetingStatus = StringUtil.getStringNotNull(LanguageManager.getInstance().getValueByKey("key_common_ended"))
                    statusColor = ResourceUtil.getColor(mContext, R.color.color_CCCCCC)
                }
                3 -> {
                    meetingStatus = StringUtil.getStringNotNull(LanguageManager.getInstance().getValueByKey("key_common_over"))
                    statusColor = ResourceUtil.getColor(mContext, R.color.color_CCCCCC)
                }
                4 -> {
                    // 进行中
                    meetingStatus = StringUtil.getStringNotNull(LanguageManager.getInstance().getValueByKey("key_common_ongoing"))
                    statusColor = ResourceUtil.getColor(mContext, R.color.color_FD7D23)
                }
            }
            // A non-history row shows the right info area and the status text, hides the arrow and
            // the minutes icon, and uses the regular title typeface.
            if (!isHistory) {
                clRightInfo?.visibility = View.VISIBLE
                clRightArrow?.visibility = View.GONE
                tvMeetingStart?.visibility = View.VISIBLE
                ivMinute?.visibility = View.GONE
                tvMeetingSenderName?.typeface = Typeface.DEFAULT
            } else {
                // history
                clRightArrow?.visibility = View.VISIBLE
                // A history row swaps the info area for the arrow, hides the status text and shows
                // a bold title.
                tvMeetingStart?.visibility = View.GONE
                clRightInfo?.visibility = View.GONE
                // 纪要方式为 1、2、3 时显示纪要图标
                val meetingMinuteWay = t.setting?.minutesWay
                // A minutesWay of 1, 2 or 3 shows the minutes icon; null or any other value hides
                // it.
                if (meetingMinuteWay == 3 || meetingMinuteWay == 1 || meetingMinuteWay == 2) {
                    ivMinute?.visibility = View.VISIBLE
                } else {
                    ivMinute?.visibility = View.GONE
                }
                tvMeetingSenderName?.typeface = Typeface.DEFAULT_BOLD
            }


            // This runs for history rows as well, even though the view is GONE there, so the view
            // always holds the current item's status.
            tvMeetingStart?.text = meetingStatus
            tvMeetingStart?.setTextColor(statusColor)

        }
    }
}
