/*
 * Keeps the app's persisted settings and session data in one lazily created instance, backed by
 * the MMKV store reached through the imported mmkv handle. Save and set methods write values under
 * fixed string keys, and get methods read them back. Login info, upload config, token and user
 * agent are also cached in fields so repeated reads can skip the store. The chosen server domain,
 * which a domain from a link can override, drives the derived H5 assist page, C-end user type and
 * statistics URL. Account and password keys are scoped per origin domain, and meeting and
 * interpretation keys per logged-in user id.
 */
package com.dormenia.conference.android.base

import android.app.Application
import android.text.TextUtils
import com.dormenia.conference.android.base.http.AttachmentConf
import com.dormenia.conference.android.base.http.LoginInfoResponse
import com.dormenia.conference.android.base.socket.SocketManager
import com.dormenia.conference.android.base.utils.ConferenceMMKV.Companion.mmkv
import com.dormenia.conference.android.base.utils.GsonUtil

/**
 * Singleton state holder: the constructor is private and the only instance comes from the
 * companion's lazy instance.
 */
class AppLocalData private constructor() {

    /**
     * Not read inside this class; reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mContext: Application
    /**
     * In-memory copy set only by saveUpLoadConfig. getUpLoadConfig does not fill it when it loads
     * from the store, so each such call parses the JSON again.
     */
    private var attachmentConf: AttachmentConf? = null
    /**
     * Cache filled by saveUserInfo or on the first successful getLoginUserInfo, and cleared by
     * logout.
     */
    private var loginInfoResponse: LoginInfoResponse? = null
    /**
     * Written by setFromLinkDomain, but the getters read the link domain from the store, not from
     * this field.
     */
    private var linkDomain: String? = null
    /**
     * Caches the system http.agent value after it is first read as non-empty.
     */
    private var userAgent: String? = null
    /**
     * Token cache; getToken refills it from the store whenever it is null or empty.
     */
    var tokenK: String? = null
    var push_regId: String? = null
    /**
     * Maps environment names to server domains, and several names share one domain. Some constants
     * also hold identical strings: URL_HK and URL_C_HK are equal, as are URL_UAT and URL_C_UAT, so
     * "b_hk" and "c_hk" resolve to the same domain.
     */
    val urlDomain = mapOf(
        "test" to URL_TEST1,
        "b_dev" to URL_DEV6_2,
        "b_uat" to URL_UAT,
        "b_hk" to URL_HK,
        "release" to URL_RELEASE,
        "光汇石油_test" to URL_TEST1,
        "光汇石油_dev" to URL_DEV6_2,
        "光汇石油_uat" to URL_UAT,
        "光汇石油_hk" to URL_HK,
        "光汇石油" to URL_RELEASE,
        "光匯石油" to URL_RELEASE,
        "brightoil" to URL_RELEASE,
        "Brightoil" to URL_RELEASE,
        "c_test" to URL_C_TEST,
        "c_dev" to URL_C_DEV,
        "c_uat" to URL_C_UAT,
        "c_hk" to URL_C_HK,
        "c_release" to URL_C_RELEASE,
        "global" to URL_OV_RELEASE,
        "dev_global" to URL_DEV8,
        "c_global" to URL_TEST,
    )
    /**
     * True only when the effective domain (a link override first, then the saved domain) equals
     * one of the three release domains. getUrl is re-read from the store for each comparison.
     */
    fun JudgingTheEnvironment(): Boolean {
        return getUrl() == URL_RELEASE ||
                getUrl() == URL_C_RELEASE ||
                getUrl() == URL_OV_RELEASE
    }
    /**
     * 是否为业务域名
     */
    fun isBrightoilUrl(url: String?): Boolean{
        // Matches the given string against the five B-side constants. Because URL_UAT and URL_HK
        // equal URL_C_UAT and URL_C_HK, the C-side staging and region domains also return true.
        return when(url){
            URL_RELEASE,
            URL_TEST1,
            URL_DEV6_2,
            URL_UAT,
            URL_HK -> true
            else -> false
        }
    }

