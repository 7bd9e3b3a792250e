package com.ralrivio.ngp.car_ride_ui.booking

import android.view.View
import androidx.compose.ui.text.style.TextAlign
import androidx.recyclerview.widget.SimpleItemAnimator
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.analytics.fullstory.EventCancelOnPaymentExpiredClick
import com.ralrivio.analytics.fullstory.EventChooseOtherMethodOnPaymentExpiredClick
import com.ralrivio.analytics.taxi.AnalyticsScreenEvent
import com.ralrivio.core.common.dialog.CdgZigDialogAction
import com.ralrivio.core.common.dialog.CdgZigDialogCoordinate
import com.ralrivio.core.common.dialog.CdgZigDialogText
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.domain.displayName
import com.ralrivio.core.domain.or
import com.ralrivio.core.model.taxi.payment.paymentMode
import com.ralrivio.core.ngp.network.model.NGPApiError
import com.ralrivio.core.util.CurrencyHelper
import com.ralrivio.core.util.or
import com.ralrivio.core.utils.ManagePaymentRootSourceType
import com.ralrivio.core.utils.MarkerCompass
import com.ralrivio.ngp.car_ride_data.domain.AdditionalFee
import com.ralrivio.ngp.car_ride_data.domain.VehicleTypeAndFares
import com.ralrivio.ngp.car_ride_data.domain.shouldDisplayOptInView
import com.ralrivio.ngp.car_ride_data.mapper.toCPCarrier
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.booking.advancebooking.AdvanceBookingBottomDialogFragment
import com.ralrivio.ngp.car_ride_ui.booking.advancebooking.AdvanceBookingConfirmedDialogListener
import com.ralrivio.ngp.car_ride_ui.booking.advancebooking.AdvanceBookingListener
import com.ralrivio.ngp.car_ride_ui.booking.dialog.PayOnBoardUnAvailableDialog
import com.ralrivio.ngp.car_ride_ui.booking.dialog.VerifyPromoCodeFailDialog
import com.ralrivio.ngp.car_ride_ui.booking.dialog.payoutstandingfee.PayOutstandingFeeDialog
import com.ralrivio.ngp.car_ride_ui.booking.moreoptions.DriverNotesBottomSheet
import com.ralrivio.ngp.car_ride_ui.booking.moreoptions.MoreOptionsBottomSheet
import com.ralrivio.ngp.car_ride_ui.booking.moreoptions.MoreOptionsData
import com.ralrivio.ngp.car_ride_ui.booking.outstandingfee.OutstandingFeesBottomSheet
import com.ralrivio.ngp.car_ride_ui.booking.vehicletypes.VehicleTypeAndFareAdapter
import com.ralrivio.ngp.car_ride_ui.location.AppLocationCallback
import com.ralrivio.ngp.car_ride_ui.tripreason.TripReasonSelectionBottomSheet
import com.ralrivio.ngp.car_ride_ui.util.extensions.isBusinessTrip
import com.ralrivio.ngp.car_ride_ui.util.extensions.toMessageBulletString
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

    private var shouldShowToolTip: Boolean = true

    private var driverNotesBottomSheet: DriverNotesBottomSheet? = null
    private var moreOptionsBottomSheet: MoreOptionsBottomSheet? = null

    private lateinit var vehicleTypeAndFareAdapter: VehicleTypeAndFareAdapter

    private var hasShownPOBRestrictionForSixSeater: Boolean = false
    private lateinit var moreOptionsData: MoreOptionsData
    private var payOnBoardUnAvailableDialog: PayOnBoardUnAvailableDialog? = null

    /**
     * These tags are the keys used by findFragmentByTag for duplicate checks, so each one must
     * stay unique within childFragmentManager.
     */
    companion object {
        const val TAG_PAY_ON_BOARD_UN_AVAILABLE_DIALOG = "PayOnBoardUnAvailableDialog"
        const val TAG_DRIVER_NOTES_BOTTOM_SHEET = "DriverNotesBottomSheet"
        const val TAG_ADVANCE_BOOKING = "AdvanceBooking"
        const val MORE_OPTIONS_BOTTOM_SHEET_TAG = "MoreOptionsBottomSheet"
        const val TAG_PAY_OUTSTANDING_FEE_DIALOG = "PayOutstandingFeeDialog"
    }

    private fun showAdvancedBookingDialog() {
        // A sheet already registered under this tag blocks a second one, so repeated triggers do
        // not stack advance-booking pickers.
        if (childFragmentManager.findFragmentByTag(TAG_ADVANCE_BOOKING) != null) {
            return
        }

        Timber.tag(TAG_ADVANCE_BOOKING)
            .a("showAdvancedBookingDialog: bookingPayload: ${viewModel.bookingPayload.value}")

        val fragment = AdvanceBookingBottomDialogFragment.newInstance(
            minTimeLimit = viewModel.advanceBookingMinMinutes,
            maxTimeLimit = viewModel.advanceBookingMaxMinutes,
            selectedTime = timeUtils.formatToSGTZone(
                viewModel.currentBookingPayload.advancePickupTime,
                "yyyy-MM-dd'T'HH:mm:ssZ"
            )
        ).apply {
            // The chosen time comes back through this fragment's AdvanceBookingListener callbacks.
            listener = this@BookingFragment
        }
        screenAnalytics.trackScreen(AnalyticsScreenEvent("booking - advance booking"))
        fragment.show(childFragmentManager, TAG_ADVANCE_BOOKING)
    }

    private fun showBusinessFareEmptyError(error: NGPApiError) {
        val message = error.error.toMessageBulletString()
        startDoubleOptionsDialog(
            description = CdgZigDialogText(
                message = message,
                textStyle = CdgZigTextStyle.bodyDescription(),
                align = TextAlign.b.f(),
                testTag = getString(R.string.test_id_lblzigbiz_policy_error_message)
            ),
            primaryAction = CdgZigDialogAction(
                text = getString(R.string.btn_view_policy),
                action = {
                    navigateToZigBizPolicy()
                    viewModel.updateTripType(
                        isUpdateBusinessTripType = false,
                        isAutoSwitchToPersonalTripType = true
                    )
                },
                testTag = getString(R.string.test_id_btn_view_policy)
            ),
            secondaryAction = CdgZigDialogAction(
                text = getString(R.string.btn_lbl_cancel),
                action = {},
                testTag = getString(R.string.test_id_btn_switch_to_personal)
            )
        )
    }

    private fun showForceCashlessOutstandingFeeAJDialog(fees: List<AdditionalFee>) {
        // Only one outstanding-fee dialog can exist at a time; a second request while one is
        // registered is dropped.
        if (childFragmentManager.findFragmentByTag(TAG_PAY_OUTSTANDING_FEE_DIALOG) == null) {
            PayOutstandingFeeDialog.newInstance(fees = fees)
                .show(childFragmentManager, TAG_PAY_OUTSTANDING_FEE_DIALOG)
        }
    }

    private fun showForceCashlessOutstandingFeeDialog(totalOutstandingFee: Double) {
        showErrorWithTitle(
            getString(
                R.string.cancellation_force_cashless_description,
                CurrencyHelper.format(totalOutstandingFee),
                viewModel.currentBookingPayload.paymentMode.displayName.or("Payment Method")
            ),
            title = getString(R.string.cancellation_force_cashless_title),
            failButtonText = getString(R.string.dialog_payment_change_payment_method),
            cancelButtonText = getString(R.string.dialog_payment_change_payment_method_close),
            descriptionAlign = TextAlign.b.f(),
            confirmAction = {
                cancellationAnalytics.trackForceCashlessUpdateNowEvent()
                navigator.navigateToPaymentMethods(
                    isBusinessTrip = viewModel.bookingPayload.value.tripType.isBusinessTrip(),
                    paymentSummary = viewModel.paymentDomain.value,
                    sourceScreen = ManagePaymentRootSourceType.OUTSTANDING_FEE_CHECKOUT_SCREEN
                )
            },
            cancelAction = {}
        )
    }

    private fun showDoubleBookingDialog() {
        startDoubleOptionsDialog(
            description = CdgZigDialogText(
                message = getString(R.string.txt_double_book_message),
                textStyle = CdgZigDialogCoordinate.DESCRIPTION_STYLE,
                testTag = getString(R.string.test_id_booking_regular_double_booking)
            ),
            primaryAction = CdgZigDialogAction(
                text = getString(R.string.lbl_proceed),
                action = {
                    viewModel.createBooking(isRepeatingBooking = true)
                    Timber.tag("bookingFlow")
                        .k("createBooking called with repeating true at confirmDoubleBookingRequestLiveData")
                },
                testTag = getString(R.string.test_id_btn_proceed_regular_booking)
            ),
            secondaryAction = CdgZigDialogAction(
                text = getString(R.string.lbl_cancel),
                action = {
                    viewModel.resetBookingPayloadOutcome()
                    viewModel.resetSubmitBookingOutcome()
                },
                testTag = getString(R.string.test_id_btn_cancel_regular_booking)
            )
        )
    }

    private fun showDriverNotesBottomSheet(moreOptionsData: MoreOptionsData?) {
        // A new sheet is created only when none is registered under the tag. Otherwise the
        // existing one keeps its notes and the held reference is not replaced.
        if (childFragmentManager.findFragmentByTag(TAG_DRIVER_NOTES_BOTTOM_SHEET) == null) {
            driverNotesBottomSheet = DriverNotesBottomSheet.newInstance(
                driverNotes = moreOptionsData?.driverNotes,
                displayPattern = viewModel.driverNotesPattern
            )

            driverNotesBottomSheet?.show(childFragmentManager, TAG_DRIVER_NOTES_BOTTOM_SHEET)
        }
    }

    private fun showListVehicleTypeAndFare() {
        // The adapter is built once per fragment instance and kept when the view is recreated. The
        // else branch only reattaches it to the new RecyclerView, so the list it already holds
        // stays.
        if (!::vehicleTypeAndFareAdapter.isInitialized) {
            vehicleTypeAndFareAdapter = VehicleTypeAndFareAdapter(
                isMultipleStopsBooking = viewModel.isMultiStop(),
                onItemClick = { fare, index ->
                    handleVehicleTypeAndFareClick(fare, index)
                },
                isBusinessfareHasEmpty = ::showBusinessFareEmptyError,
                isSupportMaskKeyNTA = viewModel.shouldEnableKeyNtaFlow(),
                callBackErrorMask = ::handleErrorMask
            )
            updateFareAfterConfigChanged()

            // Set the adapter to the RecyclerView
            binding.rvVehiclesFares.adapter = vehicleTypeAndFareAdapter

            (binding.rvVehiclesFares.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations =
                false
            // The first list shown comes from VehicleTypeAndFares.dummy().
            vehicleTypeAndFareAdapter.submitList(VehicleTypeAndFares.dummy())
        } else {
            binding.rvVehiclesFares.adapter = vehicleTypeAndFareAdapter
        }
    }

    private fun showMoreOptionsBottomSheet(
        isActivateInsurance: Boolean? = null, driverNotes: String? = null,
        isUpdateDriverNotes: Boolean = false
    ) {
        // More options bottom sheet is already added, don't need to show new one
        if (moreOptionsBottomSheet?.isAdded == true) return

        val bookingPayload = viewModel.currentBookingPayload
        moreOptionsData = MoreOptionsData(
            isActivationPPType = isActivateInsurance,
            paymentMode = viewModel.paymentDomain.value?.paymentMode.or(PaymentMode.defaultMode),
            driverNotes = if (driverNotes.isNullOrBlank() && !isUpdateDriverNotes) bookingPayload.notes else driverNotes,
            isStandardDRP = bookingPayload.productId == "STD001",
            isDriverNotesSupported = true
        )

        moreOptionsBottomSheet = MoreOptionsBottomSheet.newInstance(moreOptionsData)
        moreOptionsBottomSheet?.show(childFragmentManager, MORE_OPTIONS_BOTTOM_SHEET_TAG)
    }

    fun showPOBRestrictionSixSeater() {
        // The flag is set before the dialog appears, so it stays true whichever button is pressed
        // or if the dialog is dismissed.
        hasShownPOBRestrictionForSixSeater = true
        // Track when dialog is shown
        sixSeaterRestrictionAnalytics.trackCashlessDialogShown(viewModel.bookingPayload.value.rideTypeForTracking)
        showDialogWithAction(
            title = getString(R.string.pob_restriction_six_seater_title),
            description = getString(R.string.pob_restriction_six_seater_description),
            successButtonText = getString(R.string.choose_payment_method),
            cancelButtonText = getString(R.string.dialog_button_cancel),
            descriptionAlign = TextAlign.b.f(),
            successAction = {
                navigator.navigateToPaymentMethods(
                    isBusinessTrip = viewModel.bookingPayload.value.tripType.isBusinessTrip(),
                    paymentSummary = viewModel.paymentDomain.value,
                    sourceScreen = buildBookingSourceScreenName()
                )
                sixSeaterRestrictionAnalytics.trackSwitchToCashless()
            },
            cancelAction = {
                // Track when user cancels the dialog
                sixSeaterRestrictionAnalytics.trackIgnoreCashlessDialog()
            }
        )
    }

    /**
     * Guards in two ways against a second copy: the held instance's isAdded, and a fragment lookup
     * by tag. The tag lookup still finds a dialog the fragment manager restored after recreation,
     * when this field starts out null again.
     */
    fun showPayOnBoardUnavailableDialog() {
        try {
            // Check if dialog is already showing
            if (payOnBoardUnAvailableDialog?.isAdded == true) {
                return
            }

            // Create dialog instance if needed
            if (payOnBoardUnAvailableDialog == null) {
                payOnBoardUnAvailableDialog = PayOnBoardUnAvailableDialog.newInstance()
            }

            // Show dialog if not already added
            if (payOnBoardUnAvailableDialog?.isAdded == false &&
                childFragmentManager.findFragmentByTag(TAG_PAY_ON_BOARD_UN_AVAILABLE_DIALOG) == null
            ) {
                payOnBoardUnAvailableDialog?.show(
                    childFragmentManager,
                    TAG_PAY_ON_BOARD_UN_AVAILABLE_DIALOG
                )
                // Execute pending transactions to ensure dialog is properly added
                childFragmentManager.executePendingTransactions()
            }
        } catch (e: Exception) {
            // Print the error but don't crash the app
            e.printStackTrace()
        }
    }

    private fun showPaymentMethodExpiredDialog() {
        // The view model decides whether this dialog appears; when it says no, nothing is shown or
        // tracked.
        if (viewModel.shouldShowPaymentMethodExpiredDialog()) {
            showDialogWithAction(
                title = getString(R.string.dialog_create_booking_fail_payment_invalid_method_title),
                description = getString(R.string.dialog_create_booking_fail_payment_invalid_method_content),
                successButtonText = getString(R.string.dialog_create_booking_fail_payment_invalid_method_use_other),
                cancelButtonText = getString(R.string.dialog_create_booking_fail_payment_invalid_method_cancel),
                isShowIcon = false,
                successAction = {
                    navigator.navigateToPaymentMethods(
                        isBusinessTrip = viewModel.bookingPayload.value.tripType.isBusinessTrip(),
                        paymentSummary = viewModel.paymentDomain.value,
                        sourceScreen = buildBookingSourceScreenName(),
                    )

                    trackEvent(EventChooseOtherMethodOnPaymentExpiredClick)
                },
                cancelAction = {
                    trackEvent(EventCancelOnPaymentExpiredClick)
                }
            )
        }
    }

    private fun showPayOutstandingFeeFailureDialog(errorCode: String?, errorMessage: String?) {
        startDoubleOptionsDialog(
            description = CdgZigDialogText(
                message = if (errorCode == EXOPAY_ERROR_CODE) {
                    getString(R.string.dialog_payment_payment_errors_server_error_title)
                } else {
                    errorMessage
                }
            ),
            primaryAction = CdgZigDialogAction(
                text = getString(R.string.dialog_payment_payment_errors_server_error_retry),
                action = {
                    updateOutstandingFeeBottomSheetState(true)
                    viewModel.payOutstandingFee()
                }
            ),
            secondaryAction = CdgZigDialogAction(
                text = getString(R.string.dialog_payment_payment_errors_server_error_choose_payment_method),
                action = {
                    // Navigate to Payment Methods
                    navigator.navigateToPaymentMethods(
                        isBusinessTrip = viewModel.bookingPayload.value.tripType.isBusinessTrip(),
                        paymentSummary = viewModel.paymentDomain.value,
                        sourceScreen = ManagePaymentRootSourceType.OUTSTANDING_FEE_CHECKOUT_SCREEN
                    )
                }
            )
        )
    }

    private fun showToolTipCashless() {
        setUpTooltipCashless()

        binding.cvTooltip.visibility = View.VISIBLE
    }

    fun showTooltip() {
        // When shouldShowToolTip is false, the orchestrator is never asked to show a tooltip.
        if (!shouldShowToolTip) {
            return
        }
        val bookingPayload = viewModel.currentBookingPayload.toCPCarrier()
        val paymentMode = bookingPayload.paymentMode
        val shouldDisplayOptInView = bookingPayload.shouldDisplayOptInView()

        // Display goes through contentOrchestrator rather than straight to the view. The promo
        // nudge takes precedence over the business-payment tooltip. When neither condition holds,
        // the tooltip's text and visibility are left unchanged.
        contentOrchestrator.requestTooltipShow {
            if (shouldDisplayOptInView && viewModel.shouldShowPromoCodeNudge()) {
                // The text is set before showToolTipCashless makes the card visible, so the card
                // does not appear with the previous text.
                binding.tvTooltipCashless.text =
                    getString(
                        R.string.txt_nudge_promo_empty_payment_mode,
                        getString(viewModel.getDisplayMarketing().resId)
                    )
                showToolTipCashless()
            } else if (viewModel.currentBookingPayload.paymentMode.isBusiness()) {
                binding.tvTooltipCashless.text = getString(R.string.txt_tooltip_cashless_for_corp)
                showToolTipCashless()
            }
        }
    }

}
