/*
 * Shows AttendeesList items as rows built from item_meeting_search_member, using one private
 * delegate that accepts every item. For each row, convert fills the name and position, with null
 * turned into a safe string by getStringNotNull, and loads userIcon into the cb_check
 * CircleImageView through GlideUtil. No click handling or state is added here beyond what the base
 * adapter holds.
 */
package com.dormenia.conference.android.base.adpater

import android.content.Context
import android.widget.TextView
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.http.AttendeesList
import com.dormenia.conference.android.base.utils.GlideUtil
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.dormenia.conference.android.recycleview.adapter.base.ItemViewDelegate
import com.dormenia.conference.android.recycleview.adapter.base.ViewHolder
import de.hdodenhof.circleimageview.CircleImageView

/**
 *@描述： 会议列表页面搜索成员
 */
class MeetingMemberSearchItemAdapter(private var context: Context, dataList: List<AttendeesList>?) :
    MultiItemTypeAdapter<AttendeesList>(context, dataList as MutableList<AttendeesList>?) {
    init {
        // The delegate's isForViewType always returns true, so every attendee uses this single
        // layout.
        addItemViewDelegate(SelectHostDelegate()) // 代理添加
    }

    private inner class SelectHostDelegate : ItemViewDelegate<AttendeesList> {
        override fun onCreateViewHolder(holder: ViewHolder) {}

        override fun getItemViewLayoutId(): Int {
            return R.layout.item_meeting_search_member
        }

        override fun isForViewType(item: AttendeesList, position: Int): Boolean {
            return true
        }

        override fun convert(holder: ViewHolder?, t: AttendeesList, position: Int) {
            val tvUserName: TextView? = holder?.getView(R.id.tv_user_name)
            val tvPosition: TextView? = holder?.getView(R.id.tv_position)
            val cbCheck: CircleImageView? = holder?.getView(R.id.cb_check)
            tvUserName?.text = StringUtil.getStringNotNull(t.userName)
            tvPosition?.text = StringUtil.getStringNotNull(t.position)
            tvPosition?.text = StringUtil.getStringNotNull(t.position)
            if (cbCheck != null) {
                val userIcon = t.userIcon
                // Clearing the drawable when there is no icon stops a recycled row from still
                // showing the previous attendee's avatar.
                if (!userIcon.isNullOrEmpty()) {
                    GlideUtil.loadImage(
                        mContext,
                        userIcon,
                        cbCheck
                    )
                } else {
                    cbCheck.setImageDrawable(null)
                }
            }
        }
    }
}
