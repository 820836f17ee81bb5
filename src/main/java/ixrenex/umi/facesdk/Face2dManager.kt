/*
 * Loads three native libraries when the object is first used, then forwards model loading,
 * per-frame face analysis, feature-distance scoring, mode updates and release to private JNI
 * functions. The public wrappers only add a length check on feature distance and otherwise pass
 * arguments straight through. Integer constants sit alongside for app modes, frame rotations and
 * face actions, plus a lookup that turns a single action value into a Chinese label.
 */
package ixrenex.umi.facesdk

import java.io.Serializable

object Face2dManager: Serializable {

    /**
     * Each app mode occupies its own bit, so 0x08, 0x10 and 0x20 never overlap.
     */
    const val kEmAppModeDetectMode = 0x00000010
    const val kEmAppModeFaceReco = 0x00000008
    const val kEmAppModeFaceRecoAlignMode = 0x00000020

    const val kEmRotateClockwise_000 = 0
    const val kEmRotateClockwise_090 = 1
    const val kEmRotateClockwise_180 = 2
    const val kEmRotateClockwise_270 = 3

    /**
     * Each mirrored value is its plain rotation plus 4, e.g. mirrored 90° is 1 + 4 = 5.
     */
    const val kEmMirrorRotateClockwise_000 = 4
    const val kEmMirrorRotateClockwise_090 = 5
    const val kEmMirrorRotateClockwise_180 = 6
    const val kEmMirrorRotateClockwise_270 = 7


    /**
     * Every action value below sets one distinct bit, from 0x1 up to 0x1000.
     */
    const val FaceActionType_NONE = 0x00000000

    const val FaceActionType_WINK = 0x00000001                   // Wink
    const val FaceActionType_OPEN_MOUTH = 0x00000002
    const val FaceActionType_NOD_UP = 0x00000004                 // nod up
    const val FaceActionType_NOD_DOWN = 0x00000008               // nod down
    const val FaceActionType_SHAKE_LEFT = 0x00000010             // shake left
    const val FaceActionType_SHAKE_RIGHT = 0x00000020            // shake right
    const val FaceActionType_RAISE_EYEBROW = 0x00000040
    const val FaceActionType_FaceIn = 0x00000080                 // Face in
    const val FaceActionType_FaceOut = 0x00000100                // face out
    const val FaceActionType_MOUTH_OPEN_TRIGGER = 0x00000200
    const val FaceActionType_MOUTH_CLOSE_TRIGGER = 0x00000400
    const val FaceActionType_Expression1 = 0x00000800
    const val FaceActionType_Expression2 = 0x00001000

    fun getActionName(action:Int):String{
        var ret = "NONE"
       // This matches whole values only, so combined bits such as WINK plus NOD_UP (0x5) and any
       // unlisted value keep the default NONE.
       when(action){
            FaceActionType_NONE ->ret = "NONE"
            FaceActionType_WINK -> ret = "眨眼"
            FaceActionType_OPEN_MOUTH -> ret="张嘴"
            FaceActionType_NOD_UP -> ret="向上抬头"
            FaceActionType_NOD_DOWN -> ret="向下低头"
            FaceActionType_SHAKE_LEFT -> ret="向左转头"
            FaceActionType_SHAKE_RIGHT -> ret= "向右转头"
            FaceActionType_RAISE_EYEBROW -> ret = "挑眉"
            FaceActionType_FaceIn -> ret = "人脸进入"
            FaceActionType_FaceOut -> ret = "人脸消失"
            FaceActionType_MOUTH_OPEN_TRIGGER -> ret = "张嘴触发"
            FaceActionType_MOUTH_CLOSE_TRIGGER -> ret = "闭嘴触发"
        }
        return ret
    }

    /**
     * Runs once, on first access to the object and before any native call, and a library that
     * fails to load throws here.
     */
    init {
        System.loadLibrary("facesdk_jni");
        System.loadLibrary("face3dsdk_shared");
        System.loadLibrary("c++_shared");
    }

    fun face2d_set_models(path:String){
        native_face2d_set_models(path);
    }

    fun face2d_get_faceinfo(src: ByteArray, width:Int, height:Int, rotate: Int):FaceInfo{
        return native_face2d_get_faceinfo(src, width, height, rotate);
    }

    fun calc_feature_dist(ftr1: FloatArray, ftr2: FloatArray):Float{
        // Unequal lengths return -1 without reaching native code, so callers must read -1 as a
        // mismatch result.
        if (ftr1.size !=  ftr2.size) return -1f;
        return native_calc_feature_dist(ftr1, ftr2);
    }

    fun face2d_release(){
        native_face2d_release();
    }

    fun update_sdk_mode(app_mode:Int, config:SdkConfig){
        native_update_sdk_mode(app_mode, config);
    }

    private external fun native_face2d_set_models(path:String);

    private external fun native_face2d_get_faceinfo(yuv_nv21:ByteArray, width:Int, height:Int, rotate:Int):FaceInfo;

    private external fun native_calc_feature_dist(ftr1: FloatArray, ftr2: FloatArray):Float;

    private external fun native_face2d_release();

    private external fun native_update_sdk_mode(app_mode:Int, config:SdkConfig);
}
