/*
 * Creates a booking on the local backend through the use cases, then sends TicketDetailViewModel
 * an UpdateStatus event with TripStatus.COMPLETED twice, resetting state in between. The first
 * update must end in UiState.Success with navigation to the boarding pass. The repeat must end in
 * UiState.Error with no navigation. The view model gets CountDownUseCase, GetBookingDetailUseCase
 * and UpdateTripStatusUseCase, all on Dispatchers.IO. awaitUntil idles the main looper while
 * polling, so state posted from other threads is seen.
 */
package com.ralrivio.zig_around_ui

import android.os.Looper
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.di.provideMoshi
import com.ralrivio.core.di.provideOkHttpRetrofit
import com.ralrivio.core.state.UiState
import com.ralrivio.core.usecases.NoParams
import com.ralrivio.core.util.result.Result
import com.ralrivio.zig_around_data.data.datasources.remote.ZigAroundApi
import com.ralrivio.zig_around_data.data.datasources.remote.ZigAroundRemoteDataSourceImpl
import com.ralrivio.zig_around_data.data.repository.BookingRepositoryImpl
import com.ralrivio.zig_around_data.model.PaymentInfo
import com.ralrivio.zig_around_data.usecase.CountDownUseCase
import com.ralrivio.zig_around_data.usecase.CreateBookingUseCase
import com.ralrivio.zig_around_data.usecase.GetBookingDetailUseCase
import com.ralrivio.zig_around_data.usecase.GetRoutesUseCase
import com.ralrivio.zig_around_data.usecase.UpdateTripStatusUseCase
import com.ralrivio.zig_around_ui.screens.ticketdetail.TicketDetailEvent
import com.ralrivio.zig_around_ui.screens.ticketdetail.TicketDetailViewModel
import com.ralrivio.zig_around_ui.utils.TripStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.LocalBackendSetting

/** Zig-around boarding: the ticket screen's slide marks a booked trip boarded once, through the local backend. */
@RunWith(RobolectricTestRunner::class)
class TicketDetailBoardingTest {
    private val server = BackendServer(0, log = {}).start()

    @After
    fun tearDown() = server.stop()

    /**
     * Polls for up to 10 seconds, idling the main looper between checks, and returns silently on
     * timeout.
     */
    private fun awaitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun swipingToBoardUpdatesTheTripOnceAndARepeatFails() {
        val app = RuntimeEnvironment.getApplication()
        // Applied before CdgUrlProvider reads the URL on the next line.
        LocalBackendSetting.apply(app, server.baseUrl)
        val api = provideOkHttpRetrofit(CdgUrlProvider(app).septenaryApiUrl, provideMoshi(), OkHttpClient())
            .create(ZigAroundApi::class.java)
        val repository = BookingRepositoryImpl(ZigAroundRemoteDataSourceImpl(api), Dispatchers.IO)
        // The block's last expression is the reference. The assertion inside fails the test before
        // the view model is built if booking fails.
        val reference = runBlocking {
            val routes = (GetRoutesUseCase(Dispatchers.IO, repository)(NoParams) as Result.Success).data!!
            val ref = routes.bookingReference.toString()
            val paid = PaymentInfo(currency = "SGD", price = 4.0, taxes = emptyList(), amountBeforeTax = 4.0, amount = 4.0)
            assertTrue(CreateBookingUseCase(repository, Dispatchers.IO)(CreateBookingUseCase.BookingParams(ref, "card-1", paid)) is Result.Success)
            ref
        }
        // Only the status update use case is driven here; the other two are supplied because the
        // constructor needs them.
        val viewModel = TicketDetailViewModel(
            CountDownUseCase(Dispatchers.IO),
            GetBookingDetailUseCase(repository, Dispatchers.IO),
            UpdateTripStatusUseCase(repository, Dispatchers.IO),
        )

        // The status sent is COMPLETED's value, not a boarding status.
        viewModel.onEvent(TicketDetailEvent.UpdateStatus(reference, TripStatus.COMPLETED.value))
        // Success is checked only after the navigation flag turns on.
        awaitUntil { viewModel.uiState.value.shouldNavigateToBoardingPass() }
        assertTrue(viewModel.uiState.value.uiState is UiState.Success)

        // Once the screen has moved on, the same slide again is refused: the trip is already completed.
        viewModel.resetState()
        viewModel.onEvent(TicketDetailEvent.UpdateStatus(reference, TripStatus.COMPLETED.value))
        // The backend refuses the second update, so the state becomes UiState.Error.
        awaitUntil { viewModel.uiState.value.uiState is UiState.Error }
        assertTrue(viewModel.uiState.value.uiState is UiState.Error)
        // A refused update must not trigger navigation to the boarding pass.
        assertFalse(viewModel.uiState.value.shouldNavigateToBoardingPass())
    }
}
