/*
 * Mutable holder for one snapshot of receive-side video statistics: a millisecond timestamp plus a
 * list of per-stream VideoReceiverStats beans filled through setters. Nothing is computed here.
 * Each field keeps its Java default, 0 or null, until its setter runs, and toString renders the
 * whole tree by delegating to each nested record.
 */
package com.symeren.rtcenginekit.api;

import java.util.List;

/**
 * 接收方的质量数据结构 {@link KLRTCMediaReceiverStatsInfo} class .
 */
public class KLRTCMediaReceiverStatsInfo {

    // timestamp.
    private long mTimeMs;

    // 视频接收的质量数据统计列表.
    private List<VideoReceiverStats> mVideoReceiverStatsList;

    public long getTimeMs() {
        return mTimeMs;
    }

    public void setTimeMs(long timeMs) {
        this.mTimeMs = timeMs;
    }

    /**
     * Returns the list field itself without copying it. It is null if the setter never ran, and
     * changes the caller makes to the list show up in this object.
     */
    public List<VideoReceiverStats> getVideoReceiverStatsList() {
        return mVideoReceiverStatsList;
    }

    /**
     * Stores the given reference as is; null and empty lists are both accepted.
     */
    public void setVideoReceiverStatsList(List<VideoReceiverStats> videoReceiverStatsList) {
        this.mVideoReceiverStatsList = videoReceiverStatsList;
    }

    @Override
    public String toString() {
        // Concatenating the list calls List.toString, which prints each VideoReceiverStats through
        // its own toString. A null list prints as null.
        return "KLRTCMediaReceiverStatsInfo{" +
                "mTimeMs=" + mTimeMs +
                ", mVideoReceiverStatsList=" + mVideoReceiverStatsList +
                '}';
    }

    /**
     * 视频接收方的质量数据结构 {@link VideoReceiverStats} class .
     */
    public static class VideoReceiverStats {

        /**
         * Peer whose incoming video this record describes; null until setPeerId is called.
         */
        private String mPeerId;

        // 已接收字节数.
        private long mBytesReceived;

        // 视频码率(单位：bps).
        private int mAverageBitrateBps;

        // 视频编码格式.
        private String mCodecName;

        // 视频帧宽度.
        private int mFrameWidth;

        // 视频帧高度.
        private int mFrameHeight;

        // 接收视频帧率.
        private int mFrameRateReceived;

        // 视频帧率Decoded
        private int mFrameRateDecoded;

        public String getPeerId() {
            return mPeerId;
        }

        public void setPeerId(String peerId) {
            this.mPeerId = peerId;
        }

        /**
         * The byte total is a long because an int would wrap after about 2.1 GB of received data.
         */
        public long getBytesReceived() {
            return mBytesReceived;
        }

        public void setBytesReceived(long bytesReceived) {
            this.mBytesReceived = bytesReceived;
        }

        /**
         * Units are bits per second, so the int can hold up to 2,147,483,647 bps, about 2.1 Gbps,
         * before it overflows.
         */
        public int getAverageBitrateBps() {
            return mAverageBitrateBps;
        }

        public void setAverageBitrateBps(int averageBitrateBps) {
            this.mAverageBitrateBps = averageBitrateBps;
        }

        public String getCodecName() {
            return mCodecName;
        }

        public void setCodecName(String codecName) {
            this.mCodecName = codecName;
        }

        public int getFrameWidth() {
            return mFrameWidth;
        }

        public void setFrameWidth(int frameWidth) {
            this.mFrameWidth = frameWidth;
        }

        public int getFrameHeight() {
            return mFrameHeight;
        }

        public void setFrameHeight(int frameHeight) {
            this.mFrameHeight = frameHeight;
        }

        public int getFrameRateReceived() {
            return mFrameRateReceived;
        }

        public void setFrameRateReceived(int frameRateReceived) {
            this.mFrameRateReceived = frameRateReceived;
        }

        public int getFrameRateDecoded() {
            return mFrameRateDecoded;
        }

        public void setFrameRateDecoded(int frameRateDecoded) {
            this.mFrameRateDecoded = frameRateDecoded;
        }

        /**
         * Prints every field in declaration order. String fields are wrapped in single quotes, so
         * a null codec shows as 'null'.
         */
        @Override
        public String toString() {
            return "VideoReceiverStats{" +
                    "mPeerId='" + mPeerId + '\'' +
                    ", mBytesReceived=" + mBytesReceived +
                    ", mAverageBitrateBps=" + mAverageBitrateBps +
                    ", mCodecName='" + mCodecName + '\'' +
                    ", mFrameWidth=" + mFrameWidth +
                    ", mFrameHeight=" + mFrameHeight +
                    ", mFrameRateReceived=" + mFrameRateReceived +
                    ", mFrameRateDecoded=" + mFrameRateDecoded +
                    '}';
        }
    }

}
