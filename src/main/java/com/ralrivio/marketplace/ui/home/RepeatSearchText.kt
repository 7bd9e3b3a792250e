/*
 * Reruns the autocomplete search for the given text whenever the view lifecycle reaches
 * minActiveState.
 */
package com.ralrivio.marketplace.ui.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun LocationSearchBottomSheetFragment.repeatSearchText(
    minActiveState: Lifecycle.State,
    text: CharSequence
) {
    // The same text is sent again after each restart, not only the first time.
    viewLifecycleOwner.repeatOnLifecycle(minActiveState) {
        collectSearchText(text)
    }
}
