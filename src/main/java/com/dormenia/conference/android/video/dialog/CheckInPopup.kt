/*
 * Shows a full-screen check-in list popup whose content panel is laid out as a right-side panel in
 * landscape and as a bottom sheet in portrait. The constructor stores the list, and onCreate binds
 * the views, chooses between the list and the empty-state text, and installs the dismiss handlers.
 * A layout-change listener re-applies the panel's size and background on every layout pass, so the
 * panel follows rotation. Taps outside the panel, or any touch that reaches the popup view itself,
 * close the popup.
 */
package com.dormenia.conference.android.video.dialog

import android.content.Context
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dormenia.conference.android.base.adpater.CheckInItemAdapter
import com.dormenia.conference.android.base.filepicker.Util
import com.dormenia.conference.android.base.http.CheckInRes
import com.dormenia.conference.android.base.utils.WindowUtils
import com.dormenia.conference.android.video.R
import com.dormenia.conference.android.video.util.CalUtil
import com.lxj.xpopup.impl.FullScreenPopupView
import com.lxj.xpopup.util.XPopupUtils

class CheckInPopup(context: Context, checkInList: List<CheckInRes>?) :
    FullScreenPopupView(context) {

    /**
     * Nullable on purpose: null and an empty list both lead to the empty-state text being shown.
     */
    private var mCheckInList: List<CheckInRes>? = null

    init {
        this.mCheckInList = checkInList
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_check_in
    }

    override fun onCreate() {
        super.onCreate()
        WindowUtils.setWindowNotchScreen(dialog)
        val ivClose = findViewById<ImageView>(R.id.iv_close)
        val rvCheckIn = findViewById<RecyclerView>(R.id.rv_check_in)
        val noDataView = findViewById<TextView>(R.id.no_data_view)
        rvCheckIn.layoutManager = buildLayoutManager()
        // The adapter is still attached when the list is empty; createAdapter substitutes an empty
        // list for null, so the hidden RecyclerView always has a valid adapter.
        if (mCheckInList.isNullOrEmpty()) {
            rvCheckIn.visibility = View.GONE
            noDataView.visibility = View.VISIBLE
        } else {
            rvCheckIn.visibility = View.VISIBLE
            noDataView.visibility = View.GONE
        }
        rvCheckIn.adapter = createAdapter()
        ivClose.setOnClickListener {
            dismiss()
        }
        val llViewFather = findViewById<LinearLayout>(R.id.ll_view_father)
        val rootLayout = findViewById<RelativeLayout>(R.id.rootview)

        // Consume clicks on the content so they don't reach the root layout
        llViewFather.setOnClickListener {

        }
        rootLayout.setOnClickListener {
            dismiss()
        }


        // Runs after every layout change, not just the first, so the panel parameters are rebuilt
        // whenever the screen orientation changes.
        addOnLayoutChangeListener(object : OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                if (CalUtil.isLandScreen(context)) {
                    // Landscape: a 390dp-wide, match-parent-height panel pinned to the right edge;
                    // -1 for the height is MATCH_PARENT and -1 in addRule is RelativeLayout.TRUE.
                    val llParams = RelativeLayout.LayoutParams(
                        Util.dip2px(context, 390f),
                        -1
                    )
                    llParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1)

                    llViewFather.layoutParams = llParams
                    llViewFather.setBackgroundResource(com.dormenia.conference.android.base.R.drawable.shape_attendees_meeting_dialog_bg_land)

                } else {
                    // Portrait: a full-width panel pinned to the bottom with a 100dp top margin,
                    // so a strip of the root stays visible and tapping it dismisses the popup.
                    val llParams = RelativeLayout.LayoutParams(
                        -1, -1
                    )
                    llParams.topMargin = Util.dip2px(context, 100f)
                    llParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1)
                    llViewFather.layoutParams = llParams
                    llViewFather.setBackgroundResource(com.dormenia.conference.android.base.R.drawable.shape_attendees_meeting_dialog_bg)
                }
            }
        })
    }


    /**
     * Reads the display rotation: 90 or 270 degrees keeps the library's default maximum height,
     * and any other rotation caps the height at 85% of the app height, e.g. 2000px becomes 1700px.
     */
    override fun getMaxHeight(): Int {
        val mWindowManager =
            this.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = mWindowManager.defaultDisplay
        val rotation: Int = display.rotation;
        return if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
            // 横屏
            println("横屏  getImplLayoutId");
            super.getMaxHeight()
        } else {
            println("竖屏 getImplLayoutId");
            (XPopupUtils.getAppHeight(this.context) * .85f).toInt()
        }
    }

    private fun createAdapter(): CheckInItemAdapter {
        return CheckInItemAdapter(
            context, mCheckInList ?: arrayListOf()
        )
    }

    private fun buildLayoutManager(): RecyclerView.LayoutManager {
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        return manager
    }

    /**
     * Any touch event delivered to the popup view closes the popup before the event is passed to
     * the superclass.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        dismiss()
        return super.onTouchEvent(event)
    }
}
