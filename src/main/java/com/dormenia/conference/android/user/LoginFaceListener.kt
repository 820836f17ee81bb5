/*
 * Handles each face-detection result from the camera pipeline and, through flags on LoginActivity,
 * starts at most one face login attempt at a time. Frames are dropped while a dialog is showing,
 * while isLogin is set, or while isShowMoreLogin is set. If there is no network, a retry popup is
 * shown instead. With openAccurate on, the frame is decoded, shown in the avatar view and captured
 * back, then detected again and checked to lie inside the centred circle. It is then scaled by
 * Glide, Base64-encoded and posted through viewModel.login; otherwise the raw buffer goes to
 * activity.login. Most failure branches clear isLogin so a later frame can try again.
 */
package com.dormenia.conference.android.user

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.dialog.CommonTwoPopup
import com.dormenia.conference.android.base.http.LoginReq
import com.dormenia.conference.android.base.socket.SocketManager
import com.dormenia.conference.android.base.utils.AppUtils
import com.dormenia.conference.android.base.utils.NetWorkUtil
import com.dormenia.conference.android.base.utils.SystemUtil
import com.dormenia.conference.android.base.utils.startWithParam
import com.dormenia.conference.android.face.BitmapUtils
import com.dormenia.conference.android.face.FaceDetectorProcessor
import com.dormenia.conference.android.face.FrameMetadata
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import java.nio.ByteBuffer
import java.util.Locale

/**
 * Face detection callback that performs the face login for [LoginActivity].
 */
