/*
 * Holds one face's optional blend-shape values and orientation, fixed at construction.
 */
package com.dormenia.conference.android.video.model

class FaceAll(fea:FaceFeature?,ori:FaceOrientation?) {
    val blendShapes: FaceFeature? = fea
    val orientation: FaceOrientation? = ori
}
