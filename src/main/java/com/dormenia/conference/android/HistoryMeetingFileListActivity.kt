/*
 * Lists the attachments of a meeting passed in through the intent as a parcel, with no network
 * request. initData must set meetingInfo before createAdapter runs, because the adapter reads the
 * attachment list only when it is constructed. Tapping an attachment row opens the web view
 * activity with that item's preview URL and the whole attachment list from the adapter. mBinding
 * is assigned only in getContentViewBinding, and initData later reads it to configure the list.
 */
package com.dormenia.conference.android

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dormenia.conference.android.adapter.FileUploadAdapter
import com.dormenia.conference.android.base.http.Attachment
import com.dormenia.conference.android.base.http.BaseException
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.ui.BaseViewModelActivity
import com.dormenia.conference.android.base.ui.BaseWebViewActivity
import com.dormenia.conference.android.base.utils.DensityUtil
import com.dormenia.conference.android.base.utils.startWithParam
import com.dormenia.conference.android.base.widget.SpacesItemDecoration
import com.dormenia.conference.android.databinding.ActivityFileUploadBinding
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.dormenia.conference.android.viewmodel.FileUploadModel

class HistoryMeetingFileListActivity : BaseViewModelActivity<FileUploadModel>() {


    /**
     * Reading this before getContentViewBinding has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: ActivityFileUploadBinding
    private var meetingInfo: MeetingDetailInfo? = null
    private var space: SpacesItemDecoration? = null

    override fun getContentViewBinding(): ViewBinding {
        mBinding = ActivityFileUploadBinding.inflate(layoutInflater)
        return mBinding
    }

    override fun requestError(base: BaseException?) {
        super.requestError(base)
        // Only closes the dialog; unlike a message-bearing failure elsewhere, no toast is shown
        // here.
        loadingDialog?.hideDialog()
    }

    private fun buildLayoutManager(): RecyclerView.LayoutManager {
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        return manager
    }

    private fun createAdapter(): FileUploadAdapter {
        // A null meetingInfo, setting or attachments passes null through the nullable cast.
        val adapter = FileUploadAdapter(this, meetingInfo?.setting?.attachments
            as ArrayList<Attachment>?)
        adapter.setViewClickListener(object : MultiItemTypeAdapter.OnViewClickListener {
            override fun onClick(view: View?, position: Int, t: Any?, isType: Boolean?) {
                // Rows whose item is not an Attachment ignore the click.
                if (t is Attachment) {
                    BaseWebViewActivity::class.java.startWithParam(this@HistoryMeetingFileListActivity) {
                        putExtra("url", t.onlinePreview)
                        putExtra("key_show_title", false)
                        // Passes the adapter's current data, not the original intent list, so the
                        // preview receives what is on screen.
                        putExtra("key_attach_list", adapter.datas as ArrayList<Attachment>?)
                    }
                }
            }
        })
        return adapter
    }

    override fun initData() {
        super.initData()
        immerseChange(R.color.common_bg_color)
        meetingInfo = intent.getParcelableExtra("meeting_info")
        // Scene 2 selects the courseware title. Any other value, including a missing meetingInfo
        // or setting, uses the meeting-attachments title.
        if (meetingInfo?.setting?.meetingScene == 2) {
            setTitle(LanguageManager.getInstance().getValueByKey("key_history_meeting_courseware"))
        } else {
            setTitle(LanguageManager.getInstance().getValueByKey("key_history_meeting_meeting_atta"))
        }

        mBinding.rvFilesLoad.layoutManager = buildLayoutManager()
        // The 12 dp gap between items is converted to pixels for this screen's density.
        space = SpacesItemDecoration(DensityUtil.dip2px(this, 12))
        mBinding.rvFilesLoad.addItemDecoration(space!!)
        // This must come after meetingInfo is read above; an adapter built earlier would hold no
        // attachments.
        mBinding.rvFilesLoad.adapter = createAdapter()
    }

    override fun providerVMClass(): Class<FileUploadModel> {
        return FileUploadModel::class.java
    }

    override fun showTitleBar(): Boolean {
        return true
    }
}
