/*
 * Turns the response of a voiceprint registration request into the result screen of
 * VoiceRegisterActivity. The handler is itself a function of a nullable VoiceResult, so it can be
 * passed wherever a callback of that type is expected. invoke first has the activity delete its
 * recording and switches the page to its result container. Then, if a response exists, it picks
 * the icon, headline, detail text and colours from the response code and the state inside its
 * data. It reads and writes the activity's binding, currentStep and canBack directly, and on
 * success it also changes and saves the cached login user.
 */
package com.dormenia.conference.android.user

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.http.VoiceResult
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.ResourceUtil

/**
 * desc:声纹注册结果处理
 */
internal class VoiceRegisterResultHandler (private val registerActivity: VoiceRegisterActivity) : (VoiceResult?) -> Unit{
    /**
     * Runs for each response, including a null one. A null result only leaves the page switched to
     * the result container, with the icon, texts and canBack left as they were.
     */
    override fun invoke(result: VoiceResult?) {
        // The recorded file is deleted before any result is shown, so it is removed on success, on
        // failure and on a null result alike.
        registerActivity.deleteFile()
        //跳到注册结果界面
        registerActivity.currentStep = 1
        // Both step containers are hidden so that only clRegisterResult stays on screen, whatever
        // step the activity was in.
        registerActivity.mBinding.clStep1.visibility = View.GONE
        registerActivity.mBinding.clStep2.visibility = View.GONE
        registerActivity.mBinding.clRegisterResult.visibility = View.VISIBLE
        if (result != null){
            // Back navigation is enabled for every non-null result, success or failure, but not
            // for a null one.
            registerActivity.canBack = true
            // A non-zero code is handled as a failure before data is looked at, so state is never
            // read in that case. The detail line is cleared because there is no duration or score
            // to show.
            if (result.code != 0){
                //请求错误
                registerActivity.mBinding.ivRegisterResultIcon.setImageResource(R.drawable.icon_voice_result_fail)
                registerActivity.mBinding.clAgainRegisterResult.visibility = View.VISIBLE
                registerActivity.mBinding.tvRegisterResultTip.text = LanguageManager.getInstance()
                    .getValueByKey("key_voiceprint_register_fail_re-record")
                registerActivity.mBinding.tvSamePersonTip.text = ""
                registerActivity.mBinding.tvRegisterResultTip.setTextColor(
                    ResourceUtil.getColor(
                        registerActivity,
                        R.color.color_FD7D23
                    )
                )
            }else{
                // With code 0 the outcome comes from data.state. A null data or state falls to the
                // else branch, which shows the same generic failure as a non-zero code. Only the
                // 200 branch shows the success icon and touches the stored user.
                when(result.data?.state){
                    300 -> {
                        registerActivity.mBinding.ivRegisterResultIcon.setImageResource(R.drawable.icon_voice_result_fail)
                        registerActivity.mBinding.tvRegisterResultTip.text = LanguageManager.getInstance()
                            .getValueByKey("key_voiceprint_register_fail_re-record")
                        // The duration is inserted as text into the localized template, and a null
                        // validDur is shown as 0. For validDur 12 the inserted text is "12".
                        registerActivity.mBinding.tvSamePersonTip.text = String.format(
                            LanguageManager.getInstance()
                                .getValueByKey("key_error_voice_300"), (result.data?.validDur ?: 0).toString()
                        )
                        val spannableString =
                            SpannableString(registerActivity.mBinding.tvSamePersonTip.text)
                        val foregroundColorSpan = ForegroundColorSpan(
                            ResourceUtil.getColor(
                                registerActivity,
                                R.color.color_00B42A
                            )
                        )
                        // The number is found again in the finished text so that only it gets
                        // coloured. indexOf returns the first match, so if the template already
                        // holds the same digits earlier, those are coloured instead. The template
                        // must contain the placeholder, otherwise indexOf gives -1 and setSpan
                        // rejects the range. With "12" found at index 9, the span runs from 9 to
                        // 11.
                        val start = registerActivity.mBinding.tvSamePersonTip.text.indexOf(
                            (result.data?.validDur ?: 0).toString(),
                            0,
                            false
                        )
                        spannableString.setSpan(
                            foregroundColorSpan,
                            start,
                            start + (result.data?.validDur ?: 0).toString().length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // The spanned copy replaces the plain text, which is what makes the colour
                        // visible.
                        registerActivity.mBinding.tvSamePersonTip.text = spannableString
                        registerActivity.mBinding.clAgainRegisterResult.visibility = View.VISIBLE
                        // The headline uses color_FD7D23 in every failure branch; only the 200
                        // branch uses color_165DFF.
                        registerActivity.mBinding.tvRegisterResultTip.setTextColor(
                            ResourceUtil.getColor(
                                registerActivity,
                                R.color.color_FD7D23
                            )
                        )
                    }
                    400 -> {
                        //录音音量比较小
                        registerActivity.mBinding.ivRegisterResultIcon.setImageResource(R.drawable.icon_voice_result_fail)
                        // Unlike the other state branches, no value from data is shown here, so
                        // the detail text is a fixed localized message without any span.
                        registerActivity.mBinding.clAgainRegisterResult.visibility = View.VISIBLE
                        registerActivity.mBinding.tvRegisterResultTip.text = LanguageManager.getInstance()
                            .getValueByKey("key_voiceprint_register_fail_re-record")
                        registerActivity.mBinding.tvSamePersonTip.text =
                            LanguageManager.getInstance().getValueByKey("key_speaking_not_loud")
                        registerActivity.mBinding.tvRegisterResultTip.setTextColor(
                            ResourceUtil.getColor(
                                registerActivity,
                                R.color.color_FD7D23
                            )
                        )
                    }
                    500 -> {
                        registerActivity.mBinding.ivRegisterResultIcon.setImageResource(R.drawable.icon_voice_result_fail)
                        registerActivity.mBinding.clAgainRegisterResult.visibility = View.VISIBLE
                        registerActivity.mBinding.tvRegisterResultTip.text = LanguageManager.getInstance()
                            .getValueByKey("key_voiceprint_register_fail_re-record")
                        // This follows the 300 branch but with the key_error_voice_500 template.
                        // The duration is again shown as 0 when validDur is null and is coloured
                        // with color_00B42A.
                        registerActivity.mBinding.tvSamePersonTip.text = String.format(
                            LanguageManager.getInstance()
                                .getValueByKey("key_error_voice_500"),
                            (result.data?.validDur ?: 0).toString()
                        )
                        val spannableString =
                            SpannableString(registerActivity.mBinding.tvSamePersonTip.text)
                        val foregroundColorSpan = ForegroundColorSpan(
                            ResourceUtil.getColor(
                                registerActivity,
                                R.color.color_00B42A
                            )
                        )
                        val start = registerActivity.mBinding.tvSamePersonTip.text.indexOf(
                            (result.data?.validDur ?: 0).toString(),
                            0,
                            false
                        )
                        spannableString.setSpan(
                            foregroundColorSpan,
                            start,
                            start + (result.data?.validDur ?: 0).toString().length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        registerActivity.mBinding.tvSamePersonTip.text = spannableString
                        registerActivity.mBinding.tvRegisterResultTip.setTextColor(
                            ResourceUtil.getColor(
                                registerActivity,
                                R.color.color_FD7D23
                            )
                        )
                    }
                    600 -> {
                        registerActivity.mBinding.ivRegisterResultIcon.setImageResource(R.drawable.icon_voice_result_fail)
                        registerActivity.mBinding.clAgainRegisterResult.visibility = View.VISIBLE
                        registerActivity.mBinding.tvRegisterResultTip.text = LanguageManager.getInstance()
                            .getValueByKey("key_voiceprint_register_fail_re-record")
                        // Here similarityScore is scaled by 100 as in the success branch, with
                        // "%" appended. For a score of 0.5 the text holds "50.0%", but only
                        // "50.0" is coloured.
                        registerActivity.mBinding.tvSamePersonTip.text = String.format(
                            LanguageManager.getInstance()
                                .getValueByKey("key_error_voice_600"),
                            ((result.data?.similarityScore ?: 0.0) * 100).toString() + "%"
                        )
                        val spannableString =
                            SpannableString(registerActivity.mBinding.tvSamePersonTip.text)
                        // This branch colours the score with color_01FFFF, unlike the color_00B42A
                        // used for durations and for the success score.
                        val foregroundColorSpan = ForegroundColorSpan(
                            ResourceUtil.getColor(
                                registerActivity,
                                R.color.color_01FFFF
                            )
                        )
                        // The search string lacks the "%", so the span covers only the number,
                        // using its length alone.
                        val start = registerActivity.mBinding.tvSamePersonTip.text.indexOf(
                            ((result.data?.similarityScore ?: 0.0) * 100).toString(),
                            0,
                            false
                        )
                        spannableString.setSpan(
                            foregroundColorSpan,
                            start,
                            start + ((result.data?.similarityScore ?: 0.0) * 100).toString().length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        registerActivity.mBinding.tvSamePersonTip.text = spannableString
                        registerActivity.mBinding.tvRegisterResultTip.setTextColor(
                            ResourceUtil.getColor(
                                registerActivity,
                                R.color.color_FD7D23
                            )
                        )
                    }
                    200 -> {
                        //成功
                        AppLocalData.getInstance().loginUserInfo?.userInfo?.voiceRegistStatus = 1
                        AppLocalData.getInstance()
                            .saveUserInfo(AppLocalData.getInstance().loginUserInfo)
                        // Success leaves clAgainRegisterResult untouched, so it keeps whatever
                        // visibility it already had.
                        registerActivity.mBinding.ivRegisterResultIcon.setImageResource(R.drawable.icon_voice_result_success)
                        registerActivity.mBinding.tvRegisterResultTip.text = LanguageManager.getInstance()
                            .getValueByKey("key_voiceprint_register_success")
                        // The score is scaled by 100 and appended after the localized prefix
                        // rather than formatted into a template. A missing score yields 0.0, so
                        // the text ends in "0.0%". A Double concatenated into a string gives the
                        // same text as toString(), which lets the search below find it.
                        registerActivity.mBinding.tvSamePersonTip.text = LanguageManager.getInstance()
                            .getValueByKey("key_same_person_voice").toString() + (result.data?.similarityScore ?: 0.0)*100 + "%"
                        val spannableString =
                            SpannableString(registerActivity.mBinding.tvSamePersonTip.text)
                        val foregroundColorSpan = ForegroundColorSpan(
                            ResourceUtil.getColor(
                                registerActivity,
                                R.color.color_00B42A
                            )
                        )
                        // Here the search includes the "%" and the end adds its length, so for a
                        // score of 0.5 the five characters "50.0%" are coloured. A prefix that
                        // already contains the same text would move the span to that earlier
                        // match.
                        val start = registerActivity.mBinding.tvSamePersonTip.text.indexOf(
                            ((result.data?.similarityScore ?: 0.0) * 100).toString() + "%",
                            0,
                            false
                        )
                        spannableString.setSpan(
                            foregroundColorSpan,
                            start,
                            start + ((result.data?.similarityScore ?: 0.0) * 100).toString()
                                .length + "%".length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        registerActivity.mBinding.tvSamePersonTip.text = spannableString
                        registerActivity.mBinding.tvRegisterResultTip.setTextColor(
                            ResourceUtil.getColor(
                                registerActivity,
                                R.color.color_165DFF
                            )
                        )
                    }
                    else -> {
                        //其它
                        registerActivity.mBinding.ivRegisterResultIcon.setImageResource(R.drawable.icon_voice_result_fail)
                        // Any other state, including an absent one, shows the retry container and
                        // the generic failure headline with an empty detail line, matching the
                        // non-zero code branch.
                        registerActivity.mBinding.clAgainRegisterResult.visibility = View.VISIBLE
                        registerActivity.mBinding.tvRegisterResultTip.text = LanguageManager.getInstance()
                            .getValueByKey("key_voiceprint_register_fail_re-record")
                        registerActivity.mBinding.tvSamePersonTip.text = ""
                        registerActivity.mBinding.tvRegisterResultTip.setTextColor(
                            ResourceUtil.getColor(
                                registerActivity,
                                R.color.color_FD7D23
                            )
                        )
                    }
                }
            }
        }
    }
}
