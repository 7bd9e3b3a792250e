package com.ralrivio.marketplace_data.store

import com.dropbox.android.external.store4.Fetcher
import com.dropbox.android.external.store4.Store
import com.dropbox.android.external.store4.StoreBuilder
import com.ralrivio.core.marketplace.data.model.MarketplaceCategory
import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.ralrivio.core.marketplace.data.model.MerchantsNearbyParameters
import com.ralrivio.core.marketplace.data.model.SimilarToParameters
import com.ralrivio.marketplace_data.api.MarketplaceService
import com.ralrivio.marketplace_data.api.OrderService
import com.ralrivio.marketplace_data.api.request.OrderByOutletRequest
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

/**
 * Builds each Store from the MP services. Stores keep their last values in memory per key (Store's
 * default cache); nothing is written to disk.
 */
class StoreProviderImpl(
    private val marketplaceService: MarketplaceService,
    private val orderService: OrderService,
) : StoreProvider {

    override fun provideExploreDealsNearbyStore(): Store<MerchantsNearbyParameters, List<MarketplaceMerchant>> =
        StoreBuilder.from(Fetcher.of { p: MerchantsNearbyParameters ->
            marketplaceService.getMerchantsNearby(UPCOMING_LIMIT, 0, p.latitude ?: 0.0, p.longitude ?: 0.0, null, null).data
        }).build()

    override fun provideExploreStore(): Store<ExploreMerchantParameters, List<MarketplaceMerchant>> =
        StoreBuilder.from(Fetcher.of { p: ExploreMerchantParameters ->
            marketplaceService.getExploreMerchants(p.forType.toString(), p.latitude, p.longitude).data
        }).build()

    override fun provideFnbCategoriesStore(): Store<Any, List<MarketplaceCategory>> =
        StoreBuilder.from(Fetcher.of { _: Any -> marketplaceService.getFnbCategories() }).build()

    override fun provideMerchantDetailStore(): Store<MerchantDetailParameters, MarketplaceMerchant> =
        StoreBuilder.from(Fetcher.of { p: MerchantDetailParameters ->
            marketplaceService.getMerchantDetail(p.merchantId, p.view)
        }).build()

    override fun provideRecentlyViewedStore(): Store<ExploreMerchantParameters, List<MarketplaceMerchant>> =
        StoreBuilder.from(Fetcher.of { _: ExploreMerchantParameters ->
            marketplaceService.getRecentMerchants(UPCOMING_LIMIT, 0).data
        }).build()

    override fun provideSimilarToStore(): Store<SimilarToParameters, List<MarketplaceMerchant>> =
        StoreBuilder.from(Fetcher.of { p: SimilarToParameters ->
            marketplaceService.getSimilarMerchants(p.merchantId, p.latitude, p.longitude).data
        }).build()

    override fun upcomingOrdersStore(): Store<Any, List<Order>> =
        StoreBuilder.from(Fetcher.of { _: Any -> orderService.getOrders(true, UPCOMING_LIMIT, 0).data }).build()

    override fun upcomingReservationsStore(): Store<Any, List<Reservation>> =
        StoreBuilder.from(Fetcher.of { _: Any -> orderService.getReservations(true, UPCOMING_LIMIT, 0).data }).build()

    override fun eunoiaPromotionsStore(): Store<String, List<Promotion>> =
        StoreBuilder.from(Fetcher.of { brand: String ->
            orderService.getEunoiaPromotions(brand).promotions.orEmpty()
        }).build()

    /** The outlet goes in the path; the rest of the params make the request body. */
    override fun orderByOutletStore(): Store<OrderByOutletParams, OrderByOutletResponse> =
        StoreBuilder.from(Fetcher.of { p: OrderByOutletParams ->
            orderService.postOrderByOutlet(
                p.outlet,
                OrderByOutletRequest(
                    draft = p.draft, test = p.test, type = p.type, fulfillmentTime = p.fulfillmentTime,
                    orders = p.orders, headquarter = p.headquarter, promoCodes = p.promoCodes, cartId = p.cartId
                )
            )
        }).build()

    override fun payWithCardStore(): Store<PayWithCardRequest, PayWithCardResponse> =
        StoreBuilder.from(Fetcher.of { r: PayWithCardRequest -> orderService.payWithCard(r) }).build()

    override fun singleOrderStore(): Store<String, Order> =
        StoreBuilder.from(Fetcher.of { id: String -> orderService.getOrder(id) }).build()

    override fun singleReservationStore(): Store<String, Reservation> =
        StoreBuilder.from(Fetcher.of { id: String -> orderService.getReservation(id) }).build()

    override fun manualCompleteOrderStore(): Store<ManualCompleteOrderParams, ManualCompleteOrderResponse> =
        StoreBuilder.from(Fetcher.of { p: ManualCompleteOrderParams -> orderService.manualCompleteOrder(p) }).build()

    private companion object {
        /** Upcoming lists are short; one page holds them all. */
        const val UPCOMING_LIMIT = 50
    }
}
