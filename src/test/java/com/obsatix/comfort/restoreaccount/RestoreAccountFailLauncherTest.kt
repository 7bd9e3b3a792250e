/*
 * Runs the app from MainActivity through sign-up of a new number, the restoration offer for an
 * e-mail already in use, e-mail OTP entry and a refused restoration, then checks the support URL
 * that the contact action loads. Before launch, the backend is seeded with an account pending
 * deletion and a support-link template that maps profile fields to query-parameter names. The app
 * is then pointed at that backend, and its content providers are started by hand before the
 * activity is built. Each step waits for a destination or a node before acting, and the URL is
 * read at the end from the WebView inside the navigation host's current fragment.
 */
package com.obsatix.comfort.restoreaccount

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Application
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.JsonObject
import com.obsatix.comfort.FakeAndroidKeyStore
import com.obsatix.comfort.R
import com.obsatix.comfort.main.MainActivity
import com.obsatix.comfort.frames
import com.obsatix.comfort.waitUntil
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.LocalBackendSetting

/**
 * Job 7: see why an account can't be restored and open support. A new number signs up with the e-mail of an account
 * whose deletion is pending: the backend's restoration check offers to restore it, the e-mail is verified by its OTP
 * (a wrong one first, the mistake), and the backend refuses the restoration (the name given is not the account's). The
 * restore-failed screen's "contact us" opens the account support form of the settings with the rider's details.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class RestoreAccountFailLauncherTest {
    /**
     * Besides its effect context, the rule is assigned to frames as soon as it is created.
     */
    @OptIn(ExperimentalTestApi::class)
    @get:Rule
    // the screens' coroutine scopes resume on the main thread, as in the app (the rule's default resumes them unconfined)
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main).also { frames = it }

    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    /**
     * Returns view itself when it is a WebView and otherwise searches its children depth first; a
     * null view or a leaf that is not a WebView yields null.
     */
    private fun webViewIn(view: View?): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webViewIn(g.getChildAt(it)) } }

    @Test
    fun aRefusedRestorationOpensSupportWithTheRidersDetails() {
        val email = "mei.ling@mail.example"
        backend.state.createAccount(65, "98760007").also {
            it.profile.addProperty("email", email); it.profile.addProperty("paxName", "Tan Mei Ling")
            // The deletion-request entry puts this account in the pending-deletion state; the
            // final assertion checks that the entry is still there.
            backend.accountRoutes.deletionRequests[it.userId] = JsonObject()
        }
        // fields maps the app's profile fields to query-parameter names, and the assertions below
        // read email, name and phone under those names.
        backend.state.commonSettings["accountSupportLink"] =
            """{"baseUrl":"https://support.example/requests/new","fields":{"email":"email","name":"name","contactNumber":"phone","feedbackCategory":"category"}}"""

        // the launcher, the rider allowing location and notifications
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The app is pointed at the local backend before any provider or activity starts, so its
        // first requests already go there.
        LocalBackendSetting.apply(app, backend.baseUrl)
        // The keystore is installed before the activity is built, so the app's key storage finds
        // it from its first use.
        FakeAndroidKeyStore.install()
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, POST_NOTIFICATIONS)
        // Robolectric does not create manifest content providers by itself, so Firebase's and
        // AndroidX Startup's initialisers are set up by hand, and Firebase is initialised before
        // Remote Config is used on the next line.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.obsatix.comfort.firebaseinitprovider")
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // The e-mail reclaim flag is switched on, so the profile step checks the e-mail for
        // restoration.
        FirebaseRemoteConfig.getInstance().run { setValuesForTest(mapOf("is_email_reclaim_enabled" to true)); activate() }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fun tag(id: Int) = app.getString(id)
        // Advances one Compose frame per poll and succeeds once the current navigation destination
        // is id.
        fun at(id: Int) = waitUntil { compose.mainClock.advanceTimeByFrame(); activity.currentDestinationId == id }

        // sign-in of a new number, then its profile with the e-mail of the account awaiting deletion
        assertTrue(at(R.id.loginFragment))
        compose.onNodeWithTag(tag(R.string.test_id_txt_mobile_number), useUnmergedTree = true).performTextInput("91230007")
        // waitForIdle lets the typed number settle before Next is tapped.
        compose.waitForIdle()
        compose.onNodeWithTag(tag(R.string.test_id_btn_next), useUnmergedTree = true).performClick()
        assertTrue(at(R.id.verifyOtpFragment))
        // The OTP store's key is matched by its ending rather than by exact value, because the
        // typed number is only the last part of that key.
        val otp = backend.state.otps.entries.single { it.key.endsWith("91230007") }.value.code
        compose.onNode(hasSetTextAction(), useUnmergedTree = true).performTextInput(otp.toString())
        assertTrue(at(R.id.completeProfileFragment))
        // fields[0] and fields[1] are the first two editable nodes in tree order, used as the name
        // field and the e-mail field.
        val fields = compose.onAllNodes(hasSetTextAction(), useUnmergedTree = true)
        fields[0].performTextInput("Mei Ling")
        fields[1].performTextInput(email)
        compose.waitForIdle()
        compose.onNodeWithText(tag(R.string.action_continue)).performClick()
        assertTrue(waitUntil { compose.onNodeWithText(tag(R.string.complete_profile_restore_account)).assertExists(); true })
        compose.onNodeWithText(tag(R.string.complete_profile_restore_account)).performClick()

        assertTrue(waitUntil { activity.currentDestinationId == R.id.verifyEmailOtpFragment && backend.state.otps.containsKey(email) })
        val issued = backend.state.otps.getValue(email).code
        // Enters a code that always differs from the issued one: 4321 when the issued code is
        // 1234, and 1234 for any other code.
        compose.onNode(hasSetTextAction(), useUnmergedTree = true).performTextInput(if (issued == 1234) "4321" else "1234")
        assertTrue(waitUntil {
            compose.onNodeWithTag(tag(R.string.test_id_lbl_otp_error_message), useUnmergedTree = true).assertExists(); true
        })
        // Replacing the text, rather than appending to it, leaves exactly the issued code in the
        // field.
        compose.onNode(hasSetTextAction(), useUnmergedTree = true).performTextReplacement(issued.toString())

        assertTrue(at(R.id.restoreAccountFailFragment))
        compose.onNodeWithText(tag(R.string.cta_contact_us)).performClick()
        assertTrue(at(R.id.webViewFragment))
        var url: Uri? = null
        // The search starts from the view of the host's current child fragment, which holds the
        // WebView, instead of from the whole window.
        val host = activity.supportFragmentManager.primaryNavigationFragment!!
        assertTrue(waitUntil {
            compose.mainClock.advanceTimeByFrame()
            url = webViewIn(host.childFragmentManager.primaryNavigationFragment?.view)?.let { shadowOf(it).lastLoadedUrl }?.let(Uri::parse)
            url != null
        })
        // The host and the email, name and phone parameters show that the template's mapping was
        // applied; phone carries the signed-up number in international form.
        assertEquals("support.example", url!!.host)
        assertEquals(email, url!!.getQueryParameter("email"))
        assertEquals("Mei Ling", url!!.getQueryParameter("name"))
        assertEquals("+6591230007", url!!.getQueryParameter("phone"))
        // The deletion request is still recorded after the refusal.
        assertTrue(backend.accountRoutes.deletionRequests.isNotEmpty())
    }
}
