/*
 * Builds a CursorLoader that queries the MediaStore files table on external storage, newest first.
 * It returns id, title, path, size, date added and MIME type for each row, and sets no selection,
 * so no rows are filtered out.
 */
package com.dormenia.conference.android.base.filepicker.filter.loader

import android.content.Context
import android.net.Uri
import android.provider.MediaStore

import androidx.loader.content.CursorLoader

class FileLoader : CursorLoader {

    private constructor(
        context: Context,
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ) : super(context, uri, projection, selection, selectionArgs, sortOrder)

    /**
     * The query is configured by assigning properties after the base constructor runs. A null
     * context throws NullPointerException from the !! call.
     */
    constructor(context: Context?) : super(context!!) {
        projection = FILE_PROJECTION
        uri = MediaStore.Files.getContentUri("external")
        // DATE_ADDED in descending order puts the most recently added files first.
        sortOrder = MediaStore.Files.FileColumns.DATE_ADDED + " DESC"
    }


    companion object {
        private val FILE_PROJECTION = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.TITLE,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.DATE_ADDED,
            MediaStore.Files.FileColumns.MIME_TYPE
        )
    }
}
