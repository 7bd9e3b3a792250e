package com.ralrivio.ngp.car_ride_ui.mytrips.advance

import androidx.lifecycle.viewModelScope
import com.ralrivio.cms.configuration.domain.usecase.GetSafetyCenterUseCase
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import com.ralrivio.core.base.BaseViewModel
import com.ralrivio.core.base.BookingStatus
import com.ralrivio.core.base.TripCancelReason
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.delegate.config.AppConfigDelegate
import com.ralrivio.core.extensions.toZonedDateTime
import com.ralrivio.core.util.isNotNullOrEmpty
import com.ralrivio.core.util.orEmpty
import com.ralrivio.core.util.orFalse
import com.ralrivio.core.util.result.onFailure
import com.ralrivio.core.util.result.onSuccess
import com.ralrivio.ngp.account_data.use_case.HasSubmittedFeedbackUseCase
import com.ralrivio.ngp.account_data.use_case.SubmitCancellationReasonUseCase
import com.ralrivio.ngp.car_ride_data.domain.BookingCancelledCause
import com.ralrivio.ngp.car_ride_data.domain.CancelBy
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingDetail
import com.ralrivio.ngp.car_ride_data.domain.cancellationReasonForDialog
import com.ralrivio.ngp.car_ride_data.domain.PreauthStatus
import com.ralrivio.ngp.car_ride_data.use_case.CheckShouldShowPaymentDialogUseCase
import com.ralrivio.ngp.car_ride_data.use_case.GetBookingPaymentInfoUseCase
import com.ralrivio.ngp.car_ride_data.use_case.GetPreCancellationUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpBookingDetailUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpCancelBookingUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetDriverPhotoUseCase
import com.ralrivio.ngp.car_ride_data.use_case.PreCancellationResult
import com.ralrivio.ngp.car_ride_ui.delegate.GetBookingDelegate
import com.ralrivio.ngp.common_data.domain.CancellationReason
import com.ralrivio.ngp.common_data.use_case.GetSettingUseCase
import com.ralrivio.ngp.promo_data.use_case.CheckPromoReturnUseCase
import com.ralrivio.taxi_data.local.entities.pushnotification.PushNotification
import com.ralrivio.taxi_data.repository.notification.PushNotificationRepository
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Details screen for a single advance booking. setup must run before any method that reads refID.
 */
