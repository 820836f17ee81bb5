/*
 * Handles joining a meeting either by typed number or, with an empty number, by picking from the
 * account's meeting list, and finally launches UnityActivity. A join click may first switch the
 * backend through fromLinkDomain and RetrofitClient.reset() when the number starts with 88, then
 * queries meeting details. A forced update stops the flow in a dialog; otherwise the details go to
 * JoinMeetingDetailCallback or, from the list popup, straight to the join check. The check
 * joinMeeting(detailInfo, binding) picks the isAvOpen flag and calls the joining overload, whose
 * success stores name and number, leaves this screen and launches the meeting. Text watchers keep
 * the number formatted with the cursor in place and gate the join button for guests, and onDestroy
 * restores the saved url when a link domain was set but no join succeeded.
 */
package com.dormenia.conference.android

import android.content.pm.ActivityInfo
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.google.gson.Gson
import com.hjq.toast.ToastUtils
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.dialog.AddMeetingPopup
import com.dormenia.conference.android.base.dialog.UpdatePopup
import com.dormenia.conference.android.base.http.AcqLatestVersionRsp
import com.dormenia.conference.android.base.http.AppVersion
import com.dormenia.conference.android.base.http.AppPlanData
import com.dormenia.conference.android.base.http.BaseException
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.http.RetrofitClient
import com.dormenia.conference.android.base.http.exception.ResultException
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.ui.BaseViewModelActivity
import com.dormenia.conference.android.base.utils.CustomToast
import com.dormenia.conference.android.base.utils.KeyboardsUtils
import com.dormenia.conference.android.base.utils.LogUtils
import com.dormenia.conference.android.base.utils.ResourceUtil
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.base.utils.SystemUtil
import com.dormenia.conference.android.base.utils.getIntentWithParam
import com.dormenia.conference.android.base.utils.start
import com.dormenia.conference.android.databinding.ActivityJoinMeetingBinding
import com.dormenia.conference.android.dialog.MeetingIDPopup
import com.dormenia.conference.android.dialog.ShowPassWordPopup
import com.dormenia.conference.android.user.AboutActivity
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.dormenia.conference.android.video.UnityActivity
import com.dormenia.conference.android.video.buss_util.DigiPeopleUtil
import com.dormenia.conference.android.video.util.CalUtil
import com.dormenia.conference.android.viewmodel.JoinMeetingModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.interfaces.SimpleCallback

class JoinMeetingActivity : BaseViewModelActivity<JoinMeetingModel>() {
    /**
     * Assigned only in getContentViewBinding; reading it before that throws because it is
     * lateinit.
     */
    private lateinit var mBinding: ActivityJoinMeetingBinding;
    /**
     * Guards showMeetingIds against opening a second popup; cleared again in the popup's onDismiss
     * callback.
     */
    private var isShow: Boolean = false //菜单弹出
    private var cursorIndex: Int = 0
    /**
     * Filled by getPlanRefresh from the parsed plan JSON; stays null until a plan arrives, and a
     * null parse result keeps the previous value.
     */
    private var planData: AppPlanData? = null
    /**
     * Set in initData; when true, setJoinBtnStatus leaves the button state alone.
     */
    private var isLogin = false
    /**
     * Saved meeting numbers, last-stored first and capped at 10 in initData, shown by
     * MeetingIDPopup.
     */
    private var historyNumbers: MutableList<String>? = null
    /**
     * The url captured in initData, before any join click can switch domains, so onDestroy can put
     * it back.
     */
    private var ulr: String? = null
    /**
     * Set whenever the join click assigns a new fromLinkDomain; nothing in this class clears it.
     */
    var isChangUrl = false
    /**
     * Becomes true only after a successful join, which stops onDestroy from restoring the url.
     */
    private var joinMeeting = false

    override fun getContentViewBinding(): ViewBinding {
        mBinding = ActivityJoinMeetingBinding.inflate(layoutInflater)
        return mBinding
    }

    override fun getPushAppPlanRefresh() {
        super.getPushAppPlanRefresh()
        // A pushed plan change simply reruns the same fetch used at startup.
        getPlanRefresh()
    }

