/*
 * Shows a grid of the user's 3D digital figures, previews the one picked and saves it as the
 * default. Once a second a Timer posts checkPems to the main thread. checkPems fetches user info,
 * then request3DHumans fetches every figure. When dataIsChanged finds a difference, updateDataList
 * rebuilds listData and initListView re-selects an item. setPreview shows one of three preview
 * states by status, and the confirm button stores the choice locally and on the server.
 * allHumanInfo, listData and selectedVirtualHumanUrl are shared by every step, so each rebuild
 * re-reads the current selection.
 */
package com.dormenia.conference.android.video.ui

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.hjq.toast.ToastUtils
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.adpater.DigitalPeopleFigureAdapter
import com.dormenia.conference.android.base.bean.DigitalPeopleFigureItemData
import com.dormenia.conference.android.base.http.BaseException
import com.dormenia.conference.android.base.http.IdiotAllHumansInfo
import com.dormenia.conference.android.base.http.IdiotHumanInfo
import com.dormenia.conference.android.base.http.exception.ResultException
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.ui.BaseViewModelActivity
import com.dormenia.conference.android.base.utils.DownloadFilesManager
import com.dormenia.conference.android.base.utils.ResourceUtil
import com.dormenia.conference.android.base.utils.getIntentWithParam
import com.dormenia.conference.android.base.viewmodel.DigitalAIViewModel
import com.dormenia.conference.android.video.buss_util.DigiPeopleUtil
import com.dormenia.conference.android.video.databinding.ActivityDigitalFigureFfBinding
import java.util.Timer
import java.util.TimerTask

class DigitalPeopleFigure3DActivity : BaseViewModelActivity<DigitalAIViewModel>() {

    private lateinit var mBinding: ActivityDigitalFigureFfBinding
    private lateinit var loadingAnimator: Animator
    /**
     * Bound to the main looper so results from the Timer's background thread and from observers
     * can touch views.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    private val listData = ArrayList<DigitalPeopleFigureItemData>()
    private var dataIsInited = false

    private var listViewIsInited = false
    /**
     * Last server snapshot; dataIsChanged compares each new response against it before it is
     * replaced.
     */
    private var allHumanInfo: IdiotAllHumansInfo? = null
    /**
     * Holds the digitalModelNum of the chosen item, not a web address; setPreview overwrites it on
     * every preview.
     */
    private var selectedVirtualHumanUrl: String? = null
    /**
     * True only when the last user-info response listed permission value 128; it decides whether
     * the add tile is put at index 0.
     */
    private var hasPems = false
    /**
     * Polling timer, cancelled in onDestroy so no more requests are posted after the screen
     * closes.
     */
    private var timer: Timer? = null

    /**
     * Current list max height in dp; it starts at 0 so the first checkListHeight always applies a
     * height.
     */
    private var listHeight = 0

    override fun getContentViewBinding(): ViewBinding {
        mBinding = ActivityDigitalFigureFfBinding.inflate(layoutInflater)
        return mBinding
    }

    override fun initData() {
        super.initData()
        immerseChange(R.color.transparent)
        // Pre-selects the figure whose model number the caller passed, if any.
        if (intent.hasExtra("virtual_image_select_type_key")) {
            selectedVirtualHumanUrl = intent.getStringExtra("virtual_image_select_type_key")
                .toString()
        }
        mBinding.tvTitle.text = LanguageManager.getInstance().getValueByKey("key_3D_digital")
        mBinding.tvBottomTopTxt.visibility = View.GONE
        mBinding.tvBottomTopCancel.visibility = View.GONE
        mBinding.ivBottomTopIcon.visibility = View.GONE
        mBinding.vvPreview.visibility = View.GONE
        mBinding.tvCreatingV2.visibility = View.GONE
        mBinding.tvCreatingV1.text =
            LanguageManager.getInstance().getValueByKey("key_meeting_idiot_system_msg")

        mBinding.rootBg.setBackgroundResource(R.color.white)
        mBinding.tvCancel.setTextColor(
            ResourceUtil.getColor(
                this,
                R.color.text_surface
            )
        )
        mBinding.tvConfirm.setTextColor(
            ResourceUtil.getColor(
                this,
                R.color.color_165DFF
            )
        )
        // Created before setEmptyPreview and setPreviewCreatingView, which pause or start it; both
        // would fail on an uninitialized lateinit.
        loadingAnimator = createRotationAnimator(mBinding.ivCreatingV6)
        initButtons()
        checkPems()
        timer =  Timer()
        // First run is immediate (delay 0), then every 1000 ms. TimerTask runs off the main
        // thread, hence the post.
        timer?.scheduleAtFixedRate(object : TimerTask(){
            override fun run() {
                mHandler?.post { checkPems() }
            }
        }, 0, 1000)
        dataIsInited = true
        // Placeholder image shown until the first figure list arrives.
        setEmptyPreview()
    }

