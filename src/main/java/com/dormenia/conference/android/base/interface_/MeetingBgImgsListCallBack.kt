/*
 * Declares callbacks for a background-image list: choosing a file, deleting or changing an item,
 * logging, load completion and the empty state.
 */
package com.dormenia.conference.android.base.interface_

import com.dormenia.conference.android.base.bean.MeetingBgImgsListItemData

interface MeetingBgImgsListCallBack {
    fun chooseFile()
    fun deleteBg(data: MeetingBgImgsListItemData)
    /**
     * Unlike deleteBg and bgOnLoaded, this argument may be null.
     */
    fun changeBg(data: MeetingBgImgsListItemData?)
    fun showLog(msg: String)
    fun bgOnLoaded(data: MeetingBgImgsListItemData)
    fun showEmptyTips(isEmpty: Boolean)
}
