/*
 * Routes the searching screen to a web page, back, booking or active booking. It can also pop back
 * to the booking screen on the local stack.
 */
package com.obsatix.comfort.navigator.taxi.ngp

import com.obsatix.comfort.R
import com.ralrivio.navigation.keys.ActiveBookingArgs
import com.ralrivio.navigation.keys.BookingArgs
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import com.ralrivio.navigation.utils.NavOp
import com.ralrivio.navigation.utils.NavTrigger

class SearchingNavigator(
    private val navTrigger: NavTrigger,
    private val globalNavigator: GlobalNavigator
) : ComfortNavigator.Searching {

    override fun openWebPage(url: String, titleService: String) {
        globalNavigator.toWebView(url, titleService)
    }

    override fun close() {
        globalNavigator.navigateBack()
    }

    override fun openBooking(key: BookingArgs) {
        globalNavigator.toBooking(key, NavOp.popUpToOptions(R.id.ngpSearchingFragment, true))
    }

    /**
     * Reuses the nav trigger's own options instead of building popUpTo options as openBooking
     * does.
     */
    override fun openActiveBooking(key: ActiveBookingArgs) {
        globalNavigator.toActiveBooking(key, navTrigger.options)
    }

    override fun popToBooking() {
        // Passes false as the second argument, unlike the opt-in success pops, which pass true.
        navTrigger.popBackStackTo(R.id.ngpBookingFragment, false)
    }

}
