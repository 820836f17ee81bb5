package com.dormenia.conference.android

import android.util.Log
import android.view.View
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.ContactUserData
import com.dormenia.conference.android.base.http.Attachment
import com.dormenia.conference.android.base.http.Child
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.ui.BaseViewModelActivity
import com.dormenia.conference.android.base.utils.ResourceUtil
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.base.utils.TimeUtils
import com.dormenia.conference.android.base.utils.getIntentWithParam
import com.dormenia.conference.android.bean.Custom
import com.dormenia.conference.android.databinding.ActivityOrderMeeting1Binding
import com.dormenia.conference.android.dialog.ContactPopupList
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.dormenia.conference.android.user.ContactsActivity
import com.dormenia.conference.android.viewmodel.OrderMeetingModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import java.util.Calendar

class OrderMeetingActivity : BaseViewModelActivity<OrderMeetingModel>() {

    /**
     * Milliseconds. 0 means no time has been set yet.
     */
    private var beginTime: Long = 0

    private var endTime: Long = 0

    var mCheckChild: Child? = null

    //邀请外部人员
    private var inviteOutside: Boolean = false

    //重复频率选择的值
    var mFrequency: Custom? = null

    //是否是修改重复频率
    private var mShowFrequency = false

    /**
     * Must be assigned before resetMeetingData or the popup code runs.
     */
    lateinit var mBinding: ActivityOrderMeeting1Binding

    //录像方式 0 手动  1 自动
    var recordType: Int = 0

    //会议形象 0, 1 真实形象 2 卡通形象 3 真实+卡通
    var meetingImageType: Int = 0


    //联系人列表弹窗
    private var mContactPopupList: ContactPopupList? = null

