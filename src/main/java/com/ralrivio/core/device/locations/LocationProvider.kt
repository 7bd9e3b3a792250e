package com.ralrivio.core.device.locations

import android.location.Location
import kotlinx.coroutines.flow.Flow

/**
 * Lets callers receive locations as a Flow without depending on a concrete location client.
 */
interface LocationProvider {
    fun locationFlow(): Flow<Location>
}
