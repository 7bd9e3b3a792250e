/*
 * Streams the repository's observed shop front components as safety center items, with the
 * upstream flow running on the IO dispatcher from the provider.
 */
package com.ralrivio.cms.configuration.domain.usecase

import com.ralrivio.cms.configuration.data.contentful.CmsRepository
import com.ralrivio.core.provider.CoroutineDispatcherProvider
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.ShopFrontUIDataItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

internal class GetSafetyCenterUseCaseImpl(
    private val cmsRepository: CmsRepository,
    private val dispatcherProvider: CoroutineDispatcherProvider
) : GetSafetyCenterUseCase {
    override operator fun invoke(): Flow<List<ShopFrontUIDataItem>> {
        // Nothing is filtered or mapped here, so each list, including an empty one, reaches
        // collectors exactly as the repository emits it.
        return cmsRepository.observeShopFrontComponents().flowOn(dispatcherProvider.io)
    }
}
