/*
 * Provides a base fragment for paged lists backed by a view model. initView builds top, middle and
 * bottom containers, puts a subclass-supplied SmartRefreshLayout with its RecyclerView into the
 * middle one, and starts the first load. Refresh resets pageNumber to 1, and both refresh and
 * load-more pass a current/size map to the subclass's fetch methods. The subclass reports results
 * through loadSuccessComplete or loadFailComplete, which use pageNumber to choose between
 * replacing datas and appending to it. Empty and error placeholders are swapped in and out of the
 * middle container.
 */
package com.dormenia.conference.android.base.ui

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.http.BaseException
import com.dormenia.conference.android.base.http.exception.ResultException
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.viewmodel.CommonViewModel
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.dormenia.conference.android.recycleview.view.OnRecyclerItemClickListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * VM is the view model type handed to BaseViewModelFragment, and T is the item type held in datas
 * and passed to the adapter and click hooks.
 */
abstract class BaseViewModelListFragment<VM : CommonViewModel, T> :
    BaseViewModelFragment<VM>() {
    /**
     * Root background view; setBackgroundResource does nothing until initView has found it.
     */
    private var mRelativeLayout: RelativeLayout? = null
    protected var mRefreshLayout: SmartRefreshLayout? = null
    protected var mRecyclerView: RecyclerView? = null
    /**
     * The list the click handlers index into and the load methods replace or extend; mAdapter is
     * told to redraw after each change.
     */
    protected var datas: MutableList<T> = ArrayList()
    protected var mAdapter: MultiItemTypeAdapter<T>? = null
    /**
     * Inflated on first use and reused, so it must be detached before it is added again.
     */
    private var emptyView: View?=null
    private var emptyView2: View?=null
    /**
     * Assigned in initView; every placeholder method touches middleContainer, so none may run
     * before initView.
     */
    private lateinit var topContainer: FrameLayout
    private lateinit var middleContainer: FrameLayout
    private lateinit var bottomContainer: FrameLayout
    /**
     * Replaced by a fresh inflation on each showErrorView call.
     */
    private var errorView: View? = null
    /**
     * Next page to request, starting at 1; it only advances after a non-empty successful load.
     */
    protected var pageNumber = 1
    protected var pageSizeNumber = 10

    override fun getLayoutId(): Int {
        return R.layout.base_list_container
    }

    override fun initView(contentView: View) {
        topContainer = contentView.findViewById(R.id.fl_top_container)
        mRelativeLayout = contentView.findViewById(R.id.base_list_bg)
        // add top view
        val topLayoutId = getTopLayoutId()
        // A layout id of 0 means no top view. Inflating with a null parent drops the root's
        // layout_* attributes, so FrameLayout defaults apply.
        if (topLayoutId != 0) {
            topContainer.addView(
                layoutInflater.inflate(
                    topLayoutId, null
                )
            )
        }

        // add middle view
        middleContainer =
            contentView.findViewById(R.id.fl_middle_container)
        bottomContainer =
            contentView.findViewById(R.id.fl_bottom_container)
        // set smart refresh layout must be not null
        val refreshLayoutId = refreshLayoutId
        // With an id of 0, no refresh layout or recycler view is created and no first load is
        // started.
        if (refreshLayoutId != 0) {
            val rootView =
                View.inflate(activity, refreshLayoutId, null)
            mRefreshLayout =
                rootView.findViewById(R.id.smart_refresh_layout)
            if (mRefreshLayout == null) {
                throw Exception("smart_refresh_layout is not exit ,please check your layout ")
            }
            // Both flags are read once here; setEnableLoadMore changes load-more afterwards.
            mRefreshLayout!!.setEnableRefresh(setCanRefresh())
            mRefreshLayout!!.setEnableLoadMore(setCanLoadMore())
            // Forwarding to the fragment's open methods lets subclass overrides of onRefresh and
            // onLoadMore take effect.
            mRefreshLayout!!.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    this@BaseViewModelListFragment.onRefresh()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    this@BaseViewModelListFragment.onLoadMore()
                }
            })
            // The recycler view, adapter, item and scroll listeners and the attachment to
            // middleContainer are only set up for the list type. For the list type, both
            // recycler_view and the adapter must exist.
            if (isRecycleViewType) {
                mRecyclerView =
                    rootView.findViewById(R.id.recycler_view)
                mAdapter = createAdapter()
                if (mRecyclerView == null || mAdapter == null) {
                    throw Exception("recycler_view  or your adapter is not exit ,please check your layout ")
                }
                mRecyclerView!!.adapter = mAdapter
                mRecyclerView!!.layoutManager = buildLayoutManager()
                // A null or empty list adds no decorations.
                var decorations = buildItemDecorations()
                decorations?.let {
                    if (it.isEmpty()) {
                        decorations = null
                    }
                    decorations?.let {
                        for (itemDecoration in it) {
                            mRecyclerView!!.addItemDecoration(
                                itemDecoration
                            )
                        }
                    }
                }
                mRecyclerView?.let {
                    it.addOnItemTouchListener(object : OnRecyclerItemClickListener(it) {
                        override fun onItemClick(vh: RecyclerView.ViewHolder?, position: Int) {
                            if (vh != null) {
                                // The position is checked against datas, so a tap on a row that no
                                // longer exists is ignored: with 3 items, position 3 or -1 calls
                                // nothing.
                                if (mRecyclerView != null && position >= 0
                                    && position < datas.size
                                ) {
                                    onItemViewClick(vh, position, datas[position])
                                }
                            }
                        }

                        override fun onItemLongClick(vh: RecyclerView.ViewHolder?, position: Int) {
                            if (vh != null) {
                                if (mRecyclerView != null && position >= 0
                                    && position < datas.size
                                ) {
                                    onItemViewLongClick(vh, position, datas[position])
                                }
                            }
                        }
                    })
                }
                // Scroll events are passed on to the two open hooks so subclasses can react
                // without adding their own listener.
                mRecyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(
                        recyclerView: RecyclerView,
                        newState: Int
                    ) {
                        super.onScrollStateChanged(recyclerView, newState)
                        onScrollStateViewChanged(recyclerView, newState)
                    }

                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        onScrolledView(recyclerView, dx, dy)
                    }
                })
                middleContainer.addView(rootView)
            }
            // autoRefresh plays the header animation and reaches onRefresh through the listener
            // above; otherwise the first page is fetched directly with no animation.
            if (isAutoRefresh) {
                mRefreshLayout!!.autoRefresh()
            } else {
                onRefresh()
            }
        }

        // add bottom view
        val bottomLayoutId = getBottomLayoutId()
        // Same rule as the top view: 0 means nothing is added.
        if (bottomLayoutId != 0) {
            bottomContainer.addView(
                layoutInflater.inflate(
                    bottomLayoutId, null
                )
            )
        }
    }

    fun setBackgroundResource(resid: Int) {
        mRelativeLayout?.setBackgroundResource(resid)
    }

    /**
     * Only ResultException errors produce a list message. Codes -2 and -3 show the common
     * network-error text, and every other code, including null and -1, shows the login text.
     * loadFailComplete then picks the refresh or load-more failure path.
     */
    override fun requestError(exception: BaseException?) {
        super.requestError(exception)
        if (exception != null && exception.e is ResultException) {
            val code = (exception.e as ResultException).errCode
            if (code == null || code != -1) {
                if (code != null && code == -2) {
                    loadFailComplete(LanguageManager.getInstance().getValueByKey("key_common_net_error"))
                } else if (code != null && code == -3) {
                    loadFailComplete(LanguageManager.getInstance().getValueByKey("key_common_net_error"))
                } else if (code != null && code == -4) {
                    loadFailComplete(LanguageManager.getInstance().getValueByKey("key_net_error_login"))
                } else {
                    loadFailComplete(LanguageManager.getInstance().getValueByKey("key_net_error_login"))
                }
            } else {
                loadFailComplete(LanguageManager.getInstance().getValueByKey("key_net_error_login"))
            }
        }
    }

    /**
     * When false, initView calls onRefresh directly instead of animating the pull.
     */
    protected open val isAutoRefresh: Boolean
        protected get() = true
    abstract val isRecycleViewType: Boolean
    protected open fun setCanRefresh(): Boolean {
        return true
    }

    protected open fun setCanLoadMore(): Boolean {
        return true
    }

    /**
     * Does nothing if no refresh layout was created.
     */
    open fun setEnableLoadMore(enable: Boolean) {
        mRefreshLayout?.setEnableLoadMore(enable)
    }

    open fun setPullRefreshLayoutBackResource(resid: Int) {
        mRefreshLayout?.setBackgroundResource(resid)
    }

    /**
     * INVISIBLE hides the layout but keeps its space in the container.
     */
    open fun setPullRefreshLayoutVisible(visible: Boolean) {
        mRefreshLayout?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    protected abstract fun fetchListItems(params: Map<String, Any>)
    /**
     * Defaults to the same fetch, because the params already carry the current pageNumber.
     */
    protected open fun fetchMoreListItems(params: Map<String, Any>) {
        fetchListItems(params)
    }

    protected open fun onItemViewClick(
        vh: RecyclerView.ViewHolder?,
        position: Int,
        entity: T
    ) {
    }

    protected open fun onItemViewLongClick(
        vh: RecyclerView.ViewHolder?,
        position: Int,
        entity: T
    ) {
    }

    open fun onScrolledView(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int
    ) {
    }

    open fun onScrollStateViewChanged(
        recyclerView: RecyclerView,
        newState: Int
    ) {
    }

    /**
     * For example, after one successful page, pageNumber is 2 and this yields current=2 and
     * size=pageSize.
     */
    protected open fun getFetchListItemsParams(): Map<String, Any> {
        val params: MutableMap<String, Any> = HashMap()
        params["current"] = pageNumber
        params["size"] = pageSize
        return params
    }

    open fun getAdapter(): MultiItemTypeAdapter<T>? {
        return mAdapter
    }

    protected open fun buildLayoutManager(): RecyclerView.LayoutManager {
        val linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        return linearLayoutManager
    }

    protected open fun buildItemDecorations(): List<RecyclerView.ItemDecoration>? {
        return null
    }

    protected abstract fun createAdapter(): MultiItemTypeAdapter<T>

    protected open fun getTopLayoutId(): Int {
        return 0
    }

    protected open fun getBottomLayoutId(): Int {
        return 0
    }

    abstract val refreshLayoutId: Int
    /**
     * Both overloads go through the adapter attached to mRecyclerView and do nothing before it
     * exists. The second overload passes data as the change payload.
     */
    open fun notifyItemChanged(position: Int) {
        mRecyclerView?.adapter?.notifyItemChanged(position)
    }

    open fun notifyItemChanged(position: Int, data: T) {
        mRecyclerView?.adapter?.notifyItemChanged(position, data)
    }

    open fun notifyItemInserted(position: Int) {
        mRecyclerView?.adapter?.notifyItemInserted(position)
    }

    /**
     * pageNumber 1 means the request was a refresh. Trace: onRefresh fetches current=1, and 10
     * items go to loadSuccess, raising pageNumber to 2. The next page, fetched with current=2,
     * arrives here with pageNumber 2 and goes to loadMoreSuccess.
     */
    open fun loadSuccessComplete(items: List<T>?) {
        if (pageNumber <= 1) {
            loadSuccess(items)
        } else {
            loadMoreSuccess(items)
        }
    }

    /**
     * Failure leaves pageNumber unchanged, so a retry requests the same page again.
     */
    open fun loadFailComplete(msg: String = "网络异常，数据加载失败") {
        if (pageNumber <= 1) {
            loadFailed(msg)
        } else {
            loadMoreFailed()
        }
    }

    /**
     * Any earlier placeholders are cleared before the new result is shown.
     */
    open fun loadSuccess(items: List<T>?) {
        mRefreshLayout?.finishRefresh(true)
        removeExceptionView()
        // An empty first page clears the list, shows both empty views and disables load-more;
        // pageNumber stays 1.
        if (items == null || items.isEmpty()) {
            datas.clear()
            mAdapter?.notifyDataSetChanged()
            showEmptyView()
            showEmpty2View()
            mRefreshLayout?.setNoMoreData(true)
        } else {
            datas.clear()
            datas.addAll(items)
            pageNumber = pageNumber + 1
            mAdapter?.notifyDataSetChanged()
            // A short page ends paging: 4 items with a pageSize of 10 sets no-more-data to true.
            mRefreshLayout?.setNoMoreData(items.size < pageSize)
        }
    }

    protected open fun showEmptyView() {
        showEmptyView(drawableId, getEmptyData())
    }

    /**
     * The exception views are removed first, because adding the reused emptyView while it still
     * has a parent would throw IllegalStateException.
     */
    protected open fun showEmptyView(resId: Int, tips: CharSequence?) {
        removeExceptionView()
        if (emptyView == null) {
            emptyView = View.inflate(
                activity,
                R.layout.empty_layout,
                null
            )
        }
        val ivEmpty = emptyView!!.findViewById<ImageView>(R.id.empty_iv)
        val tvEmpty = emptyView!!.findViewById<TextView>(R.id.empty_tv)
        ivEmpty.setImageResource(resId)
        // An empty tip keeps whatever text the layout already has.
        if (!TextUtils.isEmpty(tips)) {
            tvEmpty.text = tips
        }
        middleContainer.addView(emptyView)
        emptyView!!.setOnClickListener { view -> SensorsDataAutoTrackHelper.trackViewOnClick(view) }
    }

     protected open fun showEmpty2View() {
        showTopEmptyView(0, getEmptyData2())
    }
    /**
     * Only errorView and emptyView2 are removed, so emptyView may stay shown alongside this one.
     */
    protected open fun showTopEmptyView(resId: Int, tips: CharSequence?) {
        errorView?.let { middleContainer.removeView(it) }
        emptyView2?.let { middleContainer.removeView(it) }
        if (emptyView2 == null) {
            emptyView2 = View.inflate(
                activity,
                R.layout.empty2_layout,
                null
            )
        }
        val errorDesc = emptyView2!!.findViewById<TextView>(R.id.empty_tv)
        if (!TextUtils.isEmpty(tips)) {
            errorDesc.text = tips
        }
        middleContainer.addView(emptyView2)
        emptyView2!!.setOnClickListener { view -> SensorsDataAutoTrackHelper.trackViewOnClick(view) }
    }

    protected open fun showEmptyView(resId: Int, tips: Int) {
        showEmptyView(resId, getString(tips))
    }

    protected open fun showEmpty2View(resId: Int, tips: Int) {
        showTopEmptyView(resId, getString(tips))
    }

    /**
     * Detaches all three placeholders from the middle container but keeps the inflated views for
     * reuse.
     */
    protected open fun removeExceptionView() {
        if (errorView != null) {
            middleContainer.removeView(errorView)
        }
        if (emptyView != null) {
            middleContainer.removeView(emptyView)
        }
        if (emptyView2 != null) {
            middleContainer.removeView(emptyView2)
        }
    }

    protected open fun showErrorView() {
        showErrorView("")
    }

    /**
     * Each call inflates a new errorView after detaching the old one, so only one error view is
     * attached at a time.
     */
    protected open fun showErrorView(errorMsg: String?) {
        removeExceptionView()
        errorView = View.inflate(
            activity,
            R.layout.error_layout,
            null
        )
        val ivError = errorView!!.findViewById<ImageView>(R.id.iv_error)
        ivError.setImageResource(R.drawable.icon_network_error)
        if (!TextUtils.isEmpty(errorMsg)) {
            val errorDesc = errorView!!.findViewById<TextView>(R.id.errorDesc)
            errorDesc.text = errorMsg
        }
        val btnRefresh = errorView!!.findViewById<TextView>(R.id.btn_refresh)
        middleContainer.addView(errorView)
        errorView!!.setVisibility(View.VISIBLE)
        // Retry goes through onErrorViewClicked, which by default reloads from page 1.
        btnRefresh.setOnClickListener {
            onErrorViewClicked()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    protected open fun getEmptyData2(): String? {
        return LanguageManager.getInstance().getValueByKey("key_common_nodata")
    }

    protected open fun getEmptyData(): String? {
        return LanguageManager.getInstance().getValueByKey("key_common_nodata")
    }

    protected open val drawableId: Int
        protected get() = R.drawable.iv_no_data

    /**
     * Shows both empty views with the same message, since showTopEmptyView leaves emptyView in
     * place.
     */
    open fun loadEmpty(msg: String?) {
        showEmptyView(drawableId, msg)
        showTopEmptyView(0, msg)
    }

    /**
     * Requires the refresh layout from initView; it finishes the refresh as failed and shows the
     * top empty view.
     */
    open fun loadFailed(msg: String) {
        mRefreshLayout!!.finishRefresh(false)
        showEmpty2View()
    }

    open fun loadEmpty() {
        showEmptyView()
        showEmpty2View()
    }

    /**
     * An empty page only turns off further loading; datas and pageNumber stay as they are.
     */
    open fun loadMoreSuccess(moreDatas: List<T>?) {
        mRefreshLayout?.finishLoadMore(true)
        if (moreDatas == null || moreDatas.isEmpty()) {
            mRefreshLayout?.setNoMoreData(true)
        } else {
            datas.addAll(moreDatas)
            mAdapter?.notifyDataSetChanged()
            mRefreshLayout?.setNoMoreData(moreDatas.size < pageSize)
            // Advanced only after items arrive, so the next load-more asks for the following page.
            pageNumber = pageNumber + 1
        }
    }

    /**
     * The pull animation is stopped as failed; no placeholder is shown and datas is kept.
     */
    open fun loadMoreFailed() {
        mRefreshLayout?.finishLoadMore(false)
    }

    protected open fun onErrorViewClicked() {
        onRefresh()
    }

    /**
     * Resetting to 1 makes loadSuccessComplete treat the result as a full replacement.
     */
    open fun onRefresh() {
        pageNumber = 1
        fetchListItems(getFetchListItemsParams())
    }

    /**
     * pageNumber is left as is, so the request asks for the page after the last one loaded.
     */
    open fun onLoadMore() {
        fetchMoreListItems(getFetchListItemsParams())
    }
}
