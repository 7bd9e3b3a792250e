/*
 * Drives BookingDetailViewModel, built by hand over the transfer repository, its two use cases and
 * a stub config, against a booking seeded in the local backend. The steps run in this order: load
 * the detail, ask to cancel and get the confirm dialog, cancel and get success with a refund,
 * reload and find it no longer cancellable, then cancel again and get a failure. The work runs on
 * Dispatchers.IO, so every step waits through awaitUntil before it asserts.
 */
package com.ralrivio.airport_transfer_ui

import android.os.Looper
import com.ralrivio.airport_transfer_data.api.AirportTransferApi
import com.ralrivio.airport_transfer_data.datasources.remote.BookingRemoteDataSourceImpl
import com.ralrivio.airport_transfer_data.repository.BookingRepositoryImpl
import com.ralrivio.airport_transfer_data.usecase.CancelBookingUseCase
import com.ralrivio.airport_transfer_data.usecase.GetBookingDetailUseCase
import com.ralrivio.airport_transfer_ui.screen.bookingdetail.BookingDetailDialogState
import com.ralrivio.airport_transfer_ui.screen.bookingdetail.BookingDetailViewModel
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.di.provideMoshi
import com.ralrivio.core.di.provideOkHttpRetrofit
import com.ralrivio.core.state.UiState
import java.lang.reflect.Proxy
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.LocalBackendSetting

/** Airport transfer: the booking the hosted page made is shown and cancelled (refunded) once, through the detail view model. */
@RunWith(RobolectricTestRunner::class)
class BookingDetailCancelTest {
    /**
     * Taken when the instance is built, so the backend setting on the next line can use it.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The URL setting is applied as soon as the server starts, before any test builds
     * CdgUrlProvider, so no test has to repeat it.
     */
    private val server = BackendServer(0, log = {}).start().also { LocalBackendSetting.apply(app, it.baseUrl) }

    @After
    fun tearDown() = server.stop()

    /**
     * Polls the condition for up to 10 s, idling the paused main looper and sleeping 20 ms on each
     * pass. It returns quietly on timeout and leaves the next assertion to fail.
     */
    private fun awaitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aConfirmedBookingIsShownCancellableAndCancelledOnce() {
        // Seeds AT1001 three days ahead from Airport Terminal 1 to Orchard, so the first load
        // finds it confirmed and cancellable.
        server.features.addTransferBooking("AT1001", Instant.now().plus(Duration.ofDays(3)), "Airport Terminal 1", "Orchard", 2, 2, 60.0)
        // The transfer API is built on secondaryApiUrl, while the shuttle tests use primaryApiUrl.
        val api = provideOkHttpRetrofit(CdgUrlProvider(app).secondaryApiUrl, provideMoshi(), OkHttpClient())
            .create(AirportTransferApi::class.java)
        val repository = BookingRepositoryImpl(BookingRemoteDataSourceImpl(api), Dispatchers.IO)
        // A dynamic proxy stands in for the config repository, and every call on it returns false.
        val config = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ConfigDataContract.Repository::class.java)) { _, _, _ -> false } as ConfigDataContract.Repository
        val viewModel = BookingDetailViewModel(GetBookingDetailUseCase(repository, Dispatchers.IO), CancelBookingUseCase(repository, Dispatchers.IO), config)

        viewModel.getBookingDetail("AT1001")
        awaitUntil { viewModel.uiState.value.uiState is UiState.Success }
        assertEquals("Airport Terminal 1", viewModel.uiState.value.mapping.pickupLocation)
        assertTrue(viewModel.uiState.value.isCancellable)

        viewModel.confirmCancelBooking()
        awaitUntil { viewModel.dialogState.value is BookingDetailDialogState.ShowConfirmCancel }
        // The dialog shows the code with a leading '#': AT1001 becomes #AT1001.
        assertEquals("#AT1001", (viewModel.dialogState.value as BookingDetailDialogState.ShowConfirmCancel).bookingCode)

        viewModel.cancelBooking("AT1001", "Change of plans")
        awaitUntil { viewModel.dialogState.value is BookingDetailDialogState.CancelSuccess }
        assertTrue((viewModel.dialogState.value as BookingDetailDialogState.CancelSuccess).isRefund)

        // Cancelled now: the detail no longer offers cancelling, and a second cancel fails.
        viewModel.getBookingDetail("AT1001")
        // Success alone would already hold from the first load, so the wait also needs
        // isCancellable to be false, which only the reloaded, cancelled booking gives.
        awaitUntil { viewModel.uiState.value.uiState is UiState.Success && !viewModel.uiState.value.isCancellable }
        assertFalse(viewModel.uiState.value.isCancellable)
        viewModel.cancelBooking("AT1001", "Change of plans")
        // CancelFailed is used as a value, so it is an object, and equality is enough to check it.
        awaitUntil { viewModel.dialogState.value is BookingDetailDialogState.CancelFailed }
        assertEquals(BookingDetailDialogState.CancelFailed, viewModel.dialogState.value)
    }
}