    /**
     * 根据域名获取H5辅助页地址
     */
    fun getH5Url(): String {
        // Uses the saved origin domain and ignores any link override. When falls through in order,
        // so URL_UAT matches first, and the equal-valued C staging domain gets URL_UAT_H5.
        // Unlisted domains, including URL_RELEASE, get URL_RELEASE_H5.
        return when (getOriginUrl()) {
            URL_TEST1 -> URL_TEST1_H5
            URL_TEST -> C_URL_ASSIST_TEST2_H5
            URL_C_TEST -> C_URL_ASSIST_TEST2_H5
            URL_DEV8 -> URL_DEV6_2_H5
            URL_C_DEV -> URL_DEV6_2_H5
            URL_DEV6_2 -> URL_DEV6_2_H5
            URL_UAT -> URL_UAT_H5
            URL_HK -> C_URL_ASSIST_H5
            URL_C_RELEASE -> C_URL_ASSIST_H5
            URL_OV_RELEASE -> URL_OV_RELEASE_H5
            else -> URL_RELEASE_H5
        }
    }

    /**
     * 根据域名获取C端用户类型
     */
    fun getCEnd(): String {
        // Also keyed on the origin domain. Each g- domain (URL_TEST, URL_DEV8, URL_OV_RELEASE)
        // yields "c_user_email", while the B sit, devel and release domains yield an empty string.
        return when (getOriginUrl()) {
            URL_TEST1 -> ""
            URL_TEST -> "c_user_email"
            URL_C_TEST -> "c_user"
            URL_DEV6_2 -> ""
            URL_DEV8 -> "c_user_email"
            URL_UAT -> "c_user"
            URL_HK -> "c_user"
            URL_RELEASE -> ""
            URL_C_RELEASE -> "c_user"
            URL_C_DEV -> "c_user"
            URL_OV_RELEASE -> "c_user_email"
            else -> ""
        }
    }

    /**
     * 根据域名获取埋点地址
     */
    fun getBurialUrl(): String {
        // Unlike getH5Url, this uses getUrl, so a link-supplied domain picks the statistics host.
        // Every release-like or unknown domain maps to URL_SAAS_PROMO.
        return when (getUrl()) {
            URL_TEST1 -> URL_SAAS_TEST
            URL_TEST -> URL_SAAS_TEST
            URL_C_TEST -> URL_SAAS_TEST
            URL_DEV6_2 -> URL_SAAS_DEV
            URL_DEV8 -> URL_SAAS_DEV
            URL_UAT -> URL_SAAS_UAT
            URL_HK -> URL_SAAS_PROMO
            URL_RELEASE -> URL_SAAS_PROMO
            URL_C_RELEASE -> URL_SAAS_PROMO
            URL_C_DEV -> URL_SAAS_DEV
            URL_OV_RELEASE -> URL_SAAS_PROMO
            else -> URL_SAAS_PROMO
        }
    }

    fun getToken(): String? {
        // Checks the field first and falls back to the stored "userToken" only when the field is
        // null or empty.
        if (TextUtils.isEmpty(tokenK)) {
            tokenK = mmkv.decodeString("userToken")
        }
        // Never returns null in practice: a missing token becomes an empty string.
        return if (TextUtils.isEmpty(tokenK)) "" else tokenK
    }

    /**
     * Null input is ignored; otherwise the response is cached and stored as JSON so
     * getLoginUserInfo can rebuild it after a restart.
     */
    fun saveUserInfo(response: LoginInfoResponse?) {
        response?.let {
            loginInfoResponse = it
            mmkv.encode("userInfo", GsonUtil.toJson(it))
        }
    }
    fun saveIsInMeeting(isInMeeting: Boolean) {//保存用户是否在会议中
        mmkv.encode("isInMeeting", isInMeeting)
    }
    fun isInMeeting(): Boolean {
        return mmkv.decodeBool("isInMeeting",false)
    }
    fun saveUpLoadConfig(response: AttachmentConf?) {
        response?.let {
            // A config lacking appid or store is rejected without touching the cached or stored
            // copy. This matches the validity check in getUpLoadConfig.
            if (it.appid.isNullOrEmpty() || it.store.isNullOrEmpty()) return
            attachmentConf = it
            mmkv.encode("attachmentConf", GsonUtil.toJson(it))
        }
    }
    fun saveManagerCountConfig(count: Int) {//保存最大管理员数量
        mmkv.encode("count_manager", count)
    }
    fun getManagerCountConfig(): Int {//获取保存的最大管理员数量
        // Returns 3 when no count has been saved.
        return mmkv.decodeInt("count_manager",3)
    }