    private fun getPlanRefresh() {
        // Runs only when cEnd is non-empty and a user is logged in; otherwise no request is made
        // and planData is untouched.
        if (AppLocalData.getInstance().cEnd.isNotEmpty()) {
            val loginUserInfo = AppLocalData.getInstance().loginUserInfo
            val planLiveData =
                loginUserInfo?.let { viewModel.appPlan(it.sessionId) }
            // Observed with this activity as lifecycle owner, so deliveries stop once it is
            // destroyed.
            planLiveData?.observe(this) { planJsonData ->
                val plan = Gson().fromJson(planJsonData, AppPlanData::class.java)
                val tempPlan = plan ?: return@observe

                planData = tempPlan
            }
        }
    }

    override fun requestError(base: BaseException?) {
        super.requestError(base)
        // Puts the button label back from the "joining..." text set by the joining overload,
        // whatever the error.
        if (viewBinding is ActivityJoinMeetingBinding) {
            (viewBinding as ActivityJoinMeetingBinding).tvJoinMeeting.text =
                LanguageManager.getInstance().getValueByKey("key_digest_meeting_join")
        }
        loadingDialog?.hideDialog()
        val resultException = base?.e
        // Only ResultException errors get field highlighting and a toast; any other failure just
        // resets the label and closes the loading dialog.
        if (resultException is ResultException) {
            // Code 2503 marks the number field and 2410 the user name field; both marks are
            // cleared by the focus and touch listeners set at the end of initData. Other codes
            // only show the toast.
            when (resultException.errCode) {
                2503 -> {
                    mBinding.clMeetingNumberBg.setBackgroundResource(R.drawable.shape_add_edit_bg_err)
                }

                2410 -> {
                    mBinding.clMeetingUserName.setBackgroundResource(R.drawable.shape_add_edit_bg_err)
                }
            }

            CustomToast.setView(R.layout.base_single_toast)
            CustomToast.setGravity(Gravity.CENTER)
            // A null message shows an empty toast instead of failing.
            CustomToast.show(resultException.msg ?: "")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val url = ulr
        // Restores only when the screen closes without a successful join, a link domain is still
        // set and a url was captured; fromLinkDomain is cleared and the url saved before
        // RetrofitClient.reset(), the same order the join click uses.
        if (!joinMeeting && AppLocalData.getInstance().fromLinkDomain?.isNotEmpty() == true && !url.isNullOrEmpty()) {
            LogUtils.log("恢复C端环境")
            AppLocalData.getInstance().fromLinkDomain = null
            AppLocalData.getInstance().saveURL(url)
            RetrofitClient.reset()
        }
    }

    override fun providerVMClass(): Class<JoinMeetingModel>? {
        return JoinMeetingModel::class.java
    }

    override fun showOrHideSoft(): Boolean {
        return false
    }

    /**
     * The layout draws its own title and back button, filled in at the end of initData.
     */
    override fun showTitleBar(): Boolean {
        return false
    }

    //展示会议列表弹窗选择加入
    internal fun showDialog(meetingList: MutableList<MeetingDetailInfo>) {
        // Each row click queries that meeting's details with the logged-in session id, sending the
        // device MAC address only when nobody is logged in.
        val addMeetingPopup = AddMeetingPopup(this, meetingList, object : MultiItemTypeAdapter.OnViewClickListener {
            override fun onClick(v: View?, position: Int, bean: Any?, str: Boolean?) {
                if (bean is MeetingDetailInfo) {
                    showLoadingDialog()
                    val liveData = viewModel.queryMeetingDetail(
                        AppLocalData.getInstance().loginUserInfo?.sessionId, bean.meetingId,
                        if (AppLocalData.getInstance().loginUserInfo == null) {
                            SystemUtil.getMacAddress(this@JoinMeetingActivity)
                        } else
                            null
                    )
                    // Details with a non-empty version whose major.mOnly is true block the join
                    // behind the update dialog; everything else goes to the join check.
                    liveData.observe(this@JoinMeetingActivity) { baseBeans ->
                        if (baseBeans.appVersion?.version.isNullOrEmpty()
                                .not() && baseBeans.appVersion?.major?.mOnly == true
                        ) {
                            showVersionDialog(baseBeans.appVersion!!, meetingDetailBeans = baseBeans)
                        } else {
                            joinMeeting(baseBeans, mBinding)
                        }
                    }
                }
            }
        })
        // Outside touch, back press and auto dismiss are all turned off for the list popup.
        XPopup.Builder(this).autoDismiss(false).dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(addMeetingPopup)
            .show()
    }

    //校验会议是否可以加入
    fun joinMeeting(detailInfo: MeetingDetailInfo, binding: ActivityJoinMeetingBinding) {
        // Decision table for a joinable meeting: isAvOpen is true when minutesWay is 1, or when
        // minutesWay is 3 and the current user is not the owner; otherwise it stays false.
        // Example: the owner with minutesWay 3 joins with false, anyone else with 3 joins with
        // true. A guest has a null userId, so they count as not the owner unless ownerId is null
        // too.
        if (detailInfo.canJoin == true) {

            if ((detailInfo.ownerId != AppLocalData.getInstance().loginUserInfo?.userInfo?.userId && detailInfo.setting?.minutesWay == 3).not()) {
                if (detailInfo.setting?.minutesWay == 1) {
                    // Only the isAvOpen=true paths swap hideLoading for showLoadingDialog; the
                    // false path keeps whatever loading UI is already up.
                    hideLoading()
                    showLoadingDialog()
                    // The trimmed user name field is what is passed as meetingName, and the
                    // joining overload later saves it.
                    joinMeeting(
                        binding,
                        detailInfo.meetingId,
                        binding.userNameEt.text.toString().trim(),
                        true
                    )

                } else {
                    joinMeeting(
                        binding,
                        detailInfo.meetingId,
                        binding.userNameEt.text.toString().trim()
                    )
                }
            } else {
                hideLoading()
                showLoadingDialog()
                joinMeeting(
                    binding,
                    detailInfo.meetingId,
                    binding.userNameEt.text.toString().trim(),
                    true
                )
            }
        } else {
            // Not joinable: status 2 shows the meeting-ended text, 3 the cancelled text, otherwise
            // the server's noJoinReason if present; with none of these only the loader is hidden.
            hideLoading()
            if (detailInfo.status == 2) {
                ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_common_meeting_end"))
            } else if (detailInfo.status == 3) {
                ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_common_meeting_cancel"))
            } else if (detailInfo.noJoinReason.isNullOrEmpty().not()) {
                ToastUtils.show(detailInfo.noJoinReason)
            }
        }
    }

    internal fun joinMeeting(
        binding: ActivityJoinMeetingBinding,
        meetingId: String?,
        meetingName: String?,
        isAvOpen: Boolean = false
    ) {
        // Read only for the verbose log line below.
        val name = binding.meetingNumberEt.text.toString().trim()
        Log.v("jiazaizhong", "=========" + name)
        // This label stays until the result arrives; a refusal below or requestError restores the
        // join label.
        binding.tvJoinMeeting.text =
            LanguageManager.getInstance().getValueByKey("key_digest_meeting_joining") + "..."
        // The session id is sent only while no link domain is set, and the MAC address whenever a
        // link domain is set or no user is logged in.
        val liveData = viewModel.joinMeeting(
            if (AppLocalData.getInstance().fromLinkDomain.isNullOrEmpty()) AppLocalData.getInstance().loginUserInfo?.sessionId else null,
            meetingId,
            meetingName?.trim(),
            if (AppLocalData.getInstance().fromLinkDomain.isNullOrEmpty().not()) {
                SystemUtil.getMacAddress(this);
            } else {
                if (AppLocalData.getInstance().loginUserInfo == null) {
                    SystemUtil.getMacAddress(this@JoinMeetingActivity)
                } else
                    null
            }
        )
        liveData.observe(this) { baseBeans ->
            loadingDialog?.hideDialog()
            // joinMeetingAble decides from meetingInfo alone; a refusal only restores the button
            // label.
            if (DigiPeopleUtil.joinMeetingAble(baseBeans.meetingInfo)) {
                AppLocalData.getInstance().saveMeetingName(meetingName)
                // The saved number is the typed text passed through replaceMeetingNumber; with an
                // empty field, as after picking from the list, it falls back to the server's
                // meetingId and then the argument, and nothing is saved if all are blank.
                var digitsOnly =
                    StringUtil.replaceMeetingNumber((binding.meetingNumberEt.text.toString().trim()))
                        .trim()
                if (digitsOnly.isBlank()) {
                    digitsOnly = baseBeans.meetingInfo?.meetingId ?: meetingId ?: ""
                }
                if (digitsOnly.isNullOrBlank().not())
                    AppLocalData.getInstance().saveMeetingNumber(digitsOnly)
                // Must be set before this screen closes so onDestroy keeps the link-domain setup
                // the meeting needs.
                joinMeeting = true
                onBackPressedDispatcher.onBackPressed()
                autoRotationState()
                // The intent carries meetingId, isAvOpen and the whole join response as JSON;
                // JoinMeetingIntentBuilder is then invoked on the same intent to add its own
                // extras.
                startActivity?.launch(
                    getIntentWithParam(UnityActivity::class.java, this) {
                        putExtra("meetingId", meetingId)
                        putExtra("isAvOpen", isAvOpen)
                        putExtra("joinMeetingRes", Gson().toJson(baseBeans))
                        JoinMeetingIntentBuilder(baseBeans, meetingId ?: "", this@JoinMeetingActivity, isAvOpen, binding)(this)
                    })
            } else {
                binding.tvJoinMeeting.text =
                    LanguageManager.getInstance().getValueByKey("key_digest_meeting_join").toString()
            }
        }
    }

    private fun autoRotationState() {
        // With system auto-rotate off, the current requested orientation is left as it is.
        if (CalUtil.isAutoRotationEnabled(this)) {
            this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    override fun initData() {
        super.initData()
        title = LanguageManager.getInstance().getValueByKey("key_digest_meeting_join")
        ulr = AppLocalData.getInstance().url
        // asReversed gives a reversed view, so the last-stored numbers come first; subList then
        // keeps the first 10, e.g. 15 stored numbers leave the 10 stored last.
        historyNumbers = AppLocalData.getInstance().getMeetingNumber()?.asReversed()
        if ((historyNumbers?.size ?: 0) > 10) {
            historyNumbers = historyNumbers?.subList(0, 10)
        }
        val mActivity = this
        mBinding.rootScroll.setOnTouchListener { _, _ ->  // 调用隐藏系统键盘的方法
            KeyboardsUtils.hintKeyBoards(mActivity)
            // Returning false lets the scroll view still handle the touch after the keyboard is
            // hidden.
            false
        }
        getPlanRefresh()
        if (viewBinding is ActivityJoinMeetingBinding) {
            val binding = viewBinding as ActivityJoinMeetingBinding

            binding.meetingNumberEt.requestFocus()
            // 显示软键盘并自动弹起
            binding.meetingNumberEt.postDelayed(Runnable {
                val inputMethodManager =
                    getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(binding.meetingNumberEt, InputMethodManager.SHOW_IMPLICIT)

            }, 200)

            binding.clJoinMeetingBtn.setOnClickListener {
                val mNumber = binding.meetingNumberEt.text.toString().trim()
                // Numbers starting with 88 pick a link domain from the current url: c_test maps to
                // test, c_dev to dev, c_uat to uat, c_hk to hk and c_release to release. A url
                // already equal to test, b_dev, b_uat, b_hk or release changes nothing, and any
                // other url falls back to release. Every switch is followed by
                // RetrofitClient.reset().
                if (mNumber.startsWith("88")) {
                    val url = AppLocalData.getInstance().url
                    val urls = AppLocalData.getInstance().urlDomain
                    if (url == urls["c_test"]) {
                        isChangUrl = true
                        AppLocalData.getInstance().fromLinkDomain = urls["test"]
                        RetrofitClient.reset()
                    } else if (url == urls["c_dev"]) {
                        isChangUrl = true
                        AppLocalData.getInstance().fromLinkDomain = urls["dev"]
                        RetrofitClient.reset()
                    } else if (url == urls["c_uat"]) {
                        isChangUrl = true
                        AppLocalData.getInstance().fromLinkDomain = urls["uat"]
                        RetrofitClient.reset()
                    } else if (url == urls["c_hk"]) {
                        isChangUrl = true
                        AppLocalData.getInstance().fromLinkDomain = urls["hk"]
                        RetrofitClient.reset()
                    } else if (url == urls["c_release"]) {
                        isChangUrl = true
                        AppLocalData.getInstance().fromLinkDomain = urls["release"]
                        RetrofitClient.reset()
                    } else if (url == urls["test"] || url == urls["b_dev"] || url == urls["b_uat"]
                        || url == urls["b_hk"] || url == urls["release"]
                    ) {

                    } else {
                        isChangUrl = true
                        AppLocalData.getInstance().fromLinkDomain = urls["release"]
                        RetrofitClient.reset()
                    }
                } else {
                    // Any other number clears a link domain left over from an earlier 88 attempt
                    // and resets the client again.
                    if (AppLocalData.getInstance().fromLinkDomain.isNullOrEmpty()
                            .not()
                    ) {
                        AppLocalData.getInstance().fromLinkDomain = null
                        RetrofitClient.reset()
                    }
                }
                loadingDialog?.show()
                // An empty number asks for the account's meeting data and hands it to
                // JoinMeetingListCallback; a guest sends a null session id here.
                if (binding.meetingNumberEt.text.toString().trim().isEmpty()) {
                    //当前账号会议接口
                    LogUtils.log("不输入会议号入会调用furture")
                    val liveData = viewModel.getMeetingData(
                        AppLocalData.getInstance().loginUserInfo?.sessionId
                    )
                    liveData.observe(this) { baseBeans ->
                        JoinMeetingListCallback(this, binding)(baseBeans)
                    }
                } else {
                    LogUtils.log("Join页面加入会议查询详情页面" + AppLocalData.getInstance().fromLinkDomain + ":Origin:" + AppLocalData.getInstance().originUrl)
                    //查询会议号详情，如果有当前用户，就传递sessionId，否则不传
                    val liveData = viewModel.queryMeetingDetail(
                        if (AppLocalData.getInstance().fromLinkDomain.isNullOrEmpty()) AppLocalData.getInstance().loginUserInfo?.sessionId else null,
                        StringUtil.replaceMeetingNumber((binding.meetingNumberEt.text.toString().trim())).trim(),
                        if (AppLocalData.getInstance().fromLinkDomain.isNullOrEmpty().not()) {
                            SystemUtil.getMacAddress(this@JoinMeetingActivity);
                        } else {
                            if (AppLocalData.getInstance().loginUserInfo == null) {
                                SystemUtil.getMacAddress(this@JoinMeetingActivity)
                            } else
                                null
                        }, // 未登录时传
                    )
                    // Same forced-update rule as the list popup; otherwise
                    // JoinMeetingDetailCallback takes over.
                    liveData.observe(this) { baseBeans ->
                        if (baseBeans.appVersion?.version.isNullOrEmpty()
                                .not() && baseBeans.appVersion?.major?.mOnly == true
                        ) {// 强制更新
                            showVersionDialog(baseBeans.appVersion!!, meetingDetailBeans = baseBeans)
                        } else {
                            JoinMeetingDetailCallback(this, binding)(baseBeans)
                        }
                    }
                }
            }
            val loginUserInfo = AppLocalData.getInstance().loginUserInfo
            // Logged-in users get a fixed, greyed name and a clickable button; guests start from
            // the last saved meeting name with a disabled button that setJoinBtnStatus enables
            // later.
            if (loginUserInfo != null) {
                isLogin = true
                binding.clJoinMeetingBtn.isClickable = true
                binding.clJoinMeetingBtn.setBackgroundResource(R.drawable.bg_btn_enable)
                binding.userNameEt.setText(loginUserInfo.userInfo?.userName ?: "")
                binding.userNameEt.setTextColor(ResourceUtil.getColor(this, R.color.color_CC))
                binding.userNameEt.isEnabled = false
                binding.clMeetingUserName.setBackgroundResource(R.drawable.shape_add_meeting_bg_enable)
            } else {
                isLogin = false
                // This must come after setOnClickListener above, since setting a click listener
                // makes a view clickable again.
                binding.clJoinMeetingBtn.isClickable = false
                binding.userNameEt.isEnabled = true
                binding.userNameEt.setText(AppLocalData.getInstance().meetingName ?: "")
                binding.userNameEt.setTextColor(
                    ResourceUtil.getColor(
                        this@JoinMeetingActivity, R.color.color_34
                    )
                )
                binding.clMeetingUserName.setBackgroundResource(R.drawable.shape_add_meeting_bg)
                binding.clJoinMeetingBtn.setBackgroundResource(R.drawable.bg_btn_disable)
            }

            // Reformats the number on every edit: onTextChanged toggles the clear icon, reformats
            // with cursor handling and updates the button, and afterTextChanged stores the
            // formatted text in textChangeStr as the baseline for the next edit. setText replaces
            // the whole text, so the nested callback usually reports before and count as the full
            // old and new lengths, which match none of the reformat branches and end the
            // recursion.
            val meetNumberWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    cursorIndex = binding.meetingNumberEt.selectionStart
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    if (s.isNotEmpty().not()) {
                        binding.ivClearSearch.visibility = View.GONE
                    } else {
                        binding.ivClearSearch.visibility = View.VISIBLE
                    }
                    onTextChanged(before, s, count, binding.meetingNumberEt)
                    setJoinBtnStatus(binding)
                }

                override fun afterTextChanged(s: Editable) {
                    textChangeStr = StringUtil.addSpacesEveryThreeDigits(
                        StringUtil.replaceMeetingNumber(
                            (s.toString())
                        )
                            .trim()
                    )
                }
            }
            // Clearing runs the watcher, which hides the clear icon and disables the button for
            // guests.
            binding.ivClearSearch.setOnClickListener {
                binding.meetingNumberEt.setText("")
                mBinding.meetingNumberEt.clearFocus()
            }
            // setFilters replaces any filters from the layout, and the override does not call the
            // LengthFilter logic. It rebuilds the text the edit would produce and drops the whole
            // edit above 13 characters instead of truncating: with 10 characters, a 5-character
            // paste gives 15, so "" is returned and nothing is inserted, while null keeps the
            // source as typed.
            binding.meetingNumberEt.setFilters(
                arrayOf<InputFilter>(object : InputFilter.LengthFilter(13) {
                    override fun filter(
                        source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int
                    ): CharSequence? {
                        val resultingTxt = (dest.subSequence(0, dstart).toString()
                                + source.subSequence(start, end) + dest.subSequence(dend, dest.length))

                        // Reject input that makes the text longer than 13 characters
                        if (resultingTxt.length > 13) {
                            return ""
                        } else {
                            return null
                        }
                    }
                })
            )
            binding.meetingNumberEt.addTextChangedListener(meetNumberWatcher)
            binding.ivClearName.setOnClickListener {
                binding.userNameEt.setText("")
                mBinding.userNameEt.clearFocus()
            }

            // Only shows or hides the clear icon and rechecks the button; the name is never
            // reformatted.
            val textNameWatcher=object :TextWatcher{
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    if (s.isNotEmpty()) {
                        binding.ivClearName.visibility=View.VISIBLE
                    }else{
                        binding.ivClearName.visibility=View.GONE
                    }
                    setJoinBtnStatus(binding)
                }

                override fun afterTextChanged(s: Editable?) {

                }
            }
            binding.userNameEt.addTextChangedListener(textNameWatcher)
        }
        mBinding.title.text = LanguageManager.getInstance().getValueByKey("key_digest_meeting_join")
        mBinding.back.setOnClickListener {
            finish()
        }
        // These focus and touch listeners remove the error highlight that requestError sets; the
        // touch listeners return false so the fields still handle the touch.
        mBinding.userNameEt.setOnFocusChangeListener { view, b ->
            if (b) mBinding.clMeetingUserName.setBackgroundResource(R.drawable.shape_add_meeting_bg)
        }
        mBinding.userNameEt.setOnTouchListener { view, b ->
            mBinding.clMeetingUserName.setBackgroundResource(R.drawable.shape_add_meeting_bg)
            false
        }
        mBinding.meetingNumberEt.setOnFocusChangeListener { view, b ->
            if (b) mBinding.clMeetingNumberBg.setBackgroundResource(R.drawable.shape_add_meeting_bg)
        }
        mBinding.meetingNumberEt.setOnTouchListener { view, b ->
            mBinding.clMeetingNumberBg.setBackgroundResource(R.drawable.shape_add_meeting_bg)
            false
        }
    }

