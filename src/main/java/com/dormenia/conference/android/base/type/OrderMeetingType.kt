/*
 * Source-only annotation for an ordered meeting's twin mode as Int 0 to 3, where 3, covering
 * objects and people, equals 1 and 2 combined bitwise.
 */
package com.dormenia.conference.android.base.type

@Retention(AnnotationRetention.SOURCE)
annotation class OrderMeetingType {
    companion object {
        /**
         * 无数据孪生
         */
        const val MEETING_NONE = 0

        /**
         * 实物孪生
         */
        const val MEETING_REALITY = 1

        /**
         * 仅人物孪生
         */
        const val MEETING_HUMANS = 2

        /**
         * 实物和人物孪生
         */
        const val MEETING_REALITY_HUMAN = 3
    }
}
