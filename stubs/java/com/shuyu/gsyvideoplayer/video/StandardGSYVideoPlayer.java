// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), written from the app's calls: a video player
// view built in code: the picture (a TextureView), a start / pause button, a back button and a
// full-screen button. The video given to setUp plays through android.media.MediaPlayer (via
// GSYVideoManager), and the VideoAllCallBack hears each step. Full screen moves the view onto the
// activity's decor view; the back button brings it back.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.player.SystemPlayerManager;

/**
 * Plays the set-up video on a TextureView, with a start or pause button, a back button and a
 * full-screen button, and reports each step to the VideoAllCallBack. GSYVideoPlayer's view also
 * has a seek bar, time labels, a title, a thumbnail, a loading view and gesture seeking, none of
 * which exist here.
 */
public class StandardGSYVideoPlayer extends FrameLayout {
    private enum State { NORMAL, PREPARING, PLAYING, PAUSE, COMPLETE, ERROR }

    private final TextureView textureView;
    private final ImageView startButton;
    private final ImageView backButton;
    private final ImageView fullscreenButton;
    private Surface surface;
    private SystemPlayerManager player;
    private State state = State.NORMAL;
    private String url;
    private String title;
    private boolean needShowWifiTip = true;
    private VideoAllCallBack callBack;
    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalParams;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                surface = new Surface(texture);
                if (player != null) player.setSurface(surface);
            }

            @Override public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {}

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                if (player != null) player.setSurface(null);
                surface = null;
                return true;
            }

            @Override public void onSurfaceTextureUpdated(SurfaceTexture texture) {}
        });
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        startButton = button(android.R.drawable.ic_media_play, new LayoutParams(size, size, Gravity.CENTER));
        startButton.setOnClickListener(v -> onStartClick());
        backButton = button(android.R.drawable.ic_menu_revert, new LayoutParams(size, size, Gravity.TOP | Gravity.START));
        backButton.setOnClickListener(v -> {
            if (normalParent != null) quitFullscreen();
        });
        fullscreenButton = button(android.R.drawable.ic_menu_crop, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));
        fullscreenButton.setOnClickListener(v -> startWindowFullscreen(getContext(), false, true));
    }

    private ImageView button(int icon, LayoutParams params) {
        ImageView view = new ImageView(getContext());
        view.setImageResource(icon);
        addView(view, params);
        return view;
    }

    public ImageView getBackButton() { return backButton; }

    public ImageView getFullscreenButton() { return fullscreenButton; }

    public void setVideoAllCallBack(VideoAllCallBack callBack) { this.callBack = callBack; }

    public void setNeedShowWifiTip(boolean needShowWifiTip) { this.needShowWifiTip = needShowWifiTip; }

    /** The stand-in watches no network changes, so there is nothing to let go here. */
    public void releaseNetWorkState() {}

    /** The video to play; cacheWithPlay is not used (the stand-in caches nothing). */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        if (state == State.PLAYING || state == State.PAUSE || state == State.PREPARING) GSYVideoManager.releaseAllVideos();
        this.url = url;
        this.title = title;
        setState(State.NORMAL);
        return true;
    }

    private void setState(State state) {
        this.state = state;
        startButton.setImageResource(state == State.PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        startButton.setVisibility(state == State.PREPARING ? View.INVISIBLE : View.VISIBLE);
    }

    private boolean fullscreen() { return normalParent != null; }

    private void onStartClick() {
        if (url == null || url.isEmpty()) {
            if (callBack != null) callBack.onClickStartError(url, title, this);
        } else if (state == State.PLAYING) {
            pausePlay();
            if (callBack != null) {
                if (fullscreen()) callBack.onClickStopFullscreen(url, title, this);
                else callBack.onClickStop(url, title, this);
            }
        } else if (state == State.PAUSE) {
            resumePlay();
            if (callBack != null) {
                if (fullscreen()) callBack.onClickResumeFullscreen(url, title, this);
                else callBack.onClickResume(url, title, this);
            }
        } else if (state != State.PREPARING) {
            if (callBack != null) callBack.onClickStartIcon(url, title, this);
            if (needShowWifiTip && !onWifi()) showWifiDialog();
            else startPlayLogic();
        }
    }

    private boolean onWifi() {
        ConnectivityManager manager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = manager == null ? null : manager.getNetworkCapabilities(manager.getActiveNetwork());
        // No active network, or any network that is not cellular, counts as Wi-Fi here, so no
        // prompt is shown, whereas GSYVideoPlayer asks unless Wi-Fi is connected.
        return capabilities == null || !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
    }

    /** Asks before playing over a mobile network. */
    protected void showWifiDialog() {
        new AlertDialog.Builder(getContext())
                .setMessage("Not on Wi-Fi. Play anyway?")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> startPlayLogic())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public void startPlayLogic() {
        if (callBack != null) callBack.onStartPrepared(url, title, this);
        player = GSYVideoManager.instance().take(this);
        setState(State.PREPARING);
        try {
            player.prepare(getContext(), url, surface, mp -> {
                setState(State.PLAYING);
                player.start();
                if (callBack != null) callBack.onPrepared(url, title, this);
            }, mp -> {
                setState(State.COMPLETE);
                if (callBack != null) callBack.onAutoComplete(url, title, this);
            }, (mp, what, extra) -> {
                onError();
                return true;
            });
        } catch (Exception e) {
            onError();
        }
    }

    private void onError() {
        setState(State.ERROR);
        if (callBack != null) callBack.onPlayError(url, title, this);
    }

    public void pausePlay() {
        if (player != null && state == State.PLAYING) {
            player.pause();
            setState(State.PAUSE);
        }
    }

    public void resumePlay() {
        if (player != null && state == State.PAUSE) {
            player.start();
            setState(State.PLAYING);
        }
    }

    /** Called by GSYVideoManager when the kernel of this view has been let go. */
    public void onReleased() {
        player = null;
        setState(State.NORMAL);
    }

    /**
     * Shows the player over the whole activity; statusBar: whether to hide the status bar meanwhile.
     */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // actionBar is ignored here, while GSYVideoPlayer hides the action bar when it is true;
        // and this same view moves onto the decor view and is returned, where the library builds
        // and returns a separate full-screen player.
        Context c = context;
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        if (!(c instanceof Activity) || fullscreen() || !(getParent() instanceof ViewGroup)) return this;
        Activity activity = (Activity) c;
        normalParent = (ViewGroup) getParent();
        normalIndex = normalParent.indexOfChild(this);
        normalParams = getLayoutParams();
        normalParent.removeView(this);
        if (statusBar) activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (callBack != null) callBack.onEnterFullscreen(url, title, this);
        return this;
    }

    private void quitFullscreen() {
        ViewGroup decor = (ViewGroup) getParent();
        decor.removeView(this);
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        normalParent.addView(this, normalIndex, normalParams);
        normalParent = null;
        if (callBack != null) callBack.onQuitFullscreen(url, title, this);
    }
}
