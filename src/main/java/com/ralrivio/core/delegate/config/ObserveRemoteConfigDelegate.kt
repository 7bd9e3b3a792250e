/*
 * Exposes cached feature-flag values as a shared stream, plus a suspend call that fetches and
 * stores new values.
 */
package com.ralrivio.core.delegate.config

import com.ralrivio.core.model.remoteconfig.FirebaseFeatureFlagCache
import kotlinx.coroutines.flow.SharedFlow

interface ObserveRemoteConfigDelegate {
    val remoteConfigValuesObservable: SharedFlow<FirebaseFeatureFlagCache>

    suspend fun fetchAndSaveConfig()
}
