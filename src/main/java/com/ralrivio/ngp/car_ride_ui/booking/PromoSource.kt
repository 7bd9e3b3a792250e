/*
 * Lists the ways a promo can reach a session, including no promo at all.
 */
package com.ralrivio.ngp.car_ride_ui.booking

enum class PromoSource {
    NONE,
    AUTO_APPLIED,
    MANUALLY_SELECTED,
    DEEP_LINK,
}
