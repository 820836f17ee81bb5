package com.dormenia.conference.android.base.constant

/**
 * Same 0–3 scheme as MeetingImageType. ALL = 3 means AUDIO_RECORD plus TEXT.
 */
object SummarySelectType {

    const val DEFAULT_NOTHING = 0; //默认什么都不选
    const val AUDIO_RECORD = 1; //录音
    const val TEXT = 2;  //文本
    const val ALL = 3;   //录音 + 文本

}
