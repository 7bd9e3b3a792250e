/*
 * Shared helpers for the airport-shuttle tests. openShuttle points the app at a local
 * BackendServer and brings MainActivity to the shuttle screen. bookSeats drives the backend's
 * three shuttle endpoints directly over HTTP. waitFor polls a condition while advancing
 * Robolectric's main looper. The booking calls must go in order, since the reference returned by
 * the shifts call is what the summary and booking calls name.
 */
package com.obsatix.comfort.airportshuttle

import android.util.Log
import androidx.navigation.fragment.NavHostFragment
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.obsatix.comfort.FakeAndroidKeyStore
import com.obsatix.comfort.R
import com.obsatix.comfort.main.MainActivity
import com.ralrivio.navigation.keys.AirportShuttleKey
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer
import stubs.backend.LocalBackendSetting
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate
import java.util.concurrent.TimeUnit

/**
 * Starts the app against [backend] and opens the airport shuttle's host with [key] through the graph's global action;
 * the app's uncaught crashes go to [crashes].
 */
internal fun openShuttle(backend: BackendServer, key: AirportShuttleKey, crashes: MutableList<Throwable>) {
    // Runs first, ahead of the content providers and the activity.
    LocalBackendSetting.apply(ApplicationProvider.getApplicationContext(), backend.baseUrl)
    FakeAndroidKeyStore.install()
    // Each crash is both recorded and logged, so a failure on another thread also shows in the
    // test log.
    Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e; Log.e("ShuttleHost", "crash", e) }
    Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.obsatix.comfort.firebaseinitprovider")
    Robolectric.setupContentProvider(InitializationProvider::class.java)
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // single() fails if the activity holds no NavHostFragment or more than one.
    val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
    host.navController.navigate(R.id.action_global_airportShuttleFragment, AirportShuttleArgs(key).toBundle())
    waitFor { host.navController.currentDestination?.id == R.id.airportShuttleFragment }
}

/** Books two seats (and a bag) from the airport to City Hall tomorrow at the backend, as the app's booking does; its id. */
internal fun bookSeats(backend: BackendServer): String {
    // Wraps the payload under a Data key and returns only the reply's Response object.
    fun post(path: String, data: JsonObject): JsonObject {
        val connection = URL(backend.baseUrl + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(JsonObject().apply { add("Data", data) }.toString().toByteArray()) }
        return JsonParser.parseString(connection.inputStream.bufferedReader().readText()).asJsonObject.getAsJsonObject("Response")
    }
    // The shifts request opens the booking; its BookingReference ties the summary and the final
    // booking together.
    val reference = post("shuttle/shifts", JsonObject().apply {
        addProperty("PickupLocationId", 1); addProperty("DropOffLocationId", 3)
        addProperty("DateOfJourney", LocalDate.now().plusDays(1).toString())
    }).get("BookingReference").asString
    // The reply is discarded; only the call's effect at the backend matters.
    post("shuttle/bookings/summary", JsonObject().apply {
        addProperty("BookingReference", reference); addProperty("SelectedShiftId", 2)
        addProperty("NoOfPax", 2); addProperty("NumberOfBaggages", 1)
    })
    // The final POST names the reference and a card, and the booking's id is read from the reply's
    // OtherDetails.
    return post("shuttle/bookings", JsonObject().apply { addProperty("ReferenceId", reference); addProperty("CardRegRef", "CC-42") })
        .getAsJsonObject("OtherDetails").get("BookingId").asString
}

/**
 * Polls for up to 30 seconds, advancing the main looper 200 ms per round. It returns silently when
 * time runs out, so the caller's next assertion is what fails.
 */
internal fun waitFor(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 30_000
    while (System.currentTimeMillis() < deadline && !condition()) {
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        Thread.sleep(50)
    }
}
