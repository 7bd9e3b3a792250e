/*
 * Names the marketplace screens for screen view tracking. Every name is an AnalyticsScreen, a
 * ScreenViewEvent whose provider is always MARKETPLACE_PROVIDER, so only the screen name differs
 * between them. Screens are either singleton objects that extend the class or ready-made instances
 * held as vals in a companion or a plain holder object. The class is open so those objects can
 * extend it.
 */
package com.ralrivio.marketplace.analytics

import com.ralrivio.core.analytics.base.ScreenViewEvent

/** A marketplace screen view, sent through RalriVioAnalytics under the marketplace provider. */
open class AnalyticsScreen(screenName: String) :
    ScreenViewEvent(provider = MARKETPLACE_PROVIDER, screenName = screenName) {
    /**
     * Shared instances are built once, when the companion is first used, so sending the same val
     * twice sends the same event object.
     */
    companion object {
        const val MARKETPLACE_PROVIDER = "marketplace"
        val CART_PROMO_ERROR = AnalyticsScreen("cart_promo_error")
        val PAYMENT_ERROR = AnalyticsScreen("payment_error")
        val DAY_AND_TIME_PICKER = AnalyticsScreen("day_and_time_picker")
        val TIME_PICKER = AnalyticsScreen("time_picker")
        val MY_ORDERS = AnalyticsScreen("my_orders")
        val SHOWCASE_SEARCH_EMPTY = AnalyticsScreen("showcase_search_empty")
        val noPromotionsAvailable = AnalyticsScreen("no_promotions_available")
    }
}

/** The bottom sheets name their screens through the same type. */
typealias ScreenName = AnalyticsScreen

/**
 * The cart is itself a screen name, and it also holds the name of its replace cart dialog.
 */
object CartScreen : AnalyticsScreen("cart") {
    val REPLACE_CART_DIALOG = AnalyticsScreen("cart_replace_dialog")
}
object CheckoutScreen : AnalyticsScreen("checkout")
/** The payment screen; also names the showcase search. */
object AnalyticsScreens : AnalyticsScreen("payment") {
    val showcaseSearch = AnalyticsScreen("showcase_search")
}
object MerchantDetailsScreen : AnalyticsScreen("merchant_details")
object OrderDetailsScreen : AnalyticsScreen("order_details")
object OrderListScreen : AnalyticsScreen("order_list")
object ShopFrontScreen : AnalyticsScreen("shop_front")
object MerchantScreen : AnalyticsScreen("merchant")
object ProductScreen : AnalyticsScreen("product")
object SearchScreen : AnalyticsScreen("search")
object OrderStatusScreen : AnalyticsScreen("order_status")
object ReviewScreen : AnalyticsScreen("review")
object DineInMenuScreen : AnalyticsScreen("dine_in_menu")
object TakeawayMenuScreen : AnalyticsScreen("takeaway_menu")
object OrderMenuScreen : AnalyticsScreen("order_menu")
object OrderMenuCartScreen : AnalyticsScreen("order_menu_cart")
object SingleFilterScreenEvents : AnalyticsScreen("single_filter_results")
object MultipleFiltersScreenEvents : AnalyticsScreen("multiple_filters_results")
object EmptyResultScreenEvents : AnalyticsScreen("filter_results_empty")
object OrderPlacingScreen : AnalyticsScreen("order_placing")
object OrderPlacedScreen : AnalyticsScreen("order_placed")
object StoreBusyScreen : AnalyticsScreen("store_busy")
object StoreClosedScreen : AnalyticsScreen("store_closed")
object BookingErrorScreen : AnalyticsScreen("booking_error")
/**
 * Unlike the objects above, this is not a screen itself; it only holds named instances, as do
 * AppScreen, MarketplaceScreen and the two promo terms holders below.
 */
object TrackingScreen {
    val BOOK_TABLE_TIMESLOT_CLOSED = AnalyticsScreen("book_table_timeslot_closed")
    val RESERVATION_INFO = AnalyticsScreen("reservation_info")
}
object AppScreen {
    val PICKUP_GET_TIME = AnalyticsScreen("pickup_get_time")
}
object MarketplaceScreen {
    val MENU_DETAIL = AnalyticsScreen("menu_detail")
}
object CartPromoTncScreen {
    val screen = AnalyticsScreen("cart_promo_tnc")
}
object PromoTncScreen {
    val screen = AnalyticsScreen("promo_tnc")
}
