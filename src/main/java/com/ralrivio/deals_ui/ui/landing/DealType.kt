package com.ralrivio.deals_ui.ui.landing

/**
 * Represents the different types of deals available in the application.
 */
enum class DealType {

    /**
     * Each value is routed to its own show-more callback in DealsLandingRoute.
     */
    RECOMMENDED_DEALS,
    BUNDLED_DEALS,
    NEARBY_DEALS,
    NEW_DEALS
}
