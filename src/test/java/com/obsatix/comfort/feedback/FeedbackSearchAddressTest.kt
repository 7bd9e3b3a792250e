/*
 * Hosts the feedback address search fragment on its own in a bare AppCompatActivity, with Koin
 * supplying a view model whose pickup search always fails, and an ErrorHelper. Typing into the
 * location field starts a search; the test then drives the main looper until the fragment holds an
 * error dialog. Dependencies this path must not touch are dynamic proxies that throw on any call,
 * so an unexpected call fails the test. The activity is taken down and the looper drained at the
 * end, and Koin is stopped after each test.
 */
package com.obsatix.comfort.feedback

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performTextInput
import com.obsatix.comfort.R
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.delegate.AirportRestrictionDelegate
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.util.helper.ErrorHelper
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.address_data.use_case.NgpSearchDestinationAddressUseCase
import com.ralrivio.ngp.address_data.use_case.NgpSearchPickupUseCase
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Job: search the address a feedback is about (the feedback address search screen); a search that fails says so. */
@RunWith(RobolectricTestRunner::class)
class FeedbackSearchAddressTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** An interface nothing on this path calls. */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> throw UnsupportedOperationException(m.name) } as T

    @After
    fun stop() = stopKoin()

    @Test
    fun aFailedSearchShowsAnErrorDialog() {
        // Every pickup search returns an error result, whatever the query.
        val pickups = object : NgpSearchPickupUseCase {
            override suspend fun invoke(params: NgpSearchPickupUseCase.Params): Result<List<NgpAddress>> =
                Result.Error(Throwable("Address search is unavailable"))
        }
        // Built before Koin is set up; factory { search } hands back this same instance each time,
        // so the fragment gets exactly this view model.
        val search = FeedbackSearchAddressViewModel(pickups, unused<NgpSearchDestinationAddressUseCase>(), unused<AirportRestrictionDelegate>())
        val errors = ErrorHelper(unused<ConfigDataContract.Repository>())
        val modules = module {
            factory { search }
            single { errors }
        }
        // An earlier test may have left Koin running; in that case the modules are loaded into it,
        // because startKoin refuses a second start.
        if (GlobalContext.getOrNull() == null) startKoin { modules(modules) } else loadKoinModules(modules)
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        // The theme is set before the fragment is added, so the fragment inflates under the app's
        // theme.
        screen.get().setTheme(R.style.Theme_Comfort)
        val fragment = FeedbackSearchAddressFragment().apply { arguments = Bundle() }
        // commitNow attaches the fragment to the activity's content view synchronously, before the
        // looper is idled.
        screen.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Lets the fragment's first composition and startup work run before any input is typed.
        idle()

        compose.onNodeWithTag(screen.get().getString(R.string.test_id_txt_input_location)).performTextInput("Orchard")
        // Past the search's debounce on the main looper, then until the screen shows the failure.
        compose.waitUntil(10_000) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); fragment.errorDialog != null }
        // Takes the activity down, ending the fragment and its dialog before stop() tears down
        // Koin.
        screen.pause().stop().destroy()
        ShadowLooper.idleMainLooper()
    }

    /**
     * Ten rounds of 100 ms of looper time with a short real sleep between them, so work posted
     * from other threads can land on the main looper.
     */
    private fun idle() = repeat(10) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(20) }
}
