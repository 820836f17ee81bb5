/*
 * Public face of the RTC engine: a lazily created process-wide singleton plus the abstract
 * operations for rooms, microphone, camera, publishing, remote rendering, media permissions,
 * signalling, stats and audio routing. The singleton is only ever an RTCEngineImpl, because
 * getInstance is the only place that assigns it. Callers reach it through getInstance, give
 * startup settings to initialize as a Config, and register one KLRTCEngineCallback for events. The
 * nested interfaces carry results of individual calls. destroyInstance disposes the engine and
 * clears the singleton, so the next getInstance starts a fresh one.
 */
package com.symeren.rtcenginekit.api;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.symeren.rtcenginekit.engine.RTCEngineImpl;

import java.nio.ByteBuffer;
import java.util.Set;

/**
 * RTC引擎 {@link KLRTCEngine} class.
 */
public abstract class KLRTCEngine {

    private static final String TAG = "KLRTCEngine";
    /**
     * Volatile so that the unlocked first check in getInstance sees either null or a fully
     * constructed engine. Only getInstance sets it, and only destroyInstance clears it.
     */
    private static volatile KLRTCEngine mInstance;

    public interface ChangePeerNameCallback {
        /**
         * 改变名字回调接口
         *
         * @param code 0表示改变用户名成功
         */
        void onChangePeerNameResult(int code);
    }

    /**
     * 引擎回调.
     */
    public interface CompleteCallback {
        void onComplete(int errorCode);
    }

    /**
     * 音频路由事件.
     */
    public interface AudioRouteEventsCallback {

        /**
         * 有线耳机该设备变化.
         *
         * @param plugged true表示插入，false表示拔出
         */
        void onWireHeadSetPlugged(boolean plugged);

        /**
         * 透传的音频设备变化.
         *
         * @param audioDevice {@link KLRTCAudioRouteType}
         */
        void onAudioDeviceChanged(int audioDevice);

        /**
         * 蓝牙状态变化.
         *
         * @param bluetoothState {@link KLRTCBlueToothState}
         */
        void onBlueToothStateChange(int bluetoothState);
    }

    /**
     * Reports only through OnResult with a non-null response; there is no separate failure method,
     * so outcomes must be read from the response.
     */
    public interface SignalRequestCallback {
        /**
         * 请求成功回调.
         */
        void OnResult(@NonNull KLRTCSignalResponse signalResponse);
    }

    /**
     * 媒体发送者获取质量数据回调.
     */
    public interface MediaSenderStatsCallback {
        /**
         * 获取到媒体发送质量，回调给用户.
         * {@link KLRTCMediaSenderStatsInfo } .
         *
         * @param mediaSenderStats 媒体发送者质量数据.
         */
        void onMediaSenderStats(@NonNull KLRTCMediaSenderStatsInfo mediaSenderStats);
    }

    /**
     * 媒体接收方获取质量数据回调.
     */
    public interface MediaReceiverStatsCallback {
        /**
         * 获取到媒体接收质量，回调给用户.
         * {@link KLRTCMediaReceiverStatsInfo } .
         *
         * @param mediaReceiverStats 媒体接收者质量数据.
         */
        void onMediaReceiverStats(@NonNull KLRTCMediaReceiverStatsInfo mediaReceiverStats);
    }

    public abstract void changeUserName(String nickname);

    /**
     * 配置类 {@link Config } .
     */
    public static final class Config {
        // 日志存放地址
        @Nullable
        private String mLogDir;

        // 日志level
        @KLRTCLogLevel
        private int mLogLevel;

        // 服务器名称
        @Nullable
        private String mServerHostName;

        // 是否开启编码数据回调
        private boolean mEnableEncodedCallback;

        /**
         * Fields start at Java defaults: null log directory and host, false for the encoded
         * callback, and log level 0, which equals KLRTCLogLevel.NONE.
         */
        public Config() {
        }

        public String getLogDir() {
            return mLogDir;
        }

        public void setLogDir(String logDir) {
            this.mLogDir = logDir;
        }

        public int getLogLevel() {
            return mLogLevel;
        }

