/*
 * Shows a horizontal list of four built-in digital human figures, previews the chosen one, and on
 * confirm saves the choice and sends it through the view model before closing. initData reads the
 * incoming figure key and styles the screen, then initListView fills listData, sizes the bottom
 * panel, attaches the adapter and preselects the matching figure. The list must be loaded before
 * any index lookup or preview. virtualHumanUrl is shared state: setPreview rewrites it on every
 * selection, and the confirm button reads it.
 */
package com.dormenia.conference.android.video.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.hjq.toast.ToastUtils
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.adpater.DigitalPeopleFigureDefaultAdapter
import com.dormenia.conference.android.base.bean.DigitalPeopleFigureItemData
import com.dormenia.conference.android.base.http.BaseException
import com.dormenia.conference.android.base.http.exception.ResultException
import com.dormenia.conference.android.base.ui.BaseViewModelActivity
import com.dormenia.conference.android.base.utils.ResourceUtil
import com.dormenia.conference.android.base.viewmodel.DigitalAIViewModel
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.dormenia.conference.android.video.buss_util.DigiPeopleUtil
import com.dormenia.conference.android.video.databinding.ActivityDigitalFigureDefaultBinding

class DigitalPeopleFigureDefaultActivity :
    BaseViewModelActivity<DigitalAIViewModel>() {
    private lateinit var mBinding: ActivityDigitalFigureDefaultBinding
    private val listData = arrayListOf<DigitalPeopleFigureItemData>()
    /**
     * Fallback key when the intent carries none; setPreview replaces it once the list is built.
     */
    private var virtualHumanUrl: String = "DigitalHuman_1"
    /**
     * Main-looper handler so finish() is posted to the UI thread after the observer fires.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Last applied maximum panel height in dp; starting at 0 means the first check always applies
     * a height.
     */
    private var listHeight = 0

    override fun showTitleBar(): Boolean {
        return false
    }

    override fun providerVMClass(): Class<DigitalAIViewModel> {
        return DigitalAIViewModel::class.java
    }

    override fun getContentViewBinding(): ViewBinding {
        mBinding = ActivityDigitalFigureDefaultBinding.inflate(layoutInflater)
        return mBinding
    }


    override fun initData() {
        super.initData()
        immerseChange(R.color.transparent)
        if (intent.hasExtra("virtual_image_select_type_key")) {
            // A null extra becomes the text "null", which matches no item, so getDataIndex falls
            // back to index 0.
            virtualHumanUrl = intent.getStringExtra("virtual_image_select_type_key").toString()
        }
        mBinding.rootBg.setBackgroundResource(R.color.white)
        mBinding.tvCancel.setTextColor(ResourceUtil.getColor(this, R.color.text_surface))
        mBinding.tvConfirm.setTextColor(ResourceUtil.getColor(this, R.color.color_165DFF))
        initButtons()
        initListView()
    }

    private fun initButtons() {
        mBinding.tvConfirm.setOnClickListener {
            val loginUserInfo = AppLocalData.getInstance().loginUserInfo
            val userId = loginUserInfo?.userInfo?.userId
            // The local save needs a user id, but the request below is sent either way.
            if (!userId.isNullOrEmpty()) {
                DigiPeopleUtil.setSelectVirtualImageType(
                    userId, "0", virtualHumanUrl
                )
            }
            sendSelectHuman(virtualHumanUrl)
        }
        mBinding.tvCancel.setOnClickListener {
            finish()
        }
    }

    private fun sendSelectHuman(virtualHumanUrl: String?) {
        viewModel?.idiotSetDefault(
            AppLocalData.getInstance().loginUserInfo?.sessionId,
            false,
            null,
            2,
            null,
            virtualHumanUrl
        )?.observe(this) {
            // Once the returned LiveData emits, the activity closes.
            mHandler.post {
                finish()
            }
        }
    }

    private fun initListView() {
        loadData()
        // Runs after loadData because the height bracket depends on how many items were added.
        checkListHeight()
        // 创建布局管理器
        mBinding.rvHumansView.layoutManager = buildLayoutManager()
        val checkIndex = getDataIndex(virtualHumanUrl)
        // 创建适配器
        val adapter = createAdapter()
        mBinding.rvHumansView.adapter = adapter
        // Overwrites virtualHumanUrl with the item's own key, so an unmatched incoming key ends up
        // as the first figure's key.
        setPreview(checkIndex)
        adapter.setCheckIndex(checkIndex)
        adapter.setViewClickListener(object : MultiItemTypeAdapter.OnViewClickListener {
            override fun onClick(view: View?, position: Int, item: Any?, isType: Boolean?) {
                if (item is DigitalPeopleFigureItemData) {
                    setPreview(position)
                    adapter.setCheckIndex(position)
                }
            }
        })
    }

    private fun checkListHeight() {
        // Buckets the item count into a dp height, e.g. 4 items give 80 and 8 items give 120.
        val temp = when {
            listData.size < 6 -> {
                80
            }

            listData.size < 11 -> {
                120
            }

            else -> {
                220
            }
        }
        // Skips the layout update when the bucket has not changed.
        if (temp != listHeight) {
            setListHeight(temp)
        }
    }

    private fun setListHeight(h: Int) {
        listHeight = h
        val layoutParams = mBinding.clBottom.layoutParams as ConstraintLayout.LayoutParams
        // Converts dp to pixels and truncates, e.g. 80 dp at density 2.75 gives 220 px.
        layoutParams.matchConstraintMaxHeight = dpToPx(listHeight.toFloat(), this).toInt()
        mBinding.clBottom.layoutParams = layoutParams
    }

    private fun dpToPx(dp: Float, context: Context): Float {
        val density = context.resources.displayMetrics.density
        return dp * density
    }

    private fun setPreview(position: Int) {
        val item = listData[position]
        // Uses the first key in the item's list, or an empty string when the item has no key list.
        virtualHumanUrl = (item.digitalHumanUrl?.get(0)) ?: ""
        // Preview drawable ids are stored as strings, so they are parsed back. A non-numeric or
        // non-positive value leaves the current image in place.
        val resId = item.previewUrls?.get(0)?.toIntOrNull()
        if (resId != null && resId > 0) {
            mBinding.ivPicPreview.setImageResource(resId)
        }
    }

    private fun loadData() {
        val picRes = arrayListOf(
            R.drawable.digi_people_icon_male_1,
            R.drawable.digi_people_icon_female_1,
            R.drawable.digi_people_icon_male_2,
            R.drawable.digi_people_icon_female_2
        )
        val picPreviewRes = arrayListOf(
            R.drawable.digi_people_preview_male_1,
            R.drawable.digi_people_preview_female_1,
            R.drawable.digi_people_preview_male_2,
            R.drawable.digi_people_preview_female_2
        )
        val digiHumanRes = arrayListOf(
            "DigitalHuman_1", "DigitalHuman_2", "DigitalHuman_3", "DigitalHuman_4"
        )
        // The three lists are matched by index, and picRes sets the count, so all three must stay
        // the same length.
        for (index in  picRes.indices) {

            listData.add(
                DigitalPeopleFigureItemData(
                    0,
                    0,
                    0,
                    picRes[index].toString(),
                    digitalHumanUrl = arrayListOf(digiHumanRes[index]),
                    previewUrls = arrayListOf(picPreviewRes[index].toString())
                )
            )
        }
    }

    private fun getDataIndex(url: String?): Int {
        // Collects indices whose first key equals url. Only the first match is used, and with no
        // match the result is 0.
        val matchingIndices = listData.mapIndexedNotNull { index, item ->
            index.takeIf { item.digitalHumanUrl?.get(0) == url }
        }
        return matchingIndices.getOrNull(0) ?: 0 // 如果没有匹配项，返回 0
    }

    private fun createAdapter() = DigitalPeopleFigureDefaultAdapter(this, listData)

    private fun buildLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(this).apply {
        orientation = LinearLayoutManager.HORIZONTAL
    }


    override fun onDestroy() {
        super.onDestroy()
        // Drops the items this activity added to the list it shares with the adapter.
        if (listData.isNotEmpty()) {
            listData.clear()
        }
    }

    override fun requestError(base: BaseException?) {
        super.requestError(base)
        loadingDialog?.hideDialog()
        // Only a ResultException produces a toast, and a null message shows as empty text.
        if (base?.e is ResultException) {
            val r = base.e as ResultException
            ToastUtils.show(r.msg ?: "") // 自定义吐司
        }
    }
}
