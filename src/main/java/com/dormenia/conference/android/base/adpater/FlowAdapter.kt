/*
 * Holds the item list for a flow layout, and subclasses build the view for each position.
 */
package com.dormenia.conference.android.base.adpater

import android.view.View

abstract class FlowAdapter<T> {
    // 数据集合
    private var mList: List<T>? = null

    constructor(datas: List<T>?) {
        mList = datas
    }

    constructor(datas: Array<T>) {
        mList = ArrayList(listOf(*datas))
    }

    abstract fun getView(position: Int): View

    fun getItem(position: Int): T {
        return mList!![position]
    }

    val count: Int
        get() = mList?.size ?: 0

}
