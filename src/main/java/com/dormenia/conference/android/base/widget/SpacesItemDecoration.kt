package com.dormenia.conference.android.base.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of a list, in pixels: below every row; once addList has named the title rows of a
 * grouped list, above each title row but the first instead.
 */
class SpacesItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    private val titlePositions = HashSet<Int>()

    fun addList(positions: List<Int>?) {
        titlePositions.clear()
        positions?.let { titlePositions.addAll(it) }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (titlePositions.isEmpty()) {
            outRect.bottom = space
        } else if (position > 0 && position in titlePositions) {
            outRect.top = space
        }
    }
}
