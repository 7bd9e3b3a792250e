package com.obsatix.comfort.zigaround

import android.util.Log
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.obsatix.comfort.FakeAndroidKeyStore
import com.obsatix.comfort.R
import com.obsatix.comfort.main.MainActivity
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.navigation.keys.ZigAroundKey
import com.ralrivio.taxi_data.local.db.ComfortDb
import com.ralrivio.taxi_data.local.entities.toEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer
import stubs.backend.LocalBackendSetting
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/**
 * Job 110: book a zig-around bus ride. From the app's start, the graph's global action opens the zig-around host
 * with a key; the rider picks a route of the local backend, the pick-up and drop-off stops, a shift, and pays
 * with the default card on the ticket summary; the booking is made at the backend and the success screen shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp") // a phone's height: the landing's rows all show without scrolling
class ZigAroundBookingJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline && !condition()) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
    }

    /** Taps the first node showing [text] that is on screen (a hidden bottom sheet holds texts too). */
    private fun tap(text: String, substring: Boolean = false) {
        val nodes = compose.onAllNodes(hasText(text, substring))
        fun shown() = nodes.fetchSemanticsNodes().indices.firstOrNull { runCatching { nodes[it].assertIsDisplayed() }.isSuccess }
        waitFor { shown() != null }
        nodes[shown() ?: 0].performClick()
    }

    @Test
    fun booksARideFromTheRoutesToTheSuccessScreen() {
        LocalBackendSetting.apply(ApplicationProvider.getApplicationContext(), backend.baseUrl)
        FakeAndroidKeyStore.install()
        val crashes = mutableListOf<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e; Log.e("ZigAroundBookingJobTest", "crash", e) }
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.obsatix.comfort.firebaseinitprovider")
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The rider's default card, as the payment screens keep it (Room refuses the main thread).
        thread {
            GlobalContext.get().get<ComfortDb>().creditCardDao()
                .saveCreditCard(CreditCardDomain(cardRegRef = "CC-7", maskedCardNo = "4242", deefault = true).toEntity())
        }.join()
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        host.navController.navigate(R.id.action_global_toShopfront)
        host.navController.navigate(R.id.action_global_zigAroundFragment, bundleOf("args" to ZigAroundKey.create()))
        assertEquals(R.id.zigAroundFragment, host.navController.currentDestination?.id)

        tap("Downtown Loop")
        tap("Pick-up")
        tap("Marina Bay")
        tap("Drop-off")
        tap("Chinatown")
        tap("Shift")
        // A row of the shift sheet, once the search has filled it.
        waitFor { compose.onAllNodes(hasText("T17:30", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasText("T17:30", substring = true))[0].performClick()
        tap("Apply")
        tap("Continue")
        // The ticket summary of the backend's quote: 2.50 a seat plus 9% GST, paid with the default card.
        waitFor { compose.onAllNodes(hasText("$2.73")).fetchSemanticsNodes().isNotEmpty() }
        tap("Confirm and pay")
        waitFor { backend.features.zigBookings.isNotEmpty() }
        assertEquals("CC-7", backend.features.zigBookings.values.single().get("CardRegRef").asString)
        waitFor { compose.onAllNodes(hasText("Booking success title")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Booking success title").assertIsDisplayed()
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
