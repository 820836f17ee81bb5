/*
 * Adapter for lists that use a single layout, built on MultiItemTypeAdapter. Its constructor
 * registers one delegate that accepts every item, inflates layoutId and forwards each bind to the
 * subclass's convert. A subclass therefore only has to implement convert.
 */
package com.dormenia.conference.android.recycleview.adapter

import android.content.Context
import com.dormenia.conference.android.recycleview.adapter.base.ItemViewDelegate
import com.dormenia.conference.android.recycleview.adapter.base.ViewHolder

abstract class CommonAdapter<T> @JvmOverloads constructor(
    context: Context,
    layoutId: Int,
    datas: List<T>? = null
) : MultiItemTypeAdapter<T>(context, datas as MutableList<T>?) {

    init {
        addItemViewDelegate(object : ItemViewDelegate<T> {
            override fun getItemViewLayoutId(): Int = layoutId

            // Returning true for every item means this delegate serves all positions.
            override fun isForViewType(item: T, position: Int): Boolean {
                return true
            }

            override fun onCreateViewHolder(holder: ViewHolder) {

            }

            override fun convert(holder: ViewHolder?, t: T, position: Int) {
                this@CommonAdapter.convert(holder!!, t, position)
            }
        })
    }

    protected abstract override fun convert(holder: ViewHolder, t: T, position: Int)
}
