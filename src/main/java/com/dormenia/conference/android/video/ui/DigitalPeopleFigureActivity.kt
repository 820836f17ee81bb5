package com.dormenia.conference.android.video.ui

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.VideoView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.adpater.DigitalPeopleFigureAdapter
import com.dormenia.conference.android.base.bean.DigitalPeopleFigureItemData
import com.dormenia.conference.android.base.dialog.CommonTwoPopup
import com.dormenia.conference.android.base.http.BaseException
import com.dormenia.conference.android.base.http.IdiotAllHumansInfo
import com.dormenia.conference.android.base.http.exception.ResultException
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.ui.BaseViewModelActivity
import com.dormenia.conference.android.base.utils.getIntentWithParam
import com.dormenia.conference.android.base.utils.DownloadFilesManager
import com.dormenia.conference.android.base.utils.FileUtil
import com.dormenia.conference.android.base.utils.ResourceUtil
import com.dormenia.conference.android.base.viewmodel.DigitalAIViewModel
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.dormenia.conference.android.video.buss_util.DigiPeopleUtil
import com.dormenia.conference.android.video.databinding.ActivityDigitalFigureFfBinding
import com.lxj.xpopup.XPopup
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Every server call needs a logged-in session. Anonymous users see only the add tile and the
 * built-in figures, and tapping the add tile shows a toast instead of opening capture.
 */
class DigitalPeopleFigureActivity : BaseViewModelActivity<DigitalAIViewModel>() {
    /**
     * Main-thread handler. It runs UI updates posted from network and download callbacks and
     * schedules the VideoProcessHandler polls and their 5000 ms watchdogs.
     */
    val mHandler = Handler(Looper.getMainLooper())
    /**
     * Set only at the end of initData, so onResume does not start a server request before the list
     * and views exist.
     */
    private var dataIsInited = false
    private var isOutRoomType = false
    /**
     * True when the screen is reached from the picture flow, or when the ai_pic_gen_back_key event
     * sets it. The next list sync that changes rows then selects row 1 and resets the flag.
     */
    private var isFromAiPics = false
    /**
     * Source picture URL of the previewed row whose local image was not yet available.
     * MyDownloadListener compares against it so it can draw the picture once the download
     * finishes, and every setPreview call resets it.
     */
    private var previewSrcImgUrl: String? = null
    /**
     * Raised while a regenerate request is in flight, and lowered by its response or by
     * requestError.
     */
    private var isPicToVideoRequesting = false
    private lateinit var loadingAnimator: Animator
    private lateinit var mBinding: ActivityDigitalFigureFfBinding
    /**
     * Current cap of the bottom list in dp, 0 before the first check, so setListHeight runs only
     * when the computed band changes.
     */
    private var listHeight = 0
    /**
     * Last reported video size, kept so that a change in list height can resize the VideoView
     * without waiting for a new prepare callback.
     */
    private var videoWidth = 0
    private var videoHeight = 0
    /**
     * True while management mode is shown. During that time listData holds only type-1 rows, and
     * the other rows wait in defaultListData.
     */
    private var isMgrMode = false
    private var isAnonymous = false
    /**
     * The figure chosen so far. It starts as the first built-in key and is replaced by the intent
     * extra, the stored choice, a tap, or the fallback when the chosen row disappears.
     */
    private var virtualHumanUrl: String? = "DigitalHuman_1"

    private var isRequestingHumans: Boolean = false
    /**
     * Latest server snapshot, read by updateAddDatas, updateDelDatas and getAiVirtualImageType. It
     * is replaced only when a list response arrives.
     */
    private var allHumansInfo: IdiotAllHumansInfo? = null
    /**
     * Copy of virtualHumanUrl taken in initData and never changed afterwards. Management mode uses
     * it to refuse checking the figure that was active when the screen opened.
     */
    private var usingVirtualHumanUrl: String? = null
    override fun getContentViewBinding(): ViewBinding {
        mBinding = ActivityDigitalFigureFfBinding.inflate(layoutInflater)
        return mBinding
    }

    /**
     * Rows behind the grid: index 0 is the add tile, server figures are inserted from index 1, and
     * the four built-ins follow them.
     */
    private val listData: ArrayList<DigitalPeopleFigureItemData> = ArrayList()
    /**
     * Holds the non-type-1 rows during management mode, in reverse list order, so the restore code
     * can rebuild the original order.
     */
    private val defaultListData: ArrayList<DigitalPeopleFigureItemData> = ArrayList()
    /**
     * Every poller this screen starts, kept so onDestroy can stop them all.
     */
    private val videoProcessHandlers: ArrayList<VideoProcessHandler> = ArrayList()

    override fun initData() {
        super.initData()
        immerseChange(R.color.transparent)
        // Missing login info counts as anonymous, which skips both the stored choice and all
        // server requests.
        isAnonymous = AppLocalData.getInstance().loginUserInfo?.userInfo?.isAnonymous ?: true
        // Order of precedence: an explicit extra wins, then the stored choice of a logged-in user,
        // and otherwise the built-in default stays.
        if (this.intent.hasExtra("humans_image_type")) {
            virtualHumanUrl = this.intent.getStringExtra("humans_image_type").toString()
        } else if (!isAnonymous) {
            val userId = AppLocalData.getInstance()?.loginUserInfo?.userInfo?.userId
            if (!userId.isNullOrEmpty()) {
                DigiPeopleUtil.getSelectVirtualImageType(userId)?.let {
                    virtualHumanUrl = it
                }
            }
        }
        usingVirtualHumanUrl = virtualHumanUrl
        // Each prepared video starts looping, and the VideoView is resized to the preview width
        // using the real video size.
        mBinding.vvPreview.setOnPreparedListener { mediaPlayer ->
            // 准备就绪时
            mediaPlayer.start()
            mediaPlayer.isLooping = true
            calculateView(mBinding.vvPreview, mediaPlayer.videoWidth, mediaPlayer.videoHeight)
        }
        isOutRoomType = this.intent.getBooleanExtra("out_room_type", false)
        isFromAiPics = this.intent.getBooleanExtra("is_from_ai_pics", false)
        mBinding.rootBg.setBackgroundResource(R.color.white)
        mBinding.tvCancel.setTextColor(ResourceUtil.getColor(this, R.color.text_surface))
        mBinding.tvConfirm.setTextColor(ResourceUtil.getColor(this, R.color.color_165DFF))
        // The spinner animator must exist before initListView runs, because setPreview may call
        // setPreviewCreatingView, which starts or pauses it.
        loadingAnimator = createRotationAnimator(mBinding.ivCreatingV6)
        initButtons()
        // Builds the rows and selects the current figure before the server sync, so the built-ins
        // are usable at once. Server rows arrive later through updateListDatas.
        initListView()

        if (!isAnonymous) {
            requestHumansInfo()
        }

        dataIsInited = true
    }

