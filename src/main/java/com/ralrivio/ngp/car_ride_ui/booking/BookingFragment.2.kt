package com.ralrivio.ngp.car_ride_ui.booking

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.ralrivio.analytics.aj7days.AdvanceJobAnalytics
import com.ralrivio.analytics.booking.AutoApplyPromoAnalytics
import com.ralrivio.analytics.booking.BookingAnalytics
import com.ralrivio.analytics.payment.googlepay.GooglePayAnalytics
import com.ralrivio.core.delegate.viewBinding
import com.ralrivio.core.utils.MarkerCompass
import com.ralrivio.navigation.router.DeepLinkHandler
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload
import com.ralrivio.ngp.car_ride_data.domain.NgpFares
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.booking.advancebooking.AdvanceBookingConfirmedDialogListener
import com.ralrivio.ngp.car_ride_ui.booking.advancebooking.AdvanceBookingListener
import com.ralrivio.ngp.car_ride_ui.booking.analytic.CancellationAnalytics
import com.ralrivio.ngp.car_ride_ui.booking.analytic.FareSelectionAnalytics
import com.ralrivio.ngp.car_ride_ui.booking.dialog.PayOnBoardUnAvailableDialog
import com.ralrivio.ngp.car_ride_ui.booking.dialog.VerifyPromoCodeFailDialog
import com.ralrivio.ngp.car_ride_ui.booking.moreoptions.DriverNotesBottomSheet
import com.ralrivio.ngp.car_ride_ui.booking.moreoptions.MoreOptionsBottomSheet
import com.ralrivio.ngp.car_ride_ui.booking.outstandingfee.OutstandingFeesBottomSheet
import com.ralrivio.ngp.car_ride_ui.booking.premiumride.PremiumRideType
import com.ralrivio.ngp.car_ride_ui.databinding.FragmentBookingBinding
import com.ralrivio.ngp.car_ride_ui.location.AppLocationCallback
import com.ralrivio.ngp.car_ride_ui.tripreason.TripReasonSelectionBottomSheet
import com.ralrivio.ngp.car_ride_ui.util.AnimationHandle
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import org.koin.android.ext.android.inject

