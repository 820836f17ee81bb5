/*
 * A linear layout manager that is horizontal and not reversed by default. It passes each completed
 * layout pass to one optional callback, which it drops on detach.
 */
package com.dormenia.conference.android.base.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dormenia.conference.android.base.interface_.LayoutStatusCallBack

class RecycleLayoutManager : LinearLayoutManager {
    private var callBack: LayoutStatusCallBack? = null

    constructor(context: Context) : this(context, HORIZONTAL)
    constructor(context: Context, orientation: Int) : this(context, orientation, false)
    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(
        context, orientation, reverseLayout
    )

    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)
        // The callback runs after the superclass has finished its own layout bookkeeping.
        this.callBack?.onLayoutCompleted(state)
    }

    public fun setCallBack(callBack: LayoutStatusCallBack?) {
        this.callBack = callBack
    }

    override fun onDetachedFromWindow(view: RecyclerView?, recycler: RecyclerView.Recycler?) {
        super.onDetachedFromWindow(view, recycler)
        // Clearing the callback here stops calls after detach. It must be set again if the view is
        // reattached.
        this.callBack = null
    }
}
