/*
 * Shows previously used strings from historyNumbers as a vertical list in a popup attached to an
 * anchor view. The popup is capped at the full app width and 140dp high. Tapping a row closes the
 * popup and then passes the same click arguments to the caller's listener. That listener is
 * dropped when the popup is destroyed.
 */
package com.dormenia.conference.android.dialog

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dormenia.conference.android.R
import com.dormenia.conference.android.adapter.HistoryNameTypeAdapter
import com.dormenia.conference.android.base.utils.DensityUtil
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.util.XPopupUtils

/**
 * 会议ID获取
 */
class MeetingIDPopup(
  context: Context,
  private var  historyNumbers: MutableList<String>?,
  private var mOnClickListener: MultiItemTypeAdapter.OnViewClickListener?
  ) :
  AttachPopupView(context) {

  override fun onCreate() {
    super.onCreate()
    val mRecyclerView = findViewById<RecyclerView>(R.id.rv_add_meeting)
    mRecyclerView.layoutManager = buildLayoutManager()
    val mAdapter = createAdapter()
    mRecyclerView.adapter = mAdapter
    // The adapter's click is wrapped rather than passed straight through, so the popup always
    // dismisses itself before the caller's listener runs.
    mAdapter.setViewClickListener(object : MultiItemTypeAdapter.OnViewClickListener {
      override fun onClick(view: View?, position: Int, t: Any?, isType: Boolean?) {
        dismiss()
        mOnClickListener?.onClick(view, position, t, isType)
      }
    })
  }

  override fun getMaxWidth(): Int {
    return (XPopupUtils.getAppWidth(context) * 1f).toInt()
  }

  override fun getMaxHeight(): Int {
    // 140 is in dp and is converted to pixels for the current screen density.
    return DensityUtil.dip2px(context, 140)
  }

  override fun getImplLayoutId(): Int {
    return R.layout.dialog_meeting_ids
  }

  private fun createAdapter(): HistoryNameTypeAdapter {
    val list = arrayListOf<String>()
    // A null or empty history leaves the list empty, so the adapter created here never gets null.
    historyNumbers?.takeIf { it.isNotEmpty() }?.forEach {
      list.add(it)
    }
    return HistoryNameTypeAdapter(context, list)
  }

  private fun buildLayoutManager(): RecyclerView.LayoutManager {
    val layoutManager = LinearLayoutManager(context)
    layoutManager.orientation = RecyclerView.VERTICAL
    return layoutManager
  }

  override fun onDestroy() {
    super.onDestroy()
    mOnClickListener = null
  }


}
