/*
 * Shows each of two BookingFailDialog classes inside a Robolectric AppCompatActivity. The activity
 * is then recreated as a configuration change would, the restored dialog is found by its tag, and
 * its book-without-promo button is clicked. The first dialog sits on a host fragment's child
 * manager and must still reach the host's listener after restore. The second sits on the
 * activity's manager and must be gone after the click. idle drains posted main-looper work between
 * steps.
 */
package com.ralrivio.taxi_ui.booking

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.ralrivio.ngp.car_ride_ui.booking.dialog.BookingFailListener
import com.ralrivio.taxi_ui.databinding.DialogBookingFailBinding
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Shows the booking-fail dialog on its child manager, as a booking screen does, and counts book-without-promo. */
internal class BookingFailHost : Fragment(), BookingFailListener {
    /**
     * The tests never trigger terms and conditions, so this does nothing.
     */
    override fun viewTermAndCondition() {}

    /**
     * Counts in the companion, so the total is visible even after recreation has replaced the host
     * instance.
     */
    override fun bookWithoutPromoCode() {
        booked++
    }

    companion object {
        var booked = 0
    }
}

/** The booking-fail dialogs, recreated while they show (a rotation), come back and still hand book-without-promo on. */
@RunWith(RobolectricTestRunner::class)
class BookingFailDialogRecreateTest {
    @Test
    fun bookWithoutPromoInARecreatedDialogReachesTheScreen() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val host = BookingFailHost()
        // commitNow attaches the host synchronously, so its childFragmentManager can be used on
        // the next line.
        controller.get().supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        BookingFailDialog(host).show(host.childFragmentManager, "BookingFailDialog")
        idle()

        // Destroys the activity and restores it, so fragments come back from saved state under the
        // same tags.
        controller.recreate()
        idle()
        // The dialog is looked up through the restored host's child manager because that is where
        // it was shown.
        val dialog = controller.get().supportFragmentManager.findFragmentByTag("host")!!
            .childFragmentManager.findFragmentByTag("BookingFailDialog") as BookingFailDialog
        // Binds to the restored dialog's view and clicks the button, as a user would.
        DialogBookingFailBinding.bind(dialog.requireView()).btnBookWithoutPromo.performClick()
        idle()
        assertEquals(1, BookingFailHost.booked)
        controller.pause().stop().destroy()
        idle()
    }

    @Test
    fun theRideBookingFailDialogIsRecreatedWhileItShows() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        // This host is never attached; it only fills the constructor argument.
        com.ralrivio.ngp.car_ride_ui.booking.dialog.BookingFailDialog(BookingFailHost())
            .show(controller.get().supportFragmentManager, "RideBookingFailDialog")
        idle()

        controller.recreate()
        idle()
        val dialog = controller.get().supportFragmentManager.findFragmentByTag("RideBookingFailDialog")
            as com.ralrivio.ngp.car_ride_ui.booking.dialog.BookingFailDialog
        com.ralrivio.ngp.car_ride_ui.databinding.DialogBookingFailBinding.bind(dialog.requireView())
            .btnBookWithoutPromo.performClick()
        idle()
        // After the click the dialog must no longer be found under its tag.
        assertEquals(null, controller.get().supportFragmentManager.findFragmentByTag("RideBookingFailDialog"))
        controller.pause().stop().destroy()
        idle()
    }

    /**
     * Ten rounds, each advancing the main looper by 100 ms then sleeping 20 ms, give work posted
     * from other threads time to arrive and run.
     */
    private fun idle() = repeat(10) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(20) }
}
