/*
 * Runs a fresh sign-in of a new account on an install that Robolectric's package manager reports
 * as updated, and checks that the app ends on the what's-new screen instead of the home. Before
 * the activity is built, the test sets the install and update times, points the app at the local
 * backend, grants location and notification permissions, installs a fake keystore and starts the
 * content providers. It then types the number, reads the issued OTP from the backend's state,
 * fills the complete-profile form and continues. It expects the backend's what's-new entry with
 * its texts, and the home once that entry's button is tapped.
 */
package com.obsatix.comfort.whatsnew

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Application
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.obsatix.comfort.FakeAndroidKeyStore
import com.obsatix.comfort.R
import com.obsatix.comfort.main.MainActivity
import com.obsatix.comfort.frames
import com.obsatix.comfort.waitUntil
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.LocalBackendSetting

/**
 * Job 13: what's new. On an updated install, the home reached by signing in asks the CMS feed for the what's-new entry
 * of the app's version and opens it over itself (so the sign-in here ends on what's new, not on the home): the local
 * backend's entry for 8.13.0 with its items; its button closes it back to the home.
 */
@RunWith(RobolectricTestRunner::class)
class WhatsNewLauncherTest {
    @get:Rule
    val compose = createEmptyComposeRule().also { frames = it }

    /**
     * log = {} discards the backend's log output for this test.
     */
    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    @Test
    fun anUpdatedAppShowsTheVersionsWhatsNewThenTheHome() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // the app was updated after it was installed
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).apply {
            // The update time is later than the first install time, which is what marks this
            // install as updated.
            firstInstallTime = 1_700_000_000_000L; lastUpdateTime = 1_760_000_000_000L
        }
        LocalBackendSetting.apply(app, backend.baseUrl)
        // the user allows location and notifications when asked
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, POST_NOTIFICATIONS)
        FakeAndroidKeyStore.install()
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.obsatix.comfort.firebaseinitprovider")
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // at(id) polls until the nav destination equals id and returns the result, so each
        // assertTrue below names the screen it waited for.
        fun at(id: Int) = waitUntil { activity.currentDestinationId == id }

        assertTrue("the sign-in screen", at(R.id.loginFragment))
        compose.onNodeWithTag(app.getString(R.string.test_id_txt_mobile_number), useUnmergedTree = true).performTextInput("95556666")
        compose.waitForIdle()
        compose.onNodeWithTag(app.getString(R.string.test_id_btn_next), useUnmergedTree = true).performClick()
        assertTrue("the OTP screen", at(R.id.verifyOtpFragment))
        // The OTP key carries a prefix before the number, so it is matched by suffix, and single
        // fails unless exactly one entry matches.
        val otp = backend.state.otps.entries.single { it.key.endsWith("95556666") }.value.code
        compose.onNode(hasSetTextAction(), useUnmergedTree = true).performTextInput(otp.toString())
        // A number with no account ends on the complete-profile screen after the OTP.
        assertTrue("complete profile", at(R.id.completeProfileFragment))
        // The fields are taken in on-screen order: the first gets the name and the second the
        // e-mail.
        val fields = compose.onAllNodes(hasSetTextAction(), useUnmergedTree = true)
        fields[0].performTextInput("Wen Hui")
        fields[1].performTextInput("wen.hui@mail.example")
        // Lets both inputs reach the form's state before Continue is pressed.
        compose.waitForIdle()
        compose.onNodeWithText(app.getString(R.string.action_continue)).performClick()

        assertTrue("what's new", at(R.id.whatsNewFragment))
        // The title comes from the backend's feed, so the test waits for it before checking the
        // item below.
        assertTrue(waitUntil { compose.onNodeWithText("What's new in 8.13").assertExists(); true })
        compose.onNodeWithText("Security PIN").assertExists()
        // The entry's button closes what's new and returns to the home.
        compose.onNodeWithText("Got it").performClick()
        assertTrue("the home", at(R.id.shopfrontFragment))
    }
}
