/*
 * Shows and edits the host-side permissions and password for one meeting. initView reads the room
 * setting, password and meeting id from the launching intent, and initData uses them to seed four
 * permission switches. Each switch change is posted across processes on "room_setting_key".
 * onResume reloads the meeting detail through the view model to decide how the password row looks.
 * The password editor is started from here, and its results come back over two LiveEventBus keys:
 * one updates the row and the other closes this screen.
 */
package com.dormenia.conference.android.video.ui

import android.os.Build
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.http.RoomSetting
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.ui.BaseViewModelActivity
import com.dormenia.conference.android.base.utils.SystemUtil
import com.dormenia.conference.android.base.utils.startWithParam
import com.dormenia.conference.android.video.databinding.ActivityMeetSecurityBinding
import com.dormenia.conference.android.video.viewmodel.MeetingChatModel

class MeetSecurityActivity : BaseViewModelActivity<MeetingChatModel> (){
    /**
     * Assigned in getContentViewBinding, so the base class must inflate the layout before
     * initView, initData or onResume touch any views.
     */
    private lateinit var mBinding: ActivityMeetSecurityBinding
    private var roomSetting: RoomSetting?=null
    /**
     * Holds the password passed to the password editor; it is set from the intent and cleared
     * whenever an empty password is reported.
     */
    var meetingPsw: String = ""
    var meetingId: String = ""

    override fun getContentViewBinding(): ViewBinding {
        mBinding = ActivityMeetSecurityBinding.inflate(layoutInflater)
        return mBinding
    }

    override fun onResume() {
        super.onResume()
        showLoadingDialog()
        // Link users (fromLinkDomain non-empty) send no session id and send the MAC address.
        // Logged-in users send their session id and no MAC address. With no link domain and no
        // login user, the session id is null and the MAC address is sent instead.
        viewModel.queryMeetingDetail(
            if (!AppLocalData.getInstance().fromLinkDomain.isNullOrEmpty()) null else AppLocalData.getInstance().loginUserInfo?.sessionId,
            meetingId,
            if (!AppLocalData.getInstance().fromLinkDomain.isNullOrEmpty()) SystemUtil.getMacAddress((this@MeetSecurityActivity))
            else if (AppLocalData.getInstance().loginUserInfo == null) SystemUtil.getMacAddress((this@MeetSecurityActivity)) else null
        ).observe(this@MeetSecurityActivity) { baseResponse ->
            hideLoading()
            // A null response or setting leaves the views as they are, although the loading dialog
            // is still hidden first.
            baseResponse?.setting?.let {
                // With no password, the modify prompt text is shown and meetingPsw is cleared.
                // With a password, only the text is hidden, the arrow stays visible, and
                // meetingPsw keeps its current value.
                if (it.meetingPwd.isNullOrEmpty()) {
                    mBinding.tvModifyMeetingPsw.visibility = View.VISIBLE
                    mBinding.ivChangePswRight.visibility = View.VISIBLE
                    meetingPsw = ""
                } else {
                    mBinding.tvModifyMeetingPsw.visibility = View.GONE
                    mBinding.ivChangePswRight.visibility = View.VISIBLE
                }
            }
        }
    }


