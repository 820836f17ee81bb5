/*
 * Holds one lazily created, synchronized AllPushManager, reached through instance or from Java
 * through obtainInstance(), whose bindPushId takes a push registration id.
 */
package com.dormenia.conference.android.manager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

class AllPushManager {

    private var mMainScope: CoroutineScope? = MainScope()

    fun bindPushId(pushId: String?) {
    }

    companion object {

        @JvmName("obtainInstance") fun getInstance() = instance
        val instance: AllPushManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AllPushManager()
        }
    }
}
