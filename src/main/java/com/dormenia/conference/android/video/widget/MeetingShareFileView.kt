/*
 * Runs a panel inside the activity that shows one shared attachment as a series of page images: a
 * horizontal strip of pages, a zoomable view of the current page, a page counter, and loading and
 * error states. open stores the session identifiers and fetches the attachment's page list through
 * the activity's view model, and that list builds the strip. Picking a page does not draw it
 * directly. It sends a share request through the activity, and the page is drawn only when
 * onSendShareFileContentRequestResult reports success for it. The shared page URL, the attachment
 * response and the last drawn bitmap are state shared by every method; close resets them, and
 * onConfigurationChanged re-applies the layout that depends on orientation.
 */
package com.dormenia.conference.android.video.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bm.library.PhotoView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.hjq.toast.ToastUtils
import com.dormenia.conference.android.base.dialog.CommonTwoPopup
import com.dormenia.conference.android.base.dialog.ShowFileDialog
import com.dormenia.conference.android.base.http.Attachment
import com.dormenia.conference.android.base.http.GetSingleAttachmentRsp
import com.dormenia.conference.android.base.utils.DensityUtil
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.dormenia.conference.android.video.R
import com.dormenia.conference.android.video.UnityActivity
import com.dormenia.conference.android.video.adapter.MeetingShareFileContentAdapter
import com.dormenia.conference.android.video.bean.MeetingShareFileContentItemData
import com.dormenia.conference.android.video.util.CalUtil
import com.dormenia.conference.android.video.viewmodel.MeetingChatModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import java.util.concurrent.Executors
import com.dormenia.conference.android.base.R as BaseR

/**
 * All views are looked up by id from the activity in init, so the activity's layout must already
 * be set; views that are not found stay null, but the loading image must exist because init
 * dereferences it with !!.
 */
class MeetingShareFileView(val context: UnityActivity) {
    /**
     * Main-looper handler used to bring the reload back to the UI thread after the disk cache is
     * cleared on a worker thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var rootView: ConstraintLayout? = null
    private var titleTextView: TextView? = null
    private var iconView: ImageView? = null
    private var photoView: PhotoView? = null
    private var contentListView: RecyclerView? = null
    private var contentListViewBg: ConstraintLayout? = null
    private var pageView: TextView? = null
    private var loadErrorView: ConstraintLayout? = null
    private var loadingView: ImageView? = null

    /**
     * Spinner animation that showContentView starts and that success, failure and close pause.
     */
    private var loadingAnimator: Animator? = null

    private var sessionId: String? = null
    private var meetingId: String? = null
    private var userId: String? = null

    /**
     * Files offered in the picker popup; updateAttachments replaces the list while the panel is
     * open.
     */
    private var attachments: List<Attachment>? = null
    private var selectedAttach: Attachment? = null
    private var showFileDialog: ShowFileDialog? = null
    /**
     * Guards against opening a second picker; the popup's onDismiss and close both reset it.
     */
    private var filesListIsShowing: Boolean = false
    /**
     * The strip adapter is built once around this same list, so the list is cleared and refilled
     * in place and never reassigned.
     */
    private val contentListData: ArrayList<MeetingShareFileContentItemData> = ArrayList()

    /**
     * Page list of the current attachment; the order of its imageUrls defines page indices
     * everywhere in this class.
     */
    private var singleAttachmentRsp: GetSingleAttachmentRsp? = null
    /**
     * URL of the page currently shared, or null when none is shared; refresh and stop both depend
     * on it.
     */
    private var sharedFileContentUrl: String? = null
    /**
     * Last bitmap drawn, kept so a configuration change can draw it again without reloading.
     */
    private var contentViewBitmap: Bitmap? = null

