/*
 * Starts MainActivity the way the app starts against a stub backend and waits until the splash
 * screen has left. It then seeds the backend with a booking that a driver has already taken and
 * opens the searching screen through GlobalNavigator. A destination listener, a fragment lifecycle
 * callback and an uncaught-exception handler record what happens, all registered before the
 * navigation so nothing is missed. The test pumps the main looper until the active-booking
 * destination appears, then checks the order of visits, the navigation arguments, that the map
 * fragment was kept, and that no crash came from the booking.search package.
 */
package com.ralrivio.ngp.car_ride_ui.booking.search

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.google.gson.JsonObject
import com.obsatix.comfort.FakeAndroidKeyStore
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.navigation.keys.ActiveBookingArgs
import com.ralrivio.navigation.keys.SearchingArgs
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload
import com.ralrivio.ngp.car_ride_ui.R
import com.obsatix.comfort.main.MainActivity
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer
import stubs.backend.LocalBackendSetting
import stubs.backend.RideTripRoutes

/**
 * Job: wait for a driver. The app's main host (started as the app starts it, against the local backend) opens the
 * searching screen for a booking the backend holds, through the app's navigator as the ride selection does; the
 * screen polls the rider's active bookings and, once the dispatch side has given the booking a driver, takes the
 * rider to the active ride of that booking.
 */
@RunWith(RobolectricTestRunner::class)
class SearchingDriverFoundTest {
    /**
     * Port 0 lets the server choose a free port, and it is running before the test body starts.
     */
    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
        // Resets the global handler that the test installs, so later tests do not report their
        // crashes into this list.
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    @Test
    fun theSearchingScreenOpensTheActiveRideOnceADriverHasTheBooking() {
        LocalBackendSetting.apply(ApplicationProvider.getApplicationContext(), backend.baseUrl)
        FakeAndroidKeyStore.install()
        val crashes = mutableListOf<Throwable>()
        // Exceptions that reach the default handler are collected here rather than ending the run,
        // and only those from booking.search classes fail the test at the end.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e; Log.e("SearchingDriverFoundTest", "crash", e) }
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.obsatix.comfort.firebaseinitprovider")
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // single() fails unless exactly one NavHostFragment is attached to the activity.
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        // the splash loads its settings, then moves on (to sign-in on a fresh install)
        val splashDeadline = System.currentTimeMillis() + 30_000
        // Waits up to 30 seconds while the splash is still the current destination, idling the
        // looper in 500 ms slices.
        while (host.navController.currentDestination?.id == com.obsatix.comfort.R.id.splashFragment && System.currentTimeMillis() < splashDeadline) {
            Thread.sleep(50)
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        }

        // The booking the ride selection made: held by the backend, already taken by a driver.
        backend.rides.bookings["RB-1"] = JsonObject().apply {
            // The booking is seeded directly in the backend's map, under the same reference and
            // product that the payload below carries.
            addProperty("refId", "RB-1"); addProperty("jobType", "IMMEDIATE"); addProperty("pdtId", "FLAT-001")
            addProperty("vehTypeId", 101); addProperty("paymentMode", "CASH")
            addProperty("pickupAddrRef", "raffles"); addProperty("pickupAddrStr", "Raffles Place")
            addProperty("pickupAddrLat", 1.2840); addProperty("pickupAddrLng", 103.8515)
            addProperty("destAddrRef", "changi"); addProperty("destAddrStr", "Changi Airport")
            addProperty("destAddrLat", 1.3644); addProperty("destAddrLng", 103.9915)
        }
        // Giving the booking a driver before navigating means the first active-bookings poll can
        // already report it.
        backend.rideTrips.assign("RB-1", RideTripRoutes.Driver("Lim", "98765432", "SH1234A", "Prius", "Comfort"))

        val payload = NgpBookingPayload(
            refId = "RB-1", vehicleTypeId = 101, productId = "FLAT-001", paymentMode = PaymentMode.Cash, jobType = "IMMEDIATE",
            pickupAddressReference = "raffles", pickupAddressLat = "1.2840", pickupAddressLng = "103.8515", pickupAddressString = "Raffles Place",
            destinationAddressReference = "changi", destinationAddressLat = "1.3644", destinationAddressLng = "103.9915",
            destinationAddressString = "Changi Airport",
        )
        val visited = mutableListOf<Int>()
        host.navController.addOnDestinationChangedListener { _, destination, _ -> visited += destination.id }
        // whether the searching screen still holds its map fragment once started (no map is drawn here)
        var mapKept: Boolean? = null
        host.childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
                // The result is recorded on each start of a SearchingFragment, so the value that
                // remains comes from the latest start.
                if (f is SearchingFragment) mapKept = f.childFragmentManager.findFragmentById(R.id.map) != null
            }
        }, false)
        // Navigation runs on the UI thread, and the fare amount only travels in the arguments.
        activity.runOnUiThread { GlobalContext.get().get<GlobalNavigator>().toSearching(SearchingArgs(payload, fareAmt = "24.10")) }

        // Polls for up to 20 seconds. On timeout the assertions below report the destinations
        // visited.
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline &&
            host.navController.currentDestination?.id != R.id.ngpActiveBookingFragment) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        // indexOf returns -1 for a missing destination, so this fails if the searching screen was
        // never visited, or was visited only after the active ride.
        assertTrue("visited: $visited", visited.indexOf(R.id.ngpSearchingFragment) in 0 until visited.indexOf(R.id.ngpActiveBookingFragment))
        assertEquals(R.id.ngpActiveBookingFragment, host.navController.currentDestination?.id)
        // The active ride screen's arguments are a parcelable stored under "key".
        val args = host.navController.currentBackStackEntry!!.arguments!!.getParcelable<ActiveBookingArgs>("key")!!
        assertEquals("RB-1", args.bookingReferenceId)
        assertTrue(args.isFromSearching)
        // Comparing with true also fails when mapKept is still null because the searching screen
        // never started.
        assertEquals(true, mapKept)
        assertEquals(emptyList<Throwable>(), crashes.filter { e -> e.stackTrace.any { it.className.contains("booking.search") } })
    }
}
