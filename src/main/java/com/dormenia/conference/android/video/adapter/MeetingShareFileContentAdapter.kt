/*
 * Shows the pages of a shared file as images loaded by Glide, with padding that depends on each
 * item's orientation and the selected page enlarged. selectedIndex redraws the whole list whenever
 * it is assigned, and each bind compares its position to it. Image taps go to the base adapter's
 * click listener with the position and item.
 */
package com.dormenia.conference.android.video.adapter

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.dormenia.conference.android.recycleview.adapter.base.ItemViewDelegate
import com.dormenia.conference.android.recycleview.adapter.base.ViewHolder
import com.dormenia.conference.android.video.R
import com.dormenia.conference.android.video.bean.MeetingShareFileContentItemData
import com.dormenia.conference.android.base.R as BaseR

class MeetingShareFileContentAdapter(
    context: Context, dataList: List<MeetingShareFileContentItemData>?
) : MultiItemTypeAdapter<MeetingShareFileContentItemData>(
    context,
    dataList as MutableList<MeetingShareFileContentItemData>?
) {
    /**
     * -1 leaves every page at normal scale. Assigning any value, even the current one, triggers a
     * full redraw.
     */
    var selectedIndex = -1
        set(index) {
            field = index
            notifyDataSetChanged()
        }

    private inner class MeetingShareFileContentList : ItemViewDelegate<MeetingShareFileContentItemData> {
        override fun onCreateViewHolder(holder: ViewHolder?) {}

        override fun getItemViewLayoutId(): Int {
            return R.layout.item_meeting_share_file_content
        }

        override fun convert(holder: ViewHolder?, t: MeetingShareFileContentItemData, position: Int) {
            if (holder == null) {
                return
            }
            val itemView = holder.itemView
            var imageView = holder.itemView.findViewById<ImageView>(R.id.iv_file_content)

            // Glide shows the placeholder until the url loads, then scales the image to fit inside
            // the view.
            imageView?.let { img ->
                Glide.with(itemView.context)
                    .load(t.url)
                    .placeholder(BaseR.drawable.progress_view)
                    .fitCenter()
                    .into(img)
                img.setOnClickListener { view ->
                    mOnViewClickListener?.onClick(img, position, t)

                }
            }
            // 处理屏幕切换
            if (t.isScreenChanged == true) {
                // The flag is cleared on the first bind. The padding below is applied on every
                // bind, so reused views match the item's orientation.
                t.isScreenChanged = false
            }
            // Landscape items get 15dp top and bottom and portrait items 20dp, both with 8dp left
            // and right. At density 2.0, landscape gives 30px and 16px.
            var padding: Int
            var paddingGaps: Int
            if (t.isLandScreen) {
                padding = dpToPx(15F).toInt()
                paddingGaps = dpToPx(8F).toInt()
            } else {
                padding = dpToPx(20F).toInt()
                paddingGaps = dpToPx(8F).toInt()

            }

            imageView?.setPadding(paddingGaps, padding, paddingGaps, padding)


            // Scaling the whole row by 1.2 enlarges the selected page around its pivot without
            // changing its layout size, so the pages beside it do not move.
            if (position == selectedIndex) {
                holder.itemView.scaleX = 1.2f
                holder.itemView.scaleY = 1.2f
            } else {
                holder.itemView.scaleX = 1f
                holder.itemView.scaleY = 1f
            }

        }


        override fun isForViewType(item: MeetingShareFileContentItemData, position: Int): Boolean {
            return true
        }


    }
    /**
     * Converts dp to pixels using the display density. Callers truncate the result with toInt, so
     * 15dp at density 2.75 gives 41.25 and then 41.
     */
    fun dpToPx(dp: Float): Float {
        return dp * mContext.resources.displayMetrics.density
    }
    init {
        addItemViewDelegate(MeetingShareFileContentList())
    }
}
