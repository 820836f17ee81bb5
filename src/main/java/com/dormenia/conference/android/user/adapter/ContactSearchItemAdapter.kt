/*
 * Lists contacts: Child items that carry a userId or a position. Each row shows an avatar image or
 * a coloured letter badge, the name, the position and a checkbox. The click behaviour depends on
 * mIsSingle, and on mTag and mCheckList set through setHadCheckList. In single mode a tap checks
 * only items sharing the tapped userId and rebinds all rows. Otherwise a tap toggles the item's
 * isCheck and swaps the checkbox background. With tag "from_unity" and a non-empty list, ids
 * already in the list are locked. Every active tap is passed on to the inherited
 * mOnViewClickListener.
 */
package com.dormenia.conference.android.user.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dormenia.conference.android.base.http.Child
import com.dormenia.conference.android.base.utils.GlideUtil
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.dormenia.conference.android.recycleview.adapter.base.ItemViewDelegate
import com.dormenia.conference.android.recycleview.adapter.base.ViewHolder
import com.dormenia.conference.android.user.R
import com.dormenia.conference.android.base.R as BaseR
import de.hdodenhof.circleimageview.CircleImageView

/**
 *联系人区域列表适配器
 * @param context 上下文
 * @param dataList 数据列表
 * @param isSingle 是否单选
 */
