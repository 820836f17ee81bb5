/*
 * Holds the state and actions behind a meeting screen: network calls for joining, querying,
 * inviting, ending and leaving meetings, check-ins, attachments and uploads, each feeding a
 * LiveData the screen observes. It also runs timed face check-ins. For these, initFaceDetector or
 * resetData sets a schedule, and checkFace, called with video frames, uses up that schedule and
 * runs ML Kit face detection on a JPEG built from the frame. Local audio frames are collected into
 * batches of ten, turned into 16-bit samples and posted on LiveEventBus. The rest covers popups,
 * loading the shared image, choosing the server domain, Sentry setup and registering AppService.
 */
package com.dormenia.conference.android.video.viewmodel

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Base64
import android.view.View
import androidx.lifecycle.LiveData
import com.bm.library.PhotoView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.bean.AudioDataEndEvent
import com.dormenia.conference.android.base.dialog.GoToVoiceSettingPopup
import com.dormenia.conference.android.base.dialog.PermissionPop
import com.dormenia.conference.android.base.filepicker.upload.ProgressRequestBody
import com.dormenia.conference.android.base.http.AddMeetingInfo
import com.dormenia.conference.android.base.http.BeKickOutOrgMeetingReq
import com.dormenia.conference.android.base.http.CheckInReq
import com.dormenia.conference.android.base.http.CheckInRspData
import com.dormenia.conference.android.base.http.CheckList
import com.dormenia.conference.android.base.http.Child
import com.dormenia.conference.android.base.http.CustodyMinutesInfo
import com.dormenia.conference.android.base.http.CustodyMinutesReq
import com.dormenia.conference.android.base.http.DefaultDigitals
import com.dormenia.conference.android.base.http.DeleteAttachmentReq
import com.dormenia.conference.android.base.http.FileData
import com.dormenia.conference.android.base.http.GetMeetingAttachmentReq
import com.dormenia.conference.android.base.http.GetSingleAttachmentReq
import com.dormenia.conference.android.base.http.GetSingleAttachmentRsp
import com.dormenia.conference.android.base.http.InviteMeetingReq
import com.dormenia.conference.android.base.http.JoinMeetingRes
import com.dormenia.conference.android.base.http.MeetingAttachmentRes
import com.dormenia.conference.android.base.http.MeetingBackgroundData
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.http.OrderMeetingRes
import com.dormenia.conference.android.base.http.RemarkNameReq
import com.dormenia.conference.android.base.http.ReportOutOrgMeetingRsp
import com.dormenia.conference.android.base.http.RetrofitClient
import com.dormenia.conference.android.base.http.ServiceTime
import com.dormenia.conference.android.base.interface_.OnMicrophoneSettingListener
import com.dormenia.conference.android.base.livedata.SingleLiveEvent
import com.dormenia.conference.android.base.service.AppService
import com.dormenia.conference.android.base.utils.DensityUtil
import com.dormenia.conference.android.base.utils.LogUtils
import com.dormenia.conference.android.base.utils.SystemUtil
import com.dormenia.conference.android.base.viewmodel.CommonViewModel
import com.dormenia.conference.android.face.BitmapUtils
import com.dormenia.conference.android.face.FrameMetadata
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.symeren.rtcenginekit.api.KLRTCPCMAudioFrame
import com.symeren.rtcenginekit.api.KLRTCVideoFrame
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.android.core.SentryAndroid
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import com.dormenia.conference.android.base.constant.HttpRequestID

/**
 * Most request methods follow one pattern: launchUI runs the repository call and writes its data
 * into an event field, while the method returns that LiveData at once, before any value arrives.
 */
class MeetingChatModel : CommonViewModel() {
    var isShowToastVideo = false
        private set
    var isShowToastAudio = false
        private set
    private var isClick = false

    private var meetingEnable = false

    var showRecordTip = false

    private var currentTime: Long = 0
    /**
     * Reads the wall clock until a time is set; setting it back to 0 returns it to the wall clock.
     */
    var time: Long
        get() {
            return if (currentTime == 0L) System.currentTimeMillis() else currentTime
        }
        set(value) {
            currentTime = value
        }

    /**
     * Event fields are created once and reused, so each call of a method returns the same
     * LiveData, and an observer attached on an earlier call can also receive replies to later
     * calls.
     */
    private val meetingInfoEvents: SingleLiveEvent<MeetingDetailInfo> = SingleLiveEvent()
    private val queryInfoEvents: SingleLiveEvent<MeetingDetailInfo> = SingleLiveEvent()
    private val inViteEvent: SingleLiveEvent<Any> = SingleLiveEvent()
    private val checkInEvent: SingleLiveEvent<CheckInRspData> = SingleLiveEvent()
    private val endMeetEvent: SingleLiveEvent<Any> = SingleLiveEvent()
    private val killMeetEvent: SingleLiveEvent<Any> = SingleLiveEvent()
    private val reportOutMeetingEvent: SingleLiveEvent<Any> = SingleLiveEvent()
    private val serviceTimeEvent: SingleLiveEvent<ServiceTime> = SingleLiveEvent()

