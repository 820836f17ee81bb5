/*
 * RecyclerView adapter that lists Attachment items with a single delegate, which binds the name, a
 * type icon chosen by file extension, and a status-dependent look for each row. Items are added
 * and removed through the MultiItemTypeAdapter data methods. A selected position stored in
 * selectIndex colours the matching row's name when the status is 0. Clicks on the close icon and
 * on the whole row are both passed to mOnViewClickListener with the position and the item.
 */
package com.dormenia.conference.android.base.adpater

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.http.Attachment
import com.dormenia.conference.android.base.utils.ResourceUtil
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.dormenia.conference.android.recycleview.adapter.base.ItemViewDelegate
import com.dormenia.conference.android.recycleview.adapter.base.ViewHolder

/**
 * 描述：附件上传
 */
class BaseFileUploadAdapter(context: Context, dataList: ArrayList<Attachment>) :
    MultiItemTypeAdapter<Attachment>(context, dataList) {

    /**
     * 选中的位置
     */
    private var selectIndex = -1

    /**
     * Registering only this delegate makes it the single view type for every row.
     */
    init {
        addItemViewDelegate(FileUploadDelegate())
    }

    /**
     * 添加数据
     */
    fun add(fileUpLoad: Attachment) {
        // Forwards to the base adapter's addData.
        addData(fileUpLoad)
    }

    /**
     * 添加一组数据
     */
    fun addAll(fileUpLoads: List<Attachment>) {
        addDatas(fileUpLoads)
    }

    /**
     * 移除数据
     */
    fun remove(fileUpLoad: Attachment) {
        removeData(fileUpLoad)
    }

    /**
     * Adds nothing beyond the base implementation.
     */
    override fun getItemAtPosition(position: Int): Attachment? {
        return super.getItemAtPosition(position)
    }

    /**
     * 附件列表项的delegate
     */

    private inner class FileUploadDelegate : ItemViewDelegate<Attachment> {

        override fun getItemViewLayoutId(): Int {
            return R.layout.item_base_file
        }

        override fun onCreateViewHolder(holder: ViewHolder?) {

        }

        /**
         * Runs on every bind, so the views, icon, colours and listeners are all reset for the item
         * now at this position.
         */
        override fun convert(holder: ViewHolder?, t: Attachment, position: Int) {
            holder?.apply {
                val tvFileName = getView<TextView>(R.id.tv_file_name)
                val clViewAllItem = getView<ConstraintLayout>(R.id.cl_view_all_item)
                val pbLoading = getView<ProgressBar>(R.id.pb_loading)
                val ivCloseFile = getView<ImageView>(R.id.iv_close_file)
                val tvFileResult = getView<TextView>(R.id.tv_file_result)
                val ivFileLogo = getView<ImageView>(R.id.iv_file_logo)
                tvFileName?.text = StringUtil.getStringNotNull(t.name)
                // The returned extension is compared exactly, so only the listed spellings match;
                // for example "PNG" or "PDF" falls to the unknown-file icon.
                when (StringUtil.getEndExtension(t.fileName)) {
                    "bmp" -> {
                        ivFileLogo?.setBackgroundResource(R.drawable.icon_file_bpm)
                    }
                    "doc", "docx" -> {
                        ivFileLogo?.setBackgroundResource(R.drawable.icon_file_word)
                    }
                    "png" -> {
                        ivFileLogo?.setBackgroundResource(R.drawable.icon_upload_success_png)
                    }
                    "jpg", "jpeg", "JPEG" -> {
                        ivFileLogo?.setBackgroundResource(R.drawable.icon_file_jpg)
                    }
                    "ppt", "pptx" -> {
                        ivFileLogo?.setBackgroundResource(R.drawable.icon_file_ppt)
                    }
                    "xls", "xlsx" -> {
                        ivFileLogo?.setBackgroundResource(R.drawable.icon_file_excel)
                    }
                    "pdf" -> {
                        ivFileLogo?.setBackgroundResource(R.drawable.icon_file_pdf)
                    }
                    "txt" -> {
                        ivFileLogo?.setBackgroundResource(R.drawable.icon_file_txt)
                    }
                    else -> {
                        ivFileLogo?.setBackgroundResource(R.drawable.icon_file_unkown)
                    }
                }

                t.fileStatus = 0
                // Status 0 shows a plain row, status 2 shows the failure text with a dimmed icon
                // and a close button, and any other value shows the progress bar with a dimmed
                // icon and a close button.
                when (t.fileStatus) {
                    0 -> {//上传成功
                        tvFileResult?.visibility = View.GONE
                        pbLoading?.visibility = View.GONE
                        ivCloseFile?.visibility = View.GONE
                        ivFileLogo?.alpha = 1.0f
                        tvFileName?.apply {
                            // selectIndex starts at -1, so no row is highlighted until
                            // setSelectIndex is called with a real position.
                            if (position == selectIndex) {
                                tvFileName?.setTextColor(
                                    ResourceUtil.getColor(mContext, R.color.color_165DFF)
                                )
                            } else {
                                tvFileName?.setTextColor(
                                    ResourceUtil.getColor(mContext, R.color.color_333333)
                                )
                            }
                        }
                    }
                    2 -> {//上传失败
                        tvFileResult?.visibility = View.VISIBLE
                        pbLoading?.visibility = View.GONE
                        ivFileLogo?.alpha = 0.3f
                        ivCloseFile?.visibility = View.VISIBLE
                        tvFileName?.setTextColor(ResourceUtil.getColor(mContext, R.color.color_4D333333))
                    }
                    else -> { //上传中
                        tvFileResult?.visibility = View.GONE
                        pbLoading?.visibility = View.VISIBLE
                        ivCloseFile?.visibility = View.VISIBLE
                        ivFileLogo?.alpha = 0.3f
                        tvFileName?.setTextColor(ResourceUtil.getColor(mContext, R.color.color_4D333333))
                    }
                }

                // The listener is set again on each bind, so the position it passes is the one
                // from the latest bind; the receiver can tell the close icon from the row by the
                // clicked view.
                ivCloseFile?.setOnClickListener {
                    mOnViewClickListener?.onClick(it, position, t)
                }

                clViewAllItem?.setOnClickListener {
                    mOnViewClickListener?.onClick(it, position, t)
                }
            }
        }

        /**
         * Accepts every item, which matches this delegate being the only one registered.
         */
        override fun isForViewType(item: Attachment, position: Int): Boolean {
            return true
        }


    }

    /**
     * 设置选中的位置
     */
    fun setSelectIndex(index: Int) {
        // Only stores the index; rows show the new colour the next time they are bound.
        this.selectIndex = index
    }
}
