/*
 * Reports whether Scan and Ride login is enabled, reading the config repository on each call.
 */
package com.obsatix.comfort.landing

import com.ralrivio.core.base.BaseViewModel
import com.ralrivio.core.config.ConfigDataContract

class LandingViewModel(private val configRepository: ConfigDataContract.Repository) : BaseViewModel<Unit, Unit>() {
    override fun initState() {
    }

    suspend fun isScanAndRideLoginEnabled(): Boolean {
        // A missing config or a null flag both give false.
        return configRepository.getScanAndRideConfig()?.snrLoginEnabled == true
    }
}
