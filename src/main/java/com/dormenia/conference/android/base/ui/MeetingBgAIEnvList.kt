/*
 * Fills a RecyclerView with a fixed set of six AI background environment entries in a four-column
 * vertical grid. Construction builds the list first. Only when a RecyclerView was given does it
 * attach the layout manager and an adapter built on that list. onDestroy empties the list and
 * drops the view reference.
 */
package com.dormenia.conference.android.base.ui

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.adpater.MeetingBgAIEnvListAdapter
import com.dormenia.conference.android.base.bean.MeetingBgAIEnvListItemData

class MeetingBgAIEnvList(
    private val context: Context,
    private var recyclerView: RecyclerView?,
) {
    private val datas: ArrayList<MeetingBgAIEnvListItemData>
    init {
        // Assigned before init() because init blocks run in declaration order, and setDatas would
        // otherwise touch an unassigned list.
        datas = ArrayList()
        init()
    }

    fun onDestroy() {
        datas.clear()
        recyclerView = null
    }

    /**
     * 初始化列表
     */
    private fun init() {
        setDatas()
        // With a null view, only the data is built and no adapter is created.
        if (recyclerView != null) {
            recyclerView!!.layoutManager = buildLayoutManager()
            val adapter =
                createAdapter()
            recyclerView!!.adapter = adapter
            adapter.setViewClickListener { view, position, t, isType ->
                val isItemData = t is MeetingBgAIEnvListItemData
            }
        }
    }

    private fun setDatas() {
        // Cleared first so that a repeated call doesn't append duplicate entries.
        datas.clear()
        datas.add(
            MeetingBgAIEnvListItemData(
                R.drawable.icon_bg_ai_office,
                "办公室",
                1
            )
        )
        datas.add(
            MeetingBgAIEnvListItemData(
                R.drawable.icon_bg_ai_meeting,
                "会议室",
                1
            )
        )
        datas.add(
            MeetingBgAIEnvListItemData(
                R.drawable.icon_bg_ai_coffee,
                "咖啡厅",
                2
            )
        )
        datas.add(
            MeetingBgAIEnvListItemData(
                R.drawable.icon_bg_ai_book,
                "书房",
                3
            )
        )
        datas.add(
            MeetingBgAIEnvListItemData(
                R.drawable.icon_bg_ai_room,
                "客厅",
                4
            )
        )
        datas.add(
            MeetingBgAIEnvListItemData(
                R.drawable.icon_bg_ai_tech,
                "科技",
                5
            )
        )
    }

    private fun createAdapter(): MeetingBgAIEnvListAdapter {
        return MeetingBgAIEnvListAdapter(
            context,
            datas
        )
    }

    /**
     * 配置recyclerview布局方式
     */
    private fun buildLayoutManager(): RecyclerView.LayoutManager {
        val gridLayoutManager =
            GridLayoutManager(context, 4)
        gridLayoutManager.orientation =
            GridLayoutManager.VERTICAL
        return gridLayoutManager
    }
}