    private fun initButtons() {
        // If management mode is open, confirm first restores the full list, because previewIndex
        // and getDataIndex refer to positions in the full-list order.
        mBinding.tvConfirm.setOnClickListener {
            if (isMgrMode) {
                // 调整顺序，移到最前
                listData.add(0, defaultListData[defaultListData.size - 1])
                for (index in defaultListData.lastIndex - 1 downTo 0) {
                    listData.add(defaultListData[index])
                }
                defaultListData.clear()
            }
            // tarIndex is -1 when the current choice matches no row.
            var tarIndex = getDataIndex(virtualHumanUrl)
            // A previewed row with status below 2, or with status 3, shows a toast and keeps the
            // screen open. Any other previewed row supplies its first digitalHumanUrl as the
            // choice, falling back to the first built-in key.
            if (previewIndex > -1) {
                listData[previewIndex].let {
                    if (it.status!! < 2) {
                        ToastUtils.show(
                            LanguageManager.getInstance().getValueByKey("key_select_digital_ai_avatar ")
                        )
                        // 当前数字人还在生成中，不能被选中
                        return@setOnClickListener
                    }
                    if (it.status!! == 3) {
                        ToastUtils.show(
                            LanguageManager.getInstance().getValueByKey("key_select_digital_can_select ")
                        )
                        return@setOnClickListener
                    }
                    if (tarIndex != previewIndex) {
                        tarIndex = previewIndex
                    }
                }
                virtualHumanUrl = listData[previewIndex].digitalHumanUrl?.get(0) ?: "DigitalHuman_1"

            }
            // Still -1 here only when nothing is previewed and the choice matches no row, so the
            // first built-in key is used.
            if (tarIndex == -1) {
                virtualHumanUrl = "DigitalHuman_1"
            }

            // The choice is stored per user, and only for logged-in sessions.
            if (!isAnonymous) {
                setSelectVirtualImageType(virtualHumanUrl ?: "")
            }
            // Out-of-room callers receive the choice on the in-process bus. Other callers get it
            // posted across processes under a different key.
            if (isOutRoomType) {
                LiveEventBus.get<String?>("switch_virtual_image_key").post(virtualHumanUrl)
            } else {
                LiveEventBus.get<String?>("switch_virtual_image_key_process").postAcrossProcess(virtualHumanUrl)
            }
            finish()
        }
        mBinding.tvCancel.setOnClickListener {
            finish()
        }
        // One button, two roles. Outside management mode it opens the mode only when there are
        // more than five rows. Inside the mode it collects the source URLs of the checked rows and
        // asks for confirmation before deleting.
        mBinding.tvBottomTopMgr.setOnClickListener {
            if (isMgrMode) {
                // 删除选择项
                val delUrls = ArrayList<String>()
                for (data in listData) {
                    if (data.isChecked) data.srcPictureUrl?.let { delUrls.add(it) }
                }
                if (delUrls.size > 0) {
                    requestDelHumans(delUrls)
                }
            } else {
                if (listData.size > 5) {
                    enterMgrModeView()
                }
            }

        }
        mBinding.tvBottomTopCancel.setOnClickListener {
            quitMgrModeView()
        }

        // setPreviewCreatingView makes the regenerate area visible only for status 3, and taps on
        // it are ignored during management mode.
        mBinding.clCreatingV5.setOnClickListener {
            if (isMgrMode) return@setOnClickListener
            listData[previewIndex]?.let { item ->
                regenerateIdiotHuman(item)
            }
        }
        LiveEventBus
            .get<Boolean>("ai_pic_gen_back_key")
            .observe(this@DigitalPeopleFigureActivity) {
                isFromAiPics = it
            }
        // Sets the manage button colour for the initial row count.
        updateMgrBtnView()
    }

    private fun initListView() {
        loadData()
        checkListHeight()

        mBinding.rvHumansView.layoutManager = buildLayoutManager()
        // tarIndex stays -1 when the choice is not among the built-ins, for example a server
        // figure that appears only after the first sync. The preview stays empty until
        // updateListDatas selects it.
        var tarIndex = -1
        if (!virtualHumanUrl.isNullOrEmpty()) {
            tarIndex = getDataIndex(virtualHumanUrl)
            if (tarIndex > -1) {
                setPreview(tarIndex)
            }
        }
        var adapter = createAdapter()
        mBinding.rvHumansView.adapter = adapter

        if (tarIndex > -1) {
            adapter.checkIndex = tarIndex
        }

        adapter.setViewClickListener(object : MultiItemTypeAdapter.OnViewClickListener {
            override fun onClick(view: View?, position: Int, data: Any?, isItem: Boolean?) {
                if (data is DigitalPeopleFigureItemData) {
                    // Position 0 is the add tile here. Any other row is always previewed and
                    // marked, but it updates the choice only when it has a non-empty first
                    // digitalHumanUrl.
                    if (position > 0) {
                        listData[position].let {
                            it.digitalHumanUrl?.get(0)?.let { url ->
                                if (url.isNotEmpty()) {
                                    virtualHumanUrl = url
                                }
                            }
                            setPreview(position)
                            adapter.checkIndex = position
                        }
                    } else {
                        if (isAnonymous) {
                            ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_select_digital_no_login"))
                            // 匿名状态，不能添加AI数字人
                        } else {
                            openAddAIDigitalPeople()
                        }
                    }
                }
            }
        })
    }

    /**
     * Always stores the raw value first. A second call with a kind code follows for only two
     * shapes: a path ending in .mp4, stored as kind "1" with the local file path from
     * getAiVirtualImageType, and a DigitalHuman_ key, stored as kind "0". Values ending in .bundle
     * and all other shapes get only the first call. A blank value returns before anything is
     * stored.
     */
    private fun setSelectVirtualImageType(finalImgMark: String) {
        if (finalImgMark.isNullOrEmpty()) {
            println("setSelectVirtualImageType 异常，提供的virtualHumanUrl为空")
            return
        }
        val userId = AppLocalData.getInstance()?.loginUserInfo?.userInfo?.userId
        if (!userId.isNullOrEmpty()) {
            DigiPeopleUtil.setSelectVirtualImageType(userId, finalImgMark)

            if (finalImgMark.contains("/")) {
                if (finalImgMark.lowercase().endsWith(".mp4")) {
                    // AI生成的，动态形象，与模型包名互斥
                    val animFilePath = getAiVirtualImageType(finalImgMark)
                    if (!animFilePath.isNullOrEmpty()) {
                        DigiPeopleUtil.setSelectVirtualImageType(userId, "1", animFilePath)
                    }
                } else if (finalImgMark.lowercase().endsWith(".bundle")) {
                    // 3D模型包名
                }
            } else if (finalImgMark.startsWith("DigitalHuman_")) {
                // 常用虚拟人形象，类型0
                DigiPeopleUtil.setSelectVirtualImageType(userId, "0", finalImgMark)
            }
        }
    }

