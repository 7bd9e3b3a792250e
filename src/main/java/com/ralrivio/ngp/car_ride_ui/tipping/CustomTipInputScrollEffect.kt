/*
 * Suspends for 300 ms, then asks the given BringIntoViewRequester to scroll its attached content
 * into view, so it must run inside a coroutine.
 */
@file:OptIn(ExperimentalFoundationApi::class)

package com.ralrivio.ngp.car_ride_ui.tipping

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.delay

private suspend fun scrollCustomTipIntoView(bringIntoViewRequester: BringIntoViewRequester) {
    delay(300)
    bringIntoViewRequester.bringIntoView()
}
