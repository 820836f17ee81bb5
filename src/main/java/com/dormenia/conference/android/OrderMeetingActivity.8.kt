package com.dormenia.conference.android

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.View.OnFocusChangeListener
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.ContactUserData
import com.dormenia.conference.android.base.constant.H5URLConstant
import com.dormenia.conference.android.base.constant.IntentParamConstants
import com.dormenia.conference.android.base.dialog.CommonTwoPopup
import com.dormenia.conference.android.base.http.AppPlanData
import com.dormenia.conference.android.base.http.Attachment
import com.dormenia.conference.android.base.http.ContactListEntity
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.http.OderMeetingItem
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.ui.BaseViewModelActivity
import com.dormenia.conference.android.base.utils.DateUtils
import com.dormenia.conference.android.base.utils.KeyboardsUtils
import com.dormenia.conference.android.base.utils.LogUtils
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.base.utils.TimeUtils
import com.dormenia.conference.android.base.utils.getIntentWithParam
import com.dormenia.conference.android.databinding.ActivityOrderMeeting1Binding
import com.dormenia.conference.android.dialog.SelectImagePopupList
import com.dormenia.conference.android.dialog.SelectPopupList
import com.dormenia.conference.android.user.ContactsActivity
import com.dormenia.conference.android.viewmodel.OrderMeetingModel
import com.lxj.xpopup.XPopup
import java.text.ParseException
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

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
class OrderMeetingActivity : BaseViewModelActivity<OrderMeetingModel>() {

    private var mModifyAll: Boolean = false

    private var mShowFrequency: Boolean = false

    private var planData: AppPlanData? = null

    private var shouldRefreshData = false

    lateinit var mBinding: ActivityOrderMeeting1Binding

    private val mFileAttachmentsList: ArrayList<Attachment> = arrayListOf()

    var meetingImageType = -1

    var recordType = 0

    private val titles = hashMapOf<Int, String>()

    //0 常规会议
    //1 面试
    //2 培训
    private var meetingScene = 0

    private var beginTime: Long = 0L
    private var endTime: Long = 0L

    var meetingDetail: MeetingDetailInfo? = null

    private var isFirst = true

    private var requestType: Long = 0L

    override fun initData() {
        super.initData()
        // The value is -1 when the extra is absent.
        requestType = intent.getLongExtra("request_login", -1)

        mShowFrequency = intent.getBooleanExtra("key_show_frequency", false)
        mModifyAll = intent.getBooleanExtra("modify_all", false)
        // API 33 and above use the typed getParcelableExtra overload. Older versions use the
        // untyped one.
        meetingDetail = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra(
                "meeting_info",
                MeetingDetailInfo::class.java
            )
        } else {
            intent.getParcelableExtra("meeting_info")
        }
        immerseChange(2131035244)
        val extra = intent.getStringExtra("key_title")
        if (extra.isNullOrEmpty().not()) {
            setTitle(extra)
        } else {
            setTitle(
                LanguageManager.getInstance()
                    .getValueByKey("key_order_meeting_schedule")
            )
        }
        // The file label is set here from scene 2 and set again per scene further down. Only scene
        // 2 uses the courseware wording.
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

        getPlanRefresh()
        mBinding.ivUpgradeClose.setOnClickListener {
            mBinding.clUpgrade.visibility = View.GONE
        }
        mBinding.tvUpgrade.setOnClickListener {
            LogUtils.log("upgradeUrl:" + planData?.upgradeUrl)
            Log.e("upgradeUrl", "upgradeUrl:" + planData?.upgradeUrl)
            planData?.let {
                // Nothing happens when planData or its upgradeUrl is null.
                it.upgradeUrl?.let { upgradeUrl ->
                    shouldRefreshData = true
                    // The query gets productId and the current milliseconds added to upgradeUrl. A
                    // null productId is written as the text "null".
                    val queryString =
                        H5URLConstant.generatePurchaseUrl() + "&currentId=${it.data?.productId}&t=" +
                                System.currentTimeMillis()
                    val intent =
                        Intent(Intent.ACTION_VIEW, Uri.parse(upgradeUrl + queryString))
                    startActivity(intent)
                }
            }
        }

        mBinding.clFileRecordImage.visibility = View.GONE
        mBinding.clAddressHost.visibility = View.GONE
        mBinding.clMeetingMore.visibility = View.VISIBLE
        // Both branches hide the end-time row and viewLine13. Only the frequency row depends on
        // the flag, and it is shown when mShowFrequency is false.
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
        // Times on this screen are kept in seconds, hence the division by 1000. The default end is
        // one hour later: a begin of 1000 gives an end of 4600.
        beginTime = StringUtil.getOrderMeetingTime(System.currentTimeMillis()) / 1000
        endTime = beginTime + 60 * 60

