/*
 * Passes each pre-auth result to its collector; a newer result cancels the previous one's
 * unfinished handling.
 */
package com.ralrivio.ngp.car_ride_ui.streethail

import kotlinx.coroutines.flow.collectLatest

internal suspend fun StreetHailFragment.collectPreAuthResultState() {
    viewModel.preAuthResultState.collectLatest(::preAuthResultCollector)
}
