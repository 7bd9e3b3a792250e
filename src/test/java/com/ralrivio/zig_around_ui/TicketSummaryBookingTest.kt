/*
 * Drives TicketSummaryViewModel with real use cases. The default card comes from an in-memory
 * ComfortDb through CardOnFileRepositoryImpl. Promo codes and booking go through
 * BookingRepositoryImpl on the local backend. Each test hands the view model a BookingSummary
 * through ShowBookingSummary, then sends events and polls uiState with awaitUntil. The first test
 * books a hand-built summary twice to see the repeat fail. The other two fetch a summary from the
 * backend after querying shifts, then apply and remove promo codes and check the formatted fare
 * strings. The server starts and its URL is applied in field initializers, before any test builds
 * the API.
 */
package com.ralrivio.zig_around_ui

import android.os.Looper
import androidx.room.Room
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.di.provideMoshi
import com.ralrivio.core.di.provideOkHttpRetrofit
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.state.UiState
import com.ralrivio.core.usecases.NoParams
import com.ralrivio.core.util.result.Result
import com.ralrivio.payment.data.repository.cardonfile.CardOnFileRepositoryImpl
import com.ralrivio.taxi_data.local.db.ComfortDb
import com.ralrivio.taxi_data.local.entities.toEntity
import com.ralrivio.zig_around_data.data.datasources.remote.ZigAroundApi
import com.ralrivio.zig_around_data.data.datasources.remote.ZigAroundRemoteDataSourceImpl
import com.ralrivio.zig_around_data.data.repository.BookingRepositoryImpl
import com.ralrivio.zig_around_data.model.BookingSummary
import com.ralrivio.zig_around_data.model.CustomerInfo
import com.ralrivio.zig_around_data.model.Location
import com.ralrivio.zig_around_data.model.TotalPaymentAndTaxes
import com.ralrivio.zig_around_data.usecase.CreateBookingUseCase
import com.ralrivio.zig_around_data.usecase.GetAvailableShiftsUseCase
import com.ralrivio.zig_around_data.usecase.GetBookingSummaryUseCase
import com.ralrivio.zig_around_data.usecase.GetRoutesUseCase
import com.ralrivio.zig_around_data.usecase.UpdatePromoCodeUseCase
import com.ralrivio.zig_around_data.usecase.credit.GetDefaultCreditCardUseCase
import com.ralrivio.zig_around_ui.screens.ticketsummary.PromoCodeState
import com.ralrivio.zig_around_ui.screens.ticketsummary.TicketSummaryEvent
import com.ralrivio.zig_around_ui.screens.ticketsummary.TicketSummaryViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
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

/**
 * Zig-around booking: the ticket summary shows the summary the landing screen got, picks the rider's
 * default card and books the trip on the local backend under the summary's booking reference.
 */
