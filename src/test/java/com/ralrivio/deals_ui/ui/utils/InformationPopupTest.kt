/*
 * Checks that an auto-dismissing InformationPopup calls onDismiss exactly once, even though its
 * message changes twice before the 5 s timeout. The popup is composed in a Robolectric activity,
 * and the empty rule drives it. The message state flips away and back, with an idle wait after
 * each change so each one recomposes. Then the clocks move past the timeout and the dismiss count
 * is checked.
 */
package com.ralrivio.deals_ui.ui.utils

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as AppTheme
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The deals information popup closes itself once its time is up. */
@RunWith(RobolectricTestRunner::class)
class InformationPopupTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun autoDismissIsCalledOnceThoughThePopupRecomposes() {
        var message by mutableStateOf("Your cart is not available")
        var dismissed = 0
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        screen.get().setContent {
            AppTheme {
                InformationPopup(message = message, autoDismiss = true, autoDismissMillis = 5_000L, onDismiss = { dismissed++ })
            }
        }
        compose.waitForIdle()
        message = "Please try again later"
        compose.waitForIdle()
        message = "Your cart is not available"
        compose.waitForIdle()

        // Both the Compose test clock and the main looper move 6 s, past the 5_000 ms timeout, so
        // a timer on either one fires before the count is read.
        compose.mainClock.advanceTimeBy(6_000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals(1, dismissed)
        // Tearing the activity down and idling the looper runs the work that destruction queues
        // before the next test.
        screen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
