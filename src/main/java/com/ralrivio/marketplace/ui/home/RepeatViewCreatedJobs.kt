/*
 * Starts the view's collector jobs inside a lifecycle-bound scope.
 */
package com.ralrivio.marketplace.ui.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun LocationSearchBottomSheetFragment.repeatViewCreatedJobs(minActiveState: Lifecycle.State) {
    viewLifecycleOwner.repeatOnLifecycle(minActiveState) {
        // Passing this scope makes the launched jobs its children, so they are cancelled and
        // relaunched along with the block.
        startViewCreatedJobs(this)
    }
}
