/*
 * Connects the public KLRTCEngine API to a native engine loaded from a shared library. The native
 * handle is kept in mNativeEngine and passed to a static native method on nearly every call.
 * initialize must run first, on the main thread. It creates the handle, sets up logging and the
 * server host, registers activity lifecycle callbacks that report foreground and background
 * changes, and creates the audio manager; dispose undoes these steps. Before initialize succeeds,
 * or after dispose, most methods quietly do nothing because they check for a non-zero handle,
 * while the audio-device methods check the audio manager instead.
 */
package com.symeren.rtcenginekit.engine;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.symeren.rtcenginekit.api.KLRTCEngine;
import com.symeren.rtcenginekit.api.KLRTCEngineCallback;
import com.symeren.rtcenginekit.api.KLRTCRoomSettings;
import com.symeren.rtcenginekit.api.KLRTCUserInfo;
import com.symeren.rtcenginekit.api.KLRTCVideoEncodeParams;
import com.symeren.rtcenginekit.api.KLRTCVideoFrameProcess;
import com.symeren.rtcenginekit.api.KLRTCVideoView;
import com.symeren.rtcenginekit.audio.RTCAudioManager;
import com.symeren.rtcenginekit.base.DefaultActivityLifecycleCallbacks;
import com.symeren.rtcenginekit.base.RTCLog;
import com.symeren.rtcenginekit.helper.ChangePeerNameCallbackJniHelper;
import com.symeren.rtcenginekit.helper.EngineCallbackJniHelper;
import com.symeren.rtcenginekit.video.EglBaseHelper;
import com.symeren.rtcenginekit.video.VideoFrameProcess;
import com.symeren.rtcenginekit.video.VideoViewInternal;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.Set;

import org.webrtc.Logging;
import org.webrtc.ThreadUtils;

/**
 * Each instance owns one native engine handle, but the library-loaded flag and the EGL helper are
 * static, so every instance in the process shares them.
 */
public class RTCEngineImpl extends KLRTCEngine {
  private static final String TAG = "RTCEngineImpl";
  private static final String NATIVE_LIBRARY_NAME = "klrtcengine";
  /**
   * Set only after System.loadLibrary returns, so a failed load leaves it false and the next
   * construction tries again.
   */
  private static boolean mLibraryLoaded = false;
  /**
   * Created once and shared; its EGL context is given to every render view before the view is
   * passed to native code.
   */
  private static EglBaseHelper mEglBaseHelper;

  /**
   * Zero means no native engine exists; the wrappers below test this before touching native code.
   */
  private long mNativeEngine = 0;
  private Application mApplication;
  /**
   * Number of started activities minus stopped ones; a change from 0 to 1 reports foreground and a
   * change from 1 to 0 reports background.
   */
  private int mNumActiveActivities = 0;
  /**
   * Result of isChangingConfigurations for the most recently stopped activity; while true, it
   * blocks both foreground and background reports.
   */
  private boolean mActivityChangingConfigurations = false;
  /**
   * Set through SetAudioRouteEventsCallback and read inside the audio manager listener installed
   * by enterRoom.
   */
  private AudioRouteEventsCallback mAudioRouteCallback = null;
  private RTCAudioManager mRTCAudioManager;
  /**
   * Worked out once in initialize from the display size, then copied onto the user info in each
   * enterRoom.
   */
  private boolean mIsPad = false;

  /**
   * Loads the native library at most once per process and rethrows UnsatisfiedLinkError, so
   * construction fails at once instead of at the first native call.
   */
  public RTCEngineImpl() throws UnsatisfiedLinkError {
    if(!mLibraryLoaded){
      try {
        System.loadLibrary(NATIVE_LIBRARY_NAME);
        mLibraryLoaded = true;
      }catch (UnsatisfiedLinkError e){
        Log.e(TAG, "Failed to load native library: " + NATIVE_LIBRARY_NAME, e);
        throw e;
      }
    }

    if(mEglBaseHelper == null){
      mEglBaseHelper = EglBaseHelper.create();
    }
  }

