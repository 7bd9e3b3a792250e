package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.ngp.car_ride_data.domain.NgpAds

/**
 * Uses kotlin.Result, like its counterpart NgpSendAdClickUseCase.
 */
interface NgpGetAdvertisementsUseCase {
    suspend operator fun invoke(): Result<List<NgpAds>>
}
