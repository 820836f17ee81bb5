package com.dormenia.conference.android.base.constant

/**
 * HUMAN or VIRTUAL gives 1 | 2 = 3 = ALL, matching KEY_SELECT_IMAGE_TYPE's 1/2/3.
 */
object MeetingImageType {
    const val DEFAULT_NOTHING = 0; //默认什么都不选

    const val HUMAN = 1; //人物

    const val VIRTUAL = 2;  //终端形象

    const val ALL = 3;   //人物 + 形象

}
