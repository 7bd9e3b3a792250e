/*
 * Builds every marketplace navigator on two lambdas, navTrigger and globalNavigator, which each
 * navigator call invokes afresh. The smaller navigators are either anonymous objects made here or
 * separate Impl classes given the same lambdas. Each factory call returns a new instance with no
 * state of its own. Routes inside the marketplace go through Safe Args directions on
 * NavTrigger.navigate or through popBackStack on its NavController. Payment and ride booking leave
 * through GlobalNavigator.
 */
package com.ralrivio.marketplace.navigation

import android.content.Intent
import androidx.navigation.NavOptions
import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.ralrivio.core.marketplace.data.model.feature.Feature
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.marketplace.NavGraphDirections
import com.ralrivio.marketplace.R
import com.ralrivio.marketplace.ui.home.HomeFragmentDirections
import com.ralrivio.marketplace_data.model.MerchantListingCategory
import com.ralrivio.marketplace_data.model.order.OrderInfo
import com.ralrivio.marketplace_data.model.params.Mode
import com.ralrivio.marketplace_data.model.params.NearbyMerchantParameters
import com.ralrivio.marketplace_data.model.params.SearchMode
import com.ralrivio.navigation.keys.ManagePaymentArgs
import com.ralrivio.navigation.keys.PickUpDropOffArgs
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import com.ralrivio.marketplace.ui.home.order.status.OrderStatusFragmentDirections
import com.ralrivio.navigation.utils.NavTrigger
import com.ralrivio.core.marketplace.data.model.MerchantDirection
import com.ralrivio.core.marketplace.data.model.chope.ChopeRestaurant
import com.ralrivio.marketplace.ui.home.merchant.detail.MerchantDetailFragmentDirections
import com.ralrivio.marketplace_data.model.BookingInfo
import timber.log.Timber
import com.ralrivio.marketplace.ui.home.bannerdetails.BannerDetailsFragmentDirections
import com.ralrivio.marketplace.ui.home.favourites.FavouritesFragmentDirections

/**
 * Navigates on the NavTrigger of the screen shown at the time of each call ([navTrigger] is asked
 * again every time, as the hosting screen may have changed).
 */
class NavMapImpl(private val navTrigger: () -> NavTrigger, private val globalNavigator: () -> GlobalNavigator) : NavMap {

    /**
     * Each call returns a fresh anonymous navigator; close pops just the top entry.
     */
    override fun showcaseNavigator(): ShowcaseNavigator = object : ShowcaseNavigator {
        override fun openFeature(feature: Feature) = navTrigger().navigate(NavGraphDirections.actionGlobalShowcaseDetailsFragment(feature))

        override fun close() {
            navTrigger().navController.popBackStack()
        }
    }

    /**
     * The separate navigators get the lambdas themselves, not their current values, so they too
     * resolve the NavTrigger at each call.
     */
    override fun cartNavigator(): CartNavigator = CartNavigatorImpl(navTrigger, globalNavigator)

    override fun orderNavigator(): OrderNavigator = OrderNavigatorImpl(navTrigger)

    override fun reservationDetailsNavigator(): ReservationDetailsNavigator = ReservationDetailsNavigatorImpl(navTrigger)

    override fun favouritesNavigator(): FavouritesNavigator = object : FavouritesNavigator {
        // Opens the same merchant search as the home's openSearch, but in Mode.Favourite.
        override fun navigateFromFavoritesToSearch() =
            navTrigger().navigate(FavouritesFragmentDirections.actionFavouriteFragmentToMerchantSearchFragment(SearchMode(Mode.Favourite)))

        // Uses the global action, so only merchantId is set and the other arguments take the
        // builder's defaults, including the two-quote rowTitle.
        override fun navigateFromFavoritesToMerchantDetail(merchantId: String) =
            navTrigger().navigate(NavGraphDirections.actionGlobalMerchantDetailFragment(merchantId = merchantId))
    }

