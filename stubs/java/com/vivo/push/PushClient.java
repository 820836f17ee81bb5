// Stand-in for the vivo push SDK's PushClient, written from the app's calls. initialize needs
// the privacy statement agreed; turning push on then succeeds (state 0) and the regId (made once
// per installation, kept in the stand-in's preferences) is handed to the query listener.
// Listeners are called on the main thread.
package com.vivo.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.vivo.push.listener.IPushQueryActionListener;
import com.vivo.push.util.VivoPushException;

import java.util.UUID;

public class PushClient {

    /** States and error codes set by this stand-in. */
    private static final int STATE_OK = 0;
    private static final int STATE_NOT_INITIALIZED = 1;
    private static final int ERROR_PUSH_OFF = 2;

    private static PushClient sInstance;

    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private boolean mInitialized;
    private boolean mPushOn;

    private PushClient(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized PushClient getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushClient(context);
        }
        return sInstance;
    }

    public synchronized void initialize(PushConfig config) throws VivoPushException {
        if (config == null || !config.isAgreePrivacyStatement()) {
            throw new VivoPushException("the privacy statement is not agreed");
        }
        mInitialized = true;
    }

    public void turnOnPush(IPushActionListener listener) {
        final int state;
        synchronized (this) {
            mPushOn = mInitialized;
            state = mPushOn ? STATE_OK : STATE_NOT_INITIALIZED;
        }
        mMainHandler.post(() -> listener.onStateChanged(state));
    }

    public void getRegId(IPushQueryActionListener listener) {
        final boolean on;
        synchronized (this) {
            on = mPushOn;
        }
        mMainHandler.post(() -> {
            if (on) {
                listener.onSuccess(regId());
            } else {
                listener.onFail(ERROR_PUSH_OFF);
            }
        });
    }

    private String regId() {
        SharedPreferences prefs = mContext.getSharedPreferences("vivo_push", Context.MODE_PRIVATE);
        String regId = prefs.getString("regId", null);
        if (regId == null) {
            regId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("regId", regId).apply();
        }
        return regId;
    }
}
