package com.obsatix.comfort.main.bookaride

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import com.obsatix.comfort.R
import com.obsatix.comfort.main.DeepLinkActivity
import com.obsatix.comfort.main.MainActivity
import com.obsatix.comfort.navHost
import com.obsatix.comfort.quoteFares
import com.obsatix.comfort.signInFromLauncher
import com.obsatix.comfort.waitUntil
import com.ralrivio.core.base.DeepLink
import com.ralrivio.core.common.dialog.CdgZigCommonConfirmDialog
import com.ralrivio.ngp.car_ride_ui.booking.BookingFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import androidx.test.platform.app.InstrumentationRegistry
import stubs.backend.BackendServer

/**
 * Job 21: a "book a ride" link from a partner app, with pick-up, drop-off and the partner's fare. A link whose
 * drop-off is the pick-up is refused on the app's own check; the right one has its fare stored at the local backend
 * under a new id and opens the booking screen with it; its metered product (METERED_0) has the first vehicle type's
 * meter fare chosen.
 */
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class BookARideLinkLauncherTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    /** The link as the system hands it to DeepLinkActivity, forwarded to the running app. */
    private fun open(activity: MainActivity, dropLat: String, dropLng: String) {
        val link = Uri.parse(DeepLink.STANDARD_DEEPLINK_WITH_ACTION + "book-a-ride&client_id=partner-maps&eta_seconds=420" +
            "&fare_currency=SGD&fare_low=12.5&fare_high=16.0&fare_multiplier=1.0&product_id=METERED_0" +
            "&pickup_latitude=1.3040&pickup_longitude=103.8318&dropoff_latitude=$dropLat&dropoff_longitude=$dropLng")
        val forwarded = shadowOf(Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, link)).create().get())
            .nextStartedActivity
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, forwarded)
    }

    @Test
    fun theLinksFareIsStoredAndTheBookingOpens() {
        val activity = signInFromLauncher(compose, backend, mobile = "91230021")
        val nav = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single().navController

        // drop-off at the pick-up (ION Orchard): the app's own check refuses it and nothing is stored
        open(activity, "1.3040", "103.8318")
        assertTrue(waitUntil { runCatching { compose.onNodeWithText("Same pickup and destination error").assertExists() }.isSuccess })
        assertEquals(0, backend.activities.persistedFares.size)
        // the message and the button's word read on what lies under them (the text's strongest pixel against the
        // commonest one, the body or the button, at 4.5:1 or more)
        fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }
        val body = activity.supportFragmentManager.all().filterIsInstance<CdgZigCommonConfirmDialog>().single().dialog!!.window!!.decorView
        val shot = Bitmap.createBitmap(body.width, body.height, Bitmap.Config.ARGB_8888).also { body.draw(Canvas(it)) }
        fun contrast(text: String) = compose.onNodeWithText(text, useUnmergedTree = true).fetchSemanticsNode().boundsInWindow.let { r ->
            val px = (r.left.toInt() until r.right.toInt()).flatMap { x -> (r.top.toInt() until r.bottom.toInt()).map { shot.getPixel(x, it) } }
            val under = px.groupingBy { it }.eachCount().maxBy { it.value }.key
            px.maxOf { ColorUtils.calculateContrast(it, under) }
        }
        listOf("Same pickup and destination error", "Dialog button ok").forEach { assertTrue(it, contrast(it) >= 4.5) }
        compose.onNodeWithText("Dialog button ok").performClick()
        assertTrue(waitUntil { nav.currentDestination?.id == R.id.shopfrontFragment })

        // drop-off at Marina Bay Sands
        open(activity, "1.2834", "103.8607")
        assertTrue(waitUntil { nav.currentDestination?.id == R.id.ngpBookingFragment })
        val stored = backend.activities.persistedFares.entries.single()
        assertEquals("NGP-ION", stored.value.get("pickupAddrRef").asString)
        assertEquals("NGP-MBS", stored.value.get("destAddrRef").asString)
        assertEquals(12.5, stored.value.get("fareLow").asDouble, 0.001)
        assertEquals("partner-maps", stored.value.get("clientId").asString)
        // the metered link presets the first vehicle type's meter fare (STD001 on type 3)
        val screen = quoteFares(activity.navHost().childFragmentManager.primaryNavigationFragment as BookingFragment)
        assertTrue(waitUntil { screen.viewModel.currentBookingPayload.run { productId == "STD001" && vehicleTypeId == 3 } })
        assertTrue(waitUntil { screen.vehicleTypeAndFareAdapter.currentList.flatMap { it.fareList }.single { it.selected }.pdtId == "STD001" })
    }
}
