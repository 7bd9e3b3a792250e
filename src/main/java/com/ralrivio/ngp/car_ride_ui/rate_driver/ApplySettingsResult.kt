package com.ralrivio.ngp.car_ride_ui.rate_driver

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.common_data.domain.Setting

internal fun RateDriverViewModel.applySettingsResult(result: Result<Setting>) {
    // On failure, settingsData and the rating and tip config keep their previous values; only the
    // state's error changes.
    if (result is Result.Success) {
        val data = result.data
        settingsData = data
        onUpdateRatingCategory(data)
        updateTipsConfig(data.tipsConfigList)
    }
    // Any failure carried by the result is parsed into the view state's error.
    result.exceptionOrNull()?.let { e ->
        updateState { state -> state.copy(error = errorHelper.parseError(e)) }
    }
}
