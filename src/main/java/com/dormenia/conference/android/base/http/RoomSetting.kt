/*
 * Carries a meeting room's settings, five nullable permission flags and an integer cloud-record
 * mode, through an Android Parcel. writeToParcel and Creator.createFromParcel must keep the same
 * field order, and each flag is encoded as a presence int plus an optional 0/1 value int. The
 * static CREATOR hands the Creator to the platform for rebuilding instances.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

/**
 * 开启会议configInfo
 */
data class RoomSetting(

    /**
     * 全员禁言
    */
    var isAllMute: Boolean? = false,

    /**
     * 用户是否允许自行打开麦克风
     */
    var isAllowUserOpenMicrophone: Boolean? = false,

    /**
     * 用户是否允许自行打开摄像
     */
    var isAllowUserOpenCamera: Boolean? = false,

    /**
     * 用户是否允许自行改名
     */
    var isAllowUserChangeName: Boolean? = false,

    /**
     * 允许用户共享屏幕
     */
    var isAllowUserShareScreen: Boolean? = false,

    /**
     * 云录制调用方式
     */
    var mInvokeCloudRecord: Int = 0

): Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {

    // A null flag writes only marker 0. A set flag writes marker 1 and then 1 or 0, so true
    // becomes (1, 1), false becomes (1, 0) and null becomes (0).
    if (null == isAllMute) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt((if (isAllMute!!) 1 else 0))
    }
    if (null == isAllowUserOpenMicrophone) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt((if (isAllowUserOpenMicrophone!!) 1 else 0))
    }
    if (null == isAllowUserOpenCamera) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt((if (isAllowUserOpenCamera!!) 1 else 0))
    }
    if (null == isAllowUserChangeName) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt((if (isAllowUserChangeName!!) 1 else 0))
    }
    if (null == isAllowUserShareScreen) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt((if (isAllowUserShareScreen!!) 1 else 0))
    }
    // This value is not nullable, so it is written last with no marker, and the reader takes it
    // after the five flags.
    out.writeInt(mInvokeCloudRecord)
  }

  class Creator : Parcelable.Creator<RoomSetting> {

    /**
     * In each flag expression the marker is read first, and the value is read only when the marker
     * is non-zero, so a null flag consumes one int. Any non-zero value decodes as true.
     */
    override fun createFromParcel(parcel: Parcel): RoomSetting {
      return RoomSetting(
          isAllMute = if (0 == parcel.readInt()) null else parcel.readInt() != 0,
          isAllowUserOpenMicrophone = if (0 == parcel.readInt()) null else parcel.readInt() != 0,
          isAllowUserOpenCamera = if (0 == parcel.readInt()) null else parcel.readInt() != 0,
          isAllowUserChangeName = if (0 == parcel.readInt()) null else parcel.readInt() != 0,
          isAllowUserShareScreen = if (0 == parcel.readInt()) null else parcel.readInt() != 0,
          mInvokeCloudRecord = parcel.readInt()
      )
    }

    override fun newArray(size: Int): Array<RoomSetting?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<RoomSetting> = Creator()
  }
}
