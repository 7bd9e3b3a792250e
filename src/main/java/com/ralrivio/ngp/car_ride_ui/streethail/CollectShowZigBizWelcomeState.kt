/*
 * Passes each welcome-state value to its collector; a newer value cancels the previous one's
 * unfinished handling.
 */
package com.ralrivio.ngp.car_ride_ui.streethail

import kotlinx.coroutines.flow.collectLatest

internal suspend fun StreetHailFragment.collectShowZigBizWelcomeState() {
    viewModel.showZigBizWelcomeState.collectLatest(::showZigBizWelcomeCollector)
}
