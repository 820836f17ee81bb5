/*
 * Holds a server timestamp and sends it through a Parcel as a presence int followed, only when it
 * is non-null, by the long value.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

/**
 * 服务端时间戳返回结果
 */
data class ServiceTime(
    var timestamp: Long? = null
): Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    // A null timestamp writes just marker 0, while a value such as 5000 writes 1 and then 5000L.
    // createFromParcel reads the long only after a non-zero marker.
    if (null == timestamp) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeLong(timestamp ?: 0L)
    }
  }

  class Creator : Parcelable.Creator<ServiceTime> {

    override fun createFromParcel(parcel: Parcel): ServiceTime {
      return ServiceTime(
        timestamp = if (0 == parcel.readInt()) null else parcel.readLong()
      )
    }

    override fun newArray(size: Int): Array<ServiceTime?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<ServiceTime> = Creator()
  }
}
