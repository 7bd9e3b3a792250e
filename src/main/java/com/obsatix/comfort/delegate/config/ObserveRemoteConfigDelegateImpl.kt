/*
 * Forwards remote-config observation and refreshing to the repository: a getter returns its
 * flag-state change stream, and a suspending call fetches and saves the config.
 */
package com.obsatix.comfort.delegate.config

import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.delegate.config.ObserveRemoteConfigDelegate

class ObserveRemoteConfigDelegateImpl(private val configRepository: ConfigDataContract.Repository) :
    ObserveRemoteConfigDelegate {
    override val remoteConfigValuesObservable
        get() = configRepository.listenToFlagStateChanges()

    override suspend fun fetchAndSaveConfig() {
        configRepository.fetchAndSaveConfig()
    }

}
