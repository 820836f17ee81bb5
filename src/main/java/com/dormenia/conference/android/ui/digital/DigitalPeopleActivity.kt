/*
 * Lets a logged-in user choose one of three avatar rows (a public preset figure, an AI figure made
 * from a picture, a 3D model), save that choice on the server, and optionally join a meeting with
 * it. Loading is a chain of view-model calls: first the saved default, then the user's generated
 * humans, then the user's permissions. After that the rows are rebuilt, missing thumbnail files
 * are downloaded and the list is shown. Rows are reached by the fixed positions 0, 1 and 2, and
 * the adapter's checkIndex holds the selected row. Leaving the page and joining a meeting both
 * save the selection through idiotSetDefault first, and the action type passed there decides
 * whether the page then finishes or goes on to the meeting activity.
 */
package com.dormenia.conference.android.ui.digital

import android.content.pm.ActivityInfo
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.gson.Gson
import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dormenia.conference.android.R
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.adpater.DigitalPeopleAdapter
import com.dormenia.conference.android.base.bean.DigitalPeopleItemData
import com.dormenia.conference.android.base.dialog.AddMeetingPopup
import com.dormenia.conference.android.base.http.BaseException
import com.dormenia.conference.android.base.http.DefaultDigitals
import com.dormenia.conference.android.base.http.IdiotAllHumansInfo
import com.dormenia.conference.android.base.http.IdiotHumanInfo
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.http.exception.ResultException
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.ui.BaseViewModelActivity
import com.dormenia.conference.android.base.utils.DownloadFilesManager
import com.dormenia.conference.android.base.utils.LogUtils
import com.dormenia.conference.android.base.utils.SystemUtil
import com.dormenia.conference.android.base.utils.getIntentWithParam
import com.dormenia.conference.android.databinding.ActivityDigitalPeopleBinding
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.dormenia.conference.android.video.UnityActivity
import com.dormenia.conference.android.video.buss_util.DigiPeopleUtil
import com.dormenia.conference.android.video.ui.DigitalAITakePicActivity
import com.dormenia.conference.android.video.ui.DigitalAITakeVideoActivity
import com.dormenia.conference.android.video.ui.DigitalPeopleFigure3DActivity
import com.dormenia.conference.android.video.ui.DigitalPeopleFigureAIActivity
import com.dormenia.conference.android.video.ui.DigitalPeopleFigureDefaultActivity
import com.dormenia.conference.android.video.util.CalUtil
import com.dormenia.conference.android.viewmodel.JoinMeetingModel
import com.lxj.xpopup.XPopup
import java.io.File

/**
 * Server calls go through the JoinMeetingModel view model and return LiveData, which is observed
 * with this activity as lifecycle owner, so results stop arriving once the activity is destroyed.
 */
class DigitalPeopleActivity : BaseViewModelActivity<JoinMeetingModel>(){
    /**
     * Set once the adapter exists, so onResume knows it can cast and clear the RecyclerView
     * adapter.
     */
    private var listViewIsInited : Boolean = false
    /**
     * Action type of the last idiotSetDefault request (0 finish, 1 join). requestError reads it
     * for error id 146.
     */
    private var sendSelectHumanActionType: Int? = null
    /**
     * Main-looper handler that moves download callbacks and post-request navigation onto the UI
     * thread.
     */
    private val mHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Rows in fixed order: 0 default, 1 AI, 2 3D. After updateListData the size is 3, or 2 when
     * the 3D row was removed.
     */
    private val listData: ArrayList<DigitalPeopleItemData> = ArrayList()
    private var defaultDigData: DefaultDigitals? = null
    private var allHumansInfo: IdiotAllHumansInfo? = null
    /**
     * Filled by checkPems. When row 2 has no model number, this flag decides whether that row is
     * kept.
     */
    private var has3DPermission: Boolean = false
    /**
     * Binding and meeting passed from joinMeeting(binding, meetInfo) to the no-argument
     * joinMeeting, which runs only after the selection has been saved.
     */
    private var joinMeetingBinding : ActivityDigitalPeopleBinding? = null
    private var joinMeetingMeetInfo : MeetingDetailInfo? = null
    lateinit var mBinding: ActivityDigitalPeopleBinding
    override fun getContentViewBinding(): ViewBinding {
        mBinding = ActivityDigitalPeopleBinding.inflate(layoutInflater)
        return mBinding!!
    }
    /**
     * Wires the back and join buttons, then starts the load chain and the plan refresh. The list
     * itself is built later, in onRequestComplete.
     */
    override fun initData() {
        super.initData()
        immerseChange(com.dormenia.conference.android.R.color.white)
        initEventBus()
        title = LanguageManager.getInstance().getValueByKey("key_digital_meeting_avatar")
        backImageView?.setOnClickListener {
            onFinish()
        }
        mBinding!!.clJoinMeetingBtn.setOnClickListener {
            loadingDialog?.show()
            // The result is a list of meeting lists. A null or empty result only shows the
            // no-meeting toast.
            viewModel.getMeetingData(AppLocalData.getInstance().loginUserInfo?.sessionId).observe(this){
                loadingDialog?.hideDialog()
                if (it.isNullOrEmpty()){
                    ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_common_nomeeting"))
                }else{
                    // Flattens the nested lists, so one meeting spread over the groups is counted
                    // the same as one meeting in a single group.
                    var list: ArrayList<MeetingDetailInfo> = arrayListOf()
                    it.forEach {
                        list.addAll(it)
                    }
                    // A single meeting whose status is 1 or 4 is joined directly. Every other
                    // case, including one meeting with another status, lets the user choose in the
                    // popup.
                    if(list.size == 1 && (list.get(0).status == 1 || list.get(0).status == 4)){
                        tryToJoinMeeting(mBinding,list.get(0))
                    }else{
                        showDialog(list)
                    }
                }
            }
        }
        requestData()
        getPlanRefresh()
    }

