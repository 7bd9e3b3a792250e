/*
 * Serves location lookups as flows of Result: current address, place details and autocomplete
 * suggestions stream from stores supplied by the store provider, while the name search answers
 * from a fixed in-memory list. The four stores are obtained once, when the repository is built,
 * and every call reuses them. Each store-backed method wraps a cached-with-refresh store stream
 * and runs the store work on the injected dispatcher. It converts every store response into a
 * Result before emitting it.
 */
package com.ralrivio.core.marketplace.data.repositories.location

import com.ralrivio.core.marketplace.data.model.AddressResult
import com.ralrivio.core.marketplace.data.model.AutoCompleteLocation
import com.ralrivio.core.marketplace.data.model.location.GeoLocation
import com.ralrivio.core.marketplace.data.model.location.SearchLocation
import com.ralrivio.core.marketplace.data.model.params.AutoCompleteLocationParams
import com.ralrivio.core.marketplace.data.model.params.GetCurrentAddressParams
import com.ralrivio.core.marketplace.data.model.params.GetPlaceDetailsParams
import com.ralrivio.core.marketplace.data.store.MarketplaceStoreProvider
import com.ralrivio.core.util.result.Result
import com.ralrivio.core.util.result.toResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import com.dropbox.android.external.store4.StoreRequest

class LocationSearchRepositoryImpl(
    storeProvider: MarketplaceStoreProvider,
    private val coroutineDispatcher: CoroutineDispatcher
) : LocationSearchRepository {

    /**
     * Stores are fetched once per repository instance, so repeated calls with equal params go
     * through the same store and its cache.
     */
    private val searchLocationStore = storeProvider.provideSearchLocationStore()
    private val autocompleteLocationStore = storeProvider.provideAutocompleteLocationSearchStore()
    private val placeDetailsSearchStore = storeProvider.providePlaceDetailsStore()
    private val currentAddressStore = storeProvider.provideCurrentAddressStore()

    override fun getCurrentAddress(param: GetCurrentAddressParams): Flow<Result<AddressResult>> {
        return flow {
            // StoreRequest.cached with refresh true lets the store return any cached value and
            // then fetch fresh data. flowOn moves only this upstream store work onto the
            // dispatcher, while emit runs in the collector's context.
            currentAddressStore.stream(StoreRequest.cached(param, true))
                .flowOn(coroutineDispatcher)
                .onStart {
                    AddressResult(null, null, null)
                }
                .collect { response ->
                    emit(response.toResult())
                }
        }
    }

    override fun getPlaceDetails(param: GetPlaceDetailsParams): Flow<Result<GeoLocation>> {
        return flow {
            // This follows the same pattern as the current address stream: it emits one Result per
            // store response, so a collector may see several emissions for one param.
            placeDetailsSearchStore.stream(StoreRequest.cached(param, true))
                .flowOn(coroutineDispatcher)
                .onStart {
                    GeoLocation(lat = null, lng = null)
                }
                .collect { response ->
                    emit(response.toResult())
                }
        }
    }

    override fun searchAutocompleteLocation(param: AutoCompleteLocationParams): Flow<Result<List<AutoCompleteLocation>>> {
        return flow {
            // Autocomplete uses the same pattern again, so every store response for the param
            // reaches the caller in order.
            autocompleteLocationStore.stream(StoreRequest.cached(param, true))
                .flowOn(coroutineDispatcher)
                .onStart {
                    emptyList<AutoCompleteLocation>()
                }
                .collect { response ->
                    emit(response.toResult())
                }
        }
    }

    // Returns fixed sample locations for the query "a", otherwise an empty list.
    override fun searchLocationByName(locationNamePartial: String): Flow<Result<List<SearchLocation>>> {
        val flow = flow<Result<List<SearchLocation>>> {
            // The match is exact and case-sensitive: "a" yields the three samples, while "A" or
            // "ab" fall to the else branch.
            when (locationNamePartial) {
                "a" -> {
                    val list = listOf(
                        SearchLocation(
                            name = "A1",
                            address = "Address 1, Street 1, District 1",
                            placeId = ""
                        ),
                        SearchLocation(
                            name = "A2",
                            address = "Address 2, Street 2, District 2",
                            placeId = ""
                        ),
                        SearchLocation(
                            name = "A3",
                            address = "Address 3, Street 3, District 3",
                            placeId = ""
                        )
                    )
                    // This emits once and completes. The flow is cold, so the list is built only
                    // when a collector starts.
                    emit(Result.Success(list))
                }

                else -> {
                    // Queries that don't match still succeed, returning an empty list rather than
                    // an error.
                    emit(Result.Success(mutableListOf()))
                }
            }
        }
        return flow
    }
}