    /**
     * Resolution order: the in-memory copy, then the stored JSON, then a built-in default. The
     * default is also used when the stored config fails to parse or lacks appid or store.
     */
    fun getUpLoadConfig(): AttachmentConf {
        attachmentConf?.let {
            return it
        }
        val json = mmkv.decodeString("attachmentConf")
        val config = if (json.isNullOrBlank()) null else GsonUtil.fromJson(json, AttachmentConf::class.java)
        if ((null == config) || config.appid.isNullOrEmpty() || config.store.isNullOrEmpty()) {
            // The numeric argument equals 10 × 1024 × 1024.
            return AttachmentConf("com.dormenia.base.fstore", "_form-common-file_", 10485760L, 6)
        }
        return config
    }

    /**
     * 保存登录优先级
     */
    fun saveLoginPriority(loginPriority: ArrayList<Int>) {
        // Stored as a JSON string; getLoginPriority parses it back with GsonUtil.jsonToListInt.
        mmkv.encode("loginPriority", GsonUtil.toJson(loginPriority))
    }

    /**
     * 保存语言
     */
    fun saveLanguage(language: String?) {
        // Also overwrites the system language key, so getSystemLanguage returns this value until
        // setSystemLanguage replaces it.
        mmkv.encode("languageNew", language)
        mmkv.encode("system_languageNew", language)
    }

    /**
     * 保存Lang_id
     */
     fun saveLanguageLangId(langId: Int) {
        mmkv.encode("languageId", langId)
    }

    /**
     * 获取Lang_id，默认2
     */
    fun getLanguageLangId(): Int {
        // Returns 2 when no id has been saved.
        return mmkv.decodeInt("languageId", 2)
    }
    /**
     * 获取语言代码
     */
    fun getLanguage(): String {
        // Returns "en" when the key has never been written.
        return mmkv.decodeString("languageNew") ?: "en"
    }
    /**
     * 系统默认语言
     */
    fun getSystemLanguage(): String? {
        return mmkv.decodeString("system_languageNew")
    }

    /**
     * 保存系统语言代码
     */
    fun setSystemLanguage(language: String?) {
        mmkv.encode("system_languageNew", language)
    }

    /**
     * 保存翻译引导显示结果
     */
    fun saveGuideHistory(isShow: Boolean) {
        mmkv.encode("guideShow", isShow)
    }

    /**
     * 获取翻译引导显示结果
     */
    fun getGuideHistory(): Boolean {
        return mmkv.decodeBool("guideShow")
    }

    /**
     * 保存会议纪要创建弹框显示结果
     */
    fun saveMinuteHistory(isShow: Boolean) {
        mmkv.encode("minute", isShow)
    }

    /**
     * 获取会议纪要创建弹框显示结果
     */
    fun getMinuteHistory(): Boolean {
        return mmkv.decodeBool("minute")
    }

    /**
     * The version string itself is the store key, so each version keeps its own flag.
     */
    fun saveIgnoreUpdate(version: String?, update: Boolean) {
        mmkv.encode(version, update)
    }

    fun getIgnoreUpdate(version: String?): Boolean {
        return mmkv.decodeBool(version)
    }

    /**
     * 获取登录优先级
     */
    fun getLoginPriority(): ArrayList<Int>? {
        // A missing or blank entry returns null instead of an empty list.
        val json = mmkv.decodeString("loginPriority")
        if (json.isNullOrBlank()) {
            return null
        }
        return GsonUtil.jsonToListInt(json)
    }

    /**
     * 保存用户账号
     */
    fun saveUserAccount(userAccount: String?) {
        // The key is "userAccount" plus the hash code of the origin domain, so switching domains
        // shows a different saved account. A link override does not change the key.
        mmkv.encode("userAccount" + getOriginUrl().hashCode(), userAccount)
    }

    /**
     * 获取用户账号
     */
    fun getUserAccount(): String? {
        return mmkv.decodeString("userAccount" + getOriginUrl().hashCode())
    }

    /**
     * 保存推送id
     */
    fun savePushId(pushId: String?) {
        mmkv.encode("pushId", pushId)
    }

    /**
     * 保存人脸监测开关
     */
    fun saveFaceSwitch( isOpen: Boolean) {
        mmkv.encode("face_switch", isOpen)
    }

    /**
     * 保存语言评分开关
     */
    fun saveScoreSwitch(isScore: Boolean) {
        mmkv.encode("score_switch", isScore)
    }

    /**
     * 保存用户字幕开关
     */
    fun saveCaptionSwitch(isOpen: Boolean) {
        mmkv.encode("caption_switch", isOpen)
    }

