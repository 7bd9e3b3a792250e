/*
 * Asks the requester to scroll its target into view at once, with none of the wait used by
 * bringIntoViewDelayed.
 */
@file:OptIn(ExperimentalFoundationApi::class)

package com.ralrivio.ngp.car_ride_ui.rate_driver

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester

internal suspend fun bringIntoViewInitial(requester: BringIntoViewRequester) {
    requester.bringIntoView()
}
