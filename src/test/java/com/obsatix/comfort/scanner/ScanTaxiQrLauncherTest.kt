package com.obsatix.comfort.scanner

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.obsatix.comfort.R
import com.obsatix.comfort.addHomeTile
import com.obsatix.comfort.signInFromLauncher
import com.obsatix.comfort.waitUntil
import com.ralrivio.core.base.DeepLink
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/**
 * Job 23: scan a taxi QR. Signed in, the home's scan-and-ride tile (the CMS link `snr-scanner`, scanning on the home
 * by remote config) opens the scanner; its info icon shows the guidance, skipped back to the scanner. Robolectric has no camera, so the test hands the scanner's decode callback what
 * the camera would read: a code the backend never issued is refused as an invalid QR (the mistake); after "try again",
 * a code the backend issued is decrypted at `qr/decrypt` and its content opened.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ScanTaxiQrLauncherTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    private fun shows(text: String) = waitUntil { compose.onNodeWithText(text).assertExists(); true }

    private fun barcodeView(view: View): DecoratedBarcodeView? = view as? DecoratedBarcodeView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { barcodeView(g.getChildAt(it)) } }

    @Test
    fun anIssuedTaxiCodeOpensItsRideAndAnotherIsRefused() {
        addHomeTile(backend, "Scan taxi QR", DeepLink.ACTION_SCAN_AND_RIDE)
        val taxiCode = backend.activities.issueTaxiQr("https://ride.example/snr?taxi=SHA4823K")
        val activity = signInFromLauncher(compose, backend, mobile = "91230023")
        FirebaseRemoteConfig.getInstance().run {
            setValuesForTest(mapOf("snr_feature_config" to """{"snr_in_shopfront_screen_enabled":true}""")); activate()
        }

        assertTrue(shows("Scan taxi QR"))
        compose.onNodeWithText("Scan taxi QR").performClick()
        assertTrue(waitUntil { activity.currentDestinationId == R.id.scannerFragment })

        // the header's info icon (top row, right-most) opens the guidance; skipping it comes back to the scanner
        assertTrue(shows(activity.getString(R.string.label_scan_and_ride)))
        val top = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
        val info = top.filter { it.boundsInRoot.top == top.minOf { n -> n.boundsInRoot.top } }.maxBy { it.boundsInRoot.right }
        compose.onNode(SemanticsMatcher("the info icon") { it.id == info.id }).performClick()
        assertTrue(waitUntil { activity.currentDestinationId == R.id.scannerGuidelineFragment })
        assertTrue(shows(activity.getString(R.string.btn_skip_this_step)))
        compose.onNodeWithText(activity.getString(R.string.btn_skip_this_step)).performClick()
        assertTrue(waitUntil { activity.currentDestinationId == R.id.scannerFragment })

        assertTrue(waitUntil { compose.mainClock.advanceTimeByFrame(); barcodeView(activity.window.decorView) != null })
        // what the camera's decoder hands the scanner for a code it read
        fun scan(text: String) {
            val decoded = barcodeView(activity.window.decorView)!!.barcodeView
            val callback = BarcodeView::class.java.getDeclaredField("callback").apply { isAccessible = true }
            (callback.get(decoded) as BarcodeCallback).barcodeResult(BarcodeResult(Result(text, null, null, BarcodeFormat.QR_CODE), null))
        }
        scan("QRNOTISSUED")
        assertTrue(shows(activity.getString(R.string.error_invalid_qr_code_title)))
        compose.onNodeWithText(activity.getString(R.string.btn_try_again_capitalize)).performClick()
        // links the app opened (the camera permission request aside)
        fun opened() = generateSequence { shadowOf(activity).nextStartedActivity }.filter { it.action == Intent.ACTION_VIEW }.toList()
        assertEquals(emptyList<Intent>(), opened())

        scan(taxiCode)
        var views = emptyList<Intent>()
        assertTrue(waitUntil { opened().also { views = it }.isNotEmpty() })
        assertEquals("https://ride.example/snr?taxi=SHA4823K", views.single().dataString)
    }
}
