/*
 * Adapter view-click listener whose onClick ignores all its arguments, so clicks routed here do
 * nothing.
 */
package com.dormenia.conference.android.video

import android.view.View
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter

internal class SelectMeetingHostViewClickListener : MultiItemTypeAdapter.OnViewClickListener  {
    override fun onClick(view: View?, position: Int, t: Any?, isType: Boolean?) {

    }
}
