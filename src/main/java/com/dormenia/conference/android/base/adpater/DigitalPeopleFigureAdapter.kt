/*
 * Binds a grid of digital-figure thumbnails that can be in normal mode or manager mode. A single
 * delegate binds every item: it hides all optional views, then shows the add tile, selection
 * frame, check icon or delete button depending on `isMgrMode`, `type`, `status` and `checkIndex`.
 * Thumbnails come either from a drawable id stored as text in `path` or from a path loaded through
 * Glide. Delete taps and manager-mode check taps go to the constructor callbacks, while ordinary
 * taps go to `mOnViewClickListener`.
 */
package com.dormenia.conference.android.base.adpater

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.bean.DigitalPeopleFigureItemData
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.dormenia.conference.android.recycleview.adapter.base.ItemViewDelegate
import com.dormenia.conference.android.recycleview.adapter.base.ViewHolder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * `onDelete` receives the item whose delete button was tapped. `onCheckChaneg` receives the item
 * together with its check icon, so the caller can change that icon directly.
 */
class DigitalPeopleFigureAdapter(
    context: Context,
    dataList : List<DigitalPeopleFigureItemData>?,
    private var onDelete: (t: DigitalPeopleFigureItemData) -> Unit,
    private var onCheckChaneg: (t: DigitalPeopleFigureItemData, imgView: ImageView) -> Unit
):MultiItemTypeAdapter<DigitalPeopleFigureItemData>(context,dataList as MutableList<DigitalPeopleFigureItemData>?) {
    private inner class DigitalImage : ItemViewDelegate<DigitalPeopleFigureItemData> {
        override fun getItemViewLayoutId(): Int = R.layout.digital_image_item

        /**
         * Returning true for every item makes this the only row type.
         */
        override fun isForViewType(item: DigitalPeopleFigureItemData, position: Int): Boolean {
            return true
        }

        override fun convert(holder: ViewHolder?, t: DigitalPeopleFigureItemData, position: Int) {
            holder?.let {
                val itemView = it.itemView
                val ivAi = it.getView<ImageView>(R.id.iv_ai)
                val ivBtnDel = it.getView<ImageView>(R.id.iv_btn_del)
                val ivSmallImg = it.getView<ImageView>(R.id.iv_small_img)
                val clCreating = it.getView<ConstraintLayout>(R.id.cl_creating)
                val ivCreating = it.getView<ImageView>(R.id.iv_creating)
                val ivCreatingError = it.getView<ImageView>(R.id.iv_creating_error)
                val ivBtnCheck = it.getView<ImageView>(R.id.iv_btn_check)
                val ivSelectView = it.getView<ImageView>(R.id.iv_select_view)
                val ivAdd = it.getView<ImageView>(R.id.iv_add)

                // A recycled view keeps visibility from its previous item, so everything optional
                // is hidden before the current item's state is applied.
                clCreating?.setVisibility(View.GONE)
                ivBtnDel?.setVisibility(View.GONE)
                ivBtnCheck?.setVisibility(View.GONE)
                ivSelectView?.setVisibility(View.GONE)
                ivAdd?.setVisibility(View.GONE)
                ivSmallImg?.setVisibility(View.GONE)

                ivAi?.setVisibility(View.VISIBLE)
                ivAi?.setImageResource(t.aiIcon)

                // In manager mode the check icon follows `isChecked`. The selection frame is set
                // to INVISIBLE rather than GONE, so it still takes up its layout space.
                if (t.isMgrMode) {
                    ivSmallImg?.setVisibility(View.VISIBLE)
                    ivBtnCheck?.setVisibility(View.VISIBLE)
                    ivSelectView?.setVisibility(View.INVISIBLE)
                    if(t.isChecked) {
                        ivBtnCheck?.setImageResource(R.drawable.icon_mgb_select)
                    }else {
                        ivBtnCheck?.setImageResource(R.drawable.icon_mgb_unselect)
                    }
                }else {
                    // An item with type -1 is the add tile, which shows only the add button.
                    if (t.type == -1) {
                        ivAdd?.setVisibility(View.VISIBLE)
                    }else {
                        ivSmallImg?.setVisibility(View.VISIBLE)
                        if (checkIndex == position) {
                            ivSelectView?.setVisibility(View.VISIBLE)
                        }else {
                            ivSelectView?.setVisibility(View.INVISIBLE)
                        }
                        // The delete button appears only on items still in progress, but the type
                        // check below hides it again for types -1 and 0.
                        if (t.status == 0 || t.status == 1) {
                            ivBtnDel?.setVisibility(View.VISIBLE)
                        }
                    }
                }


                // For types -1 and 0, `path` is a drawable id written as text. Clearing Glide
                // first stops a pending load from an earlier bind of this view from landing on top
                // of the bundled image.
                if (t.type == -1 || t.type == 0) {
                    ivSmallImg?.let { v -> Glide.with(mContext).clear(v) }
                    t.path?.toIntOrNull()?.let { resId->
                        if (resId > 0) {
                            ivSmallImg?.setImageResource(resId)
                        }
                    }
                    ivBtnDel?.setVisibility(View.GONE)
                }else {
                    // For other types, an empty path clears the view, and any other path is loaded
                    // asynchronously by Glide with a cross-fade.
                    if (t.path.isNullOrEmpty()) {
                        ivSmallImg?.let { v -> Glide.with(mContext).clear(v) }
                        ivSmallImg?.setImageBitmap(null)
                    }else {
                        Glide.with(mContext).load(t.path).transition(DrawableTransitionOptions.withCrossFade()).fitCenter().into(ivSmallImg!!)
                    }
                }

                // Every status except 2 shows the overlay. Statuses 0 and 1 show the spinner, and
                // any other value shows the error icon.
                if (t.status != 2) {
                    clCreating?.setVisibility(View.VISIBLE)
                    if(t.status == 0 || t.status == 1) {
                        ivCreating?.let {imgview->
                            if (imgview.animation == null) {
                                val roProNodeChann = RotateAnimation(0f,   360f,
                                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                                    RotateAnimation.RELATIVE_TO_SELF, 0.5f)
                                //设置动画执行的时间
                                roProNodeChann.setDuration(2000);
                                //设置匀速旋转
                                roProNodeChann.setInterpolator(LinearInterpolator());
                                roProNodeChann.setRepeatCount(Animation.INFINITE);
                                imgview.setAnimation(roProNodeChann);
                            }
                            imgview.visibility = View.VISIBLE
                        }

                        ivCreatingError?.setVisibility(View.INVISIBLE)
                    }else {
                        ivCreating?.visibility = View.INVISIBLE
                        ivCreatingError?.setVisibility(View.VISIBLE)
                    }
                }

                ivBtnDel?.setOnClickListener {
                    onDelete.invoke(t)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it);
                }
                // In manager mode a tap toggles selection through the callback. Otherwise it is
                // forwarded only when this item is not already selected.
                ivSmallImg?.setOnClickListener {
                    if (t.isMgrMode) {
                        onCheckChaneg.invoke(t, ivBtnCheck!!)
                    }else {
                        if (checkIndex != position) {
                            mOnViewClickListener?.onClick(it, position, t)
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(it);
                }
                ivAdd?.setOnClickListener {
                    // The add tile always reports position 0, not its real position.
                    mOnViewClickListener?.onClick(it, 0, t)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it);
                }
            }
        }

        override fun onCreateViewHolder(holder: ViewHolder?) {}
    }

    /**
     * Builds an endlessly repeating linear rotation of one turn every two seconds on the view's
     * `rotation` property.
     */
    private fun createRotationAnimator(imgView: ImageView): Animator {
        val animator = ObjectAnimator.ofFloat(imgView, "rotation", 0f, 360f)
        animator.duration = 2000
        animator.repeatCount = ValueAnimator.INFINITE
        animator.interpolator = LinearInterpolator()
        return animator
    }

    init {
        addItemViewDelegate(DigitalImage())
    }

    /**
     * -1 means nothing is selected. Setting a new value rebinds all items so the selection frame
     * moves.
     */
    var checkIndex = -1
        set(value) {
            field = value
            notifyDataSetChanged()
        }
}
