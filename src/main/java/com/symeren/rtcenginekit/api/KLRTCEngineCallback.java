package com.symeren.rtcenginekit.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * RTC引擎回调 {@link KLRTCEngineCallback#onEnterRoom(boolean, int) }．
 */
public interface KLRTCEngineCallback {

    /**
     * 进入房间回调 .
     *
     * @param result  是否成功
     * @param errCode {@link KLRTCErrorCode } 错误码
     */
    default void onEnterRoom(boolean result, int errCode) {
    }

    /**
     * 退出房间回调.
     */
    default void onExitRoom(int reason) {
    }

    /**
     * 房间被系统解散的回调.
     */
    default void onRoomDismissed(String roomId) {
    }

    /**
     * 房间设置更新回调.
     */
    default void onRoomSettingsChanged(KLRTCRoomSettings roomSettings) {

    }

    /**
     * 房间成员列表更新回调.
     */
    default void onUserListChanged(List<KLRTCUserInfo> userList) {
    }

    /**
     * 用户加入房间回调.
     */
    default void onUserEnter(@NonNull KLRTCUserInfo userInfo) {
    }

    /**
     * 用户用户离开房间回调.
     */
    default void onUserExit(String peer, int reason) {
    }

    /**
     * 用户媒体信息回调.
     */
    default void OnUserMediaInfo(String peer, boolean hasAudio, boolean hasVideo) {
    }

    /**
     * 用户名字修改.
     */
    default void onUserNameChanged(String user, String roomId, String name) {

    }

    /**
     * 用户角色信息被修改 .
     *
     * @param roleType 角色, {@link KLRTCUserRole }
     * @see KLRTCEngine#changeUserRole(String, int, KLRTCEngine.SignalRequestCallback)
     */
    default void onUserRoleChanged(String peer, int roleType) {

    }

    default void onUserStatusChanged(String user, int status) {

    }

    /**
     * 用户的音频可用性信息回调.
     */
    default void onUserAudioAvailable(String streamTypeName, int streamType, boolean available) {
    }

    /**
     * 用户的视频可用性信息回调.
     */
    default void onUserVideoAvailable(String streamTypeName, int streamType, boolean available, int layer) {
    }

    /**
     * 超分开关状态更新回调（强制开启／关闭超分）.
     */
    default void OnSuperResolutionDisable(int streamType, int disable){

    }

    /**
     * 网络质量信息回调.
     */
    default void onNetworkQualityEstimated(int quality) {
    }

    /**
     * 音量信息回调.
     */
    default void onUserAudioVolume(List<KLRTCAudioVolumeInfo> userVolumes) {
    }

    /**
     * 音量变化回调.
     */
    default void onAudioInspiredUser(String streamTypeName) {
    }

    /**
     * 用户设备状态变化回调.
     */
    default void onUserDeviceChanged(String user, List<KLRTCDeviceInfo> deviceList) {
    }

    /**
     * 连接断开.
     */
    default void onConnectionLost() {
    }

    /**
     * 需要重试连接.
     */
    default void onTryToReconnect() {
    }

    /**
     * 连接恢复.
     */
    default void onConnectionRecovery() {
    }

    /**
     * 视频质量相关信息统计的回调.
     */
    default void onVideoStats(String streamName, @NonNull KLRTCVideoStats videoStats) {

    }

    /**
     * 申请或监听申请.
     */
    default void OnUserMediaAccessApplied(String user, int mediaType, boolean mute) {

    }

    /**
     * 请求权限回复.
     */
    default void OnMediaAccessReplied(int mediaType, boolean enable) {

    }

    /**
     * 列表权限申请通知.
     */
    default void OnMediaAccessAppliedList(@NonNull ArrayList<KLRTCUserMediaAccessInfo> mediaAccessAppliedList) {

    }

    /**
     * 老师/管理员 更改 mute、unmute状态结果通知.
     */
    default void onToggleMicrophone(String tag, boolean enable, String user) {

    }

    /**
     * 老师/管理员 更改 开启/关闭 摄像头结果通知.
     */
    default void onToggleCamera(String tag, boolean enable, String user) {

    }

    /**
     * 轮询全体静音、解除静音结果通知.
     */
    default void onMuteAll(boolean enable, String teacherId) {

    }

    /**
     * 信令扩展消息.
     */
    default void OnSignalingExtendMsg(int signalingType, String jsonArray) {

    }

    /**
     * 主讲人变更.
     */
    default void onPresenterChanged(String user, String from, String to) {

    }

    /**
     * 收到自定义消息.
     */
    default void onReceivedCustomMessage(String from, String tag, @Nullable ByteBuffer data) {

    }

    /**
     * 本地音频帧回调.
     */
    default boolean onLocalAudioFrame(@Nullable KLRTCPCMAudioFrame pcmAudioFrame) {
        // The default ignores the frame, which may be null, and returns false. This is the only
        // callback in the interface with a return value, so an override must choose one for every
        // frame, including a null one.
        return false;
    }

    /**
     * For Android. Rendering the current local frame into a view.
     * Engine内置Capture回调YUV帧数据.
     */
    default void onRenderLocalVideoFrame(@Nullable KLRTCVideoFrame videoFrame) {
    }

    /**
     * For Android. Rendering the remote frame into a view.
     */
    default void onRenderRemoteVideoFrame(String streamTypeName, int streamType, @Nullable KLRTCVideoFrame videoFrame) {

    }

    /**
     * 返回当前错误码.
     *
     * @param errCode   错误码
     * @param errString 错误信息
     */
    default void onError(int errCode, String errString) {

    }

    /**
     * 出现警告的回调.
     *
     * @param warnCode   warn码
     * @param warnString warn信息
     */
    default void onWarning(int warnCode, String warnString) {

    }
}
