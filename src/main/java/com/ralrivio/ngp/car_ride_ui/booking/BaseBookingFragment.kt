package com.ralrivio.ngp.car_ride_ui.booking

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import com.ralrivio.ngp.car_ride_data.domain.AdditionalFee
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.booking.outstandingfee.OutstandingFeesBottomSheet
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.contract.TaskResultContracts
import com.ralrivio.core.base.CoreFragment
import com.ralrivio.core.config.model.UiContent
import com.ralrivio.ngp.car_ride_data.domain.OutstandingFeeItem
import com.ralrivio.ngp.car_ride_data.domain.OutstandingFees
import com.ralrivio.ngp.car_ride_ui.coordinate.GooglePayCoordinator
import com.ralrivio.ngp.car_ride_ui.coordinate.GooglePayEvent
import com.ralrivio.ngp.promo_data.domain.PromoInvalidType
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * The base of the booking screens (ride selection and searching): both run on a [BaseBookingViewModel], whose
 * one-off [BookingEvent]s it hands to the hooks below, and both pay by Google Pay through the
 * [GooglePayCoordinator] when the view model asks for it ([BookingEvent.TriggerGooglePayPayment]): a token
 * continues the booking, a dismissal reaches [onGooglePayPaymentDismissed]. A Google Pay error reaches
 * [handleBookingFailure], which shows it unless the screen handles it.
 */
abstract class BaseBookingFragment<VM : BaseBookingViewModel<*>>(@LayoutRes layout: Int) : CoreFragment(layout) {

    abstract val viewModel: VM

    private val googlePayCoordinator: GooglePayCoordinator by inject()
    private lateinit var googlePayLauncher: ActivityResultLauncher<Task<PaymentData>>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        googlePayLauncher = registerForActivityResult(TaskResultContracts.GetPaymentDataResult()) { taskResult ->
            googlePayCoordinator.handleActivityResult(taskResult)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.event.collect(::onBookingEvent) }
                launch { googlePayCoordinator.events.collect(::onGooglePayEvent) }
            }
        }
    }

    private fun onBookingEvent(event: BookingEvent) {
        when (event) {
            is BookingEvent.PromoCodeVerifyFailed -> onPromoCodeVerifyFailed(event.errorType, event.message)
            is BookingEvent.TotalFareUpdated -> onTotalFareUpdated(event.totalFare)
            is BookingEvent.OutstandingFeeAvailable -> onShowOutstandingFeeBottomSheet(event.outstandingFee)
            is BookingEvent.ForceCashless -> onShowForceCashlessDialog(event.outstandingFee)
            BookingEvent.PaymentMethodExpired -> showPaymentMethodExpiredDialog()
            is BookingEvent.PayOutstandingFeeSuccess -> onPayOutstandingFeeSuccess(event.remainingUnpaidFees)
            BookingEvent.PayOutstandingFeeFailed -> showPayOutstandingFeeFailureDialog()
            BookingEvent.AutoOpenAdvanceBookingDialog -> onAutoOpenAdvanceBookingDialog()
            is BookingEvent.ShowFasterMatchingConsentDialog -> onShowFasterMatchingConsentDialog(event.uiContent)
            BookingEvent.TriggerGooglePayPayment -> viewLifecycleOwner.lifecycleScope.launch {
                googlePayCoordinator.startPayment(viewModel.buildRequestGooglePayParams(), googlePayLauncher)
            }
            BookingEvent.ShowNetsRestrictionDialog -> onShowNetsRestrictionDialog()
            is BookingEvent.AutoApplyPromo.Popup -> handleCreateBookingFailedByPromoPopup(event)
            is BookingEvent.AutoApplyPromo.Snackbar -> handleAutoApplyPromoSnackbar(event)
        }
    }

    private fun onGooglePayEvent(event: GooglePayEvent) {
        when (event) {
            is GooglePayEvent.Finish -> viewModel.startBookingWithGooglePay(event.paymentToken, event.chargeAmount)
            is GooglePayEvent.Cancelled -> onGooglePayPaymentDismissed(event.statusCode)
            is GooglePayEvent.Error -> handleBookingFailure(event.throwable)
            else -> Unit
        }
    }

    /** The outstanding-fee sheet last shown, while the screen decides whether another prompt may open. */
    var outstandingFeeBottomSheet: DialogFragment? = null

    /**
     * Shows the rider's unpaid fees before the booking goes on (the sheet reports back through the screen's
     * [OutstandingFeesBottomSheet.OutstandingFeeListener]); a screen that can take the payment itself offers the pay button.
     */
    fun showOutstandingFeeBottomSheet(
        fareLower: Double?,
        fareUpper: Double?,
        couponCode: NgpPromoCode?,
        additionalFee: List<AdditionalFee>,
    ) {
        outstandingFeeBottomSheet = OutstandingFeesBottomSheet.newInstance(
            tripFareLower = fareLower ?: 0.0,
            tripFareUpper = fareUpper ?: fareLower ?: 0.0,
            fees = additionalFee,
            promoCode = couponCode,
            shouldPayOutStandingFeeImmediate = this is OutstandingFeesBottomSheet.PayableOutstandingFeeListener,
            shouldShowScheduleButton = false,
        ).also { it.show(childFragmentManager, OutstandingFeesBottomSheet::class.java.simpleName) }
    }

    /** The booking was retried as often as allowed: the rider is asked to book again later, then [onClose] runs. */
    fun showMaximumRetryError(onClose: () -> Unit) {
        showErrorWithTitle(
            errorMessage = getString(R.string.booking_rebook_later_message),
            title = null,
            positiveButtonText = getString(R.string.booking_try_again_later),
            onPositive = onClose,
        )
    }

    /** The rider closed the Google Pay sheet: the booking is not submitted. */
    open fun onGooglePayPaymentDismissed(statusCode: Int) {
        Timber.tag("GooglePayTag").d("Google Pay payment dismissed with status code: $statusCode")
    }

    open fun handleBookingFailure(e: Throwable) {
        showError(e)
    }

    open fun onPromoCodeVerifyFailed(errorType: PromoInvalidType, message: String) = Unit
    open fun onTotalFareUpdated(totalFare: String?) = Unit
    open fun onShowOutstandingFeeBottomSheet(fee: OutstandingFees) = Unit
    open fun onShowForceCashlessDialog(outstandingFee: OutstandingFees) = Unit
    open fun showPaymentMethodExpiredDialog() = Unit
    open fun onPayOutstandingFeeSuccess(remainingUnpaidFees: List<OutstandingFeeItem>) = Unit
    open fun showPayOutstandingFeeFailureDialog() = Unit
    open fun onAutoOpenAdvanceBookingDialog() = Unit
    open fun onShowFasterMatchingConsentDialog(uiContent: UiContent) = Unit
    open fun onShowNetsRestrictionDialog() = Unit
    open fun handleCreateBookingFailedByPromoPopup(event: BookingEvent.AutoApplyPromo.Popup) = Unit
    open fun handleAutoApplyPromoSnackbar(event: BookingEvent.AutoApplyPromo.Snackbar) = Unit
}
