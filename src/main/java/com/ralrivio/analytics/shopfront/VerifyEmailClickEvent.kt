/*
 * Defines the verify-email banner click event, with the first two base arguments null and a
 * lowercase click action.
 */
package com.ralrivio.analytics.shopfront

class VerifyEmailClickEvent : ShopFrontBaseEvent(
    null,
    null,
    "clickBannerVerifyEmail",
    "ShopfrontLandingpage",
    action = ShopFrontEventAction.CLICK.lowerCaseName,
)
