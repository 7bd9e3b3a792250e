package com.ralrivio.payment.ui.manage

import android.app.Application
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.obsatix.comfort.R
import com.obsatix.comfort.signInFromLauncher
import com.obsatix.comfort.waitUntil
import com.quamera.nofsdk.request.NofService
import com.ralrivio.core.nof.NOFContext
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import stubs.backend.PaymentRoutes

/**
 * Job 73 from the launcher, as far as it goes here: manage payment's "Link NETS" entry first meets the remote
 * config's NETS maintenance for new users (its message is shown, no registration starts); with maintenance over,
 * the entry starts a NETS registration (a new muid) through the NETS SDK, whose initialisation needs the NETS host,
 * which is not here: the SDK stays uninitialised and no token reaches the backend (the screen only logs the
 * `NetsInitializationFailedException`).
 */
@RunWith(RobolectricTestRunner::class)
class NetsLinkLauncherTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    private fun shown(text: String) = runCatching { compose.onNodeWithText(text, substring = true).assertExists() }.isSuccess

    /** Taps the row titled [text] by its smallest clickable part (a method row's is its trailing button). */
    private fun tap(text: String) {
        compose.onAllNodes(hasScrollToNodeAction()).fetchSemanticsNodes().indices.forEach {
            runCatching { compose.onAllNodes(hasScrollToNodeAction())[it].performScrollToNode(hasText(text)) }
        }
        val y = compose.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.center.y
        val id = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .filter { y in it.boundsInRoot.top..it.boundsInRoot.bottom }.minBy { it.boundsInRoot.width * it.boundsInRoot.height }.id
        compose.onNode(SemanticsMatcher("row $id") { it.id == id }).performSemanticsAction(SemanticsActions.OnClick)
    }

    private fun netsMaintenance(on: Boolean) = FirebaseRemoteConfig.getInstance().run {
        setValuesForTest(mapOf("nets_maintenance_config" to
            """{"isNewUsersMaintenanceEnabled":$on,"isExistingMaintenanceEnabled":false,"message":"NETS linking is paused until 6 am"}"""))
        activate()
    }

    @Test
    fun netsLinkingWaitsOutMaintenanceThenStopsAtTheSdksMissingHost() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        backend.payments.methods += PaymentRoutes.Method(4, "Link NETS", "Bank card")
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "51d0c8e2a7f43b96")
        FirebaseRemoteConfig.getInstance().run { setValuesForTest(mapOf("secure_mode_enabled" to true)); activate() }
        netsMaintenance(on = true)
        val activity = signInFromLauncher(compose, backend, mobile = "93178264")
        compose.onNodeWithText(app.getString(R.string.accountLabel)).performClick()
        assertTrue(waitUntil { shown("Payment methods") })
        compose.onNodeWithText("Payment methods").performClick()
        assertTrue(waitUntil { activity.currentDestinationId == R.id.managePaymentFragment })
        assertTrue(waitUntil { shown("Link NETS") })

        // under maintenance the entry shows the config's message and starts no registration
        tap("Link NETS")
        assertTrue(waitUntil { shown("NETS linking is paused until 6 am") })
        assertNull(runCatching { NOFContext.instance.muid }.getOrNull())
        compose.onNodeWithText(app.getString(com.ralrivio.payment.R.string.dialog_button_ok)).performClick()

        // maintenance over: the registration starts (a new muid) and stops at the SDK's initialisation
        netsMaintenance(on = false)
        tap("Link NETS")
        assertTrue(waitUntil { runCatching { NOFContext.instance.muid }.getOrNull()?.isNotEmpty() == true })
        waitUntil(3_000) { false }
        assertFalse(NofService.isInitialized())
        assertTrue(backend.payments.cards.isEmpty())
        assertTrue(activity.currentDestinationId == R.id.managePaymentFragment)
    }
}
