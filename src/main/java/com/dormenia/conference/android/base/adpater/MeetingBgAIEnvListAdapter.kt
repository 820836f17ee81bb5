/*
 * Shows a list of items that each have an image and a label, and marks one of them as selected by
 * index. A single delegate binds every row: it sets the image resource and text from the item,
 * sets the row's selected state when its position equals checkIndex, and forwards taps to the
 * inherited click listener. setCheckIndex stores the index and rebinds all rows, so both the old
 * and the new selection update.
 */
package com.dormenia.conference.android.base.adpater

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.bean.MeetingBgAIEnvListItemData
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.dormenia.conference.android.recycleview.adapter.base.ItemViewDelegate
import com.dormenia.conference.android.recycleview.adapter.base.ViewHolder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class MeetingBgAIEnvListAdapter(context: Context, dataList: List<MeetingBgAIEnvListItemData?>?) :
    MultiItemTypeAdapter<MeetingBgAIEnvListItemData>(context, dataList as MutableList<MeetingBgAIEnvListItemData>?) {
    private inner class MeetingBgAIEnvList : ItemViewDelegate<MeetingBgAIEnvListItemData> {
        override fun getItemViewLayoutId(): Int {
            return R.layout.item_metting_bg_ai_env_list
        }

        override fun isForViewType(item: MeetingBgAIEnvListItemData, position: Int): Boolean {
            return true
        }

        override fun onCreateViewHolder(holder: ViewHolder?) {}
        override fun convert(holder: ViewHolder?, t: MeetingBgAIEnvListItemData, position: Int) {
            if (holder == null) return
            val itemView = holder.itemView
            val itemImage = holder.getView<View>(R.id.itemImage) as ImageView?
            itemImage?.setImageResource(t.imageId)
            val itemText = holder.getView<View>(R.id.itemText) as TextView?
            itemText?.text = t.text
            // The selected look comes from the view's selected state. With checkIndex at -1 no
            // position matches, so nothing starts selected.
            itemView.isSelected = position == checkIndex

            // The position captured at bind time is passed to the listener together with the
            // clicked view and the item.
            itemView.setOnClickListener { view ->
                if (mOnViewClickListener != null) mOnViewClickListener!!.onClick(view, position, t)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }

    }

    /**
     * -1 means no row is selected.
     */
    private var checkIndex = -1

    init {
        addItemViewDelegate(MeetingBgAIEnvList())
    }

    fun setCheckIndex(checkIndex: Int) {
        this.checkIndex = checkIndex
        // A full refresh rebinds both the previously checked row and the newly checked row.
        notifyDataSetChanged()
    }
}