  /**
   * Must be called on the main thread, because checkIsOnMainThread throws otherwise. Native
   * creation and setup run only while the handle is zero. A repeated call therefore keeps the
   * existing engine and audio manager, but still re-registers the lifecycle callbacks and
   * recomputes the tablet flag.
   */
  @Override
  public synchronized void initialize(Context context, Config config){
    ThreadUtils.checkIsOnMainThread();

    // Verbose WebRTC logging to debug output is turned on at every call, whatever log level the
    // config holds.
    Logging.enableLogToDebugOutput(Logging.Severity.LS_VERBOSE);

    if(mNativeEngine == 0){
      String version = "2.3.0";
      // Passed unchanged to whichever native creation call is chosen below.
      int callbackInterests = 1743649327;

      // nativeCreate2 is used only when the encoded callback is enabled; otherwise the
      // four-argument nativeCreate is used without that flag.
      if(config.getEnableEncodedCallback()) {
        mNativeEngine = nativeCreate2(context.getApplicationContext(), mEglBaseHelper, version, callbackInterests, config.getEnableEncodedCallback());
      }
      else {
        mNativeEngine = nativeCreate(context.getApplicationContext(), mEglBaseHelper, version, callbackInterests);
      }
      // A zero handle means native creation failed; mNativeEngine stays 0, so a later initialize
      // call tries again.
      if(mNativeEngine == 0){
        throw new RuntimeException("Create RTC engine failed!!!");
      }
      // A null or empty log directory skips folder creation and is still passed to
      // nativeInitialize as it is. mkdirs reports failure by returning false, which does not stop
      // the flow; only a thrown exception ends initialize, and it does so before nativeInitialize.
      if(!TextUtils.isEmpty(config.getLogDir())){
        try {
          new File(config.getLogDir()).mkdirs();
        }catch (Exception e){
          Log.e(TAG, "could not create logging folder: " + e);
          throw e;
        }
      }
      nativeInitialize(mNativeEngine, config.getLogDir(), config.getLogLevel());
      nativeSetEnvironment(mNativeEngine, config.getServerHostName());
    }

    // The application context must be an Application instance, or this cast throws
    // ClassCastException.
    mApplication = (Application)context.getApplicationContext();
    // Unregistering first keeps repeated initialize calls from registering the same callbacks
    // twice, which would double-count every start and stop.
    mApplication.unregisterActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
    mApplication.registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
    // For this one hard-coded package name the counter is set to 1 instead of keeping its current
    // value. For example, when that activity later stops, the count drops to 0 and
    // nativeOnEnterBackground fires.
    if(context.getPackageName().equals("com.symeren.rtcdemo")) {
      mNumActiveActivities = 1;
    }

    // 创建RTCAudioManager的实例
    if (mRTCAudioManager == null) {
      // One audio manager is kept across repeated initialize calls; dispose stops it and clears
      // the field, so the next initialize creates a fresh one.
      mRTCAudioManager = RTCAudioManager.create(context.getApplicationContext());
    }

    // 判断是否为平板
    mIsPad = isPad(context);
  }

  /**
   * Must run on the main thread. Each release step is guarded by its own null or zero check, so a
   * second call finds nothing left to release and returns.
   */
  @Override
  protected synchronized void dispose(){
    ThreadUtils.checkIsOnMainThread();

    if(mNativeEngine != 0){
      nativeDispose(mNativeEngine);
      // Zeroing the handle after nativeDispose turns every later wrapper call into a no-op instead
      // of passing a freed handle.
      mNativeEngine = 0;
    }

    if(mApplication != null) {
      // After this, activity starts and stops no longer reach the native engine.
      mApplication.unregisterActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
      mApplication = null;
    }

    if (mRTCAudioManager != null) {
      mRTCAudioManager.stop();
      mRTCAudioManager = null;
    }
  }

  /**
   * A new JNI helper wraps each non-null callback, while null clears the native callback. The call
   * is ignored before initialize, so a callback set too early is lost.
   */
  @Override
  public synchronized void setCallback(KLRTCEngineCallback callback){
    if(mNativeEngine != 0){
      if(callback != null){
        nativeSetEngineCallback(mNativeEngine, new EngineCallbackJniHelper(callback));
      }
      else{
        nativeSetEngineCallback(mNativeEngine, null);
      }
    }
  }

