/*
 * Lets the user type a query and lists matching past meetings. Every text change stores the query,
 * passes it to the meeting adapter and restarts loading from a reset page. Loading goes through
 * the HistoryModel view model, whose LiveData is observed on this activity, and its results or an
 * empty list go to loadSuccessComplete. The first load sends no request: it only shows an empty
 * list with the keyboard up, and a load without a login session also gives an empty list. An
 * invalid token opens LoginActivity tagged with request_login 100, and a successful return
 * carrying that tag reloads the list.
 */
package com.dormenia.conference.android

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.adpater.MeetingItemAdapter
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.ui.BaseViewModelListActivity
import com.dormenia.conference.android.base.utils.getIntentWithParam
import com.dormenia.conference.android.base.utils.KeyboardsUtils
import com.dormenia.conference.android.databinding.ActivitySearchHistoryBinding
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.dormenia.conference.android.user.LoginActivity
import com.dormenia.conference.android.viewmodel.HistoryModel

class SearchHistoryListActivity : BaseViewModelListActivity<HistoryModel, MeetingDetailInfo>(){
    /**
     * Assigned in getTopViewBinding; fetchListItems reads it directly, so a fetch before the
     * binding is inflated would throw for an uninitialized lateinit property.
     */
    private lateinit var mBinding : ActivitySearchHistoryBinding

    /**
     * True until the first fetchListItems call, which then only clears the list and raises the
     * keyboard instead of querying.
     */
    private var isFirst:Boolean=true

    /**
     * the key of the search record
     */
    var subStr: String ?= null

    /**
     * Passed unchanged, together with endHistoryTime, as the time bounds of getHistoryMeetingData.
     */
    private var startHistoryTime: Long?=null

    private var endHistoryTime: Long?=null


    override fun getTopViewBinding(): ViewBinding {
        mBinding = ActivitySearchHistoryBinding.inflate(layoutInflater)
        return mBinding
    }

