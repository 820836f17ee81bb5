package com.dormenia.conference.android.video

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.dormenia.conference.android.base.bean.CommonDataBean
import com.dormenia.conference.android.base.dialog.GoToAudioDeviceSettingPopup
import com.dormenia.conference.android.base.http.LoginInfoResponse
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.LogUtils
import com.dormenia.conference.android.base.utils.toast
import com.dormenia.conference.android.video.buss_util.ItemViewUtil
import com.dormenia.conference.android.video.buss_util.MeeterListUtil
import com.dormenia.conference.android.video.databinding.ActivityMeetingChatBinding
import com.dormenia.conference.android.video.dialog.AudioDeviceSelectPopup
import com.dormenia.conference.android.video.util.FaceLandmarkerHelper
import com.dormenia.conference.android.video.viewmodel.MeetingChatModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.symeren.rtcenginekit.api.KLRTCEngine

class UnityActivity : BaseMeetingChatViewModelActivity<MeetingChatModel>(),
        FaceLandmarkerHelper.LandmarkerListener {
    lateinit var mBinding: ActivityMeetingChatBinding
    var mRTCEngine: KLRTCEngine? = null

    var myUserInfo: LoginInfoResponse? = null
    private val containerMap: MutableMap<String, RelativeLayout> = HashMap()
    private lateinit var audioRouteTypeIcons: Map<Int, Int>
    private lateinit var audioRouteTypeNames: Map<Int, String>
    private val phonePermissionsIsCheckKey: String

    /**
     * Stored in a preferences file named after the key itself, under that same key; written
     * asynchronously through apply().
     */
    fun savePhonePermissionsIsCheck(isCheck: Boolean) {
        val sp = getSharedPreferences(phonePermissionsIsCheckKey, Context.MODE_PRIVATE)
        val editor = sp.edit()
        editor.putBoolean(phonePermissionsIsCheckKey, isCheck)
        editor.apply()
    }

    private fun getPhonePermissionsIsCheck(): Boolean {
        val sp = getSharedPreferences(phonePermissionsIsCheckKey, Context.MODE_PRIVATE)
        // Defaults to false when nothing has been saved yet.
        return sp.getBoolean(phonePermissionsIsCheckKey, false)
    }

    private val audioDevicePermissionsIsNotCheckAgainKey: String

    private fun saveAudioDevicePermissionsIsNoCheckAgain(isCheck: Boolean) {
        val sp = getSharedPreferences(audioDevicePermissionsIsNotCheckAgainKey, Context.MODE_PRIVATE)
        val editor = sp.edit()
        editor.putBoolean(audioDevicePermissionsIsNotCheckAgainKey, isCheck)
        editor.apply()
    }

    /**
     * True once the user ticked "don't ask again" on cancel. It persists across sessions, unlike
     * audioDevicePermissionsIsCheck.
     */
    private fun getAudioDevicePermissionsIsNoCheckAgain(): Boolean {
        val sp = getSharedPreferences(audioDevicePermissionsIsNotCheckAgainKey, Context.MODE_PRIVATE)
        return sp.getBoolean(audioDevicePermissionsIsNotCheckAgainKey, false)
    }

    /**
     * Set for this activity instance once the permission dialog has been answered either way, so
     * the dialog is shown at most once per session.
     */
    private var audioDevicePermissionsIsCheck = false

    /**
     * True only when BLUETOOTH_CONNECT is not granted, the dialog has not been answered in this
     * session, and "don't ask again" was not saved.
     */
    private fun audioDevicePermissionsCheckable(): Boolean {
        if (XXPermissions.isGranted(this, Permission.BLUETOOTH_CONNECT)) {
            return false;
        }
        if (audioDevicePermissionsIsCheck) {
            return false;
        }
        if (getAudioDevicePermissionsIsNoCheckAgain()) {
            return false;
        }
        return true;
    }

    private fun showAudioDevicePermissionsSettingDialog(isFirst: Boolean = false) {
        LogUtils.log("音频设备操作：showAudioDevicePermissionsSettingDialog isFirst=" + isFirst);
        GoToAudioDeviceSettingPopup(
                this,
                object : GoToAudioDeviceSettingPopup.OnSureListener {
                    override fun onSure() {
                        LogUtils.log("音频设备操作：showAudioDevicePermissionsSettingDialog onSure");
                        // Setting the flag before reopening the device popup means the reopened
                        // popup skips the permission branch instead of showing this dialog again.
                        audioDevicePermissionsIsCheck = true
                        if (!isFirst) {
                            showAudioDevicePopup();
                        }
                    }
                },
                object : GoToAudioDeviceSettingPopup.OnCancelListener {
                    override fun onCancel(isNotAgain: Boolean) {
                        if (isNotAgain) {
                            saveAudioDevicePermissionsIsNoCheckAgain(true);
                        }
                        LogUtils.log("音频设备操作：showAudioDevicePermissionsSettingDialog onCancel");
                        audioDevicePermissionsIsCheck = true
                        if (!isFirst) {
                            showAudioDevicePopup();
                        }
                    }
                }
        ).let {
            // Outside touch and back press are disabled, so the dialog closes only through onSure
            // or onCancel, and both of them set the session flag.
            XPopup.Builder(this)
                    .autoDismiss(false)
                    .dismissOnTouchOutside(false)
                    .hasNavigationBar(true)
                    .hasStatusBar(false)
                    .dismissOnBackPressed(false)
                    .asCustom(it)
                    .show()
        }
    }

    private var audioDeviceSelectPopup: AudioDeviceSelectPopup? = null
    private var devicesData: ArrayList<CommonDataBean> = arrayListOf()
    private var audioDeviceSelectedIndex: Int = 0
    /**
     * Device count decides the flow. With 0 devices a failure toast is shown. With 1 or 2 there is
     * no list: setDefaultaudioDevice toggles between two devices, and a single device does
     * nothing. With 3 or more the selection popup opens.
     */
    private fun showAudioDevicePopup() {

        LogUtils.log("音频设备操作：showAudioDevicePopup 0");
        if (!audioDevicePermissionsIsCheck) {
            LogUtils.log("音频设备操作：showAudioDevicePopup 1");
            if (audioDevicePermissionsCheckable()) {
                LogUtils.log("音频设备操作：showAudioDevicePopup 2");
                showAudioDevicePermissionsSettingDialog()
                return;
            }
        }

        LogUtils.log("音频设备操作：showAudioDevicePopup 3");
        setDevicesData();
        if (devicesData.size == 0) {
            LogUtils.log("音频设备操作：showAudioDevicePopup 4");
            toast(LanguageManager.getInstance().getValueByKey("key_meeting_get_audio_devices_fail"))
            return
        }
        if (devicesData.size < 3) {
            LogUtils.log("音频设备操作：showAudioDevicePopup 5");
            setDefaultaudioDevice()
            return
        }
        LogUtils.log("音频设备操作：showAudioDevicePopup 6");
        checkAudioDevicesSwitchable();

        // Without an engine the current device is taken as 0.
        audioDeviceSelectedIndex = getAudioDeviceSelectedIndex(mRTCEngine?.selectedAudioDevice ?: 0);
        AudioDeviceSelectPopup(
                this,
                devicesData,
                audioDeviceSelectedIndex,
                { index: Int ->
                    var audioDeviceSelectedValue =
                            devicesData[index].type;
                    mRTCEngine?.selectAudioDevice(audioDeviceSelectedValue.toInt())
                }
        ).let {
            // Kept so onAudioDeviceOnChanged can refresh or dismiss the open popup. onDismiss
            // clears it, so a closed popup is never touched.
            audioDeviceSelectPopup = it;
            XPopup.Builder(this)
                    .autoDismiss(false)
                    .hasStatusBar(false)
                    .hasNavigationBar(false)
                    .dismissOnTouchOutside(true)
                    .dismissOnBackPressed(false)
                    .setPopupCallback(
                            object : SimpleCallback() {
                                override fun onDismiss(popupView: BasePopupView?) {
                                    audioDeviceSelectPopup = null;
                                }
                            }
                    )
                    .asCustom(it)
                    .show()
        }
    }

    private fun setDefaultaudioDevice() {

        LogUtils.log("音频设备操作：setDefaultaudioDevice 0");
        // Acts only with exactly two devices. A current selection of 0, including a missing
        // engine, is treated as a failure.
        if (devicesData.size == 2) {
            LogUtils.log("音频设备操作：setDefaultaudioDevice 1");
            var audioDeviceSelectedValue = mRTCEngine?.selectedAudioDevice ?: 0;
            if (audioDeviceSelectedValue > 0) {
                // With only two devices, switch to the one that is not currently selected
                var myDevice = devicesData.find { item ->
                    item.type.toInt() != audioDeviceSelectedValue
                }
                myDevice?.let { aMyDevice ->
                    LogUtils.log(
                            "音频设备操作：setDefaultaudioDevice -->imageId=" + aMyDevice.imageId + ",text=" + aMyDevice.text + ",type=" + aMyDevice.type
                    );
                    mRTCEngine?.let { aRTCEngine ->
                        aRTCEngine.selectAudioDevice(aMyDevice.type.toInt())
                    }
                }
            } else {
                LogUtils.log("音频设备操作：setDefaultaudioDevice 2");
                toast(LanguageManager.getInstance().getValueByKey("key_meeting_get_audio_devices_fail"))
            }
        }
    }

    /**
     * Returns true whenever 3 or more devices were collected. When a type 2 device is present, any
     * type 3 entry is also removed, but the result is based on the size before that removal.
     */
    private fun checkAudioDevicesSwitchable(): Boolean {

        if (devicesData.size >= 3) {
            var wiredHeadsetIndex = devicesData.indexOfFirst { item ->
                item.type.toInt() == 2
            }
            if (wiredHeadsetIndex > -1) {
                // When type 2 is present, type 3 is dropped from the list
                var divaiIndex = devicesData.indexOfFirst { item ->
                    item.type.toInt() == 3
                }
                if (divaiIndex > -1) {
                    devicesData.removeAt(divaiIndex)
                }
                return true;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Rebuilds devicesData from the engine on every call. Type 0 entries are skipped, and a device
     * is kept only if both an icon and a name are mapped for its type. With no engine or a null
     * array the list stays empty.
     */
    private fun setDevicesData() {

        devicesData.clear()
        mRTCEngine?.let { ryckitEngine ->
            var audioDevivcesArr = ryckitEngine.getAudioDevices()
            if (audioDevivcesArr != null) {
                for (device in audioDevivcesArr) {
                    if (device != 0) {
                        var audioDevice: CommonDataBean? = null
                        audioRouteTypeIcons[device]?.let { aImageId ->
                            var aName = audioRouteTypeNames[device];
                            aName?.let {
                                audioDevice = CommonDataBean(aImageId, aName, device)
                            }
                        }
                        audioDevice?.let {
                            devicesData.add(it)
                        }
                    }
                    devicesData.forEach { item ->
                        LogUtils.log("音频设备操作：setDevicesData imageId=" + item.imageId + ",text=" + item.text + ",type=" + item.type);
                    }
                }
            }
        }
    }


    /**
     * The list is refreshed only while the selection popup is open. It is dismissed when fewer
     * than 3 devices remain, otherwise it is reset to the current device's index.
     */
    private fun onAudioDeviceOnChanged(isShowTips: Boolean) {

        val audioDeviceSelectedValue = setSwitchAudioViewIcon();
        LogUtils.log("音频设备操作：onAudioDeviceOnChanged -->audioDeviceSelectedValue=$audioDeviceSelectedValue")
        if (isShowTips) {
            setAudioSwitchResultTips(audioDeviceSelectedValue)
        }
        LogUtils.log("音频设备操作：onAudioDeviceOnChanged 1")
        audioDeviceSelectPopup?.let { aAudioDeviceSelectPopup ->
            LogUtils.log("音频设备操作：onAudioDeviceOnChanged 2")
            setDevicesData();
            if (!checkAudioDevicesSwitchable()) {
                LogUtils.log("音频设备操作：onAudioDeviceOnChanged 4")
                audioDeviceSelectPopup!!.dismiss()
            } else {
                val index = getAudioDeviceSelectedIndex(audioDeviceSelectedValue)
                audioDeviceSelectPopup?.resetDeviceList(index);
                LogUtils.log("音频设备操作：onAudioDeviceOnChanged 4 -->index=$index")
            }

        }
    }

    var isOpenAudio = true;
    /**
     * When isOpenAudio is true the microphone is opened, but only if RECORD_AUDIO is granted.
     * Without it the UI and engine state stay unchanged. A null operateId is passed to the engine
     * as an empty string.
     */
    fun muteOrNot(operateId: String?) {
        if (isOpenAudio) {
            if (XXPermissions.isGranted(
                            this,
                            Permission.RECORD_AUDIO
                    )
            ) {
                meeterUtil.meOpenAudio = true
                LogUtils.log("muteOrNot....operateId:$operateId")
                mRTCEngine?.muteLocalAudio(false, operateId ?: "")
                mBinding.tvAudioText.text =
                        LanguageManager.getInstance().getValueByKey("key_silence")
                mRTCEngine?.openMicrophone()
                mBinding.ivMuteClear.setImageResource(com.dormenia.conference.android.base.R.drawable.icon_voice_open_mute)
                ItemViewUtil.setItemMuteIvMute(containerMap[myUserInfo?.userInfo?.userId])

            }

        } else {
            meeterUtil.meOpenAudio = false
            mRTCEngine?.muteLocalAudio(true, operateId ?: "")
            mBinding.tvAudioText.text =
                    LanguageManager.getInstance().getValueByKey("key_mute_silence")
            mBinding.ivMuteClear.setImageResource(com.dormenia.conference.android.base.R.drawable.icon_mute_clear)
            ItemViewUtil.setItemMuteIvClear(containerMap[myUserInfo?.userInfo?.userId])
            if (mBinding.tvTalkPerson.visibility == View.VISIBLE) {
                // Muting zeroes this user's volume in the talker list before the speaking label is
                // rebuilt from taklListName.
                meeterUtil.threeTalkerList.find { it -> it.userId == myUserInfo?.userInfo?.userId }?.volume =
                        0
                val text = meeterUtil.taklListName
                mBinding.tvTalkPerson.text =
                        LanguageManager.getInstance().getValueByKey("key_speaking") + text
            }
        }
        // Runs on every call, including when the open branch was skipped for lack of permission.
        setInspireBgRlVisit()
    }

    lateinit var meeterUtil: MeeterListUtil

}
