package com.ralrivio.ngp.car_ride_ui.rate_driver

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.centerRight
import androidx.compose.ui.test.click
import com.google.gson.Gson
import com.ralrivio.analytics.drivertipping.DriverTippingAnalytics
import com.ralrivio.analytics.screen.ScreenAnalytics
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.delegate.DeviceVerificationDelegate
import com.ralrivio.core.delegate.config.AppConfigDelegate
import com.ralrivio.core.di.provideMoshi
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.util.helper.ErrorHelper
import com.ralrivio.core.util.result.Result
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.ngp.account_data.data_source.remote.service.FeedbackService
import com.ralrivio.ngp.account_data.repository.FeedbackRepositoryImpl
import com.ralrivio.ngp.account_data.use_case.SubmitBookingRatingUseCaseImpl
import com.ralrivio.ngp.car_ride_data.domain.NgpRatingDetails
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.delegate.DriverTippingFormDelegateImpl
import com.ralrivio.ngp.core_network.client.error_handling.provideNgpErrorsCallAdapter
import com.ralrivio.ngp.core_network.utils.NgpUrlProvider
import com.ralrivio.ngp.core_util.NgpConstants.Service
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emptyFlow
import org.junit.After
import org.junit.Assert.assertEquals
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
 * Job: rate the driver on the rate-driver screen after a trip. The screen, opened on the trip, takes five
 * stars, its submit button sends the rating to the local backend's rating route, and the screen then moves
 * on to the post-feedback screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RateDriverScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = BackendServer(0, log = {}).start().also { LocalBackendSetting.apply(context, it.baseUrl) }
    private val moshi = provideMoshi()
    private val prefs = Prefs(context.getSharedPreferences("rate-screen-test", Context.MODE_PRIVATE), moshi)

    /** An interface nothing on this path calls except as [answer] says (names to values). */
    private inline fun <reified T> unused(crossinline answer: (String) -> Any? = { throw UnsupportedOperationException(it) }): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { p, m, _ ->
            if (m.name == "toString") T::class.java.simpleName else if (m.name == "hashCode") System.identityHashCode(p) else answer(m.name)
        } as T

    private val feedbackService = Retrofit.Builder().baseUrl(NgpUrlProvider(CdgUrlProvider(context)).generateBaseUrl(Service.FEEDBACK))
        .addCallAdapterFactory(provideNgpErrorsCallAdapter(moshi))
        .addConverterFactory(GsonConverterFactory.create(Gson()))
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build().create(FeedbackService::class.java)

    private val config = unused<ConfigDataContract.Repository>()

    private val viewModel = RateDriverViewModel(
        appConfigDelegate = unused<AppConfigDelegate>(),
        settingUseCase = unused { emptyFlow<Any>() },
        submitBookingRatingUseCase = SubmitBookingRatingUseCaseImpl(FeedbackRepositoryImpl(feedbackService, prefs, Dispatchers.IO)),
        getDriverUrlUseCase = unused { Result.Success("") },
        tippingAvailabilityDelegate = unused { if (it == "isTippingAvailable") false else throw UnsupportedOperationException(it) },
        searchPaymentUseCase = unused(),
        getBookingDetail = unused(),
        driverTippingFormDelegate = DriverTippingFormDelegateImpl(
            unused<AuthPrefs>(), unused(), unused(), config, unused<DeviceVerificationDelegate>(),
        ),
        driverTippingAnalytics = unused<DriverTippingAnalytics> { null },
        errorHelper = ErrorHelper(config),
    )

    /** Where the screen sent the user: the navigator's calls, with their first argument. */
    private val navigated = mutableListOf<Pair<String, Any?>>()
    private val navigator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ComfortNavigator.RateDriver::class.java)) { p, m, a ->
        when (m.name) { "toString" -> "navigator"; "hashCode" -> System.identityHashCode(p); "equals" -> p === a?.get(0); else -> { navigated += m.name to a?.firstOrNull(); Unit } }
    } as ComfortNavigator.RateDriver

    @After
    fun stop() {
        stopKoin()
        server.stop()
    }

    @Test
    fun fiveStarsSubmittedOnTheScreenReachTheBackendThenThePostFeedbackOpens() {
        startKoin {
            modules(module {
                factory { viewModel }
                single { navigator }
                single<ScreenAnalytics> { unused { Unit } }
                single<RalriVioAnalytics> { unused { Unit } }
            })
        }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(com.obsatix.comfort.R.style.Theme_Comfort)
        val trip = NgpRatingDetails(
            refID = "REF-9", driverName = "Tan", vehicleNumber = "SHA1234A", vehicleCompany = "Comfort", vehicleModel = "Prius",
            autoPopulatedRating = 0f, tipFlag = false, paidTipAmount = null, bookingPaymentMode = null,
            bookingStatus = 7, bookingStartTime = "2026-12-15T08:00:00+08:00",
        )
        val fragment = RateDriverFragment().apply { arguments = RateDriverFragmentArgs(trip).toBundle() }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()

        compose.onNodeWithText("SHA1234A").assertExists()
        // the fifth star, at the bar's right end
        compose.onNodeWithTag(activity.getString(R.string.test_id_btn_rate_driver_star_rating))
            .performTouchInput { click(centerRight.copy(x = centerRight.x - 5f)) }
        idle()
        compose.onNodeWithText(activity.getString(R.string.rate_driver_cta_submit_feedback)).performClick()

        await { navigated.any { it.first == "openRateDriver" } }
        assertEquals(5, server.ratings.ratings.getValue("REF-9").get("feedback").asInt)
    }

    private fun idle() = repeat(10) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(20) }

    /** Runs the main looper (its clock 100 ms a turn) until [done] holds. */
    private fun await(done: () -> Boolean) {
        generateSequence { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(20); done() }
            .take(300).firstOrNull { it } ?: throw AssertionError("never came to pass: $navigated")
    }
}
