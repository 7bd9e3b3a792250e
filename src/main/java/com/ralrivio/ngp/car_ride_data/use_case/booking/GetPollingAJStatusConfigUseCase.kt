/*
 * Declares a suspending call that returns a non-null polling AJ status configuration.
 */
package com.ralrivio.ngp.car_ride_data.use_case.booking

import com.ralrivio.core.config.model.PollingAJStatusConfig

interface GetPollingAJStatusConfigUseCase {
    suspend operator fun invoke(): PollingAJStatusConfig
}
