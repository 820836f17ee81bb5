/*
 * Collects the fields of a meeting booking on one screen and sends them in one of two ways. A new
 * meeting goes through viewModel.orderMeeting; when a MeetingDetailInfo arrives in the intent,
 * sendSave sends a change through viewModel.modifyMeeting. initData reads the intent, fills
 * defaults or calls resetMeetingData, wires the rows' listeners and then refetches the meeting
 * detail, which runs resetMeetingData a second time. Picker screens report back through
 * registerForActivityResult, which sets the host, the repeat rule in mFrequency or the attendee
 * grid, or starts file uploads that move attachments from status 1 to 0 on success or 2 on
 * failure. Attendees are shared with other screens through the ContactUserData singleton, which
 * onDestroy clears, and the plan from getPlanRefresh drives the upgrade banner and the scene
 * popup.
 */
package com.dormenia.conference.android

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.View.OnFocusChangeListener
import androidx.activity.result.ActivityResult
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dormenia.conference.android.adapter.ContactGridAdapter
import com.dormenia.conference.android.adapter.MeetingSceneTypeAdapter
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.ContactUserData
import com.dormenia.conference.android.base.constant.H5URLConstant
import com.dormenia.conference.android.base.constant.IntentParamConstants
import com.dormenia.conference.android.base.dialog.CommonTwoPopup
import com.dormenia.conference.android.base.dialog.FileChoiceDialog
import com.dormenia.conference.android.base.dialog.MeetingShowNotifyPopup
import com.dormenia.conference.android.base.filepicker.activity.ImagePickActivity
import com.dormenia.conference.android.base.filepicker.activity.NormalFilePickActivity
import com.dormenia.conference.android.base.filepicker.filter.entity.ImageFile
import com.dormenia.conference.android.base.filepicker.filter.entity.NormalFile
import com.dormenia.conference.android.base.http.AddMeetingInfo
import com.dormenia.conference.android.base.http.AppPlanData
import com.dormenia.conference.android.base.http.Attachment
import com.dormenia.conference.android.base.http.Attendees
import com.dormenia.conference.android.base.http.BaseException
import com.dormenia.conference.android.base.http.Child
import com.dormenia.conference.android.base.http.FileData
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.http.MeetingSceneType
import com.dormenia.conference.android.base.http.OderMeetingItem
import com.dormenia.conference.android.base.http.exception.ResultException
import com.dormenia.conference.android.base.interface_.SelectPickItem
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.ui.BaseViewModelActivity
import com.dormenia.conference.android.base.utils.DateUtils
import com.dormenia.conference.android.base.utils.DensityUtil
import com.dormenia.conference.android.base.utils.KeyboardsUtils
import com.dormenia.conference.android.base.utils.LogUtils
import com.dormenia.conference.android.base.utils.ResourceUtil
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.base.utils.TimeUtils
import com.dormenia.conference.android.base.utils.getIntentWithParam
import com.dormenia.conference.android.base.widget.SpacesItemDecoration
import com.dormenia.conference.android.bean.Custom
import com.dormenia.conference.android.databinding.ActivityOrderMeeting1Binding
import com.dormenia.conference.android.dialog.ContactPopupList
import com.dormenia.conference.android.dialog.OrderMeetingPop
import com.dormenia.conference.android.dialog.SecretMeetOrderPopup
import com.dormenia.conference.android.dialog.SelectImagePopupList
import com.dormenia.conference.android.dialog.SelectPopupList
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.dormenia.conference.android.user.ContactsActivity
import com.dormenia.conference.android.video.dialog.FilesListPopup
import com.dormenia.conference.android.viewmodel.OrderMeetingModel
import com.google.gson.Gson
import com.hjq.toast.ToastUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import java.io.File
import java.text.ParseException
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.regex.Pattern

/**
 * Screen for creating a meeting, or for saving changes when meetingDetail is set. Creating builds
 * an AddMeetingInfo here; editing goes through sendSave.
 * Screen for booking a meeting; beginTime and endTime hold the picked start and end, divided by
 * 1000 from what StringUtil.getTimeByMinute returns.
 */
class OrderMeetingActivity : BaseViewModelActivity<OrderMeetingModel>() {
//region 布局表达式,数据定义
    //联系人列表弹窗
    private var mContactPopupList: ContactPopupList? = null
    /**
     * Assigned in getContentViewBinding; all view access in this class goes through it, so code
     * that ran before that call would fail on the lateinit.
     */
    internal lateinit var mBinding: ActivityOrderMeeting1Binding
    /**
     * Created once by createContactGrid and reused afterwards through setDatas, so the layout
     * manager and span count chosen on the first call stay in place for every later contact
     * change.
     */
    private var mContactGridAdapter: ContactGridAdapter? = null
    /**
     * The chosen host. It is set from a "key_child" picker result or from the presenter fields in
     * resetMeetingData, and its userId becomes presenterId on submit, null when no host was
     * chosen.
     */
    internal var mCheckChild: Child? = null
    //重复频率选择的值
    internal var mFrequency: Custom? = null
    /**
     * Start of the meeting. initData sets it to getOrderMeetingTime(now)/1000, the date pickers to
     * getTimeByMinute(pick)/1000, and resetMeetingData copies the detail's value unchanged when it
     * is non-zero; orderMeeting refuses to create while it is 0.
     */
    var beginTime: Long = 0L
    /**
     * End of the meeting, kept on the same scale as beginTime; initData defaults it to beginTime +
     * 3600. The end-date row reads it as seconds when it has 10 digits and as milliseconds
     * otherwise.
     */
    var endTime: Long = 0L
    /**
     * Read once when the activity object is built, from the logged-in user; null when no login
     * info is stored, and sent as ownerId in both the create and the save request.
     */
    var ownerId = AppLocalData.getInstance().loginUserInfo?.userInfo?.userId

    // Selected participants list
    private val allSelectContact = ArrayList<Child>()
    /**
     * Non-null only while the file list popup is showing, because the popup's onDismiss resets it;
     * upload success and failure use this to choose between opening the popup and redrawing one
     * row in it.
     */
    private var mFilesListPopup: FilesListPopup? = null
    /**
     * Value of the "request_login" extra, -1 when absent; it is handed back unchanged in the
     * result intent after a successful create or save.
     */
    private var requestType: Long = -1
    /**
     * Meeting being edited, read from the "meeting_info" extra. Null means the screen creates a
     * new meeting, and that test splits orderMeeting, requestError and upLoadFile into their two
     * paths.
     */
    internal var meetingDetail: MeetingDetailInfo? = null
    //录像方式 0 手动  1 自动
    internal var recordType = 0

    /**
     * True until the password field first gets focus; the focus listener then moves the cursor to
     * the end once, deferred with post, and the password watcher hides the clear icon while this
     * is true and the field is unfocused.
     */
    private var isFirst = true

    private var upLoadUrls: HashMap<Int, FileData> = hashMapOf()

    // Attachments added and removed while editing
    private var addAttachments = ArrayList<Attachment>()
    /**
     * Attachments deleted in the file popup while editing that were not uploaded in this session,
     * that is, files already stored on the meeting; sendSave sends them as delAttachments.
     */
    private var removeAttachments = ArrayList<Attachment>()

    /**
     * Default titles per scene, keys 0 to 2, built in initData. When the scene changes, the title
     * is only replaced if the current text equals one of them, so a title the user typed survives
     * a scene switch.
     */
    private val titles = HashMap<Int, String>()

    /**
     * Kept so getPlanRefresh can push fresh plan data into the scene popup while it is showing.
     */
    private var orderMeetingPop: OrderMeetingPop? = null

    /**
     * Whether attendees are told of the change. It is set by the MeetingShowNotifyPopup choice in
     * orderMeeting, set false when isDiff finds no attendee change, and copied into the save
     * request.
     */
    private var emailNotice: Boolean = false

    //是否是修改重复频率
    private var mShowFrequency: Boolean = false

    /**
     * Value of the "modify_all" extra, passed as the last argument of queryMeetingDetail when
     * initData refetches the meeting.
     */
    private var mModifyAll: Boolean = false

    /**
     * Set just before the upgrade page opens outside the app; onResume reloads the plan once when
     * the user comes back and clears it, so ordinary resumes do not reload.
     */
    private var shouldRefreshData: Boolean = false

    /**
     * Latest plan parsed in getPlanRefresh; it stays null until the first answer arrives, and
     * until then both upgrade taps do nothing.
     */
    private var planData: AppPlanData? = null
    private var space: SpacesItemDecoration? = null

    /**当前会议日程类型 0普通会议 1圆桌会议 2培训会议*/
    //0 常规会议
    //1 面试
    //2 培训
    private var meetingScene: Int = 0

    //会议形象 0, 1 真实形象 2 卡通形象 3 真实+卡通
    internal var meetingImageType = 0//默认不选中,必须选择一种

    //邀请外部人员
    private var inviteOutside: Boolean = true

    //endregion

    // 3 when the logged-in user holds permission 1, otherwise 0
    private fun getMinutesWayType(): Int {
        // Missing login info or perms count as not holding the permission because of the == true
        // test; both request builders replace this result with 3 for scene 2.
        val perms = AppLocalData.getInstance().loginUserInfo?.userInfo?.perms
        return if (perms?.contains(1) == true) {
            3
        } else 0
    }

    /**
     * Attachment list per scene. showMeetingDialog stores the current list under the old scene
     * before switching and restores the new scene's list; it stores getAttachments output, so only
     * uploaded files (status 0) survive a switch.
     */
    private val meetingSceneAttachMap = HashMap<Int, ArrayList<Attachment>>()

    /**
     * Current image choice: 1, 2 or 3, or 0 when nothing is picked. orderMeeting and sendSave stop
     * with a toast on 0, and new meetings start at 3.
     */
    private fun getMeetingImageType(): Int {
        return meetingImageType
    }

    /**
     * Used as secrecy only when the caller passes no secretType; the retry after error 2011 passes
     * 0 instead.
     */
    private fun getMeetSecretType(): Int {
        // 1 when the secret switch is on, otherwise 0
        return if (mBinding.swichCompatSecret.isChecked) {
            1
        } else {
            0
        }
    }

    /**
     * Inflates the layout and keeps the binding the base class shows; mBinding is usable from this
     * call on.
     */
    override fun getContentViewBinding(): ViewBinding {
        mBinding = ActivityOrderMeeting1Binding.inflate(layoutInflater)
        return mBinding
    }

    /** File upload */
    //会议文件列表
    /**当前选中的会议文件*/
    private var mFileAttachmentsList = arrayListOf<Attachment>()

