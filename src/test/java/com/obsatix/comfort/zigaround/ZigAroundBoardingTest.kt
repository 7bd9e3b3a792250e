package com.obsatix.comfort.zigaround

import android.util.Log
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeRight
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.obsatix.comfort.FakeAndroidKeyStore
import com.obsatix.comfort.R
import com.obsatix.comfort.main.MainActivity
import com.ralrivio.navigation.keys.ZigAroundKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer
import stubs.backend.LocalBackendSetting
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit

/**
 * Job 111: board a zig-around ride. From the app's start, the global action opens the zig-around host with the key
 * of a confirmed booking (as the activities open it); its ticket shows the stops, the Board slide marks the trip
 * completed at the local backend and the boarding pass opens.
 */
@RunWith(RobolectricTestRunner::class)
class ZigAroundBoardingTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline && !condition()) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
    }

    private fun call(path: String, data: JsonObject?): JsonObject {
        val connection = URL(backend.baseUrl + path).openConnection() as HttpURLConnection
        data?.let { body ->
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(JsonObject().apply { add("Data", body) }.toString().toByteArray()) }
        }
        return JsonParser.parseString(connection.inputStream.bufferedReader().readText()).asJsonObject
    }

    /** A seat from Marina Bay to Chinatown tomorrow, booked at the backend as the app books it; its booking id. */
    private fun bookRide(): String {
        val reference = call("zigaround/routes", null).getAsJsonObject("Response").get("BookingReference").asString
        call("zigaround/shifts", JsonObject().apply {
            addProperty("BookingReference", reference); addProperty("PickupLocationId", "11"); addProperty("DropOffLocationId", "13")
            addProperty("DateOfJourney", LocalDate.now().plusDays(1).toString())
        })
        val paid = call("zigaround/bookings/summary", JsonObject().apply {
            addProperty("BookingReference", reference); addProperty("SelectedShiftId", "1"); addProperty("NoOfPax", "1")
        }).getAsJsonObject("Response").get("TotalPaymentAndTaxes")
        call("zigaround/bookings", JsonObject().apply { addProperty("ReferenceId", reference); addProperty("CardRegRef", "CC-7"); add("PaymentInfo", paid) })
        return reference
    }

    @Test
    fun slidingToBoardCompletesTheTripAndOpensTheBoardingPass() {
        val id = bookRide()
        // The slide opens three minutes before the ride's drop-off: this ride is at its end.
        backend.zigTickets.summaries.getValue(id)
            .addProperty("EstimatedDropOffTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")))
        LocalBackendSetting.apply(ApplicationProvider.getApplicationContext(), backend.baseUrl)
        FakeAndroidKeyStore.install()
        val crashes = mutableListOf<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e; Log.e("ZigAroundBoardingTest", "crash", e) }
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.obsatix.comfort.firebaseinitprovider")
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        host.navController.navigate(R.id.action_global_toShopfront)
        val key = ZigAroundKey.create(whereFrom = "activities_zig_around", bookingId = id, bookingStatus = "Confirmed")
        host.navController.navigate(R.id.action_global_zigAroundFragment, bundleOf("args" to key))

        waitFor { runCatching { compose.onNodeWithText("Chinatown").assertExists() }.isSuccess }
        compose.onNodeWithText("Marina Bay").assertExists()
        // The note on when boarding opens goes once the slide is open.
        waitFor { compose.onAllNodesWithText("Ticket detail subtitle").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithContentDescription("Slider button icon description")
            .performTouchInput { swipeRight(startX = centerX, endX = centerX + 2000f) }
        compose.waitForIdle() // the thumb settles at the end and slides back, then Board runs
        waitFor { backend.features.zigBookings.getValue(id).get("TripStatus").asString == "COMPLETED" }
        assertEquals("COMPLETED", backend.features.zigBookings.getValue(id).get("TripStatus").asString)
        waitFor { runCatching { compose.onNodeWithText(id).assertExists() }.isSuccess }
        compose.onNodeWithText(id).assertExists()
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