    override fun bookTableNavigator(): BookTableNavigator = BookTableNavigatorImpl(navTrigger)

    override fun orderMenuNavigator(): OrderMenuNavigator = OrderMenuNavigatorImpl(navTrigger)

    override fun promoSearchNavigator(): PromoSearchNavigator = PromoSearchNavigatorImpl(navTrigger)

    override fun navigator(): MarketplaceNavigator = object : MarketplaceNavigator {
        override fun navigateToPaymentRedirect(trackingId: String) {
            navTrigger().navigate(
                OrderStatusFragmentDirections.actionOrderStatusFragmentToPayment3DstWebViewFragment(trackingId)
            )
        }

        // Applies only the pop-up-to part of navOptions. For example, with popUpToId set to the
        // home and inclusive false, everything above home is popped and home is shown; no new
        // destination is opened.
        override fun navigateWithOptions(navOptions: NavOptions) {
            navTrigger().navController.popBackStack(navOptions.popUpToId, navOptions.isPopUpToInclusive())
        }

        // Pops back to the marketplace home and keeps it. If home is not on the back stack,
        // popBackStack returns false and the stack is left unchanged. closeOrderFlow below does
        // the same.
        override fun navigate() {
            navTrigger().navController.popBackStack(R.id.mpHomeFragment, false)
        }

        override fun closeOrderFlow(isCompleted: Boolean) {
            navTrigger().navController.popBackStack(R.id.mpHomeFragment, false)
        }

        // Goes through the order status screen's global action. entryPoint becomes the route
        // argument, and a null orderId is passed on as null.
        override fun navigateToOrder(orderId: String?, entryPoint: String, fromTaxiSide: Boolean) {
            navTrigger().navigate(OrderStatusFragmentDirections.actionGlobalOrderDetailsFragment(
                route = entryPoint, id = orderId, isFromTaxi = fromTaxiSide
            ))
        }
    
        override fun openSearch() =
            navTrigger().navigate(HomeFragmentDirections.actionMpHomeFragmentToMerchantSearchFragment(SearchMode(Mode.Default)))

        // Opens the cart with fromCartBubble set and fromTaxiSide at its default.
        override fun openOrderTracking(orderInfo: OrderInfo, fromCartBubble: Boolean) =
            navTrigger().navigate(HomeFragmentDirections.actionMpHomeFragmentToCartFragment(fromCartBubble = fromCartBubble))

        // Also pops the home itself (inclusive), leaving the screen below the marketplace on top.
        override fun returnToEvModule() {
            navTrigger().navController.popBackStack(R.id.mpHomeFragment, true)
        }

        // Opens the merchant details screen from home, passing the tapped position, the row title
        // and both side flags.
        override fun openMerchantListing(merchantId: String, position: Int, rowTitle: String, fromTaxiSide: Boolean, isFromEvSide: Boolean) =
            navTrigger().navigate(HomeFragmentDirections.actionMpHomeFragmentToMerchantDetailsFragment(
                merchantId = merchantId, position = position, rowTitle = rowTitle, fromTaxiSide = fromTaxiSide, fromEVSide = isFromEvSide))

        // lat and lng go into the action's lat and long arguments.
        override fun openNearbyListing(category: MerchantListingCategory, lat: String?, lng: String?, fromTaxiSide: Boolean, isFromEvSide: Boolean) =
            navTrigger().navigate(HomeFragmentDirections.actionMpHomeFragmentToMerchantListingFragment(
                category, lat = lat, long = lng, isFromTaxi = fromTaxiSide, isFromEV = isFromEvSide))

        // The row title is passed as the listing's merchantName argument.
        override fun navigateToMerchantListing(category: MerchantListingCategory, rowTitle: String?) =
            navTrigger().navigate(HomeFragmentDirections.actionMpHomeFragmentToMerchantListingFragment(category, merchantName = rowTitle))

        override fun openOrderDetails(orderId: String, whereFrom: String) =
            navTrigger().navigate(NavGraphDirections.actionGlobalOrderDetailsFragment(route = whereFrom, id = orderId))

        // Only route and id are set, and the reservation object and userId stay null, so the
        // screen receives an id rather than a Reservation.
        override fun openReservationDetails(orderId: String, whereFrom: String) =
            navTrigger().navigate(NavGraphDirections.actionGlobalReservationDetailsFragment(route = whereFrom, id = orderId))

        override fun openPayment(fromMarketplace: Boolean) = globalNavigator().toManagePayment(ManagePaymentArgs())

        // The merchant becomes the ride's first destination: title is the address name, merchantId
        // is its addrRef, and lat and lng are its coordinates.
        override fun openPickupDropoff(merchantId: String, lat: Double, lng: Double, address: String, title: String, budget: Int, isFromTaxiSide: Boolean) =
            globalNavigator().toPickUpDropOff(PickUpDropOffArgs.create(
                firstDestination = NgpAddress(name = title, address = address, addrRef = merchantId, addrLat = lat, addrLng = lng)))

        override fun openOurPicks() = navTrigger().navigate(HomeFragmentDirections.actionMpHomeFragmentToShowcaseListingFragment())

        // Needs a merchantId query parameter on the intent's data; with none, or with no data at
        // all, it returns without navigating. With merchantId=42 and name=Cafe it opens merchant
        // 42 named Cafe, and a missing name is passed as null.
        override fun navigateFromHomeToDeeplink(intent: Intent) {
            val merchantId = intent.data?.getQueryParameter("merchantId") ?: return
            navTrigger().navigate(HomeFragmentDirections.actionMpHomeFragmentToMerchantDetailsFragment(
                merchantId = merchantId, merchantName = intent.data?.getQueryParameter("name")))
        }

        override fun openShowcaseListing() = navTrigger().navigate(HomeFragmentDirections.actionMpHomeFragmentToShowcaseListingFragment())

        override fun openFavorites() = navTrigger().navigate(HomeFragmentDirections.actionMpHomeFragmentToFavouritesFragment())

        override fun openFeatureDetails(feature: Feature) = navTrigger().navigate(NavGraphDirections.actionGlobalShowcaseDetailsFragment(feature))

        // A null rowTitle becomes an empty string through orEmpty, not the builder's two-quote
        // default. fromEVSide keeps its default.
        override fun openMerchantDetails(merchantId: String, businessView: String?, position: Int, rowTitle: String?, isFromTaxiSide: Boolean, isFromListing: Boolean) =
            navTrigger().navigate(HomeFragmentDirections.actionMpHomeFragmentToMerchantDetailsFragment(
                merchantId = merchantId, view = businessView, isFromListing = isFromListing, position = position,
                rowTitle = rowTitle.orEmpty(), fromTaxiSide = isFromTaxiSide))

        override fun openMyOrders(userId: String?) = navTrigger().navigate(HomeFragmentDirections.actionMpHomeFragmentToMyOrdersFragment(userId))

        // merchantName is read from orderInfo when there is one and is null otherwise.
        override fun openOrderStatus(orderInfo: OrderInfo?, status: String, id: String) =
            navTrigger().navigate(HomeFragmentDirections.actionMpHomeFragmentToOrderStatusFragment(
                status, merchantName = orderInfo?.merchantName, id = id))

        override fun openBannerDetails(feature: Feature) = navTrigger().navigate(HomeFragmentDirections.actionMpHomeFragmentToBannerDetailsFragment(feature))

        override fun openFilterResults(nearbyMerchantParameters: NearbyMerchantParameters) =
            navTrigger().navigate(NavGraphDirections.actionGlobalFilteredResultsFragment(nearbyMerchantParameters))

        override fun openFilters(selectedFilterTab: String) = navTrigger().navigate(HomeFragmentDirections.actionMpHomeFragmentToFiltersFragment(selectedFilterTab))

        override fun navigateBack() {
            navTrigger().navController.popBackStack()
        }

        // Uses the global action, so it is reachable from any screen of the graph; the merchant's
        // id, title and view fill the bundle.
        override fun openMerchant(merchant: MarketplaceMerchant, position: Int, rowTitle: String, fromTaxiSide: Boolean) =
            navTrigger().navigate(NavGraphDirections.actionGlobalMerchantDetailFragment(
                merchantId = merchant.id, merchantName = merchant.title, view = merchant.view, position = position,
                rowTitle = rowTitle, fromTaxiSide = fromTaxiSide))

        override fun toDirections(direction: MerchantDirection) =
            navTrigger().navigate(MerchantDetailFragmentDirections.actionMerchantDetailFragmentToMerchantDirectionFragment(direction))

        override fun toLocationListing(category: MerchantListingCategory, lat: String?, lng: String?, isFromTaxiSide: Boolean) =
            navTrigger().navigate(MerchantDetailFragmentDirections.actionMerchantDetailsToMerchantListingFragment(
                category, lat = lat, long = lng, isFromTaxi = isFromTaxiSide))

        override fun back() {
            navTrigger().navController.popBackStack()
        }

        // The title goes in as merchantName and the current merchant's id as merchantID.
        override fun toMerchantListing(category: MerchantListingCategory, title: String?, merchantId: String) =
            navTrigger().navigate(MerchantDetailFragmentDirections.actionMerchantDetailsToMerchantListingFragment(
                category, merchantName = title, merchantID = merchantId))

        override fun toOrder(orderInfo: OrderInfo, isFromTaxiSide: Boolean, position: Int) =
            navTrigger().navigate(MerchantDetailFragmentDirections.actionMerchantDetailFragmentToOrderMenuFragment(
                orderInfo, fromTaxiSide = isFromTaxiSide, position = position))

        // Builds the booking from the restaurant record together with the marketplace merchant.
        // The restaurant's own coordinates fill lat and lng, while the lat and lng arguments fill
        // merchantLat and merchantLong. The timezone is the device default at the time of the
        // call.
        override fun toReservation(chopeRestaurant: ChopeRestaurant, restaurantQuery: String?, placeId: String, lat: Double, lng: Double,
                                   address: String, isFromEVSide: Boolean) =
            navTrigger().navigate(MerchantDetailFragmentDirections.actionMerchantDetailFragmentToBookTableFragment(
                BookingInfo(
                    restaurantId = chopeRestaurant.id, restaurantName = chopeRestaurant.name, restaurantImageUrl = chopeRestaurant.imageUrl,
                    timezone = java.util.TimeZone.getDefault().id, lat = chopeRestaurant.latitude, lng = chopeRestaurant.longitude,
                    address = chopeRestaurant.address, transitTime = chopeRestaurant.transitTime, cuisines = restaurantQuery,
                    merchantId = placeId, merchantPhone = address, merchantLat = lat, merchantLong = lng,
                ), fromEvSide = isFromEVSide))

        /** This version has no debug screen for a merchant: the long press only logs. */
        override fun openDebugInfo() {
            Timber.d("merchant debug information asked for; no screen in this version")
        }

        override fun onMerchantNotFound() =
            navTrigger().navigate(MerchantDetailFragmentDirections.actionMerchantDetailFragmentMerchantUnavailableFragment())

        override fun openMenu(orderInfo: OrderInfo) =
            navTrigger().navigate(BannerDetailsFragmentDirections.actionBannerDetailsFragmentToOrderMenuFragment(orderInfo))

        override fun showMerchantStatus(status: String, merchantName: String) =
            navTrigger().navigate(BannerDetailsFragmentDirections.actionBannerDetailsFragmentToOrderStatusFragment(status, merchantName))

        // Opens the terms screen with the banner feature as its promoCodeData argument.
        override fun openBanner(feature: Feature, tandCUrl: String?, hideActionBar: Boolean) =
            navTrigger().navigate(BannerDetailsFragmentDirections.actionToTAndCDetailFragment(promoCodeData = feature))
    }
}
