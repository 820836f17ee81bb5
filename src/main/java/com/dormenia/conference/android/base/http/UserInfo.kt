/*
 * Carries a user's profile, organization, roles, permissions and meeting and device flags as a
 * mutable record whose fields all default to null, false or zero. @Parcelize generates the
 * Parcelable code from the constructor properties, so it can pass between Android components.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Only primary-constructor properties are parceled. `anonymous` shares storage with isAnonymous,
 * and its setter is renamed because Kotlin already gives isAnonymous a JVM setter named
 * setAnonymous, which would clash.
 */
@Parcelize
data class UserInfo(
    /**
     * 用户id
     */
    var userId: String? = null,
    /**
     * 用户名
     */
    var userName: String? = null,
    /**
     * 用户编号
     */
    var userNo: String? = null,
    var userIcon: String? = null,
    /**
     * 手机号
     */
    var phone: String? = null,
    /**
     * 组织id
     */
    var orgId: String? = null,
    /**
     * 邮箱
     */
    var email: String? = null,
    /**
     * 角色列表
     */
    var roles: List<Int?>? = null,
    /**
     * 组织信息
     */
    var organize: Organize? = null,
    /**
     * 用户来源
     */
    var userOrigin: Int? = null,
    /**
     * 状态
     */
    var status: Int? = null,
    /**
     * 会议id
     */
    var inMeetingId: String? = null,
    var nickName: String? = null,
    var perms: List<Int>? = null,
    /**
     * 是否匿名
     */
    var isAnonymous: Boolean = false,
    var phoneEnabled: Boolean = false,
    var cameraEnabled: Boolean = false,
    var showFloating: Boolean = false,
    /**
     * 声纹注册状态
     */
    var voiceRegistStatus: Int? = 0,
    /**
     * 认证类型
     */
    var personType: Int? = 0,
    /**
     * 会员等级
     */
    var memberType: Int? = 0,
    /**
     * 账号类型
     */
    var accountType: String? = null,
) : Parcelable {
    // Several callers name the flag without its "is".
    @set:JvmName("anonymousAssign")
    var anonymous: Boolean
        get() = isAnonymous
        set(value) { isAnonymous = value }
}
