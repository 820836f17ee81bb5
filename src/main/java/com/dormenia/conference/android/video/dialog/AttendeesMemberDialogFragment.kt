/*
 * Shows a meeting's attendees as a full-screen dialog with two pages, one for people in the
 * meeting and one for people not in it, each backed by a MeetingMemberFragment. It also has a
 * search box that queries the server by name once two or more characters are typed. newInstance
 * packs the user, meeting, room setting and both lists into arguments, and onCreateView reads them
 * back in initView, wires the views, then subscribes to LiveEventBus keys. Bus events edit
 * attendedList and unAttendList in place and push them to fragments[0] and fragments[1], so both
 * pages must exist before any event is handled. Several bus keys and buttons close the dialog, and
 * the back key and onDismiss share a flag so the listener's onCancel fires once per closing.
 */
package com.dormenia.conference.android.video.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.flyco.tablayout.SlidingTabLayout
import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.filepicker.Util
import com.dormenia.conference.android.base.http.AppPlanData
import com.dormenia.conference.android.base.http.AttendeesList
import com.dormenia.conference.android.base.http.Child
import com.dormenia.conference.android.base.http.LoginInfoResponse
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.http.PushData
import com.dormenia.conference.android.base.http.RoomSetting
import com.dormenia.conference.android.base.interface_.AttendeesMemberDialogCall
import com.dormenia.conference.android.base.interface_.OnMultiClickListener
import com.dormenia.conference.android.base.livedata.EnterOrExitMeet
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.CopyUtil
import com.dormenia.conference.android.base.utils.KeyboardsUtils
import com.dormenia.conference.android.base.utils.toast
import com.dormenia.conference.android.base.utils.WindowUtils
import com.dormenia.conference.android.base.widget.CustomEdit
import com.dormenia.conference.android.base.widget.CustomText
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.dormenia.conference.android.video.R
import com.dormenia.conference.android.video.adapter.AttendeesUserSearchAdapter
import com.dormenia.conference.android.video.event.ChangeNameEvent
import com.dormenia.conference.android.video.event.MuteUnmuteAllEvent
import com.dormenia.conference.android.video.fragment.MeetingMemberFragment
import com.dormenia.conference.android.video.util.BgDrawableUtil
import com.dormenia.conference.android.video.util.CalUtil
import com.dormenia.conference.android.video.viewmodel.PublicRepository
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import java.util.Locale

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Must be created through newInstance or given the same five argument keys, because initView reads
 * them with requireArguments, which throws when no arguments were set.
 */
class AttendeesMemberDialogFragment : DialogFragment() {
    /**
     * Index 0 is the in-meeting page and index 1 the not-in-meeting page. The pager adapter and
     * every list-editing bus observer index this list directly, so the order of the two adds in
     * initView matters.
     */
    var fragments: MutableList<MeetingMemberFragment> = ArrayList()
    private var planData: AppPlanData? = null
    /**
     * The popup opened by showMoreBtn is kept here so its onDestroy can run when it is dismissed
     * and so onConfigurationChanged can detect it and reopen it.
     */
    private var attendeesDialog: AttendeesNumberMoreDialog? = null

    var mRoomSetting: RoomSetting? = null
    private var indicator: SlidingTabLayout? = null
    private var mNoData: CustomText? = null
    private var mLlUserSearch: LinearLayout? = null
    private var llInviteMember: LinearLayout? = null
    private var mTvMuteALl: CustomText? = null
    private var mTvUnmuteAll: CustomText? = null
    private var mInPutKey: CustomEdit? = null
    private var mRvAttendeesUserSearch: RecyclerView? = null
    private var mCloseCircle: ImageView? = null
    private var mInviteMember: TextView? = null
    private var mInviteMember2: TextView? = null
    private var viewLine: View? = null

    /**
     * Set only in the first branch of setMuteOrRevertShow. When it is true and isClient is false,
     * the invite row opens the more popup instead of calling mOnClickListener.
     */
    private var isShowMoreBtn = false
    /**
     * Flipped on each show and on each dismiss of the more popup to pick the arrow icon. It starts
     * false, so it reads true while the popup is open.
     */
    private var isShowMoreDialog = false
    /**
     * Each new query cancels this job before launching the next, and onDestroy cancels it too, so
     * at most one search is pending.
     */
    private var searchJob: Job? = null
    /**
     * Set when a back-key release has already called onCancel, so the onDismiss that follows skips
     * a second call.
     */
    private var cancelNotified = false

    var attendeesAdapter: AttendeesUserSearchAdapter? = null


    private var inputMethodManager: InputMethodManager? = null
    var userInfo: LoginInfoResponse? = null
    var meetingInfo: MeetingDetailInfo? = null
    /**
     * getCount returns this list's size and getItem indexes fragments by the same position.
     * initView replaces these entries with localized text, and the list must end up with exactly
     * two entries to match the two pages.
     */
    private val mTitles: ArrayList<String> = arrayListOf("会议中", "未入会")
    private var isAnonymous = false
    /**
     * When true, both invite controls copy the meeting text instead of inviting. It is set only by
     * setMuteOrRevertShow.
     */
    var isClient = false

    private var pagerAdapter: FragmentPagerAdapter? = null
    private var mContentView: View? = null
    private var mViewPager: ViewPager? = null

    private var mClMuteAll: LinearLayout? = null
    private var mClRevertPresenter: LinearLayout? = null

    private var mTvRevertPresenter: CustomText? = null

