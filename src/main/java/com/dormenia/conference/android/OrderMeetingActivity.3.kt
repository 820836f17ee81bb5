package com.dormenia.conference.android

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dormenia.conference.android.adapter.ContactGridAdapter
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.ContactUserData
import com.dormenia.conference.android.base.http.Attachment
import com.dormenia.conference.android.base.http.Child
import com.dormenia.conference.android.base.http.FileData
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.ui.BaseViewModelActivity
import com.dormenia.conference.android.base.utils.DensityUtil
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.databinding.ActivityOrderMeeting1Binding
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.dormenia.conference.android.video.dialog.FilesListPopup
import com.dormenia.conference.android.viewmodel.OrderMeetingModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import java.io.File
import java.util.regex.Pattern

class OrderMeetingActivity : BaseViewModelActivity<OrderMeetingModel>() {

    var meetingDetail: MeetingDetailInfo? = null
    private var meetingScene: Int = 0

    lateinit var mBinding: ActivityOrderMeeting1Binding

    private var mContactGridAdapter: ContactGridAdapter? = null
    private var mFilesListPopup: FilesListPopup? = null

    //会议文件列表
    private var mFileAttachmentsList = ArrayList<Attachment>()
    private val allSelectContact = ArrayList<Child>()

    private var addAttachments = ArrayList<Attachment>()
    private var removeAttachments = ArrayList<Attachment>()

    private fun upLoadFile(file: File, fileUnique: Int) {
        val url =
            AppLocalData.getInstance().getUrl() + "/UsersCtr/meetingmanager/meetingattachment"
        val ossLiveData: LiveData<FileData> = getViewModel()
            .uploadCommonFile(
                url, file, null, fileUnique, AppLocalData.getInstance()
                    .getUpLoadConfig().appid,
                AppLocalData.getInstance().getUpLoadConfig().store,
                AppLocalData.getInstance().getLoginUserInfo()?.sessionId,
                null, AppLocalData.getInstance().getLoginUserInfo()?.userInfo?.userId,
                AppLocalData.getInstance().getLoginUserInfo()?.userInfo?.userName,
                file.name
            )

        ossLiveData.observe(this, Observer {
            if (it != null) {
                // Only the first attachment with the uploaded fileUnique is updated; fileStatus 0
                // is what the uploaded count below counts.
                val attachmentList: List<Attachment>? =
                    mFileAttachmentsList.filter { attachment -> attachment.fileUnique == it.file?.fileUnique }
                        .takeIf { it.isNotEmpty() }

                if (attachmentList != null) {
                    attachmentList[0].apply {
                        this.fileStatus = 0
                        this.size = it.file?.size
                        this.url = it.file?.url
                        this.fileName = it.file?.fileName
                        this.onlinePreview = it.file?.onlinePreview
                        this.store = it.file?.store
                        this.subCatalog = it.file?.subCatalog
                    }

                }
                // When editing an existing meeting, uploads are also tracked in addAttachments,
                // with the name rebuilt from the name without its extension and both lists.
                if (meetingDetail != null) {
                    it.file?.let { uploadedFile ->
                        uploadedFile.name = StringUtil.getFileName(
                            StringUtil.getFileWithoutExtension(
                                uploadedFile.name ?: ""
                            ), mFileAttachmentsList, addAttachments, 0
                        )
                        addAttachments.add(uploadedFile)
                    }
                }

                // The popup is created on the first upload result; while it is open, only the
                // matching row is refreshed.
                if (mFilesListPopup == null) {
                    showFilesListPopup()
                } else {
                    val attachmentList: List<Attachment>? =
                        mFileAttachmentsList.filter { attachment -> attachment.fileUnique == it.file?.fileUnique }
                            .takeIf { it.isNotEmpty() }

                    if (attachmentList != null) {
                        mFilesListPopup?.refreshUi(attachmentList[0])
                    }

                }
                // The count shown is recomputed from fileStatus 0 entries on every upload result.
                mBinding.tvUpFiles.text =StringUtil.getStringNotNull(
                    String.format(
                        LanguageManager.getInstance().getValueByKey("key_detail_meeting_atta_android"),
                        mFileAttachmentsList.filter { item -> item.fileStatus == 0 }.size
                    )
                )
            }
        })


    }

    private fun buildGridViewManager(spanCount: Int): RecyclerView.LayoutManager {
        return GridLayoutManager(this, spanCount, RecyclerView.VERTICAL, false)
    }

