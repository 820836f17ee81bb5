/*
 * Base for the app's fragments: it inflates the subclass layout, then runs initView, initData and
 * a reconnect observer in onViewCreated, and that observer calls startHttp again whenever a true
 * connection event arrives. Clicks reach notFastClick at most once per second, lifecycle changes
 * are reported to the analytics tracker, and a loading dialog that the user cannot cancel is shown
 * and hidden on demand and dismissed on destroy.
 */
package com.dormenia.conference.android.base.ui

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dormenia.conference.android.base.R
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

abstract class BaseFragment : Fragment(), View.OnClickListener {
    private val TAG = this.javaClass.simpleName

    private var dialog: Dialog? = null

    open lateinit var mainView: View
    private val LOCATION_CODE = 301
    private val permissionArray = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
    )

    open val pageSize: Int = 10
    protected lateinit var mContext: Activity

    fun getTAG(): String {
        return TAG
    }

    open fun doReConnected() {
        // The observer is bound to the fragment's view lifecycle; only a true value triggers startHttp,
        // and false is ignored.
        LiveEventBus.get("isConnected", Boolean::class.java).observe(viewLifecycleOwner) {
            if (it) {
                startHttp()
            }
        }
    }


    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        // With clicks at 5000, 5600 and 6000 ms, the first and third pass and the second is
        // dropped, since lastClick only moves on accepted clicks.
        if (currentTimeMillis - lastClick >= 1000) {
            lastClick = currentTimeMillis
            notFastClick(v)
        }
        // Runs for every click, throttled or not.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    var lastClick = 0L
    open fun notFastClick(v: View?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        if (arguments != null) {
            // Called before super.onCreate and before mContext is set, so overrides must not use
            // mContext.
            initArgumentData(arguments!!)
        }
        super.onCreate(savedInstanceState)
        mContext = activity as Activity
    }

    open fun initArgumentData(bundle: Bundle) {}

    abstract fun startHttp()

    abstract fun getLayoutId(): Int

    abstract fun initView(view: View)

    abstract fun initData()

    fun setStatusBarColor(color: Int) {}

    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initData()
        // Placed here because viewLifecycleOwner only exists once the view is created; the
        // observer ends with the view.
        doReConnected()
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // A null parent means the root view's layout_ attributes from the XML are not applied.
        mainView = inflater.inflate(getLayoutId(), null)
        return mainView
    }

    /**
     *  初始化加载动画
     */
    fun initLoadingDialog() {
        // Dismisses any earlier dialog first, so repeated calls leave only one showing; it needs
        // mContext, so call it only after onCreate.
        dialog?.dismiss()
        dialog = Dialog(mContext, R.style.loadingDialog)
        dialog?.setContentView(R.layout.dialog_loading)
        dialog?.setCancelable(false)
        dialog?.show()
    }


    fun hideLoading() {
        // Keeps the reference, so a later initLoadingDialog or onDestroy still dismisses it.
        dialog?.dismiss()
    }

    override fun onDestroy() {
        dialog?.dismiss()
        dialog = null
        super.onDestroy()
    }
}
