// Stand-in for the Meizu push SDK's PushManager, written from the app's calls. Registering
// broadcasts the outcome to the app's MzPushMessageReceiver: code "200" with a push id (made once
// per installation, kept in the stand-in's preferences), or an error code and no id without app
// credentials.
package com.meizu.cloud.pushsdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

public class PushManager {

    /** Codes set by this stand-in. */
    private static final String CODE_OK = "200";
    private static final String CODE_NO_APP_CREDENTIALS = "1";

    public static void register(Context context, String appId, String appKey) {
        Context app = context.getApplicationContext();
        Intent intent = new Intent(MzPushMessageReceiver.ACTION_REGISTER_STATUS).setPackage(app.getPackageName());
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            intent.putExtra(MzPushMessageReceiver.EXTRA_CODE, CODE_NO_APP_CREDENTIALS);
        } else {
            intent.putExtra(MzPushMessageReceiver.EXTRA_CODE, CODE_OK);
            intent.putExtra(MzPushMessageReceiver.EXTRA_PUSH_ID, pushId(app));
        }
        app.sendBroadcast(intent);
    }

    private static String pushId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("meizu_push", Context.MODE_PRIVATE);
        String id = prefs.getString("pushId", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("pushId", id).apply();
        }
        return id;
    }
}
