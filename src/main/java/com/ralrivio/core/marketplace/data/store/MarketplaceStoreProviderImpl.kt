/*
 * Turns each marketplace lookup into a keyed Store whose fetcher calls one of two services. Places
 * autocomplete and place details go to placesHost, and reverse geocoding goes to a fixed Google
 * Maps URL. Location search and nearby merchants are handed straight to the service methods.
 * Callers get a store, then read it with a key whose fields are spliced into the request. Missing
 * or empty responses become empty lists or all-null models rather than errors, so readers must
 * check fields for null.
 */
package com.ralrivio.core.marketplace.data.store

import android.content.Context
import android.net.Uri
import com.ralrivio.core.di.provideMoshi
import com.ralrivio.core.marketplace.data.api.CoreMarketplaceService
import com.ralrivio.core.marketplace.data.api.LocationSearchService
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
import com.ralrivio.marketplace_data.store.FetcherStore

/**
 * Every provide method builds a new Store with only a fetcher and no persister, so separate calls
 * never share cached entries. (Store4's StoreBuilder fails on this Kotlin runtime and its file-system
 * persister is not served: the stores are the marketplace's in-memory FetcherStore.)
 */
class MarketplaceStoreProviderImpl(
    private val locationSearchService: LocationSearchService,
    private val marketPlaceService: CoreMarketplaceService,
    context: Context
) : MarketplaceStoreProvider {

    private val moshi = provideMoshi()

    /** The Places API's host: the local backend when the environment setting (COMFORT_APP_UAT / API_HOST) holds one. */
    private val placesHost = context.getSharedPreferences("COMFORT_APP_UAT", Context.MODE_PRIVATE).getString("API_HOST", "")
        ?.takeIf { it.startsWith("http://") || it.startsWith("https://") }?.trimEnd('/')?.plus("/") ?: "https://maps.googleapis.com/"

    override fun provideAutocompleteLocationSearchStore(): Store<AutoCompleteLocationParams, List<AutoCompleteLocation>> {
        // Only input passes through Uri.encode, so "New York" becomes "New%20York". Location and
        // components go into the URL as given, so they must already be URL-safe. A null
        // predictions list yields an empty list.
        return FetcherStore { params: AutoCompleteLocationParams ->
            locationSearchService.searchWithAutocomplete("${placesHost}maps/api/place/autocomplete/json?location=${params.location}&input=${Uri.encode(params.input)}&components=${params.components}&key=YOUR_PLACES_API_KEY")
                .predictions ?: ArrayList()
        }
    }

    override fun provideSearchLocationStore(): Store<String, List<SearchLocation>> {
        // The query string is the store key and is passed to the service unchanged.
        return FetcherStore { query: String ->
            locationSearchService.getLocationSearchResults(query).data
        }
    }

    override fun provideCurrentAddressStore(): Store<GetCurrentAddressParams, AddressResult> {
        // This request always targets maps.googleapis.com and does not use placesHost. Only the
        // first geocode result is kept, and null or empty results produce AddressResult(null,
        // null, null).
        return FetcherStore { params: GetCurrentAddressParams ->
            locationSearchService.getCurrentAddress("https://maps.googleapis.com/maps/api/geocode/json/?latlng=${params.latlng}&key=YOUR_GEOCODING_API_KEY")
                .results.let { if (it.isNullOrEmpty()) AddressResult(null, null, null) else it[0] }
        }
    }

    override fun provideExploreDealsNearbyStore(): Store<MerchantsNearbyParameters, List<MarketplaceMerchant>> {
        // forType is sent as its toString() text in the location parameter, alongside the latitude
        // and longitude.
        return FetcherStore { params: MerchantsNearbyParameters ->
            marketPlaceService.getMerchantsNearby(
                lat = params.latitude,
                long = params.longitude,
                location = params.forType.toString()
            ).data
        }
    }

    override fun providePlaceDetailsStore(): Store<GetPlaceDetailsParams, GeoLocation> {
        // A null at result, geometry or location yields GeoLocation(null, null) instead of a
        // failure.
        return FetcherStore { params: GetPlaceDetailsParams ->
            locationSearchService.getPlaceDetails("${placesHost}maps/api/place/details/json?fields=${params.fields}&place_id=${params.placeId}&key=YOUR_PLACES_API_KEY")
                .result?.geometry?.location ?: GeoLocation(null, null)
        }
    }
}
