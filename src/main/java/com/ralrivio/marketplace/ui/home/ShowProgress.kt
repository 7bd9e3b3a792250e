/*
 * Shows the progress bar only while the given state is Loading and hides it otherwise.
 */
package com.ralrivio.marketplace.ui.home

import android.view.View
import com.ralrivio.marketplace.util.UiResource

internal fun HomeFragment.showProgress(state: UiResource<Boolean>) {
    binding.progress.visibility = when(state) {
        is UiResource.Loading -> View.VISIBLE
        else -> View.GONE
    }
}
