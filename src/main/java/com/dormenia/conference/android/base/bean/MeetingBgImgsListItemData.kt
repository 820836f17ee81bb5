package com.dormenia.conference.android.base.bean

/**
 * 会议背景图的数据结构
 * @property url String
 * @property fileName String
 * @property fileType Int
 * @property fileState Int      //0:未下载 ; 1:下载中 ; 2:已下载
 * @constructor
 */
class MeetingBgImgsListItemData(
    val url: String, //非全路径，空 ：本地文件
    val fileName: String,
    var smallFileName: String,
    val fileType: Int,  // -1:空   0:图像  1:视频
    var fileState: Int,
    var isManagerMode: Boolean
)
