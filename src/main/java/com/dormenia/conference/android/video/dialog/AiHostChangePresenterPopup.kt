/*
 * Shows attendees in a centred popup as a vertical list built by SelectMeetingHostItemAdapter, and
 * reports either an item click or the confirmed choice. The same meetingInfoList object goes to
 * the adapter and to both buttons, and the buttons read each item's isChecked flag. The close
 * button clears the first checked flag and then dismisses. The confirm button passes the first
 * checked attendee to OnSelectListener and then dismisses. The popup's size is capped relative to
 * the app window.
 */
package com.dormenia.conference.android.video.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dormenia.conference.android.base.adpater.SelectMeetingHostItemAdapter
import com.dormenia.conference.android.base.http.AttendeesList
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.dormenia.conference.android.video.R
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class AiHostChangePresenterPopup(
    context: Context,
    private var meetingInfoList: List<AttendeesList>?,
    private var mOnClickListener: MultiItemTypeAdapter.OnViewClickListener?,
    private var mOnSelectListener: OnSelectListener?
) :
    CenterPopupView(context) {

    override fun getImplLayoutId() = R.layout.ai_host_change_presenter_dialog


    override fun onCreate() {
        super.onCreate()
        val ivClose = findViewById<ImageView>(R.id.iv_close)
        val rvAddMeeting = findViewById<RecyclerView>(R.id.rv_add_meeting)
        val tvSetPresenter = findViewById<TextView>(R.id.tv_set_presenter)

        rvAddMeeting.layoutManager = buildLayoutManager()
        val adapter = createAdapter()
        rvAddMeeting.adapter = adapter
        // Item view clicks dismiss the popup first, then forward the same arguments to the outer
        // listener, if one was given.
        adapter.setViewClickListener(object : MultiItemTypeAdapter.OnViewClickListener {
            override fun onClick(view: View?, position: Int, t: Any?, isType: Boolean?) {
                dismiss()
                mOnClickListener?.onClick(view, position, t, isType)
            }

        })

        ivClose.setOnClickListener { view ->
            meetingInfoList?.find { it.isChecked }?.apply {
                this.isChecked = false
            }
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        tvSetPresenter.setOnClickListener { view ->
            val find = meetingInfoList?.find { it.isChecked }
            // With nothing checked, the click is tracked, but the popup stays open and no callback
            // runs.
            if (find == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return@setOnClickListener
            }
            mOnSelectListener?.onSelect(find)
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }


    /**
     * 宽
     */
    override fun getMaxWidth(): Int {
        // The width is capped at 90%. For example, a 1080 px wide app gives 972 px, truncated by
        // toInt.
        return (XPopupUtils.getAppWidth(context) * .9f).toInt()
    }

    /**
     * 高
     */
    override fun getMaxHeight(): Int {
        // The height is capped at 70%. For example, a 2000 px tall app gives 1400 px.
        return (XPopupUtils.getAppHeight(context) * .7f).toInt()
    }

    private fun createAdapter(): SelectMeetingHostItemAdapter {
        return SelectMeetingHostItemAdapter(context, meetingInfoList)
    }

    private fun buildLayoutManager(): RecyclerView.LayoutManager {
        val manager =
            LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        return manager
    }

    interface OnSelectListener{
        /**
         * On the confirm path, the item passed here is never null, because a null result returns
         * early.
         */
        fun onSelect(item: AttendeesList?)
    }
}
