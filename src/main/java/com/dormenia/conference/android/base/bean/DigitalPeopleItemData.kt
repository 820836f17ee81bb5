/*
 * Describes one digital person entry: fixed type, icon, name and description, plus a changeable
 * image, download listener, image URL, status and model number.
 */
package com.dormenia.conference.android.base.bean

import com.dormenia.conference.android.base.utils.DownloadFilesManager

class DigitalPeopleItemData(
    val type: Int, val icon: Int, val name: String, val desc: String, var imgage: String?,
    var loadListener: DownloadFilesManager.OnLoadedListener? = null,
    var imageUrl: String? = null,
    var status: Int = -1, //3 是空数据
    var digitalModelNum: String? = null
)
