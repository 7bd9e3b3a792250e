/*
 * Starts the app's real dependency graph against a local stub backend and asks the fare use case
 * for a quote. It then drives the searching view model to book the FLAT-001 fare from that quote
 * and checks that the backend holds exactly that one booking. Order matters: the backend URL and
 * the fake key store are set before the content providers run Firebase and androidx startup, and
 * GlobalContext.get() only succeeds once that startup has started Koin. The booking outcome is
 * polled with awaitValue, which pumps the main looper so that work posted there can finish.
 */
package com.ralrivio.ngp.car_ride_ui.booking.search

import android.util.Log
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.obsatix.comfort.FakeAndroidKeyStore
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.account_data.domain.NgpUserProfile
import com.ralrivio.ngp.account_data.repository.ProfileRepository
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetBookingFareUseCase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer
import stubs.backend.LocalBackendSetting

/**
 * Job: book a ride from the searching screen. The app starts as Android starts it (Koin and all) against the local
 * backend, a signed-in rider's profile is on the device, and the searching screen's view model from
 * ngpCarRideUiModule books the flat fare quoted for the trip (pre-auth, then create booking): the backend holds the
 * booking under the reference the view model reports.
 */
@RunWith(RobolectricTestRunner::class)
class SearchingBookingTest {
    /**
     * Port 0 lets the server choose a free port, and baseUrl is read from it later. The server is
     * started at construction, so it is already running when the test body begins.
     */
    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        // stopKoin clears the global context so that the next test's startup can start Koin again.
        backend.stop()
        stopKoin()
    }

    /**
     * Calls read about every 20 ms for up to 20 seconds, idling the main looper on each round. It
     * returns the first non-null value and throws IllegalStateException if the time runs out.
     */
    private fun <T> awaitValue(read: () -> T?): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            read()?.let { return it }
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        error("no value in time")
    }

    @Test
    fun theSearchingScreenBooksTheQuotedFlatFare() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Points the app at the stub server before any component that reads the backend setting is
        // created.
        LocalBackendSetting.apply(context, backend.baseUrl)
        // Installs the fake key store before startup, since startup may need Android key store
        // operations that Robolectric does not provide.
        FakeAndroidKeyStore.install()
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.obsatix.comfort.firebaseinitprovider")
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val koin = GlobalContext.get()
        // Stores a signed-in rider locally; awaitProfile below must return this mobile number.
        runBlocking { koin.get<ProfileRepository>().saveProfileLocal(NgpUserProfile(mobile = "91234567", paxName = "Tan")) }

        // Raffles Place to Changi Airport, as the booking screen quotes it
        val fare = runBlocking {
            koin.get<NgpGetBookingFareUseCase>()(NgpGetBookingFareUseCase.Params(
                jobType = "IMMEDIATE", advPickupTime = "", pickupAddrRef = "raffles", pickupAddrLat = 1.2840, pickupAddrLng = 103.8515,
                destAddrRef = "changi", destAddrLat = 1.3644, destAddrLng = 103.9915, vehTypeIDs = emptyList(),
                paymentMode = PaymentMode.Cash, freeInsurance = false,
            ))
        }.let { (it as Result.Success).data }
        // first throws NoSuchElementException if no vehicle type in the quote lists a FLAT-001
        // fare.
        val flat = fare.vehicleTypesAndFares.flatMap { it.fareList }.first { it.pdtId == "FLAT-001" }

        val viewModel = koin.get<SearchingViewModel>()
        assertEquals("91234567", runBlocking { viewModel.awaitProfile() }?.mobile)
        // The payload copies the quote's fare id, calculation time and lower and upper original
        // fares, so the booking refers to the same quote.
        viewModel.updateBookingPayload {
            NgpBookingPayload(
                vehicleTypeId = flat.vehTypeId!!, productId = flat.pdtId, paymentMode = PaymentMode.Cash,
                pickupAddressReference = "raffles", pickupAddressLat = "1.2840", pickupAddressLng = "103.8515", pickupAddressString = "Raffles Place",
                destinationAddressReference = "changi", destinationAddressLat = "1.3644", destinationAddressLng = "103.9915",
                fareId = fare.fareID, fareCalculationTime = fare.fareCalcTime,
                originFares = flat.oriFareLower to flat.oriFareUpper,
            )
        }
        viewModel.createBooking()

        // Only an Outcome.Success ends the wait. Any other outcome keeps the loop polling until
        // the timeout error.
        val booked = awaitValue { (viewModel.bookingPayloadOutcome.value as? Outcome.Success)?.data }
        Log.i("SearchingBookingTest", "booked $booked")
        // The reference in the success outcome must also be stored on the view model's current
        // payload.
        assertEquals(booked, viewModel.currentBookingPayload.refId)
        assertEquals("FLAT-001", backend.rides.bookings.getValue(booked).get("pdtId").asString)
        // The size check also catches a second booking, such as a repeated pre-auth or create
        // call.
        assertEquals(1, backend.rides.bookings.size)
    }
}
