/*
 * Bundles request identity strings (api name, language, user, session, meeting, domain) with
 * optional OrderParams and passes them through a Parcel. The six strings are written in
 * declaration order. They are followed by a 0/1 flag and, when the flag is 1, the OrderParams
 * fields.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

/**
 * 预约相关
 */
data class OiParams(
    var apiName: String? = null,
    var userLang:String? = null,
    var userId: String? = null,
    var sessionId: String? = null,
    var meetingId:String? = null,
    var domain: String? = null,
    var param: OrderParams? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.apiName)
        parcel.writeString(this.userLang)
        parcel.writeString(this.userId)
        parcel.writeString(this.sessionId)
        parcel.writeString(this.meetingId)
        parcel.writeString(this.domain)
        // The flag lets createFromParcel return a null param without reading OrderParams data that
        // was never written.
        if (this.param == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            param?.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OiParams> {
            override fun createFromParcel(source: Parcel): OiParams {
                // The six readString calls map to the constructor by position, so reordering
                // either side would silently swap field values.
                return OiParams(source.readString(),source.readString(),source.readString(),source.readString(),source.readString(),source.readString(), if(source.readInt() == 0) null else OrderParams.CREATOR.createFromParcel(source))
            }

            override fun newArray(size: Int): Array<OiParams?> {
                return arrayOfNulls(size)
            }
        }
    }
}
