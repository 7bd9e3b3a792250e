/*
 * Serves marketplace merchant, category, menu and search-history data to callers as flows or plain
 * lists. Most list queries stream from Store instances obtained from the StoreProvider at
 * construction, turn each store response into a Result with toResult, and run upstream work on the
 * injected dispatcher. Paged lists come from Paging 3 Pagers whose paging sources call
 * MarketplaceService directly, and the menu query calls the service once with no store in between.
 * Search locations and keywords are kept in MarketplaceDatabase; each insert is stamped with the
 * current time and followed by a row-count check that can prune the history.
 */
package com.ralrivio.marketplace_data.repository.marketplace

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.ralrivio.core.marketplace.data.model.MarketplaceCategory
import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.ralrivio.core.marketplace.data.model.MerchantsNearbyParameters
import com.ralrivio.core.marketplace.data.model.SimilarToParameters
import com.ralrivio.core.marketplace.data.model.location.SearchLocation
import com.ralrivio.core.util.result.Result
import com.ralrivio.marketplace.data.models.model.menu.MarketplaceMerchantMenuMapper
import com.ralrivio.marketplace_data.local.database.MarketplaceDatabase
import com.ralrivio.marketplace_data.local.entity.SearchKeywordsEntity
import com.ralrivio.marketplace_data.local.entity.SearchLocationEntity
import com.ralrivio.marketplace_data.model.menu.MarketPlaceMenuGroup
import com.ralrivio.marketplace_data.model.params.ExploreMerchantParameters
import com.ralrivio.marketplace_data.model.params.MerchantDetailParameters
import com.ralrivio.marketplace_data.model.params.NearbyMerchantParameters
import com.ralrivio.marketplace_data.model.params.SearchMerchantParameters
import com.ralrivio.marketplace_data.repository.search.MarketPlaceSearchPagingSource
import java.util.Calendar
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import com.ralrivio.marketplace_data.repository.marketplace.LocationRepository
import com.ralrivio.marketplace_data.api.MarketplaceService
import com.ralrivio.marketplace_data.repository.marketplace.MerchantPayload
import com.ralrivio.marketplace_data.store.StoreProvider
import com.dropbox.android.external.store4.StoreRequest
import com.ralrivio.core.util.result.toResult
import com.dropbox.android.external.store4.Store

/**
 * The store provider is a plain constructor parameter, not a property, so it is used only while
 * the store fields below are initialised and is not kept afterwards.
 */
