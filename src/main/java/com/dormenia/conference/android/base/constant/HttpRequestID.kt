package com.dormenia.conference.android.base.constant

/**
 * Integer ids for HTTP requests. Declaration order does not follow the numbers (121 comes before
 * 120, and 105 comes late), so scan every value before adding a new one. Being const val, each
 * number is copied into callers at compile time, so changing one needs those callers rebuilt.
 */
object HttpRequestID {

    //获取当前菁英会议数据
    const val CODE_MEETING_DATA = 100

    //获取历史菁英会议数据
    const val CODE_HISTORY_MEETING_DATA = 101

    /* 登出    */
    const val CODE_LOGOUT_DATA = 102

    /*通过名字查询 */
    const val CODE_SEARCH_BY_NAME_DATA = 103

    /** 登录 */
    const val CODE_LOGIN_DATA = 104

    /*取消邀请*/
    const val CODE_MEETING_CANCEL = 106

    /*获取Ip地址*/
    const val CODE_IP_ADDRESS = 107
   /*回忆录信息*/
    const val CODE_MEMOIR_INFO = 121
    /*人脸识别*/
    const val CODE_RECOGNITION_FACE = 120

    /*分享*/
    const val CODE_SHARE = 119
    /*退出会议*/
    const val CODE_EXIT_MEET = 118
    /*结束会议*/
    const val CODE_END_MEET = 117
    /*获取录音地址*/
    const val CODE_GET_RECORD_URL = 116
    /*生成文本总结*/
    const val CODE_CREATE_SUMMARY_TEXT = 115
    /*查询文本总结信息*/
    const val CODE_QUERY_SUMMARY_TEXT = 114
    /*选择联系人*/
    const val CODE_SELECT_USERS = 113
    /*签到*/
    const val CODE_CHECK_IN = 112
    /*邀请*/
    const val CODE_INVITE = 111
    /*找子女信息*/
    const val CODE_CHILD_INFO_LIST = 110
    /*查询所有通讯录列表*/
    const val CODE_CONTACT = 109
    /*加入菁英会议*/
    const val CODE_JOIN_MEETING = 108
    /*获取菁英会议所属成员*/
    const val CODE_MEETING_MEETING_MEMBER = 158
    /*菁英会议信息与菁英会议设置*/
    const val CODE_MEETING_DETAIL = 105
    /*检测版本信息*/
    const val CODE_CHECK_VERSION = 122
    /*隐藏会议*/
    const val CODE_HIDE_MEETING = 123
    /*视频转录文字代码*/
    const val CODE_VOICE_RESULT = 125
    /**
     * CODE_FILE_UP_LOAD (124) and CODE_ORDER_MEETING (126) sit between 125 and 127, out of
     * declaration order.
     */
    const val CODE_FILE_UP_LOAD = 124
    const val CODE_ORDER_MEETING = 126
    /*获取上传HDL 文件地址*/
    const val CODE_GET_UPLOAD_URL = 127
    /*菁英会议信息*/
    const val CODE_GET_MEETING_INFO = 128
    /*菁英会议所属的文件*/
    const val CODE_GET_MEETING_ATTACH = 129
    /*删除菁英会议(静默删除正常菁英会议按钮)*/
    const val CODE_GET_MEETING_DELETE = 130
    /*菁英会议背景链接*/
    const val CODE_GET_MEETING_BACKGROUND_DATA = 131
    /*上传菁英会议背景*/
    const val CODE_UPLOAD_MEETING_BACKGROUND = 132
    /*菁英会议设置背景*/
    const val CODE_SET_MEETING_BACKGROUND = 133
    /*删除菁英会议背景*/
    const val CODE_DEL_MEETING_BACKGROUND = 134
    /*下载文件*/
    const val CODE_DOWNLOAD_FILE = 135
    /*/AI主持人新建数字人照片*/
    const val CODE_IDIOT_ADD_PIC = 136
    /*/AI主持人生成数字人(新版)*/
    const val CODE_IDIOT_GEN_DIG_HUMAN = 137
    /*/AI主持人获取数字人状态*/
    const val CODE_IDIOT_GET_HUMAN_STATUS = 138
    /*/AI主持人获取数字人照片状态*/
    const val CODE_IDIOT_GET_PIC_STATUS = 139
    /*/数字人信息列表",*/
    const val CODE_IDIOT_GET_HUMANS_INFO = 140
    /*/AI主持人删除数字人*/
    const val CODE_IDIOT_DEL_DIG_HUMAN = 141
    /*获取配置信息*/
    const val CODE_CONFIG = 142
    /*新版生成数字人点击*/
    const val CODE_IDIOT_NEW_DIG_HUMAN_CHECK = 142
    /*获取用户信息*/
    const val CODE_GET_USER = 143
    /*获取视频地址*/
    const val CODE_GET_VIDEO_URL = 144
    /*数字人 获取当前默认使用的 数字人信息*/
    const val CODE_IDIOT_GET_DEFAULT = 145
    /*数字人 设置一个默认数字人 */
    const val CODE_IDIOT_SET_DEFAULT = 146
    /*获取托管时间详情*/
    const val CODE_AIHOSTING_CUSTODY_MINUTES_DETAIL = 147
    /*编辑人物菁英会议名称*/
    const val CODE_REMARK_NAME = 148
    /*获取菁英会议状态的url地址*/
    const val CODE_MEETING_STATUS = 149
    /*结束菁英会议前需要知道菁英会议的状态码*/
    const val CODE_END_MEETING_GET_MEETING_INFO = 150
    /*获取数字人回新成员称改造*/
    const val GET_MEETING_INFO = 151
    /* 获取 实时时间 */
    const val GET_TIME = 152
    /*菁英会议信息不需要个修改*/
    const val NOT_RESET_URL = 153
    /*预订菁英会议菁英会议信息不需要个修改*/
    const val ORDER_NOT_RESET_URL = 154
    /*获取复制的信息的url*/
    const val ORDER_COPY = 155
    /*预订菁英会议复制的信息的url*/
    const val ORDER_MEETING_DETAIL = 156

    /*获取转录信息*/
    const val CODE_TRANSCRIPTION_RECORD_DATA = 157
    /**
     * 188 lies outside the 100–158 run used by the other ids, so it is not the next free number
     * after 158.
     */
    const val CODE_SEND_GET = 188
}
