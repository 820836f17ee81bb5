package com.dormenia.conference.android.video.model

/**
 * Head rotation sent to Unity beside the blend shapes in FaceAll: pitch, yaw and roll as text,
 * each null until setOrient is called.
 */
class FaceOrientation {
    var pitch: String? = null
    var yaw: String? = null
    var roll: String? = null

    fun setOrient(pitch: String, yaw: String, roll: String) {
        this.pitch = pitch
        this.yaw = yaw
        this.roll = roll
    }
}
