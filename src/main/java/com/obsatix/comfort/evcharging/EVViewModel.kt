/*
 * Exposes three streams to collectors: the stored profile converted to a User, the latest
 * location, and an on/off flag. The location and the flag sit in state flows that the setters
 * overwrite. The getters return those same flows.
 */
package com.obsatix.comfort.evcharging

import android.location.Location
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrivio.core.marketplace.data.model.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.flow
import com.ralrivio.ngp.account_data.domain.NgpUserProfile
import com.ralrivio.ngp.account_data.repository.ProfileRepository

class EVViewModel(profileRepository: ProfileRepository) : ViewModel() {
    /**
     * Reads the stored profile on the IO dispatcher each time the upstream starts, and emits
     * nothing when it is null. Sharing starts with the first collector and stops when the last one
     * leaves. There is no replay, so a collector that arrives after the emission gets no value
     * until the upstream restarts.
     */
    private val userFlow: SharedFlow<User> =
        flow { profileRepository.getLocalProfile()?.let { emit(it) } }.flowOn(Dispatchers.IO)
            .map { it.toDomain() }.shareIn(viewModelScope, SharingStarted.WhileSubscribed())

    private val locationState = MutableStateFlow<Location?>(null)
    private val locationFlow = locationState

    private val evChargingEnabledState = MutableStateFlow(false)
    private val evChargingEnabledFlow = evChargingEnabledState

    fun getUserFlow(): SharedFlow<User> = userFlow

    fun setEvChargingEnabled(enabled: Boolean) {
        // StateFlow compares values by equality, so setting the current value again notifies no
        // collector.
        evChargingEnabledState.value = enabled
    }

    fun onLocationUpdate(location: Location?) {
        locationState.value = location
    }

    fun setTaxiLocation(location: Location?) {
        // Writes the same location state as onLocationUpdate, so whichever call runs last wins.
        onLocationUpdate(location)
    }

    fun getEvChargingEnabledFlow() = evChargingEnabledFlow
    fun getLocationFlow() = locationFlow

}

/** The signed-in ride account as the EV charging screens' user (missing parts become ""). */
private fun NgpUserProfile.toDomain(): User = User(
    countryCode = countryCode?.toString().orEmpty(),
    mobile = mobile,
    name = paxName.orEmpty(),
    salutation = salutation.orEmpty(),
    email = email.orEmpty(),
)
