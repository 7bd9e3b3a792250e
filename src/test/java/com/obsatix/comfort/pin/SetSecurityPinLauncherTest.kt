/*
 * Drives the signed-in app from the home's e-mail verification through PIN creation against an
 * in-process backend, checking both the screens and the backend's records at each step. The server
 * starts when the test instance is built, and it is stopped together with Koin after the test, so
 * each test gets a fresh server and dependency graph. The device ID, the remote-config flag and
 * the account are seeded before sign-in because the app reads them as it starts. After that, every
 * action waits with until for a destination, a shown text or a backend change, since the UI and
 * the network calls run asynchronously.
 */
package com.obsatix.comfort.pin

import android.app.Application
import android.provider.Settings
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.JsonObject
import com.obsatix.comfort.R
import com.obsatix.comfort.signInFromLauncher
import com.obsatix.comfort.waitUntil
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/**
 * Job 8 from the launcher: with account security on, a rider whose e-mail the backend holds unverified signs in on
 * the phone the backend trusts; the home asks to verify the e-mail, the e-mail OTP verifies it, the home's
 * verification-complete dialog leads to its set-PIN sheet, and the PIN created (after a confirmation that does not
 * match) is the account's PIN at the backend.
 */
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class SetSecurityPinLauncherTest {
    /**
     * createEmptyComposeRule launches nothing itself; it attaches to the Compose content of the
     * activity that signInFromLauncher starts.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * The server is started while the test instance is constructed, so it is running before the
     * test body seeds its state; log = {} discards the request lines.
     */
    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        // Stopping Koin lets the next test's app start its own global context, which it could not
        // do while this one is still running.
        stopKoin()
        // Clears any default uncaught-exception handler the app installed, so it does not carry
        // over to later tests in the same JVM.
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    /** Idles the app (and Compose's clock) until [condition] holds. */
    private fun until(condition: () -> Boolean) = waitUntil { compose.mainClock.advanceTimeByFrame(); condition() }

    /**
     * Turns the assertion failure into false, so the check can be polled inside until.
     */
    private fun shown(text: String) = runCatching { compose.onNodeWithText(text).assertExists() }.isSuccess

    @Test
    fun theHomeLeadsFromTheEmailCheckToCreatingThePin() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Labels and test tags are read from string resources, so the test follows whatever text
        // the resources hold.
        fun tag(id: Int) = app.getString(id)
        val udid = "7c1e93a0d25b4f68"
        // ANDROID_ID is set before sign-in so that the app reports the same ID as the verified
        // device record seeded below.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, udid)
        // setValuesForTest only stages the values, and activate makes them the ones the app reads.
        FirebaseRemoteConfig.getInstance().run { setValuesForTest(mapOf("secure_mode_enabled" to true)); activate() }
        // The e-mail is seeded as unverified (N) and this phone as verified, so the home asks for
        // e-mail verification rather than device trust.
        val account = backend.state.createAccount(65, "91234567").apply {
            profile.addProperty("paxName", "Lim Wei Jie"); profile.addProperty("salutation", "Mr")
            profile.addProperty("email", "wei.jie@mail.example"); profile.addProperty("emailVerified", "N")
            devices[udid] = JsonObject().apply { addProperty("deviceUDID", udid); addProperty("userId", userId); addProperty("verified", true) }
        }
        val activity = signInFromLauncher(compose, backend)

        assertTrue("the verify-e-mail sheet", until { shown(tag(R.string.lbl_verify_now)) })
        compose.onNodeWithText(tag(R.string.lbl_verify_now)).performClick()
        // The test waits for the backend to hold an OTP for the address as well as for the screen,
        // because the code typed next is read from that store.
        assertTrue(until { activity.currentDestinationId == R.id.verifyEmailOtpFragment && "wei.jie@mail.example" in backend.state.otps })
        // The OTP field is the node with a set-text action in the unmerged tree, and typing the
        // backend's code completes the entry.
        compose.onNode(hasSetTextAction(), useUnmergedTree = true).performTextInput(backend.state.otps.getValue("wei.jie@mail.example").code.toString())
        // The check reads the account's own profile object, which the backend changes to Y, and
        // also requires that the app has returned to the home.
        assertTrue(until { account.profile.get("emailVerified").asString == "Y" && activity.currentDestinationId == R.id.shopfrontFragment })

        assertTrue("verification complete", until { shown(tag(R.string.title_security_verification_complete)) })
        // Closing the completion dialog is what brings up the set-PIN sheet, and its label is
        // matched by literal text rather than by a resource.
        compose.onNodeWithText(tag(R.string.action_close)).performClick()
        assertTrue("the set-PIN sheet", until { shown("Set up PIN") })
        compose.onNodeWithText("Set up PIN").performClick()
        assertTrue(until { activity.currentDestinationId == R.id.createPinFragment })

        // The first entry of 4826 moves the screen to the confirm step; the confirmation 4862
        // swaps the last two digits so that it cannot match.
        compose.onNode(hasSetTextAction(), useUnmergedTree = true).performTextInput("4826")
        assertTrue(until { shown(tag(R.string.title_confirm_your_pin)) })
        compose.onNode(hasSetTextAction(), useUnmergedTree = true).performTextInput("4862")
        compose.onNodeWithTag(tag(R.string.test_id_btn_confirm_pin), useUnmergedTree = true).performClick()
        assertTrue("pins not matched", until { runCatching { compose.onNodeWithTag(tag(R.string.test_id_lbl_pin_error_message), useUnmergedTree = true).assertExists() }.isSuccess })
        // A mismatched confirmation must not reach the backend, so no PIN is stored yet.
        assertFalse(backend.pinRoutes.hasPin(account.userId))
        // performTextReplacement overwrites the wrong confirmation instead of appending to it, so
        // the field stays at four digits.
        compose.onNode(hasSetTextAction(), useUnmergedTree = true).performTextReplacement("4826")
        compose.onNodeWithTag(tag(R.string.test_id_btn_confirm_pin), useUnmergedTree = true).performClick()
        assertTrue(until { shown(tag(R.string.title_pin_set_successfully)) })
        assertTrue(backend.pinRoutes.checkPin(account.userId, "4826"))
    }
}
