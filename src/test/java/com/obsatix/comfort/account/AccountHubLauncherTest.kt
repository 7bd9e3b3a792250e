/*
 * Signs in against a fresh local backend, touches the account label, and checks the menu's texts,
 * the drawn contrast of the view-profile text, and that the saved-places item navigates away.
 * Navigation is checked by polling the activity's currentDestinationId through waitUntil, and the
 * final destination is matched by its resource entry name.
 */
package com.obsatix.comfort.account

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.obsatix.comfort.R
import com.obsatix.comfort.drawnContrast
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
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendServer

/**
 * Job 24: the account hub. Signed in, the home's account tab opens the account hub, whose menu is the CMS feed's
 * settings menu at the local backend; a menu item follows its link (saved places). The way into the profile reads on the
 * drawn header.
 */
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class AccountHubLauncherTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
        // signInFromLauncher installs a default handler that logs crashes; clearing it here keeps
        // it out of later tests.
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    @Test
    fun theAccountTabOpensTheHubWithTheCmsMenu() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val activity = signInFromLauncher(compose, backend, mobile = "91112222")

        compose.onNodeWithText(app.getString(R.string.accountLabel)).performClick()
        assertTrue(waitUntil { activity.currentDestinationId == R.id.accountFragment })
        // assertExists throws until the node appears; waitUntil counts a throw as false and
        // retries, so the block's true counts only once the text exists.
        assertTrue(waitUntil { compose.onNodeWithText("Saved places").assertExists(); true })
        compose.onNodeWithText("Account safety").assertExists()
        val viewProfile = app.getString(R.string.account_view_profile)
        // drawnContrast is given the decor view to draw, and the view-profile text must reach a
        // ratio of at least 4.5.
        assertTrue(viewProfile, drawnContrast(compose, activity.window.decorView, viewProfile) >= 4.5)
        compose.onNodeWithText("Saved places").performClick()
        assertTrue(waitUntil { activity.currentDestinationId != R.id.accountFragment })
        // The destination is compared by its entry name rather than by an R.id constant.
        assertEquals("ngpManageFavouritesFragment", app.resources.getResourceEntryName(activity.currentDestinationId!!))
    }
}
