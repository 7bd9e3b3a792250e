package com.ralrivio.marketplace.ui.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Space in pixels around each item of a list: [top] and [right] of every item, [paddingBottom] or [marginBottom] below it. */
data class SpacingItemDecoration(
    val top: Int = 0,
    val right: Int = 0,
    val paddingBottom: Int = 0,
    val marginBottom: Int = 0,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.top = top
        outRect.right = right
        outRect.bottom = paddingBottom + marginBottom
    }
}
