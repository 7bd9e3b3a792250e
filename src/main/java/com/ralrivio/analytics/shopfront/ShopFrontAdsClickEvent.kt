/*
 * Click event for an ad banner on the shop-front landing page, labelled with the ad's name.
 */
package com.ralrivio.analytics.shopfront

class ShopFrontAdsClickEvent(adsName: String) : ShopFrontBaseEvent(
    name = "clickAdBanner",
    category = "AdBannerTracking",
    screenName = "ShopfrontLandingpage",
    label = adsName,
    action = ShopFrontEventAction.CLICK.lowerCaseName
)
