/*
 * Shows a meeting's transcription as a scrolling list. It merges three sources into the adapter's
 * dataList and keeps that list sorted by timestamp: server history, open and close periods parsed
 * from a JSON intent extra, and live records arriving over LiveEventBus. Each item carries a type
 * code: 0 marks transcription closed, 1 marks it opened, 2 is a transcribed sentence, and 3 is a
 * placeholder kept while transcription is open with no sentences. initView reads the intent
 * extras, then initViewsList wires the list and all bus observers, and initRecordHistory requests
 * history; requestError falls back to the JSON periods alone when the list is still empty. After
 * list changes noMessage and showLastData are rerun, and isScroll, kept by the scroll listener,
 * decides whether new records auto-scroll to the bottom.
 */
package com.dormenia.conference.android.video.ui

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.http.BaseException
import com.dormenia.conference.android.base.http.TranscriptionDataRecord
import com.dormenia.conference.android.base.http.TranscriptionRecordRsp
import com.dormenia.conference.android.base.http.exception.ResultException
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.ui.BaseViewModelActivity
import com.dormenia.conference.android.video.TransferSettingClickListener
import com.dormenia.conference.android.video.adapter.TranscriptionAdapter
import com.dormenia.conference.android.video.databinding.ActivityTranscriptionBinding
import com.dormenia.conference.android.video.dialog.OpenTransterSetingPopup
import com.dormenia.conference.android.video.viewmodel.ModifyMeetingPwdModel
import com.lxj.xpopup.XPopup
import java.text.SimpleDateFormat
import org.json.JSONArray

/**
 * Reuses ModifyMeetingPwdModel only for its getTranscriptionRecord request; failures of that
 * request arrive through requestError below.
 */
class TranscriptionActivity : BaseViewModelActivity<ModifyMeetingPwdModel>() {
    companion object {
        /**
         * Kept in the companion, so it is shared by every instance of this screen; it is
         * overwritten with the current time on each change of the search text.
         */
        var searchTime: Long = 0
    }

    private lateinit var mBinding: ActivityTranscriptionBinding
    /**
     * Created in initViewsList; its dataList is the one list that every observer, the history load
     * and the search read and mutate.
     */
    var transcriptionAdapter: TranscriptionAdapter? = null
    /**
     * Sent as the meetingId of the history request.
     */
    var meetingId = ""
    /**
     * JSON array text of transcription periods; each element needs transferType and startTime, and
     * endTime when transferType is 0.
     */
    var body = ""

    /**
     * True while the last item is visible, so live records and setting changes only auto-scroll a
     * user who has not scrolled away from the bottom.
     */
    var isScroll = true
    /**
     * Updated from transter_net_connection_recovery; while false the open/close button only shows
     * a network-error toast.
     */
    var hasNet = true
    override fun getContentViewBinding(): ViewBinding {
        mBinding = ActivityTranscriptionBinding.inflate(layoutInflater)
        return mBinding
    }

    override fun showTitleBar(): Boolean {
        return false
    }

    override fun providerVMClass(): Class<ModifyMeetingPwdModel> {
        return ModifyMeetingPwdModel::class.java
    }

    /**
     * Returning "" drops an inserted text that is exactly one newline, so pressing Enter adds no
     * line break; null keeps any other input unchanged, including pasted text that contains a
     * newline among other characters.
     */
    private val filter =
        InputFilter { p0, _, _, _, _, _ -> if (p0.toString().contentEquals("\n")) "" else null }

