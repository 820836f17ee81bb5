/*
 * Shows the signed-in user's meeting history as a list grouped by year, with date-range filtering,
 * swipe or batch hiding of meetings, and one-time guide popups. The base list activity calls
 * fetchListItems, which asks HistoryModel for meetings between startHistoryTime and
 * endHistoryTime. It inserts a type-1 title row whenever the year changes and hands the flattened
 * list to loadSuccessComplete. createAdapter wires the swipe menu, the batch remove button and the
 * guide listeners. Hiding sends a HideHistoryReq that splits meeting ids by outsideMeeting, then
 * reloads from the first page. The isShow flag is shared by both guide popups and by onKeyDown.
 */
package com.dormenia.conference.android

import android.app.Activity
import android.graphics.Color
import android.os.Parcelable
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.result.ActivityResult
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.hjq.toast.ToastUtils
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.adpater.HistoryMeetingItemAdapter
import com.dormenia.conference.android.base.dialog.CommonTwoPopup
import com.dormenia.conference.android.base.http.BaseException
import com.dormenia.conference.android.base.http.HideHistoryReq
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.http.exception.ResultException
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.ui.BaseViewModelListActivity
import com.dormenia.conference.android.base.utils.DateUtils
import com.dormenia.conference.android.base.utils.DensityUtil
import com.dormenia.conference.android.base.utils.ResourceUtil
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.base.utils.getIntentWithParam
import com.dormenia.conference.android.base.utils.start
import com.dormenia.conference.android.base.widget.ShadowLayout
import com.dormenia.conference.android.base.widget.SpacesItemDecoration
import com.dormenia.conference.android.databinding.ActivityHistoryBinding
import com.dormenia.conference.android.dialog.GuidePopup
import com.dormenia.conference.android.dialog.HistoryMinutesGuidePopup
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.dormenia.conference.android.user.LoginActivity
import com.dormenia.conference.android.viewmodel.HistoryModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.interfaces.SimpleCallback
import com.yanzhenjie.recyclerview.SwipeMenuItem
import java.util.ArrayList
import java.util.Calendar

class HistoryListActivity : BaseViewModelListActivity<HistoryModel, MeetingDetailInfo>() {

    private lateinit var mBinding: ActivityHistoryBinding
    /**
     * Item decoration built in createAdapter; after each load, fetchListItems passes it the
     * positions of the year title rows.
     */
    private var space: SpacesItemDecoration? = null
    /**
     * True while either guide popup is on screen, set by the popup callbacks; while it is true,
     * onKeyDown swallows the back key.
     */
    private var isShow = false
    /**
     * Batch remove button found in createAdapter; its background switches between the enabled and
     * disabled shapes as rows are checked and unchecked.
     */
    var clRemoveMeetingBtn: ConstraintLayout? = null
    /**
     * Bottom bar around the remove button; shown when edit mode is entered and hidden when it is
     * left.
     */
    private var slBottom: ShadowLayout? = null
    /**
     * Lower filter bound, in the picker's value divided by 1000, or null for no bound; sent to
     * getHistoryMeetingData and used to preselect the picker.
     */
    var startHistoryTime: Long? = null
    /**
     * Upper filter bound, stored the same way as startHistoryTime; null means no upper bound.
     */
    var endHistoryTime: Long? = null
    /**
     * The same adapter that createAdapter returns, kept so the title-bar handlers can reach its
     * rows and check state.
     */
    private var historyMeetingItemAdapter: HistoryMeetingItemAdapter? = null
    /**
     * Read from the launching intent's "key_history_guid" extra; when true the minutes guide is
     * used instead of the general guide.
     */
    private var showGuideTip = false // 是否显示会中引导提示
    var historyMinutesGuidePopup: HistoryMinutesGuidePopup? = null;
    /**
     * Flattened list of title rows and meetings; it is cleared at the start of every load result,
     * so repeated loads do not pile up rows.
     */
    private val allList = ArrayList<MeetingDetailInfo>()
    /**
     * First meeting of the latest non-empty load, handed to the minutes guide popup.
     */
    var meetingInfo: MeetingDetailInfo? = null

    override fun showTitleBar(): Boolean {
        return true
    }

    override fun getTopViewBinding(): ViewBinding {
        // mBinding is lateinit, so getEmptyLayout and fetchListItems depend on this inflation
        // having run before they touch clSearch.
        mBinding = ActivityHistoryBinding.inflate(layoutInflater)
        return mBinding
    }

