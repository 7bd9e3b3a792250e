/*
 * A closed set of home states: an error with its cause, or one of three navigation prompts.
 */
package com.ralrivio.ngp.car_ride_ui.home

sealed class HomeViewState {
    data class Error(val e: Throwable) : HomeViewState()
    object ShowEmailVerificationToAdd : HomeViewState()
    object ShowEmailVerificationToVerify : HomeViewState()
    object GoToCompleteProfile : HomeViewState()
}
