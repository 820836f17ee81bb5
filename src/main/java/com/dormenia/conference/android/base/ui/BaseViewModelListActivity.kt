/*
 * Builds a paged list screen inside a container with top, middle and bottom slots, where the
 * middle slot holds a pull-to-refresh layout wrapping a recycler list. Subclasses supply the
 * refresh layout id, the adapter and fetchListItems; refresh and load-more gestures reach
 * onRefresh and onLoadMore, which build paging parameters from pageNumber and the page size.
 * Results come back through loadSuccessComplete or loadFailComplete, which use pageNumber to pick
 * first-page or next-page handling, update datas, notify the adapter and set the no-more-data
 * flag. Empty and error views go into the refresh layout's empty_error frame when it has one,
 * otherwise into the middle container. pageNumber is the shared state: it holds the page the next
 * request asks for.
 */
package com.dormenia.conference.android.base.ui

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.databinding.BaseListContainerBinding
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.viewmodel.CommonViewModel
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import com.dormenia.conference.android.recycleview.view.OnRecyclerItemClickListener

/**
 * @description 这里对象类型"T"表示item entiy Bean类型
 */
abstract class BaseViewModelListActivity<VM : CommonViewModel, T> : BaseViewModelActivity<VM>() {
    /**
     * 顶部视图容器
     */
    private lateinit var topContainer: FrameLayout
    /**
     * Kept so getTopBinding can hand back the header binding after initView has attached its root.
     */
    private var topViewBinding: ViewBinding? = null
    /**
     * Target of setBackgroundResource; it stays null, and that call does nothing, until initView
     * reads it from the container binding.
     */
    private var mRelativeLayout: RelativeLayout? = null

    /**
     * 中部视图容器
     */
    private lateinit var middleContainer: FrameLayout

    /**
     * 底部视图容器
     */
    private lateinit var bottomContainer: FrameLayout


    /*
    * 刷新视图
    * */
    private var refreshViewContainer: View? = null

    /**
     * Item click handlers index into this list by adapter position, so it must hold the same items
     * in the same order as the adapter shows.
     */
    protected var datas = mutableListOf<T>()
    /**
     * The JvmName is needed because the property's own JVM getter is already called getDatas, and
     * two methods with that signature would clash.
     */
    @JvmName("datasOf") protected fun getDatas() = datas
    /**
     * Starts at 1; while it is 1 or less, a response counts as a first page and replaces the list
     * instead of being appended.
     */
    protected var pageNumber = 1
    protected var pageSizeNumber = 10


    //空布局和异常布局
    private var emptyView: View? = null
    private var errorView: View? = null
    /**
     * Preferred host for empty and error views; when it is null, both are added to and removed
     * from middleContainer instead.
     */
    private var mEmptyErrorViewGroup: FrameLayout? = null

    protected var mRecyclerView: SwipeRecyclerView? = null
    open fun getAdapter(): MultiItemTypeAdapter<T>? {
        return mAdapter
    }

    /**
     * Assigned once in initView from createAdapter; the protected setter lets subclasses swap it.
     */
    var mAdapter: MultiItemTypeAdapter<T>? = null
        protected set
    private var mRefreshLayout: SmartRefreshLayout? = null
    /**
     * Returning 0 skips all list setup in initView, including the first fetch.
     */
    abstract fun getRefreshLayoutId(): Int

    /**
     * When false, the refresh view is inflated and its listeners are set, but no adapter is
     * created and the view is never added to middleContainer.
     */
    abstract fun isRecycleViewType(): Boolean

    private fun setRefreshView(refresh: View) {
        this.refreshViewContainer = refresh
    }

    fun getRefreshView(): View? {
        return refreshViewContainer
    }

    /**
     * initView casts this binding back to BaseListContainerBinding to reach the three slot
     * containers.
     */
    override fun getContentViewBinding(): ViewBinding? {
        val contentRootBinding: BaseListContainerBinding = BaseListContainerBinding.inflate(layoutInflater)
        return contentRootBinding;
    }

