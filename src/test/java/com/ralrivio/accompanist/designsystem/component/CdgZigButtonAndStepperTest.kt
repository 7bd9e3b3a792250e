/*
 * Renders design-system components inside the theme on plain ComponentActivity instances that
 * Robolectric builds, then checks them through the empty Compose rule. Each test sets its content
 * directly with setContent, and the rule finds that composition without launching anything itself.
 * The tests check that a disabled filled button ignores taps, that stepper labels are reachable by
 * per-step tags, that each contact button reports its own description, and that each card row
 * reports its first card as seen. Outcomes are collected in local counters or lists captured by
 * the callbacks.
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import com.ralrivio.accompanist.designsystem.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as AppTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Design-system buttons and the stepper, inside the theme the way screens wrap them (`AppTheme { }`). */
@RunWith(RobolectricTestRunner::class)
class CdgZigButtonAndStepperTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun filledButtonOfATypeClicksOnlyWhenEnabled() {
        var clicks = 0
        // The rule attaches to whatever composition this activity shows, since it was created
        // empty.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            AppTheme {
              Column {
                CdgZigFilledButton(
                    onClick = { clicks++ },
                    modifier = Modifier.testTag("on"),
                    buttonType = ButtonTypes.HEAVY_BLUE,
                    text = { Text("Book") },
                )
                CdgZigFilledButton(
                    onClick = { clicks++ },
                    modifier = Modifier.testTag("off"),
                    enable = false,
                    buttonType = ButtonTypes.LIGHT_BLUE,
                    text = { Text("Pay") },
                )
              }
            }
        }
        compose.onNodeWithTag("on").performClick()
        // Clicking the disabled button must not call onClick, so the count stays at the enabled
        // button's single click.
        compose.onNodeWithTag("off").assertIsNotEnabled().performClick()
        assertEquals(1, clicks)
    }

    @Test
    fun stepperShowsEveryStepLabelUnderItsTag() {
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            AppTheme {
                // The labels list supplies one test tag per step, by index: s0 for "Booked", s1
                // for the second step and s2 for "Arrived".
                CdgZigProgressIndicator(
                    steps = listOf("Booked", "Driver on the way", "Arrived"),
                    currentStep = 1,
                    options = StepperOptions(testTag = "stepper", labels = listOf("s0", "s1", "s2")),
                )
            }
        }
        compose.onNodeWithTag("s0").assertTextEquals("Booked")
        compose.onNodeWithTag("s1").assertTextEquals("Driver on the way")
        compose.onNodeWithTag("s2").assertTextEquals("Arrived")
    }

    /** The contact row as a deal's detail shows it: every button has its own room and answers its own tap. */
    @Test
    fun contactDetailsButtonsEachTakeTheirTap() {
        val taps = mutableListOf<String>()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            AppTheme {
                // onClick receives the tapped button's description string, the same text used as
                // its content description.
                CdgZigContactDetailsButton(
                    onClick = { taps += it },
                    contactButtonList = arrayListOf(
                        ContactButton("1", R.drawable.ic_search, "phone", Color.Blue, Color.Gray),
                        ContactButton("2", R.drawable.ic_clear, "email", Color.Blue, Color.Gray),
                    ),
                )
            }
        }
        compose.onNodeWithContentDescription("email").assertIsDisplayed().performClick()
        compose.onNodeWithContentDescription("phone").assertIsDisplayed().performClick()
        // Taps are recorded in the order they were made, so each button fired exactly once for its
        // own tap.
        assertEquals(listOf("email", "phone"), taps)
    }

    /** Two card rows on one screen, each opening at its first card: each row reports that card as seen. */
    @Test
    fun everyCardRowReportsItsOwnFirstCard() {
        val seen = mutableListOf<String>()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            AppTheme {
                Column {
                    for (title in listOf("Lunch deals", "Dinner deals")) {
                        // Both rows share one layout type, so they differ only by title and card.
                        CdgZigRestaurantCardsRow(
                            groupTitle = title,
                            subtitle = null,
                            sectionIndex = CdgZigRestaurantCardTypes.WIDE.ordinal,
                            restaurantCards = arrayListOf(
                                CdgZigUIRestaurantTileData("$title 1", "Noodle bar", CdgZigUIRestaurantTileDataType.Deals),
                            ),
                            itemsExtendCallback = {},
                            onItemClick = {},
                            onItemPositionClick = { _, position -> seen += "$title $position" },
                        )
                    }
                }
            }
        }
        // Lets both rows compose and report before the list is read.
        compose.waitForIdle()
        // Sorted because the test does not fix the order in which the two rows report; each row
        // reports position 0 once.
        assertEquals(listOf("Dinner deals 0", "Lunch deals 0"), seen.sorted())
    }
}
