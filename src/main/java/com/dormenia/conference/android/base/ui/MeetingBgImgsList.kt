/*
 * Drives a four-column grid of meeting background images and fills it from a caller-supplied list
 * in one of two modes. Normal mode shows every item behind two fixed leading cells. Manager mode
 * shows only items with fileType 2, flagged for deletion, with no leading cells and no check mark.
 * The first setDatas call builds the adapter and starts downloading items whose fileState is 0;
 * each finished or failed download pulls the next pending one. Clicks, selection, deletion, file
 * picking and empty-list tips are all forwarded to the callback.
 */
package com.dormenia.conference.android.base.ui

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.adpater.MeetingBgImgsListAdapter
import com.dormenia.conference.android.base.bean.MeetingBgImgsListItemData
import com.dormenia.conference.android.base.http.interceptor.DownloadInterceptor
import com.dormenia.conference.android.base.interface_.MeetingBgImgsListCallBack
import com.dormenia.conference.android.base.utils.FileUtil
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import java.io.File

class MeetingBgImgsList(
    private val context: Context,
    private var recyclerView: RecyclerView?,
    val storagePath: String,
    private var callback: MeetingBgImgsListCallBack?
) {
    /**
     * Set once by init(), which the first setDatas triggers; later setDatas calls only notify the
     * adapter.
     */
    private var isViewInited = false
    /**
     * Displayed rows, handed to the adapter at creation; every change to it here is followed by a
     * notify call.
     */
    private val datas = ArrayList<MeetingBgImgsListItemData>()

    // Leading items outside manager mode: position 0 clears the background, position 1 adds a new one
    private val data1 = MeetingBgImgsListItemData("", "", "", 0, 2, false)
    private val data2 = MeetingBgImgsListItemData("", "", "", 0, 2, false)
    /**
     * The caller's own list object, not a copy: addData and removeData change it, and download
     * lookups search it by fileName.
     */
    private var orgDatas: ArrayList<MeetingBgImgsListItemData>? = null
    /**
     * In manager mode only fileType 2 items are shown, the leading cells are left out and the
     * check index is -1.
     */
    private var isManagerMode = false
    private var currItemData: MeetingBgImgsListItemData? = null

    init {
        checkStoragePath()
    }

    /**
     * References are dropped but orgDatas is kept, so downloads still running find callback and
     * recyclerView null and skip those updates.
     */
    fun onDestroy() {
        datas.clear()
        recyclerView = null
        callback = null
        currItemData = null
    }

    /**
     * Rebuilds rows only when orgDatas holds items; otherwise just the flag changes. For example,
     * fileTypes 2, 1, 2 give 2 rows in manager mode and 5 in normal mode, two leading cells plus
     * three. The isManagerMode flag is written on the shared item objects themselves.
     */
    fun setMode(isManagerMode: Boolean) {
        this.isManagerMode = isManagerMode
        orgDatas?.let {
            if (it.size > 0) {
                datas.clear()
                it.forEach { item ->
                    if (isManagerMode) {
                        if (item.fileType == 2) {
                            item.isManagerMode = true
                            datas.add(item)
                        }
                    } else {
                        item.isManagerMode = false
                        datas.add(item)
                    }
                }
                if (!isManagerMode) {
                    datas.add(0, data2)
                    datas.add(0, data1)
                }
                recyclerView?.adapter?.notifyDataSetChanged()
                updateSelectIndex()
                callback?.showEmptyTips(datas.size == 0)
            }
        }
    }

    /**
     * Click dispatch uses fixed positions 0 and 1 for the leading cells, which holds because
     * normal mode always puts them first.
     */
    private fun init() {
        isViewInited = true
        recyclerView?.let {
            it.layoutManager = buildLayoutManager()
            val adapter = createAdapter()
            it.adapter = adapter
            adapter.setViewClickListener(object : MultiItemTypeAdapter.OnViewClickListener {
                override fun onClick(
                    view: View?,
                    position: Int,
                    t: Any?,
                    isType: Boolean?
                ) {
                    if (t is MeetingBgImgsListItemData) {
                        if (t.isManagerMode) {
                            // In manager mode only the delete button acts; taps elsewhere on the
                            // cell are ignored.
                            if (view?.id == R.id.iv_del_btn) {
                                deleteBg(t)
                            }
                        } else {
                            if (view?.id == R.id.iv_small_img) {
                                when (position) {
                                    0 -> {
                                        setEmptyBg()
                                    }

                                    1 -> {
                                        addNewBg()
                                    }

                                    else -> {
                                        changeBg(t)
                                    }
                                }
                            }
                        }
                    }
                }
            })
        }
    }

    private fun setEmptyBg() {
        callback?.changeBg(null)
    }

    private fun addNewBg() {
        callback?.chooseFile()
    }

    private fun changeBg(t: MeetingBgImgsListItemData) {
        callback?.changeBg(t)
    }

    private fun deleteBg(t: MeetingBgImgsListItemData) {
        callback?.deleteBg(t)
    }

    /**
     * Does nothing until init() has set the adapter, i.e. before the first setDatas. If the current
     * item is not in the list, the previous check index stays.
     */
    private fun updateSelectIndex() {
        val adapter = recyclerView?.adapter as? MeetingBgImgsListAdapter ?: return
        if (isManagerMode) {
            adapter.setCheckIndex(-1)
        } else {
            if (this.currItemData != null) {
                val index = datas.indexOfFirst {
                    it.fileName == this.currItemData?.fileName
                }
                if (index > -1) {
                    adapter.setCheckIndex(index)
                }
            } else {
                adapter.setCheckIndex(-1)
            }
        }
    }

    /**
     * The selection is matched by fileName, not by object identity, so an equal-named item from
     * another list still gets checked.
     */
    fun setCurrItemData(itemData: MeetingBgImgsListItemData?) {
        this.currItemData = itemData
        updateSelectIndex()
    }

    /**
     * Rows are rebuilt even for an empty list, so normal mode still shows the two leading cells.
     * This method does not call showEmptyTips or updateSelectIndex.
     */
    fun setDatas(datas: ArrayList<MeetingBgImgsListItemData>) {
        orgDatas = datas
        this.datas.clear()
        orgDatas?.let {
            if (it.size > 0) {
                it.forEach { item ->
                    if (isManagerMode) {
                        if (item.fileType == 2) {
                            item.isManagerMode = true
                            this.datas.add(item)
                        }
                    } else {
                        item.isManagerMode = false
                        this.datas.add(item)
                    }
                }
            }
        }
        if (!isManagerMode) {
            this.datas.add(0, data2)
            this.datas.add(0, data1)
        }
        if (isViewInited) {
            recyclerView?.adapter?.notifyDataSetChanged()
        } else {
            init()
            // Downloads start only on the first call; items added later through this method are
            // picked up only when a running download finishes or fails.
            checkBgImgs()
        }
    }

    /**
     * Does nothing before setDatas, since orgDatas is still null. In manager mode an item of
     * another fileType is stored but neither shown nor downloaded.
     */
    fun addData(data: MeetingBgImgsListItemData) {
        orgDatas?.let {
            it.add(0, data)
            if (isManagerMode) {
                if (data.fileType == 2) {
                    this.datas.add(0, data)
                    recyclerView?.adapter?.notifyDataSetChanged()
                    callback?.showEmptyTips(false)
                    downloadFile(data)
                }
            } else {
                // Index 2 puts the new item right after the leading cells: [clear, add, A, B]
                // becomes [clear, add, new, A, B].
                this.datas.add(2, data)
                recyclerView?.adapter?.notifyDataSetChanged()
                updateSelectIndex()
                downloadFile(data)
            }
        }
    }

    /**
     * The item is found by fileName in both lists; the rows change only if the item was shown.
     */
    fun removeData(data: MeetingBgImgsListItemData) {
        orgDatas?.let {
            val i = it.indexOfFirst { item ->
                item.fileName == data.fileName
            }
            if (i > -1) {
                it.removeAt(i)
                val intValue = this.datas.indexOfFirst { item -> item.fileName == data.fileName }
                if (intValue > -1) {
                    this.datas.removeAt(intValue)
                    recyclerView?.adapter?.notifyDataSetChanged()
                }
                if (this.datas.size == 0) {
                    callback?.showEmptyTips(true)
                } else {
                    callback?.showEmptyTips(false)
                }
            }
        }
    }

    private fun createAdapter(): MeetingBgImgsListAdapter {
        return MeetingBgImgsListAdapter(context, datas)
    }

    private fun buildLayoutManager(): RecyclerView.LayoutManager? {
        val gridLayoutManager = GridLayoutManager(context, 4)
        gridLayoutManager.orientation = RecyclerView.VERTICAL
        return gridLayoutManager
    }

    /**
     * A failed mkdirs is ignored here.
     */
    private fun checkStoragePath() {
        val file = File(storagePath)
        if (!file.exists()) {
            file.mkdirs()
        }
    }

    /**
     * Returns -1 when nothing matches, never null, so updateImgItem must also filter out -1.
     */
    private fun getPosition(fileName: String): Int? {
        return datas.indexOfFirst {
            it.fileName == fileName
        }
    }

    private fun updateImgItem(position: Int?) {
        if (position != null && position > -1) {
            recyclerView?.adapter?.notifyItemChanged(position)
        }
    }

    private fun checkBgImgs() {
        // Starts up to five downloads. downloadFile sets fileState to 1 before returning, so each
        // pass finds a different pending item. The loop stops early once none remain.
        for (index in 1..5) {
            val loadFile = getLoadFile()
            if (loadFile != null) {
                downloadFile(loadFile)
            } else {
                break
            }
        }
    }

    /**
     * Picks the first item in orgDatas that has not started (fileState 0). It returns null when
     * none is left or setDatas has not run.
     */
    private fun getLoadFile(): MeetingBgImgsListItemData? {
        var itemData: MeetingBgImgsListItemData? = null

        orgDatas?.let {
            itemData = it.find { item ->
                item.fileState == 0
            }
        }

        return itemData
    }

    private fun downloadFile(
        url: String,
        filePath: String
    ) {
        FileUtil.downloadFile(url, filePath, object : DownloadInterceptor.DownloadListener {
            override fun onStart() {
            }

            override fun onProgress(progress: Int) {
            }

            // fileName doubles as the local path, so the finished item is found by comparing it
            // with filePath. It is marked 2 and reported before resizeImage runs. The grid cell is
            // then refreshed through runOnUiThread, which needs context to be an Activity; any
            // other Context makes the cast throw.
            override fun onFinish(file: File) {
                callback?.showLog("url=$url,filePath=$filePath,download onFinish")
                orgDatas?.let {
                    val data1 = it.find { item ->
                        item.fileName == filePath
                    }
                    if (data1 != null) {
                        data1.fileState = 2
                        callback?.bgOnLoaded(data1)
                    }
                }

                FileUtil.resizeImage(filePath)
                (context as Activity).runOnUiThread {
                    val position = getPosition(filePath)
                    updateImgItem(position)
                }

                getLoadFile()?.let { item ->
                    downloadFile(item)
                }
            }

            // The failed item keeps fileState 1, so getLoadFile never picks it again, and the
            // chain moves on to the next pending item.
            override fun onFailed(errMsg: String?) {
                getLoadFile()?.let { item ->
                    downloadFile(item)
                }
            }
        })
    }

    /**
     * State 1 marks the download as under way so getLoadFile skips the item. url is the source and
     * fileName the target path.
     */
    private fun downloadFile(data: MeetingBgImgsListItemData) {
        data.fileState = 1
        downloadFile(
            data.url, data.fileName
        )
    }
}
