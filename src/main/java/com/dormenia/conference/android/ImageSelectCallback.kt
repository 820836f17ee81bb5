/*
 * Copies the image types checked in the popup into OrderMeetingActivity, setting both
 * meetingImageType and the tvMeetingHumans label.
 */
package com.dormenia.conference.android

import com.dormenia.conference.android.base.http.OderMeetingItem
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.dialog.SelectImagePopupList

class ImageSelectCallback(private val activity: OrderMeetingActivity) : SelectImagePopupList.OnViewCallBackListener {
    override fun onClick(list: MutableList<OderMeetingItem>?) {
        //为所选中的照片类型
        val selectList = list?.filter {
            it.isCheck
        }
        val size = selectList?.size
        // Two checked items give type 3 and both localized names joined by 、. One item copies its
        // own type and content. Zero items, or more than two, leave the activity unchanged.
        if (size != null && size == 2) {
            activity.meetingImageType = 3
            activity.mBinding.tvMeetingHumans.text =
                LanguageManager.getInstance().getValueByKey("key_real_img") + "、" + LanguageManager.getInstance()
                    .getValueByKey("key_digital_img")
        } else if (size != null && size == 1) {
            activity.meetingImageType = selectList!!.first().type
            activity.mBinding.tvMeetingHumans.text = selectList.first().content
        }
    }
}
