/*
 * Full-screen popup listing audio devices in a vertical list, with the entry at selectedIndex
 * checked. Tapping a device checks it, closes the popup and reports its position through onSelect.
 * A touch on the popup's background also closes it. Sizing comes from two places: the container is
 * re-laid out as a centered box 290 dp wide, and the popup is capped at 70% of the app width.
 */
package com.dormenia.conference.android.video.dialog

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dormenia.conference.android.base.bean.CommonDataBean
import com.dormenia.conference.android.base.filepicker.Util
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.dormenia.conference.android.video.R
import com.dormenia.conference.android.video.adapter.AudioDeviceListAdapter
import com.dormenia.conference.android.video.util.CalUtil
import com.lxj.xpopup.impl.FullScreenPopupView
import com.lxj.xpopup.util.XPopupUtils

class AudioDeviceSelectPopup(
    context: Context, val devicesData: ArrayList<CommonDataBean>, val selectedIndex: Int,val onSelect: (position: Int) -> Unit
) : FullScreenPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.activity_audio_device_select_popup

    override fun onCreate() {
        super.onCreate()
        // Sets the popup's background shadow color.
        popupInfo.shadowBgColor= -0x33000001
        setDeviceList()
        val audioDeviceSelectContainer = findViewById<View>(R.id.audio_device_select_container)
        // The listener runs on every layout pass, so the container size is applied again after
        // rotations. Both orientations use the same 290 dp wide, wrap-height, centered box.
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
                    (audioDeviceSelectContainer as LinearLayout).layoutParams =
                        RelativeLayout.LayoutParams(Util.dip2px(context,290f),RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
                            addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
                        }
                } else {
                    (audioDeviceSelectContainer as LinearLayout).layoutParams =
                        RelativeLayout.LayoutParams(Util.dip2px(context,290f),RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
                            addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
                        }
                }
            }
        })
    }

    /**
     * Example: with an app width of 1080 px, the popup is capped at 756 px.
     */
    override fun getMaxWidth(): Int {
        return (XPopupUtils.getAppWidth(context) * .7f).toInt()
    }

    /**
     * Expects onCreate to have already installed the AudioDeviceListAdapter; it only moves the
     * check mark and does not call onSelect.
     */
    fun resetDeviceList(audioDeviceSelectedIndex: Int) {
        val rvDevicesView = rootView.findViewById<RecyclerView>(R.id.rv_devices_view)
        val adapter = rvDevicesView.adapter as AudioDeviceListAdapter
        adapter.setCheckIndex(audioDeviceSelectedIndex)
    }

    private fun setDeviceList() {
        val rvDevicesView = rootView.findViewById<RecyclerView>(R.id.rv_devices_view)
        // If the layout has no device list, nothing is wired and selection never fires.
        if (rvDevicesView != null) {
            rvDevicesView.layoutManager = buildLayoutManager();
            val adapter = createAdapter();
            rvDevicesView.adapter = adapter;
            adapter.setCheckIndex(selectedIndex);
            adapter.setViewClickListener(object : MultiItemTypeAdapter.OnViewClickListener {
                override fun onClick(view: View?, position: Int, t: Any?, isType: Boolean?) {
                    // Only CommonDataBean items react. The check moves before dismiss, and
                    // onSelect gets the adapter position, which indexes devicesData.
                    when (t) {
                        is CommonDataBean -> {
                            adapter.setCheckIndex(position);
                            dismiss();
                            onSelect(position)
                        }
                    }
                }
            });
        }
    }

    private fun createAdapter(): AudioDeviceListAdapter {
        return AudioDeviceListAdapter(context, devicesData);
    }

    private fun buildLayoutManager(): RecyclerView.LayoutManager {
        val layoutManager = LinearLayoutManager(context);
        layoutManager.orientation = LinearLayoutManager.VERTICAL;
        return layoutManager;
    }

    /**
     * Every touch closes the popup, and the event still goes to the default handling.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        dismiss()
        return super.onTouchEvent(event)
    }
}
