/*
 * Binds a list of CommonDataBean entries to grid cells of meeting_item_view, each showing a text
 * label and an image resource. A single inner delegate, registered in init, accepts every item, so
 * the base MultiItemTypeAdapter always inflates the same layout and calls convert for each
 * position. Taps are forwarded to the base class's mOnViewClickListener and reported to the
 * Sensors Data analytics SDK.
 */
package com.dormenia.conference.android.adapter

import android.content.Context
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import com.dormenia.conference.android.R
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.bean.CommonDataBean
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.dormenia.conference.android.recycleview.adapter.base.ItemViewDelegate
import com.dormenia.conference.android.recycleview.adapter.base.ViewHolder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.util.ArrayList

/**
 * mScale multiplies the 12 px base text size inside convert, and it is read again on each bind.
 */
class MainGridAdapter(
    context: Context,
    /**
     * 缩放比例
     */
    private var mScale: Float,
    dataList: ArrayList<CommonDataBean>?
) : MultiItemTypeAdapter<CommonDataBean?>(context, dataList as MutableList<CommonDataBean?>?) {
    private inner class FileUploadDelegate : ItemViewDelegate<CommonDataBean> {

        override fun getItemViewLayoutId(): Int {
            return R.layout.meeting_item_view
        }

        override fun isForViewType(item: CommonDataBean, position: Int): Boolean {
            return true;
        }

        override fun onCreateViewHolder(holder: ViewHolder) {}
        override fun convert(holder: ViewHolder?, t: CommonDataBean, position: Int) {
            run {
                if (holder != null) {
                    val itemView = holder.itemView
                    val tvMeeting = holder.getView<TextView>(R.id.tv_meeting)
                    val imageView = holder.getView<ImageView>(R.id.iv_meeting_image)
                    if (tvMeeting != null) {
                        tvMeeting.text = StringUtil.getStringNotNull(t.text)
                    }

                    // The label is set to 12 * mScale pixels only when the language id is not 2;
                    // for example, mScale 1.5 gives 18 px. With id 2 the text size from the layout
                    // is kept.
                    if (AppLocalData.getInstance().languageLangId != 2 && tvMeeting!=null) {
                        tvMeeting.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            12 * mScale
                        )
                    }
                    if (imageView != null) {
                        imageView.setImageResource(t.imageId)
                    }

                    // The listener is replaced on every bind so that it captures the current
                    // position and bean. A tap goes to mOnViewClickListener if one is set, then to
                    // the analytics tracker either way.
                    itemView.setOnClickListener {it1->
                        mOnViewClickListener?.onClick(itemView, position, t,false)
                        SensorsDataAutoTrackHelper.trackViewOnClick(it1)
                    }
                }
            }
        }
    }

    override fun getItemAtPosition(position: Int): CommonDataBean? {
        return super.getItemAtPosition(position)
    }

    init {
        addItemViewDelegate(FileUploadDelegate() as ItemViewDelegate<CommonDataBean?>)
    }
}
