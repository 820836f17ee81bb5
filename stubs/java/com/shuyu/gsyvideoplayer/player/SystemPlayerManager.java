// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), written from the app's calls: plays through
// android.media.MediaPlayer.
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;

/**
 * A plain class here, not GSYVideoPlayer's kernel behind the library's IPlayerManager interface:
 * it wraps one MediaPlayer, which prepare replaces, and its other calls do nothing before prepare
 * or after release.
 */
public class SystemPlayerManager {
    private MediaPlayer mediaPlayer;

    /** Prepares url; onPrepared, onCompletion and onError tell how it went. */
    public void prepare(Context context, String url, Surface surface, MediaPlayer.OnPreparedListener onPrepared,
                        MediaPlayer.OnCompletionListener onCompletion, MediaPlayer.OnErrorListener onError) throws Exception {
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(onPrepared);
        mediaPlayer.setOnCompletionListener(onCompletion);
        mediaPlayer.setOnErrorListener(onError);
        mediaPlayer.setDataSource(context, Uri.parse(url));
        if (surface != null) mediaPlayer.setSurface(surface);
        mediaPlayer.prepareAsync();
    }

    public void setSurface(Surface surface) {
        if (mediaPlayer != null) mediaPlayer.setSurface(surface);
    }

    public void start() {
        if (mediaPlayer != null) mediaPlayer.start();
    }

    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) mediaPlayer.pause();
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void release() {
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = null;
    }
}
