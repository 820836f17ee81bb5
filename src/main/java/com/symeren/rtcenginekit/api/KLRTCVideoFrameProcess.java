/*
 * Abstract contract for a processor that takes an engine handle as a long, then enables or loads
 * models keyed by an int type.
 */
package com.symeren.rtcenginekit.api;

public abstract class KLRTCVideoFrameProcess {
    public abstract void initialize(long engine);
    public abstract void SetEnableSuperResolution(String userid, int type, boolean enable);
    public abstract void LoadSuperResolutionModelWithBuffer(int type,  byte[] model, int length);
    public abstract void LoadSuperResolutionModelWithPath(int type,  String model);
}
