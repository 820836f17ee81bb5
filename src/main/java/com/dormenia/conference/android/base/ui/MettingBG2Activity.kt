/*
 * Shows the user's and the system's meeting background images, lets the user select, upload or
 * delete one, and previews the selected image. On start it requests the background list from
 * MeetingBgModel and turns each server entry into a list item with a lowercase local path. It
 * hands the items to MeetingBgImgsList, which calls back into this activity through
 * MeetingBgImgsListCallBack. A selection is sent to the server and then previewed. setBgFileName
 * holds the selected local path and is returned to the caller when the back icon is pressed.
 */
package com.dormenia.conference.android.base.ui

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.viewbinding.ViewBinding
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.bean.MeetingBgImgsListItemData
import com.dormenia.conference.android.base.databinding.ActivityMettingVirtBg2Binding
import com.dormenia.conference.android.base.filepicker.activity.ImagePickActivity
import com.dormenia.conference.android.base.filepicker.filter.entity.ImageFile
import com.dormenia.conference.android.base.http.MeetingBackgroundDtlData
import com.dormenia.conference.android.base.interface_.MeetingBgImgsListCallBack
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.FileUtil
import com.dormenia.conference.android.base.utils.getIntentWithParam
import com.dormenia.conference.android.base.utils.toast
import com.dormenia.conference.android.base.viewmodel.MeetingBgModel
import java.io.File
import java.util.Locale
import kotlin.system.exitProcess

class MettingBG2Activity : BaseViewModelActivity<MeetingBgModel>() {
    private lateinit var mBinding: ActivityMettingVirtBg2Binding
    /**
     * Created in initListView, which runs during initView, so list callbacks and mode changes go
     * through the safe call until then.
     */
    private var bgImgsList: MeetingBgImgsList? = null
    private var bgAIEnvList: MeetingBgAIEnvList? = null
    /**
     * Local path of the background currently applied: null before any choice, empty after the
     * applied image is deleted.
     */
    private var setBgFileName: String? = null
    /**
     * Main-looper handler, so preview updates posted from setBackground always run on the UI
     * thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    override fun getContentViewBinding(): ViewBinding {
        mBinding = ActivityMettingVirtBg2Binding.inflate(layoutInflater)
        return mBinding
    }

    override fun initView() {
        super.initView()
        immerseChange(R.color.transparent)
        mBinding.gtvText.text = LanguageManager.getInstance().getValueByKey("key_meeting_ai_bg")
        // Returns the current local background path, possibly null, under "ResultSetMeetingBg"
        // with RESULT_OK on every back press, even if nothing changed.
        mBinding.ivBackIcon.setOnClickListener {
            val intent = Intent()
            intent.putExtra("ResultSetMeetingBg", setBgFileName)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        // The AI environment list is still created in initListView but stays hidden together with
        // its title.
        mBinding.rvAiBgEnvView.visibility = View.GONE
        mBinding.llAiBgEnvTitle.visibility = View.GONE

        // Local flag captured by the click listener below; each tap flips it, swaps the button
        // label and switches the list between edit and normal mode.
        var isManagerMode = false
        mBinding.tvMbgManager.setOnClickListener {
            if (isManagerMode) {
                isManagerMode = false
                mBinding.tvMbgManager.text = LanguageManager.getInstance().getValueByKey("key_history_meeting_edit")
                bgImgsList?.setMode(false)
            } else {
                isManagerMode = true
                mBinding.tvMbgManager.text = LanguageManager.getInstance().getValueByKey("key_cancel")
                bgImgsList?.setMode(true)
            }
        }

        initListView()

        // 获取 会议背景图片
        getMeetingBackgroundData()
    }

    override fun onDestroy() {
        bgImgsList?.onDestroy()
        bgAIEnvList?.onDestroy()
        super.onDestroy()
    }

    private fun initListView(){
        bgAIEnvList = MeetingBgAIEnvList(this,mBinding.rvAiBgEnvView)

        bgImgsList = MeetingBgImgsList(this,mBinding.rvBgImgsView,
            FileUtil.getMeetingBgStoragePath(this),
            object : MeetingBgImgsListCallBack {
                override fun changeBg(data: MeetingBgImgsListItemData?) {
                    this@MettingBG2Activity.changeBg(data)
                }

                override fun chooseFile() {
                    this@MettingBG2Activity.chooseFile()
                }

                override fun deleteBg(data: MeetingBgImgsListItemData) {
                    this@MettingBG2Activity.deleteBg(data)
                }

                override fun bgOnLoaded(data: MeetingBgImgsListItemData) {
                    this@MettingBG2Activity.bgOnLoaded(data)
                }

                override fun showLog(msg: String) {
                    this@MettingBG2Activity.showLog(msg)
                }

                // The list reports whether it has items; the empty hint is shown only when it has
                // none.
                override fun showEmptyTips(isEmpty: Boolean) {
                    if(isEmpty){
                        mBinding.tvEmptyTips.visibility = View.VISIBLE
                    } else {
                        mBinding.tvEmptyTips.visibility = View.GONE
                    }
                }
            }
        )
    }

    private fun showLog(msg: String) {
        println("MettingBGActivity--》$msg")
    }

    /**
     * 3、设置背景图片
     * @param data MeetingBgImgsListItemData?
     * */
    private fun setBackground(data: MeetingBgImgsListItemData?) {
        // Stores and previews the item's local path first, then marks the same item as current in
        // the list.
        setBackground(data?.fileName)
        bgImgsList?.setCurrItemData(data)
    }

