/*
 * Holds a tag, name, updateTime, downloadUrl and langId; @Parcelize generates its Parcel read and
 * write code.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LanguageMessage(
        var tag: String? = null,
        var name: String? = null,
        var updateTime:Long? = null,
        var downloadUrl:String?=null,
        var langId:Int? = null,

):Parcelable
