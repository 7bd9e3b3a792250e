/*
 * Lists the screens and entry points that can open the payment-management flow, each with a fixed
 * screenName tag. Three properties each test for one exact entry. shouldShowCashlessPaymentOnly
 * sorts the entries into two groups.
 */
package com.ralrivio.core.utils

enum class ManagePaymentRootSourceType(val screenName: String) {
    TAXI_SCREEN("taxi"),
    BUS_SERVICES_SCREEN("bus_services"),
    AIRPORT_COACH_SCREEN("airport_coach"),
    ZIG_AROUND_SCREEN("zig_around"),
    ON_DEMAND_SCREEN("on_demand"),
    STREET_HAIL_SCREEN("streethail"),
    CHECK_PAYLAH_EC_SCREEN("check_paylah_ec"),
    CASHLESS_PAYMENT_SCREEN("cashless_payment"),
    AUTONOMOUS_VEHICLE("AutonomousVehicle"),
    OUTSTANDING_FEE_CHECKOUT_SCREEN("outstanding"),
    ACTIVE_BOOKING_SCREEN("active_booking"),
    DEEP_LINK("deeplink"),
    ADV("taxi_adv"),
    EDIT_PAYMENT("edit_payment"),
    EDIT_ADVANCE_BOOKING("edit_advance_booking"),
    DRIVER_TIPPING_SCREEN("driver_tipping_screen"),
    OTHER_SCREEN("other");

    val isTaxi: Boolean
        get() = this == TAXI_SCREEN

    val isFromPaylahEC: Boolean
        get() = this == CHECK_PAYLAH_EC_SCREEN

    val isFromStreetHail: Boolean
        get() = this == STREET_HAIL_SCREEN

    /**
     * Returns true only for CASHLESS_PAYMENT_SCREEN, DEEP_LINK, OUTSTANDING_FEE_CHECKOUT_SCREEN,
     * STREET_HAIL_SCREEN and ACTIVE_BOOKING_SCREEN. Every other entry, including any entry added
     * later, falls through to false.
     */
    fun shouldShowCashlessPaymentOnly(): Boolean {
        return when (this) {
            CASHLESS_PAYMENT_SCREEN,
            DEEP_LINK,
            OUTSTANDING_FEE_CHECKOUT_SCREEN,
            STREET_HAIL_SCREEN,
            ACTIVE_BOOKING_SCREEN,
                -> true

            else -> false
        }
    }
}
