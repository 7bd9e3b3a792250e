package com.ralrivio.ngp.car_ride_ui.booking

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import com.ralrivio.accompanist.designsystem.component.CdgIndicatorPosition
import com.ralrivio.accompanist.designsystem.component.CdgTooltipPosition
import com.ralrivio.accompanist.designsystem.component.CdgZigTooltipColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.localSpacing
import com.ralrivio.analytics.fullstory.EventProfileSwitchRideSelectionChanged
import com.ralrivio.analytics.fullstory.EventSelectPayment
import com.ralrivio.analytics.taxi.AnalyticsScreenEvent
import com.ralrivio.analytics.taxi.AnalyticsToolTipsClickedEvent
import com.ralrivio.core.common.dialog.CdgZigDialogAction
import com.ralrivio.core.common.dialog.CdgZigDialogText
import com.ralrivio.core.domain.getShowCPToolTip
import com.ralrivio.core.model.taxi.payment.PayOnboardDomain
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.model.taxi.payment.ZigBizDomain
import com.ralrivio.core.model.taxi.payment.getPaymentMode
import com.ralrivio.core.model.taxi.payment.isExpired
import com.ralrivio.core.utils.ManagePaymentRootSourceType
import com.ralrivio.core.utils.viewScope
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.base.compose.PaymentSelection
import com.ralrivio.ngp.car_ride_ui.base.compose.ShouldAutoCloseable
import com.ralrivio.ngp.car_ride_ui.base.compose.Tooltip
import com.ralrivio.ngp.car_ride_ui.booking.advancebooking.AdvanceBookingConfirmedDialog
import com.ralrivio.ngp.car_ride_ui.booking.advancebooking.AdvanceBookingConfirmedDialogListener
import com.ralrivio.ngp.car_ride_ui.booking.advancebooking.AdvanceBookingListener
import com.ralrivio.ngp.car_ride_ui.booking.dialog.PayOnBoardUnAvailableDialog
import com.ralrivio.ngp.car_ride_ui.booking.dialog.VerifyPromoCodeFailDialog
import com.ralrivio.ngp.car_ride_ui.booking.moreoptions.DriverNotesBottomSheet
import com.ralrivio.ngp.car_ride_ui.booking.moreoptions.MoreOptionsBottomSheet
import com.ralrivio.ngp.car_ride_ui.booking.outstandingfee.OutstandingFeesBottomSheet
import com.ralrivio.ngp.car_ride_ui.location.AppLocationCallback
import com.ralrivio.ngp.car_ride_ui.tripreason.TripReasonSelectionBottomSheet
import com.ralrivio.ngp.car_ride_ui.util.extensions.isBusinessTrip
import com.ralrivio.payment.ui.common.getPaymentIconRes
import com.ralrivio.core.utils.MarkerCompass
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import kotlinx.coroutines.launch
import timber.log.Timber

