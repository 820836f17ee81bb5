/*
 * Keeps a call's audio output in step with the hardware that is present. start() saves the mode,
 * speakerphone and mute state, switches to communication mode, and registers a device callback and
 * an SCO broadcast receiver; stop() unregisters both and puts the saved state back. Every change
 * of state ends in updateAudioDeviceState, which builds the device set from the two headset flags,
 * picks an output, and calls applyAudioDevice only when the pick differs from the last one. The
 * headset flags are refreshed in start() and onOutputsChanged by scanning AudioManager's outputs.
 */
package com.symeren.rtcenginekit.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.symeren.rtcenginekit.api.KLRTCBlueToothState;
import com.symeren.rtcenginekit.api.KLRTCEngine;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Audio routing for a call over android.media.AudioManager: between start() and stop() the
 * audio is in communication mode, the available outputs are tracked as devices come and go, and
 * the selected output is applied. Device changes reach the start() listener; headset plugs and
 * Bluetooth SCO states reach the AudioRouteEventsCallback.
 */
public class RTCAudioManager {

    private static final String TAG = "RTCAudioManager";

    /**
     * Ordinals match {@link com.symeren.rtcenginekit.api.KLRTCAudioRouteType}.
     */
    public enum AudioDevice { NONE, SPEAKER_PHONE, WIRED_HEADSET, EARPIECE, BLUETOOTH }

    /**
     * Called from updateAudioDeviceState only when the device set or the selected device changed,
     * with an unmodifiable copy of the set.
     */
    public interface AudioManagerEvents {
        void onAudioDeviceChanged(AudioDevice selectedAudioDevice, Set<AudioDevice> availableAudioDevices);
    }

    private final Context mContext;
    private final AudioManager mAudioManager;
    /**
     * Passed to registerAudioDeviceCallback, so device additions and removals arrive on the main
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private AudioManagerEvents mEvents;
    private KLRTCEngine.AudioRouteEventsCallback mRouteCallback;
    /**
     * Set by start() and cleared by stop(). It makes repeated calls to either one do nothing, and
     * makes onOutputsChanged drop callbacks that arrive after stop().
     */
    private boolean mRunning;

    /**
     * Snapshot taken in start() and written back in stop(); the values mean something only while
     * mRunning is true.
     */
    private int mSavedMode;
    private boolean mSavedSpeakerphoneOn;
    private boolean mSavedMicrophoneMute;

    /**
     * Presence of a wired or USB headset output and of a Bluetooth SCO output at the last scan.
     * updateAudioDeviceState builds its device set from these two flags alone.
     */
    private boolean mWiredHeadset;
    private boolean mBluetoothHeadset;
    /**
     * mUserSelectedDevice stays NONE until selectAudioDevice accepts a choice. It goes back to
     * NONE on stop() and whenever a headset newly appears. mSelectedDevice is the output that
     * applyAudioDevice last set.
     */
    private AudioDevice mUserSelectedDevice = AudioDevice.NONE;
    private AudioDevice mSelectedDevice = AudioDevice.NONE;
    private final Set<AudioDevice> mAudioDevices = new HashSet<>();

    /**
     * Both an addition and a removal trigger a full rescan instead of a look at the arrays passed
     * in, so a change to any output type reaches onOutputsChanged.
     */
    private final AudioDeviceCallback mDeviceCallback = new AudioDeviceCallback() {
        @Override
        public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
            onOutputsChanged();
        }

