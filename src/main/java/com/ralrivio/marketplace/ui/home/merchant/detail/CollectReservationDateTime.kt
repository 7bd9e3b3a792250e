package com.ralrivio.marketplace.ui.home.merchant.detail

import android.os.CountDownTimer
import android.view.View
import androidx.core.view.isVisible
import com.ralrivio.marketplace.R
import com.ralrivio.marketplace.analytics.TrackingScreen
import kotlinx.coroutines.flow.collectLatest

/**
 * Collector needed to collect the reservation time
 */
suspend fun MerchantDetailFragment.collectReservationDateTime() {
    // A newer time cancels handling of the older one.
    marketplaceViewModel.reservationDateTimeStateFlow.collectLatest { reservationHourMinuteTime ->
        // Log tracking screen of the reservation time section
        if (reservationHourMinuteTime.isNotEmpty()) trackScreen(TrackingScreen.RESERVATION_INFO)

        // Show or hide based on if reservation time is provided
        binding.rlReservationInfo.isVisible = reservationHourMinuteTime.isNotEmpty()

        // Hide the reservation info again after five seconds
        timer?.cancel()
        // With the previous timer cancelled, one hide stays pending; it fires after 5000 ms and
        // the 1000 ms ticks do nothing.
        timer = object : CountDownTimer(5000, 1000) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                try {
                    binding.rlReservationInfo.visibility = View.GONE
                } catch (e: Exception) {

                }
            }
        }
        timer?.start()

        // Set even for an empty time, while the section is hidden.
        binding.tvReservationInfo.text = getString(
            R.string.reservation_time_format,
            reservationHourMinuteTime
        )
    }
}
