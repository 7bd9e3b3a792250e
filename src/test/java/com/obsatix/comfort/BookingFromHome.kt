package com.obsatix.comfort

import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.fragment.NavHostFragment
import com.obsatix.comfort.main.MainActivity
import com.ralrivio.core.model.taxi.chooseprofile.businessOrNull
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.ngp.car_ride_ui.booking.BookingFragment
import com.ralrivio.ngp.car_ride_ui.pickupdropoff.PickupDropOffFragment
import org.junit.Assert.assertTrue

internal fun MainActivity.navHost(): NavHostFragment =
    supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()

/**
 * On the home of [main], taps the tile titled [title] (a pick-up/drop-off link), picks [pickup] then [dropOff] as
 * the rider taps them in the list, and answers the booking screen once it lists the fares the backend quotes.
 */
internal fun openBookingFromHome(compose: ComposeTestRule, main: MainActivity, title: String, pickup: NgpAddress, dropOff: NgpAddress): BookingFragment {
    val host = main.navHost()
    waitUntil { runCatching { compose.onNodeWithText(title).assertExists() }.isSuccess }
    compose.onNodeWithText(title).performClick()
    assertTrue(waitUntil { host.childFragmentManager.primaryNavigationFragment is PickupDropOffFragment })
    return openBookingFromPickUpDropOff(main, pickup, dropOff)
}

/** From pick-up/drop-off, picks [pickup] then [dropOff] and answers the booking screen once it lists the fares. */
internal fun openBookingFromPickUpDropOff(main: MainActivity, pickup: NgpAddress, dropOff: NgpAddress): BookingFragment {
    val host = main.navHost()
    val pudo = host.childFragmentManager.primaryNavigationFragment as PickupDropOffFragment
    pudo.viewModel.onAddressSelected(pickup)
    pudo.viewModel.onAddressSelected(dropOff)
    assertTrue(waitUntil { host.childFragmentManager.primaryNavigationFragment is BookingFragment })
    return quoteFares(host.childFragmentManager.primaryNavigationFragment as BookingFragment)
}

/** Answers the booking [screen] once it lists the fares the backend quotes. */
internal fun quoteFares(screen: BookingFragment): BookingFragment {
    // The screen quotes the fares once its Google map is ready (onMapReady), which never happens under Robolectric:
    // the view model's call that onMapReady makes, with the screen's arguments.
    waitUntil { screen.view != null }
    val key = screen.navArgs.key
    screen.viewModel.start(key.pickup!!, key.firstDestination, key.secondDestination, key.deeplinkPayment,
        screen.sharedViewModel.selectedTripType?.businessOrNull(), key.advanceBookingTime, key.deepLinkId, key.forcePersonalPayment)
    assertTrue(waitUntil { screen.vehicleTypeAndFareAdapter.currentList.any { !it.placeHolder } })
    return screen
}
