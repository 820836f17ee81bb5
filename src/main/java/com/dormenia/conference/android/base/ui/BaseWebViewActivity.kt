/*
 * Shows a web page or an attachment's online preview in a WebView, using a URL and an attachment
 * list taken from the launching intent. initFull reads the title flag and the attachments,
 * initView configures the WebView and its clients, and initData chooses the layout, sets the file
 * title, and loads the URL. With the title bar hidden, the screen acts as a black full-screen file
 * viewer whose popup list switches between attachments. viewIndex holds the position of the
 * attachment on screen and is shared by load, the popup's clicks and the popup's selection
 * highlight.
 */
package com.dormenia.conference.android.base.ui

import android.graphics.Bitmap
import android.os.Build
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.aifloatview.AiFloatingX
import com.dormenia.conference.android.base.databinding.ActivityWebViewBinding
import com.dormenia.conference.android.base.dialog.ShowFileDialog
import com.dormenia.conference.android.base.http.Attachment
import com.dormenia.conference.android.base.utils.AppUtils
import com.dormenia.conference.android.base.utils.ResourceUtil
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.base.utils.SystemUtil
import com.dormenia.conference.android.base.viewmodel.WebViewModel
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import java.net.URLEncoder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class BaseWebViewActivity : BaseViewModelActivity<WebViewModel>() {
    private var url: String? = null
    /**
     * Position in attach of the attachment being shown, or -1 until a URL matches one.
     * setViewIndex and popup clicks write it, and the popup reads it when it opens.
     */
    var viewIndex: Int = -1
    /**
     * False means full-screen viewer mode: black background, screen kept on, file title bar, and
     * no web titles or URL query parameters on the first load.
     */
    private var showTitle = false
    /**
     * Nullable list from the intent, and its elements are treated as nullable too. The loops below
     * dereference each element with !!.
     */
    private var attach: MutableList<Attachment>? = null

    private lateinit var mBinding: ActivityWebViewBinding


    /**
     * This is the only place mBinding is assigned, so it must run before any other member touches
     * the binding.
     */
    override fun getContentViewBinding(): ViewBinding {
        mBinding = ActivityWebViewBinding.inflate(
            layoutInflater
        )
        return mBinding
    }

    override fun initFull() {
        super.initFull()
        // Defaults to true when the extra is missing, which gives the normal titled page.
        showTitle = intent.getBooleanExtra("key_show_title", true)
        // From API 33 the typed overload is used; older versions use the untyped call.
        if (Build.VERSION.SDK_INT >= 33)
            attach =
                intent.getParcelableArrayListExtra(
                    "key_attach_list",
                    Attachment::class.java
                )
        else attach = intent.getParcelableArrayListExtra("key_attach_list")
    }


    override fun showTitleBar(): Boolean {
        return showTitle
    }

    /**
     * Builds a file list from the non-null attachments, anchored under v. Choosing an item records
     * its position, clears WebView history, shows its name, and loads its preview URL with the app
     * query parameters added.
     */
    private fun showMoreFile(v: View, attach: MutableList<Attachment>?) {
        val dialog = ShowFileDialog(
            this,
            attach?.filterNotNull(),
            object : MultiItemTypeAdapter.OnViewClickListener {
                override fun onClick(view: View?, position: Int, t: Any?, isType: Boolean?) {
                    viewIndex = position
                    if (t is Attachment) {
                        val the = t
                        mBinding.x5WebView.clearHistory()
                        // Uses name when present, otherwise fileName.
                        setFileTitle(if (the.name != null) the.name else the.fileName)
                        // An item with no onlinePreview only changes the title and index; the
                        // current page stays loaded.
                        if (!the.onlinePreview.isNullOrEmpty()) {
                            val urldetail = getHandlerUrl(the.onlinePreview.toString())
                            // The same URL is passed to the analytics JS hook first and then
                            // loaded, in the same order as load().
                            JSHookAop.loadUrl(mBinding.x5WebView, urldetail)

                            mBinding.x5WebView.loadUrl(urldetail)
                        }
                    }
                }
            })
        // Anchors the popup at the clicked view with a transparent, shadowless background. Touches
        // outside dismiss it, and it takes no focus and opens no keyboard.
        XPopup.Builder(dialog.context).shadowBgColor(
            ContextCompat.getColor(
                dialog.context,
                R.color.transparent
            )
        ).atView(v).isClickThrough(true).isViewMode(false)
            .hasShadowBg(false)
            .isRequestFocus(false)
            .dismissOnTouchOutside(true)
            .autoOpenSoftInput(false).setPopupCallback(object : SimpleCallback() {
                // Highlights the entry for the page being shown every time the list opens.
                override fun onShow(popupView: BasePopupView) {
                    if (dialog != null) {
                        dialog.setSelectIndex(viewIndex)
                    }
                }

                override fun onDismiss(popupView: BasePopupView) {}
            })
            .asCustom(dialog as BasePopupView).show()
    }


    /**
     * Left empty because the page needs nothing beyond the intent.
     */
    override fun startHttp() {}

    override fun initData() {
        super.initData()
        // In a meeting the floating view is hidden after 300 ms. The coroutine runs in
        // lifecycleScope, so it is cancelled if the activity is destroyed first.
        if (AppLocalData.getInstance().isInMeeting) {
            lifecycleScope.launch {
                delay(300)
                AiFloatingX.control().hide()
            }
        } else {
            AiFloatingX.control().show()
        }
        // Full-screen viewer setup: the title image opens the attachment popup, and the right-hand
        // area closes the screen.
        if (!showTitle) {
            immerseChange(R.color.black)
            this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            mBinding.llWeb.setBackgroundColor(ResourceUtil.getColor(this, R.color.black))
            mBinding.titleBg.visibility = View.VISIBLE
            mBinding.llImageTitle.setOnClickListener { view: View ->
                showMoreFile(view, attach)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            mBinding.rlRightLayout.setOnClickListener { view: View ->
                finish()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        } else {
            immerseChange(R.color.transparent)
            mBinding.titleBg.visibility = View.GONE
        }
        initHardwareAccelerate() //打开硬件加速功能
        url = intent.getStringExtra("url")
        // Matches the raw intent URL, before any query is added, against each onlinePreview. The
        // loop does not break, so the last matching attachment sets the title.
        if (!attach.isNullOrEmpty()) {
            for (a in attach!!) {
                if (url == a!!.onlinePreview) {
                    setFileTitle(if (a.name != null) a.name else a.fileName)
                }
            }
        }
        // Only titled pages get the app query parameters on this first load.
        if (showTitle) {
            url = if (url != null) getHandlerUrl(url!!) else null
        }
        if (url != null) {
            // Nothing is loaded when the intent carries no "url" extra.
            this.load(url!!)
        }
    }

    override fun initView() {
        super.initView()

        // Allows media to start without a user tap, on API 17 and up.
        if (Build.VERSION.SDK_INT >= 17) {
            mBinding.x5WebView.settings.setMediaPlaybackRequiresUserGesture(false)
        }
        mBinding.x5WebView.visibility = View.VISIBLE
        mBinding.progressBar?.visibility = View.VISIBLE

        mBinding.x5WebView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, s: String?, bitmap: Bitmap?) {
                super.onPageStarted(view, s, bitmap)
                // The progress bar is shown again only when the starting URL equals the WebView's
                // current URL after trimming.
                val url = mBinding.x5WebView?.url?.trim()
                if (TextUtils.equals(url, s?.trim())) {
                    mBinding.progressBar?.visibility = View.VISIBLE
                }
            }

            override fun onPageFinished(view: WebView?, s: String?) {
                super.onPageFinished(view, s)
            }

            override fun onReceivedError(view: WebView?, i: Int, s: String?, s1: String?) {
                super.onReceivedError(view, i, s, s1)
            }

            override fun onReceivedError(
                p0: WebView?,
                p1: WebResourceRequest?,
                p2: WebResourceError?
            ) {
                super.onReceivedError(p0, p1, p2)
            }
        }
        mBinding.x5WebView.webChromeClient = object : WebChromeClient() {
            // In viewer mode page titles are ignored, so the file title stays.
            override fun onReceivedTitle(webView: WebView?, title: String?) {
                if (showTitle) {
                    setWebViewTitle(title)
                }
            }

            // At 100 the bar is hidden. Otherwise its progress follows the page, and only
            // onPageStarted makes it visible again.
            override fun onProgressChanged(webView: WebView?, progres: Int) {
                if (progres == 100) {
                    mBinding.progressBar?.visibility = View.GONE
                } else {
                    mBinding.progressBar?.progress = progres
                }
                super.onProgressChanged(webView, progres)
            }
        }
        // JavaScript and DOM storage are on, zoom and wide viewport are enabled, and caching is
        // off, so each load fetches from the network.
        mBinding.x5WebView.settings.javaScriptEnabled = true
        mBinding.x5WebView.settings.domStorageEnabled = true
        mBinding.x5WebView.settings.setBuiltInZoomControls(true)
        //支持多点触控
        mBinding.x5WebView.settings.setSupportZoom(true)
        mBinding.x5WebView.settings.setUseWideViewPort(true)
        mBinding.x5WebView.settings.setCacheMode(WebSettings.LOAD_NO_CACHE)
        mBinding.x5WebView.settings.defaultTextEncodingName = "UTF-8"
    }

    private fun load(resUrl: String) {
        JSHookAop.loadUrl(mBinding.x5WebView, resUrl)
        mBinding.x5WebView.loadUrl(resUrl)
        // setViewIndex compares the exact string that was loaded, including any added query.
        setViewIndex(resUrl)
    }

    /**
     * Stores the first index whose onlinePreview equals resurl. With no match or no list,
     * viewIndex keeps its old value.
     */
    private fun setViewIndex(resurl: String) {
        if (attach == null || attach!!.isEmpty()) {
            return
        }
        val size = attach!!.size
        for (i in 0 until size) {
            val att = attach!![i]
            if (att!!.onlinePreview == resurl) {
                this.viewIndex = i
                break
            }
        }
    }

    private fun initHardwareAccelerate() {
        try {
            // Build.VERSION.SDK is a string; a parse failure is caught and only logged, leaving
            // the window flags unchanged.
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

    /**
     * Back in viewer mode is left to the default handling. In titled mode it walks the web history
     * first.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!showTitle) {
                return super.onKeyDown(keyCode, event)
            }
            return handleClickBackKey()
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Blank titles and titles starting with a URL scheme or "about:" are skipped, so the previous
     * title stays. Any exception is swallowed.
     */
    private fun setWebViewTitle(title: String?) {
        try {
            if (title.isNullOrBlank() ||
                title.startsWith("http://") ||
                title.startsWith("https://") ||
                title.startsWith("about:")
            ) {
                return
            }
            setTitle(title)
        } catch (_: Exception) {
        }
    }

    /**
     * A null title becomes a non-null string through StringUtil before display.
     */
    private fun setFileTitle(title: String?) {
        mBinding.tvFileTitle.setText(StringUtil.getStringNotNull(title))
    }

    /**
     * Always returns true, so the key event is consumed whether the WebView goes back or the
     * activity finishes.
     */
    private fun handleClickBackKey(): Boolean {
        val b: Boolean
        if (mBinding.x5WebView.canGoBack()) {
            mBinding.x5WebView.goBack()
            b = true
        } else {
            finish()
            b = true
        }
        return b
    }

    override fun onDestroy() {
        super.onDestroy()
        // Timers are resumed before the WebView is destroyed, after the base class teardown.
        mBinding.x5WebView.resumeTimers()
        mBinding.x5WebView.destroy()
    }

    override fun providerVMClass(): Class<WebViewModel> {
        return WebViewModel::class.java
    }

    private fun getHandlerUrl(webUrl: String): String {
        var query = "fromType=app"
        query += "&version=" + AppUtils.getVersionName(AppLocalData.getInstance().mContext!!)
        // devinfo carries the Android ID only when privacyTag is set. Otherwise the key is sent
        // with an empty value.
        query += "&devinfo=" + (if (AppLocalData.getInstance().privacyTag) androidId else "")
        // The timestamp is the same for every load within one clock hour, for example 10:05 and
        // 10:55 give the same value.
        query += "&cachetimestamp=" + time
        // The token parameter is left out entirely when the token is null or blank.
        if (!AppLocalData.getInstance().token.isNullOrBlank()) {
            query += "&token=" + AppLocalData.getInstance().token
        }
        var url = webUrl
        url += if (webUrl.contains("?")) "&" else "?"
        url = getCompleteUrl(url)
        return url + query
    }

    private val androidId: String
        get() = SystemUtil.getAndroidId()

    // Current time rounded down to the hour, in seconds
    private val time: Long
        get() = (System.currentTimeMillis()
                - System.currentTimeMillis() % (60 * 60 * 1000)) / 1000

    /**
     * Hands back the input string unchanged in every branch.
     */
    private fun getCompleteUrl(url: String): String {
        try {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                url.startsWith("/")
                return url
            }
        } catch (e: Exception) {
        }
        return url
    }
}
