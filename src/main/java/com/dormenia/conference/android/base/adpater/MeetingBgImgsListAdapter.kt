/*
 * Binds a list of meeting background choices. In normal mode, positions 0 and 1 are fixed
 * placeholders for "not use" and "add picture", drawn with an icon and a localized label. Later
 * positions show a thumbnail decoded from the item's small file, which is regenerated from the
 * full file if decoding fails. Manager mode turns every row into a thumbnail with a visible delete
 * button and removes the image's click handler. Taps go to the inherited mOnViewClickListener with
 * the position and item. The checkIndex set through setCheckIndex marks the chosen row, but only
 * in normal mode.
 */
package com.dormenia.conference.android.base.adpater

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.bean.MeetingBgImgsListItemData
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.FileUtil
import com.dormenia.conference.android.base.utils.ResourceUtil
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.dormenia.conference.android.recycleview.adapter.base.ItemViewDelegate
import com.dormenia.conference.android.recycleview.adapter.base.ViewHolder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class MeetingBgImgsListAdapter(context: Context, dataList: List<MeetingBgImgsListItemData?>?) :
    MultiItemTypeAdapter<MeetingBgImgsListItemData>(context, dataList as MutableList<MeetingBgImgsListItemData>?) {
    private inner class MeetingBgImgsList : ItemViewDelegate<MeetingBgImgsListItemData> {
        override fun getItemViewLayoutId(): Int {
            return R.layout.item_metting_bg_imgs_list
        }

        override fun isForViewType(item: MeetingBgImgsListItemData, position: Int): Boolean {
            return true
        }

        override fun onCreateViewHolder(holder: ViewHolder?) {}
        override fun convert(holder: ViewHolder?, t: MeetingBgImgsListItemData, position: Int) {
            if (holder == null) return

            val iv_small_img = holder.getView<View>(R.id.iv_small_img) as ImageView?
            val iv_icon = holder.getView<View>(R.id.iv_default_icon) as ImageView?
            val tv_default_text = holder.getView<View>(R.id.tv_default_text) as TextView?

            // The first two entries are fixed "none" / "add" items; resource 0 clears the image
            var srcId = -1
            // Placeholders appear only outside manager mode; in manager mode positions 0 and 1
            // render as ordinary thumbnails. Example: position 1 with isManagerMode false gives
            // srcId 0.
            if ((position < 2 && !t.isManagerMode)) {
                srcId = 0
            }
            if (srcId != -1) {
                iv_small_img?.setImageResource(srcId)
                iv_icon?.visibility = View.VISIBLE
                tv_default_text?.visibility = View.VISIBLE

                // The icon background is tinted only when it is a GradientDrawable. Otherwise as?
                // yields null and the colour step is skipped.
                val background = iv_icon?.background as? GradientDrawable
                if (position == 0) {
                    iv_icon?.setImageResource(R.drawable.icon_mbg_empty)
                    // Labels are fetched by key from LanguageManager at bind time, so they follow
                    // the current language on each rebind.
                    tv_default_text?.text =  LanguageManager.getInstance().getValueByKey("key_meeting_not_use")
                    background?.setColor(ResourceUtil.getColor(holder.itemView.context, R.color.color_F2F3F5))
                } else {
                    iv_icon?.setImageResource(R.drawable.icon_mbg_add_img)
                    tv_default_text?.text = LanguageManager.getInstance().getValueByKey("key_meeting_add_pic")
                    background?.setColor(ResourceUtil.getColor(holder.itemView.context, R.color.color_F3F7F9))
                }
                iv_icon?.invalidate()
            } else {
                // INVISIBLE rather than GONE, so these views keep their space in the layout.
                iv_icon?.visibility = View.INVISIBLE
                tv_default_text?.visibility = View.INVISIBLE

                if (iv_small_img != null) {
                    // Only fileState 2 decodes a thumbnail; any other state shows an empty image.
                    if (t.fileState == 2) {
                        var BitmapImg = BitmapFactory.decodeFile(t.smallFileName)
                        // Thumbnail missing: create it and decode again
                        if (BitmapImg == null) {
                            // If the second decode also returns null, setImageBitmap receives null
                            // and the image stays empty.
                            FileUtil.resizeImage(t.fileName)
                            BitmapImg = BitmapFactory.decodeFile(t.smallFileName)
                        }
                        iv_small_img.setImageBitmap(BitmapImg)
                    } else {
                        iv_small_img.setImageBitmap(null)
                    }
                }
            }

            val iv_ai_icon = holder.getView<View>(R.id.iv_ai_icon) as ImageView?
            iv_ai_icon?.let {
                // fileType 1 shows the AI badge and every other value hides it, in both modes.
                if (t.fileType == 1) {
                    it.visibility = View.VISIBLE
                } else {
                    it.visibility = View.INVISIBLE
                }
            }

            val iv_del_btn = holder.getView<View>(R.id.iv_del_btn) as ImageView?
            if (t.isManagerMode) {
                iv_del_btn?.visibility = View.VISIBLE
                // With the image listener removed, only the delete button reports taps in manager
                // mode.
                iv_small_img?.setOnClickListener(null)
                // Delete taps and pick taps use the same listener and the same arguments, so the
                // receiver can tell them apart only by the clicked view.
                iv_del_btn?.setOnClickListener { view ->
                    if (mOnViewClickListener != null) mOnViewClickListener!!.onClick(view, position, t)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            } else {
                iv_del_btn?.visibility = View.INVISIBLE
                iv_small_img?.setOnClickListener { view ->
                    if (mOnViewClickListener != null) mOnViewClickListener!!.onClick(view, position, t)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
                // The select marker is updated only in normal mode; manager mode leaves this view
                // untouched.
                val iv_select_view = holder.getView<View>(R.id.iv_select_view) as ImageView?
                if (iv_select_view != null) {
                    if (checkIndex == position) {
                        iv_select_view.visibility = View.VISIBLE
                    } else {
                        iv_select_view.visibility = View.INVISIBLE
                    }
                }
            }
        }
    }

    /**
     * -1 means no row is marked.
     */
    private var checkIndex = -1

    init {
        addItemViewDelegate(MeetingBgImgsList())
    }

    fun setCheckIndex(checkIndex: Int) {
        this.checkIndex = checkIndex
        // Rebinds every row so the marker moves from the old position to the new one.
        notifyDataSetChanged()
    }
}
