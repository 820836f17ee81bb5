/*
 * Shows a centered consent popup that explains how personal data is handled. Its text carries
 * inline links to the user agreement and privacy policy pages, and two buttons let the user
 * decline or agree. onCreate builds the body from separate spannable pieces, and each link opens a
 * web view with a language-tagged URL. Both buttons report to the one listener given at
 * construction and then dismiss the popup, so the caller tells the choice apart by the view it
 * receives.
 */
package com.dormenia.conference.android.dialog

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import com.dormenia.conference.android.R
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.constant.H5URLConstant
import com.dormenia.conference.android.base.ui.WebViewPrivacyActivity
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.base.utils.startWithParam
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils

class UserAgreementAndPrivacyPopup(
    context: Context,
    onClickListener: View.OnClickListener
) : CenterPopupView(context) {

    /**
     * One callback shared by both buttons; it is called with the tapped TextView, either
     * tv_disagree or tv_agree.
     */
    private var mOnClickListener: OnClickListener = onClickListener

    override fun getImplLayoutId(): Int {
        return R.layout.user_agreement_and_privacy
    }


    override fun onCreate() {
        super.onCreate()


        val tvDisAgree = findViewById<TextView>(R.id.tv_disagree)
        val tvAgree = findViewById<TextView>(R.id.tv_agree)

        val tv1 = SpannableString("亲爱的用户，感谢您信任并使用示例会议！\n示例会议是一款由示例科技有限公司提供服务的线上会议产品。\n")
        val tv2 = SpannableString("《示例会议用户协议》")
        // The whole agreement title is clickable. It opens WebViewPrivacyActivity with a url extra
        // made of the stored base URL, the agreement path and a lang query taken from
        // StringUtil.stringLang.
        tv2.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        startWithParam(WebViewPrivacyActivity::class.java, context) {
                            putExtra(
                                "url",
                                AppLocalData.instance.url + H5URLConstant.agreementUrl + "?lang=" + StringUtil.stringLang
                            )
                        }
                    }

                    // super runs first so the usual link paint is kept, and then only the color
                    // and underline are overridden.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = Color.parseColor("#165DFF")
                        ds.isUnderlineText = false
                    }
                },
                0,
                tv2.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val tv3 = SpannableString("《示例会议隐私政策》")
        // Handled the same way as the agreement link, except that the URL uses the privacy path.
        tv3.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {

                        startWithParam(WebViewPrivacyActivity::class.java, context) {
                            putExtra(
                                "url",
                                AppLocalData.instance.url + H5URLConstant.privacyUrl + "?lang=" + StringUtil.stringLang
                            )
                        }

                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = Color.parseColor("#165DFF")
                        ds.isUnderlineText = false
                    }
                },
                0,
                tv3.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val tv4 = SpannableString("我们非常重视您的个人信息保护，我们将通过")

        val tv5 = SpannableString("来帮助您了解我们处理个人信息的方式及您享有的权力。")
        val tv6 = SpannableString("\n1、我们会逐一列明产品特定功能所收集的个人信息类型和用户和处理方式。\n2、为保障产品功能实现与安全稳定运行，我们可能会申请或使用相关权限，您可以根据实际情况对相关权限进行管理。\n如您同意，请点击同意并开始接受我们的服务。")
        val context = findViewById<TextView>(R.id.tv_context)
        // The pieces are appended in reading order, not name order: intro, lead-in phrase, both
        // links, closing phrase, then the numbered points.
        context.append(tv1)
        context.append(tv4)
        context.append(tv2)
        context.append(tv3)
        context.append(tv5)
        context.append(tv6)

        // Without LinkMovementMethod the TextView does not pass touches to ClickableSpan, so the
        // links would show but never open.
        context.movementMethod = LinkMovementMethod.getInstance()

        // Safe calls mean a button missing from the layout simply gets no handler; otherwise each
        // button notifies the listener and then closes the popup.
        tvDisAgree?.setOnClickListener {
            mOnClickListener.onClick(tvDisAgree)
            dismiss()
        }
        tvAgree?.setOnClickListener {
            mOnClickListener.onClick(tvAgree)
            dismiss()
        }
    }


    override fun getMaxHeight(): Int {
        // Example: an app height of 2000 px gives a maximum of 1200 px, and toInt drops any
        // fraction.
        return (XPopupUtils.getAppHeight(context) * 0.6f).toInt()
    }

    override fun getMaxWidth(): Int {
        // Example: an app width of 1080 px gives a maximum of 972 px.
        return (XPopupUtils.getAppWidth(context) * 0.9f).toInt()

    }
}
