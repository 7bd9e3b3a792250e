package com.ralrivio.cms.configuration.domain.usecase

import kotlinx.coroutines.flow.Flow

/**
 * Shop front components for the safety center, streamed as a CdgResult.
 */
interface GetSafetyCenterUseCase {
    operator fun invoke(): Flow<CdgResult<List<ShopFrontComponent>>>
}
