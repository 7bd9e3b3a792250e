/*
 * Declares the factories for the Stores that the marketplace data layer reads from, each keyed by
 * its request type and yielding its result type. CoreMarketplaceRepositoryImpl calls
 * provideExploreDealsNearbyStore once and keeps the store it gets back.
 */
package com.ralrivio.core.marketplace.data.store

import com.ralrivio.core.marketplace.data.model.AddressResult
import com.ralrivio.core.marketplace.data.model.AutoCompleteLocation
import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.ralrivio.core.marketplace.data.model.MerchantsNearbyParameters
import com.ralrivio.core.marketplace.data.model.location.GeoLocation
import com.ralrivio.core.marketplace.data.model.location.SearchLocation
import com.ralrivio.core.marketplace.data.model.params.AutoCompleteLocationParams
import com.ralrivio.core.marketplace.data.model.params.GetCurrentAddressParams
import com.ralrivio.core.marketplace.data.model.params.GetPlaceDetailsParams
import com.dropbox.android.external.store4.Store

interface MarketplaceStoreProvider {
    fun provideAutocompleteLocationSearchStore(): Store<AutoCompleteLocationParams,
        List<AutoCompleteLocation>>

    /**
     * This store is keyed by a plain String, so two requests share cached data only when their
     * strings are equal.
     */
    fun provideSearchLocationStore(): Store<String,
        List<SearchLocation>>

    fun provideCurrentAddressStore(): Store<GetCurrentAddressParams,
        AddressResult>

    fun providePlaceDetailsStore(): Store<GetPlaceDetailsParams,
        GeoLocation>

    fun provideExploreDealsNearbyStore(): Store<MerchantsNearbyParameters, List<MarketplaceMerchant>>
}
