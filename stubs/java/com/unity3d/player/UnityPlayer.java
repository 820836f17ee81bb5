// Stand-in for the Unity player (com.unity3d.player.UnityPlayer), an engine that is not part of
// this build. Written from the app's calls: the player's frame layout, where the Unity scene
// would draw (it stays empty), and UnitySendMessage, which logs each message since no scene is
// loaded to receive it.
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer {

    private static final String TAG = "UnityPlayer";

    private final FrameLayout mFrameLayout;

    public UnityPlayer(Context context) {
        mFrameLayout = new FrameLayout(context);
    }

    public FrameLayout getFrameLayout() {
        return mFrameLayout;
    }

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i(TAG, "No Unity scene for " + gameObject + "." + methodName + "(" + message + ")");
    }
}
