/*
 * Shows the device's pictures in a four-column grid filled by a background query, with an optional
 * camera cell in front. Taps on cells go to toggle, which keeps picked (in pick order) and each
 * item's isSelected flag in step. Done and a successful camera shot both end in finishWithResult.
 * Both lists hold the same ImageFile objects, so a flag change shows in the grid after
 * notifyDataSetChanged.
 */
package com.dormenia.conference.android.base.filepicker.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.format.Formatter
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dormenia.conference.android.base.databinding.VwActivityImagePickBinding
import com.dormenia.conference.android.base.filepicker.Constant
import com.dormenia.conference.android.base.filepicker.filter.entity.ImageFile
import com.dormenia.conference.android.base.manager.LanguageManager
import java.io.File
import java.io.Serializable

/**
 * Picks up to MaxNumber pictures from the device's images (newest first), or takes one with the
 * camera when IsNeedCamera is set. Pictures larger than max_file_size bytes are refused. Done
 * hands the picked ones back as ResultPickImage (ArrayList<ImageFile>) with RESULT_OK.
 */
class ImagePickActivity : AppCompatActivity() {

    companion object {
        /**
         * Lets callers refer to the count key through the activity itself; it is the same key as
         * Constant.MAX_NUMBER.
         */
        const val MAX_NUMBER = Constant.MAX_NUMBER
    }

    private lateinit var binding: VwActivityImagePickBinding
    /**
     * The default stands only until onCreate reads the caller's extra.
     */
    private var maxNumber = 9
    private var needCamera = false
    /**
     * Long.MAX_VALUE means no size limit.
     */
    private var maxFileSize = Long.MAX_VALUE
    private val images = ArrayList<ImageFile>()
    private val picked = ArrayList<ImageFile>()
    /**
     * Kept between launching the camera and its result, since the callback receives only a success
     * flag.
     */
    private var cameraFile: File? = null

