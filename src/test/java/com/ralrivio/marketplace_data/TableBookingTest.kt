/*
 * Books a table through the reservation repository against the local backend, then cancels it
 * through ReservationDetailsViewModel. The booking goes through CreateBookingUseCase. The view
 * model gets the real cancel use case, while its two lookup use cases wrap repositories that throw
 * on any call. cancelAndWait() starts a cancel and runs the main looper until the view model's
 * state flow leaves Loading or ten seconds pass. The second test checks how the mobile number
 * reaches the backend.
 */
package com.ralrivio.marketplace_data

import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.data.client.BookingException
import com.ralrivio.core.di.provideMoshi
import com.ralrivio.core.di.provideOkHttpRetrofit
import com.ralrivio.core.util.result.Result
import android.os.Looper
import com.ralrivio.marketplace.ui.home.myorders.detail.ReservationDetailsViewModel
import com.ralrivio.marketplace.util.UiResource
import com.ralrivio.marketplace_data.api.ChopeBookingService
import com.ralrivio.marketplace_data.repository.marketplace.LocationRepository
import com.ralrivio.marketplace_data.repository.order.OrderRepository
import com.ralrivio.marketplace_data.usecases.marketplace.GetMerchantDetailsUseCase
import com.ralrivio.marketplace_data.usecases.order.GetSingleReservationUseCase
import com.ralrivio.marketplace_data.model.params.CreateOrUpdateBookingParameters
import com.ralrivio.marketplace_data.model.reservation.BookingResult
import com.ralrivio.marketplace_data.model.reservation.BookingResultStatus
import com.ralrivio.marketplace_data.repository.reservation.ReservationRepositoryImpl
import com.ralrivio.marketplace_data.usecases.reservation.CancelBookingUseCase
import com.ralrivio.marketplace_data.usecases.reservation.CreateBookingUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import org.threeten.bp.LocalDateTime
import stubs.backend.BackendServer
import stubs.backend.LocalBackendSetting

/**
 * Job: a table booked at a restaurant, then cancelled from the reservation details screen's view model; a second
 * cancel is refused (status 400 -> BookingException -> the view model's error state).
 */
@RunWith(RobolectricTestRunner::class)
class TableBookingTest {
    private val server = BackendServer(0, log = {}).start()

    @After
    fun tearDown() = server.stop()

    @Test
    fun bookThenCancel() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        LocalBackendSetting.apply(app, server.baseUrl)
        val retrofit = provideOkHttpRetrofit(CdgUrlProvider(app).senaryApiUrl, provideMoshi(), OkHttpClient())
        // The repository is built from ChopeBookingService alone.
        val repository = ReservationRepositoryImpl(retrofit.create(ChopeBookingService::class.java))
        // The booking is for tomorrow, with nanoseconds cleared, for two adults.
        val booking = CreateOrUpdateBookingParameters(
            restaurantId = "r-7", dateTime = LocalDateTime.now().plusDays(1).withNano(0),
            email = "ann@example.com", lastName = "Tan", phoneCountryCode = "+65", mobile = "9123 4567", adults = 2
        )
        // Only the first emission is taken, so it must already be the Success that the next line
        // casts to.
        val created = CreateBookingUseCase(repository, Dispatchers.IO)(booking).first()
        val result = (created as Result.Success<BookingResult>).data
        assertEquals(BookingResultStatus.NEW, result.status)
        // The server recorded exactly one booking, with the two adults sent.
        assertEquals(2, server.reservations.bookings.single().adults)

        // the reservation lookups this job does not reach
        fun <T> unused(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, _ -> error("unused: ${m.name}") })
        // Any call to the proxied OrderRepository or LocationRepository throws with the method's
        // name, so reaching a lookup fails the test.
        val viewModel = ReservationDetailsViewModel(
            CancelBookingUseCase(repository, Dispatchers.IO),
            GetSingleReservationUseCase(unused(OrderRepository::class.java), Dispatchers.IO),
            GetMerchantDetailsUseCase(unused(LocationRepository::class.java), Dispatchers.IO)
        )
        fun cancelAndWait(): UiResource<BookingResult> {
            // The reservation id is sent as a string.
            viewModel.cancelReservation("r-7", result.reservationId.toString())
            val until = System.currentTimeMillis() + 10_000
            // Each pass idles Robolectric's main looper so that work posted to it runs, then
            // sleeps 20 ms. After ten seconds the loop gives up and returns whatever state is
            // current, and the casts below reject it if it is still Loading.
            while (viewModel.cancelReservationStateFlow.value == UiResource.Loading && System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            return viewModel.cancelReservationStateFlow.value
        }
        val cancelled = cancelAndWait()
        // The first cancel succeeds, and the server's only booking now has status CANCELLED.
        assertEquals(BookingResultStatus.CANCELLED, (cancelled as UiResource.Success<BookingResult>).data.status)
        assertEquals("CANCELLED", server.reservations.bookings.single().status)

        // The booking is already cancelled, so this second cancel must end in an Error state that
        // carries a BookingException.
        val again = cancelAndWait()
        assertTrue((again as UiResource.Error).throwable is BookingException)
    }

    @Test
    fun bookingKeepsTheWholeMobileNumber() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        LocalBackendSetting.apply(app, server.baseUrl)
        val retrofit = provideOkHttpRetrofit(CdgUrlProvider(app).senaryApiUrl, provideMoshi(), OkHttpClient())
        val repository = ReservationRepositoryImpl(retrofit.create(ChopeBookingService::class.java))
        val booking = CreateOrUpdateBookingParameters(
            restaurantId = "r-7", dateTime = LocalDateTime.now().plusDays(1).withNano(0),
            email = "ann@example.com", lastName = "Tan", phoneCountryCode = "+44", mobile = "07700 900123", adults = 2
        )
        CreateBookingUseCase(repository, Dispatchers.IO)(booking).first()
        // The space is dropped and the leading zero is kept: "07700 900123" is stored as
        // "07700900123".
        assertEquals("07700900123", server.reservations.bookings.single().mobile)
    }
}
