/*
 * Waits 300 ms, then asks the requester to scroll its target into view.
 */
@file:OptIn(ExperimentalFoundationApi::class)

package com.ralrivio.ngp.car_ride_ui.rate_driver

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.delay

internal suspend fun bringIntoViewDelayed(requester: BringIntoViewRequester) {
    // If the calling coroutine is cancelled during this wait, the scroll never happens.
    delay(300L)
    requester.bringIntoView()
}
