/*
 * Binds a list of meeting records to two kinds of rows: date header rows for items whose type is 1
 * and meeting rows for items whose type is 0. Each delegate claims its rows through isForViewType.
 * The constructor flags isHistory and subStr pick the history or current layout and the title text
 * to highlight. setAllCheck turns on a selection mode that all meeting rows share: taps then flip
 * the item's isCheck, report to mOnViewClickListener with true and redraw the list, while outside
 * that mode taps are only reported, with false.
 */
package com.dormenia.conference.android.base.adpater

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.ResourceUtil
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.base.utils.TextSpanUtil
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.dormenia.conference.android.recycleview.adapter.base.ItemViewDelegate
import com.dormenia.conference.android.recycleview.adapter.base.ViewHolder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * The incoming list is cast to a nullable MutableList for the base adapter; isHistory and subStr
 * are read on every bind and are not reassigned in this class.
 */
class HistoryMeetingItemAdapter(
    context: Context,
    dataList: List<MeetingDetailInfo>?,
    private var isHistory: Boolean,
    private var subStr: String?
) : MultiItemTypeAdapter<MeetingDetailInfo>(
    context,
    dataList as MutableList<MeetingDetailInfo>?
) {
    /**
     * Selection mode flag, false at start, so meeting rows hide their checkbox area until
     * setAllCheck(true) is called.
     */
    private var isAllCheck: Boolean = false

    init {
        mContext = context
        addItemViewDelegate(HistoryDateDelegate())
        addItemViewDelegate(BankAccountDelegate())
    }

    /**
     * Redraws every row because each meeting row reads isAllCheck on bind for both checkbox
     * visibility and click behaviour; existing isCheck flags on items are left as they are.
     */
    fun setAllCheck(isCheck: Boolean) {
        isAllCheck = isCheck
        notifyDataSetChanged()
    }

    /**
     * Narrows the base result to MeetingDetailInfo with a cast.
     */
    override fun getItemAtPosition(position: Int): MeetingDetailInfo {
        return super.getItemAtPosition(position) as MeetingDetailInfo
    }


    private inner class HistoryDateDelegate : ItemViewDelegate<MeetingDetailInfo> {
        override fun getItemViewLayoutId(): Int {
            return R.layout.item_history_meeting_date
        }

        override fun isForViewType(item: MeetingDetailInfo, position: Int): Boolean {
            return item.type == 1
        }

        override fun onCreateViewHolder(holder: ViewHolder?) {

        }

        /**
         * Only fills the header when beginTime is set; with a null beginTime the recycled views
         * keep whatever text they last had.
         */
        override fun convert(holder: ViewHolder?, t: MeetingDetailInfo, position: Int) {
            t.let {
                if (it.beginTime != null) {
                    val beginTime = it.beginTime!!.toLong()
                    holder!!.getView<TextView>(R.id.tv_day)!!.text = StringUtil.getMonthDayByEn(beginTime)
                    // The returned string is compared with the three literals for today, tomorrow
                    // and yesterday, which map to the localized key_today, key_tomorrow and
                    // key_yesterday; any other result goes to getDateWeek with the context.
                    val today = StringUtil.isTodayOrTomorrow(beginTime)
                    var dayMessage = when (today) {
                        "今天" -> {
                            LanguageManager.getInstance().getValueByKey("key_today")
                        }

                        "明天" -> {
                            LanguageManager.getInstance().getValueByKey("key_tomorrow")
                        }

                        "昨天" -> {
                            LanguageManager.getInstance().getValueByKey("key_yesterday")
                        }

                        else -> {
                            StringUtil.getDateWeek(today, mContext)
                        }
                    }
                    // getStringNotNull keeps a null language lookup from reaching setText.
                    holder.getView<TextView>(R.id.tv_time)!!.text = StringUtil.getStringNotNull(dayMessage)
                    holder.getView<TextView>(R.id.tv_year)!!.text = StringUtil.getYear("yyyy",beginTime)
                }
            }
        }

    }

    /**
     * Meeting row delegate; everything it shows is derived from one MeetingDetailInfo plus the
     * adapter's isAllCheck, isHistory and subStr.
     */
    private inner class BankAccountDelegate : ItemViewDelegate<MeetingDetailInfo> {
        override fun getItemViewLayoutId(): Int {
            return R.layout.item_history_meeting_adapter
        }

        override fun isForViewType(item: MeetingDetailInfo, position: Int): Boolean {
            return item.type == 0
        }

        override fun onCreateViewHolder(holder: ViewHolder?) {


        }

        override fun convert(holder: ViewHolder?, t: MeetingDetailInfo, position: Int) {
            // Views are fetched with safe calls, so if holder is null every later update is
            // skipped without error.
            val tvBeginClock = holder?.getView<TextView>(R.id.tv_time_meeting_begin)
            val tv_meeting_id = holder?.getView<TextView>(R.id.tv_meeting_id)
            val tv_frequency = holder?.getView<TextView>(R.id.tv_frequency)
            val tv_secret = holder?.getView<TextView>(R.id.tv_secret)
            val tv_interview = holder?.getView<TextView>(R.id.tv_interview)
            val tv_cultivate = holder?.getView<TextView>(R.id.tv_cultivate)
            val tv_meeting_sender_name = holder?.getView<TextView>(R.id.tv_meeting_sender_name)
            val tv_meeting_start = holder?.getView<TextView>(R.id.tv_meeting_start)
            val clContainer = holder?.getView<ConstraintLayout>(R.id.cl_right_meeting_info_tv)
            val clRight = holder?.getView<ConstraintLayout>(R.id.cl_right_arrow)
            val clLeft = holder?.getView<ConstraintLayout>(R.id.cl_left_meeting_info)
            val clCheckBox = holder?.getView<ConstraintLayout>(R.id.cl_check)
            val checkBox = holder?.getView<CheckBox>(R.id.cb_check)
            val imageView = holder?.getView<ImageView>(R.id.iv_meeting_minute)

            if (isAllCheck) {
                clCheckBox?.visibility = View.VISIBLE
            } else {
                clCheckBox?.visibility = View.GONE
            }
            // Listeners are set again on every bind so they capture this bind's item and position;
            // the row is redrawn after the toggle so the checkbox below picks up the new isCheck.
            clCheckBox?.setOnClickListener {
                t.isCheck = !t.isCheck
                mOnViewClickListener?.onClick(clContainer, position, t, true)
                notifyDataSetChanged()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }


            // The checkbox only mirrors the model; taps on cl_check change t.isCheck and the
            // redraw updates the box.
            checkBox?.isChecked = t.isCheck
            tv_frequency?.visibility = View.INVISIBLE

            // In selection mode a tap on the left panel toggles the item like the checkbox does;
            // otherwise it reports clLeft with false so the listener can open the meeting.
            clLeft?.setOnClickListener {
                if (isAllCheck) {
                    t.isCheck = !t.isCheck
                    mOnViewClickListener?.onClick(clContainer, position, t, true)
                    notifyDataSetChanged()
                } else {
                    mOnViewClickListener?.onClick(clLeft, position, t, false)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            clContainer?.setOnClickListener {

                if (isAllCheck) {
                    t.isCheck = !t.isCheck
                    mOnViewClickListener?.onClick(clContainer, position, t, true)
                    notifyDataSetChanged()
                } else {
                    mOnViewClickListener?.onClick(clContainer, position, t, false)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)

            }
            // The right arrow reports clContainer as the clicked view in both modes, so a listener
            // cannot tell it apart from the container by the view argument.
            clRight?.setOnClickListener {
                if (isAllCheck) {
                    t.isCheck = !t.isCheck
                    mOnViewClickListener?.onClick(clContainer, position, t, true)
                    notifyDataSetChanged()
                } else {
                    mOnViewClickListener?.onClick(clContainer, position, t, false)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)

            }
            // Only the calendar day is compared. A meeting that spans days shows both dates.
            val isSame = StringUtil.formatTimeByLongTime(
                "yyyy/MM/dd",
                t.beginTime
            ) == StringUtil.formatTimeByLongTime("yyyy/MM/dd", t.endTime)


            // Same-day meetings show only the hour form of both times joined by "-"; meetings
            // crossing midnight show the full default format for both ends.
            if (isSame) {
                tvBeginClock?.text = StringUtil.formatTimeHour(time = t.beginTime) + "-" + StringUtil.formatTimeHour(time = t.endTime)
            } else {
                tvBeginClock?.text = StringUtil.formatTimeByLongTime(time = t.beginTime) + "-" + StringUtil.formatTimeByLongTime(time = t.endTime)
            }


            // Recurring meetings are identified by their virtual id
            val frequency = t.setting?.cycleType ?: 0
            // frequency falls back to 0 when setting or cycleType is null, so such meetings count
            // as one-off and show meetingId; for example cycleType 2 shows the frequency tag and
            // the virtualId.
            if (frequency != 0) {

                tv_frequency?.visibility = View.VISIBLE
                tv_meeting_id?.text =
                    "ID: " + StringUtil.getStringNotNull(StringUtil.getMeetingNumber(t.virtualId))
            } else {
                tv_frequency?.visibility = View.GONE
                tv_meeting_id?.text =
                    "ID: " + StringUtil.getStringNotNull(StringUtil.getMeetingNumber(t.meetingId))
            }

            // Scene 1 shows only the interview tag, 2 only the cultivate tag, and null or any
            // other value hides both.
            val meetingScene = t.setting?.meetingScene
            if (meetingScene == 1) {
                tv_interview?.visibility = View.VISIBLE
                tv_cultivate?.visibility = View.GONE
            } else if (meetingScene == 2) {
                tv_cultivate?.visibility = View.VISIBLE
                tv_interview?.visibility = View.GONE
            } else {
                tv_interview?.visibility = View.GONE
                tv_cultivate?.visibility = View.GONE
            }
            val secrecy = t.setting?.secrecy
            // INVISIBLE rather than GONE keeps the secrecy tag's space in the layout when it is
            // not shown.
            if (secrecy == 1) {
                tv_secret?.visibility = View.VISIBLE
            } else {
                tv_secret?.visibility = View.INVISIBLE
            }
            // The secrecy tag's background drawable depends on whether the row is recurring, that
            // is whether the frequency tag is shown.
            if (frequency != 0) {
                tv_secret?.setBackground(
                    ResourceUtil.getDrawable(
                        mContext,
                        R.drawable.bg_red_bl_br_r4
                    )
                )
            } else {
                tv_secret?.setBackground(
                    ResourceUtil.getDrawable(
                        mContext,
                        R.drawable.bg_red_tl_br_r4
                    )
                )
            }
            //判断有无 是否是高亮显示字符
            subStr.let { subStr ->
                if (subStr.isNullOrEmpty()) {
                    //不做配色
                    tv_meeting_sender_name?.text = StringUtil.getStringNotNull(t.title)
                } else {
                    var context = mContext
                    var SpannableString = SpannableStringBuilder()
                    // The match is case-sensitive and only the first occurrence is coloured: for
                    // title "Weekly sync" and subStr "sync", indexOf gives 7 and the span covers 7
                    // to 11.
                    if (StringUtil.getStringNotNull(t.title).contains(subStr!!)) {
                        SpannableString!!.append(StringUtil.getStringNotNull(t!!.title))
                        var targetStr = StringUtil.getStringNotNull(t.title).indexOf(subStr!!)
                        TextSpanUtil.setSourceColor(
                            SpannableString, ResourceUtil.getColor(
                                context,
                                R.color.color_165DFF
                            ), targetStr, targetStr + subStr.length
                        )
                        tv_meeting_sender_name?.text = SpannableString
                    } else {
                        tv_meeting_sender_name?.text = StringUtil.getStringNotNull(t.title)
                    }

                }

            }

            // These defaults stay in effect when status is null or outside 0 to 4.
            var meetingStatus =
                LanguageManager.getInstance().getValueByKey("key_common_to")
            var color = ResourceUtil.getColor(mContext, R.color.color_165DFF)

            // Statuses 1 and 4 both read as ongoing in the orange colour; 2 and 3 share the grey
            // colour but use different labels.
            when (t.status) {
                0 -> {
                    meetingStatus = LanguageManager.getInstance().getValueByKey("key_common_to")
                    color = ResourceUtil.getColor(mContext, R.color.color_165DFF)
                }

                1 -> {
                    meetingStatus = LanguageManager.getInstance().getValueByKey("key_common_ongoing")
                    color = ResourceUtil.getColor(mContext, R.color.color_FD7D23)
                }

                2 -> {
                    meetingStatus =  LanguageManager.getInstance().getValueByKey("key_common_ended")
                    color = ResourceUtil.getColor(mContext, R.color.color_CCCCCC)
                }

                3 -> {
                    meetingStatus =  LanguageManager.getInstance().getValueByKey("key_common_over")
                    color = ResourceUtil.getColor(mContext, R.color.color_CCCCCC)
                }
                4 -> {
                    meetingStatus =  LanguageManager.getInstance().getValueByKey("key_common_ongoing")
                    color = ResourceUtil.getColor(mContext, R.color.color_FD7D23)
                }

            }

            // Current meetings show the right info container, hide the arrow and minutes icon and
            // use the normal title font; history rows do the opposite and use a bold title.
            if (!isHistory) {

                //当前会议
                clContainer?.visibility = View.VISIBLE
                clRight?.visibility = View.GONE
                tv_meeting_start?.visibility = View.VISIBLE
                imageView?.visibility = View.GONE
                tv_meeting_sender_name?.setTypeface(Typeface.DEFAULT)

            } else {
                clRight?.visibility = View.VISIBLE
                //历史会议
                tv_meeting_start?.visibility=View.VISIBLE
                clContainer?.visibility = View.GONE
                val minutesWay = t.setting?.minutesWay
                // The minutes icon appears only for minutesWay 1, 2 or 3; a null setting or any
                // other value hides it.
                if (minutesWay == 3 || t.setting?.minutesWay == 1 || t.setting?.minutesWay == 2) {
                    imageView?.visibility = View.VISIBLE
                } else {
                    imageView?.visibility = View.GONE
                }
                tv_meeting_sender_name?.setTypeface(Typeface.DEFAULT_BOLD)

            }
            // The status text and colour chosen above are applied in both current and history
            // layouts.
            tv_meeting_start?.text = meetingStatus
            tv_meeting_start?.setTextColor(color)


        }

    }
}
