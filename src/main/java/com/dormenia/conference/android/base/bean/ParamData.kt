package com.dormenia.conference.android.base.bean

/**
 * The login user's avatar and name sent to the H5 page inside H5InitDataBean (as JSON).
 */
class ParamData {
    private var avatarUrl: String? = null
    private var userName: String? = null

    fun setAvatarUrl(avatarUrl: String?) {
        this.avatarUrl = avatarUrl
    }

    fun setUserName(userName: String?) {
        this.userName = userName
    }
}
