/*
 * Clears view-model validation errors when the fragment's view first resumes.
 */
package com.ralrivio.marketplace.ui.home.reservations

import androidx.lifecycle.lifecycleScope

internal fun BookTableFragment.launchWhenResumedBlock() {
    viewLifecycleOwner.lifecycleScope.launchWhenResumed {
        launchWhenResumedBody()
    }
}
