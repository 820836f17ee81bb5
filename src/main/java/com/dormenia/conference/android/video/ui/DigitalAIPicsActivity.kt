/*
 * Shows up to three generated portrait candidates, lets the user pick, zoom or save one, and sends
 * the chosen one to the view model to build a digital human. initView wires the clicks, resets the
 * slots with showProccessView and starts polling through checkPicStatus. Polling re-posts itself
 * on mHandler until a final status arrives. Then genPicSuccess loads the URLs with Glide and
 * checkAllImagesLoaded ends the processing state, or genPicsFail shows placeholders. The flags
 * isPicsProccessing and isGenFail are shared by every click handler and gate them, and regenPics
 * runs the whole cycle again.
 */
package com.dormenia.conference.android.video.ui

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding

import com.bm.library.PhotoView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.http.BaseException
import com.dormenia.conference.android.base.http.IdiotQueryStatusRsp
import com.dormenia.conference.android.base.http.exception.ResultException
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.ui.BaseViewModelActivity
import com.dormenia.conference.android.base.utils.getIntentWithParam
import com.dormenia.conference.android.base.viewmodel.DigitalAIViewModel
import com.dormenia.conference.android.video.databinding.ActivityDigitalAipicsBinding

class DigitalAIPicsActivity : BaseViewModelActivity<DigitalAIViewModel>() {
    private lateinit var mBinding: ActivityDigitalAipicsBinding
    /**
     * Main-looper handler that runs every delayed poll and every UI change posted from view-model
     * or Glide callbacks.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Counts null status responses since the last regenPics. Once it passes 5, meaning the sixth
     * null, generation is treated as failed.
     */
    private var emptyTimes: Int = 0;
    /**
     * This list and the slot lists below are filled in initViewsList in slot order 1, 2, 3, so
     * index i means the same slot in each of them.
     */
    private var picImgViews: ArrayList<ImageView>? = null
    private var picLoadingViews: ArrayList<ImageView>? = null
    private var picSelectedViews: ArrayList<View>? = null
    private var picContainerView: ArrayList<ConstraintLayout>? = null
    private var picRTBtnsViews: ArrayList<View>? = null
    private var picRTBtn1Views: ArrayList<ImageView>? = null
    private var picRTBtn2Views: ArrayList<ImageView>? = null
    /**
     * Four animators: indexes 0 to 2 spin the slot loading icons and index 3 spins the confirm
     * button icon.
     */
    private var objAnimators: ArrayList<Animator>? = null
    /**
     * Starts true so clicks before the first status result only show a toast. genPicsFail,
     * checkAllImagesLoaded and the close button set it to false.
     */
    private var isPicsProccessing: Boolean = true
    /**
     * Index of the highlighted slot, or -1 when none is highlighted.
     */
    private var selectedPicIndex: Int = -1
    /**
     * The success response whose resultUrls the slot buttons and the confirm button read.
     * showProccessView resets it to null.
     */
    private var picStatusData: IdiotQueryStatusRsp? = null
    /**
     * While true, the confirm button does nothing. regenPics clears it.
     */
    private var isGenFail: Boolean = false

    /**
     * Created anew by each zoomPic call and removed from the overlay by the second close button.
     */
    private var photoView:PhotoView? = null
    /**
     * Read from the "key_open_by" extra. It is passed back on close and decides where picToVideo
     * goes next.
     */
    var openBy:String? = null


    /**
     * Assigns mBinding here, so initView and every helper can use it.
     */
    override fun getContentViewBinding(): ViewBinding {
        mBinding = ActivityDigitalAipicsBinding.inflate(layoutInflater)
        return mBinding
    }

