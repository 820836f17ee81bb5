/*
 * Shows the quick login settings screen, where tapping the user agreement row toggles the locally
 * stored face recognition switch. Turning the switch on takes effect at once. Turning it off first
 * asks for confirmation in a popup that only code can close. Request errors go to the base handler
 * first. For the logout request, a non-empty server message is also shown as a toast.
 */
package com.dormenia.conference.android.user

import androidx.viewbinding.ViewBinding
import com.hjq.toast.ToastUtils
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.dialog.CommonOnePopup
import com.dormenia.conference.android.base.http.BaseException
import com.dormenia.conference.android.base.http.exception.ResultException
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.ui.BaseViewModelActivity
import com.dormenia.conference.android.user.databinding.ActivityQuickLoginBinding
import com.dormenia.conference.android.user.viewmodel.QuickLoginModel
import com.lxj.xpopup.XPopup
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.dormenia.conference.android.base.constant.HttpRequestID

class QuickLoginActivity : BaseViewModelActivity<QuickLoginModel>() {
    private lateinit var mBinding: ActivityQuickLoginBinding
    private var requestType = -1L

    /**
     * mBinding is lateinit, so this must run before initData reads it.
     */
    override fun getContentViewBinding(): ViewBinding {
        mBinding = ActivityQuickLoginBinding.inflate(layoutInflater)
        return mBinding
    }

    override fun requestError(it: BaseException?) {
        super.requestError(it)
        // Only a ResultException for the logout request gets a toast. An empty message becomes
        // null, so a msg of "" shows nothing.
        if(it != null && it.e is ResultException){
            if(it.id == HttpRequestID.CODE_LOGOUT_DATA){
                var msg = (it.e as ResultException).msg?.let {
                    it.ifEmpty { null }
                }
                msg?.let {
                    ToastUtils.show(msg)
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        immerseChange(R.color.transparent)
        setTitle(LanguageManager.getInstance().getValueByKey("key_quick_login"))

        // The switch starts from the saved value, so the screen and storage agree before any tap.
        mBinding.swichCompat.isChecked = AppLocalData.getInstance().getFaceSwitch()

        mBinding.clUserAgreement.setOnClickListener {
           if(mBinding.swichCompat.isChecked){
               // the fourth constructor argument keeps its default value
               var commonOnePopup = CommonOnePopup(this,LanguageManager.getInstance().getValueByKey("key_face_recognition_close"),
                       null) { v ->
                   if (v?.id == R.id.tv_right_button) {
                       // Only the right button confirms turning the switch off, and the switch and
                       // storage change together.
                       mBinding.swichCompat.isChecked = false
                       AppLocalData.getInstance().saveFaceSwitch(false)
                   }
               }
               XPopup.Builder(this)
                       .autoDismiss(false)
                       .dismissOnTouchOutside(false)
                       .dismissOnBackPressed(false)
                       .asCustom(commonOnePopup).show()
           }else {
               // Enabling the switch needs no confirmation.
               AppLocalData.getInstance().saveFaceSwitch(true)
               mBinding.swichCompat.isChecked = true
           }
           SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun providerVMClass(): Class<QuickLoginModel> {
        return QuickLoginModel::class.java
    }

    override fun showTitleBar(): Boolean {
        return true
    }
}
