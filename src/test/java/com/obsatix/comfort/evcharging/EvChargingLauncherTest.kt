package com.obsatix.comfort.evcharging

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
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
import stubs.backend.BackendServer
import stubs.backend.EvRoutes

/**
 * Jobs 99 and 102: signed in, the home's EV-charging tile opens the EV host, which asks for the charging account; a
 * wrong password is refused with the login's error after one sign-in request, the right one signs in (the backend links the account to the app's) and the stations
 * held show.
 */
@RunWith(RobolectricTestRunner::class)
class EvChargingLauncherTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** The requests the backend answered, as its log tells them. */
    private val requests = java.util.Collections.synchronizedList(mutableListOf<String>())

    private val backend = BackendServer(0, log = { requests += it }).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    @Test
    fun theEvTileSignsInToTheChargingAccountAndListsTheStations() {
        backend.ev.accounts["lee@example.com"] = "volts-2026"
        // first of the held stations: listed without a position in held order, where the screen shows the first ones
        backend.ev.stations.add(0, EvRoutes.Station("st-9", "Tampines Hub Car Park", "1 Tampines Walk", 1.3530, 103.9400,
            listOf(EvRoutes.ChargingPoint(901, "CCS", 50.0, 55))))
        addHomeTile(backend, "EV charging", appLink("evcharging"))
        val activity = signInFromLauncher(compose, backend)

        tapHomeTile(compose, "EV charging")
        assertTrue(waitUntil { activity.currentDestinationId == R.id.evChargingFragment })
        assertTrue(waitUntil { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size >= 2 })
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("lee@example.com")
        fields[1].performTextInput("volts-2025")
        compose.onNodeWithTag("login_form_login").performClick()
        // the wrong password is refused: no charging account is linked, the error is acknowledged
        assertTrue(waitUntil { compose.onAllNodesWithText("Str okay").fetchSemanticsNodes().isNotEmpty() })
        assertTrue(compose.onAllNodesWithText("Label oops").fetchSemanticsNodes().isNotEmpty() && compose.onAllNodesWithText("Generic ev error").fetchSemanticsNodes().isNotEmpty())
        assertEquals(emptyMap<String, String>(), backend.ev.links)
        assertEquals(listOf("POST /ev/virta/login -> 400"), requests.filter { "virta/login" in it || "refresh" in it })
        compose.onNodeWithText("Str okay").performClick()

        fields[1].performTextClearance()
        fields[1].performTextInput("volts-2026")
        compose.onNodeWithTag("login_form_login").performClick()
        assertTrue(waitUntil { compose.onAllNodesWithText("Tampines Hub Car Park").fetchSemanticsNodes().isNotEmpty() })
        assertEquals("lee@example.com", backend.ev.tokens[backend.ev.links.values.single()])
    }
}
