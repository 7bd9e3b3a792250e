package com.ralrivio.marketplace.location

import android.location.Location
import kotlinx.coroutines.flow.Flow

/** A device location source: Google's fused provider or Huawei's, chosen by the phone type. */
interface LocationProvider {
    fun locationUpdates(): Flow<Location>
}
