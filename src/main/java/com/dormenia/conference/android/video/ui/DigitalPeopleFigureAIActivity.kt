/*
 * Lets the user browse, preview, pick, regenerate and delete digital figures, shown in a
 * five-column grid under a large preview. initData reads the intent extras, sets up the player and
 * buttons, and builds the local list; for a logged-in user it then fetches the server figures,
 * which updateListDatas merges into listData before setListSelectView picks the item to preview.
 * listData is the list handed to the adapter and is only ever changed in place, never reassigned.
 * Each figure still being modelled gets a VideoProcessHandler that polls its status through
 * mHandler and writes the result back through videoProcessOnComplete. Manage mode narrows listData
 * to the AI figures and keeps the full list in tempListData until resetListData restores it.
 */
package com.dormenia.conference.android.video.ui

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.VideoView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.gson.Gson
import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.adpater.DigitalPeopleFigureAdapter
import com.dormenia.conference.android.base.bean.DigitalPeopleFigureItemData
import com.dormenia.conference.android.base.constant.H5URLConstant
import com.dormenia.conference.android.base.dialog.CommonTwoPopup
import com.dormenia.conference.android.base.http.AppPlanData
import com.dormenia.conference.android.base.http.BaseException
import com.dormenia.conference.android.base.http.IdiotAllHumansInfo
import com.dormenia.conference.android.base.http.IdiotHumanInfo
import com.dormenia.conference.android.base.http.exception.ResultException
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.ui.BaseViewModelActivity
import com.dormenia.conference.android.base.utils.DownloadFilesManager
import com.dormenia.conference.android.base.utils.FileUtil
import com.dormenia.conference.android.base.utils.LogUtils
import com.dormenia.conference.android.base.utils.ResourceUtil
import com.dormenia.conference.android.base.utils.getIntentWithParam
import com.dormenia.conference.android.base.viewmodel.DigitalAIViewModel
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.dormenia.conference.android.video.buss_util.DigiPeopleUtil
import com.dormenia.conference.android.video.databinding.ActivityDigitalFigureFfBinding
import com.lxj.xpopup.XPopup

import java.io.File

class DigitalPeopleFigureAIActivity : BaseViewModelActivity<DigitalAIViewModel>() {

    private lateinit var mBinding: ActivityDigitalFigureFfBinding
    /**
     * Main-thread handler: pollers schedule their status checks on it, and server callbacks post
     * UI work and finish() through it.
     */
    internal val mHandler = Handler(Looper.getMainLooper())
    /**
     * Size of the last prepared video, or 0 before any video is prepared; calculateView does
     * nothing while either size is 0.
     */
    private var videoWidth: Int = 0
    private var videoHeight: Int = 0
    /**
     * Current grid height cap in dp. It starts at 0, so the first checkListHeight always applies a
     * height.
     */
    private var listHeight = 0
    private var creatingAnimator: Animator? = null
    private var loadingAnimator: Animator? = null
    /**
     * Set at the end of initData; onResume refreshes the list only once this is true.
     */
    private var dataIsInited: Boolean = false
    /**
     * Read from the "out_room_type" extra. True shows the upgrade banner and suppresses the
     * cross-process model broadcast on confirm.
     */
    private var isOutRoomType = false
    /**
     * Items shown by the grid. Outside manage mode, index 0 is the add tile for a logged-in user;
     * positions given by the adapter index straight into this list.
     */
    internal val listData: ArrayList<DigitalPeopleFigureItemData> = arrayListOf()
    /**
     * Holds the full list while manage mode is active and is empty otherwise.
     */
    private val tempListData: ArrayList<DigitalPeopleFigureItemData> = arrayListOf()
    /**
     * Every poller started on this screen, kept so that onDestroy can stop them.
     */
    private val videoProcessHandlers: ArrayList<VideoProcessHandler> = arrayListOf()
    /**
     * Item currently shown in the preview; confirm, regenerate and getSelectedModelUrl all act on
     * it.
     */
    private var previewTarget: DigitalPeopleFigureItemData? = null
    /**
     * Screen mode from "key_set_digital_type". Value 2 adds the four built-in figures, hides 3D
     * models whose status is not 2, and makes confirm send a second, in-meeting request.
     */
    private var digitalType = 0;
    /**
     * Figure to preselect, taken from the "virtual_image_select_type_key" extra. Outside mode 2,
     * getSelectTargetByDefault clears it after the first lookup, so later refreshes keep the
     * user's own pick.
     */
    private var defaultVirtualHumanUrl: String? = null
    private var isAnonymous: Boolean = false
    private var isFromAiPics: Boolean = false
    /**
     * Figure currently in use. The item that holds it cannot be checked for deletion, and in mode
     * 2 it is the figure preselected.
     */
    private var usingVirtualHumanUrl: String? = null
    private var planData: AppPlanData? = null
    private var isMgrMode = false
    /**
     * Last server response for the figures; getIdiotHumanInfo matches list items against it.
     */
    internal var allHumansInfo: IdiotAllHumansInfo? = null
    /**
     * True while a regenerate request is pending, so that requestError shows the server message
     * for that request.
     */
    private var isPicToVideoRequesting = false
    /**
     * Stops overlapping list requests. It is cleared when the response arrives or in requestError.
     */
    internal var isRequestingHumans: Boolean = false

    override fun getContentViewBinding(): ViewBinding {
        mBinding = ActivityDigitalFigureFfBinding.inflate(layoutInflater)
        return mBinding
    }

    override fun showTitleBar(): Boolean {
        return false
    }

    override fun providerVMClass(): Class<DigitalAIViewModel> =
        DigitalAIViewModel::class.java

    /**
     * Order matters here: digitalType must be read before initListView because loadData adds the
     * built-in figures only in mode 2, and the animators must exist before setListSelectView
     * starts them through setPreview.
     */
    override fun initData() {
        super.initData()

        immerseChange(R.color.transparent)

        // Anonymous users get no add tile, no server list and no manage bar; only the local
        // built-in figures are shown.
        isAnonymous = AppLocalData.getInstance().loginUserInfo == null

        // Does nothing without a session, so anonymous users never see the plan banner.
        getPlanRefresh()

        if (intent.hasExtra("key_set_digital_type")) {
            digitalType = intent.getIntExtra("key_set_digital_type", 0)
        }

        if (intent.hasExtra("virtual_image_select_type_key")) {
            // In mode 2 the whole value is the in-use figure; other modes may pack two values,
            // split below.
            defaultVirtualHumanUrl = "" + intent.getStringExtra("virtual_image_select_type_key")
            if (digitalType == 2) {
                usingVirtualHumanUrl = defaultVirtualHumanUrl
                mBinding.tvTitle.text = LanguageManager.getInstance().getValueByKey("key_digital_img")

            } else {
                mBinding.tvTitle.text = LanguageManager.getInstance().getValueByKey("key_digital_meeting_ai")

                defaultVirtualHumanUrl?.let {
                    // For example "a.png|b.mp4" gives default "a.png" and in use "b.mp4". A value
                    // without "|" stays whole as the default, and nothing is marked as in use.
                    val arr = it.split("|")
                    if (arr.isNullOrEmpty() == false && arr.size > 1) {
                        defaultVirtualHumanUrl = arr[0]
                        usingVirtualHumanUrl = arr[1]
                    }
                }
            }
        }

        mBinding.vvPreview.apply {
            // Starts looping playback and sizes the view to the video's aspect ratio once the size
            // is known.
            setOnPreparedListener {
                it.start()
                it.isLooping = true //设置循环播放
                calculateView(this, it.videoWidth, it.videoHeight)
            }
            // The mask and spinner stay up until the first frame renders, so the user never sees a
            // black player; returning true marks that event as handled.
            setOnInfoListener { mp, what, extra ->
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    mBinding.ivPreviewMask.visibility = View.GONE
                    mBinding.ivLoading.visibility = View.GONE
                    loadingAnimator?.pause()
                    return@setOnInfoListener true
                }

                println("xxxxxxxxx-->what=" + what)
                false
            }
        }

