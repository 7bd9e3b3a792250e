/*
 * Loads one trip's detail screen, decides how the rebook flow starts, and handles feedback and
 * e-receipt requests. getTripDetail fetches the booking first; only if that succeeds does it fetch
 * the receipt, rating, driver photo and settings in parallel. It merges them through
 * NgpTripDetailsMapper into a single state update, adding tip data. Lasting data goes through
 * updateState and one-off outcomes through emitEvent. bookingArgs is filled only by a successful
 * getTripDetail, so handleBookingNavigation reads null pickup coordinates until then.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.detail

import androidx.lifecycle.viewModelScope
import com.ralrivio.core.base.BaseViewModel
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.delegate.AirportRestrictionDelegate
import com.ralrivio.core.delegate.config.AppConfigDelegate
import com.ralrivio.core.extensions.currencyToSymbol
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.util.orFalse
import com.ralrivio.core.util.result.onFailure
import com.ralrivio.core.util.result.onSuccess
import com.ralrivio.navigation.keys.BookingArgs
import com.ralrivio.ngp.account_data.use_case.GetBookingRatingUseCase
import com.ralrivio.ngp.account_data.use_case.HasSubmittedFeedbackUseCase
import com.ralrivio.ngp.account_data.use_case.NgpGetProfileUseCase
import com.ralrivio.ngp.address_data.use_case.GetNearestLocationUseCase
import com.ralrivio.ngp.car_ride_data.use_case.EReceiptDetailUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpBookingDetailUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetDriverPhotoUseCase
import com.ralrivio.ngp.car_ride_data.use_case.SendEReceiptUseCase
import com.ralrivio.ngp.car_ride_ui.delegate.TippingAvailabilityDelegate
import com.ralrivio.ngp.car_ride_ui.delegate.toTippingAvailabilityParams
import com.ralrivio.ngp.car_ride_ui.util.extensions.toBookingArgs
import com.ralrivio.ngp.common_data.use_case.GetSettingUseCase
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import timber.log.Timber
import java.time.format.DateTimeFormatter
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The class implements three delegate interfaces by forwarding to the injected instances, so
 * members such as canShowAirportPrompt and isTippingAvailable can be called here without a
 * qualifier.
 */
