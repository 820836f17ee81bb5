/*
 * Gives readable names to true and false for the outside-tap setting.
 */
package com.dormenia.conference.android.base.constant

object AllowOutSide{
    /**是否点击外面可以取消Dialog**/
    const val  ALLOW = true
    /**是否点击外面可以取消Dialog**/
    const val  NOT_ALLOW = false
}
