/*
 * Loads an image source into an ImageView through Glide, with placeholder and error drawables
 * taken from the app's resources. Each helper builds one request from the given Context and
 * differs only in what it adds: the first takes caller-supplied options, a transition and a
 * listener, the second adds nothing more, and the third adds a fixed rounded-corner crop. The two
 * transition builders produce DrawableTransitionOptions that can be passed into loadImage. A
 * private mapping turns a TranslationType into a bitmap transformation, or into null when none
 * applies.
 */
package com.dormenia.conference.android.base.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.ViewPropertyTransition
import com.dormenia.conference.android.base.R

object GlideUtil {

    /**
     * 加载网络图片
     */
    fun loadImage(context: Context, file: Any?, imageView: ImageView, options: RequestOptions = RequestOptions(), transition: DrawableTransitionOptions? = DrawableTransitionOptions(), listener: RequestListener<Drawable>? = null) {
        // Options are applied before error, placeholder, transition and listener, so the fixed
        // head icon set here replaces any error or placeholder given in options. A null transition
        // falls back to a default DrawableTransitionOptions rather than being passed on as null.
        Glide
            .with(context)
            .load(file).apply(options)
            .error(R.mipmap.icon_un_login_head)
            .transition(transition ?: DrawableTransitionOptions())
            .listener(listener)
            .placeholder(R.mipmap.icon_un_login_head)
            .into(imageView)
    }

    /**
     * 加载图片，可设置占位图和错误图
     */
    fun loadImageByDefault(context: Context, url: String?, imageView: ImageView, resourceId: Int = R.drawable.round_corner_bg_credit
                             , errorRes: Int = R.drawable.icon_load_error) {
        val option = RequestOptions()
        // Placeholder and error are set before apply(option), and the fresh RequestOptions has
        // nothing set, so it leaves the defaults in place.
        Glide.with(context).load(url)
            .placeholder(resourceId)
            .error(errorRes)
            .apply(option)
            .into(imageView)
    }

    /**
     * 加载圆角图片，可设置占位图和错误图
     */
    fun loadImageByRoundedCorners(context: Context, url: String?, imageView: ImageView, resourceId: Int = R.drawable.round_corner_bg_credit
                           , errorRes: Int = R.drawable.round_corner_bg_credit) {
        // RoundedCorners takes its radius in pixels, so 20 looks smaller on denser screens. The
        // default error drawable is the same as the placeholder.
        Glide.with(context).load(url)
            .placeholder(resourceId)
            .error(errorRes)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(20)))
            .into(imageView)
    }

    /**
     * DrawableTransitionOptions
     */
    fun initTransitionOptons(res: Int) = DrawableTransitionOptions().transition(res)

    /**
     * DrawableTransitionOptions
     */
    fun initTransitionOptons(animator: ViewPropertyTransition.Animator) = DrawableTransitionOptions().transition(animator)

    /**
     * Returns null when no transformation applies: NONE always does, and ROUND_CORNER does unless
     * radiusPix is positive. For example, radiusPix 0 (the default) gives null, while 12 gives
     * RoundedCorners(12).
     */
    private fun getTransformation(translationType: TranslationType, radiusPix: Int = 0) : BitmapTransformation? {
        var transformation: BitmapTransformation? = null
        when (translationType) {
            TranslationType.CIRCLE -> {
                transformation = CircleCrop()
            }
            TranslationType.ROUND_CORNER -> {
                if (radiusPix > 0) {
                    transformation = RoundedCorners(radiusPix)
                }
            }
            TranslationType.CENTER_CROP -> {
                transformation = CenterCrop()
            }
            TranslationType.FIT_CENTER -> {
                transformation = FitCenter()
            }
            TranslationType.NONE -> {

            }
        }
        return transformation
    }

    enum class TranslationType {
        CIRCLE,
        ROUND_CORNER,
        CENTER_CROP,
        FIT_CENTER,
        NONE
    }
}
