/*
 * Binds a list of digital-person entries into rows that show a picture, a name, a description, a
 * progress or error overlay and a selection checkbox. A single item delegate binds every row.
 * Because row views are recycled, each bind first hides every state-dependent view and cancels the
 * previous spinner, then turns on only what the current item needs. The first row shows a bundled
 * drawable, and later rows decode an image file from disk. `viewWidth` and `checkIndex` are shared
 * by all rows, and changing either one rebinds the whole list. Taps are passed to
 * `mOnViewClickListener` along with the row position and item.
 */
package com.dormenia.conference.android.base.adpater

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BitmapFactory
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.bean.DigitalPeopleItemData
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.ResourceUtil
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.dormenia.conference.android.recycleview.adapter.base.ItemViewDelegate
import com.dormenia.conference.android.recycleview.adapter.base.ViewHolder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import java.io.File

/**
 * The list is handed to the base adapter cast to a mutable list, and a null list is passed through
 * as null.
 */
class DigitalPeopleAdapter(context: Context,dataList : List<DigitalPeopleItemData>?):MultiItemTypeAdapter<DigitalPeopleItemData>(context,dataList as MutableList<DigitalPeopleItemData>?) {
    /**
     * `isForViewType` returns true for every item, so this is the only row type and every row uses
     * `activity_digital_people_item`.
     */
    private inner class DigitalImage : ItemViewDelegate<DigitalPeopleItemData> {
        override fun getItemViewLayoutId(): Int = R.layout.activity_digital_people_item

        override fun isForViewType(item: DigitalPeopleItemData, position: Int): Boolean {
            return true
        }

        /**
         * The bind runs in a fixed order: reset the views, choose the picture by position, overlay
         * the status, apply position 2's placeholder, attach listeners, then set the checked look.
         * Later steps can override earlier ones, such as the status block hiding a checkbox that
         * the picture block had shown.
         */
        override fun convert(holder: ViewHolder?, t: DigitalPeopleItemData, position: Int) {
            holder?.let {
                val itemView = it.itemView
                val ivAi = it.getView<ImageView>(R.id.iv_ai)
                val tvSelect = it.getView<TextView>(R.id.tv_select)
                val tvDesc = it.getView<TextView>(R.id.tv_desc)
                val clSelect = it.getView<ConstraintLayout>(R.id.cl_select)
                val ivEdit = it.getView<ImageView>(R.id.iv_edit)
                val tvSelectColor  = it.getView<TextView>(R.id.tv_select)
                val cbSelect = it.getView<CheckBox>(R.id.cb_select)
                val ivImage = it.getView<ImageView>(R.id.iv_image)
                val ivImageBg = it.getView<ImageView>(R.id.iv_image_bg)
                val clEmpty = it.getView<ConstraintLayout>(R.id.cl_empty)
                val clCreating = it.getView<ConstraintLayout>(R.id.cl_creating)
                val ivCreating = it.getView<ImageView>(R.id.iv_creating)
                val ivCreatingError = it.getView<ImageView>(R.id.iv_creating_error)
                val tvCreatingTxt = it.getView<TextView>(R.id.tv_creating_txt)

                // A recycled holder keeps the visibility it had for its previous item, so every
                // optional view starts hidden here.
                clEmpty?.setVisibility(View.GONE)
                cbSelect?.setVisibility(View.GONE)
                clCreating?.setVisibility(View.GONE)
                ivCreating?.setVisibility(View.GONE)
                (ivCreating?.tag as? Animator)?.cancel()
                ivCreating?.tag = null
                ivCreatingError?.setVisibility(View.GONE)
                tvCreatingTxt?.setVisibility(View.GONE)

                ivAi?.setImageResource(t.icon)
                tvSelect?.setText(t.name)
                tvDesc?.setText(t.desc)

                // In the first row, `imgage` holds a drawable resource id written as text rather
                // than a file path.
                if (position == 0 ){
                    ivImageBg?.let { bg ->
                        bg.setImageResource(R.drawable.idiot_ai_bg10)
                        setImageViewSize(bg,564,316)
                    }
                    // `toIntOrNull` yields null for text that is not a number, and ids of zero or
                    // less are skipped, so the picture simply stays unset.
                    val resavatar = t.imgage?.toIntOrNull()
                    if (resavatar != null && resavatar > 0 && ivImage != null) {
                        ivImage.setScaleType(ImageView.ScaleType.CENTER_CROP)
                        ivImage.setImageResource(resavatar)
                        setImageViewSize(ivImage,564,316)
                    }
                    cbSelect?.setVisibility(View.VISIBLE)
                }else {
                    // This clears the background and picture left by a recycled row before the
                    // file-based picture is loaded.
                    ivImageBg?.setImageResource(0)
                    ivImage?.setImageDrawable(null)
                    if (!t.imgage.isNullOrEmpty()){
                        if (ivImage != null && File(t.imgage!!).exists()) {
                            // `decodeFile` returns null when the file cannot be decoded, and in
                            // that case the resizing below is skipped.
                            val bitmap = BitmapFactory.decodeFile(t.imgage!!)
                            ivImage?.setScaleType(ImageView.ScaleType.FIT_CENTER)
                            ivImage.setImageBitmap(bitmap)
                            bitmap?.let {
                                ivImage.setVisibility(View.VISIBLE)
                                setImageViewSize(ivImage,it.width,it.height)
                                setImageViewSize(ivImageBg!!,it.width,it.height)
                            }
                        }
                        cbSelect?.setVisibility(View.VISIBLE)
                    }else {
                        // An item with no picture and no `digitalModelNum` shows the empty
                        // placeholder, and taps on it are forwarded like any other row click.
                        if (t.digitalModelNum.isNullOrEmpty()) {
                            clEmpty?.let {
                                it.setVisibility(View.VISIBLE)
                                it.setOnClickListener {
                                    mOnViewClickListener?.onClick(it, position, t)
                                    SensorsDataAutoTrackHelper.trackViewOnClick(it);
                                }
                            }
                        }
                    }
                }

                // Statuses 0 and 1 mean creation is still running. Row 1 shows a copy-in-progress
                // label and every other row shows a creating label, with `...` appended in both
                // cases.
                if (t.status == 0 || t.status == 1){
                    clCreating?.setVisibility(View.VISIBLE)
                    tvCreatingTxt?.let {
                        it.setVisibility(View.VISIBLE)
                        if (position == 1) {
                            it.setText(LanguageManager.getInstance().getValueByKey("key_digest_editor_copy")+"...")
                        }else {
                            it.setText(LanguageManager.getInstance().getValueByKey("key_digital_meeting_creating")+"...")
                        }
                    }
                    ivCreating?.let { imgView->
                        imgView.setVisibility(View.VISIBLE)
                        val animator = createRotationAnimator(imgView)
                        // The animator is stored in the tag so that the next bind of this view can
                        // cancel it.
                        imgView.tag = animator
                        animator.start()
                    }
                    // Hiding the checkbox also blocks selection, because the click handlers below
                    // only act while the checkbox is visible.
                    cbSelect?.setVisibility(View.GONE)
                    clEmpty?.setVisibility(View.GONE)
                }else if (t.status == 3){
                    clCreating?.setVisibility(View.VISIBLE)
                    tvCreatingTxt?.let {
                        it.setVisibility(View.VISIBLE)
                        if (position == 1) {
                            it.setText(LanguageManager.getInstance().getValueByKey("key_digital_creator_generation"))
                        }else {
                            it.setText(LanguageManager.getInstance().getValueByKey("key_digital_meeting_customization"))
                        }
                    }
                    ivCreatingError?.setVisibility(View.VISIBLE)
                    cbSelect?.setVisibility(View.GONE)
                }

                // Row 2 gets a bundled placeholder unless its status is 2. This overrides any
                // picture set above.
                if (position == 2 && t.status != 2){
                    ivImage?.setScaleType(ImageView.ScaleType.CENTER_CROP)
                    ivImage?.setImageResource(R.drawable.idiot_img_2)
                }



                // A selection tap is forwarded only when this row is not already selected and its
                // checkbox is showing. The tracking call runs on every tap either way.
                clSelect?.setOnClickListener {
                    if (checkIndex != position && cbSelect?.getVisibility() == View.VISIBLE) {
                        mOnViewClickListener?.onClick(it, position, t)
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(it);
                }
                cbSelect?.setOnClickListener {
                    if (checkIndex != position && cbSelect?.getVisibility() == View.VISIBLE) {
                        mOnViewClickListener?.onClick(it, position, t)
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(it);
                }
                // Edit taps are always forwarded, whatever the row's state.
                ivEdit?.setOnClickListener {
                    mOnViewClickListener?.onClick(it,position,t)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it);
                }
                // The checked state and title colour are worked out again on every bind from
                // `checkIndex`, so they can't drift on recycled rows.
                if (checkIndex == position) {
                    cbSelect?.setChecked(true)
                    tvSelectColor?.setTextColor(ResourceUtil.getColor(itemView.context,R.color.color_165DFF))
                }else {
                    cbSelect?.setChecked(false)
                    tvSelectColor?.setTextColor(ResourceUtil.getColor(itemView.context,R.color.color_333333))
                }
            }
        }

        /**
         * The view width becomes `viewWidth - 10` and the height keeps the source aspect ratio.
         * For example, with `viewWidth` 610 and a 564x316 source, the width is 600 and the height
         * is 600*316/564 = 336 after integer division. Nothing changes until a positive width has
         * been set.
         */
        private fun setImageViewSize(imgView:ImageView,imgWidth:Int,imgHeight:Int){
            if (viewWidth > 0) {
                val layoutParams = imgView.layoutParams
                layoutParams.width = viewWidth - 10
                layoutParams.height = (viewWidth-10)*imgHeight/imgWidth
                imgView.layoutParams = layoutParams
            }
        }

        /**
         * Produces one full turn per second at a steady speed, repeating until it is cancelled.
         */
        private fun createRotationAnimator(imgView: ImageView): Animator {
            val animator = ObjectAnimator.ofFloat(imgView, "rotation", 0f, 360f)
            animator.duration = 1000
            animator.repeatCount = ValueAnimator.INFINITE
            animator.interpolator = LinearInterpolator()
            return animator
        }



        override fun onCreateViewHolder(holder: ViewHolder?) {


        }
    }

    /**
     * -1 means the width is still unknown, and `setImageViewSize` leaves views alone while it is
     * not positive.
     */
    private var viewWidth = -1



    init {
        addItemViewDelegate(DigitalImage())
    }

    /**
     * Rebinding every row lets the new width reach every picture that is already visible.
     */
    fun setViewWidth(viewWidth:Int) {
        this.viewWidth = viewWidth
        notifyDataSetChanged()
    }

    /**
     * -1 means no row is selected. Setting a value redraws all rows so the old selection loses its
     * highlight.
     */
    var checkIndex = -1
        set(value) {
            field = value
            notifyDataSetChanged()
        }

}
