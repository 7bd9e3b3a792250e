/*
 * Drives the app from launch through sign-in to the EV charging screen against a local stub
 * backend, then logs in to the charging account and opens one listed station. The EV account, the
 * station and the home tile are all seeded before signInFromLauncher runs, which is the order
 * addHomeTile asks for. Every step waits for its screen or text before acting, because navigation
 * and backend replies arrive asynchronously. Teardown stops the backend and Koin so the next test
 * can start them fresh.
 */
package com.obsatix.comfort.evcharging

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.obsatix.comfort.R
import com.obsatix.comfort.hosts.addHomeTile
import com.obsatix.comfort.hosts.appLink
import com.obsatix.comfort.hosts.tapHomeTile
import com.obsatix.comfort.signInFromLauncher
import com.obsatix.comfort.waitUntil
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import stubs.backend.EvRoutes

/**
 * Job 101: signed in to the charging account through the EV tile, a listed station opened shows its charging point
 * (its number, power and price from the backend).
 */
@RunWith(RobolectricTestRunner::class)
class EvStationLauncherTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Started while the test instance is built, so it is already listening before any sign-in
     * request; log = {} passes a sink that does nothing.
     */
    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
        // Clears any default uncaught-exception handler the app run set, so it does not carry over
        // into the next test.
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    /**
     * Fails the test unless some node's text contains text before waitUntil gives up; substring =
     * true also matches the text inside a longer label.
     */
    private fun shown(text: String) = assertTrue(waitUntil { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() })

    @Test
    fun aListedStationShowsItsChargingPoints() {
        // Seeds the one charging account whose two values the login form below types in.
        backend.ev.accounts["tan@example.com"] = "amps-7788"
        // Inserted at index 0 so the new station heads the backend's list; its single point,
        // number 701 with 60.0 power and a price of 62, is read back below as "701", "60 kWh" and
        // "$0.62 Per kWh".
        backend.ev.stations.add(0, EvRoutes.Station("st-7", "Jurong Point Car Park", "1 Jurong West Central 2", 1.3397, 103.7067,
            listOf(EvRoutes.ChargingPoint(701, "CCS", 60.0, 62))))
        addHomeTile(backend, "EV charging", appLink("evcharging"))
        val activity = signInFromLauncher(compose, backend)
        tapHomeTile(compose, "EV charging")
        assertTrue(waitUntil { activity.currentDestinationId == R.id.evChargingFragment })
        // The login form's two text fields can compose after the destination changes, so the test
        // waits until both exist: the first gets the account's e-mail and the second its password
        // value.
        assertTrue(waitUntil { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size >= 2 })
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("tan@example.com")
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("amps-7788")
        compose.onNodeWithTag("login_form_login").performClick()
        shown("Jurong Point Car Park")
        // onFirst picks one node when the station's name matches more than once.
        compose.onAllNodesWithText("Jurong Point Car Park").onFirst().performClick()
        // its one point, with the backend's power and price
        shown("60 kWh")
        shown("\$0.62 Per kWh")
        shown("701")
    }
}
