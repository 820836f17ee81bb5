/*
 * Shows a centered XPopup that lists the given meetings vertically and passes a tap on any row to
 * the caller. onCreate builds the list with a MeetingItemAdapter over the supplied meetings. It
 * then installs an item listener that dismisses the popup before forwarding the same view,
 * position, item and flag to the optional outer listener. The close icon only dismisses. The
 * popup's size is capped at 90% of the app width and 70% of its height.
 */
package com.dormenia.conference.android.base.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.adpater.MeetingItemAdapter
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils

/**
 * The view is built only in code with extra constructor arguments, so lint's check for the
 * standard View constructors is suppressed.
 */
@SuppressLint("ViewConstructor")
class AddMeetingPopup(context: Context, private var meetingInfoList: List<MeetingDetailInfo>?,private var mOnClickListener: MultiItemTypeAdapter.OnViewClickListener?) :
    CenterPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.add_meeting_dialog

    override fun onCreate() {
        super.onCreate()
        val ivClose = findViewById<ImageView>(R.id.iv_close)
        val rvAddMeeting = findViewById<RecyclerView>(R.id.rv_add_meeting)
        rvAddMeeting.layoutManager = buildLayoutManager()
        val adapter = createAdapter()
        rvAddMeeting.adapter = adapter
        adapter.setViewClickListener(object :MultiItemTypeAdapter.OnViewClickListener{
            override fun onClick(view: View?, position: Int, t: Any?, isType: Boolean?) {
                // Dismissing first means the popup is already closing when the outer listener
                // runs. If the outer listener is null, a tap only closes the popup.
                dismiss()
                mOnClickListener?.onClick(view,position, t, isType)
            }
        }
        )
        ivClose.setOnClickListener {
            dismiss()
        }
    }

    override fun getMaxWidth(): Int {
        // For example, an app 1080 px wide gives 1080 × 0.9 = 972 px as the maximum width.
        return (XPopupUtils.getAppWidth(context) * .9f).toInt()
    }

    override fun getMaxHeight(): Int {
        return (XPopupUtils.getAppHeight(context) * .7f).toInt()
    }

    private fun createAdapter(): MeetingItemAdapter {
        return MeetingItemAdapter(context,meetingInfoList, false, null)
    }

    private fun buildLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
    }
}
