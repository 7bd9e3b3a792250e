package com.ralrivio.ngp.car_ride_ui.booking

import android.location.Location
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ralrivio.analytics.bookings.VehicleEvent
import com.ralrivio.analytics.fullstory.EventScheduleAJ
import com.ralrivio.analytics.fullstory.screen.AJConfirmationScreenName
import com.ralrivio.analytics.fullstory.screen.BookingSelectionScreenName
import com.ralrivio.analytics.fullstory.screen.CarSelectionScreenName
import com.ralrivio.core.model.taxi.chooseprofile.TripTag
import com.ralrivio.core.util.orEmpty
import com.ralrivio.core.util.pref.ModelPreferencesManager
import com.ralrivio.core.utils.viewScope
import com.ralrivio.core.utils.MarkerCompass
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.booking.advancebooking.AdvanceBookingConfirmedDialogListener
import com.ralrivio.ngp.car_ride_ui.booking.advancebooking.AdvanceBookingListener
import com.ralrivio.ngp.car_ride_ui.booking.dialog.PayOnBoardUnAvailableDialog
import com.ralrivio.ngp.car_ride_ui.booking.dialog.VerifyPromoCodeFailDialog
import com.ralrivio.ngp.car_ride_ui.booking.moreoptions.DriverNotesBottomSheet
import com.ralrivio.ngp.car_ride_ui.booking.moreoptions.MoreOptionsBottomSheet
import com.ralrivio.ngp.car_ride_ui.booking.outstandingfee.OutstandingFeesBottomSheet
import com.ralrivio.ngp.car_ride_ui.booking.vehicletypes.VehicleTypeAndFareAdapter
import com.ralrivio.ngp.car_ride_ui.location.AppLocationCallback
import com.ralrivio.ngp.car_ride_ui.promo.status.PromoStatus
import com.ralrivio.ngp.car_ride_ui.tripreason.TripReasonSelectionBottomSheet
import com.ralrivio.ngp.car_ride_ui.ui.custom.view.PromoShimmerDrawable
import com.ralrivio.ngp.car_ride_ui.welcome.ZigBizWelcomeBottomSheetFragment
import com.ralrivio.ngp.promo_data.domain.PromoInvalidType
import com.ralrivio.taxi_data.local.entities.booking.BookingData
import com.fullstory.FS
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import kotlinx.coroutines.launch
import timber.log.Timber

