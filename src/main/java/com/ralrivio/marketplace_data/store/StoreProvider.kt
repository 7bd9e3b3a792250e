/*
 * Hands out one Store per data kind, each keyed by what it answers: parameter objects for merchant
 * lists, an id string for a single order or reservation, a brand for promotions, and a FeatureKey
 * for banners and showcases. Callers read through Store.stream with a StoreRequest. In
 * FetcherStore, the request kind decides whether a kept value or a new fetch answers.
 */
package com.ralrivio.marketplace_data.store

import com.dropbox.android.external.store4.Store
import com.ralrivio.core.marketplace.data.model.MarketplaceCategory
import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.ralrivio.core.marketplace.data.model.MerchantsNearbyParameters
import com.ralrivio.core.marketplace.data.model.SimilarToParameters
import com.ralrivio.marketplace_data.api.request.PayWithCardRequest
import com.ralrivio.marketplace_data.api.response.ManualCompleteOrderResponse
import com.ralrivio.marketplace_data.api.response.OrderByOutletResponse
import com.ralrivio.marketplace_data.api.response.PayWithCardResponse
import com.ralrivio.marketplace_data.model.Promotion
import com.ralrivio.marketplace_data.model.order.Order
import com.ralrivio.marketplace_data.model.params.ExploreMerchantParameters
import com.ralrivio.marketplace_data.model.params.ManualCompleteOrderParams
import com.ralrivio.marketplace_data.model.params.MerchantDetailParameters
import com.ralrivio.marketplace_data.model.params.OrderByOutletParams
import com.ralrivio.marketplace_data.model.reservation.Reservation
import com.ralrivio.core.marketplace.data.model.feature.Feature
import com.ralrivio.marketplace_data.repository.feature.FeatureKey

/** The marketplace's Stores, one per kind of data the repositories read. */
interface StoreProvider {
    fun provideExploreDealsNearbyStore(): Store<MerchantsNearbyParameters, List<MarketplaceMerchant>>
    fun provideExploreStore(): Store<ExploreMerchantParameters, List<MarketplaceMerchant>>
    /**
     * In StoreProviderImpl, the Any-keyed stores ignore the key when fetching, but their cache is
     * still per key. Callers that want one shared kept value must pass the same key each time; the
     * same holds for upcomingOrdersStore and upcomingReservationsStore.
     */
    fun provideFnbCategoriesStore(): Store<Any, List<MarketplaceCategory>>
    fun provideMerchantDetailStore(): Store<MerchantDetailParameters, MarketplaceMerchant>
    fun provideRecentlyViewedStore(): Store<ExploreMerchantParameters, List<MarketplaceMerchant>>
    fun provideSimilarToStore(): Store<SimilarToParameters, List<MarketplaceMerchant>>
    fun upcomingOrdersStore(): Store<Any, List<Order>>
    fun upcomingReservationsStore(): Store<Any, List<Reservation>>
    fun eunoiaPromotionsStore(): Store<String, List<Promotion>>
    /**
     * The order, payment and manual-complete stores are keyed by the whole request, so in
     * StoreProviderImpl a cached request equal to an earlier one gets the kept response without a
     * new call.
     */
    fun orderByOutletStore(): Store<OrderByOutletParams, OrderByOutletResponse>
    fun payWithCardStore(): Store<PayWithCardRequest, PayWithCardResponse>
    fun singleOrderStore(): Store<String, Order>
    fun singleReservationStore(): Store<String, Reservation>
    fun manualCompleteOrderStore(): Store<ManualCompleteOrderParams, ManualCompleteOrderResponse>
    fun bannersStore(): Store<FeatureKey, List<Feature>>
    fun showcasesStore(): Store<FeatureKey, List<Feature>>
}
