/*
 * Shows the driver notes sheet in a bare activity with a preset note. It then checks that clicking
 * the done button, found by its string resource, passes that note unchanged to onSaveNote.
 */
package com.ralrivio.ngp.car_ride_ui.booking.drivernotes

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.ralrivio.accompanist.designsystem.theme.CdgZigTheme
import com.ralrivio.ngp.car_ride_ui.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job: leave a note for the driver. The driver notes sheet saves the note through its labelled done button. */
@RunWith(RobolectricTestRunner::class)
class DriverNotesScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theDoneButtonIsLabelledAndSavesTheNote() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        // Records each call of onSaveNote, so the exact-list assertion also fails on a duplicate
        // save or a missing save.
        val saved = mutableListOf<String>()
        activity.setContent {
            CdgZigTheme {
                DriverNotesBottomSheetScreen(initialNote = "Gate B", onSaveNote = { saved += it })
            }
        }
        // Finding the button by the done string's text makes the test fail if the button stops
        // showing that label.
        compose.onNodeWithText(activity.getString(R.string.driver_notes_btn_done)).performClick()
        assertEquals(listOf("Gate B"), saved)
        // Destroys the activity, then waits for idle so that work started by the teardown settles
        // before the test ends.
        controller.pause().stop().destroy()
        compose.waitForIdle()
    }
}
