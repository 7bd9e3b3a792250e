package com.ralrivio.core.location

import android.location.Location
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class LocalLocationProvider {

    private val _location = MutableStateFlow<Location?>(null)
    val location: StateFlow<Location?> = _location.asStateFlow()

    fun update(location: Location) {
        // Stored when latitude or longitude changes; the first call always stores, since
        // the value starts null.
        if (_location.value?.latitude != location.latitude || _location.value?.longitude != location.longitude) {
            _location.update { location }
        }
    }
}
