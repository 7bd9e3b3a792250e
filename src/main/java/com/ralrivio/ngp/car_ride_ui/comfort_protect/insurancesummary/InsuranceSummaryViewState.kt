/*
 * Immutable state for the insurance summary screen: a loading flag and the user's insurance info,
 * which default to false and null.
 */
package com.ralrivio.ngp.car_ride_ui.comfort_protect.insurancesummary

import com.ralrivio.ngp.comfort_protect_data.domain.NgpUserInsuranceInfo

data class InsuranceSummaryViewState(
    val isLoading: Boolean = false,
    val insuranceInfo: NgpUserInsuranceInfo? = null
)
