/*
 * Reacts to each booking outcome by driving the owning SearchingFragment's view model, navigator,
 * analytics and views. A successful outcome whose result is confirmed marks the booking confirmed,
 * records analytics and opens the active booking screen. An unconfirmed result shows either a VIP
 * in-progress dialog or a not-confirmed message, then resets the outcome. A failure shows the
 * failure, and any other outcome is ignored. Dialog work for the not-confirmed and failure cases
 * is launched in the fragment's view scope, so emit returns without waiting for it.
 */
package com.ralrivio.ngp.car_ride_ui.booking.search

import android.os.Build
import android.os.Parcelable
import com.ralrivio.analytics.fullstory.screen.DriverFoundScreenName
import com.ralrivio.analytics.taxi.AnalyticsNTAEnhanceFlowEvent
import com.ralrivio.analytics.taxi.AnalyticsScreenEvent
import com.ralrivio.analytics.taxi.ui.AnalyticsCarrideBookingEvent
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.extensions.requireArguments
import com.ralrivio.core.util.orEmpty
import com.ralrivio.core.utils.isShowingNow
import com.ralrivio.core.utils.viewScope
import com.ralrivio.navigation.keys.ActiveBookingArgs
import com.ralrivio.navigation.keys.SearchingArgs
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import timber.log.Timber

internal class BookingOutcomeCollector(private val fragment: SearchingFragment) :
  FlowCollector<Outcome<NgpBookingResult>> {

  override suspend fun emit(value: Outcome<NgpBookingResult>) {
    Timber.d("BookingOutcome :: $value")
    when (value) {
      is Outcome.Success -> {
        // The ripple stops for every Success, whether or not the booking was confirmed.
        fragment.mapRipple.stopRippleMapAnimation()
        if (value.data.successful) {
          fragment.viewModel.setBookingConfirmed(true)
          // The meter-ride selection view is hidden only when NTA mode is currently showing.
          if (fragment.isNTAModeShowing()) {
            fragment.hideViewSelectMeterRide()
          }

          fragment.screenAnalytics.trackScreen(AnalyticsScreenEvent("booking - driver found"))
          fragment.trackEvent(event = DriverFoundScreenName(emptyMap()))
          val arguments = fragment.requireArguments
          // getParcelable(key, Class) is only used above API 33
          val args = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable("key", SearchingArgs::class.java)
          } else {
            arguments.getParcelable<Parcelable>("key") as? SearchingArgs
          }!!
          val currentBookingPayload = fragment.viewModel.currentBookingPayload
          fragment.navigator.openActiveBooking(
            ActiveBookingArgs(
              bookingReferenceId = value.data.bookingDetail?.refId.orEmpty(),
              pickup = fragment.pickUpAddress,
              bookingRequest = currentBookingPayload,
              deepLinkId = args.deepLinkId,
              isFromSearching = true,
              confirmationDateTime = value.data.bookingDetail?.confirmationDateTime,
            ),
          )

          // FullStory booking data is sent only if the submit outcome currently holds a Success,
          // because its data is what gets sent.
          val bookingPayLoad = fragment.viewModel.submitBookingOutCome.value
          if (bookingPayLoad is Outcome.Success) {
            fragment.sendBookingDataToFullStoryWhenDriverMatched(bookingPayLoad.data)
          }
          // call event

          fragment.trackEvent(
            event = AnalyticsCarrideBookingEvent(
              upperFare = value.data.bookingDetail?.fareUpper?.toString(),
              lowerFare = value.data.bookingDetail?.fareLower?.toString(),
            ),
          )

          fragment.trackEvent(AnalyticsNTAEnhanceFlowEvent("confirmed_rides"))

        } else {
          // A VIP customer is still marked as confirmed, even though the result was not
          // successful.
          if (value.data.vip) {
            // display dialog
            fragment.viewModel.setBookingConfirmed(true)
            fragment.showBookingInProgressDialogForVipCustomer()
          } else {
            // The not-confirmed message is suppressed while either the force-cashless fragment or
            // the outstanding-fee sheet is showing.
            if (!fragment.forceCashlessFragment.isShowingNow() && !fragment.outstandingFeeBottomSheet.isShowingNow()) {
              fragment.viewScope().launch {
                fragment.showBookingNotConfirmed()
              }
            }
          }
          // This reset happens only on the unconfirmed path; the confirmed path leaves the outcome
          // unchanged.
          fragment.viewModel.resetBookingOutCome()
        }
      }

      is Outcome.Failure -> {
        fragment.viewScope().launch {
          fragment.showBookingFailure(value)
        }
      }
      else -> Unit
    }
  }
}
