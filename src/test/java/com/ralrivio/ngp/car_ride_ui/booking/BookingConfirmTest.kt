package com.ralrivio.ngp.car_ride_ui.booking

import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.obsatix.comfort.FakeAndroidKeyStore
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.ngp.account_data.domain.NgpUserProfile
import com.ralrivio.ngp.account_data.repository.ProfileRepository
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
 * Job: confirm a booking on the booking screen. The app starts as Android starts it against the local backend, a
 * signed-in rider's profile is on the device, and the booking screen's view model from ngpCarRideUiModule is started
 * with the trip the pick-up/drop-off screen hands on: it quotes the fares, selects the first, and "book now" creates
 * the booking, which the backend holds under the reference the view model reports.
 */
@RunWith(RobolectricTestRunner::class)
class BookingConfirmTest {
    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
    }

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
    fun bookNowCreatesTheBookingForTheQuotedFare() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        LocalBackendSetting.apply(context, backend.baseUrl)
        FakeAndroidKeyStore.install()
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.obsatix.comfort.firebaseinitprovider")
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val koin = GlobalContext.get()
        runBlocking { koin.get<ProfileRepository>().saveProfileLocal(NgpUserProfile(mobile = "91234567", paxName = "Tan")) }

        val viewModel = koin.get<BookingViewModel>()
        viewModel.start(
            pickup = NgpAddress(name = "Raffles Place", addrRef = "raffles", addrLat = 1.2840, addrLng = 103.8515),
            firstDestination = NgpAddress(name = "Changi Airport", addrRef = "changi", addrLat = 1.3644, addrLng = 103.9915),
            secondDestination = null, deeplinkPayment = null, tripTag = null, advancePickUpTime = null,
            deepLinkId = null, forcePersonalPayment = false,
        )
        val quoted = awaitValue { (viewModel.fareUiState.value as? FareUiState.Content)?.content?.takeIf { it.source == FareSource.REMOTE } }
        val first = quoted.vehicleTypeAndFares.first().fareList.first()
        assertEquals(first.pdtId, viewModel.currentBookingPayload.productId)

        viewModel.startBooking()

        val booked = awaitValue { (viewModel.bookingPayloadOutcome.value as? Outcome.Success)?.data }
        assertEquals(booked, viewModel.currentBookingPayload.refId)
        val held = backend.rides.bookings.getValue(booked)
        assertEquals(first.pdtId, held.get("pdtId").asString)
        assertEquals("raffles", held.get("pickupAddrRef").asString)
    }
}
