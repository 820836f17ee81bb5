/*
 * Screen that lets the user pick one image and shows it as a preview. The close button finishes
 * the activity, and both add controls call selectPhoto, which opens the image picker through the
 * base class's result launcher. The picked list comes back through registerForActivityResult,
 * which reads it under the "ResultPickImage" key and hands it to selectPhotoResult. That method
 * reveals the preview area and decodes the first file into it.
 */
package com.dormenia.conference.android.video.ui

import android.app.Activity
import android.graphics.BitmapFactory
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.viewbinding.ViewBinding
import com.hjq.toast.ToastUtils
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.filepicker.activity.ImagePickActivity
import com.dormenia.conference.android.base.filepicker.filter.entity.ImageFile
import com.dormenia.conference.android.base.http.BaseException
import com.dormenia.conference.android.base.http.exception.ResultException
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.ui.BaseViewModelActivity
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.base.utils.getIntentWithParam
import com.dormenia.conference.android.base.viewmodel.CommonViewModel
import com.dormenia.conference.android.video.databinding.ActivityDigitalAiselectPhotoBinding

class DigitalAISelectPhotoActivity: BaseViewModelActivity<CommonViewModel>() {

    /**
     * Set in getContentViewBinding, so that method must run before any other member reads it, or
     * the lateinit access throws.
     */
    private lateinit var mBinding : ActivityDigitalAiselectPhotoBinding

    override fun getContentViewBinding(): ViewBinding {
        mBinding = ActivityDigitalAiselectPhotoBinding.inflate(layoutInflater)
        return mBinding
    }

    override fun showTitleBar(): Boolean {
        return false
    }

    override fun initView() {
        super.initView()
        immerseChange(R.color.white)
        mBinding.tvTitleTxt.text = StringUtil.getStringNotNull(
            LanguageManager.getInstance().getValueByKey("key_digital_creator_add")
        )
        mBinding.ivBtnClose.setOnClickListener {
            finish()
        }
        mBinding.tvGotoBtn.setOnClickListener {  }
        mBinding.tvAddBgIcon.setOnClickListener { selectPhoto() }
        mBinding.tvAddPhotoBtn.setOnClickListener { selectPhoto() }
        mBinding.tvTakeBtn.setOnClickListener {  }
    }



    override fun requestError(base: BaseException?) {
        super.requestError(base)
        loadingDialog?.hideDialog()
        // Only ResultException messages are shown as a toast; other errors are handled by the
        // super call alone.
        if (base?.e is ResultException) {
            val msg = (base.e as ResultException).msg ?: ""
            ToastUtils.show(msg)
        }
    }

    override fun registerForActivityResult(result: ActivityResult) {
        super.registerForActivityResult(result)
        // Cancelled picks and results without data are ignored.
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { data ->
                when {
                    data.hasExtra("ResultPickImage") -> {
                        val arrayList : ArrayList<ImageFile>? =
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                               data.getParcelableArrayListExtra(
                                    "ResultPickImage",
                                    ImageFile::class.java
                                )
                            } else {
                                data.getParcelableArrayListExtra("ResultPickImage")
                            }
                        selectPhotoResult(arrayList)
                    }
                }
            }
        }
    }

    private fun selectPhoto() {
        // startActivity is nullable, so if the base class has no launcher, the tap does nothing.
        startActivity?.launch(
                getIntentWithParam(ImagePickActivity::class.java, this) {
                    putExtra("IsNeedCamera",true)
                    putExtra("max_file_size",AppLocalData.getInstance().upLoadConfig.sizeLimit)
                    // The picker is limited to one file, and selectPhotoResult reads only index 0.
                    putExtra("MaxNumber",1)
                }
        )
    }

    private fun selectPhotoResult(arrayList : ArrayList<ImageFile>?) {
        // A null or empty list leaves the current preview unchanged.
        if (arrayList?.isNotEmpty() == true) {
            if (mBinding.clAddPhoto.visibility != View.VISIBLE) {
                mBinding.clAddPhoto.visibility = View.VISIBLE
            }
            // The file is decoded at full size. decodeFile returns null for an unreadable file,
            // which leaves the image view empty.
            val options = BitmapFactory.decodeFile(arrayList[0].path)
            mBinding.ivAddPhoto.setImageBitmap(options)
        }
    }

    /**
     * Tells the base activity which ViewModel class to create.
     */
    override fun providerVMClass(): Class<CommonViewModel>? {
        return CommonViewModel::class.java
    }
}
