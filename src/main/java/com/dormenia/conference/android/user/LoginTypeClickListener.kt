/*
 * Routes a tap on a login-type list item to the matching login mode on LoginActivity, switching
 * which panels are visible and starting or stopping the camera preview. Items that are not
 * LoginType, or whose loginType is not 1, 3, 4 or 5, are ignored. Face mode (3) checks camera
 * permission and either starts the countdown and camera pipeline or shows the face-login panel
 * instead. The other modes stop any running preview and reset the account and password field
 * backgrounds.
 */
package com.dormenia.conference.android.user

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.core.app.ActivityCompat
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.LoginType
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter

class LoginTypeClickListener(val activity: LoginActivity) : MultiItemTypeAdapter.OnViewClickListener {
    override fun onClick(view: View?, position: Int, t: Any?, isType: Boolean?) {
        if (t is LoginType) {
            when (t.loginType) {
                1 -> {
                    //账号登录
                    activity.hideFace()
                    activity.accountPwdEnable()
                    activity.mBinding.llNavigationTitle.visibility = View.GONE
                    // previewView is nullable, so the preview is stopped only when the binding has
                    // one.
                    activity.mBinding.previewView?.stop()
                    activity.mBinding.clLoginUserAccout.setBackgroundResource(R.drawable.shape_login_account_pwd)
                    activity.mBinding.clLoginUserPwd.setBackgroundResource(R.drawable.shape_login_account_pwd)
                }
                3 -> {//刷脸登录
                    activity.currentLoginType = 3
                    activity.mBinding.ivLogo.visibility = View.GONE
                    activity.mBinding.nsContent.visibility = View.GONE
                    activity.isLogin = false
                    activity.currentTime = System.currentTimeMillis()
                    if (ActivityCompat.checkSelfPermission(
                            activity,
                            Manifest.permission.CAMERA
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        activity.mBinding.clFaceLogin.visibility = View.GONE
                        activity.mBinding.clFaceOpen.visibility = View.VISIBLE
                        activity.mBinding.tvFaceTip.visibility = View.VISIBLE
                        val licenseConfig = activity.licenseConfig
                        // Both a null licenseConfig and a false registerUserEnable hide the
                        // register panel.
                        if (licenseConfig?.registerUserEnable == true) {
                            activity.mBinding.clFaceRegister.visibility = View.VISIBLE
                        } else {
                            activity.mBinding.clFaceRegister.visibility = View.GONE
                        }
                        //倒计时
                        activity.createTimer()
                        //人脸识别
                        activity.createCameraSource()
                        // The camera source is created before it is started, and both steps come
                        // after the countdown timer is set up.
                        activity.startCameraSource()
                    } else {
                        // Without camera permission nothing is started and only the face-login
                        // panel is shown; this listener does not request the permission.
                        activity.mBinding.tvFaceTip.visibility = View.GONE
                        activity.mBinding.clFaceLogin.visibility = View.VISIBLE
                        activity.mBinding.clFaceOpen.visibility = View.GONE
                        activity.mBinding.clFaceRegister.visibility = View.GONE
                    }
                }
                5 -> {//邮箱登录
                    activity.emailLogin()
                    activity.mBinding.previewView?.stop()
                    activity.mBinding.clLoginUserAccout.setBackgroundResource(R.drawable.shape_login_account_pwd)
                    activity.mBinding.clLoginUserPwd.setBackgroundResource(R.drawable.shape_login_account_pwd)
                }
                4 -> {
                    // The switch to account login happens only when cEnd holds non-whitespace
                    // text; the preview stop and background reset below run either way.
                    if (!AppLocalData.instance.cEnd.isBlank()) {
                        activity.accountLogin()
                    }
                    activity.mBinding.previewView?.stop()
                    activity.mBinding.clLoginUserAccout.setBackgroundResource(R.drawable.shape_login_account_pwd)
                    activity.mBinding.clLoginUserPwd.setBackgroundResource(R.drawable.shape_login_account_pwd)
                }
            }
        }
    }
}