        isOutRoomType = intent.getBooleanExtra("out_room_type", false);
        isFromAiPics = intent.getBooleanExtra("is_from_ai_pics", false)

        mBinding.run {
            rootBg.setBackgroundResource(R.color.white)
            tvCancel.setTextColor(ResourceUtil.getColor(this@DigitalPeopleFigureAIActivity,com.dormenia.conference.android.base.R.color.text_surface))
            tvConfirm.setTextColor(ResourceUtil.getColor(this@DigitalPeopleFigureAIActivity,com.dormenia.conference.android.base.R.color.color_165DFF))
        }

        // Both spinners are built once here and only paused or restarted later.
        creatingAnimator = createRotationAnimator(mBinding.ivCreatingV6)
        loadingAnimator = createRotationAnimator(mBinding.ivLoading)

        initButtons()
        initListView()

        // Anonymous users choose right away from the local items. Logged-in users get their
        // selection when the server response reaches updateListDatas, which calls
        // setListSelectView.
        if (isAnonymous) {
            mBinding.clBottomTop.visibility = View.GONE
            setListSelectView()
        } else {
            requestHumansInfo()
        }

        dataIsInited = true
        mBinding.run {
            tvUpgrade.setOnClickListener {
                planData?.apply {
                    upgradeUrl?.let {
                        // The browser URL joins upgradeUrl, the purchase query and the current
                        // product id.
                        val uri = Uri.parse(it + H5URLConstant.generatePurchaseUrl() + "&currentId=" + data?.productId)
                        startActivity(Intent(Intent.ACTION_VIEW, uri))
                    }
                }
            }
            ivUpgradeClose.setOnClickListener {
                clUpgrade.visibility = View.GONE
            }
        }
    }

    /**
     * Reloads the plan banner when the base activity reports a plan change.
     */
    override fun getPushAppPlanRefresh() {
        super.getPushAppPlanRefresh()
        getPlanRefresh()
    }

    /**
     * Fetches the user's plan and fills the upgrade banner. This needs both a session and a
     * non-empty cEnd; otherwise the banner keeps its layout text.
     */
    private fun getPlanRefresh() {
        var sessionId = AppLocalData.getInstance().loginUserInfo?.sessionId
        if (sessionId.isNullOrEmpty()) {
            return
        }

        if (AppLocalData.getInstance().cEnd.length > 0) {
            var refreshdata = viewModel.appPlan(AppLocalData.getInstance().loginUserInfo?.sessionId)
            refreshdata.observe(this,  {
                Log.e("====================", "DigitalPeopleFigureAIActivity= " + it)

                // Gson returns null for empty input; the banner is then left as it is.
                val appPlanData = Gson().fromJson(
                    it,
                    AppPlanData::class.java
                ) ?: return@observe

                LogUtils.log("DigitalPeopleFigureAIActivity result= " + appPlanData)
                planData = appPlanData


                // The banner is shown only when the screen is opened outside a room, but its text
                // is updated in every mode.
                if (isOutRoomType) {
                    mBinding.clUpgrade.visibility = View.VISIBLE
                }
                // The free plan appends a highlighted "upgrade now" link after the rights text.
                // Other plans show only the text, filled twice with the aiDigitalHuman count.
                if (appPlanData.type == "DEFAULT_FREE"){
                    mBinding.tvUpgrade.text = Html.fromHtml(String.format(LanguageManager.getInstance().getValueByKey("key_meeting_free_ai_rights"), planData?.data?.aiDigitalHuman,planData?.data?.aiDigitalHuman) + "<font color='#165DFF'> " + LanguageManager.getInstance().getValueByKey("key_order_meeting_upgrade_now") + "</font>" )
                }else {
                    mBinding.tvUpgrade.text = Html.fromHtml(String.format(LanguageManager.getInstance().getValueByKey("key_meeting_free_ai_rights"), planData?.data?.aiDigitalHuman,planData?.data?.aiDigitalHuman) )
                }

            })
        }
    }

    /**
     * Wires the confirm, cancel, manage, delete-cancel and regenerate controls, and listens for
     * the return from the AI picture flow.
     */
    private fun initButtons() {
        mBinding.run {
            tvConfirm.setOnClickListener {
                // Restoring first puts the add tile and every figure back into listData, which the
                // size check below depends on.
                if (isMgrMode) {
                    resetListData()
                }

                // The selected model is broadcast across processes only when the screen was opened
                // from inside a room, and not for an item that the checks below reject.
                if (!isOutRoomType && previewTarget?.status?.let { it < 2 || it == 3 } != true) {
                    LiveEventBus.get<Any?>("switch_virtual_image_key_process")
                        .postAcrossProcess(getSelectedModelUrl())
                }

                // With nothing besides the add tile there is nothing to save, so the screen simply
                // closes.
                if (isAnonymous || listData.size <= 1) {
                    finish()

                } else {
                    var target = this@DigitalPeopleFigureAIActivity.previewTarget
                    if (target == null) {
                        finish()
                        return@setOnClickListener
                    }

                    // A status below 2 means the figure is still being modelled, and 3 is the
                    // state with the regenerate control; neither can be selected, so the screen
                    // stays open.
                    if (target.status!! < 2) {
                        ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_select_digital_ai_avatar "))
                        return@setOnClickListener
                    }

                    if (target.status == 3) {
                        ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_select_digital_can_select "))
                        return@setOnClickListener
                    }

                    // Without a user id nothing is stored or sent, and the screen closes.
                    val userId = AppLocalData.getInstance().loginUserInfo?.userInfo?.userId
                    if (!userId.isNullOrEmpty()) {
                        // Each type saves the choice locally under its own code ("1" for type 0,
                        // "2" for type 1, "0" for type 2) and fills a different argument slot of
                        // sendSelectHuman; the screen closes when a response arrives.
                        if (target.digitalType == 0) {
                            DigiPeopleUtil.setSelectVirtualImageType(userId, "1", target.srcPictureUrl)
                            sendSelectHuman(target.digitalType, null, target.srcPictureUrl, null, false)
                            if(this@DigitalPeopleFigureAIActivity.digitalType == 2){
                                sendSelectHuman(target.digitalType, null, target.srcPictureUrl, null,true)
                            }
                        } else if (target.digitalType == 1) {
                            DigiPeopleUtil.setSelectVirtualImageType(userId, "2", target.digitalModelNum)
                            sendSelectHuman(target.digitalType, target.srcPictureUrl, null, null, false)
                            if(this@DigitalPeopleFigureAIActivity.digitalType == 2){
                                sendSelectHuman(target.digitalType, target.srcPictureUrl, null, null,true)
                            }
                        } else if (target.digitalType == 2) {
                            val str = target.digitalHumanUrl?.get(0)
                            DigiPeopleUtil.setSelectVirtualImageType(userId, "0", str)
                            sendSelectHuman(target.digitalType, null, null, str, false)
                            if(this@DigitalPeopleFigureAIActivity.digitalType == 2){
                                sendSelectHuman(target.digitalType, null, null, str,true)
                            }
                        } else {
                            finish()
                        }
                    } else {

                        finish()
                    }
                }
            }

            tvCancel.setOnClickListener {
                finish()
            }

            // In manage mode this button deletes every checked item after a confirmation;
            // otherwise it enters manage mode, but only when checkIsMgrAble allows it.
            tvBottomTopMgr.setOnClickListener {
                if (isMgrMode) {
                    var urls: ArrayList<String> = arrayListOf()
                    listData.forEach {
                        if (it.isChecked) {
                            it.srcPictureUrl?.let { path ->
                                urls.add(path)
                            }
                        }
                    }
                    if (urls.size > 0) {
                        requestDelHumans(urls)
                    }

                } else if (checkIsMgrAble()) {
                    enterMgrModeView()
                }
            }

            tvBottomTopCancel.setOnClickListener {
                quitMgrModeView()
            }

            // Tapping the regenerate control restarts modelling for the previewed figure; it is
            // ignored in manage mode.
            clCreatingV5.setOnClickListener {
                if (isMgrMode) {
                    return@setOnClickListener
                }

                if (previewTarget?.digitalType == 0) {
                    regenerateIdiotHuman(previewTarget!!)
                    return@setOnClickListener
                }

                previewTarget?.apply { regenerateIdiotHuman(this) }
            }
          // The AI picture flow posts back whether the user came from it; setListSelectView then
          // previews the first AI figure.
          LiveEventBus.get<Boolean>("ai_pic_gen_back_key").observe(this@DigitalPeopleFigureAIActivity,{it->
              isFromAiPics = it;
          })
            updateMgrBtnView()
        }
    }

    /**
     * Sends the chosen figure to the server and closes on the response. For built-in figures (type
     * 2) only the inMeeting=true response closes the screen, so in mode 2 it waits for the second
     * request; for other types the first response of either request closes it.
     */
    private fun sendSelectHuman(
        digitalType: Int,
        digitalModelNum: String?,
        pictureUrl: String?,
        publicDigital: String?,
        inMeeting:Boolean?) {

        val data = viewModel?.idiotSetDefault(
            AppLocalData.getInstance().loginUserInfo?.sessionId,
            inMeeting,
            digitalModelNum, digitalType,pictureUrl, publicDigital)

        data?.observe(this) {
            if(digitalType == 2){
                if(inMeeting == true){
                    mHandler.post {
                        finish()
                    }
                }
            } else{
                mHandler.post {
                    finish()
                }
            }

        }
    }

    /**
     * Builds the value broadcast on confirm. With no preview target it is "DigitalHuman_1"; types
     * 0 and 2 use their first digitalHumanUrl, and type 1 uses the 3D model URL from the server
     * data, keeping the fallback when no info matches.
     */
    private fun getSelectedModelUrl(): String? {
        var resId: String? = "DigitalHuman_1"

        previewTarget?.apply {
            when (digitalType) {
                0 -> {
                    resId = digitalHumanUrl?.get(0)
                }
                1 -> {
                    getIdiotHumanInfo(this)?.apply {
                        resId = DigiPeopleUtil.getDigital3dModelUrl(digitalModels)
                    }
                }
                2 -> {
                    resId = digitalHumanUrl?.get(0)
                }
            }
        }

        return resId
    }

    /**
     * Adds the four built-in figures for mode 2. Their icons and previews are drawable ids stored
     * as strings, which setDefaultPreview turns back into ints; digitalHumanUrl holds the
     * "DigitalHuman_n" name that getSelectTargetByDefault matches and confirm sends.
     */
    private fun initDefaultListData() {
        val previewRes = arrayListOf(
            R.drawable.digi_people_preview_male_1,
            R.drawable.digi_people_preview_female_1,
            R.drawable.digi_people_preview_male_2,
            R.drawable.digi_people_preview_female_2
        )

        val resArr = arrayListOf(
            R.drawable.digi_people_icon_male_1,
            R.drawable.digi_people_icon_female_1,
            R.drawable.digi_people_icon_male_2,
            R.drawable.digi_people_icon_female_2
        )

        val digitalHumanUrl = arrayListOf(
            "DigitalHuman_1",
            "DigitalHuman_2",
            "DigitalHuman_3",
            "DigitalHuman_4"
        )
        for (i in resArr.indices) {
            listData.add(
                DigitalPeopleFigureItemData(
                    0,
                    0,
                    0,
                    resArr[i].toString(),
                    digitalHumanUrl = arrayListOf(digitalHumanUrl[i]),
                    previewUrls = arrayListOf(previewRes[i].toString()),
                    digitalType = 2
                )
            )
        }
    }

    /**
     * loadData runs before the adapter is built, so the grid starts with the add tile and any
     * built-ins. It is then sized to its row count.
     */
    private fun initListView() {
        loadData()
        checkListHeight()

        mBinding.rvHumansView.apply {
            layoutManager = buildLayoutManager()
            val figureAdapter = createAdapter()
            adapter = figureAdapter
            figureAdapter.setViewClickListener(object : MultiItemTypeAdapter.OnViewClickListener {
                override fun onClick(
                    view: View?,
                    position: Int,
                    data: Any?,
                    isLongClick: Boolean?
                ) {
                    data?.apply {
                        if (this is DigitalPeopleFigureItemData) {
                            // The add tile starts the flow that creates a new AI figure; every
                            // other item becomes the preview and the highlighted cell.
                            if (this.type == -1) {
                                openAddAIDigitalPeople()

                            } else {
                                setPreview(listData[position])
                                figureAdapter.checkIndex = position
                            }

                        }
                    }
                }
            })
        }
    }

    /**
     * The grid has five columns, so up to 5 items fit in one 100 dp row, 6 to 10 items use 180 dp,
     * and 11 or more are capped at 250 dp. For example, 7 items give 180 dp. The layout is touched
     * only when the value changes.
     */
    private fun checkListHeight() {
        var listSize = 0

        if (listData.size < 6) {
            listSize = 100
        } else if (listData.size < 11) { //一列高度为100：假设最上方是【我的数字人】，则第2列、第3列定高为180
            listSize = 180
        } else { //两列高，250
            listSize = 250
        }

        if (listSize != listHeight) {
            setListHeight(listSize)
        }
    }

    /**
     * 设置ListView的高度，并根据此高度重新设置预览的区域大小
     */
    private fun setListHeight(hight: Int) {
        // The cap is applied as matchConstraintMaxHeight in pixels. For example, 180 dp at density
        // 3 gives 540 px. The video is then resized for the new free space.
        listHeight = hight
        (mBinding.clBottom.layoutParams as ConstraintLayout.LayoutParams).run {
            matchConstraintMaxHeight = dpToPx(listHeight.toFloat(), this@DigitalPeopleFigureAIActivity).toInt()
            mBinding.clBottom.layoutParams = this
        }

        if (mBinding.vvPreview.isVisible) {
            calculateView(mBinding.vvPreview)
        }
    }

    /**
     * Shows the manage button in the accent colour when manage mode is available and in the plain
     * text colour when it is not; in manage mode the button is the delete button, so nothing
     * changes.
     */
    private fun updateMgrBtnView() {
        if (isMgrMode) {
            return
        }

        if (checkIsMgrAble()) {
            mBinding.tvBottomTopMgr.setTextColor(getColor(R.color.color_165DFF))
        } else {
            mBinding.tvBottomTopMgr.setTextColor(getColor(R.color.textColorPrimary))
        }
    }

    /**
     * Manage mode needs more than one item and at least one AI figure (type 0), the only type that
     * can be deleted.
     */
    private fun checkIsMgrAble(): Boolean {
        if (listData.isNullOrEmpty() == false && listData.size > 1) {
            for (i in listData.indices) {
                var item = listData[i]
                //只有AI人形可以管理
                if (item.digitalType == 0) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Labels the delete button with the checked count. For example, 2 checked items show the
     * delete text followed by "(2)" in red; with none checked the label is plain.
     */
    private fun updateListSelectView() {
        if (!isMgrMode) {
            return
        }

        var count = 0
        listData.forEach {
            it.takeIf { it.isChecked }?.apply {
                count++
            }
        }
        if (count > 0) {
            mBinding.tvBottomTopMgr.text = "${LanguageManager.getInstance().getValueByKey("key_digest_editor_delete")}${"(" + count + ")"}"
            mBinding.tvBottomTopMgr.setTextColor(getColor(R.color.color_FF1D1C))
        } else {
            mBinding.tvBottomTopMgr.text = "${LanguageManager.getInstance().getValueByKey("key_digest_editor_delete")}"
            mBinding.tvBottomTopMgr.setTextColor(getColor(R.color.textColorPrimary))
        }
    }

    /**
     * dp转px
     */
    private fun dpToPx(dp: Float, context: Context): Float {
        val scale = context.resources.displayMetrics.density // 手机屏幕的密度
        return dp * scale
    }

    /**
     * Stores the size reported by the prepared player, then fits the view to it.
     */
    private fun calculateView(videoView: VideoView, videoWidth: Int, videoHeight: Int) {
        this.videoWidth = videoWidth
        this.videoHeight = videoHeight
        calculateView(videoView)
    }

    /**
     * The free height is the picture area minus the grid cap, and the video takes 80% of it at its
     * own aspect ratio. For example, a 2000 px area with a 100 dp grid at density 3 leaves 1700
     * px, which gives h = 1360; a 720x1280 video then gets w = 1360 × 0.5625 = 765.
     */
    private fun calculateView(videoView: VideoView) {
        if (videoWidth <= 0 || videoHeight <= 0) {
            return
        }

        val ivW = mBinding.ivPicPreview.width.toFloat()
        val ivH = mBinding.ivPicPreview.height.toFloat() - dpToPx(listHeight.toFloat(), this)

        val aspectRatio = videoWidth.toFloat() / videoHeight
        var h = ivH * 0.8
        val w0 = h * aspectRatio
        reSetVideoViewWidth(videoView, w0.toInt(), h.toInt())
    }

    private fun reSetVideoViewWidth(videoView: VideoView, width: Int, height: Int) {
        (videoView.layoutParams as ViewGroup.LayoutParams).run {
            this.width = width
            this.height = height
            videoView.layoutParams = this
        }
    }

    /**
     * Enters manage mode. Every item moves to tempListData and listData keeps only the AI figures,
     * flagged for manage mode and unchecked; the add tile is hidden until resetListData.
     */
    private fun enterMgrModeView() {
        isMgrMode = true

        mBinding.run {
            ivBottomTopIcon.visibility = View.INVISIBLE
            tvBottomTopTxt.visibility = View.INVISIBLE
            tvBottomTopCancel.visibility = View.VISIBLE
            tvBottomTopMgr.text = "${LanguageManager.getInstance().getValueByKey("key_digest_editor_delete")}"
            tvBottomTopMgr.setTextColor(getColor(R.color.textColorPrimary))
        }
        //替换显示的内容为【AI人形】
        listData.forEach {
            tempListData.add(it)
        }
        listData.clear()
        tempListData.forEach {
            if (it.digitalType == 0) {
                listData.add(it)

                it.isMgrMode = true
                it.isChecked = false
            }
        }

        // listData was changed in place, so the adapter has to be told to redraw everything.
        mBinding.rvHumansView.adapter?.notifyDataSetChanged()

        checkListHeight()
    }

    /**
     * Puts the full list back from tempListData and clears the manage and checked flags on every
     * item. It does not notify the adapter itself.
     */
    private fun resetListData() {
        listData.clear()
        tempListData.forEach {
            listData.add(it)

            it.isMgrMode = false
            it.isChecked = false
        }

        tempListData.clear()
    }

    /**
     * Leaves manage mode, restores the full list, then chooses a preview again and resizes the
     * grid for the larger item count.
     */
    private fun quitMgrModeView() {
        isMgrMode = false
        mBinding.run {
            ivBottomTopIcon.visibility = View.VISIBLE
            tvBottomTopTxt.visibility = View.VISIBLE
            tvBottomTopCancel.visibility = View.INVISIBLE
            tvBottomTopMgr.text = "${LanguageManager.getInstance().getValueByKey("key_history_meeting_edit")}"
            tvBottomTopMgr.setTextColor(getColor(R.color.color_165DFF))
        }

        resetListData()
        setListSelectView()
        checkListHeight()
    }

    /**
     * Asks the server whether a new figure may be added, and starts the picture-taking screen only
     * when the check responds.
     */
    private fun openAddAIDigitalPeople() {
        val data = viewModel?.idiotNewHumanCheck(AppLocalData.getInstance().loginUserInfo?.sessionId)
        data?.observe(this) {
            mHandler.post {
                getStartActivity()?.launch(
                    getIntentWithParam(
                        DigitalAITakePicActivity::class.java,
                        this@DigitalPeopleFigureAIActivity,
                        AIAddExtrasInitializer
                    )
                )
            }
        }
    }

    /**
     * Shows one item in the preview. Items at status 2 get a type-specific ready preview under a
     * mask; other items show the creating panel, with the video stopped. A null target shows the
     * empty placeholder.
     */
    private fun setPreview(target: DigitalPeopleFigureItemData?) {
        previewTarget = target
        mBinding.run {
            ivPreviewMask.visibility = View.GONE
            ivLoading.visibility = View.GONE
            loadingAnimator?.pause()
        }

        if (target == null) {
            setEmptyPreview()
            return
        }

        mBinding.run {
            if (clCreating.visibility == View.VISIBLE) {
                clCreating.visibility = View.GONE
            }

            ivBottomTopIcon.visibility = View.GONE
            tvBottomTopTxt.visibility = View.GONE
            ivPicPreview.visibility = View.VISIBLE

            // The mask covers the stage while the preview loads; each preview path hides it when
            // its content is ready.
            if (target.status == 2) {
                ivPreviewMask.visibility = View.VISIBLE

                when (target.digitalType) {
                    0 -> setAIPreview()
                    1 -> set3DPreview()
                    2 -> setDefaultPreview()
                }
            } else {
                clCreating.visibility = View.VISIBLE
                mBinding.vvPreview.apply {
                    if (isVisible) {
                        stopPlayback()
                    }
                }

                when (target.digitalType) {
                    0 -> setAICreatingPreview()
                    1 -> set3DCreatingPreview()
                }
            }
        }
    }

    /**
     * Plays the AI figure's first preview URL as a video with the spinner running; the info
     * listener set in initData removes the spinner and mask at the first rendered frame.
     */
    private fun setAIPreview() {
        mBinding.ivBottomTopIcon.visibility = View.VISIBLE
        mBinding.tvBottomTopTxt.visibility = View.VISIBLE
        mBinding.ivPicPreview.visibility = View.GONE

        previewTarget?.apply {
            previewUrls?.get(0)?.let { url ->
                if (mBinding.ivLoading.isVisible == false) {
                    mBinding.ivLoading.visibility = View.VISIBLE
                }
                loadingAnimator?.start()
                mBinding.vvPreview.apply {
                    if (isVisible == false) {
                        visibility = View.VISIBLE
                    }

                    setVideoPath(url)
                    start()
                }
            }
        }
    }

    /**
     * Stops any video and loads the 3D model's preview image into the picture view with the
     * spinner running.
     */
    private fun set3DPreview() {
        mBinding.vvPreview.apply {
            if (isVisible) {
                stopPlayback()
            }
        }

        if (mBinding.ivLoading.isVisible == false) {
            mBinding.ivLoading.visibility = View.VISIBLE
        }
        loadingAnimator?.start()

        getIdiotHumanInfo(previewTarget)?.apply {
            val showPreview = DigiPeopleUtil.getDigital3dPreviewUrl(this.digitalModels)
            if (showPreview != null) {
                Glide.with(this@DigitalPeopleFigureAIActivity)
                    .load(showPreview)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            mHandler.post {
                                var index = previewTarget?.digitalType ?: 0
                                //检测是否有变化
                                if (this@apply.digitalType != null && index == this@apply.digitalType) {
                                    mBinding.ivPreviewMask.visibility = View.GONE
                                    mBinding.ivLoading.visibility = View.GONE
                                    loadingAnimator?.pause()
                                }
                            }

                            // Returning false lets Glide go on with its normal handling of the
                            // failure.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            mHandler.post {
                                var index = previewTarget?.digitalType ?: 0
                                // 检测是否有变化
                                if (this@apply.digitalType != null && index == this@apply.digitalType) {
                                    mBinding.ivPreviewMask.visibility = View.GONE
                                    mBinding.ivLoading.visibility = View.GONE
                                    loadingAnimator?.pause()
                                }
                            }

                            // Returning false lets Glide put the drawable into ivPicPreview
                            // itself.
                            return false
                        }

                    })
                    .into(mBinding.ivPicPreview)
            }
        }
    }

    /**
     * Shows a built-in figure as a still image: previewUrls[0] holds a drawable id as text. Values
     * that are not numbers, or are 0 or below, leave the image unchanged.
     */
    private fun setDefaultPreview() {
        mBinding.vvPreview.apply {
            if (isVisible) {
                stopPlayback()
            }
        }

        previewTarget?.previewUrls?.get(0)?.toIntOrNull()?.apply {
            if (this > 0) {
                mBinding.ivPicPreview.setImageResource(this)
            }
        }

        mBinding.ivPreviewMask.visibility = View.GONE
    }

    /**
     * Resets the stage to the placeholder background and stops the video and both spinners. It is
     * used when there is nothing to preview.
     */
    private fun setEmptyPreview() {
        mBinding.run {
            if (clCreating.isVisible) {
                clCreating.visibility = View.GONE
                creatingAnimator?.pause()
            }

            if (ivLoading.isVisible) {
                ivLoading.visibility = View.GONE
                loadingAnimator?.pause()
            }

            ivPreviewMask.visibility = View.GONE
            vvPreview.apply {
                if (isVisible) {
                    stopPlayback()
                }
            }

            ivPicPreview.setImageResource(R.drawable.idiot_ai_bg1)
            if (ivPicPreview.isVisible == false) {
                ivPicPreview.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Shows an AI figure that is not ready: its source picture plus the status panel for its
     * current state.
     */
    private fun setAICreatingPreview() {
        mBinding.ivBottomTopIcon.visibility = View.VISIBLE
        mBinding.tvBottomTopTxt.visibility = View.VISIBLE

        previewTarget?.run {
            srcPictureUrl?.apply {
                Glide
                    .with(this@DigitalPeopleFigureAIActivity)
                    .load(this)
                    .into(mBinding.ivPicPreview)
            }

            status?.apply {
                setPreviewCreatingView(this)
            }
        }
    }

    /**
     * Shows a 3D model that is not ready: a fixed placeholder image plus the status panel.
     */
    private fun set3DCreatingPreview() {
        mBinding.ivPicPreview.setImageResource(R.drawable.idiot_img_3)

        previewTarget?.run {
            status?.apply {
                setPreviewCreatingView(this)
            }
        }
    }

    /**
     * Status 3 shows the group with the regenerate control and stops the spinner; any other status
     * shows the progress texts and spins.
     */
    private fun setPreviewCreatingView(status: Int) {
        if (status == 3) {
            mBinding.ivCreatingV3.visibility = View.VISIBLE
            mBinding.tvCreatingV4.visibility = View.VISIBLE
            mBinding.clCreatingV5.visibility = View.VISIBLE

            mBinding.tvCreatingV1.visibility = View.INVISIBLE
            mBinding.tvCreatingV2.visibility = View.INVISIBLE
            mBinding.ivCreatingV6.visibility = View.INVISIBLE

            creatingAnimator?.pause()

        } else {
            mBinding.ivCreatingV3.visibility = View.INVISIBLE
            mBinding.tvCreatingV4.visibility = View.INVISIBLE
            mBinding.clCreatingV5.visibility = View.INVISIBLE

            mBinding.tvCreatingV1.visibility = View.VISIBLE
            mBinding.tvCreatingV2.visibility = View.VISIBLE
            mBinding.ivCreatingV6.visibility = View.VISIBLE

            creatingAnimator?.start()
        }
    }

    /**
     * One full turn every 2 s, linear and endless; callers pause and start it rather than build a
     * new one.
     */
    private fun createRotationAnimator(imgView: ImageView): Animator {
        val rotation = ObjectAnimator.ofFloat(imgView, "rotation", 0f, 360f)
        with(rotation) {
            duration = 2000
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
        }

        return rotation
    }

    /**
     * Logged-in users get the add tile at index 0, which updateListDatas later keeps in place;
     * mode 2 then appends the built-in figures.
     */
    private fun loadData() {
        if (isAnonymous) {
        } else {
            listData.add(
                DigitalPeopleFigureItemData(
                    -1,
                    0,
                    R.drawable.idiot_ai_icon_17,
                    R.drawable.digi_people_icon_ai_add.toString()
                )
            )
        }

        if (digitalType == 2) {
            initDefaultListData()
        }
    }

    /**
     * Asks the server to rebuild the figure from its source picture. On the response the item is
     * shown as modelling (status 0) and a new poller starts for that picture.
     */
    private fun regenerateIdiotHuman(target: DigitalPeopleFigureItemData) {
        if (isPicToVideoRequesting) {
            isPicToVideoRequesting = false;
        }
        isPicToVideoRequesting = true
        showLoadingDialog()

        var imgPath = target.srcPictureUrl
        val data = viewModel?.idiotGenHuman(
            AppLocalData.getInstance().loginUserInfo?.sessionId,
            imgPath
        )
        data?.observe(this) {
            hideLoadingDialog()
            isPicToVideoRequesting = false

            mHandler.post {
                target.status = 0
                setPreviewCreatingView(0)
                mBinding.rvHumansView.adapter?.notifyDataSetChanged()

                var handler: VideoProcessHandler? = null
                imgPath?.apply { handler = VideoProcessHandler(this@apply, this@DigitalPeopleFigureAIActivity) }
                handler?.apply {
                    videoProcessHandlers.add(this)
                    handler?.start()
                }
            }
        }
    }

    /**
     * Rebuilds listData from allHumansInfo. Index 0 (the add tile) stays first, then come the
     * server figures, then any built-in figures, in their old order. Items from the old list that
     * match a server figure are reused.
     */
    internal fun updateListDatas(type: Int) {
        // listData[0] exists here because only logged-in users reach this, and loadData always
        // gives them the add tile; the callers of requestHumansInfo never run in manage mode.
        var item: DigitalPeopleFigureItemData = listData[0]
        var tmpList = arrayListOf<DigitalPeopleFigureItemData>()

        for (i in 1 until listData.size) {
            tmpList.add(listData.get(i))
        }

        listData.clear()
        listData.add(item)

        allHumansInfo?.takeIf { it.digitalHumans.isNullOrEmpty() == false }?.apply {
            this.digitalHumans!!.forEach {
                // In mode 2, 3D models are listed only when their status is 2.
                if (it.digitalType == 1 && this@DigitalPeopleFigureAIActivity.digitalType == 2) {
                    if (it.status == null || it.status != 2) {
                        return@forEach
                    }
                }
                getListData(tmpList, it)?.apply { listData.add(this) }
            }
        }

        if (tmpList.size > 0) {
            for (it in tmpList) {
                if (it.digitalType == 2) {
                    //默认添加四个虚拟形象
                    listData.add(it)
                }
            }
        }

        // Old items that were not carried over have their download listener removed, so no
        // callback reaches an item that is no longer shown.
        if (tmpList.size > 0) {
            for (it in tmpList) {
                if (it.digitalType != 2) {
                    //其他类型，需要关闭Listener
                    if (it.loadListener != null) {
                        it.srcPictureUrl?.let { url ->
                            DownloadFilesManager.removeListener(url, it.loadListener!!)
                        }
                        it.loadListener = null
                    }
                }
            }
            tmpList.clear()
        }

        setListSelectView()
        checkListHeight()

        updateMgrBtnView()
    }

    /**
     * Chooses the item to preview. With only the add tile the stage is emptied. Otherwise the
     * first AI figure is used after the AI picture flow, else the preselected figure, else the
     * previous target found again in the new list, and finally index 1.
     */
    private fun setListSelectView() {
        if (isMgrMode) {
            return
        }

        if (listData.size <= 1) {
            mBinding.rvHumansView.adapter?.notifyDataSetChanged()
            previewTarget = null
            setEmptyPreview()
        } else {
            var index: Int? = null
            if (isFromAiPics) {
                index = getFirstAIHumanIndex()
            } else {
                val selectTarget = getSelectTargetByDefault()
                if (selectTarget != null) {
                    index = getDataIndex(selectTarget)
                } else {
                    index = getDataIndex(previewTarget)
                }
            }
            if (index == null) {
                index = 1
            }

            // Marks the chosen cell in the adapter as well, so the grid highlight matches the
            // preview.
            previewTarget = listData[index!!]
            setPreview(previewTarget)
            (mBinding.rvHumansView.adapter as DigitalPeopleFigureAdapter).checkIndex = index!!
        }
        updateMgrBtnView()
    }

    /**
     * Returns the index of the first AI figure (type 0), or null when there is none.
     */
    private fun getFirstAIHumanIndex(): Int? {
        if (listData.isNullOrEmpty()) {
            return null
        }
        for (i in listData.indices) {
            if (listData[i].digitalType == 0) {
                return i
            }
        }
        return null
    }
    /**
     * Finds the item matching the preselected value. Mode 2 uses the in-use value, other modes the
     * default.
     */
    private fun getSelectTargetByDefault(): DigitalPeopleFigureItemData? {
        var target: DigitalPeopleFigureItemData? = null
        var selectUrl = defaultVirtualHumanUrl
        if (digitalType == 2) {
            selectUrl = usingVirtualHumanUrl
        }
        if (selectUrl.isNullOrEmpty()) {
            return null
        }
        var selectType = 0

        // For example, "DigitalHuman_3" is type 2 and matched on digitalHumanUrl[0]; "x.mp4" is
        // type 0 matched on digitalHumanUrl[0]; "x.png" is type 0 matched on srcPictureUrl; any
        // other value is taken as a 3D model and compared with the model URL from the server info.
        if (selectUrl.startsWith("DigitalHuman_")) {
            selectType = 2

        } else if (selectUrl.endsWith(".mp4") == false && selectUrl.endsWith(".png") == false) {
            selectType = 1
        }

        for (i in 0 until listData.size) {
            when (selectType) {
                0 -> {
                    //选中的时录制的视频
                    for (it in listData) {
                        if (selectUrl.endsWith(".mp4")) {
                            if (it.digitalHumanUrl?.get(0) == selectUrl) {
                                target = it
                                break
                            }
                        } else {
                            if (it.srcPictureUrl == selectUrl) {
                                target = it
                                break;
                            }
                        }
                    }
                }

                1 -> {
                    //选中的时3D模型，需要做一次本地检索判断
                    for (it in listData) {
                        var info = getIdiotHumanInfo(it)
                        if (DigiPeopleUtil.getDigital3dModelUrl(info?.digitalModels) == selectUrl) {
                            target = it;
                            break;
                        }
                    }
                }

                2 -> {
                    //选中的值云端自带的数字人
                    for (it in listData) {
                        if (it.digitalHumanUrl.isNullOrEmpty() == false && it.digitalHumanUrl!![0] == selectUrl) {
                            target = it
                        }

                        if (target != null) {
                            break;
                        }
                    }
                }
            }
        }

        // Outside mode 2 the default is used only once, so later refreshes fall back to the
        // current preview target.
        if (digitalType != 2) {
            defaultVirtualHumanUrl = null
        }

        return target
    }

    /**
     * Finds the new position of an item of the same type by its key: srcPictureUrl for AI figures,
     * digitalModelNum for 3D models, path for built-ins. Returns null when there is no match.
     */
    private fun getDataIndex(checkData: DigitalPeopleFigureItemData?): Int? {
        if (checkData == null) {
            return null
        }
        if (listData.size == 0) {
            return null
        }
        for (i in listData.indices) {
            val data = listData[i]
            if (data.digitalType == checkData?.digitalType) {
                when (data.digitalType) {
                    0 -> {
                        if (checkData.srcPictureUrl == data.srcPictureUrl) {
                            return i
                        }
                    }
                    1 -> {
                        if (checkData.digitalModelNum == data.digitalModelNum) {
                            return i
                        }
                    }
                    2 -> {
                        if (checkData.path == data.path) {
                            return i
                        }
                    }
                }
            }
        }

        return null
    }

    /**
     * Returns the existing item for a server figure, or builds a new one. A matched AI item is
     * taken out of tmp, so the later cleanup in updateListDatas keeps its listener; a matched 3D
     * item stays in tmp.
     */
    private fun getListData(
        tmp: ArrayList<DigitalPeopleFigureItemData>,
        it: IdiotHumanInfo
    ): DigitalPeopleFigureItemData? {
        var listData: DigitalPeopleFigureItemData? = null

        if (tmp.size > 0) {
            for (index in tmp.indices) {
                val temp = tmp.get(index)

                if (temp.digitalType == 0) {
                    if (temp.srcPictureUrl == it.srcPictureUrl) {
                        listData = tmp.removeAt(index)
                        break
                    }
                } else if (temp.digitalType == 1) {
                    if (temp.digitalModelNum == it.digitalModelNum) {
                        listData = temp
                        break
                    }
                }
            }

            if (listData != null) {
                return listData
            }
        }

        // A new item keeps the server status and type; the fields below depend on whether it is an
        // AI figure.
        listData = DigitalPeopleFigureItemData(1, 1, digitalModelNum = it.digitalModelNum, digitalType = it.digitalType!!)
        listData.run {
            this.status = it.status

            if (it.digitalType != null && it.digitalType == 0) {
                this.aiIcon = R.drawable.idiot_ai_icon_17

                this.srcPictureUrl = it.srcPictureUrl;
                this.path = it.srcPictureUrl;

                // Result and preview URLs are taken in pairs; a pair with either side empty is
                // skipped. Each kept result file is downloaded unless it is already stored.
                it.digitalHumanUrl?.takeIf { it.isNullOrEmpty() == false }?.apply {
                    for (i in 0 until size) {
                        val url = this.get(i)
                        val preview = it.previewUrls?.get(i)
                        if (url.isNullOrEmpty() || preview.isNullOrEmpty()) {
                            continue
                        }

                        // 请求网络，保存数字形象
                        if (this@run.digitalHumanUrl == null) {
                            this@run.digitalHumanUrl = arrayListOf()
                        }
                        this@run.digitalHumanUrl!!.add(url)
                        if (this@run.previewUrls == null) {
                            this@run.previewUrls = arrayListOf()
                        }
                        this@run.previewUrls!!.add(preview)

                        downloadHumanFile(url)
                    }
                }

                // A new AI figure that is still modelling (status 0 or 1) gets its own poller.
                // Reused items do not get one here.
                if (this.status == 0 || this.status == 1) {//建模中
                    var videoProcessHandler: VideoProcessHandler? = null

                    this.srcPictureUrl?.apply { videoProcessHandler = VideoProcessHandler(this, this@DigitalPeopleFigureAIActivity) }
                    videoProcessHandler?.apply {
                        videoProcessHandlers.add(this)
                        videoProcessHandler?.start()
                    }
                }

            } else {
                this.aiIcon = R.drawable.idiot_ai_icon_18

                // A 3D model that is not ready shows a fixed placeholder drawable as its path; a
                // ready one uses its icon URL as both picture and path.
                if (it.status == null || it.status != 2) {
                    this.type = 0
                    this.path = R.drawable.idiot_img_1.toString()
                } else {
                    this.srcPictureUrl = DigiPeopleUtil.getDigital3dIconUrl(it.digitalModels)
                    this.path = this.srcPictureUrl
                    this.state = 0
                }
            }
        }

        return listData
    }

    /**
     * Downloads a result file to its local storage path unless a file already exists there.
     */
    private fun downloadHumanFile(humanUrl: String) {
        val disk = FileUtil.getMeetingVideoStoragePath(this@DigitalPeopleFigureAIActivity, humanUrl)
        val hasLocalBg = File(disk).exists()
        if (!hasLocalBg) {
            DownloadFilesManager.downloadFile(
                humanUrl,
                disk
            )
        }
    }

    /**
     * Copies the list into a new one; null and empty input both give null.
     */
    private fun arrayListClone(b: ArrayList<String>?): ArrayList<String>? {
        if (b != null && b.isNullOrEmpty() == false) {
            var a = arrayListOf<String>()

            for (i in b.indices) {
                a.add(b[i])
            }

            return a
        }

        return null
    }

    private fun videoProcessOnProgress(url: String, i: Int) {
    }

    /**
     * Writes a poller's final status and URL lists into the item with the same source picture. If
     * that item is the selected cell, its preview is rebuilt.
     */
    private fun videoProcessOnComplete(url: String, status: Int, a: ArrayList<String>?, b: ArrayList<String>?) {
        var pos = -1;
        for (i in listData.indices) {
            val item = listData[i]
            if (item.srcPictureUrl.equals(url)) {
                item.status = status
                item.digitalHumanUrl = arrayListClone(a)
                item.previewUrls = arrayListClone(b)

                pos = i
                break;
            }
        }

        // -1 means no item has this source picture; index 0 is the add tile outside manage mode
        // and a real figure in it. The preview is rebuilt only when the finished item is the
        // selected one.
        if (pos >= 0) {
            // 更新预览
            mBinding.rvHumansView.adapter?.apply {
                if ((this as DigitalPeopleFigureAdapter).checkIndex == pos) {
                    setPreview(listData[pos])
                }

                notifyDataSetChanged()
            }

        } else {
            ToastUtils.show("数据异常【-1】")
        }
    }

    /**
     * Deleting a single item opens the confirmation popup. Checking an item in manage mode toggles
     * its mark and icon, except for the figure in use, which gets a toast and stays unchecked.
     */
    private fun createAdapter(): DigitalPeopleFigureAdapter {
        return DigitalPeopleFigureAdapter(this,
            listData,
            onDelete = {
                requestDelHuman(it)
            },
            onCheckChaneg = { it, imageView ->
                if (isUsingVirtualHumanUrl(it)) {
                    ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_select_digital_can_del"))

                } else {
                    it.isChecked = it.isChecked.not()
                    if (it.isChecked) {
                        imageView.setImageResource(R.drawable.icon_mgb_select)

                    } else {
                        imageView.setImageResource(R.drawable.icon_mgb_unselect)
                    }

                    updateListSelectView()
                }
            }
        )
    }

    /**
     * True only for a ready item whose server data lists the in-use value among its
     * digitalHumanUrl entries.
     */
    private fun isUsingVirtualHumanUrl(data: DigitalPeopleFigureItemData?): Boolean {
        if (usingVirtualHumanUrl.isNullOrEmpty()) {
            return false
        }

        data?.run {
            if (this.status != null && this.status == 2) {
                getIdiotHumanInfo(this)?.run {
                    if (this.digitalHumanUrl != null) {
                        return this.digitalHumanUrl!!.contains(usingVirtualHumanUrl!!)
                    }
                }
            }
        }

        return false
    }

    /**
     * Five columns, scrolling vertically; checkListHeight assumes this column count.
     */
    private fun buildLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(this, 5).also { it.orientation = RecyclerView.VERTICAL }
    }

    /**
     * Fetches every figure for the current mode and merges them through updateListDatas. Anonymous
     * users, a request already in flight, or a destroyed activity make it return early.
     */
    private fun requestHumansInfo(isShowLoading: Boolean = true, type: Int = 1) {
        if (isAnonymous) {
            return
        }
        if (isRequestingHumans) {
            return
        }
        if (isDestroyed) {
            return
        }

        isRequestingHumans = true
        if (isShowLoading) {
            showLoadingDialog()
        }

        val data = viewModel?.idiotGetAllHumansInfo(
            AppLocalData.getInstance().loginUserInfo?.sessionId,
            digitalType
        )
        data?.observe(this) {
            if (isShowLoading) {
                hideLoadingDialog()
            }
            isRequestingHumans = false

            allHumansInfo = it
            updateListDatas(type)
        }
    }

    /**
     * Finds the server record for a list item: by srcPictureUrl for AI figures, by digitalModelNum
     * otherwise. Built-in figures have none and give null.
     */
    private fun getIdiotHumanInfo(data: DigitalPeopleFigureItemData?): IdiotHumanInfo? {
        if (data == null) {
            return null
        }
        if (data.digitalType == 2) {
            return null
        }

        val humans = allHumansInfo?.digitalHumans
        if (humans.isNullOrEmpty() == false) {
            for (i in humans!!.indices) {
                if (data.digitalType == 0) {
                    if (data.srcPictureUrl == humans[i].srcPictureUrl) {
                        return humans[i]
                    }
                } else {
                    if (data.digitalModelNum == humans[i].digitalModelNum) {
                        return humans[i]
                    }
                }
            }
        }

        return null
    }

    /**
     * The popup ignores outside taps and the back button; only its right button deletes the given
     * source pictures.
     */
    private fun showDelPopup(urls: ArrayList<String>) {
        val popup = CommonTwoPopup(
            this,
            LanguageManager.getInstance().getValueByKey("key_deleted_digital"),
            LanguageManager.getInstance().getValueByKey("key_cancel"),
            LanguageManager.getInstance().getValueByKey("key_confirm")
        ) { view ->
            when (view?.id) {
                R.id.tv_right_button -> delHumans(urls)
                R.id.tv_left_button -> {}
            }
        }

        XPopup.Builder(popup.context)
            .autoDismiss(false)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(popup)
            .show()
    }

    private fun requestDelHuman(target: DigitalPeopleFigureItemData?) {
        target?.srcPictureUrl?.let {
            requestDelHumans(arrayListOf(it))
        }
    }

    private fun requestDelHumans(urls: ArrayList<String>) {
        showDelPopup(urls)
    }

    /**
     * After a deletion succeeds this leaves manage mode, so listData again holds the add tile,
     * then re-fetches the list with the loading dialog.
     */
    private fun delHumans(urls: ArrayList<String>) {
        showLoadingDialog()

        val data = viewModel?.idiotDelHuman(
            AppLocalData.getInstance().loginUserInfo?.sessionId,
            null,
            urls
        )
        data?.observe(this) {
            hideLoadingDialog()

            mHandler.post {
                ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_history_meeting_delete"))
                if (isMgrMode) {
                    quitMgrModeView()
                }
                requestHumansInfo(true, 0)
            }
        }
    }

    /**
     * Polls one figure's modelling status about once a second until it leaves the modelling
     * states, the figure leaves listData, or it is stopped.
     */
    inner class VideoProcessHandler(
        val srcPictureUrl: String,
        var owner: DigitalPeopleFigureAIActivity?
    ) {
        private var sessionId: String? = null
        private var isRunning = true
        internal val requestInterval = 1000L

        /**
         * Each call schedules one status check after requestInterval; getHumanStatus calls this
         * again while the figure is still modelling.
         */
        fun start() {
            isRunning = true

            this.sessionId = AppLocalData.getInstance().loginUserInfo?.sessionId

            mHandler.postDelayed(Runnable {
                getHumanStatus()

            }, requestInterval)
        }

        /**
         * Keeps any response that is already on its way from scheduling another check.
         */
        fun stop() {
            isRunning = false

            owner = null
        }

        /**
         * Returns without a request once the activity is destroyed or the figure is no longer
         * listed, which ends the polling.
         */
        internal fun getHumanStatus() {
            if (isDestroyed) {
                return
            }

            if (listData.size == 0) {
                return
            }

            var index = -1
            listData.forEachIndexed { i, itemData ->
                if (itemData.srcPictureUrl == this.srcPictureUrl) {
                    index = i;
                    return@forEachIndexed
                }
            }
            if (index < 0) {
                return
            }

            viewModel?.idiotGetHumanStatus(this.sessionId, srcPictureUrl)
                ?.observe(owner!!) { info ->
                    if (info == null) {
                        return@observe
                    }
                    // A null response or missing status ends polling for this figure.
                    val status = info.status ?: return@observe
                    // 建模中则继续轮询，否则通知结果
                    if (status == 0 || status == 1) {
                        onProgress(srcPictureUrl, status)
                        if (isRunning) {
                            start()
                        }
                    } else {
                        onComplete(srcPictureUrl, status, info.resultUrls, info.previewUrls)
                    }
                }
        }

        internal fun onProgress(url: String, i: Int) {
            videoProcessOnProgress(url, i)
        }

        /**
         * Posted so that the list change runs after the current observer dispatch.
         */
        internal fun onComplete(url: String, idiotStatus: Int, a: ArrayList<String>?, b: ArrayList<String>?) {
            mHandler.post {
                videoProcessOnComplete(url, idiotStatus, a, b)
            }
        }
    }

    /**
     * Stops the video while the screen is hidden; setPreview starts it again when an AI figure is
     * previewed.
     */
    override fun onPause() {
        super.onPause()

        mBinding.vvPreview.apply {
            if (isVisible) {
                stopPlayback()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Refreshes the list when returning from other screens, for example after adding an AI
        // human. Not in manage mode: the list then holds only the AI humans, without the add tile.
        if (dataIsInited) {
            if (isAnonymous == false && isMgrMode == false) {
                requestHumansInfo()
            }
        }
    }

    /**
     * Releases download listeners, stops all pollers, stops the video and pauses both spinners.
     */
    override fun onDestroy() {
        super.onDestroy()

        tempListData.clear()
        if (listData.isNullOrEmpty() == false) {
            listData.forEach {
                if (it.loadListener != null) {
                    it.srcPictureUrl?.let { url ->
                        DownloadFilesManager.removeListener(url, it.loadListener!!)
                    }
                    it.loadListener = null
                }
            }

            listData.clear()
        }

        videoProcessHandlers?.takeIf { it.isNullOrEmpty() == false }?.apply {
            this.forEach { item -> item.stop() }
            this.clear()
        }
        mBinding.run {
            vvPreview.apply {
                if (isVisible) {
                    stopPlayback()
                }
            }
        }

        creatingAnimator?.apply { if (isRunning) pause() }
        loadingAnimator?.apply { if (isRunning) pause() }
    }

    /**
     * Clears the loading dialog and the request guard so that a later refresh can run.
     */
    override fun requestError(exception: BaseException?) {
        super.requestError(exception)

        getLoadingDialog()?.apply {
            hideDialog()
        }
        isRequestingHumans = false

        exception?.apply {
            // Server messages are shown for a failed regenerate request, and otherwise only for
            // exception id 142.
            if (this.e is ResultException) {
                if (isPicToVideoRequesting) {
                    isPicToVideoRequesting = false
                    ToastUtils.show((e as ResultException).msg ?: "")
                } else {
                     if (this.id == 142) {
                        ToastUtils.show((e as ResultException).msg ?: "")
                    }
                }
            }
        }
    }
}
