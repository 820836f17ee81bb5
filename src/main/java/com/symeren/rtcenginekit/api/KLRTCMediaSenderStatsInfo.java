/*
 * Carries one snapshot of outgoing video statistics: a time value in milliseconds plus a list of
 * VideoSenderStats records. Every field is set and read through plain accessors with no checks, so
 * values stay at Java defaults (0, 0.0f, null) until a setter runs. Both toString methods build a
 * text dump, and the outer one nests the inner dumps through the list's own toString.
 */
package com.symeren.rtcenginekit.api;

import java.util.List;

public class KLRTCMediaSenderStatsInfo {
    /**
     * Stays 0 until setTimeMs is called; nothing in this class ties it to a clock.
     */
    private long mTimeMs;
    /**
     * Null until setVideoSenderStatsList is called. The caller's own list reference is stored, so
     * later changes to that list show through the getter and toString.
     */
    private List<VideoSenderStats> mVideoSenderStatsList;

    public long getTimeMs() {
        return mTimeMs;
    }

    public void setTimeMs(long timeMs) {
        mTimeMs = timeMs;
    }

    public List<VideoSenderStats> getVideoSenderStatsList() {
        return mVideoSenderStatsList;
    }

    public void setVideoSenderStatsList(List<VideoSenderStats> mVideoSenderStatsList) {
        this.mVideoSenderStatsList = mVideoSenderStatsList;
    }

    @Override
    public String toString() {
        // A null list prints as "null". Otherwise the list's toString calls each
        // VideoSenderStats.toString, giving text such as
        // mVideoSenderStatsList=[VideoSenderStats{...}, ...].
        return "KLRTCMediaSenderStatsInfo{" +
                "mTimeMs=" + mTimeMs +
                ", mVideoSenderStatsList=" + mVideoSenderStatsList +
                '}';
    }

    /**
     * Static, so instances are built without an outer KLRTCMediaSenderStatsInfo and are added to
     * its list afterwards.
     */
    public static class VideoSenderStats {

        private float mFractionLost;        // Fraction of lost packets
        private int mRttMs;                 // Round trip time in ms
        private String mCodecName;          // Name of the codec associated with this sender
        private int mFrameWidth;            // Frame width
        private int mFrameHeight;           // Frame height
        private int mFrames;                // Number of frames

        private int mFrameRateInput;        // Input frame rate
        private int mFrameRateSent;         // Sent frame rate
        /**
         * Held as an int, so the largest rate it can store is 2147483647 bps, about 2.1 Gbit/s.
         */
        private int mBitrateBps;            // Bitrate in bps
        private int mFramesEncoded;         // Number of encoded frames
        private String mRid;                // RTP rid of the encoder
        public float getFractionLost() {
            return mFractionLost;
        }

        public void setFractionLost(float mFractionLost) {
            this.mFractionLost = mFractionLost;
        }

        public int getRttMs() {
            return mRttMs;
        }

        public void setRttMs(int mRttMs) {
            this.mRttMs = mRttMs;
        }

        public String getCodecName() {
            return mCodecName;
        }

        public void setCodecName(String mCodecName) {
            this.mCodecName = mCodecName;
        }

        public int getFrameWidth() {
            return mFrameWidth;
        }

        public void setFrameWidth(int mFrameWidth) {
            this.mFrameWidth = mFrameWidth;
        }

        public int getFrameHeight() {
            return mFrameHeight;
        }

        public void setFrameHeight(int mFrameHeight) {
            this.mFrameHeight = mFrameHeight;
        }

        public int getFrames() {
            return mFrames;
        }

        public void setFrames(int mFrames) {
            this.mFrames = mFrames;
        }

        public int getFrameRateInput() {
            return mFrameRateInput;
        }

        public void setFrameRateInput(int mFrameRateInput) {
            this.mFrameRateInput = mFrameRateInput;
        }

        public int getFrameRateSent() {
            return mFrameRateSent;
        }

        public void setFrameRateSent(int mFrameRateSent) {
            this.mFrameRateSent = mFrameRateSent;
        }

        public int getBitrateBps() {
            return mBitrateBps;
        }

        public void setBitrateBps(int mBitrateBps) {
            this.mBitrateBps = mBitrateBps;
        }

        public int getFramesEncoded() {
            return mFramesEncoded;
        }

        public void setFramesEncoded(int mFramesEncoded) {
            this.mFramesEncoded = mFramesEncoded;
        }

        public String getRid() {
            return mRid;
        }

        public void setRid(String mRid) {
            this.mRid = mRid;
        }

        @Override
        public String toString() {
            // String fields are wrapped in single quotes, and a null codec name or rid prints as
            // 'null'.
            return "VideoSenderStats{" +
                    "mFactionLost=" + mFractionLost +
                    ", mRttMs=" + mRttMs +
                    ", mCodecName='" + mCodecName + '\'' +
                    ", mFrameWidth=" + mFrameWidth +
                    ", mFrameHeight=" + mFrameHeight +
                    ", mFrames=" + mFrames +
                    ", mFrameRateInput=" + mFrameRateInput +
                    ", mFrameRateSent=" + mFrameRateSent +
                    ", mBitrateBps=" + mBitrateBps +
                    ", mFramesEncoded=" + mFramesEncoded +
                    ", mRid='" + mRid + '\'' +
                    '}';
        }
    }
}
