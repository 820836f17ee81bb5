/*
 * Names the integer codes the networking layer compares against. There are negative codes that
 * DealException creates on the client, standard HTTP statuses, and positive server codes for
 * login, token, sensitive-word and meeting-permission outcomes.
 */
package com.dormenia.conference.android.base.http.exception

object HttpApiCode {
    /**
     * These negative codes come from DealException, not the server. Because they are below zero,
     * they cannot equal any HTTP status or server code listed here.
     */
    const val PARSE_ERROR = -3;//解析出错
    const val SEVER_ERROR = -2;//服务器出错
    const val NET_ERROR = -1;//网络出错
    const val UNKNOWN = -4;//未知错误


    const val REQUEST_TIMEOUT = 408
    const val UNAUTHORIZED = 401//未授权的请求
    const val FORBIDDEN = 403 //禁止访问
    const val TOKEN_RESET = 2109//token失效-2
    const val NOT_FOUND = 404//找不到该页面
    const val INTERNAL_SERVER_ERROR = 500//服务器的内部错误
    const val BAD_GATEWAY = 502//错误网关
    const val SERVICE_UNAVAILABLE = 503 //服务不可用
    const val GATEWAY_TIMEOUT = 504 //网关超时
    const val CODE_INVALID = 8000
    /**
     * This one is held as a String, unlike every other code here, so it must be compared as text
     * rather than as an Int.
     */
    const val SSL_ERROR = "3001"

    const val VERIFICATION_CODE_EXPIRED = 1002//验证码已过期
    const val VERIFICATION_CODE_ERROR = 500//验证码错误
    const val TOKEN_INVALID = 2103//token失效
    const val TOKEN_ACCOUNT_INVALID = 2108//账户在别处登录
    const val TOKEN_ACCOUNT_LOGIN_EXPIRED = 9003//登录过期，重新登录

    const val MEETING_SENSITIVE_WORDS = 2410//会议存在敏感词
    const val NICKNAME_SENSITIVE_WORDS = 2412//昵称存在敏感词
    const val SENSITIVE_WORDS = 2413//包含敏感词
    const val SENSITIVE_WORDS_ADDRESS = 2414//ip地址存在敏感词

    const val INVALID_MEETING_NUMBER = 2503

    const val ERR_MEETING_ATTENDEE_FREE=2118//该会议参会免费，不需要付费
    const val ERR_PERMISSION_OWNER_AIINTERVIEW=2119//只有创建者才能操作AI会议纪要！
    const val ERR_PERMISSION_OWNER_AITRAIN=2120//只有创建者才能操作AI培训!
    const val ERR_PERMISSION_MEETING_ATTENDEE=2121//仅参会者享有此权益哦！
    const val PHONE_NUMBER_NOT_REGISTERED=2122//手机号码尚未注册 该手机号码尚未注册，请先完成注册后再进行此操作。

}
