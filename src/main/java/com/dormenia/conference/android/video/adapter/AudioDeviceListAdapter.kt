/*
 * Shows a list of audio devices, each row with an icon, a name and a selection mark, on top of the
 * shared multi-type adapter. A single delegate accepts every item, so all rows use one layout. The
 * selected row is held as an index: setCheckIndex stores it and redraws the whole list, and each
 * bind compares its position to it. Row taps go to the base adapter's click listener along with
 * the position and item.
 */
package com.dormenia.conference.android.video.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.dormenia.conference.android.base.bean.CommonDataBean
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.dormenia.conference.android.recycleview.adapter.base.ItemViewDelegate
import com.dormenia.conference.android.recycleview.adapter.base.ViewHolder
import com.dormenia.conference.android.video.R

class AudioDeviceListAdapter(context: Context, dataList: List<CommonDataBean?>?) :
    MultiItemTypeAdapter<CommonDataBean>(context, dataList as MutableList<CommonDataBean>?) {
    /**
     * -1 means no row is marked, and any index outside the data has the same effect.
     */
    private var checkIndex = -1
    fun setCheckIndex(checkIndex: Int) {
        this.checkIndex = checkIndex
        notifyDataSetChanged()
    }

    private inner class DigitalImage : ItemViewDelegate<CommonDataBean> {
        override fun isForViewType(item: CommonDataBean, position: Int): Boolean {
            return true
        }

        override fun getItemViewLayoutId(): Int {
            return R.layout.audio_device_list_item
        }

        override fun onCreateViewHolder(holder: ViewHolder?) {}
        override fun convert(holder: ViewHolder?, t: CommonDataBean, position: Int) {
            holder?.run {
                val itemView = holder.itemView
                holder.getView<ImageView>(R.id.iv_device_icon)?.setImageResource(t.imageId)
                holder.getView<TextView>(R.id.tv_device_name)?.text = t.text
                holder.getView<LinearLayout>(R.id.ll_device_item_round)?.setOnClickListener {
                    mOnViewClickListener?.onClick(
                        it,
                        position,
                        t
                    )
                }
                val layout =
                    holder.getView<ImageView>(R.id.iv_selected_view)
                // With checkIndex 2, only the row at position 2 shows the mark. INVISIBLE keeps
                // the mark's space, so the rows stay aligned.
                if (checkIndex == position) {
                    layout?.visibility = View.VISIBLE
                } else {
                    layout?.visibility = View.INVISIBLE
                }
            }
        }
    }

    init {
        addItemViewDelegate(DigitalImage())
    }
}
