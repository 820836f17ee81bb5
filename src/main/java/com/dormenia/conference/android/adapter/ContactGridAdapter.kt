/*
 * Binds a grid of Child contacts, using one ContactDelegate and the contact_grid_item layout for
 * every cell. Each cell shows either a circular avatar image or a round text circle, chosen per
 * item in convert. A Child whose userId and parentId both equal "-666" gets the icon_more_contact
 * drawable instead. A tap on any cell goes to the base adapter's mOnViewClickListener and is then
 * reported to SensorsDataAutoTrackHelper.
 */
package com.dormenia.conference.android.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import com.dormenia.conference.android.R
import com.dormenia.conference.android.base.http.Child
import com.dormenia.conference.android.base.utils.GlideUtil
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.dormenia.conference.android.recycleview.adapter.base.ItemViewDelegate
import com.dormenia.conference.android.recycleview.adapter.base.ViewHolder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import de.hdodenhof.circleimageview.CircleImageView

class ContactGridAdapter(context: Context, dataList: MutableList<Child>?) :
    MultiItemTypeAdapter<Child>(context, dataList) {
    init {
        addItemViewDelegate(ContactDelegate())
    }

    inner class ContactDelegate : ItemViewDelegate<Child> {
        override fun getItemViewLayoutId(): Int {
            return R.layout.contact_grid_item
        }

        /**
         * This delegate claims every item, so it binds all rows, including the "-666" row.
         */
        override fun isForViewType(item: Child, position: Int): Boolean {
            return true
        }


        /**
         * Rows are recycled, so each branch sets the visibility of both the image view and the
         * text circle.
         */
        override fun convert(holder: ViewHolder?, t: Child, position: Int) {
            holder?.let { holder ->
                val itemView = holder.itemView
                val mCircularTurn = holder.getView<TextView>(R.id.circleTextView)
                val mCircleImageView = holder.getView<CircleImageView>(R.id.ivAvatar)
                // Both ids must match. A Child with only one of them equal to "-666" takes the
                // normal avatar path.
                if (t.userId == "-666" && t.parentId == "-666") {
                    //加载更多的数据
                    mCircularTurn?.visibility = View.GONE
                    mCircleImageView?.let {
                        it.visibility = View.VISIBLE
                        it.scaleType = ImageView.ScaleType.CENTER_CROP
                        GlideUtil.loadImage(
                            itemView.context,
                            com.dormenia.conference.android.base.R.drawable.icon_more_contact,
                            it
                        )

                    }
                } else {
                    // Only a userIcon beginning with "http" is loaded as an image. For a null
                    // userIcon the let yields null, which is not equal to true, so it takes the
                    // text-circle branch.
                    if (t.userIcon?.let { it.startsWith("http") }==true) {
                        mCircleImageView?.let {
                            it.scaleType = ImageView.ScaleType.CENTER_CROP
                            GlideUtil.loadImage(
                                itemView.context,
                                t.userIcon.let { it ?: "" },
                                it
                            )
                        }
                        mCircleImageView?.let { it.visibility = View.VISIBLE }
                        mCircularTurn?.let { it.visibility = View.GONE }
                    } else {
                        // The radius is half the shorter side: a 40x40 view gets 20 and is a full
                        // circle, while a 60x40 view also gets 20 and becomes a pill. It is read
                        // when the outline is built, after layout, so the real size is used.
                        mCircularTurn?.outlineProvider = object : ViewOutlineProvider() {
                            override fun getOutline(view: View, outline: Outline) {
                                val radius = view.width.coerceAtMost(view.height) / 2f
                                outline.setRoundRect(0, 0, view.width, view.height, radius)
                            }
                        }
                        mCircularTurn?.let { it.visibility = View.VISIBLE }
                        mCircleImageView?.let { it.visibility = View.GONE }
                        mCircularTurn?.clipToOutline = true
                        mCircularTurn?.text = if (!t.nickName.isNullOrEmpty()) t.nickName else ""
                        // userIcon may hold a color string; invalid values are ignored
                        try {
                            // A null userIcon parses the fallback "#F24145". A string that
                            // Color.parseColor rejects throws, and the catch leaves the background
                            // unchanged.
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
                // The listener is replaced on every bind, so it reports this item's position and
                // Child. The true flag is passed to the listener unchanged.
                itemView.setOnClickListener {
                    mOnViewClickListener?.onClick(it, position, t, true)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }

            }
        }

        override fun onCreateViewHolder(holder: ViewHolder) {

        }
    }
}
