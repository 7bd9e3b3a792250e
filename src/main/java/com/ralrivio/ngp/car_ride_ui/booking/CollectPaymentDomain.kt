/*
 * Collects the view model's payment domain flow and forwards each value to handlePaymentDomain.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.withIndex

/**
 * Null payment domains are skipped and never reach the handler.
 */
suspend fun BookingFragment.collectPaymentDomain() = viewModel.paymentDomain.withIndex().distinctUntilChanged().collect { indexed -> indexed.value?.let { handlePaymentDomain(it) } }