        /**
         * Stores any int without checking it; the KLRTCLogLevel annotation sits on the field with
         * source retention, so out-of-range values pass through.
         */
        public void setLogLevel(int logLevel) {
            this.mLogLevel = logLevel;
        }

        public String getServerHostName() {
            return mServerHostName;
        }

        public void setServerHostName(String serverHostName) {
            this.mServerHostName = serverHostName;
        }

        /**
         * The flag defaults to false until the setter is called.
         */
        public boolean getEnableEncodedCallback() {
            return mEnableEncodedCallback;
        }

        public void setEnableEncodedCallback(boolean enableEncodedCallback) {
            this.mEnableEncodedCallback = enableEncodedCallback;
        }

        @Override
        public String toString() {
            return "Config{" +
                    "mLogDir='" + mLogDir + '\'' +
                    ", mLogLevel=" + mLogLevel +
                    ", mServerHostName='" + mServerHostName + '\'' +
                    '}';
        }
    }

    /**
     * Double-checked locking: the outer test skips the lock once an instance exists, and the inner
     * test under the class monitor stops two racing threads from each constructing an
     * RTCEngineImpl.
     */
    public static KLRTCEngine getInstance() {
        if (mInstance == null) {
            synchronized (KLRTCEngine.class) {
                if (mInstance == null) {
                    // Constructed inside the lock and published to the volatile field only after
                    // the constructor finishes.
                    mInstance = new RTCEngineImpl();
                }
            }
        }

        return mInstance;
    }

    /**
     * Static synchronized, so it holds the same KLRTCEngine.class monitor as the creation block in
     * getInstance; calling it when no instance exists does nothing.
     */
    public static synchronized void destroyInstance() {
        if (mInstance != null) {
            mInstance.dispose();
            // Cleared after dispose, so the next getInstance builds a new RTCEngineImpl.
            // References kept to the old object still point at the disposed engine.
            mInstance = null;
        }
    }

    /**
     * A fixed constant, separate from versionName; both values are hard-coded in this class.
     */
    public static int versionCode() {
        return 1743649327;
    }

    public static String versionName() {
        return "2.3.0";
    }

    /**
     * Takes a single KLRTCEngineCallback. Every method of that interface has an empty or
     * false-returning default, so implementers override only the events they need.
     */
    public abstract void setCallback(@NonNull KLRTCEngineCallback callback);

    public abstract void setExternalVideoCapturerEnabled(boolean enable);

    /**
     * 获取视频帧处理器.
     *
     * @return 视频帧处理器
     */
    public abstract KLRTCVideoFrameProcess getVideoFrameProcessor();

    public abstract void initialize(Context context, @NonNull Config config);

    public abstract void setMinidumpDirPath(String minidumpDirPath);

    public abstract boolean setWriteMinidumpOnCrashEnabled(boolean enable);

    public abstract boolean setVideoSimulcastLayers(int videoLayers);

    public abstract boolean startRecordingVoiceToFile(String path);

    public abstract void stopRecordingVoiceToFile();

    public abstract boolean startRecordingRemoteAudioToFile(String path);

    public abstract void stopRecordingRemoteAudioToFile();

    public abstract boolean startRecordingEncodedAudioToFile(String path);

    public abstract void stopRecordingEncodedAudioToFile();

    public abstract void enterRoom(String roomId, @NonNull KLRTCUserInfo userInfo);

    /**
     * This and exitRoom(int) are separate abstract overloads; this class supplies no default
     * reason linking them.
     */
    public abstract void exitRoom();

    public abstract void exitRoom(int reason);

    public abstract void closeRoom();

    public abstract void changeRoomSettings(@NonNull KLRTCRoomSettings roomSettings);

    public abstract boolean openMicrophone();

    public abstract boolean closeMicrophone();

    public abstract void enableRecordPreDecodeVideo(boolean enable);

    public abstract boolean startPublishVideoStream(String streamTypeName);

    public abstract void stopPublishVideoStream();

    /**
     * Returns nothing, so success or failure can come back only as an int through
     * CompleteCallback.onComplete. The same holds for the camera calls below.
     */
    public abstract void openCamera(int position, String deviceId, CompleteCallback callback);

