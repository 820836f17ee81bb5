package com.dormenia.conference.android.recycleview.adapter.base

import androidx.collection.SparseArrayCompat

/**
 * Holds the delegates of one adapter, keyed by view type. Delegates added without a view type get
 * the next free number, counting from 0.
 */
class ItemViewDelegateManager<T> {
    private val delegates = SparseArrayCompat<ItemViewDelegate<T>>()

    val itemViewDelegateCount: Int
        get() = delegates.size()

    fun addDelegate(delegate: ItemViewDelegate<T>): ItemViewDelegateManager<T> {
        var viewType = delegates.size()
        while (delegates.get(viewType) != null) viewType++
        delegates.put(viewType, delegate)
        return this
    }

    fun addDelegate(viewType: Int, delegate: ItemViewDelegate<T>): ItemViewDelegateManager<T> {
        require(delegates.get(viewType) == null) {
            "An ItemViewDelegate is already registered for the viewType = $viewType"
        }
        delegates.put(viewType, delegate)
        return this
    }

    /**
     * The first delegate, in view-type order, that takes the item decides the type.
     */
    fun getItemViewType(item: T, position: Int): Int {
        for (i in 0 until delegates.size()) {
            if (delegates.valueAt(i).isForViewType(item, position)) {
                return delegates.keyAt(i)
            }
        }
        throw IllegalArgumentException("No ItemViewDelegate added that matches position=$position in data source")
    }

    fun getItemViewDelegate(viewType: Int): ItemViewDelegate<T>? = delegates.get(viewType)

    fun convert(holder: ViewHolder, item: T, position: Int) {
        for (i in 0 until delegates.size()) {
            val delegate = delegates.valueAt(i)
            if (delegate.isForViewType(item, position)) {
                delegate.convert(holder, item, position)
                return
            }
        }
        throw IllegalArgumentException("No ItemViewDelegate added that matches position=$position in data source")
    }
}