    private val exitMeetEvent: SingleLiveEvent<Any> = SingleLiveEvent()
    private val upLoadMeetEvent: SingleLiveEvent<Any> = SingleLiveEvent()
    private val remarkNameEvent: SingleLiveEvent<Any> = SingleLiveEvent()

    private val meetingAttachmentEvent: SingleLiveEvent<MeetingAttachmentRes> = SingleLiveEvent()
    private val joinMeetingEvent: SingleLiveEvent<OrderMeetingRes> = SingleLiveEvent()
    private val joinMeetingInfoEvents: SingleLiveEvent<JoinMeetingRes> = SingleLiveEvent()
    private val changeNameEvent: SingleLiveEvent<Any> = SingleLiveEvent()

    private val checkInListEvent: SingleLiveEvent<CheckList> = SingleLiveEvent()

    private val uploadFileRspEvent: SingleLiveEvent<FileData> = SingleLiveEvent()



    val userIds = ArrayList<String>()



    private val meetingBackgroundDataEvents: SingleLiveEvent<MeetingBackgroundData> =SingleLiveEvent()




    private var isCheckInSuccess:Boolean = false
    /**
     * Wall-clock millis when the current check-in wait began; 0 means no wait has started yet, and
     * checkFace starts one on its next frame.
     */
    private var timeDuration:Long =0
    /**
     * Waits in seconds between face checks that are still to come. checkFace takes them from the
     * front, and an empty list means no check is pending.
     */
    private var checkInDuration = ArrayList<Int>()
    var shareContent: String? = null

    var meetingRecordStatus = 3


    /**
     * Null until initFaceDetector runs. While it is null, checkFace still uses up a wait, but no
     * detection runs and neither listener is called.
     */
    private var faceDetectorProcessor: FaceDetector? = null


    /**
     * Audio frames collected since the last batch was posted; both add paths append here, and it
     * is cleared after each batch.
     */
    private  var frames = ArrayList<KLRTCPCMAudioFrame>()


    private val endInfoEvents: SingleLiveEvent<MeetingDetailInfo> = SingleLiveEvent()

    var isShareFile = false
        private set
    var shareId:String? = null
        private set
    /**
     * Only the latest permission popup is kept; showPermissionPop replaces it after closing and
     * destroying the previous one.
     */
    private var permissionPop: PermissionPop?=null

    /**
     * The last image set by loadShareImage, kept so resetShareImage can draw it again without a
     * new load; a failed load and unBind set it to null.
     */
    var shareImageBitmapDrawable: BitmapDrawable?  = null

    fun setMeetingEnable(isEnable: Boolean) {
        meetingEnable = isEnable
    }

    fun isMeetingEnable(): Boolean {
        return meetingEnable
    }

    fun setToastVideoStatus(showToast: Boolean) {
        isShowToastVideo = showToast
    }

    fun setToastAudioStatus(showToast: Boolean) {
        isShowToastAudio = showToast
    }

    fun getClickStatus(): Boolean {
        return isClick
    }

    fun setClickStatus(isClick: Boolean) {
        this.isClick = isClick
    }

    /**
     * A null id leaves the previous shareId in place, so only the flag changes.
     */
    fun setShareFile(shareFile:Boolean, shardId:String?){
        isShareFile = shareFile

        if (shardId != null) {
            shareId = shardId
        }
    }