    /**
     * 3、设置背景图片
     * @param bgFileName String?
     * */
    private fun setBackground(bgFileName: String?) {
        // Recorded before the posted block runs, so bgOnLoaded and deleteBg compare against the
        // new path even if the image cannot be shown yet.
        setBgFileName = bgFileName
        mHandler.post {
            if (bgFileName.isNullOrEmpty()) {
                if (mBinding.imageView.visibility == View.VISIBLE) {
                    mBinding.imageView.setImageBitmap(null)
                }
            } else {
                val file = File(bgFileName)
                // A background whose download has not finished is skipped here; bgOnLoaded calls
                // setBackground again once the file exists.
                if (!file.exists()) {
                    return@post
                }
                // The preview is only drawn while imageView is visible; the chosen path is still
                // recorded either way.
                if (mBinding.imageView.visibility == View.VISIBLE) {
                    val bitmap = BitmapFactory.decodeFile(bgFileName)
                    mBinding.imageView.setImageBitmap(bitmap)
                }
            }
        }
    }

    /**
     * 2、转换 列表数据源
     * @param data MeetingBackgroundDtlData?
     * @param fileType Int
     * @return MeetingBgImgsListItemData?
     * */
    private fun convertToListItemData(
        data: MeetingBackgroundDtlData?,
        fileType: Int
    ): MeetingBgImgsListItemData? {
        // Entries without a download URL are dropped, because the URL identifies the item on the
        // server and matches the current background.
        if (data != null && !data.fileDownUrl.isNullOrEmpty()) {
            var fileName = data.fileName
            if (fileName.isNullOrEmpty()) {
                // Falls back to the URL's last segment, e.g. "a/b/Beach.PNG" gives "Beach.PNG".
                fileName = data.fileDownUrl!!.substringAfterLast("/")
            }
            // Rejects names that could add directory levels, so the joined path is a single entry
            // directly under the storage path.
            if (fileName.isNullOrEmpty() || !isPlainFileName(fileName)) {
                showLog("convertToListItemData 失败[1]---》$data")
                return null
            }
            val url = data.fileDownUrl!!
            val path = bgImgsList?.storagePath
            // 本地文件名统一使用小写
            val localPath = "$path${fileName.lowercase(Locale.ROOT)}"
            // Only 0 or 2 are set here; an existing local file counts as already downloaded.
            var loadStatus = 0 // 0 未下载 2 下载完成
            if (File(localPath).exists()) {
                loadStatus = 2
            }

            val smallPath = FileUtil.getMeetingBgSmallFilePath(localPath)

            return MeetingBgImgsListItemData(
                url,
                localPath,
                smallPath,
                fileType,
                loadStatus,
                false
            )
        } else {
            showLog("convertToListItemData 失败[0]---》$data")
            return null
        }
    }

    /**
     * True unless the name is "." or "..", or contains a forward or back slash.
     */
    private fun isPlainFileName(name: String): Boolean =
        name != "." && name != ".." && !name.contains('/') && !name.contains('\\')

    /**
     * 1、获取 会议背景图片
     * */
    private fun getMeetingBackgroundData() {
        showLoadingDialog()
        viewModel.getMeetingBackground(AppLocalData.getInstance().loginUserInfo?.sessionId)
            .observe(this) { result ->
                backgroundDataIsRes = true
                hideLoadingDialog()
                if (result != null) {
                    val datas = ArrayList<MeetingBgImgsListItemData>()
                    // Each self entry is inserted at index 0, which reverses the server order:
                    // self [A, B] becomes [B, A] ahead of the system entries.
                    result.selfBackgroundDtl?.let {
                        for (data in it) {
                            convertToListItemData(data, 2)?.let { it1 ->
                                datas.add(0, it1)
                            }
                        }
                    }
                    // System entries get fileType 3, which deleteBg refuses to delete, and they
                    // are appended after the user's own.
                    result.sysBackgroundDtl?.let {
                        for (data in it) {
                            convertToListItemData(data, 3)?.let { it1 ->
                                datas.add(it1)
                            }
                        }
                    }
                    bgImgsList?.setDatas(datas)

                    // The server's current background is matched by download URL; if no converted
                    // item has that URL, no preview is applied.
                    if(!result.current.isNullOrEmpty()){
                        val currItemData = datas.firstOrNull { it.url == result.current }
                        currItemData?.let {
                            setBackground(it)
                        }
                    }

                }
            }
    }

