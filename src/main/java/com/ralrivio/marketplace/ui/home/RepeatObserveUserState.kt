/*
 * Runs observeUserState anew on each entry into minActiveState, cancelling its effects and
 * user-state collection on each exit.
 */
package com.ralrivio.marketplace.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun Fragment.repeatObserveUserState(
    minActiveState: Lifecycle.State,
    fragment: HomeFragment
) {
    viewLifecycleOwner.repeatOnLifecycle(minActiveState) {
        observeUserState(fragment)
    }
}
