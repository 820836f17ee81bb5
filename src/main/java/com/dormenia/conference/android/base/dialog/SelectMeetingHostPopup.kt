/*
 * Shows a centered popup that lists attendees so the user can pick a new host. The list passed to
 * the constructor or to upData is kept in meetingInfoList, and onCreate builds the adapter from
 * it. upData adjusts which items are checked before handing the list to the adapter. Tapping a row
 * dismisses the popup and then forwards the click to the caller's listener. The set-presenter
 * button passes the first checked attendee to OnSelectListener, or shows a toast if none is
 * checked.
 */
package com.dormenia.conference.android.base.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.adpater.SelectMeetingHostItemAdapter
import com.dormenia.conference.android.base.http.AttendeesList
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.toast
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils

class SelectMeetingHostPopup(
    context: Context,
    dataList: List<AttendeesList>?,
    onViewClickListener: MultiItemTypeAdapter.OnViewClickListener?,
    onSelectListener: OnSelectListener?
) : CenterPopupView(context) {
    /**
     * Holds the attendees on display; upData replaces it, and it is read when onCreate creates the
     * adapter and when the set-presenter button is pressed.
     */
    private var meetingInfoList: List<AttendeesList>? = null
    private var mOnClickListener: MultiItemTypeAdapter.OnViewClickListener? = null
    private var mOnSelectListener: OnSelectListener? = null
    /**
     * Stays null until onCreate builds the adapter, so an earlier upData only stores the list,
     * which createAdapter then uses.
     */
    private var adapter: SelectMeetingHostItemAdapter? = null

    init {
        this.meetingInfoList = dataList
        this.mOnClickListener = onViewClickListener
        this.mOnSelectListener = onSelectListener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.select_meeting_host_dialog
    }

    /**
     * An empty list closes the popup and keeps the old list. Otherwise the isChecked flags of the
     * given items are changed in place. Example: A unchecked, B checked, C checked makes B the
     * match, so only B, plus any item with B's userId, stays checked. With nothing checked, only
     * the first item ends up checked.
     */
    public fun upData(meetingInfoList: List<AttendeesList>) {
        if (meetingInfoList.isEmpty()) {
            dismiss()
            return
        }
        // 优先选中已选用户，否则选中第一位
        val matchOld = meetingInfoList.filter { it.isChecked }.let {
            if (it.isEmpty()) null else it[0]
        }
        if (matchOld != null) {
            meetingInfoList.forEach {
                it.isChecked = it.userId == matchOld.userId
            }
        } else {
            meetingInfoList.forEach { it.isChecked = false }
            meetingInfoList[0].isChecked = true
        }
        this@SelectMeetingHostPopup.meetingInfoList = meetingInfoList
        adapter?.setDatas(meetingInfoList)
    }

    override fun onCreate() {
        super.onCreate()
        val imgClose = this.findViewById<ImageView>(R.id.iv_close)
        val rvMeetingHost = this.findViewById<RecyclerView>(R.id.rv_add_meeting)
        val btnSetPresenter = this.findViewById<TextView>(R.id.tv_set_presenter)

        rvMeetingHost.layoutManager = buildLayoutManager()
        rvMeetingHost.adapter = createAdapter().apply {
            setViewClickListener(object : MultiItemTypeAdapter.OnViewClickListener{
                override fun onClick(
                    view: View?,
                    position: Int,
                    itemData: Any?,
                    isType: Boolean?
                ) {
                    // The popup is dismissed before the click is forwarded, so the caller's
                    // listener runs while the popup is already closing.
                    this@SelectMeetingHostPopup.dismiss()
                    mOnClickListener?.onClick(view, position, itemData, isType)
                }
            })
        }
        imgClose.setOnClickListener {
            this@SelectMeetingHostPopup.dismiss()
        }
        btnSetPresenter.setOnClickListener {
            // This is null when no list is stored or no item is checked; in both cases the button
            // leaves the popup open.
            val selectData = this@SelectMeetingHostPopup.meetingInfoList?.filter { it.isChecked }?.let {
                if (it.isEmpty()) null else it[0]
            }
            if (selectData == null) {
                toast(LanguageManager.getInstance()
                    .getValueByKey("key_select_new_host"))
                return@setOnClickListener
            }
            mOnSelectListener?.onSelect(selectData)
        }
    }

    /**
     * Because this is a fun interface, callers can pass a lambda; this class only ever calls it
     * with a non-null attendee.
     */
    fun interface OnSelectListener {
        fun onSelect(item: AttendeesList?)
    }

    /**
     * These two overrides cap the popup at 90% of the app width and 70% of the app height.
     */
    override fun getMaxWidth(): Int {
        return (XPopupUtils.getAppWidth(this.context) * .9f).toInt()
    }

    override fun getMaxHeight(): Int {
        return (XPopupUtils.getAppHeight(this.context) * .7f).toInt()
    }

    private fun createAdapter(): SelectMeetingHostItemAdapter {
        return SelectMeetingHostItemAdapter(context, meetingInfoList).also {
            this.adapter = it
        }
    }

    private fun buildLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
    }
}
