package com.obsatix.comfort.pin

import android.app.Application
import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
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
import com.obsatix.comfort.drawnContrast
import com.obsatix.comfort.shopfront.bottomsheet.TrustThisDeviceBottomSheet
import com.obsatix.comfort.signInFromLauncher
import com.obsatix.comfort.waitUntil
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.payment.domain.usecase.AddOrUpdatePaymentUseCase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendServer
import stubs.backend.PaymentRoutes

/**
 * Jobs 10 and 9 (with its PIN cool-down) from the launcher: with account security on, a rider with a PIN whose other phone is the trusted one
 * signs in on this phone, which the backend holds untrusted; the main screen offers the trust-this-device sheet over
 * the home (its security features read on the drawn sheet), trusting asks for the PIN, a wrong PIN is told and the
 * right one trusts the phone at the backend.
 * Job 78: trusting syncs the card added on this phone (device-trust), which replaces the other phone's card there.
 */
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class TrustThisDeviceLauncherTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    /** The backend's request lines ("POST /path -> status"), to tell when each PIN was checked. */
    private val calls = java.util.concurrent.CopyOnWriteArrayList<String>()
    private val backend = BackendServer(0, log = { calls += it }).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    /** Idles the app (and Compose's clock) until [condition] holds. */
    private fun until(condition: () -> Boolean) = waitUntil { compose.mainClock.advanceTimeByFrame(); condition() }

    private fun shown(text: String) = runCatching { compose.onNodeWithText(text).assertExists() }.isSuccess

    /** The PIN field (without its set-text action while locked). */
    private fun pinField() = compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.EditableText), useUnmergedTree = true)

    @Test
    fun aNewPhoneIsTrustedWithTheAccountsPinAfterAWrongOne() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        fun tag(id: Int) = app.getString(id)
        val udid = "a41f07c6e95d2b38"
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, udid)
        FirebaseRemoteConfig.getInstance().run { setValuesForTest(mapOf("secure_mode_enabled" to true)); activate() }
        val account = backend.state.createAccount(65, "91234567").apply {
            profile.addProperty("paxName", "Nur Aisyah"); profile.addProperty("salutation", "Ms")
            profile.addProperty("email", "aisyah@mail.example"); profile.addProperty("emailVerified", "Y")
            for ((id, trusted) in listOf("0b9d2e7f41c6a853" to true, udid to false)) {
                devices[id] = JsonObject().apply { addProperty("deviceUDID", id); addProperty("userId", userId); addProperty("verified", trusted) }
            }
        }
        backend.pinRoutes.setPin(account.userId, "3917")
        for (ref in listOf("CARD-7730", "CARD-5120")) backend.payments.cards[ref] = PaymentRoutes.Card(ref, "411111******${ref.takeLast(4)}", 12, 2031, "AISYAH", "VISA", "1", "CREDIT CARD")
        val activity = signInFromLauncher(compose, backend)
        val trust = tag(R.string.label_trust_this_device).uppercase()
        assertTrue("the trust-this-device sheet", until { shown(trust) })
        fun androidx.fragment.app.FragmentManager.all(): List<androidx.fragment.app.Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }
        val sheet = activity.supportFragmentManager.all().filterIsInstance<TrustThisDeviceBottomSheet>().single().dialog!!.window!!.decorView
        tag(R.string.item_security_feature_pin).let { assertTrue(it, drawnContrast(compose, sheet, it) >= 4.5) }
        // The card added on this phone, saved as the card form saves it.
        runBlocking { GlobalContext.get().get<AddOrUpdatePaymentUseCase>()(CreditCardDomain(cardRegRef = "CARD-5120", maskedCardNo = "411111******5120", expMonth = "12", expYear = "2031", cardType = "VISA")) }
        compose.onNodeWithText(trust).performClick()
        assertTrue(until { activity.currentDestinationId == R.id.verifyPinFragment })

        compose.onNode(hasSetTextAction(), useUnmergedTree = true).performTextInput("3971")
        assertTrue("a wrong PIN", until { runCatching { compose.onNodeWithTag(tag(R.string.test_id_lbl_pin_error_message), useUnmergedTree = true).assertExists() }.isSuccess })
        assertFalse(account.devices.getValue(udid).get("verified").asBoolean)
        // Job 9's cool-down: two more wrong PINs (the third in a row) lock the field for the backend's cool-down,
        // which the screen counts down; the right PIN goes in once it ends.
        fun verifies() = calls.count { it.startsWith("POST") && "/pin/verify" in it }
        for (wrong in listOf("3719", "3179")) {
            val n = verifies()
            assertTrue(until { pinField().fetchSemanticsNode().config.getOrNull(SemanticsProperties.EditableText)?.text.isNullOrEmpty() })
            pinField().performTextReplacement(wrong)
            assertTrue(until { verifies() > n })
        }
        assertTrue("the too-many-attempts dialog", until { shown(tag(R.string.error_title_too_many_attempts)) })
        compose.onNodeWithText(tag(R.string.cta_close)).performClick()
        assertTrue("the cool-down", until { runCatching { pinField().assertIsNotEnabled() }.isSuccess && compose.onAllNodes(hasText("00:", substring = true), true).fetchSemanticsNodes().isNotEmpty() })
        assertFalse(account.devices.getValue(udid).get("verified").asBoolean)
        assertTrue("the cool-down ends", waitUntil(60_000) { compose.mainClock.advanceTimeByFrame(); runCatching { pinField().assertIsEnabled() }.isSuccess })
        pinField().performTextReplacement("3917")
        assertTrue(until { account.devices.getValue(udid).get("verified").asBoolean && activity.currentDestinationId == R.id.shopfrontFragment })
        assertEquals("[\"CARD-5120\"]", backend.paymentMethods.syncs.single().get("cardRegRefs").toString())
        assertEquals(listOf("CARD-5120") to "CARD-5120", backend.payments.cards.keys.toList() to backend.payments.defaultRef)
    }
}
