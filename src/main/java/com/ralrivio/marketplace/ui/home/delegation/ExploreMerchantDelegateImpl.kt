/*
 * Loads the merchant lists for the explore home screen and publishes each one as a StateFlow that
 * observers read. Each loader calls a use case whose flow emits Result values. It maps every value
 * to the matching UiResource and writes it into a private MutableStateFlow, which is exposed
 * read-only. The location comes from the shopfront location cache each time selectedLocation is
 * read. When it is missing, the viewed and all-restaurant loaders wait for later emissions of the
 * delegated userLocationStateFlow, while the nearby loader only raises a flag. Every loader
 * suspends while it collects its flow, so callers run each one in its own coroutine.
 */
package com.ralrivio.marketplace.ui.home.delegation

import com.ralrivio.core.marketplace.data.model.ForType
import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.ralrivio.core.marketplace.data.model.MerchantsNearbyParameters
import com.ralrivio.core.marketplace.data.model.SimilarToParameters
import com.ralrivio.core.marketplace.data.model.location.SearchLocation
import com.ralrivio.core.marketplace.data.model.location.asSearchLocation
import com.ralrivio.core.util.result.Result
import com.ralrivio.marketplace_data.model.params.ExploreMerchantParameters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flatMapLatest
import com.ralrivio.marketplace_data.usecases.marketplace.AllRestaurantsUseCase
import timber.log.Timber
import com.ralrivio.marketplace_data.usecases.marketplace.GetSimilarToMerchantsUseCase
import com.ralrivio.marketplace_data.usecases.marketplace.MerchantsNearbyUseCase
import androidx.paging.PagingData
import com.ralrivio.core.delegate.LocationCacheDelegate as ShopFrontLocationDelegate
import com.ralrivio.marketplace.util.UiResource
import com.ralrivio.marketplace_data.usecases.marketplace.ViewedMerchantsUseCase

/**
 * Members of UserLocationDelegate, including the userLocationStateFlow used below, are forwarded
 * to the injected userLocationDelegate through Kotlin class delegation.
 */
