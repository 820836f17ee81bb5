package com.dormenia.conference.android.face

import java.nio.ByteBuffer

/**
 * Takes the camera's preview frames (NV21) one by one, as CameraSource hands them on.
 */
interface VisionImageProcessor {
    fun processByteBuffer(data: ByteBuffer?, frameMetadata: FrameMetadata, graphicOverlay: GraphicOverlay)

    /** No frame is processed after this. */
    fun stop()
}
