/*
 * Wraps ParamData under the fixed type userInfo.
 */
package com.dormenia.conference.android.base.bean

class H5InitDataBean {
    var data: ParamData? = null
    /**
     * JvmName avoids clashing with the property's generated JVM setter.
     */
    @JvmName("assignData") fun setData(data: ParamData?) { this.data = data }
    val type = "userInfo"
}
