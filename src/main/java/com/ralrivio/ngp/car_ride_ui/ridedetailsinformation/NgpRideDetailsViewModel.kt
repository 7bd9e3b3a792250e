/*
 * Decides whether the ride details screen renders its dynamic UI and supplies the ride information
 * base URL, reading both from the first emission of the settings use case on the IO dispatcher.
 * The flag starts false and is set once, when the coroutine launched from init completes.
 */
package com.ralrivio.ngp.car_ride_ui.ridedetailsinformation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrivio.core.provider.CoroutineDispatcherProvider
import com.ralrivio.ngp.common_data.use_case.GetSettingUseCase
import com.ralrivio.core.util.result.map
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NgpRideDetailsViewModel(
    private val settingUseCase: GetSettingUseCase,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
) : ViewModel() {

    private val _isRenderDynamicUI = MutableStateFlow(false)
    val isRenderDynamicUI: StateFlow<Boolean> = _isRenderDynamicUI

    init {
        checkDynamicUIFromFareVersion()
    }

    private fun checkDynamicUIFromFareVersion() {
        viewModelScope.launch(coroutineDispatcherProvider.io) {
            // A null emission or null data counts as version 1, which keeps the flag false; a
            // fareVersion of 2 sets it true.
            val fareVersion = settingUseCase(false).first()?.map { setting -> setting.fareVersion }?.data ?: 1
            // fare versions above 1 render the dynamic UI
            _isRenderDynamicUI.update { fareVersion > 1 }
        }
    }

    suspend fun getRideInformationBaseUrl(): String = withContext(coroutineDispatcherProvider.io) {
        // Only the first emission is read; a null emission, null data or null URL gives an empty
        // string.
        settingUseCase().first()?.data?.rideInfoBaseUrl
            ?: ""
    }
}