    /**
     * Finds the server figure whose digitalHumanUrl list contains the given URL. It returns the
     * meeting video folder plus the file name of that figure's source picture, the same path
     * updateAddDatas uses for the downloaded image. With no snapshot or no match it returns an
     * empty string, so the caller skips the second store.
     */
    private fun getAiVirtualImageType(virtualHumanUrl: String): String? {
        println("xxxxx--->getAiVirtualImageType virtualHumanUrl=$virtualHumanUrl")
        var imageType: String? = ""
        if (allHumansInfo != null) {
            println("xxxxx--->getAiVirtualImageType 00")
            allHumansInfo!!.let {
                val digitalHumans = it.digitalHumans
                if (!digitalHumans.isNullOrEmpty()) {
                    println("xxxxx--->getAiVirtualImageType 11")
                    for (i in digitalHumans.indices) {
                        val datas = digitalHumans[i].digitalHumanUrl
                        println("xxxxx--->getAiVirtualImageType 22")
                        if (!datas.isNullOrEmpty()) {
                            // isBreaking carries a match out of the inner loop, so the outer loop
                            // also stops at the first hit.
                            var isBreaking = false
                            datas?.let {
                                for (j in datas.indices) {
                                    println("xxxxx--->virtualHumanUrl=$virtualHumanUrl,datas[j]=${datas[j]}")
                                    if (virtualHumanUrl == datas[j]) {
                                        imageType = FileUtil.getMeetingVideoStoragePath(
                                            this@DigitalPeopleFigureActivity
                                        ) + FileUtil.getFileName(digitalHumans[i].srcPictureUrl)
                                        println("xxxxx--->imageType=${imageType}")
                                        isBreaking = true
                                        break
                                    }
                                }
                            }
                            if (isBreaking) {
                                break
                            }
                        }
                    }
                }

            }
        }
        return imageType
    }

    /**
     * The bands follow the five-column grid: up to five items fit one grid row (100 dp), six to
     * ten fit two (180 dp), and more get 250 dp. For example, seven rows give 180 dp.
     */
    private fun checkListHeight() {
        val fixHeight: Int
        if (listData.size < 6) {
            fixHeight = 100
        } else if (listData.size < 11) {
            fixHeight = 180
        } else {
            fixHeight = 250
        }

        if (fixHeight != listHeight) {
            setListHeight(fixHeight)
        }
    }

    private fun setListHeight(fixHeight: Int) {
        listHeight = fixHeight

        val layoutParams: ConstraintLayout.LayoutParams =
            mBinding.clBottom.layoutParams as ConstraintLayout.LayoutParams
        // The dp value is converted to pixels and set as the maximum height, so the panel can
        // still be shorter. For example, 180 dp at density 3.0 gives 540 px.
        layoutParams.matchConstraintMaxHeight = dpToPx(listHeight.toFloat(), this).toInt()
        mBinding.clBottom.layoutParams = layoutParams

        // Resizing the bottom panel can change the preview area, so a visible video is resized
        // using the cached size.
        if (mBinding.vvPreview.visibility == VISIBLE) {
            calculateView(mBinding.vvPreview)
        }
    }

    /**
     * Runs only outside management mode. It highlights the button when there are more than five
     * rows, which is exactly when tapping it opens management.
     */
    private fun updateMgrBtnView() {
        if (isMgrMode) return
        if (listData.size > 5) {
            mBinding.tvBottomTopMgr.setTextColor(getColor(R.color.color_165DFF))
        } else {
            mBinding.tvBottomTopMgr.setTextColor(getColor(R.color.textColorPrimary))
        }
    }

    /**
     * Shows the delete label with the checked count, in red when at least one row is checked. For
     * example, two checked rows show the label followed by (2).
     */
    private fun updateListSelectView() {
        if (!isMgrMode) return
        var selectCnt = 0
        listData.forEach {
            if (it.isChecked) {
                selectCnt += 1
            }
        }
        if (selectCnt > 0) {
            mBinding.tvBottomTopMgr.text =
                LanguageManager.getInstance().getValueByKey("key_digest_editor_delete") + "(" + selectCnt + ")"
            mBinding.tvBottomTopMgr.setTextColor(getColor(R.color.color_FF1D1C))
        } else {
            mBinding.tvBottomTopMgr.text = LanguageManager.getInstance().getValueByKey("key_digest_editor_delete")
            mBinding.tvBottomTopMgr.setTextColor(getColor(R.color.textColorPrimary))
        }
    }

    private fun dpToPx(dp: Float, context: Context): Float {
        return dp * context.resources.displayMetrics.density
    }

    private fun calculateView(videoView: VideoView, videoWidth: Int, videoHeight: Int) {
        this.videoWidth = videoWidth
        this.videoHeight = videoHeight
        calculateView(videoView)
    }

    /**
     * Fits the video to the preview image's width and derives the height from the aspect ratio.
     * For example, a 1080 px wide preview and a 720x1280 video give 1080 / 0.5625 = 1920 px.
     * Nothing happens until a video size has been reported.
     */
    private fun calculateView(videoView: VideoView) {
        if (videoWidth > 0 && videoHeight > 0) {
            val newParentWidth = mBinding.ivPicPreview.width
            val newParentHeight = mBinding.ivPicPreview.height

            resetVideoViewWidth(
                videoView, newParentWidth, (newParentWidth / (videoWidth.toFloat() / videoHeight)).toInt()
            )
        }
    }

    private fun resetVideoViewWidth(
        videoView: VideoView, newParentWidth: Int, newVideoHeight: Int
    ) {
        val videoViewLayoutParams = videoView.layoutParams
        videoViewLayoutParams.width = newParentWidth
        videoViewLayoutParams.height = newVideoHeight
        videoView.layoutParams = videoViewLayoutParams
    }