    /**
     * The extras must be read before initViewsList and initRecordHistory, because the history
     * request uses meetingId and the merge step uses body.
     */
    override fun initView() {
        super.initView()
        immerseChange(R.color.white)
        // A true role shows the bottom bar (slBottom) and is passed to the adapter; the role
        // events in initViewsList can flip both later.
        val role = this.intent.getBooleanExtra("role", false)
        isOpenOrClose = this.intent.getBooleanExtra("isOpenOrClose", false)
        // If an extra is absent, toString() on null gives the text "null", so the field is never
        // empty; for body the JSONArray parse then throws and is caught.
        meetingId = this.intent.getStringExtra("meetingId").toString()
        body = this.intent.getStringExtra("body").toString()

        initViewsList()
        initRecordHistory()
        if (role) {
            mBinding.slBottom.visibility = View.VISIBLE
        } else {
            mBinding.slBottom.visibility = View.GONE
        }
        // With role set, no period data and transcription flagged open, an open request (true) is
        // posted across processes at start-up.
        if (role && body.isEmpty() && isOpenOrClose) {
            LiveEventBus.get("transter_open_close_click", Boolean::class.java)
                .postAcrossProcess(true)
        }
        println("AppLocalData.instance.getTransterDoubleLanguage()---${AppLocalData.instance.getTransterDoubleLanguage()}")
        // The adapter gets the stored translation language and dual-language flag before any data
        // arrives, so the first rows render with them.
        transcriptionAdapter?.languageFanyi(AppLocalData.instance.getTransterInterpreter().toString())
        transcriptionAdapter?.doubleSwitch(AppLocalData.instance.getTransterDoubleLanguage())
        println("transcriptionAdapter?.doubleSwitch---${transcriptionAdapter?.doubleSwitch}")
        transcriptionAdapter?.roleChange(role)
        mBinding.ivBackContact.setOnClickListener {
            finish()
        }
        // The settings popup stays open after clicks inside it (autoDismiss false) and closes on
        // an outside touch but not on Back.
        mBinding.ivTransterSet.setOnClickListener {
            val popup =
                OpenTransterSetingPopup(this@TranscriptionActivity, TransferSettingClickListener())
            XPopup.Builder(popup.context)
                .autoDismiss(false)
                .hasStatusBar(true)
                .hasNavigationBar(false)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(false)
                .asCustom(popup)
                .show()
        }

        // The button label shows the action the next tap performs: stop while open, open while
        // closed.
        if (isOpenOrClose) {
            mBinding.tvOpenClose.setText(LanguageManager.instance.getValueByKey("key_stop_turn"))
        } else {
            mBinding.tvOpenClose.setText(LanguageManager.instance.getValueByKey("key_open_turn"))
        }
        // The tap only posts the opposite of the current state; isOpenOrClose and the label change
        // only when the transter_open event comes back.
        mBinding.tvOpenClose.setOnClickListener {
            if (!hasNet) {
                ToastUtils.show(LanguageManager.instance.getValueByKey("key_net_error_login"))
                return@setOnClickListener
            }
            if (isOpenOrClose) {
                LiveEventBus.get("transter_open_close_click", Boolean::class.java)
                    .postAcrossProcess(false)
            } else {
                LiveEventBus.get("transter_open_close_click", Boolean::class.java)
                    .postAcrossProcess(true)
            }
        }
        transcriptionAdapter?.isOpenOrCloseTransaction(isOpenOrClose)
    }

