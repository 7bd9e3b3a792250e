/*
 * Defines the fixed set of screen states for Singpass registration: loading, failure, a request to
 * verify user info, and the fetched Singpass details.
 */
package com.ralrivio.ngp.car_ride_ui.comfort_protect.singpass

import com.ralrivio.core.events.SingPassDetail

sealed class RegisterSingpassViewState {
    object Progress : RegisterSingpassViewState()
    data class Error(val error: Throwable) : RegisterSingpassViewState()
    object VerifyUserInfo : RegisterSingpassViewState()
    data class SingpassDetailsItem(val singpassDetail: SingPassDetail) : RegisterSingpassViewState()
}
