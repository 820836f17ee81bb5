/*
 * Lists memoir entries as search results through one delegate that matches every item and writes
 * only the entry's userName into the row's content text.
 */
package com.dormenia.conference.android.adapter

import android.content.Context
import android.widget.TextView

import com.dormenia.conference.android.R
import com.dormenia.conference.android.base.http.MemoirText
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.dormenia.conference.android.recycleview.adapter.base.ItemViewDelegate
import com.dormenia.conference.android.recycleview.adapter.base.ViewHolder

import java.util.ArrayList

class MemoirSearchAdapter(context: Context, dataList: ArrayList<MemoirText>?) :
    MultiItemTypeAdapter<MemoirText>(
        context, dataList
    ) {

    var curIndex: Int? = null

    init {
        addItemViewDelegate(MemoirDelegate())
    }

    private inner class MemoirDelegate : ItemViewDelegate<MemoirText> {

        override fun getItemViewLayoutId() =
            R.layout.item_memoir_search

        /**
         * Accepts every item, so all rows use item_memoir_search.
         */
        override fun isForViewType(item: MemoirText, position: Int) = true

        override fun onCreateViewHolder(holder: ViewHolder?) {

        }

        override fun convert(holder: ViewHolder?, t: MemoirText, position: Int) {
            holder?.let {
                val itemView = it.itemView
                val tvContent = it.getView<TextView>(R.id.tv_content)
                // Only the name is bound, and the entry's time and text are not shown in this row.
                tvContent?.text = t.userName
            }
        }
    }
}
