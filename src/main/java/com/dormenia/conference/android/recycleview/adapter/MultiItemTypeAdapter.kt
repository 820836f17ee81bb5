/*
 * RecyclerView adapter that keeps its items in mDatas and hands layout choice and binding to
 * ItemViewDelegates through an ItemViewDelegateManager. getItemViewType asks the manager for each
 * item's type. onCreateViewHolder inflates that type's layout and attaches the click listeners.
 * onBindViewHolder passes the item to convert, which the manager routes to the matching delegate.
 * The list helpers create mDatas on first use and call notifyDataSetChanged after a change;
 * changeItemAtPosition instead notifies a single position. A delegate must be registered before
 * views are created, because onCreateViewHolder requires a delegate for every type.
 */
package com.dormenia.conference.android.recycleview.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dormenia.conference.android.recycleview.adapter.base.ItemViewDelegate
import com.dormenia.conference.android.recycleview.adapter.base.ItemViewDelegateManager
import com.dormenia.conference.android.recycleview.adapter.base.ViewHolder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 这是一个 可以设置监听 和 添加item不同的 VIew 的 Adapter
 */
open class MultiItemTypeAdapter<T> : RecyclerView.Adapter<ViewHolder> {
    /**
     * Holds the registered delegates, keyed by view type.
     */
    private val mItemViewDelegateManager = ItemViewDelegateManager<T>()
    private var mOnItemClickListener: OnItemClickListener? = null

    /**
     * Used to inflate each item layout.
     */
    var mContext: Context
        protected set
    /**
     * The constructor stores the caller's list object itself, while setDatas copies items into the
     * list already held.
     */
    var mDatas: MutableList<T>? = null
    var mOnViewClickListener: OnViewClickListener? = null

    constructor(context: Context) {
        mContext = context
    }

    constructor(context: Context, datas: MutableList<T>?) {
        mContext = context
        mDatas = datas
    }

    override fun getItemViewType(position: Int): Int {
        // With no delegates, the base class's default type 0 is returned.
        if (!useItemViewDelegateManager()) return super.getItemViewType(position)
        // Positions past the end of the list fall back to the default type instead of indexing out
        // of range.
        return if (mDatas!!.size > 0 && position < mDatas!!.size)
            mItemViewDelegateManager.getItemViewType(mDatas!![position], position)
        else super.getItemViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Every type that getItemViewType reports needs a registered delegate, or the !! throws.
        val itemViewDelegate = mItemViewDelegateManager.getItemViewDelegate(viewType)!!
        val layoutId = itemViewDelegate.itemViewLayoutId
        val holder = ViewHolder.createViewHolder(mContext, parent, layoutId)
        onViewHolderCreated(holder, holder.convertView)
        // The delegate's own setup runs before the listeners are attached.
        itemViewDelegate.onCreateViewHolder(holder)
        setListener(parent, holder, viewType)
        return holder
    }

    private fun onViewHolderCreated(holder: ViewHolder, itemView: View?) {

    }

    /**
     * Null items are skipped, so delegates never receive null. The position comes from the
     * holder's current adapter position.
     */
    private fun convert(holder: ViewHolder, t: T?) {
        if (t == null) return
        convert(holder, t, holder.getAdapterPosition())
    }

    /**
     * CommonAdapter overrides this; by default the item goes to the delegate that claims it.
     */
    protected open fun convert(holder: ViewHolder, t: T, position: Int) {
        mItemViewDelegateManager.convert(holder, t, position)
    }

    /**
     * Always true, so every view type gets click listeners.
     */
    protected fun isEnabled(viewType: Int): Boolean {
        return true
    }

