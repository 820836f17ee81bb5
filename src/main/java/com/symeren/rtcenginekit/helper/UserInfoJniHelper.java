/*
 * Wraps a KLRTCUserInfo and exposes each user field through a getter and setter that forward to
 * it. One constructor uses an existing object. The other builds a new one from eleven values and
 * always marks it as not a pad. Most string getters pass the stored value through emptyIfNull, so
 * callers get an empty string instead of null; getToken returns the stored token unchanged.
 */
package com.symeren.rtcenginekit.helper;

import com.symeren.rtcenginekit.api.KLRTCUserInfo;

public class UserInfoJniHelper {
	private final KLRTCUserInfo mUserInfo;

	public UserInfoJniHelper(final KLRTCUserInfo userInfo) {
		mUserInfo = userInfo;
	}

	public UserInfoJniHelper(String userId,
			String userName,
			int role,
			String department,
			String position,
			String headIcon,
			String abbreviateName,
			long enterTime,
			int use_type,
			String company,
			String token) {
		// Each argument goes to its own setter. The parameter names differ from some of the fields
		// they fill: enterTime becomes the join time in seconds, and use_type becomes the user
		// type.
		mUserInfo = new KLRTCUserInfo();
		mUserInfo.setUserId(userId);
		mUserInfo.setUserName(userName);
		mUserInfo.setRole(role);
		mUserInfo.setDepartment(department);
		mUserInfo.setPosition(position);
		mUserInfo.setHeadIcon(headIcon);
		mUserInfo.setAbbreviateName(abbreviateName);
		mUserInfo.setJoinTimeSecs(enterTime);
		mUserInfo.setUserType(use_type);
		mUserInfo.setCompany(company);
		mUserInfo.setToken(token);
		// There is no argument for isPad, so it is always false after this constructor; call
		// setIsPad afterwards to change it.
		mUserInfo.setIsPad(false);
	}

	public KLRTCUserInfo getUserInfo() {
		return mUserInfo;
	}

	/**
	 * Example: if the stored user id is null, this returns an empty string rather than null.
	 */
	public String getUserId() {
		return emptyIfNull(mUserInfo.getUserId());
	}

	public void setUserId(String userId) {
		mUserInfo.setUserId(userId);
	}

	public String getUserName() {
		return emptyIfNull(mUserInfo.getUserName());
	}

	public void setUserName(String userName) {
		mUserInfo.setUserName(userName);
	}

	public int getRole() {
		return mUserInfo.getRole();
	}

	public void setRole(int role) {
		mUserInfo.setRole(role);
	}

	public String getDepartment() {
		return emptyIfNull(mUserInfo.getDepartment());
	}

	public void setDepartment(String department) {
		mUserInfo.setDepartment(department);
	}

	public String getPosition() {
		return emptyIfNull(mUserInfo.getPosition());
	}

	public void setPosition(String position) {
		mUserInfo.setPosition(position);
	}

	public String getHeadIcon() {
		return emptyIfNull(mUserInfo.getHeadIcon());
	}

	public void setHeadIcon(String headIcon) {
		mUserInfo.setHeadIcon(headIcon);
	}

	public String getAbbreviateName() {
		return emptyIfNull(mUserInfo.getAbbreviateName());
	}

	public void setAbbreviateName(String abbrev) {
		mUserInfo.setAbbreviateName(abbrev);
	}

	public long getJoinTimeSecs() {
		return mUserInfo.getJoinTimeSecs();
	}

	public void setJoinTimeSecs(long secs) {
		mUserInfo.setJoinTimeSecs(secs);
	}

	public int getUserType() {
		return mUserInfo.getUserType();
	}

	public void setUserType(int type) {
		mUserInfo.setUserType(type);
	}

	public String getCompany() {
		return emptyIfNull(mUserInfo.getCompany());
	}

	public void setCompany(String company) {
		mUserInfo.setCompany(company);
	}

	public void setToken(String token) {
		mUserInfo.setToken(token);
	}

	/**
	 * This getter skips emptyIfNull, so it returns null when the stored token is null.
	 */
	public String getToken() {
		return mUserInfo.getToken();
	}

	public void setIsPad(boolean isPad) {
		mUserInfo.setIsPad(isPad);
	}

	public void setAppVersion(String appVersion) {
		mUserInfo.setAppVersion(appVersion);
	}

	public String getAppVersion() {
		return emptyIfNull(mUserInfo.getAppVersion());
	}

	public boolean getIsPad() {
		return mUserInfo.getIsPad();
	}

	/**
	 * The string getters share this helper: it turns null into an empty string and returns any
	 * other value unchanged.
	 */
	private static String emptyIfNull(final String s) {
		return (s == null) ? "" : s;
	}
}