    override fun initView() {
        super.initView()
        // API 33 added the typed getParcelableExtra overload; older levels use the untyped one.
        roomSetting = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("room_setting", RoomSetting::class.java)
        } else {
            intent.getParcelableExtra("room_setting")
        }
        meetingPsw = intent.getStringExtra("meeting_psw").toString()
        meetingId = intent.getStringExtra("modify_meeting_psw_meeting_id").toString()

    }

    override fun initData() {
        super.initData()
        immerseChange(R.color.transparent)
        setTitle(LanguageManager.getInstance().getValueByKey("key_meeting_settings"))
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // The switches are seeded before any listener is attached, so loading the initial state
        // posts nothing. A missing setting or a null field shows the switch off.
        mBinding.switchOpenVideo.setChecked(roomSetting?.isAllowUserOpenCamera ?: false)
        mBinding.switchUnmute.setChecked(roomSetting?.isAllowUserOpenMicrophone ?: false)
        mBinding.switchShareScreen.setChecked(roomSetting?.isAllowUserShareScreen ?: false)
        mBinding.switchChangeName.setChecked(roomSetting?.isAllowUserChangeName ?: false)

        // Each switch posts a setting with only its own field set; the others stay null
        mBinding.switchOpenVideo.setOnCheckedChangeListener { _, isChecked ->
            val room_setting = RoomSetting()
            room_setting.isAllMute = null
            room_setting.isAllowUserOpenCamera = isChecked
            room_setting.isAllowUserOpenMicrophone = null
            room_setting.isAllowUserShareScreen = null
            room_setting.isAllowUserChangeName = null
            // The cloud-record value is copied from the launch setting on every post, falling back
            // to 0 when none was passed. The null fields mark permissions this change leaves
            // untouched.
            room_setting.mInvokeCloudRecord = roomSetting?.mInvokeCloudRecord ?: 0
            Log.e("jiazaizhong_room_setting", "111111111111111111111111")
            // The `!!` throws if the bus returns no channel for the key.
            LiveEventBus.get<RoomSetting>("room_setting_key")!!.postAcrossProcess(
                room_setting
            )
        }
        mBinding.switchUnmute.setOnCheckedChangeListener { _, isChecked ->
            val room_setting = RoomSetting()
            room_setting.isAllMute = null
            room_setting.isAllowUserOpenCamera = null
            room_setting.isAllowUserOpenMicrophone = isChecked
            room_setting.isAllowUserShareScreen = null
            room_setting.isAllowUserChangeName = null
            room_setting.mInvokeCloudRecord = roomSetting?.mInvokeCloudRecord ?: 0
            Log.e("jiazaizhong_room_setting", "222222222222222222")
            LiveEventBus.get<RoomSetting>("room_setting_key")!!.postAcrossProcess(
                room_setting
            )
        }
        mBinding.switchShareScreen.setOnCheckedChangeListener { _, isChecked ->
            val room_setting = RoomSetting()
            room_setting.isAllMute = null
            room_setting.isAllowUserOpenCamera = null
            room_setting.isAllowUserOpenMicrophone = null
            room_setting.isAllowUserShareScreen = isChecked
            room_setting.isAllowUserChangeName = null
            room_setting.mInvokeCloudRecord = roomSetting?.mInvokeCloudRecord ?: 0
            Log.e("jiazaizhong_room_setting", "3333333333333333")
            LiveEventBus.get<RoomSetting>("room_setting_key")!!.postAcrossProcess(
                room_setting
            )
        }
        mBinding.switchChangeName.setOnCheckedChangeListener { _, isChecked ->
            val room_setting = RoomSetting()
            room_setting.isAllMute = null
            room_setting.isAllowUserOpenCamera = null
            room_setting.isAllowUserOpenMicrophone = null
            room_setting.isAllowUserShareScreen = null
            room_setting.isAllowUserChangeName = isChecked
            room_setting.mInvokeCloudRecord = roomSetting?.mInvokeCloudRecord ?: 0
            Log.e("jiazaizhong_room_setting", "44444444444444444444")
            LiveEventBus.get<RoomSetting>("room_setting_key")!!.postAcrossProcess(
                room_setting
            )
        }

        // The editor gets the current password and meeting id under the same extra keys this
        // screen reads in initView.
        mBinding.llModifyMeetingPsw.setOnClickListener {
            startWithParam(ModifyMeetingPswActivity::class.java, this@MeetSecurityActivity) {
                println("MeetSecurityActivity meetingId = ${meetingId}")
                putExtra("meeting_psw", meetingPsw)
                putExtra("modify_meeting_psw_meeting_id", meetingId)
            }
        }

        // The observer is bound to this activity's lifecycle. An empty or null string means the
        // password was removed, and the row is updated by the same rule as in onResume.
        LiveEventBus.get<String>("modify_metting_psw_key")!!.observe ( this
        ) {
            println("MODIFY_METTING_PSW_KEY received")
            if (it.isNullOrEmpty()) {
                mBinding.tvModifyMeetingPsw.visibility = View.VISIBLE
                mBinding.ivChangePswRight.visibility = View.VISIBLE
                meetingPsw = ""
            } else {
                mBinding.tvModifyMeetingPsw.visibility = View.GONE
                mBinding.ivChangePswRight.visibility = View.VISIBLE
            }
        }

        // Any event on this key closes the screen, whatever its payload.
        LiveEventBus.get<Any>("modify_metting_psw_dismiss_key")!!.observe ( this
        ) {finish()
        }

    }

    /**
     * Tells the base class which ViewModel to create for the viewModel used in onResume.
     */
    override fun providerVMClass(): Class<MeetingChatModel>? {
        return MeetingChatModel::class.java
    }
}
