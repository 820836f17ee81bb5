/*
 * Pages through a list of image paths or URLs, building a zoomable PhotoView for each page and
 * loading it with Glide. setFileList replaces the list and addData appends to it, and both refresh
 * the pager. Because getItemPosition returns POSITION_NONE, every refresh recreates all pages. A
 * tap on any page goes to the listener given to setClick, which has to be set before the first
 * tap.
 */
package com.dormenia.conference.android.base.adpater

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bm.library.PhotoView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.utils.DensityUtil
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class FileShareAdapter(private val mContext: Context) : androidx.viewpager.widget.PagerAdapter() {
    private var mList: List<String>? = null
    private var click: ClickListener? = null

    fun setFileList(list: List<String>?) {
        mList = list
        notifyDataSetChanged()
    }

    fun addData(body: String) {
        // If no list has been set, the body is dropped. If the stored list is not an ArrayList,
        // the cast throws ClassCastException.
        mList?.let { (it as ArrayList<String>).add(body) }
        notifyDataSetChanged()
    }

    override fun instantiateItem(container: ViewGroup, position: Int): View {
        val photoView = PhotoView(mContext)
        photoView.enable()
        mList?.let {
            val path = it[position]
            photoView.scaleType = ImageView.ScaleType.CENTER_INSIDE
            Glide.with(mContext)
                .load(path)
                .error(R.drawable.icon_load_error)
                .transition(DrawableTransitionOptions.withCrossFade())
                .fitCenter()
                .override((DensityUtil.getScreenWidth(mContext) * 0.98f).toInt(), (DensityUtil.getScreenHeight(mContext) * 0.98f).toInt())
                .into(photoView)
            // The view is added only when a list exists, yet it is returned either way.
            // isViewFromObject then matches the page by identity.
            container.addView(photoView)
        }
        photoView.setOnClickListener {
            click!!.click()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        return photoView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getItemPosition(obj: Any): Int {
        // Marks every existing page as stale, so after notifyDataSetChanged the pager destroys the
        // pages and rebuilds them from the current list.
        return PagerAdapter.POSITION_NONE
    }

    override fun getCount(): Int {
        return if (mList != null) {
            mList?.size!!
        } else {
            0
        }
    }

    fun getUrls(): List<String>? {
        return mList
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    fun setClick(clickListener: ClickListener) {
        this.click = clickListener
    }

    interface ClickListener {
        fun click()
    }
}
