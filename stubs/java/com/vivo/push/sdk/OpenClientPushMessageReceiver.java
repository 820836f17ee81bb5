// Stand-in for the vivo push SDK's OpenClientPushMessageReceiver, written from the app's calls:
// the receiver for vivo push messages. No push server sends any in this build, and the app's
// subclass adds nothing, so a message received is dropped.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
