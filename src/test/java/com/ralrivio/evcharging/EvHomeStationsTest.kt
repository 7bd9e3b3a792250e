/*
 * Renders the EV home route with Compose inside a Robolectric activity. Its view model uses the
 * real stations repository, backed by a stub backend started in the test. The tests check that
 * station rows come in the stub's order, then nearest first once a location is known, and that a
 * tap reports the station. Order is read from the top edge of each name's semantics node within
 * the root. The user location comes from a MutableStateFlow, so a test can push a location later.
 * A third test shows the sign-up screen with a manually driven Compose clock and waits for its
 * timeout message.
 */
package com.ralrivio.evcharging

import android.content.Context
import android.location.Location
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.performClick
import com.ralrivio.cms.configuration.data.contentful.CmsRepository
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.di.provideMoshi
import com.ralrivio.core.di.provideOkHttpRetrofit
import com.ralrivio.evcharging.ui.common.CmsDelegateImpl
import com.ralrivio.evcharging.ui.home.HomeRoute
import com.ralrivio.evcharging.ui.home.HomeViewModel
import com.ralrivio.evcharging.ui.registration.RegisterScreen
import com.ralrivio.evcharging.ui.theme.EvChargingTheme
import com.ralrivio.evcharging_data.api.VirtaPartnerService
import com.ralrivio.evcharging_data.model.stations.Station
import com.ralrivio.evcharging_data.repository.stations.StationsRepositoryImpl
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.LocalBackendSetting

/** Job 99: the EV home lists the charging stations of the local backend, nearest first, and a tap opens the station. */
@RunWith(RobolectricTestRunner::class)
class EvHomeStationsTest {
    /**
     * The empty rule brings no activity of its own: content is set on activities built by
     * Robolectric, and the rule queries whatever composition is showing.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Must stay above service, so the URL provider is read after the stub's base URL has been
     * applied.
     */
    private val server = BackendServer(0, log = {}).start().also { LocalBackendSetting.apply(context, it.baseUrl) }
    private val service = provideOkHttpRetrofit(CdgUrlProvider(context).quaternaryApiUrl, provideMoshi(), OkHttpClient())
        .create(VirtaPartnerService::class.java)

    /** The CMS holds no EV entries (connector icons, the "no data" message). */
    private val cms = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CmsRepository::class.java)) { _, m, _ ->
        if (m.name == "getStringByKey") null else error("CMS not used: ${m.name}")
    } as CmsRepository

    @After
    fun stop() = server.stop()

    @Test
    fun homeListsBackendStationsNearestFirst() {
        // The same CMS proxy reaches both the repository and the view model: getStringByKey
        // returns null there, and any other call throws.
        val viewModel = HomeViewModel(StationsRepositoryImpl(service, Dispatchers.IO, cms), CmsDelegateImpl(), cms)
        // The user stands next to the second station the backend holds.
        val here = Location("test").apply { latitude = 1.3009; longitude = 103.8399 }
        // Collects every station passed to onSelectStation, so the check below can also tell
        // whether the callback fired more than once.
        val selected = mutableListOf<Station>()
        // setup() takes the activity to resumed before the composition is installed.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            EvChargingTheme {
                HomeRoute(
                    homeViewModel = viewModel,
                    userLocationFlow = MutableStateFlow(here),
                    onSelectStation = { selected += it },
                    openMapDirections = {},
                    openFavorites = {},
                    openList = {},
                    onEmptyData = {},
                    navigateToSearch = {},
                    onSessionExpired = {},
                    onRedirectOnBoard = {},
                )
            }
        }
        // Loading is asynchronous, so this waits up to ten seconds for the Harbourfront row to
        // appear; waitUntil throws if it never does.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Harbourfront Car Park").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Orchard Central").assertIsDisplayed()
        // Orchard's nodes come first in the joined list, so names[0] is an Orchard node and
        // names[1] a Harbourfront node only while each name sits on one node.
        val names = compose.onAllNodesWithText("Orchard Central").fetchSemanticsNodes() +
            compose.onAllNodesWithText("Harbourfront Car Park").fetchSemanticsNodes()
        // Nearest first: the station next to the user is drawn above the other.
        assertEquals(true, names[0].boundsInRoot.top < names[1].boundsInRoot.top)

        compose.onNodeWithText("Orchard Central").performClick()
        // single() also fails on no selection or on more than one.
        assertEquals("st-2", selected.single().id)
    }

    @Test
    fun homeReloadsStationsNearestFirstWhenTheLocationArrives() {
        val viewModel = HomeViewModel(StationsRepositoryImpl(service, Dispatchers.IO, cms), CmsDelegateImpl(), cms)
        // Starts with no location, so the first load cannot sort by distance.
        val location = MutableStateFlow<Location?>(null)
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            EvChargingTheme {
                HomeRoute(
                    homeViewModel = viewModel,
                    userLocationFlow = location,
                    onSelectStation = {},
                    openMapDirections = {},
                    openFavorites = {},
                    openList = {},
                    onEmptyData = {},
                    navigateToSearch = {},
                    onSessionExpired = {},
                    onRedirectOnBoard = {},
                )
            }
        }
        // Null while the name has no node yet.
        fun top(name: String) = compose.onAllNodesWithText(name).fetchSemanticsNodes().firstOrNull()?.boundsInRoot?.top
        // Null until both names are drawn, so neither wait below can pass early; it is true when
        // Orchard is above Harbourfront and false otherwise.
        fun orchardFirst() = top("Orchard Central")?.let { orchard -> top("Harbourfront Car Park")?.let { orchard < it } }
        // Without a location the stations come in the backend's order.
        compose.waitUntil(10_000) { orchardFirst() == false }
        // The location arrives next to the second station: the list is loaded again, nearest first.
        location.value = Location("test").apply { latitude = 1.3009; longitude = 103.8399 }
        // The list only turns around after the new location leads to a reload.
        compose.waitUntil(10_000) { orchardFirst() == true }
    }

    /** A sign-up page that is still loading after 20 seconds offers to try again. */
    @Test
    fun registerPageThatTimesOutOffersRetry() {
        // With autoAdvance off, the Compose clock moves only when the test advances it, so the
        // 20-second page timeout can be crossed at once.
        compose.mainClock.autoAdvance = false
        // The controller is kept so the activity can be torn down at the end.
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        screen.get().setContent {
            EvChargingTheme {
                RegisterScreen(
                    registerUrl = "https://register.test/signup",
                    registerSuccessUrl = "https://register.test/thanks",
                    email = "driver@example.com",
                    phone = "81234567",
                    onLaunchCheckEmailScreen = {},
                    onClose = {},
                )
            }
        }
        // The test's web view never finishes a page.
        compose.mainClock.advanceTimeBy(21_000)
        // Each pass advances one frame and lets the main looper run 100 ms of Robolectric time, so
        // work posted by the screen's timeout path gets to run before the message is looked for.
        compose.waitUntil(10_000) {
            compose.mainClock.advanceTimeByFrame()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            compose.onAllNodesWithText("Timed out connecting").fetchSemanticsNodes().isNotEmpty()
        }
        // Automatic clock advance is turned back on before teardown, so the final idle wait is not
        // left waiting on a clock that never moves.
        compose.mainClock.autoAdvance = true
        // Takes the activity through pause, stop and destroy, so the screen and its web view are
        // released before the rule finishes.
        screen.pause().stop().destroy()
        // Drains any Compose work that teardown left pending.
        compose.waitForIdle()
    }
}
