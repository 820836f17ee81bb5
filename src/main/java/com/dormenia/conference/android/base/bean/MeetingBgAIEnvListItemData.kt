package com.dormenia.conference.android.base.bean

/**
 * 用于配置背景图、AI环境、数字人模块  列表中 效果的 Item 数据结构
 * @property imageId Int
 * @property text String
 * @property type Int     //0: AI环境 ；1：背景图 ；2:远程AI环境
 * @constructor
 */
class MeetingBgAIEnvListItemData(
    val imageId: Int,
    val text: String,
    val type: Int
)