    /**
     * 显示会议ID弹窗
     * @param v 显示位置的View
     */
    private fun showMeetingIds(v: View) {
        // Picking a number runs setText, which fires the number watcher as typing would, and the
        // cursor is then moved to the end.
        if (isShow) return
        isShow = true
        XPopup.Builder(this)
            .shadowBgColor(ContextCompat.getColor(this, R.color.shadow_bg))
            .atView(v)
            .isClickThrough(false)
            .isViewMode(true)
            .hasShadowBg(false)
            .hasBlurBg(false)
            .popupPosition(PopupPosition.Bottom)
            .isRequestFocus(false)
            .dismissOnTouchOutside(true)
            .autoOpenSoftInput(false)
            .setPopupCallback(object : SimpleCallback() {
                override fun onDismiss(popupView: BasePopupView) {
                    isShow = false
                }

                override fun onShow(popupView: BasePopupView) {
                }
            })
            .asCustom(MeetingIDPopup(this, historyNumbers, object : MultiItemTypeAdapter.OnViewClickListener {
                override fun onClick(v: View?, position: Int, data: Any?, str: Boolean?) {
                    if (data is String) {
                        mBinding.meetingNumberEt.setText(StringUtil.getStringNotNull(data))

                        mBinding.meetingNumberEt.setSelection(
                            mBinding.meetingNumberEt.text?.length ?: 0
                        )
                    }
                }
            }))
            .show()
    }


