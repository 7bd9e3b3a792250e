package com.ralrivio.ngp.car_ride_ui.booking

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performSemanticsAction
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.obsatix.comfort.FakeAndroidKeyStore
import com.ralrivio.core.model.taxi.chooseprofile.businessOrNull
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.ngp.account_data.domain.NgpUserProfile
import com.ralrivio.ngp.account_data.repository.ProfileRepository
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.main.CarRideActivity
import com.ralrivio.ngp.car_ride_ui.pickupdropoff.PickupDropOffFragment
import java.util.concurrent.TimeUnit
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer
import stubs.backend.LocalBackendSetting

/**
 * Job: choose a fare and book on the booking screen. From the ride landing the rider picks a pick-up and a drop-off
 * on the pick-up/drop-off screen, which opens the booking screen in the car-ride graph; it lists the vehicle types
 * and fares the local backend quotes for the trip, the rider taps one and "book now", and the backend holds the
 * booking for the chosen fare while the app goes on to the searching screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BookingScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    private fun idle(times: Int = 10) = repeat(times) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(50) }

    private fun <T> awaitValue(read: () -> T?): T {
        repeat(200) { read()?.let { return it }; idle(1) }
        error("no value in time")
    }

    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text && isShown -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    @Test
    fun theChosenQuotedFareIsBooked() {
        LocalBackendSetting.apply(ApplicationProvider.getApplicationContext(), backend.baseUrl)
        FakeAndroidKeyStore.install()
        val crashes = mutableListOf<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e; Log.e("BookingScreenTest", "crash", e) }
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.obsatix.comfort.firebaseinitprovider")
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        FirebaseRemoteConfig.getInstance().run { setValuesForTest(mapOf("ngp_enabled" to true)); activate() }
        runBlocking { GlobalContext.get().get<ProfileRepository>().saveProfileLocal(NgpUserProfile(mobile = "91234567", paxName = "Tan")) }
        val activity = Robolectric.buildActivity(CarRideActivity::class.java).setup().get()
        idle(20)
        compose.onAllNodesWithText(activity.getString(R.string.ride_landing_where_are_you_heading_today))
            .filter(hasClickAction()).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        idle()
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        val pudo = host.childFragmentManager.primaryNavigationFragment as PickupDropOffFragment

        // the pick-up, then the drop-off, as the rider taps them in the list: the booking screen opens
        pudo.viewModel.onAddressSelected(NgpAddress(name = "Raffles Place MRT", addrRef = "NGP-RAFFLES", addrLat = 1.2840, addrLng = 103.8515))
        pudo.viewModel.onAddressSelected(NgpAddress(name = "ION Orchard", addrRef = "NGP-ION", addrLat = 1.3040, addrLng = 103.8318))
        idle()
        assertEquals(R.id.ngpBookingFragment, host.navController.currentDestination?.id)
        val screen = host.childFragmentManager.primaryNavigationFragment as BookingFragment

        // The screen quotes the fares once its Google map is ready (onMapReady), which never happens under Robolectric
        // (no Play services): the test makes the view model's call that onMapReady makes, with the screen's arguments.
        val key = screen.navArgs.key
        screen.viewModel.start(key.pickup!!, key.firstDestination, key.secondDestination, key.deeplinkPayment,
            screen.sharedViewModel.selectedTripType?.businessOrNull(), key.advanceBookingTime, key.deepLinkId, key.forcePersonalPayment)
        val listed = awaitValue {
            screen.vehicleTypeAndFareAdapter.currentList.filterNot { it.placeHolder }.takeIf { it.isNotEmpty() }
        }
        assertEquals(listOf("STD001", "FLAT-001", "FLAT-006"), listed.flatMap { it.fareList }.map { it.pdtId })

        // the rider taps the 4-seater flat fare's row, then "book now"
        idle()
        val row = screen.binding.rvVehiclesFares.withText("Flat Fare 4-seater")!!
        generateSequence(row) { it.parent as? View }.first { it.parent is RecyclerView && it.hasOnClickListeners() }.performClick()
        idle()
        assertEquals("FLAT-001", screen.viewModel.currentBookingPayload.productId)
        assertTrue(screen.binding.btnBookNow.isEnabled)
        screen.binding.btnBookNow.performClick()

        val booked = awaitValue { backend.rides.bookings.values.firstOrNull() }
        assertEquals("FLAT-001", booked.get("pdtId").asString)
        assertEquals("NGP-RAFFLES", booked.get("pickupAddrRef").asString)
        idle()
        assertEquals(R.id.ngpSearchingFragment, host.navController.currentDestination?.id)
        assertTrue(crashes.toString(), crashes.isEmpty())
    }
}
