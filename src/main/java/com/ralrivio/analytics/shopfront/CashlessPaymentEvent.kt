/*
 * Click event on the ShopFront screen, named by the caller.
 */
package com.ralrivio.analytics.shopfront

class CashlessPaymentEvent(name: String) : ShopFrontBaseEvent(
    name = name,
    label = null,
    category = null,
    screenName = "ShopFront",
    action = "click"
)
