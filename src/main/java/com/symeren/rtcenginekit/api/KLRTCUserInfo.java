/*
 * Plain holder for one user's profile and session values, filled through setters and read through
 * getters. There are no checks and no defaults beyond Java's own: null strings, 0 numbers, and
 * false for mIsPad. Role and user type are raw ints. KLRTCUserRole and KLRTCUserType in the same
 * package define int constants 0 to 4 and 0 to 3 for these, but nothing here enforces those
 * ranges. toString prints only some of the fields.
 */
package com.symeren.rtcenginekit.api;

public class KLRTCUserInfo {
    private String mUserId;
    private String mUserName;
    /**
     * Any int is accepted here; KLRTCUserType's constants run from INTERNAL_USER = 0 to
     * REGISTERED_USER = 3.
     */
    private int mUserType;
    private int mRole;
    private String mCompany;
    private String mDepartment;
    private String mPosition;
    private String mHeadIcon;
    private String mAbbreviateName;
    /**
     * The name says seconds, but setJoinTimeSecs stores whatever long it is given with no unit
     * conversion.
     */
    private long mJoinTimeSecs;
    private String mToken;
    /**
     * A primitive boolean read through getIsPad, so it stays false until setIsPad(true) is called.
     */
    private boolean mIsPad;
    private String mAppVersion;

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    public int getRole() {
        return mRole;
    }

    public void setRole(int role) {
        mRole = role;
    }

    public String getCompany() {
        return mCompany;
    }

    public void setCompany(String company) {
        mCompany = company;
    }

    public String getDepartment() {
        return mDepartment;
    }

    public void setDepartment(String department) {
        mDepartment = department;
    }

    public String getPosition() {
        return mPosition;
    }

    public void setPosition(String position) {
        mPosition = position;
    }

    public String getHeadIcon() {
        return mHeadIcon;
    }

    public void setHeadIcon(String headIcon) {
        mHeadIcon = headIcon;
    }

    public String getAbbreviateName() {
        return mAbbreviateName;
    }

    public void setAbbreviateName(String mAbbreviateName) {
        this.mAbbreviateName = mAbbreviateName;
    }

    public long getJoinTimeSecs() {
        return mJoinTimeSecs;
    }

    public void setJoinTimeSecs(long joinTimeSecs) {
        mJoinTimeSecs = joinTimeSecs;
    }

    public int getUserType() {
        return mUserType;
    }

    public void setUserType(int mUserType) {
        this.mUserType = mUserType;
    }

    public String getToken() {
        return mToken;
    }

    public void setToken(String mToken) {
        this.mToken = mToken;
    }

    public boolean getIsPad() {
        return mIsPad;
    }

    public void setIsPad(boolean mIsPad) {
        this.mIsPad = mIsPad;
    }

    public String getAppVersion() {
        return mAppVersion;
    }

    public void setAppVersion(String mAppVersion) {
        this.mAppVersion = mAppVersion;
    }

    @Override
    public String toString() {
        // Quotes each String field and stops after mJoinTimeSecs, so mToken, mIsPad and
        // mAppVersion do not appear in the output.
        return "KLRTCUserInfo{" +
                "mUserId='" + mUserId + '\'' +
                ", mUserName='" + mUserName + '\'' +
                ", mUserType=" + mUserType +
                ", mRole=" + mRole +
                ", mCompany='" + mCompany + '\'' +
                ", mDepartment='" + mDepartment + '\'' +
                ", mPosition='" + mPosition + '\'' +
                ", mHeadIcon='" + mHeadIcon + '\'' +
                ", mAbbreviateName='" + mAbbreviateName + '\'' +
                ", mJoinTimeSecs=" + mJoinTimeSecs +
                '}';
    }
}
