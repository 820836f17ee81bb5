package com.dormenia.conference.android.base.bean

//icon 文字 type(自己定义,把点击事件区分开)
class CommonDataBean(val imageId: Int, val text: String, val type: Long) {
}
