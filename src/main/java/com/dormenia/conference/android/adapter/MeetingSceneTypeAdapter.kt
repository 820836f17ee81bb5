/*
 * Renders meeting scene choices as a list with two row kinds, picked by MeetingSceneType.type:
 * type 0 rows are selectable scene cards, and type 1 rows are an upgrade panel with interview and
 * training cards. Both delegates are registered in init, and the base MultiItemTypeAdapter asks
 * each isForViewType to choose the layout for a position. Scene card taps go through the base
 * class's mOnViewClickListener, while taps on the upgrade text go to the separate mOnListener.
 * Selection is read from isCheck on every bind and this adapter never changes it, so the caller
 * must update the beans and rebind to move the highlight.
 */
package com.dormenia.conference.android.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dormenia.conference.android.R
import com.dormenia.conference.android.base.http.MeetingSceneType
import com.dormenia.conference.android.base.utils.DensityUtil
import com.dormenia.conference.android.base.utils.ResourceUtil
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.dormenia.conference.android.recycleview.adapter.base.ItemViewDelegate
import com.dormenia.conference.android.recycleview.adapter.base.ViewHolder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.util.ArrayList

class MeetingSceneTypeAdapter(context: Context, dataList: ArrayList<MeetingSceneType>?) :
    MultiItemTypeAdapter<MeetingSceneType?>(context, dataList as MutableList<MeetingSceneType?>?) {
    /**
     * This listener receives only the upgrade-text tap from type 1 rows; while it is null, those
     * taps are still tracked but do nothing else. It can be assigned directly or through
     * setClickListener.
     */
    var mOnListener: OnClickListener? = null

    init {
        addItemViewDelegate(SearchNameTypeDelegate() as ItemViewDelegate<MeetingSceneType?>)
        addItemViewDelegate(UnavailablePackageTypeDelegate() as ItemViewDelegate<MeetingSceneType?>)
    }

    /**
     * This replaces any previous listener, and passing null stops forwarding upgrade taps.
     */
    fun setClickListener(onClickListener: OnClickListener?) {
        mOnListener = onClickListener
    }

    /**
     * Binds type 0 rows: a logo, title, content, a selection tick and a background that pairs the
     * scene with its selected state.
     */
    private inner class SearchNameTypeDelegate : ItemViewDelegate<MeetingSceneType> {
        override fun getItemViewLayoutId(): Int {
            return R.layout.meeting_scene_type_item
        }

        /**
         * Rows whose type is neither 0 nor 1 match no delegate registered in this adapter.
         */
        override fun isForViewType(item: MeetingSceneType, position: Int): Boolean {
            return item.type == 0
        }

        override fun onCreateViewHolder(holder: ViewHolder) {}
        override fun convert(holder: ViewHolder?, t: MeetingSceneType, position: Int) {
            if (holder != null) {
                val itemView = holder.itemView
                val ivLogo = holder.getView<ImageView>(R.id.iv_logo)
                val tvTitle = holder.getView<TextView>(R.id.tv_title)
                val tvContent = holder.getView<TextView>(R.id.tv_content)
                val clAllItem = holder.getView<ConstraintLayout>(R.id.cl_all_item)
                val ivSelectIcon = holder.getView<ImageView>(R.id.iv_select_icon)

                // sceneType 0, 1 and 2 each pick their own logo plus a select/unselect background
                // pair; for example, sceneType 1 with isCheck true gets bg_select_interview. Any
                // other sceneType leaves the logo and background untouched.
                when (t.sceneType) {
                    0 -> {
                        if (ivLogo != null) {
                            ivLogo.setImageResource(com.dormenia.conference.android.base.R.drawable.icon_bg_scene_item_normal_right)
                        }

                        if (clAllItem != null) {
                            clAllItem.setBackground(
                                ResourceUtil.getDrawable(
                                    itemView.context,
                                    if (t.isCheck) com.dormenia.conference.android.base.R.drawable.bg_select_normal else com.dormenia.conference.android.base.R.drawable.bg_unselect_normal
                                )
                            )
                        }
                    }

                    1 -> {
                        if (ivLogo != null) {
                            ivLogo.setImageResource(com.dormenia.conference.android.base.R.drawable.icon_bg_scene_item_interview_right)
                        }

                        if (clAllItem != null) {
                            clAllItem.setBackground(
                                ResourceUtil.getDrawable(
                                    itemView.context,
                                    if (t.isCheck) com.dormenia.conference.android.base.R.drawable.bg_select_interview else com.dormenia.conference.android.base.R.drawable.bg_unselect_interview
                                )
                            )
                        }
                    }

                    2 -> {
                        if (ivLogo != null) {
                            ivLogo.setImageResource(com.dormenia.conference.android.base.R.drawable.icon_bg_scene_item_cultivate_right)
                        }

                        if (clAllItem != null) {
                            clAllItem.setBackground(
                                ResourceUtil.getDrawable(
                                    itemView.context,
                                    if (t.isCheck) com.dormenia.conference.android.base.R.drawable.bg_select_cultivate else com.dormenia.conference.android.base.R.drawable.bg_unselect_cultivate
                                )
                            )
                        }
                    }
                }

                if (tvTitle != null) {
                    tvTitle.text = StringUtil.getStringNotNull(t.title)
                }
                if (tvContent != null) {
                    tvContent.text = StringUtil.getStringNotNull(t.content)
                }
                // 如果是选中显示选中的图标
                if (t.isCheck) {
                    if (ivSelectIcon != null) {
                        ivSelectIcon.setVisibility(View.VISIBLE)
                    }
                } else {
                    // Visibility is set in both branches, and GONE is used rather than INVISIBLE,
                    // so a recycled row that was selected loses its tick.
                    if (ivSelectIcon != null) {
                        ivSelectIcon.setVisibility(View.GONE)
                    }
                }
                // The whole row is the tap target. The listener is rebuilt on each bind to capture
                // the current position and bean, and it passes false as the last argument.
                holder.itemView.setOnClickListener { it ->
                    mOnViewClickListener?.onClick(holder.itemView, position, t, false)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }
        }
    }

    /**
     * Binds type 1 rows: an interview card and a training card, laid out according to the nullable
     * isAiInterviewOrTrainEnabled flag, plus an upgrade text that reports taps to mOnListener.
     */
    private inner class UnavailablePackageTypeDelegate : ItemViewDelegate<MeetingSceneType> {
        override fun getItemViewLayoutId(): Int {
            return R.layout.unavailable_package_type_item
        }

        override fun isForViewType(item: MeetingSceneType, position: Int): Boolean {
            return item.type == 1
        }

        override fun onCreateViewHolder(holder: ViewHolder) {}
        override fun convert(holder: ViewHolder?, t: MeetingSceneType, position: Int) {
            if (holder != null) {
                val itemView = holder.itemView
                val tvUpgrade = holder.getView<TextView>(R.id.tv_upgrade)
                val tvUpgradeDescribe = holder.getView<TextView>(R.id.tv_upgrade_describe)

                val tvTitleInterview = holder.getView<TextView>(R.id.tv_title_interview)
                val tvContentInterview = holder.getView<TextView>(R.id.tv_content_interview)
                val tvTitleTrain = holder.getView<TextView>(R.id.tv_title_train)
                val tvContentTrain = holder.getView<TextView>(R.id.tv_content_train)

                val clAllItemInterview = holder.getView<ConstraintLayout>(R.id.cl_all_item_interview)
                val clAllItemTrain = holder.getView<ConstraintLayout>(R.id.cl_all_item_train)

                // These are the views' own layout params objects; they are edited in place below
                // rather than reassigned through setLayoutParams.
                val layoutParamsTitleInterview = tvTitleInterview?.layoutParams as ViewGroup.MarginLayoutParams
                val layoutParamsContentInterview = tvContentInterview?.layoutParams as ViewGroup.MarginLayoutParams

                val layoutParamsTitleTrain = tvTitleTrain?.layoutParams as ViewGroup.MarginLayoutParams
                val layoutParamsContentTrain = tvContentTrain?.layoutParams as ViewGroup.MarginLayoutParams

                val layoutParamsAllItemInterview = clAllItemInterview?.layoutParams as ViewGroup.MarginLayoutParams
                val layoutParamsAllItemTrain = clAllItemTrain?.layoutParams as ViewGroup.MarginLayoutParams

                // There are three cases: true shows only the training card, false shows only the
                // interview card, and null shows both. With one card, its title and content get a
                // 40 dp left margin and the card gets -10 dp side margins. With both cards, the
                // text margin is 16 dp and the card margins are 0.
                val aiInterviewOrTrainEnabled =t.isAiInterviewOrTrainEnabled
                if (aiInterviewOrTrainEnabled==true) {
                    clAllItemInterview?.setVisibility(View.GONE)
                    clAllItemTrain?.setVisibility(View.VISIBLE)

                    layoutParamsTitleTrain.leftMargin = DensityUtil.dip2px(itemView.context, 40)
                    layoutParamsContentTrain.leftMargin = DensityUtil.dip2px(itemView.context, 40)

                    layoutParamsAllItemTrain.leftMargin = DensityUtil.dip2px(itemView.context, -10)
                    layoutParamsAllItemTrain.rightMargin = DensityUtil.dip2px(itemView.context, -10)

                }else if (aiInterviewOrTrainEnabled==false) {

                    clAllItemTrain?.setVisibility(View.GONE)
                    clAllItemInterview?.setVisibility(View.VISIBLE)


                    layoutParamsTitleInterview.leftMargin = DensityUtil.dip2px(itemView.context, 40)
                    layoutParamsContentInterview.leftMargin = DensityUtil.dip2px(itemView.context, 40)

                    layoutParamsAllItemInterview.leftMargin = DensityUtil.dip2px(itemView.context, -10)
                    layoutParamsAllItemInterview.rightMargin = DensityUtil.dip2px(itemView.context, -10)
                }else{
                    // The null case sets every margin on both cards, because a recycled row may
                    // still carry the 40 dp and -10 dp values left by one of the single-card
                    // branches.
                    clAllItemTrain?.setVisibility(View.VISIBLE)
                    clAllItemInterview?.setVisibility(View.VISIBLE)

                    layoutParamsTitleInterview.leftMargin = DensityUtil.dip2px(itemView.context, 16)
                    layoutParamsContentInterview.leftMargin = DensityUtil.dip2px(itemView.context, 16)

                    layoutParamsTitleTrain.leftMargin = DensityUtil.dip2px(itemView.context, 16)
                    layoutParamsContentTrain.leftMargin = DensityUtil.dip2px(itemView.context, 16)

                    layoutParamsAllItemTrain.leftMargin = DensityUtil.dip2px(itemView.context, 0)
                    layoutParamsAllItemTrain.rightMargin = DensityUtil.dip2px(itemView.context, 0)

                    layoutParamsAllItemInterview.leftMargin = DensityUtil.dip2px(itemView.context, 0)
                    layoutParamsAllItemInterview.rightMargin = DensityUtil.dip2px(itemView.context, 0)

                }

                // Only the upgrade text is clickable in this row kind; the row itself gets no
                // listener here, and onTextClick carries no position or item.
                tvUpgrade?.setOnClickListener {
                    run {
                        mOnListener?.onTextClick()
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    }
                }
            }
        }
    }

    /**
     * This is the callback for the upgrade text in type 1 rows. It takes no arguments, so the
     * receiver cannot tell which row was tapped.
     */
    interface OnClickListener {
        fun onTextClick()
    }
}