  /**
   * Ignored before initialize. A null or empty path skips folder creation but is still passed to
   * native code.
   */
  @Override
  public synchronized void setMinidumpDirPath(String path){
    if(mNativeEngine != 0){
      if(!TextUtils.isEmpty(path)) {
        try {
          new File(path).mkdirs();
        } catch (Exception e) {
          Log.e(TAG, "could not create minidump folder: " + e);
          throw e;
        }
      }

      nativeSetMinidumpDirPath(mNativeEngine, path);
    }
  }

  /**
   * Unlike the other wrappers, this does not lock the instance or need a handle, so it can be
   * called before initialize.
   */
  @Override
  public boolean setWriteMinidumpOnCrashEnabled(boolean enabled){
    return nativeSetWriteMinidumpOnCrashEnabled(enabled);
  }

  /**
   * The native side delivers the stats to the callback; without a handle the callback is never
   * called.
   */
  @Override
  public synchronized void getMediaSenderStats(MediaSenderStatsCallback callback){
    if(mNativeEngine != 0){
      nativeGetMediaSenderStats(mNativeEngine, callback);
    }
  }

  @Override
  public synchronized void getMediaReceiverStats(MediaReceiverStatsCallback callback){
    if(mNativeEngine != 0){
      nativeGetMediaReceiverStats(mNativeEngine, callback);
    }
  }

  /**
   * Starts the audio manager before the native enter call. Without a handle it logs and returns,
   * so audio is not started either.
   */
  @Override
  public synchronized void enterRoom(String roomId, KLRTCUserInfo userInfo){
    if(mNativeEngine == 0){
      Log.e(TAG, "SDK not initialized!!!");
      return;
    }

    mRTCAudioManager.start((device, availableDevices) -> {
      RTCLog.i(TAG, "onAudioManagerDevicesChanged: " + availableDevices + ", " + "selected: " + device);
      // The field is read when each event arrives, so a callback set after entering the room still
      // gets device changes.
      if(mAudioRouteCallback != null){
        // Devices are reported as enum ordinals, the same numbering used by getAudioDevices,
        // getSelectedAudioDevice and selectAudioDevice.
        mAudioRouteCallback.onAudioDeviceChanged(device.ordinal());
      }
    });

    // Changes the caller's user info object before it goes to native code.
    userInfo.setIsPad(mIsPad);

    RTCLog.i(TAG, "Start entering room, roomId: " + roomId + ", userInfo: " + userInfo);
    nativeEnterRoom(mNativeEngine, roomId, userInfo);
  }

  @Override
  public synchronized void exitRoom(){
    if(mNativeEngine != 0){
      // Audio routing is stopped before the native exit, the reverse of the order in enterRoom.
      mRTCAudioManager.stop();
      nativeExitRoom(mNativeEngine);
    }
  }

  @Override
  public synchronized void exitRoom(int reason){
    if(mNativeEngine != 0){
      mRTCAudioManager.stop();
      nativeExitRoomWithReason(mNativeEngine, reason);
    }
  }

  /**
   * Unlike both exitRoom overloads, this leaves the audio manager running.
   */
  @Override
  public synchronized void closeRoom(){
    if(mNativeEngine != 0){
      nativeCloseRoom(mNativeEngine);
    }
  }

  @Override
  public synchronized void changeUserName(String userName){
    if(mNativeEngine != 0){
      nativeChangeUserName(mNativeEngine, userName);
    }
  }

  @Override
  public synchronized void changeUserRole(String userId, int newRole, SignalRequestCallback callback){
    if(mNativeEngine != 0){
      nativeChangeUserRole(mNativeEngine, userId, newRole, callback);
    }
  }

  @Override
  public synchronized void transferPresenter(String fromUserId, String toUserId){
    if(mNativeEngine != 0){
      nativeTransferPresenter(mNativeEngine, fromUserId, toUserId);
    }
  }

  @Override
  public synchronized void setVideoEncodeParams(KLRTCVideoEncodeParams params){
    if(mNativeEngine != 0){
      nativeSetVideoEncodeParams(mNativeEngine, params);
    }
  }

