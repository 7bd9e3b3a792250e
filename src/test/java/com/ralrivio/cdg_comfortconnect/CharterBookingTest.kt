/*
 * Tests the charter bus flow against the local stub backend, using the charter's Koin modules plus
 * a test module for the EV-named Retrofit and the dispatcher provider. Most tests drive view
 * models directly: CharterViewModel moves through the pages Booking, Bus Type, Add-ons and
 * Checkout, and the test waits for each page in its state flow before acting on it. Afterwards the
 * tests check what the stub kept in its sessions and bookings maps. Two tests instead host screens
 * in a Robolectric activity under an empty compose rule. Koin is started before each test and
 * stopped after it, together with the server, and the default time zone is restored then because
 * two tests change it.
 */
package com.ralrivio.cdg_comfortconnect

import androidx.activity.ComponentActivity
import androidx.activity.ComponentDialog
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.ralrivio.cdg_comfortconnect.di.interactorModule
import com.ralrivio.cdg_comfortconnect.ui.charter.BookingRoute
import com.ralrivio.cdg_comfortconnect.ui.charter.TestTagFormatter
import com.ralrivio.cdg_comfortconnect.di.repositoryModule
import com.ralrivio.cdg_comfortconnect.di.serviceModule
import com.ralrivio.cdg_comfortconnect.di.validatorModule
import com.ralrivio.cdg_comfortconnect.di.viewModelModule
import com.ralrivio.cdg_comfortconnect.domain.interactor.booking.CancelBooking
import com.ralrivio.cdg_comfortconnect.domain.model.AddOn
import com.ralrivio.cdg_comfortconnect.domain.model.BookingForm
import com.ralrivio.cdg_comfortconnect.domain.model.ServiceType
import com.ralrivio.cdg_comfortconnect.domain.model.addon.AddOnType
import com.ralrivio.cdg_comfortconnect.domain.model.fleets.FleetsDm
import com.ralrivio.cdg_comfortconnect.ui.charter.CharterDialog
import com.ralrivio.cdg_comfortconnect.ui.charter.CharterSideEffect
import com.ralrivio.cdg_comfortconnect.ui.charter.CharterState
import com.ralrivio.cdg_comfortconnect.ui.charter.CharterViewModel
import com.ralrivio.cdg_comfortconnect.ui.charter.ServiceEvent
import com.ralrivio.cdg_comfortconnect.ui.charter.contents.bookingform.BookingFormSideEffect
import com.ralrivio.cdg_comfortconnect.ui.charter.contents.bookingform.BookingFormViewModel
import com.ralrivio.cdg_comfortconnect.ui.charter.contents.checkout.CheckOutViewModel
import com.ralrivio.cdg_comfortconnect.ui.charter.contents.checkout.CheckoutStep
import com.ralrivio.cdg_comfortconnect.ui.common.ConfirmDialog
import com.ralrivio.cdg_comfortconnect.ui.common.number_picker.FullHours
import com.ralrivio.cdg_comfortconnect.ui.history.BookingHistoryState
import com.ralrivio.cdg_comfortconnect.ui.history.BookingHistoryViewModel
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.di.provideCoroutineDispatcherProvider
import com.ralrivio.core.di.provideMoshi
import com.ralrivio.core.di.provideOkHttpRetrofit
import com.ralrivio.core.analytics.base.BaseAnalyticsEvent
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.utils.Qualifiers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer
import stubs.backend.LocalBackendSetting
import org.threeten.bp.LocalDate
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/** Jobs 115 and 116: charter a bus, then see and cancel the booking, through the charter's Koin modules to the local backend. */
@RunWith(RobolectricTestRunner::class)
class CharterBookingTest {
    /**
     * A server on a free port, with its logging discarded, for each test instance.
     */
    private val server = BackendServer(0, log = {}).start()

    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * Set in setUp, so each test resolves its view models and interactors from a fresh graph.
     */
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        LocalBackendSetting.apply(app, server.baseUrl)
        koin = startKoin {
            androidContext(app)
            modules(serviceModule, repositoryModule, interactorModule, validatorModule, viewModelModule, module {
                // The charter modules take their Retrofit by the EV_RETROFIT name. It is built on
                // quaternaryApiUrl after the backend setting above has been applied.
                single(named(Qualifiers.EV_RETROFIT)) { provideOkHttpRetrofit(CdgUrlProvider(app).quaternaryApiUrl, provideMoshi(), OkHttpClient()) }
                single { provideCoroutineDispatcherProvider() }
            })
        }.koin
    }

    /**
     * Taken when the instance is built, before any test changes the default, and restored in
     * tearDown so that one test's UTC setting does not carry into later tests.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun tearDown() {
        TimeZone.setDefault(zone)
        stopKoin()
        server.stop()
    }

    /**
     * The name is used as both name and address, with fixed coordinates and empty or null
     * remaining fields. Only the names are checked later.
     */
    private fun address(name: String) = AddressDomain(name, name, "1.30", "103.85", "", "", null)

    /**
     * StateFlow.first checks the current value before any later one, so a state already reached is
     * found at once. It fails with a timeout after 10 s.
     */
    private suspend fun CharterViewModel.awaitState(check: (CharterState) -> Boolean) =
        withTimeout(10_000) { container.stateFlow.first(check) }

    /**
     * Each call makes a new CharterViewModel, with all five of its dependencies resolved from Koin
     * by type.
     */
    private fun charter(): CharterViewModel = CharterViewModel(koin.get(), koin.get(), koin.get(), koin.get(), koin.get())

    @Test
    fun chartersABusThroughEachStepAndPays() = runBlocking {
        val vm = charter()
        // Collection starts on another dispatcher before any step runs, so the submit's side
        // effect is collected from the beginning. It waits for success or failure so that a failed
        // submit also ends the wait.
        val effect = CoroutineScope(Dispatchers.Default).async { vm.container.sideEffectFlow.first { it is CharterSideEffect.BookingSubmitted || it is CharterSideEffect.BookingFailed } }
        // Three days ahead: the stale-time test below shows that a pick-up time in the past starts
        // no session.
        val pickupAt = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(3)

        vm.onBookingFormChanged(true, BookingForm(ServiceType.OneWay, pickupAddress = address("Orchard Hotel"), dropOffAddress = address("Sentosa"), pickupDatetime = pickupAt))
        vm.next()
        // next() on the Booking page starts a backend session, and its reference id, which begins
        // with CC, is read from the state once Bus Type shows.
        val session = vm.awaitState { it.page == "Bus Type" }.referenceId
        assertTrue(session.startsWith("CC"))

        // One coach at 320.0, and the tour guide at 150.0 below; these two prices make up the
        // total checked at the end.
        vm.onChooseBusChanged(true, listOf(FleetsDm(2, "Coach (40 seats)", null, 1, true, 320.0, null, null, null)))
        vm.next()
        vm.awaitState { it.page == "Add-ons" }
        vm.onAddOnChanged(true, listOf(AddOn(3, "Tour guide", AddOnType.Services, null, 150.0, 1)))
        vm.next()
        vm.awaitState { it.page == "Checkout" }
        // The card reference has to be stored before the last next(), which submits the booking.
        vm.storeCreditCardRef("card-4242")
        vm.next()

        // The Deferred is awaited with its own timeout, so a submit that never reports back fails
        // here instead of hanging.
        assertEquals(CharterSideEffect.BookingSubmitted, withTimeout(10_000) { effect.await() })
        val booking = server.charter.bookings.values.single()
        // The stub has exactly one booking, so single() also fails if the submit was sent twice.
        assertEquals("Sentosa", booking.getAsJsonObject("DropOffLocation").get("Address").asString)
        // 320 for the coach and 150 for the guide, plus 9% GST.
        assertEquals(512.3, booking.getAsJsonObject("PaymentInfo").get("Amount").asDouble, 0.001)
        // After a submit the view model goes back to a fresh CharterState.
        assertEquals(CharterState(), vm.container.stateFlow.value)
    }

    @Test
    fun staysOnTheFormWhenTheBookingSessionCannotStart() = runBlocking {
        val vm = charter()
        // a pick-up time that has passed: the backend starts no session
        vm.onBookingFormChanged(true, BookingForm(ServiceType.OneWay, pickupAddress = address("Orchard Hotel"), dropOffAddress = address("Sentosa"),
            pickupDatetime = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1)))
        vm.next()
        // Waits for either an error dialog or a page change, so a flow that moves on wrongly is
        // caught at once instead of timing out.
        val state = vm.awaitState { it.dialog == CharterDialog.Error || it.page != "Booking" }
        assertEquals("Booking", state.page)
        // The sessions map is empty, so the backend refused to open a session.
        assertTrue(server.charter.sessions.isEmpty())
    }

    @Test
    fun listsUpcomingBookingsAndMovesACancelledOneToPast() = runBlocking {
        val vm = charter()
        // A two-way trip of duration 6, five days ahead; only the pick-up address, Jurong, is
        // checked later.
        vm.onBookingFormChanged(true, BookingForm(ServiceType.TwoWay, pickupAddress = address("Jurong"), dropOffAddress = address("Changi"),
            pickupDatetime = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(5), duration = 6))
        vm.next()
        vm.awaitState { it.page == "Bus Type" }
        vm.onChooseBusChanged(true, listOf(FleetsDm(1, "Mini Bus (13 seats)", null, 2, true, 360.0, null, null, null)))
        vm.next()
        vm.awaitState { it.page == "Add-ons" }
        // No add-on is chosen, and next() on Add-ons moves on without one.
        vm.next()
        vm.awaitState { it.page == "Checkout" }
        vm.storeCreditCardRef("card-1111")
        vm.next()
        // Waits for the reset state and a stored booking together, since a fresh state alone would
        // not prove the submit went through.
        vm.awaitState { it == CharterState() && server.charter.bookings.isNotEmpty() }

        // Uses a new history view model for each call, so every filter starts from a fresh state.
        // It waits for a finished load of that filter that has either bookings or the empty flag
        // set.
        suspend fun shown(filter: String): BookingHistoryState {
            val history = BookingHistoryViewModel(koin.get())
            history.fetchBooking(filter)
            return withTimeout(10_000) { history.container.stateFlow.first { it.filter == filter && !it.isLoading && (it.bookings.isNotEmpty() || it.isEmpty) } }
        }
        val upcoming = shown("Upcoming")
        // label() on the booking's address gives the pick-up name chosen above.
        assertEquals(listOf("Jurong"), upcoming.bookings.map { it.address?.label() })

        // The booking is cancelled through the interactor itself, not through a screen, and the
        // two loads that follow read the result from the backend.
        koin.get<CancelBooking>().execute(CancelBooking.CancelBookingParams(upcoming.bookings.single().bookingId, "Trip postponed"))
        assertTrue(shown("Upcoming").isEmpty)
        // The cancelled booking leaves Upcoming and shows under Past with status Cancelled.
        assertEquals(listOf("Cancelled"), shown("Past").bookings.map { it.tripStatus })
    }

    @Test
    fun backingOutOfTheCancelConfirmationDoesNotConfirmIt() {
        var confirmed = false
        var cancelled = false
        // This test hosts only the dialog, with no Koin lookup or backend call.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            ConfirmDialog(description = "Cancel this booking?", onPositiveClicked = { confirmed = true }, onCancelClicked = { cancelled = true })
        }
        // The tag shows the dialog is composed before back is pressed on it.
        compose.onNodeWithTag("lblConfirmDescription").assertExists()
        (ShadowDialog.getLatestDialog() as ComponentDialog).onBackPressedDispatcher.onBackPressed()
        // Back on the dialog must run onCancelClicked and never onPositiveClicked.
        compose.waitForIdle()
        assertTrue(cancelled)
        assertFalse(confirmed)
    }

    @Test
    fun fillsTheBookingFormAndAppliesAPromoCodeAtCheckout() = runBlocking {
        // UTC needs no zone rules; the others come from threetenabp's TZDB.dat asset, which the build does not package yet
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        // Resolved from Koin on the test thread, which is the main thread in this runner.
        val form = koin.get<BookingFormViewModel>()
        // the container starts on this (main) thread: started from another thread, its onCreate would wait for the main looper
        withTimeout(10_000) { form.container.stateFlow.first { it.config != null } }
        // The Validated side effect is collected from before runValidation is called, and the wait
        // ends only at one that reports isValid.
        val validated = CoroutineScope(Dispatchers.Default).async {
            form.container.sideEffectFlow.first { (it as BookingFormSideEffect.Validated).isValid } as BookingFormSideEffect.Validated
        }
        form.storePickUpDropOffAddresses(address("Orchard Hotel"), address("Sentosa"))
        // threetenbp's LocalDate, the type storeDate takes.
        val day = LocalDate.now().plusDays(3)
        form.storeDate(day)
        // 20:00 is the next day in UTC+8: the session still holds the day and time picked, in the charter's zone
        form.storeHours(FullHours(20, 0))
        form.storePassenger(30)
        // intents run side by side: validate once the last reduction (applied in order) is in
        withTimeout(10_000) { form.container.stateFlow.first { it.form.passengers == 30 } }
        // Runs only after the wait above, so validation sees the address, day, hour and passenger
        // count.
        form.runValidation()
        val bookingForm = withTimeout(10_000) { validated.await() }.bookingForm
        // The 30 stored with storePassenger comes out as passenger in the validated BookingForm.
        assertEquals(30, bookingForm.passenger)

        val vm = charter()
        vm.onBookingFormChanged(true, bookingForm)
        vm.next()
        val session = vm.awaitState { it.page == "Bus Type" }.referenceId
        // The first 16 characters of the stored Datetime have the form yyyy-MM-ddTHH:mm and must
        // equal the chosen day at 20:00.
        assertEquals("${day}T20:00", server.charter.sessions.getValue(session).getAsJsonObject("PickUpInfo").get("Datetime").asString.take(16))

        val checkOut = koin.get<CheckOutViewModel>()
        // The checkout view model is started with the session's reference id and loads the held
        // booking from the backend.
        checkOut.doOnInit(session)
        val held = withTimeout(10_000) { checkOut.container.stateFlow.first { it.bookingDetails != null } }.bookingDetails
        // The held pick-up time is the same as the one the validated form sent.
        assertEquals(bookingForm.pickupDatetime, held?.pickupDatetime)
        assertEquals("Sentosa", held?.dropOffAddress?.addressString)
        // Each promo code is stored, and the test waits until it is in state before applying it,
        // since intents run side by side.
        checkOut.storePromoCode("NOPE")
        withTimeout(10_000) { checkOut.container.stateFlow.first { it.promoCode == "NOPE" } }
        checkOut.applyPromoCode()
        // An unknown code moves the checkout step to Failed.
        withTimeout(10_000) { checkOut.container.stateFlow.first { it.step == CheckoutStep.Failed } }
        checkOut.storePromoCode("charter10")
        withTimeout(10_000) { checkOut.container.stateFlow.first { it.promoCode == "charter10" } }
        checkOut.applyPromoCode()
        // The second code is accepted after the failed one, so a failure does not block another
        // try.
        withTimeout(10_000) { checkOut.container.stateFlow.first { it.step == CheckoutStep.Applied } }
        // The stub keeps the accepted code in upper case, so charter10 is saved as CHARTER10.
        assertEquals("CHARTER10", server.charter.sessions.getValue(session).get("Promo").asString)
    }

    @Test
    fun charterScreenTakesTheFormThroughTheCheckoutSummaryToASubmittedBooking() {
        // UTC for the same zone-rules reason as the form test above.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        val vm = charter()
        var submitted = false
        val events = mutableListOf<BaseAnalyticsEvent>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // The screen gets this test's CharterViewModel, a card flow and a recording analytics
            // tracker. The lambda that sets submitted marks the end of the flow.
            BookingRoute({}, { _, _, _ -> }, address("Orchard Hotel"), address("Sentosa"), {},
                MutableStateFlow(CreditCardDomain(cardRegRef = "card-4242", maskedCardNo = "**** 4242")), vm,
                { submitted = true }, {}, "", false, object : RalriVioAnalytics { override fun trackEvent(event: BaseAnalyticsEvent) { events += event } })
        }
        // the screen's own form view model, as the screen got it from the activity
        val form = activity.getViewModel<BookingFormViewModel>()
        // The date and hour go straight to the form view model, while the passenger count is typed
        // into its text field.
        form.storeDate(LocalDate.now().plusDays(3))
        form.storeHours(FullHours(10, 0))
        compose.onNodeWithTag("txtPassengerInput").performTextInput("30")
        // Waits until the charter state is visible and holds the 30 passengers from the form,
        // before any button is pressed.
        compose.waitUntil(10_000) { vm.container.stateFlow.value.let { it.visible && it.bookingForm?.passenger == 30 } }

        // Presses the button tagged by TestTagFormatter for a step name and waits until the page
        // is the next one.
        fun continueOn(step: String, next: String) {
            compose.onNodeWithTag(TestTagFormatter.buttonTag(step)).performClick()
            compose.waitUntil(10_000) { vm.container.stateFlow.value.page == next }
        }
        continueOn("Booking", "Bus Type")
        // The increase buttons appear only once the fleets are loaded, so the test waits for them
        // before clicking.
        compose.waitUntil(10_000) { compose.onAllNodesWithTag("btnIncrease").fetchSemanticsNodes().isNotEmpty() }
        // Index 1 is the second increase button, scrolled into view first. The single fleet that
        // ends up chosen is read from state below.
        compose.onAllNodesWithTag("btnIncrease")[1].performScrollTo().performClick()
        compose.waitUntil(10_000) { vm.container.stateFlow.value.let { it.visible && it.fleets.isNotEmpty() } }
        continueOn("Bus Type", "Add-ons")
        // the add-ons the backend lists once the step opens, none of them picked
        compose.waitUntil(10_000) { compose.onAllNodesWithTag("lblAddOnName").fetchSemanticsNodes().isNotEmpty() }
        continueOn("Add-ons", "Checkout")
        // no add-on picked: none is saved with the booking or named as the chosen service
        assertTrue(vm.container.stateFlow.value.addOns.isEmpty() && events.none { it is ServiceEvent })

        // the summary lists the chosen bus and the session's total as the backend priced it
        val session = server.charter.sessions.getValue(vm.container.stateFlow.value.referenceId)
        // The summary has to be composed before its labels can be read.
        compose.waitUntil(10_000) { compose.onAllNodesWithTag("lblBusName").fetchSemanticsNodes().isNotEmpty() }
        // The bus name shown is the name of the one fleet in state.
        compose.onNodeWithTag("lblBusName").assertTextEquals(vm.container.stateFlow.value.fleets.single().name)
        // The total is read as shown on screen, to compare with the amount the backend stored once
        // the booking is submitted.
        val total = compose.onNodeWithTag("lblTotalAmount").fetchSemanticsNode().config[SemanticsProperties.Text].joinToString()
        // The acknowledgement comes first, and the test waits for visible again before pressing
        // the Checkout button.
        compose.onNodeWithTag("btnAcknowledge").performScrollTo().performClick()
        compose.waitUntil(10_000) { vm.container.stateFlow.value.visible }
        compose.onNodeWithTag(TestTagFormatter.buttonTag("Checkout")).performClick()
        // Waits for the screen's submitted callback, which here is the only sign that the booking
        // went through.
        compose.waitUntil(10_000) { submitted }

        val booking = server.charter.bookings.values.single()
        // The pick-up address reaches the session, and so the backend, as entered.
        assertEquals("Orchard Hotel", session.getAsJsonObject("PickUpInfo").getAsJsonObject("Location").get("Address").asString)
        // The stored card summary uses bullet characters, while the card flow given to the screen
        // had **** 4242.
        assertEquals("•••• 4242", booking.getAsJsonObject("CardDetails").get("CardSummary").asString)
        // The stored amount is formatted as $ with two decimals, so 512.3 would read $512.30, and
        // it must equal the label's text.
        assertEquals("$%.2f".format(booking.getAsJsonObject("PaymentInfo").get("Amount").asDouble), total)
        // After the submit, the view model is back to a fresh CharterState.
        assertEquals(CharterState(), vm.container.stateFlow.value)
    }
}