class MarketplaceRepositoryImpl(
    private val marketplaceService: MarketplaceService,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val database: MarketplaceDatabase,
    storeProvider: StoreProvider
) : LocationRepository {

    /**
     * Each store is obtained once when the repository is built and reused by every later call on
     * this instance.
     */
    private val nearbyStore: Store<MerchantsNearbyParameters, List<MarketplaceMerchant>> =
        storeProvider.provideExploreDealsNearbyStore()
    private val exploreStore: Store<ExploreMerchantParameters, List<MarketplaceMerchant>> =
        storeProvider.provideExploreStore()
    private val fnbCategoriesStore: Store<Any, List<MarketplaceCategory>> =
        storeProvider.provideFnbCategoriesStore()

    private var merchantDetailStore: Store<MerchantDetailParameters, MarketplaceMerchant> =
        storeProvider.provideMerchantDetailStore()

    private val recentlyViewedStore: Store<ExploreMerchantParameters, List<MarketplaceMerchant>> =
        storeProvider.provideRecentlyViewedStore()

    private val similarToStore: Store<SimilarToParameters, List<MarketplaceMerchant>> =
        storeProvider.provideSimilarToStore()

    /**
     * A new Pager is built on each call, and Paging may run the factory lambda several times,
     * asking for a fresh MarketPlaceSearchPagingSource whenever the previous one is invalidated.
     * With pageSize and initialLoadSize both 20 and initialKey 0, the first load requests key 0
     * with a load size of 20, and later loads also request 20.
     */
    override fun searchFromMarketPlace(queryParams: SearchMerchantParameters): Flow<PagingData<MarketplaceMerchant>> {
        return Pager(
            config = PagingConfig(
                pageSize = 20,
                enablePlaceholders = false,
                initialLoadSize = 20
            ),
            initialKey = 0
        ) {
            // fetchOnlyRecent is passed through unchanged as recentList; how it narrows the query
            // is left to the paging source.
            MarketPlaceSearchPagingSource(
                marketplaceService = marketplaceService,
                query = queryParams.query,
                location = queryParams.location,
                recentList = queryParams.fetchOnlyRecent
            )
        }.flow
    }

    override fun getTrendingRestaurants(parameters: ExploreMerchantParameters): Flow<Result<List<MarketplaceMerchant>>> {
        return flow {
            // StoreRequest.cached with refresh = true serves any cached value and also starts a
            // fetch, so a single collection can receive several emissions. Each store response,
            // whatever its kind, is converted by toResult and emitted.
            recentlyViewedStore
                .stream(StoreRequest.cached(parameters, refresh = true))
                .flowOn(coroutineDispatcher)
                .collect {
                    emit(it.toResult())
                }
        }.flowOn(coroutineDispatcher)
    }

    /**
     * This is not a suspend function and switches no dispatcher, so the DAO query runs on whatever
     * thread the caller uses.
     */
    override fun getSearchKeywords(): List<String> {
        return database.searchKeywordDao().getAllKeywords()
    }

    /**
     * Uses the same cached-plus-refresh pattern as the other store-backed queries, keyed by the
     * full SimilarToParameters object.
     */
    override fun getSimilarToRestaurants(queryParams: SimilarToParameters): Flow<Result<List<MarketplaceMerchant>>> {
        return flow {
            similarToStore
                .stream(
                    StoreRequest.cached(
                        queryParams,
                        refresh = true
                    )
                )
                .collect {
                    emit(it.toResult())
                }
        }.flowOn(coroutineDispatcher)
    }

    /**
     * Keyed by MerchantDetailParameters, so a cached detail is reused only for equal parameters,
     * and refresh = true still fetches a fresh copy.
     */
    override fun getMerchantDetails(queryParams: MerchantDetailParameters): Flow<Result<MarketplaceMerchant>> {
        return flow {
            merchantDetailStore
                .stream(
                    StoreRequest.cached(
                        queryParams,
                        refresh = true
                    )
                )
                .collect {
                    emit(it.toResult())
                }
        }.flowOn(coroutineDispatcher)
    }

    override fun getSavedKeywords(): List<String> {
        return emptyList()
    }

    /**
     * The Pager setup matches the search query, with the whole parameter object handed to
     * FilteredMerchantPagingSource.
     */
    override fun getFilteredMerchants(queryParams: NearbyMerchantParameters): Flow<PagingData<MarketplaceMerchant>> {
        return Pager(
            config = PagingConfig(
                pageSize = 20,
                enablePlaceholders = false,
                initialLoadSize = 20
            ),
            initialKey = 0
        ) {
            FilteredMerchantPagingSource(marketplaceService, queryParams)
        }.flow
    }

    override fun getSearchLocations(): List<SearchLocation> {
        // Locations read back from the database are never the current location.
        return database.searchLocationDao().getAllSearchLocations().map {
            // Each stored entity maps one-to-one to a SearchLocation, and its stored timestamp is
            // dropped here.
            SearchLocation(
                name = it.name,
                address = it.address,
                latitude = it.latitude,
                longitude = it.longitude,
                isCurrentLocation = false,
                placeId = it.placeId
            )
        }
    }

    override fun getExploreAllRestaurants(queryParams: ExploreMerchantParameters): Flow<Result<List<MarketplaceMerchant>>> {
        return flow {
            // Here refresh follows queryParams.forced, so when forced is false the store may
            // answer from its cache without starting a new fetch.
            exploreStore
                .stream(StoreRequest.cached(queryParams, queryParams.forced))
                .flowOn(coroutineDispatcher)
                .onStart {
                    emptyList<MarketplaceMerchant>()
                }
                .collect {
                    emit(it.toResult())
                }
        }.flowOn(coroutineDispatcher)
    }

    override fun getFnbCategories(forced: Boolean): Flow<Result<List<MarketplaceCategory>>> {
        return flow {
            // Because the key is the fixed string "fnb_categories", every call shares one store
            // entry whatever the caller. The forced flag only decides whether a fresh fetch is
            // also triggered.
            fnbCategoriesStore.stream(
                StoreRequest.cached(
                    "fnb_categories",
                    forced
                )
            ).collect {
                emit(it.toResult())
            }
        }.flowOn(coroutineDispatcher)
    }

    override fun getExploreRecentlyViewedMerchants(queryParams: ExploreMerchantParameters): Flow<Result<List<MarketplaceMerchant>>> {
        return flow {
            recentlyViewedStore
                .stream(StoreRequest.cached(queryParams, refresh = true))
                .flowOn(coroutineDispatcher)
                .onStart {
                    emptyList<MarketplaceMerchant>()
                }
                .collect {
                    emit(it.toResult())
                }
        }.flowOn(coroutineDispatcher)
    }

    /**
     * Emits every nearby-merchant store response converted by toResult, serving cached data and
     * then refreshing.
     */
    override fun getMerchantsNearby(queryParams: MerchantsNearbyParameters): Flow<Result<List<MarketplaceMerchant>>> = flow {
        nearbyStore.stream(StoreRequest.cached(queryParams, refresh = true)).collect { emit(it.toResult()) }
    }.flowOn(coroutineDispatcher)

    /**
     * Each collection calls getMerchantMenu once, maps the response together with merchantID, and
     * emits exactly one Success. An exception from the service call or the mapper is not wrapped
     * in a Result and reaches the collector as a thrown exception.
     */
    override fun getMenuByMerchant(merchantID: String): Flow<Result<List<MarketPlaceMenuGroup>>> = flow {
        val menuResponse = marketplaceService.getMerchantMenu(merchantID)
        val menuGroups = MarketplaceMerchantMenuMapper.mapToMenuGroup(
            menuResponse,
            merchantID
        )
        emit(Result.Success(menuGroups))
    }.flowOn(coroutineDispatcher)

    override fun getMoreMerchantList(payload: MerchantPayload): Flow<PagingData<MarketplaceMerchant>> {
        return Pager(
            config = PagingConfig(
                pageSize = 20,
                enablePlaceholders = false,
                initialLoadSize = 20
            ),
            initialKey = 0
        ) {
            // The whole payload is given to MarketPlacePagingSource, which decides what each page
            // request contains.
            MarketPlacePagingSource(marketplaceService, payload)
        }.flow
    }

    /**
     * The location is stored with the current time in epoch milliseconds from
     * Calendar.getInstance().time.time as its timestamp.
     */
    override suspend fun addSearchLocation(location: SearchLocation) {
        database.searchLocationDao().addSearchLocation(
            SearchLocationEntity(
                placeId = location.placeId,
                name = location.name,
                address = location.address,
                latitude = location.latitude,
                longitude = location.longitude,
                timeStamp = Calendar.getInstance().time.time
            )
        )
        // The row count is taken by loading the whole table after the insert, so
        // clearIfExceed10Rows runs only when 11 or more rows are present. At 10 rows or fewer
        // nothing is pruned.
        if (database.searchLocationDao().getAllSearchLocations().size > 10) {
            database.searchLocationDao().clearIfExceed10Rows()
        }
    }

    /**
     * Each keyword is stored with the current epoch-millisecond timestamp, following the same
     * insert-then-check order as search locations.
     */
    override suspend fun addSearchKeyword(keyword: String) {
        database.searchKeywordDao().addKeyword(
            SearchKeywordsEntity(
                keyword = keyword,
                timeStamp = Calendar.getInstance().time.time
            )
        )
        // As with locations, pruning is called only when the keyword table holds more than 10 rows
        // after the insert, counted by reading every keyword.
        if (database.searchKeywordDao().getAllKeywords().size > 10) {
            database.searchKeywordDao().clearIfExceed10Rows()
        }
    }
}
