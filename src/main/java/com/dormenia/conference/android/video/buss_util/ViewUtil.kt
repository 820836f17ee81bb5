/*
 * Helpers that show a user's avatar and rotate a video view. The three avatar setters share one
 * branch: an icon string starting with "http" is loaded as an image into the CircleImageView. Any
 * other non-empty icon string is parsed as a colour, and the image is hidden in favour of a
 * round-clipped TextView that shows the nickname on that colour. setOrientation turns a
 * ScaleKLRTCTextureView 90 degrees and scales it, using CalUtil's screen size, so the turned video
 * fits the screen.
 */
package com.dormenia.conference.android.video.buss_util

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.util.Log
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.utils.GlideUtil
import com.dormenia.conference.android.video.util.CalUtil
import com.dormenia.conference.android.video.widget.ScaleKLRTCTextureView
import com.symeren.rtcenginekit.api.KLRTCTextureView
import de.hdodenhof.circleimageview.CircleImageView

class ViewUtil {
    companion object {
        //横屏
        const val LANDSCAPE = 1

        //竖屏
        const val PORTRAIT = 2

        /**
         * Shows either the avatar image or a coloured badge holding the nickname's first
         * character. If circleIamgeView is null nothing changes, even when a textView is given,
         * and a null or empty userIcon also changes nothing.
         */
        fun setImageData(
            context: Context,
            circleIamgeView: CircleImageView?,
            textView: TextView?,
            userIcon: String?,
            nickName: String?
        ) {
            if (circleIamgeView != null) {
                // The prefix test also accepts "https" URLs. The textView's visibility is left as
                // it was in this branch.
                if (userIcon != null && userIcon.startsWith("http")) {
                    circleIamgeView.visibility = View.VISIBLE
                    GlideUtil.loadImage(context, userIcon, circleIamgeView)
                } else if (userIcon.isNullOrEmpty().not()) {
                    // The outline is computed when the view is drawn, so it uses the laid-out
                    // size. Radius is half the smaller side: 80x80 gives radius 40, a circle,
                    // while 80x60 gives radius 30, a pill shape.
                    textView?.outlineProvider = object : ViewOutlineProvider() {
                        override fun getOutline(view: View, outline: Outline) {
                            val radius = minOf(view.width, view.height) / 2f
                            outline.setRoundRect(0, 0, view.width, view.height, radius)
                        }
                    }
                    textView?.visibility = View.VISIBLE
                    circleIamgeView.visibility = View.GONE
                    textView?.clipToOutline = true
                    val rn = nickName.takeIf { it.isNullOrEmpty().not() }
                    if (rn != null) {
                        // substring(0, 1) keeps the first UTF-16 char, so "Alice" shows "A". A
                        // null or empty nickname leaves the previous text in place.
                        textView?.text = rn.substring(0, 1)
                    }
                    try {
                        // userIcon is non-null here, so it is parsed as it is, for example
                        // "#3366FF". A string that isn't a colour makes parseColor throw, and the
                        // catch leaves the old background.
                        textView?.setBackgroundColor(Color.parseColor(userIcon ?: "#F24145"))
                    } catch (e: Exception) {
                        //颜色错误
                    }
                }
            }
        }

        /**
         * Same flow as setImageData, but the badge shows the whole nickname instead of its first
         * character.
         */
        fun setImageFullNickName(
            context: Context,
            circleIamgeView: CircleImageView?,
            textView: TextView?,
            userIcon: String?,
            nickName: String?
        ) {
            if (circleIamgeView != null) {
                if (userIcon != null && userIcon.startsWith("http")) {
                    circleIamgeView.visibility = View.VISIBLE
                    GlideUtil.loadImage(context, userIcon, circleIamgeView)
                } else if (userIcon.isNullOrEmpty().not()) {
                    textView?.outlineProvider = object : ViewOutlineProvider() {
                        override fun getOutline(view: View, outline: Outline) {
                            val radius = minOf(view.width, view.height) / 2f
                            outline.setRoundRect(0, 0, view.width, view.height, radius)
                        }
                    }
                    textView?.visibility = View.VISIBLE
                    circleIamgeView.visibility = View.GONE
                    textView?.clipToOutline = true
                    val rn = nickName.takeIf { it.isNullOrEmpty().not() }
                    if (rn != null) {
                        textView?.text = rn
                    }
                    try {
                        textView?.setBackgroundColor(Color.parseColor(userIcon ?: "#F24145"))
                    } catch (e: Exception) {
                        //颜色错误
                    }
                }
            }
        }

        /**
         * Same as setImageFullNickName, except that the URL is loaded straight through Glide with
         * a default head image.
         */
        fun setFloatingImageFullNickName(
            context: Context,
            circleIamgeView: CircleImageView?,
            textView: TextView?,
            userIcon: String?,
            nickName: String?
        ) {
            if (circleIamgeView != null) {
                // A null userIcon gives false here and falls to the next branch, where
                // isNullOrEmpty stops it too.
                if (userIcon.takeIf { it?.startsWith("http") == true } != null) {
                    circleIamgeView.visibility = View.VISIBLE
                    // The default head image is shown while the load is running and stays if it
                    // fails.
                    Glide.with(context).load(userIcon)
                        .placeholder(R.mipmap.icon_un_login_head)
                        .error(R.mipmap.icon_un_login_head)
                        .apply(RequestOptions())
                        .into(circleIamgeView)
                } else if (userIcon.isNullOrEmpty().not()) {
                    textView?.outlineProvider = object : ViewOutlineProvider() {
                        override fun getOutline(view: View, outline: Outline) {
                            val radius = minOf(view.width, view.height) / 2f
                            outline.setRoundRect(0, 0, view.width, view.height, radius)
                        }
                    }
                    textView?.visibility = View.VISIBLE
                    circleIamgeView.visibility = View.GONE
                    textView?.clipToOutline = true
                    val rn = nickName.takeIf { it.isNullOrEmpty().not() }
                    if (rn != null) {
                        textView?.text = rn
                    }
                    try {
                        textView?.setBackgroundColor(Color.parseColor(userIcon ?: "#F24145"))
                    } catch (e: Exception) {
                        //颜色错误
                    }
                }
            }
        }

        /**
         * des:设置旋转
        1 为横屏 2 为竖屏
         */
        fun setOrientation(
            textureView: KLRTCTextureView?,
            ivOrientation: ImageView?,
            orientation: Int
        ) {
            // Each ratio compares one screen side with the opposite side of the view, because
            // after a 90-degree turn the view's width lies along the screen height. The !! throws
            // if textureView is null. The view must already be laid out, since a zero width or
            // height makes the float ratio infinite.
            var scaleExpand = (CalUtil.mScreenHeight * 1.0f) / (textureView!!.width)
            var screenWidth = (CalUtil.mScreenWidth * 1.0f) / (textureView.height)
            Log.e("jiazaizhong_rate", "$scaleExpand=====$screenWidth===${textureView.scaleX}=====${textureView.scaleY}")
            // The smaller ratio is kept so the turned view fits both screen sides. For a 1080x2340
            // screen and a 1080x608 view: 2340/1080 ≈ 2.17 and 1080/608 ≈ 1.78, so 1.78 is used.
            scaleExpand = if(scaleExpand>screenWidth){
                screenWidth
            }else{
                scaleExpand
            }

            (textureView as ScaleKLRTCTextureView).setInitScale()
            if (orientation == LANDSCAPE) {
                (textureView as ScaleKLRTCTextureView).setScaleMin(scaleExpand)
                ivOrientation?.setImageResource(R.drawable.icon_view_portrait)
                // The button icon is turned with the video, so in landscape it offers the way back
                // to portrait.
                ivOrientation?.rotation = 90f
                // The three animators are started one after another, not joined in an AnimatorSet.
                // They stay in step only because all three have the same 500 ms duration.
                val rotation = ObjectAnimator.ofFloat(textureView, "rotation", 0f, 90f)
                val scaleX = ObjectAnimator.ofFloat(textureView, "scaleX", 1f, scaleExpand)
                val scaleY = ObjectAnimator.ofFloat(textureView, "scaleY", 1f, scaleExpand)
                rotation.duration = 500
                scaleX.duration = 500
                scaleY.duration = 500
                rotation.start()
                scaleX.start()
                scaleY.start()
            } else {
                (textureView as ScaleKLRTCTextureView).setScaleMin(1f)
                ivOrientation?.setImageResource(R.drawable.icon_view_landscape)
                ivOrientation?.rotation = 0f
                val rotation = ObjectAnimator.ofFloat(textureView, "rotation", 90f, 0f)
                val scaleX = ObjectAnimator.ofFloat(textureView, "scaleX", scaleExpand, 1f)
                val scaleY = ObjectAnimator.ofFloat(textureView, "scaleY", scaleExpand, 1f)
                rotation.duration = 500
                scaleX.duration = 500
                scaleY.duration = 500
                rotation.start()
                scaleX.start()
                scaleY.start()
            }
        }

    }
}
