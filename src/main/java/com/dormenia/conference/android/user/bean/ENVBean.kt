/*
 * Holds one environment entry: its name, address and whether it is selected.
 */
package com.dormenia.conference.android.user.bean

class ENVBean {
    var envName: String = ""//环境名称
    var envUrl: String = ""//环境地址
    var isCheck: Boolean = false//是否选择
}
