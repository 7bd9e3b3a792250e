/*
 * An event carrying one flag for whether insurance is currently loading.
 */
package com.ralrivio.ngp.car_ride_ui.booking.events

data class InsuranceLoadingEvent(val isLoading: Boolean)
