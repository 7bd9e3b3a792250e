/*
 * Puts the fading snackbar into a Robolectric activity, shows it with a dismiss listener and taps
 * its close button. The main looper is then run five seconds ahead, so any later dismissal posted
 * within that time would also be recorded. Exactly one dismissal is expected, reported with
 * DISMISS_BY_ACTION.
 */
package com.ralrivio.marketplace

import android.app.Activity
import android.os.Looper
import android.view.View
import com.ralrivio.marketplace.widget.FadingSnackbar
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The marketplace's fading snackbar, closed by the user before its time is up. */
@RunWith(RobolectricTestRunner::class)
class FadingSnackbarTest {
    @Test
    fun closingBeforeTheTimeoutReportsOneDismissal() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Built with an empty attribute set.
        val snackbar = FadingSnackbar(activity, Robolectric.buildAttributeSet().build())
        activity.setContentView(snackbar)
        // Records every code the listener receives, so a second dismissal would show up here.
        val dismissals = mutableListOf<Int>()
        snackbar.show(messageText = "Removed from favourites", dismissListener = { dismissals += it })
        snackbar.findViewById<View>(R.id.snackbar_close).performClick()
        // Runs main-looper tasks over five seconds of clock, so a timed dismissal posted within
        // that span would run too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        // DISMISS_BY_ACTION is read from the instance.
        assertEquals(listOf(snackbar.DISMISS_BY_ACTION), dismissals)
    }
}
