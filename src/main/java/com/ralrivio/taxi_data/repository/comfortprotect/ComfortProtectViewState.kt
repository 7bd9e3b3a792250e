/*
 * Lists the states a comfort protect screen can show. States with no data are objects, and the
 * menu, an error with its cause, and the insurance-enabled flag are data classes. Because the
 * class is sealed, a when over it can be exhaustive.
 */
package com.ralrivio.taxi_data.repository.comfortprotect

import com.ralrivio.taxi_data.local.entities.comfortprotect.ComfortProtectMenuEntity

sealed class ComfortProtectViewState {
    object Progress : ComfortProtectViewState()
    object VerifyUserInfo : ComfortProtectViewState()
    object InsuranceActivated : ComfortProtectViewState()
    object InsuranceDeactivated : ComfortProtectViewState()
    data class ComfortProtectMenuItems(
        val comfortProtectMenuEntity: ComfortProtectMenuEntity) : ComfortProtectViewState()
    data class Error(val error: Throwable) : ComfortProtectViewState()
    data class IsInsuranceEnable(val isInsuranceEnable: Boolean) : ComfortProtectViewState()
}
