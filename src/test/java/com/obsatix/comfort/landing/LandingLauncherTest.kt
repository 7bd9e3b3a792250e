/*
 * Signs in through the launcher, then logs out through the account tab, its log-out button and the
 * confirming logout entry. It then checks that the app lands on the landing screen and that the
 * backend holds no refresh tokens. From the landing screen, the button tagged with the login test
 * id must lead to the login fragment. Teardown stops the backend and Koin and clears the
 * uncaught-exception handler.
 */
package com.obsatix.comfort.landing

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.obsatix.comfort.R
import com.obsatix.comfort.signInFromLauncher
import com.obsatix.comfort.waitUntil
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/**
 * Job 2: the onboarding landing. Signed in, logging out from the account hub ends the session at the local backend
 * and returns to the landing carousel, whose get-started button leads to sign-in.
 */
@RunWith(RobolectricTestRunner::class)
class LandingLauncherTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    @Test
    fun loggingOutReturnsToTheLandingWhichLeadsToSignIn() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val activity = signInFromLauncher(compose, backend, mobile = "97778888")
        // onFirst, since the account label can match more than one node.
        compose.onAllNodesWithText(app.getString(R.string.accountLabel)).onFirst().performClick()
        assertTrue(waitUntil { compose.onAllNodesWithText(app.getString(R.string.account_log_out_button)).onFirst().assertExists(); true })
        compose.onAllNodesWithText(app.getString(R.string.account_log_out_button)).onFirst().performClick()
        // The logout text can match more than one node; the last match is the one waited for and
        // clicked.
        assertTrue(waitUntil { compose.onAllNodesWithText(app.getString(R.string.logout)).onLast().assertExists(); true })
        compose.onAllNodesWithText(app.getString(R.string.logout)).onLast().performClick()

        assertTrue(waitUntil { activity.currentDestinationId == R.id.landingFragment })
        // An empty refresh-token store shows the session ended at the backend, not only in the
        // app.
        assertTrue(backend.state.refreshTokens.isEmpty())
        val login = app.getString(R.string.test_id_btn_login)
        // The tag sits on an unmerged node, so useUnmergedTree is needed both to find it and to
        // click it.
        assertTrue(waitUntil { compose.onNodeWithTag(login, useUnmergedTree = true).assertExists(); true })
        compose.onNodeWithTag(login, useUnmergedTree = true).performClick()
        assertTrue(waitUntil { activity.currentDestinationId == R.id.loginFragment })
    }
}
