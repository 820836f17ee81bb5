/*
 * Declares one callback that receives an Int, and as a fun interface it can be written as a
 * lambda.
 */
package com.dormenia.conference.android.base.interface_

fun interface SlideListener {
    fun slide(silX: Int)
}
