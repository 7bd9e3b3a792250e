package com.ralrivio.payment.ui.manage

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.adyen.checkout.card.CardView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.obsatix.comfort.main.MainActivity
import com.obsatix.comfort.signInFromLauncher
import com.obsatix.comfort.waitUntil
import com.ralrivio.core.base.DeepLink
import com.ralrivio.payment.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import androidx.test.platform.app.InstrumentationRegistry
import stubs.backend.BackendServer
import stubs.backend.PaymentRoutes

/**
 * Jobs 73, 74, 70 and 71 (the NETS and PayLah entries of manage payment, the list, add a card), from the launcher:
 * signed in through the app's screens with account security on (the app's remote config), the home's "Payments"
 * tile (a CMS link to manage payment) opens the rider's payment methods as the local backend offers them.
 */
@RunWith(RobolectricTestRunner::class)
class ManagePaymentLauncherTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    /** Account security on with the app's remote [config], the home's "Payments" tile, and the methods the payment service offers. */
    private fun openPayments(action: String = "managePayment", config: Map<String, Any> = emptyMap()): MainActivity {
        FirebaseRemoteConfig.getInstance().run { setValuesForTest(mapOf("secure_mode_enabled" to true) + config); activate() }
        backend.state.cmsEntries += JsonObject().apply {
            addProperty("__typename", "serviceTile"); addProperty("id", "tile-payments"); addProperty("key", "payments")
            addProperty("title", "Services"); addProperty("index", 2); addProperty("enable", true)
            addProperty("width", 4); addProperty("height", 1); addProperty("weight", 1)
            addProperty("createdAt", "2026-01-01T00:00:00.000Z"); addProperty("updatedAt", "2026-01-01T00:00:00.000Z")
            add("service", JsonArray().apply {
                add(JsonObject().apply {
                    addProperty("__typename", "service"); addProperty("id", "service-payments"); addProperty("key", "payments")
                    addProperty("title", "Payments"); addProperty("enable", true)
                    addProperty("link", DeepLink.STANDARD_DEEPLINK_WITH_ACTION + action)
                    addProperty("createdAt", "2026-01-01T00:00:00.000Z"); addProperty("updatedAt", "2026-01-01T00:00:00.000Z")
                })
            })
        }
        backend.payments.methods += PaymentRoutes.Method(3, "Add a credit card", "Visa and Mastercard")
        backend.payments.methods += PaymentRoutes.Method(4, "Link NETS", "Bank card")
        backend.payments.methods += PaymentRoutes.Method(5, "Link PayLah", "Bank wallet")
        // An existing account with a verified e-mail.
        backend.state.createAccount(65, "91234567").profile.apply {
            addProperty("paxName", "Tan Ah Kow"); addProperty("salutation", "Mr")
            addProperty("email", "tan@example.com"); addProperty("emailVerified", "Y")
        }
        val activity = signInFromLauncher(compose, backend)
        compose.onNodeWithText("Payments").performClick()
        assertTrue(waitUntil { activity.currentDestinationId == com.obsatix.comfort.R.id.managePaymentFragment })
        return activity
    }

    private fun shown(text: String) = runCatching { compose.onNodeWithText(text, substring = true).assertExists() }.isSuccess

    @Test
    fun netsSaysWhyItIsPausedPayLahIsLinkedAndListedAndTheCardFormOpens() {
        // The bank's wallet app is on the phone.
        shadowOf(context.packageManager).installPackage(android.content.pm.PackageInfo().apply {
            packageName = "com.dbs.dbspaylah"
            applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = "com.dbs.dbspaylah" }
        })
        val wallet = android.content.ComponentName("com.dbs.dbspaylah", "com.dbs.Main")
        shadowOf(context.packageManager).addActivityIfNotPresent(wallet)
        shadowOf(context.packageManager).addIntentFilterForActivity(wallet,
            android.content.IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        val paused = "NETS linking is paused for maintenance"
        val activity = openPayments(config = mapOf("nets_maintenance_config" to
            "{\"isNewUsersMaintenanceEnabled\":true,\"message\":\"$paused\"}"))

        // Job 73: while new NETS links are paused, the NETS entry says why.
        compose.onNodeWithText("Link NETS").performClick()
        assertTrue(waitUntil { shown(paused) })
        compose.onNodeWithText(activity.getString(R.string.dialog_button_ok)).performClick()

        // Job 74: the PayLah entry opens a link for the signed-in mobile number, then offers the wallet app.
        compose.onNodeWithText("Link PayLah").performClick()
        assertTrue(waitUntil { backend.paymentMethods.payLahLinks.isNotEmpty() })
        val (ref, link) = backend.paymentMethods.payLahLinks.entries.single()
        assertEquals("91234567", link.mobile)
        assertTrue(waitUntil { shown(activity.getString(R.string.paylah_dialog_message_installed)) })
        shadowOf(activity).clearNextStartedActivities()
        compose.onNodeWithText(activity.getString(R.string.paylah_dialog_positive_button)).performClick()
        assertEquals("dbspaylah", waitFor { shadowOf(activity).nextStartedActivity }.data?.scheme)
        // The owner approves it in the wallet and comes back: PayLah is added, and held by the server.
        backend.paymentMethods.approve(ref)
        leaveAndComeBack(activity)
        assertTrue(waitUntil { backend.payments.cards[ref]?.paymentMode == "PayLah" })
        // Job 70: the manage-payment list shows it.
        assertTrue(waitUntil { shown("PayLah!") })

        // Job 71: the credit card method opens the add-card screen, whose card form appears.
        compose.onNodeWithText("Add a credit card").performClick()
        assertTrue(waitUntil { activity.currentDestinationId == com.obsatix.comfort.R.id.registerCardOnFileFragment })
        assertTrue(waitUntil { activity.window.decorView.hasCardForm() })
    }

    /** The rider switches to another app and back (what the system does to the activity then). */
    private fun leaveAndComeBack(activity: MainActivity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity)
        ReflectionHelpers.callInstanceMethod<Any?>(activity, "performResume",
            ReflectionHelpers.ClassParameter.from(java.lang.Boolean.TYPE, false),
            ReflectionHelpers.ClassParameter.from(String::class.java, "back from the wallet"))
    }

    private fun <T> waitFor(get: () -> T?): T {
        var value: T? = null
        waitUntil { get()?.also { value = it } != null }
        return value!!
    }

    private fun View.hasCardForm(): Boolean = this is CardView ||
        (this is ViewGroup && (0 until childCount).any { getChildAt(it).hasCardForm() })
}