    /**
     * 保存上次登录标志
     */
    fun savaLastLogin(isLoginType: String?) {
        mmkv.encode("loginType", isLoginType)
    }

    /**
     * 获取上次登录标志
     */
    fun getLastLogin(): String? {
        return mmkv.decodeString("loginType")
    }

    /**
     * 获取用户字幕开关
     */
    fun getCaptionSwitch(): Boolean {
        return mmkv.decodeBool("caption_switch", false)
    }

    /**
     * 获取人脸监测开关
     */
    fun getFaceSwitch(): Boolean {
        // Unlike the other switches, this one defaults to true when never saved.
        return mmkv.decodeBool("face_switch", true)
    }
    /**
     * 获取语言评分开关
     */
    fun getScoreSwitch(): Boolean {
        return mmkv.decodeBool("score_switch", false)
    }

    /**
     * 获取推送id
     */
    fun getPushId(): String? {
        return mmkv.decodeString("pushId")
    }
    /**
     * 保存密码
     */
    fun saveUserPwd(userPwd: String?) {
        // Scoped per origin domain the same way as the account key.
        mmkv.encode("userPwd" + getOriginUrl().hashCode(), userPwd)
    }

    /**
     * 获取密码
     */
    fun getUserPwd(): String? {
        return mmkv.decodeString("userPwd" + getOriginUrl().hashCode())
    }

    /**
     * 保存邮箱登录密码
     */
    fun saveEmailPwd(userPwd: String?) {
        mmkv.encode("EmailPwd" + getOriginUrl().hashCode(), userPwd)
    }

    /**
     * 保存邮箱登录账号
     */
    fun saveEmailAccount(userAccount: String?) {
        mmkv.encode("EmailAccount" + getOriginUrl().hashCode(), userAccount)
    }

    /**
     * 获取邮箱账号
     */
    fun getEmailAccount(): String? {
        return mmkv.decodeString("EmailAccount" + getOriginUrl().hashCode())
    }

    /**
     * 获取邮箱登录密码
     */
    fun getEmailPwd(): String? {
        return mmkv.decodeString("EmailPwd" + getOriginUrl().hashCode())
    }

    /**
     * 保存会议名称
     */
    fun saveMeetingName(meetingName: String?) {
        // The key appends the logged-in user id. With no user info, Kotlin string concatenation
        // appends "null", so all logged-out callers share one key.
        mmkv.encode("meetingName" + getLoginUserInfo()?.userInfo?.userId, meetingName)
    }

    /**
     * 获取会议名称
     */
    fun getMeetingName(): String? {
        return mmkv.decodeString("meetingName" + getLoginUserInfo()?.userInfo?.userId)
    }

    /**
     * 获取最近的会议号码
     */
    fun getMeetingNumber(): ArrayList<String>? {
        // Returns null when there is no stored history for the current user; otherwise returns the
        // stored list in insertion order.
        val json = mmkv.decodeString("meetingNumber_two" + getLoginUserInfo()?.userInfo?.userId)
        if (json.isNullOrBlank()) {
            return null
        }
        return GsonUtil.jsonToList(json)
    }

    /**
     * 保存入会号
     */
    fun saveMeetingNumber(meetingName: String?) {
        // Maintains the history as a most-recent-last list without duplicates. Example: stored
        // ["a","b"] plus "a" becomes ["b","a"]. A null or empty number rewrites the existing list
        // unchanged, or writes [] if nothing was stored. The list is never trimmed.
        val historyNumberList = ArrayList<String>()
        val json = mmkv.decodeString("meetingNumber_two" + getLoginUserInfo()?.userInfo?.userId)
        val jsonToList = if (json.isNullOrBlank()) null else GsonUtil.jsonToList(json)
        val newValue = meetingName?.takeIf { it.isNotEmpty() }

        // Only this branch needs deduplication, because the else branch has either no stored list
        // or no new value to add.
        if (jsonToList != null && newValue != null) {
            with(jsonToList) {
                if (contains(newValue)) { remove(newValue) }
                add(newValue)
            }
            historyNumberList.addAll(jsonToList)
        } else {
            // With no stored list, the result is just the new number; with no new number, it is
            // just the stored list.
            jsonToList?.let { historyNumberList.addAll(it) }
            newValue?.let { historyNumberList.add(it) }
        }

        mmkv.encode("meetingNumber_two" + getLoginUserInfo()?.userInfo?.userId, GsonUtil.toJson(historyNumberList))
    }

