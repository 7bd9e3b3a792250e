/*
 * Builds PudoViewModel over a hand-wired GetLocationsUseCase and a local stub backend, then drives
 * it with getPudoLocations and onTextChange. Loading runs on Dispatchers.IO while Robolectric's
 * main looper stays paused until it is idled, so each test polls uiState for up to 10 seconds. The
 * first test checks the search filter and the reset for a blank search. The second checks that a
 * query typed before the load is applied when the stops arrive.
 */
package com.ralrivio.airport_shuttle_ui

import android.os.Looper
import com.ralrivio.airport_shuttle_data.api.AirportShuttleApi
import com.ralrivio.airport_shuttle_data.api.datasource.LocationsDataSourceImpl
import com.ralrivio.airport_shuttle_data.api.repository.LocationsDataRepositoryImpl
import com.ralrivio.airport_shuttle_data.usecases.locations.GetLocationsUseCase
import com.ralrivio.airport_shuttle_ui.screens.pudo.PudoViewModel
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.di.provideMoshi
import com.ralrivio.core.di.provideOkHttpRetrofit
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.LocalBackendSetting

/** Airport shuttle pick-up/drop-off list: the view model loads the stops from the local backend and searches them. */
@RunWith(RobolectricTestRunner::class)
class PudoViewModelTest {
    /**
     * JUnit makes one instance per test method, so each test gets its own server on a free port.
     */
    private val server = BackendServer(0, log = {}).start()

    @After
    fun tearDown() = server.stop()

    @Test
    fun airportStopsLoadAndTheSearchFiltersThemWhileBlankShowsAll() {
        val app = RuntimeEnvironment.getApplication()
        LocalBackendSetting.apply(app, server.baseUrl)
        val api = provideOkHttpRetrofit(CdgUrlProvider(app).primaryApiUrl, provideMoshi(), OkHttpClient())
            .create(AirportShuttleApi::class.java)
        val viewModel = PudoViewModel(
            GetLocationsUseCase(LocationsDataRepositoryImpl(LocationsDataSourceImpl(api)), Dispatchers.IO)
        )

        viewModel.getPudoLocations(isAirportLocation = true)
        // Each pass drains the main looper's queued work and then sleeps 20 ms to give the IO
        // thread time. On timeout the loop just ends, and the assertion below fails on the empty
        // list.
        val end = System.currentTimeMillis() + 10_000
        while (viewModel.uiState.value.addresses.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf("Airport Terminal 1", "Airport Terminal 3"), viewModel.uiState.value.addresses.map { it.tradeName })

        // The match ignores case: the lowercase terminal 3 must find Airport Terminal 3 and
        // nothing else.
        viewModel.onTextChange("terminal 3")
        assertEquals(listOf("Airport Terminal 3"), viewModel.uiState.value.addresses.map { it.tradeName })
        // A query of whitespace alone counts as empty: both stops come back, and isSearchEmpty is
        // true.
        viewModel.onTextChange("  ")
        assertEquals(2, viewModel.uiState.value.addresses.size)
        assertEquals(true, viewModel.uiState.value.isSearchEmpty)
    }

    @Test
    fun aSearchTypedBeforeTheStopsLoadFiltersThemOnArrival() {
        val app = RuntimeEnvironment.getApplication()
        LocalBackendSetting.apply(app, server.baseUrl)
        val api = provideOkHttpRetrofit(CdgUrlProvider(app).primaryApiUrl, provideMoshi(), OkHttpClient())
            .create(AirportShuttleApi::class.java)
        val viewModel = PudoViewModel(
            GetLocationsUseCase(LocationsDataRepositoryImpl(LocationsDataSourceImpl(api)), Dispatchers.IO)
        )

        // The query is set while the address list is still empty, before any load has started.
        viewModel.onTextChange("terminal 3")
        viewModel.getPudoLocations(isAirportLocation = true)
        val end = System.currentTimeMillis() + 10_000
        // The loop stops at the first non-empty list, which must already be filtered; a list with
        // both stops would fail the check below.
        while (viewModel.uiState.value.addresses.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf("Airport Terminal 3"), viewModel.uiState.value.addresses.map { it.tradeName })
    }
}
