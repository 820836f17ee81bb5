/*
 * Picks drawables for Android views: a palette of nine circular backgrounds, an up or down arrow
 * on the right side of a TextView, and one of seven volume icons for an ImageView chosen by level
 * thresholds.
 */
package com.dormenia.conference.android.video.util

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dormenia.conference.android.base.R

class BgDrawableUtil {
    companion object {

        /**
         * Nine circle backgrounds in fixed order, so an index from 0 to 8 selects one colour.
         */
        val drawableList = arrayOf(
            R.drawable.circle_blue_bg,
            R.drawable.circle_little_green_bg,
            R.drawable.circle_orange_bg,
            R.drawable.circle_green_bg,
            R.drawable.circle_yellow_bg,
            R.drawable.circle_purple_bg,
            R.drawable.circle_deep_blue_bg,
            R.drawable.circle_little_blue_bg,
            R.drawable.circle_deep_green_bg

        )

        /**
         * Sets only the right compound drawable and clears the other three sides; true shows the
         * white up arrow, false the white down arrow.
         */
        fun showUpDownImg(context: Context, textView: TextView, isShowMeetDetailDialog: Boolean) {
            textView.setCompoundDrawablesWithIntrinsicBounds(
                null, null,
                ContextCompat.getDrawable(
                    context,
                    if (isShowMeetDetailDialog) R.drawable.icon_up_white else R.drawable.icon_down_white
                ), null
            )
        }

        /**
         * Same placement as showUpDownImg but with the title arrows and the mapping reversed: true
         * shows the down arrow, false the up arrow.
         */
        fun showMoreUpDownImg(context: Context, textView: TextView, isShowMeetDetailDialog: Boolean) {
            textView.setCompoundDrawablesWithIntrinsicBounds(
                null, null,
                ContextCompat.getDrawable(
                    context,
                    if (isShowMeetDetailDialog) R.drawable.icon_down_title else R.drawable.icon_up_title
                ), null
            )
        }

        /**
         * Buckets volume into seven images at bounds 10, 25, 40, 55, 70 and 85; for example 50
         * falls below 55 and shows volume_3, negatives show volume_0 and anything from 85 up shows
         * volume_6. A null view is ignored.
         */
        fun setVolumeAnim(iv: ImageView?, volume: Int) {
            if (volume < 10) {
                iv?.setImageResource(R.drawable.volume_0)
            } else if (volume < 25) {
                iv?.setImageResource(R.drawable.volume_1)
            } else if (volume < 40) {
                iv?.setImageResource(R.drawable.volume_2)
            } else if (volume < 55) {
                iv?.setImageResource(R.drawable.volume_3)
            } else if (volume < 70) {
                iv?.setImageResource(R.drawable.volume_4)
            } else if (volume < 85) {
                iv?.setImageResource(R.drawable.volume_5)
            } else {
                iv?.setImageResource(R.drawable.volume_6)
            }
        }

        /**
         * Uses the same thresholds as setVolumeAnim with the list_volume images, so 24 shows
         * list_volume_1 while 25 shows list_volume_2.
         */
        fun setListVolumeAnim(iv: ImageView?, volume: Int) {
            if (volume < 10) {
                iv?.setImageResource(R.drawable.list_volume_0)
            } else if (volume < 25) {
                iv?.setImageResource(R.drawable.list_volume_1)
            } else if (volume < 40) {
                iv?.setImageResource(R.drawable.list_volume_2)
            } else if (volume < 55) {
                iv?.setImageResource(R.drawable.list_volume_3)
            } else if (volume < 70) {
                iv?.setImageResource(R.drawable.list_volume_4)
            } else if (volume < 85) {
                iv?.setImageResource(R.drawable.list_volume_5)
            } else {
                iv?.setImageResource(R.drawable.list_volume_6)
            }
        }
    }
}
