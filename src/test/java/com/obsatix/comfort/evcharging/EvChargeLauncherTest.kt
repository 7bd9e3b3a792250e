package com.obsatix.comfort.evcharging

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.swipe
import com.obsatix.comfort.R
import com.obsatix.comfort.hosts.addHomeTile
import com.obsatix.comfort.hosts.appLink
import com.obsatix.comfort.hosts.tapHomeTile
import com.obsatix.comfort.drawnContrast
import com.obsatix.comfort.signInFromLauncher
import com.obsatix.comfort.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Config
import stubs.backend.BackendServer
import stubs.backend.EvRoutes

/**
 * Jobs 101 and 103: on a station opened from the EV list, sliding to charge before picking a charging point starts
 * nothing; the picked point's number shows on the slide, a slide starts a session on it at the backend, the charging
 * screen stops it and the summary shows what the backend billed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class EvChargeLauncherTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    private fun shown(text: String) = assertTrue(text, waitUntil {
        compose.mainClock.advanceTimeByFrame()
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    })

    private fun slide() = compose.onNodeWithText("Slide to charge label").performScrollTo()
        .performTouchInput { swipe(Offset(1f, centerY), Offset(1f + 3000f, centerY), 400) }

    @Test
    fun aPickedPointChargesAndEndsOnItsSummary() {
        backend.ev.accounts["ng@example.com"] = "watts-5150"
        backend.ev.stations.add(0, EvRoutes.Station("st-5", "Bedok Mall Car Park", "311 New Upper Changi Road", 1.3249, 103.9292,
            listOf(EvRoutes.ChargingPoint(501, "CCS", 50.0, 58), EvRoutes.ChargingPoint(502, "TYPE_2", 22.0, 42))))
        addHomeTile(backend, "EV charging", appLink("evcharging"))
        val activity = signInFromLauncher(compose, backend)
        tapHomeTile(compose, "EV charging")
        assertTrue(waitUntil { activity.currentDestinationId == R.id.evChargingFragment })
        assertTrue(waitUntil { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size >= 2 })
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("ng@example.com")
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("watts-5150")
        compose.onNodeWithTag("login_form_login").performClick()
        shown("Bedok Mall Car Park")
        compose.onAllNodesWithText("Bedok Mall Car Park").onFirst().performClick()
        shown("\$0.42 Per kWh")

        // a slide before a point is picked starts nothing
        slide()
        waitUntil(2_000) { false }
        assertTrue(backend.ev.sessions.isEmpty())

        compose.onNodeWithText("502").performScrollTo().performClick()
        assertTrue(waitUntil { compose.onAllNodes(androidx.compose.ui.test.hasTestTag("swipe_to_charge_station_id")).fetchSemanticsNodes().isNotEmpty() })
        compose.onNodeWithTag("swipe_to_charge_station_id").assertTextEquals502()
        // the number reads on the slide
        val window = activity.window.decorView
        assertTrue(drawnContrast(window, compose.onNodeWithTag("swipe_to_charge_station_id").fetchSemanticsNode().boundsInWindow) >= 4.5)
        slide()
        assertTrue(waitUntil { compose.mainClock.advanceTimeByFrame(); backend.ev.sessions.any { it.evseId == 502 && it.inProgress } })

        // the charging screen, then stop: the summary of the session the backend ended
        shown("Stop charging")
        compose.onNodeWithText("Stop charging").performClick()
        assertTrue(waitUntil { backend.ev.sessions.single().stopTime != null })
        // billed by the started minute of the session the backend held
        val session = backend.ev.sessions.single()
        shown("00:%02d h".format((session.stopTime!!.epochSecond - session.startTime.epochSecond + 59) / 60))
        shown("You Paid")
        // the summary's title and rows are whole on the screen and read
        listOf("Charging summary title", "Duration", "You Paid").forEach { text ->
            val r = compose.onNodeWithText(text, useUnmergedTree = true).fetchSemanticsNode().boundsInWindow
            assertTrue("$text $r", r.left >= 0f && r.width > 0f && drawnContrast(compose, window, text) >= 4.5)
        }
    }

    private fun androidx.compose.ui.test.SemanticsNodeInteraction.assertTextEquals502() =
        assertEquals("502", fetchSemanticsNode().config[androidx.compose.ui.semantics.SemanticsProperties.Text].joinToString())
}
