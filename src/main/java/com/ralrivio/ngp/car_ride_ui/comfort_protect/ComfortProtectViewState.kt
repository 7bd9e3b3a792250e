/*
 * Holds one immutable snapshot of the insurance screen; defaults describe the state before the
 * menu loads.
 */
package com.ralrivio.ngp.car_ride_ui.comfort_protect

import com.ralrivio.ngp.comfort_protect_data.domain.InsuranceMenu

data class ComfortProtectViewState(
    val loading: Boolean = false,
    val comfortProtectMenu: InsuranceMenu? = null,
    val toOptInSuccess: Boolean = false,
    val activateInsurance: Boolean = false,
    val verifyUserInfo: Boolean = false,
    val error: Throwable? = null,
)
