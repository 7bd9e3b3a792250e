package com.ralrivio.ngp.car_ride_ui.booking

import android.widget.LinearLayout
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import com.ralrivio.analytics.fullstory.EventChooseVehicleType
import com.ralrivio.analytics.taxi.AnalyticsBookingNowEvent
import com.ralrivio.analytics.taxi.AnalyticsScreenEvent
import com.ralrivio.core.ngp.model.getSelectedAddressLat
import com.ralrivio.core.ngp.model.getSelectedAddressLng
import com.ralrivio.core.util.orEmpty
import com.ralrivio.core.utils.MarkerCompass
import com.ralrivio.ngp.car_ride_data.domain.NgpFares
import com.ralrivio.ngp.car_ride_data.domain.VehicleSection
import com.ralrivio.ngp.car_ride_data.domain.VehicleTypeAndFares
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.booking.advancebooking.AdvanceBookingConfirmedDialogListener
import com.ralrivio.ngp.car_ride_ui.booking.advancebooking.AdvanceBookingListener
import com.ralrivio.ngp.car_ride_ui.booking.dialog.PayOnBoardUnAvailableDialog
import com.ralrivio.ngp.car_ride_ui.booking.dialog.VerifyPromoCodeFailDialog
import com.ralrivio.ngp.car_ride_ui.booking.moreoptions.DriverNotesBottomSheet
import com.ralrivio.ngp.car_ride_ui.booking.moreoptions.MoreOptionsBottomSheet
import com.ralrivio.ngp.car_ride_ui.booking.outstandingfee.OutstandingFeesBottomSheet
import com.ralrivio.ngp.car_ride_ui.booking.vehicletypes.SectionEnum
import com.ralrivio.ngp.car_ride_ui.booking.vehicletypes.VehicleTypeAndFareAdapter
import com.ralrivio.ngp.car_ride_ui.location.AppLocationCallback
import com.ralrivio.ngp.car_ride_ui.tripreason.TripReasonSelectionBottomSheet
import com.ralrivio.ngp.car_ride_ui.ui.custom.view.smoothScrollToPositionWithOffset
import com.ralrivio.ngp.car_ride_ui.util.extensions.isSingleFareGroup
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import timber.log.Timber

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

    private var vehicleTypeAndFareList: List<VehicleTypeAndFares>? = null
    private lateinit var vehicleTypeAndFareAdapter: VehicleTypeAndFareAdapter
    private lateinit var fareList: List<NgpFares>
    private var curretlySelectedPosition = 0
    private var renderedFareSectionList: List<VehicleSection>? = null
    /**
     * This flag ensures the metered deep link is applied to the fare selection at most once.
     */
    private var googleBookARideHandled = false
    private lateinit var estimatedTripTimeRange: String
    /**
     * These handles let a pending pre-draw run be removed before a new one is scheduled.
     */
    private var faresScrollPreDrawListener: OneShotPreDrawListener? = null
    private var overlayMetricsPreDrawListener: OneShotPreDrawListener? = null

    private fun renderFareContent(fareContent: FareContent) {
        val visibleVehicleTypeAndFares = fareContent.visibleVehicleTypeAndFares
        vehicleTypeAndFareList = visibleVehicleTypeAndFares
        // A null range becomes an empty string.
        estimatedTripTimeRange = fareContent.estimatedTripTimeRange?.toString().orEmpty()
        Timber.a("estimatedTripTimeRange: $estimatedTripTimeRange")
        if (::vehicleTypeAndFareAdapter.isInitialized) {
            vehicleTypeAndFareAdapter.setEstimatedTripTimeRange(estimationTime)
        }
        val deepLinkProductId = navArgs.key.deepLinkProductId
        // The metered deep link is handled only once per fragment instance. The flag is set before
        // any checks, so an empty list or a missing STD001 product is not retried on later
        // renders.
        if (deepLinkProductId.equals("METERED_0", ignoreCase = true) && !googleBookARideHandled) {
            googleBookARideHandled = true
            if (visibleVehicleTypeAndFares.isNotEmpty()) {
                // The preset applies only when the first visible vehicle type offers the STD001
                // product. Otherwise the normal fare population runs.
                val productStandard = visibleVehicleTypeAndFares[0].fareList.firstOrNull { it.pdtId == "STD001" }
                if (productStandard != null) {
                    val fareDetails = visibleVehicleTypeAndFares[0].fareList[0]
                    viewModel.setVehicleTypeAndFare(
                        fareEstimateId = fareDetails.id.orEmpty(),
                        fallbackId = fareDetails.fallbackId,
                        vehicleTypeId = visibleVehicleTypeAndFares[0].vehicleId,
                        prodId = productStandard.pdtId.orEmpty(),
                        prodDesc = productStandard.pdtDesc.orEmpty(),
                        vehicleTag = productStandard.vehicleTags,
                        seater = productStandard.seater,
                        lowerLimit = Pair(
                            productStandard.oriFareLower,
                            productStandard.oriFareUpper,
                        ),
                        upperLimit = Pair(
                            productStandard.discFareLower,
                            productStandard.discFareUpper,
                        ),
                    )
                } else {
                    populateFareData()
                }
            } else {
                populateFareData()
            }
        } else {
            populateFareData()
        }
        // The FullStory event is sent on every render while the view model holds a booking event.
        viewModel.analyticsBookingNowEvent?.let {
            sendBookingToFullStoryWhenChooseVehicle(it)
        }
    }

    private suspend fun renderFareSections(sectionList: List<VehicleSection>?) {
        val tabLayout = binding.tabLayout
        val sectionTabContent = binding.sectionTabContent
        if (sectionList.isNullOrEmpty()) {
            // A null or empty list is stored as well. That way a later non-empty list no longer
            // matches and is rendered again.
            renderedFareSectionList = sectionList
            tabLayout.H()
            sectionTabContent.isVisible = false
            binding.llRemarkInformation.isVisible = false
            return
        }

        // The list is compared with the last rendered one by equality, so an equal list leaves the
        // existing tabs untouched.
        if (sectionList == renderedFareSectionList) {
            return
        }
        renderedFareSectionList = sectionList
        tabLayout.H()

        if (sectionList.isSingleFareGroup()) {
            sectionTabContent.isVisible = false
            binding.llRemarkInformation.isVisible = false
            sectionList.firstOrNull()
                ?.let { section ->
                    viewModel.selectSection(section.sectionCode)
                }
        } else {
            sectionTabContent.isVisible = true
            sectionList.forEach { section ->
                val tab =
                    tabLayout.newTab()
                        .setText(section.sectionName)
                        .apply {
                            tag = section.sectionCode
                        }
                // A blank stored section code falls back to the first section. The tab whose code
                // matches is the one added as selected.
                val selectedCode =
                    viewModel.getSelectedSectionCode().let {
                        if (it.isBlank()) sectionList.first().sectionCode else it
                    }
                tabLayout.k(tab, selectedCode == section.sectionCode)

                // setMargins takes pixels, so these margins do not scale with screen density.
                tab.view.layoutParams =
                    (tab.view.layoutParams as? LinearLayout.LayoutParams)?.also { params ->
                        params.setMargins(16, 0, 16, 0)
                    }

                // The section code is lowercased before it is compared with
                // SectionEnum.CHILD.code. On a match, the section's remark is overwritten with the
                // child-section text.
                if (section.sectionCode.lowercase() == SectionEnum.CHILD.code) {
                    section.sectionRemark = getString(R.string.remark_info_for_child_section)
                }

                // The background reflects which tab is selected at the moment this tab is added.
                if (tabLayout.selectedTabPosition == tab.position) {
                    tab.view.setBackgroundResource(R.drawable.filter_selected_bg)
                } else {
                    tab.view.setBackgroundResource(R.drawable.filter_unselected_bg)
                }
            }
        }
    }

    /**
     * Runs once right before the top sheet is next drawn, replacing any run still pending.
     */
    private fun scheduleFaresMetricsUpdate() {
        // Any run still pending is removed first, so several calls before the next draw produce
        // only one update.
        overlayMetricsPreDrawListener?.removeListener()
        val topBottomSheet = binding.topBottomSheet
        // The update is chained through two pre-draw passes: first the top sheet, then the fares
        // list. The scroll is computed only after both have been measured for the coming frame.
        overlayMetricsPreDrawListener =
            topBottomSheet.doOnPreDraw {
                scheduleScrollToSelectedFare()
            }
    }

    /**
     * Scrolls to the selected fare once, right before the fares list is next drawn,
     * replacing any scroll still pending.
     */
    private fun scheduleScrollToSelectedFare() {
        faresScrollPreDrawListener?.removeListener()
        val rvVehiclesFares = binding.rvVehiclesFares
        faresScrollPreDrawListener =
            rvVehiclesFares.doOnPreDraw {
                scrollToSelectedFare()
            }
    }

    private fun scrollToSelectedFare() {
        // With two or fewer fares in total, no scroll is done.
        if (totalFares(vehicleTypeAndFareAdapter.currentList) <= 2) return

        val selectedItem = vehicleTypeAndFareAdapter.currentList.getOrNull(curretlySelectedPosition) ?: return
        // When the item has no fare list or no selected fare, the index falls back to 0.
        val selectedFareIndex = selectedItem.fareList?.indexOfFirst { it.selected }?.takeIf { it > -1 } ?: 0

        // The target offset is the unselected fare height times the step for the selected fare.
        // For example, a height of 56 and a step of 3 give an offset of 168.
        val contentContainerHeight =
            (
                resources
                    .getDimension(R.dimen.displayed_fare_unselected_height)
                    .toInt() * targetStepAt(selectedFareIndex)
            ).toInt()

        val recyclerView = binding.rvVehiclesFares
        recyclerView.M1()

        val lm = recyclerView.layoutManager
        val selectedView = lm?.H(curretlySelectedPosition)

        if (lm != null && selectedView != null) {
            // The item is laid out: scroll by its distance from the target offset.
            val distanceToScroll = lm.Z(selectedView) - lm.k0() + contentContainerHeight
            // A zero distance means the item already sits at the target offset, so no animation is
            // started.
            if (distanceToScroll != 0) {
                recyclerView.smoothScrollBy(0, distanceToScroll, null, 250)
            }
        } else {
            // The item is not laid out yet: scroll to its position with the offset.
            recyclerView.smoothScrollToPositionWithOffset(
                targetPosition = curretlySelectedPosition,
                offset = -contentContainerHeight,
                animationDuration = 250,
            )
        }
    }

    private fun sendBookingSummaryAnalyticsEvent(selectedVehicleTypeAndFare: VehicleTypeAndFares) {
        // An empty fare list sends no event. This also keeps the fareList[0] reads below in range.
        if (selectedVehicleTypeAndFare.fareList.isEmpty()) return

        val fareList = selectedVehicleTypeAndFare.fareList

        val vehicleTypeId = selectedVehicleTypeAndFare.vehicleId.toString()
        val productTypeId = fareList[0].pdtId
        val netPriceLow =
            (fareList[0].discFareLower ?: fareList[0].oriFareLower)?.toString()
        val netPriceHigh =
            (fareList[0].discFareUpper ?: fareList[0].oriFareUpper)?.toString()
        val isSurgeMultiple = fareList[0].surgeIndicator.toString()

        // The second-product fields stay empty strings, not null, unless exactly two fares are
        // present.
        var productTypeId2: String? = ""
        var netPriceLow2: String? = ""
        var netPriceHigh2: String? = ""
        var isSurgeMultiple2 = ""

        val key = navArgs.key

        val pickup = key.pickup
        // A second destination takes precedence over the first.
        val destination = key.secondDestination ?: key.firstDestination

        // A null pickup or destination is reported as the text "null", because toString is called
        // on a nullable value.
        val startLatitude = pickup?.getSelectedAddressLat().toString()
        val startLongitude = pickup?.getSelectedAddressLng().toString()
        val endLatitude = destination?.getSelectedAddressLat().toString()
        val endLongitude = destination?.getSelectedAddressLng().toString()

        // The second product is reported only when exactly two fares are present.
        if (fareList.size == 2) {
            productTypeId2 = fareList[1].pdtId
            netPriceLow2 =
                (fareList[1].discFareLower ?: fareList[1].oriFareLower)?.toString()
            netPriceHigh2 =
                (fareList[1].discFareUpper ?: fareList[1].oriFareUpper)?.toString()
            isSurgeMultiple2 = fareList[1].surgeIndicator.toString()
        }

        screenAnalytics
            .trackScreen(
                AnalyticsScreenEvent(
                    screenName = "booking - summary",
                    vehicleTypeId = vehicleTypeId,
                    productTypeId = productTypeId,
                    netPriceLow = netPriceLow,
                    netPriceHigh = netPriceHigh,
                    isSurgeMultiple = isSurgeMultiple,
                    productTypeId2 = productTypeId2,
                    netPriceLow2 = netPriceLow2,
                    netPriceHigh2 = netPriceHigh2,
                    isSurgeMultiple2 = isSurgeMultiple2,
                    startLatitude = startLatitude,
                    startLongitude = startLongitude,
                    endLatitude = endLatitude,
                    endLongitude = endLongitude,
                ),
            )
    }

    /**
     * netPrice is the mean of the high and low prices, with a missing or unparseable price counted
     * as 0. For example, H "20" and L "10" give 15, while L "10" alone gives 5. Null text fields
     * are sent as empty strings.
     */
    private fun sendBookingToFullStoryWhenChooseVehicle(analyticsBookingNowEvent: AnalyticsBookingNowEvent) {
        Timber.tag("FullStory").k("event_ChooseVehicleType sent")
        trackEvent(
            EventChooseVehicleType(
                mapOf(
                    "startAddrRef" to (analyticsBookingNowEvent.startPinCode ?: ""),
                    "endAddrRef" to (analyticsBookingNowEvent.endPinCode ?: ""),
                    "productType" to (analyticsBookingNowEvent.vehicleTypeDesc ?: ""),
                    "fareType" to (analyticsBookingNowEvent.fareType ?: ""),
                    "netPrice" to (
                        (analyticsBookingNowEvent.netPriceH?.toFloatOrNull() ?: 0f) +
                            (analyticsBookingNowEvent.netPriceL?.toFloatOrNull() ?: 0f)
                        ).div(2),
                    "isSurge" to analyticsBookingNowEvent.surgeInd1,
                    "netPriceL" to (analyticsBookingNowEvent.netPriceL?.toFloatOrNull() ?: 0f),
                    "netPriceH" to (analyticsBookingNowEvent.netPriceH?.toFloatOrNull() ?: 0f),
                    "multipleLocation" to analyticsBookingNowEvent.multipleLocation,
                    "favLocation" to analyticsBookingNowEvent.favLocationClick,
                    "promoCode" to (analyticsBookingNowEvent.promoCode ?: ""),
                    "paymentMode" to (analyticsBookingNowEvent.paymentMode ?: ""),
                    "tripTag" to (analyticsBookingNowEvent.tripTag ?: ""),
                    "tripID" to (analyticsBookingNowEvent.tripId ?: ""),
                ),
            ),
        )
    }
}
