/*
 * Declares one callback that receives a RecyclerView.State once layout completes.
 */
package com.dormenia.conference.android.base.interface_

import androidx.recyclerview.widget.RecyclerView

interface LayoutStatusCallBack {
    fun onLayoutCompleted(state: RecyclerView.State)
}
