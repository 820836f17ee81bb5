/*
 * Lists brand names as lowercase strings, so an exact match needs lowercase input; redmi and honor
 * are separate entries.
 */
package com.dormenia.conference.android.base.constant

object BrandEnum {
    const val BRAND_XIAOMI = "xiaomi"
    const val BRAND_HONOR= "honor"
    const val BRAND_HUAWEI = "huawei"
    const val BRAND_MEIZU = "meizu"
    const val BRAND_OPPO = "oppo"
    const val BRAND_VIVO = "vivo"
    const val BRAND_FCM = "fcm"
    const val BRAND_RED_MI = "redmi"

}
