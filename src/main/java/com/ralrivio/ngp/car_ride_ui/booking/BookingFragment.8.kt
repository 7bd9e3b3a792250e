package com.ralrivio.ngp.car_ride_ui.booking

import android.view.Gravity
import android.view.animation.PathInterpolator
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.transition.Fade
import androidx.transition.SidePropagation
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.ralrivio.accompanist.designsystem.component.CdgIndicatorPosition
import com.ralrivio.accompanist.designsystem.component.CdgTooltipPosition
import com.ralrivio.accompanist.designsystem.component.CdgZigTooltipColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.localSpacing
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.analytics.fullstory.EventBookNow
import com.ralrivio.analytics.taxi.AnalyticsBookingNowEvent
import com.ralrivio.analytics.taxi.AnalyticsScreenEvent
import com.ralrivio.analytics.taxi.AnalyticsToolTipsClickedEvent
import com.ralrivio.core.analytics.base.FullStoryCustomEvent
import com.ralrivio.core.data.types.isLoading
import com.ralrivio.core.extensions.boldWord
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.ngp.model.markerAddress
import com.ralrivio.core.ngp.model.selectedChildNameCompat
import com.ralrivio.core.util.orEmpty
import com.ralrivio.core.util.extension.measureCharCountPerLine
import com.ralrivio.core.utils.MarkerCompass
import com.ralrivio.ngp.car_ride_data.domain.VehicleTypeAndFares
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.base.compose.ShouldAutoCloseable
import com.ralrivio.ngp.car_ride_ui.base.compose.Tooltip
import com.ralrivio.ngp.car_ride_ui.booking.advancebooking.AdvanceBookingConfirmedDialogListener
import com.ralrivio.ngp.car_ride_ui.booking.advancebooking.AdvanceBookingListener
import com.ralrivio.ngp.car_ride_ui.booking.dialog.PayOnBoardUnAvailableDialog
import com.ralrivio.ngp.car_ride_ui.booking.dialog.VerifyPromoCodeFailDialog
import com.ralrivio.ngp.car_ride_ui.booking.moreoptions.DriverNotesBottomSheet
import com.ralrivio.ngp.car_ride_ui.booking.moreoptions.MoreOptionsBottomSheet
import com.ralrivio.ngp.car_ride_ui.booking.outstandingfee.OutstandingFeesBottomSheet
import com.ralrivio.ngp.car_ride_ui.location.AppLocationCallback
import com.ralrivio.ngp.car_ride_ui.tripreason.TripReasonSelectionBottomSheet
import com.ralrivio.payment.domain.model.PreAuthResult
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

