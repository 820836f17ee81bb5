/*
 * Shows users found by a search. Each character of the search string is colored wherever it occurs
 * in the user's name. Each row also shows an invite button whose state comes from invited and
 * inMeeting, the user's position, and an avatar that is either a loaded image or a colored first
 * letter. setSearchStr supplies the query used at bind time, so it has to be set before the rows
 * are bound to take effect. setData replaces the items. A tap on the invite button reaches
 * mOnViewClickListener only for users not yet invited.
 */
package com.dormenia.conference.android.video.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.TextView

import com.dormenia.conference.android.base.http.Child
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.GlideUtil
import com.dormenia.conference.android.base.utils.ResourceUtil
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.dormenia.conference.android.recycleview.adapter.base.ItemViewDelegate
import com.dormenia.conference.android.recycleview.adapter.base.ViewHolder
import com.dormenia.conference.android.video.R

import java.util.ArrayList
import java.util.regex.Pattern

/**
 * 搜索用户列表
 */
class AttendeesUserSearchAdapter(contextV: Context, dataList: List<Child>?) :
    MultiItemTypeAdapter<Child>(contextV, dataList as MutableList<Child>?) {

    /**
     * Starts empty, and with an empty keyword matcherSearchText adds no spans.
     */
    private var searchStr: String = ""
    private var context: Context = contextV
    private var mTag: String? = null
    private var mCheckList: ArrayList<String>? = null

    init {
        addItemViewDelegate(AttendeesUserDelegate())
    }

    inner class AttendeesUserDelegate : ItemViewDelegate<Child> {
        override fun getItemViewLayoutId(): Int =
            R.layout.item_attendees_user

        /**
         * A user whose userId and position are both null is not claimed by this delegate.
         */
        override fun isForViewType(item: Child, position: Int): Boolean =
            item.userId != null ||  item.position != null

        override fun onCreateViewHolder(holder: ViewHolder?) {}

        override fun convert(holder: ViewHolder?, t: Child, position: Int) {
            val tvUserName = holder?.getView<TextView>(R.id.tv_user_name)
            val ivAvatar = holder?.getView<de.hdodenhof.circleimageview.CircleImageView>(R.id.ivAvatar)

            // A null userName is shown as an empty name.
            tvUserName?.text = matcherSearchText(
                ResourceUtil.getColor(mContext, com.dormenia.conference.android.base.R.color.color_165DFF),
                t.userName ?: "",
                searchStr
            )

            val tvPosition = holder?.getView<TextView>(R.id.tv_user_position)

            val civText = holder?.getView<TextView>(R.id.circleTextView)
            val tvInvite = holder?.getView<TextView>(R.id.tv_invite)

            // Only invited == false shows an active Invite button. A value of true or null falls
            // into the else branch, which then splits on inMeeting.
            if (t.invited==false) {
                tvInvite?.setBackgroundResource(com.dormenia.conference.android.base.R.drawable.shape_select_time_bg)
                tvInvite?.text = LanguageManager.getInstance().getValueByKey("key_invite")
                tvInvite?.setTextColor(ResourceUtil.getColor(mContext, com.dormenia.conference.android.base.R.color.color_165DFF))
            }else {
                // An inMeeting of null is treated as not in the meeting.
                if (t.inMeeting==true){
                    // Resource id 0 clears the background set for an uninvited user by an earlier
                    // bind of this view.
                    tvInvite?.setBackgroundResource(0)
                    tvInvite?.text = LanguageManager.getInstance().getValueByKey("key_already_meeting")
                    tvInvite?.setTextColor(ResourceUtil.getColor(mContext, com.dormenia.conference.android.base.R.color.color_9FB7C8))
                }else{
                    tvInvite?.setBackgroundResource(0)
                    tvInvite?.text = LanguageManager.getInstance().getValueByKey("key_is_invite")
                    tvInvite?.setTextColor(ResourceUtil.getColor(mContext, com.dormenia.conference.android.base.R.color.color_9FB7C8))
                }
            }
            // By default the image view is shown and the text avatar is hidden. Only an icon that
            // is non-empty and not a URL swaps them.
            if (ivAvatar != null) {
                    civText?.visibility = View.GONE
                    ivAvatar.visibility = View.VISIBLE
                    if (t.userIcon?.startsWith("http") == true) {
                        GlideUtil.loadImage(mContext, t.userIcon, ivAvatar)
                    }else{
                        if (t.userIcon.isNullOrEmpty()) {
                            // Clears an image left in the view by an earlier bind when this user
                            // has no icon.
                            ivAvatar.setImageDrawable(null)
                        }
                        if (!t.userIcon.isNullOrEmpty()) {
                            //设置圆角
                            civText?.outlineProvider = object : ViewOutlineProvider() {
                                override fun getOutline(view: View, outline: Outline) {
                                    val radius = minOf(view.width, view.height) / 2f
                                    outline.setRoundRect(0, 0, view.width, view.height, radius)
                                }
                            }
                            civText?.visibility = View.VISIBLE
                            ivAvatar.visibility = View.GONE
                            civText?.clipToOutline = true
                            if (!t.userName.isNullOrEmpty()) {
                                // Takes the first UTF-16 char of the name, so "Alice" gives "A".
                                civText?.text = t.userName!!.substring(0,1)
                            } else {
                                civText?.text = ""
                            }
                            //可获取背景颜色
                            try {


                                // A non-URL icon is read as a color. If parseColor fails, the
                                // error is swallowed and the previous background stays.
                                civText?.setBackgroundColor(Color.parseColor(t.userIcon ?: "#F24145"))

                            } catch (e: Exception) {
                            }
                        }
                    }
            }

            tvPosition?.text = StringUtil.getStringNotNull(t.position)

            //邀请
            tvInvite?.setOnClickListener {
                // Checked at tap time: users with invited true or null produce no callback.
                if (t.invited == false) {
                    mOnViewClickListener?.onClick(tvInvite, position, t)
                }
            }
        }
    }

    /**
     * Replaces the adapter's items through the base adapter's setDatas.
     */
    fun setData(list: ArrayList<Child>?) {
        setDatas(list)
    }

    /**
     * Colors each keyword character on its own, not the keyword as a whole. For text "Anna" and
     * keyword "an", 'a' matches indices 0 and 3 and 'n' matches 1 and 2, so all four letters are
     * colored. A repeated keyword character adds a second span over the same ranges.
     */
    private fun matcherSearchText(color: Int, text: String, keyword: String): SpannableString {
        val strBuf = SpannableString(text)
        val length = keyword.length
        for (i in 0 until length) {
            // Pattern.quote makes characters such as '.' or '(' match literally rather than as
            // regex syntax.
            val ptn = Pattern.compile(
                Pattern.quote(keyword[i].toString()),
                Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE
            )
            // Matching ignores case and runs on the original text, so the span indices fit it.
            val m = ptn.matcher(text)
            while (m.find()) {
                val start = m.start()
                val end = m.end()
                strBuf.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return strBuf
    }

    fun setSearchStr(str: String?) {
        // The !! throws NullPointerException on null, so callers must pass a non-null string; pass
        // "" to turn highlighting off.
        this.searchStr = str!!
    }
}
