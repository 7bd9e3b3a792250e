/*
 * Reads the polling AJ status config from the config repository, using a default-constructed
 * PollingAJStatusConfig when the repository returns null.
 */
package com.ralrivio.ngp.car_ride_data.use_case.booking

import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.config.model.PollingAJStatusConfig

class GetPollingAJStatusConfigUseCaseImpl(private val configRepository: ConfigDataContract.Repository) : GetPollingAJStatusConfigUseCase {
    override suspend operator fun invoke(): PollingAJStatusConfig {
        return configRepository.getPollingAJStatus() ?: PollingAJStatusConfig()
    }
}