    /**
     * These lists are replaced from the arguments in initView. After that, bus observers edit the
     * same two instances and pass them to the pages with setList; getAttendees also reads their
     * sizes for the tab titles.
     */
    private var attendedList = ArrayList<AttendeesList>()
    private var unAttendList = ArrayList<AttendeesList>()

    /**
     * Filled by measure with the display size in pixels.
     */
    private var width = 0
    private var height = 0
    private var mAttendMemberListener: AttendeesMemberDialogCall? = null
    /**
     * Applied to the window in onStart each time the dialog starts.
     */
    private var mAnimStyle = com.dormenia.conference.android.base.R.style.DefaultDialogAnimation
    private var mOnClickListener: View.OnClickListener? = null
    var mIndicator: SlidingTabLayout? = null

    private var rootView: View? = null


    fun setAnimationStyle(style: Int) {
        // Zero or negative ids are ignored, so passing 0 keeps the current animation.
        mAnimStyle = if (style > 0) style else mAnimStyle
    }

    fun setIsAnonymous(isAnonymous: Boolean) {
        this.isAnonymous = isAnonymous
    }

    fun setOnClickListener(onClickListener: View.OnClickListener?) {
        mOnClickListener = onClickListener
    }

    fun setPlanData(appPlanData: AppPlanData?) {
        planData = appPlanData
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The full-screen, title-less theme lets the content cover the whole screen, and onStart
        // then makes the window background transparent.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Keeps the window from resizing or panning when the keyboard opens, so the panel layout
        // set in landOrPortait is not pushed around.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        // 设置 Window 不预留系统栏空间（目标是全屏绘制）
        dialog.window?.let { WindowCompat.setDecorFitsSystemWindows(it, false) }
        dialog.window?.let { window ->
            WindowCompat.getInsetsController(window, window.decorView)?.hide(WindowInsetsCompat.Type.systemBars())
        }

        // Touches outside the window cancel the dialog. Inside the window, taps on rootview
        // dismiss it through the handler set in initView.
        dialog.setCanceledOnTouchOutside(true)

        WindowUtils.setWindowNotchScreen(dialog)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The order of the next calls matters. initView finds views in mContentView and fills
        // fragments, initEventbus's observers index fragments, and landOrPortait looks up
        // ll_view_father in the inflated content.
        mContentView = inflater.inflate(R.layout.attendees_member_dialog_land, container)
        indicator = mContentView?.findViewById(R.id.indicator)
        initView()
        initEventbus()
        landOrPortait()

        return mContentView
    }

    /**
     * Gives the count shown in a tab title: position 0 uses the in-meeting list, 1 uses the
     * not-in-meeting list, and any other position gives 0. With 5 people in the meeting, tab 0
     * reads as its title followed by (5).
     */
    private fun getAttendees(position: Int): Int {
        return if (position == 0) {
            attendedList.size
        } else if (position == 1) {
            unAttendList.size
        } else {
            0
        }
    }

