/*
 * Walks the saved-journey flow end to end against the local backend: the home journey tab, manage
 * favourites, the add/edit journey form, and the location search screen that the form opens for
 * each end. Every step waits on the activity's current navigation destination or on a shown text
 * before it acts, because screens change asynchronously. The nested pick helper goes from the form
 * to search and back, so it must start and end on the journey form. Assertions check both the UI
 * (the same-place refusal, the listed name) and the journey JSON stored at the backend.
 */
package com.obsatix.comfort.favourites

import android.app.Application
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.obsatix.comfort.R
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

/**
 * Job 61: manage saved journeys. Signed in, the home's journey tab (empty) opens manage favourites; its journey tab's
 * "add new journey" opens the journey form, whose pick-up and drop-off are found by the search screen at the local
 * backend. The same place at both ends is refused by the form (the mistake); with another drop-off the journey is saved
 * at the backend and listed on manage favourites.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SavedJourneyLauncherTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    /**
     * assertExists throws while the text is absent, and the lambda returns true only once it
     * passes, so the result tells whether the text showed before waitUntil gave up.
     */
    private fun shows(text: String) = waitUntil { compose.onNodeWithText(text).assertExists(); true }

    /**
     * Scrolls the node into view first when it sits in a scrollable container; runCatching absorbs
     * the failure for nodes with no scrollable parent, so the click still happens.
     */
    private fun tap(node: SemanticsNodeInteraction) = node.also { runCatching { it.performScrollTo() } }.performClick()

    @Test
    fun aJourneyBetweenTwoFoundPlacesIsSavedAndListed() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Signs in with this mobile number; the returned activity's currentDestinationId is what
        // every later navigation wait reads.
        val activity = signInFromLauncher(compose, backend, mobile = "91230061")

        assertTrue(shows(app.getString(R.string.shopfront_tab_view_journey)))
        tap(compose.onNodeWithText(app.getString(R.string.shopfront_tab_view_journey)))
        assertTrue(shows(app.getString(R.string.shopfront_add_new_journey_button)))
        tap(compose.onNodeWithText(app.getString(R.string.shopfront_add_new_journey_button)))
        // The home's add button leads to manage favourites, not straight to the journey form.
        assertTrue(waitUntil { activity.currentDestinationId == R.id.ngpManageFavouritesFragment })

        // Switches manage favourites to its journey tab, found by the literal label "Journey"
        // rather than a string resource.
        tap(compose.onNodeWithText("Journey"))
        assertTrue(shows(app.getString(R.string.add_new_journey_title)))
        tap(compose.onNodeWithText(app.getString(R.string.add_new_journey_title)))
        assertTrue(waitUntil { activity.currentDestinationId == R.id.ngpAddEditJourneyFragment })
        // The first editable field takes the journey name, which is checked later both on manage
        // favourites and in the backend's journeyName.
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("To work")

        // Taps a form field, waits for the search screen, replaces the query so any earlier text
        // is cleared, taps the found place and waits to be back on the form. Each call depends on
        // the backend's search returning place for query.
        fun pick(field: SemanticsNodeInteraction, query: String, place: String) {
            tap(field)
            assertTrue(waitUntil { activity.currentDestinationId == R.id.searchLocationFragment })
            compose.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement(query)
            assertTrue(shows(place))
            tap(compose.onNodeWithText(place))
            assertTrue(waitUntil { activity.currentDestinationId == R.id.ngpAddEditJourneyFragment })
        }
        // Finds an empty end by its placeholder text. Once an end is filled its placeholder is
        // gone, which is why the second drop-off pick below finds the field by the address it
        // shows.
        fun field(hint: Int) = compose.onNodeWithText(app.getString(hint))
        pick(field(R.string.edit_saved_journey_pickup_address_placeholder), "Raffles", "Raffles Place MRT")
        // Both ends get the same place, so the save below is refused.
        pick(field(R.string.edit_saved_journey_dropoff_address_placeholder), "Raffles", "Raffles Place MRT")
        tap(compose.onNodeWithText(app.getString(R.string.edit_saved_place_btn_save)))
        assertTrue(shows(app.getString(R.string.toast_same_pickup_location_and_destination)))
        // The refused save must not reach the backend.
        assertTrue(backend.activities.journeys.isEmpty())
        // Dismisses the refusal message before the retry.
        tap(compose.onNodeWithText(app.getString(R.string.journey_okey_button_title)))

        // Both ends now show the same Raffles place; onLast picks the later match, which this test
        // relies on being the drop-off field.
        pick(compose.onAllNodes(hasText("Raffles", substring = true)).onLast(), "Marina", "Marina Bay Sands")
        tap(compose.onNodeWithText(app.getString(R.string.edit_saved_place_btn_save)))
        assertTrue(waitUntil { activity.currentDestinationId == R.id.ngpManageFavouritesFragment })
        assertTrue(shows("To work"))
        // single() fails unless exactly one journey was stored, which also proves the refused save
        // left nothing behind.
        val saved = backend.activities.journeys.values.single()
        assertEquals("To work", saved.get("journeyName").asString)
        // The addrRef values tie the stored pick-up and drop-off to the two places chosen on the
        // search screen.
        assertEquals("NGP-RAFFLES", saved.getAsJsonObject("pickup").get("addrRef").asString)
        assertEquals("NGP-MBS", saved.getAsJsonObject("dropoff").get("addrRef").asString)
    }
}
