/*
 * Shows one meeting's details and lets the user join it. initData reads the intent extras, sets
 * the activity result up front, then starts loadData and getPlanRefresh. loadData observes the
 * view model's detail LiveData and, on each emission, binds the attachment list and the join
 * button. A click must pass canJoinMeeting; it then goes to joinToMeeting either directly or after
 * the password popup. joinToMeeting launches UnityActivity once the server result passes
 * DigiPeopleUtil.joinMeetingAble and marks isSuccess, which onDestroy reads to decide whether to
 * clear the link-domain state held in the AppLocalData singleton.
 */
package com.dormenia.conference.android

import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.gson.Gson
import com.hjq.toast.ToastUtils
import com.dormenia.conference.android.adapter.MeetingDetailFileAdapter
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.AppPlanData
import com.dormenia.conference.android.base.http.Attachment
import com.dormenia.conference.android.base.http.BaseException
import com.dormenia.conference.android.base.http.JoinMeetingRes
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.http.RetrofitClient
import com.dormenia.conference.android.base.http.exception.ResultException
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.ui.BaseViewModelActivity
import com.dormenia.conference.android.base.ui.BaseWebViewActivity
import com.dormenia.conference.android.base.utils.getIntentWithParam
import com.dormenia.conference.android.base.utils.startWithParam
import com.dormenia.conference.android.base.utils.DensityUtil
import com.dormenia.conference.android.base.utils.LogUtils
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.base.utils.SystemUtil
import com.dormenia.conference.android.base.widget.SpacesItemDecoration
import com.dormenia.conference.android.databinding.ActivityMeetingDetailBinding
import com.dormenia.conference.android.dialog.ShowPassWordPopup
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.dormenia.conference.android.video.UnityActivity
import com.dormenia.conference.android.video.buss_util.DigiPeopleUtil
import com.dormenia.conference.android.video.util.CalUtil
import com.dormenia.conference.android.viewmodel.MeetingDetailModel
import com.lxj.xpopup.XPopup

class MeetingDetailActivity : BaseViewModelActivity<MeetingDetailModel>() {
    lateinit var mBinding: ActivityMeetingDetailBinding
    /**
     * Becomes true only after a join result passes joinMeetingAble, or through setIsSuccessJoin;
     * while false, onDestroy clears the link-domain state.
     */
    private var isSuccess: Boolean = false
    var meetingId: String? = null
    private var linkSuffix: String? = null
    private var requestType: Long? = null
    /**
     * Holds the AppPlanData parsed from the latest appPlan response in getPlanRefresh.
     */
    private var planData: AppPlanData? = null
    override fun getContentViewBinding(): ViewBinding {
        mBinding = ActivityMeetingDetailBinding.inflate(layoutInflater)
        return mBinding
    }

    override fun providerVMClass(): Class<MeetingDetailModel> {
        return MeetingDetailModel::class.java
    }

    override fun showTitleBar(): Boolean {
        return true
    }

