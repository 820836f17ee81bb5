/*
 * Lists Attachment items in the item_file layout, each with a name and a type icon chosen from the
 * file extension. add and remove are thin wrappers over the base adapter's addData and removeData.
 * A row tap is forwarded to mOnViewClickListener with the flag false and then reported to
 * SensorsDataAutoTrackHelper.
 */
package com.dormenia.conference.android.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.dormenia.conference.android.R
import com.dormenia.conference.android.base.http.Attachment
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.dormenia.conference.android.recycleview.adapter.base.ItemViewDelegate
import com.dormenia.conference.android.recycleview.adapter.base.ViewHolder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class FileUploadAdapter(
    context: Context,
    dataList: ArrayList<Attachment>?
) : MultiItemTypeAdapter<Attachment>(context, dataList) {

    init {
        addItemViewDelegate(FileUploadDelegate())
    }

    fun add(fileUpLoad: Attachment) {
        addData(fileUpLoad)
    }

    fun remove(fileUpLoad: Attachment) {
        removeData(fileUpLoad)
    }

    private inner class FileUploadDelegate : ItemViewDelegate<Attachment> {
        override fun getItemViewLayoutId(): Int {
            return R.layout.item_file
        }

        override fun isForViewType(item: Attachment, position: Int): Boolean {
            return true
        }

        override fun convert(holder: ViewHolder?, t: Attachment, position: Int) {
            holder?.let {
                val itemView = it.itemView
                val tvFileName = it.getView<TextView>(R.id.tv_file_name)
                val ivFileLogo = it.getView<ImageView>(R.id.iv_file_logo)
                tvFileName?.let {
                    // The label comes from name, while the icon below comes from fileName, so the
                    // two fields can differ.
                    it.text = StringUtil.getStringNotNull(t.name)
                }
                var drawableId = R.drawable.icon_file_suffix_unknown
                ivFileLogo?.let {
                    // The extension from getEndExtension is compared case-sensitively. Among
                    // upper-case values only "JPEG" is listed, so any other extension that does
                    // not exactly match an entry, such as "PNG", gets icon_file_suffix_unknown.
                    drawableId = when (StringUtil.getEndExtension(t.fileName)) {
                        "pdf" -> R.drawable.icon_file_suffix_pdf
                        "txt" -> R.drawable.icon_file_suffix_txt
                        "doc", "docx" -> R.drawable.icon_file_suffix_doc
                        "xls", "xlsx" -> R.drawable.icon_file_suffix_xls
                        "ppt", "pptx" -> R.drawable.icon_file_suffix_ppt
                        "jpg", "jpeg", "JPEG" -> R.drawable.icon_file_suffix_jpg
                        "png" -> R.drawable.icon_file_suffix_png
                        "bmp" -> R.drawable.icon_file_suffix_bmp
                        else -> R.drawable.icon_file_suffix_unknown
                    }
                    // The icon is set as the view's background resource, not as its image source.
                    ivFileLogo.setBackgroundResource(drawableId);
                }

                //包含的具体的文件的内容
                itemView.setOnClickListener {
                    // itemView is passed as the clicked view; it is the same view the listener is
                    // attached to.
                    mOnViewClickListener?.onClick(itemView, position, t, false)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }

            }
        }

        override fun onCreateViewHolder(holder: ViewHolder) {
        }
    }
}