    override fun initView() {
        super.initView()
        immerseChange(R.color.white)
        mBinding.tvTitleTxt.text = LanguageManager.getInstance().getValueByKey("key_digital_creator_choose")
        initViewsList()
        if (intent.hasExtra("key_open_by")){
            openBy = intent.getStringExtra("key_open_by")
        }
        // Clearing the flag first makes any poll already queued on mHandler return at once. The
        // take-picture screen is then launched with the same openBy.
        mBinding.ivBtnClose.setOnClickListener {
            isPicsProccessing = false
            finish()
            getStartActivity()?.launch( getIntentWithParam(DigitalAITakePicActivity::class.java,this){
                putExtra("key_open_by", openBy)
            })
        }
        // Hides the zoom overlay and detaches the current PhotoView, if there is one.
        mBinding.ivBtnClose1.setOnClickListener {
            mBinding.clPhotoView.setVisibility(View.GONE)
            photoView?.let {
                mBinding.clPhotoView.removeView(it)

            }
        }
        // A slot becomes selectable only when it has a matching URL. With two URLs, tapping the
        // third slot (index 2) does nothing.
        picContainerView?.let {
            val count = it.size
            for (index in 0..count-1){
                it[index].setOnClickListener {
                    if (isPicsProccessing) {
                        ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_select_digital_ai_avatar "))
                    }else{
                        picStatusData?.let{
                            if (!it.resultUrls.isNullOrEmpty() && index < (it.resultUrls?.size ?: 0)){
                                setSelectedPic(index)
                            }
                        }
                    }
                }
            }
        }

        // The first corner button of each slot saves that slot's picture to the gallery.
        picRTBtn1Views?.let {
            val count = it.size
            for (index in 0..count-1){
                it[index].setOnClickListener {
                    if (isPicsProccessing) {
                        ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_select_digital_ai_avatar "))
                    }else{
                        downloadAndSave(index)
                    }
                }
            }
        }

        // The second corner button of each slot opens that slot's picture in the zoom overlay.
        picRTBtn2Views?.let {
            val count = it.size
            for (index in 0..count-1){
                it[index].setOnClickListener {
                    if (isPicsProccessing) {
                        ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_select_digital_ai_avatar "))
                    }else{
                        zoomPic(index)
                    }
                }
            }
        }
        // Confirm checks three things in order: processing blocks it, a failed generation ignores
        // it, and without a selected URL nothing is sent.
        mBinding.clBtn2.setOnClickListener {
            if (isPicsProccessing){
                ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_select_digital_ai_avatar "))
                return@setOnClickListener
            }
            if (isGenFail){
                return@setOnClickListener
            }
            val selectedPic = getSelectedPicUrl()
            if (!selectedPic.isNullOrEmpty()){
                picToVideo(selectedPic)
            }

        }
        // Regeneration is refused while a generation or image load is still running.
        mBinding.tvBtnNew.setOnClickListener {
            if (isPicsProccessing){
                ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_select_digital_ai_avatar "))
                return@setOnClickListener
            }
            regenPics();
        }
        // The slots must be reset and the spinners started before the first poll, because a fast
        // response could otherwise be overwritten.
        showProccessView()
        checkPicStatus()
    }

    private fun initViewsList(){
        picImgViews = arrayListOf(mBinding.ivPic1, mBinding.ivPic2, mBinding.ivPic3)
        picLoadingViews = arrayListOf(mBinding.ivPic1Loading, mBinding.ivPic2Loading, mBinding.ivPic3Loading)
        picSelectedViews = arrayListOf(mBinding.vPic1Selected, mBinding.vPic2Selected, mBinding.vPic3Selected)
        picSelectedViews!!.forEach { initSelectedView(it) }

        picContainerView = arrayListOf(mBinding.clPic1,mBinding.clPic2,mBinding.clPic3)

        picRTBtnsViews = arrayListOf(mBinding.clPic1Btns,mBinding.clPic2Btns,mBinding.clPic3Btns)
        picRTBtn1Views = arrayListOf(mBinding.ivPic1Btns1,mBinding.ivPic2Btns1,mBinding.ivPic3Btns1)
        picRTBtn2Views = arrayListOf(mBinding.ivPic1Btns2,mBinding.ivPic2Btns2,mBinding.ivPic3Btns2)

        // The animators are created here but only started in showProccessView.
        objAnimators = arrayListOf(createRotationAnimator(mBinding.ivPic1Loading),
            createRotationAnimator(mBinding.ivPic2Loading),
            createRotationAnimator(mBinding.ivPic3Loading),
            createRotationAnimator(mBinding.ivBtn2Icon),
        )
    }
    /**
     * One full turn per second at constant speed, repeating until genPicsFail or
     * checkAllImagesLoaded pauses it.
     */
    private fun createRotationAnimator(imgView: ImageView): Animator {
        return ObjectAnimator.ofFloat(imgView, "rotation", 0f, 360f).apply {
            duration = 1000 // 动画时长 1s
            repeatCount = ObjectAnimator.INFINITE // 无限循环
            interpolator = LinearInterpolator() // 线性插值器
        }
    }
    
