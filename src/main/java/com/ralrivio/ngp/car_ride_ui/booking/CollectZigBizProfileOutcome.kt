/*
 * Feeds every zigBizProfileOutcome value to a fresh ZigBizProfileOutcomeHandler built on this
 * fragment.
 */
package com.ralrivio.ngp.car_ride_ui.booking

/**
 * The Nothing return type means this only ends by cancellation or an exception.
 */
suspend fun BookingFragment.collectZigBizProfileOutcome(): Nothing = viewModel.zigBizProfileOutcome.collect { ZigBizProfileOutcomeHandler(this)(it) }