        @Override
        public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
            onOutputsChanged();
        }
    };

    private final BroadcastReceiver mScoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // When the intent carries no state extra, the default of SCO_AUDIO_STATE_ERROR falls
            // through to the ERROR report.
            int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_ERROR);
            int bluetoothState;
            switch (state) {
                case AudioManager.SCO_AUDIO_STATE_CONNECTED:
                    bluetoothState = KLRTCBlueToothState.SCO_CONNECTED;
                    break;
                case AudioManager.SCO_AUDIO_STATE_CONNECTING:
                    bluetoothState = KLRTCBlueToothState.SCO_CONNECTING;
                    break;
                case AudioManager.SCO_AUDIO_STATE_DISCONNECTED:
                    // After SCO drops, the report depends on the last output scan:
                    // HEADSET_AVAILABLE if an SCO output was still listed, HEADSET_UNAVAILABLE if
                    // not.
                    bluetoothState = mBluetoothHeadset ? KLRTCBlueToothState.HEADSET_AVAILABLE
                            : KLRTCBlueToothState.HEADSET_UNAVAILABLE;
                    break;
                default:
                    bluetoothState = KLRTCBlueToothState.ERROR;
            }
            // SCO states reach only the route callback and never mEvents. Nothing is sent while no
            // route callback is set.
            if (mRouteCallback != null) {
                mRouteCallback.onBlueToothStateChange(bluetoothState);
            }
        }
    };

    private RTCAudioManager(Context context) {
        mContext = context;
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static RTCAudioManager create(Context context) {
        return new RTCAudioManager(context);
    }

    /**
     * Can be set before or after start(). The receiver and onOutputsChanged read the field at each
     * event, so setting it to null silences those reports.
     */
    public void SetAudioRouteEventsCallback(KLRTCEngine.AudioRouteEventsCallback callback) {
        mRouteCallback = callback;
    }

    /**
     * Saves the current audio state, enters communication mode and selects an output. A second
     * call while running only replaces the listener.
     */
    public synchronized void start(AudioManagerEvents events) {
        mEvents = events;
        if (mRunning) {
            return;
        }
        mRunning = true;
        // The snapshot is taken before any of the changes below, so stop() restores the values
        // from before the call.
        mSavedMode = mAudioManager.getMode();
        mSavedSpeakerphoneOn = mAudioManager.isSpeakerphoneOn();
        mSavedMicrophoneMute = mAudioManager.isMicrophoneMute();

        // Transient focus is requested on the voice call stream with no focus listener; stop()
        // gives it up with the same null listener.
        mAudioManager.requestAudioFocus(null, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        mAudioManager.setMicrophoneMute(false);

        // A wired headset, wired headphones and a USB headset all count as the wired route. Only
        // TYPE_BLUETOOTH_SCO counts as Bluetooth, so an output of any other Bluetooth type does
        // not set the flag.
        mWiredHeadset = hasOutput(AudioDeviceInfo.TYPE_WIRED_HEADSET, AudioDeviceInfo.TYPE_WIRED_HEADPHONES,
                AudioDeviceInfo.TYPE_USB_HEADSET);
        mBluetoothHeadset = hasOutput(AudioDeviceInfo.TYPE_BLUETOOTH_SCO);
        mAudioManager.registerAudioDeviceCallback(mDeviceCallback, mHandler);
        IntentFilter scoFilter = new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
        // From Android 13 the export flag is passed explicitly; a receiver that is not exported
        // still receives the system's SCO broadcasts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(mScoReceiver, scoFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(mScoReceiver, scoFilter);
        }
        // mSelectedDevice is still NONE here, so the device picked always differs from it and is
        // applied and reported. For example, with an SCO headset present, BLUETOOTH is picked and
        // SCO is started.
        updateAudioDeviceState();
    }

    /**
     * Restores the audio state saved by start().
     */
    public synchronized void stop() {
        if (!mRunning) {
            return;
        }
        mRunning = false;
        // The listeners are removed before the restore. A device callback already queued on the
        // main looper then finds mRunning false and returns.
        mAudioManager.unregisterAudioDeviceCallback(mDeviceCallback);
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. The exception is logged and the restore goes on.
        try {
            mContext.unregisterReceiver(mScoReceiver);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "SCO receiver was not registered", e);
        }
        // SCO is stopped only when Bluetooth was the applied output, the same rule
        // applyAudioDevice follows when it leaves Bluetooth.
        if (mSelectedDevice == AudioDevice.BLUETOOTH) {
            stopBluetoothSco();
        }
        mAudioManager.setSpeakerphoneOn(mSavedSpeakerphoneOn);
        mAudioManager.setMicrophoneMute(mSavedMicrophoneMute);
        mAudioManager.setMode(mSavedMode);
        mAudioManager.abandonAudioFocus(null);

        // Clearing the selection makes the next start() begin from NONE, so its first update
        // applies and reports an output again.
        mEvents = null;
        mAudioDevices.clear();
        mSelectedDevice = AudioDevice.NONE;
        mUserSelectedDevice = AudioDevice.NONE;
    }

    /**
     * Returns a copy, so callers can neither change mAudioDevices nor see its later updates.
     */
    public synchronized Set<AudioDevice> getAudioDevices() {
        return Collections.unmodifiableSet(new HashSet<>(mAudioDevices));
    }

    public synchronized AudioDevice getSelectedAudioDevice() {
        return mSelectedDevice;
    }

    /**
     * Routes the audio to the given device when it is available; other choices are ignored.
     */
    public synchronized void selectAudioDevice(AudioDevice device) {
        // Only devices in the last computed set are accepted. NONE is never in that set, so it
        // cannot be picked here, and EARPIECE is accepted only on a device with telephony.
        if (!mAudioDevices.contains(device)) {
            Log.w(TAG, "Can not select " + device + " from available " + mAudioDevices);
            return;
        }
        mUserSelectedDevice = device;
        updateAudioDeviceState();
    }

    /**
     * Runs on the main looper through mDeviceCallback and takes the same lock as the public
     * methods.
     */
    private synchronized void onOutputsChanged() {
        if (!mRunning) {
            return;
        }
        boolean wired = hasOutput(AudioDeviceInfo.TYPE_WIRED_HEADSET, AudioDeviceInfo.TYPE_WIRED_HEADPHONES,
                AudioDeviceInfo.TYPE_USB_HEADSET);
        boolean bluetooth = hasOutput(AudioDeviceInfo.TYPE_BLUETOOTH_SCO);
        // Each flag is compared with its old value before being overwritten, so only transitions
        // are reported.
        boolean wiredChanged = wired != mWiredHeadset;
        boolean bluetoothChanged = bluetooth != mBluetoothHeadset;
        mWiredHeadset = wired;
        mBluetoothHeadset = bluetooth;
        // A device that was plugged in or connected takes over from an earlier choice.
        if ((wiredChanged && wired) || (bluetoothChanged && bluetooth)) {
            // For example, a user picks SPEAKER_PHONE while a wired headset is in; connecting
            // Bluetooth clears that choice and BLUETOOTH wins. Unplugging the wired headset is not
            // an arrival, so a speaker choice made then survives.
            mUserSelectedDevice = AudioDevice.NONE;
        }
        // The route is updated before the callbacks run, so listeners hear of a plug or state
        // change after the new output is already applied.
        updateAudioDeviceState();
        if (mRouteCallback != null) {
            if (wiredChanged) {
                mRouteCallback.onWireHeadSetPlugged(wired);
            }
            if (bluetoothChanged) {
                mRouteCallback.onBlueToothStateChange(bluetooth ? KLRTCBlueToothState.HEADSET_AVAILABLE
                        : KLRTCBlueToothState.HEADSET_UNAVAILABLE);
            }
        }
    }

    /**
     * Rebuilds the device list, picks the output (the user's choice while it stays available, else
     * Bluetooth, then a wired headset, then the speaker), applies it and reports any change.
     */
    private void updateAudioDeviceState() {
        // The speaker is always offered; the earpiece is offered only when the package manager
        // reports telephony.
        Set<AudioDevice> devices = new HashSet<>();
        devices.add(AudioDevice.SPEAKER_PHONE);
        if (mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            devices.add(AudioDevice.EARPIECE);
        }
        if (mWiredHeadset) {
            devices.add(AudioDevice.WIRED_HEADSET);
        }
        if (mBluetoothHeadset) {
            devices.add(AudioDevice.BLUETOOTH);
        }

        AudioDevice selected;
        // A choice that has dropped out of the set falls through to the automatic order. For
        // example, WIRED_HEADSET chosen and then unplugged gives BLUETOOTH if an SCO output is
        // present, and SPEAKER_PHONE if not.
        if (mUserSelectedDevice != AudioDevice.NONE && devices.contains(mUserSelectedDevice)) {
            selected = mUserSelectedDevice;
        } else if (mBluetoothHeadset) {
            selected = AudioDevice.BLUETOOTH;
        } else if (mWiredHeadset) {
            selected = AudioDevice.WIRED_HEADSET;
        } else {
            // The earpiece is never picked automatically, only by an explicit choice.
            selected = AudioDevice.SPEAKER_PHONE;
        }

        // Worked out before the fields are overwritten. A change in the set alone is still
        // reported, but it does not touch the route.
        boolean changed = !devices.equals(mAudioDevices) || selected != mSelectedDevice;
        if (selected != mSelectedDevice) {
            // applyAudioDevice reads mSelectedDevice as the previous output, so it must run before
            // the assignment below.
            applyAudioDevice(selected);
        }
        mAudioDevices.clear();
        mAudioDevices.addAll(devices);
        mSelectedDevice = selected;
        if (changed && mEvents != null) {
            // Callers hold the instance lock, so the listener runs under it, on the caller's
            // thread.
            mEvents.onAudioDeviceChanged(mSelectedDevice, getAudioDevices());
        }
    }

    private void applyAudioDevice(AudioDevice device) {
        // Leaving Bluetooth turns SCO off first. WIRED_HEADSET and EARPIECE share the default
        // branch, which only turns the speaker off.
        if (mSelectedDevice == AudioDevice.BLUETOOTH && device != AudioDevice.BLUETOOTH) {
            stopBluetoothSco();
        }
        switch (device) {
            case SPEAKER_PHONE:
                mAudioManager.setSpeakerphoneOn(true);
                break;
            case BLUETOOTH:
                mAudioManager.setSpeakerphoneOn(false);
                // The SCO link is only requested here. Its progress arrives later as broadcasts to
                // mScoReceiver.
                mAudioManager.startBluetoothSco();
                mAudioManager.setBluetoothScoOn(true);
                break;
            default:
                mAudioManager.setSpeakerphoneOn(false);
        }
    }

    private void stopBluetoothSco() {
        mAudioManager.setBluetoothScoOn(false);
        mAudioManager.stopBluetoothSco();
    }

    /**
     * Returns true if any current output matches any of the given types; with no types given, it
     * returns false.
     */
    private boolean hasOutput(int... types) {
        for (AudioDeviceInfo info : mAudioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            for (int type : types) {
                if (info.getType() == type) {
                    return true;
                }
            }
        }
        return false;
    }
}
