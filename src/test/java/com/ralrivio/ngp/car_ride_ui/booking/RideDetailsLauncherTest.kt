package com.ralrivio.ngp.car_ride_ui.booking

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.obsatix.comfort.addHomeTile
import com.obsatix.comfort.navHost
import com.obsatix.comfort.openBookingFromHome
import com.obsatix.comfort.signInFromLauncher
import com.obsatix.comfort.waitUntil
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.ridedetailsinformation.NgpRideDetailsInformationFragmentArgs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/**
 * Job 45: from the launcher, signed in, the home's pick-up/drop-off tile leads to the booking screen (in the home's
 * graph), which lists the fares the backend quotes for the trip; the ride-details info of a vehicle row opens the
 * ride details of that row's quoted product.
 */
@RunWith(RobolectricTestRunner::class)
class RideDetailsLauncherTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop(); stopKoin(); Thread.setDefaultUncaughtExceptionHandler(null)
    }

    @Test
    fun aVehicleRowOpensItsRideDetails() {
        addHomeTile(backend, "Book a taxi", "pudo")
        val main = signInFromLauncher(compose, backend, mobile = "96712345")
        val screen = openBookingFromHome(compose, main, "Book a taxi",
            NgpAddress(name = "Bugis Junction", addrRef = "BUGIS-J", addrLat = 1.2997, addrLng = 103.8555),
            NgpAddress(name = "VivoCity", addrRef = "VIVO", addrLat = 1.2644, addrLng = 103.8223))

        val row = screen.vehicleTypeAndFareAdapter.currentList.indexOfFirst { !it.placeHolder }
        val quoted = screen.vehicleTypeAndFareAdapter.currentList[row].fareList.first()
        waitUntil { screen.binding.rvVehiclesFares.findViewHolderForAdapterPosition(row) != null }
        screen.binding.rvVehiclesFares.findViewHolderForAdapterPosition(row)!!.itemView
            .findViewById<android.view.View>(R.id.iv_info_booking).performClick()

        val host = main.navHost()
        assertTrue(waitUntil { host.navController.currentDestination?.id == R.id.ngpRideDetailsFragment })
        val args = NgpRideDetailsInformationFragmentArgs.fromBundle(host.navController.currentBackStackEntry!!.arguments!!)
        assertEquals(quoted.pdtId, args.fare.pdtId)
        assertEquals(quoted.oriFareUpper, args.fare.oriFareUpper)
    }
}
