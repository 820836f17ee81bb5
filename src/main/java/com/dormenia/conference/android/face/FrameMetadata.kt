package com.dormenia.conference.android.face

/**
 * Size, rotation (degrees) and row strides of one NV21 camera frame, as BitmapUtils.NV21ToJpeg reads
 * them.
 */
class FrameMetadata private constructor(
    val width: Int,
    val height: Int,
    val rotation: Int,
    val strideY: Int,
    val strideUV: Int
) {
    class Builder {
        private var width = 0
        private var height = 0
        private var rotation = 0
        private var strideY = 0
        private var strideUV = 0

        fun setWidth(width: Int) = apply { this.width = width }
        fun setHeight(height: Int) = apply { this.height = height }
        fun setRotation(rotation: Int) = apply { this.rotation = rotation }
        fun setStrideY(strideY: Int) = apply { this.strideY = strideY }
        fun setStrideUV(strideUV: Int) = apply { this.strideUV = strideUV }

        /** A stride left at 0 means rows of exactly the frame's width. */
        fun build() = FrameMetadata(
            width, height, rotation,
            if (strideY > 0) strideY else width,
            if (strideUV > 0) strideUV else width
        )
    }
}
