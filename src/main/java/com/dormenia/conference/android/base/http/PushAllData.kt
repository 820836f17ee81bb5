/*
 * Plain holder for a service type string and its data string, with no Parcelable support.
 */
package com.dormenia.conference.android.base.http

data class PushAllData(
    var serviceType: String? = null,
    var data: String? = null
)
