package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.ngp.car_ride_data.domain.NgpAds

/**
 * The module builds it without a data source (as NgpSendAdClickUseCaseImpl): no ads are served.
 */
class NgpGetAdvertisementsUseCaseImpl : NgpGetAdvertisementsUseCase {
    override suspend operator fun invoke(): Result<List<NgpAds>> = Result.success(emptyList())
}
