/*
 * Defines the shopfront screen-view event with fixed names and the VIEW action in capitalized
 * form.
 */
package com.ralrivio.analytics.shopfront

class ShopfrontScreenViewEvent : ShopFrontBaseEvent(
    "ShopfrontTracking",
    "ViewShopfront",
    "ShopfrontScreenViewEvent",
    action = ShopFrontEventAction.VIEW.capitalizedName,
) {
    override val shouldTrackInAppsFlyer: Boolean
        get() = true
}
