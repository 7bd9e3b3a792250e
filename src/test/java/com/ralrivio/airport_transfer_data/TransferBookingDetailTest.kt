/*
 * Starts Koin with the transfer module's network, data-layer and use-case modules, plus a test
 * module for what they need from outside: the URL provider, Moshi, an OkHttp client and the IO
 * dispatcher. A transfer booking is seeded into the local stub backend first. The test then reads
 * its detail and cancels it, and checks that a second cancel and an unknown code both come back as
 * Result.Error.
 */
package com.ralrivio.airport_transfer_data

import com.ralrivio.airport_transfer_data.di.BookingDataLayerModules
import com.ralrivio.airport_transfer_data.di.getUseCaseModule
import com.ralrivio.airport_transfer_data.usecase.CancelBookingUseCase
import com.ralrivio.airport_transfer_data.usecase.GetBookingDetailUseCase
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.di.CoroutinesQualifiers
import com.ralrivio.core.di.provideMoshi
import com.ralrivio.core.util.result.Result
import com.ralrivio.core.utils.Qualifiers
import java.time.Instant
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
import com.ralrivio.airport_transfer_data.di.modules as networkModules

/** Job 113: a transfer booking's detail and its cancellation, through the module's Koin graph to the local backend. */
@RunWith(RobolectricTestRunner::class)
class TransferBookingDetailTest {
    private val server = BackendServer(0, log = {}).start()

    @After
    fun tearDown() {
        // Koin keeps one global application, so without stopKoin the next test's startKoin would
        // fail because one is already started.
        stopKoin()
        server.stop()
    }

    @Test
    fun detailThenCancelWithRefundOnceOnly() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        LocalBackendSetting.apply(app, server.baseUrl)
        // Seeds booking AT123 three days ahead (3 * 86400 seconds from now), from Airport Terminal
        // 1 to Orchard, so it is confirmed and still in the future.
        server.features.addTransferBooking("AT123", Instant.now().plusSeconds(3 * 86400), "Airport Terminal 1", "Orchard", 2, 1, 48.0)
        val koin = startKoin {
            androidContext(app)
            // The extra module supplies the named URL provider and IO dispatcher, and Moshi and
            // OkHttpClient without names. The use cases are then resolved from this combined
            // graph.
            modules(networkModules + BookingDataLayerModules + getUseCaseModule() + module {
                single(named(Qualifiers.URL_PROVIDER)) { CdgUrlProvider(app) }
                single { provideMoshi() }
                single { OkHttpClient() }
                single(named(CoroutinesQualifiers.IoDispatcher)) { Dispatchers.IO }
            })
        }.koin

        // The use case is called directly as a suspend function inside runBlocking, not collected
        // as a flow, and the cast fails the test on an error result.
        val detail = koin.get<GetBookingDetailUseCase>()(GetBookingDetailUseCase.Param("AT123")) as Result.Success
        assertEquals("CONFIRMED", detail.data.status)
        assertEquals("Orchard", detail.data.destination.name)

        val cancel = koin.get<CancelBookingUseCase>()
        val cancelled = cancel(CancelBookingUseCase.Param("AT123", "Plans changed")) as Result.Success
        assertTrue(cancelled.data.isRefundable)
        // Cancelling the same code a second time must come back as Result.Error, so a booking can
        // be cancelled only once.
        assertTrue(cancel(CancelBookingUseCase.Param("AT123", "Plans changed")) is Result.Error)
        assertTrue(koin.get<GetBookingDetailUseCase>()(GetBookingDetailUseCase.Param("NOPE")) is Result.Error)
    }
}
