/*
 * Loads pick-up stops through PudoScreenViewModel, backed by the real GetLocationsUseCase,
 * repository and local backend. A second request the backend refuses then exercises the error
 * state. The view model updates state asynchronously. awaitUntil polls that state while idling the
 * main looper. The assertions after each wait then check the state, so a timeout shows up as a
 * failed assertion rather than a hang.
 */
package com.ralrivio.zig_around_ui

import android.os.Looper
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.di.provideMoshi
import com.ralrivio.core.di.provideOkHttpRetrofit
import com.ralrivio.core.usecases.NoParams
import com.ralrivio.core.util.result.Result
import com.ralrivio.zig_around_data.data.datasources.remote.ZigAroundApi
import com.ralrivio.zig_around_data.data.datasources.remote.ZigAroundRemoteDataSourceImpl
import com.ralrivio.zig_around_data.data.repository.BookingRepositoryImpl
import com.ralrivio.zig_around_data.usecase.GetLocationsUseCase
import com.ralrivio.zig_around_data.usecase.GetRoutesUseCase
import com.ralrivio.zig_around_ui.screens.pudo.PudoScreenViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.LocalBackendSetting

/** Zig-around pick-up list: the screen's view model loads stops through the real use case from the local backend. */
@RunWith(RobolectricTestRunner::class)
class PudoScreenViewModelTest {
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
    fun pickUpStopsLoadAndAnErrorIsConsumedOnce() {
        val app = RuntimeEnvironment.getApplication()
        // Applied before CdgUrlProvider reads the URL on the next line, so the API targets this
        // server.
        LocalBackendSetting.apply(app, server.baseUrl)
        val api = provideOkHttpRetrofit(CdgUrlProvider(app).septenaryApiUrl, provideMoshi(), OkHttpClient())
            .create(ZigAroundApi::class.java)
        val repository = BookingRepositoryImpl(ZigAroundRemoteDataSourceImpl(api), Dispatchers.IO)
        // Routes are fetched synchronously to supply a real booking reference and route id.
        val routes = runBlocking { (GetRoutesUseCase(Dispatchers.IO, repository)(NoParams) as Result.Success).data!! }
        val viewModel = PudoScreenViewModel(GetLocationsUseCase(Dispatchers.IO, repository))

        viewModel.loadLocations(true, routes.bookingReference.toString(), routes.routeDetails.first().routeId)
        // Waits for the first load to finish before reading the state.
        awaitUntil { viewModel.state.value.isLoaded }
        val state = viewModel.state.value
        assertTrue(!state.isLoading)
        // The stops arrive in the backend's order.
        assertEquals(listOf("Marina Bay", "Raffles Place"), state.locations!!.map { it.name })

        // A request the backend refuses stops loading and keeps the stops already shown.
        viewModel.loadLocations(true, "", -1)
        // An empty reference with route id -1 is refused by the backend.
        awaitUntil { viewModel.state.value.error != null }
        assertNotNull(viewModel.state.value.error)
        // The failed request leaves the two earlier stops in place.
        assertEquals(2, viewModel.state.value.locations!!.size)
        // Clears the error so the screen does not show it again.
        viewModel.consumeErrorState()
        assertEquals(null, viewModel.state.value.error)
    }
}