  /**
   * Like the other boolean wrappers here, it returns false when there is no handle and otherwise
   * returns the native result.
   */
  @Override
  public synchronized boolean setVideoSimulcastLayers(int maxLayers){
    boolean rc = false;
    if(mNativeEngine != 0){
      rc = nativeSetVideoSimulcastLayers(mNativeEngine, maxLayers);
    }
    return rc;
  }

  @Override
  public synchronized void openCamera(int facing, String deviceName, CompleteCallback callback){
    if(mNativeEngine != 0){
      nativeOpenCamera(mNativeEngine, facing, deviceName, callback);
    }
  }

  @Override
  public synchronized void closeCamera(CompleteCallback callback){
    if(mNativeEngine != 0){
      nativeCloseCamera(mNativeEngine, callback);
    }
  }

  @Override
  public synchronized void startCamera(int frameRate, CompleteCallback callback){
    if(mNativeEngine != 0){
      nativeStartCamera(mNativeEngine, frameRate, callback);
    }
  }

  @Override
  public synchronized void stopCamera(CompleteCallback callback){
    if(mNativeEngine != 0){
      nativeStopCamera(mNativeEngine, callback);
    }
  }

  @Override
  public synchronized void switchCamera(int cameraId, CompleteCallback callback){
    if(mNativeEngine != 0){
      nativeSwitchCamera(mNativeEngine, cameraId, callback);
    }
  }

  /**
   * A non-null view is initialised with the shared EGL context and must be a VideoViewInternal, or
   * the cast throws. A null view is passed to native code without initialisation.
   */
  @Override
  public synchronized void setCameraPreviewRenderView(KLRTCVideoView renderView){
    if(mNativeEngine != 0){
      if(renderView != null){
        ((VideoViewInternal) renderView).init(mEglBaseHelper.getEglBaseContext());
      }
      nativeSetCameraPreviewRenderView(mNativeEngine, renderView);
    }
  }

  @Override
  public synchronized void muteLocalVideo(boolean mute, String metadata){
    if(mNativeEngine != 0){
      nativeMuteLocalVideo(mNativeEngine, mute, metadata);
    }
  }

  /**
   * The view is initialised even when peerId is null, but in that case native code is not called
   * and false is returned.
   */
  @Override
  public synchronized boolean setRemoteVideoRenderView(String peerId, int streamType, KLRTCVideoView renderView){
    boolean rc = false;
    if(mNativeEngine != 0){
      if(renderView != null){
        ((VideoViewInternal) renderView).init(mEglBaseHelper.getEglBaseContext());
      }
      if(peerId != null) {
        rc = nativeSetRemoteVideoRenderView(mNativeEngine, peerId, streamType, renderView);
      }
    }
    return rc;
  }

  @Override
  public synchronized void muteRemoteVideo(String peerId, int streamType, boolean mute, int spatialLayerId){
    if(mNativeEngine != 0){
      nativeMuteRemoteVideo(mNativeEngine, peerId, streamType, mute, spatialLayerId);
    }
  }

  @Override
  public synchronized boolean setRemoteVideoQuality(String peerId, int maxLayerId){
    boolean rc = false;
    if(mNativeEngine != 0){
      rc = nativeSetRemoteVideoQuality(mNativeEngine, peerId, maxLayerId);
    }
    return rc;
  }

  @Override
  public synchronized boolean openMicrophone(){
    boolean rc = false;
    if(mNativeEngine != 0){
      rc = nativeOpenMicrophone(mNativeEngine);
    }
    return rc;
  }

  @Override
  public synchronized boolean closeMicrophone(){
    boolean rc = false;
    if(mNativeEngine != 0){
      rc = nativeCloseMicrophone(mNativeEngine);
    }
    return rc;
  }

  @Override
  public synchronized void muteLocalAudio(boolean mute, String metadata){
    if(mNativeEngine != 0){
      nativeMuteLocalAudio(mNativeEngine, mute, metadata);
    }
  }

  @Override
  public synchronized void muteLocalAudioQuietly(boolean mute) {
    if(mNativeEngine != 0){
      nativeMuteLocalAudioQuietly(mNativeEngine, mute);
    }
  }

