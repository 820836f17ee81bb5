/*
 * Relays engine events to the single KLRTCEngineCallback supplied at construction. Each method
 * passes its arguments unchanged to the listener method of the same name. Every relay wraps that
 * call in a try/catch on Exception; on a throw it logs the exception through RTCLog.e with the
 * method name as prefix and then returns normally, so a listener fault never reaches whoever
 * raised the event. The helper keeps no state beyond the listener reference and starts no threads,
 * so each listener method runs on the thread that called the relay.
 */
package com.symeren.rtcenginekit.helper;

import com.symeren.rtcenginekit.api.KLRTCAudioVolumeInfo;
import com.symeren.rtcenginekit.api.KLRTCDeviceInfo;
import com.symeren.rtcenginekit.api.KLRTCEngineCallback;
import com.symeren.rtcenginekit.api.KLRTCPCMAudioFrame;
import com.symeren.rtcenginekit.api.KLRTCRoomSettings;
import com.symeren.rtcenginekit.api.KLRTCUserInfo;
import com.symeren.rtcenginekit.api.KLRTCUserMediaAccessInfo;
import com.symeren.rtcenginekit.api.KLRTCVideoFrame;
import com.symeren.rtcenginekit.api.KLRTCVideoStats;
import com.symeren.rtcenginekit.base.RTCLog;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class EngineCallbackJniHelper {
    /**
     * Every catch block below passes this tag to RTCLog.e, so all relay failures from this class
     * share one log tag.
     */
    private static final String TAG = "EngineCallbackJniHelper";

    /**
     * The listener that receives every event. It is set once and nothing checks it for null. If it
     * is null, each relay throws NullPointerException, which the catch blocks handle like any
     * other listener exception: they log it and return, with onLocalAudioFrame returning false.
     */
    private final KLRTCEngineCallback mCallback;

    /**
     * The helper neither copies nor validates the listener, and this same instance receives every
     * later event.
     */
    public EngineCallbackJniHelper(KLRTCEngineCallback callback) {
        mCallback = callback;
    }

    /*  warning 回调 */
    public void onWarning(int errorCode, String message) {
        // Only Exception and its subclasses are caught. An Error thrown by the listener, such as
        // OutOfMemoryError, still propagates to the caller.
        try {
            mCallback.onWarning(errorCode, message);
        } catch (Exception e) {
            // The log text is the method name plus the exception's toString, for example
            // "onWarning: java.lang.IllegalStateException: bad state". The stack trace is not
            // logged.
            RTCLog.e(TAG, "onWarning: " + e);
        }
    }

    /*  error 回调 */
    public void onError(int errorCode, String message) {
        try {
            mCallback.onError(errorCode, message);
        } catch (Exception e) {
            RTCLog.e(TAG, "onError: " + e);
        }
    }

    /*  网络质量检测结果回调 */
    public void onNetworkQualityEstimated(int quality) {
        try {
            mCallback.onNetworkQualityEstimated(quality);
        } catch (Exception e) {
            RTCLog.e(TAG, "onNetworkQualityEstimated: " + e);
        }
    }

    /*  视频统计数据回调 */
    public void onVideoStats(String userId, KLRTCVideoStats videoStats) {
        try {
            mCallback.onVideoStats(userId, videoStats);
        } catch (Exception e) {
            RTCLog.e(TAG, "onVideoStats: " + e);
        }
    }

    /*  是否进入房间 */
    public void onEnterRoom(boolean isSuccess, int errorCode) {
        try {
            mCallback.onEnterRoom(isSuccess, errorCode);
        } catch (Exception e) {
            RTCLog.e(TAG, "onEnterRoom: " + e);
        }
    }

    /*  是否离开房间 */
    public void onExitRoom(int reason) {
        try {
            mCallback.onExitRoom(reason);
        } catch (Exception e) {
            RTCLog.e(TAG, "onExitRoom: " + e);
        }
    }

    /*  房间被解散 */
    public void onRoomDismissed(String reason) {
        try {
            mCallback.onRoomDismissed(reason);
        } catch (Exception e) {
            RTCLog.e(TAG, "onRoomDismissed: " + e);
        }
    }

    /*  房间内用户列表变更回调 */
    void onUserListChanged(List<KLRTCUserInfo> peers) {
        // This is the only relay without the public modifier, so Java code outside this package
        // cannot call it. The list goes to the listener as the caller's own object, not a copy.
        try {
            mCallback.onUserListChanged(peers);
        } catch (Exception e) {
            RTCLog.e(TAG, "onUserListChanged: " + e);
        }
    }

    /*  远端用户加入房间回调 */
    public void onUserEnter(KLRTCUserInfo peer) {
        try {
            mCallback.onUserEnter(peer);
        } catch (Exception e) {
            RTCLog.e(TAG, "onUserEnter: " + e);
        }
    }

    /*  远端用户退出房间回调 */
    public void onUserExit(String uid, int reason) {
        try {
            mCallback.onUserExit(uid, reason);
        } catch (Exception e) {
            RTCLog.e(TAG, "onUserExit: " + e);
        }
    }

    /*  用户在线状态变更回调 */
    public void onUserStatusChanged(String uid, int status) {
        try {
            mCallback.onUserStatusChanged(uid, status);
        } catch (Exception e) {
            RTCLog.e(TAG, "onUserStatusChanged: " + e);
        }
    }

    /*  用户昵称变更回调 */
    public void onUserNameChanged(String uid, String oldName, String newName) {
        try {
            mCallback.onUserNameChanged(uid, oldName, newName);
        } catch (Exception e) {
            RTCLog.e(TAG, "onUserNameChanged: " + e);
        }
    }

    /*  用户角色变更回调 */
    public void onUserRoleChanged(String peerId, int role) {
        try {
            mCallback.onUserRoleChanged(peerId, role);
        } catch (Exception e) {
            RTCLog.e(TAG, "onUserRoleChanged: " + e);
        }
    }

    /*  主持人变更回调 */
    public void onPresenterChanged(String peerId, String oldPresenter, String newPresenter) {
        try {
            mCallback.onPresenterChanged(peerId, oldPresenter, newPresenter);
        } catch (Exception e) {
            RTCLog.e(TAG, "onPresenterChanged: " + e);
        }
    }

    /*  远端用户视频流回调 */
    public void onUserVideoAvailable(String peerId, int streamId, boolean isVisible, int videoSizeChanged) {
        // All four values reach the listener unchanged. videoSizeChanged is an int, not a boolean,
        // and this relay does not interpret it.
        try {
            mCallback.onUserVideoAvailable(peerId, streamId, isVisible, videoSizeChanged);
        } catch (Exception e) {
            RTCLog.e(TAG, "onUserVideoAvailable: " + e);
        }
    }

    /*  远端用户音频流回调 */
    public void onUserAudioAvailable(String peerId, int streamId, boolean isAvailable) {
        try {
            mCallback.onUserAudioAvailable(peerId, streamId, isAvailable);
        } catch (Exception e) {
            RTCLog.e(TAG, "onUserAudioAvailable: " + e);
        }
    }

    /*  音频音量回调 */
    public void onUserAudioVolume(List<KLRTCAudioVolumeInfo> peersList) {
        try {
            // The list is passed by reference, so any change the listener makes to it is visible
            // to the caller afterwards.
            mCallback.onUserAudioVolume(peersList);
        } catch (Exception e) {
            RTCLog.e(TAG, "onUserAudioVolume: " + e);
        }
    }

    /**
     * Passes uid through exactly as given, null included; the relay never inspects it.
     */
    public void onAudioInspiredUser(String uid) {
        try {
            mCallback.onAudioInspiredUser(uid);
        } catch (Exception e) {
            RTCLog.e(TAG, "onAudioInspiredUser: " + e);
        }
    }

    /*  本地视频帧 */
    public void onRenderLocalVideoFrame(KLRTCVideoFrame videoFrame) {
        // A listener that throws on every frame produces one error log line per call, because
        // nothing here limits how often the failure is logged.
        try {
            mCallback.onRenderLocalVideoFrame(videoFrame);
        } catch (Exception e) {
            RTCLog.e(TAG, "onRenderLocalVideoFrame: " + e);
        }
    }

    /*  远端视频帧 */
    public void onRenderRemoteVideoFrame(String peerId, int type, KLRTCVideoFrame videoFrames) {
        try {
            mCallback.onRenderRemoteVideoFrame(peerId, type, videoFrames);
        } catch (Exception e) {
            RTCLog.e(TAG, "onRenderRemoteVideoFrame: " + e);
        }
    }

    /*  本地音频帧 */
    public boolean onLocalAudioFrame(KLRTCPCMAudioFrame pcm_audio_frame) {
        // This is the only relay with a result. When the listener completes normally, its boolean
        // is returned directly.
        try {
            return mCallback.onLocalAudioFrame(pcm_audio_frame);
        } catch (Exception e) {
            RTCLog.e(TAG, "onLocalAudioFrame: " + e);
        }
        // This line is reached only when the listener threw an Exception, because the try block
        // returns otherwise. A failing listener therefore reads as false to the caller.
        return false;
    }

    /*  网络连接断开回调 */
    public void onConnectionLost() {
        try {
            mCallback.onConnectionLost();
        } catch (Exception e) {
            RTCLog.e(TAG, "onConnectionLost: " + e);
        }
    }

    /*  提示正在重连回调 */
    public void onTryToReconnect() {
        try {
            mCallback.onTryToReconnect();
        } catch (Exception e) {
            RTCLog.e(TAG, "onTryToReconnect: " + e);
        }
    }

    /*  网络恢复连接回调 */
    public void onConnectionRecovery() {
        try {
            mCallback.onConnectionRecovery();
        } catch (Exception e) {
            RTCLog.e(TAG, "onConnectionRecovery: " + e);
        }
    }

    /*  接收自定义信息回调 */
    public void onReceivedCustomMessage(String peerId, String peerNickname, ByteBuffer data) {
        // The ByteBuffer is handed over without duplicate or rewind. The listener sees the
        // caller's position and limit, and any relative reads that advance the position advance it
        // for the caller as well.
        try {
            mCallback.onReceivedCustomMessage(peerId, peerNickname, data);
        } catch (Exception e) {
            RTCLog.e(TAG, "onReceivedCustomMessage: " + e);
        }
    }

    /*  房间属性变更回调 */
    public void onRoomSettingsChanged(KLRTCRoomSettings roomSettings) {
        try {
            mCallback.onRoomSettingsChanged(roomSettings);
        } catch (Exception e) {
            RTCLog.e(TAG, "onRoomSettingsChanged: " + e);
        }
    }

    /**
     * Passes peerId and the device list through unchanged. The list is the caller's object, so
     * changes the listener makes to it are shared.
     */
    public void onUserDeviceChanged(String peerId, List<KLRTCDeviceInfo> devices) {
        try {
            mCallback.onUserDeviceChanged(peerId, devices);
        } catch (Exception e) {
            RTCLog.e(TAG, "onUserDeviceChanged: " + e);
        }
    }

    /*  主持人打开或关闭麦克风 */
    public void onToggleMicrophone(String peerId, boolean isEnabled, String userId) {
        try {
            mCallback.onToggleMicrophone(peerId, isEnabled, userId);
        } catch (Exception e) {
            RTCLog.e(TAG, "onToggleMicrophone: " + e);
        }
    }

    /*  主持人打开或关闭摄像头 */
    public void onToggleCamera(String peerId, boolean isEnabled, String userId) {
        try {
            mCallback.onToggleCamera(peerId, isEnabled, userId);
        } catch (Exception e) {
            RTCLog.e(TAG, "onToggleCamera: " + e);
        }
    }

    /*  主持人全体静音/解除静音 */
    public void onMuteAll(boolean isEnabled, String userId) {
        try {
            mCallback.onMuteAll(isEnabled, userId);
        } catch (Exception e) {
            RTCLog.e(TAG, "onMuteAll: " + e);
        }
    }

    /*  有用户发起音视频连线申请回调 */
    public void OnUserMediaAccessApplied(String peerId, int media_type, boolean enable) {
        // From here on the relay names start with an uppercase O, matching the listener methods
        // they call, so callers must use this exact spelling.
        try {
            mCallback.OnUserMediaAccessApplied(peerId, media_type, enable);
        } catch (Exception e) {
            RTCLog.e(TAG, "OnUserMediaAccessApplied: " + e);
        }
    }

    /*  当前连麦申请列表 */
    public void OnMediaAccessAppliedList(ArrayList<KLRTCUserMediaAccessInfo> list) {
        // This relay takes ArrayList rather than List, so callers must supply an ArrayList, and
        // the listener receives that same instance.
        try {
            mCallback.OnMediaAccessAppliedList(list);
        } catch (Exception e) {
            RTCLog.e(TAG, "OnMediaAccessAppliedList: " + e);
        }
    }

    /*  处理连线申请结果回调 */
    public void OnMediaAccessReplied(int reply_id, boolean agree_enable) {
        try {
            mCallback.OnMediaAccessReplied(reply_id, agree_enable);
        } catch (Exception e) {
            RTCLog.e(TAG, "OnMediaAccessReplied: " + e);
        }
    }

    /*  设置用户信息回调 */
    public void OnUserMediaInfo(String peerId, boolean hasVideo, boolean hasAudio) {
        try {
            mCallback.OnUserMediaInfo(peerId, hasVideo, hasAudio);
        } catch (Exception e) {
            RTCLog.e(TAG, "OnUserMediaInfo: " + e);
        }
    }

    /*  信令扩展信息，业务侧用此接口实现通信 */
    public void OnSignalingExtendMsg(int fun_type, String body) {
        try {
            mCallback.OnSignalingExtendMsg(fun_type, body);
        } catch (Exception e) {
            RTCLog.e(TAG, "OnSignalingExtendMsg: " + e);
        }
    }

    /**
     * Passes both ints through unchanged; this relay gives no meaning to error_code or
     * disable_reason.
     */
    public void OnSuperResolutionDisable(int error_code, int disable_reason) {
        try {
            mCallback.OnSuperResolutionDisable(error_code, disable_reason);
        } catch (Exception e) {
            RTCLog.e(TAG, "OnSuperResolutionDisable: " + e);
        }
    }
}