    private fun initButtons() {
        mBinding.tvConfirm.setOnClickListener {
            // Confirming with nothing selected just closes the screen without saving.
            if (selectedVirtualHumanUrl.isNullOrEmpty()) {
                finish()
            } else {
                val info = getIdiotHumanInfo(selectedVirtualHumanUrl)
                if (info != null) {
                    // Only status 2 gets past these checks. Below 2 and exactly 3 each show a
                    // toast and stop. If the model is not in allHumanInfo, the checks are skipped.
                    if (info.status!! < 2) {
                        ToastUtils.show(LanguageManager.getInstance()
                            .getValueByKey("key_select_digital_ai_avatar "))
                        return@setOnClickListener
                    } else if (info.status!! == 3) {
                        ToastUtils.show(LanguageManager.getInstance()
                            .getValueByKey("key_select_digital_can_select "))
                        return@setOnClickListener
                    }
                }
                // The local record is written only when a user id exists; the server call below
                // runs either way.
                val userId = AppLocalData.getInstance().getLoginUserInfo()?.userInfo?.userId
                if (!userId.isNullOrEmpty()) {
                    DigiPeopleUtil.setSelectVirtualImageType(
                        userId,
                        "2",
                        selectedVirtualHumanUrl)
                }
                // Safe to assert non-null here because the empty case finished above.
                sendSelectHuman(selectedVirtualHumanUrl!!)
            }
        }
        mBinding.tvCancel.setOnClickListener {
            finish()
        }
        // Action button of the error preview. For refuseReason 0 it reopens capture with this
        // model number for a re-apply; for 1 it deletes the model. Other values do nothing.
        mBinding.clCreatingV5.setOnClickListener {
            val info = getIdiotHumanInfo(selectedVirtualHumanUrl)
            if (info != null) {
                when (info.refuseReason) {
                    0 -> {
                        openAdd3DDigitalPeople(info.digitalModelNum)
                    }
                    1 -> {
                        // 请删除后重新申请
                        deleteDigitalModel(info.digitalModelNum!!)
                    }
                }
            }
        }
        mBinding.tvBottomTopMgr.visibility = View.GONE
    }

    private fun sendSelectHuman(url: String) {
        // Whatever value the request emits, the screen is closed. Failures go through requestError
        // instead.
        viewModel?.idiotSetDefault(
            AppLocalData.getInstance().getLoginUserInfo()?.sessionId,
            false,
            url,
            1
        )?.observe(this) {
            mHandler?.post { finish() }
        }
    }

    /**
     * Deletes on the server, then mirrors the deletion locally and picks a new item to preview.
     */
    private fun deleteDigitalModel(modelNum: String) {
        showLoadingDialog()
        viewModel?.idiotDelHuman(AppLocalData.getInstance().getLoginUserInfo()?.sessionId,
            arrayListOf(modelNum))?.observe(this) {
            hideLoadingDialog()
            // delete local list data
            deleteData(modelNum)
            mHandler?.post {
                ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_history_meeting_delete"))
                // Re-selection runs after deleteData so the index points into the shortened
                // listData.
                val index = setSelectedIndex()
                if (index != null) {
                    setPreview(listData[index])
                }
            }
        }
    }

