/*
 * Binds removable contact rows in item_contact_order_meeting, each showing a Child's user name,
 * position and avatar. The avatar is loaded from an http userIcon, drawn as a colored text circle
 * for any other non-empty userIcon, or left blank. Tapping iv_close_file removes that Child from
 * the adapter's data and refreshes the whole list. It then notifies mOnViewClickListener and
 * SensorsDataAutoTrackHelper.
 */
package com.dormenia.conference.android.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dormenia.conference.android.R
import com.dormenia.conference.android.base.http.Child
import com.dormenia.conference.android.base.utils.GlideUtil
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.dormenia.conference.android.recycleview.adapter.base.ItemViewDelegate
import com.dormenia.conference.android.recycleview.adapter.base.ViewHolder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import de.hdodenhof.circleimageview.CircleImageView

class ContactItemAdapter(context: Context, dataList: MutableList<Child>?) :
    MultiItemTypeAdapter<Child>(context, dataList) {
    init {
        addItemViewDelegate(UserDelegate())
    }

    inner class UserDelegate : ItemViewDelegate<Child> {
        override fun convert(holder: ViewHolder?, t: Child, position: Int) {
            // holder is nullable, so every view reference below may be null and is used only
            // through safe calls.
            val mTvUserName = holder?.getView<TextView>(R.id.tv_user_name)
            val mIvAvatar = holder?.getView<CircleImageView>(R.id.ivAvatar)
            val mTvUserPosition = holder?.getView<TextView>(R.id.tv_user_position)
            val mCircularTurn = holder?.getView<TextView>(R.id.circleTextView)
            val mIvCloseFile= holder?.getView<ConstraintLayout>(R.id.iv_close_file)
            mTvUserName?.let {
                it.text = StringUtil.getStringNotNull(t.userName)
            }

            // The avatar block runs only when the row has an ivAvatar view. It first shows the
            // image and hides the text circle, and the non-empty, non-http case later swaps them
            // back.
            mIvAvatar?.let {
                mCircularTurn?.visibility = View.GONE
                it.visibility = View.VISIBLE
                val userIcon = t.userIcon
                // Copying userIcon into a local val lets the compiler smart-cast it to non-null
                // for the load call.
                if (userIcon != null && userIcon.startsWith("http")) {
                    GlideUtil.loadImage(
                        mContext, userIcon,
                        mIvAvatar
                    )
                } else {
                    // A non-http userIcon that is not empty switches to the text circle. A null or
                    // empty userIcon keeps the image view shown and empty.
                    if (t.userIcon.isNullOrEmpty()) mIvAvatar.setImageDrawable(null)
                    if (!t.userIcon.isNullOrEmpty()) {
                        // Half the shorter side is the radius, so a 48x48 text view gets 24 and is
                        // fully round.
                        mCircularTurn?.outlineProvider = object : ViewOutlineProvider() {
                            override fun getOutline(view: View, outline: Outline) {
                                val radius = view.width.coerceAtMost(view.height) / 2f
                                outline.setRoundRect(0, 0, view.width, view.height, radius)
                            }
                        }
                        mCircularTurn?.let { it.visibility = View.VISIBLE }
                        mIvAvatar.visibility = View.GONE
                        mCircularTurn?.clipToOutline = true
                        mCircularTurn?.text = if (!t.nickName.isNullOrEmpty()) t.nickName else ""
                        // userIcon may hold a color string; invalid values are ignored
                        try {
                            // userIcon is non-empty here, so the fallback literal is not reached.
                            // A string that Color.parseColor rejects throws and is swallowed,
                            // which keeps the current background.
                            mCircularTurn?.setBackgroundColor(
                                Color.parseColor(
                                    t.userIcon
                                        ?: "#F24145"
                                )
                            )
                        } catch (e: Exception) {
                        }

                    }
                }
            }
            mTvUserPosition?.let {
                it.text = StringUtil.getStringNotNull(t.position)
            }
            mIvCloseFile?.let {
                // removeData runs before the listener, so the Child is already out of the data
                // when mOnViewClickListener is called. position is the index captured at this
                // row's last bind.
                it.setOnClickListener {v->
                    removeData(t)
                    // Rebinding every visible row also refreshes the positions captured by the
                    // other rows' close listeners.
                    notifyDataSetChanged()
                    mOnViewClickListener?.onClick(v, position, t)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            }

        }

        /**
         * Only an item with a non-null userId or a non-null position matches. A Child with both
         * null is not claimed by this delegate.
         */
        override fun isForViewType(item: Child, position: Int): Boolean {
            return item.userId != null || item.position != null
        }

        override fun getItemViewLayoutId(): Int {
            return R.layout.item_contact_order_meeting
        }

        override fun onCreateViewHolder(holder: ViewHolder) {
        }
    }
}