class BookingFragment : BaseBookingFragment<BookingViewModel>(), OnMapReadyCallback,
	GoogleMap.OnMarkerClickListener, AdvanceBookingConfirmedDialogListener, MoreOptionsBottomSheet.Listener,
	MarkerCompass.MarkerCompassListener, PayOnBoardUnAvailableDialog.Listener, DriverNotesBottomSheet.Listener,
	AppLocationCallback,
	AdvanceBookingListener, TripReasonSelectionBottomSheet.Listener,
	VerifyPromoCodeFailDialog.Listener, OutstandingFeesBottomSheet.PayableOutstandingFeeListener {

	private fun setUpProfileSelection(paymentDomain: PaymentDomain) {
		val payTextMode = getPaymentModeText(paymentDomain)
		// Pay-on-board and ZigBiz payments are shown without an icon.
		val payIcon = if (paymentDomain is PayOnboardDomain || paymentDomain is ZigBizDomain)
			null
		else
			paymentDomain.getPaymentIconRes()
		binding.cvProfileSelection.setContent {
			// Collected as state so the business-trip flag recomposes with the payload;
			// payModeText and the icon are fixed when this method runs, so call it again to
			// refresh them.
			val bookingPayload by viewModel.bookingPayload.collectAsState()
			PaymentSelection(
				modifier = Modifier.wrapContentSize(),
				onSwitchToggled = { isSwitchedOn ->
					viewScope().launch {
						// Reads the payload at tap time rather than the collected snapshot; a
						// missing origin address counts as not at the airport.
						viewModel.updateProfileSwitch(isSwitchedOn, viewModel.bookingPayload.value.originAddress?.isAtAirport == true)
					}
					trackEvent(EventProfileSwitchRideSelectionChanged)
				},
				onSelectPayment = {
					trackEvent(EventSelectPayment)
					performanceManager.startTrace("BOOKING_SELECT_PAYMENT")
					screenAnalytics.trackScreenEvent(AnalyticsScreenEvent(screenName = "booking - select payment mode"))
					navigator.navigateToPayment(
						isBusinessTrip = viewModel.bookingPayload.value.tripType.isBusinessTrip(),
						paymentDomain = viewModel.paymentDomain.value,
						sourceScreen = buildBookingSourceScreenName()
					)
				},

				payModeText = payTextMode,
				isBusinessTrip = bookingPayload.tripType.isBusinessTrip(),
				isExpired = isExpired(paymentDomain),
				imgDrawable = payIcon
			)
		}
	}

	private fun setUpTooltipCashless() {
		// Tapping anywhere on the tooltip opens payment selection with the same arguments as the
		// payment selector.
		binding.cvTooltip.setOnClickListener {
			trackEvent(AnalyticsToolTipsClickedEvent("clickCashlessTooltip"))
			navigator.navigateToPayment(
				isBusinessTrip = viewModel.bookingPayload.value.tripType.isBusinessTrip(),
				paymentDomain = viewModel.paymentDomain.value,
				sourceScreen = buildBookingSourceScreenName()
			)
		}

		binding.cvTooltip.setContent {
			Tooltip(
				modifier = Modifier.fillMaxWidth(),
				msg = getString(R.string.title_add_cashless),
				toolTipColors = CdgZigTooltipColors(
					background = CdgZigColor.color17,
					textColor = CdgZigColor.color09,
					linkColor = CdgZigColor.color17,
					linkTextColor = CdgZigColor.color09,
					defaultActionIcon = CdgZigColor.color17,
					flexZigPassBackground = CdgZigColor.color17,
					flexZigPassTextColor = CdgZigColor.color09
				),
				position = CdgTooltipPosition.BOTTOM,
				indicatorPos = CdgIndicatorPosition(0.46f),
				onClose = ::hideCashlessTooltip,
				textStyle = CdgZigTextStyle.labelLarge.copy(fontSize = fontSizeAccordingToScreenWidth()),
				showCloseButton = true,
				dismissOnClick = true,
				autoCloseable = ShouldAutoCloseable(
					timerColor = CdgZigColor.color17,
				),
				paddingStart = localSpacing.current.medium,
				paddingTop = localSpacing.current.extraSmall,
				paddingEnd = localSpacing.current.large,
				paddingBottom = localSpacing.current.extraSmall
			)
		}
	}

	private fun setupPayOutstandingFeeDialogListener() {
		// The key must match the one the outstanding-fee dialog sets. The listener is bound to
		// viewLifecycleOwner, so it is dropped when the view is destroyed.
		childFragmentManager.setFragmentResultListener(
			"pay_outstanding_fee_update_now",
			viewLifecycleOwner
		) { _, _ ->
			cancellationAnalytics.trackForceCashlessUpdateNowEvent()
			// Reports the outstanding-fee checkout as the source instead of the booking screen
			// name.
			navigator.navigateToPayment(
				isBusinessTrip = viewModel.bookingPayload.value.tripType.isBusinessTrip(),
				paymentDomain = viewModel.paymentDomain.value,
				sourceScreen = ManagePaymentRootSourceType.OUTSTANDING_FEE_CHECKOUT_SCREEN
			)
		}
	}

	private fun setupPromoRemovedDialogListener() {
		// Both promo-removed results share the same reset and loading guard; they differ only in
		// whether the booking is retried.
		childFragmentManager.setFragmentResultListener(
			"promo_removed_accept",
			viewLifecycleOwner
		) { _, _ ->
			// Reset bookingPayload outcome
			viewModel.resetBookingPayloadOutcome()
			// Only touch the UI while the fragment and its view are usable
			if (isAdded && view != null && !isDetached && !isStateSaved) {
				// setLoading touches the view, so it runs only once the view lifecycle has reached
				// STARTED; otherwise the call is skipped and logged.
				if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
					setLoading(false)
				} else {
					Timber.a("View's lifecycle is not active")
				}
			} else {
				Timber.a("Fragment is not in a valid state for operation")
			}
			// Only the accept path re-creates the booking, and it runs even when the loading state
			// could not be cleared above.
			viewModel.createBookingWithFasterMatchingCheck()
			Timber.tag("bookingFlow").d("createBookingWithFasterMatchingCheck called in onAcceptPromoRemoved with new fee")
		}
		childFragmentManager.setFragmentResultListener(
			"promo_removed_cancel",
			viewLifecycleOwner
		) { _, _ ->
			// Reset bookingPayload outcome
			viewModel.resetBookingPayloadOutcome()
			// Only touch the UI while the fragment and its view are usable
			if (isAdded && view != null && !isDetached && !isStateSaved) {
				// Same guard as the accept path; cancelling only resets the outcome and clears
				// loading, with no new booking.
				if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
					setLoading(false)
				} else {
					Timber.a("View's lifecycle is not active")
				}
			} else {
				Timber.a("Fragment is not in a valid state for operation")
			}
		}
	}

	/**
	 * Pay on board is disabled only for airport pickups.
	 */
	private fun shouldDisablePOB(): Boolean {
		return isAtAirport()
	}

	private var shouldShowToolTip: Boolean = false

	/**
	 * Applies only to products "FLAT-001" and "STD001" with a known payment; in every other case
	 * shouldShowToolTip keeps its previous value and is not reset to false.
	 */
	private fun shouldShowCPToolTip(productId: String) {
		val payment = viewModel.paymentDomain.value
		if (payment != null && (productId == "FLAT-001" || productId == "STD001")) {
			shouldShowToolTip = payment.getPaymentMode().getShowCPToolTip()
		}
	}

	private fun showAdvanceBookingDateTimeExpiredPromptAndAction() {
		showErrorWithCustomCallback(
			message = getString(R.string.booking_dialog_advance_booking_time_expired,
				timeUtils.formatMinutes(viewModel.advanceBookingMinMinutes),
				timeUtils.formatMinutes(viewModel.advanceBookingMaxMinutes)),
			primaryText = getString(R.string.dialog_button_ok)
		) {
			// Reopens the advance-booking editor before clearing the outcome, so the user can pick
			// a time inside the allowed range.
			binding.btnEditAdvanceBooking.performClick()
			viewModel.resetBookingPayloadOutcome()
		}
	}

	private fun showAdvanceBookingFailDialog() {
		startSingleOptionDialog(
			title = CdgZigDialogText(text = getString(R.string.advance_booking_fail_title), textAlign = TextAlign.Center),
			message = CdgZigDialogText(text = getString(R.string.advance_booking_fail_description),
				textStyle = CdgZigTextStyle.titleLarge, textAlign = TextAlign.Center),
			primaryButton = CdgZigDialogAction(getString(R.string.dialog_button_close), {
				// do nothing
			}),
			isCancelable = false,
			isHorizontal = true,
			isAdvanceBooking = false
		)
	}

	/**
	 * Holds the current loading dialog, or null when none has been shown.
	 */
	private var advanceBookingLoadingDialog: DialogFragment? = null

	private fun showAdvanceBookingLoadingDialog() {
		// Dismisses any earlier loading dialog first so that only one is on screen, and keeps the
		// new reference so it can be dismissed later.
		advanceBookingLoadingDialog?.dismiss()
		advanceBookingLoadingDialog =
			startSingleOptionDialog(
				title = CdgZigDialogText(text = getString(R.string.advance_booking_in_progress_title), textAlign = TextAlign.Center),
				message = CdgZigDialogText(text = getString(R.string.advance_booking_in_progress_description),
					textStyle = CdgZigTextStyle.titleLarge, textAlign = TextAlign.Center),
				primaryButton = CdgZigDialogAction("", {
					// do nothing
				}),
				isCancelable = false,
				isAdvanceBooking = true,
			)
	}

	private fun showAdvanceBookingSuccessDialog(bookingData: NgpBookingPayload) {
		val dialogTag = "AdvanceBookingConfirmedDialog"
		// The tag check prevents a second confirmation dialog from stacking when success is
		// delivered more than once.
		if (parentFragmentManager.findFragmentByTag(dialogTag) == null) {
			AdvanceBookingConfirmedDialog(bookingData, this).also { dialogFragment ->
				trackAJConfirmationScreenName()
				dialogFragment.show(parentFragmentManager, dialogTag)
			}
		}
	}

	companion object

}
