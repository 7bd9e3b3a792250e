package com.ralrivio.ngp.car_ride_ui.booking

import androidx.compose.ui.text.style.TextAlign
import com.ralrivio.core.common.dialog.CdgZigDialogAction
import com.ralrivio.core.common.dialog.CdgZigDialogText
import com.ralrivio.core.utils.MarkerCompass
import com.ralrivio.core.utils.viewScope
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.booking.advancebooking.AdvanceBookingConfirmedDialogListener
import com.ralrivio.ngp.car_ride_ui.booking.advancebooking.AdvanceBookingListener
import com.ralrivio.ngp.car_ride_ui.booking.dialog.PayOnBoardUnAvailableDialog
import com.ralrivio.ngp.car_ride_ui.booking.dialog.VerifyPromoCodeFailDialog
import com.ralrivio.ngp.car_ride_ui.booking.moreoptions.DriverNotesBottomSheet
import com.ralrivio.ngp.car_ride_ui.booking.moreoptions.MoreOptionsBottomSheet
import com.ralrivio.ngp.car_ride_ui.booking.outstandingfee.OutstandingFeesBottomSheet
import com.ralrivio.ngp.car_ride_ui.location.AppLocationCallback
import com.ralrivio.ngp.car_ride_ui.tripreason.TripReasonSelectionBottomSheet
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import kotlinx.coroutines.launch

class BookingFragment : BaseBookingFragment<BookingViewModel>(), OnMapReadyCallback,
    GoogleMap.OnMarkerClickListener, AdvanceBookingConfirmedDialogListener,
    MoreOptionsBottomSheet.Listener, MarkerCompass.MarkerCompassListener,
    PayOnBoardUnAvailableDialog.Listener,
    DriverNotesBottomSheet.Listener, AppLocationCallback, AdvanceBookingListener,
    TripReasonSelectionBottomSheet.Listener, VerifyPromoCodeFailDialog.Listener,
    OutstandingFeesBottomSheet.PayableOutstandingFeeListener {

    /**
     * These values stay 0 until the matching setter is called.
     */
    private var padding100Dp = 0
    private var padding16DP = 0

    private var padding32DP = 0
    private var screenHeight = 0
    private var screenWidth = 0

    override fun onViewMoreDetails() {
        // Without an advance booking reference id this returns and nothing is shown.
        val refId = viewModel.advanceBookingRefId ?: return
        navigator.showAdvanceBookingDetails(refId)
    }

    override fun removeTimeSet() {
        // setCurrentBooking runs inside a coroutine launched from viewScope, not directly on the
        // calling thread.
        viewScope().launch {
            viewModel.setCurrentBooking()
        }
    }

    fun setPadding100Dp(padding100Dp: Int) {
        this.padding100Dp = padding100Dp
    }

    fun setPadding16DP(padding16DP: Int) {
        this.padding16DP = padding16DP
    }

    fun setPadding32DP(padding32DP: Int) {
        this.padding32DP = padding32DP
    }

    fun setScreenHeight(screenHeight: Int) {
        this.screenHeight = screenHeight
    }

    fun setScreenWidth(screenWidth: Int) {
        this.screenWidth = screenWidth
    }

    fun showDoubleBookingDialog(text: String) {
        // Any exception thrown while building or showing the dialog is printed and swallowed. The
        // caller gets no signal, and no dialog appears.
        try {
            startDoubleOptionsDialog(
                contentTextParam = CdgZigDialogText(
                    title = text,
                    textAlign = TextAlign.Start,
                    testIndicator = getString(R.string.test_id_lbl_booking_in_progress_message)
                ),
                dialogPrimaryButton = CdgZigDialogAction(
                    text = getString(R.string.btn_lbl_yes),
                    callback = { navigator.showMyRides(navigator.bookingGraphProvider.getMyRidesGraph()) },
                    testIndicator = getString(R.string.test_id_btn_yes)
                ),
                dialogSecondaryButton = CdgZigDialogAction(
                    text = getString(R.string.btn_lbl_cancel),
                    callback = { viewModel.enableBookingState(true) },
                    testIndicator = getString(R.string.test_id_btn_cancel)
                )
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun showPayOutstandingFeeFailureDialog() {
        // Hides the outstanding-fee bottom sheet before the error dialog opens. "Try again" calls
        // makePayOutstandingFee again, and the other button opens payment method selection.
        updateOutstandingFeeBottomSheetState(shouldShow = false)
        showErrorWithTitle(
            message = getString(R.string.outstanding_fee_payment_failed_message),
            title = getString(R.string.outstanding_fee_payment_failed_title),
            buttonText = getString(R.string.btn_lbl_try_again),
            cancelButtonText = getString(R.string.btn_lbl_change_payment_method),
            textAlign = TextAlign.Start,
            listener = { viewModel.makePayOutstandingFee() },
            cancelListener = { navigator.showPaymentMethod() }
        )
    }

    // ==============Payment Method Expired=========================
    override fun showPaymentMethodExpiredDialog() {
        // Clears loading and re-enables booking before the dialog opens, so the screen is not left
        // blocked while the user decides. Cancel continues the flow through
        // proceedAfterLoadPaymentMethod.
        setLoading(false)
        viewModel.enableBookingState(true)

        // Show Dialog:
        startDoubleOptionsDialog(
            headerTextParam = CdgZigDialogText(
                title = getString(R.string.booking_payment_method_expired_title),
                textAlign = TextAlign.Start,
                testIndicator = getString(R.string.test_id_lbl_payment_expired_title)
            ),
            contentTextParam = CdgZigDialogText(
                title = getString(R.string.booking_payment_method_expired_description),
                textAlign = TextAlign.Start,
                testIndicator = getString(R.string.test_id_lbl_payment_expired_description)
            ),
            dialogPrimaryButton = CdgZigDialogAction(
                text = getString(R.string.booking_btn_choose_another_payment_method),
                callback = { navigator.showPaymentMethod() },
                testIndicator = getString(R.string.test_id_btn_choose_another_payment)
            ),
            dialogSecondaryButton = CdgZigDialogAction(
                text = getString(R.string.dialog_button_cancel),
                callback = { viewModel.proceedAfterLoadPaymentMethod() },
                testIndicator = getString(R.string.test_id_btn_close_expired_payment)
            )
        )
    }

    /**
     * Maps a step index to a position. The steps are not evenly spaced: 0 -> 0, 1 -> 0.5, 2 ->
     * 1.5, and any other index gives index - 0.2, so 3 -> 2.8 and 4 -> 3.8. Negative indices also
     * take the last branch, e.g. -1 -> -1.2.
     */
    fun targetStepAt(index: Int) : Float{
        return when(index) {
            0 -> 0f
            1 -> 0.5f
            2 -> 1.5f
            else -> (index - 0.2f).toFloat()
        }
    }

    companion object
}