    /**
     * Creates the adapter and layout manager, then registers every bus observer with this activity
     * as lifecycle owner, so they stop when it is destroyed.
     */
    private fun initViewsList() {
        transcriptionAdapter = TranscriptionAdapter(this, arrayListOf())
        mBinding.rvPath.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // 给RecyclerView设置适配器
        mBinding.rvPath.adapter = transcriptionAdapter
        mBinding.rvPath.visibility = View.VISIBLE
        // The meaning is the reverse of the role extra: true here hides the bottom bar and passes
        // false to the adapter.
        LiveEventBus.get("modify_metting_role_key", Boolean::class.java).observe(this) {
            if (it) {//成员角色
                mBinding.slBottom.visibility = View.GONE
                transcriptionAdapter?.roleChange(false)
            } else {
                mBinding.slBottom.visibility = View.VISIBLE

                transcriptionAdapter?.roleChange(true)
            }
        }
        // Confirmed open/close state: updates the label and the adapter, then appends a marker
        // item stamped with the current time.
        LiveEventBus.get("transter_open", Boolean::class.java).observe(this) {
            isOpenOrClose = it
            if (it) {
                mBinding.tvOpenClose.setText(LanguageManager.instance.getValueByKey("key_stop_turn"))
            } else {
                mBinding.tvOpenClose.setText(LanguageManager.instance.getValueByKey("key_open_turn"))
            }
            transcriptionAdapter?.isOpenOrCloseTransaction(isOpenOrClose)
            // The marker's type is 1 for opened and 0 for closed; because it carries the current
            // time, it falls after all earlier entries when the list is sorted.
            val item = TranscriptionDataRecord()
            item.timestamp = System.currentTimeMillis()
            if (it) {
                item.type = 1
                transcriptionAdapter?.dataList?.add(item)

            } else {
                item.type = 0
                transcriptionAdapter?.dataList?.add(item)

            }
            val dateFormat = SimpleDateFormat("HH:mm:ss")

            // noMessage then adds, moves or removes the type 3 placeholder, and showLastData
            // points the adapter at the newest non-sentence entry, which is this marker or the
            // placeholder.
            transcriptionAdapter?.notifyDataSetChanged()
            noMessage()
            showLastData()
            // This jump to the last item ignores isScroll, so a state change always brings the
            // list to its end.
            transcriptionAdapter?.dataList?.size?.let {
                (mBinding.rvPath.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                    it - 1,
                    0
                )
            }
        }
        // A true value gives the host controls: it shows the bar and refreshes the label from
        // isOpenOrClose, since the bar may have been hidden while the state changed.
        LiveEventBus.get("modify_metting_manager_role_key", Boolean::class.java)
            .observe(this) {
                if (it) {//主持人角色
                    mBinding.slBottom.visibility = View.VISIBLE
                    if (isOpenOrClose) {
                        mBinding.tvOpenClose.setText(LanguageManager.instance.getValueByKey("key_stop_turn"))
                    } else {
                        mBinding.tvOpenClose.setText(LanguageManager.instance.getValueByKey("key_open_turn"))
                    }
                    transcriptionAdapter?.roleChange(true)
                } else {//成员角色
                    mBinding.slBottom.visibility = View.GONE
                    transcriptionAdapter?.roleChange(false)
                }

            }
        // Any language change first clears the search in the adapter and the search box. Only "",
        // null, "cn" and "en" then change the adapter language; for example "hk" clears the search
        // and keeps the old language.
        LiveEventBus.get("transter_modify_fanyi_langue_message", String::class.java).observe(this) {
            transcriptionAdapter?.SearchText("")
            mBinding.etSearchKey?.setText("")
            if (it.isNullOrEmpty()) {
                transcriptionAdapter?.languageFanyi("")
            } else if (it == "cn") {
                transcriptionAdapter?.languageFanyi("cn")
            } else if (it == "en") {
                transcriptionAdapter?.languageFanyi("en")
            }
        }
        // Toggling dual-language display changes row content, so the list re-anchors on the last
        // item, but only when the user was at the bottom.
        LiveEventBus.get("transter_fanyi_double_message", Boolean::class.java).observe(this) {
            transcriptionAdapter?.doubleSwitch(it)
            if (isScroll) {
                transcriptionAdapter?.dataList?.size?.let {
                    (mBinding.rvPath.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                        it - 1,
                        0
                    )
                }
            }
        }
        // The scroll is posted 200 ms later on the RecyclerView so it runs after the list has
        // settled. It uses the size captured when the event arrived.
        LiveEventBus.get<Any?>("transter_fanyi_popupdimiss").observe(this) {
            if (isScroll) {
                transcriptionAdapter?.dataList?.size?.let {
                    println("-------------1欢动")
                    mBinding.rvPath.postDelayed({
                        (mBinding.rvPath.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                            it - 1,
                            0
                        )
                    }, 200)

                }
            }
        }
        // Live records: any type 3 placeholder goes first, because a record has now arrived. The
        // timestamp is the key of a sentence. An unseen timestamp is appended and the list
        // re-sorted; a known one has the text field for the record's lang overwritten in place.
        LiveEventBus.get("transter_message", TranscriptionDataRecord::class.java).observe(this) {
            val findLast =
                transcriptionAdapter?.dataList?.firstOrNull { item -> item.type == 3 }
            if (findLast != null) {
                transcriptionAdapter?.dataList?.remove(findLast)
                transcriptionAdapter?.notifyDataSetChanged()
            }
            transcriptionAdapter?.apply {
                // On an empty list the record is added without scrolling; at that point nothing
                // exists to scroll past.
                if (dataList.size == 0) {
                    dataList.add(it)
                    if(dataList.size>1){
                        dataList.sortBy { item -> item.timestamp }
                    }
                    dataList.distinct()
                    this.notifyDataSetChanged()
                } else {
                    // After this sort, ascending timestamps put the newest entry at position size
                    // - 1, which the scroll calls below target.
                    if (dataList.size > 1) {
                        dataList.sortBy { item -> item.timestamp }
                    }
                    val find = dataList.find { item -> item.timestamp == it.timestamp }
                    if (find == null) {
                        dataList.add(it)
                        if (dataList.size > 1) {
                            dataList.sortBy { item -> item.timestamp }
                        }
                        dataList.distinct()
                        this.notifyDataSetChanged()
                        if (isScroll) {
                            (mBinding.rvPath.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                                dataList.size - 1,
                                0
                            )
                        }
                    } else {
                        // Only the field named by lang is replaced. For example, an "en" record
                        // with timestamp 1000 updates en on the existing item with timestamp 1000
                        // and keeps its cn text. A lang outside these four changes no text but
                        // still copies the fields below.
                        when (it.lang) {
                            "noset" -> {
                                find.noset = it.noset
                            }

                            "cn" -> {
                                find.cn = it.cn
                            }

                            "hk" -> {
                                find.hk = it.hk

                            }

                            "en" -> {
                                find.en = it.en

                            }
                        }
                        find.isEndSentence = it.isEndSentence
                        find.timestamp = it.timestamp
                        find.type = it.type

                        this.notifyDataSetChanged()
                        if (isScroll) {
                            (mBinding.rvPath.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                                dataList.size - 1,
                                0
                            )
                        }
                    }
                }
            }

        }
        // 设置搜索文本监听
        val watcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Runs the search on every keystroke with trimmed text. Non-empty text shows the clear
            // icon and jumps to the first match. Empty text hides the icon and returns the list to
            // its last item.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                transcriptionAdapter?.SearchText(s.toString().trim())
                if (s.toString().trim().isNotEmpty()) {
                    mBinding.ivCloseCircle.visibility = View.VISIBLE
                } else {
                    mBinding.ivCloseCircle.visibility = View.GONE
                    transcriptionAdapter?.dataList?.size?.let {
                        (mBinding.rvPath.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                            it - 1,
                            0
                        )
                    }
                }
                searchTime = System.currentTimeMillis()
                if (s.toString().trim().isNotEmpty()) {
                    searchResult(s.toString().trim())
                }
            }

