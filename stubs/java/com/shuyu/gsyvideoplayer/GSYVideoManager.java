// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), written from the app's calls: the one player
// kernel that all player views share, so only one video plays at a time.
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.player.SystemPlayerManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public final class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private Context context;
    private SystemPlayerManager player;
    private StandardGSYVideoPlayer current;
    private boolean pausedByLifecycle;

    private GSYVideoManager() {}

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public void initContext(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    /** A fresh kernel for the view that starts playing; the one playing before is let go. */
    public SystemPlayerManager take(StandardGSYVideoPlayer view) {
        releaseAllVideos();
        current = view;
        player = PlayerFactory.getPlayManager();
        return player;
    }

    public static void onPause() {
        if (INSTANCE.player != null && INSTANCE.player.isPlaying()) {
            INSTANCE.current.pausePlay();
            INSTANCE.pausedByLifecycle = true;
        }
    }

    public static void onResume() {
        if (INSTANCE.pausedByLifecycle && INSTANCE.current != null) INSTANCE.current.resumePlay();
        INSTANCE.pausedByLifecycle = false;
    }

    public static void releaseAllVideos() {
        if (INSTANCE.player != null) INSTANCE.player.release();
        if (INSTANCE.current != null) INSTANCE.current.onReleased();
        INSTANCE.player = null;
        INSTANCE.current = null;
        INSTANCE.pausedByLifecycle = false;
    }
}
