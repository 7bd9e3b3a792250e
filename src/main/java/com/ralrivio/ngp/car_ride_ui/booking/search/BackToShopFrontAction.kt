/*
 * Wraps the searching navigator as a no-argument function; each call asks it to go back to the
 * shop front.
 */
package com.ralrivio.ngp.car_ride_ui.booking.search

import com.ralrivio.navigation.router.navigator.ComfortNavigator

internal class BackToShopFrontAction(
  private val navigator: ComfortNavigator.Searching,
) : () -> Unit {
  override fun invoke() {
    navigator.backToShopFront()
  }
}
