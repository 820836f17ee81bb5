package com.dormenia.conference.android.base.http

//删除操作的数字人输入，可以批量同时删除数字人及其底片图片，也可只删除其中一项
class IdiotDelHumansReq(
    var digitalModelNumList : ArrayList<String>? = null,
    var pictureUrls: ArrayList<String>? = null,
    var sessionId: String? = null
)