  @Override
  public synchronized void muteRemoteAudio(String peerId, boolean mute){
    if(mNativeEngine != 0){
      nativeMuteRemoteAudio(mNativeEngine, peerId, mute);
    }
  }

  @Override
  public synchronized void pauseAllSubscribedStream(int streamType){
    if(mNativeEngine != 0){
      nativePauseAllSubscribedStream(mNativeEngine, streamType);
    }
  }

  @Override
  public synchronized void resumeAllSubscribedStream(int streamType){
    if(mNativeEngine != 0){
      nativeResumeAllSubscribedStream(mNativeEngine, streamType);
    }
  }

  @Override
  public synchronized boolean startRecordingVoiceToFile(String outputFile){
    boolean rc = false;
    if(mNativeEngine != 0){
      rc = nativeStartRecordingVoiceToFile(mNativeEngine, outputFile);
    }
    return rc;
  }

  @Override
  public synchronized void stopRecordingVoiceToFile(){
    if(mNativeEngine != 0){
      nativeStopRecordingVoiceToFile(mNativeEngine);
    }
  }

  @Override
  public synchronized boolean startRecordingEncodedAudioToFile(String outputFile) {
    // The short-circuit && means native code is never reached without a handle, so the result is
    // then false.
    return mNativeEngine != 0 && nativeStartRecordingEncodedAudioToFile(mNativeEngine, outputFile);
  }

  @Override
  public synchronized void stopRecordingEncodedAudioToFile() {
    if (mNativeEngine != 0) {
      nativeStopRecordingEncodedAudioToFile(mNativeEngine);
    }
  }

  @Override
  public synchronized boolean startRecordingRemoteAudioToFile(String outputFile){
    return mNativeEngine != 0 && nativeStartRecordingRemoteAudioToFile(mNativeEngine, outputFile);
  }

  @Override
  public synchronized void stopRecordingRemoteAudioToFile(){
    if(mNativeEngine != 0){
      nativeStopRecordingRemoteAudioToFile(mNativeEngine);
    }
  }

  @Override
  public synchronized void enableRecordPreDecodeVideo(boolean enabled){
    if(mNativeEngine != 0){
      nativeEnableRecordPreDecodeVideo(mNativeEngine, enabled);
    }
  }

  @Override
  public synchronized void sendCustomMessage(String dst, ByteBuffer buf){
    if(mNativeEngine != 0){
      nativeSendCustomMessage(mNativeEngine, dst, buf);
    }
  }

  @Override
  public synchronized void kickUser(String peerId, boolean block){
    if(mNativeEngine != 0){
      nativeKickUser(mNativeEngine, peerId, block);
    }
  }

  @Override
  public synchronized void changePeerName(String peerId, String newName, ChangePeerNameCallback callback){
    if(mNativeEngine != 0){
      // A null callback stays null on the native side; otherwise it is wrapped in a JNI helper.
      nativeChangePeerName(mNativeEngine, peerId, newName, callback==null?null:new ChangePeerNameCallbackJniHelper(callback));
    }
  }

  @Override
  public synchronized void toggleUserMicrophone(String roomId, String userId, boolean isOpen){
    if(mNativeEngine != 0){
      nativeToggleUserMicrophone(mNativeEngine, roomId, userId, isOpen);
    }
  }

  @Override
  public synchronized void toggleUserCamera(String roomId, String userId, boolean isOpen){
    if(mNativeEngine != 0){
      nativeToggleUserCamera(mNativeEngine, roomId, userId, isOpen);
    }
  }

  @Override
  public synchronized void changeRoomSettings(KLRTCRoomSettings newSettings){
    if(mNativeEngine != 0){
      nativeChangeRoomSettings(mNativeEngine, newSettings);
    }
  }

  @Override
  public synchronized void muteAll(boolean mute){
    if(mNativeEngine != 0){
      nativeMuteAll(mNativeEngine, mute);
    }
  }

  @Override
  public synchronized void setExternalVideoCapturerEnabled(boolean enabled){
    if(mNativeEngine != 0){
      nativeSetExternalVideoCapturerEnabled(mNativeEngine, enabled);
    }
  }

