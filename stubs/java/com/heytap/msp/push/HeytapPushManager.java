// Stand-in for the OPPO/HeyTap push SDK's HeytapPushManager, written from the app's calls. After
// init, registering with an app key and secret gives the callback a registration id (made once
// per installation, kept in the stand-in's preferences); without init or credentials it fails.
// The callback is called on the main thread.
package com.heytap.msp.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.UUID;

public class HeytapPushManager {

    private static final String TAG = "HeytapPushManager";

    /** Response codes set by this stand-in. */
    private static final int CODE_OK = 0;
    private static final int CODE_NO_APP_CREDENTIALS = 1;
    private static final int CODE_NOT_INITIALIZED = 2;

    private static volatile Context sContext;
    private static volatile boolean sDebug;

    public static void init(Context context, boolean debug) {
        sContext = context.getApplicationContext();
        sDebug = debug;
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        Context app = context.getApplicationContext();
        String packageName = app.getPackageName();
        Handler main = new Handler(Looper.getMainLooper());
        if (sContext == null) {
            main.post(() -> callback.onError(CODE_NOT_INITIALIZED, "init has not been called", packageName, null));
            return;
        }
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            main.post(() -> callback.onRegister(CODE_NO_APP_CREDENTIALS, null, packageName, null));
            return;
        }
        String registerId = registerId(app);
        if (sDebug) {
            Log.d(TAG, "registered: " + registerId);
        }
        main.post(() -> callback.onRegister(CODE_OK, registerId, packageName, null));
    }

    private static String registerId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("heytap_push", Context.MODE_PRIVATE);
        String id = prefs.getString("registerId", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("registerId", id).apply();
        }
        return id;
    }
}
