/*
 * Click event for the trip details page; it only fixes the screen name and the lower-cased click
 * action passed to ShopFrontBaseEvent.
 */
package com.ralrivio.analytics.taxi

import com.ralrivio.analytics.shopfront.ShopFrontBaseEvent
import com.ralrivio.analytics.shopfront.ShopFrontEventAction

class AnalyticsTripDetailEvent (name: String) : ShopFrontBaseEvent(
    screenName = "TripDetailspage",
    action = ShopFrontEventAction.CLICK.lowerCaseName,
    name = name
)
