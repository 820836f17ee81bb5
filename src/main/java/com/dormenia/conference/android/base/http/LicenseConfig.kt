/*
 * Parcelable holder for maxCocurrentUsers and registerUserEnable; both nullable and null by
 * default.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LicenseConfig(
        var maxCocurrentUsers:Int? = null,
        var registerUserEnable:Boolean? = null,

) : Parcelable
