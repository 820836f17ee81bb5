/*
 * Two integer codes that tell an ordinary meeting (0) from a secret one (1).
 */
package com.dormenia.conference.android.base.constant

object MeetSecretType {
    const val normal = 0
    const val secret = 1
}
