/*
 * Centered dialog that asks whether a change applies to the current item only or to all of them,
 * showing the given texts through null-safe getters. The two rows act as a radio pair, and the
 * choice is kept as a Boolean tag on tv_cancel: true for current only, false for all. Tapping
 * tv_cancel hands that view to the caller's listener and then dismisses, while tv_no dismisses
 * without calling back.
 */
package com.dormenia.conference.android.dialog

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import com.dormenia.conference.android.R
import com.dormenia.conference.android.base.utils.ResourceUtil
import com.dormenia.conference.android.base.utils.StringUtil
import com.lxj.xpopup.core.CenterPopupView

class ModifyFrequencyPopup(context: Context,
                           currentTitle: String,
                           allName: String,
                           allTitle: String,
                           canClick: Boolean= true,
                           onClickListener: View.OnClickListener) :
  CenterPopupView(context) {
  private var mCurrentName: String = currentTitle
  private var mAllName: String = allName
  private var mCanClick: Boolean = canClick
  private var mAllTitle: String = allTitle
  private var mOnClickListener: View.OnClickListener = onClickListener

  override fun onCreate() {
    super.onCreate()
    val tv_no = findViewById<TextView>(R.id.tv_no)
    val tv_cancel = findViewById<TextView>(R.id.tv_cancel)
    val tv_current_name = findViewById<TextView>(R.id.tv_current_name)
    val tv_all_name = findViewById<TextView>(R.id.tv_all_name)
    val common_title = findViewById<TextView>(R.id.tv_common_title)
    //仅修改当前
    val cb_current = findViewById<CheckBox>(R.id.checkbox_modify_current)
    val cb_all = findViewById<CheckBox>(R.id.checkbox_modify_all)
    val ll_current = findViewById<LinearLayout>(R.id.ll_modify)
    val ll_all = findViewById<LinearLayout>(R.id.ll_modify_all)
    tv_current_name.text = StringUtil.getStringNotNull(mCurrentName)
    tv_all_name.text = StringUtil.getStringNotNull(mAllName)
    common_title.text = StringUtil.getStringNotNull(mAllTitle)
    // Current-only is the default, so the checkbox and the tag agree before any row is tapped.
    cb_current.isChecked = true
    tv_cancel.tag = true
    tv_no.setOnClickListener {
      dismiss()
    }
    ll_current.setOnClickListener {
      cb_current.isChecked = true
      cb_all.isChecked = false
      //仅修改当前
      tv_cancel.tag = true
    }
    // When canClick is false, the all row is greyed and disabled, so taps on it don't reach the
    // listener set below and the choice stays on current only.
    if (!mCanClick){
      tv_all_name.setTextColor(ResourceUtil.getColor(context, com.dormenia.conference.android.base.R.color.color_DCDCDC))
      ll_all.isEnabled = false
    }

    ll_all.setOnClickListener {
      cb_all.isChecked = true
      cb_current.isChecked = false
      //仅修改所有
      tv_cancel.tag = false
    }

    tv_cancel.setOnClickListener {
      // The listener is called before dismiss and receives tv_cancel itself, so it can read the
      // tag.
      mOnClickListener.onClick(tv_cancel)
      dismiss()
    }
  }

  override fun getImplLayoutId(): Int {
    return R.layout.modify_frequency_dialog
  }
}
