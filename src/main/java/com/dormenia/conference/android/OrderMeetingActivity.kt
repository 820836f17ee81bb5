package com.dormenia.conference.android

import android.view.View
import androidx.viewbinding.ViewBinding
import com.hjq.toast.ToastUtils
import com.dormenia.conference.android.adapter.ContactGridAdapter
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.ContactUserData
import com.dormenia.conference.android.base.http.AppPlanData
import com.dormenia.conference.android.base.http.Attachment
import com.dormenia.conference.android.base.http.BaseException
import com.dormenia.conference.android.base.http.Child
import com.dormenia.conference.android.base.http.FileData
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.http.exception.ResultException
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.ui.BaseViewModelActivity
import com.dormenia.conference.android.base.utils.LogUtils
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.base.widget.SpacesItemDecoration
import com.dormenia.conference.android.bean.Custom
import com.dormenia.conference.android.databinding.ActivityOrderMeeting1Binding
import com.dormenia.conference.android.dialog.ContactPopupList
import com.dormenia.conference.android.dialog.OrderMeetingPop
import com.dormenia.conference.android.dialog.SecretMeetOrderPopup
import com.dormenia.conference.android.video.dialog.FilesListPopup
import com.dormenia.conference.android.viewmodel.OrderMeetingModel
import com.lxj.xpopup.XPopup

class OrderMeetingActivity : BaseViewModelActivity<OrderMeetingModel>() {
    private var mContactPopupList: ContactPopupList? = null
    private lateinit var mBinding: ActivityOrderMeeting1Binding
    private var mContactGridAdapter: ContactGridAdapter? = null
    private var mCheckChild: Child? = null
    private var mFrequency: Custom? = null
    var beginTime: Long = 0L
    var endTime: Long = 0L
    /**
     * Read once when the activity is created. It is null when no login info is stored.
     */
    var ownerId = AppLocalData.getInstance().loginUserInfo?.userInfo?.userId

    // Selected participants list
    private val allSelectContact = ArrayList<Child>()
    private var mFilesListPopup: FilesListPopup? = null
    private var requestType: Long = -1
    private var meetingDetail: MeetingDetailInfo? = null
    private var recordType = 0

    private var isFirst = true

    private var upLoadUrls: HashMap<Int, FileData> = hashMapOf()

    // Attachments added and removed while editing
    private var addAttachments = ArrayList<Attachment>()
    private var removeAttachments = ArrayList<Attachment>()

    private val titles = HashMap<Int, String>()

    private var orderMeetingPop: OrderMeetingPop? = null

    private var emailNotice: Boolean = false

    private var mShowFrequency: Boolean = false

    private var mModifyAll: Boolean = false

    private var shouldRefreshData: Boolean = false

    private var planData: AppPlanData? = null
    private var space: SpacesItemDecoration? = null

    private var meetingScene: Int = 0

    private var meetingImageType: Int = 3

    private var inviteOutside: Boolean = true

    // 3 when the logged-in user holds permission 1, otherwise 0
    private fun getMinutesWayType(): Int {
        val perms = AppLocalData.getInstance().loginUserInfo?.userInfo?.perms
        return if (perms?.contains(1) == true) {
            3
        } else 0
    }

    private val meetingSceneAttachMap = HashMap<Int, ArrayList<Attachment>>()

    private fun getMeetingImageType(): Int {
        return meetingImageType
    }

    private fun getMeetSecretType(): Int {
        // 1 when the secret switch is on, otherwise 0
        return if (mBinding.swichCompatSecret.isChecked) {
            1
        } else {
            0
        }
    }

    override fun getContentViewBinding(): ViewBinding {
        mBinding = ActivityOrderMeeting1Binding.inflate(layoutInflater)
        return mBinding
    }

    /** File upload */
    private var mFileAttachmentsList = arrayListOf<Attachment>()

    override fun requestError(base: BaseException?) {
        super.requestError(base)
        // The loading indicator is hidden for every error, whatever its type.
        hideLoading()
        if (base?.e is ResultException) {
            val errCode = (base.e as ResultException).errCode
            // Error code 2011 opens a confirmation popup instead of the usual error toast.
            // Pressing its right button repeats the order or save request with 0 as the extra
            // argument.
            if (errCode == 2011) {
                val activity = this
                val builder = XPopup.Builder(this)
                val popup = SecretMeetOrderPopup(this) { view ->
                    when (view?.id) {
                        R.id.tv_right_button -> {
                            // With no meetingDetail loaded, the screen is booking a new meeting.
                            // Otherwise it is saving changes to an existing one.
                            if (activity.meetingDetail == null) {
                                activity.orderMeeting(0, getAttachments())
                            } else {
                                activity.sendSave(
                                    if (activity.mShowFrequency) {
                                        activity.meetingDetail?.meetingId
                                    } else {
                                        // When the frequency section is hidden, a meeting whose
                                        // cycleType is not 0 is saved by virtualId. A missing
                                        // setting or cycleType counts as 0, which saves by
                                        // meetingId.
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
                // autoDismiss(false) keeps the popup open after a button press. It can only be
                // closed by touching outside, never by Back.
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
                            // Status 2 marks a failed upload. Failed files drop out of the pending
                            // (status 0) count shown below.
                            it.fileStatus = 2
                        }
                        ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_file_upload_fail"))
                        // Attachment status callback
                        if (mFilesListPopup == null) {
                            showFilesListPopup()
                        } else {
                            // Only the first matching attachment is passed to an already open
                            // popup.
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
        if (ContactUserData.getInstance().getContactUser().isNotEmpty()) {
            if (mBinding.rvContact.visibility == View.GONE) {
                // This branch only logs and does not change the contact list or its visibility.
                LogUtils.log("选择的人数" + ContactUserData.getInstance().getContactUser().size)
            }
        }
        // Refresh the data once when requested
        if (shouldRefreshData) {
            getPlanRefresh()
            // The flag is cleared right after refreshing, so each request triggers exactly one
            // refresh on the next resume.
            shouldRefreshData = false
        }

    }
}
