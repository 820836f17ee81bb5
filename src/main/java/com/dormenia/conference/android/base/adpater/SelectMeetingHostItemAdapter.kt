/*
 * A single-choice list of attendees. Each row shows the name, the position, an avatar, a checkbox
 * driven by isChecked and a divider hidden on the last row. When userIcon starts with "http", it
 * is loaded as an image into the circle view. Otherwise, a non-empty userIcon is treated as a
 * colour string and painted behind a rounded text view that shows nickName. Tapping any row sets
 * isChecked true only on items whose userId equals the tapped one, sets it false on all others,
 * and then refreshes the whole list so every checkbox redraws from the data.
 */
package com.dormenia.conference.android.base.adpater

import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.util.Log
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.http.AttendeesList
import com.dormenia.conference.android.base.utils.GlideUtil
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.dormenia.conference.android.recycleview.adapter.base.ItemViewDelegate
import com.dormenia.conference.android.recycleview.adapter.base.ViewHolder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import de.hdodenhof.circleimageview.CircleImageView

class SelectMeetingHostItemAdapter(private val context: Context, dataList: List<AttendeesList>?) :
    MultiItemTypeAdapter<AttendeesList>(context, dataList as MutableList<AttendeesList>?) {
    init {
        // A single delegate accepts every item, so all rows use item_select_host.
        addItemViewDelegate(SelectHostDelegate())
    }

    inner class SelectHostDelegate : ItemViewDelegate<AttendeesList> {
        override fun getItemViewLayoutId(): Int {
            return R.layout.item_select_host
        }

        override fun isForViewType(item: AttendeesList, position: Int): Boolean {
            return true
        }

        override fun convert(holder: ViewHolder?, t: AttendeesList, position: Int) {
            val itemContainer = holder?.getView<ConstraintLayout>(R.id.item_container)
            val tvTItle = holder?.getView<TextView>(R.id.tv_user_name)
            val tvPosition = holder?.getView<TextView>(R.id.tv_position)
            val cbType = holder?.getView<CircleImageView>(R.id.cb_check)
            val userIcon = holder?.getView<TextView>(R.id.circleTextView)


            val checkBox: CheckBox? = holder?.getView(R.id.checkbox_host)
            val viewLine = holder?.getView<View>(R.id.view_line)
            tvTItle?.text =
                StringUtil.getStringNotNull(t.userName)
            tvPosition?.text = StringUtil.getStringNotNull(t.position)

            tvPosition?.text = StringUtil.getStringNotNull(t.position)
            if (cbType != null) {
                // This is null when userIcon is null or does not start with "http". startsWith is
                // case-sensitive, so "HTTP…" takes the colour branch.
                val httpIcon = t.userIcon?.takeIf { it.startsWith("http") }
                if (httpIcon != null) {
                    cbType.visibility = View.VISIBLE
                    userIcon?.visibility = View.GONE
                    // Only this branch shows the image view and hides the text avatar.
                    GlideUtil.loadImage(mContext, httpIcon, cbType)
                } else {
                    // When userIcon is null, or empty as checked below, neither avatar view's
                    // visibility is set in this bind.
                    t.userIcon?.apply {
                        if (!this.isNullOrEmpty()) {

                            userIcon?.apply {
                                //设置圆圈
                                outlineProvider = object : ViewOutlineProvider() {
                                    override fun getOutline(view: View, outline: Outline) {
                                        // The radius is half the shorter side. An 80×40 view gets
                                        // radius 20 and becomes a pill shape, while a square view
                                        // becomes a circle. The outline is computed from the
                                        // view's current size whenever it is requested.
                                        val radius = view.width.coerceAtMost(view.height) / 2f
                                        outline.setRoundRect(0, 0, view.width, view.height, radius)
                                    }
                                }
                            }
                            userIcon?.visibility = View.VISIBLE
                            cbType.visibility = View.GONE
                            // Without clipToOutline, the background colour would fill the full
                            // rectangle instead of the rounded shape.
                            userIcon?.clipToOutline = true
                            // Only a non-empty nickName is written into the text view.
                            t.nickName?.takeIf { it.isNotEmpty() }?.apply {
                                userIcon?.text =
                                    this
                            }
                            // In this branch userIcon is not an http URL, so it is parsed as a
                            // colour. Color.parseColor throws on text it cannot parse, and the
                            // empty catch then leaves the background as it was.
                            try {
                                userIcon?.setBackgroundColor(Color.parseColor(t.userIcon ?: "#F24145"))
                            } catch (e: Exception) {

                            }

                        }
                    }
                }
            }
            // The checkbox only mirrors the data. Changes come from the row click below, which
            // rewrites isChecked.
            checkBox?.isChecked = t.isChecked
            if (position == (itemCount - 1)) {
                viewLine?.visibility = View.GONE
            } else {
                viewLine?.visibility = View.VISIBLE
            }

            itemContainer?.setOnClickListener({ v ->
                Log.v("jiazaizhong", "点解了item")
                // Matching is by userId. Tapping B in [A, B, C] leaves only B checked, but entries
                // that share a userId, including two null ids, would all become checked.
                datas?.forEach {
                    Log.v("jiazaizhong", "点解了item" + it.userId + "====" + t.userId)
                    it.isChecked = (it.userId == t.userId)
                }
                // A full refresh is needed because the previously checked row can be anywhere in
                // the list. Rebinding re-reads isChecked for every visible row.
                notifyDataSetChanged()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            })
        }

        /**
         * No per-holder setup is needed. Views and listeners are set in convert.
         */
        override fun onCreateViewHolder(holder: ViewHolder?) {
        }
    }
}
