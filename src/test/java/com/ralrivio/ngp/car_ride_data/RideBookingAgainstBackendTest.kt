/*
 * Runs a fare quote and a booking through NgpGetBookingFareUseCaseImpl,
 * NgpCreateBookingUseCaseImpl and NgpBookingRepositoryImpl against a local BackendServer, whose
 * ride routes keep the bookings and the clock. LocalBackendSetting points the app's URL settings
 * at the server before the repository's Retrofit reads its booking base URL. Because field
 * initializers run top to bottom, the server must be declared above the repository. Services the
 * flow is not expected to touch are dynamic proxies that throw on any call. Errors come back as
 * Result.Error wrapping NGPApiError, and errorCode maps the response code to a BookingErrorCode.
 */
package com.ralrivio.ngp.car_ride_data

import android.content.Context
import com.google.gson.Gson
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.di.provideMoshi
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.ngp.network.model.NGPApiError
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.provider.CoroutineDispatcherProvider
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.data_source.remote.service.BookingService
import com.ralrivio.ngp.car_ride_data.data_source.remote.service.CancellationBookingService
import com.ralrivio.ngp.car_ride_data.data_source.remote.service.FleetEngineService
import com.ralrivio.ngp.car_ride_data.domain.BookingErrorCode
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingFare
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload
import com.ralrivio.ngp.car_ride_data.mapper.toCreateUseCaseParams
import com.ralrivio.ngp.car_ride_data.repository.NgpBookingRepositoryImpl
import com.ralrivio.ngp.car_ride_data.use_case.NgpCacheBookingRefIDUseCaseImpl
import com.ralrivio.ngp.car_ride_data.use_case.NgpCreateBookingUseCaseImpl
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetBookingFareUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetBookingFareUseCaseImpl
import com.ralrivio.ngp.core_network.client.error_handling.provideNgpErrorsCallAdapter
import com.ralrivio.ngp.core_network.utils.NgpUrlProvider
import com.ralrivio.ngp.core_util.NgpConstants.Service
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.backend.BackendServer
import stubs.backend.LocalBackendSetting
import stubs.backend.RideRoutes

/**
 * Job: book a ride. A fare quote for the trip, then a booking of one of its products, through the car-ride
 * data layer (booking service on the app's NGP base URL, repository, use cases, the payload mapper the booking
 * screen uses) against the local backend.
 */
