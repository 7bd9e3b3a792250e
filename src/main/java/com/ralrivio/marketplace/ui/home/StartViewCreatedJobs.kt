/*
 * Launches the place-details and current-address collectors side by side in the caller's scope.
 */
package com.ralrivio.marketplace.ui.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun LocationSearchBottomSheetFragment.startViewCreatedJobs(scope: CoroutineScope) {
    // Separate launches let both run at once, whereas one coroutine would not reach the second
    // collector until the first returned.
    scope.launch { collectPlaceDetailsState() }
    scope.launch { collectCurrentAddressState() }
}
