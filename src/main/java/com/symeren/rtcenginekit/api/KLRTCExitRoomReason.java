package com.symeren.rtcenginekit.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 退出房间原因{@link KLRTCEngineCallback#onExitRoom(int)}.
 */
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
@Retention(RetentionPolicy.SOURCE)
public @interface KLRTCExitRoomReason {

    // 正常退出房间
    int NORMAL_EXIT = 0;

    // 被系统踢出房间
    int KICKED_BY_SERVER = 1;

    // 房间被系统解散
    int ROOM_DISMISSED = 2;

    // 主动关闭房间
    int CLOSE_ROOM = 3;

    // 连接断开
    int CONNECTION_FAILED = 4;

    // 加入房间失败
    int JOIN_FAILED = 5;

    // 连接断开，超过重连接失败上限
    int CONNECTION_ERROR = 6;

    // 未知
    int UNKNOWN = 7;
}
