/*
 * Shows a list of LanguageMessage entries, highlights the one whose tag matches the app's current
 * language, and reports taps to a listener. The constructor registers one delegate that accepts
 * every item, so every row goes through convert. convert colours the name, hides the divider on
 * the last row and binds the click handler. clearListener drops the listener, so later taps reach
 * no one.
 */
package com.dormenia.conference.android.base.adpater

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.filepicker.adapter.OnSelectStateListener
import com.dormenia.conference.android.base.http.LanguageMessage
import com.dormenia.conference.android.base.utils.ResourceUtil
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.dormenia.conference.android.recycleview.adapter.base.ItemViewDelegate
import com.dormenia.conference.android.recycleview.adapter.base.ViewHolder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import java.util.ArrayList

class LanguageAdapter(
    context: Context,
    dataList: ArrayList<LanguageMessage>?,
    onClickListener: OnSelectStateListener<LanguageMessage>
) : MultiItemTypeAdapter<LanguageMessage>(context, dataList) {
    /**
     * Held so convert can look up colours. convert reads it only inside let.
     */
    private val context: Context?
    private var mListener: OnSelectStateListener<LanguageMessage>? = null

    init {
        // This is the only delegate and it matches every item, so all rows use item_language_text.
        addItemViewDelegate(SelectHostDelegate())
        this.context = context
        mListener = onClickListener
    }

    /**
     * Click handlers in rows that are already bound still run, but they read mListener when tapped
     * and so reach nothing after this call.
     */
    fun clearListener() {
        mListener = null
    }

    override fun getItemCount(): Int {
        return super.getItemCount()
    }

    private inner class SelectHostDelegate : ItemViewDelegate<LanguageMessage> {
        override fun getItemViewLayoutId(): Int {
            return R.layout.item_language_text
        }

        override fun isForViewType(item: LanguageMessage, position: Int): Boolean {
            return true
        }

        override fun onCreateViewHolder(holder: ViewHolder?) {}
        override fun convert(holder: ViewHolder?, t: LanguageMessage, position: Int) {
            // Each lookup yields null when holder is null, and every later use is null-aware, so a
            // null holder binds nothing.
            val tv_host = if (holder != null) holder.getView<View>(R.id.tv_language_name) as TextView? else null
            val view_line = if (holder != null) holder.getView<View>(R.id.view_line) else null
            val root = if (holder != null) holder.getView<View>(R.id.root_language) as ConstraintLayout? else null

            // A tag equal to the language stored in AppLocalData gets the highlight colour; every
            // other row is drawn black.
            if(AppLocalData.getInstance().language == t.tag) {
                context?.let { 
                    tv_host?.setTextColor(ResourceUtil.getColor(it, R.color.color_165DFF))
                }
            }else{
                context?.let { 
                    tv_host?.setTextColor(ResourceUtil.getColor(it, R.color.black))
                }
            }
            // The divider is hidden only on the last row. If datas is null the bound falls back to
            // 1, so position 0 counts as last. Example: with 4 items the line is hidden at
            // position 3.
            if (position == (datas?.size ?: 1) - 1) {
                view_line?.visibility = View.GONE
            } else {
                view_line?.visibility = View.VISIBLE
            }
            tv_host?.text = StringUtil.getStringNotNull(t.name)


            // A tap reports the item as selected (true) and then passes the view to the analytics
            // click tracker.
            root?.setOnClickListener { view ->
                mListener?.OnSelectStateChanged(true, t)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