    override fun initData() {
        super.initData()
        immerseChange(R.color.white)
        // getTopBinding returns a general binding, so the type check is what gives access to the
        // search widgets.
        getTopBinding()?.run {
            if (this is ActivitySearchHistoryBinding){
                tvSearchCancel.setOnClickListener {
                    onBackPressedDispatcher.onBackPressed()
                }
                // Setting empty text fires onTextChanged with an empty query, which hides this
                // button and reloads.
                ivClearAddress.setOnClickListener {
                    phoneEt.setText("")
                }
                phoneEt.addTextChangedListener(object :TextWatcher{
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        // Example: typing "a" shows the clear button, and deleting back to ""
                        // hides it again.
                        if (s.isNotEmpty()){
                            ivClearAddress.visibility = View.VISIBLE
                        }else{
                            ivClearAddress.visibility = View.GONE
                        }
                        subStr = s.toString()
                        // The adapter gets the query once when it is built, so each later change
                        // has to be pushed to it here.
                        if (mAdapter !=null && mAdapter is MeetingItemAdapter){
                            (mAdapter as MeetingItemAdapter).setSubStr(subStr)
                        }
                        // Every keystroke starts a new load from a reset page; while isFirst is
                        // still true, the call only shows the empty start state.
                        fetchListItems(resetPageNumber())
                    }

                    override fun afterTextChanged(s: Editable) {
                    }

                })
                phoneEt.requestFocus()
                KeyboardsUtils.showKeyboard(phoneEt)
            }
        }

    }

    override fun registerForActivityResult(result: ActivityResult) {
        super.registerForActivityResult(result)
        val data :Intent ?= result.data
        if (result.resultCode == Activity.RESULT_OK){
            // Only a result tagged 100, the tag tokenInvalid sets, triggers a reload. getLongExtra
            // returns -1 when the tag is absent, and a null intent makes the comparison false.
            if (data?.getLongExtra("request_login", -1) == 100L){
                fetchListItems(getFetchListItemsParams())
            }
        }
    }

    override fun tokenInvalid() {
        super.tokenInvalid()
        // Launched through the activity-result launcher so that registerForActivityResult receives
        // the login outcome.
        getStartActivity()?.launch(getIntentWithParam(LoginActivity::class.java, this) {
            putExtra("request_login", 100L)
        })
    }

    override fun createAdapter(): MultiItemTypeAdapter<MeetingDetailInfo> {
        val  adapter =  MeetingItemAdapter(this,getDatas(),true,subStr)
        adapter.setViewClickListener(object : MultiItemTypeAdapter.OnViewClickListener{
            override fun onClick(view: View?, position: Int, item: Any?, isType: Boolean?) {
                // Both the info area and the enter icon open the same detail screen with the
                // meeting id and full item; the tag 103 they carry is not matched in
                // registerForActivityResult, so coming back does not reload.
                when(view?.id){
                    R.id.cl_left_meeting_info ->{
                        if (item is MeetingDetailInfo){
                            getStartActivity()?.launch(getIntentWithParam(HistoryMeetingDetailActivity::class.java, this@SearchHistoryListActivity) {
                                putExtra("request_login", 103L)
                                putExtra("meeting_id", item.meetingId)
                                putExtra("meeting_info", item)
                            })
                        }
                    }
                    R.id.iv_enter_meeting ->{
                        if (item is MeetingDetailInfo){
                            getStartActivity()?.launch(getIntentWithParam(HistoryMeetingDetailActivity::class.java, this@SearchHistoryListActivity) {
                                putExtra("request_login", 103L)
                                putExtra("meeting_id", item.meetingId)
                                putExtra("meeting_info", item)
                            })
                        }
                    }
                }
            }
        })
        return adapter
    }

    override fun fetchListItems(params: Map<String, Any>) {
        // The first call returns before any request, requests focus and shows the keyboard again
        // after 200 ms.
        if (isFirst){
            val dataList : MutableList<MeetingDetailInfo> = ArrayList()
            loadSuccessComplete(dataList)
            isFirst = false
            mBinding.phoneEt.requestFocus()
            findMiddleView(R.id.empty_layout)?.visibility = View.GONE
            mBinding.phoneEt.postDelayed({
                KeyboardsUtils.showKeyboard(mBinding.phoneEt)
            },200)
            return
        }
        val userInfo = AppLocalData.getInstance().loginUserInfo
        // Without a logged-in user, or with a null or empty session id, an empty list is loaded
        // and no request is sent.
        if (userInfo == null || userInfo.sessionId.isNullOrEmpty()){
            val dataList : MutableList<MeetingDetailInfo> = ArrayList()
            loadSuccessComplete(dataList)
            return
        }
        // Each call fetches and observes a new LiveData, bound to this activity's lifecycle.
        val loadMeetingHistoryData = (getViewModel() as HistoryModel).getHistoryMeetingData(userInfo.sessionId,start = startHistoryTime,end=endHistoryTime,subStr = subStr)
        loadMeetingHistoryData.observe(this, Observer {
            if (it !=null && it.isNotEmpty()){
                loadSuccessComplete(it)
            }else{
                // A null or empty result shows the empty layout and still passes an empty list to
                // loadSuccessComplete.
                findMiddleView(R.id.empty_layout)?.visibility = View.VISIBLE
                val dataList : MutableList<MeetingDetailInfo> = ArrayList()
                loadSuccessComplete(dataList)
            }

        })
    }

    override fun showTitleBar(): Boolean {
        return false
    }

    override fun isRecycleViewType(): Boolean {
        return true
    }

    override fun getRefreshLayoutId(): Int {
        return R.layout.layout_search_refresh
    }

    override fun getEmptyLayout(): Int {
        return R.layout.search_empty_layout
    }

    /**
     * Returns false to turn off the base class's automatic refresh; setCanLoadMore below does the
     * same for paging.
     */
    override fun isAutoRefresh(): Boolean {
        return false
    }
    override fun providerVMClass(): Class<HistoryModel>? {
        return HistoryModel::class.java
    }

    override fun setCanLoadMore(): Boolean {
        return false
    }
}
