package com.ralrivio.payment.ui.choose

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.obsatix.comfort.R
import com.obsatix.comfort.addHomeTile
import com.obsatix.comfort.navHost
import com.obsatix.comfort.openBookingFromHome
import com.obsatix.comfort.signInFromLauncher
import com.obsatix.comfort.waitUntil
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.ngp.car_ride_ui.booking.BookingFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import stubs.backend.PaymentRoutes

/**
 * Job 77 from the launcher: signed in, the home's pick-up/drop-off tile leads to the booking screen; its payment chip
 * opens manage payment in select mode, which lists the rider's cards at the local backend. Left once without a pick
 * (back), the booking keeps its payment and nothing crashes; opened again, the picked card returns to the booking.
 */
@RunWith(RobolectricTestRunner::class)
class ChoosePaymentLauncherTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop(); stopKoin(); Thread.setDefaultUncaughtExceptionHandler(null)
    }

    private fun shown(text: String) = runCatching { compose.onNodeWithText(text, substring = true).assertExists() }.isSuccess

    @Test
    fun theBookingsPaymentChipPicksAServerCard() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "5c19e0a7b3d24f86")
        FirebaseRemoteConfig.getInstance().run { setValuesForTest(mapOf("secure_mode_enabled" to true)); activate() }
        backend.payments.methods += PaymentRoutes.Method(3, "Add a credit card", "Visa and Mastercard")
        backend.payments.cards["CARD-8101"] = PaymentRoutes.Card("CARD-8101", "4000 00XX XXXX 0077", 3, 2032, "Lim Mei Ling", "VISA", "001", "Credit Card")
        addHomeTile(backend, "Book a taxi", "pudo")
        val main = signInFromLauncher(compose, backend, mobile = "98127734")
        val booking = openBookingFromHome(compose, main, "Book a taxi",
            NgpAddress(name = "Tampines Mall", addrRef = "TAMP-M", addrLat = 1.3526, addrLng = 103.9447),
            NgpAddress(name = "Changi Airport T3", addrRef = "CHANGI-T3", addrLat = 1.3554, addrLng = 103.9866))
        val before = booking.viewModel.paymentDomain.value
        val host = main.navHost()
        val chip = app.getString(com.ralrivio.ngp.car_ride_ui.R.string.choose_profile_personal)

        // Opened and left without a pick: the booking keeps its payment.
        assertTrue(waitUntil { shown(chip) })
        compose.onNodeWithText(chip).performSemanticsAction(androidx.compose.ui.semantics.SemanticsActions.OnClick)
        assertTrue(waitUntil { host.navController.currentDestination?.id == R.id.managePaymentFragment })
        assertTrue(waitUntil { shown("0077") })
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(waitUntil { host.childFragmentManager.primaryNavigationFragment is BookingFragment })
        waitUntil(2_000) { false }
        assertEquals(before, (host.childFragmentManager.primaryNavigationFragment as BookingFragment).viewModel.paymentDomain.value)

        // Opened again, the server's card is picked and returns to the booking.
        assertTrue(waitUntil { shown(chip) })
        compose.onNodeWithText(chip).performSemanticsAction(androidx.compose.ui.semantics.SemanticsActions.OnClick)
        assertTrue(waitUntil { host.navController.currentDestination?.id == R.id.managePaymentFragment })
        assertTrue(waitUntil { shown("0077") })
        compose.onNodeWithText("0077", substring = true).performClick()
        assertTrue(waitUntil {
            val card = ((host.childFragmentManager.primaryNavigationFragment as? BookingFragment)?.viewModel?.paymentDomain?.value as? CreditCardDomain)
            card?.cardRegRef == "CARD-8101"
        })
    }
}