@RunWith(RobolectricTestRunner::class)
class TicketSummaryBookingTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Declared before the tests build the Retrofit API, so CdgUrlProvider already sees the local
     * backend's URL.
     */
    private val server = BackendServer(0, log = {}).start().also { LocalBackendSetting.apply(app, it.baseUrl) }
    /**
     * allowMainThreadQueries lets saveCreditCard run directly on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, ComfortDb::class.java).allowMainThreadQueries().build()

    /**
     * Each test instance has its own database and server, released here.
     */
    @After
    fun tearDown() {
        db.close()
        server.stop()
    }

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
    fun theSummaryIsBookedWithTheDefaultCardOnceAndARepeatCanBeRetried() {
        val api = provideOkHttpRetrofit(CdgUrlProvider(app).septenaryApiUrl, provideMoshi(), OkHttpClient())
            .create(ZigAroundApi::class.java)
        val repository = BookingRepositoryImpl(ZigAroundRemoteDataSourceImpl(api), Dispatchers.IO)
        // A real reference from the backend, so the booking below is accepted.
        val reference = runBlocking { (GetRoutesUseCase(Dispatchers.IO, repository)(NoParams) as Result.Success).data!!.bookingReference.toString() }
        // The only card, flagged as default, so it is what GetDefaultCreditCardUseCase must
        // return.
        db.creditCardDao().saveCreditCard(CreditCardDomain(cardRegRef = "CC-1", maskedCardNo = "4111", deefault = true).toEntity())
        val viewModel = TicketSummaryViewModel(
            GetDefaultCreditCardUseCase(CardOnFileRepositoryImpl(db, Dispatchers.IO), Dispatchers.IO),
            UpdatePromoCodeUseCase(Dispatchers.IO, repository),
            CreateBookingUseCase(repository, Dispatchers.IO),
        )
        // Built by hand with a total amount of 8.72, which the fare shows as "$8.72".
        val summary = BookingSummary(
            bookingRefReg = reference,
            customerInfo = CustomerInfo(userId = 7),
            pickupLocation = Location("Marina Bay", "1.28", "103.85"),
            dropOffLocation = Location("Chinatown", "1.28", "103.84"),
            pickupDateTime = "2026-12-16T09:30:00",
            estimatedDropOffTime = "2026-12-16T10:15:00",
            ticketDate = "2026-12-16",
            numberOfPax = 2,
            isPaymentDisabled = false,
            totalPaymentAndTaxes = TotalPaymentAndTaxes(amount = 8.72, amountBeforeTax = 8.0, currency = "SGD", price = 8.0, taxes = emptyList()),
        )

        viewModel.onEvent(TicketSummaryEvent.ShowBookingSummary(summary))
        // The card is loaded asynchronously after the summary is shown, and confirm turns on once
        // it is present.
        awaitUntil { viewModel.uiState.value.isConfirmBookingEnabled }
        val shown = viewModel.uiState.value
        assertEquals("CC-1", shown.creditCard?.cardRegRef)
        assertEquals("$8.72", shown.fare.total)
        assertEquals("Marina Bay", shown.bookingDetails.pickupLocation)

        // Books the shown summary's reference with the default card.
        viewModel.onEvent(TicketSummaryEvent.ProcessPayment)
        awaitUntil { viewModel.uiState.value.isBookingCreated }
        assertTrue(viewModel.uiState.value.createBooking is UiState.Success)
        // Confirm turns off once the booking exists, so it cannot be sent twice without a reset.
        assertFalse(viewModel.uiState.value.isConfirmBookingEnabled)

        // The backend holds the booking under that reference, so a second confirm fails and turns confirm back on.
        viewModel.reset()
        viewModel.onEvent(TicketSummaryEvent.ProcessPayment)
        awaitUntil { viewModel.uiState.value.createBooking is UiState.Error }
        // A failed booking turns confirm back on so the rider can try again.
        assertTrue(viewModel.uiState.value.isConfirmBookingEnabled)
    }

    @Test
    fun aCatalogueCodeLowersTheFareAnUnknownOneFailsAndRemovingRestoresIt() {
        val api = provideOkHttpRetrofit(CdgUrlProvider(app).septenaryApiUrl, provideMoshi(), OkHttpClient())
            .create(ZigAroundApi::class.java)
        val repository = BookingRepositoryImpl(ZigAroundRemoteDataSourceImpl(api), Dispatchers.IO)
        val reference = runBlocking { (GetRoutesUseCase(Dispatchers.IO, repository)(NoParams) as Result.Success).data!!.bookingReference.toString() }
        // Locale.US keeps the month abbreviation English whatever the JVM's default locale is.
        val today = LocalDate.now().format(DateTimeFormatter.ofPattern("dd MMM yy", Locale.US))
        // The shifts result is not used, and the block returns only the summary's data. The
        // summary is then copied with the route reference.
        val summary = runBlocking {
            GetAvailableShiftsUseCase(repository, Dispatchers.IO)(GetAvailableShiftsUseCase.ShiftsParams(reference, 11, 13, today))
            (GetBookingSummaryUseCase(repository, Dispatchers.IO)(GetBookingSummaryUseCase.Params(reference, 1, 1)) as Result.Success).data
        }.copy(bookingRefReg = reference)
        val viewModel = TicketSummaryViewModel(
            GetDefaultCreditCardUseCase(CardOnFileRepositoryImpl(db, Dispatchers.IO), Dispatchers.IO),
            UpdatePromoCodeUseCase(Dispatchers.IO, repository),
            CreateBookingUseCase(repository, Dispatchers.IO),
        )
        viewModel.onEvent(TicketSummaryEvent.ShowBookingSummary(summary))
        // With no code, 2.50 plus 9% GST is 2.725, shown as $2.73.
        assertEquals("$2.73", viewModel.uiState.value.fare.totalPaid)

        // The code is set first and only sent by ApplyPromoCode.
        viewModel.onEvent(TicketSummaryEvent.SetPromoCode("NOPE"))
        viewModel.onEvent(TicketSummaryEvent.ApplyPromoCode)
        // An unknown code fails and leaves the fare at $2.73.
        awaitUntil { viewModel.uiState.value.promoCodeState == PromoCodeState.Failed }
        assertEquals("$2.73", viewModel.uiState.value.fare.totalPaid)

        // 20% off the 2.50 fare, then 9% GST on the 2.00 left.
        viewModel.onEvent(TicketSummaryEvent.SetPromoCode("ZIGRIDE20"))
        viewModel.onEvent(TicketSummaryEvent.ApplyPromoCode)
        awaitUntil { viewModel.uiState.value.promoCodeState == PromoCodeState.Applied }
        // 2.00 × 1.09 = 2.18; the discount is 20% of 2.50 = 0.50.
        assertEquals("$2.18", viewModel.uiState.value.fare.totalPaid)
        assertEquals("$0.50", viewModel.uiState.value.fare.promoDiscount)

        // Removing the code restores the full fare and clears the entered code.
        viewModel.onEvent(TicketSummaryEvent.RemovePromoCode)
        awaitUntil { viewModel.uiState.value.promoCodeState == PromoCodeState.Removed }
        assertEquals("$2.73", viewModel.uiState.value.fare.totalPaid)
        assertEquals("", viewModel.uiState.value.promoCode)
    }

    @Test
    fun aRemovedCodeStaysRemovedWhenTheSummaryIsShownAgain() {
        val api = provideOkHttpRetrofit(CdgUrlProvider(app).septenaryApiUrl, provideMoshi(), OkHttpClient())
            .create(ZigAroundApi::class.java)
        val repository = BookingRepositoryImpl(ZigAroundRemoteDataSourceImpl(api), Dispatchers.IO)
        val reference = runBlocking { (GetRoutesUseCase(Dispatchers.IO, repository)(NoParams) as Result.Success).data!!.bookingReference.toString() }
        val today = LocalDate.now().format(DateTimeFormatter.ofPattern("dd MMM yy", Locale.US))
        val summary = runBlocking {
            GetAvailableShiftsUseCase(repository, Dispatchers.IO)(GetAvailableShiftsUseCase.ShiftsParams(reference, 11, 13, today))
            (GetBookingSummaryUseCase(repository, Dispatchers.IO)(GetBookingSummaryUseCase.Params(reference, 1, 1)) as Result.Success).data
        }.copy(bookingRefReg = reference, promoCode = "ZIGRIDE20")
        val viewModel = TicketSummaryViewModel(
            GetDefaultCreditCardUseCase(CardOnFileRepositoryImpl(db, Dispatchers.IO), Dispatchers.IO),
            UpdatePromoCodeUseCase(Dispatchers.IO, repository),
            CreateBookingUseCase(repository, Dispatchers.IO),
        )
        viewModel.onEvent(TicketSummaryEvent.ShowBookingSummary(summary))
        awaitUntil { viewModel.uiState.value.promoCodeState == PromoCodeState.Applied }
        // The rider removes the pre-set code.
        viewModel.onEvent(TicketSummaryEvent.RemovePromoCode)
        awaitUntil { viewModel.uiState.value.promoCodeState == PromoCodeState.Removed }

        // Back from the change-payment screen the summary is shown again: the rider's removal holds.
        viewModel.onEvent(TicketSummaryEvent.ShowBookingSummary(summary))
        assertEquals("", viewModel.uiState.value.promoCode)
        assertEquals(PromoCodeState.Removed, viewModel.uiState.value.promoCodeState)
        // The fare stays at $2.73 because the code is not applied again.
        assertEquals("$2.73", viewModel.uiState.value.fare.totalPaid)
    }
}
