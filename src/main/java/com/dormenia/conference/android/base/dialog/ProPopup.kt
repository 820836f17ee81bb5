/*
 * Asks the user to accept the user agreement and privacy policy in a centered popup. The button
 * labels, title, link texts and link color default to localized strings and a color resource.
 * onCreate binds the views and reset() fills them. The message becomes a span string with two
 * clickable parts, and its callback opens the agreement page or the privacy page in
 * BaseWebViewActivity. The confirm button notifies the caller's listener and then closes the
 * popup, while the decline button only closes it.
 */
package com.dormenia.conference.android.base.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView

import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.constant.H5URLConstant
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.ui.BaseWebViewActivity
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.base.utils.TextSpanUtil
import com.dormenia.conference.android.base.utils.startWithParam
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class ProPopup(context: Context, content: String,
               private val rightText: String = LanguageManager.getInstance()
                 .getValueByKey("key_home_agree"),
               private val liftText: String = LanguageManager.getInstance()
                 .getValueByKey("key_home_disagree"),
               private val title: String = LanguageManager.getInstance()
                 .getValueByKey("key_home_agree_policy"),
               userAge: String = LanguageManager.getInstance().getValueByKey("key_home_user"),
               mPrivate: String = LanguageManager.getInstance().getValueByKey("key_home_privacy"),
               mColor: Int = R.color.color_165DFF,
               private var mOnClickListener: View.OnClickListener,
): CenterPopupView(context) {
  private var mContent: String? = ""
  var tvContent: TextView? = null
  var tvSure: TextView? = null
  var tvNo: TextView? = null
  var tvCommonTitle: TextView? = null
  var spannableString: SpannableString? = null
  private var mUserAge: String? = ""
  private var mPrivate: String? = ""
  private var mColor: Int = 0

  /**
   * Copies the constructor arguments into the fields that reset() reads. Here this.mPrivate and
   * this.mColor mean the fields, and the bare names mean the parameters.
   */
  init {
    mContent = content
    mUserAge = userAge
    this.mPrivate = mPrivate
    this.mColor = mColor
  }

  override fun getImplLayoutId(): Int {
    return R.layout.pro_dialog
  }

  override fun onCreate() {
    super.onCreate()
    val tv_no = findViewById<TextView>(R.id.tv_no)
    tvSure = findViewById(R.id.tv_sure)
    tvContent = findViewById(R.id.tv_content)
    tvCommonTitle = findViewById(R.id.tv_common_title)
    tvNo = findViewById(R.id.tv_no)

    // Declining closes the popup without calling mOnClickListener, so the caller hears only about
    // acceptance.
    tv_no.setOnClickListener {
      dismiss()
    }

    reset()

  }

  private fun reset() {
    tvNo?.text = liftText
    tvCommonTitle?.text = title
    tvSure?.setOnClickListener {
      mOnClickListener.onClick(tvSure)
      dismiss()}
    tvSure?.text = rightText
    // The user-agreement label is passed with 、 appended. The callback's integer picks the page: 1
    // opens the agreement, 2 opens privacy, and any other value does nothing.
    spannableString = TextSpanUtil.setPartialTextLink(
        context, mContent.orEmpty(), mUserAge + "、",
        mPrivate.orEmpty(),
        mColor
      ) {
        when (it) {
          1 -> startWithParam(BaseWebViewActivity::class.java, context) {
            // The URL is built from the app's base URL, then the page path, then ?lang= and the
            // current language string.
            putExtra(
              "url",
              AppLocalData.getInstance().getUrl() + H5URLConstant.getAgreementUrl()
                .toString() + "?lang=" + StringUtil.getStringLang()
            )
          }

          2 -> {
            startWithParam(BaseWebViewActivity::class.java, context) {
              putExtra(
                "url",
                AppLocalData.getInstance().getUrl() + H5URLConstant.getPrivacyUrl()
                  .toString() + "?lang=" + StringUtil.getStringLang()
              )
            }
          }
        }
      }

    tvContent?.text = spannableString

    // Without LinkMovementMethod, the clickable spans would be drawn but would not respond to
    // taps.
    tvContent?.movementMethod = LinkMovementMethod.getInstance()
  }

}
