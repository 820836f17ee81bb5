/*
 * Shows a full-screen popup that lists meeting attachments in a swipeable list: tapping a row
 * selects it, and swiping it or tapping its close icon passes that file to the delete listener.
 * Host code changes the contents. It calls addData to replace or append items, removeData to drop
 * one, refreshUi when an upload succeeds and setUiError when one fails, then reads the choice
 * through getSelectedData. Each change ends in refreshData, which switches between the empty view
 * and the list plus bottom bar. Most changes also call updataSelectView, which looks up the
 * selected name again so the highlight and the bar background follow the list.
 */
package com.dormenia.conference.android.video.dialog

import android.content.Context
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hjq.toast.ToastUtils
import com.dormenia.conference.android.base.filepicker.Util
import com.dormenia.conference.android.base.http.Attachment
import com.dormenia.conference.android.base.http.BaseException
import com.dormenia.conference.android.base.http.exception.ResultException
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.DensityUtil
import com.dormenia.conference.android.base.utils.ResourceUtil
import com.dormenia.conference.android.base.utils.WindowUtils
import com.dormenia.conference.android.base.widget.SpacesItemDecoration
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.dormenia.conference.android.video.R
import com.dormenia.conference.android.video.adapter.MeetingFileUploadAdapter
import com.dormenia.conference.android.video.util.CalUtil
import com.lxj.xpopup.impl.FullScreenPopupView
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.SwipeRecyclerView

/**
 * mAttach fills the adapter when the view is created and is replaced by the list overload of
 * addData. mOnDeleteListener gets files from both the swipe menu and the row close icon, and
 * mOnClickListener gets clicks from the add-document, add-image and start-share views.
 */