    /**
     * The server asks for a newer app before this meeting can be joined: the join stops here and
     * the only button leads to the update on the about screen.
     */
    private fun showVersionDialog(appVersion: AppVersion, meetingDetailBeans: MeetingDetailInfo) {
        hideLoading()
        // With every dismissal route off, the join cannot continue past this dialog; forceUpdate
        // is passed as true, and the right button opens AboutActivity.
        XPopup.Builder(this).autoDismiss(false).dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(UpdatePopup(this, AcqLatestVersionRsp(forceUpdate = true, version = appVersion.version)) { v ->
                if (v?.id == R.id.tv_right_button) AboutActivity::class.java.start(this)
            })
            .show()
    }

    /**
     * 显示入会密码弹窗，点击右侧按钮后校验并加入会议
     *
     * @param password 会议密码
     * @param detailInfo 会议详情实体类
     * @param binding 页面绑定对象
     */
    internal fun showDialog(
        password: String?,
        detailInfo: MeetingDetailInfo,
        binding: ActivityJoinMeetingBinding
    ) {
        // 创建监听器
        val listener = View.OnClickListener { v ->
            // 如果点击了右侧按钮
            if (v?.id == R.id.tv_right_button) {
                // 校验后加入会议
                joinMeeting(detailInfo, binding)
            }
        }

        // The right button reruns the full join check through joinMeeting(detailInfo, binding);
        // other button ids do nothing in this listener, and outside touch and back press are off.
        val showPassWordPopup: ShowPassWordPopup = ShowPassWordPopup(this, password, listener)
        XPopup.Builder(this).autoDismiss(false).dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(showPassWordPopup)
            .show()
    }

