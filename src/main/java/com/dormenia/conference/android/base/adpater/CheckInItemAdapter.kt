/*
 * RecyclerView adapter that shows check-in records through one delegate. For each CheckInRes the
 * delegate writes the user name, a formatted check-in time and a localized label for the check-in
 * type.
 */
package com.dormenia.conference.android.base.adpater

import android.content.Context
import android.widget.TextView
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.http.CheckInRes
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.dormenia.conference.android.recycleview.adapter.base.ItemViewDelegate
import com.dormenia.conference.android.recycleview.adapter.base.ViewHolder

/**
 * 描述：签到适配器
 */
class CheckInItemAdapter(context: Context, dataList: List<CheckInRes>?) :
    MultiItemTypeAdapter<CheckInRes>(context, dataList as MutableList<CheckInRes>?) {

    init {
        addItemViewDelegate(CheckInDelegate())
    }

    /**
     * 展示签到记录的delegate
     */
    private inner class CheckInDelegate : ItemViewDelegate<CheckInRes> {

        override fun getItemViewLayoutId(): Int {
            return R.layout.item_check_in
        }

        override fun onCreateViewHolder(holder: ViewHolder?) {

        }

        override fun convert(holder: ViewHolder?, t: CheckInRes, position: Int) {

            val tvUserCheckName = holder?.getView<TextView>(R.id.tv_user_check_name)
            val tvCheckTip = holder?.getView<TextView>(R.id.tv_check_tip)
            val tvCheckTime = holder?.getView<TextView>(R.id.tv_check_time)

            tvUserCheckName?.text = StringUtil.getStringNotNull(t.userName)
            // A missing checkInTime is shown as the current time at bind.
            tvCheckTime?.text = StringUtil.getStringNotNull(
                StringUtil.formatTime(
                    timestamp = (t.checkInTime ?: System.currentTimeMillis())
                )
            )
            // Type 0 maps to the automatic check-in label and type 1 to the face check-in label,
            // both looked up through LanguageManager; any other value shows an empty label.
            tvCheckTip?.text = when (t.checkInType) {
                0 -> {//自动
                    LanguageManager.instance.getValueByKey("key_auto_sigin")
                }
                1 -> {//人脸
                    LanguageManager.instance.getValueByKey("key_face_signin")
                }
                else -> {
                    ""
                }
            }


        }

        /**
         * Every record uses this one layout.
         */
        override fun isForViewType(item: CheckInRes, position: Int): Boolean {
            return true
        }


    }

}
