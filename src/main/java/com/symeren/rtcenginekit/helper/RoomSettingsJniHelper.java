/*
 * Builds or wraps a KLRTCRoomSettings and forwards the room permission flags and the cloud-record
 * value to it. The six-argument constructor takes boxed values so a caller can leave any field
 * out. A null argument skips that field's setter, and the field keeps whatever the new settings
 * object starts with. The other constructor uses an existing settings object, and getSettings
 * returns that same instance.
 */
package com.symeren.rtcenginekit.helper;

import com.symeren.rtcenginekit.api.KLRTCRoomSettings;

public class RoomSettingsJniHelper {
	private final KLRTCRoomSettings mSettings;
	public RoomSettingsJniHelper(Boolean allMute,
			Boolean allowUserOpenMicrophone,
			Boolean allowUserOpenCamera,
			Boolean allowUserChangeName,
			Boolean allowUserShareScreen,
			Integer invokeCloudRecord) {
		mSettings = new KLRTCRoomSettings();
		// Example: (true, null, null, null, null, 1) calls only setAllMute(true) and
		// setInvokeCloudRecord(1), so the other four fields keep their initial values.
		if (allMute != null) mSettings.setAllMute(allMute);
		if (allowUserOpenMicrophone != null) mSettings.setAllowUserOpenMicrophone(allowUserOpenMicrophone);
		if (allowUserOpenCamera != null) mSettings.setAllowUserOpenCamera(allowUserOpenCamera);
		if (allowUserChangeName != null) mSettings.setAllowUserChangeName(allowUserChangeName);
		if (allowUserShareScreen != null) mSettings.setAllowUserShareScreen(allowUserShareScreen);
		if (invokeCloudRecord != null) mSettings.setInvokeCloudRecord(invokeCloudRecord);
	}

	public RoomSettingsJniHelper(KLRTCRoomSettings settings) {
		mSettings = settings;
	}

	public KLRTCRoomSettings getSettings() {
		return mSettings;
	}

	public Boolean isAllMute() {
		return mSettings.isAllMute();
	}

	/**
	 * Unlike the setters below, this one takes a boxed Boolean and forwards whatever it gets, null
	 * included.
	 */
	public void setAllMute(Boolean allMute) {
		mSettings.setAllMute(allMute);
	}

	public Boolean isAllowUserOpenMicrophone() {
		return mSettings.isAllowUserOpenMicrophone();
	}

	/**
	 * This setter and the ones that follow take primitives, so they cannot pass null through; only
	 * the first constructor can leave these fields unset.
	 */
	public void setAllowUserOpenMicrophone(boolean allowUserOpenMicrophone) {
		mSettings.setAllowUserOpenMicrophone(allowUserOpenMicrophone);
	}

	public Boolean isAllowUserOpenCamera() {
		return mSettings.isAllowUserOpenCamera();
	}

	public void setAllowUserOpenCamera(boolean allowUserOpenCamera) {
		mSettings.setAllowUserOpenCamera(allowUserOpenCamera);
	}

	public Boolean isAllowUserChangeName() {
		return mSettings.isAllowUserChangeName();
	}

	public void setAllowUserChangeName(boolean allowUserChangeName) {
		mSettings.setAllowUserChangeName(allowUserChangeName);
	}

	public Boolean isAllowUserShareScreen() {
		return mSettings.isAllowUserShareScreen();
	}

	public void setAllowUserShareScreen(boolean allowUserShareScreen) {
		mSettings.setAllowUserShareScreen(allowUserShareScreen);
	}

	/**
	 * Despite its name, this is the reader that pairs with setInvokeCloudRecord: it returns the
	 * Integer from mSettings.invokeCloudRecord().
	 */
	public Integer invokeCloudRecord() {
		return mSettings.invokeCloudRecord();
	}

	public void setInvokeCloudRecord(int invokeCloudRecord) {
		mSettings.setInvokeCloudRecord(invokeCloudRecord);
	}
}