    /**
     * Leaves only the type-1 rows, clears their checks and sets their per-row management flag,
     * then resizes the list for the smaller count.
     */
    private fun enterMgrModeView() {
        isMgrMode = true
        mBinding.ivBottomTopIcon.visibility = INVISIBLE
        mBinding.tvBottomTopTxt.visibility = INVISIBLE
        mBinding.tvBottomTopCancel.visibility = VISIBLE
        mBinding.tvBottomTopMgr.text = LanguageManager.getInstance().getValueByKey("key_digest_editor_delete")
        mBinding.tvBottomTopMgr.setTextColor(getColor(R.color.textColorPrimary))
        // Walking from the end keeps removeAt from shifting rows not yet visited. For example,
        // [add, s0, s1, h1, h2, h3, h4] becomes [s0, s1], and defaultListData becomes [h4, h3, h2,
        // h1, add].
        for (i in listData.lastIndex downTo 0) {
            val data = listData[i]
            if (data.type != 1) {
                defaultListData.add(data)
                listData.removeAt(i)
            } else {
                data.isMgrMode = true
                data.isChecked = false
            }
        }
        val adapter = mBinding.rvHumansView?.adapter
        adapter?.let {
            adapter.notifyDataSetChanged()
        }
        checkListHeight()
    }

    private fun quitMgrModeView() {
        isMgrMode = false
        mBinding.ivBottomTopIcon.visibility = VISIBLE
        mBinding.tvBottomTopTxt.visibility = VISIBLE
        mBinding.tvBottomTopCancel.visibility = INVISIBLE
        mBinding.tvBottomTopMgr.text = LanguageManager.getInstance().getValueByKey("key_history_meeting_edit")
        mBinding.tvBottomTopMgr.setTextColor(getColor(R.color.color_165DFF))
        // 调整顺序，移到最前
        listData.add(0, defaultListData[defaultListData.size - 1])
        for (index in defaultListData.lastIndex - 1 downTo 0) {
            listData.add(defaultListData[index])
        }
        defaultListData.clear()
        for (data in listData) {
            data.isMgrMode = false
            data.isChecked = false
        }
        val adapter = mBinding.rvHumansView?.adapter as DigitalPeopleFigureAdapter?
        adapter?.let {
            // Reselects the current choice. If that row was deleted in the meantime, it falls back
            // to the first built-in key.
            if (!virtualHumanUrl.isNullOrEmpty()) {
                var tarIndex = getDataIndex(virtualHumanUrl)
                if (tarIndex > -1) {
                    adapter.checkIndex = tarIndex
                    setPreview(tarIndex)
                } else {
                    virtualHumanUrl = "DigitalHuman_1"
                    tarIndex = getDataIndex(virtualHumanUrl)
                    adapter.checkIndex = tarIndex
                    setPreview(tarIndex)
                }
            }

        }
        checkListHeight()
    }

    /**
     * Runs the server check first and launches the capture screen, on the main thread, only after
     * the check returns a response.
     */
    private fun openAddAIDigitalPeople() {
        viewModel?.idiotNewHumanCheck(
            sessionId = AppLocalData.getInstance()?.loginUserInfo?.sessionId
        )?.observe(this@DigitalPeopleFigureActivity) {
            mHandler.post {
                startActivity?.launch(getIntentWithParam(DigitalAITakePicActivity::class.java, this@DigitalPeopleFigureActivity, AddExtrasInitializer))
            }
        }
    }

    /**
     * Position in listData of the row shown in the preview area, or -1 before anything is
     * previewed. Only setPreview assigns it.
     */
    private var previewIndex = -1
    /**
     * Renders the preview according to the row's type. Type 1 shows either the generation panel or
     * the looping result video, and type 0 shows a built-in drawable. Rows of any other type only
     * reset previewIndex and previewSrcImgUrl.
     */
    private fun setPreview(somePos: Int) {
        val itemData = listData[somePos]

        previewIndex = somePos
        previewSrcImgUrl = null
        when (itemData.type) {
            1 -> {
                if (mBinding.clCreating.visibility == VISIBLE) {
                    mBinding.clCreating.visibility = GONE
                }
                // Any status other than 2 counts as not ready. Status 3 shows the regenerate
                // views, other values show the spinner, and a null status shows the panel without
                // touching its children. The picture comes from the local path when that file
                // exists; otherwise previewSrcImgUrl is set so MyDownloadListener can draw it
                // later.
                if (itemData.status == null || itemData.status!! != 2) {
                    mBinding.clCreating.visibility = VISIBLE
                    val videoView = mBinding.vvPreview
                    if (videoView != null && videoView.visibility == VISIBLE) {
                        videoView.stopPlayback()
                        videoView.visibility = INVISIBLE
                    }
                    itemData.path?.let {
                        if (it.isNotEmpty()) {
                            val localFile = File(it)
                            if (localFile.exists()) {
                                val bitmap = BitmapFactory.decodeFile(it)
                                mBinding.ivPicPreview?.setImageBitmap(bitmap)
                            } else {
                                previewSrcImgUrl = itemData.srcPictureUrl
                            }
                        } else {
                            previewSrcImgUrl = itemData.srcPictureUrl
                        }
                    } ?: run {
                        previewSrcImgUrl = itemData.srcPictureUrl
                    }
                    if (itemData.status != null) {
                        setPreviewCreatingView(itemData.status!!)
                    }
                } else {
                    // Clears the still image so only the video is seen. The first preview URL is
                    // played, and the prepared listener loops it and sets its size.
                    mBinding.ivPicPreview.setImageResource(0)
                    itemData.previewUrls?.let {
                        val previewUrl = itemData.previewUrls?.get(0)

                        previewUrl?.let {
                            val videoView = mBinding.vvPreview
                            videoView?.let {
                                if (videoView.visibility != VISIBLE) {
                                    videoView.visibility = VISIBLE
                                }
                                videoView.setVideoPath(previewUrl)
                                videoView.start()
                            }
                        }
                    }
                }
                mBinding.ivBottomTopIcon.visibility = VISIBLE
                mBinding.tvBottomTopTxt.visibility = VISIBLE
            }

            0 -> {
                if (mBinding.clCreating.visibility == VISIBLE) {
                    mBinding.clCreating.visibility = GONE
                }
                val videoView = mBinding.vvPreview
                if (videoView != null && videoView.visibility == VISIBLE) {
                    videoView.stopPlayback()
                    videoView.visibility = INVISIBLE
                }
                // Built-in rows store drawable resource ids as strings in previewUrls, so the
                // first entry is parsed back to a number. A non-numeric or non-positive value
                // leaves the current image in place.
                itemData.previewUrls?.let {
                    val resId = it[0].toIntOrNull()
                    if (resId != null && resId > 0) {
                        mBinding.ivPicPreview.setImageResource(resId)
                    }
                }
                // The bottom icon and text are hidden for built-in figures and shown for type-1
                // rows.
                mBinding.ivBottomTopIcon.visibility = INVISIBLE
                mBinding.tvBottomTopTxt.visibility = INVISIBLE
            }
        }

    }