    /**
     * The loader is hidden for every error. Beyond that only ResultException is handled: code 2011
     * gets the retry popup, and any other code is read as an upload failure whose base.id is
     * matched against fileUnique; when no attachment matches, the server message is shown as a
     * toast.
     */
    override fun requestError(base: BaseException?) {
        super.requestError(base)
        hideLoading()
        if (base?.e is ResultException) {
            val errCode = (base.e as ResultException).errCode
            // Error code 2011 opens SecretMeetOrderPopup; its right button resends the same
            // request with secrecy forced to 0 and the uploaded attachments.
            if (errCode == 2011) {
                val activity = this
                val builder = XPopup.Builder(this)
                val popup = SecretMeetOrderPopup(this) { view ->
                    when (view?.id) {
                        R.id.tv_right_button -> {
                            // Uses the same meeting id rule as orderMeeting: meetingId when only
                            // the frequency is being edited, otherwise virtualId for repeating
                            // meetings (cycleType not 0) and meetingId for single ones.
                            if (activity.meetingDetail == null) {
                                activity.orderMeeting(0, getAttachments())
                            } else {
                                activity.sendSave(
                                    if (activity.mShowFrequency) {
                                        activity.meetingDetail?.meetingId
                                    } else {
                                        if ((activity.meetingDetail?.setting?.cycleType ?: 0) != 0) {
                                            activity.meetingDetail?.virtualId
                                        } else {
                                            activity.meetingDetail?.meetingId
                                        }
                                    }, 0, getAttachments()
                                )
                            }
                        }

                    }
                }
                // Buttons do not close this popup and back is blocked, but a touch outside closes
                // it.
                builder
                    .autoDismiss(false)
                    .dismissOnTouchOutside(true)
                    .dismissOnBackPressed(false)
                    .asCustom(popup)
                    .show()
            } else {
                // File upload failed
                mFileAttachmentsList.takeIf { it.isNotEmpty() }
                    ?.filter { it.fileUnique == base.id }?.takeIf { it.isNotEmpty() }?.let { attachments ->
                        attachments.forEach {
                            // Status 2 marks a failed upload. The pickers set 1 while uploading
                            // and upLoadFile sets 0 on success, and only status 0 counts in the
                            // label and in getAttachments.
                            it.fileStatus = 2
                        }
                        ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_file_upload_fail"))
                        // Attachment status callback
                        if (mFilesListPopup == null) {
                            // With no open popup the whole list is shown; an open popup only
                            // redraws the first failed row.
                            showFilesListPopup()
                        } else {
                            mFilesListPopup?.refreshUi(attachments[0])
                        }
                        //  Refresh attachment data
                        mBinding.tvUpFiles.text = StringUtil.getStringNotNull(
                            String.format(
                                LanguageManager.getInstance().getValueByKey("key_detail_meeting_atta_android"),
                                mFileAttachmentsList.count { it.fileStatus == 0 }) // State: 0 pending
                        )
                    } ?: ToastUtils.show((base.e as ResultException).msg ?: "")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Only logs the stored contact count when the grid is hidden; it does not redraw the grid.
        if (ContactUserData.getInstance().getContactUser().isNotEmpty()) {
            if (mBinding.rvContact.visibility == View.GONE) {
                LogUtils.log("选择的人数" + ContactUserData.getInstance().getContactUser().size)
            }
        }
        // Refresh the data once when requested
        if (shouldRefreshData) {
            // Reloads the plan after the upgrade page was opened, then clears the flag so the
            // reload happens once per visit.
            getPlanRefresh()
            shouldRefreshData = false
        }

    }

//region 事件监听

    /**
     * Handles the results of the picker screens: host, contacts, repeat frequency,
     * custom repeat rules, and picked images and files.
     */
    override fun registerForActivityResult(result: ActivityResult) {
        // Base handling runs first; a cancelled or failed picker leaves all state here untouched.
        super.registerForActivityResult(result)
        if (result.resultCode != RESULT_OK)
            return

        // The extras are tested in order and the first key found decides the branch, so one result
        // updates one thing: host, contacts, preset frequency, custom frequency, images or files.
        result.data?.apply {
            if (hasExtra("key_child")) {
                // From API 33 the typed getParcelableExtra is used; older systems use the untyped
                // call. The same split repeats for every extra below.
                val child: Child? = if (Build.VERSION.SDK_INT >= 33) getParcelableExtra(
                    "key_child", Child::class.java
                ) else getParcelableExtra("key_child")
                mCheckChild = child
                mBinding.tvMeetingHostName.text = StringUtil.getStringNotNull(child?.userName)
            } else if (hasExtra("key_contact")) {
                // The extra is only a marker. The chosen people are read from the ContactUserData
                // singleton, shown in the grid and pushed into the contact popup if one was
                // created.
                addChoiceData(ContactUserData.getInstance().contactUser)
                mContactPopupList?.refreshData(ContactUserData.getInstance().contactUser)
            } else if (hasExtra("key_frequency_info")) {
                val tempFrequency: Custom? =
                    if (Build.VERSION.SDK_INT >= 33) getParcelableExtra(
                        "key_frequency_info", Custom::class.java
                    ) else getParcelableExtra("key_frequency_info")
                mFrequency = tempFrequency
                // A non-empty subtitle is appended after one space, so title T and subtitle S give
                // "T S"; otherwise remark is empty.
                val remark = if (!tempFrequency?.subtitle.isNullOrEmpty()) " " + tempFrequency?.subtitle else ""
                // Type 3 shows the weekday of mFrequency.peroid in the weekly text, type 4 its day
                // in the monthly text, and any other type shows the title plus remark.
                when (mFrequency?.type) {
                    3 -> {
                        mBinding.tvMeetingFrequency.text =
                            StringUtil.getStringNotNull(
                                LanguageManager.getInstance()
                                    .getValueByKey("key_order_meeting_every_weeks_android")
                                    .format(StringUtil.getDayOfWeekLong(mFrequency!!.peroid))
                            )

                    }

                    4 -> { // 每月
                        mBinding.tvMeetingFrequency.text =
                            StringUtil.getStringNotNull(
                                LanguageManager.getInstance()
                                    .getValueByKey("key_order_meeting_day_android")
                                    .format(StringUtil.getDays(mFrequency!!.peroid))
                            )
                    }

                    else -> {
                        mBinding.tvMeetingFrequency.text =
                            StringUtil.getStringNotNull("${tempFrequency?.title}$remark")
                    }
                }
                // Type 0 hides the end-date row. Any other type, and a null result, shows it and
                // copies the frequency's endTime into the tip when one is set, otherwise leaving
                // the old tip text.
                if (tempFrequency != null && tempFrequency.type == 0) {
                    mBinding.viewLine13.visibility = View.GONE
                    mBinding.clMeetingEndTime.visibility = View.GONE
                } else {
                    mBinding.viewLine13.visibility = View.VISIBLE
                    mBinding.clMeetingEndTime.visibility = View.VISIBLE
                    mFrequency?.takeIf { it.endTime != null }?.apply {
                        val endTime = tempFrequency?.endTime
                        mBinding.tvMeetingEndTimeTip.text = StringUtil.getStringNotNull(endTime)
                    }
                }
            } else if (hasExtra("key_custom_info")) {
                val customFrequency: Custom? = if (Build.VERSION.SDK_INT >= 33) getParcelableExtra(
                    "key_custom_info", Custom::class.java
                ) else getParcelableExtra("key_custom_info")
                mFrequency = customFrequency
                // content stays empty if the custom rule itself is null, so the label becomes the
                // custom word with empty brackets.
                var content: String = ""
                customFrequency?.apply {

                    val mSb = StringBuffer()
                    // forEach returns Unit, so the also branch runs only when week is non-empty; a
                    // null or empty week falls to the run block for months, and then to the daily
                    // text. Example: week [A, B] builds "A、B、", the last 、 is removed, giving
                    // "A、B".
                    this.week?.takeIf { it.isNotEmpty() }?.forEach {
                        mSb.append("$it、")
                    }?.also {
                        if (mSb.toString().contains("、")) {
                            mSb.deleteCharAt(mSb.toString().length - 1)
                        }
                        // A frequency above 1 puts the number and the key_week_android text in
                        // front, for example 2 gives "2 " plus that text; 1 or less leaves the
                        // slot empty.
                        content = String.format(
                            LanguageManager.getInstance().getValueByKey("key_order_repeats_week_android"),
                            if (this.frequency > 1) "${this.frequency} ${LanguageManager.getInstance().getValueByKey("key_week_android")}" else "",
                            mSb
                        )
                    } ?: run {
                        val mSbMonth = StringBuffer()
                        this.month?.takeIf { it.isNotEmpty() }?.forEach {
                            // Each month day gets 日 unless the language is "en", so [1, 15] gives
                            // "1日、15日" in Chinese and "1、15" in English once the last 、 is
                            // removed.
                            mSbMonth.append("$it${if (AppLocalData.getInstance().language == "en") "" else "日"}、")
                        }?.also {
                            if (mSbMonth.toString().contains("、")) {
                                mSbMonth.deleteCharAt(mSbMonth.toString().length - 1)
                            }
                            content = String.format(
                                LanguageManager.getInstance().getValueByKey("key_order_repeats_month_android"),
                                if (this.frequency > 1) "${this.frequency} ${LanguageManager.getInstance().getValueByKey("key_month_android")}" else "",
                                mSbMonth
                            )
                        } ?: run {
                            // With neither weeks nor months the daily text is used, filled with
                            // the frequency when above 1, else empty.
                            content = String.format(
                                LanguageManager.getInstance().getValueByKey("key_order_repeats_day_android"),
                                if (this.frequency > 1) this.frequency else ""
                            )
                        }
                    }
                }
                // Label is the custom word followed by the built text in round brackets.
                mBinding.tvMeetingFrequency.text =
                    "${LanguageManager.getInstance().getValueByKey("key_order_meeting_custom")}(${content})"

                // A custom rule always shows the end-date row; the tip takes the rule's endTime,
                // or is cleared through getStringNotNull(null) when the rule has none.
                mBinding.viewLine13.visibility = View.VISIBLE
                mBinding.clMeetingEndTime.visibility = View.VISIBLE
                mFrequency?.takeIf { it.endTime != null }?.apply {
                    val endTime = customFrequency?.endTime
                    mBinding.tvMeetingEndTimeTip.text = StringUtil.getStringNotNull(endTime)
                } ?: run {
                    mBinding.tvMeetingEndTimeTip.text = StringUtil.getStringNotNull(null)
                }

            } else if (hasExtra("ResultPickImage")) {
                // Each picked image becomes an Attachment in status 1 and is uploaded at once; a
                // null or empty list does nothing.
                val imageFiles: ArrayList<ImageFile>? = if (Build.VERSION.SDK_INT >= 33) getParcelableArrayListExtra(
                    "ResultPickImage",
                    ImageFile::class.java
                ) else getParcelableArrayListExtra("ResultPickImage")
                imageFiles?.takeIf { it.isNotEmpty() }?.forEach { imageFile ->
                    val attachment = Attachment().apply {
                        // originName keeps the picked name with its extension. name is what
                        // getFileName returns for the bare name checked against
                        // mFileAttachmentsList and addAttachments, with the extension appended.
                        originName = imageFile.name + StringUtil.getStringNotNull(StringUtil.getFileExtension(imageFile.path))
                        val imageName = imageFile.name.orEmpty()
                        val judgeRepe = StringUtil.getFileName(
                            imageName,
                            mFileAttachmentsList,
                            addAttachments,
                            0
                        )
                        name = "${judgeRepe}${StringUtil.getFileExtension(imageFile.path)}"
                        fileName = this.name
                        // fileUnique is this object's hashCode and is the only link between the
                        // row and its later upload result or error.
                        fileStatus = 1
                        fileType = 1
                        filePath = imageFile.path
                        fileProgress = 0
                        fileUnique = this.hashCode()
                    }
                    mFileAttachmentsList.add(attachment)
                    // fileUnique was assigned just above; the upload result comes back through the
                    // observer in upLoadFile and an error through requestError.
                    upLoadFile(File(imageFile.path), attachment.fileUnique!!)
                }
            } else if (hasExtra("ResultPickFILE")) {
                val normalFiles: ArrayList<NormalFile>? =
                    if (Build.VERSION.SDK_INT >= 33) getParcelableArrayListExtra(
                        "ResultPickFILE",
                        NormalFile::class.java
                    ) else getParcelableArrayListExtra("ResultPickFILE")

                // Same flow as images, except originName is left unset and fileName copies the
                // built name.
                normalFiles?.takeIf { it.isNotEmpty() }?.forEach { normalFile ->
                    val attachment = Attachment().apply {
                        val fileName = normalFile.name.orEmpty()
                        val judgeRepe = StringUtil.getFileName(
                            fileName,
                            mFileAttachmentsList,
                            addAttachments,
                            0
                        )
                        name = "${judgeRepe}${StringUtil.getFileExtension(normalFile.path)}"
                        this.fileName = this.name
                        fileStatus = 1
                        fileType = 1
                        filePath = normalFile.path
                        fileProgress = 0
                        fileUnique = this.hashCode()
                    }
                    mFileAttachmentsList.add(attachment)
                    upLoadFile(File(normalFile.path), attachment.fileUnique!!)
                }
            }

        }

    }

//endregion

    private fun upLoadFile(file: File, fileUnique: Int) {
        // Upload endpoint is the stored base URL plus a fixed path; the upload config and login
        // data are read fresh on each call.
        val url =
            AppLocalData.getInstance().getUrl() + "/UsersCtr/meetingmanager/meetingattachment"
        // fileUnique is sent with the file so the returned FileData carries it back and the right
        // row can be found.
        val ossLiveData: LiveData<FileData> = getViewModel()
            .uploadCommonFile(
                url, file, null, fileUnique, AppLocalData.getInstance()
                    .getUpLoadConfig().appid,
                AppLocalData.getInstance().getUpLoadConfig().store,
                AppLocalData.getInstance().getLoginUserInfo()?.sessionId,
                null, AppLocalData.getInstance().getLoginUserInfo()?.userInfo?.userId,
                AppLocalData.getInstance().getLoginUserInfo()?.userInfo?.userName,
                file.name
            )

        // One observer per upload, tied to the activity lifecycle; a null value is ignored.
        ossLiveData.observe(this, Observer {
            if (it != null) {
                // Only the first row with the same fileUnique is updated: status 0 and the
                // server's size, url, name, preview, store and catalog.
                val attachmentList: List<Attachment>? =
                    mFileAttachmentsList.filter { attachment -> attachment.fileUnique == it.file?.fileUnique }
                        .takeIf { it.isNotEmpty() }

                if (attachmentList != null) {
                    attachmentList[0].apply {
                        this.fileStatus = 0
                        this.size = it.file?.size
                        this.url = it.file?.url
                        this.fileName = it.file?.fileName
                        this.onlinePreview = it.file?.onlinePreview
                        this.store = it.file?.store
                        this.subCatalog = it.file?.subCatalog
                    }

                }
                // When editing an existing meeting, uploads are also tracked in addAttachments,
                // with the name rebuilt from the name without its extension and both lists, then
                // given its extension back.
                if (meetingDetail != null) {
                    // In edit mode the server's file object is also queued in addAttachments for
                    // sendSave. Example: "a.pdf" becomes "a", getFileName checks that against both
                    // lists, and ".pdf" is appended again.
                    it.file?.let { uploadedFile ->
                        uploadedFile.name = StringUtil.getFileName(
                            StringUtil.getFileWithoutExtension(
                                uploadedFile.name ?: ""
                            ), mFileAttachmentsList, addAttachments, 0
                        ) + StringUtil.getStringNotNull(StringUtil.getFileExtension(uploadedFile.name ?: ""))
                        addAttachments.add(uploadedFile)
                    }
                }

                // The popup is opened if it is closed; an open one only redraws the matching row.
                if (mFilesListPopup == null) {
                    showFilesListPopup()
                } else {
                    val attachmentList: List<Attachment>? =
                        mFileAttachmentsList.filter { attachment -> attachment.fileUnique == it.file?.fileUnique }
                            .takeIf { it.isNotEmpty() }

                    if (attachmentList != null) {
                        mFilesListPopup?.refreshUi(attachmentList[0])
                    }

                }
                // The label counts only status 0 files, so files still uploading or failed are not
                // counted.
                mBinding.tvUpFiles.text =StringUtil.getStringNotNull(
                    String.format(
                        LanguageManager.getInstance().getValueByKey("key_detail_meeting_atta_android"),
                        mFileAttachmentsList.filter { item -> item.fileStatus == 0 }.size
                    )
                )
            }
        })

    }

    /**
     * Vertical grid with spanCount columns, not reversed.
     */
    private fun buildGridViewManager(spanCount: Int): RecyclerView.LayoutManager {
        return GridLayoutManager(this, spanCount, RecyclerView.VERTICAL, false)
    }

    /**
     * The scene 2 test and the file list, or null when it is empty, go to the popup; deleting a
     * row calls onDelete and tapping the upload tip opens the file chooser.
     */
    private fun showFilesListPopup() {
        mFilesListPopup = FilesListPopup(
            this,
            meetingScene == 2,
            if (mFileAttachmentsList.isNullOrEmpty()) null else mFileAttachmentsList,
            object : FilesListPopup.OnDeleteListener {
                override fun onDelete(attach: Attachment?) {
                    // While editing, a file uploaded in this session is just dropped from
                    // addAttachments; any other deleted file was already on the meeting and goes
                    // to removeAttachments. Create mode tracks neither list, and the label is
                    // recounted from mFileAttachmentsList afterwards.
                    if (meetingDetail != null) {
                        val added = addAttachments.find { attach?.fileUnique != null && it.fileUnique == attach.fileUnique }
                        if (added != null) {
                            addAttachments.remove(added)
                        } else {
                            attach?.let { removeAttachments.add(it) }
                        }
                    }
                    mBinding.tvUpFiles.text = StringUtil.getStringNotNull(
                        String.format(
                            LanguageManager.getInstance().getValueByKey("key_detail_meeting_atta_android"),
                            mFileAttachmentsList.filter { item -> item.fileStatus == 0 }.size
                        )
                    )
                }
            })
        { fileView ->
            when (fileView.id) {
                // The upload tip opens the image or file chooser; other clicks are ignored.
                R.id.tv_up_load_tip -> {
                    selectFile()
                }
                else -> {
                }
            }
        }
        XPopup.Builder(this)
            .enableDrag(false)
            .autoDismiss(false)
            .isViewMode(false)
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(false)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .setPopupCallback(object : SimpleCallback() {
                // Clearing the reference on dismiss makes the next upload event open a new popup
                // instead of redrawing a closed one.
                override fun onDismiss(pv: BasePopupView?) {
                    super.onDismiss(pv)
                    mFilesListPopup = null
                }
            })
            .asCustom(mFilesListPopup)
            .show()
    }

    private fun addChoiceData(dataList: ArrayList<Child>?) {

        // The list is replaced, not merged, so the grid mirrors the given list; null or empty
        // shows the add text and hides the grid.
        allSelectContact.clear()
        if (!dataList.isNullOrEmpty()) {
            allSelectContact.addAll(dataList)
        }
        if (allSelectContact.isEmpty()) {
            mBinding.tvMeetingSelectMembers0.text = StringUtil.getStringNotNull(LanguageManager.getInstance().getValueByKey("key_digest_editor_add"))
            mBinding.rvContact.visibility = View.GONE
        } else {
            mBinding.rvContact.visibility = View.VISIBLE
            // Columns are (screen width − 20dp) / 38dp in pixels, rounded down. Example: a 1080 px
            // screen at 3 px per dp gives (1080 − 60) / 114 = 8.
            var spanCount =
                (DensityUtil.getScreenWidth(this) - DensityUtil.dip2px(this, 20))/(DensityUtil.dip2px(this, 38))
            // The count label ends with 人 in every language.
            mBinding.tvMeetingSelectMembers0.text ="${allSelectContact.size}人"
            // With more people than columns, the first spanCount − 1 are shown and the last cell
            // is the placeholder, so the grid stays one row. Example: 10 people with 8 columns
            // show 7 people and the placeholder.
            if (allSelectContact.size > spanCount) {
                val data = ArrayList<Child>()
                for (index in 0 until spanCount - 1) {
                    data.add(allSelectContact[index])
                }
                // Placeholder item shown as the last grid cell
                data.add(Child(null, null, null, "-666", "-666"))
                createContactGrid(data, spanCount)
            } else {
                val data = ArrayList<Child>()
                for (child in allSelectContact) {
                    data.add(child)
                }
                // When the people fit, all of them are shown, copied into a new list.
                createContactGrid(data, spanCount)

            }
        }

        mBinding.rvContact.setOnClickListener {
        }
    }

    /**
     * 创建网格联系人adapter 布局
     *
     * @param pullList 联系人数据
     * @param spanCount 列数
     */
    private fun createContactGrid(
            pullList: ArrayList<Child>,
            spanCount: Int
    ) {
        // Later calls only swap the data; the layout manager built on the first call, with its
        // span count, is kept.
        if (mContactGridAdapter != null) {
            mContactGridAdapter!!.setDatas(pullList)
        } else {
            mBinding.rvContact.layoutManager = buildGridViewManager(spanCount)
            // Nested scrolling is off so the grid moves with the page around it.
            mBinding.rvContact.isNestedScrollingEnabled=false
            mBinding.rvContact.adapter =
                    ContactGridAdapter(this@OrderMeetingActivity, pullList).apply {
                        mContactGridAdapter = this
                        // A tap on any cell, person or placeholder, opens the contact popup.
                        setViewClickListener(object : MultiItemTypeAdapter.OnViewClickListener{
                            override fun onClick(view: View?, position: Int, t: Any?, isType: Boolean?) {
                                showContactList()
                            }
                        })
                    }

        }
    }

    // 获取已选联系人
    private fun getAllAttendData() {
        // Edit mode only. The stored attendees become Child entries, fill the grid and seed
        // ContactUserData so the contact screen and popup start from them; with no attendees
        // nothing changes.
        val data = ArrayList<Child>()
        val attendees = meetingDetail?.attendees
        if (!attendees.isNullOrEmpty()) {
            for (attendeesList in attendees) {
                data.add(
                    Child(
                        nickName = attendeesList.nickName,
                        userName = attendeesList.userName,
                        userId = attendeesList.userId,
                        userIcon = attendeesList.userIcon
                    )
                )
            }
            addChoiceData(data)
            ContactUserData.getInstance().setContactUser(data)
        }
    }
    // 判断内容是不是包含emoji
    private fun isEmoji(input: String): Boolean {
        // Any one match anywhere in the input returns true: a character in the three
        // surrogate-pair blocks, U+2100 to U+2BFF, one of U+3030, U+303D, U+3297 and U+3299, an
        // ASCII character followed by a U+20D0 to U+20FF mark, or U+00A9 or U+00AE.
        val pattern = Pattern.compile(
        "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\uD83E\uDC00-\uD83E\uDFFF]|[\u2100-\u2BFF]|[\u3030\u303D\u3297\u3299]|[0-\u007F][\u20D0-\u20FF]|[\u00A9\u00AE]"
    )
    // find returns true on the first match anywhere in the text, not only on a whole-string match.
    val matcher = pattern.matcher(input)
    return matcher.find()
    }

    fun checkIsEmo(s: CharSequence, start: Int, before: Int, count: Int) {
        // Only acts when the text grew by at least one char; the inserted chars, from start to
        // start+count, are removed again if they hold an emoji.
        if (count - before >= 1) {
            /* 获取新输入的字符  */
            val addChar = s.subSequence(start, start + count)
            // Relies on the text being a SpannableStringBuilder. The delete fires onTextChanged
            // again with count 0, so count − before is negative and the check does not repeat.
            // Example: pasting 2 chars at 5 removes 5 to 7.
            if (isEmoji(addChar.toString())) {
                ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_emoticons_is_not_supported"))
                (s as SpannableStringBuilder).delete(start, start + count) // 删除
            }
        }
    }

    /**
     * Chinese picker over the next 7 days, hours and minutes. The start is editable only when
     * status is neither 1 nor 4, and isEnd is passed on to the picker.
     */
    private fun showDateDialog(isEnd: Boolean = false) {
        DateUtils.showPickerItem(this, TimeUtils.loadNext7Days(),TimeUtils.loadTimeHours(),TimeUtils.loadTimeMin(),object: SelectPickItem{
            override fun onSelectNumClick(beginTim: Long, endTim: Long) {
                // Both picks go through getTimeByMinute and are divided by 1000, the same scale
                // beginTime and endTime hold elsewhere.
                beginTime = StringUtil.getTimeByMinute(beginTim) /1000
                mBinding.tvMeetingTimeOrderBegin.text = StringUtil.getStringNotNull(TimeUtils.getMonthDayByEn(beginTim))
                mBinding.tvMeetingTimeEnd.text = StringUtil.getStringNotNull(TimeUtils.getMonthDayByEn(endTim))
                endTime = StringUtil.getTimeByMinute(endTim)/1000

                //结束时间晚于提示中的时间时，更新提示
                val tempTime = mBinding.tvMeetingEndTimeTip.text.toString().trim().ifEmpty { null }

                // The repeat end date moves forward to the new end's date when it is earlier; an
                // empty tip is left as it is.
                tempTime?.let {
                    if (endTime > TimeUtils.date2timeStampByEn(tempTime)/ 1000){
                            mBinding.tvMeetingEndTimeTip.text = StringUtil.getYearByEn(endTime)
                    }
                }
                // The frequency text follows the new start day: type 3 shows its weekday, type 4
                // its day with 日, type 5 rebuilds the custom text.
                if (mFrequency?.type == 3) {
                    mBinding.tvMeetingFrequency.text = "${mFrequency?.title} (${StringUtil.getDayOfWeekLong(beginTime)})"
                } else if (mFrequency?.type == 4) {
                    mBinding.tvMeetingFrequency.text =
                        "${mFrequency?.title} (${StringUtil.getDay(time = beginTime)})日"
                } else if (mFrequency?.type == 5) { // 自定义

                    mFrequency?.let { custom ->
                        val builder = StringBuffer()
                        // Custom weekly: the stored days plus the start weekday if missing.
                        // Example: stored A and B with start day C gives "A、B、C" after the last 、
                        // goes.
                        if (!custom.week.isNullOrEmpty()) {
                            custom.week!!.forEach { week ->
                                builder.append(week).append("、")
                            }
                            val day = StringUtil.getDayOfWeekLong(beginTime)
                            if (!builder.contains(day)) {
                                builder.append(day).append("、")
                            }

                            // deleteCharAt changes builder itself, which is what the format call
                            // reads; it is the snapshot string and is only used for the 、 test.
                            val tempWeek = builder.toString().let {
                                if (it.contains("、")) {
                                    builder.deleteCharAt(builder.toString().length - 1)
                                }
                                String.format(LanguageManager.getInstance().getValueByKey("key_order_repeats_week_android"),if (custom.frequency > 1)"${custom.frequency} ${LanguageManager.getInstance().getValueByKey("key_week_android")}" else "",builder)
                            }

                            mBinding.tvMeetingFrequency.text =  "${LanguageManager.getInstance().getValueByKey("key_order_meeting_custom")}($tempWeek)"
                        } else if (!custom.month.isNullOrEmpty()) {
                            custom.month!!.forEach { month ->
                                builder.append(month)
                                    .append("${if (AppLocalData.getInstance().language == "en") "" else "日"}、")
                            }
                            // Start day as a month day, with 日 unless the language is "en", added
                            // when not already in the list.
                            var day = "${StringUtil.getDays(time = beginTime)}".let {  if (AppLocalData.getInstance().language == "en") it else "${it}日" }
                            if (!builder.contains(day)) {
                                builder.append(day).append("、")
                            }

                        val tempMonth = builder.toString().let {
                                if (it.contains("、")) {
                                    builder.deleteCharAt(builder.toString().length - 1)
                                }
                                String.format(LanguageManager.getInstance().getValueByKey("key_order_repeats_month_android"),if (custom.frequency > 1)"${custom.frequency} ${LanguageManager.getInstance().getValueByKey("key_month_android")}" else "",builder)
                            }

                            mBinding.tvMeetingFrequency.text =  "${LanguageManager.getInstance().getValueByKey("key_order_meeting_custom")}($tempMonth)"
                        }
                    }
                }
            }
        },beginTime,endTime,meetingDetail?.status != 1 && meetingDetail?.status != 4 , isEnd)
    }

    /**
     * 英文
     */
    private fun showDateDialogByEn(isEnd: Boolean) {
        // English picker with the same steps as showDateDialog. Its callback parameters share the
        // field names, so the fields are reached through this@OrderMeetingActivity.
        DateUtils.showPickerItemByEn(this@OrderMeetingActivity,
                TimeUtils.loadNext7DaysByEn(),
                TimeUtils.loadTimeHoursByEn(),
                TimeUtils.loadTimeMinByEn(), object : SelectPickItem {
            override fun onSelectNumClick(beginTime: Long, endTime: Long) {
                // Writes the field; the bare name in this callback means the parameter.
                this@OrderMeetingActivity.beginTime = StringUtil.getTimeByMinute(beginTime) / 1000
                mBinding.tvMeetingTimeOrderBegin.text = StringUtil.getStringNotNull(
                        TimeUtils.getMonthDayByEn(beginTime))
                mBinding.tvMeetingTimeEnd.text = StringUtil.getStringNotNull(
                        TimeUtils.getMonthDayByEn(endTime))
                this@OrderMeetingActivity.endTime = StringUtil.getTimeByMinute(endTime) / 1000
                val time = mBinding.tvMeetingEndTimeTip.text.toString().trim().ifEmpty { null }
                if (time != null) {
                    val end = TimeUtils.date2timeStampByEn(time) / 1000
                    // Same rule as the Chinese picker: a repeat end date earlier than the new end
                    // moves to the end's date.
                    if (this@OrderMeetingActivity.endTime > end) {
                        mBinding.tvMeetingEndTimeTip.text = StringUtil.getYearByEn(this@OrderMeetingActivity.endTime)
                    }
                }
                when (mFrequency?.type) {
                    3 -> {
                        // Type 3 shows the every text plus the start weekday in brackets.
                        mBinding.tvMeetingFrequency.text = LanguageManager.getInstance().getValueByKey("key_order_meeting_every")+"("+StringUtil.getDayOfWeekLong(this@OrderMeetingActivity.beginTime)+")"
                    }

                    4 -> {
                        // Type 4 fills the monthly text with the start day from getDay.
                        mBinding.tvMeetingFrequency.text = String.format(LanguageManager.getInstance().getValueByKey("key_order_meeting_day_android") ,StringUtil.getDay(beginTime = this@OrderMeetingActivity.beginTime))
                    }

                    5 -> {
                        if (mFrequency != null) {
                            var validOptions = StringBuffer()
                            val week = mFrequency!!.week?.takeIf { it.isNotEmpty() }
                            if (week != null) {
                                week.forEach {
                                    validOptions.append(it).append("、")
                                }
                                // The weekday label comes from getDateWeek with this context, not
                                // from getDayOfWeekLong as in the Chinese picker, and is added
                                // when missing.
                                val dayOfWeek = StringUtil.getDayOfWeek(this@OrderMeetingActivity.beginTime)
                                val dateWeek = StringUtil.getDateWeek(dayOfWeek, this@OrderMeetingActivity)
                                if (!validOptions.contains(dateWeek)) {
                                    validOptions.append(dateWeek).append("、")
                                }
                                if (validOptions.toString().contains("、")) {
                                    validOptions.deleteCharAt(validOptions.toString().length - 1)
                                }
                                mBinding.tvMeetingFrequency.text = LanguageManager.getInstance().getValueByKey("key_order_meeting_custom")+
                                        "(" + String.format(LanguageManager.getInstance().getValueByKey("key_order_repeats_week_android"),
                                        if (mFrequency!!.frequency > 1) {mFrequency!!.frequency.toString() + " " + LanguageManager.getInstance().getValueByKey("key_week_android")} else {""},
                                        validOptions) + ")"
                            } else {
                                val month = mFrequency!!.month?.takeIf { it.isNotEmpty() }
                                if (month != null) {
                                    month.forEach {
                                        validOptions.append(it).append(if (AppLocalData.getInstance().language == "en") "" else "日").append("、")
                                    }
                                    // The start day is added, with 日 unless the language is "en",
                                    // only when that label is not already present.
                                    val day = StringUtil.getDays(beginTime = this@OrderMeetingActivity.beginTime)
                                    if (!validOptions.contains(
                                                    if (AppLocalData.getInstance().language ==  "en") {
                                                        day
                                                    } else {
                                                        day + "日"
                                                    })
                                    ) {
                                        validOptions.append(
                                                if (
                                                        AppLocalData.getInstance().language !=  "en") {
                                                    day + "日"
                                                } else {
                                                    day
                                                }
                                        ).append("、")
                                    }
                                    if (validOptions.toString().contains("、")) {
                                        validOptions.deleteCharAt(validOptions.toString().length - 1)
                                    }
                                    mBinding.tvMeetingFrequency.text =LanguageManager.getInstance().getValueByKey("key_order_meeting_custom")+
                                            "(" + String.format(LanguageManager.getInstance().getValueByKey("key_order_repeats_month_android"),
                                            if (mFrequency!!.frequency > 1) {mFrequency!!.frequency.toString() + " " + LanguageManager.getInstance().getValueByKey("key_month_android")} else {""},
                                            validOptions) + ")"
                                }
                            }
                        }
                    }
                }
            }
        }, beginTime, endTime, meetingDetail?.status != 1 && meetingDetail?.status != 4, isEnd)
    }

    /**
     * Scene chooser in a popup anchored at the back button. Picking a scene saves the current
     * files, switches meetingScene and the centre title, and shows or hides rows for that scene.
     */
    private fun showMeetingDialog() {
        val pop = OrderMeetingPop(this@OrderMeetingActivity,
            meetingScene,
            planData,
            object : MultiItemTypeAdapter.OnViewClickListener {
                override fun onClick(view: View?, position: Int, t: Any?, isType: Boolean?) {
                    if (t is MeetingSceneType) {
                        // Current uploaded files are stored under the old scene before
                        // meetingScene changes, and the new scene's list is restored below, so
                        // each scene keeps its own files.
                        meetingSceneAttachMap[meetingScene] = getAttachments()
                        meetingScene = t.sceneType
                        centerTitle?.text = t.title
                        //根据不同扩展条目显示或者隐藏对应内容
                        when (meetingScene) {
                            0 -> {
                                // The secret row needs permission 64 in the user's perms; missing
                                // login data hides it.
                                val boolean =
                                    AppLocalData.getInstance().loginUserInfo?.userInfo?.perms?.contains(
                                        64
                                    ) == true
                                if (boolean) mBinding.clSecretMeet.visibility = View.VISIBLE
                                else mBinding.clSecretMeet.visibility = View.GONE
                                mBinding.clMeetingFrequency.visibility = View.VISIBLE
                                mBinding.viewLine12.visibility = View.VISIBLE
                                // The end-date tip is refilled from mFrequency.endTime; the row is
                                // hidden when that is empty.
                                mBinding.tvMeetingEndTimeTip.text =
                                    StringUtil.getStringNotNull(mFrequency?.endTime)
                                if (mBinding.tvMeetingEndTimeTip.getText().isNullOrEmpty()) {
                                    mBinding.clMeetingEndTime.visibility = View.GONE
                                    mBinding.viewLine13.visibility = View.VISIBLE
                                } else {
                                    mBinding.clMeetingEndTime.visibility = View.VISIBLE
                                    mBinding.viewLine13.visibility = View.VISIBLE
                                }
                                // Only a title equal to one of the three defaults is replaced by
                                // the new scene's default.
                                if (mBinding.tvMeetingTitleName.text.toString().trim() == titles[0]
                                    || mBinding.tvMeetingTitleName.text.toString()
                                        .trim() == titles[1]
                                    || mBinding.tvMeetingTitleName.text.toString()
                                        .trim() == titles[2]
                                ) {
                                    mBinding.tvMeetingTitleName.setText(
                                        StringUtil.getStringNotNull(titles[meetingScene]))
                                }

                                //会议文件
                                mFileAttachmentsList = meetingSceneAttachMap[meetingScene]
                                    ?: ArrayList()

                                mBinding.clMeetingRecording.visibility = View.VISIBLE

                                // Scenes 0 and 1 call the files list attachments, scene 2
                                // courseware; the extra section is collapsed again after a switch.
                                mBinding.tvMeetingFiles.text =
                                    LanguageManager.getInstance().getValueByKey("key_attachment")
                                mBinding.clFileRecordImage.visibility = View.GONE
                                mBinding.clAddressHost.visibility = View.GONE
                                mBinding.clMeetingMore.visibility = View.VISIBLE
                            }

                            // Scene 1 hides the frequency and end-date rows; orderMeeting and
                            // sendSave also clear all cycle fields for scene 1.
                            1 -> {
                                ////会议类型：(0:普通会议,1:圆桌会议,2:培训课程)
                                mBinding.clMeetingFrequency.visibility = View.GONE
                                mBinding.viewLine12.visibility = View.GONE
                                mBinding.clMeetingEndTime.visibility = View.GONE
                                mBinding.viewLine13.visibility = View.GONE
                                val boolean =
                                    AppLocalData.getInstance().loginUserInfo?.userInfo?.perms?.contains(
                                        64
                                    ) == true
                                if (boolean) mBinding.clSecretMeet.visibility = View.VISIBLE
                                else mBinding.clSecretMeet.visibility = View.GONE
                                if (mBinding.tvMeetingTitleName.text.toString().trim() == titles[0]
                                    || mBinding.tvMeetingTitleName.text.toString()
                                        .trim() == titles[1]
                                    || mBinding.tvMeetingTitleName.text.toString()
                                        .trim() == titles[2]
                                ) {
                                    mBinding.tvMeetingTitleName.setText(
                                        StringUtil.getStringNotNull(titles[meetingScene]))
                                }

                                //会议文件
                                mFileAttachmentsList = meetingSceneAttachMap[meetingScene]
                                    ?: ArrayList()

                                mBinding.clMeetingRecording.visibility = View.VISIBLE

                                mBinding.tvMeetingFiles.text = StringUtil.getStringNotNull(
                                    LanguageManager.getInstance().getValueByKey("key_attachment")
                                )
                                mBinding.clFileRecordImage.visibility = View.GONE
                                mBinding.clAddressHost.visibility = View.GONE
                                mBinding.clMeetingMore.visibility = View.VISIBLE
                            }

                            2 -> {
                                // Picking scene 2 hides the secret row whatever the permissions,
                                // and hides frequency and end date too.
                                mBinding.clSecretMeet.visibility = View.GONE

                                //隐藏频率和结束时间
                                mBinding.clMeetingFrequency.visibility = View.GONE
                                mBinding.viewLine12.visibility = View.GONE
                                mBinding.clMeetingEndTime.visibility = View.GONE
                                mBinding.viewLine13.visibility = View.GONE
                                if (mBinding.tvMeetingTitleName.text.toString().trim() == titles[0]
                                    || mBinding.tvMeetingTitleName.text.toString()
                                        .trim() == titles[1]
                                    || mBinding.tvMeetingTitleName.text.toString()
                                        .trim() == titles[2]
                                ) {
                                    mBinding.tvMeetingTitleName.setText(
                                        StringUtil.getStringNotNull(titles[meetingScene]))
                                }

                                //会议文件
                                mFileAttachmentsList = meetingSceneAttachMap[meetingScene]
                                    ?: ArrayList()

                                mBinding.clMeetingRecording.visibility = View.VISIBLE

                                mBinding.tvMeetingFiles.text = StringUtil.getStringNotNull(
                                    LanguageManager.getInstance().getValueByKey("key_courseware")
                                )
                                mBinding.clFileRecordImage.visibility = View.GONE
                                mBinding.clAddressHost.visibility = View.GONE
                                mBinding.clMeetingMore.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }, object : MeetingSceneTypeAdapter.OnClickListener {
                // The plan text link opens the upgrade page in a browser when upgradeUrl is set,
                // and marks the plan for a reload on return.
                override fun onTextClick() {
                    planData?.apply {
                        var upgradeUrl = this.upgradeUrl
                        if (upgradeUrl != null) {
                            shouldRefreshData = true // 🔥 标记为需要刷新
                            // 生成购买链接
                            val purchaseUrl = H5URLConstant.generatePurchaseUrl()

                            val url =
                                "${upgradeUrl}${purchaseUrl}&currentId=${this.data?.productId}&t=${System.currentTimeMillis()}"
                            val intent = Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(url)
                            )
                            startActivity(intent)
                        }
                    }
                }
            })
        // Kept so getPlanRefresh can update it while shown; MeetingDialogCallback gets both the
        // popup and this activity.
        orderMeetingPop = pop
        // Closes on outside touch or back press; MeetingDialogCallback receives both the
        // popup and this activity.
        XPopup.Builder(pop.context)
            .autoDismiss(true)
            .atView(backImageView)
            .hasShadowBg(true)
            .isViewMode(false)
            .setPopupCallback(MeetingDialogCallback(pop, this))
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(true)
            .asCustom(pop)
            .show()
    }

    /**
     * The popup lists ContactUserData's people. Any item callback reloads the grid from the
     * singleton, and the bottom button opens ContactsActivity with isManageMeeting false and
     * isHost true.
     */
    private fun showContactList() {
        // 创建弹窗对象
        val contactPopupList = ContactPopupList(
            this,
            ContactUserData.getInstance().contactUser,
            object : MultiItemTypeAdapter.OnViewClickListener {
                override fun onClick(view: View?, position: Int, t: Any?, isType: Boolean?) {
                    addChoiceData(dataList = ContactUserData.getInstance().contactUser)
                }

            },
            View.OnClickListener { view ->
                if (view?.id == R.id.sl_bottom) {
                    startActivity?.launch(getIntentWithParam(ContactsActivity::class.java, this) {
                        this.putExtra("isManageMeeting", false)
                        this.putExtra("isHost", true)
                    })
                }
            })

        mContactPopupList = contactPopupList
        // Buttons do not close it and back is blocked; a touch outside closes it.
        XPopup.Builder(this)
            .autoDismiss(false)
            .animationDuration(500)
            .setPopupCallback(object : SimpleCallback() {
                override fun onShow(popupView: BasePopupView) {
                }

            })
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(false)
            .asCustom(contactPopupList)
            .show()
    }

    /**
     * Fills the form from a meeting detail. initData calls it with the intent's detail and again
     * with the refetched one, so each step must give the same result when run twice.
     */
    private fun resetMeetingData(it: MeetingDetailInfo) {
        mBinding.tvMeetingTitleName.setText(StringUtil.getStringNotNull(it.title))
        mBinding.tvJoinMeeting.setText(LanguageManager.getInstance().getValueByKey("key_detail_meeting_save"))
        mBinding.tvMeetingTimeOrderBegin.setText(
            StringUtil.getStringNotNull(
                TimeUtils.getMonthDayByEn(
                    it.beginTime
                )
            )
        )
        mBinding.tvMeetingTimeEnd.setText(
            StringUtil.getStringNotNull(
                TimeUtils.getMonthDayByEn(
                    it.endTime
                )
            )
        )
        mBinding.etMeetingAddress.setText(StringUtil.getStringNotNull(it.location))
        // Null or zero times keep the defaults from initData; other values are copied unchanged.
        if (it.beginTime != null && it.beginTime != 0L) {
            beginTime = it.beginTime!!
        }
        if (it.endTime != null && it.endTime != 0L) {
            endTime = it.endTime!!
        }
        //密码
        it.setting?.let {
            it.meetingPwd?.let {
                // A non-empty password turns the switch on and shows the input; an empty or null
                // one leaves the switch as it was.
                if (it.isNotEmpty()) {
                    mBinding.swichCompat.isChecked = true
                    mBinding.inputPas.visibility = View.VISIBLE
                    mBinding.viewLineUnfill.visibility = View.VISIBLE
                    mBinding.viewLineFill.visibility = View.GONE
                    mBinding.etPas.setText(StringUtil.getStringNotNull(it))
                }
            }

        }
        //主持人
        if (it.presenterId?.isNotEmpty() == true) {
            // The host comes from the presenter fields only when presenterId is non-empty.
            mCheckChild = Child(
                userId = it.presenterId,
                userName = it.presenterName,
                nickName = it.presenterNickName,
                position = it.presenterPosition,
                userIcon = it.presenterIcon
            )
            mBinding.tvMeetingHostName.setText(StringUtil.getStringNotNull(it.presenterName))
        }

        it.setting?.let { setting ->
            //邀请外部人员
            inviteOutside = setting.inviteOutside ?: false
            // A missing inviteOutside counts as false here, while a new meeting starts with it
            // true.
            mBinding.swichCompatExternal.isChecked = inviteOutside == true
            //秘录开关
            mBinding.swichCompatSecret.isChecked =
                setting.secrecy == 1
            //录像方式
            if (setting.videoRecordWay != null) {
                // Only 0 and 1 are handled; other values leave recordType and its label unchanged.
                when (setting.videoRecordWay) {
                    0 -> {
                        recordType = 0
                        mBinding.tvMeetingRecordingTypeName?.text =
                            LanguageManager.getInstance().getValueByKey("key_order_meeting_manual")

                    }

                    1 -> {
                        recordType = 1
                        mBinding.tvMeetingRecordingTypeName?.text =
                            LanguageManager.getInstance().getValueByKey("key_order_meeting_auto")
                    }
                }
            }
            //会议预订，会议形象
            if (setting.meetingImage != null) {
                // 3 shows both image names, 2 the digital one, 1 the real one, and 0 clears the
                // label so submit asks for a choice.
                when (setting.meetingImage) {
                    3 -> {
                        meetingImageType = 3
                        mBinding.tvMeetingHumans?.text =
                            LanguageManager.getInstance()
                                .getValueByKey("key_real_img") + "、" + LanguageManager.getInstance()
                                .getValueByKey("key_digital_img")
                    }

                    2 -> {
                        meetingImageType = 2
                        mBinding.tvMeetingHumans?.text =
                            LanguageManager.getInstance().getValueByKey("key_digital_img")
                    }

                    1 -> {
                        meetingImageType = 1
                        mBinding.tvMeetingHumans?.text =
                            LanguageManager.getInstance().getValueByKey("key_real_img")
                    }

                    0 -> {
                        meetingImageType = 0
                        mBinding.tvMeetingHumans?.text = ""
                    }
                }
            }

            // The repeat rule is rebuilt only when the screen is not opened just to change the
            // frequency.
            if (!mShowFrequency) {
                mFrequency = Custom()
                mFrequency?.beginTime = it.beginTime ?: System.currentTimeMillis()
                // The end date is cycleStopTime when non-zero, else 30 days from now; it fills
                // mFrequency.endTime and, for repeating types, the tip.
                val cal = Calendar.getInstance()
                if (setting.cycleStopTime != null && setting.cycleStopTime != 0L) {
                    cal.timeInMillis = setting.cycleStopTime!!
                } else {
                    cal.add(Calendar.DAY_OF_MONTH, 30);
                }
                mFrequency?.endTime = StringUtil.getYearByEn(cal.timeInMillis)
                // Server cycleType to local type: 0 to 0, 1 to 1, 2 to 3, 3 to 4, 4 to 2, 5 to 5;
                // getFrequencyType turns the type back on submit.
                when (setting.cycleType) {
                    0 -> {
                        mFrequency?.type = 0
                        mFrequency?.title =
                            LanguageManager.getInstance().getValueByKey("key_order_meeting_no_repeats")
                        mBinding.tvMeetingFrequency.setText(StringUtil.getStringNotNull(mFrequency?.title))
                    }

                    1 -> {
                        mFrequency?.type = 1
                        mFrequency?.title =
                            LanguageManager.getInstance().getValueByKey("key_order_meeting_daily")
                        mBinding.tvMeetingFrequency.setText(StringUtil.getStringNotNull(mFrequency?.title))
                    }

                    2 -> {
                        mFrequency?.type = 3
                        mFrequency?.title =
                            LanguageManager.getInstance().getValueByKey("key_order_meeting_weekly")
                        mFrequency?.subtitle =
                            "(" + StringUtil.getDayOfWeekLong(
                                it.beginTime ?: System.currentTimeMillis()
                            ) + ")"
                        // Weekly text uses the start weekday, falling back to now when the detail
                        // has no begin time.
                        mBinding.tvMeetingFrequency.setText(
                            String.format(
                                LanguageManager.getInstance()
                                    .getValueByKey("key_order_meeting_every_weeks_android1"),
                                StringUtil.getDayOfWeekLong(
                                    it.beginTime ?: System.currentTimeMillis()
                                )
                            )
                        )
                    }

                    3 -> {
                        mFrequency?.type = 4
                        mFrequency?.title =
                            LanguageManager.getInstance().getValueByKey("key_order_meeting_monthly")
                        mFrequency?.subtitle =
                            "(" + StringUtil.getDay(
                                time = it.beginTime ?: System.currentTimeMillis()
                            ) + ")日"
                        mBinding.tvMeetingFrequency.setText(
                            String.format(
                                LanguageManager.getInstance()
                                    .getValueByKey("key_order_meeting_day_android1"),
                                StringUtil.getDays(
                                    time = it.beginTime ?: System.currentTimeMillis()
                                )
                            )
                        )
                    }

                    4 -> {
                        mFrequency?.type = 2
                        mFrequency?.title =
                            LanguageManager.getInstance().getValueByKey("key_order_meeting_every_day")
                        mBinding.tvMeetingFrequency.setText(StringUtil.getStringNotNull(mFrequency?.title))
                    }

                    5 -> {
                        // cycleUnit 1 is a day rule, 2 weekdays listed in cycleOrdinalNum, 3 month
                        // days in cycleOrdinalNum; any other unit leaves the custom rule with only
                        // type, title, isCustom and frequency set.
                        when (setting.cycleUnit) {
                            1 -> {
                                mFrequency?.type = 5
                                mFrequency?.title =
                                    LanguageManager.getInstance()
                                        .getValueByKey("key_order_meeting_custom")
                                mFrequency?.isCustom = true
                                mFrequency?.frequency = setting.cycleFrequecy ?: 1
                                // The frequency is shown only when above 1; 1 or missing leaves an
                                // empty slot.
                                mFrequency?.customTip = String.format(
                                    LanguageManager.getInstance()
                                        .getValueByKey("key_order_repeats_day_tip_android"),
                                    if ((setting.cycleFrequecy ?: 0) > 1) setting.cycleFrequecy else ""
                                )

                                mBinding.tvMeetingFrequency?.text =
                                    LanguageManager.getInstance()
                                        .getValueByKey("key_order_meeting_custom") +
                                            "(" + mFrequency?.customTip + ")"
                            }

                            2 -> {
                                mFrequency?.type = 5
                                mFrequency?.title =
                                    LanguageManager.getInstance()
                                        .getValueByKey("key_order_meeting_custom")
                                mFrequency?.isCustom = true
                                mFrequency?.frequency = setting.cycleFrequecy ?: 1
                                setting.cycleOrdinalNum?.let {
                                    if (it.isNotEmpty()) {
                                        // 1..7 为周一到周日，其他值忽略
                                        val weekList = it.mapNotNull { it ->
                                            when (it) {
                                                1 -> StringUtil.getStringNotNull(
                                                    LanguageManager.getInstance()
                                                        .getValueByKey("key_monday")
                                                )

                                                2 -> StringUtil.getStringNotNull(
                                                    LanguageManager.getInstance()
                                                        .getValueByKey("key_tuesday")
                                                )

                                                3 -> StringUtil.getStringNotNull(
                                                    LanguageManager.getInstance()
                                                        .getValueByKey("key_wednesday")
                                                )

                                                4 -> StringUtil.getStringNotNull(
                                                    LanguageManager.getInstance()
                                                        .getValueByKey("key_thursday")
                                                )

                                                5 -> StringUtil.getStringNotNull(
                                                    LanguageManager.getInstance()
                                                        .getValueByKey("key_friday")
                                                )

                                                6 -> StringUtil.getStringNotNull(
                                                    LanguageManager.getInstance()
                                                        .getValueByKey("key_saturday")
                                                )

                                                7 -> StringUtil.getStringNotNull(
                                                    LanguageManager.getInstance()
                                                        .getValueByKey("key_sunday")
                                                )

                                                else -> null
                                            }
                                        }
                                        // Days are stored as localized names; orderMeeting and
                                        // sendSave map them back to 1 to 7 by comparing with the
                                        // same LanguageManager texts. Example: [1, 3] gives the
                                        // Monday and Wednesday names joined by 、.
                                        mFrequency?.week = weekList
                                        val stringBuffer = StringBuffer()
                                        weekList?.forEach { e ->
                                            stringBuffer.append(
                                                e
                                            ).append("、")
                                        }
                                        if (stringBuffer.toString().contains("、")) {
                                            stringBuffer.deleteCharAt(stringBuffer.toString().length - 1)
                                        }
                                        mFrequency?.customTip = String.format(
                                            LanguageManager.getInstance()
                                                .getValueByKey("key_order_repeats_week_tip_android"),
                                            if ((setting.cycleFrequecy ?: 0) > 1) setting.cycleFrequecy else "",
                                            stringBuffer
                                        )

                                        mBinding.tvMeetingFrequency?.text =
                                            LanguageManager.getInstance()
                                                .getValueByKey("key_order_meeting_custom") +
                                                    "(" + mFrequency?.customTip + ")"
                                    }
                                }
                            }

                            3 -> {
                                mFrequency?.type = 5
                                mFrequency?.title =
                                    LanguageManager.getInstance()
                                        .getValueByKey("key_order_meeting_custom")
                                mFrequency?.isCustom = true
                                mFrequency?.frequency = setting.cycleFrequecy ?: 1
                                setting.cycleOrdinalNum?.let {
                                    if (it.isNotEmpty()) {
                                        // Month days are kept as strings and turned back into ints
                                        // with toInt on submit.
                                        val weekList = it.map { it ->
                                            it.toString()
                                        }
                                        mFrequency?.month = weekList
                                        val stringBuffer = StringBuffer()
                                        val suffix = if (AppLocalData.getInstance()
                                                .getLanguage() == "en"
                                        ) "" else "日"
                                        weekList?.forEach { it ->
                                            stringBuffer.append(
                                                it + suffix
                                            ).append("、")
                                        }
                                        if (stringBuffer.toString().contains("、")) {
                                            stringBuffer.deleteCharAt(stringBuffer.toString().length - 1)
                                        }
                                        mFrequency?.customTip = String.format(
                                            LanguageManager.getInstance()
                                                .getValueByKey("key_order_repeats_month_tip_android"),
                                            if ((setting.cycleFrequecy ?: 0) > 1) setting.cycleFrequecy else "",
                                            stringBuffer
                                        )

                                        mBinding.tvMeetingFrequency?.text =
                                            LanguageManager.getInstance()
                                                .getValueByKey("key_order_meeting_custom") +
                                                    "(" + mFrequency?.customTip + ")"
                                    }
                                }

                            }
                        }
                    }
                }

                // Types 1 to 5 show the end-date row with the date from cal; type 0 leaves the row
                // as it is.
                if ((mFrequency?.type in 1..5)) {
                    mBinding.viewLine13.visibility = View.VISIBLE
                    mBinding.clMeetingEndTime.visibility = View.VISIBLE
                    mBinding.tvMeetingEndTimeTip.text =
                        StringUtil.getYearByEn(cal.timeInMillis)
                }
            }

        }

        //回显附件
        it.setting?.let { setting ->
            val detailAttachments = setting.attachments
            // Stored files replace the list and are marked status 0, so they count as uploaded and
            // are sent by getAttachments.
            detailAttachments?.takeIf {
                it.isNotEmpty()
            }?.let {
                mFileAttachmentsList.clear()
                for (bean in it) {
                    bean.fileStatus = 0
                    Log.e("sampleuser", "")
                    mFileAttachmentsList?.add(bean)
                }
                mBinding.tvUpFiles.text =
                    StringUtil.getStringNotNull(
                        String.format(
                            LanguageManager.getInstance()
                                .getValueByKey("key_detail_meeting_atta_android"),
                            mFileAttachmentsList?.count { bean -> bean.fileStatus == 0 }
                        )
                    )
            }
        }

        // Status 1 or 4 greys the start time; the start row's click is also blocked for these
        // states.
        if (it.status == 1 || it.status == 4) {
            mBinding.tvMeetingTimeOrderBegin?.setTextColor(
                ResourceUtil.getColor(
                    this, com.dormenia.conference.android.base.R.color.color_gray1
                )
            )
        }
    }

    /**
     * A title tap opens the scene chooser.
     */
    override fun onCenterTitleClick() {
        showMeetingDialog()
    }

    // Excerpt of OrderMeetingActivity: the screen setup in initData, covering the
    // text watchers, click and touch listeners, the recording and image pickers,
    // and loading an existing meeting. Members used here but declared elsewhere:
    //   private fun showFilesListPopup()
    //   private fun getAllAttendData()
    //   fun checkIsEmo(s: CharSequence, start: Int, before: Int, count: Int)
    //   private fun showDateDialog(isEnd: Boolean)
    //   private fun showDateDialogByEn(isEnd: Boolean)
    //   private fun showContactList()
    //   private fun resetMeetingData(detailInfo: MeetingDetailInfo)
    //   private fun orderMeeting(secretType: Int?, attach: List<Attachment>)
    //   private fun getAttachments(): ArrayList<Attachment>
    //   private fun selectFile()
    //   private fun getPlanRefresh()
    override fun initData() {
        super.initData()
        // Intent extras: the request id, frequency-only mode, modify-all and the meeting being
        // edited.
        requestType = intent.getLongExtra("request_login", -1)

        mShowFrequency = intent.getBooleanExtra("key_show_frequency", false)
        mModifyAll = intent.getBooleanExtra("modify_all", false)
        meetingDetail = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra(
                "meeting_info",
                MeetingDetailInfo::class.java
            )
        } else {
            intent.getParcelableExtra("meeting_info")
        }
        immerseChange(2131035244)
        // A "key_title" extra overrides the default screen title.
        val extra = intent.getStringExtra("key_title")
        if (extra.isNullOrEmpty().not()) {
            setTitle(extra)
        } else {
            setTitle(
                LanguageManager.getInstance()
                    .getValueByKey("key_order_meeting_schedule")
            )
        }
        // A detail with scene 2 labels the files courseware; any other scene, and create mode,
        // label them attachments.
        if (meetingDetail?.setting?.meetingScene == 2) {
            mBinding.tvMeetingFiles.text =
                StringUtil.getStringNotNull(
                    LanguageManager.getInstance()
                        .getValueByKey("key_courseware")
                )
        } else {
            mBinding.tvMeetingFiles.text =
                StringUtil.getStringNotNull(
                    LanguageManager.getInstance()
                        .getValueByKey("key_attachment")
                )
        }
        setSelectTitleVisible(true)
        setSelectTitleDown(true)

        // The plan loads on open; it also reloads on push and after the upgrade page.
        getPlanRefresh()
        mBinding.ivUpgradeClose.setOnClickListener {
            mBinding.clUpgrade.visibility = View.GONE
        }
        // Same link rule as the scene popup's text link; nothing happens until a plan with an
        // upgradeUrl has loaded.
        mBinding.tvUpgrade.setOnClickListener {
            LogUtils.log("upgradeUrl:" + planData?.upgradeUrl)
            Log.e("upgradeUrl", "upgradeUrl:" + planData?.upgradeUrl)
            planData?.let {
                it.upgradeUrl?.let { upgradeUrl ->
                    shouldRefreshData = true
                    val queryString =
                        H5URLConstant.generatePurchaseUrl() + "&currentId=${it.data?.productId}&t=" +
                                System.currentTimeMillis()
                    val intent =
                        Intent(Intent.ACTION_VIEW, Uri.parse(upgradeUrl + queryString))
                    startActivity(intent)
                }
            }
        }

        // The extra section starts collapsed.
        mBinding.clFileRecordImage.visibility = View.GONE
        mBinding.clAddressHost.visibility = View.GONE
        mBinding.clMeetingMore.visibility = View.VISIBLE
        // In frequency-only mode the frequency row is hidden; the end-date row starts hidden
        // either way and is shown once a repeating rule is set.
        if (!mShowFrequency) {
            mBinding.clMeetingFrequency.visibility = View.VISIBLE
            mBinding.viewLine3.visibility = View.VISIBLE
            mBinding.viewLine13.visibility = View.GONE
            mBinding.clMeetingEndTime.visibility = View.GONE
        } else {
            mBinding.clMeetingFrequency.visibility = View.GONE
            mBinding.viewLine3.visibility = View.VISIBLE
            mBinding.viewLine13.visibility = View.GONE
            mBinding.clMeetingEndTime.visibility = View.GONE
        }
        mBinding.tvMeetingTitleName.clearFocus()
        // Default start is getOrderMeetingTime(now) divided by 1000; the end is 3600 later, one
        // hour on that seconds scale.
        beginTime = StringUtil.getOrderMeetingTime(System.currentTimeMillis()) / 1000
        endTime = beginTime + 60 * 60

        // The secret row appears only with permission 64.
        if (AppLocalData.getInstance().loginUserInfo?.userInfo?.perms?.contains(
                64
            ) == true
        ) {
            mBinding.clSecretMeet.visibility = View.VISIBLE
        } else {
            mBinding.clSecretMeet.visibility = View.GONE
        }
        // personType 3 hides the attendee and host rows.
        if (AppLocalData.getInstance().loginUserInfo?.userInfo?.personType == 3) {
            mBinding.clMeetingPartyMembers.visibility = android.view.View.GONE
            mBinding.clMeetingHost.visibility = android.view.View.GONE
            mBinding.viewLine4.visibility = android.view.View.GONE
        }
        // With no stored contacts the row opens ContactsActivity with a bundle setting
        // KEY_MUST_HAVE_ME false and KEY_CONTACT_EXCLUDE_MEETING_VIP true; otherwise it opens the
        // contact popup.
        mBinding.clMeetingPartyMembers.setOnClickListener {
            KeyboardsUtils.hintKeyBoards(this)
            if (ContactUserData.getInstance().contactUser.isEmpty()) {
                startActivity?.launch(
                    getIntentWithParam(ContactsActivity::class.java, this) {
                        putExtra(
                                IntentParamConstants.KEY_CONTACT_BUNDLE,
                                Bundle().apply {
                                    this.putSerializable(
                                            IntentParamConstants.KEY_MUST_HAVE_ME,
                                            false
                                    )
                            this.putBoolean(
                                IntentParamConstants.KEY_CONTACT_EXCLUDE_MEETING_VIP,
                                true
                            )
                        }
                    )
                }
                )
            } else {
                showContactList()
            }
        }
        val titleTextWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // The clear icon follows the text, then emoji are stripped; the icon is hidden again
            // when the field is unfocused, so text set from code does not show it.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) {
                    mBinding.ivClearSearch.visibility = View.VISIBLE
                } else {
                    mBinding.ivClearSearch.visibility = View.GONE
                }
                checkIsEmo(s, start, before, count)
                if (!mBinding.tvMeetingTitleName.hasFocus()) {
                    mBinding.ivClearSearch.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        }
        val addressTextWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) {
                    mBinding.ivClearAddress.visibility = View.VISIBLE
                } else {
                    mBinding.ivClearAddress.visibility = View.GONE
                }
                checkIsEmo(s, start, before, count)
                if (!mBinding.etMeetingAddress.hasFocus()) {
                    mBinding.ivClearAddress.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        }
        // The password watcher only manages the clear icon; it does no emoji check.
        val passwordTextWatcher: TextWatcher =
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    if (s.isNotEmpty()) {
                        mBinding.ivClearPassword.visibility = View.VISIBLE
                    } else {
                        mBinding.ivClearPassword.visibility = View.GONE
                    }
                    // While isFirst is true, an unfocused field hides the icon, so a password
                    // filled in from a loaded meeting does not show it.
                    if (isFirst) {
                        if (!mBinding.etPas.hasFocus()) {
                            mBinding.ivClearPassword.visibility = View.GONE
                        }
                    }
                }

                override fun afterTextChanged(s: Editable) {
                }
            }
        mBinding.ivClearAddress.setOnClickListener {
            mBinding.etMeetingAddress.setText("")
            mBinding.etMeetingAddress.requestFocus()
        }
        // Clearing the title also focuses it and opens the keyboard.
        mBinding.ivClearSearch.setOnClickListener {
            mBinding.tvMeetingTitleName.setText("")
            mBinding.tvMeetingTitleName.requestFocus()
            KeyboardsUtils.showKeyboard(mBinding.tvMeetingTitleName)
        }
        mBinding.ivClearPassword.setOnClickListener {
            mBinding.etPas.setText("")
            mBinding.etPas.requestFocus()
        }
        mBinding.etPas.onFocusChangeListener =
            OnFocusChangeListener { _: View?, hasFocus: Boolean ->
                if (hasFocus) {
                    if (isFirst) {
                        mBinding.etPas.post {
                            isFirst = false
                            val text: Editable? = mBinding.etPas.text
                            if (text != null) {
                                mBinding.etPas.setSelection(text.length)
                            }
                        }
                    }
                }
            }
        // Edit mode fills from the detail; create mode sets image type 3, turns the external
        // switch on, shows the default times and writes a default title.
        if (meetingDetail != null) {
            resetMeetingData(meetingDetail!!)
        } else {
            meetingImageType = 3
            mBinding.tvMeetingHumans.text =
                LanguageManager.getInstance().getValueByKey("key_real_img") + "、" +
                        LanguageManager.getInstance().getValueByKey("key_digital_img")
            mBinding.swichCompatExternal.isChecked = true
            mBinding.tvMeetingTimeOrderBegin.text =
                StringUtil.getStringNotNull(TimeUtils.getMonthDayByEn(beginTime))
            mBinding.tvMeetingTimeEnd.text =
                StringUtil.getStringNotNull(TimeUtils.getMonthDayByEn(endTime))
            // The company position is added as "/position" only when non-empty. Example: name N
            // and position P give "N/P" inside key_scheduled_meetings.
            val position =
                if (AppLocalData.getInstance().loginUserInfo?.userInfo?.organize?.company?.position.isNullOrEmpty()) null
                else "/" + AppLocalData.getInstance().loginUserInfo?.userInfo?.organize?.company?.position
            mBinding.tvMeetingTitleName.setText(
                StringUtil.getStringNotNull(
                    String.format(
                        LanguageManager.getInstance().getValueByKey("key_scheduled_meetings"),
                        AppLocalData.getInstance().loginUserInfo?.userInfo?.userName.toString() + position.orEmpty()
                    )
                )
            )
        }
        // Scene defaults: 0 is the name with position, 1 and 2 wrap it in the interview and
        // training texts.
        titles[0] =
            AppLocalData.getInstance().loginUserInfo?.userInfo?.userName.toString() + (if (AppLocalData.getInstance().loginUserInfo?.userInfo?.organize?.company?.position.isNullOrEmpty()) "" else "/" + AppLocalData.getInstance().loginUserInfo?.userInfo?.organize?.company?.position)
        titles[2] =
            String.format(
                LanguageManager.getInstance().getValueByKey("key_training_scheduled"),
                AppLocalData.getInstance().loginUserInfo?.userInfo?.userName.toString() + (if (AppLocalData.getInstance().loginUserInfo?.userInfo?.organize?.company?.position.isNullOrEmpty()) "" else "/" + AppLocalData.getInstance().loginUserInfo?.userInfo?.organize?.company?.position)
            )
        titles[1] =
            String.format(
                LanguageManager.getInstance().getValueByKey("key_interview_initiated"),
                AppLocalData.getInstance().loginUserInfo?.userInfo?.userName.toString() + (if (AppLocalData.getInstance().loginUserInfo?.userInfo?.organize?.company?.position.isNullOrEmpty()) "" else "/" + AppLocalData.getInstance().loginUserInfo?.userInfo?.organize?.company?.position)
            )
        mBinding.ivShowMore.setBackgroundResource(com.dormenia.conference.android.base.R.drawable.icon_down)
        mBinding.tvMeetingTitleName.clearFocus()
        mBinding.etMeetingAddress.clearFocus()
        // Edit mode fills the grid from the detail's attendees.
        getAllAttendData()
        mBinding.clMeetingExternal.setOnClickListener {
            KeyboardsUtils.hintKeyBoards(this)
            // The switch and inviteOutside are kept in step on each tap.
            mBinding.swichCompatExternal.isChecked = !mBinding.swichCompatExternal.isChecked
            inviteOutside = mBinding.swichCompatExternal.isChecked
        }
        // A row tap toggles the password. Turning it on focuses the field with the cursor at the
        // end and shows the clear icon if text exists.
        mBinding.clMeetingPwd.setOnClickListener {
            KeyboardsUtils.hintKeyBoards(this)
            if (mBinding.swichCompat.isChecked) {
                //关闭
                mBinding.swichCompat.isChecked = false
                mBinding.inputPas.visibility = View.GONE
                mBinding.viewLineUnfill.visibility = View.GONE
                mBinding.viewLineFill.visibility = View.VISIBLE
            } else {
                //打开
                mBinding.swichCompat.isChecked = true
                mBinding.etPas.requestFocus()

                val text: Editable? = mBinding.etPas.text
                if (text != null) {
                    mBinding.etPas.setSelection(text.length)
                }
                mBinding.etPas.setSelection(mBinding.etPas.editableText.length)
                if (!mBinding.etPas.text.isNullOrEmpty()) {
                    mBinding.ivClearPassword.visibility = View.VISIBLE
                }
                mBinding.inputPas.visibility = View.VISIBLE
                mBinding.viewLineUnfill.visibility = View.VISIBLE
                mBinding.viewLineFill.visibility = View.GONE
            }
        }
        mBinding.clSecretMeet.setOnClickListener {
            KeyboardsUtils.hintKeyBoards(this)
            // The secret switch only flips here; it is read at submit by getMeetSecretType.
            mBinding.swichCompatSecret.isChecked = !mBinding.swichCompatSecret.isChecked
        }
        mBinding.clMeetingHost.setOnClickListener {
            KeyboardsUtils.hintKeyBoards(it)
            // Host picker; LoginHostExtras fills the intent, and a result carrying "key_child"
            // sets the host.
            startActivity?.launch(
                getIntentWithParam(ContactsActivity::class.java, this, LoginHostExtras(this))
            )
        }
        // Returns false so the RecyclerView still gets the touch; on ACTION_UP an empty contact
        // store opens ContactsActivity, otherwise the popup.
        mBinding.rvContact.setOnTouchListener { _: View?, event: MotionEvent ->
            KeyboardsUtils.hintKeyBoards(this)
            if (event.action == MotionEvent.ACTION_UP) {
                if (ContactUserData.getInstance().contactUser.isEmpty()) {
                    startActivity?.launch(
                        getIntentWithParam(ContactsActivity::class.java, this) {
                            putExtra(
                                    IntentParamConstants.KEY_CONTACT_BUNDLE,
                                    Bundle().apply {
                                this.putSerializable(
                                    IntentParamConstants.KEY_MUST_HAVE_ME,
                                    false
                                )
                                this.putBoolean(
                                    IntentParamConstants.KEY_CONTACT_EXCLUDE_MEETING_VIP,
                                    true
                                )
                            }
                        )
                    }
                    )
                } else {
                    showContactList()
                }
            }
            false
        }
        mBinding.tvMeetingTitleName.setOnTouchListener { _: View?, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_UP) {
                // The clear icon appears on touch when there is text; it is hidden again on focus
                // loss.
                if (mBinding.tvMeetingTitleName.text.toString().isNotEmpty()) {
                    mBinding.ivClearSearch.visibility = View.VISIBLE
                }
            }
            false
        }
        mBinding.tvMeetingTitleName.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // post defers the hide until after the current event.
                mBinding.ivClearSearch.post {
                    mBinding.ivClearSearch.visibility = View.GONE
                }
            }
        }
        // Focus loss hides the clear icon; the first focus moves the cursor to the end once and
        // clears isFirst.
        mBinding.etPas.onFocusChangeListener =
            OnFocusChangeListener { _: View?, hasFocus: Boolean ->
                if (!hasFocus) {
                    mBinding.ivClearPassword.post {
                        mBinding.ivClearPassword.visibility = View.GONE
                    }
                } else if (isFirst) {
                    mBinding.etPas.post {
                        isFirst = false
                        val text: Editable? = mBinding.etPas.text
                        if (text != null) {
                            mBinding.etPas.setSelection(text.length)
                        }
                    }
                }
            }

        //地址触摸
        mBinding.etMeetingAddress.setOnTouchListener { _: View?, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_UP) {
                if (mBinding.etMeetingAddress.text.toString().isNotEmpty()) {
                    mBinding.ivClearAddress.visibility = View.VISIBLE
                }
            }
            false
        }
        mBinding.etMeetingAddress.onFocusChangeListener =
            OnFocusChangeListener { _: View?, hasFocus: Boolean ->
                if (!hasFocus) {
                    mBinding.ivClearAddress.post {
                        mBinding.ivClearAddress.visibility = View.GONE
                    }
                }
            }
        //密码触摸
        mBinding.etPas.setOnTouchListener { _: View?, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_UP) {
                if (mBinding.etPas.text.toString().isNotEmpty()) {
                    mBinding.ivClearPassword.visibility = View.VISIBLE
                }
            }
            false
        }

        // Opens the extra section and hides the more row.
        mBinding.clMeetingMore.setOnClickListener {
            KeyboardsUtils.hintKeyBoards(this)
            mBinding.clFileRecordImage.visibility = View.VISIBLE
            mBinding.clAddressHost.visibility = View.VISIBLE
            mBinding.clMeetingMore.visibility = View.GONE
        }
    //重复
        mBinding.clMeetingFrequency.setOnClickListener {
            KeyboardsUtils.hintKeyBoards(this)
            // FrequencyActivity gets the begin and end times in seconds and the trimmed current
            // frequency text; SaveMeetingExtras puts the keys it reads.
            startActivity?.launch(
                getIntentWithParam(FrequencyActivity::class.java, this) {
                    SaveMeetingExtras(this@OrderMeetingActivity)(this)
                    putExtra("MeetingBeginTime", beginTime)
                    putExtra(
                        "MeetingEndTime",
                        endTime
                    )
                    putExtra(
                        "MeetingFrequency",
                        mBinding.tvMeetingFrequency.text.trim()
                    )
                }
            )
        }
        // The picker's first calendar comes from the tip date or today, the second from endTime;
        // DateSelectListener gets the choice.
        mBinding.clMeetingEndTime.setOnClickListener {
            KeyboardsUtils.hintKeyBoards(this)
            var beginCalendar = Calendar.getInstance()
            val time = mBinding.tvMeetingEndTimeTip.text.toString().trim().ifEmpty { null }
            if (null != time) {
                beginCalendar.timeInMillis =
                    TimeUtils.date2timeStampByEn(time)
            }
            var endCalendar = Calendar.getInstance()
            if (endTime != 0L) {
                // A 10-digit endTime is taken as seconds and multiplied by 1000; any other length
                // is used as milliseconds, and 0 keeps now.
                if (endTime.toString().length == 10) {
                    endCalendar.timeInMillis = endTime * 1000
                } else {
                    endCalendar.timeInMillis = endTime
                }
            }
            DateUtils.showDateFrequencyView(
                this,
                DateSelectListener(this),
                true,
                beginCalendar,
                endCalendar
            )
        }

        mBinding.clMeetingTimeOrderBegin.setOnClickListener {
            KeyboardsUtils.hintKeyBoards(this)
            // The start time is locked for status 1 or 4; language "en" uses the English picker.
            if (meetingDetail?.status != 1 && meetingDetail?.status != 4) {
                //开始会议
                if (AppLocalData.getInstance().language == "en") {
                    showDateDialogByEn(false)
                } else {
                    showDateDialog(false)
                }
            }
        }
        mBinding.clMeetingTimeOrderEnd.setOnClickListener {
            KeyboardsUtils.hintKeyBoards(this)
            // The end time is always editable and opens the picker with isEnd true.
            if (AppLocalData.getInstance().language == "en") {
                showDateDialogByEn(true)
            } else {
                showDateDialog(true)
            }
        }
        mBinding.clFile.setOnClickListener {
            KeyboardsUtils.hintKeyBoards(this)
            // With no files the chooser opens directly; otherwise the list popup, from which more
            // can be added.
            if (mFileAttachmentsList.isEmpty()) {
                selectFile()
            } else {
                showFilesListPopup()
            }
        }
        mBinding.clJoinMeetingBtn.setOnClickListener {
            KeyboardsUtils.hintKeyBoards(this)
            // Uploaded files are collected before any dialog, so uploads finishing while it is
            // open are not included.
            val attachments: ArrayList<Attachment> = getAttachments()
            // 仍有附件处于状态 1 时，先确认再预约
            if (mFileAttachmentsList.filter { it.fileStatus == 1 }.size > 0) {
                // Files still in status 1 raise a confirm dialog; the right button books with the
                // files already uploaded, and the listener ignores every other button.
                CommonTwoPopup(
                    this,
                    LanguageManager.getInstance()
                        .getValueByKey("key_order_meeting_do_achive"),
                    LanguageManager.getInstance()
                        .getValueByKey("key_cancel"),
                    LanguageManager.getInstance().getValueByKey("key_confirm"),
                    mOnClickListener = { view2: View? ->
                        when (view2?.id) {
                            R.id.tv_right_button -> {
                                orderMeeting(null, attachments)
                            }
                        }
                    }
                ).let { popup ->
                    XPopup.Builder(popup.context)
                        .autoDismiss(false)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .asCustom(popup).show()
                }
            } else {
                // With nothing uploading, booking runs at once with secrecy taken from the switch.
                orderMeeting(null, attachments)
            }
        }
        //录制会议选择
        mBinding.clMeetingRecording.setOnClickListener {
            KeyboardsUtils.hintKeyBoards(this)
            // Two options, manual as 0 and auto as 1, with the current recordType marked;
            // RecordTypeClickListener handles the pick.
            val oderMeetingItems = arrayListOf<OderMeetingItem>()
            oderMeetingItems.add(
                OderMeetingItem(
                    LanguageManager.getInstance()
                        .getValueByKey("key_order_meeting_manual"), 0,
                    recordType == 0
                )
            )
            oderMeetingItems.add(
                OderMeetingItem(
                    LanguageManager.getInstance()
                        .getValueByKey("key_order_meeting_auto"), 1,
                    recordType == 1
                )
            )
            XPopup.Builder(this)
                .autoDismiss(false)
                .animationDuration(500)
                .dismissOnTouchOutside(true).dismissOnBackPressed(false)
                .asCustom(
                    SelectPopupList(
                        this,
                        true,
                        LanguageManager.getInstance()
                            .getValueByKey("key_order_meeting_invite_android"),
                        oderMeetingItems,
                        RecordTypeClickListener(this)
                    )
                ).show()
        }
        //会议图像选择
        mBinding.clMeetingImage.setOnClickListener {
            KeyboardsUtils.hintKeyBoards(this)
            // Real (1) is marked for 1 or 3 and digital (2) for 2 or 3; ImageSelectCallback
            // handles the pick.
            val oderMeetingItems = arrayListOf<OderMeetingItem>()
            oderMeetingItems.add(
                OderMeetingItem(
                    LanguageManager.getInstance()
                        .getValueByKey("key_real_img"), 1,
                    meetingImageType == 1 || meetingImageType == 3
                )
            )
            oderMeetingItems.add(
                OderMeetingItem(
                    LanguageManager.getInstance()
                        .getValueByKey("key_digital_img"), 2,
                    meetingImageType == 2 || meetingImageType == 3
                )
            )
            XPopup.Builder(this)
                .autoDismiss(false)
                .animationDuration(500)
                .dismissOnTouchOutside(true).dismissOnBackPressed(false)
                .asCustom(
                    SelectImagePopupList(
                        this,
                        false,
                        oderMeetingItems,
                        ImageSelectCallback(this)
                    )
                ).show()
        }
        // A loaded meeting's scene is fixed: the title chooser is hidden and its click replaced
        // with a no-op, and scenes 1 and 2 also hide the frequency rows.
        when (meetingDetail?.setting?.meetingScene) {
            0 -> {
                setSelectTitleVisible(false)
                val relativeTitle = getRelativeCenterTitle()
                relativeTitle?.setOnClickListener { }
                meetingScene = 0
                mBinding.clMeetingRecording.visibility = View.VISIBLE
                mBinding.tvMeetingFiles.text =
                    StringUtil.getStringNotNull(
                        LanguageManager.getInstance()
                            .getValueByKey("key_attachment")
                    )
            }

            1 -> {
                mBinding.clMeetingRecording.visibility = View.VISIBLE
                meetingScene = 1
                mBinding.tvMeetingFiles.text =
                    StringUtil.getStringNotNull(
                        LanguageManager.getInstance()
                            .getValueByKey("key_attachment")
                    )
                setSelectTitleVisible(false)
                val relativeTitle = getRelativeCenterTitle()
                relativeTitle?.setOnClickListener { }
                mBinding.clMeetingFrequency.visibility = View.GONE
                mBinding.viewLine12.visibility = View.GONE
                mBinding.clMeetingEndTime.visibility = View.GONE
                mBinding.viewLine13.visibility = View.GONE
            }

            2 -> {
                setSelectTitleVisible(false)
                val relativeTitle = getRelativeCenterTitle()
                relativeTitle?.setOnClickListener { }
                mBinding.clMeetingRecording.visibility = View.VISIBLE
                meetingScene = 2
                mBinding.tvMeetingFiles.text =
                    StringUtil.getStringNotNull(
                        LanguageManager.getInstance()
                            .getValueByKey("key_courseware")
                    )
                mBinding.clMeetingFrequency.visibility = View.GONE
                mBinding.viewLine12.visibility = View.GONE
                mBinding.clMeetingEndTime.visibility = View.GONE
                mBinding.viewLine13.visibility = View.GONE
            }
        }
        // The current title becomes this scene's default, so a later scene switch treats it as
        // replaceable.
        titles[meetingScene] = mBinding.tvMeetingTitleName.getText().toString()
        // The watchers attach only now, after the code above set texts, so those sets trigger
        // neither emoji checks nor clear icons.
        mBinding.etMeetingAddress.addTextChangedListener(addressTextWatcher)
        mBinding.etPas.addTextChangedListener(passwordTextWatcher)
        mBinding.tvMeetingTitleName.addTextChangedListener(titleTextWatcher)
        // 周期会议按虚拟 id 查询
        val meetingId =
            if ((meetingDetail?.setting?.cycleType ?: 0) == 0) meetingDetail?.meetingId else meetingDetail?.virtualId
        // Repeating meetings are fetched by virtualId, others by meetingId; create mode skips the
        // fetch.
        if (meetingId != null) {
            showLoadingDialog()
            viewModel.queryMeetingDetail(
                AppLocalData.getInstance().loginUserInfo?.sessionId,
                meetingId,
                null,
                false,
                mModifyAll
            )
                .observe(this) { detailInfo: MeetingDetailInfo? ->
                    if (detailInfo != null) {
                        // The loader hides only on a non-null detail; the fetched password decides
                        // the switch and input before resetMeetingData refills the rest.
                        hideLoading()
                        if (null != detailInfo.setting) {
                            if (detailInfo.setting?.meetingPwd
                                        .isNullOrEmpty()
                            ) {
                                //关闭
                                mBinding.swichCompat.isChecked = false
                                mBinding.inputPas.visibility =
                                    View.GONE
                                mBinding.viewLineUnfill.visibility =
                                    View.VISIBLE
                                mBinding.viewLineFill.visibility =
                                    View.GONE
                                mBinding.etPas.setText("")
                            } else {
                                //打开
                                mBinding.swichCompat.isChecked = true
                                mBinding.inputPas.visibility =
                                    View.VISIBLE
                                mBinding.viewLineUnfill.visibility =
                                    View.VISIBLE
                                mBinding.viewLineFill.visibility =
                                    View.GONE
                                mBinding.etPas.setText(
                                    StringUtil.getStringNotNull(
                                        detailInfo.setting?.meetingPwd
                                    )
                                )
                            }
                        }
                        resetMeetingData(detailInfo)
                    }
                }
        }
    }

    /**
     * Shows the image label for 1, 2 or 3; 0 and other values leave it unchanged.
     */
    private fun initMeetingImageType(meetingType: Int) {
        when (meetingType) {
            2 -> mBinding.tvMeetingHumans.text =
                LanguageManager.getInstance().getValueByKey("key_digital_img")

            3 -> mBinding.tvMeetingHumans.text =
                (LanguageManager.getInstance().getValueByKey("key_real_img") +
                        "、" + LanguageManager.getInstance().getValueByKey("key_digital_img"))

            1 -> mBinding.tvMeetingHumans.text =
                LanguageManager.getInstance().getValueByKey("key_real_img")
        }
    }

    /**
     * 0 manual or 1 auto, from resetMeetingData or the record picker.
     */
    private fun getMeetingRecordWay(): Int {
        return recordType
    }

    /**
     * Both pickers are limited to one item; their result lands in registerForActivityResult.
     */
    private fun chooseFile() {
        getStartActivity()?.launch(getIntentWithParam(NormalFilePickActivity::class.java, this) {
            putExtra(ImagePickActivity.MAX_NUMBER, 1)
        })
    }

    private fun chooseImage() {
        getStartActivity()?.launch(getIntentWithParam(ImagePickActivity::class.java, this) {
            putExtra(ImagePickActivity.MAX_NUMBER, 1)
        })
    }

    private fun orderMeeting(secretType:Int?,attach:MutableList<Attachment>) {

        // A password that is switched on must be 4 to 6 chars after trim, for create and save
        // alike. Example: "123" and "1234567" fail, "1234" passes.
        if (mBinding.swichCompat.isChecked) {
            if (mBinding.etPas.text.toString().trim().length < 4) {
                ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_digital_pwd"))
                return
            }
            if (mBinding.etPas.text.toString().trim().length > 6) {
                ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_digital_pwd"))
                return
            }
        }
        val detailInfo = meetingDetail
        if (detailInfo != null) {
            // isDiff returns a prompt only when attendees changed; the user then picks whether
            // mail is sent, otherwise the save goes out with emailNotice false.
            val tip = isDiff()
            tip?.let {
                MeetingShowNotifyPopup(this@OrderMeetingActivity,it) { v ->
                    if (v?.id == R.id.cl_sure) {
                        emailNotice = true
                        // Frequency-only mode saves under meetingId; otherwise repeating meetings
                        // (cycleType not 0) use virtualId.
                        val id = if (!mShowFrequency) {
                            val cycleType = detailInfo.setting?.cycleType ?: 0
                            if (cycleType == 0) detailInfo.meetingId else detailInfo.virtualId
                        } else detailInfo.meetingId
                        sendSave(id,null,attach)
                    } else if (v?.id == R.id.ll_not_send) {
                        emailNotice = false
                        val id = if (!mShowFrequency) {
                            val cycleType = detailInfo.setting?.cycleType ?: 0
                            if (cycleType == 0) detailInfo.meetingId else detailInfo.virtualId
                        } else detailInfo.meetingId
                        sendSave(id,null,attach)
                    }
                }.let {
                    XPopup.Builder(this@OrderMeetingActivity)
                        .autoDismiss(false)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .asCustom(it)
                        .show()
                }
            } ?: run {
                emailNotice = false
                val id = if (!mShowFrequency) {
                    val cycleType = detailInfo.setting?.cycleType ?: 0
                    if (cycleType == 0) detailInfo.meetingId else detailInfo.virtualId
                } else detailInfo.meetingId
                sendSave(id,null,attach)
            }
        } else {
            //创建
            if (beginTime == 0L || endTime == 0L) {
                // Create checks run in order: times set, title non-empty, password non-empty when
                // on, an image type picked; the first failure shows a toast and stops.
                ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_select_time"))
                return
            }

            val meetingName = mBinding.tvMeetingTitleName.text.toString();
            if (meetingName.isEmpty()) {
                ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_input_meeting_title"))
                return
            }
            if (mBinding.swichCompat.isChecked) {
                if (mBinding.etPas.text.toString().trim().isEmpty()) {
                    ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_join_meeting_enter_pwd"))
                    return
                }
            }
            //形象图片
            if(meetingImageType==0){
                ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_meeting_image_user"))
                return
            }

            val mMeetingInfo = AddMeetingInfo()
            mMeetingInfo.beginTime = beginTime
            mMeetingInfo.endTime = endTime
            mMeetingInfo.ownerId = ownerId
            if (mBinding.swichCompat.isChecked) {
                mMeetingInfo.meetingPwd = mBinding.etPas.text.toString().trim()
            }
            mMeetingInfo.sessionId = AppLocalData.getInstance().loginUserInfo?.sessionId
            mMeetingInfo.inviteOutside = inviteOutside
            mMeetingInfo.quickStart = false

            mMeetingInfo.presenterId = mCheckChild?.userId
            // Scene 2 always uses 3, else getMinutesWayType.
            mMeetingInfo.minutesWay =  if (meetingScene==2) 3  else getMinutesWayType()
            mMeetingInfo.meetingImage =  getMeetingImageType()
            // An explicit secretType wins, else the switch decides.
            mMeetingInfo.secrecy = secretType ?: getMeetSecretType()
            mMeetingInfo.meetingScene = meetingScene
            mMeetingInfo.videoRecordWay = getMeetingRecordWay()
            mMeetingInfo.attachments = attach
            mMeetingInfo.location = mBinding.etMeetingAddress.text.toString()
            mMeetingInfo.title = meetingName

            // A null mFrequency sends cycleType 0 with no stop time, in the else branch below.
            if (mFrequency != null) {
                mMeetingInfo.cycleFrequecy = mFrequency?.frequency

                // Custom: unit 1 by default, 3 when month days exist, 2 when weekdays exist;
                // weekdays are handled last, so they win if both are set.
                if (mFrequency!!.isCustom) {
                    mMeetingInfo.cycleUnit = 1
                    val mday = ArrayList<Int>()
                    mFrequency?.month?.let {
                        for (element in it) {
                            mday.add(element.toInt())
                        }
                    }

                    if (mday.isNotEmpty()) {

                        // the start day is always part of the monthly cycle
                        val mDays = StringUtil.getDays(time = beginTime).toInt()
                        // Example: days [5, 20] with a start on day 12 send [5, 20, 12].
                        if (!mday.contains(mDays)) {
                            mday.add(mDays)
                        }
                        mMeetingInfo.cycleOrdinalNum = mday
                        mMeetingInfo.cycleUnit = 3

                    }

                    val mWeeks = ArrayList<Int>()
                    mFrequency?.week?.let {
                        for (element in it) {
                            // Names are compared with the current LanguageManager texts; a name
                            // that matches none is skipped.
                            when (element) {
                                LanguageManager.getInstance().getValueByKey("key_monday") -> mWeeks.add(1)
                                LanguageManager.getInstance().getValueByKey("key_tuesday") -> mWeeks.add(2)
                                LanguageManager.getInstance().getValueByKey("key_wednesday") -> mWeeks.add(3)
                                LanguageManager.getInstance().getValueByKey("key_thursday") -> mWeeks.add(4)
                                LanguageManager.getInstance().getValueByKey("key_friday") -> mWeeks.add(5)
                                LanguageManager.getInstance().getValueByKey("key_saturday") -> mWeeks.add(6)
                                LanguageManager.getInstance().getValueByKey("key_sunday") -> mWeeks.add(7)
                            }
                        }

                    }
                    if (!mFrequency?.week.isNullOrEmpty()) {
                        // the start weekday is always part of the weekly cycle
                        val weekValueInt = StringUtil.getWeekValueInt(StringUtil.getDayOfWeek(beginTime))
                        // The start weekday's number is appended only when the list lacks it.
                        if (!mWeeks.contains(weekValueInt)) {
                            mWeeks.add(weekValueInt)
                        }
                        mMeetingInfo.cycleOrdinalNum = mWeeks
                        mMeetingInfo.cycleUnit = 2
                    }

                } else {

                    // Preset weekly sends the start weekday from getWeekValue, monthly the start
                    // day as a one-item list; other types send no ordinal list.
                    if (mFrequency!!.type == 3) {
                        mMeetingInfo.cycleOrdinalNum = StringUtil.getWeekValue(StringUtil.getDayOfWeek(beginTime))
                    } else if (mFrequency!!.type == 4) {
                        val days = StringUtil.getDays(time = beginTime).toInt()
                        val mdays = ArrayList<Int>()
                        mdays.add(days)
                        mMeetingInfo.cycleOrdinalNum = mdays
                    }

                }

                // A stop time is only computed when the end-date row is shown.
                if (mBinding.clMeetingEndTime.visibility == View.VISIBLE) {
                    val realEndTime = mBinding.tvMeetingEndTimeTip.text.toString().ifEmpty {
                        null
                    }

                    // stop time is sent in seconds; without a chosen end date the cycle stops in 30 days
                    realEndTime?.let {
                        // The tip date plus 23:59:59 is parsed; a 13-digit result is divided by
                        // 1000, any other result is sent as is.
                        var result = TimeUtils.date2timeStampMin("${it} 23:59:59")
                        mMeetingInfo.cycleStopTime = if (result.toString().length == 13) {
                            result / 1000
                        } else result
                    } ?: kotlin.run {
                        var result = Calendar.getInstance().run {
                            add(Calendar.DATE, 30)
                            TimeUtils.date2timeStampMin("${StringUtil.getYearByEn(timeInMillis)} 23:59:59")
                        }
                        mMeetingInfo.cycleStopTime = if (result.toString().length == 13) {
                            result / 1000
                        } else result
                    }
                }
                // getFrequencyType maps the local type back to cycleType; cycleType 0 drops the
                // stop time.
                val cycleType = StringUtil.getFrequencyType(mFrequency!!.type)
                mMeetingInfo.cycleType = cycleType
                if (cycleType == 0) {
                    mMeetingInfo.cycleStopTime = null
                }
            } else {
                mMeetingInfo.cycleType = 0
                mMeetingInfo.cycleStopTime = null
            }

            // Scene 1 wipes every cycle field after they were set, so it is sent without
            // repetition.
            if (mMeetingInfo.meetingScene==1){
                mMeetingInfo.cycleFrequecy=0
                mMeetingInfo.cycleType =null
                mMeetingInfo.cycleStopTime =null
                mMeetingInfo.cycleOrdinalNum =null
                mMeetingInfo.cycleUnit =null
            }

            // unitNo and unitName win over userId and userName when present.
            val participators = ArrayList<Attendees>()
            for (attendee in allSelectContact) {
                participators.add(Attendees(attendee.unitNo ?: attendee.userId,
                    attendee.unitName ?: attendee.userName))
            }
            mMeetingInfo.attendees = participators

            showLoadingDialog()
            val orderLiveData = viewModel.orderMeeting(mMeetingInfo)
            // Success shows a toast, returns RESULT_OK with requestType and closes through the
            // back dispatcher; failures go to requestError.
            orderLiveData.observe(this) {
                hideLoading()
                ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_order_meeting_successful"))

                setResult(Activity.RESULT_OK, Intent().let {
                    it.putExtra("request_login", requestType)
                })
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    /**
     * Only status 0 is returned; uploading (1) and failed (2) files are left out, and an empty
     * list gives an empty result.
     */
    private fun getAttachments(): ArrayList<Attachment> {
        val list = arrayListOf<Attachment>()
        mFileAttachmentsList.takeIf { it.isNotEmpty() }?.forEach {
            if (it.fileStatus == 0) {
                list.add(it)
            }
        }
        return list
    }

    /**
     * Checks the title, the password when on and the image type, then saves; there is no time
     * check here.
     */
    private fun sendSave(meetingId: String?, secretType: Int? = null, attach: List<Attachment> = listOf()) {
        val title = mBinding.tvMeetingTitleName.text.toString()
        if (title.isEmpty()) {
            ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_input_meeting_title"))
            return
        }
        if (mBinding.swichCompat.isChecked) {
            if (mBinding.etPas.text.toString().trim().isEmpty()) {
                ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_join_meeting_enter_pwd"))
                return
            }
        }
        if (meetingImageType == 0) {
            ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_meeting_image_user"))
            return
        }
        // Built like the create request, but the file changes go as the addAttachments and
        // removeAttachments lists, and emailNotice is included.
        val mAddMeetingInfo = AddMeetingInfo()
            .apply {
                beginTime = this@OrderMeetingActivity.beginTime
                endTime = this@OrderMeetingActivity.endTime
                ownerId = this@OrderMeetingActivity.ownerId
                sessionId = AppLocalData.getInstance().loginUserInfo?.sessionId
                inviteOutside = this@OrderMeetingActivity.inviteOutside
                quickStart = false
                presenterId = mCheckChild?.userId
                if (mBinding.swichCompat.isChecked) {
                    meetingPwd = mBinding.etPas.text.toString().trim()
                }
                emailNotice = this@OrderMeetingActivity.emailNotice
                minutesWay = if (this@OrderMeetingActivity.meetingScene == 2) 3 else getMinutesWayType()
                meetingImage = getMeetingImageType()
                secrecy = secretType ?: getMeetSecretType()
                meetingScene = this@OrderMeetingActivity.meetingScene
                videoRecordWay = getMeetingRecordWay()
                // 新增的附件
                addAttachments = this@OrderMeetingActivity.addAttachments
                // 需要删除的附件
                delAttachments = removeAttachments
                location = mBinding.etMeetingAddress.text.toString()
                this.title = title
                when (mFrequency) {
                    null -> {
                        cycleType = 0
                        cycleStopTime = null
                    }
                    else -> {
                        cycleFrequecy = mFrequency?.frequency
                        // Custom rules send month days (unit 3) or weekdays (unit 2), each with
                        // the start day added when missing; weekdays are handled last.
                        mFrequency?.takeIf { it.isCustom }?.apply {
                            cycleUnit = 1
                            mFrequency?.month?.takeIf { it.isNotEmpty() }?.apply {
                                val numList = arrayListOf<Int>()
                                this.forEach {
                                    numList.add(it.toInt())
                                }
                                val today = StringUtil.getDays(time = this@OrderMeetingActivity.beginTime).toInt()
                                if (!numList.contains(today)) {
                                    numList.add(today)
                                }
                                cycleOrdinalNum = numList
                                cycleUnit = 3
                            }
                            mFrequency?.week?.takeIf { it.isNotEmpty() }?.apply {
                                val numList = arrayListOf<Int>()
                                this.forEach {
                                    when (it) {
                                        LanguageManager.getInstance()
                                            .getValueByKey("key_monday") -> {
                                            numList.add(1) //周一
                                        }
                                        LanguageManager.getInstance()
                                            .getValueByKey("key_tuesday") -> {
                                            numList.add(2) //周二
                                        }
                                        LanguageManager.getInstance()
                                            .getValueByKey("key_wednesday") -> {
                                            numList.add(3) //周三
                                        }
                                        LanguageManager.getInstance()
                                            .getValueByKey("key_thursday") -> {
                                            numList.add(4) //周四
                                        }
                                        LanguageManager.getInstance()
                                            .getValueByKey("key_friday") -> {
                                            numList.add(5) //周五
                                        }
                                        LanguageManager.getInstance()
                                            .getValueByKey("key_saturday") -> {
                                            numList.add(6) //周六
                                        }
                                        LanguageManager.getInstance()
                                            .getValueByKey("key_sunday") -> {
                                            numList.add(7) //周日
                                        }
                                    }
                                }
                                val today = StringUtil.getWeekValueInt(
                                    StringUtil.getDayOfWeek(this@OrderMeetingActivity.beginTime)
                                )
                                if (!numList.contains(today)) {
                                    numList.add(today) //周几
                                }
                                cycleOrdinalNum = numList
                                cycleUnit = 2
                            }
                        } ?: run {
                            // Non-custom weekly and monthly rules send only the start weekday or
                            // the start day.
                            if (mFrequency?.type == 3) {
                                cycleOrdinalNum =
                                    StringUtil.getWeekValue(StringUtil.getDayOfWeek(this@OrderMeetingActivity.beginTime))
                            } else if (mFrequency?.type == 4) {
                                val list = arrayListOf<Int>()
                                list.add(StringUtil.getDays(time = this@OrderMeetingActivity.beginTime).toInt())
                                cycleOrdinalNum = list
                            }

                        }
                        // 结束日期为空时默认取30天后
                        if (mBinding.clMeetingEndTime.isVisible) {
                            // The tip date plus 23:59:59 becomes the stop time, 13-digit results
                            // divided by 1000; an empty tip falls back to 30 days from now.
                            mBinding.tvMeetingEndTimeTip.text.toString().takeIf { it.isNotEmpty() }
                                ?.let {
                                    val time = TimeUtils.date2timeStampMin("$it 23:59:59")
                                    cycleStopTime = if (time.toString().length == 13) {
                                        time!! / 1000
                                    } else {
                                        time
                                    }
                                } ?: kotlin.run {
                                val calendar = Calendar.getInstance()
                                calendar.add(Calendar.DAY_OF_MONTH, 30)
                                val time = TimeUtils.date2timeStampMin(
                                    "${StringUtil.getYearByEn(
                                        calendar.timeInMillis)} 23:59:59")
                                cycleStopTime = if (time.toString().length == 13) {
                                    time!! / 1000
                                } else {
                                    time
                                }
                            }

                        }
                        // Type mapping as in orderMeeting; cycleType 0 sends no stop time.
                        cycleType = StringUtil.getFrequencyType(mFrequency?.type)
                        if (cycleType == 0) {
                            cycleStopTime = null
                        }
                    }
                }
                // Scene 1 clears all cycle fields.
                if (meetingScene == 1) {
                    cycleFrequecy = 0
                    cycleType = null //会议周期类型
                    cycleStopTime = null//周期结束时间
                    cycleOrdinalNum = null
                    cycleUnit = null
                }
            }
        val mAttendees = arrayListOf<Attendees>()
        allSelectContact.forEach {
            val participant =
                Attendees(userId = it.unitNo ?: it.userId, userName = it.unitName ?: it.userName)
            mAttendees.add(participant)
        }
        mAddMeetingInfo.attendees = mAttendees
        showLoadingDialog()
        // The success flow matches create; meetingId picks the single or the virtual meeting.
        viewModel.modifyMeeting(mAddMeetingInfo, meetingId).observe(this) {
            hideLoading()
            ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_order_meeting_successful"))
            val resultIntent = Intent()
            resultIntent.putExtra("request_login", requestType)
            setResult(RESULT_OK, resultIntent)
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Compares attendee userIds before and after, skipping blank ids. Only added gives
     * key_detail_meeting_whether, only removed send_cancel, both new_join, none null. Example: old
     * [a, b] and new [b, c] give new_join.
     */
    private fun isDiff() :String?{
        meetingDetail?.let {
            val oldDataTemp = arrayListOf<String>()
            it.attendees?.takeIf { it.isNotEmpty() }?.forEach {
                if (!it.userId.isNullOrEmpty()) {
                    oldDataTemp.add(it.userId!!)
                }
            }
            oldDataTemp.sort()
            val newDataTemp = arrayListOf<String>()
            allSelectContact.forEach {
                if (!it.userId.isNullOrEmpty()) {
                    newDataTemp.add(it.userId!!)
                }
            }
            newDataTemp.sort()
            val substractionList = newDataTemp.minus(oldDataTemp.toSet()) //获取查出的新数据
            val substractionList2 = oldDataTemp.minus(newDataTemp.toSet())
            return if (substractionList.isEmpty()) {
                if (substractionList2.isNotEmpty()) {
                    LanguageManager.getInstance().getValueByKey("key_detail_meeting_send_cancel")
                } else {
                    null //如果选的跟之前一样
                }
            } else {
                if (substractionList2.isEmpty()) {
                    LanguageManager.getInstance().getValueByKey("key_detail_meeting_whether")
                } else {
                    LanguageManager.getInstance().getValueByKey("key_detail_meeting_new_join")
                }
            }
        }
        // No meeting loaded gives null.
        return null
    }

    private fun selectFile() {
        // The file row opens the file picker, the image row the image picker.
        val mFileChoiceDialog = FileChoiceDialog(this) {
            when (it?.id) {
                com.dormenia.conference.android.base.R.id.ll_file -> chooseFile()
                com.dormenia.conference.android.base.R.id.ll_image -> chooseImage()
            }
        }
        XPopup.Builder(this)
            .autoDismiss(false)
            .animationDuration(500)
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(false)
            .asCustom(mFileChoiceDialog)
            .show()
    }

    /**
     * A plan push from the base class triggers the same reload.
     */
    override fun getPushAppPlanRefresh() {
        super.getPushAppPlanRefresh()
        getPlanRefresh()
    }

    override fun showTitleBar(): Boolean {
        return true
    }

    override fun providerVMClass(): Class<OrderMeetingModel> {
        return OrderMeetingModel::class.java
    }
    private fun getPlanRefresh() {
        // Runs only when cEnd is non-empty; the answer is a JSON string parsed into AppPlanData.
        if (AppLocalData.getInstance().cEnd.isNotEmpty()) {
            viewModel.appPlan(AppLocalData.getInstance().loginUserInfo?.sessionId)
                .observe(this) {
                    Log.e("====================", "OrderMeetingActivity= $it")
                    val data = Gson().fromJson(it, AppPlanData::class.java)
                    data?.let { result ->
                        LogUtils.log("OrderMeetingActivity result= $result")
                        planData = result
                        // Every parsed plan shows the banner; the text depends on type,
                        // meetingScale and meetingDuration.
                        mBinding.clUpgrade.visibility = View.VISIBLE
                        // Free default plans: a scale of -1 picks the unlimited text; otherwise a
                        // duration other than -1 picks the free-rights text with duration and
                        // scale, and -1 the unlimited text.
                        if (result.type == "DEFAULT_FREE") {
                            if(planData?.data?.meetingScale == -1){
                                mBinding.tvUpgrade.text = Html.fromHtml(
                                    "${
                                        String.format(
                                            LanguageManager.getInstance().getValueByKey("key_order_unlimited_time_rights"),
                                            planData?.data?.meetingScale
                                        )
                                    }<font color='#165DFF'>  ${
                                        LanguageManager.getInstance().getValueByKey("key_order_meeting_upgrade_now")
                                    }</font>"
                                )
                            }else{
                                if (result.data?.meetingDuration != -1) {
                                    // A null duration becomes the empty string in the text.
                                    val meetDuration = (result.data?.meetingDuration ?: "").toString()

                                    mBinding.tvUpgrade.text = Html.fromHtml(
                                        "${
                                            String.format(
                                                LanguageManager.getInstance().getValueByKey("key_order_free_rights"),
                                                meetDuration, planData?.data?.meetingScale
                                            )
                                        }<font color='#165DFF'>  ${
                                            LanguageManager.getInstance().getValueByKey("key_order_meeting_upgrade_now")
                                        }</font>"
                                    )
                                } else {
                                    mBinding.tvUpgrade.text = Html.fromHtml(
                                        "${
                                            String.format(
                                                LanguageManager.getInstance().getValueByKey("key_order_unlimited_time_rights"),
                                                planData?.data?.meetingScale
                                            )
                                        }<font color='#165DFF'>  ${
                                            LanguageManager.getInstance().getValueByKey("key_order_meeting_upgrade_now")
                                        }</font>"
                                    )
                                }
                            }
                            
                        } else {
                            // Other plans make the same choice, testing scale first.
                            if (result.data?.meetingScale==-1) {
                                mBinding.tvUpgrade.text = Html.fromHtml(
                                    "${
                                        String.format(
                                            LanguageManager.getInstance().getValueByKey("key_order_unlimited_time_rights"),
                                            planData?.data?.meetingScale
                                        )
                                    }<font color='#165DFF'>  ${
                                        LanguageManager.getInstance().getValueByKey("key_order_meeting_upgrade_now")
                                    }</font>"
                                )
                            } else if (result.data?.meetingDuration != -1) {
                                val meetDuration = (result.data?.meetingDuration ?: "").toString()

                                mBinding.tvUpgrade.text = Html.fromHtml(
                                    "${
                                        String.format(
                                            LanguageManager.getInstance().getValueByKey("key_order_free_rights"),
                                            meetDuration, planData?.data?.meetingScale
                                        )
                                    }<font color='#165DFF'>  ${
                                        LanguageManager.getInstance().getValueByKey("key_order_meeting_upgrade_now")
                                    }</font>"
                                )
                            } else {
                                mBinding.tvUpgrade.text = Html.fromHtml(
                                    "${
                                        String.format(
                                            LanguageManager.getInstance().getValueByKey("key_order_unlimited_time_rights"),
                                            planData?.data?.meetingScale
                                        )
                                    }<font color='#165DFF'>  ${
                                        LanguageManager.getInstance().getValueByKey("key_order_meeting_upgrade_now")
                                    }</font>"
                                )
                            }
                        }

                        // An open scene popup gets the new plan.
                        if (orderMeetingPop != null && (orderMeetingPop?.isShow == true)) {
                            orderMeetingPop?.updateData(planData)
                        }
                    }
                }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared contact list so the next booking starts empty, and resets the date
        // picker.
        ContactUserData.getInstance().clearContactUser()
        DateUtils.setPickViewClear()
    }
}