    /**
     * Sets the selection frame to a 6 dp radius and a 3 dp blue stroke. At density 3.0 that is an
     * 18 px radius and a 9 px stroke.
     */
    private fun initSelectedView(view: View) {
        // 获取 XML 中定义的 Drawable
        val drawable = ContextCompat.getDrawable(this, R.drawable.border_blue_r10) as GradientDrawable
        
        // 设置圆角半径
        drawable.setCornerRadius(dpToPx(6f,this))
        // 设置边框样式（宽度和颜色）
        drawable.setStroke(dpToPx(3f,this).toInt(), getColor(R.color.Blue))
        // 应用背景 Drawable
        view.background = drawable;
    }
    /**
     * Converts by plain multiplication with the screen density, e.g. 40 dp at density 2.75 gives
     * 110 px.
     */
    private fun dpToPx(dp: Float, context: Context): Float {
        return dp * context.resources.displayMetrics.density
    }
    
    /**
     * Any emission from idiotGenHuman ends the flow: it posts the finish event for the
     * take-picture screen, then opens the figure screen when openBy is "DigitalPeopleActivity",
     * otherwise posts ai_pic_gen_back_key, and finally closes this screen.
     */
    private fun picToVideo(picUrl:String){
        showLoadingDialog()
        viewModel?.idiotGenHuman(AppLocalData.getInstance().loginUserInfo?.sessionId,
            picUrl)?.observe(this){
            hideLoadingDialog()
            mHandler.post {
                LiveEventBus.get<Any?>("finish_activity_key").post("DigitalAITakePicActivity");
                if (openBy == "DigitalPeopleActivity"){
                    getStartActivity()?.launch( getIntentWithParam(DigitalPeopleFigureAIActivity::class.java,this){
                        putExtra("is_from_ai_pics", true)
                    })
                }else{
                    LiveEventBus.get<Any?>("ai_pic_gen_back_key").post(true)
                }
                finish()
            }

        }
    }
    /**
     * Resets the failure counters and the confirm label, puts the slots back in the processing
     * state, and asks for a new generation. Polling resumes 2 seconds after the request answers.
     */
    private fun regenPics(){
        emptyTimes = 0
        isGenFail = false
        mBinding.ivBtn2.text = LanguageManager.getInstance().getValueByKey("key_digest_editor_copy")
        mBinding.ivBtn2Icon.visibility = View.VISIBLE
        showProccessView()
        showLoadingDialog()
        viewModel?.idiotAddPic(AppLocalData.getInstance().loginUserInfo?.sessionId)?.observe(this){
            hideLoadingDialog()
            mHandler.postDelayed({
                checkPicStatus()
            },2000)
        }
    }
    /**
     * Polling rules: status 0 or 1 polls again after 3 s; status 2 with URLs succeeds; status 2
     * without URLs, or any other status, fails; a null response retries after 1 s until emptyTimes
     * exceeds 5.
     */
    private fun checkPicStatus(){
        // Ends the polling chain once processing has stopped, for example after the close button,
        // a failure or a success.
        if (!isPicsProccessing){
            return;
        }
        if ( isDestroyed){
            return;
        }
        viewModel?.idiotGetPicStatus(AppLocalData.getInstance().loginUserInfo?.sessionId)?.observe(this){
            it?.let {
                when(it.status){
                    0,1 -> mHandler.postDelayed({ checkPicStatus() },3000)
                    2 -> {
                        if (it.resultUrls.isNullOrEmpty()){
                            mHandler.post {  genPicsFail() }
                        }else{
                            mHandler.post {   genPicSuccess(it) }
                        }
                    }
                    else -> {
                        mHandler.post {  genPicsFail() }
                    }
                }

            }?:let {
                // Example: six null responses in a row raise emptyTimes to 6, and 6 > 5 calls
                // genPicsFail instead of polling again.
                emptyTimes++
                if (emptyTimes > 5){
                    mHandler.post {   genPicsFail() }

                }else{
                    mHandler.postDelayed({ checkPicStatus() },1000)
                }
            }

        }
    }

