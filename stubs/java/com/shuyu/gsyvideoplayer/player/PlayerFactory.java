// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), written from the app's calls: which player
// kernel plays; the stand-in has the system MediaPlayer one only.
package com.shuyu.gsyvideoplayer.player;

public final class PlayerFactory {
    private static Class<? extends SystemPlayerManager> playManager = SystemPlayerManager.class;

    private PlayerFactory() {}

    public static void setPlayManager(Class<? extends SystemPlayerManager> manager) {
        playManager = manager;
    }

    public static SystemPlayerManager getPlayManager() {
        try {
            return playManager.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return new SystemPlayerManager();
        }
    }
}