class ShareFilesListPopup(
    context: Context,
    private val mIsCourseware: Boolean,
    private var mAttach: ArrayList<Attachment>?,
    private val mOnDeleteListener: OnDeleteListener,
    private val mOnClickListener: View.OnClickListener
) :
    FullScreenPopupView(context) {
    private var llFileList: NestedScrollView? = null
    private var tvNoData: TextView? = null
    private var rvFileList: SwipeRecyclerView? = null
    /**
     * Its background is shape_login_button_enable_bg while no file is selected and
     * shape_login_button_bg once one is.
     */
    private var llBottomBg: LinearLayout? = null
    private var space: SpacesItemDecoration? = null
    private var tvAddMeeting: TextView? = null
    /**
     * The selection is kept as the attachment name, not a position, so it survives inserts and
     * removals. If two files share a name, the first one in the list wins.
     */
    private var selectedName: String? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_share_file_upload_list

    /**
     * Binds the views and installs the adapter. Until this has run, originAdapter is null, so
     * addData and refreshData do nothing.
     */
    override fun onCreate() {
        super.onCreate()
        WindowUtils.setWindowNotchScreen(dialog)
        val ivClose = findViewById<ImageView>(R.id.iv_close)
        val clAddDoc = findViewById<LinearLayout>(R.id.cl_add_doc)
        val clAddImg = findViewById<LinearLayout>(R.id.cl_add_img)
        rvFileList = findViewById(R.id.rv_file_list)
        val rootLeftSlide = findViewById<LinearLayout>(R.id.root_left_slide)
        tvNoData = findViewById(R.id.no_data_view)
        val tvStartShare = findViewById<TextView>(R.id.tv_start_share)
        tvAddMeeting = findViewById(R.id.tv_add_meeting)
        llBottomBg = findViewById(R.id.ll_bottom_bg)
        llFileList = findViewById(R.id.ll_file_list)
        rvFileList?.setLayoutManager(buildLayoutManager())
        llBottomBg?.setBackgroundResource(com.dormenia.conference.android.user.R.drawable.shape_login_button_enable_bg)
        // Shows the empty state at once from the constructor list. refreshData at the end of this
        // method runs the same check against the adapter's own count.
        if (mAttach == null || mAttach!!.isEmpty()) {
            llFileList?.visibility = View.GONE
            tvNoData?.visibility = View.VISIBLE
            llBottomBg?.visibility = View.GONE
        }
        // Gives each row one delete item on the right, 80dp wide and as tall as the row.
        rvFileList?.setSwipeMenuCreator({ _, rightMenu, _ ->
            //添加滑动后显示在右边的菜单
            val addItem = SwipeMenuItem(context) // 各种文字和图标属性设置，参考菜单创建器的写法。
            addItem.text = LanguageManager.getInstance().getValueByKey("key_digest_editor_delete")
            addItem.background = ResourceUtil.getDrawable(
                context,
                com.dormenia.conference.android.base.R.drawable.icon_swipe_menu
            )
            addItem.setTextColor(Color.WHITE)
            addItem.textSize = 16
            addItem.width = resources.getDimension(com.dormenia.conference.android.base.R.dimen.dp_80)
                .toInt()
            addItem.height = ViewGroup.LayoutParams.MATCH_PARENT
            rightMenu.addMenuItem(addItem)
        })

        rootLeftSlide?.setOnClickListener {
            rvFileList?.smoothCloseMenu()
        }
        // Returning false leaves the touch to the scroll view. A press anywhere in the list area
        // only closes an open swipe menu.
        llFileList?.setOnTouchListener { _, event ->
            if (event?.action == MotionEvent.ACTION_DOWN) {
                rvFileList?.smoothCloseMenu()
            }
            false
        }
        // The list is not changed here, because removeData does that. The menu is closed after the
        // file is handed to the listener.
        rvFileList?.setOnItemMenuClickListener { _, position ->
            val adapter = rvFileList?.originAdapter
            if (adapter is MeetingFileUploadAdapter) {
                adapter.getItemAtPosition(position)?.let {
                    mOnDeleteListener.onDelete(it)
                }
                rvFileList?.smoothCloseMenu()
            }

        }
        val space =
            SpacesItemDecoration(DensityUtil.dip2px(context, 16))
        this.space = space
        rvFileList?.addItemDecoration(space)
        // createAdapter runs before this call has installed it, so its own updataSelectView call
        // returns early at that point.
        rvFileList?.setAdapter(createAdapter())
        ivClose.setOnClickListener {
            dismiss()
        }

        clAddDoc?.setOnClickListener {
            mOnClickListener.onClick(it)
        }
        clAddImg?.setOnClickListener {
            mOnClickListener.onClick(it)
        }
        tvStartShare?.setOnClickListener {
            mOnClickListener.onClick(it)
        }
        val llViewFather = findViewById<ConstraintLayout>(R.id.ll_view_father)
        refreshData()
        // Runs on the first layout and whenever the rotation changes, so rotation re-docks the panel
        // (new params on every pass would ask for another layout each time, without end). Landscape
        // gives a 390dp-wide panel on the right. Portrait gives full width with a 100dp top margin,
        // aligned to the bottom.
        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            // Starts as null, so the first layout always differs from the current orientation and
            // always applies params.
            private var land: Boolean? = null

            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                if (land == CalUtil.isLandScreen(context)) return
                land = CalUtil.isLandScreen(context)
                if (land == true) {
                    val layoutParams =
                        RelativeLayout.LayoutParams(
                            Util.dip2px(context, 390f),
                            RelativeLayout.LayoutParams.MATCH_PARENT
                        )
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)
                    llViewFather.layoutParams = layoutParams
                    llViewFather.setBackgroundResource(com.dormenia.conference.android.base.R.drawable.shape_attendees_meeting_dialog_bg_land)
                } else {
                    val layoutParams =
                        RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT
                        )
                    layoutParams.topMargin = Util.dip2px(context, 100f)
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
                    llViewFather.layoutParams = layoutParams
                    llViewFather.setBackgroundResource(com.dormenia.conference.android.base.R.drawable.shape_attendees_meeting_dialog_bg)
                }
            }

        })

    }

    /**
     * Builds the adapter over mAttach and routes clicks inside a row. The close icon deletes the
     * file, and any other view in the row selects it.
     */
    private fun createAdapter(): MeetingFileUploadAdapter {
        val adapter = MeetingFileUploadAdapter(context, mAttach)
        updataSelectView()
        adapter.setViewClickListener(object : MultiItemTypeAdapter.OnViewClickListener {
            override fun onClick(view: View?, position: Int, t: Any?, isType: Boolean?) {
                // A null view turns into -1, which matches no id, so the click is treated as a
                // selection.
                if (R.id.iv_close_file == view?.id ?: -1) {
                    if (t is Attachment) {
                        mOnDeleteListener.onDelete(t)
                    }
                } else {
                    // The index drives the current highlight, while selectedName is what later
                    // updates look up again after the data changes.
                    adapter.selectIndex = position
                    adapter.notifyDataSetChanged()
                    if (t is Attachment) {
                        selectedName = t.name
                    }
                    llBottomBg?.setBackgroundResource(com.dormenia.conference.android.user.R.drawable.shape_login_button_bg)
                }
            }
        })
        return adapter
    }

    private fun buildLayoutManager(): RecyclerView.LayoutManager {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL
        return layoutManager
    }

    /**
     * Appends one file. With at least one item, refreshData then sets tvNoData back to GONE, so
     * the empty view stays hidden.
     */
    fun addData(attach: Attachment) {
        val adapter = rvFileList?.originAdapter
        if (adapter is MeetingFileUploadAdapter) {
            llFileList?.visibility = View.VISIBLE
            tvNoData?.visibility = View.VISIBLE
            adapter.add(attach)
            refreshData()
        }
    }

    /**
     * Replaces the whole list, then resolves selectedName again. A selected file that is still
     * present by name stays highlighted; otherwise the selection is cleared.
     */
    fun addData(attach: List<Attachment>?) {
        val adapter = rvFileList?.originAdapter
        if (adapter is MeetingFileUploadAdapter) {
            llFileList?.visibility = View.VISIBLE
            tvNoData?.visibility = View.VISIBLE
            (rvFileList?.originAdapter as MeetingFileUploadAdapter).clearData()
            this.mAttach = attach as ArrayList<Attachment>?
            (rvFileList?.originAdapter as MeetingFileUploadAdapter).addAll(attach)
            refreshData()
            updataSelectView()
        }
    }

    /**
     * Looks the stored name up in the adapter's current data. Returns null when nothing is
     * selected or the name is no longer there.
     */
    fun getSelectedData(): Attachment? {
        return if (selectedName != null) {
            (rvFileList?.originAdapter as MeetingFileUploadAdapter).datas?.find {
                it.name == selectedName
            }
        } else {
            null
        }
    }

    /**
     * Uses the adapter count to decide the layout. A null or empty list shows only the no-data
     * view, and one or more items show the list and the bottom bar.
     */
    private fun refreshData() {
        rvFileList?.originAdapter?.apply {
            if (this !is MeetingFileUploadAdapter) return@apply
            val data = this.datas
            if ((data?.size ?: 0) == 0) {
                tvNoData?.visibility = View.VISIBLE
                llFileList?.visibility = View.GONE
                llBottomBg?.visibility = View.GONE
            } else {
                tvNoData?.visibility = View.GONE
                llBottomBg?.visibility = View.VISIBLE
                llFileList?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Drops the file from the adapter, then updates the empty state and the selection so a removed
     * selected file is deselected.
     */
    fun removeData(attach: Attachment) {
        (rvFileList?.originAdapter as MeetingFileUploadAdapter).remove(attach)
        refreshData()
        updataSelectView()
    }

    /**
     * For example, with selectedName "b.pdf" and data [a, b.pdf, c], the index becomes 1 and the
     * bar stays selected. After removeData(b.pdf) the search gives -1, so selectedName is cleared
     * and the bar returns to its unselected background.
     */
    private fun updataSelectView() {
        val adapter = rvFileList?.originAdapter ?: return
        adapter as MeetingFileUploadAdapter
        val selectIndex = adapter.datas?.run {
            var index = -1
            if (selectedName != null) {
                forEachIndexed { i, attachment ->
                    // keep the first matching position
                    if (index == -1 && attachment.name == selectedName) {
                        index = i
                        // This labelled return only ends the current lambda call, and iteration
                        // goes on. The index == -1 check is what makes later matches be ignored.
                        return@forEachIndexed
                    }
                }
            }
            index
        } ?: -1
        if (selectIndex == -1) {
            selectedName = null
            llBottomBg?.setBackgroundResource(com.dormenia.conference.android.user.R.drawable.shape_login_button_enable_bg)
        } else {
            llBottomBg?.setBackgroundResource(com.dormenia.conference.android.user.R.drawable.shape_login_button_bg)
        }
        adapter.selectIndex = selectIndex
        adapter.notifyDataSetChanged()
    }

    /**
     * Finds the row whose fileUnique, converted to Int, equals attach.fileUnique and copies the
     * server fields into it. For example, a row with fileUnique 7 is updated by an attachment with
     * fileUnique 7. A null attach or no match leaves every row unchanged.
     */
    fun refreshUi(attach: Attachment?) {
        val datas = (rvFileList?.originAdapter as MeetingFileUploadAdapter).datas
        val list =
            datas?.filter {
                attach != null && it.fileUnique.toInt() == attach.fileUnique
            }?.takeUnless {
                it.isNullOrEmpty()
            }
        // Only the first match is updated. takeUnless turns an empty match list into null, so
        // get(0) never runs on an empty list.
        list?.get(0)?.apply {
            // 0 is written here after a successful upload, while setUiError writes 2 after a
            // failure.
            fileStatus = 0
            size = attach?.filesize
            url = attach?.url
            fileName = attach?.fileName
            name = attach?.name
            displayName = attach?.displayName
            onlinePreview = attach?.onlinePreview
            store = attach?.store
            subCatalog = attach?.subCatalog
            rvFileList?.originAdapter?.notifyDataSetChanged()
        }
        refreshData()
    }

    /**
     * Shows the generic upload-failure toast, then marks every row whose fileUnique equals
     * requestId with fileStatus 2. A null requestId matches no row. When no row is marked, or the
     * adapter is not present, the server's own message goes through showToast instead.
     */
    fun setUiError(requestId: Int?, baseException: BaseException) {
        val adapter = rvFileList?.originAdapter
        var isHandle = false
        if (adapter is MeetingFileUploadAdapter) {
            ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_file_upload_fail"))
            val datas = adapter.datas
            val list =
                datas?.filter {
                    requestId != null && it.fileUnique.toInt() == requestId
                }?.takeUnless {
                    it.isNullOrEmpty()
                }
            list?.let {
                it.forEach {
                    it.fileStatus = 2
                }
                // The adapter was checked above, so this block runs and sets isHandle whenever
                // some row was marked.
                rvFileList?.originAdapter?.apply {
                    notifyDataSetChanged()
                    isHandle = true
                }
            }
            if (!isHandle) {
                showToast(baseException)
            }
        } else {
            showToast(baseException)
        }
    }

    /**
     * Only messages from a ResultException are shown. Ids 112, 128 and 129 are skipped, and so are
     * null or empty messages.
     */
    private fun showToast(baseException: BaseException) {
        val exception = baseException.e
        if (exception is ResultException) {
            if (baseException.id != 112
                && baseException.id != 128
                && baseException.id != 129
            ) {
                val msg = exception.msg
                if (!msg.isNullOrEmpty()) {
                    ToastUtils.show(msg)
                }
            }
        }
    }

    /**
     * Receives an attachment the user asked to delete, from either the swipe menu or the row close
     * icon.
     */
    interface OnDeleteListener {
        fun onDelete(attach: Attachment)
    }
}
