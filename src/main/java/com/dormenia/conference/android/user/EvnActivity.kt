/*
 * Lets the user switch the server environment the app talks to. A tap on the login button turns
 * the typed company name into a base URL through AppLocalData.urlDomain, or uses "c_release" when
 * the field is blank. It then builds a one-off Retrofit client for that URL and asks
 * MeetingSettingModel for that environment's upload config. When the config arrives, the URL (and,
 * for typed names, the name) is saved, an environment-switch event is posted, RetrofitClient is
 * reset, and the language packs are fetched and downloaded before the activity finishes. initData
 * wires the views and fills the field from the saved URL, and it must run before any tap is
 * handled.
 */
package com.dormenia.conference.android.user

import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.View
import androidx.viewbinding.ViewBinding
import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.ApiService
import com.dormenia.conference.android.base.http.BaseException
import com.dormenia.conference.android.base.http.LanguageMessage
import com.dormenia.conference.android.base.http.RetrofitClient
import com.dormenia.conference.android.base.http.exception.ResultException
import com.dormenia.conference.android.base.http.interceptor.CacheInterceptor
import com.dormenia.conference.android.base.http.interceptor.HeaderInterceptor
import com.dormenia.conference.android.base.http.interceptor.SaveCookieInterceptor
import com.dormenia.conference.android.base.http.interceptor.UrlInterceptor
import com.dormenia.conference.android.base.interface_.DownListener
import com.dormenia.conference.android.base.interface_.LanguageListener
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.thirdlogin.AppConfig
import com.dormenia.conference.android.base.ui.BaseViewModelActivity
import com.dormenia.conference.android.base.utils.LogUtils
import com.dormenia.conference.android.user.databinding.ActivityEvnBinding
import com.dormenia.conference.android.user.viewmodel.MeetingSettingModel
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

class EvnActivity : BaseViewModelActivity<MeetingSettingModel>() {
    private var isReturn = false

    private var urls: Map<String, String>? = null
    /**
     * Comes from the "request_login" intent extra in initData and stays -1 when the extra is
     * absent.
     */
    private var requestType : Long = -1;
    override fun providerVMClass(): Class<MeetingSettingModel> {
        return MeetingSettingModel::class.java
    }

    override fun getContentViewBinding(): ViewBinding {
        mBinding = ActivityEvnBinding.inflate(layoutInflater)
        return mBinding
    }

    override fun showTitleBar(): Boolean {
        return true
    }

    /**
     * resetUrl shows a loading dialog, and this hides it on failure. The extra toast appears only
     * when the error wraps a ResultException with id 142.
     */
    override fun requestError(exception: BaseException?) {
        super.requestError(exception)
        hideLoading()
        if (exception != null && exception.e is ResultException && exception.id == 142) {
            ToastUtils.show(LanguageManager.getInstance()
                .getValueByKey("key_home_set"))
        }
    }

    /**
     * An unknown tag does nothing: no request is made, no dialog is shown and nothing is saved.
     * isInputValue is passed through, so only names the user typed get stored as the URL name.
     */
    private fun saveDomain(tag: String, isInputValue: Boolean = false) {
        LogUtils.log("环境设置:saveDomain:"+tag)
        val domain = AppLocalData.getInstance().urlDomain[tag]
        if (domain != null) {
            LogUtils.log("环境设置11:saveDomain:"+domain)
            resetUrl(domain, tag, isInputValue)
        }
    }

    /**
     * Each call builds a new client with the same interceptor order and 30-second connect, read
     * and write timeouts. It retries when a connection fails.
     */
    private fun getOkHttpClient(): OkHttpClient {
        val builder: OkHttpClient.Builder = OkHttpClient().newBuilder()
        val cacheDirectory = File(AppLocalData.getInstance().mContext.cacheDir, "cache")
        // The directory's one cache, shared with RetrofitClient's clients.
        val cache = RetrofitClient.sharedCache(cacheDirectory)
        builder.addInterceptor(HeaderInterceptor())
            .addInterceptor(UrlInterceptor())
            .addInterceptor(SaveCookieInterceptor())
            .addInterceptor(CacheInterceptor())
            .cache(cache)
        builder.connectTimeout(30, TimeUnit.SECONDS)
        builder.readTimeout(30, TimeUnit.SECONDS)
        builder.writeTimeout(30, TimeUnit.SECONDS)
        builder.retryOnConnectionFailure(true)
        return builder.build()
    }