    // 删除本地数据
    private fun deleteData(modelNum: String) {
        // Dropping the selection lets setSelectedIndex fall back to the default item afterwards.
        if (selectedVirtualHumanUrl == modelNum) {
            selectedVirtualHumanUrl = null
        }
        if (allHumanInfo != null) {
            val list = allHumanInfo!!.digitalHumans
            if (!list.isNullOrEmpty()) {
                var i = 0
                val size = list.size
                // The loop breaks right after removeAt, so the cached size never indexes past the
                // shrunk list.
                while (i < size) {
                    if (list[i].digitalModelNum == modelNum) {
                        list.removeAt(i)
                        break
                    }
                    i++
                }
            }
        }

        var i = 0
        val size = listData.size
        while (i < size) {
            // Type -1 is the add tile, which has no model number.
            if (listData[i].type != -1) {
                if (listData[i].digitalModelNum == modelNum) {
                    listData.removeAt(i)
                    break
                }
            }
            i++
        }
        if (!selectedVirtualHumanUrl.isNullOrEmpty()) {
            i = 0
            val size1 = listData.size
            while (i < size1) {
                if (listData[i].type != -1) {
                    // 无精选选中时
                    if (selectedVirtualHumanUrl.isNullOrEmpty()) {
                        selectedVirtualHumanUrl = listData[i].digitalModelNum
                    }
                    // 有已创建的
                    if (listData[i].status != null) {
                        if (listData[i].status == 2) {
                            break
                        }
                    }
                }
                i++
            }
        }
    }

    private fun checkPems() {
        // Runs on each timer tick. It always ends in request3DHumans, so figures are refreshed
        // whether or not permissions changed.
        viewModel?.getUserInfo(
            AppLocalData.getInstance().getLoginUserInfo()?.sessionId,
            AppLocalData.getInstance().getLoginUserInfo()?.userInfo?.userId
        )?.observe(this) {
            // For a null response hasPems keeps its old value. Otherwise it is reset, so
            // permissions [4, 128] give true and [] gives false.
            if (it != null) {
                hasPems = false
                if (!it.perms.isNullOrEmpty()) {
                    val perm = it.perms
                    if (perm != null) {
                        if (perm.firstOrNull { p -> p == 128 } != null) {
                            hasPems = true
                        }
                    }
                }
            }
            request3DHumans()
        }
    }

    /**
     * Reached from requestError id 104; figures still load with the previous hasPems value.
     */
    private fun checkPemsFail() {
        request3DHumans()
    }

    private fun request3DHumans() {
        viewModel?.idiotGetAllHumansInfo(
            AppLocalData.getInstance().getLoginUserInfo()?.sessionId,
            1
        )
            ?.observe(this, { data ->
                if (dataIsChanged(data)) {
                    allHumanInfo = data
                    updateDataList()
                }
            })
    }

