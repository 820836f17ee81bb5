/*
 * Holds only const String keys and no logic. Every value in this object is distinct, so no two
 * constants collide. Several values keep mixed case, such as meet_netLevel_key and
 * send_ai_Audio_end_key, or differ from their constant names, such as un_register_close_page_key
 * for UN_REGISTER_KEY. Code that matches on a literal instead of the constant must therefore copy
 * it exactly, case included.
 */
package com.dormenia.conference.android.base.constant

/**
 * As an object with const vals, the keys are read as EventBusParam.NAME from Kotlin and as static
 * fields from Java, with no instance needed.
 */
object EventBusParam {
    /**
     * 会中定时上报
     */
    const val MEET_PUSH_KEY_ACROSS_PROCESS = "meet_push_key_across_process"
    /**
     * This value differs from MEET_PUSH_KEY_ACROSS_PROCESS above only by the missing suffix, so
     * the two keys are separate and a use of one does not match the other.
     */
    const val MEET_PUSH_KEY = "meet_push_key"

    /**
     * 网络状态等级
     */
    const val MEET_NETLEVEL_KEY = "meet_netLevel_key"

    /**
     * 会中时间
     */
    const val MEET_DURATION_KEY = "meet_duration_key"

    /**
     * 会中刷新成员列表
     */
    const val MEET_REFRESH_ATTENDEES_KEY = "meet_refresh_attendees_key"

    /**
     * 会中有会员进入或退出或被踢
     */
    const val MEET_ENTER_OR_EXIT_USER_KEY = "meet_enter_or_exit_user_key"

    /**
     * 菁英会议结束
     */
    const val MEETING_END_KEY = "meeting_end_key"

    /**
     * 菁英会议被踢出
     */
    const val KICK_USER_KEY = "kick_user_key"

    /**
     * 是否显示网页转录的弹窗
     */
   const  val CAPTION_SWITCH_KEY = "caption_switch_key"

    /**
     * 一键解除授权
     */
    const val UN_APPLICATION_ALL_KEY = "unApplication_all_key"


    /**
     * 全员静音/取消静音
     */
    const val MUTE_UNMUTE_ALL_KEY = "mute_unmute_all_key"
    /**
     * 静音/非静音
     */
    const val MUTE_OR_UNMUTE_KEY= "mute_or_unmute_key"

    /**
     * 点击搜索取消发送邀请
     */
    const val SEARCH_SEND_INVITE_KEY = "search_send_invite_key"

    /**
     * 是否打开麦克风/麦克风状态
     */
    const val IS_OPEN_MIC_KEY = "is_open_mic_key"
    /**
     * 是否打开摄像头
     */
    const val IS_OPEN_CAMERA_KEY = "is_open_camera_key"

    /**
     * 修改用户角色
     */
    const val MODIFY_METTING_ROLE_KEY = "modify_metting_role_key"
    /**
     * 修改用户权限
     */
    const val RIGHTS_PUSH_KEY = "rights_push_key"

    /**
     * 修改人管理者角色
     */
    const val MODIFY_METTING_MANAGER_ROLE_KEY = "modify_metting_manager_role_key"

    /**
     * 结束声音
     */
    const val END_SOUND_KEY = "end_sound_key"

    /**
     * 是否打开摄像头
     */
    const val OPEN_CAMERA_OR_NOT_KEY = "open_camera_or_not_key"

    /**
     * 修改菁英会议的密码
     */
    const val MODIFY_METTING_PSW_KEY = "modify_metting_psw_key"
    /*
    是否解除密码
     */
    const val MODIFY_METTING_PSW_DISMISS_KEY = "modify_metting_psw_dismiss_key"
    /*
    是否修改菁英会议相关信息
     */
    const val MODIFY_MEETING_INFO_KEY = "modify_meeting_info_key"
    /**
     * 关闭输入房间名称  点击确认/取消
     */
    const val CHECK_NAME_KEY = "check_name_key"


    /**
     * 主持人转让
     */
    const val CHANGE_PRESENTER_KEY = "change_presenter_key"
    /**
     * 管用户转让
     */
    const val CHANGE_MANAGER_KEY = "change_manager_key"
    /**
     * 修改名称
     */
    const val CHANGE_NAME_KEY = "change_name_key"

    /**
     * 关闭修改名称页面
     */
    const val CLOSE_NAME_POP_KEY = "close_name_pop_key"

    /**
     * 菁英会议名称改变
     */
    const val ROOM_CHANGE_NAME_KEY = "room_change_name_key"

/**
     * 菁英会议房间设置页面
     */
    const val ROOM_SETTING_KEY = "room_setting_key"


    /**
     * 翻译接收推送的消息
     */
    const val TRANSTER_MESSAGE = "transter_message"

