/*
 * Lists people found by a name search, with one row per Child through a single delegate that
 * matches every item. Each row shows the user name, followed by a slash and the Child's own
 * position field when that field is present.
 */
package com.dormenia.conference.android.adapter

import android.content.Context
import android.widget.TextView

import com.dormenia.conference.android.R
import com.dormenia.conference.android.base.http.Child
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.dormenia.conference.android.recycleview.adapter.base.ItemViewDelegate
import com.dormenia.conference.android.recycleview.adapter.base.ViewHolder

import java.util.ArrayList

class SearchNameTypeAdapter(context: Context, dataList: ArrayList<Child>?) :
    MultiItemTypeAdapter<Child>(context, dataList) {

    init {
        addItemViewDelegate(SearchNameTypeDelegate())
    }

    private inner class SearchNameTypeDelegate : ItemViewDelegate<Child> {

        override fun getItemViewLayoutId() =
            R.layout.add_meeting_search_name_item

        override fun isForViewType(item: Child, position: Int) = true

        override fun onCreateViewHolder(holder: ViewHolder?) {
        }

        override fun convert(holder: ViewHolder?, t: Child, position: Int) {
            holder?.let {
                val itemView = it.itemView

                // t.position is a field of the Child, not the row index. userName "A" with
                // position value P shows "A/P", and a null userName with P shows "/P".
                val chatPos = t.position
                if (chatPos != null) {
                    val userName = it.getView<TextView>(R.id.tv_search_user_name)
                    // A null userName becomes an empty string, so the row never shows the text
                    // "null".
                    userName?.text = "${t.userName ?: ""}/$chatPos"
                } else {
                    val userName = it.getView<TextView>(R.id.tv_search_user_name)
                    userName?.text = t.userName ?: ""
                }

            }
        }
    }
}
