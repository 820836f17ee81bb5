/*
 * Handles a finished slider drag on the email registration screen. It sends the typed email and
 * the drag offset to the view model's registration send call. When that result arrives, it closes
 * the slider popup and opens the email check screen with the account, name and password from the
 * form.
 */
package com.dormenia.conference.android.user

import com.dormenia.conference.android.base.http.CSlideVerifyCodeRsp
import com.dormenia.conference.android.base.interface_.SlideListener
import com.dormenia.conference.android.base.utils.startWithParam

class EmailRegisterSlideListener(private val activity: EmailRegisterActivity):SlideListener {
    override fun slide(silX: Int) {
        val body = CSlideVerifyCodeRsp().apply {
            email = activity.mBinding.emailAddrees.text.toString().trim()
            movePosX = silX.toString()
        }
        activity.viewModel.cEmailRegisterSend(body).observe(activity) {
            // 滑块验证成功,打开下一页面
            activity.sliderPopup?.let { if (it.isShow) it.dismiss() }
            startWithParam(EmailCheckActivity::class.java, activity){
                putExtra("email_account_key",activity.mBinding.emailAddrees.text.toString().trim())
                // Spaces are removed from anywhere in the name, not only from its ends.
                putExtra("email_username_key",activity.mBinding.emailAccountName.text.toString().replace(" ","").trim())
                putExtra("email_password_key",activity.mBinding.phoneEt.text.toString())
            }

        }
    }

}