    /**
     * 翻译后台恢复的消息
     */
    const val TRANSTER_FANYI_POPUPDIMISS = "transter_fanyi_popupdimiss"

    /*
    修改翻译语言自定义消息
    */
    const val TRANSTER_MODIFY_FANYI_LANGUE_MESSAGE = "transter_modify_fanyi_langue_message"

    /**
     *网络恢复后需要刷新一下AI字幕翻译
     */
    const val TRANSTER_NET_CONNECTION_RECOVERY = "transter_net_connection_recovery"

    /*
    收到字幕双语模式
     */
    const val TRANSTER_FANYI_DOUBLE_MESSAGE = "transter_fanyi_double_message"

    /*
    翻译面板打开或关闭
     */
    const val TRANSTER_OPEN = "transter_open"
    /*
      关闭申请权限
     */
    const val TRANSTER_CLOSE_APPLY_OPEN = "transter_close_apply_open"

    /*
    同意当前用户开启AI字幕
     */
    const val TRANSTER_AGREE_DISSMISS = "transter_agree_dissmiss"

    /*
    点击打开或关闭AI字幕和翻译
     */
    const val TRANSTER_OPEN_CLOSE_CLICK = "transter_open_close_click"

    /**
     * This key has no description; its value follows the transter_ prefix shared by the keys
     * before it.
     */
    const val TRANSTER_ACTIVITY_STOP = "transter_activity_stop"

    /*
      获取复制文本的结果
     */
    const val COPY_FROM_H5_KEY = "copy_from_h5_key"

    /*菁英会议一键静音  取消静音*/
    const val REFRESH_VOICE = "refresh_voice"

    /*
   结束当前页面
    */
    const val FINISH_ACTIVITY_KEY = "finish_activity_key"


    /**
     * This key has no description; its value is the constant name in lower case.
     */
    const val ON_APP_FOREGROUND_KEY = "on_app_foreground_key"

    /*
     环境切换
      */
    const val ENVIRONMENT_SWITCHING_EVENT_KEY = "environment_switching_event_key"


    /*
    关闭辅助界面
     */
    const val HELPER_CLOSE_PAGE_KEY = "helper_close_page_key"

    /*
   解注册关闭所有的界面
    */
    const val UN_REGISTER_KEY = "un_register_close_page_key"

    /*
    UnitySDK发送给AI虚拟数字人的字幕
     */
    const val SEND_AI_MSG_KEY = "send_ai_msg_key"
    /*
    UnitySDK发送给AI虚拟数字人的声音
     */
    const val SEND_AI_AUDIO_KEY = "send_ai_audio_key"
    /*
    结束UnitySDK发送给AI虚拟数字人的声音
     */
    const val SEND_AI_AUDIO_END_KEY = "send_ai_Audio_end_key"


    /*
ai托管历史数据获取成功
 */
    const val AI_HOSTING_DETAIL_KEY = "ai_hosting_detail_key"

    /*
ai托管成员切换维度数据获取成功
 */
    const val SWITCH_VIRTUAL_IMAGE_KEY = "switch_virtual_image_key"

    /*
ai托管成员切换维度数据获取成功 多进程
 */
    const val SWITCH_VIRTUAL_IMAGE_KEY_PROCESS = "switch_virtual_image_key_process"



    /**
     * 菁英会议内通知AI主持人，优化了会议,AI创建肖像
     */
    const val ON_UNITY_ACTIVITY_VIEW_KEY = "on_unity_activity_view_key"
    /**
     * AI肖像创建结果通知
     */
    const val AI_PIC_GEN_BACK_KEY = "ai_pic_gen_back_key"
    /*
     极光  获取pushToken
     **/
    const val PUSH_TOKEN  = "push_token"
    /**
     * Unlike the other values here, this one is camelCase with no key suffix, so a literal copy
     * must keep that exact casing.
     */
    const val GET_RED_POINT_DATA = "getRedPointData"
    /**
     * This value differs from PUSH_ALL_DATA_KEY below only by the data_ segment, so the two keys
     * stay distinct.
     */
    const val PUSH_ALL_KEY = "push_all_key"
    /**
     * It is distinct from push_all_key, so both keys can be used side by side.
     */
    const val PUSH_ALL_DATA_KEY = "push_all_data_key"

    /**
     * 接打电话
     */
    const val PHONE_STATUS_KEY = "phone_status_key"

    /**
     * 刷新会中中成员列表
     */
    const val MEETING_MEMBER_FIND_MEMBER = "meeting_member_find_member"
    /**
     * 详情呢通话记录的页面刷新数据
     */
    const val AUDIO_STATE_KEY = "audio_state_key"


}
