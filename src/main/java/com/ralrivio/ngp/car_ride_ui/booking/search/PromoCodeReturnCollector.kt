/*
 * Handles each PromoCodeReturn for the SearchingFragment. Return and NoPromoCode both send a
 * cancel-booking event, stop the ripple, show the cancelled toast and ask the activity to recheck
 * bookings. After that, Return shows an information dialog with its message and NoPromoCode closes
 * the screen. Error shows a parsed title and message, and None does nothing. In every case the
 * loading dialog is then hidden and the cancel outcome reset.
 */
package com.ralrivio.ngp.car_ride_ui.booking.search

import androidx.fragment.app.DialogFragment
import com.ralrivio.core.dialog.InformationDialogFragment
import com.ralrivio.core.provider.ViewUtilProvider
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload
import com.ralrivio.ngp.car_ride_ui.R
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class PromoCodeReturnCollector(private val fragment: SearchingFragment) : FlowCollector<PromoCodeReturn> {

  override suspend fun emit(value: PromoCodeReturn) {
    if (value is PromoCodeReturn.Return || value is PromoCodeReturn.NoPromoCode) {
      // The cast throws if the current payload is null or not an NgpBookingPayload.
      fragment.sendEventCancelBooking(fragment.viewModel.bookingPayload.value as NgpBookingPayload)
    }
    when (value) {
      is PromoCodeReturn.Return -> {
        fragment.mapRipple.stopRippleMapAnimation()
        Timber.d("promoreturn = $value")
        fragment.showToast(fragment.getString(R.string.active_booking_toast_cancelled))
        (fragment.activity as? ViewUtilProvider)?.checkForBookings()
        val dialog: DialogFragment = InformationDialogFragment.newInstance(
          fragment.getString(R.string.searching_promo_code_return_title),
          value.message,
          fragment.getString(R.string.searching_promo_code_return_button_text),
        )
        // Any exception from showing the dialog is caught and printed, so the hide and reset steps
        // after the when still run.
        try {
          dialog.show(fragment.childFragmentManager, InformationDialogFragment::class.java.getName())
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }

      is PromoCodeReturn.NoPromoCode -> {
        fragment.mapRipple.stopRippleMapAnimation()
        Timber.d("promoreturn = $value")
        fragment.showToast(fragment.getString(R.string.active_booking_toast_cancelled))
        (fragment.activity as? ViewUtilProvider)?.checkForBookings()
        fragment.navigator.close()
      }

      PromoCodeReturn.None -> Unit
      is PromoCodeReturn.Error -> {
        // The parsed pair supplies the title as first and the message as second.
        fragment.errorHelper.parseError(value.throwable).run {
          fragment.showErrorWithTitle(first, second)
        }
      }
    }
    fragment.hideLoadingDialog()
    fragment.viewModel.resetCancelBookingOutcome()
  }
}