  @Override
  public synchronized boolean startPublishVideoStream(String metadata){
    boolean rc = false;
    if(mNativeEngine != 0){
      rc = nativeStartPublishVideoStream(mNativeEngine, metadata);
    }
    return rc;
  }

  @Override
  public synchronized void stopPublishVideoStream(){
    if(mNativeEngine != 0){
      nativeStopPublishVideoStream(mNativeEngine);
    }
  }

  @Override
  public synchronized void applyMediaAccess(int mediaType, boolean isRequest, SignalRequestCallback callback){
    if(mNativeEngine != 0){
      nativeApplyMediaAccess(mNativeEngine, mediaType, isRequest, callback);
    }
  }

  @Override
  public synchronized void reviewMediaAccess(String userId, int mediaType,
                                             boolean isApprove, SignalRequestCallback callback){
    if(mNativeEngine != 0){
      nativeReviewMediaAccess(mNativeEngine, userId, mediaType, isApprove, callback);
    }
  }

  @Override
  public synchronized void sendSignalingExtendMsg(int action, String jsonMsg,
                                                  SignalRequestCallback callback){
    if(mNativeEngine != 0){
      nativeSendSignalingExtendMsg(mNativeEngine, action, jsonMsg, callback);
    }
  }

  @Override
  public synchronized void inputRGBAFrame(byte[] buffer, int width, int height, int timeStamp) {
    if(mNativeEngine != 0){
      nativeInputRGBAFrame(mNativeEngine, buffer, width, height, timeStamp);
    }
  }

  /**
   * Returns the ordinals of the audio manager's devices; the set is empty when no manager exists,
   * before initialize or after dispose.
   */
  @Override
  public synchronized Set<Integer> getAudioDevices() {
    Set<Integer> deviceList = new HashSet<Integer>();
    if (mRTCAudioManager == null) {
      Log.d(TAG, "audio manager obj is null");
      return deviceList;
    }

    for(RTCAudioManager.AudioDevice device : mRTCAudioManager.getAudioDevices()) {
      deviceList.add(device.ordinal());
    }

    return deviceList;
  }

  @Override
  public synchronized int getSelectedAudioDevice() {
    if (mRTCAudioManager == null) {
      Log.d(TAG, "audio manager obj is null");
      // With no audio manager, the NONE ordinal is returned instead of throwing.
      return RTCAudioManager.AudioDevice.NONE.ordinal();
    }

    return mRTCAudioManager.getSelectedAudioDevice().ordinal();
  }

  /**
   * The int is used as an index into AudioDevice.values(), so a value outside 0 to count-1 throws
   * ArrayIndexOutOfBoundsException.
   */
  @Override
  public synchronized void selectAudioDevice(int device){
    if (mRTCAudioManager == null) {
      Log.d(TAG, "audio manager obj is null");
      return;
    }

    mRTCAudioManager.selectAudioDevice(com.symeren.rtcenginekit.audio.RTCAudioManager.AudioDevice.values()[device]);
  }

  /**
   * A null callback is ignored, so the previous callback stays in place both here and in the audio
   * manager.
   */
  @Override
  public synchronized void SetAudioRouteEventsCallback(AudioRouteEventsCallback callback){
    if (callback != null) {
      mAudioRouteCallback = callback;
      mRTCAudioManager.SetAudioRouteEventsCallback (callback);
    }
  }

  /**
   * Returns null before initialize; otherwise each call builds a new wrapper around the processor
   * address returned by native code.
   */
  @Override
  public synchronized KLRTCVideoFrameProcess getVideoFrameProcessor(){
    KLRTCVideoFrameProcess process = null;

    if(mNativeEngine == 0){
      return process;
    }

    long processorNativeAddr = nativeGetVideoFrameProcessor(mNativeEngine);
    process = new VideoFrameProcess();
    process.initialize(processorNativeAddr);

    return process;
  }

