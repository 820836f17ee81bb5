package com.dormenia.conference.android.face

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The view laid over the camera preview of the face screens. CameraSource hands it on with every
 * frame to the processor, which may draw its results over the preview.
 */
class GraphicOverlay(context: Context, attrs: AttributeSet?) : View(context, attrs)
