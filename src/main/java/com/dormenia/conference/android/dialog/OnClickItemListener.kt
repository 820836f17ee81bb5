/*
 * Single-method callback that hands one MemoirText item to its implementer.
 */
package com.dormenia.conference.android.dialog

import com.dormenia.conference.android.base.http.MemoirText

interface OnClickItemListener {
  fun callback(item: MemoirText)
}
