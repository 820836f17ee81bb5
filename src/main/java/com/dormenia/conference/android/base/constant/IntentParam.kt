/*
 * Holds shared string keys and a few Long request codes as compile-time constants, so the code
 * that stores a value and the code that reads it back use the identical name. Nothing here checks
 * types, so a key's reader must expect the type its writer put. Several keys carry integer
 * selections whose values come from MeetingImageType and SummarySelectType.
 */
package com.dormenia.conference.android.base.constant

/**
 * Each value is a const val, so it is copied into the calling code at compile time. Changing a
 * string here reaches a caller only after that caller is recompiled.
 */
object IntentParam {
    //标题
    const val KEY_TITLE = "key_title"

    //ContactFragment用来区分是否搜索
    const val KEY_TAG = "key_tag"

    //是否展示标题，true展示
    const val KEY_SHOW_TITLE = "key_show_title"

    //账号
    const val USERNAME_KEY = "username_key"

    //密码
    const val EMAIL_PASSWORD_KEY = "email_password_key"

    //账号
    const val EMAIL_USERNAME_KEY = "email_username_key"

    //账号绑定信息
    const val EMAIL_ACCOUNT_KEY = "email_account_key"

    //是否是第三方登录
    const val IS_FROM_THIRD = "isFromThird"

    //是否切换服务器链接
    const val KEY_IS_CHANGE_URL = "key_is_change_url"

    //默认类型
    const val KEY_FREQUENCY = "key_frequency"

    //显示类型
    const val KEY_SHOW_FREQUENCY = "key_show_frequency"

    //通用会议二维码
    const val IS_ATTENT_TYPE = "is_attent_type"

    //智能回顾首次进入APP用户引导页
    const val KEY_FREQUENCY_INFO = "key_frequency_info"

    //获取风格跳转二维码
    const val IS_FROM_FIGURE = "is_from_figure"

    //选择底下状态
    const val VIRTUAL_IMAGE_SELECT_TYPE_KEY = "virtual_image_select_type_key"

    //摘要要选择类型   选择类型, 1: 录音 2:文本  3:（录音+文本)
    const val SUMMARY_SELECT_TYPE_KEY = "summary_select_type_key"

    //选择终端形象类型   选择类型, 1: 人物 2:虚拟形象  3:人物+虚拟形象
    const val KEY_SELECT_IMAGE_TYPE = "select_image_type_key"

    const val KEY_HUMANS_IMAGE_TYPE = "humans_image_type"

    //ai图片选择跳转
    const val IS_FROM_AI_PICS = "is_from_ai_pics"

    //私人会议开启麦克风更改用户状态
    const val IS_JOIN = "is_join"

    //app升级内容
    const val KEY_APP_INSTALL = "key_app_install"

    //保存录音
    const val AV_IS_RECORD_KEY = "av_is_record_key"

    //新会议：开启摄像头
    const val KEY_IS_OPEN_CAMERA = "key_is_open_camera"

    //邀请链接跳转后缀
    const val KEY_LINK_SUFFIX = "link_suffix"

    //MeetingLiveFragment用来获取层级用户数据
    const val KEY_SELECT_USER = "key_user"

    //联系人
    const val KEY_CONTACT = "key_contact"

    /**
     * CONTACT_RESULT and CONTACT_SELECT have strings distinct from KEY_CONTACT, so each of the
     * three keys holds its own value.
     */
    const val CONTACT_RESULT = "contact_result"

    const val CONTACT_SELECT = "contact_select"

    const val KEY_ROOM_USER_INFO = "key_room_user_info"

    const val KEY_HOST_ID = "key_host_id"

    //联系人和子机构
    const val KEY_CONTACT_SMALL = "key_contact_small"

    //联系人和子机构
    const val KEY_CHILD = "key_child"

    //---------------------会议详情----------------------------------//
    const val KEY_IS_CUSTOM = "key_is_custom" //自定义密码

    const val KEY_IS_CUSTOM_TIP = "key_is_custom_tip" //是否显示 私人会议自定义密码提示

    const val MODIFY_ALL = "modify_all" //修改全部
    //---------------------会议详情 END----------------------------------//

    /** 刷新会议列表数据*/
    const val KEY_HISTORY_GUID = "key_history_guid"

    const val WEB_URL = "url";

    //----------------------会议室-------------------------------------
    const val OUT_ROOM_TYPE = "out_room_type";
    const val ROOM_SETTING = "room_setting";

    //-------------------查看日程------------------------
    const val MEETING_ID = "modify_meeting_psw_meeting_id"; //会议ID
    const val MEETING_PSW = "meeting_psw"; //会议密码
    const val KEY_OPEN_BY = "key_open_by"//跳转页面

    //--------------------OutLink进入房间-------------------
    const val KEY_FROM_LINK = "key_from_link"//是否来自外部链接

    /**
     * The request codes are Long values from 101 to 104, and REQUEST_TOKEN_INVALID is 100, so all
     * five differ.
     */
    const val REQUEST_HISTORY_ACTIVITY = 101L
    const val REQUEST_LOGIN_ACTIVITY = 102L
    const val REQUEST_MEETING_DETAIL_ACTIVITY = 103L
    const val REQUEST_MEETING_ORDER_ACTIVITY = 104L

    //----------------------请求返回KEY-----------------------
    const val REQUEST_TAG_LOGIN = "request_login"
    /**
     * The tag strings do not always follow the constant names. For example,
     * REQUEST_TAG_MEETING_MEMBER is "meeting_user", so always look up by the constant, never by a
     * string guessed from the name.
     */
    const val REQUEST_TAG_MEETING_ID = "meeting_id"
    const val REQUEST_TAG_MEETING_INFO = "meeting_info"
    const val REQUEST_TAG_USER_INFO = "user_info"
    const val REQUEST_TAG_MEETING_MEMBER = "meeting_user"
    const val REQUEST_TAG_IS_SINGLE = "single_check"
    const val REQUEST_TAG_HAVE_CUSTODY = "have_custody"
    const val REQUEST_TAG_MEETING_UN_ATTENDEES_MEMBER = "meeting_un_attend_user"

    /***会议室*/
    const val KEY_APP_PLAN_DATA = "app_plan_data_key";//会议数据发送调度需要回传的数据
    /**
     * KEY_START_TIME and KEY_BEGIN_TIME are separate keys, so a value written under one is not
     * read back under the other.
     */
    const val KEY_START_TIME = "key_start_time";
    const val KEY_END_TIME = "key_end_time";
    const val KEY_BEGIN_TIME = "key_begin_time";

    const val REQUEST_TOKEN_INVALID = 100L

    const val KEY_CUSTOM_INFO = "key_custom_info"

    const val KEY_SET_DIGITAL_TYPE = "key_set_digital_type";

    /*** 支持图片类型*/
    const val KEY_ATTACH_LIST = "key_attach_list";

}
