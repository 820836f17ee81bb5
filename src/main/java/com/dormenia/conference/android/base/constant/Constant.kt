/*
 * Holds integer codes for the notification id, permission requests and activity results, with no
 * logic.
 */
package com.dormenia.conference.android.base.constant

object Constant {

    /*菁英会议的通知id*/
    const val NOTIFICATION_ID = 16777217

    //权限申请配置buff
    const val PERMISSION_REQUEST_CODE = 0x01

    /*读写权限*/
    const val READ_EXTERNAL_STORAGE = 0x65

    /*录音权限*/
    const val RECORD_AUDIO = 0x66

    //登录结果页返回码
    const val CODE_LOGIN_RESULT = 1080

    //国家码结果返回
    const val COUNTRY_CODE_LOGIN_RESULT = 678

}