    /**
     * Hides the loading dialog on any request error; only ResultException errors with id 106 or
     * 108 get extra handling here.
     */
    override fun requestError(base: BaseException?) {
        super.requestError(base)
        val meetingCountryDialog = getLoadingDialog()
        meetingCountryDialog?.hideDialog()
        if (base != null && base.e is ResultException) {
            when (base.id) {
                106 -> {
                    if (!(base.e as ResultException).msg.isNullOrEmpty()) {
                        ToastUtils.show((base.e as ResultException).msg)
                    }
                }

                // Id 108 also puts the join button label back, undoing the "joining..." text that
                // joinToMeeting sets before the request.
                108 -> {
                    (getViewBinding() as? ActivityMeetingDetailBinding)?.tvJoinMeeting?.text =
                        LanguageManager.getInstance().getValueByKey("key_digest_meeting_join")
                    if (!(base.e as ResultException).msg.isNullOrEmpty()) {
                        ToastUtils.show((base.e as ResultException).msg)
                    }
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        LogUtils.log("会议详情页面")
        isSuccess = false
        // Falls back to -1 when the caller passed no "request_login" extra.
        requestType = intent.getLongExtra("request_login", -1)
        meetingId = intent.getStringExtra("meeting_id")
        linkSuffix = intent.getStringExtra("link_suffix")
        // The result is set before anything else, so however this activity finishes, the caller
        // gets RESULT_OK carrying the same request_login value it sent.
        val requestIntent = Intent()
        requestIntent.putExtra("request_login", requestType)
        setResult(RESULT_OK, requestIntent)
        immerseChange(R.color.white)
        title = LanguageManager.getInstance().getValueByKey("key_meeting_details")

        // A 12 dp gap, converted to pixels, between attachment rows.
        mBinding.rvFileList.addItemDecoration(
            SpacesItemDecoration(
                DensityUtil.dip2px(
                    this@MeetingDetailActivity, 12
                )
            )
        )
        (getViewBinding() as? ActivityMeetingDetailBinding)?.let {
            loadData(it)
        }
        // Fetches the app plan separately from the meeting details; it only runs for logged-in
        // users.
        getPlanRefresh()
    }

    fun setIsSuccessJoin(b: Boolean) {
        isSuccess = b
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs only when no join succeeded and the page was reached through a link domain: it
        // drops the in-meeting flag, clears the domain and then calls RetrofitClient.reset.
        if (!isSuccess) {
            if (!AppLocalData.getInstance().fromLinkDomain.isNullOrEmpty()) {
                AppLocalData.getInstance().saveIsInMeeting(false)
                AppLocalData.getInstance().fromLinkDomain = null
                RetrofitClient.reset()
                LogUtils.log("清理setFromLinkDomain为空")
            }
        }
    }

    private fun loadData(meetingDetailBinding: ActivityMeetingDetailBinding) {
        // A session id is sent only for a logged-in user outside a link domain, and a MAC address
        // only when nobody is logged in; a logged-in user arriving through a link domain sends
        // neither.
        val data = viewModel.queryMeetingDetail(
            sessionId = if (AppLocalData.getInstance().fromLinkDomain.isNullOrEmpty() && AppLocalData.getInstance().loginUserInfo != null) AppLocalData.getInstance().loginUserInfo?.sessionId else null,
            meetingId = meetingId,
            macAddress = if (AppLocalData.getInstance().loginUserInfo == null) SystemUtil.getMacAddress(this) else null,
            linkSuffix = linkSuffix
        )
        // Every emission rebuilds the layout manager, the adapter and the click listener, so a
        // reload through registerForActivityResult replaces the old bindings.
        data.observe(this) { meetingDetailInfo: MeetingDetailInfo? ->
            if (meetingDetailInfo == null) return@observe
            autoRotationState()
            meetingDetailBinding.rvFileList.layoutManager = buildLayoutManager()
            meetingDetailBinding.rvFileList.adapter =
                createAdapter(ArrayList(meetingDetailInfo.setting?.attachments ?: emptyList()))
            meetingDetailBinding.tvJoinMeeting.setOnClickListener {
                // When the user may not join, the click is ignored with no message.
                if (!canJoinMeeting(meetingDetailInfo)) return@setOnClickListener
                //未受邀请的人需要先看到会议密码
                if (isInviteNumber(meetingDetailInfo)) {
                    joinToMeeting(meetingDetailInfo)
                } else {
                    // The password popup is shown to users who are not let in directly; confirming
                    // in it leads to the same joinToMeeting call.
                    showDialog(meetingDetailInfo.setting?.meetingPwd, meetingDetailInfo)
                }
            }
            // The remaining views are filled by MeetingDetailLoadDataCallback.
            MeetingDetailLoadDataCallback(meetingDetailBinding, this)(meetingDetailInfo)
        }
    }

    /**
     * 计算会议时间
     */
    fun getTimeStr(meetingInfo: MeetingDetailInfo): String {
        // Needs both times; if either is null the result is "". Equal StringUtil.getYearMonth
        // values shorten the end to formatTimeHour, otherwise both ends use the full format.
        if (meetingInfo.beginTime != null && meetingInfo.endTime != null) {
            //同一时段内，结束时间只显示时分
            return if (StringUtil.getYearMonth(meetingInfo.beginTime!!) == StringUtil.getYearMonth(
                    meetingInfo.endTime!!
                )
            ) {
                (StringUtil.formatTimeByLongTime(time = meetingInfo.beginTime!!) + " - " + StringUtil.formatTimeHour(
                    time = meetingInfo.endTime!!
                ))
            } else {//否则显示完整的结束时间
                (StringUtil.formatTimeByLongTime(time = meetingInfo.beginTime!!) + " - " + StringUtil.formatTimeByLongTime(
                    time = meetingInfo.endTime!!
                ))
            }
        }
        return ""
    }

    fun getTitle(meetingInfo: MeetingDetailInfo): String? {
        // Scene 1 and 2 get their own titles; any other value, null included, gets the generic
        // meeting title.
        return when (meetingInfo.setting?.meetingScene) {
            1 -> LanguageManager.getInstance()
                .getValueByKey("key_detail_meeting_modify_face")

            2 -> LanguageManager.getInstance()
                .getValueByKey("key_detail_meeting_modify_train")

            else -> LanguageManager.getInstance()
                .getValueByKey("key_detail_meeting_modify_meeting")
        }
    }

    fun joinToMeeting(meetingInfo: MeetingDetailInfo) {
        // When nobody is logged in, the right-hand side is null and isOwner depends on ownerId
        // alone.
        val isOwner =
            (meetingInfo.ownerId == AppLocalData.getInstance().loginUserInfo?.userInfo?.userId)
        // Takes this branch when minutesWay is 1, or when it is 3 and the user is not the owner;
        // an owner with minutesWay 3 goes to the else branch.
        if ((!isOwner && meetingInfo.setting?.minutesWay == 3) || meetingInfo.setting?.minutesWay == 1) {
            showLoadingDialog()
            mBinding.tvJoinMeeting.text =
                LanguageManager.getInstance().getValueByKey("key_digest_meeting_joining") + "..."
            // Anonymous users are named by StringUtil.getMeetingAnonymousUserName, and no MAC
            // address is sent in this branch.
            val data = viewModel.joinMeeting(
                if (AppLocalData.getInstance().fromLinkDomain.isNullOrEmpty() && AppLocalData.getInstance().loginUserInfo != null) AppLocalData.getInstance().loginUserInfo?.sessionId else null,
                meetingInfo.meetingId,
                if (AppLocalData.getInstance().loginUserInfo == null) StringUtil.getMeetingAnonymousUserName(
                    this@MeetingDetailActivity
                ) else AppLocalData.getInstance().loginUserInfo?.userInfo?.userName,
                null
            )
            data.observe(this) { result: JoinMeetingRes ->
                getLoadingDialog()?.hideDialog()
                // A rejected result leaves the user on this page with the loading dialog hidden,
                // but the button keeps its "joining..." text.
                if (!DigiPeopleUtil.joinMeetingAble(result.meetingInfo)) {
                    return@observe
                }
                isSuccess = true
                // This branch finishes before launching UnityActivity; the other branch launches
                // first and finishes after.
                finish()
                getStartActivity()?.launch(
                    getIntentWithParam(
                        UnityActivity::class.java,
                        this
                    ) {
                        // Extras for the meeting screen in this branch come from
                        // JoinMeetingRecordIntentInit.
                        JoinMeetingRecordIntentInit(result, this@MeetingDetailActivity)(this)
                    }
                )
            }
        } else {
            showLoadingDialog()
            mBinding.tvJoinMeeting.text =
                LanguageManager.getInstance().getValueByKey("key_digest_meeting_joining") + "..."
            // Anonymous users get a name made of a fixed prefix, the formatted current time and
            // "_1"; a MAC address is sent when the page came from a link domain or nobody is
            // logged in.
            val data = viewModel.joinMeeting(
                if (AppLocalData.getInstance().fromLinkDomain.isNullOrEmpty() && AppLocalData.getInstance().loginUserInfo != null) AppLocalData.getInstance().loginUserInfo?.sessionId else null,
                meetingInfo.meetingId,
                if (AppLocalData.getInstance().loginUserInfo == null) "匿名用户" + StringUtil.formatCurrentTime(
                    time = System.currentTimeMillis()
                ) + "_1" else AppLocalData.getInstance().loginUserInfo?.userInfo?.userName,
                if (!AppLocalData.getInstance().fromLinkDomain.isNullOrEmpty()) SystemUtil.getMacAddress(
                    this
                )
                else if (AppLocalData.getInstance().loginUserInfo == null) SystemUtil.getMacAddress(
                    this
                )
                else null
            )
            data.observe(this) { result: JoinMeetingRes ->
                getLoadingDialog()?.hideDialog()
                if (!DigiPeopleUtil.joinMeetingAble(result.meetingInfo)) {
                    return@observe
                }
                isSuccess = true
                getStartActivity()?.launch(
                    getIntentWithParam(
                        UnityActivity::class.java,
                        this
                    ) {
                        // Extras for the meeting screen in this branch come from
                        // JoinMeetingIntentInit.
                        JoinMeetingIntentInit(result, this@MeetingDetailActivity)(this)
                    }
                )
                finish()
            }

        }
    }

    //开启自动旋转时不锁定屏幕方向
    fun autoRotationState() {
        // Lifts the orientation lock only when system auto-rotation is on; otherwise the current
        // requested orientation is left unchanged.
        if (CalUtil.isAutoRotationEnabled(this)) {
            requestedOrientation = (ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
        }
    }

    override fun registerForActivityResult(result: ActivityResult) {
        super.registerForActivityResult(result)
        // A RESULT_OK from a launched activity reloads the meeting details through a new loadData
        // call.
        if (result.resultCode == RESULT_OK) {
            (getViewBinding() as? ActivityMeetingDetailBinding)?.let {
                loadData(it)
            }
        }
    }

    internal fun showDialog(s: String?, meetingInfo: MeetingDetailInfo) {
        val mShowPassWordPopup = ShowPassWordPopup(this@MeetingDetailActivity, s) {
            // Only the popup's right button continues to join; any other button does nothing here.
            if (it?.id == R.id.tv_right_button) {
                joinToMeeting(meetingInfo)
            }
        }
        // Auto-dismiss, outside touches and Back are all turned off, so the popup closes only
        // through its own buttons.
        XPopup.Builder(this@MeetingDetailActivity).autoDismiss(false).dismissOnTouchOutside(false)
            .dismissOnBackPressed(false).asCustom(mShowPassWordPopup).show()
    }

    /**
     * 是否有参会权限
     */
    fun canJoinMeeting(data: MeetingDetailInfo): Boolean {
        // A null inviteOutside or true lets everyone join; false requires the user's orgId to
        // equal ownerOrgId.
        val inviteOutside = data.setting?.inviteOutside
        if (inviteOutside != null) {
            //不限制 邀请外部人员的，就表示所有人都可以参加
            if (inviteOutside) return true
            //检查用户组织ID 是否是会议组织
            val userOrgId = AppLocalData.getInstance().loginUserInfo?.userInfo?.orgId
            if (userOrgId != data.ownerOrgId) {
                return false
            }
        }
        return true
    }

    fun isInviteNumber(data: MeetingDetailInfo): Boolean {
        // Falls back to an empty string when nobody is logged in.
        val meId = AppLocalData.getInstance().loginUserInfo?.userInfo?.userId ?: ""
        var findMe = false
        //没密码，所有人都可以加入
        if (!data.setting?.meetingPwd.isNullOrEmpty()) {
            data.attendees?.forEach {
                if (it.userId == meId) findMe = true
            }
        } else {
            findMe = true
        }
        //最后创建者能直接加入会议
        if (meId == data.ownerId) {
            findMe = true
        }
        return findMe
    }

    fun createAdapter(attach: ArrayList<Attachment>): MeetingDetailFileAdapter {
        val mMeetingDetailFileAdapter = MeetingDetailFileAdapter(this, attach)
        mMeetingDetailFileAdapter.setViewClickListener(object :
            MultiItemTypeAdapter.OnViewClickListener {
            // Clicks whose object is not an Attachment are ignored.
            override fun onClick(view: View?, position: Int, obj: Any?, isType: Boolean?) {
                if (obj is Attachment) {
                    // Opens the attachment's url in BaseWebViewActivity with its fileName as the
                    // title; FilePreviewIntentInit adds further extras.
                    startWithParam(
                        BaseWebViewActivity::class.java, this@MeetingDetailActivity
                    ) {
                        putExtra("url", obj.url)
                        putExtra("title", obj.fileName)
                        FilePreviewIntentInit(obj, mMeetingDetailFileAdapter)(this)
                    }
                }
            }

        })
        return mMeetingDetailFileAdapter
    }

    fun buildLayoutManager(): RecyclerView.LayoutManager {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        return layoutManager
    }

    private fun getPlanRefresh() {
        // Requests the plan only when cEnd is non-empty and a user is logged in.
        if (AppLocalData.getInstance().cEnd.isNotEmpty() && AppLocalData.getInstance().loginUserInfo != null) {
            val data: LiveData<String> =
                viewModel.appPlan(AppLocalData.getInstance().loginUserInfo?.sessionId)
            data.observe(
                this@MeetingDetailActivity
            ) { result: String ->
                planData = Gson().fromJson<AppPlanData>(result, AppPlanData::class.java)
                    ?: return@observe
            }
        }
    }

    /**
     * Push AppPlan刷新
     */
    override fun getPushAppPlanRefresh() {
        // A pushed plan change triggers a fresh plan request.
        super.getPushAppPlanRefresh()
        getPlanRefresh()
    }
}
