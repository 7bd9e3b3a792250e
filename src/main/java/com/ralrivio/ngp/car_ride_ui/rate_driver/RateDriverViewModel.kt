/*
 * Runs the post-ride screen where a rider gives the driver stars, feedback categories and a
 * message, and can also tip. init seeds the view state from NgpRatingDetails and starts one
 * coroutine that may fetch the trip detail, checks whether tipping is available and loads the
 * payment used for tipping. fetchData separately streams settings, which supply the category lists
 * and tip config, and loads the driver photo. User input arrives through onAction, and after most
 * changes validateButtonState decides whether the single submit button sends a rating, a tip,
 * both, or skips. State is split between viewState and the delegate-owned tippingFormState, and
 * each submission path reports analytics and emits UI events for the screen.
 */
package com.ralrivio.ngp.car_ride_ui.rate_driver

import androidx.lifecycle.viewModelScope
import com.ralrivio.analytics.drivertipping.DriverTippingAnalytics
import com.ralrivio.core.base.BaseViewModel
import com.ralrivio.core.delegate.config.AppConfigDelegate
import com.ralrivio.core.extensions.currencyToSymbol
import com.ralrivio.core.model.taxi.payment.paymentMode
import com.ralrivio.core.ngp.network.model.NGPApiError
import com.ralrivio.core.util.isNotNullOrEmpty
import com.ralrivio.core.util.orEmpty
import com.ralrivio.core.util.extension.formatTwoDecimals
import com.ralrivio.core.util.helper.ErrorHelper
import com.ralrivio.core.util.result.Result
import com.ralrivio.core.util.result.onFailure
import com.ralrivio.core.util.result.onSuccess
import com.ralrivio.ngp.account_data.domain.BookingRate
import com.ralrivio.ngp.account_data.use_case.SubmitBookingRatingUseCase
import com.ralrivio.ngp.car_ride_data.domain.NgpRatingDetails
import com.ralrivio.ngp.car_ride_data.domain.getTippedAmount
import com.ralrivio.ngp.car_ride_data.use_case.NgpBookingDetailUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetDriverPhotoUseCase
import com.ralrivio.ngp.car_ride_ui.delegate.DriverTippingFormDelegate
import com.ralrivio.ngp.car_ride_ui.delegate.TippingAvailabilityDelegate
import com.ralrivio.ngp.car_ride_ui.delegate.TippingAvailabilityParams
import com.ralrivio.ngp.car_ride_ui.tipping.PresetTipAmount
import com.ralrivio.ngp.common_data.domain.Setting
import com.ralrivio.ngp.common_data.domain.SurveyCategory
import com.ralrivio.ngp.common_data.domain.getMinimumRatingForTipping
import com.ralrivio.ngp.common_data.use_case.GetSettingUseCase
import com.ralrivio.payment.domain.usecase.SearchPaymentUseCase
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.math.ceil

/**
 * Members used below but not defined here, such as tippingFormState, updateTippingFormState,
 * isTippingAvailable, updateTipsConfig, submitDriverTipping, validateTipAmount and
 * updateSelectedPaymentForTipping, resolve through the three interfaces delegated to the
 * constructor instances.
 */