    /**
     * Holds the attachments restored from the meeting. It is refilled only when the server sends a
     * non-empty list.
     */
    private var mFileAttachmentsList: ArrayList<Attachment> = ArrayList()
    /**
     * Builds and shows the contact popup. It does not close itself on a choice, it closes on an
     * outside touch, and the back key does not close it.
     */
    private fun showContactList() {
        // 创建弹窗对象
        val contactPopupList = ContactPopupList(
            this,
            ContactUserData.getInstance().contactUser,
            object : MultiItemTypeAdapter.OnViewClickListener {
                override fun onClick(view: View?, position: Int, t: Any?, isType: Boolean?) {
                    // The tapped position is ignored, and the whole current contact list is passed
                    // on.
                    addChoiceData(data = ContactUserData.getInstance().contactUser)
                }

            },
            View.OnClickListener { view ->
                if (view?.id == R.id.sl_bottom) {
                    // The bottom item opens the contact picker as host, not in manage-meeting
                    // mode. If startActivity is null, nothing is launched.
                    startActivity?.launch(getIntentWithParam(ContactsActivity::class.java, this) {
                        this.putExtra("isManageMeeting", false)
                        this.putExtra("isHost", true)
                    })
                }
            })


        // The reference is stored before show so other members can reach the open popup.
        mContactPopupList = contactPopupList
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
     * Fills the form from an existing meeting: title, times, password, host, switches, repeat rule
     * and attachments. A field that is null on the server mostly leaves the current state as it
     * is.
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
        // A null or 0 begin time keeps the previous value, because 0 here means not set. The same
        // rule applies to the end time below.
        if (it.beginTime != null && it.beginTime != 0L) {
            beginTime = it.beginTime!!
        }
        if (it.endTime != null && it.endTime != 0L) {
            endTime = it.endTime!!
        }
        //密码
        it.setting?.let {
            it.meetingPwd?.let {
                // An empty password changes nothing. Only a non-empty one turns the switch on,
                // shows the input and swaps the fill line for the unfilled one.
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
            mCheckChild = Child(
                userId = it.presenterId,
                name = it.presenterName,
                nickName = it.presenterNickName,
                position = it.presenterPosition,
                avatar = it.presenterIcon
            )
            mBinding.tvMeetingHostName.setText(StringUtil.getStringNotNull(it.presenterName))
        }

        it.setting?.let { setting ->
            //邀请外部人员
            inviteOutside = setting.inviteOutside ?: false
            mBinding.swichCompatExternal.isChecked = inviteOutside == true
            //秘录开关
            mBinding.swichCompatSecret.isChecked =
                setting.secrecy == 1
            //录像方式
            if (setting.videoRecordWay != null) {
                // Values other than 0 and 1 leave recordType and its label unchanged.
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
                // Values outside 0..3 leave meetingImageType and its label unchanged. Value 0
                // clears the label.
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


            // When mShowFrequency is true, the current mFrequency is kept and this whole block is
            // skipped. A frequency the user has already picked is then not overwritten by the
            // server settings.
            if (!mShowFrequency) {
                mFrequency = Custom()
                // Falls back to the current time when the meeting has no begin time. The weekly
                // and monthly subtitles below use the same fallback.
                mFrequency?.beginTime = it.beginTime ?: System.currentTimeMillis()
                val cal = Calendar.getInstance()
                // Uses the server stop time when it is present and non-zero. Otherwise it defaults
                // to 30 days from now. For example, loading on the 1st of a 31-day month gives the
                // 31st of that month.
                if (setting.cycleStopTime != null && setting.cycleStopTime != 0L) {
                    cal.timeInMillis = setting.cycleStopTime!!
                } else {
                    cal.add(Calendar.DAY_OF_MONTH, 30);
                }
                mFrequency?.endTime = StringUtil.getYearByEn(cal.timeInMillis)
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

                    // The server's cycleType and Custom.type use different numbering, so this is
                    // not a copy: cycleType 2 becomes type 3, 3 becomes 4, and 4 becomes 2. Cases
                    // 0, 1 and 5 keep their numbers. Keep this table in step with every other
                    // place that reads mFrequency.type.
                    2 -> {
                        mFrequency?.type = 3
                        mFrequency?.title =
                            LanguageManager.getInstance().getValueByKey("key_order_meeting_weekly")
                        mFrequency?.subtitle =
                            "(" + StringUtil.getDayOfWeekLong(
                                it.beginTime ?: System.currentTimeMillis()
                            ) + ")"
                        // The label uses a localized format filled with the full weekday name. The
                        // subtitle wraps the same name in parentheses.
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
                        // The monthly label takes its day from getDays, while the subtitle uses
                        // getDay.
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
                        when (setting.cycleUnit) {
                            1 -> {
                                mFrequency?.type = 5
                                mFrequency?.title =
                                    LanguageManager.getInstance()
                                        .getValueByKey("key_order_meeting_custom")
                                mFrequency?.custom = true
                                mFrequency?.frequency = setting.cycleFrequecy ?: 1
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
                                mFrequency?.custom = true
                                mFrequency?.frequency = setting.cycleFrequecy ?: 1
                                // A null or empty cycleOrdinalNum sets no week, customTip or
                                // label. The frequency label then keeps whatever text it had
                                // before.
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
                                        mFrequency?.week = weekList
                                        val stringBuffer = StringBuffer()
                                        weekList?.forEach { e ->
                                            stringBuffer.append(
                                                e
                                            ).append("、")
                                        }
                                        // Drops the trailing "、" left by the loop, so "Mon、Wed、"
                                        // becomes "Mon、Wed". If every value fell outside 1..7,
                                        // weekList is empty, nothing was appended, and nothing is
                                        // removed.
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
                                mFrequency?.custom = true
                                mFrequency?.frequency = setting.cycleFrequecy ?: 1
                                // A null or empty cycleOrdinalNum leaves month, customTip and the
                                // label unset, the same as the weekly case.
                                setting.cycleOrdinalNum?.let {
                                    if (it.isNotEmpty()) {
                                        // Unlike the weekday case, the day numbers are not
                                        // range-checked here. Each value is turned into text as it
                                        // stands.
                                        val weekList = it.map { it ->
                                            it.toString()
                                        }
                                        mFrequency?.month = weekList
                                        val stringBuffer = StringBuffer()
                                        // English gets bare numbers, and every other language gets
                                        // a "日" suffix. Days [1, 15] read "1、15" in English and
                                        // "1日、15日" otherwise.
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

                // The repeat end-time row is shown only for a repeating type, 1 to 5. Type 0 (no
                // repeat) leaves the row as it was. The tip reuses cal from above, so it shows the
                // server stop time or the 30-day default.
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
            // The list is replaced only when the server sends at least one attachment. A null or
            // empty list keeps the attachments already held.
            detailAttachments?.takeIf {
                it.isNotEmpty()
            }?.let {
                mFileAttachmentsList.clear()
                for (bean in it) {
                    // Every restored attachment is reset to status 0, so the count below equals
                    // the number of attachments loaded.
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

        // Only statuses 1 and 4 grey out the begin time. Other statuses leave the colour
        // unchanged.
        if (it.status == 1 || it.status == 4) {
            mBinding.tvMeetingTimeOrderBegin?.setTextColor(
                ResourceUtil.getColor(
                    this, com.dormenia.conference.android.base.R.color.color_gray1
                )
            )
        }
    }

    /**
     * A tap on the centre title opens the meeting dialog.
     */
    override fun onCenterTitleClick() {
        showMeetingDialog()
    }

}
