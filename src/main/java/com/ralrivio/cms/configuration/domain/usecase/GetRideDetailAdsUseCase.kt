package com.ralrivio.cms.configuration.domain.usecase

import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.RideDetailAds
import kotlinx.coroutines.flow.Flow

/**
 * Ride detail ads loaded from the CMS, null while none is stored.
 */
interface GetRideDetailAdsUseCase {
    suspend operator fun invoke(): Flow<RideDetailAds?>
}