    /**
     * 获取登录用户信息
     */
    fun getLoginUserInfo(): LoginInfoResponse? {
        // The cache is returned first, so a value loaded once survives until logout clears it.
        if (loginInfoResponse != null) {
            return loginInfoResponse
        }
        val json = mmkv.decodeString("userInfo")
        // A blank entry, which logout writes, means no logged-in user.
        if (json.isNullOrBlank()) {
            return null
        }
        loginInfoResponse = GsonUtil.fromJson(json, LoginInfoResponse::class.java)
        return loginInfoResponse
    }

    /**
     * The in-memory cache must be cleared as well; otherwise getLoginUserInfo would keep returning
     * it despite the emptied store entry.
     */
    fun logout() {
        // 清空内存中的用户信息
        loginInfoResponse = null
        // 断开socket连接
        SocketManager.instance.disconnect()
        // Writing an empty string rather than removing the key still makes getLoginUserInfo return
        // null, through its blank check.
        mmkv.encode("userInfo", "")
    }


    /**
     * 保存记住密码开关
     */
    fun setRememberPwd(rememberType: String?){
        // Per origin domain, unlike the user-name and email-password remember flags below, which
        // use single global keys.
        mmkv.encode("rememberType" + getOriginUrl().hashCode(),rememberType)
    }

    /**
     * 获取记住密码开关
     */
    fun getRememberPwd(): String? {
        return mmkv.decodeString("rememberType" + getOriginUrl().hashCode())
    }

    /**
     * 保存记住用户名开关
     */
    fun setRememberUserName(userNameType: String?){
        mmkv.encode("rememberNameType",userNameType)
    }

    /**
     * 获取记住用户名开关
     */
    fun getRememberUserName(): String? {
        return mmkv.decodeString("rememberNameType")
    }

    /**
     * 保存记住邮箱密码开关
     */
    fun setRememberUserPwd(pwdType: String?){
        mmkv.encode("rememberPwdType",pwdType)
    }

    /**
     * 获取记住邮箱密码开关
     */
    fun getRememberUserPwd(): String? {
        return mmkv.decodeString("rememberPwdType")
    }

    /**
     * 保存总结选择记忆
     */
    fun setSummarySelectHistroy(selectType: Int){
        mmkv.encode("summary_select_key",selectType)
    }

    /**
     * 获取总结选择记忆
     */
    fun getSummarySelectHistroy(): Int {
        // Returns -1 when no choice has been recorded.
        return mmkv.decodeInt("summary_select_key",-1)
    }

    /**
     * 获取语言更新时间
     */
    fun getUpdateLanguageTime(language: String): Long {
        // One key per language code; -1 means no update time has been saved for that language.
        return mmkv.decodeLong("language_time_key$language",-1)
    }

    /**
     * 保存语言更新时间
     */
    fun saveLanguageTime(language: String,time: Long) {
        mmkv.encode("language_time_key$language",time)
    }

    /**
     * 获取语言版本
     */
    fun getUpdateLanguageVersion(): String? {
        return mmkv.decodeString("language_version_key",null)
    }

    /**
     * 保存语言版本
     */
    fun saveUpdateLanguageVersion(version: String) {
        mmkv.encode("language_version_key", version)
    }

    /**
     * 保存隐私协议标识
     */
    fun savePrivacyTag(agreeUserAgreementAndPrivacy: Boolean){
        mmkv.encode("agreeUserAgreementAndPrivacy", agreeUserAgreementAndPrivacy)
    }

    /**
     * 获取隐私协议标识
     */
    fun getPrivacyTag(): Boolean {
        return mmkv.decodeBool("agreeUserAgreementAndPrivacy", false)
    }

    /**
     * 保存域名
     */
    fun saveURL(url: String?) {
        mmkv.encode("url_domain", url)
    }
    /**
     * 保存域名名称
     */
    fun saveURLName(urlName: String?) {
        mmkv.encode("url_domain_name", urlName)
    }
    /**
     * 获取域名名称
     */
    fun getURLName(): String {
        val urlName = mmkv.decodeString("url_domain_name")
        if (urlName.isNullOrEmpty()) return ""
        return urlName
    }

