/*
 * String identifiers for four digital human images. Callers must match these exact strings,
 * including case.
 */
package com.dormenia.conference.android.base.constant

object VirtualImageType {
    const val DIGITAL_HUMAN_1 = "DigitalHuman_1"
    const val DIGITAL_HUMAN_2 = "DigitalHuman_2"
    const val DIGITAL_HUMAN_3 = "DigitalHuman_3"
    const val DIGITAL_HUMAN_4 = "DigitalHuman_4"
}