    private fun dataIsChanged(newInfos: IdiotAllHumansInfo?): Boolean {
        // Null on both sides counts as unchanged; null on exactly one side counts as changed.
        if (allHumanInfo == null && newInfos == null) {
            return false
        }
        if (allHumanInfo == null && newInfos != null) {
            return true
        }
        if (allHumanInfo != null && newInfos == null) {
            return true
        }
        // A different count is a change. For example, 3 old figures and 2 new ones return true
        // without comparing entries.
        if (allHumanInfo?.digitalHumans?.size != newInfos?.digitalHumans?.size) {
            return true
        }
        newInfos?.digitalHumans?.apply {
            if (this.isNotEmpty()) {
                for (info in this) {
                    // With equal counts, only type-1 entries are compared, and only by status. If
                    // one figure goes from status 1 to 2, the result is true.
                    if (info.digitalType == 1) {
                        // 需要检查状态是否发生变化
                        val holdInfo = getIdiotHumanInfo(info.digitalModelNum)
                        if (holdInfo == null) {
                            return true
                        }
                        if (holdInfo.status != info.status) {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * Linear search over the snapshot that returns the first entry with this model number. Empty
     * or null input returns null.
     */
    private fun getIdiotHumanInfo(modelNum: String?): IdiotHumanInfo? {
        if (modelNum.isNullOrEmpty()) {
            return null
        }
        if (allHumanInfo != null) {
            val list = allHumanInfo!!.digitalHumans
            if (!list.isNullOrEmpty()) {
                for (info in list) {
                    if (info.digitalModelNum == modelNum) {
                        return info
                    }
                }
            }
        }
        return null
    }

    private fun clearListData() {
        // 移除本次下载的数据
        if (listData.isNotEmpty()) {
            // Each listener is removed from DownloadFilesManager before the items are dropped, so
            // it no longer holds listeners for items that are gone.
            for (data in listData) {
                // 移除监听
                if (data.loadListener != null) {
                    data.srcPictureUrl?.let {
                        DownloadFilesManager.removeListener(it, data.loadListener!!)
                    }
                    data.loadListener = null
                }
            }
            listData.clear()
        }
    }

    private fun updateDataList() {
        // The list is rebuilt from scratch each time, so old items never carry over.
        clearListData()

        if (hasPems) {
            // The add tile (type -1) always sits at index 0 when present; setSelectedIndex relies
            // on that.
            listData.add(
                DigitalPeopleFigureItemData(
                    -1, 0, R.drawable.idiot_ai_icon_18, R.drawable.digi_people_icon_ai_add.toString()
                )
            )
        }

        allHumanInfo?.digitalHumans?.apply {
            if (this.isNotEmpty()) {
                for (info in this) {
                    if (info.digitalType == 1) {
                        val item = DigitalPeopleFigureItemData(
                            1,
                            state = 1,
                            R.drawable.idiot_ai_icon_18,
                            digitalModelNum = info.digitalModelNum
                        )
                        listData.add(item)

                        item.status = info.status

                        // Status 2 gets its thumbnail URL and state 0. Any other status gets type
                        // 0 and a placeholder drawable.
                        if (item.status!! == 2) {
                            // 处理小图
                            item.srcPictureUrl = DigiPeopleUtil.getDigital3dIconUrl(info.digitalModels)
                            item.path = item.srcPictureUrl
                            item.state = 0
                        } else {
                            item.type = 0
                            item.path = R.drawable.idiot_img_1.toString()
                        }
                    }
                }
            }
        }

        // Posted because observer callbacks may not run on the main thread in all cases.
        mHandler?.post { initListView() }
    }

    private fun initListView() {
        // Height is rechecked on every rebuild, since the item count may have changed.
        checkListHeight()
        // The adapter was built over the same listData instance, so later rebuilds only redo the
        // selection.
        if (listViewIsInited) {
            setSelectedIndex()
            return
        }
        listViewIsInited = true
        mBinding.rvHumansView.layoutManager = buildLayoutManager()
        val adapter = createAdapter()
        mBinding.rvHumansView.adapter = adapter
        adapter.setViewClickListener { view, position, t, isType ->
            if (t is DigitalPeopleFigureItemData) {
                // Tapping the add tile starts a fresh application (no re-apply number); any other
                // item is previewed and marked checked.
                if (t.type == -1) {
                    openAdd3DDigitalPeople(null)
                } else {
                    setPreview(t)
                    adapter.checkIndex = position
                }
            }
        }
        setSelectedIndex()
    }

    /**
     * Returns the index that was checked and previewed, or null when there is nothing to select.
     */
    private fun setSelectedIndex(): Int? {
        if (listData.isEmpty()) {
            return null
        }
        var index = if (!selectedVirtualHumanUrl.isNullOrEmpty()) {
            listData.indexOfFirst { it.digitalModelNum == selectedVirtualHumanUrl }
        } else {
            null
        }
        // Fallback when the selection is missing. With the add tile, list [add, A] picks 1 and
        // list [add] returns null. Without it, 0 is picked.
        if (index == null || index == -1) {
            index = if (hasPems) {
                if (listData.size == 1) {
                    return null
                } else {
                    1
                }
            } else {
                0
            }
        }
        (mBinding.rvHumansView.adapter as DigitalPeopleFigureAdapter).checkIndex = index
        setPreview(listData[index])
        return index
    }

    private fun checkListHeight() {
        // For example, 5 items give 100 dp, 6–10 give 180 dp and 11 or more give 250 dp, matching
        // rows of the 5-column grid.
        val nowH = if (listData.size < 6) 100 else if (listData.size < 11) 180 else 250
        if (nowH != listHeight) {
            setListHeight(nowH)
        }
    }

    private fun setListHeight(h: Int) {
        listHeight = h
        val layoutParams = mBinding.clBottom.layoutParams as ConstraintLayout.LayoutParams
        // Max height is set in pixels. For example, 180 dp at density 2.75 becomes 495 px.
        layoutParams.matchConstraintMaxHeight = dpToPx(listHeight.toFloat(), this).toInt()
        mBinding.clBottom.layoutParams = layoutParams
    }

    private fun dpToPx(dp: Float, context: Context): Float {
        val density = context.resources.displayMetrics.density
        // Plain multiply by screen density; the result is truncated to Int by the caller.
        return dp * density
    }

    private fun openAdd3DDigitalPeople(reApplyNum: String?) {
        // The new-figure check must answer first; capture opens only when it emits, and errors are
        // sent to requestError.
        viewModel?.idiotNewHumanCheck(
            AppLocalData.getInstance().getLoginUserInfo()?.sessionId,
            1
        )?.observe(this) {
            mHandler?.post {
                startActivity?.launch(
                    getIntentWithParam(
                        DigitalAITakeVideoActivity::class.java,
                        this
                    ) {
                        putExtra("key_open_by", "DigitalPeopleFigure3DActivity")
                        // The re-apply model number is passed only when present, so a fresh
                        // application carries no key_custom_info.
                        if (!reApplyNum.isNullOrEmpty()) {
                            putExtra("key_custom_info", reApplyNum)
                        }
                    }
                )
            }
        }
    }

    private fun setPreview(data: DigitalPeopleFigureItemData) {
        // Previewing an item also makes it the selection that confirm will save.
        selectedVirtualHumanUrl = data.digitalModelNum
        // Status 2 is ready, 3 is the error state, and anything else, including null, is shown as
        // still creating.
        when (data.status) {
            2 -> {
                showOkPreview(data)
            }
            3 -> {
                showErrorPreview(data)
            }
            else -> {
                showCreatingPreview(data)
            }
        }
    }

    private fun showOkPreview(data: DigitalPeopleFigureItemData) {
        mBinding.clCreating.visibility = View.GONE
        // The large preview URL comes from the server snapshot, not the list item. If there is no
        // match or no URL, the old image stays.
        val info = getIdiotHumanInfo(data.digitalModelNum)
        if (info != null) {
            val previewUrlUrl = DigiPeopleUtil.getDigital3dPreviewUrl(info.digitalModels)
            if (previewUrlUrl != null) {
                Glide.with(this).load(previewUrlUrl).into(mBinding.ivPicPreview)
            }
        }
    }

    private fun showErrorPreview(data: DigitalPeopleFigureItemData) {
        mBinding.clCreating.visibility = View.VISIBLE
        mBinding.ivPicPreview.setImageResource(R.drawable.idiot_img_3)
        val info = getIdiotHumanInfo(data.digitalModelNum)
        if (info != null) {
            // refuseReason picks the message and the action button label, which clCreatingV5's
            // handler matches with the same 0 and 1.
            when (info.refuseReason) {
                0 -> {
                    mBinding.tvCreatingV4.text = LanguageManager.getInstance()
                        .getValueByKey("key_select_digital_recorded")

                    mBinding.ivBtn2.text = LanguageManager.getInstance()
                        .getValueByKey("key_re_record")
                }
                1 -> {
                    mBinding.tvCreatingV4.text = LanguageManager.getInstance()
                        .getValueByKey("key_select_digital_rejected")
                    mBinding.ivBtn2.text = LanguageManager.getInstance()
                        .getValueByKey("key_close")
                }
            }
        }
        setPreviewCreatingView(3)
    }

    private fun showCreatingPreview(data: DigitalPeopleFigureItemData) {
        mBinding.clCreating.visibility = View.VISIBLE
        mBinding.ivPicPreview.setImageResource(R.drawable.idiot_img_3)
        setPreviewCreatingView(0)
    }

    private fun setEmptyPreview() {
        // The animator is paused only if the overlay was showing, so first use at startup just
        // swaps the image.
        if (mBinding.clCreating.visibility == View.VISIBLE) {
            mBinding.clCreating.visibility = View.GONE
            loadingAnimator.pause()
        }
        mBinding.ivPicPreview.setImageResource(R.drawable.idiot_ai_bg1)
    }

    /**
     * Shows either the error set of views or the loading set of views, and the animator follows
     * which one is shown.
     */
    private fun setPreviewCreatingView(status: Int) {
        // status 0 loading
        // else 3
        when (status) {
            3 -> {
                mBinding.ivCreatingV3.visibility = View.VISIBLE
                mBinding.tvCreatingV4.visibility = View.VISIBLE
                mBinding.clCreatingV5.visibility = View.VISIBLE

                mBinding.tvCreatingV1.visibility = View.INVISIBLE
                mBinding.ivCreatingV6.visibility = View.INVISIBLE
                // pause keeps the current angle; a later start in the other branch restarts the
                // spin.
                loadingAnimator.pause()
            }
            else -> {
                mBinding.ivCreatingV3.visibility = View.INVISIBLE
                mBinding.tvCreatingV4.visibility = View.INVISIBLE
                mBinding.clCreatingV5.visibility = View.INVISIBLE

                mBinding.tvCreatingV1.visibility = View.VISIBLE
                mBinding.ivCreatingV6.visibility = View.VISIBLE
                loadingAnimator.start()
            }
        }
    }

    private fun createRotationAnimator(imgView: ImageView): Animator {
        // One full turn every 2000 ms, repeated forever at constant speed.
        val animator = ObjectAnimator.ofFloat(imgView, "rotation", 0f, 360f)
        animator.duration = 2000
        animator.repeatCount = ObjectAnimator.INFINITE
        animator.interpolator = LinearInterpolator()
        return animator
    }

    private fun createAdapter(): DigitalPeopleFigureAdapter {
        // Both callbacks are empty; clicks are handled through setViewClickListener in
        // initListView.
        val adapter = DigitalPeopleFigureAdapter(this, listData, {
        },
            { itemData, imageView ->
            })
        return adapter
    }

    private fun buildLayoutManager(): RecyclerView.LayoutManager {
        // Five columns; checkListHeight's thresholds assume this width.
        val layoutManager =
            GridLayoutManager(this, 5)
        layoutManager.orientation = GridLayoutManager.VERTICAL
        return layoutManager
    }

    override fun onDestroy() {
        super.onDestroy()
        clearListData()
        // Stops the polling thread; listeners were already detached by clearListData above.
        timer?.cancel()
    }

    override fun requestError(base: BaseException?) {
        super.requestError(base)
        loadingDialog?.hideDialog()
        if (base != null) {
            if (base.e is ResultException) {
                ToastUtils.show((base.e as ResultException).msg ?: "")
            }
            // Id 104 continues loading figures after a failed user-info call. Id 140 rebuilds the
            // grid from the last good snapshot.
            when (base.id) {
                104 -> {
                    checkPemsFail()
                }
                140 -> {
                    updateDataList()
                }
            }
        }
    }

    override fun providerVMClass(): Class<DigitalAIViewModel> {
        return DigitalAIViewModel::class.java
    }

    override fun showTitleBar(): Boolean {
        return false
    }
}