class BookingFragment :
    BaseBookingFragment<BookingViewModel>(),
    OnMapReadyCallback,
    GoogleMap.OnMarkerClickListener,
    AdvanceBookingConfirmedDialogListener,
    MoreOptionsBottomSheet.Listener,
    MarkerCompass.MarkerCompassListener,
    PayOnBoardUnAvailableDialog.Listener,
    DriverNotesBottomSheet.Listener,
    AppLocationCallback,
    AdvanceBookingListener, TripReasonSelectionBottomSheet.Listener,
    VerifyPromoCodeFailDialog.Listener,
    OutstandingFeesBottomSheet.PayableOutstandingFeeListener {

    companion object

    private var vehicleTypeAndFareList: List<VehicleTypeAndFares>? = null

    private fun sendBookingToFullStoryWhenStartBooking(analyticsBookingNowEvent: AnalyticsBookingNowEvent) {
        val netPriceHigh = analyticsBookingNowEvent.netPriceH?.toFloatOrNull() ?: 0.0F
        val netPriceLow = analyticsBookingNowEvent.netPriceL?.toFloatOrNull() ?: 0.0F
        // Reported price is the midpoint of the fare range. A missing or unparsable bound counts
        // as 0, so low "10" with no high gives 5.0.
        val netPrice = (netPriceHigh + netPriceLow) / 2
        trackEvent(
            EventBookNow(
                mapOf(
                    "startAddrRef" to (analyticsBookingNowEvent.startPinCode ?: ""),
                    "endAddrRef" to (analyticsBookingNowEvent.endPinCode ?: ""),
                    "endAddrRef2" to (viewModel.analyticsBookingNowEvent?.endPinCode2 ?: ""),
                    "productType" to (analyticsBookingNowEvent.vehicleTypeDesc ?: ""),
                    "fareType" to (analyticsBookingNowEvent.fareType ?: ""),
                    "netPrice" to netPrice,
                    "isSurge" to analyticsBookingNowEvent.surgeInd1,
                    "netPriceL" to netPriceLow,
                    "netPriceH" to netPriceHigh,
                    "multipleLocation" to analyticsBookingNowEvent.multipleLocation,
                    "favLocation" to analyticsBookingNowEvent.favLocationClick,
                    "promoCode" to (analyticsBookingNowEvent.promoCode ?: ""),
                    "paymentMode" to (analyticsBookingNowEvent.paymentMode ?: ""),
                    "tripTag" to (analyticsBookingNowEvent.tripTag ?: ""),
                    "tripID" to (analyticsBookingNowEvent.tripId ?: "")
                )
            )
        )
    }

    private fun sendOtherVehiclesAnalyticsEvent(vehicleTypeAndFareList: List<VehicleTypeAndFares>) {
        // One screen event is sent per vehicle, so an empty list sends nothing.
        vehicleTypeAndFareList.forEach { vehicle: VehicleTypeAndFares ->

            val vehicleProdId = "${vehicle.vehicleId}"
            var profile1 = ""
            var profile1LowerBound = ""
            var profile1UpperBound = ""
            var profile2 = ""
            var profile2LowerBound = ""
            var profile2UpperBound = ""

            // Only the first two fares feed the profiles. A discounted bound takes precedence over
            // the original one. With more than two fares, profile 2 stays empty because of the
            // exact size check below.
            if (vehicle.fareList.isNotEmpty()) {
                profile1 = vehicle.fareList[0].pdtId.orEmpty()
                profile1LowerBound = if (vehicle.fareList[0].discFareLower != null) vehicle.fareList[0].discFareLower.toString() else vehicle.fareList[0].oriFareLower.toString()
                profile1UpperBound = if (vehicle.fareList[0].discFareUpper != null) vehicle.fareList[0].discFareUpper.toString() else vehicle.fareList[0].oriFareUpper.toString()

                if (vehicle.fareList.size == 2) {
                    profile2 = vehicle.fareList[1].pdtId.orEmpty()
                    profile2LowerBound = if (vehicle.fareList[1].discFareLower != null) vehicle.fareList[1].discFareLower.toString() else vehicle.fareList[1].oriFareLower.toString()
                    profile2UpperBound = if (vehicle.fareList[1].discFareUpper != null) vehicle.fareList[1].discFareUpper.toString() else vehicle.fareList[1].oriFareUpper.toString()
                }
            }

            // The view id is the analytics user id followed by a 14-digit
            // day-month-year-hour-minute-second stamp. Vehicles handled within the same second
            // share one id.
            val pageViewId = viewModel.analyticsUserId + LocalDateTime.now().format(DateTimeFormatter.ofPattern("ddMMyyyyHHmmss"))
            screenAnalytics.trackScreen(
                AnalyticsScreenEvent(
                    screenName = "booking - other vehicles",
                    viewId = pageViewId,
                    pdtId = vehicleProdId,
                    profile1 = profile1,
                    profile1LowerBound = profile1LowerBound,
                    profile1UpperBound = profile1UpperBound,
                    profile2 = profile2,
                    profile2LowerBound = profile2LowerBound,
                    profile2UpperBound = profile2UpperBound,
                )
            )
        }
    }

    private fun setLoading(
        isLoading: Boolean
    ) {
        // The loading dialog stays up while a booking submission, booking payload or digital
        // pre-auth is still loading, even when the caller passes false.
        val bookingLock = viewModel.submitBookingOutCome.value.isLoading() || viewModel.bookingPayloadOutcome.value.isLoading()
        // Reads the last replayed pre-auth state without collecting. An empty replay cache counts
        // as not loading.
        val digitlPaymentLock = viewModel.preAuthResultState.replayCache.firstOrNull() is PreAuthResult.Loading
        val isStillLoading = isLoading || bookingLock || digitlPaymentLock

        // The buttons follow only the caller's flag, not the combined lock, so they can refresh
        // while the dialog stays visible.
        refreshBookingButtons(isLoading)

        if (isStillLoading) {
            showLoadingDialog()
        } else {
            hideLoadingDialog()
        }
    }

    private fun setMarkerInfo(tvInfoText: AppCompatTextView, address: NgpAddress) {
        var infoText : CharSequence?
        if (address.selectedChildNameCompat.isNullOrEmpty()) {
            tvInfoText.maxLines = 1
            infoText = address.address
        } else {
            val childName = address.selectedChildNameCompat ?: ""
            val charCountPerLine = tvInfoText.measureCharCountPerLine(124)
            tvInfoText.maxLines = 2
            infoText = if (childName.length <= charCountPerLine) {
                boldWord(address.markerAddress, address.selectedChildNameCompat ?: "")
            } else {
                // Shorten the bold child name so it fits on one line
                val suffix = "..."
                // Keeps charCountPerLine minus the suffix length, so name plus "..." fills exactly
                // one line. For example, with 20 characters per line a 30-character name becomes
                // its first 17 characters followed by "...".
                val trimmedChildName = childName.substring(0, charCountPerLine - suffix.length)
                val replacement = "$trimmedChildName$suffix"
                // The shortened name is swapped into the marker address as well, so the text given
                // to boldWord contains the same string it is asked to bold.
                boldWord(address.markerAddress.replace(childName, replacement), replacement)
            }
        }
        tvInfoText.text = infoText
    }

    private fun setTransition() {
        TransitionManager.d(binding.persistentBottomSheetBooking)

        // Exit curve starts slow and speeds up. Entry curve below starts fast and settles, so
        // content leaves and arrives smoothly.
        val slideOutInterpolator = PathInterpolator(0.4f, 0f, 1f, 1f)
        val slideInInterpolator = PathInterpolator(0f, 0f, 0.2f, 1f)

        binding.persistentBottomSheetBooking.apply {
            TransitionManager.d(this)

            val slide1 = Slide(Gravity.BOTTOM).apply {
                mode = Slide.MODE_OUT
                interpolator = slideOutInterpolator
                duration = 420
            }
            slide1.e(this)

            val slide2 = Slide(Gravity.BOTTOM).apply {
                mode = Slide.MODE_IN
                interpolator = slideInInterpolator
                duration = 420
            }
            slide2.e(this)

            val fade = Fade().apply {
                interpolator = slideInInterpolator
                v(binding.rvVehiclesFares, true)
                w(binding.rvVehiclesFares, true)
                duration = 420
            }

            val sidePropagation = SidePropagation().apply {
                propagationSpeed = 1.2F
                side = Gravity.BOTTOM
            }

            // Both slides share one bottom-side propagation, so views start at staggered times by
            // distance from the bottom edge, in the same order on the way out and in.
            slide1.setPropagation(sidePropagation)
            slide2.setPropagation(sidePropagation)


            TransitionManager.b(
                this, TransitionSet().apply {
                    // Both slides and the fade run in parallel, each lasting 420 ms.
                    ordering = TransitionSet.ORDERING_TOGETHER
                    addTransition(slide1)
                    addTransition(slide2)
                    addTransition(fade)
                }
            )
        }
    }

    private fun setUpNewCPOptInBanner(message: String) {
        binding.cpOptInBanner.apply {
            setBackgroundColor(android.graphics.Color.TRANSPARENT)
            setOnClickListener {
                trackEvent(AnalyticsToolTipsClickedEvent("event_select_cp_banner"))
                trackEvent(
                    FullStoryCustomEvent(
                        fsKey = "event_select_cp_banner"
                    )
                )
                // The banner click records the same key in both analytics channels before opening
                // the options sheet.
                showMoreOptionsBottomSheet()
            }
            setContent {
                setUpNewCPOptInBannerContent(tooltip = message, this@BookingFragment)
            }

        }
    }

    private fun setUpOldTooltipRideProtection() {
        binding.cvTooltip.apply {
            // Clicking the card and the tooltip's button action both open the more-options sheet.
            // Only the card click is tracked.
            setOnClickListener {
                trackEvent(AnalyticsToolTipsClickedEvent("clickCfptTooltip"))
                showMoreOptionsBottomSheet()
            }

            setContent {
                Tooltip(
                    modifier = Modifier.fillMaxWidth(),
                    message = getString(R.string.title_opt_in),
                    colors = CdgZigTooltipColors(
                        contentTextColor = CdgZigColor.color09,
                        containerColor = Color(0xFFD6F4FF),
                        closeIconColor = CdgZigColor.color09,
                        leftButtonBackgroundColor = Color(0xFFD6F4FF),
                        leftButtonTextColor = Color(0xFFD6F4FF),
                        rightButtonBackgroundColor = Color(0xFFD6F4FF),
                        rightButtonTextColor = Color(0xFFD6F4FF)
                    ),
                    tooltipPosition = CdgTooltipPosition.BOTTOM,
                    topPositionOffset = CdgIndicatorPosition(0.95F),
                    onButtonAction = this@BookingFragment::showMoreOptionsBottomSheet,
                    shouldClose = ShouldAutoCloseable(
                        indicatorColor = CdgZigColor.color09
                    ),
                    isShowIndicator = true,
                    topPadding = localSpacing.current.default,
                    isShowCloseIcon = true,
                    contentPaddingVertical = localSpacing.current.medium,
                    contentPaddingHorizontal = localSpacing.current.default,
                    bottomPadding = localSpacing.current.small,
                    textStyle = CdgZigTextStyle.bodyMedium.copy(
                        fontSize =
                        fontSizeAccordingToScreenWidth()
                    )
                )
            }
        }
    }


}
