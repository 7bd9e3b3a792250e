/*
 * Seven source-screen constants, each carrying a lowercase snake_case screenName string, such as
 * "bus_services" for BUS_SERVICES_SCREEN.
 */
package com.ralrivio.payment.ui.manage

enum class ManagePaymentRootSourceType(val screenName: String) {
    BUS_SERVICES_SCREEN("bus_services"),
    DEALS_SCREEN("deals"),
    AIRPORT_COACH_SCREEN("airport_coach"),
    ZIG_AROUND_SCREEN("zig_around"),
    ON_DEMAND_SCREEN("on_demand"),
    AIRPORT_TRANSFER_SCREEN("airport_transfer"),
    OTHER_SCREEN("other")
}