class RateDriverViewModel(
    private val appConfigDelegate: AppConfigDelegate,
    private val settingUseCase: GetSettingUseCase,
    private val submitBookingRatingUseCase: SubmitBookingRatingUseCase,
    private val getDriverUrlUseCase: NgpGetDriverPhotoUseCase,
    private val tippingAvailabilityDelegate: TippingAvailabilityDelegate,
    private val searchPaymentUseCase: SearchPaymentUseCase,
    private val getBookingDetail: NgpBookingDetailUseCase,
    private val driverTippingFormDelegate: DriverTippingFormDelegate,
    private val driverTippingAnalytics: DriverTippingAnalytics,
    private val errorHelper: ErrorHelper,
) : BaseViewModel<RateDriverViewState, RateDriverUiEvent>(),
    AppConfigDelegate by appConfigDelegate,
    DriverTippingFormDelegate by driverTippingFormDelegate,
    TippingAvailabilityDelegate by tippingAvailabilityDelegate {

    /**
     * Tags every analytics call and decides whether the back button shows. It stays AfterBooking
     * until init matches the details' entryPoint, and it also falls back to AfterBooking when no
     * entry matches.
     */
    private var tippingEntryPoint: DriverTippingAnalytics.EntryPoint = DriverTippingAnalytics.EntryPoint.AfterBooking

    /**
     * Null until the first settings emission. While it is null, canSelectMoreCategories rejects
     * every new selection and reloadCurrentRatingCategories does nothing. checkRatingPayloads also
     * treats both mandatory thresholds as 0 in that case.
     */
    private var ratingCategoriesConfig: RatingCategoriesConfig? = null
    /**
     * Set by init and replaced with an enriched copy by fetchTripDetail. It supplies the ref ID
     * for every network call and the inputs for the availability check and the payment lookup.
     */
    private var ratingDetails: NgpRatingDetails? = null
    /**
     * The raw float and the time of the last applied rating change, used by the 300 ms debounce in
     * onRateChange. The -1 start makes the time check pass for the first change.
     */
    private var lastUpdatedRate: Float? = null
    private var lastUpdatedRateTimeMs = -1L
    /**
     * Latest settings from the flow, read only for the minimum rating needed to tip.
     */
    private var settingsData: Setting? = null

    override fun initState(): RateDriverViewState = RateDriverViewState()

    fun init(ratingDetails: NgpRatingDetails) {
        this.ratingDetails = ratingDetails
        tippingEntryPoint = DriverTippingAnalytics.EntryPoint.entries.find { it.value == ratingDetails.entryPoint }
            ?: DriverTippingAnalytics.EntryPoint.AfterBooking

        val hasTippedBefore = ratingDetails.paidTipAmount.isNotNullOrEmpty()
        // toInt truncates and the clamp bounds the result. For example, 4.7 becomes 4 and the
        // screen starts as Rated, 7.0 becomes 5, and -2.0 becomes 0, which means not rated.
        val validRate = ratingDetails.autoPopulatedRating.toInt().coerceIn(0, 5)
        val hasRatedBefore = validRate > 0

        // A paid tip takes priority over a prior rating when the status is chosen, so a ride that
        // was both rated and tipped starts as Tipped.
        updateState {
            copy(
                showBackButton = shouldShowBackButton,
                rating = validRate,
                status = if (hasTippedBefore) RateDriverStatus.Tipped
                else if (hasRatedBefore) RateDriverStatus.Rated
                else RateDriverStatus.None,
                driverName = ratingDetails.driverName.orEmpty(),
                vehicleNumber = ratingDetails.vehicleNumber.orEmpty(),
                vehicleType = listOf(ratingDetails.vehicleCompany, ratingDetails.vehicleModel).joinToString(" "),
            )
        }

        // The trip detail is fetched only when any of these four fields is missing; otherwise the
        // passed details are used as they are.
        fetchTripAndPaymentInfo(
            shouldFetchTripDetail = ratingDetails.driverName == null
                    || ratingDetails.tipFlag == null
                    || ratingDetails.bookingStatus == null
                    || ratingDetails.bookingStartTime == null,
        )

        // Copying the paid tip into the form keeps validateButtonState from offering a tip again,
        // because shouldTipNow requires a blank tippedAmount.
        updateTippingFormState {
            copy(tippedAmount = ratingDetails.paidTipAmount)
        }

        // Sets the button from the synchronous state right away; fetchTripAndPaymentInfo
        // recomputes it once its lookups finish.
        validateButtonState()
    }

    /**
     * Only records a tip-skipped analytics event and leaves state untouched.
     */
    fun onChoosePaymentClicked() {
        driverTippingAnalytics.trackTipSkipped(tippingEntryPoint)
    }

    /**
     * Every action that changes tippingFormState is followed by validateButtonState, because the
     * button type and its enabled flag are derived from that form.
     */
    fun onAction(action: RateDriverUiAction) {
        when (action) {
            RateDriverUiAction.OnBackClicked -> emitEvent(RateDriverUiEvent.OnSkip)

            is RateDriverUiAction.OnRateChanged -> onRateChange(action.value)
            is RateDriverUiAction.OnCategoryItemSelected -> onCategoryItemSelected(action.value)
            is RateDriverUiAction.OnFeedbackMessageChanged -> onMessageChange(action.value)

            is RateDriverUiAction.OnPresetTipAmountSelected -> {
                // Must run before the preset is applied, since it compares against the currently
                // selected preset; run afterwards, the two would always match.
                trackPresetSelection(action.value)
                onPresetTipAmountSelected(action.value)
                validateButtonState()
            }

            is RateDriverUiAction.OnCustomTipAmountChanged -> {
                onCustomTipAmountChanged(action.value)
                validateButtonState()
            }

            is RateDriverUiAction.OnPaymentSelected -> {
                updateSelectedPaymentForTipping(action.payment)
                driverTippingAnalytics.trackPaymentModeSelected(tippingEntryPoint, action.payment.paymentMode.code)

                validateButtonState()
            }

            RateDriverUiAction.OnPaymentItemClicked -> {} // Do nothing.
            // Logs an entry-point-opened event and passes an empty custom amount to the form
            // delegate before the button is recomputed.
            RateDriverUiAction.OnClearTipAmount -> {
                driverTippingAnalytics.trackEntryPointOpened(tippingEntryPoint)
                onCustomTipAmountChanged("")
                validateButtonState()
            }

            RateDriverUiAction.OnTippingSectionViewed -> {
                driverTippingAnalytics.trackTipButtonClicked(tippingEntryPoint)
            }

            // Routes by the buttonType last stored by validateButtonState, so the work done
            // matches the label the user saw.
            RateDriverUiAction.OnSubmitClicked -> {
                when (viewState.value.buttonType) {
                    RateButtonType.Feedback -> onSubmitDriverRating()
                    RateButtonType.Tip -> onSendTip()
                    RateButtonType.TipAndFeedback -> onSubmitRatingAndTip()
                    RateButtonType.Skip -> {
                        driverTippingAnalytics.trackTipSkipped(tippingEntryPoint)
                        emitEvent(RateDriverUiEvent.OnSkip)
                    }
                }
            }
        }
    }

    fun fetchData() {
        fetchAndObserveSettingsData()
        fetchDriverPhoto()
    }

    /**
     * The back button is hidden only for the AfterBooking entry point. init reads this after
     * tippingEntryPoint is set, so it reflects the resolved entry point.
     */
    private val shouldShowBackButton: Boolean
        get() = tippingEntryPoint != DriverTippingAnalytics.EntryPoint.AfterBooking

    private fun onRateChange(rate: Float) {
        val now = System.currentTimeMillis()
        // ceil rounds a partial star up, so 3.2 becomes 4. A slightly negative value such as -0.5
        // becomes 0 after the floor of 0.
        val newRate = ceil(rate).toInt().coerceAtLeast(0)
        // Ignore repeated updates for the same rating within 300 ms
        if ((lastUpdatedRate == rate || newRate == viewState.value.rating) && now - lastUpdatedRateTimeMs < 300) {
            return
        }

        // Tapping the first star again clears the rating
        val appliedRate = if (newRate == 1 && viewState.value.rating == 1) 0 else newRate

        // A cleared rating is logged with trackTipFlowCompleted; any other value is logged with
        // its applied star count.
        if (appliedRate == 0) {
            driverTippingAnalytics.trackTipFlowCompleted()
        } else {
            driverTippingAnalytics.trackRatingSelected(appliedRate)
        }

        // Zero counts as valid for tipping. For example, with a minimum of 4, a rating of 3 sets
        // the flag to false, so validateButtonState cannot offer Tip or TipAndFeedback.
        updateState {
            copy(
                rating = appliedRate,
                isRatingValidForTipping = appliedRate == 0 || appliedRate >= settingsData.getMinimumRatingForTipping(),
            )
        }

        // Both values are updated only when a change is applied, so ignored events do not extend
        // the 300 ms window.
        lastUpdatedRate = rate
        lastUpdatedRateTimeMs = now

        // Already selected categories are not cleared when the star bucket changes.
        // getSelectedRatingCategories filters them by bucket at submit time.
        reloadCurrentRatingCategories()
        validateButtonState()
    }

    /**
     * The limit applies separately to each answer range. With a maximum of 3 and three low-range
     * categories selected, a high-range category can still be added.
     */
    private fun canSelectMoreCategories(category: SurveyCategory, currentSelected: List<SurveyCategory>): Boolean {
        val ratingCategoriesConfig = ratingCategoriesConfig ?: return false
        val maxCount = ratingCategoriesConfig.maxNumberOfCategoriesSelection
        val selectedCount = currentSelected.count {
            it.answerFrom == category.answerFrom && it.answerTo == category.answerTo
        }
        return selectedCount < maxCount
    }

    /**
     * Membership is checked by categoryId. When the range is full and the category is not
     * selected, the list is kept unchanged and no analytics event is sent.
     */
    private fun onCategoryItemSelected(category: SurveyCategory) {
        val currentSelected = viewState.value.selectedCategories
        val isSelected = currentSelected.any { it.categoryId == category.categoryId }
        val rating = viewState.value.rating

        val newSelected = when {
            isSelected -> {
                driverTippingAnalytics.trackCategoryDeselected(rating, category.categoryId)
                currentSelected - category
            }

            canSelectMoreCategories(category, currentSelected) -> {
                driverTippingAnalytics.trackCategorySelected(rating, category.categoryId)
                currentSelected + category
            }

            else -> {
                currentSelected
            }
        }

        updateState {
            copy(
                selectedCategories = newSelected
            )
        }
    }

    /**
     * Forwards explicitly to the delegate instance; onAction calls this and then recomputes the
     * button.
     */
    override fun onPresetTipAmountSelected(preset: PresetTipAmount) {
        driverTippingFormDelegate.onPresetTipAmountSelected(preset)
    }

    override fun onCustomTipAmountChanged(value: String) {
        driverTippingFormDelegate.onCustomTipAmountChanged(value)
    }

    private fun onMessageChange(message: String) {
        if (message.length > viewState.value.maxMessageCount) {
            return // Do not update string if exceed max length
        }
        updateState {
            copy(
                message = message
            )
        }
    }

    // ================= TIPPING SUBMISSION ACTION =================

    private fun onSubmitRatingAndTip() {
        // The guards run in this order: the delegate's tip check, then the rating rules, which
        // emit their own event. Last come the positive tip amount and the selected payment, and if
        // either is missing the method returns without an event or a loading state.
        if (!validateTipAmount()) return
        val refId = ratingDetails?.refID.orEmpty()
        val rating = viewState.value.rating
        val message = viewState.value.message
        val rateCategories = getSelectedRatingCategories()
        val rateCategoryIdList = rateCategories.map { it.categoryId }
        if (!checkRatingPayloads(
                rating = rating,
                message = message,
                selectedCategoryIdList = rateCategoryIdList,
            )
        ) return

        // A zero or null total ends submission here, so a tip of 0.0 is never sent.
        val tipAmount = tippingFormState.value.totalTipAmount?.takeIf { it > 0.0 } ?: return
        val selectedPayment = tippingFormState.value.selectedPayment ?: return

        // Logged before any network call, so it records the attempt whatever the outcome.
        driverTippingAnalytics.trackTipSubmitted(
            tippingEntryPoint,
            rating,
            rateCategoryIdList.joinToString(","),
            tipAmount,
            selectedPayment.paymentMode.code,
            tippingFormState.value.currency
        )

        updateState { copy(isLoading = true) }
        viewModelScope.launch {
            // Rating and tip are submitted concurrently. Both are awaited before isLoading is
            // cleared, so the spinner covers the slower one.
            val ratingDeferred = async {
                submitBookingRatingUseCase(
                    SubmitBookingRatingUseCase.Params(
                        refId = refId,
                        feedback = rating,
                        comments = message,
                        categoryIdsSelected = rateCategoryIdList
                    )
                )
            }
            val tippingDeferred = async {
                submitDriverTipping(refId)
            }

            val ratingResult = ratingDeferred.await()
            val tippingResult = tippingDeferred.await()

            updateState { copy(isLoading = false) }

            // Each call's outcome is logged independently, before the combined event is chosen.
            trackRatingOutcome(rating, ratingResult)
            trackTipOutcome(tippingResult)

            handleCombinedSubmitResult(ratingResult, tippingResult, refId, rating)
        }
    }

    /**
     * For partial success, the status records the part that succeeded, so the recomputed button
     * offers only the part that failed. For example, if the rating succeeds and the tip fails,
     * status becomes Rated, shouldRateNow turns false and a retry sends only the tip. The else
     * branch also catches any Result that is neither Success nor Error and reports it as
     * BothFailed.
     */
    private fun handleCombinedSubmitResult(ratingResult: Result<BookingRate>, tippingResult: Result<Double>, refId: String, rating: Int) {
        // Always emit a single UI event
        when {
            // BOTH SUCCEEDED
            ratingResult is Result.Success && tippingResult is Result.Success -> {
                // The amount shown is the one returned by submitDriverTipping, not the value from
                // the form.
                emitEvent(RateDriverUiEvent.SuccessBoth(refId, rating, tippingResult.data, getTipCurrency().currencyToSymbol()))
            }

            // RATING OK + TIPPING FAILED
            ratingResult is Result.Success && tippingResult is Result.Error -> {
                // Update state: mark as rated
                updateState { copy(status = RateDriverStatus.Rated) }

                // Update lower/right button
                validateButtonState()

                // Emit failure event for tipping
                emitEvent(RateDriverUiEvent.Failure(errorHelper.parseError(tippingResult.throwable)))
            }

            // RATING FAILED + TIPPING OK
            ratingResult is Result.Error && tippingResult is Result.Success -> {
                // Update state: mark as tipped
                updateState { copy(status = RateDriverStatus.Tipped) }
                // Storing the returned amount makes tippedAmount non-blank, which stops
                // validateButtonState from offering another tip.
                updateTippingFormState {
                    copy(
                        tippedAmount = tippingResult.data.formatTwoDecimals()
                    )
                }

                // Update lower/right button
                validateButtonState()

                // Emit failure event for rating
                emitEvent(RateDriverUiEvent.Failure(errorHelper.parseError(ratingResult.throwable)))
            }

            // BOTH FAILED
            else -> {
                emitEvent(RateDriverUiEvent.BothFailed)
            }
        }
    }

    /**
     * A rating success is logged as trackRatingTapped, and a rating failure is logged through
     * trackTipFailed with the API error code.
     */
    private fun trackRatingOutcome(rating: Int, result: Result<BookingRate>) {
        when (result) {
            is Result.Success -> driverTippingAnalytics.trackRatingTapped(tippingEntryPoint, rating)
            is Result.Error -> driverTippingAnalytics.trackTipFailed(tippingEntryPoint, rating, result.throwable.toTipErrorCode())
            else -> Unit
        }
    }

    /**
     * The payment mode and currency are read from the form at logging time, not from the result.
     */
    private fun trackTipOutcome(result: Result<Double>) {
        when (result) {
            is Result.Success -> driverTippingAnalytics.trackTipConfirmed(tippingEntryPoint, result.data, getTipPaymentMode(), getTipCurrency())
            is Result.Error -> driverTippingAnalytics.trackPaymentFailed(tippingEntryPoint, getTipAmount(), getTipPaymentMode(), getTipCurrency(), result.throwable.toTipErrorCode())
            else -> Unit
        }
    }

    // ================= TIPPING SUBMISSION ACTION =================

    private fun getTipAmount() = tippingFormState.value.totalTipAmount ?: 0.0

    /**
     * Yields -1 when no payment is selected, so analytics still gets a numeric code.
     */
    private fun getTipPaymentMode() = tippingFormState.value.selectedPayment?.paymentMode?.code ?: -1

    private fun getTipCurrency() = tippingFormState.value.currency

    /**
     * Only an NGPApiError contributes a code. Other throwables, or an API error without a code,
     * fall back through orEmpty.
     */
    private fun Throwable.toTipErrorCode(): String {
        return (this as? NGPApiError)?.error?.code.orEmpty()
    }

    /**
     * Tapping the preset that is already selected logs trackPresetSelected. Choosing a different
     * preset, including the first one when none is selected, logs trackPresetChanged.
     */
    private fun trackPresetSelection(preset: PresetTipAmount) {
        if (tippingFormState.value.selectedPresetTipAmount?.amount == preset.amount) {
            driverTippingAnalytics.trackPresetSelected(tippingEntryPoint, preset.amount)
        } else {
            driverTippingAnalytics.trackPresetChanged(tippingEntryPoint, preset.amount)
        }
    }

    /**
     * Sends only the tip, after the delegate's validation. On success, if the status already
     * counts as rated, the whole flow is finished and SuccessBoth uses the current star rating.
     * Otherwise status becomes Tipped, the amount is stored and the button is recomputed so the
     * rating can still be sent. Loading is cleared in the success branch here, and in
     * handleTipFailure on every other path.
     */
    private fun onSendTip() {
        if (!validateTipAmount()) return
        driverTippingAnalytics.trackTipPaymentStarted(tippingEntryPoint, getTipAmount(), getTipPaymentMode(), getTipCurrency())
        updateState { copy(isLoading = true) }
        val refId = ratingDetails?.refID.orEmpty()
        viewModelScope.launch {
            submitDriverTipping(refId).let {
                when (it) {
                    is Result.Success -> {
                        driverTippingAnalytics.trackTipConfirmed(tippingEntryPoint, it.data, getTipPaymentMode(), getTipCurrency())
                        updateState { copy(isLoading = false) }

                        if (viewState.value.status.isRated) {
                            emitEvent(
                                RateDriverUiEvent.SuccessBoth(
                                    refId,
                                    viewState.value.rating,
                                    it.data,
                                    getTipCurrency().currencyToSymbol()
                                )
                            )
                        } else {
                            updateState { copy(status = RateDriverStatus.Tipped) }
                            updateTippingFormState { copy(tippedAmount = it.data.formatTwoDecimals()) }
                            validateButtonState()
                            emitEvent(RateDriverUiEvent.ShowTippedSuccessfully)
                        }
                    }

                    is Result.Error -> {
                        // Stop loading and report the failure returned by the server
                        handleTipFailure(it.throwable)
                    }

                    else -> {
                        // Report an unexpected result state as a failure
                        handleTipFailure(IllegalStateException("Unexpected error occurs. Please try again"))
                    }
                }
            }
        }
    }

    /**
     * Shared failure path for the tip-only flow. It logs the payment failure using the form
     * values, clears loading and emits the parsed error.
     */
    private fun handleTipFailure(throwable: Throwable) {
        driverTippingAnalytics.trackPaymentFailed(tippingEntryPoint, getTipAmount(), getTipPaymentMode(), getTipCurrency(), throwable.toTipErrorCode())
        updateState { copy(isLoading = false) }
        emitEvent(RateDriverUiEvent.Failure(errorHelper.parseError(throwable)))
    }

    // ================= RATING SUBMISSION ACTION =================

    private fun getSelectedRatingCategories(): List<SurveyCategory> {
        val selectedCategories = viewState.value.selectedCategories
        val rating = viewState.value.rating
        // Keeps only selections that belong to the current rating's bucket. For example, a low
        // category picked at 2 stars is dropped from the payload after the rating moves to 5. Any
        // rating outside 1..5 sends no categories.
        return when (rating) {
            in 1..3 -> selectedCategories.filter { it.isForRatingLow() }
            in 4..5 -> selectedCategories.filter { it.isForRatingHigh() }
            else -> emptyList()
        }
    }

    /**
     * Buckets are matched by exact answer ranges. A category with any other range belongs to
     * neither bucket and is dropped by onUpdateRatingCategory.
     */
    private fun SurveyCategory.isForRatingHigh(): Boolean = answerFrom == 4 && answerTo == 5

    private fun SurveyCategory.isForRatingLow(): Boolean = answerFrom == 1 && answerTo == 3

    /**
     * A message is required when rating ≤ maxRatingForRemarksMandatory, and a category when rating
     * ≤ maxRatingForCategoryMandatory. With thresholds 3 and 2 and nothing filled in, a rating of
     * 2 emits OptionAndDetailRequired while a rating of 3 emits only DetailRequired. With no
     * config both thresholds are 0, so any rating of 1 or more passes.
     */
    private fun checkRatingPayloads(
        rating: Int,
        message: String,
        selectedCategoryIdList: List<String>,
    ): Boolean {
        val maxRatingForRemarksMandatory = ratingCategoriesConfig?.maxRatingForRemarksMandatory ?: 0
        val maxRatingForCategoryMandatory = ratingCategoriesConfig?.maxRatingForCategoryMandatory ?: 0

        val isMessageRequiredButEmpty = message.isEmpty() && rating <= maxRatingForRemarksMandatory
        val isCategoryRequiredButEmpty = selectedCategoryIdList.isEmpty() && rating <= maxRatingForCategoryMandatory
        return when {
            isMessageRequiredButEmpty && isCategoryRequiredButEmpty -> {
                emitEvent(RateDriverUiEvent.OptionAndDetailRequired)
                false
            }

            isMessageRequiredButEmpty -> {
                emitEvent(RateDriverUiEvent.DetailRequired)
                false
            }

            isCategoryRequiredButEmpty -> {
                emitEvent(RateDriverUiEvent.OptionRequired)
                false
            }

            else -> true
        }
    }

    /**
     * After a successful rating there are three outcomes. If tipping is enabled and a tip was
     * already paid, SuccessBoth is emitted. If tipping is enabled but no tip was paid, status
     * becomes Rated, the button is recomputed to offer the tip and ShowRatedSuccessfully is
     * emitted. If tipping is disabled, the plain Success event is emitted.
     */
    private fun onSubmitDriverRating() {
        val refId = ratingDetails?.refID.orEmpty()
        val rating = viewState.value.rating
        val message = viewState.value.message
        val rateCategories = getSelectedRatingCategories()
        val rateCategoryIdList = rateCategories.map { it.categoryId }
        if (!checkRatingPayloads(
                rating = rating,
                message = message,
                selectedCategoryIdList = rateCategoryIdList,
            )
        ) return

        driverTippingAnalytics.trackFeedbackCategoriesSelected(tippingEntryPoint, rating, rateCategoryIdList.joinToString(","))
        updateState {
            copy(isLoading = true)
        }

        viewModelScope.launch {
            val result = submitBookingRatingUseCase(
                SubmitBookingRatingUseCase.Params(
                    refId = refId,
                    feedback = rating,
                    comments = message,
                    categoryIdsSelected = rateCategoryIdList
                )
            )

            result.onSuccess {
                driverTippingAnalytics.trackRatingTapped(tippingEntryPoint, rating)
                updateState { copy(isLoading = false) }

                if (tippingFormState.value.isTippingEnabled && viewState.value.status.isTipped) {
                    // tippedAmount is held as a string, taken from paidTipAmount, the booking
                    // detail or a formatted result. A value that does not parse is reported as
                    // 0.0.
                    val tipAmount = tippingFormState.value.tippedAmount?.toDoubleOrNull() ?: 0.0
                    val currencySymbol = getTipCurrency().currencyToSymbol()
                    emitEvent(
                        RateDriverUiEvent.SuccessBoth(
                            refId = refId,
                            rating = rating,
                            tipAmount = tipAmount,
                            tipCurrency = currencySymbol,
                        )
                    )
                } else if (tippingFormState.value.isTippingEnabled) {
                    updateState { copy(status = RateDriverStatus.Rated) }
                    validateButtonState()
                    emitEvent(RateDriverUiEvent.ShowRatedSuccessfully)
                } else {
                    emitEvent(RateDriverUiEvent.Success)
                }
            }.onFailure {
                // A rating failure is logged through trackTipFailed, the same way as in the
                // combined flow.
                driverTippingAnalytics.trackTipFailed(tippingEntryPoint, rating, it.toTipErrorCode())
                updateState { copy(isLoading = false) }
                emitEvent(RateDriverUiEvent.Failure(errorHelper.parseError(it)))
            }
        }
    }

    // ================= RATING LIST ACTION =================

    private fun fetchDriverPhoto() {
        // A photo lookup failure is surfaced as a Failure event, just like a submission error.
        viewModelScope.launch {
            val result = getDriverUrlUseCase.invoke(ratingDetails?.refID.orEmpty())

            result.onSuccess { photoUrl ->
                updateState {
                    copy(
                        driverProfileUrl = photoUrl
                    )
                }
            }
            result.onFailure { e ->
                emitEvent(RateDriverUiEvent.Failure(errorHelper.parseError(e)))
            }
        }
    }

    private fun fetchAndObserveSettingsData() {
        viewModelScope.launch {
            // Only successful emissions are used; errors from the settings flow are ignored. Each
            // new settings value rebuilds the category config and the tip config.
            settingUseCase(
                forceRefresh = false,
                currentTime = System.currentTimeMillis(),
            ).collectLatest { result ->
                result.onSuccess { settings ->
                    settingsData = settings
                    onUpdateRatingCategory(settings)
                    updateTipsConfig(settings.tipsConfigList)
                }
            }
        }
    }

    /**
     * Splits the survey categories into the low and high buckets and stores the thresholds. It
     * then refreshes the list shown for the current rating, which covers ratings set before the
     * settings arrived.
     */
    private fun onUpdateRatingCategory(settings: Setting) {
        val rateCategoriesLow = mutableListOf<SurveyCategory>()
        val rateCategoriesHigh = mutableListOf<SurveyCategory>()
        for (category in settings.surveyCategories) {
            when {
                category.isForRatingLow() -> rateCategoriesLow.add(category)
                category.isForRatingHigh() -> rateCategoriesHigh.add(category)
            }
        }

        ratingCategoriesConfig = RatingCategoriesConfig(
            ratingCategoriesIconsLow = rateCategoriesLow,
            ratingCategoriesIconsHigh = rateCategoriesHigh,
            maxNumberOfCategoriesSelection = settings.maxNumberOfCategoriesSelection,
            maxRatingForCategoryMandatory = settings.maxRatingForCategoryMandatory,
            maxRatingForRemarksMandatory = settings.maxRatingForRemarksMandatory,
        )
        reloadCurrentRatingCategories()
    }

    private fun reloadCurrentRatingCategories() {
        val ratingCategoriesConfig = ratingCategoriesConfig ?: return
        val rating = viewState.value.rating
        updateState {
            val ratingCategories = when (rating) {
                // With no stars yet, the high-rating categories are shown. Ratings outside 0..5
                // show none.
                0 -> ratingCategoriesConfig.ratingCategoriesIconsHigh

                in 1..3 -> ratingCategoriesConfig.ratingCategoriesIconsLow

                in 4..5 -> ratingCategoriesConfig.ratingCategoriesIconsHigh

                else -> emptyList()
            }

            copy(
                currentRatingCategories = ratingCategories,
            )
        }
    }

    // ================= TIPPING STATE ACTION =================

    private fun fetchTripAndPaymentInfo(shouldFetchTripDetail: Boolean) {
        // Order matters. The trip detail fills tipFlag, booking status, times and payment mode,
        // and both the availability check and the payment lookup read those. isLoading stays
        // true across the whole sequence.
        viewModelScope.launch {
            updateState { copy(isLoading = true) }
            if (shouldFetchTripDetail) {
                fetchTripDetail(ratingDetails?.refID.orEmpty())
            }
            // isTippingEnabled is computed only in this sequence, using the rating current at this
            // point. Later star changes affect tipping only through isRatingValidForTipping.
            fetchTippingAvailability()
            loadSelectedPaymentForTipping()
            // Recomputed after the payment lookup, because hasPayment depends on the selected
            // payment.
            validateButtonState()
            updateState { copy(isLoading = false) }
        }
    }

    /**
     * A result without data leaves ratingDetails and the screen state unchanged, and the
     * availability check then runs with whatever fields were passed in.
     */
    private suspend fun fetchTripDetail(refId: String) {
        val result = getBookingDetail(
            param = NgpBookingDetailUseCase.NgpBookingDetailParam(refId)
        )

        result.getOrNull()?.let {
            // Safe-call copy: if ratingDetails is still null, it stays null.
            ratingDetails = ratingDetails?.copy(
                bookingStatus = it.status,
                tipFlag = it.tipFlag,
                bookingStartTime = it.startTime,
                serverTime = it.serverTime,
                bookingPaymentMode = it.paymentMode,
                bookingMaskedCardNo = it.maskedCardNo
            )
            updateState {
                copy(
                    driverName = it.driverName.orEmpty(),
                    vehicleNumber = it.vehNo.orEmpty(),
                    vehicleType = listOf(it.vehCompany, it.vehModel).joinToString(" ")
                )
            }
            // Overwrites the tippedAmount set in init. When the booking reports no tipped amount
            // it becomes null, which lets validateButtonState offer a tip again.
            updateTippingFormState { 
                copy(tippedAmount = it.getTippedAmount()?.toString())
            }
        }
    }

    private suspend fun fetchTippingAvailability() {
        val params = TippingAvailabilityParams(
            tipFlag = ratingDetails?.tipFlag,
            status = ratingDetails?.bookingStatus,
            startTime = ratingDetails?.bookingStartTime,
            serverTime = ratingDetails?.serverTime,
            rating = viewState.value.rating
        )

        // The result decides whether any tip-related button type can be chosen, since shouldTipNow
        // requires isTippingEnabled.
        val tippingAvailable = isTippingAvailable(params)
        updateTippingFormState {
            copy(isTippingEnabled = tippingAvailable)
        }
    }

    private suspend fun loadSelectedPaymentForTipping() {
        if (ratingDetails == null) return
        // Without booking details or a booking payment mode, no payment is preselected, and the
        // user has to pick one through OnPaymentSelected.
        val bookingPaymentMode = ratingDetails?.bookingPaymentMode ?: return
        val param = SearchPaymentUseCase.Param(
            paymentMode = bookingPaymentMode,
            maskedCardNo = ratingDetails?.bookingMaskedCardNo,
        )

        val payment = searchPaymentUseCase(param)
        Timber.tag("DriverTippingTag").d("Payment is selected for tipping: ${payment?.paymentMode}")
        // The lookup result is passed on even when it is null.
        updateSelectedPaymentForTipping(payment)
    }

    /**
     * Decides the single button. For example, status None, rating 4, tipping enabled, no prior
     * tip, a preset chosen and a valid rating give TipAndFeedback. The same case without a preset
     * gives Feedback, and an already rated ride with no tip to send gives Skip.
     */
    private fun validateButtonState() {
        val state = viewState.value
        val form = tippingFormState.value

        val shouldRateNow = !state.status.isRated && state.rating > 0
        val shouldTipNow =
            form.isTippingEnabled && form.tippedAmount.isNullOrBlank() && form.selectedPresetTipAmount != null && state.isRatingValidForTipping
        val hasPayment = shouldTipNow && form.selectedPayment != null

        val buttonType = when {
            shouldRateNow && shouldTipNow -> RateButtonType.TipAndFeedback
            shouldRateNow -> RateButtonType.Feedback
            shouldTipNow -> RateButtonType.Tip
            else -> RateButtonType.Skip
        }

        // Feedback and Skip are always enabled. Tip types also need a selected payment and the
        // form's own isTipButtonEnabled check.
        val enableSubmitButton = when (buttonType) {
            RateButtonType.Feedback, RateButtonType.Skip -> true
            RateButtonType.Tip, RateButtonType.TipAndFeedback -> {
                hasPayment && form.isTipButtonEnabled()
            }
        }

        updateState {
            copy(
                isButtonEnabled = enableSubmitButton,
                buttonType = buttonType,
            )
        }
    }
}
