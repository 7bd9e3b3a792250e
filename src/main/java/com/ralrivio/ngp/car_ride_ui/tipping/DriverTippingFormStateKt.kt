/*
 * Shows the tipping section only when tipping is enabled and tippedAmount is null or blank.
 */
@file:JvmName("DriverTippingFormStateKt")

package com.ralrivio.ngp.car_ride_ui.tipping

val DriverTippingFormState.shouldShowTippingSection: Boolean
    get() = isTippingEnabled && tippedAmount.isNullOrBlank()
