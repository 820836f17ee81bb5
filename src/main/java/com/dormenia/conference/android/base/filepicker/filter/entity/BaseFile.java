package com.dormenia.conference.android.base.filepicker.filter.entity;

import android.os.Parcel;

/**
 * A file on the device as the pickers list it: its name without extension, path and size in
 * bytes, and whether it is picked.
 */
public abstract class BaseFile {
    private String name;
    private String path;
    private long size;
    private boolean selected;

    protected BaseFile() {
    }

    protected BaseFile(Parcel in) {
        name = in.readString();
        path = in.readString();
        size = in.readLong();
        selected = in.readByte() != 0;
    }

    protected void write(Parcel dest) {
        dest.writeString(name);
        dest.writeString(path);
        dest.writeLong(size);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