    /**
     * 获取 userAgent
     */
    fun getUserAgent(): String? {
        // A null or empty cached value is looked up again on every call.
        if (!userAgent.isNullOrEmpty()) return userAgent
        try {
            // Any exception from reading the system property is swallowed, leaving the cached
            // value as it was.
            userAgent = System.getProperty("http.agent")
        } catch (e: Exception) {
        }
        return userAgent
    }
    /**
     * 获取域名
     */
    fun getUrl(): String{
        // The domain from a link takes priority over the user's saved domain.
        val url = mmkv.decodeString("link_url_domain")

        if (!url.isNullOrEmpty()) return url

        val urlDomain = mmkv.decodeString("url_domain")
        // A blank saved domain falls back to URL_C_RELEASE here, while getOriginUrl only treats
        // null or empty as missing, so a whitespace-only value is returned there unchanged.
        if (urlDomain.isNullOrBlank()) {
            return URL_C_RELEASE
        }
        return urlDomain
    }
    /**
     * 获取域名
     */
    fun getOriginUrl(): String{
        // Ignores the link override, so per-domain credential keys and the H5 and C-end lookups
        // follow the user's own selection.
        val urlDomain = mmkv.decodeString("url_domain")
        if (urlDomain.isNullOrEmpty()) {
            return URL_C_RELEASE
        }
        return urlDomain
    }

    fun setFromLinkDomain(link: String?) {
        linkDomain = link
        mmkv.encode("link_url_domain", link)
        // Flushes the store at once, so the override is on disk before the caller continues.
        mmkv.sync()
    }

    fun getFromLinkDomain(): String?{
        return mmkv.decodeString("link_url_domain")
    }

    /**
     * 保存会议类型
     */
    fun saveMinutesMeeting(minutesMeeting: Boolean) {
        mmkv.encode("minutes_meeting", minutesMeeting)
    }
    /**
     * 获取会议类型
     */
    fun getMinutesMeeting(): Boolean {
        return mmkv.decodeBool("minutes_meeting", false)
    }

    /**
     * 是否是DEV环境
     */

    fun isDevTest(): Boolean{
        // Because URL_UAT equals URL_C_UAT, the C staging domain also counts as a development
        // environment.
        return getUrl() == URL_TEST1 || getUrl() == URL_DEV6_2 || getUrl() == URL_C_TEST || getUrl() == URL_UAT
    }

    /**
     * 保存允许双语听传
     */
    fun saveTransterDoubleLanguage(isOpen: Boolean) {
        // Scoped per logged-in user id, like the meeting keys.
        mmkv.encode("transter_interpreter_language" + getLoginUserInfo()?.userInfo?.userId, isOpen)
    }

    /**
     * 获取允许双语听传
     */
    fun getTransterDoubleLanguage(): Boolean {
        return mmkv.decodeBool("transter_interpreter_language" + getLoginUserInfo()?.userInfo?.userId, false)
    }

    /**
     * 保存传译语言
     */
    fun saveTransterInterpreter(language: String?) {
        mmkv.encode("transter_interpreter" + getLoginUserInfo()?.userInfo?.userId, language)
    }
    /**
     * 获取传译语言
     */
    fun getTransterInterpreter(): String? {
        // Returns an empty string when nothing is saved for this user.
        return mmkv.decodeString("transter_interpreter" + getLoginUserInfo()?.userInfo?.userId, "")
    }

    /**
     * 申请传译弹窗是否显示
     */
    fun getTransterApplyShow(meetingId: String): Boolean {
        // Keyed per meeting id, so the dialog flag is tracked separately for each meeting.
        return mmkv.decodeBool("transter_apply_show_" + meetingId, false)
    }
    /**
     * 申请传译弹窗是否显示
     */
    fun setTransterApplyShow(meetingId: String, show: Boolean) {
        mmkv.encode("transter_apply_show_" + meetingId, show)
    }