    private fun showFilesListPopup() {
        mFilesListPopup = FilesListPopup(
            this,
            meetingScene == 2,
            if (mFileAttachmentsList.isNullOrEmpty()) null else mFileAttachmentsList,
            object : FilesListPopup.OnDeleteListener {
                override fun onDelete(attach: Attachment) {
                    if (meetingDetail != null) {
                        // An attachment added since the screen opened is dropped from
                        // addAttachments instead of being put in removeAttachments, so it is never
                        // sent as a removal.
                        if (addAttachments.contains(attach)) {
                            addAttachments.remove(attach)
                        } else {
                            removeAttachments.add(attach)
                        }
                    }
                    // The count is recomputed after a delete, the same way as after an upload.
                    mBinding.tvUpFiles.text = StringUtil.getStringNotNull(
                        String.format(
                            LanguageManager.getInstance().getValueByKey("key_detail_meeting_atta_android"),
                            mFileAttachmentsList.filter { item -> item.fileStatus == 0 }.size
                        )
                    )
                }
            })
        { fileView ->
            when (fileView.id) {
                R.id.iv_upload -> {
                    selectFile()
                }
                else -> {
                }
            }
        }
        // With autoDismiss and back-press dismissal off, only a touch outside closes the popup.
        XPopup.Builder(this)
            .enableDrag(false)
            .autoDismiss(false)
            .isViewMode(false)
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(false)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .setPopupCallback(object : SimpleCallback() {
                override fun onDismiss(pv: BasePopupView?) {
                    super.onDismiss(pv)
                    // Clearing the reference makes the next upload result build a new popup
                    // instead of refreshing a dismissed one.
                    mFilesListPopup = null
                }
            })
            .asCustom(mFilesListPopup)
            .show()
    }

    private fun addChoiceData(dataList: ArrayList<Child>?) {

        allSelectContact.clear()
        if (!dataList.isNullOrEmpty()) {
            allSelectContact.addAll(dataList)
        }
        if (allSelectContact.isEmpty()) {
            mBinding.tvMeetingSelectMembers0.text = StringUtil.getStringNotNull(LanguageManager.getInstance().getValueByKey("key_digest_editor_add"))
            mBinding.rvContact.visibility = View.GONE
        } else {
            mBinding.rvContact.visibility = View.VISIBLE
            // Column count is the usable width (screen minus 20dp) divided by one 38dp cell, e.g.
            // a 1080px screen at density 3 gives (1080-60)/114 = 8 columns.
            var spanCount =
                (DensityUtil.getScreenWidth(this) - DensityUtil.dip2px(this, 20))/(DensityUtil.dip2px(this, 38))
            mBinding.tvMeetingSelectMembers0.text ="${allSelectContact.size}人"
            // With more contacts than columns, only spanCount-1 contacts are shown and the last
            // cell is the placeholder, so the grid never grows past one row.
            if (allSelectContact.size > spanCount) {
                val data = ArrayList<Child>()
                for (index in 0 until spanCount - 1) {
                    data.add(allSelectContact[index])
                }
                // Placeholder item shown as the last grid cell
                data.add(Child(null, null, null, "-666", "-666"))
                createContactGrid(data, spanCount)
            } else {
                val data = ArrayList<Child>()
                for (child in allSelectContact) {
                    data.add(child)
                }
                createContactGrid(data, spanCount)

            }
        }

        mBinding.rvContact.setOnClickListener {
        }
    }

    /**
     * 创建网格联系人adapter 布局
     *
     * @param pullList 联系人数据
     * @param spanCount 列数
     */
    private fun createContactGrid(
            pullList: ArrayList<Child>,
            spanCount: Int
    ) {
        // The layout manager is set only when the adapter is first created, so later calls reuse
        // the first spanCount.
        if (mContactGridAdapter != null) {
            mContactGridAdapter!!.setDatas(pullList)
        } else {
            mBinding.rvContact.layoutManager = buildGridViewManager(spanCount)
            mBinding.rvContact.isNestedScrollingEnabled=false
            mBinding.rvContact.adapter =
                    ContactGridAdapter(this@OrderMeetingActivity, pullList).apply {
                        mContactGridAdapter = this
                        setViewClickListener(object : MultiItemTypeAdapter.OnViewClickListener{
                            override fun onClick(view: View, position: Int, t: Any?, isType: Boolean?) {
                                showContactList()
                            }
                        })
                    }

        }
    }

    // 获取已选联系人
    private fun getAllAttendData() {
        val data = ArrayList<Child>()
        val attendees = meetingDetail?.attendees
        // With no attendees, neither the grid nor ContactUserData is touched, so any earlier
        // selection stays.
        if (!attendees.isNullOrEmpty()) {
            for (attendeesList in attendees) {
                data.add(
                    Child(
                        hideName = attendeesList.userName,
                        name = attendeesList.nickName,
                        userName = attendeesList.userName,
                        userId = attendeesList.userId,
                        imgUrl = attendeesList.userIcon
                    )
                )
            }
            addChoiceData(data)
            ContactUserData.getInstance().setContactUser(data)
        }
    }
    // 判断内容是不是包含emoji
    private fun isEmoji(input: String): Boolean {
        // Any one match anywhere in the input returns true: a character in the three
        // surrogate-pair blocks, U+2100 to U+32FF, an ASCII character followed by a U+20D0 to
        // U+20FF mark, or any U+0080 to U+00FF character, so Latin-1 letters also count.
        val pattern = Pattern.compile(
        "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\uD83E\uDC00-\uD83E\uDFFF]|[\u2100-\u32FF]|[0-\u007F][\u20D0-\u20FF]|[\u0080-\u00FF]"
    )
    val matcher = pattern.matcher(input)
    return matcher.find()
    }
}