class BookingFragment :
    BaseBookingFragment<BookingViewModel>(),
    OnMapReadyCallback,
    GoogleMap.OnMarkerClickListener,
    AdvanceBookingConfirmedDialogListener,
    MoreOptionsBottomSheet.Listener,
    AppLocationCallback,
    MarkerCompass.MarkerCompassListener,
    PayOnBoardUnAvailableDialog.Listener,
    DriverNotesBottomSheet.Listener,
    AdvanceBookingListener,
    TripReasonSelectionBottomSheet.Listener, VerifyPromoCodeFailDialog.Listener,
    OutstandingFeesBottomSheet.PayableOutstandingFeeListener {

    private var verifyPromocodeFailDialog: VerifyPromoCodeFailDialog? = null

    private var tripReasonSelectionBottomSheet: TripReasonSelectionBottomSheet? = null

    /**
     * NOT_APPLY is one of the states that lets the promo shimmer animation run.
     */
    internal var promoStatus: PromoStatus = PromoStatus.NOT_APPLY

    private var currentRotation: Float = 0f
    private var gCurrentLocationMarker: Marker? = null
    private var currentLocation: Location? = null

    internal var shouldShowToolTip: Boolean = false

    internal fun showTripReasonSelectionBottomSheet() {
        // Looking up the tag first stops a second sheet being stacked when one is already
        // attached, including one restored after a configuration change.
        childFragmentManager.findFragmentByTag("TripReasonSelectionBottomSheet")
            ?: run {
                tripReasonSelectionBottomSheet = TripReasonSelectionBottomSheet.newInstance(
                    TripTag(
                        type = viewModel.currentBookingPayload.tripType.orEmpty(),
                        tripcode = viewModel.currentBookingPayload.tripCode.orEmpty(),
                        reason = viewModel.currentBookingPayload.tripReason.orEmpty(),
                        desc = viewModel.currentBookingPayload.tripDesc.orEmpty(),
                    )
                )
                tripReasonSelectionBottomSheet?.show(
                    childFragmentManager,
                    "TripReasonSelectionBottomSheet"
                )
            }
    }

    private fun showVerifyPromocodeFailAlert(errorType: PromoInvalidType, msg: String) {
        // A new dialog is created only when none exists or the previous one is no longer showing,
        // so repeated failures never stack dialogs.
        if (verifyPromocodeFailDialog == null || verifyPromocodeFailDialog?.dialog?.isShowing != true) {
            setLoading(false)
            verifyPromocodeFailDialog = VerifyPromoCodeFailDialog.newInstance(errorType, msg)
            verifyPromocodeFailDialog?.show(childFragmentManager, VerifyPromoCodeFailDialog::class.java.name)

            val data = BookingData(
                canAddPromo = true,
                isActiveJob = false,
                homeAddress = navArgs.key.address() ?: return,
                firstDestination = viewModel.firstDestination,
                lastDestination = viewModel.secondDestination,
                promoCode = viewModel.promoSelected
            )

            // The snapshot is stored under the "BOOKING_DATA" key, which is the name the reader
            // has to use to get it back.
            ModelPreferencesManager.put(data, "BOOKING_DATA")
        }
    }

    internal fun showZigBizWelcomeBottomSheet() {
        // Looking up the tag first stops a duplicate welcome sheet when one is already attached.
        childFragmentManager.findFragmentByTag("ZigBizWelcomeBottomSheet") ?: let {
            val zigBizWelcomeBottomSheet = ZigBizWelcomeBottomSheetFragment.newInstance()
            zigBizWelcomeBottomSheet.show(childFragmentManager, "ZigBizWelcomeBottomSheet")
        }
    }

    internal lateinit var vehicleTypeAndFareAdapter: VehicleTypeAndFareAdapter

    private fun stopPromoCodeAnimation() {
        // The shimmer is stopped only while the promo animation is visible.
        if (binding.animationPromoCodeAvailable.visibility == View.VISIBLE) {
            val shimmerDrawable = binding.lottieShimmerBackground.background as? PromoShimmerDrawable
            shimmerDrawable?.stop()
        }
    }

    private fun updateBookingButtons(
        bookNowButton: Boolean,
        advBookingButton: Boolean
    ) {
        // A disabled Book Now button shows grey text and an enabled one shows white. The advance
        // booking button is handled on its own below.
        binding.btnBookNow.apply {
            isEnabled = bookNowButton
            if (bookNowButton) {
                setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
            } else {
                setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.grey_60
                    )
                )
            }
        }

        controlAdvBooking(advBookingButton)
    }

    internal fun swapGMapDestinations() {
        Timber.a.a("swap")
        viewModel.swapDestinations()
        val state = Lifecycle.State.CREATED
        val owner: LifecycleOwner = viewLifecycleOwner
        // The coroutine is tied to the view lifecycle. It is cancelled when the view is destroyed,
        // and the marker update reruns whenever the view lifecycle comes back to CREATED.
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(state) {
                updateCurrentLocationMarker()
            }
        }
    }

    internal fun swapVehicleAndFares(collapse: Boolean?) {
        // A null value skips both the screen tracking and the transition.
        if (collapse != null) {
            try {
                if (collapse) {
                    trackEvent(CarSelectionScreenName)
                    setTransition()
                } else {
                    trackEvent(BookingSelectionScreenName)
                    setTransition()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }


    private fun trackAJConfirmationScreenName() {
        // This cast throws if the payload is null or not an NgpBookingPayload, so call it only
        // after a booking payload has been set.
        val bookingPay: NgpBookingPayload = viewModel.bookingPayload.value as NgpBookingPayload

        // If the price is missing or doesn't parse as a number, it falls back to 0f.
        @Suppress("USELESS_CAST")
        val lowPrice =
            viewModel.getPriceL(bookingPay.vehicleTypeId)?.toFloatOrNull()
                ?: (0.0f as Float)

        val maxPrice =
            viewModel.getPriceL(bookingPay.vehicleTypeId)?.toFloatOrNull()
                ?: (0.0f as Float)

        trackEvent(
            AJConfirmationScreenName(
                mapOf(
                    "startAddrRef" to bookingPay.pickupAddressString,
                    "endAddrRef" to bookingPay.destinationAddressString.toString(),
                    "netPrice" to (maxPrice + lowPrice)/2,
                    "netPriceL" to lowPrice,
                    "netPriceH" to lowPrice,
                    "favLocation" to viewModel.includeFavorite,
                    "promoCode" to bookingPay.promoCode.toString(),
                    "paymentMode" to bookingPay.paymentMode,
                    "pickUpDateTIme" to bookingPay.advancePickupTime.toString(),
                    "tripTag" to bookingPay.tripType.toString(),
                    "jobNumber" to bookingPay.refId,
                )
            )
        )
    }

    private fun trackScheduleAJ() {
        // This cast throws if the payload is null or not an NgpBookingPayload.
        val bookingPay: NgpBookingPayload = viewModel.bookingPayload.value as NgpBookingPayload

        // If the price is missing or doesn't parse as a number, it falls back to 0f.
        @Suppress("USELESS_CAST")
        val lowPrice =
            viewModel.getPriceL(bookingPay.vehicleTypeId)?.toFloatOrNull()
                ?: (0.0f as Float)

        val maxPrice =
            viewModel.getPriceL(bookingPay.vehicleTypeId)?.toFloatOrNull()
                ?: (0.0f as Float)

        advanceJobAnalytics.track(
            bookingPay.vehicleTypeId.toString(),
            bookingPay.pickupAddressString,
            bookingPay.advancePickupTime.orEmpty(),
            bookingPay.paymentMode.toString()
        )
        trackEvent(
            EventScheduleAJ(
                mapOf(
                    "startAddrRef" to bookingPay.pickupAddressString,
                    "endAddrRef" to bookingPay.destinationAddressString.toString(),
                    "netPrice" to (maxPrice + lowPrice)/2,
                    "netPriceL" to lowPrice,
                    "netPriceH" to lowPrice,
                    "favLocation" to viewModel.includeFavorite,
                    "promoCode" to bookingPay.promoCode.toString(),
                    "paymentMode" to bookingPay.paymentMode,
                    "pickUpDateTIme" to bookingPay.advancePickupTime.toString(),
                    "tripTag" to bookingPay.tripType.toString(),
                    "jobNumber" to bookingPay.refId,
                )
            )
        )
    }

    private fun trackVehicleClickEvent(vehicleId: Int, productId: String) {
        val event = VehicleEvent.action(vehicleId, productId)
        // VehicleEvent.action may return null, and then nothing is tracked.
        event?.let {
            trackEvent(event)
        }
    }


    private fun unMaskFS(){
        // This unmasks the whole booking root in FullStory, so its contents are recorded.
        FS.unmask(binding.rootBooking)
    }

    private fun updateCurrentLocationMarker() {
        gCurrentLocationMarker?.apply {
            // The marker is hidden while no location is known, but its rotation and position are
            // still updated.
            isVisible = currentLocation != null
            rotation = currentRotation
            // Falls back to central Singapore when no location is known
            position = LatLng(
                currentLocation?.latitude ?: 1.3521,
                currentLocation?.longitude ?: 103.8198
            )
        }
    }

    /**
     * This pushes the view model's fare settings back into the adapter so it matches the current
     * state.
     */
    private fun updateFareAfterConfigChanged() {
        vehicleTypeAndFareAdapter.setAirportRestrictionMode(viewModel.isAirportRestrictionMode)
        vehicleTypeAndFareAdapter.setSelectedSectionCode(viewModel.selectedSectionCode)
        vehicleTypeAndFareAdapter.setEstimatedTripTimeRange(estimationTime)
        vehicleTypeAndFareAdapter.setSettingFareTags(viewModel.settingFareTags)
        vehicleTypeAndFareAdapter.setFareVersion(viewModel.currentFareVersion)
    }

    private fun showTooltip(shouldShow: Boolean) = when {
        shouldShow -> {
            showTooltipCP()
        }

        else -> hideToolTip()
    }

    private fun showTooltipCP() {
        this.viewScope().launch {
            // The banner config is awaited before any view is touched. Failures after that are
            // caught and only printed.
            val cpBanner = viewModel.cpBannerConfig()
            try {
                if(cpBanner.isEnabled) {
                    binding.cpOptInBanner.isVisible = true
                    // A negative offset of the fare content height moves the banner up by that
                    // height, so it sits above the fares.
                    binding.cpOptInBanner.translationY = -faresContentHeight.toFloat()
                    setUpNewCPOptInBanner(cpBanner.description)
                } else {
                    // The tooltip flag is cleared only on the old-tooltip path. The new banner
                    // path leaves it unchanged.
                    shouldShowToolTip = false
                    setUpOldTooltipRideProtection()
                    binding.cvTooltip.isVisible = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    internal fun updatePromoCodeButtonAnimationIfNeeded() {
        // The shimmer drawable is built once and then reused on later calls.
        if (binding.lottieShimmerBackground.background == null) {
            // If the fragment is detached, this returns before any promo animation state changes.
            val context = context ?: return
            binding.lottieShimmerBackground.background = PromoShimmerDrawable(
                frontgroundColor = context.getColor(R.color.white),
                backgroundColor = context.getColor(R.color.steel_blue),
                colorStroke = context.getColor(R.color.steel_blue_light_20),
                colorHalo = context.getColor(R.color.steel_blue_light_50),
                cornerRadius = resources.getDimensionPixelSize(R.dimen.dimen_4dp)
            )
        }

        val isAvailable = viewModel.promoCodeUiState.value.isAvailable
        val shouldShowAnimation = promoStatus == PromoStatus.NOT_APPLY || promoStatus == PromoStatus.APPLY_FAIL
        val shimmerDrawable = binding.lottieShimmerBackground.background as? PromoShimmerDrawable
        // The animation runs only while the button still shows the default promo label, so an
        // entered code hides it.
        val hasPromoCodeText = binding.tvPromoCode.text == getString(R.string.booking_promo_code_text)
        if (isAvailable && shouldShowAnimation && hasPromoCodeText) {
            // Star and shimmer animations start only on the hidden-to-visible change, so repeat
            // calls don't restart them.
            if (binding.animationPromoCodeAvailable.visibility != View.VISIBLE) {
                binding.animationPromoCodeAvailable.isVisible = true
                binding.lottieStarBlinking1.s()
                binding.lottieStarBlinking2.s()
                shimmerDrawable?.play()
            }
        } else {
            // Everything is stopped on every call in this branch, even if it was never started.
            binding.animationPromoCodeAvailable.isGone = true
            binding.lottieStarBlinking1.r()
            binding.lottieStarBlinking2.r()
            shimmerDrawable?.stop()
        }
    }

    /**
     * The promoStatus parameter shadows the property, so this call does not update the stored
     * status.
     */
    internal fun updatePromoView(text: String?, promoStatus: PromoStatus) {
        binding.viewPromoCode.background = ContextCompat.getDrawable(requireContext(), promoStatus.background)
        binding.viewPromoCode.tag = promoStatus.tag
        binding.ivPromoIcon.isVisible = promoStatus.showStatusIcon
        // When the status has no icon, the previous image is left in place.
        promoStatus.statusIcon?.let {
            binding.ivPromoIcon.setImageResource(it)
        }

        binding.tvPromoCode.text = text
        binding.tvPromoCode.setTextColor(ContextCompat.getColor(requireContext(), promoStatus.textColor))
    }
}
