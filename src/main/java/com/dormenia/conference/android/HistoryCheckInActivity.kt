/*
 * Shows the check-in records for one meeting as a vertical list, with a no-data view when there
 * are none. initData reads the meeting id from the intent, sets the title and then calls loadData.
 * loadData builds a request from that id and the logged-in user's session id, shows the loading
 * dialog and observes the list returned by the view model. Each result hides the loading indicator
 * and rebuilds the list. If a request fails, requestError hides the dialog and shows any server
 * message as a toast.
 */
package com.dormenia.conference.android

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.hjq.toast.ToastUtils
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.adpater.CheckInItemAdapter
import com.dormenia.conference.android.base.http.BaseException
import com.dormenia.conference.android.base.http.CheckInReq
import com.dormenia.conference.android.base.http.CheckList
import com.dormenia.conference.android.base.http.exception.ResultException
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.ui.BaseViewModelActivity
import com.dormenia.conference.android.video.databinding.ActivityHistoryMeetingCheckInBinding
import com.dormenia.conference.android.viewmodel.MeetingDetailModel

class HistoryCheckInActivity : BaseViewModelActivity<MeetingDetailModel>() {

    private var meetingId: String? = null
    private var requestType: Long? = null
    override fun getContentViewBinding(): ViewBinding {
        return ActivityHistoryMeetingCheckInBinding.inflate(layoutInflater)
    }

    /**
     * Closes the dialog opened in loadData when a request fails. Only a ResultException with a
     * non-empty msg produces a toast; any other failure is left to the base class.
     */
    override fun requestError(base: BaseException?) {
        super.requestError(base)
        loadingDialog?.hideDialog()
        if (base?.e is ResultException) {
            val msg = (base.e as ResultException).msg
            if (!msg.isNullOrEmpty()) {
                ToastUtils.show(msg)
            }
        }
    }

    override fun initData() {
        super.initData()
        requestType = intent.getLongExtra("request_login", -1)
        // This may be null when the extra is absent, and it is copied into the request unchanged.
        meetingId = intent.getStringExtra("meeting_id")
        immerseChange(R.color.common_bg_color)
        setTitle(LanguageManager.getInstance().getValueByKey("key_signin_table"))
        // This must run after meetingId is read above, because loadData copies the field into the
        // request.
        loadData()
    }

    private fun createAdapter(checkList: CheckList?): CheckInItemAdapter {
        // When the response is null, the adapter is given a null list rather than an empty one.
        val checkInItemAdapter = CheckInItemAdapter(this, checkList?.checkInUserInfos)
        return checkInItemAdapter
    }

    private fun buildLayoutManager(): RecyclerView.LayoutManager {
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        return manager
    }


    private fun loadData() {
        val req = CheckInReq()
        req.meetingId = meetingId
        req.sessionId = AppLocalData.getInstance().loginUserInfo?.sessionId
        req.needFile = true
        showLoadingDialog()
        val list = viewModel.getCheckInList(req)
        // Each emission replaces the layout manager and adapter instead of updating the existing
        // ones.
        list.observe(this) {
            hideLoading()
            viewBinding?.let { v ->
                if (v is ActivityHistoryMeetingCheckInBinding) {
                    v.rvCheckInHistory.layoutManager = buildLayoutManager()
                    // A null response, a null list and a list with zero entries all hide the list
                    // and show the no-data view.
                    if (it?.checkInUserInfos.isNullOrEmpty()) {
                        v.rvCheckInHistory.visibility = View.GONE
                        v.noDataViewHistory.visibility = View.VISIBLE
                    } else {
                        v.rvCheckInHistory.visibility = View.VISIBLE
                        v.noDataViewHistory.visibility = View.GONE
                    }
                    // The adapter is set even when the empty view is showing, so the list is ready
                    // if it is shown again.
                    v.rvCheckInHistory.adapter = createAdapter(it)
                }
            }

        }

    }

    override fun providerVMClass(): Class<MeetingDetailModel> {
        return MeetingDetailModel::class.java
    }

    override fun showTitleBar(): Boolean {
        return true
    }
}
