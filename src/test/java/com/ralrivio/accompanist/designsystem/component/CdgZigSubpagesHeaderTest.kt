/*
 * Renders the sub-page header inside a Robolectric ComponentActivity and checks it through an
 * empty compose rule, which finds whatever content the test sets on that activity. One test checks
 * the tag made from the title and that a click on the back button reaches the callback exactly
 * once. The other checks two things: an explicit titleTestId replaces the derived tag, and the
 * back button is not composed at all when showBackButton is left out.
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import com.ralrivio.accompanist.designsystem.theme.CdgZigTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The page header the ride screens put on top of their sub-pages, rendered in the design-system theme. */
@RunWith(RobolectricTestRunner::class)
class CdgZigSubpagesHeaderTest {
    /**
     * createEmptyComposeRule starts no activity of its own, so each test builds one with
     * Robolectric and sets its content there.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun showsTitleUnderDerivedTagAndBackButtonCallsBack() {
        // The clicks are counted rather than flagged, so a callback that runs twice fails the
        // check against 1.
        var backClicks = 0
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            CdgZigTheme {
                CdgZigSubpagesHeader(
                    title = "Saved places",
                    showBackButton = true,
                    onBackClick = { backClicks++ },
                    backButtonTestId = "back",
                )
            }
        }
        // Without titleTestId the tag is made from the title: "lbl" + camel case + "Title".
        compose.onNodeWithTag("lblSavedPlacesTitle").assertIsDisplayed().assertTextEquals("Saved places")
        compose.onNodeWithTag("back").performClick()
        assertEquals(1, backClicks)
    }

    @Test
    fun noBackButtonUnlessAsked() {
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            // This call has no CdgZigTheme around it, and showBackButton is left at its default,
            // which is what the test relies on to hide the button.
            CdgZigSubpagesHeader(title = "Trips", titleTestId = "header", backButtonTestId = "back")
        }
        compose.onNodeWithTag("header").assertTextEquals("Trips")
        // The back tag is passed in but no node carries it, so the button is absent from the
        // semantics tree, not merely invisible.
        compose.onNodeWithTag("back").assertDoesNotExist()
    }
}
