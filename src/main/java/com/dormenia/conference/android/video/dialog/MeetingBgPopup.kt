/*
 * Shows a bottom popup where the user picks, uploads and deletes virtual meeting backgrounds, and
 * keeps the host UnityActivity and the server in step. On create it binds to the activity, starts
 * MeetingBgModel, builds the image list and fills it from the MeetingBackgroundData passed in,
 * marking the server's current background. User actions reach the popup through a
 * MeetingBgImgsListCallBack. Each server call shows the activity's loading dialog and finishes in
 * a LiveData observer that updates the list and the activity. tmpItemData and setBgFileName carry
 * the pending item and the applied file name across those replies.
 */
package com.dormenia.conference.android.video.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hjq.toast.ToastUtils
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.bean.MeetingBgImgsListItemData
import com.dormenia.conference.android.base.dialog.GoToSettingPopup
import com.dormenia.conference.android.base.filepicker.filter.entity.ImageFile
import com.dormenia.conference.android.base.http.BaseException
import com.dormenia.conference.android.base.http.MeetingBackgroundData
import com.dormenia.conference.android.base.http.MeetingBackgroundDtlData
import com.dormenia.conference.android.base.http.exception.ResultException
import com.dormenia.conference.android.base.interface_.MeetingBgImgsListCallBack
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.ui.GradientTextView
import com.dormenia.conference.android.base.ui.MeetingBgAIEnvList
import com.dormenia.conference.android.base.ui.MeetingBgImgsList
import com.dormenia.conference.android.base.utils.FileUtil
import com.dormenia.conference.android.base.utils.toast
import com.dormenia.conference.android.base.viewmodel.MeetingBgModel
import com.dormenia.conference.android.video.R
import com.dormenia.conference.android.video.UnityActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import java.io.File
import java.util.Locale

/**
 * backgroundResData is the initial listing and is read once, at the end of onCreate.
 */
class MeetingBgPopup(context: Context, private val backgroundResData: MeetingBackgroundData?) : BottomPopupView(context) {

    /**
     * Created in initVM and observed by the popup lifecycle; set to null on close, after which the
     * handlers' viewModel?.apply blocks send no request.
     */
    private var viewModel: MeetingBgModel? = null
    /**
     * Taken from the context in onCreate, so the popup must be opened from a UnityActivity;
     * cleared on close so later replies no longer reach it.
     */
    private var mainActivity: UnityActivity? = null


    private var bgImgsList: MeetingBgImgsList? = null

