/*
 * Declares one callback that receives progress as an Int, with no range enforced here.
 */
package com.dormenia.conference.android.base.interface_

interface UpdateListener {
    fun upData(progress: Int)
}