    /**
     * Reads the arguments, builds both pages, finds and wires the views, attaches the pager to the
     * tab strip and prepares the search list. It runs on each view creation.
     */
    private fun initView() {
        userInfo = getUserInfo("key_room_user_info")
        meetingInfo = getMeetingInfo("meeting_info")
        mRoomSetting = getRoomSetting("room_setting")
        // A missing key yields an empty list, so the later size and index code never gets null.
        attendedList = getAttendeesList("meeting_user") ?: arrayListOf()
        unAttendList = getAttendeesList("meeting_un_attend_user") ?: arrayListOf()

        meetingInfo?.setting?.meetingManager?.let {
            AppLocalData.instance?.saveManagerCountConfig(it)
        }

        // The final flag is true for the first page and false for the second. Both pages get the
        // same user, meeting id and room setting, and an absent meeting id becomes an empty
        // string.
        val fragment = MeetingMemberFragment.newInstance(
            userInfo, meetingInfo?.meetingId ?: "", mRoomSetting, attendedList, true
        )
        fragments.add(fragment)

        val fragment2 = MeetingMemberFragment.newInstance(
            userInfo, meetingInfo?.meetingId ?: "", mRoomSetting, unAttendList, false
        )
        fragments.add(fragment2)

        inputMethodManager =
            context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The titles are replaced before the pager adapter is built, because getPageTitle reads
        // them by position.
        mTitles.clear()
        mTitles.add(LanguageManager.instance!!.getValueByKey("key_in_meeting"))
        mTitles.add(LanguageManager.instance!!.getValueByKey("key_notin_meeting"))
        mContentView?.let {
            mCloseCircle = it.findViewById<ImageView>(R.id.iv_close_circle)
            mInviteMember = it.findViewById<TextView>(R.id.tv_invite_member)
            viewLine = it.findViewById<View>(R.id.view_line)
            llInviteMember = it.findViewById<LinearLayout>(R.id.ll_invite_member)
            mInviteMember2 = it.findViewById(R.id.tv_invite_member2)
            mRvAttendeesUserSearch = it.findViewById(R.id.attendees_user_search)
            mLlUserSearch = it.findViewById(R.id.ll_user_search)
            mNoData = it.findViewById(R.id.no_data_view)
            mInPutKey = it.findViewById(R.id.et_search_key)
            mClMuteAll = it.findViewById(R.id.cl_mute_all)
            mClRevertPresenter = it.findViewById(R.id.cl_revert_presenter)
            mTvMuteALl = it.findViewById(R.id.tv_mute_all)
            mTvUnmuteAll = it.findViewById(R.id.tv_unmute_all)
            mTvRevertPresenter = it.findViewById(R.id.tv_revert_presenter)
            // Clearing the text runs the watcher, which drops below two characters and restores
            // the tab view through hideSearchData.
            it.findViewById<ImageView>(R.id.iv_close_circle).setOnClickListener {
                mInPutKey?.setText("")
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            // Stays hidden until the trimmed query reaches two characters.
            mCloseCircle?.visibility = View.GONE
            // isClient is checked first, so the more popup can open only when isClient is false
            // and isShowMoreBtn is true. Otherwise the tap goes to mOnClickListener, if one is
            // set.
            llInviteMember?.setOnClickListener(object : OnMultiClickListener() {
                override fun onMultiClick(v: View) {
                    // 防抖动
                    if (isClient) {
                        activity?.let { activity1 ->
                            meetingInfo?.let {
                                // Builds the meeting text from the activity, user and meeting, and
                                // hands it to CopyUtil with a localized label. Nothing happens
                                // when either the activity or meetingInfo is null.
                                val copyContent = CopyUtil.inMeetingCopyContent(activity1, userInfo, it)
                                CopyUtil.getCopyText(
                                    requireContext(),
                                    copyContent,
                                    LanguageManager.instance!!.getValueByKey("key_detail_meeting_info_copy")
                                )
                            }
                        }
                    } else if (isShowMoreBtn) {
                        // The popup is anchored at the invite text view, whichever part of the row
                        // was tapped.
                        showMoreBtn(mInviteMember!!)
                    } else {
                        if (mOnClickListener != null) {
                            mOnClickListener!!.onClick(v)
                        }
                    }
                    // The keyboard is closed after every branch of the tap.
                    hintKeyBoard()

                }
            })

            // Handles the tap like the invite row above, except that this control never opens the
            // more popup.
            mInviteMember2?.setOnClickListener(object : OnMultiClickListener() {
                override fun onMultiClick(v: View) {
                    // 防抖动
                    if (isClient) {
                        activity?.let { activity1 ->
                            meetingInfo?.let {
                                val copyContent = CopyUtil.inMeetingCopyContent(activity1, userInfo, it)
                                CopyUtil.getCopyText(
                                    requireContext(),
                                    copyContent,
                                    LanguageManager.instance!!.getValueByKey("key_detail_meeting_info_copy")
                                )
                            }
                        }
                    } else {
                        if (mOnClickListener != null) {
                            mOnClickListener!!.onClick(v)
                        }
                    }
                    hintKeyBoard()

                }
            })

            // Both the close icon and a tap on the outer rootview call setShowFalse on
            // AttendeesMemberFragmentUtils before dismissing, and the dismissal then reaches
            // onDismiss.
            val ivClose = it.findViewById<ImageView>(R.id.iv_close)
            ivClose?.setOnClickListener {
                AttendeesMemberFragmentUtils.from(this@AttendeesMemberDialogFragment)
                    .setShowFalse()
                this@AttendeesMemberDialogFragment.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            val rootview1 = it.findViewById<RelativeLayout>(R.id.rootview)
            rootview1?.setOnClickListener(View.OnClickListener { v: View? ->
                AttendeesMemberFragmentUtils.from(this@AttendeesMemberDialogFragment)
                    .setShowFalse()
                this@AttendeesMemberDialogFragment.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            })
            // This panel gets its own click handler, which makes it clickable, so taps inside it
            // are consumed there and do not reach the rootview handler that dismisses the dialog.
            val ll_view_father = it.findViewById<LinearLayout>(R.id.ll_view_father)
            ll_view_father?.setOnClickListener(View.OnClickListener { v: View? ->
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            })
            // Tapping empty space in the dialog body closes the keyboard.
            val ll_dialog_root = it.findViewById<LinearLayout>(R.id.ll_dialog_root)
            ll_dialog_root?.setOnClickListener(View.OnClickListener { v: View? ->
                hintKeyBoard()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            })
            mInPutKey?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                // Every change passes the trimmed, lowercased query to the adapter. From two
                // trimmed characters, the search list replaces the tabs, pager and action bars,
                // and a server search starts; below that, hideSearchData restores them. For
                // example, " a" trims to "a" and restores the tabs, while "ab" starts a search.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    if (attendeesAdapter != null) {
                        attendeesAdapter!!.setSearchStr(s.toString().trim()
                            .lowercase(Locale.getDefault()))
                    }
                    //判断输入是否不少于两个字符
                    if (isInputLongerThanOrEqualToTwo(s.toString().trim())) {
                        mCloseCircle?.visibility = View.VISIBLE
                        mLlUserSearch?.visibility = View.VISIBLE
                        mRvAttendeesUserSearch?.visibility = View.VISIBLE
                        mIndicator?.visibility = View.GONE
                        viewLine?.visibility = View.GONE
                        mIndicator?.visibility = View.GONE
                        mViewPager?.visibility = View.GONE
                        mClRevertPresenter?.visibility = View.GONE
                        mClMuteAll?.visibility = View.GONE
                        indicator?.notifyDataSetChanged()
                    } else {
                        //隐藏
                        hideSearchData()
                    }
                    // Each qualifying keystroke starts a new request, and searchAttendeesUser
                    // cancels the one before it.
                    if (isInputLongerThanOrEqualToTwo(s.toString().trim())) {
                        searchAttendeesUser(s.toString().trim())

                    }
                }

                // Removes one leading space per pass. The setText call runs the watcher again, so
                // "  ab" loses both spaces over two passes, and the cursor ends at position 0.
                override fun afterTextChanged(s: Editable) {
                    if (s.isNotEmpty() && s[0] == ' ') {
                        mInPutKey?.setText(s.subSequence(1, s.length).toString())
                        mInPutKey?.setSelection(0)
                    }

                }
            })
            // Drops typed or pasted input that is exactly one newline.
            mInPutKey?.filters = arrayOf(filter)