    override fun getRefreshLayoutId(): Int {
        return 2131427533
    }

    override fun isAutoRefresh(): Boolean {
        return false
    }

    override fun providerVMClass(): Class<HistoryModel> {
        return HistoryModel::class.java
    }

    override fun isRecycleViewType(): Boolean {
        return true
    }

    /**
     * Hides the loading dialog shown by the hide requests even when no exception is given; a
     * server message, if present, is shown as a toast.
     */
    override fun requestError(it: BaseException?) {
        super.requestError(it)
        hideLoadingDialog()
        it?:return
        val msg = (it.e as ResultException).msg
        if (!msg.isNullOrEmpty()) ToastUtils.show(msg)
    }

    /**
     * Turns startHistoryTime back into a Calendar to preselect the picker by parsing the year,
     * month and day strings from StringUtil; returns null when there is no bound or the formatted
     * value equals a fixed sentinel string.
     */
    private fun getStartCalendar(): Calendar? {
        if (startHistoryTime == null || StringUtil.getYearMonth(startHistoryTime) == "1990年01月01日") {
            return null
        }
        val calendar = Calendar.getInstance()
        val startYear = StringUtil.getYear(time = startHistoryTime)?.toIntOrNull() ?: 0
        // Calendar months are zero-based, so a parsed month of "03" becomes 2.
        val startMonth = (StringUtil.getMoth(time = startHistoryTime)?.toIntOrNull() ?: 0) - 1

        val startDay = StringUtil.getDays(time = startHistoryTime)?.toIntOrNull() ?: 0
        calendar.set(startYear, startMonth, startDay)
        return calendar
    }

    /**
     * Mirror of getStartCalendar for endHistoryTime, with its own sentinel string.
     */
    private fun getEndCalendar(): Calendar? {
        if (endHistoryTime == null || StringUtil.getYearMonth(endHistoryTime) == "2050年12月30日") {
            return null
        }
        val calendar = Calendar.getInstance()

        val endYear = StringUtil.getYear(time = endHistoryTime)?.toIntOrNull()?: 0
        val endMonth = (StringUtil.getMoth(time = endHistoryTime)?.toIntOrNull() ?: 0) - 1
        val endDay = StringUtil.getDays(time = endHistoryTime)?.toIntOrNull() ?: 0
        calendar.set(endYear, endMonth, endDay)
        return calendar
    }

