/*
 * Hosts UnlinkAccountSuccessPopup with a 5 s auto-dismiss and changes its title to force
 * recompositions. It then moves time past the delay and counts onAutoDismiss calls.
 */
package com.obsatix.comfort.rewards.questdetails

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

/** The unlink success popup closes itself once its time is up. */
@RunWith(RobolectricTestRunner::class)
class UnlinkAccountSuccessPopupTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun autoDismissIsCalledOnceThoughThePopupRecomposes() {
        // Two title changes recompose the popup while its timer is pending. A timer restarted or
        // doubled by recomposition would show as a count other than 1.
        var title by mutableStateOf("Account unlinked")
        var dismissed = 0
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        screen.get().setContent {
            AppTheme {
                UnlinkAccountSuccessPopup(title = title, autoDismiss = true, autoDismissDelay = 5_000L, onAutoDismiss = { dismissed++ })
            }
        }
        compose.waitForIdle()
        title = "Unlinked"
        compose.waitForIdle()
        title = "Account unlinked"
        compose.waitForIdle()

        // 6 s passes the 5 s delay on both the compose clock and the main looper, whichever drives
        // the timer.
        compose.mainClock.advanceTimeBy(6_000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals(1, dismissed)
        // The activity is torn down and the looper drained so no pending work outlives the test.
        screen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
