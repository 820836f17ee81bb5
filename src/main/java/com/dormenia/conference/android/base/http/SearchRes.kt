/*
 * Wraps the name returned by a meeting user search for passing through a Parcel. Its one nullable
 * string needs no presence marker, because Parcel's writeString and readString carry null
 * themselves.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

/**
 * 会议用户查询请求结果
 *
 */
data class SearchRes(
    var searchName: String? = null
): Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(searchName)
  }

  class Creator : Parcelable.Creator<SearchRes> {

    override fun createFromParcel(parcel: Parcel): SearchRes {
      return SearchRes(
        searchName = parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<SearchRes?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<SearchRes> = Creator()
  }
}
