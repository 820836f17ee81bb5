/*
 * Shows a list of LoginType entries in one row layout. Each row shows the entry's title and a
 * divider line, with the divider hidden on the last row. A tap on a row is passed to the listener
 * given at construction, together with the row's position and item.
 */
package com.dormenia.conference.android.base.adpater

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.http.LoginType
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.dormenia.conference.android.recycleview.adapter.base.ItemViewDelegate
import com.dormenia.conference.android.recycleview.adapter.base.ViewHolder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class MoreLoginItemAdapter(
    private val context: Context,
    dataList: List<LoginType>?,
    onClickListener: MultiItemTypeAdapter.OnViewClickListener
) : MultiItemTypeAdapter<LoginType>(context, dataList as MutableList<LoginType>?) {
    /**
     * Called on every row tap with the row container, the bound position and the item.
     */
    private var mOnClickListener: MultiItemTypeAdapter.OnViewClickListener? = onClickListener

    init {
        // Only one delegate is registered, and its isForViewType returns true for every item, so
        // all rows use more_login_item.
        addItemViewDelegate(SelectHostDelegate())
    }

    override fun getItemCount(): Int {
        return super.getItemCount()
    }

    private inner class SelectHostDelegate : ItemViewDelegate<LoginType> {
        override fun getItemViewLayoutId(): Int {
            return R.layout.more_login_item
        }

        override fun isForViewType(item: LoginType, position: Int): Boolean {
            return true
        }

        override fun convert(holder: ViewHolder?, t: LoginType, position: Int) {
            val tvTItle = holder?.getView<TextView>(R.id.tv_title)
            val clView = holder?.getView<ConstraintLayout>(R.id.cl_view)
            val viewLine = holder?.getView<View>(R.id.view_line)
            tvTItle?.text =
                StringUtil.getStringNotNull(t.loginTitle)

            // itemCount is the outer adapter's count. With 3 items only position 2 hides its
            // divider, so no line is drawn under the last row.
            if (position == itemCount-1) {
                viewLine?.visibility = View.GONE
            } else {
                viewLine?.visibility = View.VISIBLE
            }

            // The click handler is set again on every bind, so it always carries the position and
            // item from the latest bind of this holder. The tracking call runs after the listener
            // returns.
            clView?.setOnClickListener({v ->
                mOnClickListener?.onClick(clView, position, t)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            })
        }

        /**
         * No per-holder setup is needed, because all view work happens in convert.
         */
        override fun onCreateViewHolder(holder: ViewHolder?) {
        }
    }
}
