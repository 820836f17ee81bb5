/*
 * A centered two-button dialog that reuses CommonOnePopup's layout, with caller-chosen title,
 * button texts and colour resources. The constructor accepts alias parameters for several values
 * and merges each group into one field when the popup is built. onCreate sets the non-empty texts,
 * applies all three colours, and wires both buttons to dismiss and then notify the one listener
 * with the tapped view. If no listener is found, the buttons only dismiss.
 */
package com.dormenia.conference.android.base.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.utils.ResourceUtil
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class CommonTwoPopup(
    context: Context,
    mTitle: String? = null,
    mLeftBtn: String? = null,
    mRightBtn: String? = null,
    mLeftBtnColor:Int = R.color.color_666666,
    private val mRightBtnColor:Int = R.color.color_165DFF,
    private val titleColor:Int = R.color.black,
    // The other names callers give the listener, the left button colour and the three texts;
    // mOnClickListener stays last for the callers that pass it as a trailing lambda.
    click: View.OnClickListener? = null,
    clickListener: View.OnClickListener? = null,
    listener: View.OnClickListener? = null,
    onClickListener: View.OnClickListener? = null,
    leftTextColor: Int? = null,
    message: String? = null,
    cancelStr: String? = null,
    confirmStr: String? = null,
    mOnClickListener: View.OnClickListener? = null
) :
    CenterPopupView(context) {
    /**
     * Each alias fills in only when the primary argument is null. For example, mTitle = null with
     * message = "Leave?" shows "Leave?", but if both are given, mTitle wins.
     */
    private val mTitle = mTitle ?: message
    private val mLeftBtn = mLeftBtn ?: cancelStr
    private val mRightBtn = mRightBtn ?: confirmStr
    /**
     * For colour the order is reversed. A non-null leftTextColor overrides mLeftBtnColor, which
     * otherwise defaults to color_666666.
     */
    private val mLeftBtnColor = leftTextColor ?: mLeftBtnColor
    /**
     * The first non-null listener is used, in the order mOnClickListener, click, clickListener,
     * listener, onClickListener. The rest are ignored.
     */
    private val mOnClickListener = mOnClickListener ?: click ?: clickListener ?: listener ?: onClickListener
    override fun getImplLayoutId(): Int = R.layout.common_one_dialog

    override fun onCreate() {
        super.onCreate()
        val tvLeftButton = findViewById<TextView>(R.id.tv_left_button)
        val tvRightButton = findViewById<TextView>(R.id.tv_right_button)
        val tvMsg = findViewById<TextView>(R.id.tv_common_title)
        if (!mTitle.isNullOrEmpty()) {
            tvMsg.text = mTitle
        }
        if (!mLeftBtn.isNullOrEmpty()) {
            tvLeftButton.text = mLeftBtn
        }
        if (!mRightBtn.isNullOrEmpty()) {
            tvRightButton.text = mRightBtn
        }
        // The colour fields hold resource ids, which are passed with the popup's context to
        // ResourceUtil.getColor.
        tvMsg.setTextColor(ResourceUtil.getColor(context,titleColor))
        tvLeftButton.setTextColor(ResourceUtil.getColor(context,mLeftBtnColor))
        tvRightButton.setTextColor(ResourceUtil.getColor(context,mRightBtnColor))

        tvLeftButton.setOnClickListener {
            dismiss()
            mOnClickListener?.onClick(tvLeftButton)
        }
        tvRightButton.setOnClickListener {
            dismiss()
            mOnClickListener?.onClick(tvRightButton)
        }
    }
}
