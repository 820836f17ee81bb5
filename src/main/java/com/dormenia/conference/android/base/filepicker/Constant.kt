package com.dormenia.conference.android.base.filepicker

/**
 * Intent extras of the pickers: what the caller asks for, and the key of the picked files.
 */
object Constant {
    /** Int: how many items may be picked. */
    const val MAX_NUMBER = "MaxNumber"

    /** Boolean: the image picker offers the camera as its first cell. */
    const val IS_NEED_CAMERA = "IsNeedCamera"

    /** Long: largest file, in bytes, that may be picked. */
    const val MAX_FILE_SIZE = "max_file_size"

    /** ArrayList<ImageFile> handed back by ImagePickActivity. */
    const val RESULT_PICK_IMAGE = "ResultPickImage"

    /** ArrayList<NormalFile> handed back by NormalFilePickActivity. */
    const val RESULT_PICK_FILE = "ResultPickFILE"
}