class ContactSearchItemAdapter(
    private var context: Context,
    dataList: List<Child>?,
    private var mIsSingle: Boolean
) :
    MultiItemTypeAdapter<Child>(context, dataList as MutableList<Child>?) {
    /**
     * Ids shown as already chosen. They are only read when mIsSingle is false and mTag is
     * "from_unity".
     */
    private var mCheckList: ArrayList<String>? = null
    private var mTag: String? = null


    /**
     * Replaces the inherited list without notifying, so the caller must trigger a refresh for rows
     * to change.
     */
    fun setData(data: ArrayList<Child>?) {
        datas = data
    }

    /**
     * Takes effect at the next bind of each row.
     */
    fun setHadCheckList(data: ArrayList<String>?, tag: String?) {
        mCheckList = data
        mTag = tag
    }


    inner class UserDelegate : ItemViewDelegate<Child> {
        override fun getItemViewLayoutId(): Int {
            return R.layout.item_contact_user
        }

        override fun onCreateViewHolder(holder: ViewHolder?) {

        }

        override fun isForViewType(item: Child, position: Int): Boolean {
            // An item with both userId and position null matches no delegate registered by this
            // adapter.
            return item.userId != null || item.position != null
        }

        override fun convert(holder: ViewHolder?, t: Child, position: Int) {
            val tvUserName = holder?.getView<TextView>(BaseR.id.tv_user_name)
            val ivAvatar = holder?.getView<CircleImageView>(R.id.ivAvatar)
            val tvUserPosition = holder?.getView<TextView>(R.id.tv_user_position)
            val contactTxt = holder?.getView<TextView>(R.id.circleTextView)
            val cbCheck = holder?.getView<CheckBox>(BaseR.id.cb_check)
            val itemId = holder?.getView<ConstraintLayout>(R.id.item_id)
            tvUserName?.text = StringUtil.getStringNotNull((t.userName))
            ivAvatar?.run {
                // Bound views are recycled, so each bind first resets the image view to shown and
                // the badge to hidden.
                contactTxt?.visibility = View.GONE
                visibility = View.VISIBLE
                // Only icons starting with "http" are loaded as images. Any other non-empty text
                // is treated as a colour below.
                t.userIcon?.takeIf { it.startsWith("http") }?.let {
                    GlideUtil.loadImage(mContext, it, this)
                } ?: run {
                    // A null or empty icon leaves the avatar view shown and empty.
                    if (t.userIcon.isNullOrEmpty()) {
                        setImageDrawable(null)
                        return@run
                    }
                    // Without an image URL, show the first letter of the name in a round badge
                    contactTxt?.outlineProvider = object : ViewOutlineProvider() {
                        override fun getOutline(view: View, outline: Outline) {
                            val radius = view.width.coerceAtMost(view.height) / 2.0f
                            outline.setRoundRect(0, 0, view.width, view.height, radius)
                        }
                    }
                    contactTxt?.visibility = View.VISIBLE
                    visibility = View.GONE
                    contactTxt?.clipToOutline = true
                    // Takes the first character of the name, or an empty string when the name is
                    // null or empty.
                    contactTxt?.text = t.userName?.takeIf { it.isNotEmpty() }?.substring(0, 1) ?: ""
                    contactTxt?.apply {
                        try {
                            // A failed colour parse is swallowed, so the badge keeps whatever
                            // background it had.
                            setBackgroundColor(Color.parseColor(t.userIcon ?: "#F24145"))
                        } catch (e: Exception) {
                        }
                    }
                }
            }
            tvUserPosition?.text = StringUtil.getStringNotNull((t.position))
            if (mIsSingle) {
                cbCheck?.isEnabled = true
                cbCheck?.isChecked = t.isCheck
                itemId?.setOnClickListener {

                    // Marks every item with the tapped userId as checked and clears all the rest.
                    // When the tapped userId is null, every item with a null userId ends up
                    // checked. notifyDataSetChanged then rebinds all rows so their checkboxes
                    // match.
                    datas?.forEach { c: Child ->
                        c.isCheck = c.userId == t.userId
                    }
                    notifyDataSetChanged()
                    mOnViewClickListener?.onClick(itemId, position, t)
                }
            } else if (mTag == "from_unity") {
                // Users already in the list are shown as checked and cannot be toggled
                mCheckList?.takeIf { it.isNotEmpty() }?.let {
                    if (it.contains(t.userId)) {
                        cbCheck?.isEnabled = false
                        cbCheck?.setBackgroundResource(BaseR.drawable.icon_had_check)
                        // The empty listener replaces one left by a recycled row, so taps on a
                        // locked user do nothing.
                        itemId?.setOnClickListener {}
                    } else {
                        cbCheck?.isEnabled = true
                        cbCheck?.isChecked = t.isCheck
                        cbCheck?.setBackgroundResource(
                            if (t.isCheck) BaseR.drawable.icon_check_muty else BaseR.drawable.icon_un_check_muty
                        )
                        itemId?.setOnClickListener { view ->
                            cbCheck?.run {
                                // The click flips only the model flag and the background.
                                // isChecked is brought in line at the next bind.
                                t.isCheck = !t.isCheck
                                setBackgroundResource(
                                    if (t.isCheck) BaseR.drawable.icon_check_muty else BaseR.drawable.icon_un_check_muty
                                )
                            }
                            mOnViewClickListener?.onClick(itemId, position, t)
                        }
                    }
                } ?: run {
                    cbCheck?.isEnabled = true
                    cbCheck?.isChecked = t.isCheck
                    cbCheck?.setBackgroundResource(
                        if (t.isCheck) BaseR.drawable.icon_check_muty else BaseR.drawable.icon_un_check_muty
                    )
                    itemId?.setOnClickListener { view ->
                        cbCheck?.run {
                            t.isCheck = !t.isCheck
                            setBackgroundResource(
                                if (t.isCheck) BaseR.drawable.icon_check_muty else BaseR.drawable.icon_un_check_muty
                            )
                        }
                        mOnViewClickListener?.onClick(itemId, position, t)
                    }
                }
            } else {
                cbCheck?.isEnabled = true
                cbCheck?.isChecked = t.isCheck
                cbCheck?.setBackgroundResource(
                    if (t.isCheck) BaseR.drawable.icon_check_muty else BaseR.drawable.icon_un_check_muty
                )
                itemId?.setOnClickListener {view->
                    cbCheck?.run {
                        t.isCheck = !t.isCheck
                        setBackgroundResource(
                            if (t.isCheck) BaseR.drawable.icon_check_muty else BaseR.drawable.icon_un_check_muty
                        )
                    }
                    mOnViewClickListener?.onClick(itemId, position, t)
                }
            }
        }
    }

    init {
        addItemViewDelegate(UserDelegate())
    }
}
