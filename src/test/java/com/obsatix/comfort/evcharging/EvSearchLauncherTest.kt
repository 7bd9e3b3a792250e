/*
 * Signs in to a charging account, searches for a place and checks the stations listed for a picked
 * address. A misspelled query brings up the empty text. A real query lists the place suggestions,
 * and picking one lists stations nearest first. Order is checked by comparing each name's vertical
 * position on screen. Opening the nearest station then shows its price and its single charging
 * point.
 */
package com.obsatix.comfort.evcharging

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.obsatix.comfort.R
import com.obsatix.comfort.hosts.addHomeTile
import com.obsatix.comfort.hosts.appLink
import com.obsatix.comfort.hosts.tapHomeTile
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
import org.robolectric.annotation.Config
import stubs.backend.BackendServer
import stubs.backend.EvRoutes
import stubs.backend.PlacesRoutes

/**
 * Job 100: on the EV home, the search field opens the station search; a query no place holds shows the empty
 * text, a picked address suggestion lists the stations nearest it first, and one opens on its detail.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class EvSearchLauncherTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Started as the instance is built, so the launcher's sign-in can reach it.
     */
    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
        // Clears any default handler set during the run.
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    private fun shown(text: String) = assertTrue(text, waitUntil {
        compose.mainClock.advanceTimeByFrame()
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    })

    /**
     * This is the top edge of the first match in root coordinates. A smaller value sits higher on
     * the screen, so comparing two values checks their order in the list.
     */
    private fun top(text: String) = compose.onAllNodesWithText(text).onFirst().fetchSemanticsNode().boundsInRoot.top

    @Test
    fun aPickedAddressListsItsNearestStations() {
        backend.ev.accounts["tan@example.com"] = "plug-2468"
        // Both stations are appended in this order, so the list cannot put Bedok first just by
        // held order. Bedok must come first by distance from the picked place.
        backend.ev.stations += EvRoutes.Station("st-6", "Tampines Hub Car Park", "1 Tampines Walk", 1.3530, 103.9400,
            listOf(EvRoutes.ChargingPoint(601, "TYPE_2", 22.0, 44)))
        backend.ev.stations += EvRoutes.Station("st-5", "Bedok Mall Car Park", "311 New Upper Changi Road", 1.3249, 103.9292,
            listOf(EvRoutes.ChargingPoint(501, "CCS", 50.0, 58)))
        // This place sits about 0.0001 latitude and 0.0002 longitude from Bedok Mall Car Park. It
        // is about 0.028 and 0.011 away from Tampines Hub Car Park.
        backend.places.places += PlacesRoutes.Place("place-bedok-mall", "Bedok Mall", "311 New Upper Changi Road, Singapore", 1.3248, 103.9290)
        backend.places.places += PlacesRoutes.Place("place-bedok-res", "Bedok Reservoir Park", "Bedok Reservoir Road, Singapore", 1.3430, 103.9250)
        addHomeTile(backend, "EV charging", appLink("evcharging"))
        val activity = signInFromLauncher(compose, backend)
        tapHomeTile(compose, "EV charging")
        assertTrue(waitUntil { activity.currentDestinationId == R.id.evChargingFragment })
        assertTrue(waitUntil { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size >= 2 })
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("tan@example.com")
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("plug-2468")
        compose.onNodeWithTag("login_form_login").performClick()
        // The home list showing a seeded station marks the login as done.
        shown("Tampines Hub Car Park")
        compose.onNodeWithTag("search_text_field").performClick()
        shown("Search here")

        // a query no place holds
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("Bedokk")
        // "Bedokk" matches neither seeded place, so the empty text shows.
        shown("Searching is empty...")

        // "Bedok" matches both places, so the second one showing means the suggestions are listed.
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement("Bedok")
        shown("Bedok Reservoir Park")
        // The default exact-text match picks the "Bedok Mall" suggestion and not "Bedok Mall Car
        // Park". It also fails if more than one node matches.
        compose.onNodeWithText("Bedok Mall").performClick()
        // Four results with two stations added means the backend already holds two others, such as
        // Orchard Central.
        shown("Search Result (4)")
        shown("Orchard Central")
        // With the offsets above, Bedok Mall Car Park is nearer to the picked place, so it must
        // sit above Tampines.
        assertTrue(top("Bedok Mall Car Park") < top("Tampines Hub Car Park"))
        assertTrue(top("Tampines Hub Car Park") < top("Orchard Central"))

        compose.onAllNodesWithText("Bedok Mall Car Park").onFirst().performClick()
        // The price shown goes with the 58 held on this station's only point.
        shown("\$0.58 Per kWh")
        // The station's single point, 501, appears exactly once on its detail.
        assertEquals(1, compose.onAllNodesWithText("501").fetchSemanticsNodes().size)
    }
}
