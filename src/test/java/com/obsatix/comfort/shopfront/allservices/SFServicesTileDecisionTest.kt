package com.obsatix.comfort.shopfront.allservices

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.obsatix.comfort.shopfront.delegate.SFSFTilesServiceTileDeepLinkDelegateImpl
import com.obsatix.comfort.shopfront.delegate.SFServiceDeepLinkRequest
import com.obsatix.comfort.shopfront.delegate.SFServiceTileDeepLinkDecision
import com.ralrivio.core.location.LocalLocationProvider
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.utils.moshi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/**
 * The all-services screen's tile tap: the view model turns a tile's link into what the screen does
 * (maintenance for a disabled tile, a prompt panel, a web link, ride later).
 * No location is known and no terminal is an airport here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SFServicesTileDecisionTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    private inline fun <reified T> inert(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            if (m.returnType == java.lang.Boolean.TYPE) false else null
        } as T

    @Test
    fun tileTapsResolveToTheScreenActions() {
        val prefs = Prefs(context.getSharedPreferences("sf_services_test", Context.MODE_PRIVATE), moshi)
        val viewModel = SFServicesViewModel(
            inert(),
            SFSFTilesServiceTileDeepLinkDelegateImpl(LocalLocationProvider(), inert(), inert(), inert(), prefs, inert()),
        )
        fun tap(link: String, enabled: Boolean = true) =
            runBlocking { viewModel.resolveServiceDeepLink(SFServiceDeepLinkRequest(link, enabled, "Tile")) }

        assertEquals(SFServiceTileDeepLinkDecision.ShowMaintenance, tap("comfort://taxi", enabled = false))
        assertEquals(SFServiceTileDeepLinkDecision.ShowPromptPanel("promo"), tap("comfort://home?action=prompt-panel=promo"))
        assertEquals(
            SFServiceTileDeepLinkDecision.OpenGenericTileDeepLinkSF("comfort://rewards", "Tile"),
            tap("comfort://rewards"),
        )
        // Ride later with no intro panel in the CMS: straight on, with no known pickup.
        assertEquals(SFServiceTileDeepLinkDecision.NavigateWithAdvanceBooking(null), tap("comfort://pudo?action=ride-later"))
    }
}
