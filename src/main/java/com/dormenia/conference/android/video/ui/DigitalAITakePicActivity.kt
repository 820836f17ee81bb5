/*
 * Runs a front-camera capture screen: it shows a CameraX preview, takes one still, mirrors and
 * rotates it from its EXIF orientation, crops 6.5% off each side, and shows the result for the
 * user to confirm or retake. Confirming uploads the file through the view model and then opens
 * DigitalAIPicsActivity. Control runs from initView's permission check to startCameraSource,
 * setUpCamera and bindCameraUseCases, then from the take button through takePhoto,
 * flipAndScaleBitmap and takePhotoOk, and from the next button through checkPhoto, addPic and
 * showPicsView. isRequesting blocks repeated taps, cameraIsOpen keeps camera start and stop from
 * repeating, and photoPath, photoWidth and photoHeight carry the current image between these
 * steps.
 */
package com.dormenia.conference.android.video.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.dialog.GoToCameraSettingPopup
import com.dormenia.conference.android.base.http.BaseException
import com.dormenia.conference.android.base.http.exception.ResultException
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.ui.BaseViewModelActivity
import com.dormenia.conference.android.base.utils.LogUtils
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.base.utils.getIntentWithParam
import com.dormenia.conference.android.base.viewmodel.DigitalAIViewModel
import com.dormenia.conference.android.video.databinding.ActivityDigitalAitakePicBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class DigitalAITakePicActivity : BaseViewModelActivity<DigitalAIViewModel>() {
    /**
     * Bound to the main looper; addPic uses it to post the UI reset and navigation after the
     * upload result arrives.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    private lateinit var mBinding: ActivityDigitalAitakePicBinding

    //拍照
    private var imageCapture: ImageCapture? = null
    private var cameraProvider: ProcessCameraProvider? = null
    private var preview: Preview? = null
    private var camera: Camera? = null
    /**
     * Set before binding, which finishes asynchronously, so a second start call returns even while
     * binding is still pending; only stopCameraSource clears it.
     */
    private var cameraIsOpen = false

    /**
     * Null until a capture has been processed; the next button ignores taps while it is null or
     * empty.
     */
    private var photoPath: String? = null
    /**
     * Set by the take and next buttons; cleared by the capture callbacks, by retake and by
     * requestError, so a failed upload can be retried.
     */
    private var isRequesting = false

    /**
     * Pixel size of the file at photoPath; addPic derives the upload dimensions from these two
     * values.
     */
    private var photoWidth: Int = 0
    private var photoHeight: Int = 0
    private var openBy: String? = null
    /**
     * Set when the settings popup is confirmed or dismissed, so the next onResume rechecks the
     * camera permission instead of taking the normal path.
     */
    private var isCheckPermissions: Boolean = false

    override fun getContentViewBinding(): ViewBinding {
        mBinding = ActivityDigitalAitakePicBinding.inflate(layoutInflater)
        return mBinding
    }

    override fun initView() {
        super.initView()
        immerseChange(com.dormenia.conference.android.base.R.color.white)
        mBinding.tvTitleTxt.text =
            StringUtil.getStringNotNull(LanguageManager.getInstance().getValueByKey("key_digital_capture_avatar"))
        // Without the extra, openBy stays null and null is forwarded to the next screen.
        if (intent.hasExtra("key_open_by")) {
            openBy = intent.getStringExtra("key_open_by")
        }
        println("xxxxxxxxx--> DigitalAITakePicActivity openBy=$openBy")
        mBinding.ivPhotoView.visibility = View.INVISIBLE
        mBinding.ivBtnClose.setOnClickListener {
            this.finish()
        }
        mBinding.tvNextBtn.setOnClickListener {
            if (isRequesting) {
                return@setOnClickListener
            }
            if (!photoPath.isNullOrEmpty()) {
                isRequesting = true
                checkPhoto()
            }
        }
        // The permission is checked before isRequesting is set, so a tap without permission only
        // shows the popup and never locks the button.
        mBinding.tvTakeBtn.setOnClickListener {
            if (!XXPermissions.isGranted(this, Manifest.permission.CAMERA)) {
                showCameraSettingPop()
                return@setOnClickListener
            }
            if (isRequesting) {
                return@setOnClickListener
            }
            isRequesting = true
            takePhoto()
        }
        // Undoes the view changes made by takePhotoOk; startCameraSource binds again because
        // stopCameraSource cleared cameraIsOpen.
        mBinding.tvTakeNewBtn.setOnClickListener {
            mBinding.clNext.visibility = View.GONE
            mBinding.ivPhotoView.visibility = View.INVISIBLE
            mBinding.tvTakeBtn.visibility = View.VISIBLE
            isRequesting = false
            startCameraSource()
        }

        // Any posted string that contains the class name closes this screen, so one event can
        // close several screens at once.
        LiveEventBus.get<String>("finish_activity_key").observe(this) {
            if (it != null && it.contains("DigitalAITakePicActivity")) {
                this.finish()
            }
        }
        checkCameraPermission()
    }

    private fun showPicsView() {
        // If getStartActivity returns null, nothing is launched, but finish still runs.
        getStartActivity()?.launch(getIntentWithParam(DigitalAIPicsActivity::class.java, this) {
            putExtra("key_open_by", openBy)
        })
        finish()
    }

    /**
     * 检测相机权限
     */
    private fun checkCameraPermission() {
        if (!XXPermissions.isGranted(this, Manifest.permission.CAMERA)) {
            // 未获取到 相机权限
            showCameraSettingPop()
        } else {
            startCameraSource()
        }
    }

    private fun showCameraSettingPop() {
        showPermissionSettingPop()
    }

    /**
     * The popup cannot be closed by touching outside it or by pressing back, and autoDismiss is
     * off, so the user has to choose; cancelling finishes this activity.
     */
    private fun showPermissionSettingPop(title: String? = null, content: String? = null) {
        val popup = GoToCameraSettingPopup(this, object : GoToCameraSettingPopup.OnSureListener {
            override fun onSure() {
                isCheckPermissions = true
                openSettingsPermissionPage()
            }
        }, object : GoToCameraSettingPopup.OnCancelListener {
            override fun onCancel() {
                this@DigitalAITakePicActivity.finish()
            }
        }, content, title)
        XPopup.Builder(this).autoDismiss(false).hasNavigationBar(false).dismissOnTouchOutside(false)
            .setPopupCallback(object : SimpleCallback() {
                override fun onDismiss(popupView: BasePopupView) {
                    isCheckPermissions = true
                }
            }).dismissOnBackPressed(false).asCustom(popup).show()
    }

    private fun openSettingsPermissionPage() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", packageName, null)
        startActivity(intent)
    }

    /**
     * Caps the reported height at 960 and scales the width to keep the aspect ratio. For example,
     * 1080x1440 gives a ratio of 0.75, which becomes 720x960, while a 1080x959 photo keeps its
     * size. The view model receives the height before the width.
     */
    private fun addPic() {
        showLoadingDialog()
        var newPicHei: Int
        var newPicWet: Int
        if (photoHeight < 960) {
            newPicWet = photoWidth
            newPicHei = photoHeight
        } else {
            val slHh = 960f
            val slwight: Float = photoWidth.toFloat() / photoHeight
            newPicWet = (slwight * slHh).toInt()
            newPicHei = slHh.toInt()
        }
        val file = File(photoPath)
        val liveData = viewModel?.idiotAddPic(
            AppLocalData.getInstance().loginUserInfo?.sessionId,
            file, newPicHei, newPicWet
        )
        // Each emission hides the loading dialog, deletes the uploaded file and posts the reset
        // and navigation; errors are handled in requestError.
        liveData?.observe(this) {
            hideLoadingDialog()
            file.delete()
            mHandler.post {
                mBinding.clNext.visibility = View.GONE
                mBinding.ivPhotoView.visibility = View.INVISIBLE
                mBinding.tvTakeBtn.visibility = View.VISIBLE
                showPicsView()
            }
        }
    }

    @SuppressLint("RestrictedApi")
    private fun takePhoto() {
        // Captures go under the app's private files directory, so no storage permission is needed.
        val tmpStoragePath = getTmpStoragePath(this)

        imageCapture?.let { imageCapture ->

            val outputDirectory = File(tmpStoragePath)
            if (!outputDirectory.exists()) {
                outputDirectory.mkdirs()
            }
            // The same file name is reused for every capture and is deleted before each new one.
            val photoFile = File(tmpStoragePath, "testx.jpg")
            if (photoFile.exists()) {
                photoFile.delete()
            }

            val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()

            // The callbacks run on the main executor, so the decoding, transforming and saving in
            // flipAndScaleBitmap happen on the main thread.
            imageCapture.takePicture(
                outputOptions,
                ContextCompat.getMainExecutor(this),
                object : ImageCapture.OnImageSavedCallback {

                    // Only the tap lock is released; the preview stays bound, so the user can tap
                    // take again.
                    override fun onError(exception: ImageCaptureException) {
                        if (isRequesting) {
                            isRequesting = false
                        }
                    }

                    // The files must be processed before takePhotoOk, because showPhoto decodes
                    // whatever photoPath points at by then.
                    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                        flipAndScaleBitmap(photoFile.absolutePath, tmpStoragePath)
                        takePhotoOk()
                        isRequesting = false
                    }
                })
        }
    }

    private fun getTmpStoragePath(context: Context): String {
        // The path already ends with a slash; the later "$tmpStoragePath/tt.jpg" adds another, and
        // java.io.File collapses the doubled separator.
        return context.filesDir.absolutePath + "/metting_video/"
    }

    /**
     * photoWidth and photoHeight always describe the file that photoPath points at. If the crop
     * cannot be decoded, photoPath stays on the uncropped tt.jpg. If a save fails, photoPath is
     * cleared. If the flip fails, nothing is changed.
     */
    private fun flipAndScaleBitmap(originalBitmapPath: String, tmpStoragePath: String) {
        val returnedBitmap = flipBitmap(originalBitmapPath)

        if (returnedBitmap != null) {
            photoWidth = returnedBitmap.width
            photoHeight = returnedBitmap.height
            photoPath = "$tmpStoragePath/tt.jpg"
            saveBitmap(returnedBitmap, photoPath!!)
            // Re-reads the tt.jpg just written rather than reusing the bitmap in memory; if that
            // save cleared photoPath, the let skips the crop.
            val tailorBitmap = photoPath?.let { scaleBitmap(it) }
            if (tailorBitmap != null) {
                photoWidth = tailorBitmap.width
                photoHeight = tailorBitmap.height
                photoPath = "$tmpStoragePath/tt_1.jpg"
                saveBitmap(tailorBitmap, photoPath!!)
            }
        }
    }

    @SuppressLint("RestrictedApi")
    private fun flipBitmap(photoPath: String): Bitmap? {
        // decodeFile returns null for a missing or undecodable file, and the caller then leaves
        // its state untouched.
        val returnedBitmap = BitmapFactory.decodeFile(photoPath)
        if (returnedBitmap == null) {
            return null
        }
        // With filter set to true the transform is resampled smoothly; a 90 or 270 degree rotation
        // swaps the sides, so a 1440x1080 buffer tagged with orientation 6 comes out as 1080x1440.
        val finalBitmap = Bitmap.createBitmap(
            returnedBitmap,
            0,
            0,
            returnedBitmap.width,
            returnedBitmap.height,
            genOrientationMatrix(photoPath),
            true
        )
        return finalBitmap
    }

    private fun scaleBitmap(photoPath: String): Bitmap? {
        val returnedBitmap = BitmapFactory.decodeFile(photoPath)
        if (returnedBitmap == null) {
            return null
        }

        // 左右两侧各裁掉 6.5% 的宽度
        val cropW = 0.13
        // Half of the 13% comes off each side. For example, a width of 1080 gives an offset of 70
        // (70.2 truncated) and a new width of 1080 - 140 = 940, with the height unchanged.
        val offsetX = (returnedBitmap.width * cropW * 0.5).toInt()
        val finalBitmap = Bitmap.createBitmap(
            returnedBitmap,
            offsetX,
            0,
            returnedBitmap.width - offsetX * 2,
            returnedBitmap.height
        )
        return finalBitmap
    }

    /**
     * Maps the EXIF orientation minus 1 as bits: 1 adds nothing, 2 mirrors, 3 and 4 rotate 180
     * because bit 2 is tested first, and 5 to 8 mirror and then rotate 270 for 5 and 6 or 90 for
     * 7 and 8. A value of 0 (undefined) only mirrors. If the EXIF read throws IOException, the
     * identity matrix is returned.
     */
    private fun genOrientationMatrix(photoPath: String): Matrix {
        val matrix = Matrix()
        try {
            val exif = ExifInterface(photoPath)
            val exifOrientation =
                exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            // A missing tag reads as ORIENTATION_NORMAL (1), which leads to no transform; only a
            // stored 0 reaches the else branch.
            if (exifOrientation > 0) {
                // EXIF 方向值减 1 后按位判断
                val rotateFlag = exifOrientation - 1
                if (rotateFlag and 4 != 0) {
                    matrix.postScale(-1f, 1f)
                    matrix.postRotate(if (rotateFlag and 2 != 0) 90f else 270f);
                } else if (rotateFlag and 2 != 0) {
                    matrix.postRotate(180f)
                } else if (rotateFlag and 1 != 0) {
                    matrix.postScale(-1f, 1f)
                }
            } else {
                matrix.postScale(-1f, 1f)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return matrix
    }

    /**
     * Writes JPEG at quality 100; success returns early, while a false result from compress or an
     * IOException falls through to delete the file.
     */
    private fun saveBitmap(bitmap: Bitmap, fileName: String) {
        val file = File(fileName)
        try {
            val out = FileOutputStream(file)
            val saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.close()
            if (saved) {
                return
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        file.delete()
        photoPath = null
    }

    /**
     * Only delegates to addPic; the lock was already set by the next button.
     */
    private fun checkPhoto() {
        addPic()
    }

    /**
     * Releases the camera while the still is on screen; the visibility check swaps the take button
     * for the confirm panel only once.
     */
    private fun takePhotoOk() {
        stopCameraSource()
        showPhoto()
        if (mBinding.tvTakeBtn.visibility == View.VISIBLE) {
            mBinding.tvTakeBtn.visibility = View.GONE
            mBinding.clNext.visibility = View.VISIBLE
        }
    }

    /**
     * Decodes from disk on every call, including from onResume, so the shown image is always the
     * current photoPath file.
     */
    private fun showPhoto() {
        val bm = BitmapFactory.decodeFile(photoPath)
        mBinding.ivPhotoView.setImageBitmap(bm)
        mBinding.ivPhotoView.visibility = View.VISIBLE
    }

    private fun startCameraSource() {
        if (cameraIsOpen) {
            return
        }
        cameraIsOpen = true
        mBinding.previewView?.visibility = View.VISIBLE
        // Deferred through the view's message queue so that setUpCamera runs after the current
        // layout pass, once the preview surface provider is ready to be attached.
        mBinding.previewView.post {
            setUpCamera()
        }
    }

    /** Initialize CameraX, and prepare to bind the camera use cases  */
    private fun setUpCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        // The listener runs on the main executor once the future has completed, so get() returns
        // right away.
        cameraProviderFuture.addListener({
            cameraProvider = cameraProviderFuture.get()
            bindCameraUseCases()
        }, ContextCompat.getMainExecutor(this))
    }

    private fun bindCameraUseCases() {
        // Throws if the provider is missing; setUpCamera sets it just before calling, so it is
        // present on that path.
        val cameraProvider = cameraProvider ?: throw IllegalStateException("Camera initialization failed.")

        // Always the front lens, which is consistent with the mirroring done in
        // genOrientationMatrix.
        val cameraSelector = CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_FRONT).build()

        preview = Preview.Builder().build()
        preview!!.setSurfaceProvider(mBinding.previewView.surfaceProvider)

        imageCapture = ImageCapture.Builder()
            .setFlashMode(ImageCapture.FLASH_MODE_AUTO)
            .build()

        // The use cases are tied to this activity's lifecycle; a binding failure is only logged,
        // and imageCapture keeps the instance built above.
        try {
            // Apply declared configs to CameraX using the same lifecycle owner
            camera = cameraProvider.bindToLifecycle(
                this,
                cameraSelector,
                preview,
                imageCapture
            )
        } catch (exc: Exception) {
            Log.e(TAG, "Use case binding failed", exc)
        }
    }

    /**
     * unbindAll releases both the preview and the capture use cases; the fields keep their objects
     * until the next bind replaces them.
     */
    private fun stopCameraSource() {
        if (cameraIsOpen) {
            cameraIsOpen = false
            cameraProvider?.unbindAll()
        }
    }

    /**
     * Also runs right after initView on the first start; the cameraIsOpen guard keeps that from
     * binding twice.
     */
    override fun onResume() {
        super.onResume()
        // Returning from settings or the popup: if the permission is still missing the screen
        // closes, otherwise the flag resets and the camera starts.
        if (isCheckPermissions) {
            if (!XXPermissions.isGranted(this, Manifest.permission.CAMERA)) {
                finish()
            } else {
                isCheckPermissions = false
                startCameraSource()
            }
            return
        }
        val msg = "onResume"
        LogUtils.log(msg)
        // A hidden take button means a photo is under review, so the still is redrawn instead of
        // restarting the camera.
        if (mBinding.tvTakeBtn.visibility == View.VISIBLE) {
            startCameraSource()
        } else {
            showPhoto()
        }
    }

    /**
     * Unbinds before the references are dropped, so the provider is still available to unbindAll.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopCameraSource()
        imageCapture = null
        camera = null
        cameraProvider = null
    }

    override fun showTitleBar(): Boolean {
        return false
    }

    /**
     * The lock is released only when an exception object is passed; a ResultException also shows
     * its message, or an empty toast when msg is null.
     */
    override fun requestError(base: BaseException?) {
        super.requestError(base)
        getLoadingDialog()?.hideDialog()
        base?.let {
            isRequesting = false
            if (it.e is ResultException) {
                val resultException: ResultException = it.e as ResultException
                ToastUtils.show(resultException.msg ?: "")
            }
        }
    }

    /**
     * Names the view model class whose idiotAddPic method addPic calls.
     */
    override fun providerVMClass(): Class<DigitalAIViewModel> {
        return DigitalAIViewModel::class.java
    }

}
