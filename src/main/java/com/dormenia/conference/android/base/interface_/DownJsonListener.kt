/*
 * Declares one callback that hands the implementer a File when finished.
 */
package com.dormenia.conference.android.base.interface_

import java.io.File

interface DownJsonListener {
    fun downFinish(file: File)
}
