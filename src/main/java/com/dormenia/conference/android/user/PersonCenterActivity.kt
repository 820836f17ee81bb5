/*
 * Builds the signed-in user's personal center screen: name, position, avatar, membership plan and
 * rows that open other settings screens. initData reads the intent extras, fills the views from
 * AppLocalData's login info and wires the click listeners. LiveData from the view model (logout,
 * version check, plan reload) then updates the views. appPlanData comes from the intent, is
 * replaced by each successful refreshAppPlanData, and is read by handlerUI. Click handlers set
 * isRefreshData and shouldRefreshData so onResume can rebuild the name or reload the plan when the
 * user comes back. Logout and one error path return RESULT_OK with the request_login extra to the
 * caller.
 */
package com.dormenia.conference.android.user

import android.content.Intent
import android.graphics.Color
import android.graphics.Outline
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewOutlineProvider
import androidx.activity.result.ActivityResult
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.google.gson.Gson
import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.constant.H5URLConstant
import com.dormenia.conference.android.base.floatview.FloatControl
import com.dormenia.conference.android.base.http.AppPlanData
import com.dormenia.conference.android.base.http.BaseException
import com.dormenia.conference.android.base.http.exception.ResultException
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.socket.SocketManager
import com.dormenia.conference.android.base.thirdlogin.AppConfig
import com.dormenia.conference.android.base.ui.BaseViewModelActivity
import com.dormenia.conference.android.base.ui.BaseWebViewActivity
import com.dormenia.conference.android.base.utils.AppUtils
import com.dormenia.conference.android.base.utils.GlideUtil
import com.dormenia.conference.android.base.utils.LogUtils
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.base.utils.getIntentWithParam
import com.dormenia.conference.android.base.utils.start
import com.dormenia.conference.android.base.utils.startWithParam
import com.dormenia.conference.android.user.databinding.ActivityPersonCenterBinding
import com.dormenia.conference.android.user.viewmodel.PersonCenterModel

class PersonCenterActivity : BaseViewModelActivity<PersonCenterModel>() {
    /**
     * Read from the caller's request_login extra and sent back in the result intent on logout or
     * on the 2308 error; stays -1 when the caller passed none.
     */
    private var loginRequestType: Long = -1L
    /**
     * Plan that handlerUI renders. It is seeded from the app_plan_data_key extra and replaced only
     * when a reload parses to a non-null object.
     */
    private var appPlanData: AppPlanData?=null
    /**
     * Set once the nickname editor is opened and never cleared, so every later onResume rebuilds
     * the name with its edit icon.
     */
    private var isRefreshData = false
    /**
     * One-shot flag set by the upgrade button; onResume consumes it so the plan reloads once per
     * trip to the upgrade page.
     */
    private var shouldRefreshData = false
    override fun showTitleBar(): Boolean {
        return true
    }
    /**
     * Assigned only in getContentViewBinding, so every use of mBinding depends on that having run
     * first.
     */
    lateinit var mBinding: ActivityPersonCenterBinding

    override fun getContentViewBinding(): ViewBinding {
        mBinding = ActivityPersonCenterBinding.inflate(layoutInflater)
        return mBinding
    }

    override fun providerVMClass(): Class<PersonCenterModel> {
        return PersonCenterModel::class.java
    }

    /**
     * Any screen launched through the startActivity launcher that ends with RESULT_OK also closes
     * this one. Here those are the two password screens.
     */
    override fun registerForActivityResult(result: ActivityResult) {
        super.registerForActivityResult(result)
        if (result.resultCode == RESULT_OK) {
            finish()
        }
    }

