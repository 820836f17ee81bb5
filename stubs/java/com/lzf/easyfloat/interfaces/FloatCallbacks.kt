// Stand-in for EasyFloat (com.lzf.easyfloat), written from the app's calls: the callbacks a float tells.
package com.lzf.easyfloat.interfaces

import android.view.View

class FloatCallbacks {
    internal var dragEnd: ((View) -> Unit)? = null

    inner class Builder {
        /** Called with the float's view when the user lets go of a drag. */
        fun dragEnd(action: (View) -> Unit) {
            dragEnd = action
        }
    }
}
