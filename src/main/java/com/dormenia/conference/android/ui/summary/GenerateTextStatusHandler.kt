/*
 * Applies a minutes-text status to the summary detail screen. The handler is invoked with a status
 * object and matches its minutesStatus against status constants held by the activity. It then
 * toggles the web view, the generate button and the loading dialog. It drives state owned by the
 * activity: it stops textTimer and hides loadingDialog for every matched status except
 * in-progress. The binding is cast to ActivitySummaryDetailBinding on each use, so it must be that
 * binding type.
 */
package com.dormenia.conference.android.ui.summary

import android.util.Log
import android.view.View
import androidx.viewbinding.ViewBinding
import com.hjq.toast.ToastUtils
import com.dormenia.conference.android.base.http.SummaryTextStatus
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.databinding.ActivitySummaryDetailBinding
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop

internal class GenerateTextStatusHandler (private val activity: SummaryDetailActivity, private val binding: ViewBinding): (SummaryTextStatus) -> Unit {
    override fun invoke(result: SummaryTextStatus) {
        Log.v("jiazaizhong", "纪要生成状态====" + result.minutesStatus
                + "===内容：" + result.minutes)
        // Branches are matched by equality against the activity's constants at call time. A status
        // equal to none of the four leaves the screen unchanged.
        when(result.minutesStatus) {
            activity.NO_GENERATE -> {// 未开始状态
                (binding as ActivitySummaryDetailBinding).webviewSummaryText.visibility =
                        View.GONE
                (binding as ActivitySummaryDetailBinding).tvGenerate.visibility =
                        View.VISIBLE
                (binding as ActivitySummaryDetailBinding).tvGenerate.isEnabled =
                        true
                // Both fields are null-checked because the timer and dialog may never have been
                // created. The same cancel-and-hide pair repeats in the generated and failed
                // branches.
                if (activity.textTimer != null) {
                    activity.textTimer!!.cancel()
                }
                if (activity.loadingDialog != null) {
                    activity.loadingDialog?.hideDialog()
                }
            }
            // While generating, the button stays visible but disabled so it takes no clicks, and
            // the loading dialog is shown.
            activity.GENERAT_ING -> {// 纪要生成中
                (binding as ActivitySummaryDetailBinding).webviewSummaryText.visibility =
                        View.GONE
                (binding as ActivitySummaryDetailBinding).tvGenerate.visibility =
                        View.VISIBLE
                (binding as ActivitySummaryDetailBinding).tvGenerate.isEnabled =
                        false
                if (activity.loadingDialog != null) {
                    activity.loadingDialog?.show()
                }
            }
            activity.HAD_GENERATED -> {// 已生成
                // Null or empty minutes show the no-content layout instead of the web view. For
                // example, minutes = "" takes the else branch.
                if(result.minutes!=null&&!result.minutes.equals("")) {
                    (binding as ActivitySummaryDetailBinding).webviewSummaryText.visibility =
                        View.VISIBLE}
                else{
                    (binding as ActivitySummaryDetailBinding).rlNoContent.visibility =
                        View.VISIBLE}
                (binding as ActivitySummaryDetailBinding).tvGenerate.visibility =
                        View.GONE
                // The minutes pass through StringUtil.getStringNotNull and are loaded as UTF-8
                // text/html with about:blank as the base URL. This runs even when the no-content
                // layout was chosen above.
                JSHookAop.loadDataWithBaseURL((binding as ActivitySummaryDetailBinding).webviewSummaryText,
                    "about:blank",
                    StringUtil.getStringNotNull(result.minutes),
                    "text/html",
                    "utf-8",
                    null)
                (binding as ActivitySummaryDetailBinding).webviewSummaryText.loadDataWithBaseURL("about:blank",
                        StringUtil.getStringNotNull(result.minutes),
                        "text/html",
                        "utf-8",
                        null)
                if (activity.textTimer != null) {
                    activity.textTimer!!.cancel()
                }
                if (activity.loadingDialog != null) {
                    activity.loadingDialog?.hideDialog()
                }
            }

            activity.GENERATE_FAIL -> {// 生成失败
                (binding as ActivitySummaryDetailBinding).webviewSummaryText.visibility =
                        View.GONE
                (binding as ActivitySummaryDetailBinding).tvGenerate.visibility =
                        View.VISIBLE
                (binding as ActivitySummaryDetailBinding).tvGenerate.isEnabled =
                        true
                if (activity.textTimer != null) {
                    activity.textTimer!!.cancel()
                }
                if (activity.loadingDialog != null) {
                    activity.loadingDialog?.hideDialog()
                }
                // Failure resets the views as in the not-started case and also shows a toast with
                // the localized text for key_digital_generating_fail.
                ToastUtils.show(LanguageManager.instance.getValueByKey("key_digital_generating_fail"))
            }
        }
    }

}