    /**
     * Registered as a field initializer, so it is in place before the activity starts, as the
     * Activity Result API requires.
     */
    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
        val file = cameraFile
        // A cancelled shot, a missing file or a zero-length file is ignored.
        if (taken == true && file != null && file.length() > 0) {
            val image = ImageFile().apply {
                name = file.nameWithoutExtension
                path = file.absolutePath
                size = file.length()
                isSelected = true
            }
            // With a single-pick limit the new photo replaces any earlier pick.
            if (maxNumber <= 1) picked.clear()
            // Below the limit the photo is returned at once with the earlier picks: with maxNumber
            // 3 and 2 picked, 3 come back; at the limit it is only shown, unpicked, at the head of
            // the grid.
            if (picked.size < maxNumber) {
                picked.add(image)
                finishWithResult()
            } else {
                image.isSelected = false
                images.add(0, image)
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VwActivityImagePickBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra gives 9, and 0 or a negative value becomes 1.
        maxNumber = intent.getIntExtra(Constant.MAX_NUMBER, 9).coerceAtLeast(1)
        needCamera = intent.getBooleanExtra(Constant.IS_NEED_CAMERA, false)
        @Suppress("DEPRECATION")
        val limit: Serializable? = intent.getSerializableExtra(Constant.MAX_FILE_SIZE)
        // Absent, non-numeric, zero or negative limits all mean no limit; an Int 1048576 becomes
        // 1048576L bytes.
        maxFileSize = (limit as? Number)?.toLong()?.takeIf { it > 0 } ?: Long.MAX_VALUE

        binding.tvDone.text = LanguageManager.instance.getValueByKey("key_order_done")
        binding.rlBack.setOnClickListener { finish() }
        binding.ivBack.setOnClickListener { finish() }
        binding.rlDone.setOnClickListener { finishWithResult() }
        binding.tvDone.setOnClickListener { finishWithResult() }
        // Four columns, matching the width / 4 cell side used in onCreateViewHolder.
        binding.rvImagePick.layoutManager = GridLayoutManager(this, 4)
        binding.rvImagePick.adapter = adapter
        // Shows 0/max before any picture is loaded.
        updateCount()
        loadImages()
    }

    private fun loadImages() {
        val main = Handler(Looper.getMainLooper())
        // The media query runs off the main thread, and only the finished list is handed to the
        // main looper, so the adapter never sees a half-filled list.
        Thread {
            val found = ArrayList<ImageFile>()
            try {
                // The projection fixes the column order read below (path at 0, size at 1), and
                // DATE_ADDED DESC puts the newest first; a null cursor leaves the list empty.
                contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE),
                    null, null, MediaStore.Images.Media.DATE_ADDED + " DESC"
                )?.use { cursor ->
                    while (cursor.moveToNext()) {
                        val path = cursor.getString(0) ?: continue
                        // Rows whose file no longer exists are skipped.
                        if (!File(path).isFile) continue
                        found.add(ImageFile().apply {
                            this.path = path
                            name = File(path).nameWithoutExtension
                            size = cursor.getLong(1)
                        })
                    }
                }
            } catch (e: SecurityException) {
                // Without the storage permission only the camera is offered.
            }
            main.post {
                // Results arriving after the activity has begun finishing are dropped.
                if (!isFinishing) {
                    images.clear()
                    images.addAll(found)
                    adapter.notifyDataSetChanged()
                }
            }
        }.start()
    }

    /**
     * Unpicks a picked item; otherwise picks it unless it is too large or the limit is reached,
     * swapping out the earlier pick when only one is allowed.
     */
    private fun toggle(image: ImageFile) {
        if (image.isSelected) {
            image.isSelected = false
            picked.remove(image)
        } else {
            // Checked only when picking: with a 5 MB limit an 8 MB picture shows the toast, filled
            // with the limit's short size, and nothing changes.
            if (image.size > maxFileSize) {
                Toast.makeText(
                    this,
                    String.format(
                        LanguageManager.instance.getValueByKey("key_android_upload_files_size"),
                        Formatter.formatShortFileSize(this, maxFileSize)
                    ),
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
            // Single-pick mode: the new tap replaces the previous pick instead of being refused.
            if (maxNumber == 1 && picked.isNotEmpty()) {
                picked.forEach { it.isSelected = false }
                picked.clear()
            }
            // At the limit further taps are ignored without a message.
            if (picked.size >= maxNumber) return
            image.isSelected = true
            picked.add(image)
        }
        // Redraws every cell so the checkboxes match isSelected.
        adapter.notifyDataSetChanged()
        updateCount()
    }

    private fun updateCount() {
        binding.tvCount.text = "${picked.size}/$maxNumber"
    }

    private fun openCamera() {
        // getExternalFilesDir can return null, in which case a folder under the app's internal
        // files is used.
        val dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: File(filesDir, "pictures")
        if (!dir.isDirectory) dir.mkdirs()
        // A millisecond timestamp keeps each shot's name apart from earlier ones.
        val file = File(dir, "IMG_${System.currentTimeMillis()}.jpg")
        cameraFile = file
        try {
            // The authority must match a FileProvider declared for this package; getUriForFile
            // throws IllegalArgumentException for a folder outside its paths, and that and other
            // runtime errors end in the toast.
            takePicture.launch(FileProvider.getUriForFile(this, "$packageName.fileprovider", file))
        } catch (e: RuntimeException) {
            Toast.makeText(this, LanguageManager.instance.getValueByKey("key_failed_to_open_camera"), Toast.LENGTH_SHORT).show()
        }
    }

    private fun finishWithResult() {
        // A new list of the picked items in pick order; leaving through back instead gives the
        // default RESULT_CANCELED with no data.
        setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra(Constant.RESULT_PICK_IMAGE, ArrayList(picked)))
        finish()
    }

    /**
     * check is null for the camera cell.
     */
    private class Cell(view: View, val image: ImageView, val check: CheckBox?) : RecyclerView.ViewHolder(view)

    private val adapter = object : RecyclerView.Adapter<Cell>() {
        private val cameraType = 1

        /**
         * The camera cell takes position 0 only when needCamera is set.
         */
        override fun getItemViewType(position: Int) = if (needCamera && position == 0) cameraType else 0

        override fun getItemCount() = images.size + if (needCamera) 1 else 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Cell {
            // Square cells a quarter of the grid's width; before layout the width is 0, so 240 px
            // is used instead.
            val side = parent.width / 4
            val frame = FrameLayout(parent.context)
            frame.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, if (side > 0) side else 240)
            val image = ImageView(parent.context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                setBackgroundColor(Color.parseColor("#E5E6EB"))
            }
            frame.addView(image, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT).apply {
                setMargins(2, 2, 2, 2)
            })
            if (viewType == cameraType) {
                image.scaleType = ImageView.ScaleType.CENTER
                image.setImageResource(android.R.drawable.ic_menu_camera)
                return Cell(frame, image, null)
            }
            // Not clickable, so taps fall through to the cell's listener, which calls toggle.
            val check = CheckBox(parent.context).apply { isClickable = false }
            frame.addView(check, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.TOP or android.view.Gravity.END))
            return Cell(frame, image, check)
        }

        override fun onBindViewHolder(holder: Cell, position: Int) {
            if (getItemViewType(position) == cameraType) {
                holder.itemView.setOnClickListener { openCamera() }
                return
            }
            // The camera cell shifts pictures by one: with needCamera, position 3 shows images[2].
            val item = images[position - if (needCamera) 1 else 0]
            Glide.with(holder.image).load(File(item.path)).centerCrop().into(holder.image)
            holder.check?.isChecked = item.isSelected
            holder.itemView.setOnClickListener { toggle(item) }
        }
    }
}
