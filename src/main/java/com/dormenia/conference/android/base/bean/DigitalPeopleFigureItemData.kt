package com.dormenia.conference.android.base.bean

import com.dormenia.conference.android.base.utils.DownloadFilesManager

/**
 * 数字人形象中的选择形象的每一项的Item
 * @property type Int
 * @property state Int
 * @constructor
 */
class DigitalPeopleFigureItemData(
    var type: Int, var state: Int, var aiIcon: Int = 0, var path: String? = null,
    var loadListener: DownloadFilesManager.OnLoadedListener? = null,
    var digitalHumanUrl: ArrayList<String>? = null,  //模型文件
    var previewUrls: ArrayList<String>? = null,    //模型文件对应的预览图
    var srcPictureUrl: String? = null, //源图片
    var status: Int? = 2,
    var isMgrMode: Boolean = false,
    var isChecked: Boolean = false,
    val digitalModelNum: String? = null,
    val digitalType: Int = -1 //数字形象类型：0:会议AI机器人 1:助手AI机器人 2:私人AI机器人
)
