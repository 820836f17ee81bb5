package com.dormenia.conference.android.base.filepicker.adapter

/**
 * Generic over the item type, so any file model can report selection changes.
 */
interface OnSelectStateListener<T> {
    /**
     * 选择状态改变
     *
     * @param state
     * @param file
     */
    fun OnSelectStateChanged(state: Boolean, file: T)
}
