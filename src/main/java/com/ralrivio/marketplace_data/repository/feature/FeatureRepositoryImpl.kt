/*
 * Serves marketplace features in four ways: a paged flow from a pager built once, banner and
 * showcase lists from Store caches, and single features fetched directly from the service. The two
 * list methods wrap a Store stream in a flow builder. A collector converts each StoreResponse into
 * a Result and emits it into the outer flow. Both requests read the cache with refresh set, so the
 * store may emit cached data and then fresh data.
 */
package com.ralrivio.marketplace_data.repository.feature

import androidx.paging.PagingData
import com.ralrivio.core.marketplace.data.model.ForType
import com.ralrivio.core.marketplace.data.model.feature.Feature
import com.ralrivio.core.marketplace.data.model.feature.FeatureType
import com.ralrivio.core.util.result.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import com.ralrivio.marketplace_data.provider.PagerProvider
import com.ralrivio.marketplace_data.store.StoreProvider
import com.dropbox.android.external.store4.StoreRequest

class FeatureRepositoryImpl(
    storeProvider: StoreProvider,
    pagerProvider: PagerProvider,
    private val featureService: FeatureService,
    private val coroutineDispatcher: CoroutineDispatcher
) : FeatureRepository {

    /**
     * The stores and pager are fetched once when the repository is built, and every call shares
     * them.
     */
    private val bannersFlow = storeProvider.bannersStore()
    private val showcasesFlow = storeProvider.showcasesStore()
    private val pager = pagerProvider.featurePager()

    override fun getFeatures(): Flow<PagingData<Feature>> {
        return pager.flow
    }

    override fun getExploreFeatureBanners(forType: ForType): Flow<Result<List<Feature>>> {
        // Each collection of the returned flow opens a new Store stream keyed by forType.
        return flow {
            bannersFlow
                .stream(
                    request = StoreRequest.cached(
                        key = FeatureKey(
                            type = FeatureType.Showcase,
                            forType = forType
                        ),
                        refresh = true
                    )
                )
                .flowOn(coroutineDispatcher)
                .collect(BannerCollector(this))
        }.flowOn(coroutineDispatcher)
    }

    /**
     * Calls the service directly on every request, with no caching.
     */
    override suspend fun getFeature(id: String): Feature {
        return featureService.getFeature(id)
    }

    override fun getExploreFeatureShowcases(forType: ForType): Flow<Result<List<Feature>>> {
        return flow {
            showcasesFlow
                .stream(
                    request = StoreRequest.cached(
                        key = FeatureKey(
                            type = FeatureType.Picks,
                            forType = forType
                        ),
                        refresh = true
                    )
                )
                .flowOn(coroutineDispatcher)
                .collect(ShowcaseCollector(this))
        }
    }
}