    public abstract void closeCamera(CompleteCallback callback);

    public abstract void startCamera(int position, CompleteCallback callback);

    public abstract void stopCamera(CompleteCallback callback);

    public abstract void switchCamera(int position, CompleteCallback callback);

    public abstract void pauseAllSubscribedStream(int mediaType);

    public abstract void resumeAllSubscribedStream(int mediaType);

    public abstract void setVideoEncodeParams(@NonNull KLRTCVideoEncodeParams encodeParams);

    public abstract boolean setRemoteVideoRenderView(String streamTypeName, int layer, KLRTCVideoView videoView);

    public abstract boolean setRemoteVideoQuality(String streamTypeName, int low);

    /**
     * 传入摄像头预览渲染View.
     *
     * @param cameraPreviewRenderView {@link KLRTCVideoView }
     */
    public abstract void setCameraPreviewRenderView(KLRTCVideoView cameraPreviewRenderView);

    /**
     * 静音本地的音频.
     *
     * @param mute 是否静音
     * @param peer 指定的超级用户
     */
    public abstract void muteLocalAudio(boolean mute, @Nullable String peer);

    /**
     * 静音本地的音频,不会影响音频流的传输.
     *
     * @param mute 是否静音
     */
    public abstract void muteLocalAudioQuietly(boolean mute);

    public abstract void muteLocalVideo(boolean mute, @Nullable String peer);

    public abstract void muteRemoteVideo(String streamTypeName, int layer, boolean mute, int stingPoint);

    public abstract void muteAll(boolean login);

    public abstract void muteRemoteAudio(@NonNull String streamTypeName, boolean mute);

    /**
     * The callback is nullable, so implementations of this and the other signalling calls must
     * handle a caller that does not want the result.
     */
    public abstract void applyMediaAccess(int mediaType, boolean mute, @Nullable SignalRequestCallback callback);

    public abstract void reviewMediaAccess(@NonNull String peer, int mediaType, boolean allow, @Nullable SignalRequestCallback callback);

    public abstract void toggleUserCamera(@NonNull String peer, @NonNull String fromPeer, boolean apply);

    public abstract void toggleUserMicrophone(@NonNull String peer, @NonNull String fromPeer, boolean apply);

    public abstract void sendSignalingExtendMsg(int signalingType, @NonNull String userList, @Nullable SignalRequestCallback callback);

    public abstract void changeUserRole(@NonNull String peer, int roleType, @Nullable SignalRequestCallback callback);

    public abstract void kickUser(@NonNull String peer, boolean addToBlockList);

    public abstract void transferPresenter(@NonNull String fromPeer, @NonNull String toPeer);

    public abstract void sendCustomMessage(String toPeer, @NonNull ByteBuffer data);

    public abstract void changePeerName(String peer, String newPeerName, @Nullable ChangePeerNameCallback callback);

    /**
     * Stats arrive through the callback rather than a return value. The receiver info carries a
     * millisecond timestamp and a list of per-stream video records.
     */
    public abstract void getMediaReceiverStats(@Nullable MediaReceiverStatsCallback callback);

    public abstract void getMediaSenderStats(@Nullable MediaSenderStatsCallback callback);

    public abstract void inputRGBAFrame(@NonNull byte[] droidRGBAFrame, int width, int height, int channel);

    public abstract void SetAudioRouteEventsCallback(@Nullable AudioRouteEventsCallback callback);

    /**
     * get audio device supported on this device (such as speaker, microphone).
     *
     * @return 音频设备类型的set集合
     */
    public abstract Set<Integer> getAudioDevices();

    /**
     * get audio device currently selected (such as speaker, microphone).
     *
     * @return 音频设备类型的Int数值
     */
    public abstract int getSelectedAudioDevice();

    /**
     * select audio device selected (such as speaker, microphone).
     *
     * @param audioDevice {@link KLRTCDeviceType}
     */
    public abstract void selectAudioDevice(@KLRTCDeviceType int audioDevice);

    /**
     * 释放资源.
     */
    protected abstract void dispose();
}
