/*
 * Lets the user confirm or look up a person by name, then quick-starts a one-hour meeting owned by
 * that person, fetches its details, joins it and opens the Unity meeting screen. initData wires
 * the join button, the name field and the result list, and pre-fills the field with the logged-in
 * user. Typing triggers requestSearch, and tapping a result replaces currentChild. The join click
 * chains orderMeeting, queryMeetingDetail and joinMeeting, each started from the previous LiveData
 * observer. requestError puts the join label back when a request fails, and the flag isListClick
 * stops programmatic text changes from starting a search.
 */
package com.dormenia.conference.android

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.hjq.toast.ToastUtils
import com.dormenia.conference.android.adapter.SearchNameTypeAdapter
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.board.BoardUtil
import com.dormenia.conference.android.base.http.AddMeetingInfo
import com.dormenia.conference.android.base.http.BaseException
import com.dormenia.conference.android.base.http.Child
import com.dormenia.conference.android.base.http.exception.ResultException
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.ui.BaseViewModelActivity
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.base.utils.SystemUtil
import com.dormenia.conference.android.base.utils.getIntentWithParam
import com.dormenia.conference.android.databinding.ActivityAddMeetingBinding
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.dormenia.conference.android.video.UnityActivity
import com.dormenia.conference.android.video.buss_util.DigiPeopleUtil
import com.dormenia.conference.android.video.util.CalUtil
import com.dormenia.conference.android.video.viewmodel.MeetingChatModel

class RealNameMeetingActivity : BaseViewModelActivity<MeetingChatModel>() {
    private lateinit var mBinding: ActivityAddMeetingBinding
    /**
     * The person the meeting is started for. It is pre-filled from the logged-in user and replaced
     * when a search result is tapped. The join button goes on only while its userName equals the
     * trimmed text in the name field.
     */
    private var currentChild: Child? = null
    /**
     * Read from the "request_login" extra, -1 when absent, and returned unchanged in the result
     * intent after a successful join.
     */
    private var requestType = -1
    /**
     * One-shot flag that makes the next non-empty onTextChanged skip the search and clear the
     * flag. It is set just before code calls setText, so filling the field does not search for the
     * name just chosen. If the new text trims to empty, the else branch runs and the flag stays
     * set.
     */
    private var isListClick = false
    override fun providerVMClass(): Class<MeetingChatModel>? {
        return MeetingChatModel::class.java
    }

    override fun getContentViewBinding(): ViewBinding? {
        // The binding kept here in mBinding is what the name check, the initial fill and
        // requestError read.
        mBinding = ActivityAddMeetingBinding.inflate(layoutInflater)
        return mBinding
    }

