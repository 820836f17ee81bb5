package com.dormenia.conference.android

import android.content.Intent
import androidx.core.view.isVisible
import com.hjq.toast.ToastUtils
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.dialog.FileChoiceDialog
import com.dormenia.conference.android.base.http.AddMeetingInfo
import com.dormenia.conference.android.base.http.Attachment
import com.dormenia.conference.android.base.http.Attendees
import com.dormenia.conference.android.base.http.Child
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.ui.BaseViewModelActivity
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.base.utils.TimeUtils
import com.dormenia.conference.android.bean.Custom
import com.dormenia.conference.android.databinding.ActivityOrderMeeting1Binding
import com.dormenia.conference.android.viewmodel.OrderMeetingModel
import com.lxj.xpopup.XPopup
import java.util.Calendar

class OrderMeetingActivity : BaseViewModelActivity<OrderMeetingModel>() {

    internal lateinit var mBinding: ActivityOrderMeeting1Binding
    private val allSelectContact = arrayListOf<Child>()
    private var requestType = 0L
    internal var meetingImageType = 0
    private var inviteOutside = false
    private var emailNotice = false
    internal var mFrequency: Custom? = null
    private var mFileAttachmentsList = arrayListOf<Attachment>()
    internal var mCheckChild: Child? = null
    private var addAttachments = arrayListOf<Attachment>()
    private var removeAttachments = arrayListOf<Attachment>()
    internal var meetingDetail: MeetingDetailInfo? = null
    private var meetingScene: Int = 0
    private var beginTime = 0L
    private var endTime = 0L
    private var ownerId: String? = null
    /**
     * Only attachments with fileStatus 0 are returned.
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

    private fun sendSave(meetingId: String, secretType: Int? = null, attach: List<Attachment> = listOf()) {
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
        val mAddMeetingInfo = AddMeetingInfo()
            .apply {
                beginTime = this@OrderMeetingActivity.beginTime
                endTime = this@OrderMeetingActivity.endTime
                ownerId = this@OrderMeetingActivity.ownerId
                sessionId = AppLocalData.getInstance().loginUserInfo?.sessionId
                inviteOutside = this@OrderMeetingActivity.inviteOutside
                quickStart = false
                presenterId = mCheckChild?.userId
                // The password is sent only while the switch is on; the same check above rejects
                // an empty one.
                if (mBinding.swichCompat.isChecked) {
                    meetingPwd = mBinding.etPas.text.toString().trim()
                }
                emailNotice = this@OrderMeetingActivity.emailNotice
                // Scene 2 always sends minutes way 3, ignoring the selector.
                minutesWay = if (this@OrderMeetingActivity.meetingScene == 2) 3 else getMinutesWayType()
                meetingImage = getMeetingImageType()
                // An explicit secretType from the caller takes precedence over the on-screen
                // choice.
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
                        // A custom frequency starts at cycleUnit 1 and keeps it only when both
                        // month and week are empty.
                        mFrequency?.takeIf { it.isCustom }?.apply {
                            cycleUnit = 1
                            mFrequency?.month?.takeIf { it.isNotEmpty() }?.apply {
                                val numList = arrayListOf<Int>()
                                this.forEach {
                                    numList.add(it.toInt())
                                }
                                // The begin day's day-of-month is always added, so the first
                                // meeting falls on a listed day; e.g. picks 5 and 20 with a begin
                                // on the 12th send 5, 20, 12.
                                val today = StringUtil.getDays(time = this@OrderMeetingActivity.beginTime).toInt()
                                if (!numList.contains(today)) {
                                    numList.add(today)
                                }
                                cycleOrdinalNum = numList
                                cycleUnit = 3
                            }
                            // The week list is read after the month list, so if both are filled
                            // the weekdays win and overwrite cycleOrdinalNum and cycleUnit (2).
                            mFrequency?.week?.takeIf { it.isNotEmpty() }?.apply {
                                val numList = arrayListOf<Int>()
                                this.forEach {
                                    // Weekday names are matched against the current language's
                                    // strings; a name that matches none of them adds nothing to
                                    // the list.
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
                                // The begin weekday (1 = Monday … 7 = Sunday) is appended if not
                                // picked, for the same reason as the monthly case.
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
                            // Non-custom type 3 repeats on the begin weekday, type 4 on the begin
                            // day-of-month; other types leave cycleOrdinalNum unset.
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
                            mBinding.tvMeetingEndTimeTip.text.toString().takeIf { it.isNotEmpty() }
                                ?.let {
                                    // 23:59:59 makes the chosen end date itself still count.
                                    val time = TimeUtils.date2timeStampMin("$it 23:59:59")
                                    // date2timeStampMin may return milliseconds; a 13-digit value
                                    // is cut to seconds, e.g. 1700000000000 becomes 1700000000, so
                                    // cycleStopTime is always in seconds.
                                    cycleStopTime = if (time.toString().length == 13) {
                                        time!! / 1000
                                    } else {
                                        time
                                    }
                                } ?: kotlin.run {
                                // The 30-day default counts from the device clock at save time,
                                // not from beginTime.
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
                        cycleType = StringUtil.getFrequencyType(mFrequency?.type)
                        // A frequency that maps to cycle type 0 is non-recurring, so any stop time
                        // just computed is dropped.
                        if (cycleType == 0) {
                            cycleStopTime = null
                        }
                    }
                }
                // Scene 1 clears every cycle field whatever frequency was chosen; this runs last
                // so it overrides the block above.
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
            // Unit number and name, when present, replace the user's id and name.
            val participant =
                Attendees(userId = it.unitNo ?: it.userId, userName = it.unitName ?: it.userName)
            mAttendees.add(participant)
        }
        mAddMeetingInfo.attendees = mAttendees
        showLoadingDialog()
        // Every emission of this result closes the loading dialog, reports success and finishes
        // with RESULT_OK carrying requestType.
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
     * Compares attendee ids of the loaded meeting with the current selection, ignoring null or
     * empty ids. Returns null with no meetingDetail or the same set, the cancel notice for
     * removals only, the "whether" prompt for additions only, and the new-join notice for both.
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
            // minus works on sets, so the sorting above does not affect the result.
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
        return null
    }

    private fun selectFile() {
        val mFileChoiceDialog = FileChoiceDialog(this) {
            when (it?.id) {
                R.id.tvChoiceFile -> chooseFile()
                R.id.tvCapture -> chooseImage()
            }
        }
        // The popup is not closed after a choice or by Back; only a touch outside closes it.
        XPopup.Builder(this)
            .autoDismiss(false)
            .animationDuration(500)
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(false)
            .asCustom(mFileChoiceDialog)
            .show()
    }

    /**
     * A pushed plan refresh also reloads this screen's plan after the base handling.
     */
    override fun getPushAppPlanRefresh() {
        super.getPushAppPlanRefresh()
        getPlanRefresh()
    }


}
