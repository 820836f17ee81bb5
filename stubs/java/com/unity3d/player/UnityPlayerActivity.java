// Stand-in for the Unity player's UnityPlayerActivity, an engine that is not part of this build.
// Written from the app's calls: an androidx FragmentActivity (the meeting screen uses activity
// results, lifecycleScope, view models and fragments) that creates the player in onCreate.
package com.unity3d.player;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public class UnityPlayerActivity extends FragmentActivity {

    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
    }

    // Callbacks the engine makes into the activity (the meeting screen overrides them); the
    // stand-in engine makes none of them.
    public void onUnityInit() {
    }

    public void saveUnityLogMsg(String logMsg) {
    }

    public void showUnityLogMsg(String logMsg) {
    }

    public void sendScreenCaptureData(byte[] frame, int width, int height) {
    }

    public void sendScreenCaptureTexture(int textureID, int width, int height) {
    }
}