    override fun initData() {
        super.initData()
        // Kept only so it can be echoed back through setResult once the meeting screen has been
        // launched.
        requestType = intent.getIntExtra("request_login", -1)
        immerseChange(R.color.color_ffffff)
        val viewBinding = getViewBinding()
        // Listeners and list setup are installed only inside this type check. The currentChild and
        // text pre-fill below it run either way.
        if (viewBinding is ActivityAddMeetingBinding) {
            viewBinding.clJoinMeetingBtn.setOnClickListener { v ->
                if (currentChild?.userName != mBinding.nameEt.text.toString().trim()) {
                    ToastUtils.show(
                        LanguageManager.getInstance()
                            .getValueByKey("key_enter_correct_name")
                    )
                    return@setOnClickListener
                }
                var id = currentChild?.userId
                if (id != null){
                    var information = AddMeetingInfo()
                    // Times are in seconds, and endTime is beginTime plus 3600, so a beginTime of
                    // 1_700_000_000 gives an endTime of 1_700_003_600, one hour later.
                    information.beginTime = System.currentTimeMillis() / 1000
                    information.endTime = (information.beginTime ?: 0L) + 3600
                    // The owner is the chosen person's userId, which may differ from the logged-in
                    // user whose sessionId authorises the request.
                    information.ownerId = id
                    information.sessionId = AppLocalData.getInstance().loginUserInfo?.sessionId
                    information.inviteOutside = false
                    information.quickStart = true
                    information.minutesWay = 0
                    information.meetingImage = 0
                    information.location = ""
                    information.title = getSendTitle(currentChild)
                    showLoadingDialog()
                    // The label stays on the "entering…" text until a request fails or the meeting
                    // cannot be joined, which puts back the join label.
                    viewBinding.tvJoinMeeting.text =
                        LanguageManager.getInstance()
                            .getValueByKey("key_detail_meeting_enter") + "…"
                    // A null emission is skipped without hiding the loading dialog. Only a
                    // non-null result without meetingId ends the flow here, hiding loading and
                    // restoring the join label.
                    viewModel.orderMeeting(information).observe(this, Observer {
                        if (it == null) {
                            return@Observer
                        }
                        var result = it
                        if (result.meetingId == null) {
                            hideLoading()
                            viewBinding.tvJoinMeeting.text = LanguageManager.getInstance()
                                .getValueByKey("key_detail_meeting_join")
                            return@Observer
                        }
                        // The detail query passes the MAC address only when nobody is logged in.
                        // The sessionId is then null as well.
                        result.meetingId?.let { it1 ->
                            viewModel.queryMeetingDetail(
                                AppLocalData.getInstance().loginUserInfo?.sessionId,
                                it1,
                                (if (AppLocalData.getInstance().loginUserInfo != null) null else SystemUtil.getMacAddress(
                                    this
                                ))
                            ).observe(this, Observer {
                                if (it == null) {
                                    return@Observer
                                }
                                var detailInfo = it
                                // Both join paths below send the same arguments. The first shows
                                // the loading dialog again and adds av_is_record_key=true to the
                                // intent. For example, minutesWay 1 always takes the first path,
                                // and minutesWay 3 takes it only when the meeting owner is not the
                                // current user.
                                if (detailInfo.canJoin == true) {
                                    var showLoading = detailInfo.ownerId != AppLocalData.getInstance().loginUserInfo?.userInfo?.userId && detailInfo.setting?.minutesWay == 3
                                    if (showLoading || detailInfo.setting?.minutesWay == 1) {
                                        showLoadingDialog()
                                        var meetingId = detailInfo.meetingId
                                        // Unlike the detail query, which passes a null sessionId
                                        // when logged out, the join request gets "" in that case.
                                        var sessionId = "";
                                        AppLocalData.getInstance().loginUserInfo?.sessionId
                                            ?.also { sessionId = it }
                                        viewModel.joinMeeting(
                                            sessionId,
                                            meetingId,
                                            currentChild?.userName,
                                            (if (AppLocalData.getInstance().loginUserInfo != null) null else SystemUtil.getMacAddress(
                                                this
                                            ))
                                        ).observe(this, Observer {
                                            if (it == null) {
                                                return@Observer
                                            }
                                            hideLoading()
                                            // When the meeting info is judged not joinable, the
                                            // flow stops after hiding the dialog. Nothing is saved
                                            // or launched, and the label keeps its "entering…"
                                            // text.
                                            if (!DigiPeopleUtil.joinMeetingAble(it.meetingInfo)) {
                                                return@Observer
                                            }
                                            // The stored meeting name is the logged-in user's
                                            // name, not currentChild's, even though currentChild's
                                            // name is sent to joinMeeting.
                                            AppLocalData.getInstance().saveMeetingName(
                                                AppLocalData.getInstance().loginUserInfo?.userInfo?.userName
                                            )
                                            AppLocalData.getInstance().saveMeetingNumber(it.meetingInfo?.meetingId)
                                            //加入会议，根据设备情况设置横竖屏方向
                                            autoRotationState()
                                            // startActivity is nullable. If it is null, nothing is
                                            // launched, but the result is still set and the screen
                                            // is still popped.
                                            startActivity?.launch(
                                                getIntentWithParam(
                                                    UnityActivity::class.java,
                                                    this
                                                ) {
                                                    putExtra(
                                                        "user_info",
                                                        AppLocalData.getInstance().loginUserInfo
                                                    )
                                                    putExtra(
                                                        "av_is_record_key",
                                                        true
                                                    )
                                                    putExtra(
                                                        "meeting_id",
                                                        it.meetingInfo?.meetingId
                                                    )
                                                    putExtra(
                                                        "meeting_info",
                                                        it.meetingInfo
                                                    )
                                                    putExtra(
                                                        "have_custody",
                                                        it.haveCustody
                                                    )
                                                })
                                            // The result intent carries requestType back to the
                                            // caller, then the back dispatcher pops this screen.
                                            val intent = Intent()
                                            intent.putExtra("request_login", requestType)
                                            setResult(Activity.RESULT_OK, intent)
                                            onBackPressedDispatcher.onBackPressed()
                                        })
                                        return@Observer
                                    }
                                    // This path runs when neither the non-owner minutesWay 3 case
                                    // nor minutesWay 1 applies. It adds no recording flag to the
                                    // intent and calls hideLoadingDialog instead of hideLoading.
                                    var meetingId = detailInfo.meetingId
                                    var sessionId = "";
                                    AppLocalData.getInstance().loginUserInfo?.sessionId
                                        ?.also { sessionId = it }
                                    viewModel.joinMeeting(
                                        sessionId,
                                        meetingId,
                                        currentChild?.userName,
                                        (if (AppLocalData.getInstance().loginUserInfo != null) null else SystemUtil.getMacAddress(
                                            this
                                        ))
                                    ).observe(this, Observer {
                                        if (it == null) {
                                            return@Observer
                                        }
                                        hideLoadingDialog()
                                        if (!DigiPeopleUtil.joinMeetingAble(it.meetingInfo)) {
                                            return@Observer
                                        }
                                        AppLocalData.getInstance().saveMeetingName(
                                            AppLocalData.getInstance().loginUserInfo?.userInfo?.userName
                                        )
                                        AppLocalData.getInstance().saveMeetingNumber(it.meetingInfo?.meetingId)
                                        //加入会议，根据设备情况设置横竖屏方向
                                        autoRotationState()
                                        startActivity?.launch(
                                            getIntentWithParam(
                                                UnityActivity::class.java,
                                                this
                                            ) {
                                                putExtra(
                                                    "user_info",
                                                    AppLocalData.getInstance().loginUserInfo
                                                )
                                                putExtra(
                                                    "meeting_id",
                                                    it.meetingInfo?.meetingId
                                                )
                                                putExtra(
                                                    "meeting_info",
                                                    it.meetingInfo
                                                )
                                                putExtra(
                                                    "have_custody",
                                                    it.haveCustody
                                                )
                                            })
                                        val intent = Intent()
                                        intent.putExtra("request_login", requestType)
                                        setResult(Activity.RESULT_OK, intent)
                                        onBackPressedDispatcher.onBackPressed()
                                    })
                                } else {
                                    // canJoin false or null. The join label comes back, then
                                    // status 2 shows the ended toast, status 3 shows the cancelled
                                    // toast, and any other status shows the server's noJoinReason.
                                    // An empty or null reason shows nothing.
                                    hideLoading()
                                    viewBinding.tvJoinMeeting.text = LanguageManager.getInstance()
                                        .getValueByKey("key_detail_meeting_join")
                                    if (detailInfo.status == 2) {
                                            ToastUtils.show(
                                                LanguageManager.getInstance()
                                                    .getValueByKey("key_common_meeting_end")
                                            )
                                        return@Observer
                                    }
                                    if (detailInfo.status == 3) {
                                            ToastUtils.show(
                                                LanguageManager.getInstance()
                                                    .getValueByKey("key_common_meeting_cancel")
                                            )
                                        return@Observer
                                    }
                                    var reason = detailInfo.noJoinReason
                                    if (reason.isNullOrEmpty()) {
                                        reason = null
                                    }
                                    reason?.let { it1 -> ToastUtils.show(it1) }
                                }

                            })
                        }

                    })
                }else{
                    ToastUtils.show(
                        LanguageManager.getInstance()
                            .getValueByKey("key_name_empty_check")
                    )
                }

            }
            // A null perms list, or one without 32, locks the name field. The user then cannot
            // search and can only join under the pre-filled logged-in name.
            if (AppLocalData.getInstance().loginUserInfo?.userInfo?.perms == null || !AppLocalData.getInstance().loginUserInfo?.userInfo?.perms!!.contains(
                    32
                )
            ) {
                viewBinding.nameEt.isEnabled = false
            }
            viewBinding.nameEt.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // A non-empty trimmed name enables the button and searches, unless the flag
                    // marks this change as programmatic. An empty name hides the result list and
                    // makes the button unclickable with the grey background.
                    if (viewBinding.nameEt.text.toString().trim().length > 0) {
                        viewBinding.clJoinMeetingBtn.setClickable(true)
                        viewBinding.clJoinMeetingBtn.setBackgroundResource(R.mipmap.ic_start_meeting_bg)
                        if (!isListClick) {
                            var loginUserInfo = AppLocalData.getInstance().loginUserInfo
                            // Searching needs a login, and with no login info, typing only toggles
                            // the button.
                            if (loginUserInfo != null) requestSearch(loginUserInfo.sessionId, viewBinding)
                        } else {
                            isListClick = false
                        }
                    } else {
                        viewBinding.slSearchList.visibility = View.GONE
                        viewBinding.clJoinMeetingBtn.setClickable(false)
                        viewBinding.clJoinMeetingBtn.setBackgroundResource(R.mipmap.ic_stop_meeting_gray_bg)
                    }

                }

                override fun afterTextChanged(s: Editable) {

                }
            })
            viewBinding.ivClose.setOnClickListener { v ->
                onBackPressedDispatcher.onBackPressed()
            }
            // The adapter starts with no rows. requestSearch fills it through datas and builds a
            // new one only if the adapter is null.
            viewBinding.rvNameList.layoutManager = buildLayoutManager()
            viewBinding.rvNameList.adapter = createAdapter()
        }
        // Set before setText below, so the pre-fill does not start a search for the user's own
        // name.
        isListClick = true
        // Defaults the target person to the logged-in user, taking position from the company under
        // organize. It is null when there is no login info.
        currentChild =
            AppLocalData.getInstance().loginUserInfo?.userInfo?.run {
                Child(
                    userId = userId,
                    userName = userName,
                    nickName = nickName,
                    userIcon = userIcon,
                    position = organize?.company?.position
                )
            }
        mBinding.nameEt.setText(
            StringUtil.getStringNotNull(
                AppLocalData.getInstance().loginUserInfo?.userInfo?.userName
            )
        )
    }

    private fun getSendTitle(currentChild: Child?): String {
        // A null or empty position leaves position null, so no "/" suffix is added.
        var position: String? = null
        if (!currentChild?.position.isNullOrEmpty()) {
            position = currentChild?.position
        }

        var name = ""
        currentChild?.run {
            name = currentChild.userName ?: ""
        }

        // For example, userName "Sam" with position "Lead" gives "Sam/Lead", and with no position
        // it gives "Sam". The result is then substituted into the localized format through
        // String.format.
        var label = (if (position == null) "" else "/$position")
        var sendFormat = LanguageManager.getInstance()
            .getValueByKey("key_initiated_meetings_send")
        return StringUtil.getStringNotNull(
            String.format(
                sendFormat,
                name + label
            )
        )
    }


    private fun autoRotationState() {
        // Orientation is unlocked only when the device's auto-rotation is on. Otherwise the
        // current requestedOrientation is left as it is.
        if (CalUtil.isAutoRotationEnabled(this)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    private fun requestSearch(
        sessionId: String?,
        activityBinding: ActivityAddMeetingBinding
    ) {
        // The keyword is captured when the request is sent. Each keystroke starts its own request,
        // so older responses can arrive after newer ones.
        val keyword = activityBinding.nameEt.text.toString().trim()
        viewModel.getUserByName(sessionId, keyword)
            .observe(this) {
                // A response for text that has since changed is ignored.
                if (keyword != activityBinding.nameEt.text.toString().trim()) {
                    return@observe
                }
                // A null response hides the list but leaves the adapter's previous rows in place.
                if (it == null) {
                    activityBinding.slSearchList.visibility = View.GONE
                    return@observe
                }
                // A non-empty users list shows the list, and a null or empty one hides it. datas
                // is still set below in both cases.
                if (it.users != null && !it.users.isNullOrEmpty()) {
                    activityBinding.slSearchList.visibility = View.VISIBLE
                } else {
                    activityBinding.slSearchList.visibility = View.GONE
                }
                // This rebuild runs only if initData's type check skipped setting an adapter.
                if (activityBinding.rvNameList.adapter == null) {
                    activityBinding.rvNameList.layoutManager = buildLayoutManager()
                    activityBinding.rvNameList.adapter = createAdapter()
                }
                // The click listener is registered again on every response. It closes over this
                // response's users, so position indexes that list.
                if (activityBinding.rvNameList.adapter is SearchNameTypeAdapter) {
                    (activityBinding.rvNameList.adapter as SearchNameTypeAdapter).datas = it.users
                    (activityBinding.rvNameList.adapter as SearchNameTypeAdapter).setOnItemClickListener(
                        object : MultiItemTypeAdapter.OnItemClickListener {
                            override fun onItemClick(
                                view: View,
                                holder: RecyclerView.ViewHolder,
                                position: Int
                            ) {
                                // The flag is set before setText, so the text change does not
                                // search again. Because currentChild is now the tapped user and
                                // the field holds that user's name, the join check passes until
                                // the text is edited.
                                isListClick = true
                                currentChild = it.users!!.get(position)
                                activityBinding.slSearchList.visibility = View.GONE
                                activityBinding.nameEt.setText(it.users!!.get(position).userName ?: "")
                                // The caret goes to the end, then focus and the soft keyboard are
                                // dropped, so the hidden list is not reopened by further typing.
                                activityBinding.nameEt.setSelection(activityBinding.nameEt.editableText.length)
                                activityBinding.nameEt.clearFocus()
                                BoardUtil.hideInput(this@RealNameMeetingActivity)
                            }

                            override fun onItemLongClick(
                                view: View?,
                                holder: RecyclerView.ViewHolder?,
                                position: Int
                            ): Boolean {
                                // Long presses are consumed and do nothing.
                                return true
                            }
                        }
                    )

                }

            }
    }

    private fun createAdapter(): SearchNameTypeAdapter {
        // Created with null as its second argument. Rows are supplied later through datas in
        // requestSearch.
        return SearchNameTypeAdapter(this, null)
    }

    /**
     * 设置recycleView的layout
     */
    protected fun buildLayoutManager(): RecyclerView.LayoutManager? {
        // Vertical linear layout for the name result list, used both in initData and in the
        // fallback rebuild in requestSearch.
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        return layoutManager
    }

    override fun showTitleBar(): Boolean {
        // No title bar is shown. ivClose gives the way back instead.
        return false
    }

    override fun requestError(base: BaseException?) {
        // Called by the base class for a request error. It hides loading and restores the join
        // label that the join click replaced with "entering…".
        super.requestError(base)
        hideLoading()
        mBinding.tvJoinMeeting.text = LanguageManager.getInstance().getValueByKey(
            "key_detail_meeting_join"
        )
        // A toast shows only for a ResultException with a non-empty msg. Other errors just reset
        // the button label without a message.
        if (base != null && base.e is ResultException) {
            var msg = (base.e as ResultException).msg
            if (msg != null && msg.isNotEmpty()) {
                ToastUtils.show(msg)
            }
        }

    }

}
