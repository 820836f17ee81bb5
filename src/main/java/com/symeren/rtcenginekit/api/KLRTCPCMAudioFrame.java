package com.symeren.rtcenginekit.api;

import java.nio.ByteBuffer;

/**
 * Sample count is per channel. For example, 480 samples per channel with 2 channels gives 960
 * samples in total.
 */
public interface KLRTCPCMAudioFrame {

    /**
     * 获取采样数据
     * @return 采样数据
     */
    ByteBuffer getData();

    /**
     * 获取采样点数
     *
     * @return
     */
    int getSamplesPerChannel();

    /**
     * 获取采样帧率
     *
     * @return
     */
    int getSampleRateHZ();

    /**
     * 获取声道数
     *
     * @return
     */
    int getNumChannels();

    /**
     * 获取绝对时间戳
     *
     * @return
     */
    long getAbsoluteCaptureTimestampMS();

    /**
     * 获取单个采样点的最大取值
     *
     * @return
     */
    int getMax16bitSamples();

    /**
     * 声音重采样
     * @param sampleRateHz
     * @return
     */
    KLRTCPCMAudioFrame resample(int sampleRateHz);

    /**
     * 复制audio frame
     * @return
     */
    KLRTCPCMAudioFrame copy();

    /**
     * 销毁audio frame
     */
    void dispose();
}