    protected fun setListener(parent: ViewGroup?, viewHolder: ViewHolder, viewType: Int) {
        if (!isEnabled(viewType))
            return
        // The position is read at click time, so it stays right after items move; it can be
        // RecyclerView.NO_POSITION (-1) while the holder is being removed. The analytics tracking
        // runs even when no listener is set.
        viewHolder.convertView!!.setOnClickListener { view ->
            if (mOnItemClickListener != null) {
                val position = viewHolder.getAdapterPosition()
                mOnItemClickListener!!.onItemClick(view, viewHolder, position)
            }
            //  增加 埋点
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        viewHolder.convertView!!.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View?): Boolean {
                if (mOnItemClickListener != null) {
                    val position = viewHolder.adapterPosition
                    // The listener's return value decides whether the long click is consumed. With
                    // no listener, false lets the event pass on.
                    return mOnItemClickListener!!.onItemLongClick(v, viewHolder, position)
                }
                return false
            }
        })
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only reached when mDatas is non-null, since getItemCount returns 0 for a null list.
        convert(holder, mDatas!![position])
    }

    override fun getItemCount(): Int {
        return if (mDatas == null) 0 else mDatas!!.size
    }

    fun getDatas(): List<T>? {
        return mDatas
    }

    // Callers read and set the list as a property (adapter.datas) as well as through the functions.
    @get:JvmName("datasValue") @set:JvmName("datasAssign")
    var datas: MutableList<T>?
        get() = mDatas
        set(value) = setDatas(value)

    /**
     * Copies into the held list rather than adopting the argument. Example: held [a, b] and
     * setDatas([c]) clears to [] and then adds c. A null or empty argument leaves an empty list,
     * and every path notifies.
     */
    fun setDatas(datas: List<T>?) {
        if (this.mDatas == null) {
            this.mDatas = ArrayList()
        } else if (this.mDatas !== datas) {
            this.mDatas!!.clear()
        }
        // The identity check stops the held list being added to itself when it is passed back in,
        // which would double its items.
        if (datas != null && !datas.isEmpty() && this.mDatas !== datas)
            this.mDatas!!.addAll(datas)
        this.notifyDataSetChanged()
    }

    fun addDatas(datas: List<T>?) {
        if (this.mDatas == null) {
            this.mDatas = ArrayList()
        }
        if (datas != null && !datas.isEmpty())
            this.mDatas!!.addAll(datas)
        this.notifyDataSetChanged()
    }

    /**
     * index must lie in 0..size, otherwise addAll throws IndexOutOfBoundsException.
     */
    fun addDatas(index: Int, datas: List<T>?) {
        if (this.mDatas == null) {
            this.mDatas = ArrayList()
        }
        if (datas != null && !datas.isEmpty())
            this.mDatas!!.addAll(index, datas)
        this.notifyDataSetChanged()
    }

    fun addData(data: T?) {
        if (data != null) {
            if (this.mDatas == null) {
                this.mDatas = ArrayList()
            }
            this.mDatas!!.add(data)
            this.notifyDataSetChanged()
        }
    }

    fun addFirstData(data: T?) {
        if (data != null) {
            if (this.mDatas == null) {
                this.mDatas = ArrayList()
            }
            this.mDatas!!.add(0, data)
            this.notifyDataSetChanged()
        }
    }

    /**
     * Removes the first equal element. A null item is ignored, but a non-null item that is not
     * found still triggers a full refresh.
     */
    fun removeData(data: T?) {
        if (data != null) {
            if (this.mDatas == null) {
                this.mDatas = ArrayList()
            }
            if (this.mDatas!!.contains(data)) {
                this.mDatas!!.remove(data)
            }
            this.notifyDataSetChanged()
        }
    }

    /**
     * 清空数据
     */
    fun clearData() {
        // A null list stays null and no refresh is sent.
        if (mDatas != null) {
            this.mDatas!!.clear()
            this.notifyDataSetChanged()
        }
    }

    open fun getItemAtPosition(position: Int): T? {
        return if (mDatas == null || position < 0 || position >= mDatas!!.size) {
            null
        } else mDatas!![position]
    }

    fun getLastItem(): T? {
        // A null or empty list gives -1, which getItemAtPosition turns into null.
        val position = if (mDatas == null) -1 else mDatas!!.size - 1
        return getItemAtPosition(position)
    }

    fun changeItemAtPosition(position: Int, t: T?) {
        // Out-of-range positions and null items are ignored, so only a valid replacement triggers
        // a one-item rebind.
        if (mDatas == null || position < 0 || position >= mDatas!!.size || t == null) return
        mDatas!![position] = t
        notifyItemChanged(position)
    }

    /**
     * Returns this so calls can be chained.
     */
    fun addItemViewDelegate(itemViewDelegate: ItemViewDelegate<T>): MultiItemTypeAdapter<*> {
        mItemViewDelegateManager.addDelegate(itemViewDelegate)
        return this
    }

    fun addItemViewDelegate(
            viewType: Int, itemViewDelegate: ItemViewDelegate<T>
    ): MultiItemTypeAdapter<*> {
        // Registers the delegate under an explicit view type instead of one the manager assigns.
        mItemViewDelegateManager.addDelegate(viewType, itemViewDelegate)
        return this
    }

    protected fun useItemViewDelegateManager(): Boolean {
        // Decides whether getItemViewType consults the manager or the base default.
        return mItemViewDelegateManager.itemViewDelegateCount > 0
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.mOnItemClickListener = onItemClickListener
    }

    fun setViewClickListener(onViewClickListener: OnViewClickListener?) {
        this.mOnViewClickListener = onViewClickListener
    }

    // The lambda form some screens pass.
    fun setViewClickListener(onViewClick: (View?, Int, Any?, Boolean?) -> Unit) {
        setViewClickListener(object : OnViewClickListener {
            override fun onClick(view: View?, position: Int, t: Any?, isType: Boolean?) = onViewClick(view, position, t, isType)
        })
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int)

        /**
         * Return true to consume the long click.
         */
        fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean
    }

    interface OnViewClickListener {
        /**
         * isType defaults to null when a caller omits it.
         */
        fun onClick(view: View?, position: Int, t: Any?, isType: Boolean? = null)
    }
}