  // Counts started activities and tells the native engine when the app enters the
  // foreground or background, ignoring stops caused by configuration changes.
  private final Application.ActivityLifecycleCallbacks mActivityLifecycleCallbacks = new DefaultActivityLifecycleCallbacks() {
    @Override
    public void onActivityStarted(Activity activity) {
      // Locks the engine because the counter, the flag and the handle are also used by
      // synchronized engine methods and dispose.
      synchronized (RTCEngineImpl.this) {
        Log.i(TAG, "onActivityStarted, mNumActiveActivities: " + mNumActiveActivities + ", mActivityChangingConfigurations: " + mActivityChangingConfigurations);
        mNumActiveActivities++;
        // The flag is refreshed only when an activity stops. During a rotation, the stop sets it
        // true and the count goes from 1 to 0 without a background report. The restart then takes
        // the count from 0 to 1 while the flag is still true, so no foreground report is sent
        // either.
        if (mNumActiveActivities == 1 && !mActivityChangingConfigurations && mNativeEngine != 0) {
          nativeOnEnterForeground(mNativeEngine);
        }
      }
    }

    @Override
    public void onActivityStopped(final Activity activity) {
      synchronized (RTCEngineImpl.this) {
        // Recorded before the decrement, so the check below uses the state of the activity that is
        // stopping now.
        mActivityChangingConfigurations = activity.isChangingConfigurations();
        Log.i(TAG, "onActivityStopped, mNumActiveActivities: " + mNumActiveActivities + ", mActivityChangingConfigurations: " + mActivityChangingConfigurations);
        mNumActiveActivities--;
        if (mNumActiveActivities == 0 && !mActivityChangingConfigurations && mNativeEngine != 0) {
          nativeOnEnterBackground(mNativeEngine);
        }
      }
    }
  };

  /**
   * Works out the screen diagonal in inches from pixels divided by dpi, and treats 7 inches or
   * more as a tablet. For example, 1200x1920 at 240 dpi gives 5 and 8 inches, and sqrt(89) ≈ 9.4,
   * so it is a tablet. A screen of 1080x2340 at 420 dpi gives about 6.1, so it is not.
   */
  private static boolean isPad(Context context)
  {
    WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
    Display display = wm.getDefaultDisplay();
    DisplayMetrics displayMetrics = new DisplayMetrics();
    display.getMetrics(displayMetrics);
    double shortSize = Math.sqrt(Math.pow((displayMetrics.widthPixels / displayMetrics.xdpi), 2) + Math.pow((displayMetrics.heightPixels / displayMetrics.ydpi), 2));
    return shortSize >= 7;
  }

