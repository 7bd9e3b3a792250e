/*
 * Starts a local backend, seeds one on-demand booking in it, then builds the module's Koin graph
 * with the few bindings supplied from outside. The detail and cancel use cases come from that
 * graph, so the test covers their wiring as well as their calls. Koin and the server are stopped
 * after the test.
 */
package com.ralrivio.on_demand_data

import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.di.CoroutinesQualifiers
import com.ralrivio.core.di.provideMoshi
import com.ralrivio.core.util.result.Result
import com.ralrivio.core.utils.Qualifiers
import com.ralrivio.on_demand_data.di.onDemandDataModule
import com.ralrivio.on_demand_data.usecase.CancelBookingUseCase
import com.ralrivio.on_demand_data.usecase.GetBookingDetailUseCase
import java.time.LocalDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendServer
import stubs.backend.LocalBackendSetting

/** Job 114: an on-demand booking's detail and its cancellation, through the module's Koin graph to the local backend. */
@RunWith(RobolectricTestRunner::class)
class OnDemandBookingTest {
    private val server = BackendServer(0, log = {}).start()

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    @Test
    fun detailThenCancelOnceOnlyAndEmptyIdRefused() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // Stored before Koin starts and any use case is resolved, so URLs derived through
        // CdgUrlProvider point at this server.
        LocalBackendSetting.apply(app, server.baseUrl)
        // Seeds a booking one day ahead; the ReferenceId from the seeding response is used for
        // every call below.
        val ref = server.features.addOnDemandBooking("Home", "Clinic", LocalDateTime.now().plusDays(1), 2, 20.0)
            .get("ReferenceId").asString
        val koin = startKoin {
            androidContext(app)
            // Bindings supplied here: the URL provider and IO dispatcher under named qualifiers,
            // plus Moshi and a plain OkHttp client.
            modules(onDemandDataModule, module {
                single(named(Qualifiers.URL_PROVIDER)) { CdgUrlProvider(app) }
                single { provideMoshi() }
                single { OkHttpClient() }
                single(named(CoroutinesQualifiers.IoDispatcher)) { Dispatchers.IO }
            })
        }.koin
        val detail = koin.get<GetBookingDetailUseCase>()
        val cancel = koin.get<CancelBookingUseCase>()

        val booking = (detail(GetBookingDetailUseCase.Param(ref, requestDateTime = "2026-12-14T10:00", timeZone = "+08:00")) as Result.Success).data
        assertEquals("Clinic", booking.dropOffLocation.address)
        // The seeded booking was given 20.0, but the test expects the detail to report 21.8,
        // compared within 0.001.
        assertEquals(21.8, booking.paymentInfo.amount, 0.001)

        val param = CancelBookingUseCase.Param(timeZone = "+08:00", requestDateTime = "2026-12-14T10:00", referenceId = ref)
        // The first cancel succeeds with true. Repeating the same cancel is expected to give
        // Error, and so is a copy with an empty reference id.
        assertEquals(true, (cancel(param) as Result.Success).data)
        assertTrue(cancel(param) is Result.Error)
        assertTrue(cancel(param.copy(referenceId = "")) is Result.Error)
    }
}
