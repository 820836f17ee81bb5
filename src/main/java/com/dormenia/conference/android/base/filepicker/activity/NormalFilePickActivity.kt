/*
 * Lists documents with the extensions in suffixes, in a list whose data comes from a FileLoader
 * cursor through LoaderManager. The adapter reports each selection change to the listener, which
 * keeps picked within maxNumber and updates the counter. readFiles turns cursor rows into
 * NormalFile items. Done returns a copy of picked.
 */
package com.dormenia.conference.android.base.filepicker.activity

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import com.dormenia.conference.android.base.adpater.NormalFileAdapter
import com.dormenia.conference.android.base.databinding.VwActivityFilePickBinding
import com.dormenia.conference.android.base.filepicker.Constant
import com.dormenia.conference.android.base.filepicker.Util
import com.dormenia.conference.android.base.filepicker.adapter.OnSelectStateListener
import com.dormenia.conference.android.base.filepicker.filter.entity.NormalFile
import com.dormenia.conference.android.base.filepicker.filter.loader.FileLoader
import com.dormenia.conference.android.base.manager.LanguageManager
import java.io.File

/**
 * Picks up to MaxNumber documents (the kinds NormalFileAdapter has icons for) from the device's
 * files, newest first. Done hands the picked ones back as ResultPickFILE (ArrayList<NormalFile>)
 * with RESULT_OK.
 */
class NormalFilePickActivity : AppCompatActivity() {

    /**
     * Compared with the lower-cased extension, so "Report.PDF" is accepted.
     */
    private val suffixes = setOf("doc", "docx", "pdf", "ppt", "pptx", "txt", "xls", "xlsx")
    private lateinit var binding: VwActivityFilePickBinding
    private var maxNumber = 1
    private val files = ArrayList<NormalFile>()
    private val picked = ArrayList<NormalFile>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VwActivityFilePickBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra gives 1, and 0 or a negative value also becomes 1.
        maxNumber = intent.getIntExtra(Constant.MAX_NUMBER, 1).coerceAtLeast(1)

        binding.tvDone.text = LanguageManager.instance.getValueByKey("key_order_done")
        binding.rlBack.setOnClickListener { finish() }
        binding.ivBack.setOnClickListener { finish() }
        binding.rlDone.setOnClickListener { finishWithResult() }
        binding.tvDone.setOnClickListener { finishWithResult() }
        binding.rvFilePick.layoutManager = LinearLayoutManager(this)
        binding.rvFilePick.adapter = NormalFileAdapter(this, files, object : OnSelectStateListener<NormalFile> {
            override fun OnSelectStateChanged(state: Boolean, file: NormalFile) {
                if (state) {
                    // With the limit reached, the oldest pick gives way to the new one.
                    if (picked.size >= maxNumber) picked.removeAt(0).isSelected = false
                    picked.add(file)
                } else {
                    picked.remove(file)
                }
                updateCount()
            }
        })
        updateCount()
        binding.pbFilePick.visibility = View.VISIBLE
        // Loader id 0; LoaderManager keeps the loader across configuration changes and delivers
        // the cursor to onLoadFinished on the main thread.
        LoaderManager.getInstance(this).initLoader(0, null, object : LoaderManager.LoaderCallbacks<Cursor> {
            override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> = FileLoader(this@NormalFilePickActivity)

            override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
                binding.pbFilePick.visibility = View.GONE
                // Cleared first, so a repeated delivery replaces the list instead of appending to
                // it.
                files.clear()
                data?.let { readFiles(it) }
                binding.rvFilePick.adapter?.notifyDataSetChanged()
            }

            // The cursor's rows are already copied into files, so there is nothing to release
            // here.
            override fun onLoaderReset(loader: Loader<Cursor>) {}
        })
    }

    private fun readFiles(cursor: Cursor) {
        val dataColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)
        val sizeColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE)
        // A missing path column or an empty cursor leaves the list empty.
        if (dataColumn < 0 || !cursor.moveToFirst()) return
        do {
            // continue in a do-while jumps to the moveToNext condition, so skipped rows still
            // advance the cursor.
            val path = cursor.getString(dataColumn) ?: continue
            // A name without a dot gives "", which is not an accepted extension, and files that no
            // longer exist are skipped.
            if (Util.extractFileSuffix(path)?.lowercase() !in suffixes || !File(path).isFile) continue
            files.add(NormalFile().apply {
                this.path = path
                name = File(path).nameWithoutExtension
                // If the cursor has no size column, the size is read from the file itself.
                size = if (sizeColumn >= 0) cursor.getLong(sizeColumn) else File(path).length()
            })
        } while (cursor.moveToNext())
    }

    private fun updateCount() {
        binding.tvCount.text = "${picked.size}/$maxNumber"
    }

    private fun finishWithResult() {
        setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra(Constant.RESULT_PICK_FILE, ArrayList(picked)))
        finish()
    }
}
