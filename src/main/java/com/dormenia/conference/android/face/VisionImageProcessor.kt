package com.dormenia.conference.android.face

import java.nio.ByteBuffer

/**
 * What a CameraSource hands its preview frames to.
 */
interface VisionImageProcessor {
    /** One NV21 preview frame, described by frameMetadata. */
    fun processByteBuffer(data: ByteBuffer, frameMetadata: FrameMetadata, graphicOverlay: GraphicOverlay)

    /** Frames handed in after this are dropped, and results still under way are not passed on. */
    fun stop()
}
