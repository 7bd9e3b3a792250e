/*
 * Collects insurance info into the view model's state, then reads the street-hail timeout setting.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.activebookingchangepayment

import com.ralrivio.ngp.comfort_protect_data.usecase.CollectUserInsuranceInfoUseCase
import com.ralrivio.ngp.common_data.use_case.GetSettingUseCase
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import timber.log.Timber

internal suspend fun ActiveBookingChangePaymentViewModel.loadStreetHailTimeout(
    collectUserInsuranceInfoUseCase: CollectUserInsuranceInfoUseCase,
    getSettingUseCase: GetSettingUseCase
) {
    // collectLatest suspends until the insurance flow completes, so the timeout below is assigned
    // only after that.
    collectUserInsuranceInfoUseCase().collectLatest {
        Timber.i("insurance info :: ${it}")
        _insuranceOutcome.update { _ -> it }
    }

    // This falls back to 30 when the setting flow is empty or the data or field is null.
    streetHailTimeOutSeconds =
        getSettingUseCase(false, System.currentTimeMillis()).firstOrNull()?.data?.streetHailTimeout
            ?: 30
}