    /**
     * Sets up the title bar: a filter icon that opens the date picker, an edit text that switches
     * to multi-select mode, done and select-all texts, and the search bar that opens
     * SearchHistoryListActivity.
     */
    override fun initData() {
        super.initData()
        setTitle(LanguageManager.getInstance().getValueByKey("key_home_history"))
        setRightImageView(R.drawable.icon_select_time)
        immerseChange(R.color.color_black_22)
        setRightImageView {
            DateUtils.showDatePickerView(this@HistoryListActivity, object : DateUtils.OnSelectDateClickListener {
                override fun onSelectDateClick(startTime: Long?, endTime: Long?) {
                    if (startTime != null) {
                        // Each picked value is divided by 1000 before storing; for example,
                        // 1,700,000,000,000 becomes 1,700,000,000. A null pick clears that bound.
                        startHistoryTime = startTime / 1000
                    } else {
                        startHistoryTime = null
                    }
                    if (endTime != null) {
                        endHistoryTime = endTime / 1000
                    } else {
                        endHistoryTime = null
                    }
                    // The icon shows whether any filter bound is active.
                    if (startHistoryTime == null && endHistoryTime == null) {
                        setRightImageView(R.drawable.icon_select_time)
                    } else {
                        setRightImageView(R.drawable.icon_history_select)
                    }
                    // Any change to the filter reloads from the first page.
                    fetchListItems(resetPageNumber())
                }
            },true, getStartCalendar(), getEndCalendar())
        }
        setRightText2LeftImage(LanguageManager.getInstance().getValueByKey("key_history_meeting_edit"))
        // Enters edit mode: hides the title, back button, filter icon and edit text, shows the
        // done and select-all texts and the bottom bar, and turns the swipe menu off. It also
        // calls the adapter's setAllCheck(true) and gives the remove button the disabled
        // background.
        setRightTextLeft2ImageView {
            getLeftTitle()?.visibility = View.VISIBLE
            getRightTitle()?.visibility = View.VISIBLE
            getRightTitleImage()?.visibility = View.GONE
            centerTitle?.visibility = View.GONE
            backImageView?.visibility = View.GONE
            getRightImageView()?.visibility = View.GONE
            slBottom?.visibility = View.VISIBLE
            mRecyclerView?.setSwipeItemMenuEnabled(false)
            clRemoveMeetingBtn?.setBackgroundResource(R.drawable.shape_remove_enable_meeting_bg)
            historyMeetingItemAdapter?.setAllCheck(true)
        }
        // Leaves edit mode: restores the normal title controls and swipe, clears every row's check
        // flag and redraws the list. It then re-applies the filter icon that matches the current
        // bounds.
        getRightTitle()?.setOnClickListener {
            getLeftTitle()?.visibility = View.GONE
            getRightTitle()?.visibility = View.GONE
            slBottom?.visibility = View.GONE
            centerTitle?.visibility = View.VISIBLE
            backImageView?.visibility = View.VISIBLE
            getRightTitleImage()?.visibility = View.VISIBLE
            mRecyclerView?.setSwipeItemMenuEnabled(true)
            historyMeetingItemAdapter?.apply {
                setAllCheck(false)
                datas?.forEach {
                    it.isCheck = false
                }
                clRemoveMeetingBtn?.setBackgroundResource(R.drawable.shape_remove_enable_meeting_bg)
                notifyDataSetChanged()
            }
            if (startHistoryTime == null && endHistoryTime == null) {
                setRightImageView(R.drawable.icon_select_time)
            } else {
                setRightImageView(R.drawable.icon_history_select)
            }
        }
        // Select all: marks every row in the adapter's data as checked and gives the remove button
        // its active background.
        getLeftTitle()?.setOnClickListener {
            historyMeetingItemAdapter?.apply {
                datas?.forEach {
                    it.isCheck = true
                }
                clRemoveMeetingBtn?.setBackgroundResource(R.drawable.shape_remove_meeting_bg)
                notifyDataSetChanged()
            }
        }
        (getTopBinding() as? ActivityHistoryBinding)?.clSearch?.setOnClickListener {
            start(SearchHistoryListActivity::class.java, this)
        }
    }

