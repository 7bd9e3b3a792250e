/*
 * Builds the ride-protection screen without the launcher, from a Retrofit service aimed at the
 * local backend, the repository over an in-memory Room database, the use cases and the view model.
 * Koin supplies reflective proxies for the navigation map, analytics and error helper. The
 * navigator proxy records each method name it receives, so navigation is asserted by name. The
 * first switch tap, with no profile on the server, must call openVerifyInfo and leave insurance
 * disabled. After a profile is set, a second tap must enable insurance and call
 * openComfortProtectSettings, and those two calls, in that order, must be the only ones.
 */
package com.ralrivio.ngp.car_ride_ui.comfort_protect

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.room.Room
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.ralrivio.analytics.comfortprotect.ComfortProtectAnalytics
import com.ralrivio.analytics.screen.ScreenAnalytics
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import com.ralrivio.core.util.helper.ErrorHelper
import com.ralrivio.core.di.provideMoshi
import com.ralrivio.navigation.router.map.ComfortNavMap
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.comfort_protect_data.data_source.local.ComfortProtectDatabase
import com.ralrivio.ngp.comfort_protect_data.data_source.remote.service.NgpComfortProtectService
import com.ralrivio.ngp.comfort_protect_data.repository.ComfortProtectRepositoryImpl
import com.ralrivio.ngp.comfort_protect_data.usecase.ActivateInsuranceUseCaseImpl
import com.ralrivio.ngp.comfort_protect_data.usecase.DeactivateInsuranceUseCaseImpl
import com.ralrivio.ngp.comfort_protect_data.usecase.GetInsuranceMenuUseCaseImpl
import com.ralrivio.ngp.core_network.client.error_handling.provideNgpErrorsCallAdapter
import com.ralrivio.ngp.core_network.utils.NgpUrlProvider
import com.ralrivio.ngp.core_util.NgpConstants.Service
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.backend.BackendServer
import stubs.backend.LocalBackendSetting

/**
 * Job: opt in to ride protection on its screen (the `comfortProtect` link's destination). The screen shows the menu
 * from the local backend; its switch asks a rider with no insurance profile for their details first (the service has
 * no profile to activate), and turns the protection on at the backend for a registered rider, then opens its settings.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RideProtectionOptInTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Property initializers run in declaration order; the server must start and
     * LocalBackendSetting must write its URL before service below builds its base URL from the
     * same context.
     */
    private val server = BackendServer(0, log = {}).start().also { LocalBackendSetting.apply(context, it.baseUrl) }
    private val moshi = provideMoshi()
    /**
     * In-memory, so nothing persists between tests; closed in stop.
     */
    private val database = Room.inMemoryDatabaseBuilder(context, ComfortProtectDatabase::class.java).build()

    /**
     * Answers toString, hashCode and equals itself, so Koin or logging calling them never reaches
     * call; every other method hands only its name to call and returns call's result, which must
     * suit that method's return type or the proxy's cast fails.
     */
    private inline fun <reified T> recorder(crossinline call: (String) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { p, m, a ->
            when (m.name) { "toString" -> T::class.java.simpleName; "hashCode" -> System.identityHashCode(p); "equals" -> p === a?.get(0); else -> call(m.name) }
        } as T

    /**
     * Base URL built through the app's own providers, which read the setting LocalBackendSetting
     * applied; Retrofit tries converter factories in the order they were added.
     */
    private val service = Retrofit.Builder().baseUrl(NgpUrlProvider(CdgUrlProvider(context)).generateBaseUrl(Service.COMFORT_PROTECT))
        .addCallAdapterFactory(provideNgpErrorsCallAdapter(moshi))
        .addConverterFactory(GsonConverterFactory.create(Gson()))
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build().create(NgpComfortProtectService::class.java)
    /**
     * Repository work runs on Dispatchers.IO, off the main looper, which is why await also sleeps
     * in real time.
     */
    private val repository = ComfortProtectRepositoryImpl(service, database.comfortProtectDao(), Dispatchers.IO)
    /**
     * Built once; the Koin factory below returns this same object on every lookup, so the screen
     * and the test share one view model.
     */
    private val viewModel = ComfortProtectViewModel(
        ActivateInsuranceUseCaseImpl(repository, recorder<ComfortProtectAnalytics> { Unit }),
        DeactivateInsuranceUseCaseImpl(repository),
        GetInsuranceMenuUseCaseImpl(repository),
    )

    /** The screen's navigator calls, by name. */
    private val navigated = mutableListOf<String>()

    @After
    fun stop() {
        // Koin is global and would block the next test's startKoin; the database and server are
        // closed afterwards.
        stopKoin()
        database.close()
        server.stop()
    }

    @Test
    fun theSwitchAsksAnUnregisteredRiderForDetailsAndTurnsProtectionOnForARegisteredOne() {
        val navigator = recorder<ComfortNavigator.ComfortProtect> { navigated += it; Unit }
        startKoin {
            modules(module {
                factory { viewModel }
                // Only getComfortProtect yields the navigator; any other lookup throws with the
                // method's name and fails the test.
                single<ComfortNavMap> { recorder { if (it == "getComfortProtect") navigator else throw UnsupportedOperationException(it) } }
                single<ScreenAnalytics> { recorder { Unit } }
                single<RalriVioAnalytics> { recorder { Unit } }
                // Every call into the helper's dependency throws, so an error-handling path taken
                // here surfaces as a failure.
                single { ErrorHelper(recorder { throw UnsupportedOperationException(it) }) }
            })
        }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The theme is set before the fragment is added, so the fragment's views inflate with the
        // app's theme.
        activity.setTheme(com.obsatix.comfort.R.style.Theme_Comfort)
        // commitNow adds the fragment synchronously, so the composition exists before the first
        // await.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, ComfortProtectFragment()).commitNow()
        await { runCatching { compose.onNodeWithText("Ride protection").assertExists() }.isSuccess }
        val switch = compose.onNodeWithTag(activity.getString(R.string.test_id_btn_opt_in))

        switch.performClick()
        await { "openVerifyInfo" in navigated }
        // With no profile on the server, the first tap must not activate anything.
        assertFalse(server.insurance.enabled)

        // Set on the server between taps; only the second tap's request sees it.
        server.insurance.profile = JsonObject().apply { addProperty("firstName", "Mei Ling"); addProperty("nric", "S1234567D") }
        switch.performClick()
        await { "openComfortProtectSettings" in navigated }
        assertTrue(server.insurance.enabled)
        // Comparing the whole list also proves that no other navigator method was called, and
        // gives the order.
        assertEquals(listOf("openVerifyInfo", "openComfortProtectSettings"), navigated)
    }

    /** Runs the main looper (its clock 100 ms a turn) and the test's composition clock until [done] holds. */
    private fun await(done: () -> Boolean) {
        // Each turn also sleeps 20 ms of real time so work on the IO dispatcher can progress;
        // take(300) allows at most 300 turns, 30 s of looper clock, before failing with the calls
        // recorded so far.
        generateSequence { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(20); compose.waitForIdle(); done() }
            .take(300).firstOrNull { it } ?: throw AssertionError("never came to pass: $navigated")
    }
}