            // Enter and search close the keyboard. Returning true consumes space and enter key
            // events so they never reach the field, while the search key is left to default
            // handling.
            mInPutKey?.setOnKeyListener { _, keyCode, event ->
                //回车或搜索键收起键盘
                if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH) {
                    hintKeyBoard()
                }
                return@setOnKeyListener keyCode == KeyEvent.KEYCODE_SPACE || keyCode == KeyEvent.KEYCODE_ENTER
            }

            // These views are looked up after the watcher is attached, which works because the
            // watcher reads them only when text changes later.
            mViewPager = it.findViewById(R.id.view_pager)
            mIndicator = it.findViewById(R.id.indicator)
            // Opens MuteAllPopup with the room setting. The popup closes on an outside touch but
            // not on back.
            mTvMuteALl?.setOnClickListener {
                XPopup.Builder(requireContext())
                    .autoDismiss(false)
                    .hasStatusBar(false)
                    .hasNavigationBar(false)
                    .dismissOnTouchOutside(true)
                    .dismissOnBackPressed(false)
                    .asCustom(
                        MuteAllPopup(requireContext(),
                            mRoomSetting,
                            View.OnClickListener { v -> v?.id })
                    )
                    .show()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            mInPutKey?.clearFocus()
            // Posts an unmute-all event with false and no target. This dialog's own observer of
            // mute_unmute_all_key then dismisses it.
            mTvUnmuteAll?.setOnClickListener {
                toast(LanguageManager.instance!!.getValueByKey("key_unmute_all"))
                LiveEventBus.get<Any>("mute_unmute_all_key").post(
                    MuteUnmuteAllEvent(
                        false,
                        null
                    )
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }

            // Both revert controls dismiss the dialog first and then post the current user id on
            // change_presenter_key, which this dialog also observes.
            mTvRevertPresenter?.setOnClickListener {
                this@AttendeesMemberDialogFragment.dismiss() //取消弹框
                LiveEventBus.get<Any>("change_presenter_key").post(userInfo?.userInfo?.userId)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }

            mClRevertPresenter?.setOnClickListener {
                this@AttendeesMemberDialogFragment.dismiss() //取消弹框
                LiveEventBus.get<Any>("change_presenter_key").post(userInfo?.userInfo?.userId)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
        // getItem hands back the prebuilt fragments instead of creating new ones, and
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed.
        pagerAdapter = object : FragmentPagerAdapter(
            childFragmentManager,
            FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            override fun getCount(): Int {
                return mTitles.size
            }

            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getPageTitle(position: Int): CharSequence {
                Log.v("jiazaizhong", "刷新标题========================")
                // Sizes are read on each call, so indicator.notifyDataSetChanged after a list edit
                // refreshes the counts. With 3 people waiting, tab 1 reads as its title followed
                // by (3).
                return mTitles[position] + "(" + getAttendees(position) + ")"
            }
        }
        mViewPager?.adapter = pagerAdapter
        // With only two pages, a limit of 2 keeps both pages created while the user swipes between
        // them.
        mViewPager?.offscreenPageLimit = 2
        mViewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Switching pages closes the keyboard.
            override fun onPageSelected(position: Int) {
                fragments[position]
                hintKeyBoard()
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        if (mViewPager != null) {
            mIndicator?.setViewPager(mViewPager)
        }
        // Runs after the views are found, so the invite labels, isClient and the action bars
        // reflect the user's role from the first display.
        setMuteOrRevertShow()
        mRvAttendeesUserSearch?.layoutManager = buildLayoutManager()
        // When context is null the list gets no adapter, attendeesAdapter stays null, and the
        // watcher skips setSearchStr.
        mRvAttendeesUserSearch?.adapter = context?.let { createAdapter(it) }
    }

    /**
     * Searches users by name on the main scope. Anonymous users send their user id and no session;
     * others send the stored session id and no user id. Matches already in attendedList are
     * flagged inMeeting and invited before display, while an error code shows the server message
     * and the empty view.
     */
    private fun searchAttendeesUser(keySearch: String) {
        try {
            searchJob?.cancel()
            // A new MainScope is made per call. Cancelling the previous job keeps a slower, older
            // reply from overwriting the results of a newer query.
            searchJob = MainScope().launch {
                val searchResponse =
                    PublicRepository.getUserByName(
                        if (userInfo?.userInfo?.isAnonymous == true) null else AppLocalData.instance?.loginUserInfo?.sessionId,
                        keySearch,
                        meetingInfo?.meetingId,
                        if (userInfo?.userInfo?.isAnonymous == true) userInfo?.userInfo?.userId else null
                    )
                // A job cancelled while its request ran stops here without touching any view.
                if (!isActive) return@launch
                // Only code 0 counts as success; a null code is handled as a failure.
                if (searchResponse.code == null || searchResponse.code != 0) {
                    ToastUtils.show(searchResponse.message)
                    mNoData?.visibility = View.VISIBLE
                    mRvAttendeesUserSearch?.visibility = View.GONE
                } else {
                    // This is true only when data holds a non-empty user list and the adapter
                    // exists. A null data, a null or empty list, or a missing adapter all fall
                    // through to the empty view below.
                    val isSearchAllData = searchResponse.data?.let {
                        it.users?.takeIf { users -> users.isNotEmpty() }?.let { it1 ->

                            mNoData?.visibility = View.GONE
                            mRvAttendeesUserSearch?.visibility = View.VISIBLE
                            // A nested scan, so 10 people in the meeting and 5 matches make 50
                            // comparisons. Each match found in the meeting is flagged before the
                            // adapter gets the list.
                            for (attendee in attendedList) {
                                for (user in it1) {
                                    if (attendee.userId == user.userId) {
                                        user.inMeeting = true
                                        user.invited = true
                                    }
                                }
                            }
                            attendeesAdapter?.let { adapter ->
                                adapter.setData(it1)
                                true
                            }
                        }
                    } ?: false
                    if (!isSearchAllData) {
                        mNoData?.visibility = View.VISIBLE
                        mRvAttendeesUserSearch?.visibility = View.GONE
                    }
                }
            }
        } catch (e: Exception) {

        }

    }


    /**
     * Tapping an item's view marks that user invited, shows a success toast, redraws the list and
     * posts a one-element list on search_send_invite_key.
     */
    private fun createAdapter(context: Context): AttendeesUserSearchAdapter {
        attendeesAdapter = AttendeesUserSearchAdapter(context, null)
        attendeesAdapter?.setViewClickListener(object : MultiItemTypeAdapter.OnViewClickListener {
            override fun onClick(view: View?, position: Int, t: Any?, isType: Boolean?) {
                val inviteUser: MutableList<Child> = ArrayList()
                // position indexes the adapter's current data, so it must come from the list on
                // display; a newer search result set by setData replaces that data.
                val user1 = attendeesAdapter!!.datas!![position]
                user1.invited = true
                ToastUtils.show(LanguageManager.instance!!.getValueByKey("key_invite_successful"))

                inviteUser.add(user1)

                attendeesAdapter?.notifyDataSetChanged()
                LiveEventBus.get<Any>("search_send_invite_key").post(inviteUser)
                inviteUser.clear()
            }
        })
        return attendeesAdapter!!
    }


    /**
     * Reverses the search layout: tabs, pager and divider come back. The revert bar is made
     * visible first, and setMuteOrRevertShow then decides which action bar actually stays shown.
     */
    private fun hideSearchData() {

        mCloseCircle?.visibility = View.GONE
        indicator?.visibility = View.VISIBLE
        mLlUserSearch?.visibility = View.GONE
        mRvAttendeesUserSearch?.visibility = View.GONE
        mViewPager?.visibility = View.VISIBLE
        mClRevertPresenter?.visibility = View.VISIBLE
        setMuteOrRevertShow()
        viewLine?.visibility = View.VISIBLE
        indicator?.notifyDataSetChanged()


    }

    /**
     * A vertical list for the search results.
     */
    private fun buildLayoutManager(): RecyclerView.LayoutManager {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        return layoutManager
    }


    /**
     * Builds an XPopup anchored at v with a transparent shadow, no focus request and no automatic
     * keyboard, and it closes on an outside touch. isManager is true for personType 3 or 1 and
     * otherwise takes the value of isAnonymous.
     */
    private fun showMoreBtn(v: View) {
        // 获取控件在屏幕上的位置
        val location = IntArray(2)
        v.getLocationOnScreen(location)
        // 更新Popup的位置信息
        context?.let {
            val builder = XPopup.Builder(it)
                .shadowBgColor(ContextCompat.getColor(it, com.dormenia.conference.android.base.R.color.transparent))
                .atView(v)
                .isClickThrough(false)
                .isViewMode(false)
                .hasShadowBg(false)
                .isRequestFocus(false)
                .dismissOnTouchOutside(true)
                .autoOpenSoftInput(false)
                .setPopupCallback(object : SimpleCallback() {
                    // Show and dismiss each flip isShowMoreDialog, so the arrow icon matches the
                    // popup's state as long as every show is followed by one dismiss.
                    override fun onShow(popupView: BasePopupView) {
                        //显示
                        isShowMoreDialog = !isShowMoreDialog
                        BgDrawableUtil.showMoreUpDownImg(it, v as TextView, isShowMoreDialog)

                    }

                    override fun onDismiss(popupView: BasePopupView) {
                        //隐藏
                        isShowMoreDialog = !isShowMoreDialog
                        BgDrawableUtil.showMoreUpDownImg(it, v as TextView, isShowMoreDialog)
                        // Each dismiss releases the popup, and the next showMoreBtn call builds a
                        // new AttendeesNumberMoreDialog.
                        if (attendeesDialog != null) {
                            attendeesDialog!!.onDestroy()
                        }
                    }
                })
            val isManager =
                if (AppLocalData.instance?.loginUserInfo?.userInfo?.personType == 3 || AppLocalData.instance?.loginUserInfo?.userInfo?.personType == 1) {
                    true
                } else {
                    isAnonymous
                }
            attendeesDialog = AttendeesNumberMoreDialog(it, isManager,
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // The invite item is forwarded to the outer click listener. The revert
                        // item posts the user id on change_presenter_key, and this dialog's
                        // observer of that key then dismisses it.
                        when (v.getId()) {
                            R.id.tv_invite1 -> {
                                if (mOnClickListener != null) {
                                    mOnClickListener!!.onClick(v)
                                }
                            }

                            R.id.tv_revert_presenter -> {
                                LiveEventBus.get<Any>("change_presenter_key")
                                    .post(userInfo?.userInfo?.userId)

                            }

                            else -> {}
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    }
                })
            builder
                .asCustom(attendeesDialog)
                .show()
        }
    }

    /**
     * 通知更新数据
     *
     */
    fun notifyData(userId: List<String>, user: LoginInfoResponse?) {
        // Only the in-meeting page receives the voice update. Before initView has filled
        // fragments, the call does nothing.
        if (fragments.isNotEmpty()) {
            fragments[0].notifyVoice(userId, user)
        }
    }


    /**
     * Observers are bound to this fragment's lifecycle. The first five keys edit the lists,
     * refresh the tab counts and hand both lists to the pages; the other six only dismiss the
     * dialog.
     */
    fun initEventbus() {
        LiveEventBus.get<EnterOrExitMeet>("meet_enter_or_exit_user_key")
            .observe(this) { event: EnterOrExitMeet ->
                if (event.isEnter) {
                    //设置在会议中，并且删除未入会
                    val index = attendedList.indexOfFirst { it.userId == event.userInfo.userId }
                    // A user who enters and is already listed is replaced at the same index, so
                    // the list order stays the same; a new user is appended. In both cases the
                    // user is removed from unAttendList. For example, B entering [A, B, C] swaps
                    // the record at index 1.
                    if (index != -1) {
                        attendedList.removeAt(index)
                        attendedList.add(index, event.userInfo)
                        unAttendList
                            .removeIf { userInfo: AttendeesList -> userInfo.userId == event.userInfo.userId }
                    } else {
                        attendedList.add(event.userInfo)
                        unAttendList
                            .removeIf { userInfo: AttendeesList -> userInfo.userId == event.userInfo.userId }
                    }

                } else {
                    //删除会议中
                    attendedList.removeIf { userInfo: AttendeesList -> userInfo.userId == event.userInfo.userId }
                }
                // The tab counts are recomputed from the list sizes, and then the pages get the
                // updated lists.
                indicator?.notifyDataSetChanged()
                fragments[0].setList(attendedList)
                fragments[1].setList(unAttendList)
            }
        LiveEventBus
            .get<PushData>("push_all_data_key")
            .observe(this) { pushData: PushData ->
                val attendees = pushData.content?.meetingInfo?.attendees?.takeIf { it.isNotEmpty() }
                attendees?.let { list ->
                    unAttendList.clear()
                    list.forEach {
                        if (it.status != 1) {
                            unAttendList.add(it)
                        }
                    }
                    indicator?.notifyDataSetChanged()
                    fragments[0].setList(attendedList)
                    fragments[1].setList(unAttendList)
                }
            }

        LiveEventBus
            .get<MeetingDetailInfo>("push_all_key")
            .observe(this) {
                // Does the same rebuild as push_all_data_key, but reads the attendees from a
                // MeetingDetailInfo.
                val attendees = it.attendees?.takeIf { it.isNotEmpty() }
                attendees?.let { list ->
                    unAttendList.clear()
                    list.forEach {
                        if (it.status != 1) {
                            unAttendList.add(it)
                        }
                    }
                    indicator?.notifyDataSetChanged()
                    fragments[0].setList(attendedList)
                    fragments[1].setList(unAttendList)
                }
            }
        LiveEventBus
            .get<ChangeNameEvent>("room_change_name_key")
            .observe(this) {
                // Renames only the first match in each list. A user found in both lists is renamed
                // in both, and the pages are refreshed even when nothing matched.
                val filter1 = attendedList.filter { e: AttendeesList ->
                    e.userId == it.userId
                }
                if (filter1.isNotEmpty()) {
                    filter1[0].userName = it.name
                }
                val filter2 = unAttendList.filter { e: AttendeesList ->
                    e.userId == it.userId
                }
                if (filter2.isNotEmpty()) {
                    filter2[0].userName = it.name
                }
                indicator?.notifyDataSetChanged()
                fragments[0].setList(attendedList)
                fragments[1].setList(unAttendList)
            }
        LiveEventBus
            .get<List<AttendeesList>>("meet_refresh_attendees_key")
            .observe(this) {
                // An empty list is ignored, so this refresh never clears the in-meeting page. The
                // role check in setMuteOrRevertShow is then rerun against the new list.
                if (it.isNotEmpty()) {
                    attendedList.clear()
                    attendedList.addAll(it)
                }
                Log.e("MemberDialog", "meetingInf${meetingInfo?.presenterId}")
                indicator?.notifyDataSetChanged()
                fragments[0].setList(attendedList)
                fragments[1].setList(unAttendList)
                setMuteOrRevertShow()
            }
        // This key and each key below only close the dialog. That includes change_presenter_key
        // and mute_unmute_all_key, which this dialog posts itself.
        LiveEventBus
            .get<Any>("change_presenter_key")
            .observe(this) {
                //改变主讲人
                this.dismiss() //取消弹框
            }

        LiveEventBus
            .get<Any>("mute_or_unmute_key")
            .observe(this) {
                //禁用/取消静音
                this.dismiss() //取消弹框
            }

        LiveEventBus
            .get<Any>("open_camera_or_not_key")
            .observe(this) {
                //允许/取消视频
                this.dismiss() //取消弹框
            }

        LiveEventBus
            .get<Any>("kick_user_key")
            .observe(this) {
                //踢出会议室
                this.dismiss() //取消弹框
            }

        LiveEventBus
            .get<Any>("mute_unmute_all_key")
            .observe(this) {
                //禁用/取消静音
                this.dismiss() //取消弹框

            }

        LiveEventBus
            .get<Any>("close_name_pop_key")
            .observe(this) {
                //关闭弹框
                this.dismiss() //取消弹框
            }

    }


    /**
     * Returning an empty string drops input that is exactly one newline. Returning null keeps any
     * other input as typed, so pasted text that holds a newline among other characters is let
     * through.
     */
    private val filter =
        InputFilter { source, start, end, dest, dstart, dend ->
            if (source.toString().contentEquals("\n")) {
                ""
            } else null
        }

    //判断输入是否不少于两个字符
    fun isInputLongerThanOrEqualToTwo(input: String): Boolean {
        // Counts UTF-16 chars, so a single emoji made of a surrogate pair already reaches 2.
        return input.length >= 2
    }


    /**
     * A back press reaches onCancel through the key listener set in onStart, and is not repeated
     * here.
     */
    override fun onDismiss(dialog: DialogInterface) {
        // Tells the listener about the close unless the back-key handler already did, then clears
        // the flag so the next showing can notify again.
        super.onDismiss(dialog)
        if (mAttendMemberListener != null && !cancelNotified) {
            mAttendMemberListener!!.onCancel()
        }
        cancelNotified = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending search so its result cannot reach views after destruction.
        searchJob?.cancel()
        Log.e("MemberDialog", "setOnAttendMemberListener onDestroy")

    }

    /**
     * From API 33 the typed getters are used, and older versions fall back to the untyped forms.
     * The three getters below read their keys the same way.
     */
    private fun getAttendeesList(string: String): ArrayList<AttendeesList>? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelableArrayList(
                string,
                AttendeesList::class.java
            )
        } else {
            requireArguments().getParcelableArrayList<AttendeesList>(string)
        }
    }

    private fun getMeetingInfo(string: String): MeetingDetailInfo? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable(
                string,
                MeetingDetailInfo::class.java
            )
        } else {
            requireArguments().getParcelable<MeetingDetailInfo>(
                string
            )
        }
    }

    private fun getRoomSetting(string: String): RoomSetting? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable(
                string,
                RoomSetting::class.java
            )
        } else {
            requireArguments().getParcelable<RoomSetting>(
                string
            )
        }
    }

    private fun getUserInfo(string: String): LoginInfoResponse? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable(
                string,
                LoginInfoResponse::class.java
            )
        } else {
            requireArguments().getParcelable<LoginInfoResponse>(
                string
            )
        }
    }


    /**
     * On API 19 and up this uses the real display metrics, which include the system bar areas;
     * otherwise it uses the resource metrics. When there is no activity, the metrics object is
     * never filled, so both sizes come out 0.
     */
    private fun measure() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val dm = DisplayMetrics()
            val display = activity?.windowManager
                ?.defaultDisplay
            display?.getRealMetrics(dm)
            height = dm.heightPixels
            width = dm.widthPixels
        } else {
            val dm: DisplayMetrics = resources.displayMetrics
            height = dm.heightPixels
            width = dm.widthPixels
        }
    }

    /**
     * Runs each time the dialog starts. It installs the back handler and makes the window fill the
     * screen, anchored at the bottom, with a transparent background and the chosen animation.
     */
    override fun onStart() {
        super.onStart()
        val dialog = getDialog()!!
        // Acts only on key release and only once per showing, and only when a listener is set.
        // Returning false leaves the default back handling, which cancels and dismisses the
        // dialog; onDismiss then sees cancelNotified and skips its own call.
        dialog.setOnKeyListener { dialog1: DialogInterface?, keyCode: Int, event: KeyEvent? ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP && !cancelNotified) {
                if (mAttendMemberListener != null) {
                    cancelNotified = true
                    mAttendMemberListener!!.onCancel()
                }
            }
            false
        }
        val window = dialog.window
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
            window.setGravity(Gravity.BOTTOM)
            // The window covers the whole screen, and landOrPortait places the visible panel
            // inside it.
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setWindowAnimations(mAnimStyle)
        }
    }

    fun setOnAttendMemberListener(listener: AttendeesMemberDialogCall?) {
        mAttendMemberListener = listener
    }

    /**
     * Sets the invite labels and isClient from the user's personType or anonymity. Then it picks
     * the action bars: an owner who is chairman or vice president gets mute-all; a non-chairman
     * who is the owner with no presenter, or who is the presenter, gets revert. A non-owner
     * chairman or vice president gets mute-all, and anyone else sees the revert bar with its
     * button hidden.
     */
    private fun setMuteOrRevertShow() {

        if (AppLocalData.instance?.loginUserInfo?.userInfo?.personType == 3 || AppLocalData.instance?.loginUserInfo?.userInfo?.personType == 1 || userInfo?.userInfo?.isAnonymous == true) {
            mInviteMember2?.text = LanguageManager.instance!!.getValueByKey("key_copy_message")
            mInviteMember?.text = LanguageManager.instance!!.getValueByKey("key_copy_message")
            isClient = true
        } else {
            mInviteMember2?.text = LanguageManager.instance!!.getValueByKey("key_invite")
            mInviteMember?.text = LanguageManager.instance!!.getValueByKey("key_invite")
            isClient = false
        }

        //判断主席身份
        val myUserId = userInfo?.userInfo?.userId
        // Roles 0 and 4 are matched against the current user's id in attendedList, so the result
        // can change after meet_refresh_attendees_key replaces that list.
        val isChairman = attendedList.any { it.role == 0 && it.userId == myUserId }
        val isVicePresident = attendedList.any { it.role == 4 && it.userId == myUserId }
        // Holds the owner's id, not a flag, and is compared with the current user's id below.
        val isManager = meetingInfo?.ownerId
        if ((isChairman || isVicePresident) && isManager == myUserId) {
            mClMuteAll?.visibility =
                View.VISIBLE
            mClRevertPresenter?.visibility =
                View.GONE
            // For a vice president the invite text becomes More with an arrow, and a tap opens the
            // popup. Otherwise the icon is removed and the copy or invite label is restored. The
            // other branches leave isShowMoreBtn as it was.
            isShowMoreBtn = if (isVicePresident) {
                mInviteMember?.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    context?.getDrawable(com.dormenia.conference.android.base.R.drawable.icon_up_title),
                    null
                )
                mInviteMember?.text = LanguageManager.instance!!.getValueByKey("key_more")
                true
            } else {
                mInviteMember?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                if (AppLocalData.instance?.loginUserInfo?.userInfo?.personType == 3 || AppLocalData.instance?.loginUserInfo?.userInfo?.personType == 1 || userInfo?.userInfo?.isAnonymous == true) {
                    mInviteMember?.text =
                        LanguageManager.instance!!.getValueByKey("key_copy_message")
                } else {
                    mInviteMember?.text = LanguageManager.instance!!.getValueByKey("key_invite")
                }
                false
            }
        } else if (!isChairman &&
            ((isManager == myUserId && meetingInfo?.presenterId.isNullOrEmpty())
                    || meetingInfo?.presenterId == myUserId)
        ) {
            //当前用户为管理员且主讲人为空，或当前用户为主讲人时，显示恢复按钮
            mClMuteAll?.visibility =
                View.GONE
            mClRevertPresenter?.visibility =
                View.VISIBLE
            mTvRevertPresenter?.visibility =
                View.VISIBLE
        } else if ((isChairman || isVicePresident) && isManager != userInfo?.userInfo?.userId) {
            //不是管理员
            mClMuteAll?.visibility =
                View.VISIBLE
            mClRevertPresenter?.visibility =
                View.GONE

        } else {
            //其他情况
            mClMuteAll?.visibility =
                View.GONE
            mClRevertPresenter?.visibility =
                View.VISIBLE
            mTvRevertPresenter?.visibility =
                View.GONE
            mInviteMember2?.visibility = View.VISIBLE
        }
    }

    /**
     * If the more popup is showing, it is destroyed and reopened at the invite text so it follows
     * the new layout, and then the panel is resized for the new orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        attendeesDialog?.let {
            if (XPopup.Builder(context)
                    .asCustom(it)
                    .isShow
            ) {
                XPopup.Builder(context)
                    .asCustom(it).destroy()
                showMoreBtn(mInviteMember!!)
            }
        }
        landOrPortait()
    }


    /**
     * In landscape the panel is 390dp wide, aligned to the right and full height. In portrait it
     * spans the width, sits at the bottom and starts 100dp below the top. Each orientation uses
     * its own background shape.
     */
    fun landOrPortait() {
        val ll_view_father = mContentView?.findViewById<LinearLayout>(R.id.ll_view_father)
        if (CalUtil.isLandScreen(requireActivity())) {
            val params = RelativeLayout.LayoutParams(
                Util.dip2px(context, 390f),
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            ll_view_father?.setBackgroundResource(com.dormenia.conference.android.base.R.drawable.shape_attendees_meeting_dialog_bg_land)
            ll_view_father?.layoutParams = params
        } else {
            val params = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            params.topMargin = Util.dip2px(context, 100f)
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            ll_view_father?.setBackgroundResource(com.dormenia.conference.android.base.R.drawable.shape_attendees_meeting_dialog_bg)
            ll_view_father?.setLayoutParams(params)
        }
    }

    /**
     * Hides the keyboard for the search field, and does nothing before that view exists.
     */
    fun hintKeyBoard() {
        mInPutKey?.let {
            KeyboardsUtils.hintKeyBoards(it)
        }
    }

    /**
     * This override and the four below only forward lifecycle changes to the Sensors Data tracking
     * helper.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    companion object {
        /**
         * Stores each input under the key initView reads it from. Null values are read back as
         * null, and null lists then fall back to empty lists.
         */
        fun newInstance(
            userInfo: LoginInfoResponse?,

            attendees: ArrayList<AttendeesList>?,
            unAttendees: ArrayList<AttendeesList>?,
            meetingInfo: MeetingDetailInfo?,
            roomSetting: RoomSetting?

        ): AttendeesMemberDialogFragment {
            val args = Bundle()
            args.putParcelableArrayList("meeting_user", attendees)
            args.putParcelableArrayList("meeting_un_attend_user", unAttendees)
            args.putParcelable("meeting_info", meetingInfo)
            args.putParcelable("room_setting", roomSetting)
            args.putParcelable("key_room_user_info", userInfo)

            val fragment = AttendeesMemberDialogFragment()
            fragment.arguments = args

            return fragment
        }
    }
}
