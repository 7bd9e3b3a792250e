package com.obsatix.comfort.comfortconnect

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.navigation.fragment.NavHostFragment
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.google.gson.JsonObject
import com.obsatix.comfort.FakeAndroidKeyStore
import com.obsatix.comfort.R
import com.obsatix.comfort.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import stubs.backend.LocalBackendSetting
import java.util.TimeZone

/** Job 115: the app's global action opens the bus charter's host, whose graph shows the charter's home and, from it, the booking form. */
@RunWith(RobolectricTestRunner::class)
class ComfortConnectHostTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = BackendServer(0, log = {}).also { it.start() }
    private val zone = TimeZone.getDefault()

    @After
    fun tearDown() {
        TimeZone.setDefault(zone)
        backend.stop()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    @Test
    fun theGlobalActionOpensTheCharterHomeWithItsBookingsAndThenTheBookingForm() {
        // UTC needs no zone rules; the others come from threetenabp's TZDB.dat asset, which the build does not package yet
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        backend.charter.bookings[7001] = JsonObject().apply {
            addProperty("BookingId", 7001); addProperty("TripStatus", "Upcoming"); addProperty("TripType", "OneWay")
            addProperty("ServiceType", "Charter"); addProperty("JourneyDateTime", "2027-01-05T10:00:00"); addProperty("NoOfPax", 30)
            add("PickUpLocation", JsonObject().apply { addProperty("Address", "Orchard Hotel") })
            add("DropOffLocation", JsonObject().apply { addProperty("Address", "Sentosa") })
        }
        LocalBackendSetting.apply(ApplicationProvider.getApplicationContext(), backend.baseUrl)
        FakeAndroidKeyStore.install()
        val crashes = mutableListOf<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.obsatix.comfort.firebaseinitprovider")
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()

        host.navController.navigate(R.id.action_global_comfortConnectFragment)
        assertEquals(R.id.comfortConnectFragment, host.navController.currentDestination?.id)

        // the charter's home lists the upcoming booking the backend holds
        compose.waitUntil(30_000) { compose.onAllNodesWithText("Orchard Hotel").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("btnMakeBooking").performClick()
        compose.waitUntil(30_000) { compose.onAllNodesWithTag("txtPassengerInput").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("lblPrivateCharter").assertExists()
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