@Suppress("TooManyFunctions")
class AdvanceTripDetailsViewModel(
    val getAdvanceBookingDetail: NgpBookingDetailUseCase,
    private val cancelBooking: NgpCancelBookingUseCase,
    private val getSetting: GetSettingUseCase,
    private val checkPromoReturnUseCase: CheckPromoReturnUseCase,
    private val driverPhotoUseCase: NgpGetDriverPhotoUseCase,
    private val submitCancellationReasonUseCase: SubmitCancellationReasonUseCase,
    private val hasSubmittedFeedbackUseCase: HasSubmittedFeedbackUseCase,
    private val getBookingPaymentInfoUseCase: GetBookingPaymentInfoUseCase,
    private val pushNotificationRepository: PushNotificationRepository,
    private val checkShouldShowPaymentDialogUseCase: CheckShouldShowPaymentDialogUseCase,
    private val getSafetyCenterUseCase: GetSafetyCenterUseCase,
    private val getBookingDelegate: GetBookingDelegate,
    val configRepository: ConfigDataContract.Repository,
    val analytics: RalriVioAnalytics,
    private val getPreCancellationUseCase: GetPreCancellationUseCase,
    private val appConfigDelegate: AppConfigDelegate,
) : BaseViewModel<AdvanceTripDetailsState, AdvanceTripDetailsEvent>(),AppConfigDelegate by appConfigDelegate {

    /**
     * Holds no value until setup or updateRefId runs. Reading it earlier, for example by calling
     * loadBookingData, cancelling or handling a notification, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var refID: String
    private var isInitialized = false
    private var shouldSkipOnResume: Boolean = false

    /**
     * False until settings have loaded.
     */
    val enableCallDriver: Boolean
        get() = viewState.value.setting?.enableCallDriver ?: false

    /**
     * Empty until settings have loaded.
     */
    val fareTermsUrl: String
        get() = viewState.value.setting?.fareTermsUrl.orEmpty()

    init {
        loadHotlineNumber()
    }

    override fun initState() = AdvanceTripDetailsState()

    fun cancelAdvanceBooking(feedback: String? = null, comments: String? = null) {
        viewModelScope.launch {
            val result = cancelBooking.invoke(refID, NgpCancelBookingUseCase.Params(feedback, comments))
            result.onSuccess {
                emitEvent(AdvanceTripDetailsEvent.LegacyCancelBookingEvent.ConfirmCancel)
            }
            // A failure emits Error. Success and failure are mutually exclusive, so only one event
            // is sent.
            result.exceptionOrNull()?.let {
                emitEvent(AdvanceTripDetailsEvent.Error(it))
            }
        }
    }

    private fun checkAdvanceBookingOnCall(bookingDetail: NgpBookingDetail) {
        if (isTimeToStartTracking(bookingDetail)) {
            viewModelScope.launch {
                getBookingDelegate.getActiveBooking().onSuccess {
                    // A null list or no matching refId emits nothing. Only a match emits OnCall.
                    it?.any { activeBooking -> activeBooking.refId == bookingDetail.refId }?.let { isAdvBookingOnCall ->
                        if (isAdvBookingOnCall) {
                            emitEvent(AdvanceTripDetailsEvent.AdvanceBookingStatusEvent.OnCall)
                        }
                    }
                }
            }
        }
    }

    private fun checkPromoReturn() {
        viewModelScope.launch {

            // NoPromo counts as success. A forfeited or returned promo is surfaced as an error
            // carrying the use case's message.
            when (val result = checkPromoReturnUseCase(refID, viewState.value.cachedBookingDetails?.promoCode)) {
                is CheckPromoReturnUseCase.Result.NoPromo -> {
                    emitEvent(AdvanceTripDetailsEvent.LegacyCancelBookingEvent.PromoReturnSuccess)
                }

                is CheckPromoReturnUseCase.Result.ForfeitedOrReturn -> emitEvent(
                    AdvanceTripDetailsEvent.Error(Throwable(result.message))
                )

                is CheckPromoReturnUseCase.Result.Error -> emitEvent(
                    AdvanceTripDetailsEvent.Error(result.throwable)
                )
            }
        }
    }

    private fun getBookingDetails() {
        viewModelScope.launch {
            // The photo is requested before the details and is fetched even if the details call
            // later fails. Its data may be null, which then overwrites driverPhotoUrl in the
            // cached copy.
            val driverPhoto = driverPhotoUseCase(refID).data
            val result = getAdvanceBookingDetail.invoke(
                NgpBookingDetailUseCase.NgpBookingDetailParam(refID)
            )
            result.onSuccess { bookingDetail: NgpBookingDetail ->

                updateState {
                    copy(cachedBookingDetails = bookingDetail.copy(driverPhoto = driverPhoto))
                }

                when {
                    // A redispatch job takes precedence. No status event is emitted and payment
                    // info is not fetched.
                    bookingDetail.haveRedispatchJob.orFalse() -> {
                        emitEvent(AdvanceTripDetailsEvent.RedispatchJobDetected)
                    }

                    else -> {
                        when (bookingDetail.status) {
                            BookingStatus.FAILED_NO_DRIVER.status -> {
                                emitEvent(
                                    AdvanceTripDetailsEvent.AdvanceBookingStatusEvent.Nta
                                )
                            }

                            BookingStatus.CANCELLED.status, BookingStatus.NO_SHOW.status -> {
                                emitEvent(
                                    AdvanceTripDetailsEvent.AdvanceBookingStatusEvent.Cancelled(
                                        if (bookingDetail.cancelBy == CancelBy.DRIVER) {
                                            BookingCancelledCause.DriverOtherReason(
                                                reason = bookingDetail.cancellationReasonForDialog(),
                                                cancellationFee = bookingDetail.cancellationFee,
                                                additionalFees = bookingDetail.additionalFees,
                                                cancelDue = bookingDetail.cancelDue
                                            )
                                        } else {
                                            // preCancellation is only filled by a successful
                                            // startCancelBooking. Without it,
                                            // shouldShowCancellationFee is false.
                                            BookingCancelledCause.Pax(
                                                cancellationEnabled = viewStateValue.preCancellation?.cancellationEnabled.orFalse(),
                                                cancellationFee = bookingDetail.cancellationFee,
                                                additionalFees = bookingDetail.additionalFees,
                                                cancelDue = bookingDetail.cancelDue
                                            )
                                        }
                                    )
                                )
                            }

                            // OnCall is checked only inside the tracking window from
                            // isTimeToStartTracking.
                            BookingStatus.CONFIRMED.status,
                            BookingStatus.PAX_ON_BOARD.status,
                            BookingStatus.HAS_ARRIVED.status -> {
                                checkAdvanceBookingOnCall(bookingDetail)
                            }

                            BookingStatus.COMPLETED.status -> {
                                emitEvent(AdvanceTripDetailsEvent.AdvanceBookingStatusEvent.Completed)
                            }
                        }
                        // Runs after the status branch for every status, including ones that are
                        // not matched above. shouldCallPaymentInfo screens out the inactive
                        // statuses.
                        if (shouldCallPaymentInfo(bookingDetail)) {
                            getBookingPaymentInfo(refID)
                        }
                    }
                }
            }
            // The real error is replaced by a fixed message, so callers never see the cause.
            if (result.exceptionOrNull() != null) {
                emitEvent(AdvanceTripDetailsEvent.Error(Throwable("An unexpected error occurred, please try again")))
            }
        }
    }

    /**
     * Fetches payment information for the booking and handles the Advance Journey (AJ) preauthorization status.
     *
     * # Status Handling
     * - `AWAITING_PAYMENT_UPDATE`: Shows the payment warning; the "Edit Payment" button is shown when no promo
     *   is involved or when `isAjPreauthEditCtaEnabled` is true
     * - Any other status: Hides the payment warning
     *
     * # Dialogs
     * - Payment declined: emits `DeclinedWithPromo` when a promo is involved, otherwise `AwaitingUpdate`
     * - Payment updated: emits `DefaultedToOnboard`
     *
     * # Failure Handling
     * - Logs the error and emits `UpdateFailed`
     *
     * @param refId The booking reference ID to fetch payment info for.
     */
    private fun getBookingPaymentInfo(refId: String) {
        viewModelScope.launch {
            getBookingPaymentInfoUseCase.invoke(refId).onSuccess { paymentInfo ->
                // Check if we should show payment declined/updated dialogs
                val shouldShowPaymentDialog = checkShouldShowPaymentDialogUseCase.invoke(
                    paymentInfo.bookingId, paymentInfo.preauthInfo?.status
                )
                // Here the promo flag comes from the payment info. The notification handlers use
                // the cached booking details instead.
                val hasPromo = paymentInfo.promoCode.isNotNullOrEmpty()

                // Any other status, including a missing preauthInfo, hides the warning card.
                if (paymentInfo.preauthInfo?.status == PreauthStatus.AWAITING_PAYMENT_UPDATE) {
                    showPaymentWarning(
                        showEditButton = !hasPromo || configRepository.isAjPreauthEditCtaEnabled()
                    )
                } else {
                    hidePaymentWarning()
                }

                // The declined dialog wins. The updated dialog is only considered when the
                // declined dialog is not due.
                if (shouldShowPaymentDialog.shouldShowPaymentDeclinedDialog) {
                    if (hasPromo) {
                        emitEvent(AdvanceTripDetailsEvent.PreauthEvent.DeclinedWithPromo)
                    } else {
                        emitEvent(AdvanceTripDetailsEvent.PreauthEvent.AwaitingUpdate)
                    }
                } else if (shouldShowPaymentDialog.shouldShowPaymentUpdatedDialog) {
                    // The flag reuses hasPromo directly. Any non-empty promo code is reported as
                    // expired or invalid.
                    emitEvent(AdvanceTripDetailsEvent.PreauthEvent.DefaultedToOnboard(isPromoApplied = hasPromo))
                }
            }.onFailure { error ->
                Timber.e(error, "Failed to get booking payment info")
                emitEvent(AdvanceTripDetailsEvent.PreauthEvent.UpdateFailed)
            }
        }
    }

    /**
     * Handles payment and booking related push notifications for the current booking.
     *
     * # Notification Types:
     * 1. [PushNotification.PaymentPreAuthFail] - Payment preauth failed, update payment method
     * 2. [PushNotification.PaymentForceChangeOnboard] - Backend defaulted to onboard payment
     * 3. [PushNotification.PaymentModificationFailed] - Payment modification failed
     * 4. [PushNotification.UnsuccessfulBooking] - Reloads the booking details
     */
    internal fun handleNotification(notification: PushNotification) {
        when (notification) {
            // Payment PreAuth Failed
            is PushNotification.PaymentPreAuthFail -> {
                handlePaymentPreAuthFailedNotification(notification.refId)
            }

            // Backend Force Onboard Payment - Payment defaulted to onboard
            is PushNotification.PaymentForceChangeOnboard -> {
                handlePaymentForceChangeOnboardNotification(notification.refId)
            }

            // Payment Modification Failed
            is PushNotification.PaymentModificationFailed -> {
                // Notifications for other bookings are ignored.
                if (notification.refId == refID) {
                    hidePaymentWarning()
                    emitEvent(AdvanceTripDetailsEvent.PreauthEvent.UpdateFailed)
                }
            }
            is PushNotification.UnsuccessfulBooking -> {
                if (notification.refId == refID) {
                    // Reloading can emit status events and fetch payment info again.
                    getBookingDetails()
                }
            }

            else -> {}
        }
    }

    /**
     * Handles Payment Force Change Onboard notification (backend defaulted to onboard).
     * Hides the payment warning card and shows the "Payment updated" dialog when the dialog check allows it.
     */
    private fun handlePaymentForceChangeOnboardNotification(notificationId: String) {
        // Only react to notifications for the current booking
        if(notificationId != refID) return

        // Reads the cached booking. Before details have loaded this is false, so no promo is
        // assumed.
        val hasPromo = viewState.value.cachedBookingDetails?.promoCode.isNotNullOrEmpty()

        // Clear existing warning before showing new one
        hidePaymentWarning()

        val shouldShowPaymentDialog = checkShouldShowPaymentDialogUseCase.invoke(
           bookingId = refID, preauthStatus = PreauthStatus.DEFAULTED_TO_ONBOARD
        )
        if (shouldShowPaymentDialog.shouldShowPaymentUpdatedDialog) {
            emitEvent(AdvanceTripDetailsEvent.PreauthEvent.DefaultedToOnboard(isPromoApplied = hasPromo))
        }
    }
    /**
     * Handles Payment PreAuth Failed notification (user can update payment method).
     * Shows a persistent warning card and the "Payment declined" dialog when the dialog check allows it.
     */
    private fun handlePaymentPreAuthFailedNotification(notificationId: String) {
        // Only react to notifications for the current booking
        if(notificationId != refID) return

        val hasPromo = viewState.value.cachedBookingDetails?.promoCode.isNotNullOrEmpty()

        // "Edit Payment" button is shown when no promo is involved or the edit CTA is enabled
        showPaymentWarning(showEditButton = !hasPromo || configRepository.isAjPreauthEditCtaEnabled())
        val shouldShowPaymentDialog = checkShouldShowPaymentDialogUseCase.invoke(
            bookingId = refID, preauthStatus = PreauthStatus.AWAITING_PAYMENT_UPDATE )
        if (shouldShowPaymentDialog.shouldShowPaymentDeclinedDialog) {
            if (hasPromo) {
                emitEvent(AdvanceTripDetailsEvent.PreauthEvent.DeclinedWithPromo)
            } else {
                emitEvent(AdvanceTripDetailsEvent.PreauthEvent.AwaitingUpdate)
            }
        }
    }

    /**
     * Hides the payment warning card (sets [AdvanceTripDetailsState.showPaymentWarning] to false).
     */
    private fun hidePaymentWarning() {
        updateState { copy(showPaymentWarning = false) }
    }

    /**
     * Checks if it's time to start tracking based on advance booking setting and server time.
     * Returns true if tracking should be started.
     */
    private fun isTimeToStartTracking(bookingDetail: NgpBookingDetail): Boolean {
        // Unlike shouldCallPaymentInfo, a missing server or pickup time means "not yet". Missing
        // settings or a non-positive start minute mean "track now".
        val serverTime = bookingDetail.serverTime?.toZonedDateTime() ?: return false
        val advPickupTime = bookingDetail.advPickupTime?.toZonedDateTime() ?: return false
        val setting = viewState.value.setting ?: return true // If setting is null, assume true
        val minutes = setting.advanceBookTrackStartInMin?.takeIf { it > 0 }
        if (minutes != null) {
            // Inclusive at the boundary. Example: pickup 10:00 with 30 minutes gives true from
            // exactly 09:30 onward.
            return !serverTime.isBefore(advPickupTime.minusMinutes(minutes.toLong()))
        }
        return true // If advanceBookTrackStartInMin is null or zero, assume true
    }

    private fun loadHotlineNumber() {
        viewModelScope.launch {
            // Started from init, so it runs before setup and does not need refID. It keeps
            // updating for the life of viewModelScope.
            getSafetyCenterUseCase().collectLatest { safetyCenter ->
                applyHotlineNumber(this@AdvanceTripDetailsViewModel, safetyCenter)
            }
        }
    }

    private fun loadSettings() {
        viewModelScope.launch {
            // After an error the collection stops and setting keeps its last value, or null. Both
            // time checks treat a null setting as true.
            getSetting(false).catch { Timber.e(it) }.collectLatest { settings ->
                handleSettingsResult(this@AdvanceTripDetailsViewModel, settings)
            }
        }
    }

    /**
     * Sets whether the next resume should skip refreshing booking data.
     */
    private fun setSkipOnResume(shouldSkip: Boolean) {
        shouldSkipOnResume = shouldSkip
    }

    /**
     * Determines whether payment info should be fetched based on booking status and CTA trigger time.
     *
     * Logic:
     * - If server time, pickup time, setting or a positive trigger time is missing → call payment info API
     * - Otherwise call payment info only when the current time has reached the CTA time
     *   (pickupTime - ajPreauthTriggerBeforePickupMins) and the booking is not failed, cancelled,
     *   no-show, on board, arrived or completed
     */
    private fun shouldCallPaymentInfo(bookingDetail: NgpBookingDetail): Boolean {
        // Missing data means "fetch": no server time, no pickup time, settings not loaded yet, or
        // a trigger of null, zero or below. Example: pickup 10:00 with a 60-minute trigger fetches
        // from 09:00:00 inclusive, while the status is still active.
        val serverTime = bookingDetail.serverTime?.toZonedDateTime() ?: return true
        val advPickupTime = bookingDetail.advPickupTime?.toZonedDateTime() ?: return true
        val setting = viewState.value.setting ?: return true
        val triggerBeforePickupMins = setting.ajPreauthTriggerBeforePickupMins?.takeIf { it > 0 } ?: return true

        // Calculate the CTA trigger time: pickupTime - triggerBeforePickupMins
        val ctaTime = advPickupTime.minusMinutes(triggerBeforePickupMins.toLong())

        // Check if current time has reached or passed the CTA time
        val isBeforeCTATime = serverTime.isBefore(ctaTime)

        // Booking is not in a failed, cancelled, no-show, on board, arrived or completed status
        val isActiveBooking =  bookingDetail.status != BookingStatus.FAILED_NO_DRIVER.status &&
                bookingDetail.status != BookingStatus.CANCELLED.status && bookingDetail.status!=BookingStatus.NO_SHOW.status
                && bookingDetail.status != BookingStatus.PAX_ON_BOARD.status && bookingDetail.status != BookingStatus.HAS_ARRIVED.status
                && bookingDetail.status != BookingStatus.COMPLETED.status

        return !isBeforeCTATime && isActiveBooking
    }

    /**
     * Shows or hides the loading indicator.
     */
    private fun showLoading(isLoading: Boolean) {
        updateState { copy(isLoading = isLoading) }
    }

    /**
     * Shows the payment warning card.
     *
     * @param showEditButton Whether to show the "Edit Payment" button.
     */
    private fun showPaymentWarning(showEditButton: Boolean = false) {
        updateState {
            copy(
                showPaymentWarning = true, showEditButton = showEditButton
            )
        }
    }

    private fun startListeningForNotifications() {
        viewModelScope.launch {
            // Errors are logged, but the flow ends there. After an upstream failure no further
            // notifications are handled for this ViewModel.
            pushNotificationRepository.flow.catch { Timber.e(it) }
                .collectLatest { notification -> handleNotification(notification) }
        }
    }

    fun setup(refId: String) {
        // Only the first call stores the id, loads settings and starts the notification collector.
        // Later calls are ignored entirely, so switching bookings has to go through updateRefId.
        if (isInitialized) return
        isInitialized = true
        this.refID = refId
        loadSettings()
        startListeningForNotifications()
    }

    fun shouldSkipOnResume(): Boolean {
        return shouldSkipOnResume
    }

    fun getRefId(): String {
        return refID
    }


    fun updateRefId(newRefId: String) {
        // Swaps the id without restarting any collector. Notification handlers compare against
        // refID when each notification arrives, so they follow the new id from then on.
        this.refID = newRefId
    }

    fun loadBookingData() {
        getBookingDetails()
    }

    fun isBookingPending(): Boolean {
        // Reports pending while the details have not loaded yet.
        val bookingDetail = viewState.value.cachedBookingDetails ?: return true

        return bookingDetail.status == BookingStatus.PENDING.status
    }

    fun submitCancellationSurvey(tripCancelReason: TripCancelReason, comments: String = "") {
        viewModelScope.launch {
            val params = SubmitCancellationReasonUseCase.Params(
                refId = refID, feedback = tripCancelReason.id, comments = comments
            )
            submitCancellationReasonUseCase.invoke(params).onSuccess {
                // The promo return check runs only after the survey has been stored. A failure is
                // only logged and the screen gets no event.
                checkPromoReturn()
            }.onFailure { throwable: Throwable ->
                Timber.e(throwable)
            }
        }
    }

    fun cancelAdvanceBookingWithReason(reason: CancellationReason) {
        viewModelScope.launch {
            showLoading(true)
            // Stays true after a successful cancel so the next resume skips the refresh. It is
            // reset only on failure.
            setSkipOnResume(true)

            // Null when startCancelBooking has not stored a pre-cancellation result. It is passed
            // through as is.
            val confirmation = viewState.value.preCancellation?.getAJCancelConfirmation()
            val result = cancelBooking.invoke(
                refID, NgpCancelBookingUseCase.Params(
                    comments = reason.content, answerId = reason.answerId.toString(),
                    confirmation = confirmation
                )
            )
            result.onSuccess { cancellation ->
                // Check whether the booking's promo code was returned
                val result = checkPromoReturnUseCase(refID, viewState.value.cachedBookingDetails?.promoCode)
                val promoReturn = when (result) {
                    is CheckPromoReturnUseCase.Result.NoPromo -> {
                        // NoPromo counts as a successful return and carries an empty payload.
                        Outcome.success("")
                    }

                    is CheckPromoReturnUseCase.Result.ForfeitedOrReturn -> Outcome.failure(
                        Throwable(result.message)
                    )

                    is CheckPromoReturnUseCase.Result.Error ->
                        Outcome.failure(result.throwable)
                }


                showLoading(false)
                // Emitted whatever the promo outcome was.
                emitEvent(AdvanceTripDetailsEvent.AjCancellationEvent.Success(cancellation, promoReturn))
            }.onFailure { throwable: Throwable ->
                showLoading(false)
                setSkipOnResume(false)
                emitEvent(AdvanceTripDetailsEvent.AjCancellationEvent.Failure(throwable))
            }
        }
    }

    fun startCancelBooking() {
        // Comes from the delegated AppConfigDelegate. When it is off, the screen drives the older
        // flow that ends in cancelAdvanceBooking.
        if (isAJRideCancellationEnabled) {
            showLoading(true)
            viewModelScope.launch {
                when (val result = getPreCancellationUseCase(refID)) {
                    is PreCancellationResult.Success -> {
                        updateState { copy(preCancellation = result.preCancellation) }
                        emitEvent(AdvanceTripDetailsEvent.PreCancelEvent.Success(result.preCancellation))
                    }

                    // Both results produce the same Failure event. preCancellation keeps its
                    // previous value.
                    PreCancellationResult.AlreadyCancelled, PreCancellationResult.Fail -> {
                        emitEvent(AdvanceTripDetailsEvent.PreCancelEvent.Failure)
                    }
                }
                // Loading is cleared after either branch, but the legacy path never turns it on.
                showLoading(false)
            }
        } else {
            emitEvent(AdvanceTripDetailsEvent.LegacyCancelBookingEvent.StartCancelFlow)
        }
    }

    /**
     * Checks if a report issue submission exists for the given jobNo.
     * Emits [AdvanceTripDetailsEvent.ReportEvent.AlreadySubmitted] if feedback already exists, otherwise
     * navigates to the feedback screen.
     *
     * @param jobNo The job number to check for existing feedback. If null, navigates to feedback screen directly.
     */
    fun checkReportIssueSubmission(jobNo: String?) {
        // With no job number, navigation happens without checking for existing feedback.
        if (jobNo == null) {
            emitEvent(AdvanceTripDetailsEvent.ReportEvent.NavigateToFeedback())
            return
        }

        viewModelScope.launch {
            hasSubmittedFeedbackUseCase.invoke(jobNo).onSuccess { hasSubmitted ->
                if (hasSubmitted) {
                    emitEvent(AdvanceTripDetailsEvent.ReportEvent.AlreadySubmitted(jobNo))
                } else {
                    emitEvent(AdvanceTripDetailsEvent.ReportEvent.NavigateToFeedback(jobNo))
                }
            }.onFailure {
                // A failed lookup still opens feedback, so an error never blocks reporting.
                emitEvent(AdvanceTripDetailsEvent.ReportEvent.NavigateToFeedback(jobNo))
            }
        }
    }
}
