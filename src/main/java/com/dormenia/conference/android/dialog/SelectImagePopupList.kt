/*
 * Shows a bottom popup listing OderMeetingItem entries in one of two modes chosen by the record
 * flag. In record mode it shows a recording title and only a close icon. Otherwise it shows an
 * image title with left and right buttons, and the right button returns the adapter's list to the
 * listener. The listener is dropped in onDestroy, so later callbacks do nothing.
 */
package com.dormenia.conference.android.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dormenia.conference.android.R
import com.dormenia.conference.android.adapter.SelectMeetingPopAdapter
import com.dormenia.conference.android.base.http.OderMeetingItem
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.StringUtil
import com.lxj.xpopup.core.BottomPopupView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * dataList may be null and is passed to the adapter unchanged.
 */
class SelectImagePopupList(context: Context, record: Boolean, dataList: ArrayList<OderMeetingItem>?, listener: OnViewCallBackListener?) : BottomPopupView(context) {
    private var mOnClickListener: OnViewCallBackListener? = listener
    private var mIsRecord = record
    private var mDataList: ArrayList<OderMeetingItem>? = dataList

    override fun onCreate() {
        super.onCreate()
        val mRecyclerView: RecyclerView = findViewById(R.id.rv_pop_meeting)

        val mCloseIv: ImageView? = findViewById(R.id.iv_close_file)
        val mLeftTv: TextView? = findViewById(R.id.tv_left)
        val mRightTv: TextView? = findViewById(R.id.tv_right)
        val mTitleTv: TextView? = findViewById(R.id.tv_title)
        // In record mode the only way to close the popup is the close icon, and no selection is
        // reported.
        if (mIsRecord) {
            mTitleTv?.text = StringUtil.getStringNotNull(LanguageManager.getInstance().getValueByKey("key_select_video_recording"))
            mLeftTv?.visibility = View.GONE
            mRightTv?.visibility = View.GONE
            mCloseIv?.visibility = View.VISIBLE
        } else {
            mTitleTv?.text = StringUtil.getStringNotNull(LanguageManager.getInstance().getValueByKey("key_select_conference_image"))
            mLeftTv?.visibility = View.VISIBLE
            mRightTv?.visibility = View.VISIBLE
            mCloseIv?.visibility = View.GONE
        }

        mCloseIv?.setOnClickListener { v ->
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        mLeftTv?.setOnClickListener { v ->
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        mRightTv?.setOnClickListener { v ->
            dismiss()
            // Null once onDestroy has run, so the popup just closes.
            if (mOnClickListener != null) {
                // Reads the list from the adapter at click time rather than mDataList. The cast
                // holds because the adapter is assigned at the end of onCreate, before any click
                // can arrive.
                mOnClickListener!!.onClick((mRecyclerView.adapter as SelectMeetingPopAdapter).datas)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // 设置RecyclerView管理器
        mRecyclerView.layoutManager = buildLayoutManager()
        // 设置适配器
        mRecyclerView.adapter = createAdapter()
    }


    /**
     * Wraps the nullable mDataList as is.
     */
    private fun createAdapter(): SelectMeetingPopAdapter {
        val meetingAdapter = SelectMeetingPopAdapter(context, mDataList)
        return meetingAdapter
    }


    private fun buildLayoutManager(): RecyclerView.LayoutManager {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        return layoutManager
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the reference means a late click cannot reach the caller after the popup is
        // destroyed.
        mOnClickListener = null;
    }

    override fun getImplLayoutId(): Int {
        return R.layout.select_pop_item_layout
    }

    /**
     * Receives the adapter's list when the right button is pressed.
     */
    interface OnViewCallBackListener {
        fun onClick(data: MutableList<OderMeetingItem>?)
    }
}