class ExploreMerchantDelegateImpl(
    private val merchantsNearbyUseCase: MerchantsNearbyUseCase,
    private val viewedMerchantsUseCase: ViewedMerchantsUseCase,
    private val allRestaurantsUseCase: AllRestaurantsUseCase,
    private val userLocationDelegate: UserLocationDelegate,
    private val getSimilarToMerchantsUseCase: GetSimilarToMerchantsUseCase,
    private val shopFrontLocationDelegate: ShopFrontLocationDelegate,
    private val externalScope: CoroutineScope
) : ExploreMerchantDelegate, UserLocationDelegate by userLocationDelegate {

    /**
     * Every list state starts as Loading, so observers see Loading until the first Result arrives.
     * The nearby list keeps whatever value it holds when getMerchantsNearby finds no coordinates.
     */
    private val _merchantNearbyStateFlow =
        MutableStateFlow<UiResource<List<MarketplaceMerchant>>>(UiResource.Loading)
    /**
     * Becomes true when getMerchantsNearby sees a missing latitude or longitude, and is reset to
     * false at the start of each such call.
     */
    private val _restaurantNearByWithoutLocation = MutableStateFlow(false)
    /**
     * Holds the restaurantNearFromShopfront argument of the latest getMerchantsNearby call.
     */
    private val _restaurantNearFromShopfront = MutableStateFlow(false)
    private val _viewedMerchantsStateFlow =
        MutableStateFlow<UiResource<List<MarketplaceMerchant>>>(UiResource.Loading)
    private val _allRestaurantsStateFlow =
        MutableStateFlow<UiResource<List<MarketplaceMerchant>>>(UiResource.Loading)
    private val _similarToStateFlow =
        MutableStateFlow<UiResource<List<MarketplaceMerchant>>>(UiResource.Loading)

    /**
     * Unlike the other lists, this one is public and mutable. Nothing in this class writes to it,
     * so it stays PagingData.empty() until a caller sets it.
     */
    override val trendingStateFlow: MutableStateFlow<PagingData<MarketplaceMerchant>> =
        MutableStateFlow(PagingData.empty())

    /**
     * asStateFlow wraps the backing flow, so observers can read the value but cannot assign it.
     */
    override val merchantsNearbyStateFlow: StateFlow<UiResource<List<MarketplaceMerchant>>>
        get() = _merchantNearbyStateFlow.asStateFlow()

    override val viewedMerchantsStateFlow: StateFlow<UiResource<List<MarketplaceMerchant>>>
        get() = _viewedMerchantsStateFlow.asStateFlow()

    override val allRestaurantsStateFlow: StateFlow<UiResource<List<MarketplaceMerchant>>>
        get() = _allRestaurantsStateFlow.asStateFlow()

    override val restaurantNearByWithoutLocation: StateFlow<Boolean> get() =
        _restaurantNearByWithoutLocation.asStateFlow()

    override val restaurantNearFromShopfront: StateFlow<Boolean> get() =
        _restaurantNearFromShopfront.asStateFlow()

    override val similarToStateFlow: StateFlow<UiResource<List<MarketplaceMerchant>?>> get() =
        _similarToStateFlow

    /**
     * Rebuilt on every read from the shopfront pickup address. It is null when the cache returns
     * no pickup address.
     */
    override val selectedLocation: SearchLocation? get() {
        return shopFrontLocationDelegate.getPickupAddressForMarketplace()?.asSearchLocation()
    }

    override suspend fun getRecentlyViewedMerchants(forType: ForType) {
        // If a location is already known, the list is fetched at once and this call returns when
        // that flow completes.
        if (selectedLocation != null) {
            getRecentlyViewedMerchantsWithUpdatedLocation(forType)
        } else {
            // No selected location yet: reload once the user location changes
            userLocationStateFlow.drop(1).flatMapLatest {
                viewedMerchantsUseCase.invoke(
                    ExploreMerchantParameters(
                        forType = forType
                    )
                )
            }.collectLatest {
                // Maps each Result case one-to-one onto UiResource, keeping the data on success
                // and the throwable on error. A later Loading emission replaces any list shown
                // before it.
                _viewedMerchantsStateFlow.value = when (it) {
                    is Result.Loading -> UiResource.Loading
                    is Result.Success -> UiResource.Success(it.data)
                    is Result.NoNewData -> UiResource.NoNewData
                    is Result.Error -> UiResource.Error(throwable = it.throwable)
                }
            }
        }
    }

    /**
     * Fetches without checking selectedLocation, and the parameters carry only forType.
     */
    override suspend fun getRecentlyViewedMerchantsWithUpdatedLocation(forType: ForType) {
        selectedLocation
        // collectLatest cancels the handling of the previous Result when a new one arrives. The
        // call returns only when the use-case flow completes.
        viewedMerchantsUseCase.invoke(
            ExploreMerchantParameters(
                forType = forType
            )
        ).collectLatest {
            _viewedMerchantsStateFlow.value = when (it) {
                is Result.Loading -> UiResource.Loading
                is Result.Success -> UiResource.Success(it.data)
                is Result.NoNewData -> UiResource.NoNewData
                is Result.Error -> UiResource.Error(throwable = it.throwable)
            }
        }
    }

    override suspend fun getAllRestaurants(forType: ForType) {
        if (selectedLocation != null) {
            getAllRestaurantsWithUpdatedLocation(forType)
        } else {
            // No selected location yet: reload once the user location changes
            userLocationStateFlow.drop(1).flatMapLatest {
                Timber.i("getAllRestaurants is called with valid location")
                allRestaurantsUseCase.invoke(
                    ExploreMerchantParameters(
                        forType = forType
                    )
                )
            }.collectLatest {
                Timber.d("getAllRestaurants result :: " + it)
                _allRestaurantsStateFlow.value = when (it) {
                    is Result.Loading -> UiResource.Loading
                    is Result.Success -> UiResource.Success(it.data)
                    is Result.NoNewData -> UiResource.NoNewData
                    is Result.Error -> UiResource.Error(throwable = it.throwable)
                }
            }
        }
    }


    /**
     * Follows the same steps as getRecentlyViewedMerchantsWithUpdatedLocation but writes the
     * all-restaurants state.
     */
    override suspend fun getAllRestaurantsWithUpdatedLocation(forType: ForType) {
        selectedLocation
        allRestaurantsUseCase.invoke(
            ExploreMerchantParameters(
                forType = forType
            )
        ).collectLatest {
            Timber.d("getAllRestaurants result :: " + it)
            _allRestaurantsStateFlow.value = when (it) {
                is Result.Loading -> UiResource.Loading
                is Result.Success -> UiResource.Success(it.data)
                is Result.NoNewData -> UiResource.NoNewData
                is Result.Error -> UiResource.Error(throwable = it.throwable)
            }
        }
    }

    /**
     * Resets and sets both flags before it decides whether to fetch, so observers see the new flag
     * values even when no request is made.
     */
    override suspend fun getMerchantsNearby(
        forType: ForType,
        restaurantNearFromShopfront: Boolean
    ) {
        // Copied into a local so the getter runs once and the null checks below apply to that
        // single value.
        val selectedLocation = this.selectedLocation
        _restaurantNearByWithoutLocation.value = false
        _restaurantNearFromShopfront.value = restaurantNearFromShopfront
        // For example, latitude 12.5 with longitude null sets the without-location flag and skips
        // the request.
        if (selectedLocation?.latitude == null || selectedLocation.longitude == null) {
            _restaurantNearByWithoutLocation.value = true
        } else {
            getMerchantsNearbyWithUpdatedLocation(forType)
        }
    }

    /**
     * Checks the coordinates again itself. With no usable location it does nothing and leaves both
     * flags and the nearby list unchanged.
     */
    override suspend fun getMerchantsNearbyWithUpdatedLocation(forType: ForType) {
        val selectedLocation = this.selectedLocation
        if (selectedLocation?.latitude != null && selectedLocation.longitude != null) {
            merchantsNearbyUseCase.invoke(
                MerchantsNearbyParameters(
                    latitude = selectedLocation.latitude!!,
                    longitude = selectedLocation.longitude!!,
                    forType = forType
                )
            ).collectLatest {
                Timber.d("merchants nearby result :: " + it)
                _merchantNearbyStateFlow.value = when (it) {
                    is Result.Loading -> UiResource.Loading
                    is Result.Success -> UiResource.Success(it.data)
                    is Result.NoNewData -> UiResource.NoNewData
                    is Result.Error -> UiResource.Error(throwable = it.throwable)
                }
            }
        }
    }

    override suspend fun getSimilarTo(
        id: String,
        lat: Double?,
        long: Double
    ) {
        // lat may be null but long may not. Both are passed positionally with id into
        // SimilarToParameters, and each Result replaces the similar-to state.
        getSimilarToMerchantsUseCase.invoke(SimilarToParameters(id, lat, long)).collectLatest {
            _similarToStateFlow.value = when (it) {
                is Result.Loading -> UiResource.Loading
                is Result.Success -> UiResource.Success(it.data)
                is Result.NoNewData -> UiResource.NoNewData
                is Result.Error -> UiResource.Error(throwable = it.throwable)
            }
        }
    }
}
