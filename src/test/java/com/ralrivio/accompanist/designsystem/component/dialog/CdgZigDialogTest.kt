/*
 * Checks that a click on the dialog's own content is not taken as a request to dismiss it, so the
 * dismiss callback must never run. The dialog is hosted in a Robolectric ComponentActivity inside
 * the theme tokens, which are imported here under the name AppTheme.
 */
package com.ralrivio.accompanist.designsystem.component.dialog

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as AppTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The design-system dialog the screens' information and confirm dialogs are built on. */
@RunWith(RobolectricTestRunner::class)
class CdgZigDialogTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun tapOnTheDialogsTextKeepsItOpen() {
        // Counts dismiss requests, so the test can require that the click on the content produced
        // none.
        var dismissals = 0
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            AppTheme {
                CdgZigDialog(onDismissRequest = { dismissals++ }) {
                    Text("Your booking is confirmed")
                }
            }
        }
        compose.onNodeWithText("Your booking is confirmed").performClick()
        // Lets any dismiss request posted by the click run before the count is read, so a late
        // callback is still caught.
        compose.waitForIdle()
        assertEquals(0, dismissals)
    }
}
