/*
 * Backs a feedback form screen. It keeps one FeedbackViewState in a MutableStateFlow, exposes it
 * read-only as viewState, and every setter replaces fields through update. initFeedbackTypes
 * should run first, because it loads the selectable types, picks the initial one and stores the
 * Feature that gates analytics. submitUserFeedback validates required fields, shows loading, may
 * check whether the trip already has feedback, then builds the submit parameters from the current
 * state and sends them. Outcomes return only as state flags (submitSuccess,
 * shouldShowTripAlreadySubmitted, field isError, errorMessage), which the screen observes and
 * clears through the reset methods.
 */
package com.obsatix.comfort.feedback

import android.location.Location
import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obsatix.comfort.editprofile.editname.compose.salutationOptions
import com.obsatix.comfort.util.getDeviceName
import com.obsatix.comfort.util.getSdkVersion
import com.ralrivio.accompanist.designsystem.component.CdgZigRadioOptionTileUI
import com.ralrivio.analytics.av.AVAnalytics
import com.ralrivio.core.base.Feature
import com.ralrivio.core.location.LocalLocationProvider
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.ngp.network.model.NGPApiError
import com.ralrivio.core.util.snakeCasePureSentence
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.account_data.repository.ProfileRepository
import com.ralrivio.ngp.account_data.use_case.HasSubmittedFeedbackUseCase
import com.ralrivio.ngp.account_data.use_case.SubmitUserFeedbackFeedbackUseCase
import com.ralrivio.ngp.common_data.domain.FeedbackCategory
import com.ralrivio.ngp.common_data.domain.FeedbackType
import com.ralrivio.ngp.common_data.use_case.GetFeedbackTypesUseCase
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class FeedBackViewModel(
    private val getFeedbackTypesUseCase: GetFeedbackTypesUseCase,
    private val hasSubmittedFeedbackUseCase: HasSubmittedFeedbackUseCase,
    private val submitFeedbackUseCase: SubmitUserFeedbackFeedbackUseCase,
    private val profileRepository: ProfileRepository,
    private val avAnalytics: AVAnalytics,
    locationProvider: LocalLocationProvider,
) : ViewModel() {

    companion object

    /**
     * The lazy delegate is forced during construction, because viewState below calls asStateFlow
     * on it right away, so the flow exists before init runs.
     */
    private val viewStateFlowLazy = lazy { createViewStateFlow() }
    private val mutableViewState by viewStateFlowLazy
    val viewState = mutableViewState.asStateFlow()

    /**
     * Stays null until initFeedbackTypes runs, and both tracking methods send nothing while it is
     * null.
     */
    private var feature: Feature? = null

    private var deviceInfo = ""

    /**
     * When true, shouldShowTripAlreadySubmitted returns false immediately, so the duplicate-trip
     * lookup is never made.
     */
    private var allowDuplicateSubmission = false

    /**
     * Read only once, in init. Later location changes do not move addressLatLng; only
     * updateFromAddress replaces it afterwards.
     */
    private val location: StateFlow<Location?> = locationProvider.location

    init {
        // The device text is built once per view model and sent as itxbLog with every submission.
        deviceInfo = buildDeviceInfo()
        mutableViewState.update {
            it.copy(addressLatLng = location.value?.let { loc -> LatLng(loc.latitude, loc.longitude) })
        }
    }

    private fun buildDeviceInfo(): String {
        return "Android app version: v8.13.0 (491)\nDevice model: ${Build.MANUFACTURER} ${Build.MODEL}\nAndroid OS version: ${Build.VERSION.RELEASE}\n\n"
    }


    private fun createViewStateFlow(): MutableStateFlow<FeedbackViewState> {
        return MutableStateFlow(FeedbackViewState())
    }

    /**
     * Response code 1 flags only the promo code field and code 6 flags only the trip code field.
     * In both cases errorMessage is left alone, so the field shows the error rather than a general
     * message. Any other code, or any non-API error, goes into errorMessage. Every branch clears
     * isLoading.
     */
    private fun showError(error: Throwable) {
        when (error) {
            is NGPApiError -> when (error.responseCode) {
                1 -> mutableViewState.update {
                    it.copy(
                        isLoading = false,
                        promoCode = it.promoCode.copy(
                            isError = true,
                        )
                    )
                }
                6 -> mutableViewState.update {
                    it.copy(
                        isLoading = false,
                        tripCode = it.tripCode.copy(
                            isError = true,
                        )
                    )
                }
                else -> mutableViewState.update {
                    it.copy(
                        isLoading = false,
                        errorMessage = error.localizedMessage
                    )
                }
            }
            else -> mutableViewState.update {
                it.copy(
                    isLoading = false,
                    errorMessage = error.localizedMessage
                )
            }
        }
    }

    /**
     * Runs whenever the feedback type changes, so error flags from validating the previous type do
     * not stay on fields the new type may not use.
     */
    private fun clearFieldErrors() {
        mutableViewState.update {
            it.copy(
                details = it.details.copy(isError = false),
                email = it.email.copy(isError = false),
                promoCode = it.promoCode.copy(isError = false),
                tripCode = it.tripCode.copy(isError = false),
            )
        }
    }

    /**
     * Returns true only if duplicates are not allowed, the type is booking or vehicle, the trip
     * code is editable and not blank, and the lookup reports true. getOrNull turns a failed lookup
     * into null, so an error here lets the submission go ahead instead of blocking it.
     */
    private suspend fun shouldShowTripAlreadySubmitted(): Boolean {
        if (allowDuplicateSubmission) return false
        val type = mutableViewState.value.currentFeedbackType
        val isBooking = type?.isBooking() == true
        val isVehicle = type?.isVehicle() == true
        if (!isBooking && !isVehicle) return false

        if (!mutableViewState.value.canEditTripCode) return false
        if (mutableViewState.value.tripCode.data.isBlank()) return false

        val tripNumber = mutableViewState.value.tripCode.data
        return hasSubmittedFeedbackUseCase(tripNumber).getOrNull() == true
    }

    private suspend fun submitFeedback() {
        val state = mutableViewState.value
        val tripNumber = state.tripCode.data
        // With no type selected, the code falls back to FeedbackCategory.Other.defaultCode. A
        // blank promo code is sent as null rather than as an empty string.
        val feedbackTypeCode = state.currentFeedbackType?.code ?: FeedbackCategory.Other.defaultCode
        val params = SubmitUserFeedbackFeedbackUseCase.Params(
            jobNo = tripNumber,
            promoCode = state.promoCode.data.takeIf { it.isNotBlank() },
            issueType = feedbackTypeCode,
            feedbackDescription = state.details.data,
            itxbLog = deviceInfo,
            buildVersion = "491",
            osVersion = getSdkVersion(),
            appVersion = "8.13.0",
            phoneDeviceModel = getDeviceName(),
            addressDetails = SubmitUserFeedbackFeedbackUseCase.AddressDetailParam(
                address = state.address.data,
                nameOfLocation = state.nameOfLocation.data,
                addressType = state.selectedAddressType.data?.label,
                feedback = state.selectedAddressIssueType.data?.label,
                remarks = state.remarks.data,
            )
        )

        val result = submitFeedbackUseCase(params)
        // On success the screen is told the submission went through. Failures are routed through showError so
        // field-specific codes reach their fields.
        if (result is Result.Success) {
            // Tracking runs before the state update, so it reads the trip code and type that were
            // actually submitted.
            trackSubmission()
            mutableViewState.update {
                it.copy(
                    submitSuccess = true,
                    isLoading = false,
                )
            }
        }
        // On failure showError also clears isLoading, so the loading flag never stays set after a
        // result comes back.
        result.exceptionOrNull()?.let { error -> showError(error) }
    }

    /**
     * Sends the event only when the stored Feature is AV. The last argument records whether the
     * details text was filled in.
     */
    private fun trackSubmission() {
        if (feature?.isAV == true) {
            with(viewState.value) {
                avAnalytics.trackAVSupportFormSubmittedEvent(
                    tripCode.data,
                    currentFeedbackType?.label?.snakeCasePureSentence().orEmpty(),
                    details.data.isNotBlank()
                )
            }
        }
    }

    private fun trackFeedbackType(type: FeedbackType) {
        if (feature?.isAV == true) {
            avAnalytics.trackAVSupportIssueTypeSelectEvent(
                viewState.value.tripCode.data,
                type.label.snakeCasePureSentence()
            )
        }
    }

    fun resetFormState() {
        mutableViewState.update {
            it.copy(checkFeedbackResendMessage = null)
        }
    }

    fun clearValidation() {
        mutableViewState.update {
            it.copy(errorMessage = null)
        }
    }

    fun clearSubmissionStatus() {
        mutableViewState.update {
            it.copy(submitResendMessage = null)
        }
    }

    /**
     * Also hides the already-submitted prompt, so the screen can close it whatever value is
     * passed.
     */
    fun setAllowDuplicateSubmission(allow: Boolean = false) {
        allowDuplicateSubmission = allow
        mutableViewState.update {
            it.copy(shouldShowTripAlreadySubmitted = false)
        }
    }

    /**
     * The feature is stored before the coroutine starts, so selections made while types load are
     * already tracked. If no loaded type has the code initialFeedbackType, currentFeedbackType
     * becomes null and the form behaves as if nothing is selected.
     */
    fun initFeedbackTypes(feature: Feature, initialFeedbackType: Int) {
        mutableViewState.update { it.copy(isLoading = true) }
        this.feature = feature
        viewModelScope.launch {
            val result = getFeedbackTypesUseCase(feature)
            if (result is Result.Success) {
                val types = result.data
                mutableViewState.update {
                    it.copy(
                        feedbackTypes = types,
                        isLoading = false,
                        currentFeedbackType = types.find { type ->
                            type.code == initialFeedbackType
                        }
                    )
                }
            }
            result.exceptionOrNull()?.let { error ->
                mutableViewState.update {
                    it.copy(
                        isLoading = false,
                        errorMessage = error.localizedMessage
                    )
                }
            }
        }
    }

    /**
     * Only the salutation dialog flag changes here; isLoading is untouched.
     */
    fun setLoadingVisible(isShow: Boolean) {
        mutableViewState.update {
            it.copy(isShowSalutationDialog = isShow)
        }
    }

    /**
     * Only the address issue type dialog flag changes here; submitSuccess is untouched.
     */
    fun setShowSuccess(isShow: Boolean) {
        mutableViewState.update {
            it.copy(isShowAddressIssueTypeDialog = isShow)
        }
    }

    /**
     * Toggles the address type dialog. The address setters below close it again when a choice is
     * made.
     */
    fun setShowDialog(isShow: Boolean) {
        mutableViewState.update {
            it.copy(isShowAddressTypeDialog = isShow)
        }
    }

    fun submitUserFeedback() {
        // The work runs on the IO dispatcher. update applies each change by compare-and-set and
        // retries if another setter changed the state meanwhile, so edits from the main thread are
        // not overwritten.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                when {
                    // Field validation only runs for a selected, non-address feedback type
                    viewState.value.currentFeedbackType?.isAddress() != false -> {}
                    else -> {
                        // Email is required only if its field appliesTo the type and fails
                        // hasValidEmail. Details are required only if they appliesTo the type and
                        // are empty. Both flags are written before returning, so every invalid
                        // field shows at once.
                        val state = viewState.value
                        val isEmailRequired = state.email.appliesTo(state.currentFeedbackType) && !state.email.hasValidEmail()
                        val isDetailsRequired = state.details.appliesTo(state.currentFeedbackType) && !state.details.hasData()

                        mutableViewState.update { current ->
                            current.copy(
                                details = current.details.copy(isError = isDetailsRequired),
                                email = current.email.copy(isError = isEmailRequired),
                            )
                        }

                        if (isEmailRequired || isDetailsRequired) {
                            return@launch
                        }
                    }
                }

                // Server-side errors from an earlier attempt on the trip and promo fields are
                // cleared here, before the duplicate check, so a new failure is the only one
                // shown.
                mutableViewState.update {
                    it.copy(
                        isLoading = true,
                        hasSubmit = true,
                        tripCode = it.tripCode.copy(isError = false, errorMessage = ""),
                        promoCode = it.promoCode.copy(isError = false, errorMessage = ""),
                        checkFeedbackResendMessage = null
                    )
                }

                val shouldShowAlreadySubmitted = shouldShowTripAlreadySubmitted()
                if (shouldShowAlreadySubmitted) {
                    mutableViewState.update {
                        // Loading stops here and no request is sent. The user can confirm through
                        // setAllowDuplicateSubmission(true) and submit again.
                        it.copy(shouldShowTripAlreadySubmitted = true, isLoading = false)
                    }
                    return@launch
                }

                submitFeedback()
            } catch (e: Exception) {
                Timber.e(e)
                mutableViewState.update {
                    it.copy(isLoading = false, errorMessage = e.localizedMessage)
                }
            }
        }
    }

    /**
     * A null address leaves the state unchanged. Otherwise the address, location name and
     * coordinates are replaced together, so they always describe the same place.
     */
    fun updateFromAddress(address: NgpAddress?) {
        if (address != null) {
            mutableViewState.update {
                it.copy(
                    address = FeedbackFieldData.Address(address.address!!),
                    nameOfLocation = FeedbackFieldData.NameOfLocation(address.name!!),
                    addressLatLng = LatLng(address.addrLat!!, address.addrLng!!)
                )
            }
        }
    }

    fun setAddress(address: String) {
        mutableViewState.update {
            it.copy(address = FeedbackFieldData.Address(address))
        }
    }

    fun setAddressIssueType(issueType: AddressIssueType) {
        mutableViewState.update {
            it.copy(
                selectedAddressIssueType = FeedbackFieldData.SelectedAddressIssueType(issueType),
                isShowAddressIssueTypeDialog = false
            )
        }
    }

    fun setAddressType(addressType: AddressType) {
        mutableViewState.update {
            it.copy(
                selectedAddressType = FeedbackFieldData.SelectedAddressType(addressType),
                isShowAddressTypeDialog = false
            )
        }
    }

    /**
     * Clearing errors after the type switch means the fields required by the new type are checked
     * again only on the next submit.
     */
    fun selectFeedbackType(type: FeedbackType) {
        mutableViewState.update {
            it.copy(currentFeedbackType = type)
        }
        clearFieldErrors()
        trackFeedbackType(type)
    }

    fun setDetails(details: String) {
        mutableViewState.update {
            it.copy(details = FeedbackFieldData.Details(details))
        }
    }

    fun setName(name: String) {
        mutableViewState.update {
            it.copy(name = FeedbackFieldData.Name(name))
        }
    }

    fun setNameOfLocation(nameOfLocation: String) {
        mutableViewState.update {
            it.copy(nameOfLocation = FeedbackFieldData.NameOfLocation(nameOfLocation))
        }
    }

    fun setPromoCode(promoCode: String) {
        mutableViewState.update {
            it.copy(promoCode = FeedbackFieldData.PromoCode(promoCode))
        }
    }

    fun setRemarks(remarks: String) {
        mutableViewState.update {
            it.copy(remarks = FeedbackFieldData.Remarks(remarks))
        }
    }

    fun setSalutation(salutation: CdgZigRadioOptionTileUI) {
        mutableViewState.update {
            it.copy(salutation = salutation)
        }
    }

    /**
     * Passing null for canEditTripCode keeps the current editability, so updating the text never
     * unlocks a trip code that was locked.
     */
    fun setTripCode(
        tripCode: String,
        canEditTripCode: Boolean? = null,
    ) {
        mutableViewState.update {
            it.copy(
                tripCode = FeedbackFieldData.TripNumber(tripCode),
                canEditTripCode = canEditTripCode ?: it.canEditTripCode,
            )
        }
    }

    fun fetchProfile() {
        viewModelScope.launch {
            // The flag passed to getProfile is used as it stands. A profile with no data leaves
            // the name, email and salutation unchanged.
            val profile = profileRepository.getProfile(true).data ?: return@launch
            setName(profile.paxName.orEmpty())
            updateEmail(profile.email.orEmpty())
            // The profile salutation is matched by option title. If there is no match, the first
            // option is used, so a salutation is always selected after a profile loads.
            val salutation =
                salutationOptions.find { option -> option.title == profile.salutation }
            setSalutation(salutation ?: salutationOptions.first())
        }
    }

    fun updateEmail(email: String) {
        mutableViewState.update { it.copy(email = FeedbackFieldData.Email(email)) }
    }
}
