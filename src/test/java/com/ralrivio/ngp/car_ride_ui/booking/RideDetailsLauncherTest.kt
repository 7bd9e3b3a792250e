package com.ralrivio.ngp.car_ride_ui.booking

import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.obsatix.comfort.addHomeTile
import com.obsatix.comfort.navHost
import com.obsatix.comfort.openBookingFromHome
import com.obsatix.comfort.signInFromLauncher
import com.obsatix.comfort.waitUntil
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.booking.dialog.SurgeDialog
import com.ralrivio.ngp.car_ride_ui.ridedetailsinformation.NgpRideDetailsInformationFragmentArgs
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

/**
 * Job 45: from the launcher, signed in, the home's pick-up/drop-off tile leads to the booking screen (in the home's
 * graph), which lists the fares the backend quotes for the trip; the ride-details info of a vehicle row opens the
 * ride details of that row's quoted product. Back on the screen, a fare tapped in the collapsed sheet, the sheet
 * expanded and another fare tapped: collapsed again, the list shows that fare, and the booking the backend holds is
 * for it. The operator side's demand, high on the 4-seater flat fare and low on the 6-seater, shows as the surge tag
 * (with the faster label) and the de-surge tag; the surge tag opens the surge dialog.
 */
@Config(qualifiers = "w411dp-h891dp") // a phone's screen: the sheet's button row shows under three fares
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class RideDetailsLauncherTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop(); stopKoin(); Thread.setDefaultUncaughtExceptionHandler(null)
    }

    /** The fare row showing [desc] when it is on the screen ([whole]: all of it). */
    private fun BookingFragment.shownFare(desc: String, whole: Boolean = false): View? {
        fun View.withText(): View? = when {
            this is TextView && text.toString() == desc && isShown -> this
            this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText() }
            else -> null
        }
        val row = generateSequence(binding.rvVehiclesFares.withText()) { it.parent as? View }
            .firstOrNull { it.parent is RecyclerView && it.hasOnClickListeners() }
        return row?.takeIf { Rect().let { r -> it.getGlobalVisibleRect(r) && (!whole || r.height() == it.height) } }
    }

    /** A slow drag of [dy] px upwards on the view (no fling). */
    private fun View.dragUp(dy: Int) {
        val t = SystemClock.uptimeMillis(); val x = width / 2f; val y = height * 0.8f
        fun send(action: Int, i: Int) = MotionEvent.obtain(t, t + i * 1000L, action, x, y - dy * i / 4f, 0).let { dispatchTouchEvent(it); it.recycle() }
        send(MotionEvent.ACTION_DOWN, 0); (1..4).forEach { send(MotionEvent.ACTION_MOVE, it) }; send(MotionEvent.ACTION_UP, 4)
    }

    @Test
    fun aVehicleRowOpensItsRideDetailsAndAnotherFareIsBooked() {
        addHomeTile(backend, "Book a taxi", "pudo")
        backend.rides.demand["FLAT-001"] = 1; backend.rides.demand["FLAT-006"] = -1
        val main = signInFromLauncher(compose, backend, mobile = "96712345")
        var screen = openBookingFromHome(compose, main, "Book a taxi",
            NgpAddress(name = "Bugis Junction", addrRef = "BUGIS-J", addrLat = 1.2997, addrLng = 103.8555),
            NgpAddress(name = "VivoCity", addrRef = "VIVO", addrLat = 1.2644, addrLng = 103.8223))

        val row = screen.vehicleTypeAndFareAdapter.currentList.indexOfFirst { !it.placeHolder }
        val quoted = screen.vehicleTypeAndFareAdapter.currentList[row].fareList.first()
        waitUntil { screen.binding.rvVehiclesFares.findViewHolderForAdapterPosition(row) != null }
        screen.binding.rvVehiclesFares.findViewHolderForAdapterPosition(row)!!.itemView
            .findViewById<android.view.View>(R.id.iv_info_booking).performClick()

        val host = main.navHost()
        assertTrue(waitUntil { host.navController.currentDestination?.id == R.id.ngpRideDetailsFragment })
        val args = NgpRideDetailsInformationFragmentArgs.fromBundle(host.navController.currentBackStackEntry!!.arguments!!)
        assertEquals(quoted.pdtId, args.fare.pdtId)
        assertEquals(quoted.oriFareUpper, args.fare.oriFareUpper)

        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(waitUntil { (host.childFragmentManager.primaryNavigationFragment as? BookingFragment)?.view != null })
        screen = host.childFragmentManager.primaryNavigationFragment as BookingFragment
        val fares = screen.vehicleTypeAndFareAdapter.currentList.flatMap { it.fareList }.map { it.pdtDesc.orEmpty() }
        assertEquals(3, fares.size)
        // in the collapsed sheet (text laid out with real font metrics) the rider taps the chosen fare: the list keeps
        // just that row
        val list = screen.binding.rvVehiclesFares
        assertTrue(waitUntil { screen.bottomSheetBehavior.state == STATE_COLLAPSED && screen.shownFare(fares[0]) != null })
        // the button row ("Schedule", "Book now") shows whole on the screen
        fun View.whole() = height > 0 && Rect().let { getGlobalVisibleRect(it) && it.height() == height }
        assertTrue(screen.binding.llButtonBooking.whole())
        // above it the payment row shows the profile label and the payment
        val payTexts = compose.onNodeWithText(main.getString(R.string.choose_profile_personal)).fetchSemanticsNode().config[SemanticsProperties.Text]
        assertTrue(payTexts.size == 2 && payTexts.all { t -> compose.onAllNodesWithText(t.text, useUnmergedTree = true).fetchSemanticsNodes()
            .any { it.boundsInWindow.run { width > 0 && height > 0 && top >= 0 && bottom <= main.window.decorView.height } } })
        // the metered fare's row shows neither tag
        assertEquals("STD001", screen.vehicleTypeAndFareAdapter.currentList.flatMap { it.fareList }.first().pdtId)
        assertTrue(screen.shownFare(fares[0])!!.run { !findViewById<View>(R.id.flSurge).isShown && !findViewById<View>(R.id.flDeSurge).isShown })
        screen.shownFare(fares[0])!!.performClick()
        assertTrue(waitUntil { list.height == screen.shownFare(fares[0])?.height })
        // the rider pulls the sheet up: the list grows back; it is dragged to the third fare, which is tapped
        val pinned = list.height
        screen.bottomSheetBehavior.state = STATE_EXPANDED
        assertTrue(waitUntil { screen.bottomSheetBehavior.state == STATE_EXPANDED && list.height > pinned })
        assertTrue(screen.binding.llButtonBooking.whole())
        // the 4-seater flat fare, in high demand, shows the surge tag and the faster label; the tag opens the surge dialog
        fun View.seen(id: Int) = findViewById<View>(id).let { it.isShown && it.getGlobalVisibleRect(Rect()) }
        assertTrue(waitUntil { screen.shownFare(fares[1])?.run { seen(R.id.flSurge) && seen(R.id.tvFaster) } == true })
        // only the surge tag, clear of the row's text, and the faster label has its word
        fun View.texts(): List<TextView> = if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).texts() }
            else listOfNotNull((this as? TextView)?.takeIf { it.isShown && it.text.isNotEmpty() })
        fun View.rect() = Rect().also { getGlobalVisibleRect(it) }
        fun View.tagClearOfText(id: Int) = findViewById<View>(id).rect().let { tag -> texts().none { Rect.intersects(tag, it.rect()) } }
        screen.shownFare(fares[1])!!.run {
            assertTrue(!findViewById<View>(R.id.flDeSurge).isShown && tagClearOfText(R.id.flSurge))
            assertEquals(main.getString(R.string.booking_faster_label), findViewById<TextView>(R.id.tvFaster).text.toString())
        }
        screen.shownFare(fares[1])!!.findViewById<View>(R.id.flSurge).performClick()
        assertTrue(waitUntil { (screen.childFragmentManager.findFragmentByTag("surge") as? SurgeDialog)?.dialog?.isShowing == true })
        val surge = (screen.childFragmentManager.findFragmentByTag("surge") as SurgeDialog).requireView()
        assertEquals(main.getString(R.string.surge_text), surge.findViewById<TextView>(R.id.tvFlatFareChanged).text.toString())
        assertEquals(main.getString(R.string.surge_btn_ok), surge.findViewById<TextView>(R.id.btnOk).text.toString())
        surge.findViewById<View>(R.id.btnOk).performClick()
        assertTrue(waitUntil { screen.childFragmentManager.findFragmentByTag("surge") == null })
        repeat(40) { if (screen.shownFare(fares[2], whole = true) == null) { list.dragUp(40); waitUntil(300) { false } } }
        assertTrue(screen.shownFare(fares[2], whole = true)!!.seen(R.id.flDeSurge)) // the 6-seater, in low demand: the de-surge tag
        screen.shownFare(fares[2], whole = true)!!.run { assertTrue(!findViewById<View>(R.id.flSurge).isShown && tagClearOfText(R.id.flDeSurge)) }
        screen.shownFare(fares[2], whole = true)!!.performClick()
        assertTrue(waitUntil { screen.viewModel.currentBookingPayload.productId == "FLAT-006" })
        // the sheet collapses again: the one-row list shows the chosen fare, not the first
        screen.bottomSheetBehavior.state = STATE_COLLAPSED
        assertTrue(waitUntil { screen.bottomSheetBehavior.state == STATE_COLLAPSED && list.height == pinned &&
            screen.shownFare(fares[2], whole = true) != null && screen.shownFare(fares[0]) == null })
        val window = screen.shownFare(fares[2])!!.findViewById<TextView>(R.id.tvEstimatedTime).text.toString()

        // the rider touches the middle of "Book now" (a touch through the window)
        assertTrue(waitUntil { screen.binding.btnBookNow.isShown && screen.binding.btnBookNow.isEnabled && screen.binding.llButtonBooking.whole() })
        val at = IntArray(2).also { screen.binding.btnBookNow.getLocationInWindow(it) }
        val x = at[0] + screen.binding.btnBookNow.width / 2f; val y = at[1] + screen.binding.btnBookNow.height / 2f; val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { MotionEvent.obtain(t, t, it, x, y, 0).run { main.window.decorView.dispatchTouchEvent(this); recycle() } }
        assertTrue(waitUntil { backend.rides.bookings.isNotEmpty() })
        val booked = backend.rides.bookings.values.single()
        assertEquals("FLAT-006", booked.get("pdtId").asString)
        assertEquals(106, booked.get("vehTypeId").asInt)
        // the chosen fare's row told the arrival window: from the quote, the trip's minutes at the backend's 30 km/h, and
        // five minutes on
        val quotedAt = backend.rides.quotes.getValue(booked.get("fareId").asString).issuedAt
        val trip = (backend.rides.km(1.2997, 103.8555, 1.2644, 103.8223) / 0.5).roundToInt().toLong()
        fun at(minutes: Long) = DateTimeFormatter.ofPattern("HH:mm").withZone(ZoneId.systemDefault()).format(quotedAt.plusSeconds(minutes * 60))
        assertEquals(main.getString(R.string.estimated_fare_time_text, "${at(trip)} - ${at(trip + 5)}"), window)
    }
}
