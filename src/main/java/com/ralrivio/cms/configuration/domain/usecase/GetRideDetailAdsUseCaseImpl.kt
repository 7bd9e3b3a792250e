/*
 * Passes the repository's ride detail ads stream through unchanged, except that its upstream work
 * runs on the provider's IO dispatcher; a null emission means no ads are stored.
 */
package com.ralrivio.cms.configuration.domain.usecase

import com.ralrivio.cms.configuration.data.contentful.CmsRepository
import com.ralrivio.core.provider.CoroutineDispatcherProvider
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.RideDetailAds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

internal class GetRideDetailAdsUseCaseImpl(
    private val cmsRepository: CmsRepository,
    private val dispatcherProvider: CoroutineDispatcherProvider
) : GetRideDetailAdsUseCase {
    override suspend operator fun invoke() : Flow<RideDetailAds?> {
        // flowOn only moves the operators above it, so collection and anything the caller chains
        // on still run in the collector's context.
        return cmsRepository.getRideDetailAds().flowOn(dispatcherProvider.io)
    }
}
