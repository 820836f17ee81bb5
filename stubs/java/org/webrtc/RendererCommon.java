// Stand-in for org.webrtc.RendererCommon, written from the RTC kit's calls: renderer events and
// the measuring of a video view for the frame size.
package org.webrtc;

import android.graphics.Point;
import android.view.View;

public class RendererCommon {

    public interface RendererEvents {
        void onFirstFrameRendered();

        void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation);
    }

    public enum ScalingType { SCALE_ASPECT_FIT }

    /**
     * Measures a view showing frames of a given size: the largest size with the frame's aspect
     * ratio that fits the measure specs (a side given EXACTLY is kept as given).
     */
    public static class VideoLayoutMeasure {

        private ScalingType mScalingType = ScalingType.SCALE_ASPECT_FIT;

        public void setScalingType(ScalingType scalingType) {
            mScalingType = scalingType;
        }

        public Point measure(int widthSpec, int heightSpec, int frameWidth, int frameHeight) {
            int maxWidth = View.getDefaultSize(Integer.MAX_VALUE, widthSpec);
            int maxHeight = View.getDefaultSize(Integer.MAX_VALUE, heightSpec);
            if (frameWidth == 0 || frameHeight == 0 || maxWidth == 0 || maxHeight == 0) {
                return new Point(maxWidth, maxHeight);
            }
            float frameAspect = frameWidth / (float) frameHeight;
            int width = maxWidth;
            int height = Math.round(width / frameAspect);
            if (height > maxHeight) {
                height = maxHeight;
                width = Math.round(height * frameAspect);
            }
            Point size = new Point(width, height);
            if (View.MeasureSpec.getMode(widthSpec) == View.MeasureSpec.EXACTLY) {
                size.x = maxWidth;
            }
            if (View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.EXACTLY) {
                size.y = maxHeight;
            }
            return size;
        }
    }
}
