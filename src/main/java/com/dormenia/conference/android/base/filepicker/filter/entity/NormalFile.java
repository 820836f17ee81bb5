/*
 * A file-picker entry for other files, parceled entirely through BaseFile: the Parcel constructor
 * hands the parcel to BaseFile, and writeToParcel calls BaseFile's write.
 */
package com.dormenia.conference.android.base.filepicker.filter.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class NormalFile extends BaseFile implements Parcelable {

    public NormalFile() {
    }

    protected NormalFile(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        write(dest);
    }

    @Override
    public int describeContents() {
        // Zero declares no file descriptors among the parcel's contents.
        return 0;
    }

    public static final Creator<NormalFile> CREATOR = new Creator<NormalFile>() {
        @Override
        public NormalFile createFromParcel(Parcel in) {
            return new NormalFile(in);
        }

        @Override
        public NormalFile[] newArray(int size) {
            return new NormalFile[size];
        }
    };
}
