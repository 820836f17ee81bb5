package com.dormenia.conference.android

import android.app.Activity
import android.content.Intent
import android.view.View
import com.hjq.toast.ToastUtils
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.dialog.MeetingShowNotifyPopup
import com.dormenia.conference.android.base.filepicker.activity.ImagePickActivity
import com.dormenia.conference.android.base.filepicker.activity.NormalFilePickActivity
import com.dormenia.conference.android.base.http.AddMeetingInfo
import com.dormenia.conference.android.base.http.Attachment
import com.dormenia.conference.android.base.http.Attendees
import com.dormenia.conference.android.base.http.Child
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.ui.BaseViewModelActivity
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.base.utils.TimeUtils
import com.dormenia.conference.android.base.utils.getIntentWithParam
import com.dormenia.conference.android.bean.Custom
import com.dormenia.conference.android.databinding.ActivityOrderMeeting1Binding
import com.dormenia.conference.android.viewmodel.OrderMeetingModel
import com.lxj.xpopup.XPopup
import java.util.ArrayList
import java.util.Calendar

/**
 * Screen for creating a meeting, or for saving changes when meetingDetail is set. Creating builds
 * an AddMeetingInfo here; editing goes through sendSave.
 */
class OrderMeetingActivity : BaseViewModelActivity<OrderMeetingModel>() {
    private var ownerId: String? = null
    private var beginTime = 0L
    private var endTime = 0L
    private val allSelectContact = ArrayList<Child>()
    private var requestType = 0L
    private var emailNotice = false
    private var meetingScene = 0

    internal var meetingImageType = 0//默认不选中,必须选择一种

    internal var mFrequency: Custom? = null
    internal var mCheckChild: Child? = null

    internal lateinit var mBinding: ActivityOrderMeeting1Binding
    internal var meetingDetail: MeetingDetailInfo? = null
    private var mShowFrequency = false
    internal var recordType = 0
    private fun getMeetingRecordWay(): Int {
        return recordType
    }

    private fun chooseFile() {
        getStartActivity()?.launch(getIntentWithParam(NormalFilePickActivity::class.java, this) {
            putInt(ImagePickActivity.MAX_NUMBER, 1)
        })
    }

    private fun chooseImage() {
        getStartActivity()?.launch(getIntentWithParam(ImagePickActivity::class.java, this) {
            putInt(ImagePickActivity.MAX_NUMBER, 1)
        })
    }

    private var inviteOutside =false

