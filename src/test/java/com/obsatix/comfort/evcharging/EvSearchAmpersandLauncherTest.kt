/*
 * Signs in to a charging account, opens the station search and types a query that contains an
 * ampersand. It then checks that only the place holding the whole query is suggested. The two
 * seeded places both begin with "Tan". If the query were cut at the ampersand, the remaining "Tan
 * " would match both, and the second place would show up too.
 */
package com.obsatix.comfort.evcharging

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackendServer
import stubs.backend.PlacesRoutes

/**
 * Job 100: the station search sends the whole query, an ampersand included, so only the places that hold all of it
 * are suggested.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class EvSearchAmpersandLauncherTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Started when the test instance is built, with its log dropped.
     */
    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
        // Any default handler set during the run is removed, so it does not reach later tests.
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    /**
     * Polls with one frame advance per check and matches the text anywhere inside a node's text.
     */
    private fun shown(text: String) = assertTrue(text, waitUntil {
        compose.mainClock.advanceTimeByFrame()
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    })

    @Test
    fun aQueryWithAnAmpersandIsSearchedWhole() {
        backend.ev.accounts["tan@example.com"] = "plug-2468"
        // This place holds the full query "Tan & Sons".
        backend.places.places += PlacesRoutes.Place("place-tan-sons", "Tan & Sons Hardware", "5 Bedok North Street 1, Singapore", 1.3270, 103.9300)
        // This one shares only the "Tan" prefix, so it is suggested only if the query is
        // shortened.
        backend.places.places += PlacesRoutes.Place("place-tan-quee", "Tan Quee Lan Street", "Tan Quee Lan Street, Singapore", 1.2980, 103.8560)
        addHomeTile(backend, "EV charging", appLink("evcharging"))
        val activity = signInFromLauncher(compose, backend)
        tapHomeTile(compose, "EV charging")
        assertTrue(waitUntil { activity.currentDestinationId == R.id.evChargingFragment })
        assertTrue(waitUntil { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size >= 2 })
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("tan@example.com")
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("plug-2468")
        compose.onNodeWithTag("login_form_login").performClick()
        // Login is done once the home's search field appears.
        assertTrue(waitUntil { compose.onAllNodes(hasTestTag("search_text_field")).fetchSemanticsNodes().isNotEmpty() })
        compose.onNodeWithTag("search_text_field").performClick()
        // The placeholder text marks the search screen as open.
        shown("Search here")

        // On the search screen, the first settable node is the query field.
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("Tan & Sons")
        shown("Tan & Sons Hardware")
        // A substring count of zero proves that the place sharing only the prefix is not suggested
        // anywhere.
        assertEquals(0, compose.onAllNodesWithText("Tan Quee Lan Street", substring = true).fetchSemanticsNodes().size)
    }
}
