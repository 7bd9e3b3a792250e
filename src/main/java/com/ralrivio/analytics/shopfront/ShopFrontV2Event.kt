/*
 * Click event on the shop-front landing page, named by the caller, with no category or label.
 */
package com.ralrivio.analytics.shopfront

class ShopFrontV2Event(eventName: String) : ShopFrontBaseEvent(
    name = eventName,
    screenName = "ShopfrontLandingpage",
    category = null,
    label = null,
    action = ShopFrontEventAction.CLICK.lowerCaseName
)
