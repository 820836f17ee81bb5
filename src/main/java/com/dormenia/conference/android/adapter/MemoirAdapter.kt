/*
 * Binds memoir text entries to a RecyclerView, showing each speaker's name, avatar with nickname,
 * elapsed time and text, and highlights one selected entry. The adapter registers one delegate
 * that matches every item, and that delegate reads the adapter's curIndex and data list while
 * binding. Callers move the highlight with setCurrentIndex, which records the new index and
 * rebinds both the new row and the previous one.
 */
package com.dormenia.conference.android.adapter

import android.content.Context
import android.widget.TextView

import com.dormenia.conference.android.R
import com.dormenia.conference.android.base.http.MemoirText
import com.dormenia.conference.android.base.utils.ResourceUtil
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.dormenia.conference.android.recycleview.adapter.base.ItemViewDelegate
import com.dormenia.conference.android.recycleview.adapter.base.ViewHolder
import com.dormenia.conference.android.video.buss_util.ViewUtil

import de.hdodenhof.circleimageview.CircleImageView

import java.util.ArrayList

class MemoirAdapter(context: Context, dataList: ArrayList<MemoirText>?) :
    MultiItemTypeAdapter<MemoirText>(
        context, dataList
    ) {

    /**
     * Position of the highlighted row, or null for none. Assigning it directly refreshes no row,
     * unlike setCurrentIndex.
     */
    var curIndex: Int? = null

    init {
        addItemViewDelegate(MemoirDelegate())
    }

    /**
     * Picking the index that is already highlighted does nothing. Moving from 2 to 5 rebinds rows
     * 5 and 2, so row 2 loses its highlight colour.
     */
    fun setCurrentIndex(index: Int) {
        if (curIndex == null || index != curIndex) {
            // Refresh both the newly selected item and the previously selected one
            val oldIndex = curIndex
            curIndex = index
            notifyItemChanged(index)
            oldIndex?.let {
                notifyItemChanged(it)
            }
        }
    }

    private inner class MemoirDelegate : ItemViewDelegate<MemoirText> {

        override fun getItemViewLayoutId() =
            R.layout.item_summary_memoir

        /**
         * Always true, so this delegate binds every row.
         */
        override fun isForViewType(item: MemoirText, position: Int) = true

        override fun onCreateViewHolder(holder: ViewHolder?) {

        }

        override fun convert(holder: ViewHolder?, t: MemoirText, position: Int) {
            holder?.let {
                val itemView = it.itemView
                val userIcon = it.getView<CircleImageView>(R.id.iv_item_avatar)
                val tvName = it.getView<TextView>(R.id.tv_name)
                val tvNikeName = it.getView<TextView>(R.id.tv_icon_user_name)
                val tvTime = it.getView<TextView>(R.id.tv_time)
                val tvContent = it.getView<TextView>(R.id.tv_content)
                tvName?.text = t.userName
                ViewUtil.setImageFullNickName(
                    mContext,
                    userIcon,
                    tvNikeName,
                    t.iconUrl,
                    t.nickName
                )
                // Time shown relative to the first entry's start time
                val curTime = t.startTime ?: 0L
                // The offset is measured from the first item's start time. If the first entry
                // starts at 10000 ms and this one at 75000 ms, 65000 ms is formatted. A null start
                // time on either side counts as 0.
                val startTime = datas?.get(0)?.startTime ?: 0L

                val showTime = curTime - startTime
                tvTime?.text = StringUtil.convertMillisToDDHHMMSS(showTime)
                tvContent?.text = t.txtContent ?: ""

                // Rows are recycled, so every branch sets the background explicitly. The
                // highlighted position gets color_E2EBFF, and every other row is reset to white,
                // as are all rows when nothing is selected.
                curIndex?.let {
                    if (position == it) {
                        tvContent?.setBackgroundColor(
                            ResourceUtil.getColor(
                                mContext,
                                com.dormenia.conference.android.base.R.color.color_E2EBFF
                            )
                        )
                    } else {
                        tvContent?.setBackgroundColor(
                            ResourceUtil.getColor(
                                mContext,
                                R.color.white
                            )
                        )
                    }
                } ?: kotlin.run {
                    tvContent?.setBackgroundColor(
                        ResourceUtil.getColor(
                            mContext,
                            R.color.white
                        )
                    )
                }

            }
        }
    }
}