    /**
     * Runs from onRequestComplete after listData is final, so the adapter wraps the finished rows.
     * setSelectIndex must come after the adapter is set, because it casts rvTypeView.adapter.
     */
    private fun initListView() {
        listViewIsInited = true
        mBinding.rvTypeView.layoutManager = buildLayoutManager()
        val adapter = createAdapter()
        mBinding.rvTypeView.adapter = adapter
        adapter.setViewClickListener(object : MultiItemTypeAdapter.OnViewClickListener {
            override fun onClick(
                view: View?,
                position: Int,
                item: Any?,
                isType: Boolean?
            ) {
                if (item is DigitalPeopleItemData && view != null) {
                    // The check box and the selection area only move checkIndex. The empty
                    // placeholder opens photo capture at position 1 and video capture at position
                    // 2. Any other view opens the editor for that row's position.
                    when ((view.id)) {
                        R.id.cb_select -> {
                            adapter.checkIndex = position
                        }
                        R.id.cl_empty -> {
                            if (position == 1) {
                                enterAiTakePic()
                            } else if (position == 2) {
                                enterAiTakeVideo()
                            }
                        }
                        R.id.cl_select -> {
                            adapter.checkIndex = position
                        }
                        else -> {
                            when (position) {
                                0 -> enterDefault()
                                1 -> enterAI()
                                2 -> enter3D()
                            }
                        }
                    }
                }
            }
        })
        setSelectIndex()
        val vto: ViewTreeObserver = mBinding.rvTypeView.viewTreeObserver
        // Waits for the first layout so the RecyclerView has a measured width, hands that width to
        // the adapter, and removes itself so it runs only once.
        vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                mBinding.rvTypeView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val adapter = mBinding.rvTypeView.adapter as DigitalPeopleAdapter
                adapter.setViewWidth(mBinding.rvTypeView.width)
            }
        })
    }

    private fun setSelectIndex() {
        // inMeetingType 0 with a picture selects the AI row (1), and 1 with a model number selects
        // the 3D row (2) when it is listed. Anything else, or missing data, selects the default row (0).
        defaultDigData?.let {  data ->
            when (data.inMeetingType) {
                0 -> {
                    if (data.srcPictureUrl.isNullOrEmpty()) {
                        (mBinding.rvTypeView.adapter as DigitalPeopleAdapter).checkIndex = 0
                    } else {
                        (mBinding.rvTypeView.adapter as DigitalPeopleAdapter).checkIndex = 1
                    }
                }
                1 -> {
                    if (data.digitalModelNum.isNullOrEmpty() || listData.size < 3) {
                        (mBinding.rvTypeView.adapter as DigitalPeopleAdapter).checkIndex = 0
                    } else {
                        (mBinding.rvTypeView.adapter as DigitalPeopleAdapter).checkIndex = 2
                    }
                }
                else -> {
                    (mBinding.rvTypeView.adapter as DigitalPeopleAdapter).checkIndex = 0
                }
            }
        }
    }

    /**
     * Row 0 keeps an integer-like string in imgage. If it does not parse, toIntOrNull passes null
     * to getHumanUrl.
     */
    fun enterDefault() {
        val data = listData[0]
        val humanUrl = DigiPeopleUtil.getHumanUrl(data.imgage?.toIntOrNull())
        startActivity?.launch(getIntentWithParam(DigitalPeopleFigureDefaultActivity::class.java, this) {
            putExtra("virtual_image_select_type_key", humanUrl)
        })
    }

    /**
     * Sends the picture URL alone, or followed by a pipe and the in-meeting AI human URL when the
     * saved default has one. For example, imageUrl P and human URL H give "P|H".
     */
    fun enterAI() {
        val data = listData[1]
        val humanUrl = getInMeetingAIVirtualHumanUrl()
        var url = data.imageUrl
        if (!humanUrl.isNullOrEmpty()) {
            url = url + "|" + humanUrl
        }
        startActivity?.launch(getIntentWithParam(DigitalPeopleFigureAIActivity::class.java, this) {
            putExtra("virtual_image_select_type_key", url)
            putExtra("key_set_digital_type", 0)
            putExtra("out_room_type", true)
        })
    }

    /**
     * The model number comes from check3DData and is null when no type-1 human was found.
     */
    fun enter3D() {
        val data = listData[2]
        val url = data.digitalModelNum
        startActivity?.launch(getIntentWithParam(DigitalPeopleFigure3DActivity::class.java, this) {
            putExtra("virtual_image_select_type_key", url)
        })
    }

    /**
     * Runs the server check first and opens photo capture only after the check's LiveData emits.
     * The launch is posted to the main handler.
     */
    fun enterAiTakePic() {
        viewModel?.let { viewModel ->
            viewModel.idiotNewHumanCheck(AppLocalData.getInstance().loginUserInfo?.sessionId
            )?.observe(this) {
                mHandler.post {
                    startActivity?.launch(getIntentWithParam(DigitalAITakePicActivity::class.java, this) {
                        putExtra("key_open_by", "DigitalPeopleActivity")
                    })
                }
            }
        }
    }

    /**
     * Works like enterAiTakePic, but passes 1 to idiotNewHumanCheck and opens video capture.
     */
    fun enterAiTakeVideo() {
        viewModel?.let { viewModel ->
            viewModel.idiotNewHumanCheck(AppLocalData.getInstance().loginUserInfo?.sessionId, 1
            )?.observe(this) {
                mHandler.post {
                    startActivity?.launch(getIntentWithParam(DigitalAITakeVideoActivity::class.java, this) {
                        putExtra("key_open_by", "DigitalPeopleActivity")
                    })
                }
            }
        }
    }

    /**
     * Rebuilds the three rows from scratch in a fixed order. Each row's first constructor argument
     * equals its position, and the rest of the activity reaches rows by these positions.
     */
    private fun initListData() {
        if (listData.size > 0) {
            listData.clear()
        }
        listData.add(
            DigitalPeopleItemData(
                0, 0, LanguageManager.getInstance()
                    .getValueByKey("key_digital_meeting_universal"), LanguageManager
                    .getInstance().getValueByKey("key_digital_meeting_pre_set"), "2131165434"
            )
        )
        listData.add(
            DigitalPeopleItemData(
                1, R.drawable.icon_default_ai, LanguageManager.getInstance()
                    .getValueByKey("key_digital_meeting_ai"), LanguageManager
                    .getInstance().getValueByKey("key_digital_meeting_fast"), null
            )
        )
        listData.add(
            DigitalPeopleItemData(
                2, com.dormenia.conference.android.base.R.drawable.idiot_ai_icon_14,
                LanguageManager.getInstance().getValueByKey("key_3D_digital"), LanguageManager
                    .getInstance().getValueByKey("key_digital_meeting_fine"), null
            )
        )
    }

    /**
     * The order matters. Rows are reset, seeded from the saved default, overridden from the server
     * list, and then thumbnails are checked, all while index 2 still exists.
     */
    private fun updateListData() {
        initListData()
        updateListDataByDefault()
        updateListDataByAll()
        loadViewImages()
        // Row 2 is dropped only when no 3D model number was found and the user lacks 3D
        // permission. setSelectIndex then falls back to row 0.
        if (listData[2].digitalModelNum.isNullOrEmpty() && !has3DPermission) {
            listData.removeAt(2)
        }
    }

    /**
     * Seeds each row from the saved default. Server fields win; otherwise
     * getSelectVirtualImageType is used for this user with "0", "1" or "2".
     */
    private fun updateListDataByDefault() {
        defaultDigData?.let { data ->
            val userId: String? = AppLocalData.getInstance().loginUserInfo?.userInfo?.userId
            // Without a user id nothing is seeded, so the rows keep their initListData values.
            if (userId.isNullOrEmpty()) {
                LogUtils.log("updateListDataByDefault中出现userId为空，不正常")
                return
            }
            val itemData = listData[0]
            // Row 0's imgage becomes the getSmallResId result as a string. enterDefault and
            // getSelectedVirtualHumanUrl later parse it back to an int.
            if (!data.publicDigital.isNullOrEmpty()) {
                itemData.imgage = DigiPeopleUtil.getSmallResId(data.publicDigital!!).toString()
            } else {
                val selectImageType = DigiPeopleUtil.getSelectVirtualImageType(userId, "0")
                if (selectImageType != null) {
                    itemData.imgage = DigiPeopleUtil.getSmallResId(selectImageType).toString()
                }
            }
            val itemData1 = listData[1]
            if (data.srcPictureUrl.isNullOrEmpty()) {
                val selectImageType = DigiPeopleUtil.getSelectVirtualImageType(userId, "1")
                if (selectImageType != null) {
                    itemData1.imageUrl = selectImageType
                }
            } else {
                itemData1.imageUrl = data.srcPictureUrl
            }
            val itemData2 = listData[2]
            // For row 2, imageUrl holds the model number at this point. check3DData matches on it
            // and may replace it with a thumbnail URL.
            if (!data.digitalModelNum.isNullOrEmpty()) {
                itemData2.imageUrl = data.digitalModelNum
            } else {
                val selectImageType = DigiPeopleUtil.getSelectVirtualImageType(userId, "2")
                if (selectImageType != null) {
                    itemData2.imageUrl = selectImageType
                }
            }
        }
    }

    /**
     * Does nothing when the server sent no human list. Otherwise rows 1 and 2 are reconciled
     * against that list.
     */
    private fun updateListDataByAll() {
        allHumansInfo?.digitalHumans?.let {
            checkAIData(it)
            check3DData(it)
        }
    }

    /**
     * Picks the type-0 human for row 1: the one whose srcPictureUrl equals the row's imageUrl,
     * otherwise the first type-0 entry in list order. The chosen entry sets the row's status and a
     * local path under the meeting video folder, named after the picture URL.
     */
    private fun checkAIData(
        dataList: ArrayList<IdiotHumanInfo>,
    ) {
        if (dataList.isEmpty()) {
            return
        }
        val itemData = listData[1]
        var idiotHuman: IdiotHumanInfo? = null
        if (!itemData.imageUrl.isNullOrEmpty()) {
            // When nothing matches, the reverse scan leaves idiotHuman at the lowest-index type-0
            // entry. For [A type0, B type1, C type0] it checks C, then A, and keeps A, the same
            // pick as the fallback below.
            for (i in dataList.indices.reversed()) {
                if (dataList[i].digitalType == 0) {
                    idiotHuman = dataList[i]
                    if (itemData.imageUrl == idiotHuman.srcPictureUrl) {
                        itemData.status = idiotHuman.status!!
                        itemData.imgage = com.dormenia.conference.android.base.utils.FileUtil.getMeetingVideoStoragePath(this) + com.dormenia.conference.android.base.utils.FileUtil.getFileName(
                            itemData.imageUrl
                        )
                        return
                    }
                }
            }
        }
        // Reached only when imageUrl was empty or the list has no type-0 entry.
        if (idiotHuman == null) {
            for (i in dataList.indices) {
                if (dataList[i].digitalType == 0) {
                    idiotHuman = dataList[i]
                    break
                }
            }
        }
        idiotHuman?.let {
            itemData.imageUrl = idiotHuman.srcPictureUrl
            itemData.status = idiotHuman.status!!
            itemData.imgage = com.dormenia.conference.android.base.utils.FileUtil.getMeetingVideoStoragePath(this) + com.dormenia.conference.android.base.utils.FileUtil.getFileName(
                itemData.imageUrl
            )
        }
    }

    /**
     * Picks the type-1 human for row 2 by model number. Only status 2 gives the row a thumbnail
     * URL and a local file path; any other status leaves imageUrl as it was.
     */
    private fun check3DData(
        dataList: ArrayList<IdiotHumanInfo>,
    ) {
        if (dataList.isEmpty()) {
            return
        }
        val itemData = listData[2]
        var idiotHuman: IdiotHumanInfo? = null
        if (!itemData.imageUrl.isNullOrEmpty()) {
            // On no match, this forward scan leaves idiotHuman at the last type-1 entry, and the
            // fallback below is skipped.
            for (i in dataList.indices) {
                if (dataList[i].digitalType == 1) {
                    idiotHuman = dataList[i]
                    if (dataList[i].digitalModelNum == itemData.imageUrl) {
                        itemData.status = idiotHuman.status!!
                        itemData.digitalModelNum = idiotHuman.digitalModelNum
                        if (itemData.status == 2) {
                            itemData.imageUrl = DigiPeopleUtil.getDigital3dSmallUrl(idiotHuman.digitalModels)
                            val localName = DigiPeopleUtil.getDigital3dLocalName(
                                itemData.imageUrl!!, idiotHuman.digitalModelNum!!
                            )
                            itemData.imgage = com.dormenia.conference.android.base.utils.FileUtil.getMeetingVideoStoragePath(this) + localName
                        }
                        return
                    }
                }
            }
        }
        // Reached when imageUrl was empty. Takes the first type-1 entry unless a later type-1
        // entry has status 2. For [X status 1, Y status 2] Y is chosen; for [X status 2, Y status
        // 1] X stays.
        if (idiotHuman == null) {
            for (i in dataList.indices) {
                if (dataList[i].digitalType == 1) {
                    if (idiotHuman == null) {
                        idiotHuman = dataList[i]
                    } else {
                        if (dataList[i].status != null && dataList[i].status == 2) {
                            idiotHuman = dataList[i]
                            break
                        }
                    }
                }
            }
        }
        idiotHuman?.let {
            itemData.status = idiotHuman.status!!
            itemData.digitalModelNum = idiotHuman.digitalModelNum
            if (itemData.status == 2) {
                itemData.imageUrl = DigiPeopleUtil.getDigital3dSmallUrl(idiotHuman.digitalModels)
                val localName = DigiPeopleUtil.getDigital3dLocalName(
                    itemData.imageUrl!!, idiotHuman.digitalModelNum!!
                )
                itemData.imgage = com.dormenia.conference.android.base.utils.FileUtil.getMeetingVideoStoragePath(this) + localName
            }
        }
    }

    /**
     * Starts at 1 because row 0's imgage is a resource id string, not a file path. Any row whose
     * file is missing on disk is downloaded.
     */
    private fun loadViewImages() {
        for (i in 1 until listData.size) {
            val itemData = listData[i]
            if (!itemData.imgage.isNullOrEmpty()) {
                val f = File(itemData.imgage)
                if (!f.exists()) {
                    downloadFile(itemData)
                }
            }
        }
    }

    /**
     * Downloads imageUrl into the imgage path and does nothing without a URL. The listener is kept
     * on the row so clearListView can unregister it under the same URL.
     */
    private fun downloadFile(itemData: DigitalPeopleItemData) {
        val url = itemData.imageUrl
        if (url != null) {
            val listener: DownloadFilesManager.OnLoadedListener = MyDownloadListener()
            itemData.loadListener = listener
            val filePath = itemData.imgage!!
            DownloadFilesManager.downloadFile(url, filePath)
            DownloadFilesManager.addListener(url, listener)
        }
    }

    private fun createAdapter(): DigitalPeopleAdapter {
        return DigitalPeopleAdapter(this, listData)
    }

    private fun buildLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(this)
    }

    /**
     * Called from onDestroy. Marks each registered listener as removed, unregisters it by the
     * row's imageUrl, and clears it from the row.
     */
    private fun clearListView() {
        for (i in listData.indices.reversed()) {
            val listener = listData[i].loadListener
            if (listener != null) {
                listener.setIsRemoved(true)
                val url = listData[i].imageUrl!!
                DownloadFilesManager.removeListener(url, listener)
                listData[i].loadListener = null
            }
        }
    }

    /**
     * One instance per started download. The row lookup and list refresh are posted to mHandler so
     * they run on the main thread.
     */
    inner class MyDownloadListener : DownloadFilesManager.OnLoadedListener {
        private var isRemoveded = false
        override fun onLoaded(url: String, result: Boolean) {
            mHandler.post {
                var findIt = false
                // Rows are matched by imageUrl, the key downloadFile used. A failed download
                // leaves the list unchanged.
                val itemData = listData.find {
                    it.imageUrl == url
                }
                if (itemData != null) {
                    findIt = true
                    if (result) {
                        if (mBinding!!.rvTypeView.adapter != null) {
                            mBinding!!.rvTypeView.adapter!!.notifyDataSetChanged()
                        } else {
                            findIt = false
                        }
                    }
                }
                // Printed when no row has the URL, or when a successful download finds no adapter.
                if (!findIt) println("下载成功，但没找到目标--》url=$url,result=$result")
            }
        }

        override fun setIsRemoved(b: Boolean) {
            isRemoveded = b
        }

        override fun getIsRemoved(): Boolean = isRemoveded
    }

    override fun showTitleBar(): Boolean {
        return true
    }

    /**
     * The payload is "url|index", split on an escaped pipe. Index 0 or 1 replaces that row's
     * imgage and refreshes the list; any other index is ignored. For example, "F|1" sets row 1's
     * imgage to F.
     */
    private fun initEventBus() {
        LiveEventBus.get<String>("switch_virtual_image_key").observe(this) {
            val arr = it!!.split("\\|".toRegex()).toTypedArray()
            val url = arr[0]
            val indexStr = arr[1]
            when (indexStr.toIntOrNull()) {
                0 -> {
                    listData.get(0).imgage = url
                    mBinding!!.rvTypeView.adapter?.notifyDataSetChanged()
                }
                1 -> {
                    listData.get(1).imgage = url
                    mBinding!!.rvTypeView.adapter?.notifyDataSetChanged()
                }
            }
        }
    }
    /**
     * Back, outside touch and auto-dismiss cannot close the popup. Picking a meeting goes through
     * tryToJoinMeeting with this activity's binding.
     */
    private fun showDialog(meetingList : List<MeetingDetailInfo>) {
        val addMeetingPopup = AddMeetingPopup(this, meetingList,
            object : MultiItemTypeAdapter.OnViewClickListener {
                override fun onClick(view: View?, position: Int, item: Any?, isType: Boolean?) {
                    if (item is MeetingDetailInfo) {
                        getViewBinding()?.let {
                            if (it is ActivityDigitalPeopleBinding) {
                                tryToJoinMeeting(it, item)
                            }
                        }
                    }
                }
            })
        XPopup.Builder(this).autoDismiss(false).dismissOnTouchOutside(false)
            .dismissOnBackPressed(false).asCustom(addMeetingPopup).show()
    }

    /**
     * Returns without any effect when joinMeetingAble rejects the meeting.
     */
    fun tryToJoinMeeting(binding : ActivityDigitalPeopleBinding, meetingInfo: MeetingDetailInfo) {
        if (!DigiPeopleUtil.joinMeetingAble(meetingInfo)) return
        joinMeeting(binding, meetingInfo)
    }
    /**
     * Entry to the load chain: requestDefaultData, then requestAllData, then checkPems, ending in
     * onRequestComplete. The dialog shown here is hidden in checkPems or requestError.
     */
    private fun requestData() {
        showLoadingDialog()
        requestDefaultData()
    }

    /**
     * Each step starts the next one only from its observer, and a destroyed activity stops the
     * chain.
     */
    private fun requestDefaultData() {
        viewModel?.let { viewModel ->
            viewModel.idiotGetDefault(AppLocalData.getInstance().loginUserInfo?.sessionId
            )?.observe(this) {
                if (isDestroyed) {
                    return@observe
                }
                defaultDigData = it
                requestAllData()
            }
        }
    }
    /**
     * Passes 2 to idiotGetAllHumansInfo. The stored result feeds row reconciliation and the later
     * getHumanInfo lookups.
     */
    private fun requestAllData() {
        viewModel?.idiotGetAllHumansInfo(AppLocalData.getInstance().loginUserInfo?.sessionId, 2
        )?.observe(this) {
            if (isDestroyed) {
                return@observe
            }
            allHumansInfo = it
            checkPems()
        }
    }
    /**
     * Resets the permission before asking again, so a retry through error 140 cannot keep an old
     * true. onRequestComplete runs whenever user info arrives, even with no perms.
     */
    private fun checkPems() {
        hideLoadingDialog()
        has3DPermission = false
        viewModel?.let { viewModel ->
            viewModel.getUserInfo(
                AppLocalData.getInstance().loginUserInfo?.sessionId,
                AppLocalData.getInstance().loginUserInfo?.userInfo?.userId
            )?.observe(
                this
            ) {
                hideLoadingDialog()
                if (isDestroyed()) {
                    return@observe
                }
                val perms: List<Int>? = it?.perms
                if (!perms.isNullOrEmpty()) {
                    // A perms entry of 128 enables the 3D row.
                    val integer: Int? = perms.firstOrNull { it == 128  }
                    if (integer != null) {
                        has3DPermission = true
                    }
                }
                onRequestComplete()
            }
        }
    }

    /**
     * Returns the first digitalHumanUrl only when the saved default has in-meeting type 0 and a
     * source picture. Otherwise it returns null, and enterAI sends the picture URL alone.
     */
    private fun getInMeetingAIVirtualHumanUrl(): String? {
        defaultDigData?.let {
            if (it.inMeetingType != null && it.inMeetingType == 0) {
                if (!it.srcPictureUrl.isNullOrEmpty()) {
                    if (!it.digitalHumanUrl.isNullOrEmpty()) {
                        return it.digitalHumanUrl!![0]
                    }
                }
            }
        }
        return null
    }
    /**
     * Rebuilds the rows, then the list view. Also reached from requestError id 104, so the page
     * still appears with whatever data arrived.
     */
    private fun onRequestComplete() {
        updateListData()
        initListView()
    }
    /**
     * Resolves the URL for the checked row: the first AI human URL for row 1, the 3D model URL for
     * row 2, or the figure URL from row 0's id. Both callers replace a null or empty result with
     * "DigitalHuman_1".
     */
    private fun getSelectedVirtualHumanUrl(): String? {
        return when ((mBinding.rvTypeView.adapter as DigitalPeopleAdapter).checkIndex) {
            1 -> {
                val idiotHuman = DigiPeopleUtil.getHumanInfo(allHumansInfo, listData[1].imageUrl)
                idiotHuman?.digitalHumanUrl?.get(0)
            }
            2 -> {
                val idiotHuman = DigiPeopleUtil.getHumanInfo(
                    allHumansInfo, listData[2].digitalModelNum
                )
                DigiPeopleUtil.getDigital3dModelUrl(idiotHuman?.digitalModels)
            }
            else -> {
                DigiPeopleUtil.getHumanUrl(listData[0].imgage?.toInt())
            }
        }
    }

    /**
     * Saves the checked row as the server default, with digitalType 0 for AI, 1 for 3D and 2 for
     * the public figure. When row 1 or 2 has no matching human, no request is sent, so no
     * follow-up action runs.
     */
    private fun sendDefaultVirtualHumanUrl(actionType: Int?) {
        when ((mBinding.rvTypeView.adapter as DigitalPeopleAdapter).checkIndex) {
            1 -> {
                val itemData = listData[1]
                val idiotHuman = DigiPeopleUtil.getHumanInfo(allHumansInfo, itemData.imageUrl)
                if (idiotHuman != null) {
                    sendSelectHuman(0, null, idiotHuman.srcPictureUrl,
                        null, true, actionType)
                }
            }
            2 -> {
                val itemData = listData[2]
                val idiotHuman = DigiPeopleUtil.getHumanInfo(allHumansInfo, itemData.digitalModelNum)
                if (idiotHuman != null) {
                    sendSelectHuman(1, itemData.digitalModelNum, null,
                        null, true, actionType)
                }
            }
            else -> {
                sendSelectHuman(
                    2, null, null,
                    DigiPeopleUtil.getHumanUrl(
                        listData[0].imgage?.toInt()
                    ), true, actionType
                )
            }
        }
    }

    /**
     * actionType decides what follows a successful save: 0 finishes the activity, 1 goes on to
     * joinMeeting, and any other value does nothing.
     */
    private fun sendSelectHuman(
        digitalType : Int,
        digitalModelNum: String?,
        srcPictureUrl: String?,
        publicDigital: String?,
        isAutoJoin : Boolean?,
        actionType: Int?,
    ) {
        // Stored before the request so requestError can tell which flow was running.
        sendSelectHumanActionType = actionType
        viewModel?.idiotSetDefault(
            AppLocalData.getInstance().loginUserInfo?.sessionId,
            isAutoJoin,
            digitalModelNum,
            digitalType,
            srcPictureUrl,
            publicDigital
        )?.observe(this) {
            mHandler.post {
                if (actionType != null && actionType == 0) {
                    finish()
                } else if (actionType != null && actionType == 1) {
                    joinMeeting()
                }
            }
        }
    }
    /**
     * Stores the selection locally for this user, then saves it on the server with action 0. The
     * page therefore closes only after that save succeeds.
     */
    private fun onFinish() {
        val digitalHumanUrl = getSelectedVirtualHumanUrl().let {
            if (it.isNullOrEmpty()) "DigitalHuman_1" else it
        }
        AppLocalData.getInstance().loginUserInfo?.let { loginUserInfo ->
            val userId: String? = loginUserInfo.userInfo?.userId
            if (!userId.isNullOrEmpty()) {
                DigiPeopleUtil.setSelectVirtualImageType(userId, digitalHumanUrl)
            }
        }
        sendDefaultVirtualHumanUrl(0)

    }

    /**
     * Keeps the binding and meeting in fields, because the actual join runs later from the save
     * callback in sendSelectHuman.
     */
    private fun joinMeeting(binding: ActivityDigitalPeopleBinding, meetInfo: MeetingDetailInfo) {
        joinMeetingBinding = binding
        joinMeetingMeetInfo = meetInfo
        sendDefaultVirtualHumanUrl(1)
    }
    /**
     * Depends on joinMeetingBinding and joinMeetingMeetInfo having been set by the overload above.
     */
    private fun joinMeeting() {
        val digitalHumanUrl: String = getSelectedVirtualHumanUrl().let {
            if (it.isNullOrEmpty()) "DigitalHuman_1" else it
        }
        loadingDialog?.show()
        joinMeetingBinding?.tvJoinMeeting?.text = LanguageManager.getInstance().getValueByKey("key_digest_meeting_joining") + "..."
        // A MAC address is sent only when no user is logged in.
        viewModel.joinMeeting(AppLocalData.getInstance().loginUserInfo?.sessionId,joinMeetingMeetInfo?.meetingId,joinMeetingMeetInfo?.title,
            if (AppLocalData.getInstance().loginUserInfo == null) SystemUtil.getMacAddress(this) else null).observe(this){
            loadingDialog?.hideDialog()
            AppLocalData.getInstance().saveMeetingName(joinMeetingMeetInfo?.title)
            AppLocalData.getInstance().saveMeetingNumber(joinMeetingMeetInfo?.meetingId)
            // Leaves this page through the back dispatcher and restores auto rotation, then starts
            // the meeting with the selected avatar URL and the camera on.
            onBackPressedDispatcher.onBackPressed()
            autoRotationState()
            startActivity?.launch(getIntentWithParam(UnityActivity::class.java, this){
                putExtra("user_info",AppLocalData.getInstance().loginUserInfo)
                putExtra("meeting_id",it.meetingInfo?.meetingId)
                putExtra("meeting_info",it.meetingInfo)
                putExtra("virtual_image_select_type_key", digitalHumanUrl)
                putExtra("select_image_type_key", 2)
                putExtra(
                    "key_is_open_camera", true)
            })
        }
    }
    /**
     * Clears any forced orientation only when the system auto-rotation setting is on.
     */
    private fun autoRotationState(){
        if (CalUtil.isAutoRotationEnabled(this)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }
    /**
     * listData stays empty until the first load completes, so the resume right after initData does
     * not start a second load. Later resumes clear the adapter and reload everything.
     */
    override fun onResume() {
        super.onResume()
        if (listData.isNotEmpty()) {
            if (listViewIsInited) {
                (mBinding.rvTypeView.adapter as DigitalPeopleAdapter).clearData()
            }
            requestData()
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        clearListView()
    }

    /**
     * Reloads the plan when the base class signals a pushed plan refresh.
     */
    override fun getPushAppPlanRefresh() {
        super.getPushAppPlanRefresh()
        getPlanRefresh()
    }
    private var planData: com.dormenia.conference.android.base.http.AppPlanData? = null
    /**
     * Runs only when cEnd is non-empty and a user is logged in. A result that Gson parses to null
     * keeps the previous planData.
     */
    private fun getPlanRefresh(){
        if(AppLocalData.getInstance().cEnd.isNotEmpty()){
            AppLocalData.getInstance().loginUserInfo?.apply {
                viewModel.appPlan(this.sessionId).observe(this@DigitalPeopleActivity){
                    val obj = Gson().fromJson<com.dormenia.conference.android.base.http.AppPlanData>(it, com.dormenia.conference.android.base.http.AppPlanData::class.java)
                    if (obj != null) {
                        planData = obj
                    }
                }
            }
        }
    }

    /**
     * Hides the loading dialog and, for some error ids, continues the load chain instead of
     * stopping: 104 shows the list with the data at hand, 140 retries permissions, 145 retries the
     * human list. A ResultException message is shown as a toast unless id 146 ended a leave
     * action.
     */
    override fun requestError(base: BaseException?) {
        super.requestError(base)
        loadingDialog?.hideDialog()
        base?.apply {
            var needShowErrorMsg = true
            when (this.id) {
                100 -> {
                    // Restores the join button text that joinMeeting changed to the joining label.
                    joinMeetingBinding?.tvJoinMeeting?.text = "${LanguageManager.getInstance().getValueByKey("key_digest_meeting_join")}"
                }

                104 -> {
                    onRequestComplete()
                }

                140 -> {
                    showLoadingDialog()
                    checkPems()
                }

                145 -> {
                    showLoadingDialog()
                    requestAllData()
                }
                // If the last save was started with action 0, the page still closes and no toast
                // is shown.
                146 -> {
                    if (sendSelectHumanActionType != null) {
                        if (sendSelectHumanActionType == 0) {
                            needShowErrorMsg = false
                            finish()
                        }
                    }
                }
                else -> {
                }
            }
            val e = this.e
            if (needShowErrorMsg) {
                if (e is ResultException) {
                    ToastUtils.show(e.msg ?: "")
                }
            }
        }
    }

    override fun providerVMClass(): Class<JoinMeetingModel> {
        return JoinMeetingModel::class.java
    }
}
