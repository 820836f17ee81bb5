/*
 * Lists the available login types top to bottom in a popup that slides up from the bottom, with a
 * cancel row labelled by the given text. Item taps go through a wrapper listener built in
 * onCreate. The wrapper closes the popup, then hands the same view, position, object and jump flag
 * to the caller's listener unchanged. The cancel row only closes the popup.
 */
package com.dormenia.conference.android.base.dialog

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.adpater.MoreLoginItemAdapter
import com.dormenia.conference.android.base.http.LoginType
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.lxj.xpopup.core.BottomPopupView

class MoreLoginPopup(context: Context, loginList: List<LoginType>, val cancel: String, onClickListener: MultiItemTypeAdapter.OnViewClickListener) : BottomPopupView(context){

  private var mLoginTypeList: List<LoginType>
  private var mOnClickListener: MultiItemTypeAdapter.OnViewClickListener
  private var mAdapter: MultiItemTypeAdapter<LoginType>? = null

  init {
    mLoginTypeList = loginList
    mOnClickListener = onClickListener
  }

  override fun getImplLayoutId(): Int {
    return R.layout.show_more_login_dialog
  }

  override fun onCreate() {
    super.onCreate()
    val rc_content = findViewById<RecyclerView>(R.id.rc_content)

    val ll_edit_cancel = findViewById<LinearLayout>(R.id.ll_edit_cancel)
    // tv_cancel and ll_edit_cancel are used without null checks, so the layout must provide both.
    findViewById<TextView>(R.id.tv_cancel).text = cancel
    ll_edit_cancel.setOnClickListener {
      dismiss()
    }

    rc_content?.layoutManager = buildLayoutManager(context)
    val moreLoginItemAdapter = MoreLoginItemAdapter(
      context, mLoginTypeList,
      object : MultiItemTypeAdapter.OnViewClickListener {
        override fun onClick(
          view: View?,
          position: Int,
          obj: Any?,
          jumpTo: Boolean?
        ) {
          // Dismissal is requested before forwarding, so whatever the caller starts from the tap
          // happens after the popup has begun closing.
          dismiss()
          mOnClickListener.onClick(view, position, obj, jumpTo)
        }
      }
    )
    mAdapter = moreLoginItemAdapter
    rc_content?.adapter = mAdapter
  }
  /**
   * A vertical LinearLayoutManager gives one login type per row.
   */
  private fun buildLayoutManager(context: Context?): RecyclerView.LayoutManager {
    val linearLayoutManager = LinearLayoutManager(context)
    linearLayoutManager.orientation = RecyclerView.VERTICAL
    return linearLayoutManager
  }
}
