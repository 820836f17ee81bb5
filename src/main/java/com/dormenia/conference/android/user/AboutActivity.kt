/*
 * Shows the installed version and lets the user check for, download and install a newer APK. A
 * click on the update button fetches the latest version through AboutModel. When
 * StringUtil.compareVersions returns true for the server version against the installed one, an
 * UpdatePopup opens, and its right button leads to a READ_EXTERNAL_STORAGE check. Whether the
 * permission is granted or denied, request code 101 ends in updateAPK, which installs a package
 * that is already downloaded or shows a ProgressPopup while CheckVersionUtil downloads it.
 * Repeated clicks on the logo can open UpLoadActivity.
 */
package com.dormenia.conference.android.user

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.view.View
import androidx.viewbinding.ViewBinding
import com.hjq.toast.ToastUtils
import com.dormenia.conference.android.base.dialog.ProgressPopup
import com.dormenia.conference.android.base.dialog.UpdatePopup
import com.dormenia.conference.android.base.floatview.FloatControl
import com.dormenia.conference.android.base.http.BaseException
import com.dormenia.conference.android.base.http.exception.ResultException
import com.dormenia.conference.android.base.interface_.UpdateListener
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.ui.BaseViewModelActivity
import com.dormenia.conference.android.base.utils.AppUtils
import com.dormenia.conference.android.base.utils.CheckVersionUtil
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.base.utils.start
import com.dormenia.conference.android.user.databinding.ActivityAboutBinding
import com.dormenia.conference.android.user.viewmodel.AboutModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import pub.devrel.easypermissions.EasyPermissions

class AboutActivity : BaseViewModelActivity<AboutModel>(),EasyPermissions.PermissionCallbacks {

    /**
     * Assigned only in getContentViewBinding; because it is lateinit, any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding:ActivityAboutBinding
    override fun getContentViewBinding(): ViewBinding {
        mBinding = ActivityAboutBinding.inflate(layoutInflater)

        return mBinding
    }

    override fun showTitleBar(): Boolean {
        return true
    }

    /**
     * After the base handling, shows a toast only when the cause is a ResultException with a
     * non-empty msg; other errors show nothing more here.
     */
    override fun requestError(it: BaseException?) {
        super.requestError(it)
        (it?.e as? ResultException)?.msg?.takeIf { it.isNotEmpty() }?.let {
            ToastUtils.show(it)
        }
    }

    /**
     * The download progress dialog; updateAPK replaces it for each new download, and onDestroy
     * drops the reference.
     */
    private var progressPopup: ProgressPopup? = null

    override fun onDestroy() {
        super.onDestroy()
        progressPopup = null
    }


    /**
     * versionName is the installed version; versionNew and versionUrl hold the last checked server
     * version and package URL, which updateAPK reads later.
     */
    private var versionName: String? = null
    private var versionNew: String? = null
    private var versionUrl: String? = null

    override fun initData() {
        super.initData()
        immerseChange(com.dormenia.conference.android.base.R.color.transparent)
        title = LanguageManager.getInstance().getValueByKey("key_home_about")
        versionName = AppUtils.getVersionName(this)
        mBinding.tvCurrentVersion.text = StringUtil.getStringNotNull("V" + versionName)
        mBinding.clUpdateBtn.setOnClickListener {
            // Each click subscribes to a fresh checkVersion LiveData; a null response changes
            // nothing.
            viewModel.checkVersion().observe(this) { rsp ->
                rsp?.let {
                    versionNew = rsp.version
                    versionUrl = rsp.pkgUrl
                    val check = StringUtil.compareVersions(rsp.version, versionName)
                    // true keeps the update button, hides the tip and opens the update popup;
                    // false hides the button and shows the tip instead.
                    if (check){
                        mBinding.clUpdateBtn.visibility=View.VISIBLE
                        mBinding.tvVersionTip.visibility=View.GONE
                        //弹出升级弹窗
                        val updatePopup = UpdatePopup(this@AboutActivity, rsp, View.OnClickListener { view ->
                            when (view?.id) {
                                com.dormenia.conference.android.base.R.id.tv_right_button -> {
                                    versionNew = rsp.version
                                    versionUrl = rsp.pkgUrl

                                    // Stores the popup's version and URL again, then goes through
                                    // the permission check into updateAPK.
                                    checkFilePermission()
                                }
                                com.dormenia.conference.android.base.R.id.tv_left_button -> {
                                }
                            }
                        })
                        // Outside touches and the back key do not close this popup.
                        XPopup.Builder(this@AboutActivity)
                            .autoDismiss(false)
                            .dismissOnTouchOutside(false)
                            .dismissOnBackPressed(false)
                            .setPopupCallback(object : SimpleCallback() {
                                override fun onDismiss(popupView: BasePopupView) {
                                }

                                override fun onShow(popupView: BasePopupView) {
                                }
                            })
                            .asCustom(updatePopup)
                            .show()

                    }else{
                        mBinding.clUpdateBtn.visibility=View.GONE
                        mBinding.tvVersionTip.visibility=View.VISIBLE
                    }

                }
            }

        }
        mBinding.ivLogo.setOnClickListener {
            FloatControl.getInstance().continuousClick {
                // The click goes through FloatControl.continuousClick, which decides when
                // UpLoadActivity opens.
                UpLoadActivity::class.java.start(this@AboutActivity)
            }
        }
    }

    override fun providerVMClass(): Class<AboutModel>? {
        return AboutModel::class.java
    }

    /**
     * A denial with code 101 still runs updateAPK, the same as a grant.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if(requestCode == 101){
            updateAPK()
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        if(requestCode == 101){
            updateAPK()
        }
    }

    private fun updateAPK() {
        // Does nothing when no server version was recorded or the recorded one is empty.
        versionNew?.takeIf { it.isNotEmpty() }?.let {
            // A package already downloaded for this version is installed straight away, with no
            // progress dialog.
            if (CheckVersionUtil.hadDownload(this@AboutActivity, it)) {
                CheckVersionUtil.installAPK(this@AboutActivity, it)
            } else {
                versionUrl?.takeIf { it.isNotEmpty() }?.let { url ->
                    if (progressPopup != null) {
                        if (!progressPopup!!.isDismiss) {
                            progressPopup!!.dismiss()
                        }
                        progressPopup = null
                    }
                    progressPopup = ProgressPopup(this@AboutActivity)
                    XPopup.Builder(this@AboutActivity)
                        .autoDismiss(false)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .asCustom(progressPopup)
                        .show()
                    CheckVersionUtil.notificationDownLoad(
                        this@AboutActivity, url,
                        it,
                        object : UpdateListener {
                            override fun upData(progress: Int) {
                                // Progress updates are skipped once the activity is finishing or
                                // destroyed, so the popup is not touched after teardown.
                                if (!this@AboutActivity.isDestroyed && !this@AboutActivity.isFinishing) {
                                    progressPopup?.setUpDateProgress(progress)
                                }
                            }
                        }
                    )
                }
            }
        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 将请求结果传递EasyPermission库处理
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    private fun checkFilePermission() {
        // If the permission is already held, updateAPK runs directly; otherwise a request with
        // code 101 is shown with the rationale text, and the result comes back through the
        // callbacks above.
        if (EasyPermissions.hasPermissions(this, READ_EXTERNAL_STORAGE)) {

            updateAPK()
        } else {
            EasyPermissions.requestPermissions(
                this,
                "该应用需要读取您的文件，以便您更好的更新安装应用",
                101,
                READ_EXTERNAL_STORAGE
            )
        }
    }

}
