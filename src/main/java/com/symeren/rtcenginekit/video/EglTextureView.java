/*
 * Displays KLRTCVideoFrame objects in a TextureView through a WebRTC EglRenderer. init builds the
 * renderer, and the EGL surface is created once init has run and the surface texture is available,
 * whichever happens last. Destroying the texture releases that surface before the callback
 * returns. renderFrame unwraps each frame and tracks its rotated size. On a change of size or
 * rotation it requests a layout, so onMeasure can fit the view to the frame's aspect ratio within
 * the screen size, and onLayout then passes the view's own aspect ratio to the renderer. release
 * drops the renderer, and a later init builds a new one.
 */
package com.symeren.rtcenginekit.video;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Size;
import android.view.TextureView;

import com.symeren.rtcenginekit.api.KLRTCVideoFrame;

import java.util.UUID;
import java.util.concurrent.CountDownLatch;

import org.webrtc.EglBase;
import org.webrtc.EglRenderer;
import org.webrtc.GlRectDrawer;
import org.webrtc.RendererCommon;
import org.webrtc.SurfaceEglRenderer;
import org.webrtc.ThreadUtils;
import org.webrtc.VideoFrame;

public class EglTextureView extends TextureView
        implements VideoViewInternal, RendererCommon.RendererEvents, TextureView.SurfaceTextureListener {

    private static final String TAG = "EglTextureView";

    private final RendererCommon.VideoLayoutMeasure mVideoLayoutMeasure;
    /**
     * Read once from the display metrics; onMeasure never reports a size larger than this.
     */
    private final Size mScreenSize;
    private EglRenderer mEglRenderer;
    private boolean mIsFirstFrameRendered;
    private int mFirstFrameWidth;
    private int mFirstFrameHeight;
    /**
     * Rotated size and rotation of the last frame, all zero until a frame arrives; onMeasure uses
     * the size, and each new frame is compared against all three.
     */
    private int mRotatedFrameWidth;
    private int mRotatedFrameHeight;
    private int mFrameRotation;

    /** True once the surface texture is available. */
    private boolean mIsSurfaceTextureAvailable;

    public EglTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mVideoLayoutMeasure = new RendererCommon.VideoLayoutMeasure();
        mVideoLayoutMeasure.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);

        setSurfaceTextureListener(this);

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        mScreenSize = new Size(displayMetrics.widthPixels, displayMetrics.heightPixels);
    }

    @Override
    public synchronized final void init(EglBase.Context rendererContext) {
        Log.i(TAG, "init");
        // A second init while a renderer exists does nothing, even with another context. After
        // release, init builds a fresh renderer and resets the first-frame state.
        if (mEglRenderer != null) {
            return;
        }

        mEglRenderer = new SurfaceEglRenderer(getResourceName());
        mEglRenderer.init(rendererContext, EglBase.CONFIG_PLAIN, new GlRectDrawer());
        mIsFirstFrameRendered = false;
        mFirstFrameWidth = 0;
        mFirstFrameHeight = 0;
        mRotatedFrameWidth = 0;
        mRotatedFrameHeight = 0;
        mFrameRotation = 0;
        // Creates the EGL surface now only if the texture is already available; otherwise
        // onSurfaceTextureAvailable does it.
        maybeCreateEglSurface();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Before the first frame, the frame size passed here is 0x0. The result is then clamped
        // per axis: for example, 1600x900 on a 1080x2340 screen becomes 1080x900.
        final Point size = mVideoLayoutMeasure.measure(widthMeasureSpec, heightMeasureSpec,
                mRotatedFrameWidth, mRotatedFrameHeight);
        size.x = Math.min(size.x, mScreenSize.getWidth());
        size.y = Math.min(size.y, mScreenSize.getHeight());
        Log.d(TAG, "onMeasure, widthMeasureSpec: " + widthMeasureSpec + ", heightMeasureSpec: " + heightMeasureSpec
                + ", mRotatedFrameWidth: " + mRotatedFrameWidth + ", mRotatedFrameHeight: " + mRotatedFrameHeight
                + ", size.x: " + size.x + ", size.y: " + size.y);
        setMeasuredDimension(size.x, size.y);
    }

    @Override
    synchronized protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        final int layoutHeight = bottom - top;
        // A zero height is replaced by 1, so a 720x0 layout gives a ratio of 720, while 1280x720
        // gives about 1.78.
        final float frameAspectRatio = (right - left) / (layoutHeight == 0 ? 1.0f : (float)layoutHeight);
        Log.d(TAG, "onLayout, changed: " + changed + ", left: " + left + ", top: " + top + ", right: " + right
                + ", bottom: " + bottom + ", ratio: " + frameAspectRatio);
        if (mEglRenderer != null) {
            mEglRenderer.setLayoutAspectRatio(frameAspectRatio);
        }
    }

    @Override
    public synchronized void renderFrame(KLRTCVideoFrame klrtcVideoFrame) {
        VideoFrame videoFrame = null;
        // Type 1 is cast to I420VideoFrame, 2 to RGB24VideoFrame and 0 to WrappedVideoFrame. Any
        // other type leaves videoFrame null, so the frame is neither measured nor drawn.
        if (klrtcVideoFrame.frameType() == 1) {
            I420VideoFrame i420VideoFrame = (I420VideoFrame)klrtcVideoFrame;
            videoFrame = i420VideoFrame.getVideoFrame();
        } else if (klrtcVideoFrame.frameType() == 2) {
            RGB24VideoFrame rgb24VideoFrame = (RGB24VideoFrame)klrtcVideoFrame;
            videoFrame = rgb24VideoFrame.getVideoFrame();
        } else if (klrtcVideoFrame.frameType() == 0) {
            WrappedVideoFrame wrappedVideoFrame= (WrappedVideoFrame) klrtcVideoFrame;
            videoFrame = wrappedVideoFrame.getVideoFrame();
        }
        if (videoFrame != null) {
            mFirstFrameWidth = videoFrame.getRotatedWidth();
            mFirstFrameHeight = videoFrame.getRotatedHeight();
            // Size tracking runs even after release, so layout keeps following the stream; only
            // the drawing step needs a renderer.
            updateFrameDimensionsAndReportEvents(videoFrame);
            if (mEglRenderer != null) {
                mEglRenderer.onFrame(videoFrame);
            }
        }
    }

    @Override
    public synchronized void setMirror(boolean mirror) {
        Log.i(TAG, "setMirror, mirror: " + mirror);
        if (mEglRenderer != null) {
            mEglRenderer.setMirror(mirror);
        }
    }

    @Override
    public void setZOrderMediaOverlay(boolean b) {
        Log.i(TAG, "setZOrderMediaOverlay, isMediaOverlay: " + b);
    }

    @Override
    public synchronized void clearImage() {
        Log.i(TAG, "clearImage");
        if (mEglRenderer != null) {
            mEglRenderer.clearImage();
        }
    }

    @Override
    public synchronized void release() {
        Log.i(TAG, "release");
        if (mEglRenderer != null) {
            mEglRenderer.release();
            mEglRenderer = null;
        }
    }

    @Override
    public void onFirstFrameRendered() {
        Log.i(TAG, "onFirstFrameRendered");
    }

    @Override
    public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
        Log.i(TAG, "onFrameResolutionChanged, width: " + videoWidth + ", height: " + videoHeight
                + ", rotation: " + rotation);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        Log.i(TAG, "onSurfaceTextureAvailable, width: " + width + ", height: " + height);
        // The flag is set before maybeCreateEglSurface, which checks it.
        mIsSurfaceTextureAvailable = true;
        maybeCreateEglSurface();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        Log.i(TAG, "onSurfaceTextureSizeChanged, width: " + width + ", height: " + height);
    }

    @Override
    synchronized public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        Log.i(TAG, "onSurfaceTextureDestroyed");
        // The flag is cleared first so a later maybeCreateEglSurface does not use this texture.
        // The latch blocks until the renderer has released its EGL surface, and returning true
        // then lets TextureView release the SurfaceTexture.
        mIsSurfaceTextureAvailable = false;
        if (mEglRenderer != null) {
            final CountDownLatch completionLatch = new CountDownLatch(1);
            mEglRenderer.releaseEglSurface(() -> completionLatch.countDown());
            ThreadUtils.awaitUninterruptibly(completionLatch);
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    /**
     * Names the renderer after the view's resource entry, or a random UUID when the id has no
     * entry, such as a view with no id.
     */
    private String getResourceName() {
        try {
            return getResources().getResourceEntryName(getId());
        } catch (Resources.NotFoundException e) {
            return UUID.randomUUID().toString();
        }
    }

    private synchronized void maybeCreateEglSurface() {
        if (mEglRenderer != null && mIsSurfaceTextureAvailable) {
            Log.i(TAG, "maybeCreateEglSurface");
            // Any earlier EGL surface is released first, so the renderer ends up bound only to the
            // current texture.
            mEglRenderer.releaseEglSurface(() -> {});
            mEglRenderer.createEglSurface(getSurfaceTexture());
        }
    }

    private synchronized void updateFrameDimensionsAndReportEvents(VideoFrame frame) {
        if (!mIsFirstFrameRendered) {
            mIsFirstFrameRendered = true;
            onFirstFrameRendered();
        }
        // Rotated sizes are compared, but the report uses the buffer's own size. A 640x480 buffer
        // with rotation 90 is stored as 480x640 and reported as 640, 480, 90.
        if (mRotatedFrameWidth != frame.getRotatedWidth() || mRotatedFrameHeight != frame.getRotatedHeight()
                || mFrameRotation != frame.getRotation()) {

            VideoFrame.Buffer videoframeBuffer = frame.getBuffer();
            onFrameResolutionChanged(videoframeBuffer.getWidth(), videoframeBuffer.getHeight(), frame.getRotation());
            mRotatedFrameWidth = frame.getRotatedWidth();
            mRotatedFrameHeight = frame.getRotatedHeight();
            mFrameRotation = frame.getRotation();
            EglTextureView self = this;
            // requestLayout is posted to the view's UI thread, so onMeasure picks up the new
            // rotated size even when frames arrive on another thread.
            post(() -> self.requestLayout());
        }
    }
}