  /**
   * These native methods are static, so each call receives the engine handle explicitly instead of
   * reading it from the instance.
   */
  private static native long nativeCreate2(Context context, EglBaseHelper eglBaseHelper, String version, int callbackInterests, boolean enableEncodedCallback);
  private static native long nativeCreate(Context context, EglBaseHelper eglBaseHelper, String version, int callbackInterests);
  private static native void nativeDispose(long nativeEngine);
  private static native void nativeSetEngineCallback(long nativeEngine, EngineCallbackJniHelper clueCallback);
  private static native void nativeInitialize(long nativeEngine, String logFileDir, int logLevel);
  private static native void nativeSetEnvironment(long nativeEngine, String serverHostName);
  private static native void nativeSetMinidumpDirPath(long nativeEngine, String minidumpDirPath);
  private static native boolean nativeSetWriteMinidumpOnCrashEnabled(boolean enabled);
  private static native void nativeEnterRoom(long nativeEngine, String roomId, KLRTCUserInfo userInfo);
  private static native void nativeExitRoom(long nativeEngine);
  private static native void nativeExitRoomWithReason(long nativeEngine, int reason);
  private static native void nativeCloseRoom(long nativeEngine);
  private static native void nativeChangeUserName(long nativeEngine, String userName);
  private static native void nativeChangeUserRole(long nativeEngine, String userId,
                                                  int newRole, SignalRequestCallback callback);
  private static native void nativeTransferPresenter(long nativeEngine, String fromUserId, String toUserId);
  private static native void nativeSetVideoEncodeParams(long nativeEngine, KLRTCVideoEncodeParams params);
  private static native boolean nativeSetVideoSimulcastLayers(long nativeEngine, int maxLayers);
  private static native void nativeOpenCamera(long nativeEngine, int facing, String metadata, CompleteCallback callback);
  private static native void nativeStartCamera(long nativeEngine, int frameRate, CompleteCallback callback);
  private static native void nativeStopCamera(long nativeEngine, CompleteCallback callback);
  private static native void nativeCloseCamera(long nativeEngine, CompleteCallback callback);
  private static native void nativeSwitchCamera(long nativeEngine, int cameraId, CompleteCallback callback);
  private static native void nativeSetCameraPreviewRenderView(long nativeEngine, KLRTCVideoView renderView);
  private static native void nativeMuteLocalVideo(long nativeEngine, boolean muted, String metadata);
  private static native boolean nativeSetRemoteVideoRenderView(long nativeEngine, String peerId, int streamType, KLRTCVideoView renderView);
  private static native void nativeMuteRemoteVideo(long nativeEngine, String peerId, int streamType, boolean muted, int spatialLayerId);
  private static native boolean nativeSetRemoteVideoQuality(long nativeEngine, String peerId, int maxLayerId);
  private static native boolean nativeOpenMicrophone(long nativeEngine);
  private static native boolean nativeCloseMicrophone(long nativeEngine);
  private static native void nativeMuteLocalAudio(long nativeEngine, boolean muted, String metadata);
  private static native void nativeMuteLocalAudioQuietly(long nativeEngine, boolean muted);
  private static native void nativeMuteRemoteAudio(long nativeEngine, String peerId, boolean muted);
  private static native void nativePauseAllSubscribedStream(long nativeEngine, int streamType);
  private static native void nativeResumeAllSubscribedStream(long nativeEngine, int streamType);
  private static native boolean nativeStartRecordingVoiceToFile(long nativeEngine, String filePath);
  private static native void nativeStopRecordingVoiceToFile(long nativeEngine);
  private static native boolean nativeStartRecordingEncodedAudioToFile(long nativeEngine, String filePath);
  private static native void nativeStopRecordingEncodedAudioToFile(long nativeEngine);
  private static native boolean nativeStartRecordingRemoteAudioToFile(long nativeEngine, String filePath);
  private static native void nativeStopRecordingRemoteAudioToFile(long nativeEngine);
  private static native void nativeEnableRecordPreDecodeVideo(long nativeEngine, boolean enable);
  private static native void nativeSendCustomMessage(long nativeEngine, String dst, ByteBuffer buffer);
  private static native void nativeKickUser(long nativeEngine, String userId, boolean globalKick);
  private static native void nativeChangePeerName(long nativeEngine, String peerId, String newName, ChangePeerNameCallback callback);
  private static native void nativeChangeRoomSettings(long nativeEngine, KLRTCRoomSettings newSettings);
  private static native void nativeMuteAll(long nativeEngine, boolean muted);
  private static native void nativeToggleUserMicrophone(long nativeEngine, String metadata, String userId, boolean isOpen);
  private static native void nativeToggleUserCamera(long nativeEngine, String metadata, String userId, boolean isOpen);
  private static native void nativeOnEnterForeground(long nativeEngine);
  private static native void nativeOnEnterBackground(long nativeEngine);
  private static native void nativeGetMediaSenderStats(long nativeEngine, MediaSenderStatsCallback callback);
  private static native void nativeGetMediaReceiverStats(long nativeEngine, MediaReceiverStatsCallback callback);
  private static native void nativeSetExternalVideoCapturerEnabled(long nativeEngine, boolean enabled);
  private static native boolean nativeStartPublishVideoStream(long nativeEngine, String metadata);
  private static native void nativeStopPublishVideoStream(long nativeEngine);
  private static native void nativeApplyMediaAccess(long nativeEngine, int mediaType, boolean requestFlag, SignalRequestCallback callback);
  private static native void nativeReviewMediaAccess(long nativeEngine, String userId, int mediaType,
                                                     boolean approveFlag, SignalRequestCallback callback);
  private static native void nativeSendSignalingExtendMsg(long nativeEngine, int action, String jsonMsg,
                                                   SignalRequestCallback callback);
  private static native void nativeInputRGBAFrame(long nativeEngine, byte[] rgbaBuffer, int width, int height, int timeStampMs);
  private static native long nativeGetVideoFrameProcessor(long nativeEngine);
}