    /**
     * Status 3 shows the regenerate views and pauses the spinner. Every other status shows the
     * progress texts and runs the spinner.
     */
    private fun setPreviewCreatingView(status: Int) {
        when (status) {
            3 -> {
                mBinding.ivCreatingV3.visibility = VISIBLE
                mBinding.tvCreatingV4.visibility = VISIBLE
                mBinding.clCreatingV5.visibility = VISIBLE
                mBinding.tvCreatingV1.visibility = INVISIBLE
                mBinding.tvCreatingV2.visibility = INVISIBLE
                mBinding.ivCreatingV6.visibility = INVISIBLE
                loadingAnimator.pause()
            }

            else -> {
                mBinding.ivCreatingV3.visibility = INVISIBLE
                mBinding.tvCreatingV4.visibility = INVISIBLE
                mBinding.clCreatingV5.visibility = INVISIBLE
                mBinding.tvCreatingV1.visibility = VISIBLE
                mBinding.tvCreatingV2.visibility = VISIBLE
                mBinding.ivCreatingV6.visibility = VISIBLE
                loadingAnimator.start()
            }
        }
    }

    /**
     * One full turn every 2000 ms at constant speed, repeating until paused.
     */
    private fun createRotationAnimator(imgView: ImageView): Animator {
        val anim = ObjectAnimator.ofFloat(imgView, "rotation", 0f, 360f)
        anim.duration = 2000

        // Set to repeat the animation indefinitely
        anim.repeatCount = ObjectAnimator.INFINITE
        anim.setInterpolator(LinearInterpolator())
        return anim
    }

    /**
     * Returns the first row whose digitalHumanUrl list contains the URL, skipping rows without
     * such a list. Returns -1 when no row matches.
     */
    private fun getDataIndex(dataUrl: String?): Int {
        for (i in 0 until listData.size) {
            val data = listData[i]
            if (!data.digitalHumanUrl.isNullOrEmpty()) {
                if (data.digitalHumanUrl!!.contains(dataUrl)) {
                    return i
                }
            }
        }
        return -1

    }

    /**
     * Builds the fixed part of the list: the row at index 0, which the click handler treats as the
     * add entry, followed by four built-ins.
     */
    private fun loadData() {
        listData.add(
            DigitalPeopleFigureItemData(
            -1,
            0,
            R.drawable.idiot_ai_icon_13,
            R.drawable.digi_people_icon_ai_add.toString()
        )
        )

        // 一个固定编号对应两张图（小图和预览大图）
        val uiImgResIds =
            arrayListOf(R.drawable.digi_people_icon_male_1,
R.drawable.digi_people_icon_female_1,
R.drawable.digi_people_icon_male_2,
R.drawable.digi_people_icon_female_2)
        val previewImgResIds =
            arrayListOf(R.drawable.digi_people_preview_male_1,
R.drawable.digi_people_preview_female_1,
R.drawable.digi_people_preview_male_2,
R.drawable.digi_people_preview_female_2)
        val digitalPeopleUrl = arrayListOf(
                "DigitalHuman_1",
                "DigitalHuman_2",
                "DigitalHuman_3",
                "DigitalHuman_4",
        )
        // The three arrays line up by index. For example, index 1 pairs the second small icon, the
        // second preview drawable and DigitalHuman_2.
        for (index in uiImgResIds.indices) {
            val url = digitalPeopleUrl[index]
            var curDigitalHumanUrl = arrayListOf(url)
            val previewUrls = arrayListOf(previewImgResIds[index].toString())
            val itemData = DigitalPeopleFigureItemData(
                0,
                0,
                0,
                uiImgResIds[index].toString(),
                null,
                curDigitalHumanUrl,
                previewUrls
            )
            listData.add(itemData)
        }
    }

    /**
     * When the response arrives, the row is reset to status 0, the spinner is shown and a poller
     * is started for the row's source picture. Polling ends once the server reports a status other
     * than 0 or 1.
     */
    private fun regenerateIdiotHuman(itemData: DigitalPeopleFigureItemData) {
        if (isPicToVideoRequesting) isPicToVideoRequesting = false
        isPicToVideoRequesting = true
        showLoadingDialog()

        val srcPictureUrl: String? = itemData.srcPictureUrl

        viewModel?.idiotGenHuman(
            sessionId = AppLocalData.getInstance()?.loginUserInfo?.sessionId,
            pictureUrl = srcPictureUrl
        )?.observe(this@DigitalPeopleFigureActivity) {
            hideLoadingDialog()
            isPicToVideoRequesting = false
            mHandler.post {
                itemData.status = 0
                setPreviewCreatingView(0)
                mBinding.rvHumansView?.let {
                    it.adapter?.let { adapter -> adapter.notifyDataSetChanged() }
                }

                srcPictureUrl?.let {
                    val videoProcessHandler = VideoProcessHandler(srcPictureUrl, this)
                    videoProcessHandlers.add(videoProcessHandler)
                    videoProcessHandler.start()
                }

            }
        }

    }

    /**
     * type 0 removes deleted rows and type 1 adds new ones; any other value changes nothing. Only
     * an actual change leads to leaving management mode, resizing and reselecting.
     */
    private fun updateListDatas(type: Int) {
        val changed = when (type) {
            0 -> {
                updateDelDatas()
            }
            1 -> {
                updateAddDatas()
            }
            else -> false
        }
        if (changed) {
            if (isMgrMode) {
                quitMgrModeView()
            }
            checkListHeight()
            val adapter = mBinding.rvHumansView?.adapter
            adapter?.let {
                var tarIndex = -1
                // Row 1 holds the new server entry with the lowest server index, because
                // updateAddDatas inserts each new entry at 1 while walking the server list
                // backwards.
                if (isFromAiPics) {
                    isFromAiPics = false
                    (adapter as DigitalPeopleFigureAdapter).checkIndex = 1
                    setPreview(1)
                } else if (!virtualHumanUrl.isNullOrEmpty()) {
                    tarIndex = getDataIndex(virtualHumanUrl)
                    if (tarIndex > -1) {
                        (adapter as DigitalPeopleFigureAdapter).checkIndex = tarIndex
                        setPreview(tarIndex)
                    } else {
                        virtualHumanUrl = "DigitalHuman_1"
                        tarIndex = getDataIndex(virtualHumanUrl)
                        (adapter as DigitalPeopleFigureAdapter).checkIndex = tarIndex
                        setPreview(tarIndex)
                    }
                }
                // tarIndex stays -1 on the picture-flow path and when no choice is set. Only in
                // those cases is the adapter refreshed here.
                if (tarIndex == -1) {
                    adapter.notifyDataSetChanged()
                }
                updateListSelectView()
            }
            updateMgrBtnView()
        }
    }

