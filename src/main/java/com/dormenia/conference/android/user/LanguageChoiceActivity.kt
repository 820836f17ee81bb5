/*
 * Shows the list of languages from LanguageManager in a RecyclerView and checks the row whose tag
 * matches the stored language tag. Tapping a row saves that tag and id locally, sends a SetLang
 * request through MeetingSettingModel, fetches the language list again and downloads its
 * resources. When the download finishes, the activity switches its language, refreshes its title
 * and the floating view's text, and closes after the loading dialog has shown for its minimum
 * time. The adapter and the click handler share datas and currentUrl, so each rebind reads the
 * latest selection.
 */
package com.dormenia.conference.android.user

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.LanguageMessage
import com.dormenia.conference.android.base.http.SetLang
import com.dormenia.conference.android.base.floatview.FloatingX
import com.dormenia.conference.android.base.interface_.DownListener
import com.dormenia.conference.android.base.interface_.LanguageListener
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.ui.BaseViewModelActivity
import com.dormenia.conference.android.base.utils.LanguageUtil
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.dormenia.conference.android.recycleview.adapter.base.ItemViewDelegate
import com.dormenia.conference.android.recycleview.adapter.base.ViewHolder
import com.dormenia.conference.android.user.databinding.ActivityLanguageBinding
import com.dormenia.conference.android.user.viewmodel.MeetingSettingModel

/**
 * 语言选择
 */
class LanguageChoiceActivity : BaseViewModelActivity<MeetingSettingModel>() {

    /**
     * This is lateinit and is set only in getContentViewBinding, so reading it before that method
     * runs throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: ActivityLanguageBinding
    /**
     * This is read from the "request_login" intent extra and defaults to -1 when the extra is
     * absent.
     */
    private var requestType: Long = -1L
    /**
     * This list backs the adapter by reference, so clearing and refilling it changes what the
     * adapter shows.
     */
    private val datas: MutableList<LanguageMessage> = mutableListOf()

    /**
     * This holds the selected language's tag, not a URL, and convert compares it with each item's
     * tag to decide the checkbox state.
     */
    var currentUrl: String? = null
    /**
     * This receives the name of the last tapped language.
     */
    var currentEvn: String? = null

    //点击的时间
    var lastClickTime = System.currentTimeMillis()

    /**
     * The binding is inflated once here and kept in mBinding for later view access.
     */
    override fun getContentViewBinding(): ViewBinding {
        return ActivityLanguageBinding.inflate(layoutInflater).also {
            mBinding = it
        }
    }

    // Maps a language tag to an index: 1 for traditional Chinese, 2 for English, 0 otherwise
    private fun getStringLang(lang: String?): Int {
        // A null tag, or an unlisted one such as "fr", falls through to else and gives 0, the same
        // as "cn" or "zh-CN".
        return when (lang) {
            "cn", "zh-CN" -> 0
            "hk", "tw", "zh-HK" -> 1
            "en" -> 2
            else -> 0
        }
    }

    /**
     * The base setup runs first, then the language screen is prepared.
     */
    override fun initData() {
        super.initData()
        initEnv()
    }