    init {
        rootView = context.findViewById(R.id.root_share_file)
        titleTextView = context.findViewById(R.id.sfv_tv_file_title)
        iconView = context.findViewById(R.id.sfv_iv_open_view)
        photoView = context.findViewById(R.id.sfv_vp_image_pick)
        contentListViewBg = context.findViewById(R.id.sfv_bottom_bg)
        pageView = context.findViewById(R.id.sfv_tv_content_page)
        loadErrorView = context.findViewById(R.id.sfv_cl_error)
        loadingView = context.findViewById(R.id.sfv_iv_loading)

        photoView?.enable()
        // Zoom on the page view is capped at five times.
        photoView?.maxScale = 5.0f

        // The right-hand area asks for confirmation before stopping the share.
        context.findViewById<RelativeLayout>(R.id.sfv_rl_right_layout)?.setOnClickListener {
            stopShareFileContent()
        }
        context.findViewById<TextView>(R.id.sfv_tv_refresh)?.setOnClickListener {
            // Refresh does nothing unless a page is shared; Glide's memory cache is cleared here
            // on the main thread before the disk cache is cleared off it.
            sharedFileContentUrl?.let { url ->
                Glide.get(context).clearMemory()
                val executor = Executors.newSingleThreadExecutor()

                // The disk cache must be cleared off the main thread
                executor.execute {
                    Glide.get(context).clearDiskCache()
                    // The reload touches views, so it is posted back to the main thread.
                    handler.post {
                        showContentView(url)
                    }
                }
                // shutdown lets the queued task finish and then frees the thread; each tap creates
                // its own executor.
                executor.shutdown()
            }
        }
        // The title row opens the file picker anchored to itself.
        context.findViewById<LinearLayout>(R.id.ll_image_title)?.setOnClickListener {
            showFilesList(it, attachments)
        }

        loadingAnimator = createRotationAnimator(loadingView!!)
    }

    /**
     * Acts only while the panel is visible: it dismisses the anchored picker, redraws the kept
     * bitmap, recomputes strip height and item orientation flags, and resets the top margin.
     */
    fun onConfigurationChanged(newConfig: Configuration) {
        if (rootView != null && rootView?.visibility == View.VISIBLE) {
            showFileDialog?.dismiss()
            updatePotoView()
            updateContentListView()
            setRootViewMarginTop()
        }
    }

    /**
     * A null root, as after destroy, counts as closed.
     */
    fun isOpening(): Boolean {
        if (rootView == null) {
            return false
        }
        if (rootView!!.visibility == View.VISIBLE) {
            return true
        }
        return false
    }

    /**
     * Shows the panel and stores state before fetching; a non-null sharedFileContentUrl lets the
     * strip preselect a page that is already being shared when the strip is first built.
     */
    fun open(
        attachments: List<Attachment>,
        selectedAttach: Attachment,
        sessionId: String?,
        meetingId: String?,
        userId: String?,
        sharedFileContentUrl: String? = null
    ) {
        context.showFloatingView()
        rootView?.visibility = View.VISIBLE
        this.attachments = attachments
        this.userId = userId
        this.sessionId = sessionId
        this.meetingId = meetingId
        this.sharedFileContentUrl = sharedFileContentUrl
        setRootViewMarginTop()
        updateContentListView()
        sendShareFileTarget(selectedAttach)
    }

    fun updateAttachments(attachments: List<Attachment>?) {
        // Ignored while the panel is closed; an open picker is refreshed with a mutable copy of
        // the new list.
        if (rootView == null || rootView!!.visibility != View.VISIBLE) {
            return
        }
        this.attachments = attachments
        if (filesListIsShowing) {
            showFileDialog?.resetData(attachments?.toMutableList())
        }
    }

    /**
     * With errCode 0, eventType 0 means the page was accepted and is stored and shown, and
     * eventType 1 means sharing stopped and the panel closes. Other event types are ignored, and
     * of the non-zero codes only 20106 has an effect: a tip and close.
     */
    fun onSendShareFileContentRequestResult(errCode: Int, eventType: Int, url: String) {
        if (errCode == 0) {
            if (eventType == 0) {
                this.sharedFileContentUrl = url
                showContentTarget(url)
            } else if (eventType == 1) {
                this.sharedFileContentUrl = null
                close()
            }
        } else {
            if (errCode == 20106) {
                ToastUtils.show(context.getString(BaseR.string.txt_share_file_tips1))
                this.sharedFileContentUrl = null
                close()
            }
        }
    }

