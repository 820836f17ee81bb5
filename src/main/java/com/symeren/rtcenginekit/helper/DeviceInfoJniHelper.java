/*
 * Exposes a KLRTCDeviceInfo's type, unique id and name through getters and setters. They all read
 * and write one object, which is either built here or supplied by the caller.
 */
package com.symeren.rtcenginekit.helper;

import com.symeren.rtcenginekit.api.KLRTCDeviceInfo;

public class DeviceInfoJniHelper {
    private final KLRTCDeviceInfo mDeviceInfo;

    public DeviceInfoJniHelper(int type, String uniqueId, String name) {
        mDeviceInfo = new KLRTCDeviceInfo(type, uniqueId, name);
    }

    /**
     * Keeps the given object itself, not a copy. Later setters here therefore also change it for
     * the caller and anyone else holding it.
     */
    public DeviceInfoJniHelper(KLRTCDeviceInfo deviceInfo) {
        mDeviceInfo = deviceInfo;
    }

    /**
     * Returns the same instance the setters modify, not a snapshot of its values.
     */
    public KLRTCDeviceInfo getDeviceInfo() {
        return mDeviceInfo;
    }

    public int getType() {
        return mDeviceInfo.getType();
    }

    public void setType(int type) {
        mDeviceInfo.setType(type);
    }

    public String getUniqueId() {
        return mDeviceInfo.getUniqueId();
    }

    public void setUniqueId(String uniqueId) {
        mDeviceInfo.setUniqueId(uniqueId);
    }

    public String getName() {
        return mDeviceInfo.getName();
    }

    public void setName(String name) {
        mDeviceInfo.setName(name);
    }
}