    private fun resetURL(url: String): String {
        return url + "?v=" + Date().time
    }

    /**
     * Retrofit.Builder.baseUrl throws if url is not a valid HTTP URL ending in "/", so urlDomain
     * values must have that form.
     */
    private fun resetUrl(url: String, urlName: String? = null, isInputValue: Boolean = false) {
        val retrofit = Retrofit.Builder().baseUrl(url)
            .client(getOkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        // The dialog is hidden either in the observer below or in requestError.
        showLoadingDialog()
        viewModel.getUpLoadConfigByEvn(
            retrofit.create(ApiService::class.java),
            url
        ).observe(this) {
            hideLoading()
            isReturn = true
            AppLocalData.getInstance().saveURL(it);
            // The default "c_release" path leaves the stored name unchanged. For example, if the
            // stored name still maps to a different URL, initData will later show the field empty,
            // because that name's domain no longer equals the saved URL.
            if (isInputValue && urlName != null) {
                AppLocalData.getInstance().saveURLName(urlName)
            }
            LiveEventBus.get<Any?>("environment_switching_event_key")
                .post("")
            resetHttpClient()
            ToastUtils.show(
                LanguageManager.getInstance()
                    .getValueByKey("key_home_setting")
            )
            getData()
            // The activity finishes only inside downFinish. If the language list or its download
            // never completes, the screen stays open with the new URL already saved.
            LanguageManager.getInstance().clearLanguageList()
            //获取语言包，下载并缓存
            LanguageManager.getInstance().getAllLanguageList(object : LanguageListener {
                override fun languageList(message: MutableList<LanguageMessage>) {
                    LanguageManager.getInstance()
                        // 下载完成后走逻辑
                        .downByLanguage(message, object : DownListener {
                            override fun downFinish() {
                                finish()
                            }

                        })
                }
            })
        }
    }


    private fun resetHttpClient() {
        RetrofitClient.reset()
    }

    private fun getData() {
        AppConfig.getInstance().requestLoginPriority
        AppConfig.getInstance().upLoadConfig
        AppConfig.getInstance().adminCount
    }


    /**
     * Set only in getContentViewBinding. Any access before that runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: ActivityEvnBinding

    private fun getUrl(ip: String): String {
        if (AppLocalData.getInstance().url.startsWith("http://", false)) {
            return "http://$ip"
        } else if (AppLocalData.getInstance().url.startsWith("https://", false)) {
            return "https://$ip"
        } else {
            return ip
        }
    }

    override fun initData() {
        super.initData()
        requestType = intent.getLongExtra("request_login", -1);

        immerseChange(com.dormenia.conference.android.base.R.color.transparent)
        setTitle(
            LanguageManager.getInstance()
            .getValueByKey("key_home_switching")
        )
        urls = AppLocalData.getInstance().urlDomain

        mBinding.clLoginBtn.setOnClickListener {
            // The trim drops every character up to and including the space, so control characters
            // are removed too.
            var company = mBinding.etUrl.text.toString().trim { it <= ' ' }
            if (company.isBlank()) {
                saveDomain("c_release")
            } else {
                // Names shorter than 4 characters are rejected before any lookup. For example,
                // "abc" only shows a toast, while "abcd" goes on to the urlDomain check.
                if (company.length < 4) {
                    ToastUtils.show(
                        LanguageManager.getInstance().getValueByKey("key_home_co_name_symbol"))
                } else {
                    // fromLinkDomain is cleared for any name of valid length, even one that then
                    // turns out not to be in urlDomain.
                    AppLocalData.getInstance().fromLinkDomain = null
                    // Re-reads the field with the same trim, which gives the same value as company
                    // already holds.
                    company = mBinding.etUrl.text.toString().trim { it <= ' ' }
                    if (AppLocalData.getInstance().urlDomain[company] != null) {
                        saveDomain(company,true)
                    } else {
                        ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_home_company"))
                    }
                }
            }
        }
        mBinding.etUrl.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                //控制清除按钮显示
                if (s.isNotEmpty()) {
                    mBinding.ivClearIp.visibility = View.VISIBLE
                } else {
                    mBinding.ivClearIp.visibility = View.GONE
                }
                //控制完成按钮颜色
                if (s.isNotEmpty()) {
                    mBinding.clLoginBtn.setBackgroundResource(R.drawable.shape_login_button_bg)
                } else {
                    mBinding.clLoginBtn.setBackgroundResource(R.drawable.shape_login_button_bg)
                }
            }

            override fun afterTextChanged(s: Editable) {
                // Caps the field at 64 characters. A 70-character paste keeps the first 64 and
                // moves the cursor to the end. setText runs this watcher again, but the length is
                // then 64, so it does not loop.
                if (s.toString().length > 64) {
                    mBinding.etUrl.setText(s.toString().substring(0, 64))
                    mBinding.etUrl.setSelection(mBinding.etUrl.editableText.length)
                }
            }
        })

        //初始化URL
        val url = AppLocalData.getInstance().url;
        // Only the exact language string "zh-CN" selects the first icon; every other value gets
        // the second.
        if(AppLocalData.getInstance().language == "zh-CN"){
            mBinding.ivIcon.setImageResource(com.dormenia.conference.android.base.R.drawable.net_icon_kl);
        }else{
            mBinding.ivIcon.setImageResource(com.dormenia.conference.android.base.R.drawable.net_icon_kl_en);

        }
        if (!url.isNullOrBlank()) {
            var urlName = AppLocalData.getInstance().uRLName
            // Gives the key whose domain exactly equals the saved URL, or "" when none does.
            val netName = getNetName(url)
            //判断缓存value是否改变
            if (!urlName.isNullOrEmpty() && AppLocalData.getInstance().urlDomain[urlName] != url) {
                // The stored name is shown only while it still maps to the saved URL; otherwise
                // the field starts empty.
                urlName = ""
            }
            mBinding.etUrl.setText(urlName)
            // The icon changes only when the saved URL is a known domain and isBrightoilUrl
            // accepts it. Otherwise the language-based icon set above stays.
            if (netName.isNotEmpty() && AppLocalData.getInstance().urlDomain[netName] != null) {
                //如果是寰海环境的话，显示图标
                if(AppLocalData.getInstance().isBrightoilUrl(url)){
                    mBinding.ivIcon.setImageResource(com.dormenia.conference.android.base.R.drawable.net_icon_gh);
                }

            }
        }

        mBinding.ivClearIp.setOnClickListener {
            mBinding.etUrl.setText("")
        }
    }

    /**
     * Scans urlDomain in its iteration order and returns the first key whose value matches url
     * exactly, case-sensitive. If several keys share one URL, whichever comes first wins.
     */
    private fun getNetName(url: String): String {
        val map = AppLocalData.getInstance().urlDomain
        for ((key, value) in map) {
            if (url.equals(value, false)) {
                return key
            }
        }
        return ""
    }

    /**
     * find() is used rather than matches(), so a single matching character anywhere in input is
     * enough to return true. The pattern is compiled again on every call.
     */
    private fun isEmoji(input: String): Boolean {
        val pattern =
            Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\uD83E\uDC00-\uD83E\uDFFF]|[\u2100-\u32FF]|[\u0030-\u007F][\u20D0-\u20FF]|[\u0080-\u00FF]")
        val matcher = pattern.matcher(input)
        return matcher.find()
    }


    /**
     * Checks only when the edit added more characters than it replaced. For example, with start 5,
     * before 0 and count 2, it tests s[5, 7). On a hit it shows a toast and deletes that span in
     * place, so s must be a SpannableStringBuilder or the cast throws ClassCastException.
     */
    fun checkIsEmo(s: CharSequence, start: Int, before: Int, count: Int) {
        if ((count - before) >= 1) {
            if (isEmoji(s.subSequence(start, count + start).toString())) {
                ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_emoticons_is_not_supported"))
                (s as SpannableStringBuilder).delete(start,count + start)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
