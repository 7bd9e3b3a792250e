package com.ralrivio.deals_data.usecases.landing

import com.ralrivio.core.util.result.Result
import com.ralrivio.deals_data.model.AdsBanners
import com.ralrivio.deals_data.model.DealsCartMapper
import com.ralrivio.deals_data.usecases.FlowUseCase
import kotlin.collections.i
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import com.ralrivio.cms.configuration.data.contentful.CmsRepository

class GetAdsBannerUseCase(
    private val cmsRepository: CmsRepository,
    private val coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<Unit, AdsBanners>(coroutineDispatcher) {
    override fun execute(parameters: Unit): Flow<Result<AdsBanners>> {
        // Each value the CMS flow emits becomes a new Success, so this map never builds an Error
        // result.
        return cmsRepository.getUIData("adDealsContainer").map {
            // One banner per entity, in the order i.f0 yields them.
            Result.Success(AdsBanners(banners = i.f0(it).map { entity -> DealsCartMapper.mapAdBanner(entity) }))
        }
    }
}