    private fun orderMeeting(secretType:Int?,attach:MutableList<Attachment>) {

        // Applies to both creating and editing: a trimmed password must have 4 to 6 characters, or
        // nothing is sent.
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
            // A non-null tip from isDiff() means the user is asked about email notice first. Null
            // saves at once with emailNotice false.
            val tip = isDiff()
            tip?.let {
                MeetingShowNotifyPopup(this@OrderMeetingActivity,it) { v ->
                    if (v?.id == R.id.tv_confirm) {
                        emailNotice = true
                        // With the frequency hidden, a cyclic meeting (cycleType not 0) is saved
                        // under virtualId and a one-off under meetingId. A missing setting counts
                        // as a one-off.
                        val id = if (!mShowFrequency) {
                            val cycleType = detailInfo.setting?.cycleType ?: 0
                            if (cycleType == 0) detailInfo.meetingId else detailInfo.virtualId
                        } else detailInfo.meetingId
                        sendSave(id,null,attach)
                    } else if (v?.id == R.id.tv_close) {
                        emailNotice = false
                        val id = if (!mShowFrequency) {
                            val cycleType = detailInfo.setting?.cycleType ?: 0
                            if (cycleType == 0) detailInfo.meetingId else detailInfo.virtualId
                        } else detailInfo.meetingId
                        sendSave(id,null,attach)
                    }
                }.let {
                    // The popup cannot be closed by an outside touch or by back, so only the two
                    // buttons decide whether it saves.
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
            // Scene 2 always forces minutesWay 3, whatever was picked.
            mMeetingInfo.minutesWay =  if (meetingScene==2) 3  else getMinutesWayType()
            mMeetingInfo.meetingImage =  getMeetingImageType()
            // An explicit secretType wins over the secrecy chosen on screen.
            mMeetingInfo.secrecy = secretType ?: getMeetSecretType()
            mMeetingInfo.meetingScene = meetingScene
            mMeetingInfo.videoRecordWay = getMeetingRecordWay()
            mMeetingInfo.attachments = attach
            mMeetingInfo.location = mBinding.etMeetingAddress.text.toString()
            mMeetingInfo.title = meetingName

            if (mFrequency != null) {
                mMeetingInfo.cycleFrequecy = mFrequency?.frequency

                // Custom frequency starts as unit 1. Chosen month days switch it to unit 3. Chosen
                // weekdays then overwrite that with unit 2, so weekdays win when both are set.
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
                        if (!mday.contains(mDays)) {
                            mday.add(mDays)
                        }
                        mMeetingInfo.cycleOrdinalNum = mday
                        mMeetingInfo.cycleUnit = 3

                    }


                    val mWeeks = ArrayList<Int>()
                    mFrequency?.week?.let {
                        for (element in it) {
                            when (element) {
                                // This matches localized labels, Monday 1 to Sunday 7. A label
                                // that matches none of them is dropped.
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
                    // The check uses the raw week list. If no label matched, the list still gets
                    // the start weekday. Example: Monday and Wednesday with a Friday start give
                    // [1, 3, 5].
                    if (!mFrequency?.week.isNullOrEmpty()) {
                        // the start weekday is always part of the weekly cycle
                        val weekValueInt = StringUtil.getWeekValueInt(StringUtil.getDayOfWeek(beginTime))
                        if (!mWeeks.contains(weekValueInt)) {
                            mWeeks.add(weekValueInt)
                        }
                        mMeetingInfo.cycleOrdinalNum = mWeeks
                        mMeetingInfo.cycleUnit = 2
                    }



                } else {

                    // Type 3 uses the start weekday and type 4 the start day of the month. Any
                    // other type leaves cycleOrdinalNum unset.
                    if (mFrequency!!.type == 3) {
                        mMeetingInfo.cycleOrdinalNum = StringUtil.getWeekValue(StringUtil.getDayOfWeek(beginTime))
                    } else if (mFrequency!!.type == 4) {
                        val days = StringUtil.getDays(time = beginTime).toInt()
                        val mdays = ArrayList<Int>()
                        mdays.add(days)
                        mMeetingInfo.cycleOrdinalNum = mdays
                    }

                }

                // The stop time is set only while the end-time row is shown. Otherwise it stays
                // unset for cyclic types.
                if (mBinding.clMeetingEndTime.visibility == View.VISIBLE) {
                    val realEndTime = mBinding.tvMeetingEndTimeTip.text.toString().ifEmpty {
                        null
                    }

                    // stop time is sent in seconds; without a chosen end date the cycle stops in 30 days
                    realEndTime?.let {
                        var result = TimeUtils.date2timeStampMin("${it} 23:59:59")
                        // A 13-digit value is read as milliseconds and divided by 1000. For
                        // example, 1000000000000 becomes 1000000000.
                        mMeetingInfo.cycleStopTime = if (result.toString().length == 13) {
                            result / 1000
                        } else result
                    } ?: kotlin.run {
                        // The default end is 30 days from now, at the last second of that day.
                        var result = Calendar.getInstance().run {
                            add(Calendar.DATE, 30)
                            TimeUtils.date2timeStampMin("${StringUtil.getYearByEn(timeInMillis)} 23:59:59")
                        }
                        mMeetingInfo.cycleStopTime = if (result.toString().length == 13) {
                            result / 1000
                        } else result
                    }
                }
                val cycleType = StringUtil.getFrequencyType(mFrequency!!.type)
                mMeetingInfo.cycleType = cycleType
                // A non-cyclic type never carries a stop time, even if one was set above.
                if (cycleType == 0) {
                    mMeetingInfo.cycleStopTime = null
                }
            } else {
                mMeetingInfo.cycleType = 0
                mMeetingInfo.cycleStopTime = null
            }

            // Scene 1 clears every cycle field, so it has to run after all the frequency handling.
            if (mMeetingInfo.meetingScene==1){
                mMeetingInfo.cycleFrequecy=0
                mMeetingInfo.cycleType =null
                mMeetingInfo.cycleStopTime =null
                mMeetingInfo.cycleOrdinalNum =null
                mMeetingInfo.cycleUnit =null
            }

            val participators = ArrayList<Attendees>()
            // Each attendee is sent with its unit id and name when present, and falls back to the
            // user's own.
            for (attendee in allSelectContact) {
                participators.add(Attendees(attendee.unitNo ?: attendee.userId,
                    attendee.unitName ?: attendee.userName))
            }
            mMeetingInfo.attendees = participators

            showLoadingDialog()
            val orderLiveData = viewModel.orderMeeting(mMeetingInfo)
            // The result goes back under request_login with requestType, and then the screen
            // closes.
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
}
