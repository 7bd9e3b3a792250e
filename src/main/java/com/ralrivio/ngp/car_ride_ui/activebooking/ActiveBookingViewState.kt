/*
 * Closed set of two singleton states, one for completing a profile and one for verifying an email.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking

sealed class ActiveBookingViewState {
    object GoToCompleteProfile : ActiveBookingViewState()
    object GoToVerifyEmail : ActiveBookingViewState()
}
