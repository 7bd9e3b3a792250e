package com.ralrivio.core.common.view

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Scroll listener for paged lists: when fewer than [visibleThreshold] items remain below the last
 * visible one, it asks for the next page through [onLoadMore] (once per page, until the list grows).
 * [resetState] starts again from the first page, e.g. after a pull-to-refresh.
 */
abstract class EndlessRecyclerViewScrollListener(
    private val layoutManager: RecyclerView.LayoutManager,
    private var visibleThreshold: Int = 5,
    private val startingPageIndex: Int = 0,
) : RecyclerView.OnScrollListener() {

    private var currentPage = startingPageIndex
    private var previousTotalItemCount = 0
    private var loading = true

    init {
        when (layoutManager) {
            is GridLayoutManager -> visibleThreshold *= layoutManager.spanCount
            is StaggeredGridLayoutManager -> visibleThreshold *= layoutManager.spanCount
        }
    }

    private fun lastVisibleItemPosition(): Int = when (val lm = layoutManager) {
        is StaggeredGridLayoutManager -> lm.findLastVisibleItemPositions(null).maxOrNull() ?: 0
        is LinearLayoutManager -> lm.findLastVisibleItemPosition()
        else -> 0
    }

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        val totalItemCount = layoutManager.itemCount
        val lastVisibleItemPosition = lastVisibleItemPosition()
        // The list shrank (e.g. it was cleared): start again from the first page.
        if (totalItemCount < previousTotalItemCount) {
            currentPage = startingPageIndex
            previousTotalItemCount = totalItemCount
            if (totalItemCount == 0) loading = true
        }
        // The list grew: the page asked for has arrived.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false
            previousTotalItemCount = totalItemCount
        }
        if (!loading && lastVisibleItemPosition + visibleThreshold > totalItemCount) {
            currentPage++
            onLoadMore(currentPage, totalItemCount, view)
            loading = true
        }
    }

    /** Starts again from the first page (call when the list is reloaded from scratch). */
    fun resetState() {
        currentPage = startingPageIndex
        previousTotalItemCount = 0
        loading = true
    }

    /** Asked for the next page; [page] counts from the starting page index. */
    abstract fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView)
}
