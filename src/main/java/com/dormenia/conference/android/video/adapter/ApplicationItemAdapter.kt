/*
 * Shows a list of attendee requests, each with a request text picked by mediaType, the user's
 * name, a label badge picked by personLabel, and either a loaded image or a colored text avatar. A
 * single delegate, registered in init, binds every row. Agree and Reject taps go to the
 * ReqApplicationListener set through setApplicationListener, passing the row's item. remove takes
 * an item out through the base adapter.
 */
package com.dormenia.conference.android.video.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.TextView

import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.http.AttendeesList
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.GlideUtil
import com.dormenia.conference.android.base.utils.ResourceUtil
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.dormenia.conference.android.recycleview.adapter.base.ItemViewDelegate
import com.dormenia.conference.android.recycleview.adapter.base.ViewHolder

import de.hdodenhof.circleimageview.CircleImageView

import java.util.ArrayList

class ApplicationItemAdapter(context: Context, dataList: ArrayList<AttendeesList>?) :
    MultiItemTypeAdapter<AttendeesList>(context, dataList) {

    init {
        // This is the only delegate, and its isForViewType returns true, so it binds every row.
        addItemViewDelegate(ApplicationDelegate())
    }

    /**
     * Stays null until setApplicationListener is called; while null, Agree and Reject taps do
     * nothing.
     */
    private var listener: ReqApplicationListener? = null

    fun setApplicationListener(listener: ReqApplicationListener?) {
        this.listener = listener
    }

    inner class ApplicationDelegate : ItemViewDelegate<AttendeesList> {
        override fun getItemViewLayoutId(): Int =
            R.layout.item_application

        override fun isForViewType(item: AttendeesList, position: Int): Boolean =
            true

        override fun onCreateViewHolder(holder: ViewHolder?) {}

        /**
         * Every view lookup is null-safe, so a null holder turns the whole binding into a no-op.
         */
        override fun convert(holder: ViewHolder?, t: AttendeesList, position: Int) {
            val tvUserName = holder?.getView<TextView>(R.id.tv_user_name)
            val tvUserType = holder?.getView<TextView>(R.id.tv_user_type)
            val tvPosition = holder?.getView<TextView>(R.id.tv_position)
            val civText = holder?.getView<TextView>(R.id.circleTextView)
            val civAvatar = holder?.getView<CircleImageView>(R.id.cb_check)
            val tvReject = holder?.getView<TextView>(R.id.tv_reject)
            val tvAgree = holder?.getView<TextView>(R.id.tv_agree)

            // A mediaType other than 0, 1 or 2 sets no text, so tvPosition keeps whatever text it
            // already had.
            when {
                t.mediaType == 0 -> tvPosition?.text =
                    LanguageManager.getInstance().getValueByKey("key_request_unmute")

                t.mediaType == 1 -> tvPosition?.text =
                    LanguageManager.getInstance().getValueByKey("key_turnon_video")

                t.mediaType == 2 -> tvPosition?.text =
                    LanguageManager.getInstance().getValueByKey("key_transter_apply_user_text")
            }

            tvUserName?.text = StringUtil.getStringNotNull(t.userName)

            // Label 0 hides the badge; labels 1, 2 and 3 show it with their own background,
            // localized text and color; any other value leaves the badge as it was.
            when {
                t?.personLabel == 0 -> tvUserType?.visibility = View.GONE

                t?.personLabel == 1 -> {
                    tvUserType?.visibility = View.VISIBLE
                    tvUserType?.setBackgroundResource(R.drawable.bg_user_type_1)
                    tvUserType?.text = LanguageManager.getInstance().getValueByKey("key_outside")
                    tvUserType?.setTextColor(ResourceUtil.getColor(mContext, R.color.color_329500))

                }

                t?.personLabel == 2 -> {
                    tvUserType?.visibility = View.VISIBLE
                    tvUserType?.setBackgroundResource(R.drawable.bg_user_type_2)
                    tvUserType?.text = LanguageManager.getInstance().getValueByKey("key_visitor")
                    tvUserType?.setTextColor(ResourceUtil.getColor(mContext, R.color.color_666666))

                }

                t?.personLabel == 3 -> {
                    tvUserType?.visibility = View.VISIBLE
                    tvUserType?.setBackgroundResource(R.drawable.bg_user_type_3)
                    tvUserType?.text =
                        LanguageManager.getInstance().getValueByKey("key_register_user")
                    tvUserType?.setTextColor(ResourceUtil.getColor(mContext, R.color.color_956D00))

                }
            }

            // Each bind sets new listeners that capture this row's item t and replace the
            // listeners set by any earlier bind of the view.
            tvReject?.setOnClickListener {
                if (listener != null) {
                    listener?.agreeOrReject(t, false)
                }
            }

            tvAgree?.setOnClickListener {
                if (listener != null) {
                    listener?.agreeOrReject(t, true)
                }
            }
            // An icon beginning with "http" counts as an image URL; Glide loads it into the round
            // image view and the text avatar is hidden.
            if (t.userIcon?.startsWith("http") == true || t.userIcon?.startsWith("https") == true) {
                //可显示真实头像
                civAvatar?.visibility = View.VISIBLE
                civText?.visibility = View.GONE
                civAvatar?.let { GlideUtil.loadImage(mContext, t.userIcon, it) }
            } else {
                //显示文字头像
                if (!t.userIcon.isNullOrEmpty()) {
                    //设置圆角
                    civText?.outlineProvider = object : ViewOutlineProvider() {
                        override fun getOutline(view: View, outline: Outline) {
                            // Half the shorter side gives full rounding: a 40x40 view gets radius
                            // 20f and becomes a circle, while a 40x60 view becomes a pill.
                            val radius = minOf(view.width, view.height) / 2f
                            outline.setRoundRect(0, 0, view.width, view.height, radius)
                        }
                    }

                    civAvatar?.visibility = View.GONE
                    civText?.visibility = View.VISIBLE
                    // Without clipToOutline, the rounded outline would not clip the background
                    // color.
                    civText?.clipToOutline = true
                    // An empty nickName clears the text.
                    civText?.text = if (!t.nickName.isNullOrEmpty()) t.nickName else ""
                    //可获取背景颜色
                    try {
                        // A non-URL icon is read as a color string such as "#RRGGBB". When
                        // parseColor throws, the exception is swallowed and the background stays
                        // as it was.
                        civText?.setBackgroundColor(Color.parseColor(t.userIcon ?: "#F24145"))

                    } catch (e: Exception) {
                    }
                } else {
                    // A null or empty icon hides both avatar views.
                    civAvatar?.visibility = View.GONE
                    civText?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Takes the item out through the base adapter's removeData.
     */
    fun remove(attendeesList: AttendeesList) {
        removeData(attendeesList)
    }

    /**
     * Implemented by the host; isAgree is true for the Agree button and false for Reject.
     */
    interface ReqApplicationListener {
        fun agreeOrReject(a: AttendeesList, isAgree: Boolean)
    }
}