    /**
     * middleContainer is lateinit, so this throws if it is called before initView has assigned it.
     */
    fun findMiddleView(id: Int): View? {
        return middleContainer.findViewById(id)
    }

    override fun initView() {

        if (viewBinding != null) {
            //从根布局中取出各个容器
            (viewBinding as? BaseListContainerBinding)?.let {
                topContainer = it.flTopContainer
                mRelativeLayout = it.baseListBg;
                middleContainer = it.flMiddleContainer
                bottomContainer = it.flBottomContainer
            }

            //1、添加顶部视图
            getTopViewBinding()?.let {
                topContainer.addView(it.root)
                this.topViewBinding = it
            }

            //2、添加底部视图
            getBottomViewBinding()?.let {
                bottomContainer.addView(it.root)
            }


            getRefreshLayoutId().let {
                if (it != 0) {
                    // Inflated with no parent; it only enters the hierarchy through the addView
                    // further down.
                    val refreshView: View = View.inflate(this, it, null)
                    setRefreshView(refreshView)
                    mRefreshLayout = refreshView.findViewById(R.id.smart_refresh_layout)

                    //ErrorView和EmptyView容器
                    mEmptyErrorViewGroup = refreshView.findViewById(R.id.empty_error)
                    // Both flags are read once here, so later changes to setCanRefresh or
                    // setCanLoadMore need setEnableLoadMore or a direct call on the layout.
                    mRefreshLayout?.setEnableRefresh(setCanRefresh())
                    mRefreshLayout?.setEnableLoadMore(setCanLoadMore())
                    mRefreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                        override fun onLoadMore(refreshLayout: RefreshLayout) {
                            this@BaseViewModelListActivity.onLoadMore()
                        }

                        override fun onRefresh(refreshLayout: RefreshLayout) {
                            this@BaseViewModelListActivity.onRefresh()
                        }

                    })
                    if (isRecycleViewType()) {
                        mRecyclerView = refreshView.findViewById(R.id.recycler_view)
                        mRecyclerView?.setLayoutManager(buildLayoutManager())
                        mAdapter = createAdapter()
                        // Either a layout without recycler_view or a null createAdapter result
                        // stops setup with an exception instead of leaving an empty list.
                        if (mRecyclerView == null || mAdapter == null) {
                            throw Exception("recycler_view  or your adapter is not exit ,please check your layout ")
                        }
                        mRecyclerView!!.adapter = mAdapter
                        val decorations = buildItemDecorations()
                        if (decorations != null && decorations.isNotEmpty()) {
                            for (decoration in decorations) {
                                mRecyclerView?.addItemDecoration(decoration)

                            }
                        }

                        // Positions outside datas are dropped; with 5 items, position 5 or -1
                        // never reaches onItemViewClick.
                        mRecyclerView?.addOnItemTouchListener(object : OnRecyclerItemClickListener(mRecyclerView) {
                            override fun onItemClick(vh: RecyclerView.ViewHolder?, position: Int) {
                                if (vh == null || mRecyclerView == null || position < 0 || position >= datas.size) {
                                    return
                                }
                                this@BaseViewModelListActivity.onItemViewClick(vh, position, datas.get(position))

                            }

                            override fun onItemLongClick(vh: RecyclerView.ViewHolder?, position: Int) {
                                if (vh == null || mRecyclerView == null || position < 0 || position >= datas.size) {
                                    return
                                }
                                this@BaseViewModelListActivity.onItemViewLongClick(vh, position, datas.get(position))
                            }


                        })

                        // Scroll events are only forwarded, so subclasses can react through
                        // onScrollStateViewChanged and onScrolledView.
                        mRecyclerView?.addOnScrollListener(object :RecyclerView.OnScrollListener(){
                            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                                super.onScrollStateChanged(recyclerView, newState)
                                this@BaseViewModelListActivity.onScrollStateViewChanged(recyclerView,newState);
                            }

                            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                                super.onScrolled(recyclerView, dx, dy)
                                this@BaseViewModelListActivity.onScrolledView(recyclerView,dx,dy);

                            }
                        })


                        middleContainer.addView(refreshView)
                    }