            // setText re-enters this watcher, so leading spaces are stripped one per pass until
            // none remain, and the cursor is placed at the start.
            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty() && s[0] == ' ') {
                    mBinding.etSearchKey?.setText(s.subSequence(1, s.length).toString())
                    mBinding.etSearchKey?.setSelection(0)
                }
            }
        }
        mBinding.etSearchKey?.addTextChangedListener(watcher)
        // Assigning the array replaces any filters set earlier on the field, such as a length
        // limit from the layout, with the newline filter alone.
        mBinding.etSearchKey?.filters = arrayOf(filter)

        mBinding.etSearchKey?.onFocusChangeListener =
            View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                if (!hasFocus) {
                    mBinding.etSearchKey?.text?.toString()?.length
                }
            }
        // Enter and Search hide the keyboard and drop focus. The return value consumes the key
        // event for Space and Enter only, so a Search key press still reaches the default
        // handling.
        mBinding.etSearchKey?.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH) {
                val inputMethodManager =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(mBinding.etSearchKey?.windowToken, 0)
                mBinding.etSearchKey?.clearFocus()
            }
            keyCode == KeyEvent.KEYCODE_SPACE || keyCode == KeyEvent.KEYCODE_ENTER
        }

        mBinding.ivCloseCircle.setOnClickListener {
            mBinding.etSearchKey?.setText("")
        }
        // onScrolled also fires for programmatic scrolls and layout passes. Any call first clears
        // isScroll and sets it again only at the bottom; for example, with 20 items a last visible
        // position of 19 gives true and 17 gives false.
        mBinding.rvPath.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                isScroll = false
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                    val totalItemCount = layoutManager.itemCount

                    // 检查是否已经滚动到最底部
                    if (lastVisibleItemPosition == totalItemCount - 1) {
                        // 处理滚动到底部的逻辑
                        isScroll = true
                    }
                }
            }
        })

        // A false value on this key closes the screen.
        LiveEventBus.get("on_unity_activity_view_key", Boolean::class.java)
            .observe(this) {

                if (it == false) {
                    finish()
                }
            }
        // On recovery the whole history is fetched again; the merge in initRecordHistory replaces
        // equal entries rather than appending them twice.
        LiveEventBus.get("transter_net_connection_recovery", Boolean::class.java).observe(this) {
            hasNet = it
            if (it) {
                initRecordHistory()
            }
        }
        // The adapter's apply callback shows the network toast when offline, then posts true on
        // transter_close_apply_open in either case.
        transcriptionAdapter?.setListener(object :
            TranscriptionAdapter.OpenTranscriptionInterface {
            override fun apply() {
                if (!hasNet) {
                    ToastUtils.show(LanguageManager.instance.getValueByKey("key_net_error_login"))
                }
                LiveEventBus.get("transter_close_apply_open", Boolean::class.java)
                    .postAcrossProcess(true)
                println("transcriptionAdapter?.setListener")
            }
        })
    }

    /**
     * Shows a loading dialog and hides it when the response arrives; a failed request is handled
     * in requestError instead.
     */
    private fun initRecordHistory() {

        val data = TranscriptionRecordRsp()
        data.meetingId = meetingId
        showLoadingDialog()
        viewModel?.getTranscriptionRecord(data, "")?.observe(this, Observer {
            hideLoadingDialog()
            if (it != null) {
                // The server sends one entry per language. They are sorted by time, and entries
                // with timestamp 0 or less are dropped. Entries with equal timestamps merge into
                // one type 2 record, with zh-CN mapped to cn, zh-HK to hk and en-US to en.
                if (it.transcriptionHis != null) {
                    it.transcriptionHis.apply {
                        if (this!!.size > 1) {
                            this.sortBy {
                                it.timestamp
                            }
                        }
                        var arrayList = arrayListOf<TranscriptionDataRecord>()
                        forEach {
                            if (it.timestamp > 0) {
                                // Example: entries at 500 with zh-CN then en-US produce one record
                                // with cn and en set. Its lang is "en", because the last entry
                                // seen for a timestamp sets lang.
                                val find = arrayList.find { arry -> arry.timestamp == it.timestamp }
                                if (find == null) {
                                    val findReply =
                                        TranscriptionDataRecord()
                                    findReply.timestamp = it.timestamp
                                    findReply.isEndSentence = it.isEndSentence
                                    findReply.uid = it.uid
                                    findReply.type = 2
                                    if (it.lang == "noset") {
                                        findReply.noset = it
                                        findReply.lang = "noset"
                                    }
                                    if (it.lang == "zh-CN") {
                                        findReply.cn = it
                                        findReply.lang = "cn"
                                    }
                                    if (it.lang == "zh-HK") {
                                        findReply.hk = it
                                        findReply.lang = "hk"
                                    }
                                    if (it.lang == "en-US") {
                                        findReply.en = it
                                        findReply.lang = "en"
                                    }
                                    arrayList.add(findReply)
                                } else {
                                    find.timestamp = it.timestamp
                                    find.isEndSentence = it.isEndSentence
                                    find.uid = it.uid
                                    find.type = 2
                                    if (it.lang == "noset") {
                                        find.noset = it
                                        find.lang = "noset"
                                    }
                                    if (it.lang == "zh-CN") {
                                        find.cn = it
                                        find.lang = "cn"
                                    }
                                    if (it.lang == "zh-HK") {
                                        find.hk = it
                                        find.lang = "hk"
                                    }
                                    if (it.lang == "en-US") {
                                        find.en = it
                                        find.lang = "en"
                                    }
                                }
                            }
                        }

                        // Every element adds a type 1 start marker. Only transferType 0 also reads
                        // endTime and adds a type 0 end marker. A malformed element ends the loop
                        // silently, and markers added before it are kept.
                        if (body.isNotEmpty()) {
                            try {

                                val jsonArray = JSONArray(body)
                                if (jsonArray.length() > 0) {
                                    for (i in 0 until jsonArray.length()) {
                                        val jsonObject = jsonArray.getJSONObject(i)
                                        val transferType = jsonObject.getInt("transferType")
                                        val startTime = jsonObject.getLong("startTime")
                                        val starttItem = TranscriptionDataRecord()
                                        starttItem.timestamp = startTime
                                        starttItem.type = 1//开启
                                        arrayList.add(starttItem)
                                        if (transferType == 0) {
                                            val endTime = jsonObject.getLong("endTime")
                                            val itemend = TranscriptionDataRecord()
                                            itemend.timestamp = endTime
                                            itemend.type = 0//关闭
                                            arrayList.add(itemend)
                                        }
                                    }
                                }
                            } catch (e: Exception) {

                            }
                        }

                        try {
                            if (arrayList.size > 1) {
                                arrayList.sortBy {
                                    it.timestamp
                                }
                            }
                            // removeAll drops list entries equal, by the record class's equals, to
                            // the fresh ones. The fresh items then go in at the front. The full
                            // re-sort interleaves them with live records that arrived before the
                            // response.
                            transcriptionAdapter?.dataList?.removeAll(arrayList)
                            transcriptionAdapter?.dataList?.addAll(0, arrayList)
                            transcriptionAdapter?.dataList.apply {
                                if (this != null) {
                                    if (this.size > 1) {
                                        this.sortBy {
                                            it.timestamp
                                        }
                                    }
                                }
                            }
                            transcriptionAdapter?.dataList?.distinct()
                            transcriptionAdapter?.notifyDataSetChanged()
                            showLastData()
                            //最后滚动到最底端
                            transcriptionAdapter?.dataList?.size?.let {
                                // The list auto-scrolls only when the user was at the bottom and
                                // has at least two items. The offset of 100 leaves a gap between
                                // the list top and the last item.
                                if (isScroll && it >= 2) {
                                    (mBinding.rvPath.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                                        it - 1,
                                        100
                                    )
                                }
                            }
                        } catch (e: Exception) {
                            println("exception---${e.toString()}")
                        }
                        // Runs after the merge, and outside the try, so the placeholder reflects
                        // the merged list even when merging threw.
                        noMessage()
                    }

                }
            }
        })
    }


    /**
     * Whether transcription is currently on. It is set from the intent, then from transter_open,
     * and it drives the button label, the posted toggle value and whether noMessage keeps a
     * placeholder.
     */
    var isOpenOrClose = false
    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Returns early when the screen is already destroyed. A server message from ResultException is
     * shown only when it is non-empty.
     */
    override fun requestError(base: BaseException?) {
        super.requestError(base)
        if (isDestroyed) return
        loadingDialog?.hideDialog()
        if (base?.e is ResultException) {
            if ((base.e as ResultException).msg.isNullOrEmpty()) {

            } else {
                ToastUtils.show((base.e as ResultException).msg)
            }
        }

        // Fallback when history failed and the list is empty: the same body parsing as the success
        // path builds the open/close markers alone. Unlike that path, it calls neither noMessage
        // nor showLastData.
        if (body.isNotEmpty() && transcriptionAdapter?.dataList?.size == 0) {
            try {
                var arrayList = arrayListOf<TranscriptionDataRecord>()
                val jsonArray = JSONArray(body)
                if (jsonArray.length() > 0) {
                    for (i in 0 until jsonArray.length()) {
                        val jsonObject = jsonArray.getJSONObject(i)
                        val transferType = jsonObject.getInt("transferType")
                        val startTime = jsonObject.getLong("startTime")

                        val starttItem = TranscriptionDataRecord()
                        starttItem.timestamp = startTime
                        starttItem.type = 1//开启
                        arrayList.add(starttItem)
                        if (transferType == 0) {
                            val endTime = jsonObject.getLong("endTime")
                            val itemend = TranscriptionDataRecord()
                            itemend.timestamp = endTime
                            itemend.type = 0//关闭
                            arrayList.add(itemend)
                        }
                    }
                    if (arrayList.size > 1) {
                        arrayList.sortBy {
                            it.timestamp
                        }
                    }
                    transcriptionAdapter?.dataList?.removeAll(arrayList)
                    transcriptionAdapter?.dataList?.addAll(0, arrayList)

                    // The size == 0 check above holds only when the adapter exists, so these !!
                    // uses cannot throw here.
                    if (transcriptionAdapter?.dataList!!.size > 1) {
                        transcriptionAdapter?.dataList!!.sortBy {
                            it.timestamp
                        }
                    }
                    transcriptionAdapter?.dataList?.distinct()
                    transcriptionAdapter?.notifyDataSetChanged()
                }
            } catch (e: Exception) {
                println("exception---${e.toString()}")
            }
        }
    }

    /**
     * Takes the last entry that is not a sentence (a marker or the placeholder) and passes its
     * position in the full list to showApplyIndex. For example, [open@1, sentence@2, close@3,
     * sentence@4] gives index 2; a list of only sentences does nothing.
     */
    private fun showLastData() {
        //先展示最后一条数据
        val filter = transcriptionAdapter?.dataList?.filter {
            it.type != 2
        }
        filter?.apply {
            if (isEmpty()) return
            val index = transcriptionAdapter?.dataList?.indexOf(get(size - 1))
            println("size = $size index = $index")
            index?.let { transcriptionAdapter?.showApplyIndex(index) }
        }
    }

    /**
     * Scans sentence items oldest first and scrolls to the first match, ignoring case. forEach is
     * inline, so each return leaves searchResult itself and skips the no-result toast.
     */
    private fun searchResult(searchText: String) {
        var findTrue = false
        val filter = transcriptionAdapter?.dataList?.filter {
            it.type == 2
        }
        var dataList = transcriptionAdapter?.dataList
        var fanyi = transcriptionAdapter?.doubleSwitch
        var languageFanyi = transcriptionAdapter?.languageFanyi
        filter?.forEach { item ->
            //先判断原文
            if (fanyi == true) {
                if (item.noset?.message?.contains(searchText, ignoreCase = true) == true) {
                    val index = dataList?.indexOf(item)
                    index?.apply {
                        mBinding.rvPath.scrollToPosition(this)
                    }
                    findTrue = true
                    return
                }
                if (languageFanyi == "cn") {
                    if (item.cn?.message?.contains(searchText, ignoreCase = true) == true) {
                        val index = dataList?.indexOf(item)
                        index?.apply {
                            mBinding.rvPath.scrollToPosition(this)
                        }
                        findTrue = true
                        return
                    }
                }
                if (languageFanyi == "en") {
                    if (item.en?.message?.contains(searchText, ignoreCase = true) == true) {
                        val index = dataList?.indexOf(item)
                        index?.apply {
                            mBinding.rvPath.scrollToPosition(this)
                        }
                        findTrue = true
                        return
                    }
                }
            } else {
                // Single-language mode checks only the text field of the selected language: noset
                // when none is set. Any other value, such as "hk", checks no text, so only the
                // speaker name below can match.
                if (languageFanyi.isNullOrEmpty()) {
                    if (item.noset?.message?.contains(searchText, ignoreCase = true) == true) {
                        val index = dataList?.indexOf(item)
                        index?.apply {
                            mBinding.rvPath.scrollToPosition(this)
                        }
                        findTrue = true
                        return
                    }
                } else if (languageFanyi == "cn") {
                    if (item.cn?.message?.contains(searchText, ignoreCase = true) == true) {
                        val index = dataList?.indexOf(item)
                        index?.apply {
                            mBinding.rvPath.scrollToPosition(this)
                        }
                        findTrue = true
                        return
                    }
                } else if (languageFanyi == "en") {
                    if (item.en?.message?.contains(searchText, ignoreCase = true) == true) {
                        val index = dataList?.indexOf(item)
                        index?.apply {
                            mBinding.rvPath.scrollToPosition(this)
                        }
                        findTrue = true
                        return
                    }
                }
            }
            // Every branch falls through to the speaker name stored on the original-language part.
            if (item.noset?.userName?.contains(searchText, ignoreCase = true) == true) {
                val index = dataList?.indexOf(item)
                index?.apply {
                    mBinding.rvPath.scrollToPosition(this)
                }
                findTrue = true
                return
            }
        }
        // filter is null only when no adapter exists; otherwise a search with no match shows the
        // no-results toast.
        if (filter != null && !findTrue) {
            ToastUtils.show(LanguageManager.instance.getValueByKey("key_no_search_results_available"))
        }
    }

    /**
     * Posts true across processes when the screen stops and false in onResume, so listeners can
     * tell whether this screen is in the foreground.
     */
    override fun onStop() {
        super.onStop()
        LiveEventBus.get<Any?>("transter_activity_stop").postAcrossProcess(true)
    }

    override fun onResume() {
        super.onResume()
        LiveEventBus.get<Any?>("transter_activity_stop").postAcrossProcess(false)
    }

    /**
     * Keeps the type 3 placeholder in step with the list. If no sentences exist, transcription is
     * open and no placeholder is present, one stamped now is appended. An existing placeholder is
     * moved to the end while open and removed while closed. If sentences exist, any placeholder is
     * removed.
     */
    fun noMessage() {
        //先判断是否有翻译数据
        val translationList = transcriptionAdapter?.dataList?.filter { item ->
            item.type == 2//type = 2的为翻译消息
        }
        if (translationList.isNullOrEmpty()) {
            //type = 3 为没有消息数据
            val findLast =
                transcriptionAdapter?.dataList?.firstOrNull { item -> item.type == 3 }
            if (findLast == null) {
                if (isOpenOrClose) {
                    val item = TranscriptionDataRecord()
                    item.timestamp = System.currentTimeMillis()
                    item.type = 3//没有翻译数据
                    transcriptionAdapter?.dataList?.add(item)
                    transcriptionAdapter?.notifyDataSetChanged()
                }
            } else {//有数据先判断是否关闭翻译，关闭就删除
                if (isOpenOrClose) {
                    val index = transcriptionAdapter?.dataList?.indexOf(findLast)
                    // index cannot be -1 here, since findLast came from the same list; the
                    // lastIndex test skips the move when the placeholder is already last.
                    if (index != -1 && index != transcriptionAdapter?.dataList?.lastIndex) {
                        //如果没有关闭就需要移动到最后
                        //将找到的数据移动到最后一条
                        val removeAt = index?.let { transcriptionAdapter?.dataList?.removeAt(it) }
                        removeAt?.let { transcriptionAdapter?.dataList?.add(it) }
                    }
                } else {//如果已经关闭就删除掉
                    transcriptionAdapter?.dataList?.remove(findLast)
                    transcriptionAdapter?.notifyDataSetChanged()
                }
            }
            // When no sentences exist, the list always ends on its last item, even when the user
            // had scrolled away.
            transcriptionAdapter?.dataList?.size?.let {
                (mBinding.rvPath.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                    it - 1,
                    0
                )
            }
        } else {
            // A sentence has arrived, so the placeholder is no longer needed; the scroll happens
            // only if one was actually removed.
            val findLast =
                transcriptionAdapter?.dataList?.firstOrNull { item -> item.type == 3 }
            if(findLast!=null){
                transcriptionAdapter?.dataList?.remove(findLast)
                transcriptionAdapter?.notifyDataSetChanged()
                transcriptionAdapter?.dataList?.size?.let {
                    (mBinding.rvPath.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                        it - 1,
                        0
                    )
                }
            }
        }

    }
}
