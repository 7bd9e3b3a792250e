package com.ralrivio.ngp.car_ride_ui.booking.search

import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.google.gson.JsonObject
import com.obsatix.comfort.R
import com.obsatix.comfort.addHomeTile
import com.obsatix.comfort.navHost
import com.obsatix.comfort.openBookingFromHome
import com.obsatix.comfort.signInFromLauncher
import com.obsatix.comfort.waitUntil
import com.ralrivio.core.ngp.model.NgpAddress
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
 * Jobs 49 and 67: a rider registered for ride protection (not switched on for every ride) books a ride from the home's
 * pick-up/drop-off tile; while the app searches for a driver, its opt-in offers protection for this ride, whose
 * insurance summary requests it: the backend issues the booking's policy and the success page shows.
 */
@RunWith(RobolectricTestRunner::class)
class SearchingInsuranceLauncherTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop(); stopKoin(); Thread.setDefaultUncaughtExceptionHandler(null)
    }

    @Test
    fun theSearchingRidersOptInCoversTheBooking() {
        addHomeTile(backend, "Book a taxi", "pudo")
        // the rider's insurance profile, as its details page sent it (RegisterProtectionLauncherTest)
        backend.insurance.profile = JsonObject().apply {
            addProperty("firstName", "Wei"); addProperty("lastName", "Lim"); addProperty("dateOfBirth", "03/07/1985"); addProperty("nric", "S7654321F")
        }
        val main = signInFromLauncher(compose, backend, mobile = "91230049")
        val host = main.navHost()
        val booking = openBookingFromHome(compose, main, "Book a taxi",
            NgpAddress(name = "Raffles Place MRT", addrRef = "NGP-RAFFLES", addrLat = 1.2840, addrLng = 103.8515),
            NgpAddress(name = "ION Orchard", addrRef = "NGP-ION", addrLat = 1.3040, addrLng = 103.8318))
        assertTrue(waitUntil { booking.binding.btnBookNow.isEnabled })
        booking.binding.btnBookNow.performClick()
        assertTrue(waitUntil { host.childFragmentManager.primaryNavigationFragment is SearchingFragment })
        val ref = backend.rides.bookings.keys.single()

        val searching = host.childFragmentManager.primaryNavigationFragment as SearchingFragment
        // the opt-in, once the rider's insurance for this booking has come (its tap opens the summary)
        val optIn = searching.requireView().findViewById<View>(R.id.vSelectMeterRide).findViewById<View>(R.id.tvOptInPaid)
        assertTrue(waitUntil { optIn.hasOnClickListeners() && optIn.isShown })
        optIn.performClick()
        assertTrue(waitUntil { host.navController.currentDestination?.id == R.id.ngpInsuranceSummaryFragment })
        assertTrue(waitUntil { compose.mainClock.advanceTimeByFrame(); runCatching { compose.onNodeWithText("Request").assertExists() }.isSuccess })
        compose.onNodeWithText("Request").performScrollTo().performClick()

        assertTrue(waitUntil { compose.mainClock.advanceTimeByFrame(); host.navController.currentDestination?.id == R.id.optInSuccessFragment })
        assertEquals(ref, backend.insurance.policies.keys.single())
    }
}
