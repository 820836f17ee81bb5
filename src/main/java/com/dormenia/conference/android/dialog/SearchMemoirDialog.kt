/*
 * Shows an attach-style popup that lists MemoirText entries in a vertical RecyclerView and hands
 * the tapped entry to the listener given at construction. The constructor only stores the list,
 * context and listener. onCreate then builds the list: layout manager, adapter over the same list,
 * an optional height cap and the click wiring.
 */
package com.dormenia.conference.android.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dormenia.conference.android.R
import com.dormenia.conference.android.adapter.MemoirSearchAdapter
import com.dormenia.conference.android.base.http.MemoirText
import com.dormenia.conference.android.base.utils.DensityUtil
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.lxj.xpopup.core.AttachPopupView

@SuppressLint("ViewConstructor")
class SearchMemoirDialog(context: Context, dialogues: ArrayList<MemoirText>, onClickItemListener: OnClickItemListener) : AttachPopupView(context) {
    private val mOnClickListener: OnClickItemListener = onClickItemListener
    var mDialogues = dialogues
    var mContext = context

    override fun onCreate() {
        super.onCreate()
        val recyclerView: RecyclerView = findViewById(R.id.rv_search_user)
        val layoutManager: RecyclerView.LayoutManager = buildLayoutManager()
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = MemoirSearchAdapter(mContext, mDialogues)
        // Limit the list height to four and a half rows once there are five or more entries
        if (mDialogues.size >= 5) {
            val layoutParams = recyclerView.layoutParams
            // Multiplying before the integer division keeps the half row: if dip2px returns 150
            // for 50, the height is 150 * 45 / 10 = 675 px.
            layoutParams.height = DensityUtil.dip2px(mContext, 50) * 45 / 10
            recyclerView.layoutParams = layoutParams
        }
        (recyclerView.adapter as MemoirSearchAdapter).setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                // Indexes mDialogues directly, so the adapter must show this same list in the same
                // order.
                mOnClickListener.callback(mDialogues[position])
            }

            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                // Reports every long click as handled and does nothing else.
                return true
            }

        })


    }

    private fun buildLayoutManager(): RecyclerView.LayoutManager {
        val layoutManager = LinearLayoutManager(mContext)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        return layoutManager
    }

    /**
     * This layout must contain rv_search_user, which onCreate looks up.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_search_memoir
    }

}
