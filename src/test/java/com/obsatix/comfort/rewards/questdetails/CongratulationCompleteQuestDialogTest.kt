/*
 * Composes CongratulationCompleteQuestDialog in a bare activity under the app theme, and checks
 * that its title is absent while show is false and present once show turns true.
 */
package com.obsatix.comfort.rewards.questdetails

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as AppTheme
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The quest completion dialog follows its show flag. */
@RunWith(RobolectricTestRunner::class)
class CongratulationCompleteQuestDialogTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun dialogIsShownOnlyWhileShowIsTrue() {
        // This state is read inside setContent, so assigning it recomposes the dialog.
        var show by mutableStateOf(false)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            AppTheme {
                CongratulationCompleteQuestDialog(show = show)
            }
        }
        val title = compose.onNodeWithText(activity.getString(R.string.title_congratulations))
        title.assertDoesNotExist()
        show = true
        // The compose rule syncs with recomposition before asserting, so no explicit wait is
        // needed after the flip.
        title.assertExists()
    }
}
