package com.dormenia.conference.android.base.utils

import com.tencent.mmkv.MMKV

/**
 * The app's key-value store: MMKV's default instance, looked up on each use so a store opened
 * before MMKV.initialize is never kept.
 */
class ConferenceMMKV {
    companion object {
        val mmkv: MMKV
            get() = MMKV.defaultMMKV()

        @JvmName("mmkvInstance")
        fun getMmkv(): MMKV = mmkv
    }
}
