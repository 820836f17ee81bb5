// Stand-in for the Meizu push SDK's MzPushMessageReceiver, written from the app's calls. The SDK
// stand-in broadcasts a registration's outcome to the app's receiver (declared in the manifest
// with the action ACTION_REGISTER_STATUS), which hands it to onRegisterStatus.
package com.meizu.cloud.pushsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

/**
 * Only the registration outcome reaches the app here: onReceive turns a REGISTER_STATUS broadcast
 * into onRegisterStatus, while the Meizu SDK's receiver also delivers push messages, notification
 * events and the other status callbacks.
 */
public abstract class MzPushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_REGISTER_STATUS = "com.meizu.cloud.pushsdk.action.REGISTER_STATUS";
    static final String EXTRA_CODE = "code";
    static final String EXTRA_PUSH_ID = "push_id";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_REGISTER_STATUS.equals(intent.getAction())) {
            onRegisterStatus(context, new RegisterStatus(intent.getStringExtra(EXTRA_CODE),
                    intent.getStringExtra(EXTRA_PUSH_ID)));
        }
    }

    public abstract void onRegisterStatus(Context context, RegisterStatus registerStatus);

    public abstract void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus);

    public abstract void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus);

    public abstract void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus);

    public abstract void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus);

    public void onNotificationArrived(Context context, MzPushMessage mzPushMessage) {
    }

    public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {
    }
}