    /**
     * Reloads only when the returned intent carries request_login 100, the value tokenInvalid puts
     * on the login intent; any other value, such as the 103 given to the detail screen, does not
     * reload here.
     */
    override fun registerForActivityResult(result: ActivityResult) {
        super.registerForActivityResult(result)
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null) {
                val request = data.getLongExtra("request_login", -1)
                if (request == 100L) {
                    fetchListItems(getFetchListItemsParams())
                }
            }
        }
    }

    override fun tokenInvalid() {
        super.tokenInvalid()
        // Tags the login launch with 100 so that registerForActivityResult reloads the list once
        // login succeeds.
        startActivity?.launch(getIntentWithParam(LoginActivity::class.java, this) {
            putExtra("request_login", 100L)
        })
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // 引导弹窗显示时屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && isShow) {
            // Returning true consumes the back press, so the activity stays open while a guide is
            // up.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Anchors the general guide below the given view with a modal shadow that ignores outside
     * touches and passes no touches through; the callback keeps isShow in step with the popup.
     */
    fun showGuide(anchorView: View) {
        XPopup.Builder(this)
            .shadowBgColor(ContextCompat.getColor(this, R.color.color_black_22))
            .atView(anchorView)
            .isClickThrough(false)
            .isViewMode(false)
            .hasShadowBg(true)
            .hasBlurBg(false)
            .popupPosition(PopupPosition.Bottom)
            .isRequestFocus(false)
            .dismissOnTouchOutside(false)
            .autoOpenSoftInput(false)
            .setPopupCallback(object : SimpleCallback() {
                override fun onShow(popupView: BasePopupView) {
                    isShow = true
                }

                override fun onDismiss(popupView: BasePopupView) {
                    isShow = false
                }
            })
            .asCustom(GuidePopup(this))
            .show()
    }

    /**
     * Same popup setup for the minutes guide, shown only while AppLocalData's minuteHistory flag
     * is false; the popup gets the meeting data passed in.
     */
    fun showMinuteGuide(anchorView: View, meetingData: MeetingDetailInfo?) {
        if (!AppLocalData.instance.minuteHistory)
            XPopup.Builder(this)
                .shadowBgColor(ContextCompat.getColor(this, R.color.color_black_22))
                .atView(anchorView)
                .isClickThrough(false)
                .isViewMode(false)
                .hasShadowBg(true)
                .hasBlurBg(false)
                .popupPosition(PopupPosition.Bottom)
                .isRequestFocus(false)
                .dismissOnTouchOutside(false)
                .autoOpenSoftInput(false)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onShow(popupView: BasePopupView) {
                        isShow = true
                    }

                    override fun onDismiss(popupView: BasePopupView) {
                        isShow = false
                    }
                })
                .asCustom(HistoryMinutesGuidePopup(this@HistoryListActivity, meetingData))
                .show()
    }

    /**
     * Looks up the bottom bar and remove button, installs the swipe delete menu, the first-layout
     * guide listener and the title-row spacing, then builds the adapter. Row taps either recolor
     * the remove button or open the detail screen.
     */
    override fun createAdapter(): MultiItemTypeAdapter<MeetingDetailInfo>? {
        showGuideTip = intent.getBooleanExtra("key_history_guid", false)
        slBottom = getRefreshView()?.findViewById(R.id.sl_bottom_history)
        clRemoveMeetingBtn = getRefreshView()?.findViewById(R.id.cl_remove_meeting_btn)
        clRemoveMeetingBtn?.setOnClickListener {
            // With no checked row, the button does nothing and no confirmation is shown.
            if (datas.none { it.isCheck }) return@setOnClickListener
            LanguageManager.getInstance().getValueByKey("key_confirm")
            val popup = CommonTwoPopup(
                this@HistoryListActivity,
                LanguageManager.getInstance().getValueByKey("key_history_meeting_delete_rec"),
                LanguageManager.getInstance().getValueByKey("key_cancel"),
                LanguageManager.getInstance().getValueByKey("key_confirm")
            ) { view ->
                if (view?.id == R.id.tv_right_button) {
                    // Checked rows are split by outsideMeeting: 0 goes to meetingIds, 1 to
                    // outOrgMeetingIds, and rows with a null or empty id are dropped. For example,
                    // checked rows A(0), B(1) and C(0 with empty id) send meetingIds [A] and
                    // outOrgMeetingIds [B].
                    val meetingIds = ArrayList<String>()
                    val outMeetingIds = ArrayList<String>()
                    datas.forEach {
                        if (it.isCheck && it.outsideMeeting == 0) {
                            val id = it.meetingId
                            if (!id.isNullOrEmpty()) {
                                meetingIds.add(id)
                            }
                        }
                    }
                    datas.forEach {
                        if (it.isCheck && it.outsideMeeting == 1) {
                            val id = it.meetingId
                            if (!id.isNullOrEmpty()) {
                                outMeetingIds.add(id)
                            }
                        }
                    }
                    val hideHistoryReq = HideHistoryReq()
                    hideHistoryReq.sessionId = AppLocalData.instance.loginUserInfo?.sessionId
                    hideHistoryReq.meetingIds = meetingIds
                    hideHistoryReq.outOrgMeetingIds = outMeetingIds
                    showLoadingDialog()
                    // Any emission from the request, whatever its value, hides the loading dialog
                    // and reloads from the first page.
                    viewModel.hideHistoryMeetingData(hideHistoryReq).observe(this@HistoryListActivity) {
                        hideLoadingDialog()
                        fetchListItems(resetPageNumber())
                    }
                }
            }
            // The confirmation cannot be closed with the back key; a touch outside it closes it.
            XPopup.Builder(popup.context)
                .autoDismiss(false)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(false)
                .asCustom(popup)
                .show()
        }

        mRecyclerView?.let {
            // Every row gets the same single right-side delete item; fetchListItems then disables
            // swiping on title row positions.
            it.setSwipeMenuCreator { leftMenu, rightMenu, position ->
                // 侧滑菜单
                val item = SwipeMenuItem(this)
                    .setText(
                        LanguageManager.getInstance().getValueByKey("key_digest_editor_delete")
                    )
                    .setBackground(
                        ResourceUtil.getDrawable(
                            this,
                            R.drawable.bg_swipe_menu_item
                        )
                    )
                    .setTextColor(Color.WHITE)
                    .setTextSize(16)
                    .setWidth(resources.getDimension(R.dimen.dp_120).toInt())
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                rightMenu.addMenuItem(item)
            }
            // 会中导入引导
            if (showGuideTip) {
                // Waits for a laid-out first child so the guide can anchor to it. The listener is
                // removed only once a child exists, so it keeps firing on layout passes while the
                // list is empty.
                val viewTreeObserver: ViewTreeObserver? = it.viewTreeObserver
                viewTreeObserver?.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        it.layoutManager?.getChildAt(0)?.let { firstItemView ->
                            showMinuteGuide(firstItemView,meetingInfo)
                            it.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                            if (it.adapter != null) {
                                if (it.adapter is HistoryMeetingItemAdapter) {
                                    val adapter = it.adapter as HistoryMeetingItemAdapter
                                    if (!adapter.datas.isNullOrEmpty()) {
                                        historyMinutesGuidePopup?.setMeetingData(adapter.datas?.get(0))
                                    } else {
                                        adapter.datas?.get(0)?.let { info ->
                                            historyMinutesGuidePopup?.setMeetingData(info)
                                        }
                                    }
                                }
                            }
                        }
                    }
                })
            } else {
                // The general guide is shown only while AppLocalData's guideHistory flag is false,
                // using the same wait for the first laid-out child.
                if (!AppLocalData.instance.guideHistory) {
                    val viewTreeObserver: ViewTreeObserver? = it.viewTreeObserver
                    viewTreeObserver?.addOnGlobalLayoutListener(object :
                        ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            it.layoutManager?.getChildAt(0)?.let { firstItemView ->
                                showGuide(firstItemView)
                                it.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                            }
                        }
                    })
                }
            }
            // Swipe delete: after confirmation, hides only the meeting at the swiped position of
            // the flattened list. Cancel just closes the swipe menu.
            it.setOnItemMenuClickListener { bridge, position ->
                val popup = CommonTwoPopup(
                    this@HistoryListActivity,
                    LanguageManager.getInstance().getValueByKey("key_history_meeting_delete_rec"),
                    LanguageManager.getInstance().getValueByKey("key_cancel"),
                    LanguageManager.getInstance().getValueByKey("key_confirm")
                ) { view ->
                    if (view?.id == R.id.tv_right_button) {
                        historyMeetingItemAdapter?.getItemAtPosition(position)?.let { current ->
                            current.meetingId?.let { meetingId ->
                                if (meetingId.isNotEmpty()) {
                                    val meetingIds = ArrayList<String>()
                                    meetingIds.add(meetingId)
                                    val hideHistoryReq = HideHistoryReq()
                                    hideHistoryReq.sessionId =
                                        AppLocalData.instance.loginUserInfo?.sessionId
                                    // Unlike batch removal, any outsideMeeting value other than 0
                                    // goes to outOrgMeetingIds here.
                                    if (current.outsideMeeting == 0) {
                                        hideHistoryReq.meetingIds = meetingIds
                                    } else {
                                        hideHistoryReq.outOrgMeetingIds = meetingIds
                                    }
                                    showLoadingDialog()
                                    viewModel.hideHistoryMeetingData(hideHistoryReq)
                                        .observe(this@HistoryListActivity) { _ ->
                                            hideLoadingDialog()
                                            // The swipe menu closes only after the request emits,
                                            // then the list reloads from the first page.
                                            it.smoothCloseMenu()
                                            fetchListItems(resetPageNumber())
                                        }
                                }
                            }
                        }

                    } else if (view?.id == R.id.tv_left_button) {
                        it.smoothCloseMenu()
                    }
                }
                XPopup.Builder(popup.context)
                    .autoDismiss(false)
                    .dismissOnTouchOutside(true)
                    .dismissOnBackPressed(false)
                    .asCustom(popup)
                    .show()

            }
            // Spacing of 16 dp, converted to pixels for the current screen density.
            space =
                SpacesItemDecoration(DensityUtil.dip2px(this, 16))
            it.addItemDecoration(space!!)
        }
        val adapter = HistoryMeetingItemAdapter(this, datas, true, null)
        historyMeetingItemAdapter = adapter
        adapter.setViewClickListener(object : MultiItemTypeAdapter.OnViewClickListener {
            override fun onClick(view: View?, position: Int, t: Any?, isType: Boolean?) {
                // isType true marks a checkbox toggle and false a row tap; null is ignored.
                if (isType == true) {
                    // 会议选择
                    val filterList = adapter.datas?.filter { it.isCheck }
                    clRemoveMeetingBtn?.apply {
                        if (filterList.isNullOrEmpty()) {
                            setBackgroundResource(R.drawable.shape_remove_enable_meeting_bg)
                        } else {
                            setBackgroundResource(R.drawable.shape_remove_meeting_bg)
                        }
                    }
                } else if (isType == false) {
                    // 跳转详情
                    if (t is MeetingDetailInfo) {
                        // Opens the detail screen with the meeting id and the whole item as a
                        // Parcelable, tagged with request_login 103.
                        startActivity?.launch(
                            getIntentWithParam(
                                HistoryMeetingDetailActivity::class.java,
                                this@HistoryListActivity
                            ) {
                                putExtra("request_login", 103L)
                                putExtra("meeting_id", t.meetingId)
                                putExtra("meeting_info", t as Parcelable)
                            }
                        )
                    }
                }
            }
        })
        return adapter
    }

    override fun getEmptyLayout(): Int {
        // The search bar is hidden whenever the base class asks for the empty layout.
        mBinding.clSearch.visibility = View.GONE
        return R.layout.empty_history_view
    }

    /**
     * Ignores params and loads the whole filtered range in one request, since load more is off.
     * Without a login or with an empty session id, it shows an empty list and hides the search
     * bar.
     */
    override fun fetchListItems(params: Map<String, Any>) {
        val loginUserInfo = AppLocalData.instance.loginUserInfo
        val sessionId = loginUserInfo?.sessionId
        if (loginUserInfo != null && sessionId?.isNotEmpty() == true) {
            val historyMeetingData = viewModel.getHistoryMeetingData(
                loginUserInfo.sessionId, startHistoryTime, endHistoryTime, null
            )
            historyMeetingData.observe(this) { list ->
                allList.clear()
                val spaceList = ArrayList<Int>()
                // A null or empty result makes dl null, which goes to the empty branch below.
                val dl = list.takeIf { !it.isNullOrEmpty() }
                if (dl != null) {
                    if (dl.isEmpty()) {
                        mBinding.clSearch.visibility = View.GONE
                    } else {
                        meetingInfo = dl[0]
                        historyMinutesGuidePopup?.setMeetingData(meetingInfo)
                        // Swipe is first enabled for every position the grouped list can reach
                        // (at most twice dl.size); title row positions are then disabled below.
                        for (i in 0 until dl.size * 2) {
                            mRecyclerView?.setSwipeItemMenuEnabled(i, true)
                        }
                        // Example: meetings in years A, A, B give allList = [title A, m1, m2,
                        // title B, m3]. Title positions 0 and 3 get swipe disabled and are
                        // recorded in spaceList.
                        for (info in dl) {
                            // The first item always opens a year group. The title row copies that
                            // item's id and times with type = 1.
                            if (allList.isEmpty()) {
                                allList.add(
                                    MeetingDetailInfo(
                                        meetingId = info.meetingId,
                                        beginTime = info.beginTime,
                                        endTime = info.endTime,
                                        type = 1
                                    )
                                )
                                mRecyclerView?.setSwipeItemMenuEnabled(0, false)
                                spaceList.add(0)
                                allList.add(info)
                            } else {
                                // 按年份分组，年份变化时插入标题项
                                if (StringUtil.getYearByEn(allList.last().beginTime) == StringUtil.getYearByEn(
                                        info.beginTime
                                    )
                                ) {
                                    allList.add(info)
                                } else {
                                    allList.add(
                                        MeetingDetailInfo(
                                            meetingId = info.meetingId,
                                            beginTime = info.beginTime,
                                            endTime = info.endTime,
                                            type = 1
                                        )
                                    )
                                    // The title has just been appended, so allList.size - 1 is its
                                    // position in the flattened list.
                                    mRecyclerView?.setSwipeItemMenuEnabled(
                                        allList.size - 1,
                                        false
                                    )
                                    spaceList.add(allList.size - 1)
                                    allList.add(info)
                                }
                            }
                        }
                        mBinding.clSearch.visibility = View.VISIBLE
                    }
                    // The adapter receives the grouped list, with title rows, not the raw server
                    // list.
                    loadSuccessComplete(allList)
                } else {
                    mBinding.clSearch.visibility = View.GONE
                    loadSuccessComplete(ArrayList())
                }
                // Gives the decoration this load's title positions; after an empty load the list
                // is empty.
                space?.addList(spaceList)
            }
        } else {
            mBinding.clSearch.visibility = View.GONE
            loadSuccessComplete(ArrayList())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the activity's reference to the list view and clears the date picker state held by
        // DateUtils.
        mRecyclerView = null
        DateUtils.setPickViewClear()
    }

    //不提供加载更多
    override fun setCanLoadMore(): Boolean {
        return false
    }
}
