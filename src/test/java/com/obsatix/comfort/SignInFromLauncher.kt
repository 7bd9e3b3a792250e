package com.obsatix.comfort

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Application
import android.util.Log
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.obsatix.comfort.main.MainActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer
import stubs.backend.LocalBackendSetting
import java.util.concurrent.TimeUnit

/** The Compose rule of the test that signed in last (or that set it): [waitUntil] advances its frames. */
internal var frames: ComposeTestRule? = null

/**
 * Idles the main looper, advancing the Compose frames of the test that signed in, until [condition] holds or
 * [timeoutMs] passes; answers the condition's last value.
 */
internal fun waitUntil(timeoutMs: Long = 300_000, condition: () -> Boolean): Boolean {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < deadline) {
        runCatching { frames?.mainClock?.advanceTimeByFrame() }
        if (runCatching(condition).getOrDefault(false)) return true
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        Thread.sleep(50)
    }
    return runCatching(condition).getOrDefault(false)
}

/**
 * The app from the launcher against [backend] (Firebase's and androidx.startup's providers, then MainActivity), signed
 * in through its own screens as [mobile]: the number, the OTP the backend issued, and complete profile where the backend
 * holds no profile for it. Answers the activity once the home (shopfront) shows; [onScreen] is told each screen's
 * destination as it shows, before it is filled in.
 */
internal fun signInFromLauncher(
    compose: ComposeTestRule, backend: BackendServer, mobile: String = "91234567", onScreen: (Int) -> Unit = {},
): MainActivity {
    frames = compose
    val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    LocalBackendSetting.apply(context, backend.baseUrl)
    FakeAndroidKeyStore.install()
    // the user allows location and notifications when the system asks (Robolectric shows no permission dialog)
    shadowOf(context as Application).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, POST_NOTIFICATIONS)
    Thread.setDefaultUncaughtExceptionHandler { _, e -> Log.e("SignInFromLauncher", "the app crashed here", e) }
    Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.obsatix.comfort.firebaseinitprovider")
    Robolectric.setupContentProvider(InitializationProvider::class.java)
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    fun tag(id: Int) = context.getString(id)
    fun at(id: Int) = waitUntil { activity.currentDestinationId == id }

    assertTrue("the sign-in screen", at(R.id.loginFragment))
    onScreen(R.id.loginFragment)
    compose.onNodeWithTag(tag(R.string.test_id_txt_mobile_number), useUnmergedTree = true).performTextInput(mobile)
    compose.waitForIdle()
    compose.onNodeWithTag(tag(R.string.test_id_btn_next), useUnmergedTree = true).performClick()
    assertTrue("the OTP screen", at(R.id.verifyOtpFragment))
    onScreen(R.id.verifyOtpFragment)
    val otp = backend.state.otps.entries.single { it.key.endsWith(mobile) }.value.code
    compose.onNode(hasSetTextAction(), useUnmergedTree = true).performTextInput(otp.toString())
    waitUntil { activity.currentDestinationId != R.id.verifyOtpFragment }
    if (activity.currentDestinationId == R.id.completeProfileFragment) {
        onScreen(R.id.completeProfileFragment)
        val fields = compose.onAllNodes(hasSetTextAction(), useUnmergedTree = true)
        fields[0].performTextInput("Test User")
        fields[1].performTextInput("test.user@mail.example")
        compose.waitForIdle()
        compose.onNodeWithText(tag(R.string.action_continue)).performClick()
    }
    assertTrue("the home", at(R.id.shopfrontFragment))
    return activity
}