    private fun killProcess() {
        // 获取当前进程的PID
        val pm = Process.myPid()
        // 杀死当前进程
        Process.killProcess(pm)
        // 退出应用程序，状态码为0表示正常退出
        exitProcess(0)
    }

    /**
     * 选择 本地图片
     * */
    private fun chooseFile() {
        // Opens the image picker with the camera allowed, the upload size limit from local config,
        // and at most one selection; the result returns through registerForActivityResult.
        startActivity?.launch(getIntentWithParam(ImagePickActivity::class.java, this) {
            putExtra("IsNeedCamera", true)
            putExtra(
                "max_file_size",
                AppLocalData.getInstance().upLoadConfig.sizeLimit
            )
            putExtra("MaxNumber", 1)
        })
    }

    override fun registerForActivityResult(result: ActivityResult) {
        super.registerForActivityResult(result)
        if (result.resultCode == Activity.RESULT_OK && result.data?.hasExtra("ResultPickImage") == true) {
            // From API 33 the typed overload is used; older versions use the untyped one, and both
            // read the same "ResultPickImage" extra.
            val imageFiles: ArrayList<ImageFile>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                result.data?.getParcelableArrayListExtra(
                    "ResultPickImage",
                    ImageFile::class.java
                )
            } else {
                result.data?.getParcelableArrayListExtra("ResultPickImage")
            }
            if (!imageFiles.isNullOrEmpty()) {
                // 处理选择文件的结果，可以根据具体需求进行相应处理
                // 其中imageFiles是ArrayList<ImageFile>类型的数据
                // 可以进行相关操作
                showLoadingDialog()
                // Only the first picked image is uploaded, which matches the picker's limit of
                // one.
                viewModel.uploadMeetingBackground(AppLocalData.getInstance().loginUserInfo?.sessionId,File(imageFiles[0].path))
                    .observe(this) { res ->
                        hideLoadingDialog()
                        if(res != null){
                            res.selfBackgroundDtl?.let {
                                // The last entry of the returned self list is treated as the newly
                                // uploaded image and appended to the list.
                                val data = it[it.size-1]

                                convertToListItemData(data, 2)?.let {item ->
                                    bgImgsList?.addData(item)
                                }
                            }
                        }
                    }
            }
        }
    }

    private var tmpItemData: MeetingBgImgsListItemData? = null
    /**
     * 4、切换背景图片
     * @param data MeetingBgImgsListItemData
     * */
    private fun changeBg(data: MeetingBgImgsListItemData?) {
        // Kept in a field because the response arrives later; deleteBg writes the same field, so a
        // second request before the first returns replaces it.
        tmpItemData = data
        showLoadingDialog()
        // A null item sends an empty URL to the server.
        val url = data?.url?:""
        viewModel.setMeetingBackground(AppLocalData.getInstance().loginUserInfo?.sessionId,url)
            .observe(this){ res ->
                hideLoadingDialog()
                setBackground(tmpItemData)
            }
    }

    /**
     * 5、删除背景图片
     * @param data MeetingBgImgsListItemData
     * */
    private fun deleteBg(data: MeetingBgImgsListItemData) {
        // Only file types 1 and 2 can be deleted; system backgrounds (type 3) show a toast
        // instead.
        if(!(data.fileType == 1 || data.fileType == 2)){
            toast(LanguageManager.getInstance().getValueByKey("key_meeting_not_allow_del"))
            return
        }
        // The server is told which file to delete by the URL's last segment, not by the lowercase
        // local name.
        val fileName = data.url!!.substringAfterLast("/")
        tmpItemData = data
        showLoadingDialog()
        viewModel.delMeetingBackground(AppLocalData.getInstance().loginUserInfo?.sessionId,fileName)
            .observe(this){ res ->
                hideLoadingDialog()
                // Cleared once handled, so a repeated emission of the same observer removes
                // nothing more.
                if(tmpItemData != null){
                    bgImgsList?.removeData(tmpItemData!!)
                    val deleteFilePath = tmpItemData!!.fileName
                    tmpItemData = null
                    // Deleting the applied background clears the preview and the list's current
                    // item, and leaves setBgFileName empty.
                    if(deleteFilePath == setBgFileName){
                        setBackground("")
                        bgImgsList?.setCurrItemData(null)
                    }
                }
            }
    }

    private var backgroundDataIsRes: Boolean = false
    /**
     * 6、图片 onLoad
     * @param data MeetingBgImgsListItemData
     * */
    private fun bgOnLoaded(data: MeetingBgImgsListItemData) {
        // A download that completes for the file already chosen as background triggers the preview
        // that was skipped while the file was missing.
        if(!setBgFileName.isNullOrEmpty() && setBgFileName.equals(data.fileName,false)){
            setBackground(setBgFileName)
        }
    }

    override fun providerVMClass(): Class<MeetingBgModel> = MeetingBgModel::class.java

    override fun showTitleBar(): Boolean = false
}
