/*
 * Lists meeting attachments, showing for each an icon chosen from its file extension, its name,
 * and a state drawn from its fileStatus. Items are added and removed through thin wrappers over
 * the base adapter's data calls, and one delegate that accepts every item binds all rows. The
 * close icon and the whole row both send taps to the base adapter's click listener with the
 * position and attachment, so the listener tells them apart by the view it receives. When
 * selectIndex is set, it picks which row gets the highlight background.
 */
package com.dormenia.conference.android.video.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.dormenia.conference.android.base.http.Attachment
import com.dormenia.conference.android.base.utils.ResourceUtil
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.dormenia.conference.android.recycleview.adapter.base.ItemViewDelegate
import com.dormenia.conference.android.recycleview.adapter.base.ViewHolder
import com.dormenia.conference.android.video.R
import com.dormenia.conference.android.base.R as BaseR

class MeetingFileUploadAdapter(
    context: Context,
    dataList: ArrayList<Attachment>?
) : MultiItemTypeAdapter<Attachment>(context, dataList) {

    /**
     * While this is null, the adapter sets no row background. Assigning it does not redraw the
     * list, so the caller must refresh the rows.
     */
    var selectIndex: Int? = null

    /**
     * add, addAll and remove pass straight through to the base adapter's data methods, and any
     * list refresh is left to those methods.
     */
    fun add(fileUpLoad: Attachment) {
        addData(fileUpLoad)
    }

    fun addAll(fileUpLoads: List<Attachment>?) {
        addDatas(fileUpLoads)
    }

    fun remove(fileUpLoad: Attachment) {
        removeData(fileUpLoad)
    }

    private inner class FileUploadDelegate : ItemViewDelegate<Attachment> {
        override fun onCreateViewHolder(holder: ViewHolder?) {}

        override fun getItemViewLayoutId(): Int {
            return R.layout.item_meeting_file
        }

        override fun convert(holder: ViewHolder?, t: Attachment, position: Int) {

            holder?.run {

                val itemView = holder.itemView
                val tvFileName = holder.getView<TextView>(R.id.tv_file_name)
                val clAllRound = holder.getView<ConstraintLayout>(R.id.cl_view_all_item)
                val pbLoading = holder.getView<ProgressBar>(R.id.pb_loading)
                val ivCloseFile = holder.getView<ImageView>(R.id.iv_close_file)
                val tvFileResult = holder.getView<TextView>(R.id.tv_file_result)
                val ivFileLogo = holder.getView<ImageView>(R.id.iv_file_logo)
                tvFileName?.text = StringUtil.getStringNotNull(t.name)
                // The label comes from name, but the icon is chosen from the extension of
                // fileName.
                val extension = StringUtil.getEndExtension(t.fileName)
                // The when compares strings exactly, so any extension not listed keeps this
                // default icon; for example "PNG", if returned as is, gets it.
                var imageRes: Int = BaseR.drawable.icon_file_unkown
                when (extension) {
                    "bmp" -> {
                        imageRes = BaseR.drawable.icon_file_bpm
                    }

                    "png" -> {
                        imageRes = BaseR.drawable.icon_upload_success_png
                    }

                    "JPEG" -> imageRes = BaseR.drawable.icon_file_jpg

                    "jpeg" -> imageRes = BaseR.drawable.icon_file_jpg

                    "jpg" -> imageRes = BaseR.drawable.icon_file_jpg

                    "txt" -> imageRes = BaseR.drawable.icon_file_txt

                    "xlsx" -> imageRes = BaseR.drawable.icon_file_excel

                    "xls" -> imageRes = BaseR.drawable.icon_file_excel

                    "docx" -> imageRes = BaseR.drawable.icon_file_word

                    "doc" -> imageRes = BaseR.drawable.icon_file_word

                    "pptx" -> imageRes = BaseR.drawable.icon_file_ppt

                    "ppt" -> imageRes = BaseR.drawable.icon_file_ppt

                    "pdf" -> imageRes = BaseR.drawable.icon_file_pdf

                }

                // The icon is set as the background, so it is dimmed together with the view by the
                // alpha set below.
                ivFileLogo?.setBackgroundResource(imageRes)
                // Status 0 shows the plain row, with only the name and icon at full opacity.
                // Status 1 and any unlisted value show the progress bar and close icon, while
                // status 2 shows the result text in place of the progress bar. Every non-zero
                // state dims the icon to 30% and uses the faded name color. Each branch sets all
                // four of these properties, so a recycled row never keeps the previous item's
                // state.
                when (t.fileStatus) {
                    0 -> {
                        tvFileResult?.visibility=View.GONE
                        pbLoading?.visibility=View.GONE
                        ivCloseFile?.visibility=View.GONE
                        ivFileLogo?.alpha=1f
                        tvFileName?.setTextColor(
                            ResourceUtil.getColor(
                                mContext,
                                BaseR.color.color_333333
                            )
                        )

                    }

                    1 -> {
                        tvFileResult?.visibility=View.GONE
                        pbLoading?.visibility=View.VISIBLE
                        ivCloseFile?.visibility=View.VISIBLE
                        ivFileLogo?.alpha=0.3f
                        tvFileName?.setTextColor(
                            ResourceUtil.getColor(
                                mContext,
                                BaseR.color.color_4D333333
                            )
                        )
                    }

                    2 -> {
                        tvFileResult?.visibility=View.VISIBLE
                        pbLoading?.visibility=View.GONE
                        ivFileLogo?.alpha=0.3f
                        ivCloseFile?.visibility=View.VISIBLE
                        tvFileName?.setTextColor(
                            ResourceUtil.getColor(
                                mContext,
                                BaseR.color.color_4D333333
                            )
                        )

                    }

                    else -> {

                        tvFileResult?.visibility=View.GONE
                        pbLoading?.visibility=View.VISIBLE
                        ivCloseFile?.visibility=View.VISIBLE
                        ivFileLogo?.alpha=0.3f
                        tvFileName?.setTextColor(
                            ResourceUtil.getColor(
                                mContext,
                                BaseR.color.color_4D333333
                            )
                        )
                    }
                }

                ivCloseFile?.setOnClickListener {
                    mOnViewClickListener?.onClick(
                        it,
                        position,
                        t
                    )
                }
                clAllRound?.setOnClickListener {
                    mOnViewClickListener?.onClick(
                        it,
                        position,
                        t
                    )
                }

                // The background is set only when selectIndex is non-null. With selectIndex 3, the
                // row at position 3 gets the selected shape and every other row gets the plain
                // white one.
                selectIndex?.run {

                    if (this == position) {
                        clAllRound?.setBackgroundResource(BaseR.drawable.shape_interview_select_bg_1)
                    } else {
                        clAllRound?.setBackgroundResource(BaseR.drawable.bg_white_r4)
                    }

                }

            }

        }

        override fun isForViewType(item: Attachment, position: Int): Boolean {
            return true
        }
    }

    /**
     * Adds nothing beyond the base lookup. The result is nullable, so callers handle a missing
     * item.
     */
    override
    fun getItemAtPosition(position: Int): Attachment? {

        return super.getItemAtPosition(position)

    }


    init {

        // Registers the single delegate at construction, before any row is bound.
        addItemViewDelegate(FileUploadDelegate())
    }
}
