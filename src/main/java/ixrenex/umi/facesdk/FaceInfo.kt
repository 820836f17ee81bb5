package ixrenex.umi.facesdk

/**
 * What Face2dManager.face2d_get_faceinfo returns: the native face SDK builds it; no caller reads
 * a field of it.
 */
class FaceInfo
