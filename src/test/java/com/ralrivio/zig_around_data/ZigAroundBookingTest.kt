/*
 * Builds BookingRepositoryImpl on a Moshi Retrofit ZigAroundApi aimed at the local backend. The
 * zig-around use cases then run in booking order: routes, pick-up locations, shifts, and creating
 * a booking. A second test covers trip status changes. Each use case is invoked as a function and
 * returns Result.Success or Result.Error. The tests cast to the expected subtype, so an unexpected
 * outcome fails with ClassCastException. The route's bookingReference is the key that later calls
 * pass.
 */
package com.ralrivio.zig_around_data

import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.di.provideMoshi
import com.ralrivio.core.di.provideOkHttpRetrofit
import com.ralrivio.core.usecases.NoParams
import com.ralrivio.core.util.result.Result
import com.ralrivio.shared.bus.utils.exceptions.BusExceptions
import com.ralrivio.zig_around_data.data.datasources.remote.ZigAroundApi
import com.ralrivio.zig_around_data.data.datasources.remote.ZigAroundRemoteDataSourceImpl
import com.ralrivio.zig_around_data.data.repository.BookingRepositoryImpl
import com.ralrivio.zig_around_data.model.PaymentInfo
import com.ralrivio.zig_around_data.usecase.CreateBookingUseCase
import com.ralrivio.zig_around_data.usecase.GetAvailableShiftsUseCase
import com.ralrivio.zig_around_data.usecase.GetLocationsUseCase
import com.ralrivio.zig_around_data.usecase.GetRoutesUseCase
import com.ralrivio.zig_around_data.usecase.UpdateTripStatusUseCase
import com.ralrivio.zig_around_data.utils.LocationType
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendServer
import stubs.backend.LocalBackendSetting

/** Jobs 110 and 111: book a fixed-route bus ride, then board it, through the zig-around use cases to the local backend. */
@RunWith(RobolectricTestRunner::class)
class ZigAroundBookingTest {
    private val server = BackendServer(0, log = {}).start()

    /**
     * Lazy, so the server URL is applied and the API built on first use inside a test, after the
     * server field has started.
     */
    private val repository by lazy {
        val app = RuntimeEnvironment.getApplication()
        LocalBackendSetting.apply(app, server.baseUrl)
        val api = provideOkHttpRetrofit(CdgUrlProvider(app).septenaryApiUrl, provideMoshi(), OkHttpClient())
            .create(ZigAroundApi::class.java)
        BookingRepositoryImpl(ZigAroundRemoteDataSourceImpl(api), Dispatchers.IO)
    }
    /**
     * Passed to the use cases; their constructors differ in argument order, with some taking the
     * dispatcher first and others the repository first.
     */
    private val io = Dispatchers.IO

    @After
    fun tearDown() = server.stop()

    /**
     * Positional order matches the named call used elsewhere: currency SGD, price 4.0, no taxes,
     * 4.0 before tax, 4.0 total.
     */
    private val payment = PaymentInfo("SGD", 4.0, emptyList(), 4.0, 4.0)

    @Test
    fun bookARideFromRouteToConfirmedBooking() = runBlocking {
        val routes = (GetRoutesUseCase(io, repository)(NoParams) as Result.Success).data!!
        val route = routes.routeDetails.first()
        val pickups = (GetLocationsUseCase(io, repository)(
            GetLocationsUseCase.Param(routes.bookingReference.toString(), route.routeId, LocationType.PICKUP)
        ) as Result.Success).data!!
        // The backend's pick-up stops for the first route, in this order.
        assertEquals(listOf("Marina Bay", "Raffles Place"), pickups.map { it.name })

        // Locale.US keeps the month abbreviation English whatever the JVM's default locale is.
        val day = LocalDate.now().plusDays(2).format(DateTimeFormatter.ofPattern("dd MMM yy", Locale.US))
        val shifts = (GetAvailableShiftsUseCase(repository, io)(
            GetAvailableShiftsUseCase.ShiftsParams(routes.bookingReference.toString(), 11, 13, day)
        ) as Result.Success).data
        assertTrue(shifts.all { it.availableSeatingCapacity > 0 })

        val create = CreateBookingUseCase(repository, io)
        // The first booking for ZA1 succeeds.
        assertTrue(create(CreateBookingUseCase.BookingParams("ZA1", "CARD-1", payment)) is Result.Success)
        // Booking the same reference again fails with CreateBookingException.
        val twice = create(CreateBookingUseCase.BookingParams("ZA1", "CARD-1", payment)) as Result.Error
        assertTrue(twice.throwable is BusExceptions.CreateBookingException)
    }

    @Test
    fun boardingMovesTheTripForwardOnly() = runBlocking {
        // The result is not checked; the booking only needs to exist for the status updates below.
        CreateBookingUseCase(repository, io)(CreateBookingUseCase.BookingParams("ZA2", "CARD-1", payment))
        val update = UpdateTripStatusUseCase(repository, io)

        // BOOKED to BOARDED is accepted, going back to BOOKED is refused, and an empty reference
        // is refused as well.
        assertTrue(update(UpdateTripStatusUseCase.UpdateTripStatusParam("ZA2", "BOARDED")) is Result.Success)
        assertTrue(update(UpdateTripStatusUseCase.UpdateTripStatusParam("ZA2", "BOOKED")) is Result.Error)
        assertTrue(update(UpdateTripStatusUseCase.UpdateTripStatusParam("", "BOARDED")) is Result.Error)
    }
}
