/*
 * Answers the display-type request by returning the config repository's rideSelectionDisplayType
 * value directly, with no caching or mapping.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.core.config.ConfigDataContract

class NgpGetRideSelectionDisplayTypeUseCaseImpl (
    val configRepository: ConfigDataContract.Repository
) : NgpGetRideSelectionDisplayTypeUseCase {


    override fun getRideSelectionDisplayType() = configRepository.rideSelectionDisplayType
}
