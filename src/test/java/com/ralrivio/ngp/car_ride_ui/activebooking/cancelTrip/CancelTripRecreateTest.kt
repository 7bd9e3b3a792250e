package com.ralrivio.ngp.car_ride_ui.activebooking.cancelTrip

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.Fragment
import com.ralrivio.analytics.screen.ScreenAnalytics
import com.ralrivio.analytics.taxi.AnalyticsScreenEvent
import com.ralrivio.core.base.TripCancelReason
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Runs the cancel flow on its child manager, as the active booking screen does, and keeps the reasons it is given. */
internal class CancelFlowHost : Fragment(), CancelTripHost {
    override val cancelTripCoordinator: CancelTripCoordinator by lazy {
        CancelTripCoordinator(
            manager = childFragmentManager,
            screenAnalytics = object : ScreenAnalytics { override fun trackScreen(event: AnalyticsScreenEvent) {} },
            onCancelBooking = {},
            onSubmitCancellationReason = { reason, _ -> submitted += reason },
        )
    }

    companion object {
        val submitted = mutableListOf<TripCancelReason>()
    }
}

/**
 * The cancel flow's reason dialog and reason sheet, each recreated while it shows (a rotation), still hand the
 * rider's choice to the flow.
 */
@RunWith(RobolectricTestRunner::class)
class CancelTripRecreateTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aReasonChosenInRecreatedDialogsReachesTheFlow() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val host = CancelFlowHost()
        controller.get().supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        host.cancelTripCoordinator.cancelBooking()
        idle()

        controller.recreate()
        idle()
        // the recreated reason dialog's card opens the reason sheet
        compose.onNodeWithText(TripCancelReason.DEFAULT.description).performClick()
        idle()
        controller.recreate()
        idle()
        // the recreated sheet's choice opens the reason dialog on it, whose submit sends it
        compose.onNodeWithText(TripCancelReason.WAITING_TIME_TOO_LONG.description).performClick()
        idle()
        compose.onNodeWithText(controller.get().getString(com.ralrivio.payment.R.string.cancel_reason_submit)).performClick()
        idle()
        assertEquals(listOf(TripCancelReason.WAITING_TIME_TOO_LONG), CancelFlowHost.submitted)
        controller.pause().stop().destroy()
        idle()
    }

    private fun idle() = repeat(10) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(20) }
}