class BookingFragment : BaseBookingFragment<BookingViewModel>(),
    OnMapReadyCallback,
    GoogleMap.OnMarkerClickListener,
    AdvanceBookingConfirmedDialogListener,
    MoreOptionsBottomSheet.Listener,
    MarkerCompass.MarkerCompassListener,
    PayOnBoardUnAvailableDialog.Listener,
    DriverNotesBottomSheet.Listener,
    AppLocationCallback,
    AdvanceBookingListener,
    TripReasonSelectionBottomSheet.Listener,
    VerifyPromoCodeFailDialog.Listener,
    OutstandingFeesBottomSheet.PayableOutstandingFeeListener {

    private lateinit var fareList: List<NgpFares>

    internal var routeHandler: AnimationHandle? = null

    internal val binding: FragmentBookingBinding by viewBinding(FragmentBookingBinding::bind)

    private val deepLinkHandler: DeepLinkHandler by inject()

    private var estimatedTripTimeRange: String = ""

    private val cancellationAnalytics: CancellationAnalytics by lazyAnalytics {
        CancellationAnalytics(
            analytics
        )
    }
    private val fareSelectionAnalytics: FareSelectionAnalytics by lazyAnalytics {
        FareSelectionAnalytics(
            analytics
        )
    }
    internal val advanceJobAnalytics: AdvanceJobAnalytics by lazyAnalytics {
        AdvanceJobAnalytics(
            analytics
        )
    }
    private val googlePayAnalytics: GooglePayAnalytics by lazyAnalytics {
        GooglePayAnalytics(
            analytics
        )
    }
    internal val bookingAnalytics: BookingAnalytics by lazyAnalytics { BookingAnalytics(analytics) }
    internal val autoApplyPromoAnalytics: AutoApplyPromoAnalytics by lazyAnalytics {
        AutoApplyPromoAnalytics(
            analytics
        )
    }
    private val contentOrchestrator: BookingPageContentOrchestrator by lazy {
        BookingPageContentOrchestrator()
    }

    private val defaultFareSelectedHeight: Int by lazy {
        resources.getDimension(R.dimen.displayed_fare_selected_height).toInt()
    }

    private val defaultFareUnselectedHeight: Int by lazy {
        resources.getDimension(R.dimen.displayed_fare_unselected_height).toInt()
    }

    /**
     * The header height plus twice 8dp, each converted to whole pixels before adding.
     */
    private val fareSectionHeaderHeight: Int by lazy {
        resources.getDimension(R.dimen.displayed_fare_section_header_height).toInt() +
            resources.getDimension(R.dimen.dimen_8dp).toInt() * 2
    }

    /**
     * Returns before any tracking or navigation when the ride type can't be resolved or the info
     * should not be shown.
     */
    internal suspend fun checkAndShowExecutiveRideInfo(fares: NgpFares) {
        val rideType = viewModel.resolveExecutiveRideType(fares.pdtDesc) ?: return
        if (!viewModel.shouldShowExecutiveRideInfo(rideType)) return

        val sectionCode = viewModel.selectedSectionCode
        val carCategory = fares.fareType?.lowercase() ?: ""
        // bookingPayload must hold an NgpBookingPayload here, or the cast throws
        // ClassCastException.
        val jobType = (viewModel.bookingPayload.value as NgpBookingPayload).jobType
        premiumRideAnalytics.trackExecutiveRideIntroView(sectionCode, carCategory, jobType)

        navigator.showExecutiveRideInfo(
            fragmentManager = this,
            rideTypeKey = rideType.key,
            onActionClick = {
                premiumRideAnalytics.trackRideIntroCtaClick(sectionCode, carCategory, jobType)
            },
            onClose = {
                premiumRideAnalytics.trackRideIntroCloseClick(sectionCode, carCategory, jobType, "close_button")
            },
            onDismiss = {
                premiumRideAnalytics.trackRideIntroCloseClick(sectionCode, carCategory, jobType, "swipe_down")
            }
        )

        // This runs right after showExecutiveRideInfo is called, whatever the user later does with
        // the sheet.
        viewModel.markExecutiveRideInfoShownInSession(rideType.key)
    }

    /**
     * Only the action and close callbacks mark the intro as shown, and a swipe-down dismissal
     * records analytics alone.
     */
    private suspend fun checkAndShowPremiumRideIntro() {
        if (!viewModel.shouldShowPremiumRideIntro()) return

        premiumRideAnalytics.trackPremiumRideIntroView()
        navigator.showPremiumRideIntro(
            fragmentManager = this,
            rideTypeKey = PremiumRideType.PREMIUM_RIDE_INTRO.key,
            actionBtnTitle = getString(R.string.btn_explore),
            onActionClick = {
                viewModel.markPremiumRideIntroShown()
                premiumRideAnalytics.trackPremiumRideIntroDismissContinueButton()
            },
            onClose = {
                viewModel.markPremiumRideIntroShown()
                premiumRideAnalytics.trackPremiumRideIntroDismissClose()
            },
            onDismiss = {
                premiumRideAnalytics.trackPremiumRideIntroDismissSwipeDown()
            }
        )
    }

    private fun clearPolyline() {
        // Disposing and then nulling makes a second call a no-op, so a disposed handle is never
        // reused.
        routeHandler?.dispose()
        routeHandler = null
    }

    /**
     * Sums padding, fare list and top sheet heights in pixels. For example, at density 1,
     * off-airport, not from settings, with an unmeasured tab, a 300px list and a 250px sheet: 20 +
     * 0 + 52 + 300 + 250 = 622.
     */
    private fun computeFaresContentHeight(topSheetHeight: Int, listFareHeight: Int): Int {
        val dimen20 = resources.getDimension(R.dimen.dimen_20dp).toInt()
        // Falls back to 200dp while the top sheet has no measured height yet
        val dragHandle = if (topSheetHeight > 0) topSheetHeight
            else resources.getDimension(R.dimen.dimen_200dp).toInt()
        // The 52dp banner is counted only at the airport, where it takes the place of the section
        // tabs.
        val longDistanceBanner = if (isAtAirport()) resources.getDimension(R.dimen.dimen_52dp)
            .toInt() else 0
        // The tab row is left out for settings fares and at the airport. A tab not yet laid out
        // reports 0, so 52dp stands in for it.
        val sectionTabHeight =
            if (areFaresFromSettings() || isAtAirport()) 0 else binding.sectionTabContent.height.takeIf { it > 0 }
                ?: resources.getDimension(R.dimen.dimen_52dp).toInt()
        // Settings fares get only the 20dp padding, with no banner or tab.
        val padding = if (areFaresFromSettings()) {
            dimen20
        } else {
            dimen20 + longDistanceBanner + sectionTabHeight
        }
        return padding + listFareHeight + dragHandle
    }
    private fun controlAdvBooking(isEnabled: Boolean) {
        // A multi-stop trip always disables the button in grey, whatever isEnabled says.
        if (viewModel.isMultiStop()) {
            binding.btnAdvanceBooking.apply {
                this.isEnabled = false
                setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_60))
                setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_calendar_booking_grey_24,
                    0,
                    0,
                    0
                )
            }
        } else {
            binding.btnAdvanceBooking.apply {
                this.isEnabled = isEnabled
                if (isEnabled) {
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.blue))
                    setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_calendar_booking_24,
                        0,
                        0,
                        0
                    )
                } else {
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_60))
                    setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_calendar_booking_grey_24,
                        0,
                        0,
                        0
                    )
                }
            }
        }
    }

    /**
     * Builds a new list in the input order, and an empty input gives an empty list.
     */
    private fun filterFareListWithMultiStop(fareList: List<NgpFares>): List<NgpFares> {
        val newListFare = arrayListOf<NgpFares>()
        fareList.forEach { item ->
            // Multi-stop trips hide non-standard fares of these vehicle types
            if (!(item.pdtId != "STD001" && item.vehTypeId in arrayOf(1, 2, 36, 35))) {
                newListFare += item
            }
        }
        return newListFare
    }

    @Composable
    private fun fontSizeAccordingToScreenWidth(): TextUnit {
        val screenWidth =
            LocalConfiguration.current.screenWidthDp.dp // Get the screen width in Dp units
        // Scales 14sp linearly against a 375dp width. For example, 750dp gives 28sp and 320dp
        // gives about 11.9sp.
        val baseFontSize = 14.sp * (screenWidth / 375.dp) // Calculate the responsive font size
        return baseFontSize
    }

    /**
     * While the tooltip is visible, only the part of it taller than 16dp is taken off the sheet
     * height. For example, a 400px sheet with a 60px tooltip and 16dp = 48px gives 400 - (60 - 48)
     * = 388px.
     */
    private val actualTopBottomSheetHeight: Int
        get() = if (binding.cvTooltip.isVisible) binding.topBottomSheet.height - (binding.cvTooltip.height - resources.getDimension(
            R.dimen.dimen_16dp
        ).toInt()) else binding.topBottomSheet.height

    /**
     * Returns an empty string while the edit advance booking button is visible,
     * otherwise the estimated trip time range.
     */
    private val estimationTime: String
        get() = if (binding.btnEditAdvanceBooking.isVisible) ""
        else estimatedTripTimeRange

    internal val faresContentHeight: Int
        get() = computeFaresContentHeight(actualTopBottomSheetHeight, listFareHeight)
}
