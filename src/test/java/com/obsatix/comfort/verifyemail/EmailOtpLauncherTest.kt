/*
 * Drives the app from a launcher sign-in to the profile screen and through e-mail OTP verification
 * against a local backend, on a phone-sized Robolectric screen. The test reads the account's
 * e-mail and the issued code straight from the backend's state instead of from the UI. It types a
 * code that cannot match and waits for the error label, then replaces the text with the issued
 * code and waits for the backend's stored profile to change. Every wait advances the Compose clock
 * one frame per poll, because the test body drives frames itself.
 */
package com.obsatix.comfort.verifyemail

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.obsatix.comfort.R
import com.obsatix.comfort.main.openLinkFromOutside
import com.obsatix.comfort.signInFromLauncher
import com.obsatix.comfort.waitUntil
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/**
 * Job 6: from the profile ("manageProfile" link), Verify e-mail sends an OTP to the account's e-mail; a wrong code is
 * told on the e-mail OTP screen, the issued one marks the e-mail verified at the backend.
 */
// a phone's screen: the profile's verify button lies below Robolectric's default 470dp
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class EmailOtpLauncherTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own backend,
     * started before the rule and the test body run.
     */
    private val backend = BackendServer(0).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
        // Clears any handler the app or a test installed, so it does not carry into later tests in
        // the same JVM.
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    @Test
    fun aWrongEmailOtpIsToldAndTheIssuedOneVerifiesTheEmail() {
        val activity = signInFromLauncher(compose, backend)
        fun tag(id: Int) = activity.getString(id)
        // single() fails if the sign-in left no account or more than one, so the e-mail and the
        // flag below belong to the signed-in rider.
        val account = backend.state.accounts.values.single()
        val email = account.profile.get("email").asString
        account.profile.addProperty("emailVerified", "N") // the backend holds this rider's e-mail unverified
        // The flag is set before the profile is opened, so the profile is loaded with the e-mail
        // already unverified.
        openLinkFromOutside(activity, "manageProfile")
        assertTrue(waitUntil { compose.mainClock.advanceTimeByFrame(); activity.currentDestinationId == R.id.editProfileFragment })

        val verify = compose.onNodeWithTag(tag(R.string.test_id_btn_verify_email), useUnmergedTree = true)
        assertTrue(waitUntil { compose.mainClock.advanceTimeByFrame(); verify.assertExists(); true })
        verify.performClick()
        // Waiting for the OTP entry as well as the screen keeps getValue on the next line from
        // failing when the request has not reached the backend yet.
        assertTrue(waitUntil { compose.mainClock.advanceTimeByFrame(); activity.currentDestinationId == R.id.verifyEmailOtpFragment && backend.state.otps.containsKey(email) })
        val issued = backend.state.otps.getValue(email).code
        // Chooses a code that differs from the issued one: an issued 1234 gets 4321 typed, and any
        // other issued code gets 1234.
        compose.onNode(hasSetTextAction(), useUnmergedTree = true).performTextInput(if (issued == 1234) "4321" else "1234")
        assertTrue(waitUntil { compose.mainClock.advanceTimeByFrame();
            compose.onNodeWithTag(tag(R.string.test_id_lbl_otp_error_message), useUnmergedTree = true).assertExists()
            true
        })
        // Replacing the text, rather than typing more, leaves only the issued digits in the field,
        // so the wrong code is not submitted again with extra digits.
        compose.onNode(hasSetTextAction(), useUnmergedTree = true).performTextReplacement(issued.toString())
        // Success is judged at the backend's profile, not on screen; get returns null while the
        // key is missing, hence the safe call.
        assertTrue(waitUntil { compose.mainClock.advanceTimeByFrame(); account.profile.get("emailVerified")?.asString == "Y" })
    }
}
