/*
 * Wraps one MarketplaceService, OrderService or FeatureService call per method in a FetcherStore.
 * List fetches unwrap the data of the response. Every call to a provide method builds a new
 * FetcherStore with empty memory, so a kept value lives only as long as the caller holds the
 * returned Store. Fetch failures are caught by FetcherStore and emitted as
 * StoreResponse.Error.Exception after a Loading. These include the IllegalStateException that
 * checkNotNull throws when featureService is null.
 */
package com.ralrivio.marketplace_data.store

import com.dropbox.android.external.store4.Store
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
import com.ralrivio.core.marketplace.data.model.feature.Feature
import com.ralrivio.marketplace_data.repository.feature.FeatureKey
import com.ralrivio.marketplace_data.repository.feature.FeatureService

/**
 * Builds each Store from the MP services (see FetcherStore). Stores keep their last value per key in
 * memory; nothing is written to disk.
 */
class StoreProviderImpl(
    private val marketplaceService: MarketplaceService,
    private val orderService: OrderService,
    /** The explore banners' and showcases' stores fetch through it; without it they answer with an error. */
    private val featureService: FeatureService? = null,
) : StoreProvider {

    /**
     * Only latitude and longitude are read from p, and a null one is sent as 0.0. For example,
     * latitude null with longitude 103.8 asks for merchants near (0.0, 103.8). The last two
     * arguments are always null.
     */
    override fun provideExploreDealsNearbyStore(): Store<MerchantsNearbyParameters, List<MarketplaceMerchant>> =
        FetcherStore { p: MerchantsNearbyParameters ->
            marketplaceService.getMerchantsNearby(UPCOMING_LIMIT, 0, p.latitude ?: 0.0, p.longitude ?: 0.0, null, null).data
        }

    /**
     * forType is sent as its toString() and the coordinates as they are; equal parameters share
     * one kept list.
     */
    override fun provideExploreStore(): Store<ExploreMerchantParameters, List<MarketplaceMerchant>> =
        FetcherStore { p: ExploreMerchantParameters ->
            marketplaceService.getExploreMerchants(p.forType.toString(), p.latitude, p.longitude).data
        }

    /**
     * The key never reaches the service, but memory is keyed by it, so two different keys each
     * fetch once and keep separate copies.
     */
    override fun provideFnbCategoriesStore(): Store<Any, List<MarketplaceCategory>> =
        FetcherStore { _: Any -> marketplaceService.getFnbCategories() }

    override fun provideMerchantDetailStore(): Store<MerchantDetailParameters, MarketplaceMerchant> =
        FetcherStore { p: MerchantDetailParameters ->
            marketplaceService.getMerchantDetail(p.merchantId, p.view)
        }

    /**
     * The key is ignored: any ExploreMerchantParameters gets the same recent-merchants page, yet
     * each distinct key is fetched and kept on its own.
     */
    override fun provideRecentlyViewedStore(): Store<ExploreMerchantParameters, List<MarketplaceMerchant>> =
        FetcherStore { _: ExploreMerchantParameters ->
            marketplaceService.getRecentMerchants(UPCOMING_LIMIT, 0).data
        }

    override fun provideSimilarToStore(): Store<SimilarToParameters, List<MarketplaceMerchant>> =
        FetcherStore { p: SimilarToParameters ->
            marketplaceService.getSimilarMerchants(p.merchantId, p.latitude, p.longitude).data
        }

    override fun upcomingOrdersStore(): Store<Any, List<Order>> =
        FetcherStore { _: Any -> orderService.getOrders(true, UPCOMING_LIMIT, 0).data }

    /**
     * Both upcoming stores pass true first. For reservations, that argument is the isActive flag
     * that PastReservationPagingSource sets to false.
     */
    override fun upcomingReservationsStore(): Store<Any, List<Reservation>> =
        FetcherStore { _: Any -> orderService.getReservations(true, UPCOMING_LIMIT, 0).data }

    /**
     * A response with null promotions is kept as an empty list, so it shows as data, not as an
     * error.
     */
    override fun eunoiaPromotionsStore(): Store<String, List<Promotion>> =
        FetcherStore { brand: String ->
            orderService.getEunoiaPromotions(brand).promotions.orEmpty()
        }

    /** The outlet goes in the path; the rest of the params make the request body. */
    override fun orderByOutletStore(): Store<OrderByOutletParams, OrderByOutletResponse> =
        FetcherStore { p: OrderByOutletParams ->
            orderService.postOrderByOutlet(
                p.outlet,
                OrderByOutletRequest(
                    draft = p.draft, test = p.test, type = p.type, fulfillmentTime = p.fulfillmentTime,
                    orders = p.orders, headquarter = p.headquarter, promoCodes = p.promoCodes, cartId = p.cartId
                )
            )
        }

    /**
     * Keyed by the request itself. Once a response is kept, a cached StoreRequest equal to an
     * earlier one gets that response without calling payWithCard again. Only a fresh, skip-memory
     * or refresh request reaches the service again.
     */
    override fun payWithCardStore(): Store<PayWithCardRequest, PayWithCardResponse> =
        FetcherStore { r: PayWithCardRequest -> orderService.payWithCard(r) }

    override fun singleOrderStore(): Store<String, Order> =
        FetcherStore { id: String -> orderService.getOrder(id) }

    override fun singleReservationStore(): Store<String, Reservation> =
        FetcherStore { id: String -> orderService.getReservation(id) }

    /**
     * Caches the same way as payWithCardStore, and so does orderByOutletStore above.
     */
    override fun manualCompleteOrderStore(): Store<ManualCompleteOrderParams, ManualCompleteOrderResponse> =
        FetcherStore { p: ManualCompleteOrderParams -> orderService.manualCompleteOrder(p) }

    /** The explore banners (showcase features) and showcases (picks) of a tab: one page. */
    override fun bannersStore(): Store<FeatureKey, List<Feature>> =
        FetcherStore { k: FeatureKey -> checkNotNull(featureService).getShowcaseFeatures(UPCOMING_LIMIT, 0, k.type.toString(), k.forType.toString()).data }

    /**
     * Has the same body as bannersStore. Only the FeatureKey.type the caller passes tells a
     * showcase fetch from a banner fetch, and each store keeps its own memory.
     */
    override fun showcasesStore(): Store<FeatureKey, List<Feature>> =
        FetcherStore { k: FeatureKey -> checkNotNull(featureService).getShowcaseFeatures(UPCOMING_LIMIT, 0, k.type.toString(), k.forType.toString()).data }

    /**
     * Also the limit of the nearby, recently viewed, banner and showcase fetches, all from offset
     * 0, so each of those lists asks for at most 50 items.
     */
    private companion object {
        /** Upcoming lists are short; one page holds them all. */
        const val UPCOMING_LIMIT = 50
    }
}
