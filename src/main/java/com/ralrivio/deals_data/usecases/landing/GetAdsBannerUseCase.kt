/*
 * Turns each list that the CMS repository emits for the ad deals container into an AdsBanners
 * result, so each new CMS emission yields a fresh banner set.
 */
package com.ralrivio.deals_data.usecases.landing

import com.ralrivio.core.util.result.Result
import com.ralrivio.deals_data.model.AdsBanners
import com.ralrivio.deals_data.model.DealsCartMapper
import com.ralrivio.deals_data.usecases.FlowUseCase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import com.ralrivio.cms.configuration.data.contentful.CmsRepository

class GetAdsBannerUseCase(
    private val cmsRepository: CmsRepository,
    private val coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<Unit, AdsBanners>(coroutineDispatcher) {
    override fun execute(parameters: Unit): Flow<Result<AdsBanners>> {
        // Every emission becomes a Success; null items are dropped before mapping, so an emission
        // of only nulls gives an empty banner list.
        return cmsRepository.getUIData("adDealsContainer").map {
            // One banner per CMS item, in the order the group holds them.
            Result.Success(AdsBanners(banners = it.filterNotNull().map { entity -> DealsCartMapper.mapAdBanner(entity) }))
        }
    }
}
