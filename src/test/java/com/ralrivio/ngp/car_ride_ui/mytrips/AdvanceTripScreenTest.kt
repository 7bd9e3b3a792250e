/*
 * Renders a scheduled booking's details screen against the local stub backend, reached the way the
 * activities' row routes to it. A proxy NavTrigger captures the directions ActivityNavigator
 * sends. The test resolves them in the main nav graph to the fragment class, builds that fragment
 * on a plain activity with a hand-made NavController, and supplies the view model and analytics
 * through Koin. With every "is" config flag answering false, the tests check the texts shown and
 * that cancel opens the confirmation dialog, not a cancellation at the stub.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.obsatix.comfort.navigator.comfort.shopfront.ActivityNavigator
import com.ralrivio.analytics.aj7days.AdvanceJobAnalytics
import com.ralrivio.analytics.ajcancellation.AJCancellationAnalytics
import com.ralrivio.analytics.screen.ScreenAnalytics
import com.ralrivio.cms.configuration.domain.usecase.GetSafetyCenterUseCase
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.delegate.config.AppConfigDelegate
import com.ralrivio.core.di.provideMoshi
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.provider.CoroutineDispatcherProvider
import com.ralrivio.core.util.result.Result
import com.ralrivio.navigation.router.map.ComfortNavMap
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.utils.NavTrigger
import com.ralrivio.ngp.account_data.use_case.HasSubmittedFeedbackUseCase
import com.ralrivio.ngp.account_data.use_case.SubmitCancellationReasonUseCase
import com.ralrivio.ngp.car_ride_data.data_source.remote.service.BookingService
import com.ralrivio.ngp.car_ride_data.data_source.remote.service.CancellationBookingService
import com.ralrivio.ngp.car_ride_data.data_source.remote.service.FleetEngineService
import com.ralrivio.ngp.car_ride_data.domain.BookingPaymentInfo
import com.ralrivio.ngp.car_ride_data.repository.NgpBookingRepositoryImpl
import com.ralrivio.ngp.car_ride_data.use_case.CheckShouldShowPaymentDialogUseCase
import com.ralrivio.ngp.car_ride_data.use_case.GetBookingPaymentInfoUseCase
import com.ralrivio.ngp.car_ride_data.use_case.GetPreCancellationUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpCancelBookingUseCaseImpl
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetDriverPhotoUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpNgpBookingDetailUseCaseImpl
import com.ralrivio.ngp.car_ride_data.use_case.PaymentDialogCheckResult
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.delegate.GetBookingDelegate
import com.ralrivio.ngp.car_ride_ui.mytrips.advance.AdvanceTripDetailsFragment
import com.ralrivio.ngp.car_ride_ui.mytrips.advance.AdvanceTripDetailsViewModel
import com.ralrivio.ngp.common_data.use_case.GetSettingUseCase
import com.ralrivio.ngp.core_network.client.error_handling.provideNgpErrorsCallAdapter
import com.ralrivio.ngp.core_network.utils.NgpUrlProvider
import com.ralrivio.ngp.core_util.NgpConstants.Service
import com.ralrivio.ngp.promo_data.repository.PromoRepository
import com.ralrivio.ngp.promo_data.use_case.CheckPromoReturnUseCaseImpl
import com.ralrivio.taxi_data.repository.notification.PushNotificationRepositoryImpl
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emptyFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
 * Job: a scheduled booking's details from the activities. Its row routes (ActivityNavigator) to the main graph's
 * advance trip destination; that screen loads the booking from the local backend's booking service and shows its
 * trip number and its pickup and drop-off; with the newer (AJ) cancellation off, its cancel button opens the
 * trip-cancel confirmation before anything is cancelled.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AdvanceTripScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The stub's base URL is applied before the Retrofit field below builds its URL.
     */
    private val server = BackendServer(0, log = {}).start().also { LocalBackendSetting.apply(context, it.baseUrl) }
    private val moshi = provideMoshi()
    private val prefs = Prefs(context.getSharedPreferences("advance-screen-test", Context.MODE_PRIVATE), moshi)

    /** An interface nothing on this path calls except as [answer] says (names to values). */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any? = { throw UnsupportedOperationException(it) }): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { p, m, _ ->
            if (m.name == "toString") T::class.java.simpleName else if (m.name == "hashCode") System.identityHashCode(p) else answer(m.name)
        } as T

    private val retrofit = Retrofit.Builder().baseUrl(NgpUrlProvider(CdgUrlProvider(context)).generateBaseUrl(Service.BOOKING))
        .addCallAdapterFactory(provideNgpErrorsCallAdapter(moshi))
        .addConverterFactory(GsonConverterFactory.create(Gson()))
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()

    /**
     * Answers false to any method whose name starts with "is", or "getIs" for Kotlin boolean
     * property getters, and throws for any other. For example, isCancellationFeatureEnabled gives
     * false.
     */
    private val off: (String) -> Any? = { if (it.startsWith("is") || it.startsWith("getIs")) false else throw UnsupportedOperationException(it) }
    /**
     * The same config instance goes to the repository and the view model, so every feature flag
     * either reads is off.
     */
    private val config = fake<ConfigDataContract.Repository>(off)
    private val bookings = NgpBookingRepositoryImpl(
        retrofit.create(BookingService::class.java), fake<FleetEngineService>(), prefs,
        CoroutineDispatcherProvider(Dispatchers.IO, Dispatchers.Default, Dispatchers.IO), config, fake<CancellationBookingService>(),
    )

    /**
     * Built once per test and handed to the fragment through Koin below; analytics answers Unit to
     * every call.
     */
    private val viewModel = AdvanceTripDetailsViewModel(
        getAdvanceBookingDetail = NgpNgpBookingDetailUseCaseImpl(bookings),
        cancelBooking = NgpCancelBookingUseCaseImpl(bookings),
        getSetting = fake<GetSettingUseCase> { emptyFlow<Any>() },
        checkPromoReturnUseCase = CheckPromoReturnUseCaseImpl(fake<PromoRepository>()),
        driverPhotoUseCase = fake<NgpGetDriverPhotoUseCase> { Result.Success("") },
        submitCancellationReasonUseCase = fake<SubmitCancellationReasonUseCase>(),
        hasSubmittedFeedbackUseCase = fake<HasSubmittedFeedbackUseCase>(),
        getBookingPaymentInfoUseCase = fake<GetBookingPaymentInfoUseCase> { Result.Success(BookingPaymentInfo(bookingId = "ADV-1")) },
        pushNotificationRepository = PushNotificationRepositoryImpl(),
        checkShouldShowPaymentDialogUseCase = fake<CheckShouldShowPaymentDialogUseCase> { PaymentDialogCheckResult(false, false) },
        getSafetyCenterUseCase = fake<GetSafetyCenterUseCase> { emptyFlow<Any>() },
        getBookingDelegate = fake<GetBookingDelegate> { Result.Success(emptyList<Any>()) },
        configRepository = config,
        analytics = fake<RalriVioAnalytics> { Unit },
        getPreCancellationUseCase = fake<GetPreCancellationUseCase>(),
        appConfigDelegate = fake<AppConfigDelegate>(off),
    )

    @After
    fun stop() {
        // openScheduledBooking starts Koin in every test, and starting it again while running
        // throws, so it is stopped after each.
        stopKoin()
        server.stop()
    }

    @Test
    fun aScheduledBookingOfTheActivitiesOpensItsDetails() {
        openScheduledBooking()
        // The trip number shown is the booking id.
        compose.onNodeWithText("ADV-1").assertExists()
        compose.onNodeWithText("Raffles Place").assertExists()
        compose.onNodeWithText("Changi Airport").assertExists()
    }

    @Test
    fun withTheNewerCancellationOffCancelAsksToConfirmFirst() {
        val activity = openScheduledBooking()
        // The cancel label comes from the module's own resources.
        compose.onNodeWithText(activity.getString(R.string.my_trip_cancel_booking)).performClick()
        await { activity.supportFragmentManager.findFragmentByTag("TripCancelDialog") != null }
        // No cancellation reached the stub, so only the confirmation dialog was opened.
        assertNull(server.rideTrips.cancellations["ADV-1"])
    }

    /** Opens ADV-1 the way the activities' scheduled row does, in the main graph's destination, until it is loaded. */
    private fun openScheduledBooking(): AppCompatActivity {
        // a booking made earlier for tomorrow morning, still waiting for a driver
        server.rides.bookings["ADV-1"] = JsonObject().apply {
            // Unlike the backend-only test, the record carries a cash payment mode along with the
            // ADVANCE type, pickup time and address refs and strings.
            addProperty("jobType", "ADVANCE")
            addProperty("advPickUpTime", "2026-12-17T08:00:00+08:00")
            addProperty("paymentMode", "CASH")
            addProperty("pickupAddrRef", "raffles"); addProperty("pickupAddrStr", "Raffles Place")
            addProperty("destAddrRef", "changi"); addProperty("destAddrStr", "Changi Airport")
        }
        val sent = mutableListOf<NavDirections>()
        // Records the NavDirections given as the first argument of navigate and throws on any
        // other method, so only navigation calls are expected.
        val capturing = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NavTrigger::class.java)) { _, m, a ->
            if (m.name != "navigate") throw UnsupportedOperationException(m.name)
            (a?.firstOrNull() as? NavDirections)?.let { sent += it }
        } as NavTrigger
        // The navigator's second dependency is a throwing fake, so the route must go through the
        // trigger alone. single() fails unless exactly one navigation was sent.
        ActivityNavigator(capturing, fake()).toAdvanceTripDetails("ADV-1")
        val directions = sent.single()

        startKoin {
            modules(module {
                // The factory returns the same view model on each request, so the fragment uses
                // the instance the test polls.
                factory { viewModel }
                // The nav map answers only getAdvanceBookingDetail, with another throwing fake,
                // and throws for anything else.
                single<ComfortNavMap> { fake { if (it == "getAdvanceBookingDetail") fake<ComfortNavigator.AdvanceBookingDetail>() else throw UnsupportedOperationException(it) } }
                single<AdvanceJobAnalytics> { fake { Unit } }
                single<AJCancellationAnalytics> { fake { Unit } }
                single<ScreenAnalytics> { fake { Unit } }
                single<RalriVioAnalytics> { fake { Unit } }
            })
        }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The app theme is set on the plain activity before the fragment is added, so the screen
        // inflates under it.
        activity.setTheme(com.obsatix.comfort.R.style.Theme_Comfort)
        // the main graph's destination for the route, made as the fragment navigator makes it, in a host with its controller
        val navController = NavController(activity)
        // Registering the controller on the content view lets the fragment find a NavController
        // from its view tree.
        Navigation.setViewNavController(activity.findViewById<View>(android.R.id.content), navController)
        navController.navigatorProvider.addNavigator(FragmentNavigator(activity, activity.supportFragmentManager, android.R.id.content))
        // Inflating a graph looks up each destination's navigator by name, so both kinds are
        // registered before the inflate below.
        navController.navigatorProvider.addNavigator(DialogFragmentNavigator(activity, activity.supportFragmentManager))
        val graph = navController.navInflater.inflate(com.obsatix.comfort.R.navigation.taxi_nav_graph)
        // The action id from the captured directions is looked up in the main graph. The !! fails
        // if the graph has no such action, and the cast fails if its target is not a fragment
        // destination.
        val destination = graph.findNode(graph.getAction(directions.actionId)!!.destinationId) as FragmentNavigator.Destination
        assertEquals(AdvanceTripDetailsFragment::class.java.name, destination.className)
        // Instantiated through the fragment factory from the class name, with the directions'
        // arguments, as the fragment navigator would.
        val fragment = activity.supportFragmentManager.fragmentFactory.instantiate(activity.classLoader, destination.className)
        fragment.arguments = directions.arguments
        // commitNow attaches the fragment synchronously, so its view model starts loading before
        // the wait below.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // The wait needs both conditions: details cached and loading finished, so the screen shows
        // the loaded booking.
        await { viewModel.viewStateValue.cachedBookingDetails != null && !viewModel.viewStateValue.isLoading }
        return activity
    }

    /** Runs the main looper (its clock 100 ms a turn) until [done] holds. */
    private fun await(done: () -> Boolean) {
        // Each turn advances the looper clock 100 ms, sleeps 20 ms and checks done. take(300) caps
        // this at 300 turns, or 30 seconds of looper time, after which the AssertionError reports
        // the last view state.
        generateSequence { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(20); done() }
            .take(300).firstOrNull { it } ?: throw AssertionError("never came to pass: ${viewModel.viewStateValue}")
    }
}
