// Stand-in for the Xiaomi push SDK's MiPushClient, written from the app's calls. Registering
// gives the app a regId (made once per installation and kept in the SDK stand-in's preferences)
// through a broadcast to its PushMessageReceiver; without an app id and key it fails.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MiPushClient {

    public static final String COMMAND_REGISTER = "register";

    /** Result code (set by this stand-in) of a registration without app credentials. */
    private static final long ERROR_NO_APP_CREDENTIALS = 1L;

    public static void registerPush(Context context, String appId, String appKey) {
        Context app = context.getApplicationContext();
        List<String> arguments = new ArrayList<>();
        long resultCode;
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            resultCode = ERROR_NO_APP_CREDENTIALS;
        } else {
            arguments.add(regId(app));
            resultCode = 0;
        }
        MiPushCommandMessage message = new MiPushCommandMessage(COMMAND_REGISTER, arguments, resultCode);
        Logger.log("register result: " + message);
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE)
                .setPackage(app.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_COMMAND_MESSAGE, message));
    }

    private static String regId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("mipush", Context.MODE_PRIVATE);
        String regId = prefs.getString("regId", null);
        if (regId == null) {
            regId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("regId", regId).apply();
        }
        return regId;
    }
}
