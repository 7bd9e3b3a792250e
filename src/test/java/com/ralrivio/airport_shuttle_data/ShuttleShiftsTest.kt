/*
 * Wires the shuttle data layer by hand, from the Retrofit API through data sources and
 * repositories to the use cases, against a local stub backend on a free port. It then checks the
 * airport locations and one day's shifts. Each use case returns a flow, and its last emission is
 * taken as the result and cast to Result.Success, so an unexpected error fails with a
 * ClassCastException rather than an assertion message. The server starts with each test instance
 * and is stopped after each test.
 */
package com.ralrivio.airport_shuttle_data

import com.ralrivio.airport_shuttle_data.api.AirportShuttleApi
import com.ralrivio.airport_shuttle_data.api.datasource.LocationsDataSourceImpl
import com.ralrivio.airport_shuttle_data.api.datasource.ShiftsDataSourceImpl
import com.ralrivio.airport_shuttle_data.api.repository.LocationsDataRepositoryImpl
import com.ralrivio.airport_shuttle_data.api.repository.ShiftsDataRepositoryImpl
import com.ralrivio.airport_shuttle_data.usecases.locations.GetLocationsUseCase
import com.ralrivio.airport_shuttle_data.usecases.shifts.GetAvailableShiftsUseCase
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.di.provideMoshi
import com.ralrivio.core.di.provideOkHttpRetrofit
import com.ralrivio.core.util.result.Result
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.last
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

/** Job 107 (first steps): airport pick-up points and the day's shifts, through the shuttle use cases to the local backend. */
@RunWith(RobolectricTestRunner::class)
class ShuttleShiftsTest {
    /**
     * Port 0 takes any free port, and the real address is read back from baseUrl. The log lambda
     * discards the server's output.
     */
    private val server = BackendServer(0, log = {}).start()

    @After
    fun tearDown() = server.stop()

    @Test
    fun airportPointsAndShiftsOfADay() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // Applied before CdgUrlProvider is created, so the primaryApiUrl used as the Retrofit base
        // is the local server's.
        LocalBackendSetting.apply(app, server.baseUrl)
        val api = provideOkHttpRetrofit(CdgUrlProvider(app).primaryApiUrl, provideMoshi(), OkHttpClient())
            .create(AirportShuttleApi::class.java)
        val io = Dispatchers.IO

        // Only airport locations are asked for, and the assertion below expects exactly the two
        // terminals in this order.
        val airports = (GetLocationsUseCase(LocationsDataRepositoryImpl(LocationsDataSourceImpl(api)), io)(
            GetLocationsUseCase.Params(isAirportLocation = true)
        ).last() as Result.Success).data
        assertEquals(listOf("Airport Terminal 1", "Airport Terminal 3"), airports.map { it.name })

        val shifts = GetAvailableShiftsUseCase(ShiftsDataRepositoryImpl(ShiftsDataSourceImpl(api)), io)
        // The day goes as text in the pattern dd MMM yy. The US locale keeps month abbreviations
        // in English whatever the default locale is, and tomorrow keeps the day in the future.
        val day = LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("dd MMM yy", Locale.US))
        // The params are the first terminal's locationId, 3 and the day. The stub answers with
        // four shifts and a non-empty booking reference.
        val result = (shifts(GetAvailableShiftsUseCase.Params(airports.first().locationId, 3, day)).last() as Result.Success).data
        assertEquals(4, result.shiftsDetails.size)
        assertTrue(result.bookingReference.isNotEmpty())

        // With location 1 and 1 in place of 3, the flow must end in Result.Error rather than
        // throw.
        assertTrue(shifts(GetAvailableShiftsUseCase.Params(1, 1, day)).last() is Result.Error)
    }
}