        // A null user, perms list or result counts as false, so the secret row is hidden.
        if (AppLocalData.getInstance().loginUserInfo?.userInfo?.perms?.contains(
                64
            ) == true
        ) {
            mBinding.clSecretMeet.visibility = View.VISIBLE
        } else {
            mBinding.clSecretMeet.visibility = View.GONE
        }
        // For personType 3 the attendee and host rows are hidden. They are not shown again
        // anywhere in this method.
        if (AppLocalData.getInstance().loginUserInfo?.userInfo?.personType == 3) {
            mBinding.clMeetingPartyMembers.visibility = android.view.View.GONE
            mBinding.clMeetingHost.visibility = android.view.View.GONE
            mBinding.viewLine4.visibility = android.view.View.GONE
        }
        mBinding.clMeetingPartyMembers.setOnClickListener {
            KeyboardsUtils.hintKeyBoards(this)
            // With no contacts chosen yet, the contact picker opens. Otherwise the chosen list is
            // shown.
            if (ContactUserData.getInstance().contactUser.isEmpty()) {
                startActivity?.launch(
                    getIntentWithParam(ContactsActivity::class.java, this) {
                        put(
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

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) {
                    mBinding.ivClearSearch.visibility = View.VISIBLE
                } else {
                    mBinding.ivClearSearch.visibility = View.GONE
                }
                checkIsEmo(s, start, before, count)
                // This check runs after the visibility is set above. It hides the clear icon again
                // when the field is not focused, so text set from code, such as the loaded meeting
                // data, never shows the icon.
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
                    // While isFirst is true, an unfocused password field keeps its clear icon
                    // hidden even when text is filled in from code.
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
        if (meetingDetail != null) {
            resetMeetingData(meetingDetail!!)
        } else {
            // The default for a new meeting is 3, both images. The label below is built to match
            // what initMeetingImageType shows for 3.
            meetingImageType = 3
            mBinding.tvMeetingHumans.text =
                LanguageManager.getInstance().getValueByKey("key_real_img") + "、" +
                        LanguageManager.getInstance().getValueByKey("key_digital_img")
            mBinding.swichCompatExternal.isChecked = true
            mBinding.tvMeetingTimeOrderBegin.text =
                StringUtil.getStringNotNull(TimeUtils.getMonthDayByEn(beginTime))
            mBinding.tvMeetingTimeEnd.text =
                StringUtil.getStringNotNull(TimeUtils.getMonthDayByEn(endTime))
            // This is null when the company position is empty, otherwise "/" plus the position.
            // The title argument becomes, for example, "name/role". A null userName gives the text
            // "null".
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
        // Scene 0 uses the name and position alone. Scenes 1 and 2 pass the same text through
        // their own format strings.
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
        getAllAttendData()
        mBinding.clMeetingExternal.setOnClickListener {
            KeyboardsUtils.hintKeyBoards(this)
            // inviteOutside is updated only here, to match the switch after each toggle.
            mBinding.swichCompatExternal.isChecked = !mBinding.swichCompatExternal.isChecked
            inviteOutside = mBinding.swichCompatExternal.isChecked
        }
        mBinding.clMeetingPwd.setOnClickListener {
            KeyboardsUtils.hintKeyBoards(this)
            // Turning the password off hides the input. Turning it on focuses the field, puts the
            // cursor at the end and shows the clear icon only if there is text.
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
            mBinding.swichCompatSecret.isChecked = !mBinding.swichCompatSecret.isChecked
        }
        mBinding.clMeetingHost.setOnClickListener {
            KeyboardsUtils.hintKeyBoards(it)
            startActivity?.launch(
                getIntentWithParam(ContactsActivity::class.java, this) {
                    put(IntentParamConstants.KEY_CONTACT_IS_HOST, true)
                    put(
                            IntentParamConstants.KEY_CONTACT_BUNDLE,
                            Bundle().apply {
                                this.putBoolean(IntentParamConstants.KEY_CONTACT_IS_HOST, true)
                                this.putSerializable(
                                        IntentParamConstants.KEY_MUST_HAVE_ME,
                                        false
                                )
                                // When the host tip is empty or shows the 无 placeholder, the
                                // current user is passed as the preselected host.
                                if (TextUtils.isEmpty(mBinding.tvMeetingHostTip.text) ||
                                        "无" == mBinding.tvMeetingHostTip.text.toString()
                                ) {
                            this.putSerializable(
                                IntentParamConstants.KEY_CONTACT_USER,
                                arrayListOf(
                                    ContactListEntity.ContactsInfoBean()
                                        .apply {
                                            accountId = AppLocalData.getInstance()
                                                .loginUserInfo?.userInfo
                                                ?.accountId.toString()
                                            phone = AppLocalData.getInstance()
                                                .loginUserInfo?.userInfo?.phone.toString()
                                            userName = AppLocalData.getInstance()
                                                .loginUserInfo?.userInfo
                                                ?.userName
                                        }
                                )
                            )
                        }
                        this.putBoolean(
                            IntentParamConstants.KEY_CONTACT_EXCLUDE_MEETING_VIP,
                            true
                        )
                    }
                )
            }
            )
        }
        // The keyboard is hidden on every touch event, but the picker or list opens only on
        // ACTION_UP. Returning false lets the list still get the touch.
        mBinding.rvContact.setOnTouchListener { _: View?, event: MotionEvent ->
            KeyboardsUtils.hintKeyBoards(this)
            if (event.action == MotionEvent.ACTION_UP) {
                if (ContactUserData.getInstance().contactUser.isEmpty()) {
                    startActivity?.launch(
                        getIntentWithParam(ContactsActivity::class.java, this) {
                            put(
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
                if (mBinding.tvMeetingTitleName.text.toString().isNotEmpty()) {
                    mBinding.ivClearSearch.visibility = View.VISIBLE
                }
            }
            // Returning false leaves the field's own touch handling, such as focus and cursor
            // placement, in place.
            false
        }
        mBinding.tvMeetingTitleName.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // The hide is posted, so it runs after the current focus change is done.
                mBinding.ivClearSearch.post {
                    mBinding.ivClearSearch.visibility = View.GONE
                }
            }
        }
        mBinding.etPas.onFocusChangeListener =
            OnFocusChangeListener { _: View?, hasFocus: Boolean ->
                if (!hasFocus) {
                    mBinding.ivClearPassword.post {
                        mBinding.ivClearPassword.visibility = View.GONE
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
            // frequency text.
            startActivity?.launch(
                getIntentWithParam(FrequencyActivity::class.java, this) {
                    put("MeetingBeginTime", beginTime)
                    put(
                        "MeetingEndTime",
                        endTime
                    )
                    put(
                        "MeetingFrequency",
                        mBinding.tvMeetingFrequencyTip.text.trim()
                    )
                }
            )
        }
        mBinding.clMeetingEndTime.setOnClickListener {
            KeyboardsUtils.hintKeyBoards(this)
            var beginCalendar = Calendar.getInstance()
            // Blank tip text becomes null, which keeps the begin calendar at the current time.
            // Otherwise the text is parsed with the English date parser.
            val time = mBinding.tvMeetingEndTimeTip.text.toString().trim().ifEmpty { null }
            if (null != time) {
                beginCalendar.timeInMillis =
                    TimeUtils.date2timeStampByEn(time)
            }
            var endCalendar = Calendar.getInstance()
            if (endTime != 0L) {
                // endTime is normally in seconds, but a value whose decimal form is not exactly 10
                // digits is taken as milliseconds as it stands. A 10-digit value is multiplied by
                // 1000 first. A zero endTime leaves the picker at the current time.
                if (endTime.toString().length == 10) {
                    endCalendar.timeInMillis = endTime * 1000
                } else {
                    endCalendar.timeInMillis = endTime
                }
            }
            DateUtils.showDateFrequencyView(
                this,
                { view1: Date?, _: View? ->
                    try {
                        val calendar = Calendar.getInstance()
                        calendar.time = view1
                        mBinding.tvMeetingEndTimeTip.text =
                            TimeUtils.dateToStamp(
                                calendar.timeInMillis
                            )
                    } catch (e: ParseException) {
                        // A parse failure is rethrown as an unchecked exception instead of being
                        // ignored.
                        throw RuntimeException(e)
                    }
                },
                true,
                beginCalendar,
                endCalendar
            )
        }

        mBinding.clMeetingTimeOrderBegin.setOnClickListener {
            KeyboardsUtils.hintKeyBoards(this)
            // For status 1 or 4 the start time cannot be changed. A new meeting has a null status,
            // so its start time can always be changed.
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
            if (AppLocalData.getInstance().language == "en") {
                showDateDialogByEn(true)
            } else {
                showDateDialog(true)
            }
        }
        mBinding.clFile.setOnClickListener {
            KeyboardsUtils.hintKeyBoards(this)
            // With no attachments the file picker opens. Otherwise the attachment list is shown.
            if (mFileAttachmentsList.isEmpty()) {
                selectFile()
            } else {
                showFilesListPopup()
            }
        }
        mBinding.clJoinMeetingBtn.setOnClickListener {
            KeyboardsUtils.hintKeyBoards(this)
            val attachments: ArrayList<Attachment> = getAttachments()
            // 仍有附件处于状态 1 时，先确认再预约
            if (mFileAttachmentsList.filter { it.fileStatus == 1 }.size > 0) {
                // Attachments are collected before the popup is built. The popup cannot be closed
                // by an outside touch or by back, and only the right button goes on to book.
                CommonTwoPopup(
                    this,
                    LanguageManager.getInstance()
                        .getValueByKey("key_order_meeting_do_achive"),
                    LanguageManager.getInstance()
                        .getValueByKey("key_cancel"),
                    LanguageManager.getInstance().getValueByKey("key_confirm"),
                    onPopupItemClickListener = { view2: View? ->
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
                orderMeeting(null, attachments)
            }
        }
        //录制会议选择
        mBinding.clMeetingRecording.setOnClickListener {
            KeyboardsUtils.hintKeyBoards(this)
            // Recording codes are 0 for manual and 1 for automatic. The item whose code equals
            // recordType is shown as checked.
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
            // The popup closes on an outside touch but not on back.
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
                        oderMeetingItems
                    ) { _, extraBean: OderMeetingItem, _ ->
                        mBinding.tvMeetingRecordingTip.text = extraBean.info
                        // recordType takes the chosen code, and the tip shows its label.
                        recordType = extraBean.code
                    }
                ).show()
        }
        //会议图像选择
        mBinding.clMeetingImage.setOnClickListener {
            KeyboardsUtils.hintKeyBoards(this)
            val oderMeetingItems = arrayListOf<OderMeetingItem>()
            // Image type codes are 1 and 2 for the single options, and 3 for both. Each item is
            // therefore checked when the type equals its own code or 3.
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
                        oderMeetingItems
                    ) { _, extraBean: OderMeetingItem, _ ->
                        meetingImageType = extraBean.code
                        initMeetingImageType(meetingImageType)
                    }
                ).show()
        }
        // Scenes 1 and 2 also hide the frequency and end-time rows. A null or unknown scene leaves
        // the title selector as it was. In every listed scene the centre title click is replaced
        // by a no-op, so the scene cannot be switched here.
        when (meetingDetail?.setting?.meetingScene) {
            0 -> {
                setSelectTitleVisible(false)
                val relativeTitle = relativeCenterTitle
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
                val relativeTitle = relativeCenterTitle
                relativeTitle?.setOnClickListener { }
                mBinding.clMeetingFrequency.visibility = View.GONE
                mBinding.viewLine12.visibility = View.GONE
                mBinding.clMeetingEndTime.visibility = View.GONE
                mBinding.viewLine13.visibility = View.GONE
            }

            2 -> {
                setSelectTitleVisible(false)
                val relativeTitle = relativeCenterTitle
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
        // This runs after the scene is fixed by the when above. The title now in the field
        // replaces the prebuilt default for that scene, so the keys of titles follow the
        // meetingScene values 0, 1 and 2.
        titles[meetingScene] = mBinding.tvMeetingTitleName.getText().toString()
        // The watchers are attached only here, after the default title and scene setup. The
        // setText calls above therefore do not reach checkIsEmo, but the later fill from
        // queryMeetingDetail does.
        mBinding.etMeetingAddress.addTextChangedListener(addressTextWatcher)
        mBinding.etPas.addTextChangedListener(passwordTextWatcher)
        mBinding.tvMeetingTitleName.addTextChangedListener(titleTextWatcher)
        // 周期会议按虚拟 id 查询
        val meetingId =
            if ((meetingDetail?.setting?.cycleType ?: 0) == 0) meetingDetail?.meetingId else meetingDetail?.virtualId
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
                        // The loading dialog is hidden only when a non-null detail arrives.
                        hideLoading()
                        // The password switch, input row and text follow whether meetingPwd is
                        // empty. This happens before resetMeetingData takes in the rest of the
                        // detail.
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
     * This maps meetingImageType to its label: 1 and 2 give a single label, and 3 joins both with
     * "、". Any other value leaves the current text unchanged.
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
     * This mirrors the external-invite switch. It is written only when that row is clicked.
     */
    private var inviteOutside: Boolean = false
}