    private fun createRotationAnimator(imgView: ImageView): Animator {
        // Rotates the image a full turn each cycle.
        val animator = ObjectAnimator.ofFloat(imgView, "rotation", 0f, 360f).apply {
            duration = 2000 // 持续时间，单位为毫秒
            repeatCount = ObjectAnimator.INFINITE // 无限重复
            interpolator = LinearInterpolator() // 匀速
        }
        return animator
    }

    /**
     * The loading dialog shows until the observer fires; a null response or one with no images
     * shows a toast and closes the panel.
     */
    private fun getSingleAttachment(selectedAttach: Attachment) {
        context.showLoadingDialog()
        val data = (context.viewModel as MeetingChatModel).getSingleAttachment(
            sessionId,
            meetingId,
            userId,
            selectedAttach.onlinePreview
        )
        data.observe(
            context
        ) { it ->
            context.hideLoadingDialog()
            if (it == null || it.imageCount <= 0) {
                ToastUtils.show("请求文件共享失败")
                close()
                return@observe
            }
            // Stored before updateContentList, which builds both the strip data and the page
            // requests from it.
            this.singleAttachmentRsp = it
            setTitle(selectedAttach)
            updateContentList()
        }
    }

    /**
     * Hides the panel and drops all attachment state. Glide's clear on the page view cancels any
     * pending load, and the view must exist because it is dereferenced with !!. The image drawable
     * is cleared only when the strip held items.
     */
    fun close() {
        rootView?.visibility = View.GONE
        loadErrorView?.visibility = View.GONE
        loadingView?.visibility = View.GONE
        attachments = null
        selectedAttach = null
        showFileDialog = null
        filesListIsShowing = false
        singleAttachmentRsp = null
        sharedFileContentUrl = null
        contentViewBitmap = null
        iconView?.setImageResource(BaseR.drawable.icon_file_down)
        loadingAnimator?.pause()
        if (contentListData.size > 0) {
            contentListData.clear()
            contentListView?.adapter?.notifyDataSetChanged()
            photoView!!.setImageDrawable(null)
        }
        val requestManager = Glide.with(context)
        requestManager.clear(photoView!!)
        context.hideFloatingView(false)
    }

    /**
     * After this the null root makes isOpening, updateAttachments and onConfigurationChanged treat
     * the panel as closed.
     */
    fun destroy() {
        rootView = null
        attachments = null
        showFileDialog = null
    }

    private fun stopShareFileContent() {
        // The confirmation can be closed only through its buttons, because the builder turns off
        // outside-touch and back-press dismissal.
        val builder = CommonTwoPopup(
            context,
            context.getString(BaseR.string.txt_stop_share_confirm),
            context.getString(BaseR.string.cancel),
            context.getString(BaseR.string.common_sure),
            mOnClickListener = View.OnClickListener {
                when (it?.id) {
                    BaseR.id.tv_right_button -> {
                        // Stop is sent only while a page is shared, with eventType 1. The panel
                        // then closes when the result arrives; with no shared page it closes here.
                        sharedFileContentUrl?.let {
                            // A non-null but empty URL neither sends a request nor closes, because
                            // the let block then yields Unit rather than null.
                            if (it.isNotEmpty() && selectedAttach != null) {
                                val fileName = selectedAttach!!.fileName
                                if (fileName != null) {
                                    context.sendShareFileContentRequest(
                                        1, fileName, it
                                    )
                                }
                            }
                        } ?: close()
                    }

                    // Cancel takes no action here.
                    BaseR.id.tv_left_button -> {

                    }

                }
            }
        )
        XPopup.Builder(builder.context)
            .autoDismiss(false)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(
                builder
            ).show()
    }

    /**
     * The title prefers the attachment's name and falls back to its fileName.
     */
    private fun setTitle(selectedAttach: Attachment?) {
        if (selectedAttach != null && titleTextView != null) {
            titleTextView?.text =
                StringUtil.getStringNotNull(selectedAttach.name ?: selectedAttach.fileName)
        }
    }