    internal fun setJoinBtnStatus(activityBinding: ActivityJoinMeetingBinding) {
        // Applies only to guests: the button is enabled when the name is not blank and the number
        // field is exactly 11 characters long after trimming. Spaces in the formatted text count,
        // so a field holding "123 456 789" enables it and "123 456 78" does not.
        if (isLogin.not()) {
            if (activityBinding.userNameEt.text.toString().trim().isNotEmpty() &&
                activityBinding.meetingNumberEt.text.toString().trim().length == 11
            ) {
                activityBinding.clJoinMeetingBtn.isClickable = true
                activityBinding.clJoinMeetingBtn.setBackgroundResource(R.drawable.bg_btn_enable)
            } else {
                activityBinding.clJoinMeetingBtn.isClickable = false
                activityBinding.clJoinMeetingBtn.setBackgroundResource(R.drawable.bg_btn_disable)
            }
        }
    }

    /**
     * Returns the first index where the two strings differ within the shorter length, or -1 when
     * one is a prefix of the other. Example: "123 45" against "123 465" gives 5, and "123 45"
     * against "123 456" gives -1.
     */
    fun findDifferentIndices(str1: String, str2: String): Int {
        val minLength = minOf(str1.length, str2.length)
        for (i in 0 until minLength) {
            if (str1[i] != str2[i]) {
                return i
            }
        }
        return -1
    }

