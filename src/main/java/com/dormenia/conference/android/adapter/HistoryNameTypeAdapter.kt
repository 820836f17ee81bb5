/*
 * Shows history meeting-name strings in history_meeting_name_item, with one delegate for all rows.
 * Each row hides its divider when it is the last item. It formats its text through StringUtil and
 * forwards taps to mOnViewClickListener and SensorsDataAutoTrackHelper.
 */
package com.dormenia.conference.android.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.dormenia.conference.android.R
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.dormenia.conference.android.recycleview.adapter.base.ItemViewDelegate
import com.dormenia.conference.android.recycleview.adapter.base.ViewHolder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class HistoryNameTypeAdapter(context: Context, dataList: ArrayList<String>?) :
    MultiItemTypeAdapter<String>(context, dataList) {
    init {
        addItemViewDelegate(SearchNameTypeDelegate())
    }

    private inner class SearchNameTypeDelegate : ItemViewDelegate<String> {
        override fun getItemViewLayoutId(): Int {
            return R.layout.history_meeting_name_item
        }

        override fun isForViewType(item: String, position: Int): Boolean {
            return true
        }

        override fun convert(holder: ViewHolder?, t: String, position: Int) {
            holder?.let {
                val item = it.itemView
                val lineView = it.getView<View>(R.id.view_line)
                // With 4 items, only position 3 hides view_line. A null datas gives -1, which no
                // position equals, so every divider shows. Both branches set visibility because
                // rows are recycled.
                if (position == (datas?.size ?: 0) - 1) {
                    lineView?.visibility = View.GONE
                } else {
                    lineView?.visibility = View.VISIBLE
                }
                // The listener is reset on each bind, so a recycled row reports its current
                // position and string.
                item.setOnClickListener {v->
                    mOnViewClickListener?.onClick(v, position, t)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
                val tvSearchUserName = it.getView<TextView>(R.id.tv_search_user_name)
                tvSearchUserName?.let {
                    // The text passes through replaceMeetingNumber first, then
                    // addSpacesEveryThreeDigits, then getStringNotNull, so the spacing is applied
                    // to the already-replaced text.
                    val meetingName = StringUtil.getStringNotNull(
                        StringUtil.addSpacesEveryThreeDigits(
                            StringUtil.replaceMeetingNumber(
                                t
                            )
                        )
                    )
                    it.text = meetingName

                }
            }
        }

        override fun onCreateViewHolder(holder: ViewHolder) {
        }
    }
}