class LoginFaceListener constructor(private val activity: LoginActivity) :
    FaceDetectorProcessor.FaceListener {
    override fun onSuccess(
        originalCameraImage: Bitmap?, data: ByteBuffer?, frameMetadata: FrameMetadata,
        rotationDegrees: Int, face: List<Face>?
    ) {
        // A null face list counts as zero faces and falls to the else branch, which only shows the
        // stringFaceInside tip.
        if ((face?.size ?: 0) > 0) {
            if (!activity.isDestroyed && !activity.isFinishing) {
                // While either popup is visible, timeCount is reset to 0 and the frame is ignored.
                activity.dialogCommon?.let {
                    if (it.isShow) {
                        activity.timeCount = 0
                        return
                    }
                }
                if (activity.isDialogShow) {
                    activity.timeCount = 0
                    return
                }
                // isDialogShow is set before the popup is built, so every following frame returns
                // early at the isDialogShow check until onDismiss clears the flag.
                if (!NetWorkUtil.isNetworkAvailable(activity)) {
                    activity.isDialogShow = true
                    activity.dialogCommon = CommonTwoPopup(activity, activity.viewModel.commonContent,
                        activity.viewModel.stringCancel, activity.viewModel.stringTryAgain, mOnClickListener = View.OnClickListener {
                            when (it?.id) {
                                com.dormenia.conference.android.base.R.id.tv_right_button -> {

                                }
                                com.dormenia.conference.android.base.R.id.tv_left_button -> {

                                }
                                else -> {

                                }

                            }
                        })
                    // With autoDismiss off and back press disabled, touching outside is the
                    // dismiss route configured here.
                    XPopup.Builder(activity.dialogCommon?.context)
                        .autoDismiss(false)
                        .dismissOnTouchOutside(true)
                        .setPopupCallback(object : SimpleCallback() {
                            override fun onShow(popupView: BasePopupView) {
                            }

                            // Clearing the flag on dismiss is what lets detection resume login
                            // attempts.
                            override fun onDismiss(popupView: BasePopupView) {
                                activity.isDialogShow = false
                            }
                        })
                        .dismissOnBackPressed(false)
                        .asCustom(activity.dialogCommon).show()
                    return
                }
                // These checks return without touching isLogin, so an attempt already in flight
                // keeps ownership of the flag.
                if (activity.isLogin || activity.isShowMoreLogin) {
                    return
                }
                // isLogin is set before any asynchronous work starts, so frames arriving during
                // decoding, detection, Glide loading or the network call are dropped. Most later
                // exits reset it.
                activity.isLogin = true
                if (data != null) {
                    if (activity.openAccurate) {
                        // NV21ToJpeg may return null; then the let block yields null and the task
                        // check further down clears isLogin.
                        val scaledBitmap = BitmapUtils.NV21ToJpeg(data, frameMetadata)
                        val task = scaledBitmap?.let {
                            val bitmap = BitmapUtils.createScaledBitmap(scaledBitmap)
                            activity.mBinding.ivPersonAvatar.let { personAvatar ->
                                personAvatar.setImageBitmap(bitmap)
                                // The bitmap is captured from the avatar view after it is set, so
                                // the second detection runs on what is displayed. It is passed
                                // with rotation 0.
                                val bmp = activity.getViewBitMap(personAvatar)
                                val image: InputImage = InputImage.fromBitmap(bmp, 0)
                                activity.faceDetectorProcessor?.detectImage(image)
                                    ?.addOnSuccessListener { results ->
                                        if (!results.isNullOrEmpty()) {
                                            // Only the first detected face is tested, against a
                                            // circle centred in the image with radius half its
                                            // width. For example, a 480x640 capture gives centre
                                            // (240, 320) and radius 240.
                                            val inCircle: Boolean = activity.isInCircle(
                                                results[0], PointF(
                                                    image.width.toFloat() / 2,
                                                    image.height.toFloat() / 2
                                                ), (image.width.toDouble() / 2)
                                            )
                                            if (inCircle) {
                                                // override(200, 200) with centerInside fits the
                                                // bitmap inside 200x200 and keeps the aspect ratio,
                                                // so a 480x640 capture becomes 150x200 before Base64
                                                // encoding.
                                                Glide.with(activity)
                                                    .asBitmap()
                                                    .override(200, 200)
                                                    .load(bmp)
                                                    .centerInside()
                                                    .format(DecodeFormat.PREFER_ARGB_8888)
                                                    .into(object : SimpleTarget<Bitmap>() {
                                                        override fun onResourceReady(
                                                            resource: Bitmap, transition: Transition<in Bitmap>?
                                                        ) {
                                                            // loginType 3 matches the currentLoginType check in
                                                            // the response observer, which ignores the reply if
                                                            // the activity has since switched to another type.
                                                            val req = LoginReq()
                                                            req.loginType = 3
                                                            req.deviceId = SystemUtil.getDeviceIdAt6().toString() + ""
                                                            req.appVersion = AppUtils.getVersionName(activity)
                                                            req.deviceToken = AppLocalData.getInstance().pushId
                                                            req.platform = "Android"
                                                            // Locale.ROOT keeps upper- and lower-casing
                                                            // independent of the device language, so the brand
                                                            // comparison below behaves the same on every locale.
                                                            req.manufacture = Build.MANUFACTURER.uppercase(Locale.ROOT)
                                                            req.manufactureNum = Build.BRAND
                                                            // A brand of any case equal to huawei maps to hms;
                                                            // any other brand is sent lower-cased, so HONOR
                                                            // would be sent as honor.
                                                            req.pushChannel = if(Build.BRAND.lowercase(Locale.ROOT) == "huawei"){
                                                                "hms"
                                                            }else{
                                                                Build.BRAND.lowercase(Locale.ROOT)
                                                            }
                                                            req.image = BitmapUtils.bitmapToBase64(resource)
                                                            activity.showTextTip(activity.viewModel.stringFaceRecognition)
                                                            // isShowMoreLogin is checked again here because it
                                                            // can change while detection and Glide loading run
                                                            // asynchronously.
                                                            if (activity.isShowMoreLogin) {
                                                                return
                                                            }
                                                            val data = activity.viewModel.login(req)
                                                            // The activity is the lifecycle owner, so the
                                                            // observer follows its lifecycle and is removed when
                                                            // the activity is destroyed.
                                                            data.observe(activity) { responseInfo ->
                                                                if (activity.isShowMoreLogin) {
                                                                    return@observe
                                                                }
                                                                // A reply that arrives after the user switched login
                                                                // type only releases isLogin so a later attempt can
                                                                // start.
                                                                if (activity.currentLoginType != 3) {
                                                                    activity.isLogin = false
                                                                } else {
                                                                    // A response without userInfo is treated as a failed
                                                                    // attempt; the run block clears isLogin.
                                                                    responseInfo.userInfo?.let { as1 ->
                                                                        if (responseInfo?.code == 9010) {
                                                                            // Code 9010 hands the user number to
                                                                            // SecondaryValidationActivity and closes this screen
                                                                            // without setting a result.
                                                                            startWithParam(SecondaryValidationActivity::class.java,
                                                                                activity) {
                                                                                putExtra("key_user", responseInfo?.userInfo?.userNo)
                                                                            }
                                                                            // fromLinkDomain is cleared on both exits from this
                                                                            // screen.
                                                                            AppLocalData.getInstance().fromLinkDomain = null
                                                                            activity.onBackPressedDispatcher.onBackPressed()
                                                                        } else {
                                                                            //登录成功
                                                                            AppLocalData.getInstance().saveFaceSwitch(true)
                                                                            // User info and the face switch are stored, and the
                                                                            // socket is initialised, before the result is set
                                                                            // and the screen is closed.
                                                                            AppLocalData.getInstance().saveUserInfo(responseInfo)
                                                                            //创建socket链接
                                                                            SocketManager.getInstance().init()

                                                                            val intent = Intent()
                                                                            // The caller receives requestType back under
                                                                            // request_login together with RESULT_OK. setResult
                                                                            // must run before the back press finishes the
                                                                            // activity.
                                                                            intent.putExtra("request_login", activity.requestType)
                                                                            AppLocalData.getInstance().fromLinkDomain = null
                                                                            activity.setResult(Activity.RESULT_OK, intent)
                                                                            activity.onBackPressedDispatcher.onBackPressed()
                                                                        }
                                                                    } ?: run {
                                                                        activity.isLogin = false
                                                                    }
                                                                }
                                                            }
                                                        }

                                                        // If Glide cannot produce the scaled bitmap, no
                                                        // request is sent and isLogin is released.
                                                        override fun onLoadFailed(errorDrawable: Drawable?) {
                                                            super.onLoadFailed(errorDrawable)
                                                            activity.isLogin = false
                                                        }
                                                    })
                                            } else {
                                                // The face was found but outside the circle, so the
                                                // user is prompted to move into it and the next
                                                // frame may retry.
                                                activity.showTextTip(activity.viewModel.stringFaceInCircle)
                                                activity.isLogin = false
                                            }
                                        } else {
                                            // The captured view produced no face on the second
                                            // detection.
                                            activity.isLogin = false
                                        }
                                    }
                                    ?.addOnFailureListener {
                                        // A failed detection task releases the flag just like an
                                        // empty result does.
                                        activity.isLogin = false
                                    }
                            }
                        }
                        // A null task means the frame could not be decoded, so nothing
                        // asynchronous was started and the flag must be released here.
                        if (task == null) {
                            activity.isLogin = false
                        }
                    } else {
                        // Without openAccurate, the raw frame buffer and its metadata go straight
                        // to activity.login, and isLogin stays set from this method.
                        activity.login(data, frameMetadata)
                    }
                } else {
                    // A frame without a data buffer cannot be used, so the attempt ends at once.
                    activity.isLogin = false
                }
            }
        } else {
            activity.showTextTip(activity.viewModel.stringFaceInside)
        }
    }
}
