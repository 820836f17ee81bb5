/*
 * Shows a full-screen popup that lists meeting attachments or courseware in a vertical list whose
 * rows swipe open to a delete button. onCreate finds the views and fills the title and empty state
 * from the constructor list. It then installs the swipe menu and adapter, calls refreshData to
 * recount from the adapter, and registers a layout listener that switches between a landscape side
 * panel and a portrait sheet. addData, refreshUi and setUiError change the adapter's items as
 * uploads finish or fail, and each path ends by recounting the title and redrawing. addData and
 * setUiError only touch the list once onCreate has installed the adapter.
 */
package com.dormenia.conference.android.video.dialog

import android.annotation.SuppressLint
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
import com.dormenia.conference.android.base.ui.BaseWebViewActivity
import com.dormenia.conference.android.base.utils.DensityUtil
import com.dormenia.conference.android.base.utils.ResourceUtil
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.base.utils.WindowUtils
import com.dormenia.conference.android.base.utils.startWithParam
import com.dormenia.conference.android.base.widget.SpacesItemDecoration
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.dormenia.conference.android.video.R
import com.dormenia.conference.android.video.adapter.MeetingFileUploadAdapter
import com.dormenia.conference.android.video.util.CalUtil
import com.lxj.xpopup.impl.FullScreenPopupView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import com.dormenia.conference.android.base.R as BaseR

/**
 * mIsCourseware picks the courseware or the attachment strings for the title and empty text.
 * mAttach is the starting list. mOnDeleteListener hears every delete from either the swipe menu or
 * a row's close icon. mOnClickListener handles taps on the upload tip.
 */