    /**
     * Stored first because showContentIndex and stopShareFileContent send the selected
     * attachment's fileName.
     */
    private fun sendShareFileTarget(selectedAttach: Attachment) {
        this.selectedAttach = selectedAttach
        getSingleAttachment(selectedAttach)
    }

    /**
     * Requests sharing of the page at this index with eventType 0. Nothing is drawn here; the page
     * appears when the result arrives, and no request is sent without a URL, a selection and a
     * fileName.
     */
    private fun showContentIndex(index: Int) {
        val url = singleAttachmentRsp?.imageUrls?.get(index)
        if (url != null && url.isNotEmpty() && selectedAttach != null) {
            val fileName = selectedAttach!!.fileName
            if (fileName != null) {
                context.sendShareFileContentRequest(
                    0, fileName, url
                )
            }
        }
    }

    /**
     * A URL not among the current pages is ignored. For example, index 2 of 10 pages sets the
     * counter to "3/10"; the strip scrolls only when the index is 0.
     */
    private fun showContentTarget(url: String) {
        val contentIndex: Int = getContentIndex(url)
        if (contentIndex > -1) {
            val adapter1 = contentListView?.adapter as MeetingShareFileContentAdapter
            adapter1.selectedIndex = contentIndex
            if (contentIndex == 0) {
                contentListView?.scrollToPosition(contentIndex)
            }

            if (null != pageView) {
                pageView?.text = "${contentIndex + 1}/${contentListData.size}"
            }
            showContentView(url)
        }
    }

    /**
     * Linear scan that returns the first matching position, so for urls [a, b, c] and url b it
     * returns 1. It returns -1 for a null URL, no response, an empty list or no match.
     */
    private fun getContentIndex(url: String?): Int {
        if (url != null && singleAttachmentRsp != null && (singleAttachmentRsp?.imageUrls?.size
                ?: 0) > 0
        ) {
            var index = 0
            singleAttachmentRsp!!.imageUrls?.forEach { item ->
                if (item == url) {
                    return index
                }
                index++
            }
        }
        return -1
    }

