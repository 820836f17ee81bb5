package com.dormenia.conference.android.base.http

//生成数字人的输入项

class IdiotGenHumanReq(
    var digitalModelNum : String? = null,
    var pictureUrl : String? = null,
    var sessionId : String? = null,
)
