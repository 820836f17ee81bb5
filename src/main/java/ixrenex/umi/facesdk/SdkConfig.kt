package ixrenex.umi.facesdk

/**
 * Passed to update_sdk_mode; fields left unset keep these defaults.
 */
class SdkConfig {
    var poute_thresh=   -1.0f;   //  #嘟嘴
    var smile_thresh=   -1.0f;      //  #微笑
    var shake_speed_thresh=0.33f;   //# 摇头速度
    var shake_thresh= 0.08f;         //# 摇头幅度
    var nod_thresh =  0.30f;         //# 点头阈值
    var nod_speed_thresh = 0.32f ;  //# 点头速度
    var eye_thresh = 0.34f;       //  #眨眼阈值
    var eye_brow_thresh = 0.26f;    //        #挑眉阈值
    var mouth_thresh =0.22f;        //        #张嘴阈值;
}
