/*
 * Fills the file-preview intent with the item's online preview address, a hidden-title flag and
 * the adapter's full attachment list.
 */
package com.dormenia.conference.android

import android.content.Intent
import com.dormenia.conference.android.adapter.MeetingDetailFileAdapter
import com.dormenia.conference.android.base.http.Attachment

class FilePreviewIntentInit(private val item: Any, private val adapter : MeetingDetailFileAdapter) :
    ((Intent) -> Unit) {
    override fun invoke(it: Intent) {
        // The item must be an Attachment, or this cast throws ClassCastException before any extra
        // is set.
        it.putExtra(
            "url",
            (item as Attachment).onlinePreview
        )
        it.putExtra("key_show_title", false)
        it.putExtra(
            "key_attach_list",
            adapter.datas as ArrayList<Attachment>?
        )
    }

}
