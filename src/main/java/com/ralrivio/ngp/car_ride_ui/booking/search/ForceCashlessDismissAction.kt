/*
 * Builds a callback that returns the searching screen to ride selection.
 */
package com.ralrivio.ngp.car_ride_ui.booking.search

private fun SearchingFragment.forceCashlessDismissAction(): (() -> Unit) = { backToRideSelection() }