    /**
     * Only errors with id 102 that wrap a ResultException are handled. A non-empty message is
     * toasted. errCode 2308 also clears the local login and returns the same result as logout, but
     * without disconnecting the socket.
     */
    override fun requestError(it: BaseException?) {
        super.requestError(it)
        hideLoading()
        if (it?.e is ResultException) {
            if (it!!.id == 102) {
                val resultException = it!!.e as ResultException
                val msg = resultException.msg
                if (!msg.isNullOrEmpty()) {
                    ToastUtils.show(msg)
                }
                val errCode = resultException.errCode
                if(errCode == 2308){
                    AppLocalData.instance.logout()
                    val intent = android.content.Intent()
                    intent.putExtra("request_login", loginRequestType)
                    setResult(RESULT_OK, intent)
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        }
    }

    // 在 onResume() 中进行刷新操作
    override fun onResume() {
        super.onResume()
        // Re-checked on every resume so a voiceRegistStatus change made while another screen was
        // open shows when the user returns.
        if(AppLocalData.instance.loginUserInfo?.userInfo?.voiceRegistStatus == 1){
            mBinding.tvIsRegister.text = LanguageManager.instance.getValueByKey("key_had_registered")
            mBinding.tvIsRegister.visibility = View.VISIBLE
        }else{
            mBinding.tvIsRegister.visibility = View.GONE
        }
         if (isRefreshData) {
             addImageSpan()
        }
        if(shouldRefreshData){
            refreshAppPlanData()
            // Cleared right after the reload is started, so returning again without another
            // upgrade tap does not reload.
            shouldRefreshData = false
        }

    }



    override fun initData() {
        super.initData()
        // Both extras are optional: request_login falls back to -1 and the plan may be null.
        loginRequestType = intent.getLongExtra("request_login",-1L)
        appPlanData = intent.getParcelableExtra("app_plan_data_key")

        // The plan block is drawn only when cEnd is non-empty. With a null appPlanData it still
        // shows, in the non-free styling with blank values.
        if(AppLocalData.instance.cEnd.length > 0){
            handlerUI()
        }
        immerseChange(com.dormenia.conference.android.base.R.color.transparent)
        setTitle(LanguageManager.instance.getValueByKey("key_personal_center"))
        // The quick-login row shows only when loginPriority contains 3.
        if (AppConfig.instance.loginPriority.isEmpty() || !AppConfig.instance.loginPriority.contains(3)){
            mBinding.clQuickLogin.visibility = View.GONE
        }else{
            mBinding.clQuickLogin.visibility = View.VISIBLE
        }
        // Tied to this activity's lifecycle; any post on this key closes the page with key_tag -1
        // and RESULT_OK.
        LiveEventBus.get<String>("un_register_close_page_key").observe(this) {
            var intent = Intent()
            intent.putExtra("key_tag", -1L)
            setResult(RESULT_OK,intent)
            finish()
        }
        (viewBinding as? ActivityPersonCenterBinding)?.apply {
            clMeetingVoice.setOnClickListener {
                start(VoiceRegisterActivity::class.java, this@PersonCenterActivity)
            }
            clQuickLogin.setOnClickListener {
                start(QuickLoginActivity::class.java, this@PersonCenterActivity)
            }
            clModifyPsw.setOnClickListener {
                if (AppLocalData.instance.cEnd.isNotBlank()) {
                    // Launched through the launcher rather than started directly, so the result
                    // reaches registerForActivityResult. cEnd decides which password screen opens;
                    // both receive request_login 104.
                    startActivity?.launch(getIntentWithParam(CModifyPwdActivity::class.java, this@PersonCenterActivity) {
                        putExtra("request_login", 104L)
                    })
                } else {
                    startActivity?.launch(getIntentWithParam(ModifyPwdActivity::class.java, this@PersonCenterActivity) {
                        putExtra("request_login", 104L)
                    })
                }
            }

            clUserAgreement.setOnClickListener {
                startWithParam(BaseWebViewActivity::class.java, this@PersonCenterActivity) {
                    // The URL is AppLocalData.url + agreementUrl + "?lang=" + the current language
                    // string.
                    putExtra("url", AppLocalData.instance.url + H5URLConstant.agreementUrl + "?lang=" + StringUtil.getStringLang())
                }
            }
            
            if(AppLocalData.instance.loginUserInfo?.userInfo?.voiceRegistStatus == 1){
                tvIsRegister.text = LanguageManager.instance.getValueByKey("key_had_registered")
                tvIsRegister.visibility = View.VISIBLE
            }else{
                tvIsRegister.visibility = View.GONE
            }

            // The meeting-setting row and its divider are shown first, so only personType 1 hides
            // them.
            clMeetingSetting.visibility = View.VISIBLE
            viewLine13.visibility = View.VISIBLE

            // personType 1 hides the password and meeting-setting rows. 0 shows the password row
            // only when userOrigin is 0. 3 shows the password row and is the only case that
            // reveals the unregister row. Any other value, null included, hides the password row.
            when (AppLocalData.instance.loginUserInfo?.userInfo?.personType) {
                1 -> {
                    clModifyPsw.visibility = View.GONE
                    viewLine1.visibility = View.GONE
                    clMeetingSetting.visibility = View.GONE
                    viewLine13.visibility = View.GONE
                }
                 0 -> {
                     if(AppLocalData.instance.loginUserInfo?.userInfo?.userOrigin==0){
                         clModifyPsw.visibility = View.VISIBLE
                         viewLine1.visibility = View.VISIBLE
                     }else{
                         clModifyPsw.visibility = View.GONE
                         viewLine1.visibility = View.GONE
                     }

                }
                3 -> {
                    clModifyPsw.visibility = View.VISIBLE
                    viewLine1.visibility = View.VISIBLE
                    clUnregisteruser.visibility = View.VISIBLE
                }
                else -> {
                    clModifyPsw.visibility = View.GONE
                    viewLine1.visibility = View.GONE
                }
            }

            clAbout.setOnClickListener {
                start(AboutActivity::class.java, this@PersonCenterActivity)
            }

            val username = AppLocalData.instance.loginUserInfo?.userInfo?.userName ?: ""

            tvPersonName.text = StringUtil.getStringNotNull(username)

            // The edit icon is added under the same non-blank cEnd condition that enables the name
            // tap at the tvPersonName listener.
            if (AppLocalData.instance.cEnd.isNotBlank()) {
                addImageSpan()
            }

            // Company and department each get a trailing "/" only when non-empty. For example,
            // "A", "B" and "C" give "A/B/C". Empty company and department with "C" give "C". "A"
            // alone with no position gives "A/". All null gives null, which getStringNotNull
            // handles.
            val company = AppLocalData.instance.loginUserInfo?.userInfo?.organize?.company?.companyName?.takeIf { it.isNotEmpty() }?.plus("/") ?: ""
            val companyDepartment = AppLocalData.instance.loginUserInfo?.userInfo?.organize?.company?.department?.takeIf { it.isNotEmpty() }?.plus("/") ?: ""
            val position = AppLocalData.instance.loginUserInfo?.userInfo?.organize?.company?.position
            val positionText = (company + companyDepartment).takeIf { it.isNotEmpty() }?.let {
                it + (position ?: "")
            } ?: position
            tvPersonPosition.text = StringUtil.getStringNotNull(positionText)


            tvUpgradeAccount?.setOnClickListener {
                // Does nothing until a plan with an upgradeUrl has been loaded.
                val baseUrl = appPlanData?.upgradeUrl
                if (baseUrl!= null){
                    shouldRefreshData = true
                    val params = H5URLConstant.generatePurchaseUrl()
                    // The purchase parameters, currentId and a millisecond timestamp are appended,
                    // so every tap builds a distinct URL. It opens through ACTION_VIEW, outside
                    // this app.
                    val targetUrl = baseUrl + params + "&currentId=${appPlanData?.data?.productId}"+ "&t=${System.currentTimeMillis()}"
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl))
                    LogUtils.log("升级按钮链接："+targetUrl)
                    startActivity(intent)
                }
            }


            clPrivacy.setOnClickListener {
                startWithParam(BaseWebViewActivity::class.java, this@PersonCenterActivity) {
                    putExtra("url", AppLocalData.instance.url + H5URLConstant.privacyUrl + "?lang=" + StringUtil.getStringLang())
                }
            }

            clLogout.setOnClickListener {
                // Only runs when login info exists. Each tap adds a new observer on the logout
                // LiveData.
                val loginUserModel = AppLocalData.instance.loginUserInfo
                if (loginUserModel != null) {
                    showLoadingDialog()
                    viewModel.logout(loginUserModel.sessionId).observe(this@PersonCenterActivity) {
                        // Any emitted value counts as finished: the local login is cleared, the
                        // socket disconnected, and the caller receives RESULT_OK with
                        // request_login.
                        hideLoading()
                        AppLocalData.instance.logout()
                        SocketManager.instance.disconnect()
                        val intent =  android.content.Intent()
                        intent.putExtra("request_login", loginRequestType)
                        setResult(RESULT_OK, intent)
                        onBackPressedDispatcher.onBackPressed()
                    }
                }
            }
            clUnregisteruser.setOnClickListener {
                val cEnd = AppLocalData.instance.cEnd
                // Unregistering is offered only for cEnd "c_user_email" or "c_user". A non-null
                // email picks UnEmailUserActivity, otherwise CUnRegisterUserActivity.
                if (cEnd == "c_user_email" || cEnd == "c_user") {
                    if ( AppLocalData.instance.loginUserInfo?.userInfo?.email!=null){
                        start(UnEmailUserActivity::class.java, this@PersonCenterActivity)
                    }else{
                        start(CUnRegisterUserActivity::class.java, this@PersonCenterActivity)
                    }
                }
            }
            // Shown as "V" followed by the app's version name, e.g. "V1.2.3".
            tvVersion.text ="V"+ AppUtils.getVersionName(this@PersonCenterActivity)

            val loginUserInfo = AppLocalData.instance.loginUserInfo
            if (loginUserInfo != null) {
                // Only a userIcon starting with "http" is loaded as an image. Any other value
                // switches to the round text avatar.
                val userIcon = loginUserInfo.userInfo?.userIcon?.takeIf { it.startsWith("http") }
                if (userIcon != null) {
                    //显示用户头像
                    GlideUtil.loadImage(
                        this@PersonCenterActivity, userIcon, ivPersonAvatar
                    )
                    mBinding.ivPersonAvatar.visibility = View.VISIBLE
                    mBinding.circleTextView.visibility = View.GONE
                } else {
                    mBinding.circleTextView.outlineProvider = object :
                        ViewOutlineProvider() {
                        override fun getOutline(view: View, outline: Outline) {
                            // Half the shorter side gives a pill or circle. For example, 120x80
                            // gives radius 40.
                            val radius = minOf(view.width, view.height) / 2.0f
                            outline.setRoundRect(0, 0, view.width, view.height, radius)
                        }
                    }
                    mBinding.circleTextView.visibility = View.VISIBLE
                    mBinding.ivPersonAvatar.visibility = View.GONE
                    // Without clipToOutline the outline provider above would not clip the view's
                    // drawing.
                    mBinding.circleTextView.clipToOutline = true
                    // The nickname is set only when non-empty; otherwise the view keeps its layout
                    // text.
                    loginUserInfo.userInfo?.nickName.takeIf { !it.isNullOrEmpty() }?.let {
                        mBinding.circleTextView.text = it
                    }
                    // A non-http userIcon is parsed as a color, with "#F24145" when it is null. A
                    // value parseColor rejects throws and is swallowed, leaving the previous
                    // background.
                    try {
                        mBinding.circleTextView.setBackgroundColor(Color.parseColor(loginUserInfo.userInfo?.userIcon ?: "#F24145"))
                    } catch (e: Exception) {
                    }
                }
            }

            mBinding.clMeetingSetting.setOnClickListener {
                start(MeetingSettingActivity::class.java, this@PersonCenterActivity)
            }

            mBinding.clChangeLanguage.setOnClickListener {
                start(LanguageChoiceActivity::class.java, this@PersonCenterActivity)
            }

            mBinding.clHeadUser.setOnClickListener {
                // The header tap goes through FloatControl.instance.continuousClick instead of
                // opening CrashActivity directly.
                FloatControl.instance.continuousClick {
                    start(CrashActivity::class.java, this@PersonCenterActivity)
                }
            }

            mBinding.tvPersonName.setOnClickListener {
                // The current text is passed trimmed. For "Ann" plus the icon span, toString gives
                // "Ann  ", which trims back to "Ann".
                if (AppLocalData.instance.cEnd.isNotBlank()) {
                    isRefreshData = true
                    startWithParam(CResetNickNameActivity::class.java, this@PersonCenterActivity) {
                        putExtra("username_key", mBinding.tvPersonName.text.toString().trim())
                    }
                }
            }

            mBinding.clEnterSetting.setOnClickListener {
                start(EnterMeetSettingActivity::class.java, this@PersonCenterActivity)
            }

            // The red dot is only ever made visible here, when compareVersions reports true for
            // the server version against the installed one.
            val versionLiveData = viewModel.checkVersion()
            versionLiveData.observe(this@PersonCenterActivity) {
                it?.let {
                    val result = StringUtil.compareVersions(it.version,
                        AppUtils.getVersionName(
                            this@PersonCenterActivity))
                    if (result) {
                        tvRed.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Push callback from the base class; reloads the plan so the membership block reflects the
     * change.
     */
    override fun getPushAppPlanRefresh() {
        super.getPushAppPlanRefresh()
        refreshAppPlanData()
    }

    /**
     * Appends an edit icon after the user name. For "Ann", the text is "Ann  " (length 5). The
     * span covers index 3 to 4, so the icon replaces the first space and the second stays as a
     * gap. Bounds are set to the drawable's intrinsic size because ImageSpan draws within those
     * bounds.
     */
    private fun addImageSpan(){
        val username = AppLocalData.instance.loginUserInfo?.userInfo?.userName ?: ""

        val textname = "$username  "

        val spannableString = SpannableString(textname)

        var drawable = ContextCompat.getDrawable(this, R.drawable.icon_edit)
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        // 在用户名后面添加 ImageSpan
        spannableString.setSpan(ImageSpan(drawable!!, ImageSpan.ALIGN_BASELINE), username.length, username.length + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // 更新 TextView 的文本内容
        mBinding.tvPersonName.text = spannableString
    }

    private fun  refreshAppPlanData(){
        // Skipped entirely when cEnd is empty, matching the condition that shows the plan block.
        if(AppLocalData.instance.cEnd.length > 0){
            val loginUserInfo = AppLocalData.instance.loginUserInfo
            val plan_data = viewModel.appPlan(loginUserInfo?.sessionId)
            plan_data.observe(this@PersonCenterActivity) { result ->
                val planData = Gson().fromJson(result, AppPlanData::class.java)
                if(planData!=null){
                    appPlanData = planData
                    LogUtils.log("result= "+appPlanData)
                    handlerUI()
                }
            }
        }
    }
    /**
     * Shows the plan views, then picks the styling. Type "DEFAULT_FREE" gets the free icon, grey
     * label and no validity date. Any other type, null included, gets the team icon, gold label,
     * valid-to date and a maximum-participants line.
     */
    private fun handlerUI(){
        mBinding.llMemberTag.visibility = View.VISIBLE
        mBinding.clMemberBenefits.visibility = View.VISIBLE
        mBinding.tvSpaceLine.visibility = View.VISIBLE
        mBinding.tvUpgradeTeamAccount.visibility = View.VISIBLE
        mBinding.tvUpgradeAccount.visibility = View.VISIBLE
        val isFree = appPlanData?.type == "DEFAULT_FREE"
        
        if(isFree){
            mBinding. ivMemberTag.setImageResource(com.dormenia.conference.android.base.R.drawable.icon_free)
            mBinding.tvMemberTag.text = appPlanData?.data?.productName
            mBinding.tvMemberTag.setTextColor(getColor(com.dormenia.conference.android.base.R.color.color_919CB5))
            mBinding.tvValidTo.text = ""
            // A meetingScale of -1 means unlimited regardless of duration. Otherwise a
            // meetingDuration of -1 also means unlimited, and any other value yields the limit
            // text.
            if(appPlanData?.data?.meetingScale == -1){
                mBinding.tvLimitedMeeting.text= "· " + LanguageManager.instance.getValueByKey("key_home_unlimited")
            }else{
                if(appPlanData?.data?.meetingDuration != -1){
                    val tempStr = "· " + LanguageManager.instance.getValueByKey("key_order_free_rights")
                    // The localized template receives the duration as a string and the scale as an
                    // Int. For example, duration 40 and scale 100 fill its two placeholders with
                    // "40" and 100.
                    mBinding.tvLimitedMeeting.text = String.format(tempStr,(appPlanData?.data?.meetingDuration ?: "").toString(),appPlanData?.data?.meetingScale)
                }else{
                    mBinding.tvLimitedMeeting.text= "· " + LanguageManager.instance.getValueByKey("key_home_unlimited")
                }
            }
            mBinding.tvMaximumMeeting.visibility = View.GONE
        }else{
            mBinding. ivMemberTag.setImageResource(com.dormenia.conference.android.base.R.drawable.icon_team)
            mBinding.tvMemberTag.text = appPlanData?.data?.productName
            mBinding.tvMemberTag.setTextColor(getColor(com.dormenia.conference.android.base.R.color.color_D8A200))
            mBinding.tvValidTo.text = LanguageManager.instance.getValueByKey("key_home_valid") + " "+ StringUtil.getStringNotNull(appPlanData?.data?.serviceEndTime)
            if(appPlanData?.data?.meetingScale == -1){
                mBinding.tvLimitedMeeting.text= "· " + LanguageManager.instance.getValueByKey("key_home_unlimited")
            }else{
                if(appPlanData?.data?.meetingDuration != -1){
                    // Built by concatenation rather than formatting: e.g. duration 60 gives "· 60"
                    // followed by the key_limited_meeting text.
                    mBinding.tvLimitedMeeting.text = "· " + (appPlanData?.data?.meetingDuration ?: "") + LanguageManager.instance.getValueByKey("key_limited_meeting")
                }else{
                    mBinding.tvLimitedMeeting.text= "· " + LanguageManager.instance.getValueByKey("key_home_unlimited")
                }
            }
            mBinding.tvMaximumMeeting.visibility = View.VISIBLE
            // The participant count is passed as a string, so meetingScale 100 fills
            // key_android_people_num with "100".
            mBinding.tvMaximumMeeting.text ="· " + LanguageManager.instance.getValueByKey("key_home_maximum")+String.format(LanguageManager.instance.getValueByKey("key_android_people_num"),
                StringUtil.getStringNotNull(appPlanData?.data?.meetingScale?.toString()))
        }
    }
}
