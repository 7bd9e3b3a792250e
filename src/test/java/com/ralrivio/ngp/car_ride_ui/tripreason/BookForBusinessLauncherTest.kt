/*
 * Drives a business booking through the app from the launcher against a local stub backend. The
 * backend is seeded with a home tile, a trip reason, and a cabcharge method and card. After
 * sign-in, the remote config turns on business payments and online cabcharge, and the card is
 * saved locally through the payment repository from Koin. The profile switch must then give a
 * cabcharge payment and a business trip. Booking opens the trip-reason sheet, and the submitted
 * reason and description must reach the stored booking along with the card reference.
 */
package com.ralrivio.ngp.car_ride_ui.tripreason

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.JsonObject
import com.obsatix.comfort.addHomeTile
import com.obsatix.comfort.openBookingFromHome
import com.obsatix.comfort.signInFromLauncher
import com.obsatix.comfort.waitUntil
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.model.taxi.payment.CabchargeDomain
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.payment.data.repository.payment.PaymentRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import stubs.backend.PaymentRoutes

/**
 * Job 46 (book for business), from the launcher: signed in through the app's screens, the home's pick-up/drop-off
 * tile leads to the booking screen; its profile switch turns the trip to business, whose payment is the rider's
 * cabcharge card (business payments and cabcharge online in the remote config). Booking a business trip asks its
 * reason (TripReasonSelectionBottomSheet): a purpose without a description can't be submitted; with both, the
 * booking the backend holds carries the reason and the cabcharge card.
 */
@RunWith(RobolectricTestRunner::class)
class BookForBusinessLauncherTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        // Stops the server and clears the global Koin context so the next app start can start Koin
        // again. It also removes any default uncaught-exception handler so it does not carry into
        // later tests.
        backend.stop(); stopKoin(); Thread.setDefaultUncaughtExceptionHandler(null)
    }

    @Test
    fun aBusinessTripIsBookedWithItsReasonOnTheCabcharge() {
        addHomeTile(backend, "Book a taxi", "pudo")
        // Seeded before sign-in: adds a reason named Client meeting to the tripReasons array of
        // the backend's pax settings.
        backend.state.paxSettings.getAsJsonArray("tripReasons").add(JsonObject().apply { addProperty("id", 46); addProperty("name", "Client meeting") })
        backend.payments.methods += PaymentRoutes.Method(2, "Cabcharge", "Corporate card")
        backend.payments.cards["CAB-46"] = PaymentRoutes.Card("CAB-46", "555566******4646", 12, 2031, "LIM", "CABCHARGE", "2", "CABCHARGE")
        val main = signInFromLauncher(compose, backend, mobile = "91230046")
        // Set after sign-in but before the booking screen opens; activate makes the test values
        // the active ones.
        FirebaseRemoteConfig.getInstance().run {
            setValuesForTest(mapOf("payment_business_enable" to true, "is_cabcharge_online" to true)); activate()
        }
        // The cabcharge card the rider added on this phone before.
        runBlocking {
            // Runs inside runBlocking because the repository call suspends; the card reference
            // matches the backend's card CAB-46.
            GlobalContext.get().get<PaymentRepository>().addOrUpdatePaymentLocally(CabchargeDomain(cardRegRef = "CAB-46",
                isAddNew = false, maskCardNo = "555566******4646", paymentMode = "CABCHARGE", expMonth = "12", expYear = "2031"), false)
        }
        val screen = openBookingFromHome(compose, main, "Book a taxi",
            NgpAddress(name = "One Raffles Quay", addrRef = "ORQ", addrLat = 1.2811, addrLng = 103.8515),
            NgpAddress(name = "Changi Business Park", addrRef = "CBP", addrLat = 1.3346, addrLng = 103.9633))

        // onNode needs exactly one toggleable node on screen, the profile switch; none or more
        // than one fails the test.
        compose.onNode(isToggleable()).performClick()
        assertTrue(waitUntil { screen.viewModel.paymentDomain.value is CabchargeDomain })
        assertEquals("Business", screen.viewModel.currentBookingPayload.tripType)

        assertTrue(waitUntil { screen.binding.btnBookNow.isEnabled })
        screen.binding.btnBookNow.performClick()
        assertTrue(waitUntil { screen.childFragmentManager.findFragmentByTag("TripReasonSelectionBottomSheet") != null })
        val submit = main.getString(R.string.trip_reason_submit_btn)
        assertTrue(waitUntil { compose.onAllNodesWithText(main.getString(R.string.trip_reason_trip_purpose_hint)).fetchSemanticsNodes().isNotEmpty() })
        // Tapping the purpose field's hint opens the list of reasons, which includes the seeded
        // one.
        compose.onNodeWithText(main.getString(R.string.trip_reason_trip_purpose_hint)).performClick()
        assertTrue(waitUntil { compose.onAllNodesWithText("Client meeting").fetchSemanticsNodes().isNotEmpty() })
        compose.onNodeWithText("Client meeting").performClick()
        // A purpose alone can't be submitted: the description is required.
        assertTrue(waitUntil { compose.onAllNodesWithText("Client meeting").fetchSemanticsNodes().size == 1 })
        compose.onNode(hasText(submit) and hasClickAction()).assertIsNotEnabled()
        // The description field is the text-input node that has the description hint among its
        // siblings.
        compose.onNode(hasSetTextAction() and hasAnySibling(hasText(main.getString(R.string.trip_reason_description_hint)))).performTextInput("Quarterly review with Tan & Co")
        compose.onNode(hasText(submit) and hasClickAction()).assertIsEnabled().performClick()

        assertTrue(waitUntil { backend.rides.bookings.isNotEmpty() })
        // single() also fails if more than one booking was made.
        val booked = backend.rides.bookings.values.single()
        assertEquals("Client meeting", booked.get("tripReason").asString)
        assertEquals("Quarterly review with Tan & Co", booked.get("tripDesc").asString)
        // The payment mode travels as the numeric code of PaymentMode.CabCharge, and the card as
        // the seeded card's reference.
        assertEquals(PaymentMode.CabCharge.code, booked.get("paymentMode").asInt)
        assertEquals("CAB-46", booked.get("cardRegRef").asString)
    }
}
