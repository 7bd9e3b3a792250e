/*
 * Copies a successful settings result into view model state through
 * AdvanceTripDetailsSettings.from; other results leave state untouched.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.common_data.domain.Setting

internal fun handleSettingsResult(
    viewModel: AdvanceTripDetailsViewModel,
    result: com.ralrivio.core.util.result.Result<Setting>,
) {
    if (result is Result.Success) {
        val setting = result.data
        viewModel.updateState { copy(setting = AdvanceTripDetailsSettings.from(setting)) }
    }
    // Runs for every result, so a failure still prints its exception when one is present.
    result.exceptionOrNull()?.printStackTrace()
}
