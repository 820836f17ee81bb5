/*
 * Shows a bottom sheet that lists Child entries in a vertical RecyclerView, capped at 90% of the
 * app height. The list given to the constructor feeds the adapter built in onCreate, and
 * refreshData later replaces the adapter's rows. Row clicks from the adapter are relayed to the
 * OnViewClickListener passed in, the bottom ShadowLayout forwards its click to the
 * View.OnClickListener passed in, and the close icon only dismisses. Each of these clicks is also
 * reported to SensorsDataAutoTrackHelper.
 */
package com.dormenia.conference.android.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dormenia.conference.android.R
import com.dormenia.conference.android.adapter.ContactItemAdapter
import com.dormenia.conference.android.base.http.Child
import com.dormenia.conference.android.base.widget.ShadowLayout
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter.OnViewClickListener
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * @param onViewClickListener 回调信息
 * @param onClickListener 底部按钮点击事件
 */
class ContactPopupList(
  context: Context, dataList: ArrayList<Child>?, onViewClickListener: OnViewClickListener?,
        onClickListener: View.OnClickListener
) : BottomPopupView(context) {
    /**
     * Stays null until onCreate builds it, so refreshData calls made before the popup is created
     * have no effect.
     */
    private var mContactItemAdapter: ContactItemAdapter? = null
    private var mDataList: ArrayList<Child>? = dataList
    /**
     * Holds the constructor's View.OnClickListener, which receives clicks on the bottom
     * ShadowLayout.
     */
    private var mViewOnClickListener: View.OnClickListener? = onClickListener
    /**
     * Despite its name, this holds the row-click OnViewClickListener from the constructor, not the
     * View.OnClickListener above.
     */
    private var mOnClickListener = onViewClickListener

    override fun getImplLayoutId(): Int {
        return R.layout.contact_pop_item_layout
    }

    override fun onCreate() {
        super.onCreate()
        val rvPopMeeting = findViewById<RecyclerView>(R.id.rv_pop_meeting)
        val mImgCloseFile = findViewById<ImageView>(R.id.iv_close_file)
        val mLlBottom = findViewById<ShadowLayout>(R.id.sl_bottom)
        mImgCloseFile?.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }
        mLlBottom?.setOnClickListener {
            mViewOnClickListener?.onClick(it)
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }
        rvPopMeeting.layoutManager = buildLayoutManager()
        mContactItemAdapter = createAdapter()
        rvPopMeeting.adapter = mContactItemAdapter
        // The adapter gets a wrapper rather than the listener itself, so it always has a non-null
        // listener even when mOnClickListener is null.
        mContactItemAdapter?.setViewClickListener(object : OnViewClickListener {
            override fun onClick(view: View?, position: Int, obj: Any?, isType: Boolean?) {
                mOnClickListener?.onClick(view, position, obj, isType)
            }
        })

    }

    /*数据更新了*/
    fun refreshData(dataList: ArrayList<Child>?) {
        var newDataList = dataList
        // A null or empty list becomes null so the let block is skipped and the adapter keeps its
        // current rows; for example, refreshData(arrayListOf()) does not clear the list.
        if (newDataList.isNullOrEmpty()) {
            newDataList = null
        }
        newDataList?.let {
            // Entries are copied into a fresh ArrayList, so the adapter never holds the caller's
            // list instance.
            val list = ArrayList<Child>()
            for (child: Child in it) {
                list.add(child)
            }
            mContactItemAdapter?.setDatas(list)
        }
    }

    override fun getMaxHeight(): Int {
        // For example, an app height of 2000 px gives a maximum of 1800 px.
        return (XPopupUtils.getAppHeight(context) * 0.90f).toInt()
    }

    private fun createAdapter(): ContactItemAdapter {
        return ContactItemAdapter(context, mDataList)
    }

    private fun buildLayoutManager(): RecyclerView.LayoutManager {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        return layoutManager
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