     /**
      * The image is decoded at its full size and may be rescaled in the listener, which then sets
      * it on the view itself and caches it in shareImageBitmapDrawable.
      */
     fun loadShareImage(mContext: Context, imageUrl:String, view: PhotoView) {
        // Bounds are 98% of the screen; on a 1080×2340 screen they are 1058×2293 after truncation.
        val screenSizeWidth = (DensityUtil.getScreenWidth(mContext)* 0.98f).toInt()
        val screenSizeHeight = (DensityUtil.getScreenHeight(mContext)* 0.98f).toInt()
        // SIZE_ORIGINAL stops Glide from downsampling to the view, so the listener sees the
        // image's own pixel size.
        Glide.with(mContext)
            .load(imageUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            .listener(object : RequestListener<Drawable?> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any,
                    target: Target<Drawable?>,
                    isFirstResource: Boolean
                ): Boolean {
                    shareImageBitmapDrawable = null
                    // Returning false lets Glide carry out its own failure handling on the target.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any,
                    target: Target<Drawable?>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Any other drawable type skips this block, yet true is still returned below,
                    // so the view is left unchanged.
                    if (resource is BitmapDrawable) {

                        var originalBitmap = resource.bitmap
                        val width = originalBitmap.width
                        val height = originalBitmap.height
                        val maxWidth = 4096 // 最大宽度
                        val maxHeight = 4096 // 最大高度

                        // Too large images shrink to the maximum size, images smaller than the screen grow to it
                        val isTooLarge = width > maxWidth || height > maxHeight
                        // Example with 1058×2293 bounds: a 500×800 image is smaller on both sides
                        // and gets enlarged; a 500×3000 image is neither too large nor smaller on
                        // both sides, so it is kept as it is.
                        val needResize = isTooLarge || (width < screenSizeWidth && height < screenSizeHeight)
                        if (needResize) {


                            val widthRatio = if (isTooLarge) maxWidth.toFloat() / width.toFloat() else screenSizeWidth.toFloat() / width.toFloat()
                            val heightRatio = if (isTooLarge) maxHeight.toFloat() / height.toFloat() else screenSizeHeight.toFloat() / height.toFloat()
                            // Taking the smaller ratio keeps the aspect ratio and fits both sides.
                            // An 8000×3000 image gets ratios 0.512 and about 1.365, so it becomes
                            // 4096×1536. The 500×800 image gets 2.116 and about 2.866, so it
                            // becomes 1058×1692.
                            val scaleRatio = widthRatio.coerceAtMost(heightRatio)



                            val newWidth = (width * scaleRatio).toInt()
                            val newHeight = (height * scaleRatio).toInt()


                            // The filter flag set to true smooths the scaled pixels.
                            originalBitmap = Bitmap.createScaledBitmap(originalBitmap, newWidth, newHeight, true)
                        }


                        val resizedResource = BitmapDrawable(mContext.resources, originalBitmap)
                        shareImageBitmapDrawable = resizedResource
                        view.setImageDrawable(resizedResource)
                    }
                    // Returning true tells Glide not to set the resource itself, so the drawable
                    // set just above is the one shown.
                    return true
                }
            })
            .into(view)
    }


    /**
     * When nothing has loaded yet, the view keeps what it already shows.
     */
    fun resetShareImage(mContext: Context, view: PhotoView){
        if(shareImageBitmapDrawable !=null){
            view.setImageDrawable(shareImageBitmapDrawable)
        }
    }


    /**
     * Contours are on, landmarks and classification are off, and the fast mode is used. Faces
     * narrower than a tenth of the image are skipped, and tracking gives each face an id across
     * frames.
     */
    @SuppressLint("RestrictedApi")
    private fun getFaceDetectorOptions(): FaceDetectorOptions {

        var  options = FaceDetectorOptions.Builder()
            .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_NONE)
            .setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL)
            .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_NONE)
            .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
            .setMinFaceSize(0.1f)
        options.enableTracking()
        return options.build()

    }

    /**
     * Order matters: a popup already showing is closed and then destroyed before a new one is
     * built and shown, anchored at view.
     */
    fun showPermissionPop(context: Context,title:String,content:String,view:View?) {

        if(permissionPop!=null && permissionPop!!.isShow){
            permissionPop?.dismiss()
        }
        permissionPop?.onDestroy()

        permissionPop= PermissionPop(context,title,content)
        XPopup.Builder(context)
            .autoDismiss(false)
            .atView(view)
            .hasShadowBg(false)
            .isViewMode(false)
            .isCenterHorizontal(true)
            .isClickThrough(false)
            .setPopupCallback(object:SimpleCallback(){
                // Touch-outside and back are turned off below, so the popup closes only from code,
                // and it is destroyed whenever that happens.
                override fun onDismiss(popupView: BasePopupView) {

                    permissionPop?.onDestroy()

                }
            })
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(permissionPop)
            .show()
    }

    /**
     * Does nothing while no popup has been created. Otherwise it closes a popup that is showing
     * and then destroys it.
     */
    fun dismissPermissionPop(){

        if(permissionPop?.isShow == true){
            permissionPop?.dismiss()
        }
        permissionPop?.destroy()

    }

    /**
     * The default schedule is 0, 180 and 300 seconds: a check on the first frame, the next 180 s
     * later, and the last 300 s after that, which is 480 s from the start. The ML Kit context is
     * set up before the client is requested.
     */
    fun initFaceDetector(context: Context) {

        checkInDuration.clear()
        checkInDuration.add(0)
        checkInDuration.add(180)
        checkInDuration.add(300)
        MlKitContext.initializeIfNeeded(context)
        faceDetectorProcessor =  FaceDetection.getClient(getFaceDetectorOptions())

    }




    fun joinMeeting(sessionId:String?,meetingId:String?,userName:String?,macAddress:String?):LiveData<JoinMeetingRes> {
        launchUI(HttpRequestID.CODE_JOIN_MEETING){
            joinMeetingInfoEvents.value = repository.joinMeeting(sessionId,meetingId,userName,macAddress).data
        }
        return joinMeetingInfoEvents
    }

    fun orderMeeting(addMeetingInfo: AddMeetingInfo):LiveData<OrderMeetingRes> {
        launchUI(100){
            joinMeetingEvent.value = repository.orderMeeting(addMeetingInfo).data
        }
        return joinMeetingEvent
    }

    fun getUserByName(sessionId:String?,subStr:String?):LiveData<Child> {
        // A new event per search, so each reply reaches only the observer of its own search.
        val searchResEvents = SingleLiveEvent<Child>()
        launchUI(HttpRequestID.CODE_SEARCH_BY_NAME_DATA){
            searchResEvents.value = repository.getUserByName(sessionId,subStr).data
        }
        return searchResEvents
    }

    fun queryMeetingDetail(sessionId:String?,meetingId:String?,macAddress:String?):LiveData<MeetingDetailInfo> {
        launchUI(HttpRequestID.CODE_MEETING_DETAIL){
            meetingInfoEvents.value = repository.queryMeetingDetail(sessionId,meetingId,macAddress).data
        }
        return meetingInfoEvents
    }

    /**
     * It fetches the same detail as queryMeetingDetail and endMeetingQueryMeeting, but each of the
     * three writes its own event under its own request code, so an observer of one never receives
     * the others' replies.
     */
    fun queryMeeting(sessionId:String?,meetingId:String?,macAddress:String?):LiveData<MeetingDetailInfo> {
        launchUI(HttpRequestID.CODE_GET_MEETING_INFO){
            queryInfoEvents.value = repository.queryMeetingDetail(sessionId,meetingId,macAddress).data
        }
        return queryInfoEvents
    }

    fun invite(inviteMeetingReq: InviteMeetingReq):LiveData<Any> {
        launchUI(HttpRequestID.CODE_INVITE){
            inViteEvent.value = repository.invite(inviteMeetingReq).data
        }
        return inViteEvent
    }

    fun endMeet(sessionId:String?,meetingId:String?,anonymousUserId:String?):LiveData<Any> {
        launchUI(HttpRequestID.CODE_END_MEET){
            endMeetEvent.value = repository.endMeet(sessionId,meetingId,anonymousUserId).data
        }
        return endMeetEvent
    }

    fun exitMeet(sessionId:String?,meetingId:String?,anonymousUserId:String?):LiveData<Any> {
        launchUI(HttpRequestID.CODE_EXIT_MEET){
            exitMeetEvent.value = repository.exitMeet(sessionId,meetingId,anonymousUserId).data
        }
        return exitMeetEvent
    }

    fun checkIn(checkInReq: CheckInReq):LiveData<CheckInRspData> {
        launchUI(HttpRequestID.CODE_CHECK_IN){
            checkInEvent.value = repository.checkIn(checkInReq).data
        }
        return checkInEvent
    }

    fun getCheckInList(checkInListReq: CheckInReq):LiveData<CheckList> {
        launchUI{
            checkInListEvent.value = repository.checkInList(checkInListReq).data
        }
        return checkInListEvent
    }

    /**
     * The field still refers to the closed detector afterwards; initFaceDetector has to run again
     * before further checks.
     */
    fun closeFace() {
        faceDetectorProcessor?.close()
    }

    /**
     * The list is replaced, not appended to. A null argument leaves it empty, so checkFace returns
     * at once and no check runs.
     */
    fun addTimeDuration(checkInDuration: ArrayList<Int>?) {
        checkInDuration?.let {
            this.checkInDuration.clear()
            this.checkInDuration.addAll(it)
        }?:run{
            this.checkInDuration.clear()
        }
    }

    fun isCheckSuccess(isCheckSuccess:Boolean){
        isCheckInSuccess = isCheckSuccess
    }

    /**
     * Clearing timeDuration makes the next checkFace frame start a fresh wait under the new
     * schedule, with the count back at 0.
     */
    fun resetData(checkInDuration: ArrayList<Int>?){
        isCheckInSuccess = false
        timeDuration = 0
        countCheckIn = 0
        addTimeDuration(checkInDuration)
    }

    fun getCheckSuccess():Boolean{
        return isCheckInSuccess
    }

    /**
     * The number of checks started since resetData; each failure passes it as the exception
     * message, so the caller knows which check failed.
     */
    var countCheckIn = 0

    /**
     * Called for every video frame, but work happens only when the first wait has passed. Results
     * arrive later through the ML Kit task listeners, not as a return value.
     */
    fun checkFace(
        frame: KLRTCVideoFrame,
        onSuccessListener: OnSuccessListener<String>,
        onFailureListener: OnFailureListener
    ) {
        // Once every scheduled check has run, frames are ignored until the schedule is set again.
        if(checkInDuration.isEmpty()){
            return
        }

        // The first frame after a reset starts the clock. With a first wait of 0 the check below
        // also runs on this same frame.
        if(timeDuration ==0L){
            timeDuration = System.currentTimeMillis()
        }

        // The first remaining duration (in seconds) is the wait before the next face check
        if((System.currentTimeMillis()-timeDuration)>=(checkInDuration[0]*1000)){

            // The wait is used up and the clock restarted before detection finishes, so the next
            // wait counts from when this check started, whatever its result.
            countCheckIn +=1
            checkInDuration.removeAt(0)

            timeDuration = System.currentTimeMillis()

            // The I420 copy is only needed to produce NV21, so it is released straight away.
            val i420Frame = frame.toI420()
            val nv21 = i420Frame.toNV21()
            i420Frame.dispose()
            val sourceBuf = nv21.buffer

            // Rotation is given only in this metadata; the InputImage below is built with rotation
            // 0.
            val bitmap = BitmapUtils.NV21ToJpeg(
                sourceBuf,
                FrameMetadata.Builder()
                    .setWidth(frame.width)
                    .setHeight(frame.height)
                    .setStrideY(nv21.strideY)
                    .setStrideUV(nv21.strideUV)
                    .setRotation(frame.rotation)
                    .build()
            )

            // If no bitmap is produced, this check is still counted and its wait used up, but
            // neither listener is called.
            if(bitmap!=null) {
                nv21.dispose()
                sourceBuf.clear()
                // With no detector the task is null, so no callback is registered.
                val result = faceDetectorProcessor?.process(
                    InputImage.fromBitmap(
                        bitmap,
                        0
                    )
                )
                result?.addOnSuccessListener { faces ->
                    if (faces.isNullOrEmpty()) {
                        // A frame with no face counts as a failed check.
                        onFailureListener.onFailure(Exception(countCheckIn.toString()))
                    } else {
                        // A face was found: hand the frame on as a Base64 JPEG
                        val stream = ByteArrayOutputStream()
                        // Quality 100 keeps the full JPEG quality before Base64 encoding; NO_WRAP
                        // leaves out line breaks.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                        onSuccessListener.onSuccess(Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP))
                    }
                }
                    ?.addOnFailureListener {
                        // A detector error is reported the same way as a frame with no face,
                        // carrying only the check number.
                        onFailureListener.onFailure(Exception(countCheckIn.toString()))
                    }
            }

        }



    }


    fun deleteAttachments(deleteAttachmentReq: DeleteAttachmentReq):LiveData<Any> {
        launchUI(HttpRequestID.CODE_GET_MEETING_DELETE){
            upLoadMeetEvent.value = repository.deleteAttachments(deleteAttachmentReq).data
        }
        return upLoadMeetEvent
    }

    fun getMeetingAttachment(getMeetingAttachmentReq: GetMeetingAttachmentReq):LiveData<MeetingAttachmentRes> {
        launchUI(HttpRequestID.CODE_GET_MEETING_ATTACH){
            meetingAttachmentEvent.value = repository.getMeetingAttachment(getMeetingAttachmentReq).data
        }
        return meetingAttachmentEvent
    }

    fun uploadCommonFile(
        path: String,
        param: File,
        callBack: ProgressRequestBody.UploadCallbacks? = null,
        fileUnique:Int?=0,
        appId:String?=null,
        store:String?=null,
        sessionId:String?=null,
        meetingId: String?,
        userId: String?,
        userName: String?,
        name: String?=null
    ):LiveData<FileData>{
        // All uploads share uploadFileRspEvent. Writing fileUnique onto the returned file lets an
        // observer match each reply to its upload, with null taken as 0.
        launchUI(fileUnique?:0){
            uploadFileRspEvent.value = repository.upload(path, param,callBack,fileUnique,appId,store,sessionId,meetingId,userId,userName,name).data?.apply {
                this.file?.fileUnique = fileUnique?:0
            }
        }
        return uploadFileRspEvent
    }

    fun getMeetingBackground(sessionId: String?):LiveData<MeetingBackgroundData> {
        launchUI(HttpRequestID.CODE_GET_MEETING_BACKGROUND_DATA) {
            meetingBackgroundDataEvents.value =
                repository.getMeetingBackground(sessionId).data
        }
        return meetingBackgroundDataEvents
    }

    /**
     * A new event is made on each call, as in getUserByName, so replies to different calls stay
     * apart.
     */
    fun idiotGetDefault(sessionId: String?):LiveData<DefaultDigitals> {
        val idiotGetDefaultEvents: SingleLiveEvent<DefaultDigitals> = SingleLiveEvent()
        launchUI(HttpRequestID.CODE_IDIOT_GET_DEFAULT) {
            idiotGetDefaultEvents.value =
                repository.idiotGetDefault(sessionId).data
        }
        return idiotGetDefaultEvents
    }

    fun remarkName(reqData: RemarkNameReq):LiveData<Any> {
        launchUI(HttpRequestID.CODE_REMARK_NAME) {
            remarkNameEvent.value =
                repository.remarkName(reqData).data
        }
        return remarkNameEvent
    }

    fun showMicrophoneSettingPop(
        context: Context,
        view: View,
        isDoNotAskPermissionMicrophone:Boolean,
        onMicrophoneSettingListener: OnMicrophoneSettingListener? =null
    ){

        // The listener receives this model, the anchor view and the do-not-ask flag, and the
        // cancel handler closes the permission popup.
        val popup = GoToVoiceSettingPopup(
            context,
            MicrophoneSettingSureListener(isDoNotAskPermissionMicrophone, context, this, view, onMicrophoneSettingListener),
            object : GoToVoiceSettingPopup.OnCancelListener {
                override fun onCancel() {
                    dismissPermissionPop()
                }
            })

        XPopup.Builder(context)
            .autoDismiss(false)
            .hasNavigationBar(false)
            .dismissOnTouchOutside(false)
            .setPopupCallback(object : SimpleCallback(){
                // The permission popup is also closed whenever this settings popup closes by any
                // route.
                override fun onDismiss(popupView: BasePopupView) {
                    dismissPermissionPop()
                }
            })
            .dismissOnBackPressed(false)
            .asCustom(popup)
            .show()
    }

    /**
     * The kick-out request runs only when a link domain is set, it differs from the origin URL,
     * and the logged-in user has a session. Otherwise nothing is sent and the returned event gets
     * no new value.
     */
    fun beKill(meetingInfo: MeetingDetailInfo?):LiveData<Any> {
        val localUrl = AppLocalData.instance.getFromLinkDomain()
           if (localUrl.isNullOrEmpty()||localUrl == AppLocalData.instance.getOriginUrl()) {

        } else {
            val loginUserInfo = AppLocalData.instance.getLoginUserInfo()
            val sessionId = loginUserInfo?.sessionId
            if (sessionId.isNullOrEmpty()) {

            } else {
                val req = BeKickOutOrgMeetingReq()
                req.meetingId = meetingInfo?.meetingId
                req.kickout = 1
                req.virtualId = meetingInfo?.virtualId
                val loginUserInfo = AppLocalData.instance.getLoginUserInfo()
                req.sessionId = loginUserInfo?.sessionId
               launchUI{
                    killMeetEvent.value = repository.beKill(req).data
                }
            }
        }
        return  killMeetEvent
    }

    /**
     * The same domain and session rules as beKill decide whether the request runs. The meeting's
     * times, owner, title and ids are copied into the request together with the current session.
     */
    fun reportOutMeeting(anonymousUserId: String?, meetingInfo: MeetingDetailInfo?):LiveData<Any> {
        val localUrl = AppLocalData.instance.getFromLinkDomain()
        if (localUrl.isNullOrEmpty()||localUrl == AppLocalData.instance.getOriginUrl()) {

        } else {
            val loginUserInfo = AppLocalData.instance.getLoginUserInfo()
            val sessionId = loginUserInfo?.sessionId
            if (sessionId.isNullOrEmpty()) {

            } else {
                val rsp = ReportOutOrgMeetingRsp()
                rsp.beginTime = meetingInfo?.beginTime
                rsp.endTime = meetingInfo?.endTime
                rsp.meetingId = meetingInfo?.meetingId
                rsp.ownerId = meetingInfo?.ownerId
                rsp.ownerName = meetingInfo?.ownerName
                val loginUserInfo = AppLocalData.instance.getLoginUserInfo()
                rsp.sessionId = loginUserInfo?.sessionId
                rsp.title = meetingInfo?.title
                rsp.virtualId = meetingInfo?.virtualId

                launchUI{
                    reportOutMeetingEvent.value = repository.reportOutMeeting(rsp).data
                }
            }
        }
        return  reportOutMeetingEvent
    }

    /**
     * Frames whose samplesPerChannel is not 160 are resampled to 16000 and go through audioFrame2.
     * Frames of 160 samples are added as they are and go through audioFrame.
     */
    fun addAndSendLocalAudioFrame(frame: KLRTCPCMAudioFrame) {

        if(frame.samplesPerChannel!=160){
            val resample = frame.resample(16000)
            frames.add(resample)
            audioFrame2(resample)
        }else {
            frames.add(frame)
            audioFrame(frame)
        }
    }

    private fun audioFrame(audioFrame: KLRTCPCMAudioFrame) {

        // A batch is posted once ten frames have collected. Ten mono frames of 160 samples give
        // 1600 shorts.
        if(frames.size >= 10){

            val data = ArrayList<Short>()
            frames.forEach(){
                    // The length comes from the current frame's channel count and the triggering
                    // frame's samplesPerChannel, and each frame's buffer is read for that many
                    // shorts.
                    val length: Int = it.numChannels * audioFrame.samplesPerChannel
                    // Each read of short advances the buffer position and decodes two bytes as
                    // little-endian.
                    val buffer: ByteBuffer = it.data.order(ByteOrder.LITTLE_ENDIAN)
                    for (i in 0 until length) {
                        data.add(buffer.short)
                    }

            }

            // Both paths post under the same bus key and differ only in the label passed with the
            // data.
            LiveEventBus.get<AudioDataEndEvent>("send_ai_Audio_end_key").post(
            AudioDataEndEvent("sendUint8Array", data)
            )

            frames.clear()
        }
    }


    private fun audioFrame2(audioFrame: KLRTCPCMAudioFrame) {

        // The batch rule is the same as in audioFrame. Here the resampled frames of the batch are
        // disposed after the send.
        if(frames.size >= 10){

            val data = ArrayList<Short>()
            frames.forEach(){
                val length: Int = it.numChannels * audioFrame.samplesPerChannel
                val buffer: ByteBuffer = it.data.order(ByteOrder.LITTLE_ENDIAN)
                for (i in 0 until length) {
                    data.add(buffer.short)
                }

            }

            LiveEventBus.get<AudioDataEndEvent>("send_ai_Audio_end_key").post(
            AudioDataEndEvent("sendInt16Array", data)
            )

            // The resampled frames are released here once their samples have been copied into the
            // list.
            frames.forEach { it.dispose() }
            frames.clear()
        }
    }

    /**
     * Runs only when a change is asked for and the current URL is still the origin. A URL found
     * under a "c_" key maps to the key without the prefix, for example "c_uat" to "uat". After
     * each mapping RetrofitClient is reset so later requests use the new domain.
     */
    fun setServiceUrl(isChangeUrl:Boolean) {
        LogUtils.log("setServiceUrl${isChangeUrl}${AppLocalData.instance.getUrl()}<<OriginUrl>>${AppLocalData.instance.getOriginUrl()}")
        if (isChangeUrl && AppLocalData.instance.getUrl() == AppLocalData.instance.getOriginUrl()) {
            val url = AppLocalData.instance.getUrl()
            if (url == AppLocalData.instance.getUrlDomain()["c_test"]) {
                AppLocalData.instance.setFromLinkDomain(AppLocalData.instance.getUrlDomain()["test"])
                RetrofitClient.reset()
            } else if (url == AppLocalData.instance.getUrlDomain()["c_dev"]) {
                AppLocalData.instance.setFromLinkDomain((AppLocalData.instance.getUrlDomain()["dev"]))
                RetrofitClient.reset()
            } else if (url == AppLocalData.instance.getUrlDomain()["c_uat"]) {
                AppLocalData.instance.setFromLinkDomain((AppLocalData.instance.getUrlDomain()["uat"]))
                RetrofitClient.reset()
            } else if (url ==AppLocalData.instance.getUrlDomain()["c_hk"]) {
                AppLocalData.instance.setFromLinkDomain((AppLocalData.instance.getUrlDomain()["hk"]))
                RetrofitClient.reset()
            } else if (url == AppLocalData.instance.getUrlDomain()["c_release"]) {
                AppLocalData.instance.setFromLinkDomain((AppLocalData.instance.getUrlDomain()["release"]))
                RetrofitClient.reset()
            }else if(url==AppLocalData.instance.getUrlDomain()["test"]||url==AppLocalData.instance.getUrlDomain()["dev"]
                || url==AppLocalData.instance.getUrlDomain()["uat"]|| url==AppLocalData.instance.getUrlDomain()["hk"]|| url==AppLocalData.instance.getUrlDomain()["release"]){

            } else {
                // Any URL not found in the table falls back to the "release" domain.
                AppLocalData.instance.setFromLinkDomain((AppLocalData.instance.getUrlDomain()["release"]))
                RetrofitClient.reset()
            }
        }
    }

    /**
     * A new event is made on each call, so each caller receives only its own minutes.
     */
    fun aiHostingCustodyMinutesDetail(reqData: CustodyMinutesReq):LiveData<CustodyMinutesInfo>  {

        println("aiHostingCustodyMinutesDetail ：${reqData?.sessionId}，${reqData?.meetingId}，${reqData?.anonymousUserId}")
        val  custodyMinutesInfoRspEvent: SingleLiveEvent<CustodyMinutesInfo> = SingleLiveEvent()
        launchUI(HttpRequestID.CODE_AIHOSTING_CUSTODY_MINUTES_DETAIL){
            val data = repository.aiHostingCustodyMinutesDetail(reqData).data
            custodyMinutesInfoRspEvent.value = data
        }
        return custodyMinutesInfoRspEvent
    }

    fun initSentry(context: Context) {

        SentryAndroid.init(context) { options ->
            options.dsn ="https://SENTRY_PUBLIC_KEY_PLACEHOLDER@sentry.example/11"
            // NDK support also reports native crashes.
            options.setEnableNdk(true)
            // Returning null drops an event, so events at DEBUG level are never sent and all other
            // levels pass unchanged.
            options.beforeSend = SentryOptions.BeforeSendCallback { event, hint ->
                return@BeforeSendCallback if (SentryLevel.DEBUG == event.level) null else event
            }

        }
    }

    fun startService(context: Context) {
        AppService.instance.register(context)
    }

    /**
     * Registers the service again on each resume, and any exception is caught and ignored.
     */
    fun onResume(context: Context) {
        try {
            AppService.instance.register(context)
        }catch (e:Exception){

        }

    }

    /**
     * The cached share image is cleared only if AppService.onDestroy does not throw first.
     */
    fun unBind(context: Context) {
        try {
            AppService.instance.onDestroy()
            shareImageBitmapDrawable = null

        }catch (e:Exception){

        }

    }


    fun sendMeetingEnd(
        meetingInfo: MeetingDetailInfo?,
        context: Context,
        isAnonymous: Boolean
    ) {
        val loginUserInfo = AppLocalData.instance.getLoginUserInfo()
        // Nothing happens without a logged-in user.
        if (loginUserInfo != null) {
            launchUI(HttpRequestID.CODE_MEETING_STATUS){
                // Anonymous users send no session id but their MAC address; logged-in users send
                // their session id and no MAC address.
                val queryResult = repository.queryMeetingStatus(
                    if (isAnonymous)
                        null
                    else
                        loginUserInfo.sessionId,
                    meetingInfo?.meetingId,
                    isAnonymous.let {
                        if (it)
                            SystemUtil.getMacAddress(context)
                        else
                            null
                    }
                ).data as MeetingDetailInfo
                // The end notice goes out across processes only when the meeting's minutesWay is 2
                // or 3.
                if (queryResult.setting?.minutesWay == 3
                    ||
                    queryResult.setting?.minutesWay ==2) {
                        LiveEventBus.get<Any?>("meet_push_key").postAcrossProcess("meeting_end")
                }
            }
        }
    }


    fun endMeetingQueryMeeting(sessionId:String?,meetingId:String?,macAddress:String?):LiveData<MeetingDetailInfo> {
        launchUI(HttpRequestID.CODE_END_MEETING_GET_MEETING_INFO){

            endInfoEvents.value = repository.queryMeetingDetail(sessionId,meetingId,macAddress).data
        }
        return endInfoEvents
    }

    fun getServiceTime():LiveData<ServiceTime> {
        launchUI(HttpRequestID.GET_TIME){
            serviceTimeEvent.value = repository.getServiceTime().data
        }
        return serviceTimeEvent
    }

    /**
     * Returns the top activity of the first task, or null when no task is found.
     */
    fun getTopActivity(context: Context): ComponentName? {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // From Android O on, the app's own tasks are read through appTasks, and only when running
        // processes are reported; older versions use getRunningTasks(1).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val processes = activityManager.runningAppProcesses
            if (processes != null && processes.isNotEmpty()) {
                val taskList = activityManager.appTasks
                if (taskList != null && taskList.isNotEmpty()) {
                    return taskList[0].taskInfo.topActivity
                }
            }
        } else {
            val taskList = activityManager.getRunningTasks(1)
            if (taskList.isNotEmpty()) {
                return taskList[0].topActivity
            }
        }
        return null
    }

    /**
     * A new event and request are made on each call, so parallel previews do not share replies.
     */
    fun getSingleAttachment(sessionId:String?,meetingId:String?,anonymousUserId:String?,onlinePreview:String?):LiveData<GetSingleAttachmentRsp> {
        val getSingleEvent = SingleLiveEvent<GetSingleAttachmentRsp>()
        launchUI(150){
            val req = GetSingleAttachmentReq(
                meetingId,
                sessionId,
                anonymousUserId,
                onlinePreview
            )
            getSingleEvent.value =repository.getSingleAttachment(req).data
        }
        return getSingleEvent
    }
}
