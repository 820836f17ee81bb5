/*
 * Shows an order's attachments as rows with a file-type icon, a name and a state that follows each
 * attachment's fileStatus. Callers change the list through add, addAll and remove, which pass
 * straight to the base adapter's data methods. One delegate binds every row. It picks an icon from
 * the name's extension, sets visibility, opacity and name colour for the status, and forwards taps
 * on the row and on its close button to mOnViewClickListener.
 */
package com.dormenia.conference.android.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.dormenia.conference.android.R
import com.dormenia.conference.android.base.http.Attachment
import com.dormenia.conference.android.base.utils.ResourceUtil
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.dormenia.conference.android.recycleview.adapter.base.ItemViewDelegate
import com.dormenia.conference.android.recycleview.adapter.base.ViewHolder

import java.util.ArrayList

class OrderFileUploadAdapter(context: Context, dataList: ArrayList<Attachment>?) :
    MultiItemTypeAdapter<Attachment>(context, dataList) {

    init {
        addItemViewDelegate(FileUploadDelegate())
    }

    fun add(fileUpLoad: Attachment) {
        addData(fileUpLoad)
    }

    /**
     * Passes its list, which may be null, straight to addDatas.
     */
    fun addAll(attachment: List<Attachment>?) {
        addDatas(attachment)
    }

    fun remove(fileUpLoad: Attachment) {
        removeData(fileUpLoad)
    }

    private inner class FileUploadDelegate : ItemViewDelegate<Attachment> {

        override fun getItemViewLayoutId() =
            R.layout.item_order_file

        override fun isForViewType(item: Attachment, position: Int) = true

        override fun onCreateViewHolder(holder: ViewHolder?) {
        }

        override fun convert(holder: ViewHolder?, t: Attachment, position: Int) {
            holder?.let {
                val itemView = it.itemView
                val tvFileName = it.getView<TextView>(R.id.tv_file_name)
                val progress = it.getView<ProgressBar>(R.id.pb_loading)
                val close = it.getView<ImageView>(R.id.iv_close_file)
                val tvFileResult = it.getView<TextView>(R.id.tv_file_result)
                val fileLogo = it.getView<ImageView>(R.id.iv_file_logo)

                tvFileName?.text = StringUtil.getStringNotNull(t.name)

                // The match below uses exact strings. Upper-case "JPEG" is listed on its own,
                // while forms such as "PNG" or "PDF" fall to the else branch.
                val extension = StringUtil.getEndExtension(t.name)

                // Each listed extension group maps to its own fixed value for
                // setBackgroundResource, and any other extension gets the else value.
                fileLogo?.setBackgroundResource(
                    when (extension) {
                        "doc", "docx" -> {
                            2131165592
                        }
                        "bmp" -> {
                            2131165582
                        }
                        "jpg", "jpeg", "JPEG" -> {
                            2131165586
                        }
                        "png" -> {
                            2131165712
                        }
                        "xls", "xlsx" -> {
                            2131165584
                        }
                        "ppt", "pptx" -> {
                            2131165588
                        }
                        "txt" -> {
                            2131165590
                        }
                        "pdf" -> {
                            2131165587
                        }
                        else -> {
                            2131165591
                        }
                    }
                )

                // Only 2 and 0 are handled explicitly, and any other status counts as in progress
                // and shows the spinner. Every branch sets result and spinner visibility, alpha
                // and text colour, because recycled rows keep the previous item's state.
                when (t.fileStatus) {
                    2 -> {//上传失败

                        tvFileResult?.visibility = View.VISIBLE
                        progress?.visibility = View.GONE
                        // The failed and in-progress states both dim the icon to 0.3 and use the
                        // same text colour value, so only the result label and the spinner tell
                        // them apart.
                        fileLogo?.alpha = 0.3f
                        close?.visibility = View.VISIBLE
                        tvFileName?.setTextColor(
                            ResourceUtil.getColor(
                                mContext,
                                2131034260
                            )
                        )

                    }
                    0 -> {//上传成功

                        tvFileResult?.visibility = View.GONE
                        progress?.visibility = View.GONE
                        fileLogo?.alpha = 1f
                        close?.visibility = View.VISIBLE
                        tvFileName?.setTextColor(
                            ResourceUtil.getColor(
                                mContext,
                                2131034246
                            )
                        )

                    }

                    else -> {//上传中

                        tvFileResult?.visibility = View.GONE
                        progress?.visibility = View.VISIBLE
                        close?.visibility = View.VISIBLE
                        fileLogo?.alpha = 0.3f
                        tvFileName?.setTextColor(
                            ResourceUtil.getColor(
                                mContext,
                                2131034260
                            )
                        )

                    }
                }
                // Both listeners send the same position and attachment, and the receiver tells a
                // close tap from a row tap by the view it gets. The position is the one captured
                // at bind time.
                close?.setOnClickListener {
                    mOnViewClickListener?.onClick(it, position, t)
                }


                itemView?.setOnClickListener {
                    mOnViewClickListener?.onClick(it, position, t)
                }
            }
        }
    }
}
