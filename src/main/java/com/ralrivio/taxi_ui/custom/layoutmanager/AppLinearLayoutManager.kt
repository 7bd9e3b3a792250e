package com.ralrivio.taxi_ui.custom.layoutmanager

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber

/**
 * LinearLayoutManager that logs exceptions thrown while laying out children
 * instead of letting them crash the RecyclerView.
 */
class AppLinearLayoutManager protected constructor() : LinearLayoutManager(null) {
    /**
     * Any Exception thrown by the layout pass is logged and swallowed so it never reaches the
     * RecyclerView; Errors still propagate.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: java.lang.Exception) {
            Timber.e(e)
        }
    }
}
