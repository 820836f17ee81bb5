/*
 * Shows a list of attachments in a popup with a partial shadow. onCreate builds a vertical list
 * whose adapter is created from the attachments given to the constructor. Tapping an item
 * dismisses the popup, then forwards the click to the listener passed in. setSelectIndex and
 * resetData change the adapter after the popup has been shown; onDestroy drops the listener.
 */
package com.dormenia.conference.android.base.dialog

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.adpater.BaseFileUploadAdapter
import com.dormenia.conference.android.base.http.Attachment
import com.dormenia.conference.android.base.utils.DensityUtil
import com.dormenia.conference.android.base.widget.SpacesItemDecoration
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.lxj.xpopup.impl.PartShadowPopupView

class ShowFileDialog(context: Context, attach: List<Attachment>? = null, onClickListener: MultiItemTypeAdapter.OnViewClickListener) : PartShadowPopupView(context) {
    private var mOnClickListener: MultiItemTypeAdapter.OnViewClickListener? = null
    private var mAttach: List<Attachment>? = null
    override fun getImplLayoutId(): Int {
        return R.layout.show_more_file
    }

    override fun onDestroy() {
        super.onDestroy()
        // Once the listener is cleared, a later item click still dismisses the popup but forwards
        // nothing.
        mOnClickListener = null
    }

    init {
        mAttach = attach
        mOnClickListener = onClickListener
    }

    override fun onCreate() {
        super.onCreate()
        val recyclerView = this.findViewById<RecyclerView>(R.id.rc_content)
        recyclerView.layoutManager = buildLayoutManager()
        // Items are spaced 16 dp apart, converted to pixels for the screen density.
        recyclerView.addItemDecoration(SpacesItemDecoration(DensityUtil.dip2px(context, 16)))
        recyclerView.adapter = createAdapter()
    }

    /**
     * This method and resetData both reach the adapter through the RecyclerView, so they need the
     * view built in onCreate; before that, the lookup or the cast throws.
     */
    fun setSelectIndex(index: Int) {
        val adapter = this.findViewById<RecyclerView>(R.id.rc_content).adapter as BaseFileUploadAdapter
        adapter.setSelectIndex(index)
        // A full refresh redraws the row that was selected before as well as the new one.
        adapter.notifyDataSetChanged()
    }

    fun resetData(fileUpLoads: MutableList<Attachment>?){
        val mAdapter = findViewById<RecyclerView>(R.id.rc_content).adapter as BaseFileUploadAdapter
        mAdapter.clearData()
        // Clearing first means the adapter then holds only the given attachments.
        mAdapter.addDatas(fileUpLoads)
    }

    private fun buildLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
    }

    private fun createAdapter(): BaseFileUploadAdapter {
        // An ArrayList is passed through as is; null or any other List type is copied into a new
        // ArrayList.
        return BaseFileUploadAdapter(context, (mAttach as? ArrayList<Attachment>) ?: ArrayList(mAttach.orEmpty())).apply {
            setViewClickListener(object : MultiItemTypeAdapter.OnViewClickListener{
                override fun onClick(
                    view: View?,
                    position: Int,
                    itemData: Any?,
                    isType: Boolean?
                ) {
                    this@ShowFileDialog.dismiss()
                    mOnClickListener?.onClick(view, position, itemData, isType)
                }
            })
        }
    }
}
