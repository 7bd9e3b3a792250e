package com.ralrivio.cms.configuration.domain.usecase

import kotlinx.coroutines.flow.Flow

/**
 * Ride detail ads loaded from the CMS, emitted inside a ResultWrapper.
 */
interface GetRideDetailAdsUseCase {
    suspend operator fun invoke(): Flow<ResultWrapper<List<AppPromotion>>>
}
