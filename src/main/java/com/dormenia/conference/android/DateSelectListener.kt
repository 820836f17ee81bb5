/*
 * Receives a date pick and writes the start timestamp, formatted by StringUtil.getYearByEn and
 * kept non-null, into the activity's end-time tip text.
 */
package com.dormenia.conference.android

import com.dormenia.conference.android.base.utils.DateUtils
import com.dormenia.conference.android.base.utils.StringUtil

class DateSelectListener(private val activity: OrderMeetingActivity) : DateUtils.OnSelectDateClickListener{
    override fun onSelectDateClick(startTimeStamp: Long?, endTimeStamp: Long?) {
        activity.mBinding.tvMeetingEndTimeTip.text =
            StringUtil.getStringNotNull(StringUtil.getYearByEn(startTimeStamp))
    }

}
