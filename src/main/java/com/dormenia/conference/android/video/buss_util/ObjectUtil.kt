/*
 * Converts user and room-setting data between the RTC engine's KLRTC types and the app's
 * AttendeesList and RoomSetting beans, and reads the starting camera and microphone choices.
 * makeRoomSetting merges engine settings into an existing RoomSetting in place.
 * getRoomSettingParam builds a fresh engine object from a RoomSetting, so the two form the
 * incoming and outgoing halves of one mapping. Every function lives in the companion object and
 * keeps no state.
 */
package com.dormenia.conference.android.video.buss_util

import android.content.Intent
import android.util.Log
import com.dormenia.conference.android.base.http.AttendeesList
import com.dormenia.conference.android.base.http.LoginInfoResponse
import com.dormenia.conference.android.base.http.RoomSetting
import com.symeren.rtcenginekit.api.KLRTCRoomSettings
import com.symeren.rtcenginekit.api.KLRTCUserInfo

class ObjectUtil {
    companion object{

        /**
         * Copies profile fields into a new AttendeesList with some renaming: abbreviateName
         * becomes nickName, headIcon becomes userIcon, userType becomes personLabel, and company
         * becomes companyName. joinTimeSecs is converted with toInt().
         */
        fun makeUser(userInfo: KLRTCUserInfo): AttendeesList {
            var attendeesList = AttendeesList()
            attendeesList.userId = userInfo.userId
            attendeesList.userName = userInfo.userName
            attendeesList.position = userInfo.position
            attendeesList.nickName = userInfo.abbreviateName
            attendeesList.department = userInfo.department
            attendeesList.userIcon = userInfo.headIcon
            attendeesList.role = userInfo.role
            attendeesList.personLabel = userInfo.userType
            attendeesList.companyName = userInfo.company
            attendeesList.joinTimeSecs = userInfo.joinTimeSecs.toInt()
            return attendeesList
        }

        fun makeRoomSetting(rtcRoom: KLRTCRoomSettings, localRoomSetting: RoomSetting) {
            Log.e("jiazaizhong_room_setting","onRoomSettingsChanged===:" + rtcRoom.invokeCloudRecord())
            Log.e("jiazaizhong_room_setting","makeRoomSetting===房间设置开始===是否全员静音" + rtcRoom.isAllMute
                    + "===麦克风：" + rtcRoom.isAllowUserOpenMicrophone
                    + "===摄像头：" + rtcRoom.isAllowUserOpenCamera
                    + "===改名：" + rtcRoom.isAllowUserChangeName
                    + "===共享屏幕：" + rtcRoom.isAllowUserShareScreen)
            // Each flag is copied only when the engine value is non-null, so a null keeps the
            // earlier local value; for example, local isAllMute true with engine null stays true.
            rtcRoom.isAllMute?.let { localRoomSetting.isAllMute = it }
            rtcRoom.isAllowUserOpenMicrophone?.let { localRoomSetting.isAllowUserOpenMicrophone = it }
            rtcRoom.isAllowUserOpenCamera?.let { localRoomSetting.isAllowUserOpenCamera = it }
            rtcRoom.isAllowUserChangeName?.let { localRoomSetting.isAllowUserChangeName = it }
            rtcRoom.isAllowUserShareScreen?.let { localRoomSetting.isAllowUserShareScreen = it }

            // 云录制状态为空时记为0
            localRoomSetting.mInvokeCloudRecord = rtcRoom.invokeCloudRecord() ?: 0
            Log.e("jiazaizhong_jingyin","房间设置最后===是否全员静音" + localRoomSetting.isAllMute
                    + "===麦克风：" + localRoomSetting.isAllowUserOpenMicrophone
                    + "===摄像头：" + localRoomSetting.isAllowUserOpenCamera
                    + "===改名：" + localRoomSetting.isAllowUserChangeName
                    + "===共享屏幕：" + localRoomSetting.isAllowUserShareScreen)
        }

        fun getRoomSettingParam(roomSetting: RoomSetting): KLRTCRoomSettings {
            var rtcRoomSettings = KLRTCRoomSettings()
            roomSetting.isAllMute?.let { rtcRoomSettings.isAllMute = it }
            roomSetting.isAllowUserOpenMicrophone?.let { rtcRoomSettings.isAllowUserOpenMicrophone = it }
            roomSetting.isAllowUserOpenCamera?.let { rtcRoomSettings.isAllowUserOpenCamera = it }
            roomSetting.isAllowUserChangeName?.let { rtcRoomSettings.isAllowUserChangeName = it }
            roomSetting.isAllowUserShareScreen?.let { rtcRoomSettings.isAllowUserShareScreen = it }
            // The cloud-record value is set unconditionally, while null flags are simply left at
            // the new object's defaults.
            rtcRoomSettings.setInvokeCloudRecord(roomSetting.mInvokeCloudRecord)
            return rtcRoomSettings
        }


        /**
         * 判断是否打开相机
         */
        fun getIsOpenCamera(intent: Intent, userInfo: LoginInfoResponse?): Boolean {
            // Only the presence of the extra counts, so any value stored under
            // "key_is_open_camera", even false, returns true. Without the extra, the login
            // profile's cameraEnabled decides, and missing login data means false.
            return if (intent.hasExtra("key_is_open_camera")) {
                true
            } else {
                userInfo?.userInfo?.cameraEnabled ?: false
            }
        }

        /**
         * 判断是否打开麦克风
         */
        fun getIsOpenAudio(userInfo: LoginInfoResponse?): Boolean {
            // Missing login info or a null phoneEnabled returns false.
            return userInfo?.userInfo?.phoneEnabled ?: false
        }

    }
}
