package com.obsatix.comfort.zigaround

import android.util.Log
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.obsatix.comfort.FakeAndroidKeyStore
import com.obsatix.comfort.R
import com.obsatix.comfort.airportshuttle.waitFor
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
import stubs.backend.BackendServer
import stubs.backend.LocalBackendSetting
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate

/** Job 111: a zig-around trip the activities list shows as not confirmed opens on its receipt, read from the backend. */
@RunWith(RobolectricTestRunner::class)
class ZigAroundReceiptTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    private fun call(method: String, path: String, data: JsonObject? = null): JsonObject {
        val connection = URL(backend.baseUrl + "zigaround/" + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        data?.let {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(JsonObject().apply { add("Data", data) }.toString().toByteArray()) }
        }
        return JsonParser.parseString(connection.inputStream.bufferedReader().readText()).asJsonObject
    }

    @Test
    fun aCompletedTripOpensOnItsReceipt() {
        // Two seats from Marina Bay to Chinatown tomorrow on the first shift, paid by card, then ridden.
        val ref = call("GET", "routes").getAsJsonObject("Response").get("BookingReference").asString
        call("POST", "shifts", JsonObject().apply {
            addProperty("BookingReference", ref); addProperty("PickupLocationId", 11); addProperty("DropOffLocationId", 13)
            addProperty("DateOfJourney", LocalDate.now().plusDays(1).toString())
        })
        val fare = call("POST", "bookings/summary", JsonObject().apply {
            addProperty("BookingReference", ref); addProperty("SelectedShiftId", 1); addProperty("NoOfPax", 2)
        }).getAsJsonObject("Response").get("TotalPaymentAndTaxes")
        call("POST", "bookings", JsonObject().apply { addProperty("ReferenceId", ref); addProperty("CardRegRef", "card-4242"); add("PaymentInfo", fare) })
        listOf("BOARDED", "COMPLETED").forEach { status ->
            call("POST", "trips/status", JsonObject().apply { addProperty("BookingId", ref); addProperty("Status", status) })
        }

        LocalBackendSetting.apply(ApplicationProvider.getApplicationContext(), backend.baseUrl)
        FakeAndroidKeyStore.install()
        val crashes = mutableListOf<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e; Log.e("ZigAroundReceiptTest", "crash", e) }
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.obsatix.comfort.firebaseinitprovider")
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        val key = ZigAroundKey.create(whereFrom = "activities_zig_around", bookingId = ref, bookingStatus = "Completed")
        host.navController.navigate(R.id.action_global_zigAroundFragment, bundleOf("args" to key))

        // The receipt's total: 2.50 a seat for two, plus 9% GST; the card's stops and the trip's status tag.
        waitFor { compose.onAllNodes(hasText("$5.45")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("$5.45").assertExists()
        compose.onNodeWithText("Marina Bay").assertExists()
        compose.onNodeWithText("Chinatown").assertExists()
        compose.onNodeWithText("COMPLETED").assertExists()
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