    // Property forms of the functions above: callers read (and for fromLinkDomain / systemLanguage also
    // assign) them as properties.
    @get:JvmName("loginUserInfoValue") val loginUserInfo get() = getLoginUserInfo()
    @get:JvmName("languageValue") val language get() = getLanguage()
    @get:JvmName("languageLangIdValue") val languageLangId get() = getLanguageLangId()
    /**
     * The explicit JVM names keep these property getters and setters from clashing with the
     * existing getX and setX functions, which would otherwise compile to identical JVM signatures.
     */
    @get:JvmName("systemLanguageValue") @set:JvmName("systemLanguageAssign")
    var systemLanguage: String?
        get() = getSystemLanguage()
        set(value) = setSystemLanguage(value)
    @get:JvmName("fromLinkDomainValue") @set:JvmName("fromLinkDomainAssign")
    var fromLinkDomain: String?
        get() = getFromLinkDomain()
        set(value) = setFromLinkDomain(value)
    @get:JvmName("urlValue") val url get() = getUrl()
    @get:JvmName("originUrlValue") val originUrl get() = getOriginUrl()
    @get:JvmName("uRLNameValue") val uRLName get() = getURLName()
    @get:JvmName("cEndValue") val cEnd get() = getCEnd()
    @get:JvmName("h5UrlValue") val h5Url get() = getH5Url()
    @get:JvmName("burialUrlValue") val burialUrl get() = getBurialUrl()
    @get:JvmName("tokenValue") val token get() = getToken()
    @get:JvmName("privacyTagValue") val privacyTag get() = getPrivacyTag()
    @get:JvmName("upLoadConfigValue") val upLoadConfig get() = getUpLoadConfig()
    @get:JvmName("managerCountConfigValue") val managerCountConfig get() = getManagerCountConfig()
    @get:JvmName("pushIdValue") val pushId get() = getPushId()
    @get:JvmName("meetingNameValue") val meetingName get() = getMeetingName()
    @get:JvmName("guideHistoryValue") val guideHistory get() = getGuideHistory()
    @get:JvmName("minuteHistoryValue") val minuteHistory get() = getMinuteHistory()
    @get:JvmName("captionSwitchValue") val captionSwitch get() = getCaptionSwitch()
    @get:JvmName("scoreSwitchValue") val scoreSwitch get() = getScoreSwitch()
    @get:JvmName("updateLanguageVersionValue") val updateLanguageVersion get() = getUpdateLanguageVersion()
    @get:JvmName("transterDoubleLanguageValue") val transterDoubleLanguage get() = getTransterDoubleLanguage()
    @get:JvmName("transterInterpreterValue") val transterInterpreter get() = getTransterInterpreter()
    @get:JvmName("isInMeetingValue") val isInMeeting get() = isInMeeting()
    @get:JvmName("isDevTestValue") val isDevTest get() = isDevTest()
    /**
     * Renamed on the JVM because the public urlDomain property already generates a getUrlDomain
     * getter.
     */
    @JvmName("urlDomainMap") fun getUrlDomain() = urlDomain

    companion object {

        private const val URL_C_RELEASE = "https://c-prod.example"
        private const val C_URL_ASSIST_H5 = "https://c-prod.example/assist/#/?"
        private const val C_URL_ASSIST_TEST2_H5 = "https://c-sit.example/assist/#/?"
        private const val C_USERS = "c_users"
        private const val URL_C_HK = "https://b-region.example"
        private const val URL_C_TEST = "https://c-sit.example"
        private const val URL_C_DEV = "https://c-devel.example"
        private const val URL_C_UAT = "https://b-staging.example"
        private const val URL_RELEASE = "https://b-prod.example"
        private const val URL_TEST1 = "https://b-sit.example"
        private const val URL_DEV6_2 = "https://b-devel.example"
        private const val URL_HK = "https://b-region.example"
        private const val URL_UAT = "https://b-staging.example"
        private const val URL_RELEASE_H5 = "https://b-prod.example/assist/#/?"
        private const val URL_TEST1_H5 = "https://b-sit.example/assist/#/?"
        private const val URL_DEV6_2_H5 = "https://b-devel.example/assist/#/?"
        private const val URL_UAT_H5 = "https://b-staging-assist.example/assist/#/?"

        private const val URL_OV_RELEASE = "https://g-prod.example"
        private const val URL_OV_RELEASE_H5 = "https://g-prod.example/assist/#/?"

        private const val URL_DEV8 = "https://g-devel.example"
        private const val URL_TEST = "https://g-sit.example"

        private const val URL_SAAS_PROMO = "https://stats-prod.example"
        private const val URL_SAAS_DEV = "https://stats-devel.example"
        private const val URL_SAAS_TEST = "https://stats-sit.example"
        private const val URL_SAAS_UAT = "https://stats-staging.example"


        /**
         * Renamed because the instance property already compiles to a getInstance getter.
         */
        @JvmName("obtainInstance") fun getInstance() = instance
        /**
         * Created on first access, with the lazy block synchronized, so concurrent first calls
         * still share one instance.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AppLocalData() }
    }

}
