/*
 * Reloads the tooltip highlight 300 ms after an event-driven dismissal; any other dismissal does
 * nothing.
 */
package com.obsatix.comfort.shopfront.home

import kotlinx.coroutines.delay

private suspend fun ShopfrontViewModel.dismissTooltipHighlight(fromEvent: Boolean) {
    if (fromEvent) {
        delay(300)
        loadTooltipHighlight()
    }
}
