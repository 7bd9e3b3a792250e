package com.ralrivio.ngp.car_ride_ui.booking

import android.annotation.SuppressLint
import android.os.Build
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.text.style.TextAlign
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ralrivio.analytics.fullstory.screen.CarSelectionScreenName
import com.ralrivio.analytics.taxi.AnalyticsScreenEvent
import com.ralrivio.core.common.dialog.CdgZigDialogAction
import com.ralrivio.core.common.dialog.CdgZigDialogText
import com.ralrivio.core.config.model.UiContent
import com.ralrivio.core.domain.isGooglePay
import com.ralrivio.core.extensions.hideKeyboard
import com.ralrivio.core.extensions.requireArguments
import com.ralrivio.core.util.extension.buildClickableDialogText
import com.ralrivio.core.util.orFalse
import com.ralrivio.core.utils.MarkerCompass
import com.ralrivio.core.utils.viewScope
import com.ralrivio.navigation.keys.BookingArgs
import com.ralrivio.ngp.car_ride_data.domain.OutstandingFeeItem
import com.ralrivio.ngp.car_ride_data.domain.OutstandingFees
import com.ralrivio.ngp.car_ride_data.domain.totalFee
import com.ralrivio.ngp.car_ride_data.mapper.toAdditionalFee
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.booking.advancebooking.AdvanceBookingConfirmedDialogListener
import com.ralrivio.ngp.car_ride_ui.booking.advancebooking.AdvanceBookingListener
import com.ralrivio.ngp.car_ride_ui.booking.dialog.PayOnBoardUnAvailableDialog
import com.ralrivio.ngp.car_ride_ui.booking.dialog.VerifyPromoCodeFailDialog
import com.ralrivio.ngp.car_ride_ui.booking.moreoptions.DriverNotesBottomSheet
import com.ralrivio.ngp.car_ride_ui.booking.moreoptions.MoreOptionsBottomSheet
import com.ralrivio.ngp.car_ride_ui.booking.moreoptions.MoreOptionsData
import com.ralrivio.ngp.car_ride_ui.booking.outstandingfee.OutstandingFeesBottomSheet
import com.ralrivio.ngp.car_ride_ui.faster_matching.FasterMatchingConsentDialog
import com.ralrivio.ngp.car_ride_ui.location.AppLocationCallback
import com.ralrivio.ngp.car_ride_ui.tripreason.TripReasonSelectionBottomSheet
import com.ralrivio.ngp.car_ride_ui.util.extensions.isBusinessTrip
import com.ralrivio.ngp.promo_data.domain.PromoInvalidType
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import kotlinx.coroutines.launch
import timber.log.Timber

