/*
 * Handles a click in the recording-type list by storing the clicked item's type in recordType and
 * showing its content in the recording-type label.
 */
package com.dormenia.conference.android

import android.view.View
import com.dormenia.conference.android.base.http.OderMeetingItem
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter

class RecordTypeClickListener(private val activity: OrderMeetingActivity) : MultiItemTypeAdapter.OnViewClickListener{
    override fun onClick(view: View?, position: Int, t: Any?, isType: Boolean?) {
        // Clicks whose item is null or not an OderMeetingItem are ignored.
        if (t is OderMeetingItem) {
            activity.recordType = t.type
            activity.mBinding.tvMeetingRecordingTypeName.text = StringUtil.getStringNotNull(t.content)
        }
    }

}
