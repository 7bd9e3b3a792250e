/*
 * Books a trip against the local backend through the data layer's use cases, then checks that
 * TripReceiptViewModel loads that booking's receipt into its state, and that an unknown reference
 * leaves an error that reset() clears only in part. The booking flow runs in order: routes give
 * the reference, shifts need that reference, the summary needs a shift, and the booking pays the
 * summary's fare. The view model runs its work asynchronously, so each check first waits through
 * awaitUntil.
 */
package com.ralrivio.zig_around_ui

import android.os.Looper
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.di.provideMoshi
import com.ralrivio.core.di.provideOkHttpRetrofit
import com.ralrivio.core.state.UiState
import com.ralrivio.core.usecases.NoParams
import com.ralrivio.core.util.result.Result
import com.ralrivio.zig_around_data.data.datasources.remote.ZigAroundApi
import com.ralrivio.zig_around_data.data.datasources.remote.ZigAroundRemoteDataSourceImpl
import com.ralrivio.zig_around_data.data.repository.BookingRepositoryImpl
import com.ralrivio.zig_around_data.model.PaymentInfo
import com.ralrivio.zig_around_data.usecase.CreateBookingUseCase
import com.ralrivio.zig_around_data.usecase.GetAvailableShiftsUseCase
import com.ralrivio.zig_around_data.usecase.GetBookingDetailUseCase
import com.ralrivio.zig_around_data.usecase.GetBookingSummaryUseCase
import com.ralrivio.zig_around_data.usecase.GetRoutesUseCase
import com.ralrivio.zig_around_ui.screens.tripreceipt.TripReceiptViewModel
import java.lang.reflect.Proxy
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.LocalBackendSetting

/** Zig-around trip receipt: a booked trip's receipt loads through its view model from the local backend. */
@RunWith(RobolectricTestRunner::class)
class TripReceiptTest {
    /**
     * JUnit builds a new instance per test method, so each test gets its own server, which
     * tearDown stops.
     */
    private val server = BackendServer(0, log = {}).start()

    @After
    fun tearDown() = server.stop()

    /**
     * Polls for up to ten seconds, idling Robolectric's main looper so work posted to it can run;
     * it returns quietly on timeout, so the caller's assertions decide the outcome.
     */
    private fun awaitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun receiptShowsTheBookedTripAndAnUnknownBookingShowsAnErrorUntilReset() {
        val app = RuntimeEnvironment.getApplication()
        // Applied before CdgUrlProvider is built from the same application, which is where the
        // API's base URL is then read.
        LocalBackendSetting.apply(app, server.baseUrl)
        val api = provideOkHttpRetrofit(CdgUrlProvider(app).septenaryApiUrl, provideMoshi(), OkHttpClient())
            .create(ZigAroundApi::class.java)
        val repository = BookingRepositoryImpl(ZigAroundRemoteDataSourceImpl(api), Dispatchers.IO)
        val reference = runBlocking {
            // A non-Success result fails the cast and a null payload fails on !!, so any backend
            // failure stops the test here.
            val ref = (GetRoutesUseCase(Dispatchers.IO, repository)(NoParams) as Result.Success).data!!.bookingReference.toString()
            // Marina Bay to Chinatown tomorrow, on the first shift, for two.
            val day = LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("dd MMM yy", Locale.US))
            // first() throws if the backend lists no shifts for that day.
            val shift = (GetAvailableShiftsUseCase(repository, Dispatchers.IO)(GetAvailableShiftsUseCase.ShiftsParams(ref, 11, 13, day)) as Result.Success).data!!.first()
            val summary = (GetBookingSummaryUseCase(repository, Dispatchers.IO)(GetBookingSummaryUseCase.Params(ref, shift.shiftId, 2)) as Result.Success).data!!
            val fare = summary.totalPaymentAndTaxes
            // Built from the summary's total, so the booking pays exactly the fields the backend
            // quoted.
            val paid = PaymentInfo(currency = fare.currency, price = fare.price, taxes = fare.taxes, amountBeforeTax = fare.amountBeforeTax, amount = fare.amount)
            assertTrue(CreateBookingUseCase(repository, Dispatchers.IO)(CreateBookingUseCase.BookingParams(ref, "card-4242", paid)) is Result.Success)
            ref
        }
        // Points are switched on in the app's settings, not in the booking.
        val config = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ConfigDataContract.Repository::class.java)) { _, m, _ ->
            if (m.name == "isZigPointEnabled") true else throw UnsupportedOperationException(m.name)
        } as ConfigDataContract.Repository
        // The proxy answers only isZigPointEnabled and throws for any other method, so the view
        // model reaching any other config call fails the test.
        val viewModel = TripReceiptViewModel(GetBookingDetailUseCase(repository, Dispatchers.IO), config)

        viewModel.getBookingDetail(reference)
        awaitUntil { viewModel.state.value.uiState is UiState.Success }
        val state = viewModel.state.value
        assertTrue(state.uiState is UiState.Success)
        assertEquals(5.45, state.paymentInfo!!.amount, 0.001)
        assertEquals("•••• 4242", state.creditCard!!.cardSummary)
        assertEquals("Marina Bay", state.tripInfo.pickUpAddress)
        assertEquals("Chinatown", state.tripInfo.dropOffAddress)
        // Only non-emptiness is checked, since the driver is whoever the backend assigns.
        assertTrue(state.tripInfo.driverName.isNotEmpty())
        assertTrue(state.pointsInfo.isZigPointEnabled)

        // A booking the backend does not know: the dialog's error is cleared by reset, the error state stays.
        viewModel.getBookingDetail("no-such-booking")
        // Waits on error, not on uiState, since uiState may still be Success from the first load.
        awaitUntil { viewModel.state.value.error != null }
        assertTrue(viewModel.state.value.uiState is UiState.Error)
        // reset() clears error alone; uiState keeps Error, as the next two assertions show.
        viewModel.reset()
        assertNull(viewModel.state.value.error)
        assertTrue(viewModel.state.value.uiState is UiState.Error)
    }
}
