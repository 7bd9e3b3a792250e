package com.ralrivio.cms.configuration.domain.usecase

import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.ShopFrontUIDataItem
import kotlinx.coroutines.flow.Flow

/**
 * Shop front items for the safety center, streamed as they are read.
 */
interface GetSafetyCenterUseCase {
    operator fun invoke(): Flow<List<ShopFrontUIDataItem>>
}
