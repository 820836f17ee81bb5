/*
 * Lists NormalFile entries, each with a display name, an icon chosen from the file suffix and a
 * toggle image. The toggle's selected state is written back into the item and reported to an
 * OnSelectStateListener. Every item goes through the single delegate registered in init. After
 * clearListener runs, taps still flip the view and the item, but no callback is made.
 */
package com.dormenia.conference.android.base.adpater

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.filepicker.Util
import com.dormenia.conference.android.base.filepicker.adapter.OnSelectStateListener
import com.dormenia.conference.android.base.filepicker.filter.entity.NormalFile
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.dormenia.conference.android.recycleview.adapter.base.ItemViewDelegate
import com.dormenia.conference.android.recycleview.adapter.base.ViewHolder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class NormalFileAdapter(
    private val context: Context,
    dataList: List<NormalFile>?,
    onClickListener: OnSelectStateListener<NormalFile>,
) : MultiItemTypeAdapter<NormalFile>(context, dataList as MutableList<NormalFile>?) {
    /**
     * This is nullable so that clearListener can drop it. The tap handler calls it with ?., so a
     * cleared listener is skipped.
     */
    private var mListener: OnSelectStateListener<NormalFile>? = onClickListener

    init {
        addItemViewDelegate(SelectHostDelegate())
    }


    /**
     * After this call, taps still update the view and NormalFile selection, but nothing is
     * reported outside the adapter.
     */
    fun clearListener(){
        mListener=null
    }

    override fun getItemCount(): Int {
        return super.getItemCount()
    }

    private inner class SelectHostDelegate : ItemViewDelegate<NormalFile> {
        override fun getItemViewLayoutId(): Int {
            return R.layout.item_normal_file
        }

        override fun isForViewType(item: NormalFile, position: Int): Boolean {
            return true
        }

        override fun convert(holder: ViewHolder?, t: NormalFile, position: Int) {
            val tvNormalFileTItle = holder?.getView<TextView>(R.id.tv_normal_file_title)
            val icFileType = holder?.getView<ImageView>(R.id.ic_file_type)
            val cbxType = holder?.getView<ImageView>(R.id.cbx_normal_file)
            // The name comes from extractFileNameWithSuffix. When that is null or empty, takeIf
            // yields null and the run branch shows the extractPath result instead.
            Util.extractFileNameWithSuffix(t.getPath()).takeIf { !it.isNullOrEmpty() }?.apply {
                tvNormalFileTItle?.text = this
            } ?: run {
                tvNormalFileTItle?.text =
                    StringUtil.getStringNotNull(Util.extractPath(t.getPath()))
            }
            // The when compares exact strings. Any suffix not listed here, including a null one,
            // falls to the unknown-file icon.
            when (Util.extractFileSuffix(t.getPath())) {
                "doc", "docx" -> icFileType?.setBackgroundResource(R.drawable.icon_file_word)
                "pdf" -> icFileType?.setBackgroundResource(R.drawable.icon_file_pdf)
                "ppt", "pptx" -> icFileType?.setBackgroundResource(R.drawable.icon_file_ppt)
                "txt" -> icFileType?.setBackgroundResource(R.drawable.icon_file_txt)
                "xls", "xlsx" -> icFileType?.setBackgroundResource(R.drawable.icon_file_excel)
                else -> icFileType?.setBackgroundResource(R.drawable.icon_file_unkown)
            }

            // The selected state is read from the item on every bind, because a recycled view
            // would otherwise keep the previous row's state.
            cbxType?.isSelected = t.isSelected()
            // The order is: flip the view, copy the new state into the item, then notify. For
            // example, tapping an unselected row leaves the view and the item selected and calls
            // OnSelectStateChanged(true, t).
            cbxType?.setOnClickListener(){v ->
                v.isSelected = !v.isSelected
                t.setSelected(v.isSelected)
                mListener?.OnSelectStateChanged(v.isSelected, t)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }

        override fun onCreateViewHolder(holder: ViewHolder?) {
        }
    }
}