                    // autoRefresh plays the refresh header and reaches onRefresh through the
                    // listener set above; the else branch fetches at once with no animation, so
                    // both paths start at page 1.
                    if (isAutoRefresh()) {
                        mRefreshLayout?.autoRefresh()
                    } else {
                        onRefresh()
                    }
                }
            }
        }
        // 其他初始化
        loadOtherData()
    }

    fun setBackgroundResource(res: Int) {
        mRelativeLayout?.setBackgroundResource(res)
    }

    /**
     * Overrides the load-more flag set from setCanLoadMore in initView.
     */
    open fun setEnableLoadMore(enable: Boolean) {
        mRefreshLayout?.setEnableLoadMore(enable)
    }

    open fun setPullRefreshLayoutVisible(visible: Boolean) {
        // INVISIBLE keeps the layout's space, unlike GONE.
        mRefreshLayout?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    open fun setPullRefreshLayoutBackResource(resid: Int) {
        mRefreshLayout?.setBackgroundResource(resid)
    }


    /**
     * Falls back to fetchListItems, so one implementation can serve both cases, with the "current"
     * entry telling them apart.
     */
    protected open fun fetchMoreListItems(params: Map<String, Any>) {
        fetchListItems(params)
    }

    /**
     * With pageNumber 3 and a page size of 10, this yields current=3 and size=10.
     */
    protected open fun getFetchListItemsParams(): MutableMap<String, Any> {
        val arrayMap = HashMap<String, Any>()
        arrayMap["current"] = pageNumber
        arrayMap["size"] = getPageSize()
        return arrayMap
    }

    /**
     * Same map as getFetchListItemsParams, but it first sets pageNumber back to 1, so the next
     * result is handled as a first page.
     */
    open fun resetPageNumber(): MutableMap<String, Any> {
        pageNumber = 1
        val map: MutableMap<String, Any> = HashMap()
        map["current"] = pageNumber
        map["size"] = getPageSize()
        return map
    }

    abstract fun fetchListItems(params: Map<String, Any>)

    /**
     * Default is a vertical linear list; override for grids or horizontal lists.
     */
    protected open fun buildLayoutManager(): RecyclerView.LayoutManager {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        return layoutManager
    }

    open fun notifyItemChanged(position: Int) {
        mRecyclerView?.adapter?.notifyItemChanged(position)
    }

    /**
     * Passes the item as a change payload, so the adapter can do a partial rebind.
     */
    open fun notifyItemChanged(position: Int, data: T) {
        mRecyclerView?.adapter?.notifyItemChanged(position, data)
    }

    open fun notifyItemInserted(position: Int) {
        mRecyclerView?.adapter?.notifyItemInserted(position)
    }

    /**
     * pageNumber 1 replaces the list through loadSuccess; pageNumber 2 or more appends through
     * loadMoreSuccess.
     */
    open fun loadSuccessComplete(items: List<T>?) {
        if (pageNumber <= 1) loadSuccess(items) else loadMoreSuccess(items)
    }

    /**
     * For the listed codes nothing happens: the refresh or load-more indicator is not finished and
     * no error view is shown, so any handling is up to the caller.
     */
    override fun loadFailComplete(msg: String, code: Int) {
        //这些错误码不按加载失败处理
        if (!((code == 123
                        || code == 122
                        || code == 108
                        || code == 105
                        || code == 100
                        || code == 104
                        || code == 118))
        ) {
            //加载失败
            if (pageNumber <= 1) {
                loadFailed(msg)
            } else {
                loadMoreFailed()
            }
        }
    }


    /**
     * The whole list is replaced and any empty or error view removed before the outcome is
     * decided.
     */
    open fun loadSuccess(items: List<T>?) {
        mRefreshLayout?.finishRefresh(true)
        removeExceptionView()
        if (items == null || items.isEmpty()) {
            datas.clear()
            mAdapter?.notifyDataSetChanged()
            showEmptyView()
            //没有更多数据了
            mRefreshLayout?.setNoMoreData(true)
        } else {
            datas.clear()
            datas.addAll(items)
            // pageNumber only advances when load-more is enabled; otherwise it stays 1, and every
            // response is treated as a first page.
            if (setCanLoadMore()) {
                pageNumber++
            }
            // With a page size of 10, 7 items set no-more-data and 10 items leave load-more open.
            mAdapter?.notifyDataSetChanged()
            //不足一页时没有更多数据了
            mRefreshLayout?.setNoMoreData(items.size < getPageSize())
        }
    }

    protected open fun showEmptyView() {
        showEmptyView(getDrawableId(), getEmpty())
    }

    /**
     * removeExceptionView runs first because the empty view is reused, and adding a view that
     * still has a parent throws.
     */
    protected open fun showEmptyView(resId: Int, tips: CharSequence?) {
        removeExceptionView()
        // A custom empty layout ignores resId and tips and routes clicks to onEmptyClick.
        if (getEmptyLayout() != 0) {
            if (emptyView == null) {
                emptyView = LayoutInflater.from(this@BaseViewModelListActivity).inflate(getEmptyLayout(), null)
            }
            emptyView?.let {
                it.setOnClickListener {
                    onEmptyClick()
                }

            }
            mEmptyErrorViewGroup?.let {
                it.addView(emptyView)
            } ?: middleContainer.addView(emptyView)
        } else {

            // Built-in layout: its image, background and text are filled in from resId,
            // getEmptyViewColor and tips on each call.
            if (emptyView == null) {
                emptyView = LayoutInflater.from(this@BaseViewModelListActivity).inflate(R.layout.empty_meeting, null)
            }

            emptyView?.let {
                val iv_meeting_empty: ImageView = it.findViewById(R.id.iv_meeting_empty)
                val tv: TextView = it.findViewById(R.id.empty_tv)
                val constraintLayout: ConstraintLayout = it.findViewById(R.id.rl_empty_layout)
                iv_meeting_empty.setImageResource(resId)
                constraintLayout.setBackgroundResource(getEmptyViewColor())
                tv.text = tips
                mEmptyErrorViewGroup?.let {
                    it.addView(emptyView)
                } ?: middleContainer.addView(emptyView)
                emptyView?.setOnClickListener {

                }
            }
        }
    }

    protected open fun getEmptyViewColor(): Int {
        return R.color.white
    }

    protected open fun showEmptyView(resId: Int, tipRes: Int) {
        showEmptyView(resId, getString(tipRes))
    }

    /**
     * Each view is removed from the same parent that showEmptyView or showErrorView chose;
     * removing a view that is not a child does nothing.
     */
    protected open fun removeExceptionView() {
        errorView?.let {
            mEmptyErrorViewGroup?.let {
                it.removeView(errorView)
            } ?: middleContainer.removeView(errorView)

        }
        emptyView?.let {
            mEmptyErrorViewGroup?.let {
                it.removeView(emptyView)
            } ?: middleContainer.removeView(emptyView)

        }
    }

    protected open fun showErrorView() {
        showErrorView("")
    }

    /**
     * A new error view is inflated on every call; the old one is removed first, so only one is
     * ever attached.
     */
    protected open fun showErrorView(errorMsg: String?) {
        removeExceptionView()
        errorView = LayoutInflater.from(this@BaseViewModelListActivity).inflate(R.layout.error_layout_item, null)
        errorView?.let {
            val iv_error: ImageView = it.findViewById(R.id.iv_error)
            iv_error.setImageResource(R.drawable.icon_net_error)
            errorMsg?.let {
                // A null or empty message keeps the layout's default description text.
                if (!TextUtils.isEmpty(it)) {
                    val tv_error: TextView = errorView!!.findViewById(R.id.errorDesc)
                    tv_error.setText(errorMsg)
                }
            }
            mEmptyErrorViewGroup?.let {
                it.addView(errorView)
            } ?: middleContainer.addView(errorView)
            it.setVisibility(View.VISIBLE)
            val btn_refresh: TextView = it.findViewById(R.id.btn_refresh)
            // The retry button calls onRefresh directly, so the request starts again from page 1.
            btn_refresh.setOnClickListener {
                onRefresh()
            }
        }

    }

    /**
     * The text comes from LanguageManager by key, so it follows the current language.
     */
    protected open fun getEmpty(): String {
        //当数据是0的时候，返回一个提示字符串
        return LanguageManager.instance.getValueByKey("key_common_nodata")
    }

    protected open fun getDrawableId(): Int {
        return R.drawable.icon_empty_meeting
    }

    open fun loadEmpty(emptyMsg: String?) {
        showEmptyView(getDrawableId(), emptyMsg)
    }

    /**
     * Ends the refresh as failed and shows the error view, which takes the place of any empty
     * view.
     */
    open fun loadFailed(msg: String) {
        mRefreshLayout?.finishRefresh(false)
        showErrorView(msg)
    }

    override fun loadEmpty() {
        showEmptyView()
    }

    /**
     * On page 2 with 10 items and a page size of 10, they are appended, pageNumber becomes 3 and
     * load-more stays open.
     */
    open fun loadMoreSuccess(moreDatas: List<T>?) {
        mRefreshLayout?.finishLoadMore(true)
        // An empty next page keeps pageNumber and the list unchanged and only closes load-more.
        if (moreDatas == null || moreDatas.isEmpty()) {
            //没有更多数据了
            mRefreshLayout?.setNoMoreData(true)
        } else {
            datas.addAll(moreDatas)
            mAdapter?.notifyDataSetChanged()
            //不足一页时没有更多数据了
            mRefreshLayout?.setNoMoreData(moreDatas.size < getPageSize())
            pageNumber++
        }
    }


    /**
     * Only ends the indicator as failed; pageNumber is unchanged, so the next load-more asks for
     * the same page again.
     */
    open fun loadMoreFailed() {
        mRefreshLayout?.finishLoadMore(false)
    }

    /**
     * 0 selects the built-in empty layout in showEmptyView.
     */
    protected open fun getEmptyLayout(): Int {
        return 0
    }

    protected open fun onErrorViewClicked() {
        onRefresh()
    }

    /**
     * Resetting to 1 makes the result go through loadSuccess and replace the list.
     */
    open fun onRefresh() {
        pageNumber = 1
        fetchListItems(getFetchListItemsParams())
    }

    /**
     * Uses pageNumber as already advanced by the last successful load, so it asks for the next
     * page.
     */
    open fun onLoadMore() {
        fetchMoreListItems(getFetchListItemsParams())
    }

    protected open fun getBottomViewBinding(): ViewBinding? {
        return null
    }

    /**
     * Read once in initView and again in loadSuccess, where it decides whether pageNumber
     * advances.
     */
    protected open fun setCanLoadMore(): Boolean {
        return true
    }

    /**
     * Read once in initView to enable or disable pull-to-refresh.
     */
    protected open fun setCanRefresh(): Boolean {
        return true
    }

    protected open fun onItemViewClick(vh: RecyclerView.ViewHolder, position: Int, entity: T) {

    }

    protected open fun onItemViewLongClick(vh: RecyclerView.ViewHolder, position: Int, entity: T) {

    }

    open fun onScrolledView(recyclerView: RecyclerView, dx: Int, dy: Int) {

    }

    open fun onScrollStateViewChanged(recyclerView: RecyclerView, newState: Int) {

    }

    open fun loadOtherData() {

    }

    /**
     * A null result makes initView throw when isRecycleViewType is true.
     */
    protected abstract fun createAdapter(): MultiItemTypeAdapter<T>?

    protected open fun buildItemDecorations(): List<RecyclerView.ItemDecoration>? {
        return null
    }

    open fun onEmptyClick() {

    }

    /**
     * false makes initView fetch the first page directly, without the refresh animation.
     */
    protected open fun isAutoRefresh(): Boolean {
        return true
    }

    protected open fun getEmptyOrErrorView(): FrameLayout? {
        return null
    }

    protected open fun getTopViewBinding(): ViewBinding? {
        return null
    }

    /**
     * Returns null until initView has attached a binding from getTopViewBinding.
     */
    fun getTopBinding(): ViewBinding? {
        return topViewBinding
    }


}
