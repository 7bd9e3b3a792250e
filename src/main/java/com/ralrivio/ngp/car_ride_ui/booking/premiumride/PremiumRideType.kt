package com.ralrivio.ngp.car_ride_ui.booking.premiumride

/**
 * key is the prompt-panel code passed to getPromptPanel and the session marker key. Renaming it
 * changes which panel is fetched, and old markers stop matching.
 */
enum class PremiumRideType(val key: String) {
    /** Premium ride intro. */
    PREMIUM_RIDE_INTRO("rider-premium-introducing"),

    /** Executive XL taxi or car ride type. */
    PREMIUM_EXECUTIVE_XL_TAXI_OR_CAR("rider-premium-executive-xl-taxi-or-car"),
    /** Executive XL ride type. */
    PREMIUM_EXECUTIVE_XL_RIDE("rider-premium-executive-xl-ride"),
    /** Executive taxi or car ride type. */
    PREMIUM_EXECUTIVE_TAXI_OR_CAR("rider-premium-executive-taxi"),
    /** Executive ride type. */
    PREMIUM_EXECUTIVE_RIDE("rider-premium-executive-ride"),
}