    /**
     * Item whose request is in flight; reply observers read this field when the reply arrives, not
     * the argument, so a newer change or delete replaces what an older reply applies.
     */
    private var tmpItemData: MeetingBgImgsListItemData? = null


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_meeting_virt_bg
    }


    private var bgAIEnvList: MeetingBgAIEnvList? = null


    /**
     * Errors from the model's requests arrive on error_2; the observer hides the loading dialog
     * first so a failed call does not leave it showing.
     */
    private fun initVM() {
        viewModel = MeetingBgModel().also {
            lifecycle.addObserver(it)
        }
        viewModel?.error_2?.observe(this@MeetingBgPopup) {
            mainActivity?.hideLoadingDialog()
            requestError(it)
        }
    }

    /**
     * Shows the message of the ResultException wrapped in the BaseException, or an empty toast
     * when that message is null; a null exception shows nothing.
     */
    private fun requestError(it: BaseException?) {
        it?.let { exception ->
            val e = exception.e as ResultException
            ToastUtils.show(e.msg ?: "")
        }
    }

    override fun onCreate() {
        super.onCreate()

        mainActivity = context as UnityActivity
        // Registers this popup with the activity; both close paths register null again before
        // dismissing.
        mainActivity?.setMeetingBgPopup(this)
        initVM()

        val meetingBgCloseIV = findViewById<ImageView>(R.id.iv_close)
        val tvGtvTiele: GradientTextView = findViewById(R.id.gtv_text)
        tvGtvTiele.text = LanguageManager.getInstance().getValueByKey("key_meeting_ai_bg")
        val emptyView = findViewById<View>(R.id.view_empty)
        // The close icon and the empty area run the same teardown: unregister from the activity,
        // hide its background view, drop the pending item and the model observer, then dismiss.
        meetingBgCloseIV.setOnClickListener {
            mainActivity?.apply {
                setMeetingBgPopup(null)
                hideVirtBackgroundView()
            }
            mainActivity = null
            tmpItemData = null
            viewModel?.let { it1 -> lifecycle.removeObserver(it1) }
            viewModel = null
            dismiss()
        }
        emptyView.setOnClickListener {
            mainActivity?.apply {
                setMeetingBgPopup(null)
                hideVirtBackgroundView()
            }
            mainActivity = null
            tmpItemData = null
            viewModel?.let { it1 -> lifecycle.removeObserver(it1) }
            viewModel = null
            dismiss()
        }


        val aiBgEnvRV = findViewById<RecyclerView>(R.id.rv_ai_bg_env_view)
        val aiBgEnvTitleLL = findViewById<LinearLayout>(R.id.ll_ai_bg_env_title)
        // The AI environment list is still built in initListView but stays hidden along with its
        // title.
        aiBgEnvRV?.visibility = View.GONE
        aiBgEnvTitleLL.visibility = View.GONE


        // Local flag captured by the listener; each tap flips it, swaps the label between edit and
        // cancel, and switches the image list into or out of manage mode.
        var isManageModel: Boolean = false
        val manageBgTV = findViewById<TextView>(R.id.tv_mbg_manager)
        manageBgTV.setOnClickListener {
            if (isManageModel) {
                isManageModel = false
                manageBgTV.text =
                    LanguageManager.getInstance().getValueByKey("key_history_meeting_edit")
                bgImgsList?.setMode(false)
            } else {
                isManageModel = true
                manageBgTV.text = LanguageManager.getInstance().getValueByKey("key_cancel")
                bgImgsList?.setMode(true)
            }
        }
        // initListView must run first: setMeetingBackgroundData fills bgImgsList, and
        // convertToListItemData reads its storagePath, both of which would be null before.
        initListView()
        setMeetingBackgroundData(backgroundResData)

    }

    private fun initListView() {

        val aiBgEnvRV = findViewById<RecyclerView>(R.id.rv_ai_bg_env_view)
        bgAIEnvList = MeetingBgAIEnvList(context, aiBgEnvRV)

        // Forwards list events to the popup's private handlers; only the empty-tips visibility is
        // handled here, and a file pick is handed to the activity's chooseImage.
        val getPicLauncher = object : MeetingBgImgsListCallBack {
            val tvEmptyTips = findViewById<TextView>(R.id.tv_empty_tips)
            override fun bgOnLoaded(itemData: MeetingBgImgsListItemData) {
                this@MeetingBgPopup.bgOnLoaded(itemData)
            }

            override fun changeBg(itemData: MeetingBgImgsListItemData?) {
                this@MeetingBgPopup.changeBg(itemData)
            }

            override fun deleteBg(itemData: MeetingBgImgsListItemData) {
                this@MeetingBgPopup.deleteBg(itemData)
            }

            override fun showEmptyTips(isShow: Boolean) {
                if (isShow) tvEmptyTips.visibility = View.VISIBLE else tvEmptyTips.visibility =
                    View.GONE
            }

            override fun showLog(msg: String) {
                this@MeetingBgPopup.showLog(msg)
            }

            override fun chooseFile() {
                mainActivity?.chooseImage(1)
            }

        }
        val rvMeetingBG = findViewById<RecyclerView>(R.id.rv_bg_imgs_view)
        // Local background files are kept under this path; convertToListItemData builds each
        // item's local path from it.
        val storagePath = FileUtil.getMeetingBgStoragePath(context)
        bgImgsList = MeetingBgImgsList(context, rvMeetingBG, storagePath, getPicLauncher)
    }

    private fun showSettingDialog() {
        val s =
            LanguageManager.getInstance().getValueByKey("key_meeting_setting") + "\r\n" + LanguageManager.getInstance()
                .getValueByKey("key_meeting_setting_video_audio")
        val gotoSetPopDialog =
            GoToSettingPopup(context, object : GoToSettingPopup.OnSureListener {
                override fun onSure() {
                }
            }, object : GoToSettingPopup.OnCancelListener {
                override fun onCancel() {
                }
            }, s)
        val pop = XPopup.Builder(gotoSetPopDialog.context)
            .autoDismiss(false)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(gotoSetPopDialog)
        pop.show()
    }

    /**
     * A null item sends an empty url to the server; when the reply comes, setBackground gets
     * tmpItemData, so for null the activity receives a null name and no item stays marked.
     */
    private fun changeBg(itemData: MeetingBgImgsListItemData?) {
        this.tmpItemData = itemData
        val str = if (itemData != null) itemData.url else ""
        showLog("changeBg [0]---》${tmpItemData?.fileName}")
        mainActivity?.showLoadingDialog()
        viewModel?.apply {
            val loginUserInfo = AppLocalData.getInstance().loginUserInfo
            setMeetingBackground(loginUserInfo?.sessionId, str)
                ?.observe(mainActivity!!) {
                    mainActivity?.hideLoadingDialog()
                    showLog("changeBg [1]---》${tmpItemData?.fileName}")
                    setBackground(tmpItemData)
                }
        }
    }

    /**
     * Only types 1 and 2 can be deleted; this file gives user uploads type 2 and system
     * backgrounds type 3, which get the not-allowed toast. The server receives the url's last
     * segment, e.g. ".../bg/sea.png" gives "sea.png".
     */
    private fun deleteBg(itemData: MeetingBgImgsListItemData) {
        if (itemData.fileType == 1 || itemData.fileType == 2) {
            val fileName = itemData.url!!.substringAfterLast("/")
            tmpItemData = itemData
            mainActivity?.showLoadingDialog()
            viewModel?.apply {
                val loginUserInfo = AppLocalData.getInstance().loginUserInfo
                delMeetingBackground(loginUserInfo?.sessionId, fileName)
                    ?.observe(mainActivity!!) {
                        mainActivity?.hideLoadingDialog()
                        tmpItemData?.also {
                            bgImgsList?.removeData(it)
                            val delFileName = it.fileName
                            tmpItemData = null
                            // If the removed item is the applied background, the activity gets an
                            // empty name and the list unmarks its current item.
                            if (delFileName == setBgFileName) {
                                setBackground("")
                                bgImgsList?.setCurrItemData(null)
                            }
                        }
                    }
            }
        } else {
            toast(LanguageManager.getInstance().getValueByKey("key_meeting_not_allow_del"))
        }

    }

    /**
     * Name last passed to the activity through setBackground; compared on delete and when an item
     * reports it has loaded.
     */
    private var setBgFileName: String? = null
    /**
     * When the applied item finishes loading in the list, its name is sent to the activity again;
     * other items and an empty name are ignored.
     */
    private fun bgOnLoaded(itemData: MeetingBgImgsListItemData) {
        if (setBgFileName?.isNotEmpty() == true) {
            if (setBgFileName == itemData.fileName) {
                setBackground(setBgFileName)
            }
        }
    }

    /**
     * Uploads only the first picked file; nothing happens for a null or empty list, or once the
     * popup has been closed and mainActivity cleared.
     */
    fun chooseFileResult(data: ArrayList<ImageFile>?) {
        if (data?.isNotEmpty() == true) {
            val activity = mainActivity
            if (activity != null) {
                activity.showLoadingDialog()
                viewModel?.apply {
                    val loginUserInfo = AppLocalData.getInstance().loginUserInfo
                    val file = File(data[0].path)
                    uploadMeetingBackground(loginUserInfo?.sessionId, file)?.observe(activity) {
                        activity.hideLoadingDialog()
                        if (it != null) {
                            val selfBackgroundDtl = it.selfBackgroundDtl
                            if (selfBackgroundDtl != null) {
                                // The newly uploaded background is the last entry
                                val it1 = selfBackgroundDtl.get(selfBackgroundDtl.size - 1)
                                val listItemData = convertToListItemData(it1, 2)
                                if (listItemData != null) {
                                    bgImgsList?.addData(listItemData)
                                }
                            }


                        }
                    }
                }
            }
        }
    }

    /**
     * Applies the background by file name and marks the same item, so the highlighted entry
     * matches what the activity was given.
     */
    private fun setBackground(itemData: MeetingBgImgsListItemData?) {
        this.setBackground(itemData?.fileName)
        this.bgImgsList?.setCurrItemData(itemData)
    }

    private fun setBackground(fileName: String?) {
        setBgFileName = fileName
        mainActivity?.setBackground(fileName)
    }

    /**
     * Returns null, after logging, for a null entry, an empty download url, or a name that is
     * empty or not a single path segment. Example: a url ending "/Beach.JPG" with no fileName
     * gives "Beach.JPG" and a local path of storagePath plus "beach.jpg".
     */
    private fun convertToListItemData(
        it: MeetingBackgroundDtlData?,
        fileType: Int
    ): MeetingBgImgsListItemData? {
        val fileDownUrl = it?.fileDownUrl
        if (it == null || fileDownUrl.isNullOrEmpty()) {
            showLog("convertToListItemData 失败[0]---》${it}")
            return null
        }
        var fileName = it.fileName
        if (fileName.isNullOrEmpty()) {
            fileName = fileDownUrl.substringAfterLast("/")
        }
        if (fileName.isNullOrEmpty()) {
            showLog("convertToListItemData 失败[1]---》${it}")
            return null
        }
        if (!isPlainFileName(fileName)) {
            showLog("convertToListItemData 失败[2]---》${it}")
            return null
        }
        // The storage path and the lowercased name are joined with no separator, so the path must
        // end with one for the file to land inside that folder.
        val s1 = bgImgsList?.storagePath
        val f = StringBuilder()
            .append(s1)
            .append(fileName.lowercase(Locale.ROOT))
            .toString()
        // 2 = already downloaded locally, 0 = not yet downloaded
        val status = if (File(f).exists()) 2 else 0
        // The item holds the download url, the local path, a small-image path from FileUtil, the
        // type, the status and a false flag.
        val smallPath = FileUtil.getMeetingBgSmallFilePath(f)
        return MeetingBgImgsListItemData(
            fileDownUrl,
            f,
            smallPath,
            fileType,
            status,
            false
        )
    }

    /**
     * Rejects "." and ".." and any name with a forward or back slash, so the joined local path
     * stays a direct child of the storage path.
     */
    private fun isPlainFileName(name: String): Boolean {
        return name != "." && name != ".." && !name.contains('/') && !name.contains('\\')
    }

    /**
     * User entries are inserted at index 0 one by one, so they appear in reverse server order
     * ahead of the system ones: self [A, B] and system [C] give [B, A, C]. Entries that fail
     * conversion are dropped; a null reqData leaves the list untouched.
     */
    private fun setMeetingBackgroundData(reqData: MeetingBackgroundData?) {

        val allData = ArrayList<MeetingBgImgsListItemData>()
        reqData?.let { data ->
            data.selfBackgroundDtl?.also { selfBackgroundDtl: List<MeetingBackgroundDtlData> ->
                for (it in selfBackgroundDtl) {
                    convertToListItemData(it, 2)?.also { listItemData ->
                        allData.add(0, listItemData)
                    }
                }
            }
            data.sysBackgroundDtl?.also { sysBackgroundDtl: List<MeetingBackgroundDtlData> ->
                for (it1 in sysBackgroundDtl) {
                    convertToListItemData(it1, 3)?.also { listItemData ->
                        allData.add(listItemData)
                    }
                }
            }

            this.bgImgsList?.setDatas(allData)

            // The current background is matched by download url against the built items; no match,
            // or an empty value, leaves nothing applied.
            val currentBgUrl = data.current
            if (!currentBgUrl.isNullOrEmpty()) {
                val currentItemData = allData.firstOrNull { it.url == currentBgUrl }
                if (currentItemData != null) {
                    setBackground(currentItemData)
                }
            }

        }


    }


    override fun onDestroy() {
        println("setBackground--->  onDestroy")
        super.onDestroy()
    }

    override fun onShow() {
    }

    // Logging is disabled
    private fun showLog(msg: String) {
    }

}
