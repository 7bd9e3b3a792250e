/*
 * Drives the station detail view model through a charging session and a failed station load, using
 * a stub backend started in the test, a real Retrofit service and the real stations repository.
 * The server's base URL is written into the local backend setting before the service is built from
 * the URL provider. The CMS is a proxy that throws on any call, so a charging path that reaches it
 * fails the test. Repository work runs on Dispatchers.IO and the view model's results pass through
 * the Robolectric main looper, so awaitMain repeatedly idles that looper and polls a state flow.
 * JUnit makes a new instance, and so a new server, for each test, and the server is stopped after
 * it.
 */
package com.ralrivio.evcharging

import android.content.Context
import android.os.Looper
import com.ralrivio.cms.configuration.data.contentful.CmsRepository
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.di.provideMoshi
import com.ralrivio.core.di.provideOkHttpRetrofit
import com.ralrivio.core.util.result.Result
import com.ralrivio.evcharging.ui.charging_summary.GetLatestChargingDelegateImpl
import com.ralrivio.evcharging.ui.stationdetail.StationDetailViewModel
import com.ralrivio.evcharging_data.api.VirtaPartnerService
import com.ralrivio.evcharging_data.model.StationUIModel
import com.ralrivio.evcharging_data.repository.evcms.EVCMSRepository
import com.ralrivio.evcharging_data.repository.stations.StationsRepositoryImpl
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emptyFlow
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.LocalBackendSetting

/** Job 103: start charging on a charging point, see a busy point refused, stop and head for the summary, through the station view model against the local backend. */
@RunWith(RobolectricTestRunner::class)
class EvChargingSessionAgainstBackendTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Must stay above service: property initializers run top to bottom, so the URL provider is
     * read only after the server's base URL has been applied to the settings.
     */
    private val server = BackendServer(0, log = {}).start().also { LocalBackendSetting.apply(context, it.baseUrl) }
    private val service = provideOkHttpRetrofit(CdgUrlProvider(context).quaternaryApiUrl, provideMoshi(), OkHttpClient())
        .create(VirtaPartnerService::class.java)

    /** The CMS is not reached when charging. */
    private val cms = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CmsRepository::class.java)) { _, m, _ ->
        error("CMS not used: ${m.name}")
    } as CmsRepository
    /**
     * The repository runs its calls on Dispatchers.IO, so results arrive off the test thread and
     * have to be polled for.
     */
    private val stations = StationsRepositoryImpl(service, Dispatchers.IO, cms)
    /**
     * Map data is not part of this job, so getMapData returns a flow that completes without
     * emitting.
     */
    private val noMaps = object : EVCMSRepository {
        override fun getMapData(stationUIModel: StationUIModel) = emptyFlow<List<com.ralrivio.evcharging_data.model.map.MapAppItem>>()
    }

    @After
    fun stop() = server.stop()

    /**
     * Returns the last value read, either once done accepts it or once ten seconds have passed, so
     * a timeout ends in a failed assertion on that value instead of a hang.
     */
    private fun <T> awaitMain(read: () -> T, done: (T) -> Boolean): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            // Tasks posted to Robolectric's main looper only run when it is idled, so main-thread
            // coroutine steps need this on every pass.
            shadowOf(Looper.getMainLooper()).idle()
            val value = read()
            if (done(value) || System.currentTimeMillis() > end) return value
            // Gives the IO threads time to move on between polls.
            Thread.sleep(20)
        }
    }

    @Test
    fun startBusyPointThenStop() {
        // The delegate gets its own IO scope, separate from the view model.
        val viewModel = StationDetailViewModel(stations, noMaps, GetLatestChargingDelegateImpl(CoroutineScope(Dispatchers.IO), stations))

        viewModel.startCharging("101", "1")
        // Values other than Success keep the loop polling, and the assertion then requires the
        // result to be exactly Success(true).
        assertEquals(Result.Success(true), awaitMain({ viewModel.startChargingStateFlow.value }) { it is Result.Success })
        // single() also fails if the stub holds no session or more than one.
        assertTrue(server.ev.sessions.single().inProgress)

        // Resets the dialog state first, so the flags asserted below reflect the second start.
        viewModel.hideErrorDialog()
        // A second point of the same station, while the session on point 1 is still in progress.
        viewModel.startCharging("101", "2")
        awaitMain({ viewModel.startChargingStateFlow.value }) { it is Result.Error }
        assertTrue(viewModel.shouldShowErrorDialog.value && viewModel.hasStoppedDueToError.value)
        // The refused start must not add a session at the stub.
        assertEquals(1, server.ev.sessions.size)

        // Only the station id is passed, not the point.
        viewModel.endCharging("101")
        assertEquals(Result.Success(true), awaitMain({ viewModel.endChargingStateFlow.value }) { it is Result.Success })
        assertTrue(viewModel.shouldRedirectToChargingSummary.value)
        // The same single session is now marked as no longer in progress.
        assertTrue(!server.ev.sessions.single().inProgress)
    }

    @Test
    fun unknownStationEndsInAnError() {
        val viewModel = StationDetailViewModel(stations, noMaps, GetLatestChargingDelegateImpl(CoroutineScope(Dispatchers.IO), stations))

        viewModel.loadStation("st-gone")
        // Because awaitMain returns the last value on timeout, this fails if no Error arrives
        // within ten seconds.
        assertTrue(awaitMain({ viewModel.stationState.value }) { it is Result.Error } is Result.Error)
        assertTrue(viewModel.shouldShowErrorDialog.value)
    }
}
