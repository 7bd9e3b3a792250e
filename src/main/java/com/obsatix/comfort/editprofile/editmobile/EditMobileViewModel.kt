/*
 * Runs the edit-mobile screen around one EditMobileUiState flow, which the profile collector, the
 * country loader and the user-facing methods all update. The stored profile supplies the current
 * phone while the user's pending entry is kept. onPhoneChanged checks each edit, and
 * refreshChangedState decides whether anything needs saving. sendOtp builds a save request from
 * the local profile, and requestOtp either skips sending for a blocked number or calls the
 * send-OTP use case, ending in a Success or Error result.
 */
package com.obsatix.comfort.editprofile.editmobile

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obsatix.comfort.core.base.isValidMobileNumber
import com.obsatix.comfort.core.base.maskForCountry
import com.obsatix.comfort.editprofile.Empty
import com.obsatix.comfort.editprofile.Error
import com.obsatix.comfort.editprofile.Loading
import com.obsatix.comfort.editprofile.Success
import com.obsatix.comfort.editprofile.createSuccess
import com.ralrivio.auth.api.request.ProfileMobileSaveRequest
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.domain.Country
import com.ralrivio.core.domain.orSMS
import com.ralrivio.core.extensions.isValidPhoneNumber
import com.ralrivio.core.extensions.removeAllWhiteSpaces
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.account_data.repository.ProfileRepository
import com.ralrivio.ngp.auth_data.domain.usecase.CalculateTimeoutOtpUseCase
import com.ralrivio.ngp.auth_data.domain.usecase.NgpSendOtpUseCase
import com.ralrivio.ngp.auth_data.domain.usecase.SendOtpResult
import com.ralrivio.ngp.auth_data.repository.NgpOtpRepository
import com.ralrivio.ngp.common_data.use_case.NgpSelectCountryUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class EditMobileViewModel(
    private val profileRepository: ProfileRepository,
    private val authPrefs: AuthPrefs,
    private val ngpSelectCountryUseCase: NgpSelectCountryUseCase,
    private val ngpSendOtpUseCase: NgpSendOtpUseCase,
    private val config: ConfigDataContract.Repository,
    private val calculateTimeoutUseCase: CalculateTimeoutOtpUseCase,
    private val otpRepository: NgpOtpRepository
) : ViewModel() {
    /**
     * The single mutable state. Every write goes through update or compareAndSet, so the profile
     * collector, the country loader and the UI calls can change different fields without losing
     * one another's writes.
     */
    private val uiStateFlow = MutableStateFlow(EditMobileUiState())
    val uiState: StateFlow<EditMobileUiState> = uiStateFlow.asStateFlow()

    /**
     * Set true only while the send-OTP use case is running, so a second requestOtp made during
     * that call returns at once. The blocked-request check before it does not set this flag.
     */
    private var isRequestingOtp = false

    init {
        viewModelScope.launch {
            // filterNotNull drops null profiles. collectLatest cancels work on an older profile
            // when a newer one arrives. Only the pending entry's country code is filled from the
            // profile, and only when it is empty; a pending mobile is never replaced.
            profileRepository.profileFlow.filterNotNull().collectLatest { newProfile ->
                uiStateFlow.update { oldState ->
                    val currentPhone = newProfile.countryCode.toString() to newProfile.mobile.removeAllWhiteSpaces()
                    // Keep the user's pending input, falling back to the profile's country code
                    oldState.copy(
                        currentPaxPhone = currentPhone,
                        newPaxPhone = oldState.newPaxPhone.getCountryCode().ifEmpty { currentPhone.getCountryCode() } to oldState.newPaxPhone.getMobile().removeAllWhiteSpaces()
                    )
                }
            }
        }
        // Runs alongside the profile collector. Neither waits for the other, which is why the
        // country loader writes through compareAndSet.
        loadCountryList()
    }

    private fun loadCountryList() {
        viewModelScope.launch {
            val result = ngpSelectCountryUseCase.getCountryListUseCase()
            if (result is Result.Success) {
                val countries = result.data
                // Retries until the write lands on an unchanged snapshot, so a concurrent profile
                // or user update is not overwritten. usedCountry is null when no country matches
                // authPrefs.verifiedCountryCode. A failed result leaves the country list untouched
                // and reports nothing.
                while (true) {
                    val oldState = uiStateFlow.value
                    val usedCountry = countries.firstOrNull { it.code == authPrefs.verifiedCountryCode }
                    if (uiStateFlow.compareAndSet(
                            oldState,
                            oldState.copy(
                                newCountry = usedCountry,
                                countries = countries
                            )
                        )
                    ) {
                        break
                    }
                }
            }
        }
    }

    /**
     * newPaxPhone is a pair of country code and mobile. The code must be an integer string,
     * because toInt throws on anything else, including an empty code.
     */
    fun onPhoneChanged(newPaxPhone: Pair<String, String>, context: Context) {
        val (currentCountryCode, currentPhone) = uiStateFlow.value.currentPaxPhone
        val (newCountryCode, numberPhone) = newPaxPhone.copy(second = newPaxPhone.second.removeAllWhiteSpaces())
        val newCountryCodeInt = newCountryCode.toInt()
        Timber.tag("EditMobileViewModel").d("currentPhone = $currentPhone")
        Timber.tag("EditMobileViewModel").d("newPhone = $numberPhone")
        val maskedText = maskForCountry(newCountryCodeInt).format(numberPhone)
        // SamePhone is checked first, so re-entering the current number is never marked Valid. For
        // example, current ("65", "91234567") and new ("65", "9123 4567") match once spaces are
        // stripped. The mask-based check runs before the plain phone check, and either one is
        // enough for Valid.
        val state = when {
            currentCountryCode == newCountryCode && currentPhone == numberPhone -> SamePhone
            isValidMobileNumber(
                context = context,
                maskFilled = maskedText.maskFilled,
                countryCode = newCountryCodeInt,
                mobileNumber = numberPhone
            ) -> Valid

            numberPhone.isValidPhoneNumber(context = context, countryCode = newCountryCodeInt) -> Valid
            else -> Default
        }
        // Stores the pair as passed in, with its spaces, as the screen's masked field shows it.
        // Validation above used the spaces-stripped mobile.
        uiStateFlow.update { it.copy(newPaxPhone = newPaxPhone, validation = state) }
    }

    /**
     * Only result goes back to Empty. Phones, validation and hasChanges stay as they are.
     */
    fun resetToEmpty() {
        uiStateFlow.update { it.copy(result = Empty) }
    }

    /**
     * Clears only the flag set by refreshChangedState; result is left alone.
     */
    fun resetState() {
        uiStateFlow.update { it.copy(hasChanges = false) }
    }

    fun refreshChangedState() {
        val oldPhone = uiStateFlow.value.currentPaxPhone
        val newPhone = uiStateFlow.value.newPaxPhone
        // With no new mobile, or the same number, there is nothing to save, so success is reported
        // at once. The new mobile is compared without the spaces the masked field adds.
        val isNewPhoneDifferent = newPhone.getMobile().isNotEmpty() &&
            newPhone.copy(second = newPhone.getMobile().removeAllWhiteSpaces()) != oldPhone
        // Only a true value is ever written to hasChanges here, and only resetState clears it
        // again.
        if (isNewPhoneDifferent) {
            uiStateFlow.update { it.copy(hasChanges = isNewPhoneDifferent) }
        } else {
            uiStateFlow.update { it.copy(result = Success.createSuccess) }
        }
    }

    /**
     * Changes only newCountry, which requestOtp reads to pick the OTP channel. The country code in
     * newPaxPhone stays as the last onPhoneChanged set it.
     */
    fun selectCountry(country: Country) {
        uiStateFlow.update { it.copy(newCountry = country) }
    }

    /**
     * Does nothing for an empty mobile, or when no local profile is stored. The old code and
     * mobile come from the stored profile, not from currentPaxPhone, and the old mobile is sent
     * without stripping spaces.
     */
    fun sendOtp() {
        val newPaxPhone = uiStateFlow.value.newPaxPhone
        if (newPaxPhone.getMobile().isEmpty()) return
        val (newCountryCode, newMobile) = newPaxPhone
        viewModelScope.launch {
            val profile = profileRepository.getLocalProfile()
            if (profile != null) {
                val request = ProfileMobileSaveRequest(
                    newCountryCode = newCountryCode,
                    newMobile = newMobile.removeAllWhiteSpaces(),
                    oldCountryCode = profile.countryCode.toString(),
                    oldMobile = profile.mobile,
                    paxName = profile.paxName.orEmpty(),
                    salutation = profile.salutation.orEmpty(),
                    email = profile.email.orEmpty(),
                    notificationToken = profileRepository.pushToken,
                    cdgNewsPush = profile.cdgNewsPush,
                    cdgNewsSms = profile.cdgNewsSms,
                    cdgNewsEmail = profile.cdgNewsEmail,
                    extNewsPush = profile.extNewsPush,
                    extNewsSms = profile.extNewsSms,
                    extNewsEmail = profile.extNewsEmail,
                    survey = profile.survey,
                    birthDate = profile.birthDate,
                    sendEReceipt = profile.sendEmailEreceipt,
                    displayAds = profile.displayAds,
                )
                requestOtp(request)
            }
        }
    }

    private fun requestOtp(request: ProfileMobileSaveRequest) {
        if (isRequestingOtp) return
        viewModelScope.launch {
            val newCountry = uiState.value.newCountry
            // newCountry is null until the country list loads or a country is selected, and that
            // nullable channel is what orSMS receives.
            val defaultChannel = newCountry?.primaryOtpChannel.orSMS()
            val connection = defaultChannel.toConnection()
            // The block check is keyed on code and mobile joined, e.g. "65" and "91234567" give
            // "6591234567".
            val key = "${request.newCountryCode}${request.newMobile}"
            val isBlockedOtpRequest = calculateTimeoutUseCase.verifyBlockedOtpRequest(
                CalculateTimeoutOtpUseCase.Parameter(accountId = key, connection = connection.type)
            )
            // A blocked request skips sending and goes on with the unverified number
            if (isBlockedOtpRequest) {
                // On this path the unverified number is saved here rather than by the send use
                // case. No Loading state is shown, and the request still ends in Success.
                otpRepository.saveUnverifiedInfo(request.newMobile, request.newCountryCode)
                uiStateFlow.update { it.copy(result = Success(request)) }
                return@launch
            }
            // Loading is shown only once the block check has passed, right before the network
            // send.
            uiStateFlow.update { it.copy(result = Loading) }
            isRequestingOtp = true
            val result = ngpSendOtpUseCase(
                NgpSendOtpUseCase.Parameter(
                    shouldClearRequestNum = true,
                    countryCode = request.newCountryCode,
                    mobile = request.newMobile,
                    connection = connection,
                    // the user stays signed in while the new number is verified
                    shouldRemoveAccessToken = false,
                    shouldSaveUnverifiedInfo = false,
                )
            )
            isRequestingOtp = false
            // GenericError and BlackListedNumber show their message as Error. Success and any
            // other result both give Success(request), so the flow moves on with the new number.
            when (result) {
                is SendOtpResult.GenericError ->
                    uiStateFlow.update { it.copy(result = Error(result.message)) }

                is SendOtpResult.Success ->
                    uiStateFlow.update { it.copy(result = Success(request)) }

                is SendOtpResult.BlackListedNumber ->
                    uiStateFlow.update { it.copy(result = Error(result.message)) }

                else ->
                    uiStateFlow.update { it.copy(result = Success(request)) }
            }
        }
    }
}
