package com.ralrivio.ngp.car_ride_ui.activebooking

import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.RideDetailAds
import com.ralrivio.core.base.BookingStatus
import com.ralrivio.ngp.car_ride_ui.activebooking.model.ActiveBookingState
import kotlinx.coroutines.flow.FlowCollector

/**
 * The settled view state's side effects: the waiting-fee timer runs while the driver waits at the pick-up
 * (a waiting fee enabled), the added fee is acknowledged once the passenger is on board, and new
 * ride-detail ads are set up.
 */
internal class ViewStateHandler(
    private val fragment: ActiveBookingFragment,
) : FlowCollector<ActiveBookingState> {
    private var shownAds: RideDetailAds? = null

    override suspend fun emit(value: ActiveBookingState) {
        val viewModel = fragment.viewModel
        if (value.bookingDetails?.status == BookingStatus.HAS_ARRIVED.status) {
            if (viewModel.isWaitingFeeEnabled) {
                viewModel.startWaitingFeeTimerIfNeeded()
                viewModel.syncWaitingTimer()
            }
        } else {
            viewModel.resetWaitingFeeTimer()
            viewModel.shouldShowWaitingFeeAcknowledge()
        }
        value.rideDetailAds?.takeIf { it != shownAds }?.let {
            shownAds = it
            fragment.handleAds(it)
        }
    }
}