    /**
     * Walks the server entries from last to first and inserts each missing one at index 1, so new
     * rows keep server order right after index 0. For example, server [a, b] with neither listed
     * inserts b, then a, giving [add, a, b, ...].
     */
    private fun updateAddDatas(): Boolean {
        var changed = false
        if (allHumansInfo != null) {
            allHumansInfo?.let {
                val digitalHumans = it.digitalHumans
                if (!digitalHumans.isNullOrEmpty()) {
                    val videoDir: String = FileUtil.getMeetingVideoStoragePath(this)
                    val newDir = File(videoDir)
                    if (!newDir.exists()) {
                        newDir.mkdirs()
                    }
                    for (i in digitalHumans.indices.reversed()) {
                        val srcPicUrl = digitalHumans[i].srcPictureUrl
                        // Rows are matched by srcPictureUrl. An entry already in the list is left
                        // untouched, so status changes on existing rows come only from polling.
                        if (listData.indexOfFirst { it.srcPictureUrl == srcPicUrl } == -1) {
                            // 添加
                            val localFilePath = videoDir + FileUtil.getFileName(srcPicUrl)
                            var curData = DigitalPeopleFigureItemData(
                                1,
                                1,
                                R.drawable.idiot_ai_icon_13,
                                localFilePath
                            )
                            listData.add(1, curData)

                            curData.srcPictureUrl = srcPicUrl
                            val localFile = File(localFilePath)
                            // If the picture file already exists, only its small copy is needed,
                            // and it is made on demand. Otherwise the row is set to state 1 and
                            // downloaded to localFilePath, and MyDownloadListener later swaps in
                            // the small copy.
                            if (localFile.exists()) {
                                // 已有，不用下载
                                val smallFilePath =
                                    FileUtil.getMeetingBgSmallFilePath(localFilePath)
                                if (!File(smallFilePath).exists()) {
                                    FileUtil.resizeImage(localFilePath)
                                }

                                curData.path = smallFilePath
                                curData.state = 0
                            } else {
                                // 不存在，下载
                                curData.state = 1
                                downloadFile(curData)
                            }

                            curData.status = (digitalHumans[i].status)
                            if (!digitalHumans[i].digitalHumanUrl.isNullOrEmpty()) {
                                curData.digitalHumanUrl = ArrayList()
                                curData.previewUrls = ArrayList()
                                // URL lists are copied in pairs, and a pair is skipped when either
                                // side is empty, which keeps digitalHumanUrl and previewUrls
                                // aligned. For example, [v1, ""] with [p1, p2] keeps only v1 and
                                // p1. Each kept video is downloaded unless it is already on disk.
                                for (j in 0 until (digitalHumans[i].digitalHumanUrl?.size ?: 0)) {
                                    val curDigitalHumanUrl = digitalHumans[i].digitalHumanUrl?.get(j)
                                    val curPreviewUrl = digitalHumans[i].previewUrls?.get(j)
                                    if (curDigitalHumanUrl.isNullOrEmpty() || curPreviewUrl.isNullOrEmpty()) {
                                        continue
                                    }
                                    curData.digitalHumanUrl?.add(curDigitalHumanUrl)
                                    curData.previewUrls?.add(curPreviewUrl)
                                    downloadHumanFile(curDigitalHumanUrl)
                                }
                            }
                            // Rows that the server still reports as 0 or 1 get a poller. Finished
                            // rows keep the status the server gave.
                            if (digitalHumans[i].status == 0 || digitalHumans[i].status == 1) {
                                // 更新生成初始状态
                                val videoProcessHandler = (digitalHumans[i].srcPictureUrl)?.let { it1 ->
                                    VideoProcessHandler(it1, this)
                                }
                                videoProcessHandler?.let { it1 ->
                                    videoProcessHandlers.add(it1)
                                    it1.start()
                                }
                            }

                            changed = true
                        }
                    }
                }
            }
        }
        return changed
    }

    /**
     * Only type-1 rows are considered. A row is removed when no server entry has its
     * srcPictureUrl, and an empty server list removes every type-1 row. The row's download
     * listener is unregistered first, so no callback arrives for a removed row. A missing snapshot
     * changes nothing.
     */
    private fun updateDelDatas(): Boolean {
        var changed = false
        if (allHumansInfo != null) {
            allHumansInfo?.let {
                val digitalHumans = it.digitalHumans
                if (!digitalHumans.isNullOrEmpty()) {
                    // Walking backwards lets removeAt run without skipping rows.
                    for (i in listData.lastIndex downTo 0) {
                        val itemData = listData[i]
                        if (itemData.type == 1) {
                            // 注意，这里只针对本地新增的item
                            if (null == digitalHumans.find { it.srcPictureUrl == itemData.srcPictureUrl }) {
                                itemData.loadListener?.let {
                                    itemData.srcPictureUrl?.let { it1 ->
                                        DownloadFilesManager.removeListener(
                                            it1,
                                            it
                                        )
                                    }
                                    itemData.loadListener = null
                                }
                                listData.removeAt(i)
                                changed = true
                            }
                        }
                    }
                } else {
                    // 全删掉
                    for (i in listData.lastIndex downTo 0) {
                        val itemData = listData[i]
                        if (itemData.type == 1) {
                            itemData.loadListener?.let {
                                itemData.srcPictureUrl?.let { it1 ->
                                    DownloadFilesManager.removeListener(
                                        it1,
                                        it
                                    )
                                }
                                itemData.loadListener = null
                            }
                            listData.removeAt(i)
                            changed = true
                        }
                    }
                }
            }
        }
        return changed
    }

    /**
     * 数字人视频文件
     */
    private fun downloadHumanFile(humanUrl: String) {
        // The destination path is derived from the video URL, so an existing file means the
        // download is skipped.
        val destFilePath: String = FileUtil.getMeetingVideoStoragePath(this, humanUrl)
        if (File(destFilePath).exists()) {
            // 文件已存在，不需要再下载了
        } else {
            DownloadFilesManager.downloadFile(humanUrl, destFilePath)
        }
    }

    /**
     * 原图
     */
    private fun downloadFile(data: DigitalPeopleFigureItemData) {
        // Expects data.path to be set. The listener is stored on the row so that updateDelDatas
        // and onDestroy can unregister it.
        data.srcPictureUrl?.let { url ->
            DownloadFilesManager.downloadFile(
                url, data.path!!
            )
            val listener = MyDownloadListener()
            data.loadListener = listener
            DownloadFilesManager.addListener(url, listener)
        }
    }
    /**
     * Returns null for a null or empty list. Otherwise it returns a new list with the same
     * elements, so the row does not hold the list object passed in.
     */
    private fun arrayListClone(sourceData: ArrayList<String>?): ArrayList<String>? {
        if (sourceData.isNullOrEmpty()) return null
        var cloneData = ArrayList<String>()
        for (i in 0 until sourceData.size) {
            cloneData.add(sourceData[i])
        }
        return cloneData
    }
    private fun videoProcessOnProgress(url: String, status: Int) {}