    /**
     * Puts every slot into the loading state: picture hidden, corner buttons hidden, spinner shown
     * and running, selection cleared.
     */
    private fun showProccessView(){
        isPicsProccessing = true
        picStatusData = null
        // Passing -1 removes the highlight and returns the previous slot to its normal margins and
        // weight.
        setSelectedPic(-1)
        picImgViews?.forEach {
            it.visibility = View.INVISIBLE
            it.scaleType = ImageView.ScaleType.FIT_CENTER
        }
        picRTBtnsViews?.forEach {
            it.visibility = View.INVISIBLE
        }
        picLoadingViews?.forEach { it.visibility = View.VISIBLE }
        picSelectedViews?.forEach {
            it.visibility = View.INVISIBLE
        }
        objAnimators?.forEach { it.start() }
        // The confirm button gets this background while processing. setSelectedPic switches it to
        // the other background once a slot is selected.
        mBinding.clBtn2.setBackgroundResource(com.dormenia.conference.android.user.R.drawable.shape_login_button_enable_bg)
    }

    /**
     * Stops the spinners and shows the same placeholder icon, centred, in each slot. It also marks
     * the failure, so confirm is ignored and regeneration is allowed.
     */
    private fun genPicsFail(){
        objAnimators?.forEach { it.pause() }
        picLoadingViews?.forEach { it.visibility = View.INVISIBLE }
        picImgViews?.forEach {
            it.visibility = View.VISIBLE
            it.setImageResource(R.drawable.idiot_ai_icon_11)
            it.scaleType = ImageView.ScaleType.CENTER
        }
        mBinding.ivBtn2.text = LanguageManager.getInstance().getValueByKey("key_confirm")
        mBinding.ivBtn2Icon.visibility = View.GONE
        isGenFail = true
        isPicsProccessing = false
    }

