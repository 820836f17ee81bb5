/*
 * Handles a face-detection result for a captured bitmap. With at least one face, it scales the
 * bitmap, encodes it as Base64 and passes the string to the success listener. With no faces, it
 * fails with an exception whose message is the model's countCheckIn.
 */
package com.dormenia.conference.android.video.viewmodel

import android.graphics.Bitmap

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.mlkit.vision.face.Face
import com.dormenia.conference.android.face.BitmapUtils

class FaceCheckResultHandler(
    private val bitmap: Bitmap,
    private val onSuccessListener: OnSuccessListener<String>,
    private val onFailureListener: OnFailureListener,
    private val model: MeetingChatModel
) :  (List<Face>) -> Unit {
    override fun invoke(result: List<Face>) {
        if (result.isNotEmpty()) {
            val base64 = BitmapUtils.bitmapToBase64(
                BitmapUtils.createScaledBitmap(
                    bitmap
                )
            )
            onSuccessListener.onSuccess(base64)
        } else {
            onFailureListener.onFailure(Exception("${model.countCheckIn}"))
        }
    }
}
