package com.ralrivio.ngp.car_ride_ui.streethail

import android.Manifest
import android.app.Application
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.navigation.fragment.NavHostFragment
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.obsatix.comfort.FakeAndroidKeyStore
import com.obsatix.comfort.R
import com.obsatix.comfort.contrastOn
import com.obsatix.comfort.dimmedUnder
import com.obsatix.comfort.drawn
import com.obsatix.comfort.main.MainActivity
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.navigation.router.DeepLinkHandler
import com.ralrivio.ngp.account_data.domain.NgpUserProfile
import com.ralrivio.ngp.account_data.repository.ProfileRepository
import com.ralrivio.ngp.payment_data.data_source.local.PaymentLocalDataSource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer
import stubs.backend.LocalBackendSetting
import stubs.backend.PaymentRoutes
import stubs.backend.RideTripRoutes
import com.ralrivio.ngp.car_ride_ui.R as UiR
import com.ralrivio.ngp.car_ride_ui.activebooking.ActiveBookingFragment
import com.ralrivio.ngp.car_ride_ui.streethail.pairing.PairingFragment
import java.util.concurrent.TimeUnit
import com.ralrivio.core.base.DeepLink

/**
 * Job: pay for a taxi hailed on the street. The "streethail" link opens the street-hail screen; the rider, paying by
 * the saved card, types the taxi's number: the app checks it with the local backend, pre-authorises the card and
 * pairs the ride with that taxi, which the backend holds, then goes on to the pairing screen; once paired, the success
 * dialog shows the taxi and, dismissed, opens the ride under the pairing's reference with its driver and card.
 */
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class StreetHailPairTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    /** Drawn within the window: shown, sized, top and bottom inside the window's height. */
    private fun android.view.View.onScreen() = IntArray(2).also { getLocationInWindow(it) }
        .let { isShown && width > 0 && height > 0 && it[1] >= 0 && it[1] + height <= rootView.height }

    /** A touch (DOWN/UP) at the view's centre, through its window's decor view. */
    private fun android.view.View.touch() {
        val at = IntArray(2).also { getLocationInWindow(it) }
        val x = at[0] + width / 2f; val y = at[1] + height / 2f; val t = android.os.SystemClock.uptimeMillis()
        listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)
            .forEach { android.view.MotionEvent.obtain(t, t, it, x, y, 0).run { rootView.dispatchTouchEvent(this); recycle() } }
    }

    @Test
    fun theTypedTaxiIsPairedWithTheRidePaidByCard() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        LocalBackendSetting.apply(app, backend.baseUrl)
        FakeAndroidKeyStore.install()
        val crashes = mutableListOf<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e; Log.e("StreetHailPairTest", "crash", e) }
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        backend.streetHail.taxis += "SH1234A"
        backend.streetHail.drivers["SH1234A"] = RideTripRoutes.Driver("Lim Bee Hoon", "98765432", "SH1234A", "Prius", "Comfort")
        backend.payments.methods += PaymentRoutes.Method(PaymentMode.CreditCard.code, "Credit/Debit Card", "Add a card")
        backend.payments.cards["CC-7"] = PaymentRoutes.Card("CC-7", "4111********1111", 12, 2030, "TAN AH KOW", "VISA", "1", "CREDIT CARD")
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.obsatix.comfort.firebaseinitprovider")
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The splash signs the unknown rider out (clearing what the device kept), moves the saved payments over and
        // leaves for sign-in (clearing the back stack); the rider then signs in and adds a card, which the app keeps
        // with the added payments.
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        waitFor {
            GlobalContext.get().get<Prefs>().hasMigratedPaymentData &&
                host.navController.currentDestination?.id == R.id.loginFragment
        }
        runBlocking {
            GlobalContext.get().get<ProfileRepository>().saveProfileLocal(NgpUserProfile(mobile = "91234567", paxName = "Tan"))
            GlobalContext.get().get<PaymentLocalDataSource>().addOrUpdatePayment(CreditCardDomain(
                cardRegRef = "CC-7", maskedCardNo = "4111********1111", expMonth = "12", expYear = "2030",
                cardHolderName = "TAN AH KOW", cardType = "VISA", deefault = true,
            ))
        }
        assertTrue(GlobalContext.get().get<DeepLinkHandler>().handleDeepLink("${DeepLink.DEEPLINK}?action=streethail", null))
        waitFor { host.childFragmentManager.primaryNavigationFragment is StreetHailFragment }
        val screen = host.childFragmentManager.primaryNavigationFragment as StreetHailFragment
        waitFor { screen.viewModel.chosenPayment is CreditCardDomain }
        // the scanner leaves room for the promo row and the word below it: both are drawn on the screen
        assertTrue(listOf(screen.binding.rlPromoCode, screen.binding.tvOr).all { it.onScreen() })

        screen.binding.etTaxiNumber.setText("SH1234A")

        waitFor { host.navController.currentDestination?.id == R.id.ngpPairingFragment }
        val (ref, pairing) = backend.streetHail.pairings.entries.single()
        assertEquals("SH1234A", pairing.get("vehNo").asString)
        assertEquals("CC-7", pairing.get("cardRegRef").asString)
        assertEquals("CC-7" to 20.0, backend.streetHail.holds[ref])
        // after the settings' wait the pairing's status: the success dialog shows the taxi; dismissed, the ride follows
        val pairingScreen = host.childFragmentManager.primaryNavigationFragment as PairingFragment
        fun dialog() = pairingScreen.childFragmentManager.findFragmentByTag(PairSuccessDialog.TAG)?.view
        waitFor { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); dialog() != null }
        assertEquals("SH1234A", dialog()?.findViewById<TextView>(UiR.id.tvVehicleNumber)?.text?.toString())
        assertEquals("Comfort Prius", dialog()!!.findViewById<TextView>(UiR.id.tvVehicleDetails).text.toString())
        // the title, car and plate read on the dialog's body over the dimmed screen, at 4.5:1 or more
        val window = (pairingScreen.childFragmentManager.findFragmentByTag(PairSuccessDialog.TAG) as PairSuccessDialog).dialog!!.window!!
        val shot = drawn(window.decorView, dimmedUnder(window))
        listOf(UiR.id.tvTitle, UiR.id.tvVehicleDetails, UiR.id.tvVehicleNumber).forEach { id ->
            contrastOn(shot, dialog()!!.findViewById<View>(id)).let { assertTrue("$it", it >= 4.5) }
        }
        // a tap on the dialog's body closes it at once (the clock stands still, well before its 5 s timer)
        assertTrue(listOf(UiR.id.tvTitle, UiR.id.tvContinue).all { dialog()!!.findViewById<TextView>(it).run { text.isNotBlank() && onScreen() } })
        val success = pairingScreen.childFragmentManager.findFragmentByTag(PairSuccessDialog.TAG)!!
        dialog()!!.findViewById<View>(UiR.id.llDialog).touch()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(!success.isAdded)
        fun ride() = host.childFragmentManager.primaryNavigationFragment as? ActiveBookingFragment
        waitFor { ride()?.binding?.nsvDetails?.driverContainer?.tvDriverName?.text?.toString() == "Lim Bee Hoon" }
        assertEquals(ref to "Lim Bee Hoon", ride()?.viewModel?.bookingReferenceId to ride()?.binding?.nsvDetails?.driverContainer?.tvDriverName?.text?.toString())
        // the paired ride draws its driver's name and the taxi's plate on the screen
        waitFor { ride()!!.binding.nsvDetails.driverContainer.run { tvDriverName.onScreen() && tvVehicleNumber.onScreen() } }
        assertTrue(ride()!!.binding.nsvDetails.driverContainer.run { tvDriverName.onScreen() && tvVehicleNumber.onScreen() })
        waitFor { compose.onAllNodesWithText("1111", substring = true).fetchSemanticsNodes().isNotEmpty() }
        assertTrue(compose.onAllNodesWithText("1111", substring = true).fetchSemanticsNodes().isNotEmpty())
        assertEquals(emptyList<Throwable>(), crashes)
    }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline && !condition()) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
    }
}
