/*
 * Sends dialog events to the fragment's handler, and a newer event cancels unfinished earlier
 * handling.
 */
package com.obsatix.comfort.shopfront.home

import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectDialogEvents(fragment: ShopfrontFragment) {
    fragment.viewModelFor.dialogEventsFlow
        .collectLatest(fragment.dialogEventsCollector())
}
