/*
 * Stores one face's expression as named blend-shape fields, each a nullable string taken verbatim
 * from a string-to-string map. setFeature is the only shown code that fills them: it copies each
 * value from the map under a key that spells Left or Right in full, while the field names shorten
 * these to _L and _R. Values stay as text, so callers must parse them before using them as
 * numbers. The orientation field sits alongside but is filled separately.
 */
package com.dormenia.conference.android.video.model

import java.util.HashMap

/**
 * Instances start with every field null, and all fields are public var, so callers may also set
 * them one by one without setFeature.
 */
class FaceFeature {
     /**
      * Each blend field pairs with exactly one map key in setFeature; renaming a key there without
      * matching the map's producer leaves that field null after every call.
      */
     var browDown_L:String? =null
     var browDown_R:String? =null
     var browInnerUp:String? =null
     var browOuterUp_L:String? =null
     var browOuterUp_R:String? =null
     var cheekPuff:String? =null
     var cheekSquint_L:String? =null
     var cheekSquint_R:String? =null
     var eyeBlink_L:String? =null
     var eyeBlink_R:String? =null
     var eyeLookDown_L:String? =null
     var eyeLookDown_R:String? =null
     var eyeLookIn_L:String? =null
     var eyeLookIn_R:String? =null
     var eyeLookOut_L:String? =null
     var eyeLookOut_R:String? =null
     var eyeLookUp_L:String? =null
     var eyeLookUp_R:String? =null
     var eyeSquint_L:String? =null
     var eyeSquint_R:String? =null
     var eyeWide_L:String? =null
     var eyeWide_R:String? =null
     var jawForward:String? =null
     var jawLeft:String? =null
     var jawOpen:String? =null
     var jawRight:String? =null
     var mouthClose:String? =null
     var mouthDimple_L:String? =null
     var mouthDimple_R:String? =null
     var mouthFrown_L:String? =null
     var mouthFrown_R:String? =null
     var mouthFunnel:String? =null
     var mouthLeft:String? =null
     var mouthLowerDown_L:String? =null
     var mouthLowerDown_R:String? =null
     var mouthPress_L:String? =null
     var mouthPress_R:String? =null
     var mouthPucker:String? =null
     var mouthRight:String? =null
     var mouthRollLower:String? =null
     var mouthRollUpper:String? =null
     var mouthShrugLower:String? =null
     var mouthShrugUpper:String? =null
     var mouthSmile_L:String? =null
     var mouthSmile_R:String? =null
     var mouthStretch_L:String? =null
     var mouthStretch_R:String? =null
     var mouthUpperUp_L:String? =null
     var mouthUpperUp_R:String? =null
     var noseSneer_L:String? =null
     var noseSneer_R:String? =null
     var tongueOut:String? =null
     /**
      * setFeature never assigns this field, so a call keeps whatever orientation was stored
      * before.
      */
     var orientation:FaceOrientation? =null
     /**
      * Overwrites every blend field on each call: a key absent from the map yields null, erasing
      * any earlier value rather than keeping it. Lookup is exact and case-sensitive, so "jawopen"
      * would not match. For example, a map holding only jawOpen to "0.4" leaves jawOpen as "0.4",
      * sets all other blend fields to null, and leaves orientation unchanged.
      */
     fun setFeature(map: HashMap<String, String>){
          // The right-hand key, not the field name, is what must match the map's keys.
          this.browDown_L=map["browDownLeft"]
          this.browDown_R=map["browDownRight"]
          this.browInnerUp=map["browInnerUp"]
          this.browOuterUp_L=map["browOuterUpLeft"]
          this.browOuterUp_R=map["browOuterUpRight"]
          this.cheekPuff=map["cheekPuff"]
          this.cheekSquint_L=map["cheekSquintLeft"]
          this.cheekSquint_R=map["cheekSquintRight"]
          this.eyeBlink_L=map["eyeBlinkLeft"]
          this.eyeBlink_R=map["eyeBlinkRight"]
          this.eyeLookDown_L=map["eyeLookDownLeft"]
          this.eyeLookDown_R=map["eyeLookDownRight"]
          this.eyeLookIn_L=map["eyeLookInLeft"]
          this.eyeLookIn_R=map["eyeLookInRight"]
          this.eyeLookOut_L=map["eyeLookOutLeft"]
          this.eyeLookOut_R=map["eyeLookOutRight"]
          this.eyeLookUp_L=map["eyeLookUpLeft"]
          this.eyeLookUp_R=map["eyeLookUpRight"]
          this.eyeSquint_L=map["eyeSquintLeft"]
          this.eyeSquint_R=map["eyeSquintRight"]
          this.eyeWide_L=map["eyeWideLeft"]
          this.eyeWide_R=map["eyeWideRight"]
          this.jawForward=map["jawForward"]
          this.jawLeft=map["jawLeft"]
          this.jawOpen=map["jawOpen"]
          this.jawRight=map["jawRight"]
          this.mouthClose=map["mouthClose"]
          this.mouthDimple_L=map["mouthDimpleLeft"]
          this.mouthDimple_R=map["mouthDimpleRight"]
          this.mouthFrown_L=map["mouthFrownLeft"]
          this.mouthFrown_R=map["mouthFrownRight"]
          this.mouthFunnel=map["mouthFunnel"]
          this.mouthLeft=map["mouthLeft"]
          this.mouthLowerDown_L=map["mouthLowerDownLeft"]
          this.mouthLowerDown_R=map["mouthLowerDownRight"]
          this.mouthPress_L=map["mouthPressLeft"]
          this.mouthPress_R=map["mouthPressRight"]
          this.mouthPucker=map["mouthPucker"]
          this.mouthRight=map["mouthRight"]
          this.mouthRollLower=map["mouthRollLower"]
          this.mouthRollUpper=map["mouthRollUpper"]
          this.mouthShrugLower=map["mouthShrugLower"]
          this.mouthShrugUpper=map["mouthShrugUpper"]
          this.mouthSmile_L=map["mouthSmileLeft"]
          this.mouthSmile_R=map["mouthSmileRight"]
          this.mouthStretch_L=map["mouthStretchLeft"]
          this.mouthStretch_R=map["mouthStretchRight"]
          this.mouthUpperUp_L=map["mouthUpperUpLeft"]
          this.mouthUpperUp_R=map["mouthUpperUpRight"]
          this.noseSneer_L=map["noseSneerLeft"]
          this.noseSneer_R=map["noseSneerRight"]
          this.tongueOut=map["_neutral"]
     }
}