    /**
     * Only the first three URLs get a slot. The spinners stop once the number of finished loads,
     * successes and failures alike, reaches the number of filled slots.
     */
    private fun genPicSuccess(rspData: IdiotQueryStatusRsp){
        picStatusData = rspData
        // Counts only slots that will really get a load. For example, 5 URLs and 3 slots give
        // total 3, and the loop breaks at index 3.
        val total = minOf(rspData.resultUrls?.size ?:0, picImgViews?.size ?: 0)
        // Captured by both listener callbacks. It counts finished loads whether they succeeded or
        // failed.
        var loadedImages = 0
        rspData.resultUrls?.let {
            val tagetSize = it.size
            for (index in 0..tagetSize-1){
                if (index >= picImgViews!!.size){
                    break;
                }
                val imgView = picImgViews!![index]
                imgView.visibility =  View.VISIBLE
                picRTBtnsViews!![index].visibility = View.VISIBLE
                Glide.with(this)
                    .load(it[index])
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable?>,
                            isFirstResource: Boolean,
                        ): Boolean {
                            // 加载失败时触发
                            loadedImages++
                            checkAllImagesLoaded(total, loadedImages)
                            return false // 允许 Glide 继续处理错误占位符等
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable?>,
                            dataSource: DataSource,
                            isFirstResource: Boolean,
                        ): Boolean {
                            loadedImages++
                            checkAllImagesLoaded(total, loadedImages)
                            // 加载成功时触发
                            return false // 允许 Glide 继续处理显示资源
                        }
                    })
                    .into(imgView)
            }
        }
    }
    /**
     * Runs after each finished load. Once loaded reaches total, it leaves the processing state on
     * the main thread and highlights slot 0.
     */
    private fun checkAllImagesLoaded(total: Int, loaded: Int){
         if (loaded >= total) {
            // 所有图片加载完成，执行后续操作
             mHandler.post {
                 objAnimators?.forEach { it.pause() }
                 picLoadingViews?.forEach { it.visibility = View.INVISIBLE }
                 isPicsProccessing = false
                 mBinding.ivBtn2.text = LanguageManager.getInstance().getValueByKey("key_confirm")
                 mBinding.ivBtn2Icon.visibility = View.GONE
                 setSelectedPic(0)

             }
        }
    }

    /**
     * Does nothing if the index is already selected. Otherwise it shrinks and unmarks the old
     * slot, then enlarges and marks the new one; -1 selects nothing.
     */
    private fun setSelectedPic(index: Int){
        if (selectedPicIndex != index){
            if (selectedPicIndex > -1){
                setSelectedPicView(selectedPicIndex,false)
                picSelectedViews?.get(selectedPicIndex)?.visibility = View.GONE
            }
            selectedPicIndex = index
            if (selectedPicIndex > -1){
                setSelectedPicView(selectedPicIndex,true)
                picSelectedViews?.get(selectedPicIndex)?.visibility = View.VISIBLE
                mBinding.clBtn2.setBackgroundResource(com.dormenia.conference.android.user.R.drawable.shape_login_button_bg)

            }
        }
    }

    /**
     * A selected slot gets 40 dp side margins and vertical weight 1.2. A normal slot gets 50 dp
     * and weight 1, so the selected one is wider and gets a larger weight.
     */
    private fun setSelectedPicView(index: Int, selected:Boolean){
        picContainerView?.get(index)?.let {
            val margin : Float
            val scaleValue : Float
            if (selected){
                margin = dpToPx(40f,this)
                scaleValue = 1.2f
            }else{
                margin = dpToPx(50f,this)
                scaleValue = 1f
            }
            val  layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.leftMargin = margin.toInt()
            layoutParams.rightMargin = margin.toInt()
            layoutParams.verticalWeight = scaleValue
            // Assigning the params back is what makes the container apply the new margins and
            // weight.
            it.layoutParams = layoutParams
        }
    }

    private fun getSelectedPicUrl(): String? {
        return getPicUrl(selectedPicIndex)
    }

    /**
     * Returns null for -1, for an index past the end of resultUrls, or when resultUrls is null.
     */
    private fun getPicUrl(index: Int): String? {
        if ( picStatusData!!.resultUrls != null && index > -1 && index <  picStatusData!!.resultUrls!!.size){
            return  picStatusData!!.resultUrls!!.get(index)
        }
        return null
    }


    /**
     * Shows the save-failed toast when the slot has no URL.
     */
    private fun downloadAndSave(index: Int){
        getPicUrl(index)?.let {
            downloadImageAndSaveToGallery(this,it)
        }?: run {
            ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_save_image_faile"))
        }
    }

    /**
     * Each zoom creates a new PhotoView with gestures on and adds it at child index 0. Index 0
     * puts it beneath the overlay's other children, such as its close button.
     */
    private fun zoomPic(index: Int){
        getPicUrl(index)?.let {
            mBinding.clPhotoView.setVisibility(View.VISIBLE)
            photoView = PhotoView(this)
            photoView!!.enable()
            photoView!!.scaleType = ImageView.ScaleType.CENTER_INSIDE
            Glide.with(this)
                .load(it)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(photoView!!)
            mBinding.clPhotoView.addView(photoView, 0)

        }?: run {
            ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_save_image_faile"))
        }
    }

    /**
     * Downloads the full bitmap with Glide, then hands it to saveImageToGallery. A load failure
     * reports the save-failed message. Either path ends in downloadImageAndSaveToGalleryComplete,
     * which hides this loading dialog.
     */
    private fun downloadImageAndSaveToGallery(context: Context, imageUrl: String){
        showLoadingDialog()
        Glide.with(context)
            .asBitmap()
            .load(imageUrl )
            .into(object : CustomTarget<Bitmap>(){
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?,
                ) {
                    saveImageToGallery(context,resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    downloadImageAndSaveToGalleryComplete(false,LanguageManager.getInstance().getValueByKey("key_save_image_faile"))
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }

            })

    }


    // 第二步：使用 MediaStore API 保存图片到相册
    private fun saveImageToGallery(context: Context, bitmap: Bitmap)  {
        // The name comes from the current time in milliseconds, so saves made at different moments
        // get different names.
        val imageName = "IMG_${System.currentTimeMillis()}.jpg"
        
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, imageName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            
            // 指定保存路径（公共目录下的自定义文件夹）
            put(MediaStore.Images.Media.RELATIVE_PATH, "${Environment.DIRECTORY_PICTURES}/idiot")
            // Marks the entry as pending until the JPEG is written. The flag is cleared to 0 after
            // the write.
            put(MediaStore.Images.Media.IS_PENDING,1)
        }
        
        val contentResolver = context.contentResolver
        val uri = contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            values
        )

        // If the MediaStore insert returns no URI, the save is reported as failed without writing
        // anything.
        uri?.let {
            try {
                // 写入图片数据
                contentResolver.openOutputStream(it)?.use { stream ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                }
                
                // 标记完成（防止其他应用访问未完成的文件）
                values.clear()
                values.put(MediaStore.Images.Media.IS_PENDING, 0)
                // The values were cleared before this, so the update changes only IS_PENDING.
                contentResolver.update(uri, values, null, null)
                // The success toast is shown only after the compress and the update both finish
                // without an exception.
                downloadImageAndSaveToGalleryComplete(true,LanguageManager.getInstance().getValueByKey("key_save_image_system"))
            }catch (e:Exception){
                downloadImageAndSaveToGalleryComplete(false,LanguageManager.getInstance().getValueByKey("key_save_image_faile"))

            }
        } ?: run {
            downloadImageAndSaveToGalleryComplete(false,LanguageManager.getInstance().getValueByKey("key_save_image_faile"))
        }
    }

    /**
     * Every save path ends here: it shows the message and closes the loading dialog opened in
     * downloadImageAndSaveToGallery.
     */
    private fun downloadImageAndSaveToGalleryComplete(isOk: Boolean, msg:String){
         ToastUtils.show(msg)
         hideLoadingDialog()
    }

    /**
     * Empties the slot lists after the base class has run its own teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        picImgViews?.clear()
        picLoadingViews?.clear()
        picSelectedViews?.clear()
        picContainerView?.clear()
        objAnimators?.clear();
        picRTBtnsViews?.clear()
        picRTBtn1Views?.clear()
        picRTBtn2Views?.clear()
    }


    override fun providerVMClass(): Class<DigitalAIViewModel>? {
        return DigitalAIViewModel::class.java
    }

    override fun showTitleBar(): Boolean {
        return false
    }

    /**
     * After the base handling, closes the loading dialog. A ResultException shows its message when
     * that message is not empty, and if processing is still running, the screen switches to the
     * failure state so the user can regenerate.
     */
    override fun requestError(base: BaseException?) {
        super.requestError(base)
        if (isDestroyed){
            return
        }
        getLoadingDialog()?.hideDialog()
        base?.e?.let {
            if ( it is ResultException) {
                it.msg?.takeIf { msg -> msg.isNotEmpty() }?.let { msg -> ToastUtils.show(msg) }
                if (isPicsProccessing){
                    genPicsFail()
                }
            }
        }

    }

}
