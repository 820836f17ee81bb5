/*
 * Builds a CursorLoader over the MediaStore external video table that returns only MPEG and MP4
 * rows, newest first. Columns include bucket id and display name, so results can be grouped by
 * folder, along with duration.
 */
package com.dormenia.conference.android.base.filepicker.filter.loader

import android.content.Context
import android.net.Uri
import android.provider.MediaStore

import androidx.loader.content.CursorLoader

class VideoLoader : CursorLoader {

    private constructor(
        context: Context,
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ) : super(context, uri, projection, selection, selectionArgs, sortOrder)


    /**
     * As in FileLoader, a null context throws NullPointerException before any query property is
     * set.
     */
    constructor(context: Context?) : super(context!!) {
        projection = VIDEO_PROJECTION
        uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        sortOrder = MediaStore.MediaColumns.DATE_ADDED + " DESC"
        // The two placeholders are bound in order to the selectionArgs below. The or clause keeps
        // a row whose MIME type equals either value, so a video with any other MIME type is left
        // out.
        selection = MediaStore.Video.VideoColumns.MIME_TYPE + "=?" + " or " + MediaStore.Video.VideoColumns.MIME_TYPE + "=?";

        selectionArgs = arrayOf<String>("video/mpeg", "video/mp4");
    }

    companion object {
        /**
         * DURATION is given in milliseconds by MediaStore.
         */
        private val VIDEO_PROJECTION = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.MediaColumns.TITLE,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.BUCKET_ID,
            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
            MediaStore.MediaColumns.DATE_ADDED,
            MediaStore.MediaColumns.DURATION
        )
    }
}
