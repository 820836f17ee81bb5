/*
 * Backs a single-choice list of figure thumbnails, where one delegate renders every item and shows
 * the selection marker only on the row whose position equals checkIndex. Tapping a thumbnail that
 * is not selected passes the view, position and item to the inherited view-click listener. The tap
 * does not move the marker itself, so the caller has to call setCheckIndex to do that.
 */
package com.dormenia.conference.android.base.adpater

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.bean.DigitalPeopleFigureItemData
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.dormenia.conference.android.recycleview.adapter.base.ItemViewDelegate
import com.dormenia.conference.android.recycleview.adapter.base.ViewHolder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class DigitalPeopleFigureDefaultAdapter(
    context: Context,
    dataList: List<DigitalPeopleFigureItemData>?
) : MultiItemTypeAdapter<DigitalPeopleFigureItemData>(context, dataList as MutableList<DigitalPeopleFigureItemData>?) {

    /**
     * A value of -1 means nothing is selected, because no adapter position matches it.
     */
    private var checkIndex = -1

    init {
        addItemViewDelegate(DigitalImage())
    }

    fun setCheckIndex(checkIndex: Int) {
        this.checkIndex = checkIndex
        // Rebinds every row, so the old marker is hidden and the new one shown in the same pass.
        notifyDataSetChanged()
    }

    fun getCheckIndex(): Int = checkIndex


    private inner class DigitalImage : ItemViewDelegate<DigitalPeopleFigureItemData> {

        override fun getItemViewLayoutId(): Int {
            return R.layout.digital_image_item_default
        }

        /**
         * This always returns true, so this delegate handles every item whatever its data.
         */
        override fun isForViewType(item: DigitalPeopleFigureItemData, position: Int): Boolean {
            return true
        }

        override fun onCreateViewHolder(holder: ViewHolder) {}

        override fun convert(holder: ViewHolder?, t: DigitalPeopleFigureItemData, position: Int) {
            holder ?: return

            val itemView = holder.itemView
            val ivSmallImg = holder.getView<ImageView>(R.id.iv_small_img)
            val ivSelectView = holder.getView<ImageView>(R.id.iv_select_view)
            if (ivSelectView != null) {
                if (position == checkIndex) {
                    ivSelectView.visibility = View.VISIBLE
                } else {
                    ivSelectView.visibility = View.GONE
                }
            }

            ivSmallImg?.visibility = View.VISIBLE
            // path holds a drawable resource id as text
            val resId = t.path?.toIntOrNull()
            // A null, non-numeric, zero or negative path sets no image; for example, "0" or "abc"
            // leaves the view as it was.
            if (resId != null && resId > 0) {
                ivSmallImg?.setImageResource(resId)
            }

            ivSmallImg?.setOnClickListener {
                // Tapping the already-selected thumbnail does not reach the listener, but the
                // analytics tracker records the tap in both cases.
                if (checkIndex != position) {
                    mOnViewClickListener?.onClick(it, position, t)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }

        }
    }


}
