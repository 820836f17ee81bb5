// Stand-in for the Honor push SDK's HonorPushClient, written from the app's calls. Push is
// supported on Honor devices; init with auto-init on hands the app's HonorMessageService a push
// token (made once per installation, kept in the stand-in's preferences).
package com.hihonor.push.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.UUID;

public class HonorPushClient {

    private static final HonorPushClient INSTANCE = new HonorPushClient();

    public static HonorPushClient getInstance() {
        return INSTANCE;
    }

    public boolean checkSupportHonorPush(Context context) {
        return "honor".equalsIgnoreCase(Build.BRAND) || "honor".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public void init(Context context, boolean isAutoInit) {
        if (!isAutoInit) {
            return;
        }
        Context app = context.getApplicationContext();
        app.startService(new Intent(HonorMessageService.ACTION_MESSAGING_EVENT)
                .setPackage(app.getPackageName())
                .putExtra(HonorMessageService.EXTRA_TOKEN, token(app)));
    }

    private static String token(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("honor_push", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).apply();
        }
        return token;
    }
}