internal class BookingFragment :
    BaseBookingFragment<BookingViewModel>(),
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

    var googleMap: GoogleMap? = null
    private lateinit var moreOptionsData: MoreOptionsData

    private var verifyPromocodeFailDialog: VerifyPromoCodeFailDialog? = null

    @SuppressLint("ClickableViewAccessibility", "PotentialBehaviorOverride")
    override fun onMapReady(googleMap: GoogleMap) {
        // The map callback can arrive after the view is destroyed, and the binding used below
        // would then be unavailable.
        view ?: return
        this.googleMap = googleMap
        val linearLayout = LinearLayout(requireContext())
        val vgInfoWindow: ViewGroup
        val ivInfoButton: AppCompatImageView

        // One info window view is inflated here and reused for every marker. A multi-stop trip
        // gets the layout with the swap button; otherwise it gets the one with the add button.
        if (viewModel.isMultiStop()) {
            vgInfoWindow = layoutInflater.inflate(
                R.layout.map_info_window_second_destination,
                linearLayout,
            ) as ViewGroup
            ivInfoButton = vgInfoWindow.findViewById(R.id.ivSwap)
        } else {
            vgInfoWindow = layoutInflater.inflate(R.layout.map_info_window_destination, linearLayout) as ViewGroup
            ivInfoButton = vgInfoWindow.findViewById(R.id.ivAdd)
        }

        val rlAddress = vgInfoWindow.findViewById<View>(R.id.rlAddress)
        val tvInfoText = vgInfoWindow.findViewById<AppCompatTextView>(R.id.tvAddress)

        // Info windows are drawn as a static image, so touches reach rlAddress and ivInfoButton
        // only through gMapRelativeLayout. It is handed the marker and window in getInfoWindow.
        binding.gMapRelativeLayout.init(this.googleMap, getPixelsFromDp(requireContext()))
        this.googleMap?.uiSettings?.isMapToolbarEnabled = false

        this.googleMap?.setOnMarkerClickListener(this@BookingFragment)
        this.googleMap?.setOnMapClickListener { latLng ->
            viewModel.updateCenterLocation(latLng)
        }

        // requireContext() throws once the fragment is detached, so the style is loaded only while
        // attached.
        context?.let {
            checkIfFragmentAttached {
                googleMap.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                        requireContext(),
                        R.raw.style_uber_booking,
                    ),
                )
            }
        }

        val infoTextListenerGMap = OnMapReadyInfoTextListener(rlAddress, this@BookingFragment)
        val infoButtonListenerGMap = OnMapReadyInfoButtonListener(ivInfoButton, this@BookingFragment)

        rlAddress.setOnTouchListener(infoTextListenerGMap)
        ivInfoButton.setOnTouchListener(infoButtonListenerGMap)

        this.googleMap?.setInfoWindowAdapter(
            object : GoogleMap.InfoWindowAdapter {
                // This is called for each marker shown. The same vgInfoWindow is returned every
                // time, with only its text and button state changed for the current marker's
                // title.
                override fun getInfoWindow(marker: Marker): View? {
                    marker.title?.let { title ->
                        when (title) {
                            "first_destination" -> {
                                viewModel.firstDestination?.let { setMarkerInfo(tvInfoText, it) }
                            }

                            "second_destination" -> {
                                viewModel.secondDestination?.let { setMarkerInfo(tvInfoText, it) }
                            }

                            else -> {
                                val args = requireArguments
                                // Newer SDKs use the typed getParcelable overload. Older ones use
                                // the untyped call with a safe cast, so a value of another type
                                // gives null.
                                val bookingArgs: BookingArgs? = if (Build.VERSION.SDK_INT > 33) {
                                    args.getParcelable("key", BookingArgs::class.java)
                                } else {
                                    args.getParcelable<Parcelable>("key") as? BookingArgs
                                }
                                // The "key" argument must hold BookingArgs, or this throws.
                                bookingArgs!!.pickup?.let { setMarkerInfo(tvInfoText, it) }
                            }
                        }
                    }

                    // In the single-stop layout the add button is hidden for advance bookings. The
                    // multi-stop swap button is left as inflated.
                    if (!viewModel.isMultiStop()) {
                        ivInfoButton.isVisible = !isAdvanceBooking()
                    }

                    // Both touch listeners need the current marker so a tap acts on the marker
                    // whose window is open.
                    infoTextListenerGMap.setMarker(marker)
                    infoButtonListenerGMap.setMarker(marker)
                    if (context != null && view != null) {
                        binding.gMapRelativeLayout.setMarkerWithInfoWindow(marker, vgInfoWindow)
                    }
                    return vgInfoWindow
                }

                // Never used, because getInfoWindow always returns a view.
                override fun getInfoContents(marker: Marker): View? {
                    return null
                }
            },
        )

        val state = Lifecycle.State.CREATED
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(state) {
            }
        }
    }

    override fun onPayOutstandingFee() {
        viewScope().launch {
            // The bottom sheet is put into its in-progress state before the payment call starts.
            updateOutstandingFeeBottomSheetState(true)
            viewModel.payOutstandingFee()
        }
    }

    override fun onPayOutstandingFeeSuccess(remainingUnpaidFees: List<OutstandingFeeItem>) {
        // The sheet closes first. Any fees still unpaid are carried into the booking as additional
        // fees.
        dismissOutstandingFeeBottomSheet()
        viewModel.continueBookingWithOutstandingFees(
            remainingUnpaidFees.map { it.toAdditionalFee() },
        )
    }

    override fun onProceedWithCash() {
        viewModel.changeToCash()
    }

    override fun onPromoCodeVerifyFailed(errorType: PromoInvalidType, message: String) {
        showVerifyPromocodeFailAlert(errorType, message)
    }

    override fun onPromoFailCancel() {
        viewModel.revertPromoAfterVerifyFailed()
        // Dropping the reference after dismiss means a later failure does not reuse this dialog.
        verifyPromocodeFailDialog?.dismiss()
        verifyPromocodeFailDialog = null
    }

    override fun onPromoFailNavigate() {
        // Going to payment selection leaves the promo as is. Only cancelling reverts it.
        screenAnalytics.trackScreen(AnalyticsScreenEvent("booking - select payment mode"))
        navigator.openPaymentSelection(
            viewModel.bookingPayload.value.tripType.isBusinessTrip(),
            viewModel.paymentDomain.value,
            buildBookingSourceScreenName(),
        )
        verifyPromocodeFailDialog?.dismiss()
        verifyPromocodeFailDialog = null
    }

    override fun onResume() {
        super.onResume()
        trackEvent(CarSelectionScreenName)
        activity?.hideKeyboard()
        verifyProfileSwitchingFallback()
        // Ends the BOOKING_SUMMARY trace each time the screen resumes.
        performanceManager.stopTrace("BOOKING_SUMMARY")
    }

    override fun onSaveClicked(optionsData: MoreOptionsData) {
        // The opt-in banner is hidden only when insurance was turned on.
        if (optionsData.activateInsurance.orFalse()) {
            hideCPOptInBanner()
        }
        viewModel.refreshInsuranceThenFare(true)
        viewModel.setDriverNotes(moreOptionsData.driverNotes)
    }

    override fun onSaveClickedDriverNotes(notes: String?) {
        // always display lastest data (this.moreOptionsData.activateInsurance) and driver notes returned
        showMoreOptionsBottomSheet(this.moreOptionsData.activateInsurance, notes, true)
        Timber.tag("DriverNotes").k("DriverNotes saved : $notes")
        viewModel.setDriverNotes(notes)
    }

    override fun onShowFasterMatchingConsentDialog(uiContent: UiContent) {
        // Loading stops and the submit outcome is reset before the consent dialog appears.
        setLoading(false)
        viewModel.resetSubmitBookingOutcome()
        // The result listener is registered before the dialog is shown. CONTINUE and SKIP store
        // the consent choice before resubmitting. RETRY resubmits with the stored choice
        // unchanged, and CANCEL leaves the booking unsubmitted.
        FasterMatchingConsentDialog.setFasterMatchingDialogListener(this) { result ->
            when (result) {
                FasterMatchingConsentDialog.Result.CONTINUE -> {
                    viewModel.setIsAgreeFasterMatching(true)
                    viewModel.confirmBooking(isFromConsent = true)
                }
                FasterMatchingConsentDialog.Result.SKIP -> {
                    viewModel.setIsAgreeFasterMatching(false)
                    viewModel.confirmBooking(isFromConsent = true)
                }
                FasterMatchingConsentDialog.Result.CANCEL -> {
                    // No action needed
                }
                FasterMatchingConsentDialog.Result.RETRY -> {
                    viewModel.confirmBooking(isFromConsent = true)
                }
            }
        }
        FasterMatchingConsentDialog.newInstance(uiContent)
            .show(childFragmentManager, "FasterMatchingConsentDialog")
    }

    override fun onShowForceCashlessDialog(outstandingFee: OutstandingFees) {
        setLoading(false)
        // Booking is re-enabled so the user can act on the outstanding fee dialog.
        viewModel.enableBookingState(true)
        // Advance bookings list each fee. Other bookings show only the summed total.
        if (viewModel.currentBookingPayload.isAdvanceBooking()) {
            showForceCashlessOutstandingFeeAJDialog(outstandingFee.fees)
        } else {
            showForceCashlessOutstandingFeeDialog(outstandingFee.totalFee())
        }

        // The force-cashless event is tracked only for Google Pay.
        if (viewModel.currentBookingPayload.paymentMode.isGooglePay()) {
            googlePayAnalytics.trackForceCashless()
        }
    }

    override fun onShowNetsRestrictionDialog() {
        secureModeAnalytics.trackNetsRestriction()
        val dialogModel = CdgZigDialogText(
            title = getString(R.string.dialog_title_unable_to_retrieve_nets),
            textAlign = TextAlign.b.f(),
        )
        val fullText = getString(R.string.dialog_desc_unable_to_retrieve_nets)

        setErrorDialog(
            startDoubleOptionsDialog(
                dialogText = dialogModel,
                dialogMessage = CdgZigDialogText.buildClickableDialogText(
                    text = fullText,
                    annotationText = getString(com.ralrivio.payment.R.string.find_out_more),
                    annotationTag = "FIND_OUT_MORE_ANNOTATION_TAG",
                    secondSpace = " ",
                    textAlign = TextAlign.b.f(),
                ) {
                    secureModeAnalytics.trackTapFindOutMoreModal()
                    navigator.requestSaf(
                        requestId = SafRequests.SecureModeRoot.id,
                        sourceType = TrackClickSourceType.BookingScreen,
                    )
                },
                positiveButton = CdgZigDialogAction(
                    text = getString(R.string.dialog_cta_ok),
                    {
                        secureModeAnalytics.trackTapOkModal()
                    },
                ),
                negativeButton = CdgZigDialogAction(
                    text = getString(R.string.dialog_cta_update_payment_method),
                    {
                        secureModeAnalytics.trackUpdatePaymentMethod()
                        navigator.openPaymentSelection(
                            viewModel.bookingPayload.value.tripType.isBusinessTrip(),
                            viewModel.paymentDomain.value,
                            buildBookingSourceScreenName(),
                        )
                    },
                ),
            ),
        )
    }

    companion object
}