@RunWith(RobolectricTestRunner::class)
class RideBookingAgainstBackendTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The URL settings are applied here, before NgpUrlProvider below generates the booking URL
     * from them.
     */
    private val server = BackendServer(0, log = {}).start().also { LocalBackendSetting.apply(context, it.baseUrl) }
    private val moshi = provideMoshi()
    private val prefs = Prefs(context.getSharedPreferences("ride-test", Context.MODE_PRIVATE), moshi)

    /**
     * Builds a java.lang.reflect.Proxy for interface T that passes each called method's name to
     * answer. By default, any call throws UnsupportedOperationException naming the method.
     */
    private inline fun <reified T> unused(crossinline answer: (String) -> Any? = { throw UnsupportedOperationException(it) }): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    /**
     * The NGP error call adapter turns error responses into NGPApiError. Retrofit consults
     * converter factories in the order they are added, so Gson is asked before Moshi.
     */
    private val repository = NgpBookingRepositoryImpl(
        Retrofit.Builder().baseUrl(NgpUrlProvider(CdgUrlProvider(context)).generateBaseUrl(Service.BOOKING))
            .addCallAdapterFactory(provideNgpErrorsCallAdapter(moshi))
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build().create(BookingService::class.java),
        unused<FleetEngineService>(),
        prefs,
        CoroutineDispatcherProvider(Dispatchers.IO, Dispatchers.Default, Dispatchers.IO),
        unused<ConfigDataContract.Repository> { if (it == "isCancellationFeatureEnabled") false else throw UnsupportedOperationException(it) },
        unused<CancellationBookingService>(),
    )
    private val getFare = NgpGetBookingFareUseCaseImpl(repository)
    /**
     * The create use case also caches the booking's reference through the same repository, which
     * is what prefs.getBookingRefId reads back.
     */
    private val createBooking = NgpCreateBookingUseCaseImpl(repository, NgpCacheBookingRefIDUseCaseImpl(repository))

    @After
    fun stop() = server.stop()

    /** Raffles Place to Changi Airport, as the booking screen sends it. */
    private fun quote(): NgpBookingFare = runBlocking {
        val params = NgpGetBookingFareUseCase.Params(
            jobType = "IMMEDIATE", advPickupTime = "", pickupAddrRef = "raffles", pickupAddrLat = 1.2840, pickupAddrLng = 103.8515,
            destAddrRef = "changi", destAddrLat = 1.3644, destAddrLng = 103.9915, vehTypeIDs = emptyList(),
            paymentMode = PaymentMode.Cash, freeInsurance = false,
        )
        (getFare(params) as Result.Success).data
    }

    private fun book(fare: NgpBookingFare, refId: String) = runBlocking {
        // first throws NoSuchElementException if the quote has no FLAT-001 product, and the !!
        // throws if it has no vehicle type.
        val flat = fare.vehicleTypesAndFares.flatMap { it.fareList }.first { it.pdtId == "FLAT-001" }
        val payload = NgpBookingPayload(
            refId = refId, vehicleTypeId = flat.vehTypeId!!, productId = flat.pdtId,
            pickupAddressReference = "raffles", pickupAddressLat = "1.2840", pickupAddressLng = "103.8515", pickupAddressString = "Raffles Place",
            destinationAddressReference = "changi", destinationAddressLat = "1.3644", destinationAddressLng = "103.9915",
            fareId = fare.fareID, fareCalculationTime = fare.fareCalcTime,
        )
        // The preauthorised amount is the flat product's upper fare.
        createBooking(payload.toCreateUseCaseParams(mobileNumber = "91234567", zigbizVersion = "1.0",
            preauthAmt = flat.oriFareUpper!!, aj7daysFlag = false))
    }

    /**
     * Casts throw unless the booking failed with an NGPApiError, so a successful booking fails any
     * test that expects an error code.
     */
    private fun errorCode(result: Result<*>) =
        BookingErrorCode.fromCode(((result as Result.Error).throwable as NGPApiError).responseCode)

    @Test
    fun aQuotedFlatFareIsBookedOnceAndTheReferenceIsKept() {
        val fare = quote()
        val flat = fare.vehicleTypesAndFares.flatMap { it.fareList }.first { it.pdtId == "FLAT-001" }
        // about 17.9 km at the flat tariff (4.50 + 0.80/km), one price
        assertEquals(flat.oriFareLower, flat.oriFareUpper)
        // At 17.9 km, 4.50 + 0.80 × 17.9 = 18.82, which sits within 0.5 of 18.8.
        assertEquals(18.8, flat.oriFareUpper!!, 0.5)

        assertTrue(book(fare, "REF-1") is Result.Success)
        // The server stores each booking under its refId as JSON, and getValue throws if REF-1 was
        // never stored.
        assertEquals("FLAT-001", server.rides.bookings.getValue("REF-1").get("pdtId").asString)
        assertEquals("REF-1", prefs.getBookingRefId())

        // The same reference booked again must be refused as DOUBLE_BOOKING.
        assertEquals(BookingErrorCode.DOUBLE_BOOKING, errorCode(book(fare, "REF-1")))
    }

    @Test
    fun anExpiredQuoteIsRefusedAsFareExpired() {
        val fare = quote()
        // The server's clock is moved one second past the fare's time-to-live, so the quote taken
        // above is stale when the booking is made.
        server.rides.now = { java.time.Instant.now().plusSeconds(RideRoutes.FARE_TTL_SECONDS + 1) }

        assertEquals(BookingErrorCode.FARE_EXPIRED, errorCode(book(fare, "REF-2")))
        // The refused booking must leave nothing stored on the server.
        assertTrue(server.rides.bookings.isEmpty())
    }
}
