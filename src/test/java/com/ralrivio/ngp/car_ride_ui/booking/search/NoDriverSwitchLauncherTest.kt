package com.ralrivio.ngp.car_ride_ui.booking.search

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.RecyclerView
import com.obsatix.comfort.addHomeTile
import com.obsatix.comfort.main.MainActivity
import com.obsatix.comfort.navHost
import com.obsatix.comfort.openBookingFromHome
import com.obsatix.comfort.signInFromLauncher
import com.obsatix.comfort.waitUntil
import com.ralrivio.core.extensions.roundOff
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.navigation.keys.ActiveBookingArgs
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.booking.BookingFragment
import com.ralrivio.ngp.car_ride_ui.booking.search.selectmeterride.NgpSelectMeterRideView
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlin.math.roundToInt
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendServer
import stubs.backend.RideTripRoutes

/**
 * Job 48: from the launcher, signed in, the home's pick-up/drop-off tile leads to the booking screen; the rider books
 * the metered fare while the flat fare is in high demand and the searching screen shows. The dispatch side finds no
 * driver: the screen offers the flat fare. Skipped, the search goes on with the metered fare and the next "no driver
 * found" shows the retry dialog, whose cancel leads home. Booked again and offered again, the flat fare's price and
 * arrival window are those of the backend's quote; taken, the backend holds the flat-fare booking, a driver takes it
 * and the active ride shows.
 */
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class NoDriverSwitchLauncherTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop(); stopKoin(); Thread.setDefaultUncaughtExceptionHandler(null)
    }

    private val pickUp = NgpAddress(name = "Novena Square", addrRef = "NOVENA-SQ", addrLat = 1.3204, addrLng = 103.8439)
    private val destination = NgpAddress(name = "Jurong Point", addrRef = "JURONG-PT", addrLat = 1.3397, addrLng = 103.7067)

    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text && isShown -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Drawn within the window: shown, sized, top and bottom inside the window's height. */
    private fun android.view.View.onScreen() = IntArray(2).also { getLocationInWindow(it) }
        .let { isShown && width > 0 && height > 0 && it[1] >= 0 && it[1] + height <= rootView.height }

    /** On the booking screen, the rider books the metered fare (the first row): answers the searching screen and its booking. */
    private fun bookTheMeteredFare(main: MainActivity, booking: BookingFragment): Pair<SearchingFragment, String> {
        assertTrue(waitUntil { booking.view != null && booking.vehicleTypeAndFareAdapter.currentList.any { !it.placeHolder } })
        val metered = booking.vehicleTypeAndFareAdapter.currentList.first { !it.placeHolder }.fareList.first()
        assertEquals("STD001", metered.pdtId)
        assertTrue(waitUntil { booking.binding.rvVehiclesFares.withText(metered.pdtDesc.orEmpty()) != null })
        val row = booking.binding.rvVehiclesFares.withText(metered.pdtDesc.orEmpty())!!
        generateSequence(row) { it.parent as? View }.first { it.parent is RecyclerView && it.hasOnClickListeners() }.performClick()
        assertTrue(waitUntil { booking.viewModel.currentBookingPayload.productId == "STD001" && booking.binding.btnBookNow.isShown && booking.binding.btnBookNow.isEnabled })
        val booked = backend.rides.bookings.size
        booking.binding.btnBookNow.performClick()
        val host = main.navHost()
        assertTrue(waitUntil { (host.childFragmentManager.primaryNavigationFragment as? SearchingFragment)?.view != null && backend.rides.bookings.size > booked })
        val (ref, request) = backend.rides.bookings.entries.last()
        assertEquals("STD001", request.get("pdtId").asString)
        return host.childFragmentManager.primaryNavigationFragment as SearchingFragment to ref
    }

    /** The searching screen's switch offer, once the app shows it. */
    private fun SearchingFragment.offer(): NgpSelectMeterRideView {
        val offer = requireView().findViewById<NgpSelectMeterRideView>(R.id.vSelectMeterRide)
        assertTrue(waitUntil { offer.isNTAEnhancementShowing && offer.findViewById<View>(R.id.btnChange).isShown })
        return offer
    }

    @Test
    fun noDriverForTheMeteredFareOffersTheFlatFare() {
        addHomeTile(backend, "Book a taxi", "pudo")
        backend.rides.demand["FLAT-001"] = 1
        val main = signInFromLauncher(compose, backend, mobile = "91230048")
        val host = main.navHost()
        val booking = openBookingFromHome(compose, main, "Book a taxi", pickUp, destination)
        var (searching, ref) = bookTheMeteredFare(main, booking)
        // while the search goes on, the no-driver offer's buttons, card, tags and label don't show
        val offerViews = listOf(R.id.btnChange, R.id.btnContinue, R.id.vComfortRideFaster, R.id.flSurgeMeterRide, R.id.flDeSurgeMeterRide, R.id.tvFasterMeterRide)
        assertTrue(offerViews.none { searching.requireView().findViewById<View>(it).isShown })

        // the harmless mistake: the rider skips the offer; the search goes on with the metered fare (a new booking),
        // and when no driver is found again the retry dialog shows; the rider cancels the search
        backend.rideTrips.noDriver(ref)
        // no driver found: they show (the flat fare, in high demand, with its surge tag, not the de-surge one)
        assertTrue(waitUntil { (offerViews - R.id.flDeSurgeMeterRide).all { searching.offer().findViewById<View>(it).isShown } })
        searching.offer().run { assertTrue(text(R.id.btnChange).isNotBlank() && text(R.id.btnContinue).isNotBlank() && text(R.id.btnChange) != text(R.id.btnContinue)) }
        searching.offer().findViewById<View>(R.id.btnContinue).performClick()
        assertTrue(waitUntil { backend.rides.bookings.keys.last() != ref })
        val (next, again) = backend.rides.bookings.entries.last()
        assertEquals("STD001", again.get("pdtId").asString)
        backend.rideTrips.noDriver(next)
        assertTrue(waitUntil { runCatching { compose.onNodeWithText(searching.getString(R.string.searching_drivers_busy)).assertExists() }.isSuccess })
        compose.onNodeWithText(searching.getString(R.string.looking_for_ride_btn_cancel_search)).performClick()
        assertTrue(waitUntil { host.navController.currentDestination?.id == com.obsatix.comfort.R.id.shopfrontFragment })

        // back on the home, booked again: no driver found, the offer tells the flat fare's price and arrival window; the rider takes it
        val rebooked = bookTheMeteredFare(main, openBookingFromHome(compose, main, "Book a taxi", pickUp, destination))
        searching = rebooked.first; ref = rebooked.second
        backend.rideTrips.noDriver(ref)
        val offer = searching.offer()
        // the offer tells the flat fare's name, price and arrival window of the quote the app asked for after no driver was found
        val quote = backend.rides.quotes.values.last()
        val quoted = quote.items.single { it.get("pdtId").asString == "FLAT-001" }
        assertEquals(quoted.get("description").asString, offer.text(R.id.tvFareDescriptionMeterRide))
        assertEquals("$" + quoted.get("oriFareLower").asDouble.roundOff(), offer.text(R.id.tvApplicableFareMeterRide))
        val trip = (backend.rides.km(pickUp.addrLat!!, pickUp.addrLng!!, destination.addrLat!!, destination.addrLng!!) / 0.5).roundToInt().toLong()
        fun at(minutes: Long) = DateTimeFormatter.ofPattern("HH:mm").withZone(ZoneId.systemDefault()).format(quote.issuedAt.plusSeconds(minutes * 60))
        assertEquals(searching.getString(R.string.estimated_fare_time_text, "${at(trip)} - ${at(trip + 5)}"), offer.text(R.id.tvEstimatedTimeMeterRide))
        // the surging flat fare: its surge tag shows, drawn from its composition, and the faster label tells its word
        assertTrue(waitUntil { offer.findViewById<View>(R.id.flSurgeMeterRide).run { isShown && height > 0 } })
        assertTrue(!offer.findViewById<View>(R.id.flDeSurgeMeterRide).isShown && offer.findViewById<View>(R.id.tvFasterMeterRide).isShown)
        assertEquals(searching.getString(R.string.booking_faster_label), offer.text(R.id.tvFasterMeterRide))
        offer.findViewById<View>(R.id.btnChange).performClick()

        assertTrue(waitUntil { backend.rides.bookings.values.last().get("pdtId").asString == "FLAT-001" })
        val (flatRef, flat) = backend.rides.bookings.entries.last()
        assertEquals(0, flat.get("vehTypeId").asInt)

        // a driver takes the flat-fare booking: the active ride shows it
        backend.rideTrips.assign(flatRef, RideTripRoutes.Driver("Lee Boon Keng", "97004848", "SHD4848E", "Prius", "Comfort"))
        assertTrue(waitUntil { host.navController.currentDestination?.id == R.id.ngpActiveBookingFragment })
        assertEquals(flatRef, host.navController.currentBackStackEntry!!.arguments!!.getParcelable<ActiveBookingArgs>("key")!!.bookingReferenceId)
        // the driver's name and the taxi's plate are drawn on the screen
        val ride = host.childFragmentManager.primaryNavigationFragment as com.ralrivio.ngp.car_ride_ui.activebooking.ActiveBookingFragment
        assertTrue(waitUntil { ride.binding.nsvDetails.driverContainer.run { tvDriverName.text.toString() == "Lee Boon Keng" && tvDriverName.onScreen() && tvVehicleNumber.onScreen() } })
    }
}