    private var textChangeStr: String? = null
    /**
     * Reformats the number and places the cursor. It defaults to the end of the formatted text; if
     * the previous formatted text differs at index i, the cursor goes to i + 1 when the text grew
     * and i is inside it, else to i. Example: previous "123 456" and new "129 345 6" first differ
     * at 2 and the text grew, so the cursor lands at 3.
     */
    private fun onTextChanged(before: Int, s: CharSequence, count: Int, text: EditText) {
        var currentPosition = 0
        var formatStr = StringUtil.addSpacesEveryThreeDigits(
            StringUtil.replaceMeetingNumber(
                (s.toString())
            ).trim()
        )
        currentPosition = formatStr?.length ?: 0
        // On the first edit there is no baseline yet, so the cursor stays at the end.
        if (textChangeStr.isNullOrEmpty().not()) {
            // If formatStr is null, the !! throws, the catch logs, and the cursor keeps its
            // default.
            try {
                val index = findDifferentIndices(textChangeStr.toString(), formatStr!!)
                if (index == -1) {
                    //no change
                } else {
                    currentPosition =
                        if (formatStr.length > textChangeStr!!.length && index < currentPosition) {
                            index + 1
                        } else {
                            index
                        }
                }
            } catch (w: Exception) {
                LogUtils.log("数据异常onTextChanged$w")
            }
        }

        // Only a single-character insert, a single-character delete or a multi-character insert is
        // reformatted; other edits, such as replacing a selection, keep the raw text.
        if (before == 0 && count == 1) {
            //输入
            text.setText(formatStr)
            text.setSelection(currentPosition)
        } else if (before == 1 && count == 0) {
            //删除
            text.setText(formatStr)
            text.setSelection(currentPosition)
        } else if (before == 0 && count > 1) {
            //多输入
            text.setText(formatStr)
            // Only this multi-character branch clamps the cursor to the text length.
            text.setSelection(minOf(currentPosition, text.length()))
        }
    }

    /**
     * Returns false only when inviteOutside is explicitly false and the caller is outside the
     * owner's organisation: a guest always counts as outside, and a logged-in user does when orgId
     * differs from ownerOrgId. A null setting or inviteOutside allows the join.
     */
    fun allowOrganizeToMeet(detailInfo: MeetingDetailInfo): Boolean {
        if (AppLocalData.getInstance().loginUserInfo == null) {
            if (detailInfo.setting?.inviteOutside == false) {
                return false
            }
        } else {
            if (AppLocalData.getInstance().loginUserInfo?.userInfo?.orgId != detailInfo.ownerOrgId) {
                if (detailInfo.setting?.inviteOutside == false) {
                    return false
                }
            }
        }
        return true
    }

}