class TripDetailViewModel(
    private val getBooking: NgpBookingDetailUseCase,
    private val getEReceiptDetail: EReceiptDetailUseCase,
    private val sendEReceiptUseCase: SendEReceiptUseCase,
    private val getBookingRating: GetBookingRatingUseCase,
    private val getSetting: GetSettingUseCase,
    private val getProfile: NgpGetProfileUseCase,
    private val getDriverPhoto: NgpGetDriverPhotoUseCase,
    private val appConfigDelegate: AppConfigDelegate,
    private val configRepository: ConfigDataContract.Repository,
    private val getNearestLocation: GetNearestLocationUseCase,
    private val hasSubmittedFeedbackUseCase: HasSubmittedFeedbackUseCase,
    private val airportRestrictionDelegate: AirportRestrictionDelegate,
    private val tippingAvailabilityDelegate: TippingAvailabilityDelegate
) : BaseViewModel<TripDetailViewState, TripDetailViewEvent>(), AppConfigDelegate by appConfigDelegate, AirportRestrictionDelegate by airportRestrictionDelegate,
    TippingAvailabilityDelegate by tippingAvailabilityDelegate {

    override fun initState(): TripDetailViewState {
        return TripDetailViewState()
    }

    /**
     * Stays null until getTripDetail succeeds, then holds the loaded booking converted to
     * navigation arguments.
     */
    private var bookingArgs: BookingArgs? = null

    /**
     * Turns the result-callback style of the nearest-location lookup into a suspending call,
     * resuming the continuation once on whichever branch runs. It returns null when either
     * coordinate is missing, when the lookup fails, or when the first address has a null or empty
     * addrRef.
     */
    private suspend fun fetchAddressByLatitudeLongitude(
        lat: Double?,
        lng: Double?
    ): List<NgpAddress>? = suspendCoroutine { continuation ->
        if (lat != null && lng != null) {
            viewModelScope.launch {
                val result = getNearestLocation(GetNearestLocationUseCase.Params(lat, lng))
                result.onSuccess {
                    // An empty address list also gives null here, because firstOrNull yields null
                    // and isNullOrEmpty treats that as empty. A list whose first entry has an
                    // empty addrRef is dropped entirely, even if later entries have one.
                    if (it.address.firstOrNull()?.addrRef.isNullOrEmpty()) {
                        continuation.resume(null)
                    } else {
                        continuation.resume(it.address)
                    }
                }
                result.onFailure {
                    Timber.e(it)
                    continuation.resume(null)
                }
            }
        } else {
            continuation.resume(null)
        }
    }

    private fun showLoading(isShown: Boolean = true) = updateState {
        copy(
            loading = isShown
        )
    }

    fun updatePendingVerifyEmail(pendingVerifyEmail: Boolean) = updateState {
        copy(
            pendingVerifyEmail = pendingVerifyEmail
        )
    }

    fun changeSection(section: Section) = updateState {
        copy(selectedSection = section)
    }

    /**
     * A null jobNo skips the lookup and shows no loading, opening feedback with no job number
     * attached.
     */
    fun checkReportIssueSubmission(jobNo: String?) {
        if (jobNo == null) {
            emitEvent(TripDetailViewEvent.Report.NavigateToFeedback())
            return
        }
        viewModelScope.launch {
            updateState { copy(loading = true) }
            val result = hasSubmittedFeedbackUseCase(jobNo)
            result.onSuccess { hasSubmitted ->
                updateState { copy(loading = false) }
                if (hasSubmitted) emitEvent(TripDetailViewEvent.Report.AlreadySubmitted(jobNo))
                else emitEvent(TripDetailViewEvent.Report.NavigateToFeedback(jobNo))
            }
            // On failure the user is not blocked: loading clears and feedback opens with the job
            // number, as on a not-yet-submitted result.
            result.onFailure {
                updateState { copy(loading = false) }
                // Default to the feedback screen
                emitEvent(TripDetailViewEvent.Report.NavigateToFeedback(jobNo))
            }
        }
    }

    /**
     * -1 marks the navigation event as handled; handleBookingNavigation sets 0 for normal booking
     * and 1 for the airport prompt.
     */
    fun consumeBookingNavigationEvent() = updateState {
        copy(bookingNavigationEvent = -1)
    }

    fun fetchUserInfo() {
        viewModelScope.launch {
            // Only the first emission of the profile flow is used; if the flow completes empty,
            // result is null and nothing is updated or reported.
            val result = getProfile(true).firstOrNull()
            if (result != null) {
                result.onSuccess { profile -> updateState { copy(profile = profile) } }
                result.onFailure { emitEvent(TripDetailViewEvent.Error(it)) }
            }
        }
    }

    fun getBookingArgs() = bookingArgs

    /**
     * month and year arrive as strings and are parsed with toIntOrNull, so "03" becomes 3 while
     * "Mar" or "" is passed on as null.
     */
    fun getTripDetail(refID: String, month: String, year: String) {
        viewModelScope.launch {
            showLoading()
            val result = getBooking(
                param = NgpBookingDetailUseCase.NgpBookingDetailParam(
                    refID,
                    month = month.toIntOrNull(),
                    year = year.toIntOrNull()
                ),
            )
            result.onSuccess {
                // The four follow-up requests start together and only after the booking succeeds,
                // so total wait is roughly the slowest one rather than their sum.
                val receiptDeferred = async {
                    getEReceiptDetail(
                        param = EReceiptDetailUseCase.EReceipDetailParam(
                            refId = refID,
                            month = month.toIntOrNull(),
                            year = year.toIntOrNull()
                        )
                    )
                }

                val bookingRatingDeferred = async { getBookingRating(refID) }
                val driverPhotoDeferred = async { getDriverPhoto(refID) }
                // A failed or empty settings flow gives null, which later turns into an empty fare
                // terms URL and an empty currency symbol.
                val settingDeferred = async { getSetting(false).firstOrNull()?.getOrNull() }

                val setting = settingDeferred.await()
                val receiptResult = receiptDeferred.await()
                val bookingRatingResult = bookingRatingDeferred.await()
                val driverPhotoResult = driverPhotoDeferred.await()

                val faretermurl = setting?.fareTermsUrl ?: ""
                val receipt = receiptResult.data
                val bookingRating = bookingRatingResult.data
                val photoResult = driverPhotoResult.data

                val url = faretermurl
                Timber.tag("T&C").d("FareTermsUrl :: $url")
                // The current view state is passed in as the base for the mapped state.
                val finalState = NgpTripDetailsMapper.map(
                    tripDetailViewState = viewState.value,
                    eReceipt = receipt,
                    bookingDetail = it,
                    bookingRating = bookingRating,
                    driverPhotoUrl = photoResult,
                    isPlatformFeeEnabled = isPlatformFeeEnabled,
                    fareTermsUrl = faretermurl,
                    isCancellationFeatureEnable = isCancellationFeatureEnabled,
                    isRebookEnable = configRepository.isTripDetailRebookEnabled()
                )
                bookingArgs = it.toBookingArgs()
                // Must run after mapping because tipping eligibility takes the rating from the
                // mapped state.
                val isTippingEligible = isTippingAvailable(it.toTippingAvailabilityParams(finalState.rating))

                // Find the tip already paid, if any. Prefer paidDate, fall back to createdDate.
                val paidTipFee = it.additionalFees.firstOrNull { fee ->
                    fee.feeType.isTip() && fee.amount > 0.0
                }
                // Formats with the default locale; a tip paid on 3 March at 14:05 shows as "3 Mar,
                // 2:05 PM" in an English locale. With no paid tip this stays null.
                val paidDateForDisplay = (paidTipFee?.paidDate ?: paidTipFee?.createdDate)
                    ?.format(DateTimeFormatter.ofPattern("d MMM, h:mm a"))
                val localizedCurrency = setting?.tipsConfigList?.currency?.let { code ->
                    code.currencyToSymbol()
                }

                updateState {
                    finalState.copy(
                        loading = false,
                        isTippingAvailable = isTippingEligible,
                        tippedFee = paidTipFee,
                        currencySymbol = localizedCurrency ?: "",
                        tippedDateTime = paidDateForDisplay
                    )
                }
                // A receipt failure still leaves the booking details on screen; the error is only
                // reported as an event after the state update.
                receiptResult.onFailure { error ->
                    emitEvent(TripDetailViewEvent.TripDetailError(error))
                }
            }
            result.onFailure {
                emitEvent(TripDetailViewEvent.TripDetailError(it))
            }

            // Runs after both branches; on success loading was already cleared in the state update
            // above, so this matters for the failure path.
            showLoading(false)
        }
    }

    fun handleBookingNavigation() {
        viewModelScope.launch {
            // With airport restriction off, navigation proceeds at once without any location
            // lookup.
            if (!configRepository.isAirportRestrictionEnabled()) {
                updateState { copy(bookingNavigationEvent = 0) }
                return@launch
            }

            updateState { copy(loading = true) }

            // Get postcode if airport validation is needed
            val addresses = fetchAddressByLatitudeLongitude(
                getBookingArgs()?.pickup?.addrLat,
                getBookingArgs()?.pickup?.addrLng
            )
            // Null when the lookup returned null or an empty list; that null postcode is still
            // passed to canShowAirportPrompt.
            val postcode = addresses?.firstOrNull()?.postcode

            // Check if airport prompt should be shown
            if (canShowAirportPrompt(postcode)) {
                // Show airport prompt
                updateState {
                    copy(
                        loading = false,
                        bookingNavigationEvent = 1
                    )
                }
            } else {
                // Proceed with normal booking navigation
                updateState {
                    copy(
                        loading = false,
                        bookingNavigationEvent = 0
                    )
                }
            }
        }
    }

    fun sendEReceipt(jobNo: String, month: String, year: String) {
        // A profile not yet loaded, or with a null emailVerified flag, counts as unverified
        // through orFalse.
        val isEmailVerified = viewState.value.profile?.emailVerified.orFalse()

        if (!isEmailVerified) {
            emitEvent(TripDetailViewEvent.EmailReceipt.EmailNotVerified)
            return
        }

        // Checked only after email verification, so an unverified user gets EmailNotVerified even
        // when jobNo is blank.
        if (jobNo.isBlank()) {
            emitEvent(TripDetailViewEvent.EmailReceipt.SentReceiptInvalidJobNo)
            return
        }

        viewModelScope.launch {
            showLoading()
            val result = sendEReceiptUseCase(
                SendEReceiptUseCase.SendEReceiptParam(
                    jobNo, month.toIntOrNull(), year.toIntOrNull()
                )
            )
            // Success only emits an event; no state field records that the receipt was sent.
            result.onSuccess { emitEvent(TripDetailViewEvent.EmailReceipt.SentReceiptSuccess) }
            result.onFailure { emitEvent(TripDetailViewEvent.Error(it)) }
            showLoading(false)
        }
    }
}
