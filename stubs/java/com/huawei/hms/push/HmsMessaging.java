// Stand-in for the Huawei HMS push SDK's HmsMessaging, written from the app's calls. Turning push
// on answers through a play-services Task: with auto-init on it succeeds with the push token
// (made once per installation, kept in the stand-in's preferences), otherwise it fails.
package com.huawei.hms.push;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class HmsMessaging {

    private static HmsMessaging sInstance;

    private final Context mContext;
    private boolean mAutoInitEnabled;

    private HmsMessaging(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized HmsMessaging getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new HmsMessaging(context);
        }
        return sInstance;
    }

    public synchronized void setAutoInitEnabled(boolean enabled) {
        mAutoInitEnabled = enabled;
    }

    public synchronized Task<String> turnOnPush() {
        if (!mAutoInitEnabled) {
            return Tasks.forException(new IllegalStateException("auto init is off, so there is no push token"));
        }
        return Tasks.forResult(token());
    }

    private String token() {
        SharedPreferences prefs = mContext.getSharedPreferences("hms_push", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).apply();
        }
        return token;
    }
}