    /**
     * The stored tag is read before the adapter exists, so the first bind already checks the
     * current language.
     */
    private fun initEnv() {
        requestType = intent.getLongExtra("request_login", -1L)
        immerseChange(com.dormenia.conference.android.base.R.color.transparent)
        datas.clear()
        currentUrl = AppLocalData.getInstance().language

        setTitle(LanguageManager.getInstance().getValueByKey("key_home_select"))
        showLoadingDialog()
        mBinding.run {
            rvLanguageList.layoutManager = LinearLayoutManager(this@LanguageChoiceActivity)
            // The adapter is created only in this callback, so the list stays empty and the
            // loading dialog stays up until the languages arrive.
            LanguageManager.getInstance().getAllLanguageList(object : LanguageListener {
                override fun languageList(message: MutableList<LanguageMessage>) {
                    hideLoading()
                    // Clearing before addAll keeps a repeated callback from duplicating rows.
                    datas.clear()
                    datas.addAll(message)
                    rvLanguageList.adapter = createAdapter()
                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun showTitleBar(): Boolean {
        return true
    }

    /**
     * This builds an adapter over datas with one delegate for every row and a click handler that
     * applies the chosen language.
     */
    private fun createAdapter(): MultiItemTypeAdapter<LanguageMessage> {
        val adapter = MultiItemTypeAdapter(this, datas).apply {
            addItemViewDelegate(object : ItemViewDelegate<LanguageMessage> {
                override fun getItemViewLayoutId(): Int {
                    return R.layout.item_language
                }

                // There is only one row type, so every item uses item_language.
                override fun isForViewType(item: LanguageMessage, position: Int): Boolean {
                    return true
                }

                override fun convert(holder: ViewHolder?, t: LanguageMessage, position: Int) {
                    holder?.run {
                        getView<TextView>(R.id.tv_language_name).text = StringUtil.getStringNotNull(t.name)
                        var iv_bg = getView<CheckBox>(R.id.receipt_cb)
                        // Both branches set the checkbox on each bind, so a recycled holder never
                        // keeps an old check mark.
                        if (currentUrl == t.tag) {
                            iv_bg.isChecked = true
                        } else {
                            iv_bg.isChecked = false
                        }
                    }
                }

                override fun onCreateViewHolder(holder: ViewHolder?) {

                }
            })
            setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
                override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                    // currentUrl is updated before notifyDataSetChanged, so the rebind moves the
                    // check mark to the tapped row. The saved id falls back to 0 when langId is
                    // null, while SetLang receives langId unchanged.
                    datas?.get(position)?.run {
                        currentEvn = this.name
                        currentUrl = this.tag
                        AppLocalData.getInstance().saveLanguageLangId(langId ?: 0)
                        viewModel.setLang(
                            SetLang(langId,
                                AppLocalData.getInstance().loginUserInfo?.sessionId
                            )
                        )
                    }
                    notifyDataSetChanged()
                    // The tag is persisted before the download, so it stays stored even if the
                    // download never finishes.
                    AppLocalData.getInstance().saveLanguage(currentUrl)
                    showLoadingDialog()
                    // The minimum loading time is measured from this moment.
                    lastClickTime = System.currentTimeMillis()
                    // The list is fetched again and all of its languages are downloaded. The app
                    // switches language only in downFinish.
                    LanguageManager.getInstance()
                        .getAllLanguageList(object : LanguageListener {
                            override fun languageList(message: MutableList<LanguageMessage>) {
                                LanguageManager.getInstance()
                                    .downByLanguage(message, object : DownListener {
                                        override fun downFinish() {
                                            // switchLanguage receives this activity's class name.
                                            LanguageUtil.switchLanguage(componentName.className)
                                            setTitle(LanguageManager.getInstance().getValueByKey("key_home_select"))
                                            // If the floating view or its tvItemFx view is
                                            // missing, tvCall is null and the text update is
                                            // skipped.
                                            val tvCall =
                                                FloatingX.control().view?.findViewById<TextView>(com.dormenia.conference.android.base.R.id.tvItemFx)
                                            tvCall?.text = LanguageManager.getInstance().getValueByKey("key_home_history")
                                            // The loading dialog stays up for at least 2000 ms
                                            // counted from lastClickTime. If 500 ms have passed, the
                                            // close is posted 1500 ms later; past 2000 ms it
                                            // closes at once.
                                            if (System.currentTimeMillis() - lastClickTime > 2000) {
                                                hideLoading()
                                                finish()
                                            } else {
                                                // The delayed close runs on the RecyclerView's
                                                // handler. The delay is the remaining time, for
                                                // example 2000 − 300 = 1700 ms.
                                                mBinding.rvLanguageList.postDelayed({
                                                    hideLoading()
                                                    finish()
                                                }, 2000 - (System.currentTimeMillis() - lastClickTime))
                                            }
                                        }
                                    })
                            }
                        })
                }

                // Long clicks are not consumed and have no effect.
                override fun onItemLongClick(
                    view: View?,
                    holder: RecyclerView.ViewHolder?,
                    position: Int
                ): Boolean {
                    return false
                }
            })
        }

        return adapter
    }

    /**
     * This tells the base activity which view model class to create for viewModel.
     */
    override fun providerVMClass(): Class<MeetingSettingModel> = MeetingSettingModel::class.java


}
