/*
 * Supplies the car ride screen with remote config state and forwards location fixes, while all
 * active-booking behaviour is handed to the injected delegate through Kotlin interface delegation.
 * Config fetching runs in viewModelScope, so it is cancelled once the ViewModel is cleared.
 */
package com.ralrivio.ngp.car_ride_ui.main

import android.location.Location
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.delegate.ActiveBookingsDelegate
import com.ralrivio.core.location.LocalLocationProvider
import com.ralrivio.core.prefs.Prefs
import kotlinx.coroutines.launch
import timber.log.Timber

class CarRideViewModel(
    private val activeBookingsDelegate: ActiveBookingsDelegate,
    private val configRepository: ConfigDataContract.Repository,
    private val prefs: Prefs,
    private val locationProvider: LocalLocationProvider
) : ViewModel(), ActiveBookingsDelegate by activeBookingsDelegate {

    /**
     * Held in the ViewModel so the value outlives configuration changes.
     */
    var isShowingRelaunchDialog = false
    /**
     * Read from the repository on every access, like the other config getters; nothing is cached.
     */
    val isMaintenanceEnabled: Boolean
        get() = configRepository.isGlobalMaintenance()

    val firebaseConfigValues
        get() = configRepository.listenToFlagStateChanges()
    val isNGPEnabled: Boolean
        get() = configRepository.isNgpEnabled()
    val isNgpModeUpdated: Boolean
        get() = configRepository.isNgpModeUpdated()

    fun fetchAndSaveConfig() {
        viewModelScope.launch {
            configRepository.fetchAndSaveConfig()
        }
    }

    /**
     * Acknowledges the NGP mode change, then logs the flag as stored in prefs.
     */
    fun updateNgpConfigFlag() {
        configRepository.acknowledgeNgpModeUpdated()
        Timber.tag("ConfigRepository")
            .d("isNGPEnabled is updated to: ${prefs.isNGPEnabled()} " + "on CarRideActivity")
    }

    override fun onCleared() {
        // Releases the delegate before the base cleanup runs.
        onClearActiveBookingsDelegate()
        super.onCleared()
    }

    val hasConfigStale: Boolean get() = prefs.hasConfigStale

    fun updateLocation(location: Location) {
        locationProvider.update(location)
    }
}