    /**
     * Only one picker opens at a time. Choosing a file dismisses the picker and fetches that
     * attachment, which rebuilds the strip.
     */
    private fun showFilesList(v: View, attach: List<Attachment>?) {
        if (filesListIsShowing) {
            return
        }
        filesListIsShowing = true
        iconView?.setImageResource(BaseR.drawable.icon_up_file)
        val selectIndex = if (selectedAttach == null) {
            -1
        } else {
            // Matches the selection by fileName, giving -1 when nothing is selected or nothing
            // matches.
            attach?.indexOfFirst { it.fileName == selectedAttach!!.fileName } ?: -1
        }
        val dialog = ShowFileDialog(context, attach, object : MultiItemTypeAdapter.OnViewClickListener {
            override fun onClick(view: View?, position: Int, data: Any?, isType: Boolean?) {
                if (data is Attachment) {
                    showFileDialog?.dismiss()
                    sendShareFileTarget(data)
                }
            }
        })
        showFileDialog = dialog
        dialog.apply {
            XPopup.Builder(context).atView(v)
                .isClickThrough(true) //true，则点击穿透
                .isViewMode(false) //true，则使用自带的透明View模式
                .hasShadowBg(true)
                .isRequestFocus(false)
                .dismissOnTouchOutside(true)
                .autoOpenSoftInput(false)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onShow(popupView: BasePopupView) {

                    }

                    // Dismissal by any route clears the flag and reference and restores the down
                    // icon.
                    override fun onDismiss(popupView: BasePopupView) {
                        filesListIsShowing = false
                        showFileDialog = null
                        iconView?.setImageResource(BaseR.drawable.icon_file_down)
                    }
                })
                .asCustom(this)
                .show()
            // The highlighted row is set after show.
            this.setSelectIndex(selectIndex)
        }
    }

    /**
     * Rebuilds the page items from the response. Each item's isLandScreen is aligned with the
     * current orientation, and isScreenChanged is set only when that alignment changed it.
     */
    private fun initContentListData() {
        if (contentListData.size > 0) {
            contentListData.clear()
        }
        val isLand = CalUtil.isLandScreen(context)
        if (singleAttachmentRsp != null && singleAttachmentRsp!!.imageCount > 0) {
            singleAttachmentRsp?.imageUrls?.forEach { url ->
                MeetingShareFileContentItemData(0, url).let {
                    contentListData.add(it)

                    if (it.isLandScreen != isLand) {
                        it.isLandScreen = isLand
                        it.isScreenChanged = true
                    }
                }
            }
        }
    }

    /**
     * On later calls the adapter already holds contentListData, which was just rebuilt in place,
     * so the adapter is notified and page 0 is requested.
     */
    private fun initContentListView() {
        if (contentListView != null) {
            contentListView?.adapter?.notifyDataSetChanged()
            showContentIndex(0)
            return
        }
        // On the first call the strip is built and the preselected page is requested: the shared
        // URL's position if it is in the list, otherwise page 0.
        contentListView = context.findViewById(R.id.sfv_rv_file_content_view)
        if (contentListView != null) {
            contentListView!!.layoutManager = buildLayoutManager()
            val adapter = createAdapter()
            contentListView!!.adapter = adapter
            var selectedIndex = 0
            sharedFileContentUrl?.let {
                if (it.isNotEmpty()) {
                    val index = contentListData.indexOfFirst {
                        it.url == sharedFileContentUrl
                    }
                    if (index != -1) {
                        selectedIndex = index
                    }
                }
            }
            showContentIndex(selectedIndex)
            // Tapping a thumbnail requests sharing of that page instead of drawing it.
            adapter.setViewClickListener(object : MultiItemTypeAdapter.OnViewClickListener {
                override fun onClick(view: View?, position: Int, data: Any?, isType: Boolean?) {
                    showContentIndex(position)
                }
            })
        }
    }


    private fun createAdapter(): MeetingShareFileContentAdapter {
        return MeetingShareFileContentAdapter(context, contentListData)
    }

    private fun buildLayoutManager(): RecyclerView.LayoutManager {
        // Horizontal, not reversed.
        return LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    /**
     * The data must be rebuilt first, since the view step notifies the adapter and picks pages
     * from the list.
     */
    private fun updateContentList() {
        initContentListData()
        initContentListView()
    }

    /**
     * Any earlier error view is hidden and the spinner starts before loading.
     */
    private fun showContentView(url: String?) {
        if (loadErrorView != null && loadErrorView?.visibility == View.VISIBLE) {
            loadErrorView?.visibility = View.GONE
        }
        loadingView?.visibility = View.VISIBLE
        loadingAnimator?.start()

        if (url == null) {
            return
        }
        // The target is 98% of the screen; on a 1080x2400 screen that is 1058x2352.
        val targetWidth = (DensityUtil.getScreenWidth(context) * 0.98f).toInt()
        val targetHeight = (DensityUtil.getScreenHeight(context) * 0.98f).toInt()
        // On failure, false lets Glide keep its own error handling. On success, true stops Glide
        // from setting the drawable, so the bitmap is set by hand after any rescale.
        val listener: RequestListener<Drawable> = object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean
            ): Boolean {
                showContentViewFail()
                return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                loadingView?.visibility = View.GONE
                loadingAnimator?.pause()
                if (resource is BitmapDrawable) {
                    var bitmap = resource.bitmap
                    val width = bitmap.width
                    val height = bitmap.height
                    var needScale = false
                    var maxWidth = 4096
                    var maxHeight = 4096
                    // Shrink images beyond the texture limit, enlarge images smaller than the screen
                    if (width > 4096 || height > 4096) {
                        needScale = true
                    } else if (width < targetWidth && height < targetHeight) {
                        needScale = true
                        maxWidth = targetWidth
                        maxHeight = targetHeight
                    }
                    if (needScale) {
                        // The smaller ratio keeps aspect. 5000x3000 gives min(0.8192, 1.365),
                        // which scales it to 4096x2457; 500x400 against 1058x2352 gives 2.116,
                        // which scales it to 1058x846. An image inside 4096 that reaches either
                        // target dimension is left as is.
                        val scale = (maxWidth / width.toFloat()).coerceAtMost(maxHeight / height.toFloat())
                        bitmap = Bitmap.createScaledBitmap(
                            bitmap, (width * scale).toInt(), (height * scale).toInt(), true
                        )
                    }
                    // Kept so onConfigurationChanged can draw it again.
                    contentViewBitmap = bitmap
                    photoView!!.setImageBitmap(bitmap)
                }
                return true
            }
        }
        // SIZE_ORIGINAL loads the full-resolution image, so every size decision happens in the
        // listener.
        Glide.with(context).load(url).transition(DrawableTransitionOptions.withCrossFade())
            .override(
                Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL
            ).listener(listener).into(photoView!!)
    }

    /**
     * Clearing the kept bitmap stops a configuration change from bringing back the previous page
     * over the error state.
     */
    private fun showContentViewFail() {
        contentViewBitmap = null
        loadingView?.visibility = View.GONE
        loadingAnimator?.pause()
        loadErrorView?.visibility = View.VISIBLE
        photoView?.setImageBitmap(null)
    }

    /**
     * Applies only the 4096 downscale rule from showContentView, with no upscaling; a bitmap
     * within the limit is returned unchanged.
     */
    private fun checkAndScaleBitmap(bitmap: Bitmap): Bitmap {
        val maxTextureSize = 4096
        val width = bitmap.width
        val height = bitmap.height

        if (width > maxTextureSize || height > maxTextureSize) {
            val scale = (maxTextureSize / width.toFloat()).coerceAtMost(maxTextureSize / height.toFloat())
            return Bitmap.createScaledBitmap(bitmap, (width * scale).toInt(), (height * scale).toInt(), true)
        }
        return bitmap
    }

    /**
     * Draws the kept bitmap again, for example after rotation, without a network load.
     */
    private fun updatePotoView() {
        if (photoView != null && contentViewBitmap != null) {
            photoView!!.setImageBitmap(contentViewBitmap)
        }
    }

    /**
     * The strip takes 25% of the height in landscape and 15% in portrait. The adapter is notified
     * only when some item's orientation flag actually changed.
     */
    private fun updateContentListView() {
        val isLand = CalUtil.isLandScreen(context)
        if (isLand) {
            setContentListViewHeightPercent(0.25f)
        } else {
            setContentListViewHeightPercent(0.15f)
        }

        if (contentListData.size > 0) {
            var isChanged = false
            contentListData.forEach {
                if (it.isLandScreen != isLand) {
                    it.isLandScreen = isLand
                    it.isScreenChanged = true
                    isChanged = true
                }
            }
            if (isChanged) {
                contentListView?.adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Clones rootView's current constraints, changes only the strip background's percent height
     * and applies them back, so the background must be constrained inside rootView.
     */
    private fun setContentListViewHeightPercent(percent: Float) {
        contentListViewBg?.let { cl ->
            val constraintSet = ConstraintSet()
            constraintSet.clone(rootView)

            constraintSet.constrainPercentHeight(cl.id, percent)
            constraintSet.applyTo(rootView)
        }
    }

    /**
     * Portrait gets a 28dp top margin and landscape none; at density 3 that is 84px. The cast
     * requires rootView's parent to be a ConstraintLayout.
     */
    private fun setRootViewMarginTop() {
        val isLand = CalUtil.isLandScreen(context)
        val topMargin: Int
        if (!isLand) {
            topMargin = (28 * context.resources.displayMetrics.density).toInt()
        } else {
            topMargin = 0
        }

        val layoutParams = rootView?.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = topMargin
        rootView?.layoutParams = layoutParams
    }

    /**
     * Gives the adapter's selected item 5dp of horizontal spacing on each side, and sets the left
     * offset of all other items to 0.
     */
    inner class SpacingItemDecoration(
        private val adapter: MeetingShareFileContentAdapter
    ) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            if (position == adapter.selectedIndex) {
                adapter.dpToPx(5f).toInt().let {
                    outRect.left = it
                    outRect.right = it
                }
            } else {
                outRect.left = 0
            }

        }
    }
}