@SuppressLint("NotifyDataSetChanged")
class FilesListPopup(
    context: Context,
    private val mIsCourseware: Boolean,
    private var mAttach: ArrayList<Attachment>?,
    private val mOnDeleteListener: OnDeleteListener,
    private val mOnClickListener: View.OnClickListener
) : FullScreenPopupView(
    context
) {

    /**
     * Null until onCreate runs, so the public methods that read its adapter change nothing before
     * then.
     */
    private var rvFileList: SwipeRecyclerView? = null
    private var tvNoData: TextView? = null
    private var tvAddMeeting: TextView? = null
    private var tvUpLoadTip: TextView? = null
    private var llBottomBg: LinearLayout? = null
    /**
     * Scroll container around the list; it is shown or hidden opposite to tvNoData.
     */
    private var ll_file_list: NestedScrollView? = null
    /**
     * Kept as a field so the same 16dp spacing decoration instance is added to the list.
     */
    private var space: SpacesItemDecoration? = null
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_file_upload_list
    }

    override fun onCreate() {
        super.onCreate()
        WindowUtils.setWindowNotchScreen(dialog)
        val close = findViewById<ImageView>(R.id.iv_close)
        rvFileList = findViewById(R.id.rv_file_list)
        val rootLeftSlide: LinearLayout? = findViewById(R.id.root_left_slide)
        tvNoData = findViewById(R.id.no_data_view)
        tvUpLoadTip = findViewById(R.id.tv_up_load_tip)
        tvAddMeeting = findViewById(R.id.tv_add_meeting)
        llBottomBg = findViewById(R.id.ll_bottom_bg)
        ll_file_list = findViewById(R.id.ll_file_list)
        rvFileList?.layoutManager = buildLayoutManager()
        // This first empty check reads the constructor list; refreshData at the end of onCreate
        // repeats it from the adapter's data.
        if (mAttach.isNullOrEmpty()) {
            ll_file_list?.visibility = View.GONE
            tvNoData?.visibility = View.VISIBLE
            if (mIsCourseware){
                tvNoData?.text = StringUtil.getStringNotNull(LanguageManager.instance.getValueByKey("key_no_courseware"))
            }else{
                tvNoData?.text = StringUtil.getStringNotNull(LanguageManager.instance.getValueByKey("key_no_attachments"))
            }
        } else {
            ll_file_list?.visibility = View.VISIBLE
            tvNoData?.visibility = View.GONE
        }
        // This first title counts every item in mAttach, whatever its fileStatus; refreshData
        // below replaces it with the count of items whose fileStatus is 0. For example, three
        // items with one still uploading show "(3)" here and then "(2)".
        if (mIsCourseware){
            tvAddMeeting?.text =
                LanguageManager.instance.getValueByKey("key_courseware") + "(" + (mAttach?.size
                    ?: 0) + ")"
        }else{
            tvAddMeeting?.text =
                LanguageManager.instance.getValueByKey("key_attachment") + "(" + (mAttach?.size
                    ?: 0) + ")"
        }
        // Each row gets one right-side menu item, an 80dp-wide full-height delete button, so a
        // menu click always means delete.
        rvFileList?.setSwipeMenuCreator { _, rightMenu, _ ->
            val deleteItem = SwipeMenuItem(
                context
            )
            deleteItem.setText(LanguageManager.instance.getValueByKey("key_digest_editor_delete"))
            deleteItem.background =
                ResourceUtil.getDrawable(context, BaseR.drawable.icon_swipe_menu)
            deleteItem.setTextColor(Color.WHITE)
            deleteItem.setTextSize(16)
            deleteItem.width =
                resources.getDimension(BaseR.dimen.dp_80).toInt()
            deleteItem.height =
                ViewGroup.LayoutParams.MATCH_PARENT
            rightMenu.addMenuItem(deleteItem)
        }

        // Tapping the area left of the panel closes any open swipe menu.
        rootLeftSlide?.setOnClickListener { v ->
            rvFileList?.smoothCloseMenu()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        // Returning false leaves the touch to the scroll view, so scrolling still works while
        // ACTION_DOWN closes an open swipe menu.
        ll_file_list?.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                rvFileList?.smoothCloseMenu()

            }
            false
        }

        // adapterPosition is resolved to an item through the adapter. When mIsOpenByMeeting is
        // true, the row stays in the list and only the listener is told, so it decides the
        // outcome. The menu closes whenever the adapter is the expected type, even if no item was
        // found.
        rvFileList?.setOnItemMenuClickListener { _, adapterPosition ->
            val originAdapter: RecyclerView.Adapter<*>? = rvFileList?.originAdapter
            if (originAdapter is MeetingFileUploadAdapter) {
                val attach: Attachment? = originAdapter.getItemAtPosition(adapterPosition)
                if (attach != null) {
                    if (!mIsOpenByMeeting) {
                        removeData(attach)
                    }
                    mOnDeleteListener.onDelete(attach)
                }
                rvFileList?.smoothCloseMenu()
            }
        }
        space = SpacesItemDecoration(
            DensityUtil.dip2px(
                context,
                16
            )
        )
        // The decoration was created on the line above, so the non-null assertion holds here.
        rvFileList?.addItemDecoration(space!!)
        // The adapter is built from mAttach, and its click handler is set up in createAdapter.
        rvFileList?.adapter = createAdapter()
        close.setOnClickListener { v ->
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        tvUpLoadTip?.setOnClickListener { v ->
            mOnClickListener.onClick(v)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        val llViewFather: ConstraintLayout = findViewById(R.id.ll_view_father)
        // Runs after the adapter is attached, because refreshData reads counts and emptiness from
        // the adapter, not from mAttach.
        refreshData()

        // Applied on the first layout pass and again whenever the rotation changes, so a rotation
        // switches between the landscape side panel and the portrait sheet. New params on every
        // pass would ask for another layout each time, without end.
        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            // Starts as null so that the first layout pass always differs from the current
            // orientation and applies the parameters.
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
                // Unchanged orientation returns at once, so the parameters set below are not
                // replaced again on each pass.
                if (land == CalUtil.isLandScreen(context)) return
                land = CalUtil.isLandScreen(context)
                if (land == true) {
                    // Landscape: a 390dp-wide, full-height panel pinned to the parent's right
                    // edge.
                    val layoutParams = RelativeLayout.LayoutParams(
                        Util.dip2px(context, 390f), ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    layoutParams.addRule(
                        RelativeLayout.ALIGN_PARENT_RIGHT,
                        RelativeLayout.TRUE
                    )
                    llViewFather.layoutParams = layoutParams
                    llViewFather.setBackgroundResource(BaseR.drawable.shape_attendees_meeting_dialog_bg_land)
                } else {
                    // Portrait: full width, pinned to the bottom, with a 100dp top margin that
                    // leaves the top of the screen uncovered.
                    val layoutParams =
                        RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    layoutParams.topMargin = Util.dip2px(context, 100f)
                    layoutParams.addRule(
                        RelativeLayout.ALIGN_PARENT_BOTTOM,
                        RelativeLayout.TRUE
                    )
                    llViewFather.layoutParams = layoutParams
                    llViewFather.setBackgroundResource(BaseR.drawable.shape_attendees_meeting_dialog_bg)
                }
            }
        })
    }

    /**
     * The close icon on a row deletes in the same way as the swipe menu. Any other clicked view
     * opens a preview, but only for an item with fileStatus 0 and a non-empty onlinePreview. The
     * web view receives that URL and the list of all items with fileStatus 0.
     */
    private fun createAdapter(): MeetingFileUploadAdapter {
        val adapter: MeetingFileUploadAdapter =
            MeetingFileUploadAdapter(context, mAttach)
        adapter.setViewClickListener(object : MultiItemTypeAdapter.OnViewClickListener {
            override fun onClick(view: View?, position: Int, t: Any?, isType: Boolean?) {
                when (view?.id) {
                    R.id.iv_close_file -> {
                        if (t != null && t is Attachment) {
                            if (!mIsOpenByMeeting) {
                                removeData(t)
                            }
                            mOnDeleteListener.onDelete(t)
                        }
                    }

                    else -> {
                        if (t != null && t is Attachment) {
                            if (t.fileStatus == 0) {
                                if (!t.onlinePreview.isNullOrEmpty()) {
                                    startWithParam(
                                        BaseWebViewActivity::class.java,
                                        context
                                    ) {
                                        putExtra("url", t.onlinePreview)
                                        putExtra("key_show_title", false)
                                        val attach: List<Attachment>? =
                                            adapter.getDatas()?.filter {
                                                it.fileStatus == 0
                                            }
                                        val arrayList: ArrayList<Attachment>? =
                                            attach?.let { ArrayList(it) }
                                        putExtra("key_attach_list", arrayList)
                                    }
                                    // The popup dismisses 1.5 seconds after the preview starts.
                                    // The post is made on llBottomBg, so nothing is scheduled if
                                    // that view is null.
                                    llBottomBg?.postDelayed({ dismiss() }, 1500)
                                }
                            }
                        }
                    }
                }
            }
        })
        return adapter
    }

    /**
     * Builds a plain vertical list layout.
     */
    private fun buildLayoutManager(): RecyclerView.LayoutManager {
        val manager: RecyclerView.LayoutManager = LinearLayoutManager(context)
        (manager as LinearLayoutManager).orientation = LinearLayoutManager.VERTICAL
        return manager
    }

    /**
     * Appends one item. Both views are made visible first, then refreshData hides whichever one
     * the adapter's contents rule out and recounts the title.
     */
    fun addData(attach: Attachment) {
        val originAdapter = rvFileList?.originAdapter
        if (originAdapter is MeetingFileUploadAdapter) {
            ll_file_list?.visibility = View.VISIBLE
            tvNoData?.visibility = View.VISIBLE
            originAdapter.add(attach)
            refreshData()
        }
    }

    /**
     * Replaces the whole list: the adapter is cleared, mAttach is pointed at the new list, and the
     * items are added. The argument must be an ArrayList or null, or the cast fails.
     */
    fun addData(attach: MutableList<Attachment>?) {
        val originAdapter = rvFileList?.originAdapter
        if (originAdapter is MeetingFileUploadAdapter) {
            ll_file_list?.visibility = View.VISIBLE
            tvNoData?.visibility = View.VISIBLE
            originAdapter.clearData()
            mAttach = attach as ArrayList<Attachment>?
            originAdapter.addAll(attach)
            refreshData()
        }
    }

    /**
     * False by default, so deletes remove the row locally. Once set to true, deletes only reach
     * mOnDeleteListener.
     */
    private var mIsOpenByMeeting = false;

    /**
     * Holds only for deletes made after the call.
     */
    fun setIsOpenByMeeting(isOpenByMeeting: Boolean) {
        mIsOpenByMeeting = isOpenByMeeting
    }


    /**
     * Title for the attachment mode counts only items with fileStatus 0. For example, four items
     * with statuses 0, 0, 1 and 2 show "(2)"; an empty or null list shows "(0)".
     */
    private fun getCount() {
        val originAdapter = rvFileList?.originAdapter
        if (originAdapter is MeetingFileUploadAdapter) {
            val attach: List<Attachment>? =
                originAdapter.getDatas()?.filter { it.fileStatus == 0 }
            if (!attach.isNullOrEmpty()) {
                tvAddMeeting?.text =
                    LanguageManager.instance.getValueByKey("key_attachment") + "(" + (attach.size) + ")"
            } else {
                tvAddMeeting?.text =
                    LanguageManager.instance.getValueByKey("key_attachment") + "(" + 0 + ")"
            }
        }
    }
    /**
     * Same count as getCount, but with the courseware label.
     */
    private fun getCourseCount() {
        val originAdapter = rvFileList?.originAdapter
        if (originAdapter is MeetingFileUploadAdapter) {
            val attach: List<Attachment>? =
                originAdapter.getDatas()?.filter { it.fileStatus == 0 }
            if (!attach.isNullOrEmpty()) {
                tvAddMeeting?.text =
                    LanguageManager.instance.getValueByKey("key_courseware") + "(" + (attach.size) + ")"
            } else {
                tvAddMeeting?.text =
                    LanguageManager.instance.getValueByKey("key_courseware") + "(" + 0 + ")"
            }
        }
    }

    /**
     * Recomputes the empty state from the adapter's data and picks the empty text by mode. It then
     * recounts the title and resets the upload tip colour and the bottom bar background on every
     * call.
     */
    private fun refreshData() {
        val originAdapter = rvFileList?.originAdapter
        if (originAdapter is MeetingFileUploadAdapter) {
            if (originAdapter.getDatas().isNullOrEmpty()) {
                if (mIsCourseware){
                    tvNoData?.text = StringUtil.getStringNotNull(
                        LanguageManager.instance.getValueByKey("key_no_courseware")
                    )
                }else{
                    tvNoData?.text = StringUtil.getStringNotNull(
                        LanguageManager.instance.getValueByKey("key_no_attachments")
                    )
                }

                tvNoData?.visibility = View.VISIBLE
                ll_file_list?.visibility = View.GONE
            } else {
                tvNoData?.visibility = View.GONE
                ll_file_list?.visibility = View.VISIBLE
            }
            if (mIsCourseware){
                getCourseCount()
            }else{
                getCount()
            }
            tvUpLoadTip?.setTextColor(
                ResourceUtil.getColor(
                    context,
                    BaseR.color.color_333333
                )
            )
            llBottomBg?.setBackgroundResource(BaseR.drawable.shape_upload_file)
        }
    }


    /**
     * Removes the item from the adapter and then recounts. A null attach skips the removal but
     * still refreshes.
     */
    private fun removeData(attach: Attachment?) {
        val originAdapter = rvFileList?.originAdapter
        if (originAdapter is MeetingFileUploadAdapter) {
            attach?.let { originAdapter.remove(it) }
            refreshData()
        }
    }

    /**
     * Finds adapter items whose fileUnique matches attach, and updates only the first one: it is
     * marked ready (fileStatus 0) and gets the server's fields, with filesize copied into size. A
     * null attach matches nothing, so only refreshData runs; it now counts the updated item in the
     * title.
     */
    fun refreshUi(attach: Attachment?) {
        val originAdapter: MeetingFileUploadAdapter =
            rvFileList?.originAdapter as MeetingFileUploadAdapter
        val attachments: List<Attachment>? =
            originAdapter.datas?.filter { attach != null && it.fileUnique == attach.fileUnique }
        if (!attachments.isNullOrEmpty()) {
            attachments[0].fileStatus = (0)
            attachments[0].size = (attach?.filesize)
            attachments[0].url = (attach?.url)
            attachments[0].fileName = (attach?.fileName)
            attachments[0].name = (attach?.name)
            attachments[0].displayName = (attach?.displayName)
            attachments[0].onlinePreview = (attach?.onlinePreview)
            attachments[0].store = (attach?.store)
            attachments[0].subCatalog = (attach?.subCatalog)
            rvFileList?.originAdapter?.notifyDataSetChanged()
        }
        this.refreshData()
    }

    /**
     * Always shows the upload-failed toast when the adapter is present. Every item whose
     * fileUnique equals requestId is marked with fileStatus 2. For example, requestId 7 flags each
     * row with fileUnique 7 and redraws. The exception's own message is shown only when no row
     * matched or the adapter is absent.
     */
    fun setUiError(requestId: Int?, baseException: BaseException) {
        val originAdapter: RecyclerView.Adapter<*>? = rvFileList?.originAdapter
        if (originAdapter is MeetingFileUploadAdapter) {
            ToastUtils.show(LanguageManager.instance.getValueByKey("key_file_upload_fail"))
            val attachments: List<Attachment>? =
                originAdapter.datas?.filter { requestId != null && it.fileUnique == requestId }
            // Set only after a matched row has been redrawn, so it decides whether the extra
            // message is needed.
            var b = false
            if (!attachments.isNullOrEmpty()) {
                for (attach in attachments) {
                    attach.fileStatus = (2)
                }
                rvFileList?.originAdapter?.let {
                    it.notifyDataSetChanged()
                    b = true
                }
            }
            if (!b) {
                showToast(baseException)
            }
        } else {
            showToast(baseException)
        }
    }

    /**
     * Shows the server message only for a ResultException whose id is not 112, 128 or 129 and
     * whose message is non-empty; every other case shows nothing.
     */
    private fun showToast(baseException: BaseException) {
        if (baseException.e is ResultException) {
            if (baseException.id != 112 && baseException.id != 128 && baseException.id != 129) {
                val msg = (baseException.e as ResultException).msg
                if (!msg.isNullOrEmpty()) {
                    ToastUtils.show(msg)
                }
            }
        }
    }

    /**
     * Called with the attachment removed through either delete path, whether or not the row was
     * also removed locally.
     */
    interface OnDeleteListener {
        fun onDelete(attach: Attachment?)
    }

    /**
     * Any touch event that reaches this view's own handler dismisses the popup before the
     * superclass handles it. Touches that the list or scroll view consume do not get here.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        dismiss()
        return super.onTouchEvent(event)
    }

}
