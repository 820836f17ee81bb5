/*
 * Shows a meeting's attachments as rows of item_meeting_detail_file, each with the attachment's
 * display name and an icon chosen from its file extension. One delegate accepts every Attachment,
 * so all rows share that layout, and the base MultiItemTypeAdapter calls convert for each
 * position. The label comes from name while the icon is chosen from fileName, so the two fields
 * are read separately. Row taps reach the base class's mOnViewClickListener and are logged through
 * Sensors Data.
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
import java.util.ArrayList

class MeetingDetailFileAdapter(
    context: Context,
    dataList: ArrayList<Attachment>?
) : MultiItemTypeAdapter<Attachment?>(context, dataList as MutableList<Attachment?>?) {
    private inner class FileUploadDelegate : ItemViewDelegate<Attachment> {

        override fun getItemViewLayoutId(): Int {
            return R.layout.item_meeting_detail_file
        }

        override fun isForViewType(item: Attachment, position: Int): Boolean {
            return true;
        }

        override fun onCreateViewHolder(holder: ViewHolder) {}
        override fun convert(holder: ViewHolder?, t: Attachment, position: Int) {
            run {
                if (holder != null) {
                    val itemView = holder.itemView
                    val tvFileName = holder.getView<TextView>(R.id.tv_file_name)
                    val ivFileLogo = holder.getView<ImageView>(R.id.iv_file_logo)
                    if (tvFileName != null) {
                        tvFileName.text = StringUtil.getStringNotNull(t.name)
                    }

                    // The when compares the exact string returned by getEndExtension. Only "JPEG"
                    // has an upper-case entry, so any value not listed, such as "webp", falls to
                    // img_other. Every branch sets a background, so a recycled row never keeps the
                    // previous file's icon.
                    val endExtension = StringUtil.getEndExtension(t.fileName)
                    when (endExtension) {
                        "bmp" -> {
                            ivFileLogo?.setBackgroundResource(R.mipmap.img_bmp);
                        }

                        "png" -> {
                            ivFileLogo?.setBackgroundResource(R.mipmap.img_png);
                        }

                        "jpg", "jpeg", "JPEG" -> {
                            ivFileLogo?.setBackgroundResource(R.mipmap.img_jpg);
                        }

                        "pdf" -> {
                            ivFileLogo?.setBackgroundResource(R.mipmap.img_pdf);
                        }

                        "doc", "docx" -> {
                            ivFileLogo?.setBackgroundResource(R.mipmap.img_doc_file_word);
                        }

                        "xls", "xlsx" -> {
                            ivFileLogo?.setBackgroundResource(R.mipmap.img_excel);
                        }

                        "ppt", "pptx" -> {
                            ivFileLogo?.setBackgroundResource(R.mipmap.img_ppt);
                        }

                        "txt" -> {
                            ivFileLogo?.setBackgroundResource(R.mipmap.icon_string_file);
                        }

                        else->{
                            ivFileLogo?.setBackgroundResource(R.mipmap.img_other);
                        }

                    }
                    // The listener is set anew on each bind to capture this row's position and
                    // Attachment. If mOnViewClickListener is null, the callback is skipped but the
                    // click is still tracked.
                    itemView.setOnClickListener { it1 ->
                        mOnViewClickListener?.onClick(itemView, position, t, false)
                        SensorsDataAutoTrackHelper.trackViewOnClick(it1)
                    }
                }
            }
        }

    }

    override fun getItemAtPosition(position: Int): Attachment? {
        return super.getItemAtPosition(position)
    }

    init {
        // The cast only widens the generic parameter to the nullable element type, which is erased
        // at runtime.
        addItemViewDelegate(FileUploadDelegate() as ItemViewDelegate<Attachment?>)
    }
}
