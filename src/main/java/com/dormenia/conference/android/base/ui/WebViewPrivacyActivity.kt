/*
 * Shows a web page, passed in the "url" extra, in a ProgressWebView that fills the activity.
 * initView sets up the WebView's clients and settings, and initData reads the extras, may append
 * app query parameters through getHandlerUrl, and loads the result. The "key_show_title" extra
 * defaults to true; it controls the title bar and also decides whether those parameters are added.
 * Page titles from the WebChromeClient become the activity title, and the back key steps back
 * through the WebView history before it closes the activity.
 */
package com.dormenia.conference.android.base.ui

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.view.KeyEvent
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.viewbinding.ViewBinding

import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.databinding.ActivityWebPrivacyBinding
import com.dormenia.conference.android.base.utils.AppUtils
import com.dormenia.conference.android.base.utils.SystemUtil
import com.dormenia.conference.android.base.viewmodel.WebViewModel
import com.dormenia.conference.android.base.widget.ProgressWebView
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop

import java.net.URLEncoder

class WebViewPrivacyActivity : BaseViewModelActivity<WebViewModel>() {

    private var url: String? = null
    private lateinit var mBinding: ActivityWebPrivacyBinding
    private var showTitle = false

    override fun getContentViewBinding(): ViewBinding {
        mBinding = ActivityWebPrivacyBinding.inflate(layoutInflater)
        return mBinding
    }

    override fun initFull() {
        super.initFull()
        // A missing extra counts as true, so the title bar shows and the URL gets query parameters
        // unless the caller passes false.
        showTitle = intent.getBooleanExtra("key_show_title",true)
    }

    override fun showTitleBar(): Boolean {
        return showTitle
    }

    override fun initData() {
        super.initData()
        immerseChange(R.color.transparent)
        initHardwareAccelerate()
        url = intent.getStringExtra("url")
        if (showTitle){
            url = url?.let { getHandlerUrl(it) }
        }
        url?.let {
            load(it)
        }
    }

    override fun initView() {
        super.initView()
        if (Build.VERSION.SDK_INT >= 17) {
            // Lets pages start audio or video without the user tapping first.
            mBinding.webView.settings.mediaPlaybackRequiresUserGesture = false
        }

        initHardwareAccelerate()
        mBinding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
            }

        }
        mBinding.webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                // Each title the page reports goes through the filter in setWebViewTitle before it
                // reaches the title bar.
                setWebViewTitle(title)
            }
        }

        mBinding.webView.settings.javaScriptEnabled = true
        mBinding.webView.settings.domStorageEnabled = true
        mBinding.webView.settings.builtInZoomControls = false
        mBinding.webView.settings.defaultTextEncodingName = "UTF-8"

    }

    /**
     * Pausing and resuming the WebView along with the activity stops and restarts its page work.
     */
    override fun onResume() {
        super.onResume()
        if (Build.VERSION.SDK_INT >= 11) {
            mBinding.webView.onResume()
        }
    }

    override fun onPause() {
        super.onPause()
        if (Build.VERSION.SDK_INT >= 11) {
            mBinding.webView.onPause()
        }
    }

    private fun load(url: String) {
        val webView: ProgressWebView = mBinding.webView
        // JSHookAop.loadUrl gets the same WebView and URL just before the real load.
        JSHookAop.loadUrl(webView, url)
        webView.loadUrl(url)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return handleClickBackKey()
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun initHardwareAccelerate() {
        try {
            // Build.VERSION.SDK is a string. If it fails to parse, the catch only prints the stack
            // trace and the window flag is not set.
            val version = Integer.parseInt(Build.VERSION.SDK)
            if (version >= 11) {
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setWebViewTitle(title: String?) {
        // A blank title is treated the same as no title, so the current title bar text stays.
        val webTitle = if (title.isNullOrBlank()) null else title
        try {
            if (null != webTitle && !webTitle.startsWith("http://") && !webTitle.startsWith("https://")
                && !webTitle.startsWith("about:")
            ) {
                setTitle(webTitle)
            }
        } catch (e: Exception) {
        }
    }

    private fun handleClickBackKey(): Boolean {
        //网页是否还能返回
        if (mBinding.webView.canGoBack()) {
            mBinding.webView.goBack()
        } else {
            finish()
        }
        // Always returns true, so the back key never reaches the default activity handling.
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // resumeTimers acts on every WebView in the process, not just this one, and it runs before
        // destroy.
        mBinding.webView.resumeTimers()
        mBinding.webView.destroy()
    }

    override fun startHttp() {
    }

    /**
     * Builds the query in a fixed order: fromType, then version and devinfo only when privacyTag
     * is set, then cachetimestamp, then token if it is not blank. version, devinfo and token are
     * URL-encoded as UTF-8. The separator is "&" if webUrl already contains "?", otherwise "?".
     */
    private fun getHandlerUrl(webUrl:String):String{
        var result = "";
        result += "fromType=app";
        if (AppLocalData.instance.privacyTag) {
            result += "&version=${URLEncoder.encode(AppUtils.getVersionName(AppLocalData.instance.mContext as Context?), "UTF-8")}";
            result += "&devinfo=${URLEncoder.encode(androidId, "UTF-8")}";
        }
        result += "&cachetimestamp=$time";
        AppLocalData.instance.token?.let {
            if (it.isNotBlank()) {
                result += "&token=${URLEncoder.encode(it, "UTF-8")}";
            }
        }

        val completeUrl = getCompleteUrl( if(webUrl.contains("?"))"$webUrl&" else
            "$webUrl?");
        return completeUrl + result;
    }

    /**
     * Read again from SystemUtil on each access, with no caching here.
     */
    private val androidId:String
        get() = SystemUtil.getAndroidId();

    /**
     * 获取当前时间戳，精确到小时，一小时内相同
     */
    private val time:Long
        get() {
            val curTime = System.currentTimeMillis();
            // Rounds down to the start of the hour, in seconds. Example: 8,434,567 ms minus
            // 8,434,567 % 3,600,000 (1,234,567) gives 7,200,000 ms, which is 7200 s. So every
            // request within the same hour carries the same value.
            return (curTime - curTime % (60 * 60 * 1000)) / 1000;
        }

    private fun getCompleteUrl(url:String):String {
        var url = url
        try {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                url = url
            } else if (url.startsWith("/")) {
                url = url
            }
        } catch (e: Exception) {
            return url
        }
        return url
    }

    override fun providerVMClass(): Class<WebViewModel>? {
        return WebViewModel::class.java
    }
}
