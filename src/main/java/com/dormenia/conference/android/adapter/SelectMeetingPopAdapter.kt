/*
 * Shows a checkable list of meetings for a popup, where tapping a row flips that item's isCheck
 * flag. One delegate binds every row, hides the divider under the last one and reads the whole
 * list so at least one meeting stays checked.
 */
package com.dormenia.conference.android.adapter

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import com.dormenia.conference.android.R
import com.dormenia.conference.android.base.http.OderMeetingItem
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.dormenia.conference.android.recycleview.adapter.base.ItemViewDelegate
import com.dormenia.conference.android.recycleview.adapter.base.ViewHolder

import java.util.ArrayList

class SelectMeetingPopAdapter(context: Context, dataList: ArrayList<OderMeetingItem>?) :
    MultiItemTypeAdapter<OderMeetingItem>(context, dataList) {

    init {
        addItemViewDelegate(SearchNameTypeDelegate())
    }

    private inner class SearchNameTypeDelegate : ItemViewDelegate<OderMeetingItem> {

        override fun getItemViewLayoutId() =
            R.layout.select_meeting_name_item

        override fun isForViewType(item: OderMeetingItem, position: Int) = true

        override fun onCreateViewHolder(holder: ViewHolder?) {
        }

        override fun convert(holder: ViewHolder?, t: OderMeetingItem, position: Int) {
            holder?.let {
                val itemView = it.itemView

                val viewLine = it.getView<View>(R.id.view_line)

                val checkBox = it.getView<CheckBox>(R.id.cb_check)

                // With 4 items the divider is hidden on position 3. With null data the bound is
                // -1, so no row matches.
                if (position == (datas?.size ?: 0) - 1) {
                    viewLine?.visibility = View.GONE
                } else {
                    viewLine?.visibility = View.VISIBLE
                }
                itemView.setOnClickListener {
                    // Keep at least one item checked
                    val checkCount = datas?.filter { item -> item.isCheck }?.size ?: 0
                    // With one item checked, tapping it returns early and changes nothing. Tapping
                    // an unchecked item goes ahead and leaves two checked, and the listener hears
                    // only about taps that changed a flag.
                    if (checkCount <= 1 && t.isCheck) {
                        return@setOnClickListener
                    }
                    t.isCheck = !t.isCheck
                    // Rebinds every row so each checkbox is set again from isCheck below.
                    notifyDataSetChanged()
                    mOnViewClickListener?.onClick(it, position, t)
                }

                checkBox?.isChecked = t.isCheck

                val meetingName = it.getView<TextView>(R.id.tv_search_user_name)
                meetingName?.text = StringUtil.getStringNotNull(t.content)

            }
        }
    }
}
