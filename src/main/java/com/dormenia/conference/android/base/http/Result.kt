/*
 * Holds four optional values (state, validDur, SNR, similarityScore) and flattens them into an
 * Android Parcel. writeToParcel and CREATOR must handle the fields in the same order, or the
 * values will land in the wrong fields.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

data class Result(
    var state: Int? = null,
    var validDur: Double? = null,
    var SNR: Int? = null,
    var similarityScore: Double?=null
): Parcelable {

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents()= 0

    // 每个字段前先写入一个标记：0 表示 null，1 表示后面跟着值
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (state == null){
            writeInt(0)
        }else{
            writeInt(1)
            writeInt(state!!)
        }
        if (validDur== null){
            writeInt(0)
        }else{
            writeInt(1)
            writeDouble(validDur!!)
        }
        if (SNR==null){
            writeInt(0)
        }else{
            writeInt(1)
            writeInt(SNR!!)
        }
        if (similarityScore==null){
            writeInt(0)
        }else{
            writeInt(1)
            writeDouble(similarityScore!!)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Result> = object : Parcelable.Creator<Result> {
            // Reads each flag in write order, then reads the value only when the flag is non-zero.
            // For example, state=3 with the rest null is written as 1,3,0,0,0 and read back to the
            // same Result.
            override fun createFromParcel(source: Parcel): Result = source.run {
                Result(
                    if (readInt() == 0) null else readInt(),
                    if (readInt() == 0) null else readDouble(),
                    if (readInt() == 0) null else readInt(),
                    if (readInt() != 0) readDouble() else null
                )
            }
            // Entries stay null until the caller fills them.
            override fun newArray(size: Int): Array<Result?> = arrayOfNulls(size)
        }
    }
}
