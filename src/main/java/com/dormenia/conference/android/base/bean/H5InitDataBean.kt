package com.dormenia.conference.android.base.bean

class H5InitDataBean {
    var data: ParamData? = null
    /**
     * type is always "userInfo" and cannot be changed; only data varies.
     */
    val type = "userInfo"
}
