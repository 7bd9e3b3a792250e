package com.ralrivio.ngp.car_ride_ui.booking.advancebooking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.ralrivio.analytics.aj7days.AdvanceJobAnalytics
import com.ralrivio.analytics.fullstory.EventAJTripDetails
import com.ralrivio.analytics.fullstory.screen.AJTripDetailsScreenName
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import com.ralrivio.core.base.BaseDialogFragment
import com.ralrivio.core.time.TimeUtils
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload
import com.ralrivio.ngp.car_ride_ui.util.extensions.uppercaseAmPm
import com.fullstory.compose.fsUnmask
import org.koin.java.KoinJavaComponent.inject

class AdvanceBookingConfirmedDialog : BaseDialogFragment() {
  companion object {
    const val TAG = "AdvanceBookingConfirmedDialog"

    const val KEY_ADV_BOOKING_REQUEST =
        "advance-booking-request"
  }

  val analytics: RalriVioAnalytics by inject(RalriVioAnalytics::class.java)
  private val advanceJobAnalytics: AdvanceJobAnalytics by
  inject(AdvanceJobAnalytics::class.java)
  val timeUtils: TimeUtils by inject<TimeUtils>(TimeUtils::class.java)
  /**
   * This is not kept in the arguments, so after the fragment is recreated it stays null and the
   * callbacks are skipped.
   */
  private var listener: AdvanceBookingConfirmedDialogListener? = null

  /**
   * Reads the same key as KEY_ADV_BOOKING_REQUEST and is re-read on every access. It is null when
   * the arguments are missing or hold another type.
   */
  val bookingRequest: NgpBookingPayload?
    get() = arguments?.get("advance-booking-request") as?
  NgpBookingPayload

  fun setListener(listener: AdvanceBookingConfirmedDialogListener) {
    this.listener = listener
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    advanceJobAnalytics.trackCancelAborted()
    // Falls back to an empty string when formatting gives null, for example when there is no
    // payload.
    val advanceBookingDateStr: String =
        (timeUtils.formatToSGTZone(
            bookingRequest?.advancePickupTime, "dd MMM yyyy, hh:mm a"
        ) ?: "").uppercaseAmPm()

    return ComposeView(requireContext()).apply {
      setContent {
        // The dialog ignores back press and outside taps, so it closes only through the two
        // content callbacks, and each of them calls dismiss().
        Dialog(
            onDismissRequest = {},
            properties = DialogProperties(
          dismissOnBackPress = false,
          dismissOnClickOutside = false,
          usePlatformDefaultWidth = false)) {
          AdvanceBookingConfirmedDialogContent(
              bookingRequest,
              {
                // Analytics and the listener run only when a payload exists. The dialog still
                // dismisses either way.
                bookingRequest?.let {
                  analytics.trackEvent(AJTripDetailsScreenName)
                  analytics.trackEvent(EventAJTripDetails(mapOf(
                      "jobNumber" to it.refId)))
                  listener?.onViewMoreDetails()
                }
                dismiss()
              },
              {
                listener?.onDismissAdvanceBookingConfirmedDialog()
                dismiss()
              },
              Modifier.fsUnmask(),
              advanceBookingDateStr
          )
        }
      }
    }
  }
}
