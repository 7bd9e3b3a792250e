/*
 * Signs an existing account in from a cold launch of MainActivity under Robolectric, checking the
 * OTP screen's error path before the real code. The account is created in the backend's state
 * before the activity is built, and the app is pointed at that backend, given a fake keystore and
 * has its content providers started first. The wrong code is derived from the issued one, so it
 * can never match. After the error label shows, the field's text is replaced by the issued code
 * and the test waits for the home destination.
 */
package com.obsatix.comfort.verifyotp

import android.content.Context
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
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
import stubs.backend.BackendServer
import stubs.backend.LocalBackendSetting

/**
 * Job 4: an existing account signs in from the launcher with its mobile number; a wrong OTP is told on the OTP screen,
 * the OTP the backend issued then signs the user in and the home shows.
 */
@RunWith(RobolectricTestRunner::class)
class WrongOtpLauncherTest {
    @get:Rule
    val compose = createEmptyComposeRule().also { frames = it }
    /**
     * A new backend is started for each test instance and stopped in tearDown.
     */
    private val backend = BackendServer(0).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    @Test
    fun aWrongOtpIsToldAndTheIssuedOneSignsTheAccountIn() {
        // The account is made before the app starts, so signing in finds it as existing. Country
        // code 65 and number 98765432 form the OTP key "6598765432" read below.
        backend.state.createAccount(65, "98765432").profile.apply {
            addProperty("paxName", "Tan Mei Ling"); addProperty("salutation", "Ms"); addProperty("email", "mei.ling@example.com")
        }
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The backend URL, fake keystore and both content providers are all set up before the
        // activity is built, so it starts against them.
        LocalBackendSetting.apply(context, backend.baseUrl)
        FakeAndroidKeyStore.install()
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.obsatix.comfort.firebaseinitprovider")
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fun tag(id: Int) = context.getString(id)

        assertTrue(waitUntil { activity.currentDestinationId == R.id.loginFragment })
        compose.onNodeWithTag(tag(R.string.test_id_txt_mobile_number), useUnmergedTree = true).performTextInput("98765432")
        // Lets the typed number settle in the UI state before Next is pressed.
        compose.waitForIdle()
        compose.onNodeWithTag(tag(R.string.test_id_btn_next), useUnmergedTree = true).performClick()
        assertTrue(waitUntil { activity.currentDestinationId == R.id.verifyOtpFragment })
        // getValue throws if no OTP was issued for this number, so reaching the OTP screen without
        // a backend request fails here.
        val issued = backend.state.otps.getValue("6598765432").code

        // An issued 1234 gets 4321, and any other code gets 1234, so the first attempt always
        // fails.
        val wrong = if (issued == 1234) "4321" else "1234"
        compose.onNode(hasSetTextAction(), useUnmergedTree = true).performTextInput(wrong)
        assertTrue(waitUntil {
            compose.onNodeWithTag(tag(R.string.test_id_lbl_otp_error_message), useUnmergedTree = true).assertExists()
            true
        })
        compose.onNode(hasSetTextAction(), useUnmergedTree = true).performTextReplacement(issued.toString())
        // Success means the shopfront destination, the home, is reached.
        assertTrue(waitUntil { activity.currentDestinationId == R.id.shopfrontFragment })
    }
}