    private fun videoProcessOnComplete(
        url: String, status: Int, digitalHumanUrl: ArrayList<String>?, previewUrls: ArrayList<String>?
    ) {
        // Index 0 is the add tile outside management mode; in management mode it is a real
        // figure. When no row matches, a toast is shown instead of a refresh.
        val index = listData.indexOfFirst { it.srcPictureUrl == url }
        if (index >= 0) {
            // 更新数据
            val curData = listData[index]
            // Status and both URL lists are replaced together. The preview is redrawn only when
            // this row is the adapter's checked one.
            curData.status = status
            curData.digitalHumanUrl = arrayListClone(digitalHumanUrl)
            curData.previewUrls = arrayListClone(previewUrls)
        }

        if (index >= 0) {
            val adapter = mBinding.rvHumansView?.adapter
            adapter?.let {
                if ((adapter as DigitalPeopleFigureAdapter).checkIndex == index){
                    setPreview(index)
                }
                adapter.notifyDataSetChanged()
            }
        } else {
            ToastUtils.show("数据异常【-1】")
        }
    }

    /**
     * Deleting from a row goes through the same confirmation popup as bulk delete. The check
     * callback refuses the figure in use; otherwise it flips isChecked, swaps the tick icon
     * directly and refreshes the delete counter.
     */
    private fun createAdapter(): DigitalPeopleFigureAdapter {
        return DigitalPeopleFigureAdapter(
            this,
            dataList = listData,
            onDelete = { target ->
                requestDelHuman(target)
            },
            onCheckChaneg = {data, itemSelectedIcon ->
                // 正在使用的数字人不能被删除
                if (isUsingVirtualHumanUrl(data)) {
                    ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_select_digital_can_del"))
                } else {
                    data.isChecked = !data.isChecked
                    if (data.isChecked) {
                        itemSelectedIcon.setImageResource(R.drawable.icon_mgb_select)
                    } else {
                        itemSelectedIcon.setImageResource(R.drawable.icon_mgb_unselect)
                    }
                    updateListSelectView()
                }
            })
    }

