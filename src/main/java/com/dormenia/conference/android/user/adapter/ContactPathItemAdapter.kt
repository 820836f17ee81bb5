/*
 * Shows a row for each Child's unitName, separated by arrows, where the last row is the current
 * level. A single delegate renders every item. Its convert step styles a row by whether it is last
 * in the inherited datas list, and it forwards taps to the inherited mOnViewClickListener with the
 * row's position and item.
 */
package com.dormenia.conference.android.user.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dormenia.conference.android.base.http.Child
import com.dormenia.conference.android.base.utils.ResourceUtil
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.dormenia.conference.android.recycleview.adapter.base.ItemViewDelegate
import com.dormenia.conference.android.recycleview.adapter.base.ViewHolder
import com.dormenia.conference.android.user.R
import com.dormenia.conference.android.base.R as BaseR

class ContactPathItemAdapter(private var context: Context, dataList: List<Child>?) : MultiItemTypeAdapter<Child>(context, dataList as MutableList<Child>?) {

    private inner class PathDelegate() : ItemViewDelegate<Child> {

        override fun getItemViewLayoutId(): Int {
            return R.layout.contact_path_item
        }

        override fun onCreateViewHolder(holder: ViewHolder?) {

        }

        /**
         * Matches every item, so this delegate renders all rows.
         */
        override fun isForViewType(item: Child, position: Int): Boolean {
            return true
        }

        override fun convert(holder: ViewHolder?, t: Child, position: Int) {
            val tvPathName = holder?.getView<TextView>(R.id.tv_path_name)
            val clItemPath = holder?.getView<ConstraintLayout>(R.id.cl_item_path)
            val iv_arrow_right = holder?.getView<ImageView>(R.id.iv_arrow_right)
            tvPathName?.text = StringUtil.getStringNotNull((t.unitName))
            // The last segment is the current level: dark text and no arrow
            if (position == datas!!.size - 1) {
                tvPathName?.setTextColor(ResourceUtil.getColor(mContext, BaseR.color.color_333333))
                iv_arrow_right?.visibility = View.GONE
            } else {
                tvPathName?.setTextColor(ResourceUtil.getColor(mContext, BaseR.color.color_165DFF))
                iv_arrow_right?.visibility = View.VISIBLE
            }
            // Rows are recycled, so the listener is set again on each bind. This replaces the old
            // one, and the captured position and item always match the row now shown.
            clItemPath?.setOnClickListener {
                mOnViewClickListener?.onClick(it, position, t)
            }
        }
    }

    init {
        addItemViewDelegate(PathDelegate())
    }
}
