/*
 * Hands each ZigBiz welcome state from the view model to its handler.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import kotlinx.coroutines.flow.collectLatest

internal suspend fun BookingFragment.collectShowZigBizWelcomeState() {
    viewModel.showZigBizWelcomeState.collectLatest { it.handleShowZigBizWelcome() }
}