    /**
     * True only for a ready row (status 2) whose first digitalHumanUrl equals the figure that was
     * active when the screen opened. Without that stored value, no row is protected.
     */
    private fun isUsingVirtualHumanUrl(data: DigitalPeopleFigureItemData?): Boolean {
        if (usingVirtualHumanUrl.isNullOrEmpty()) return false
        data?.let {
            if (data.status != null && data.status!! == 2
                && data.digitalHumanUrl?.get(0) == usingVirtualHumanUrl
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Five columns, matching the five-items-per-grid-row bands in checkListHeight.
     */
    private fun buildLayoutManager(): RecyclerView.LayoutManager {
        val ct = this
        return GridLayoutManager(ct, 5).apply {
            this.orientation = GridLayoutManager.VERTICAL
        }
    }

    /**
     * The type argument only picks the sync direction in updateListDatas; the server request
     * itself always uses type 2. isRequestingHumans is cleared when a result or a request error
     * arrives, so calls from onResume and from deletion do not overlap.
     */
    private fun requestHumansInfo(isShowLoading: Boolean = true, type: Int = 1) {
        // 防止活动生命周期内，重复请求
        if (isRequestingHumans) return
        // A destroyed activity neither starts a request nor processes a late response.
        if (isDestroyed) return
        isRequestingHumans = true
        if (isShowLoading) showLoadingDialog()
        viewModel?.idiotGetAllHumansInfo(
            sessionId = AppLocalData.getInstance()?.loginUserInfo?.sessionId,
            digitalType = 2
        )?.observe(this@DigitalPeopleFigureActivity) {
            if (isDestroyed) return@observe
            isRequestingHumans = false
            // The snapshot is replaced before the posted diff runs, so updateAddDatas and
            // updateDelDatas read this response.
            allHumansInfo = it
            println("xxx->$allHumansInfo")
            mHandler.post {
                if (isShowLoading) hideLoadingDialog()
                // listData is empty only after onDestroy clears it. Management mode needs more
                // than five rows, and only five rows are fixed, so at least one type-1 row always
                // remains there.
                if (listData.isNotEmpty()) updateListDatas(type)
            }

        }
    }

    /**
     * Outside touches and the back button cannot dismiss the popup. Only the confirm button starts
     * deletion.
     */
    private fun showDelPopup(urls: ArrayList<String>) {
        val popupView = CommonTwoPopup(this,
            LanguageManager.getInstance().getValueByKey("key_deleted_digital"),
            LanguageManager.getInstance().getValueByKey("key_cancel"),
            LanguageManager.getInstance().getValueByKey("key_confirm"),
            mOnClickListener = { v ->
                when (v?.id) {
                    R.id.tv_left_button -> {
                    }

                    R.id.tv_right_button -> {
                        delHumans(urls)
                    }
                }
            })
        XPopup.Builder(popupView.context)
            .autoDismiss(false)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(popupView).show()
    }

    private fun requestDelHuman(target: DigitalPeopleFigureItemData?) {
        target?.srcPictureUrl?.let { requestDelHumans(arrayListOf(it)) }
    }

    private fun requestDelHumans(urls: ArrayList<String>) {
        showDelPopup(urls)
    }

    /**
     * Deletes by source picture URL. After the response, the list is fetched again with type 0, so
     * updateDelDatas drops the rows the server no longer returns.
     */
    private fun delHumans(urls: ArrayList<String>) {
        showLoadingDialog()
        viewModel?.idiotDelHuman(
            sessionId = AppLocalData.getInstance()?.loginUserInfo?.sessionId,
            digitalModelNumList = null,
            pictureUrls = urls
        )?.observe(this@DigitalPeopleFigureActivity) {
            hideLoadingDialog()
            mHandler.post {
                ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_history_meeting_delete"))
                requestHumansInfo(true, 0)
            }
        }
    }

    /**
     * Registered for each downloading row. Callbacks are moved to the main thread and matched back
     * to a row by URL, because rows may have been removed or reordered in the meantime.
     */
    inner class MyDownloadListener : DownloadFilesManager.OnLoadedListener {

        private var isRemoveded: Boolean = false

        override fun onLoaded(
            url: String, result: Boolean
        ) {
            mHandler.post {
                val data: DigitalPeopleFigureItemData? = listData.firstOrNull { it.srcPictureUrl == url }
                data?.let {
                    // The row leaves state 1 whether or not the download succeeded. On success, a
                    // picture that is not a video is drawn in the preview if that row is waiting
                    // for it. Then the row's path is switched to the resized copy and the grid is
                    // refreshed.
                    it.state = 0
                    if (result) {
                        it.path?.let { localPath ->
                            if (!localPath.lowercase().endsWith(".mp4")) {
                                if (previewSrcImgUrl != null && previewSrcImgUrl == it.srcPictureUrl) {
                                    val localFile = File(localPath)
                                    if (localFile.exists()) {
                                        val bitmap = BitmapFactory.decodeFile(localPath)
                                        mBinding.ivPicPreview.setImageBitmap(bitmap)
                                    }
                                }
                                val smallFilePath = FileUtil.resizeImage(it.path!!)
                                smallFilePath?.let { it1 ->
                                    it.path = it1
                                    mBinding.rvHumansView?.let {
                                        it.adapter?.let { it.notifyDataSetChanged() }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Only records the flag so DownloadFilesManager can read it back through getIsRemoved.
         */
        override fun setIsRemoved(isRemoved: Boolean) {
            isRemoveded = isRemoved
        }

        override fun getIsRemoved(): Boolean {
            return isRemoveded
        }
    }

    override fun onPause() {
        super.onPause()
        // Playback stops when the screen leaves the foreground. setPreview starts a video again on
        // the next selection of a ready row.
        if (mBinding.vvPreview.visibility == VISIBLE) {
            mBinding.vvPreview.stopPlayback()
        }
    }

    override fun onResume() {
        super.onResume()
        // Skipped until initData has finished. Each later resume, for example after the capture
        // screen, syncs again with type 1 so new figures appear. If an earlier request is still
        // pending, requestHumansInfo drops this call.
        if (!dataIsInited) return


        if (!isAnonymous) {
            requestHumansInfo()
        }

    }

    /**
     * Listeners are unregistered before the list is cleared, because each one is found through its
     * row. Every poller is stopped, and any poll already scheduled ends at the isDestroyed check
     * in getHumanStatus.
     */
    override fun onDestroy() {
        super.onDestroy()
        defaultListData.clear()
        if (!listData.isNullOrEmpty()) {
            for (i in listData.indices) {
                val data = listData[i]
                data.loadListener?.let {
                    data.srcPictureUrl?.let { it1 ->
                        DownloadFilesManager.removeListener(
                            it1,
                            it
                        )
                    }
                    data.loadListener = null
                }
            }
            listData.clear()
        }
        if (!videoProcessHandlers.isNullOrEmpty()) {
            for (i in videoProcessHandlers.indices) {
                videoProcessHandlers[i].stop()
            }
            videoProcessHandlers.clear()

        }


        if (mBinding.vvPreview.visibility == VISIBLE) {
            mBinding.vvPreview.stopPlayback()
        }
    }

    override fun showTitleBar(): Boolean {
        return false
    }

    override fun providerVMClass(): Class<DigitalAIViewModel> {
        return DigitalAIViewModel::class.java
    }

    /**
     * Any failed request clears isRequestingHumans, so a later requestHumansInfo is not blocked.
     * Only ResultException messages are shown to the user.
     */
    override fun requestError(base: BaseException?) {
        super.requestError(base)
        getLoadingDialog()?.hideDialog()
        isRequestingHumans = false
        base?.let {
            if (isPicToVideoRequesting) isPicToVideoRequesting = false

            val error = it.e
            if (error is ResultException) {
                ToastUtils.show(error.msg ?: "")
            }
        }
    }

    /**
     * Polls one figure's generation status by source picture URL. Polling continues until the
     * server reports something other than 0 or 1, the row disappears, the screen is destroyed, or
     * stop is called.
     */
    inner class VideoProcessHandler(val srcPictureUrl: String, var owner: DigitalPeopleFigureActivity?) {
        private var sessionId: String? = null
        private var isRunning: Boolean = true
        val requestInterval = 1000L

        /**
         * The session id is read once here and reused for every poll. The first poll runs 1000 ms
         * later.
         */
        fun start() {
            isRunning = true
            sessionId = AppLocalData.getInstance()?.loginUserInfo?.sessionId
            mHandler.postDelayed({
                getHumanStatus()
            }, requestInterval)
        }

        fun stop() {
            isRunning = false
            owner = null
        }

        /**
         * Each poll returns early when the screen is destroyed, the list is empty or the row is
         * gone. That ends the chain, since nothing further is scheduled.
         */
        internal fun getHumanStatus() {
            if (isDestroyed) return

            if (listData.isEmpty()) return

            val index = listData.indexOfFirst { data -> data.srcPictureUrl == srcPictureUrl }
            if (index < 0) return

            // Each poll gets its own flag shared by the watchdog and the observer. A response
            // clears it, and the 5000 ms watchdog only re-polls when no response arrived in time.
            // A response arriving after the watchdog fired is dropped.
            val isTimeout = Ref.BooleanRef()
            isTimeout.element = true
            mHandler.postDelayed({
                if (isTimeout.element) {
                    isTimeout.element = false
                    println("xxxxxxxxxxxxxxxx----- 5秒超时，重新检测")
                    getHumanStatus()
                }
            }, 5000)

            viewModel?.idiotGetHumanStatus(
                sessionId = sessionId, pictureUrl = srcPictureUrl
            )?.observe(owner!!) { info ->
                if (!isTimeout.element) return@observe
                isTimeout.element = false
                if (!isRunning || isDestroyed) return@observe
                val status = info?.status ?: return@observe
                // Statuses 0 and 1 mean the figure is still generating, so the next poll is
                // scheduled 1000 ms after this response. Any other status ends the chain and is
                // handed to onComplete.
                if (status == 0 || status == 1) {
                    // 仍在生成中，继续轮询
                    onProgress(srcPictureUrl, status)
                    mHandler.postDelayed({
                        getHumanStatus()
                    }, requestInterval)
                } else {
                    onComplete(srcPictureUrl, status, info.resultUrls, info.previewUrls)
                }
            }
        }

        fun onProgress(url: String, status: Int) {
            videoProcessOnProgress(url, status)
        }

        /**
         * Posts the update to the main thread before listData or any view is touched.
         */
        fun onComplete(
            url: String, status: Int, digitalHumanUrl: ArrayList<String>?, previewUrls: ArrayList<String>?
        ) {
            mHandler.post {
                videoProcessOnComplete(
                    url, status, digitalHumanUrl, previewUrls
                )
            }
        }
    }


}
