/*
 * Drives the login screen's phone-number entry and OTP request on top of BaseViewModel's state and
 * one-shot events. On creation it loads the country list and picks the OTP channels for the
 * current country code, and the update methods then rewrite the country code, mobile number and
 * channels in state. requestOtp reads that state and asks the timeout use case whether the account
 * is blocked. It then either goes straight to OTP verification, or sends a new code and maps the
 * result to an event or a blacklist check.
 */
package com.obsatix.comfort.login

import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.obsatix.comfort.editprofile.editmobile.toConnection
import com.ralrivio.core.base.BaseViewModel
import com.ralrivio.core.domain.OTPSource
import com.ralrivio.core.model.taxi.CountryCodeAndMobileNumberDomain
import com.ralrivio.core.util.or
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.auth_data.domain.usecase.CalculateTimeoutOtpUseCase
import com.ralrivio.ngp.auth_data.domain.usecase.NgpSendOtpUseCase
import com.ralrivio.ngp.auth_data.domain.usecase.SendOtpResult
import com.ralrivio.ngp.auth_data.repository.NgpOtpRepository
import com.ralrivio.ngp.common_data.use_case.NgpSelectCountryUseCase
import kotlinx.coroutines.launch
import timber.log.Timber

class LoginViewModel(
    private val repository: NgpOtpRepository,
    private val ngpSendOtpUseCase: NgpSendOtpUseCase,
    private val ngpSelectCountryUseCase: NgpSelectCountryUseCase,
    private val calculateTimeoutUseCase: CalculateTimeoutOtpUseCase,
    preferences: SharedPreferences
) : BaseViewModel<LoginState, LoginEvent>() {

    init {
        // Runs once per instance, so channels are matched against whatever country code the
        // initial state holds at that moment; later, updateCountryAndMobileNumber replaces them.
        loadCountryList()
    }

    private fun loadCountryList() {
        viewModelScope.launch {
            val result = ngpSelectCountryUseCase.getCountryListUseCase()
            if (result is Result.Success) {
                val countries = result.data
                // Matching is by string, so the Int code must render exactly like the list's code,
                // e.g. 65 becomes "65"; with no match the channel list is empty.
                val selectedCountry = countries.find { it.code == viewState.value.countryCode.toString() }
                val channels = selectedCountry?.otpChannels ?: emptyList()
                updateState { copy(otpChannels = channels, countries = countries) }
            }

            // A failed result becomes an error event; the loading flag is cleared afterwards
            // whether the load succeeded or not.
            result.exceptionOrNull()?.run {
                emitEvent(LoginEvent.Error(this))
            }
            showLoading(false)
        }
    }

    /**
     * Runs as a separate coroutine whose exceptions are logged at debug level and swallowed, so
     * the caller gets no event either way.
     */
    private fun verifyBlacklisted(countryCode: String, mobileNumber: String) {
        viewModelScope.launch {
            try {
                repository.verifyBlacklistedOtp(countryCode, mobileNumber)
            } catch (ex: Exception) {
                Timber.d("Error when verify blacklisted: ${ex.message}")
            }
        }
    }

    private fun showLoading(isShow: Boolean) {
        updateState { copy(loading = isShow) }
    }

    fun updateMobileNumber(newMobileNumber: String) {
        // Spaces are stripped first, and only for country code 65 the number is cut to
        // maxMobileLength, e.g. "9123 45678" becomes "912345678" and then "91234567"; other codes
        // keep any length.
        var currentMobileNumber = newMobileNumber.replace(" ", "")
        if (viewState.value.countryCode == 65 && currentMobileNumber.length > maxMobileLength) {
            currentMobileNumber = currentMobileNumber.substring(0, maxMobileLength)
        }

        updateState { copy(mobileNumber = currentMobileNumber) }
    }

    /**
     * Leaves otpChannels untouched, unlike updateCountryAndMobileNumber, so the channels may still
     * belong to the previous country.
     */
    fun updateCountryCodeAndMobile(countryCode: Int, mobileNumber: String) {
        updateState { copy(countryCode = countryCode, mobileNumber = mobileNumber) }
    }

    override fun initState() = LoginState()

    fun requestOtp(otpSource: OTPSource) {
        // Country code and number are read before the coroutine starts, so later edits to state
        // don't change this request.
        val countryCode = viewState.value.countryCode.toString()
        val mobilePhone = viewState.value.mobileNumber
        val connection = otpSource.toConnection()
        viewModelScope.launch {
            val sendOtpParameter = NgpSendOtpUseCase.Parameter(
                mobile = mobilePhone,
                countryCode = countryCode,
                connection = connection
            )

            // The account id is the plain concatenation of code and number, e.g. "65" + "91234567"
            // gives "6591234567".
            val calculateTimeoutParameter = CalculateTimeoutOtpUseCase.Parameter(
                accountId = countryCode + mobilePhone,
                connection = connection.type
            )

            val isBlockedCannotSendRequest = calculateTimeoutUseCase.verifyBlockedOtpRequest(calculateTimeoutParameter)
            // When blocked, no new code is sent: the number is stored as unverified and the user
            // goes straight to verification, without the loading flag being set.
            if (isBlockedCannotSendRequest) {
                repository.saveUnverifiedInfo(sendOtpParameter.mobile, sendOtpParameter.countryCode)
                emitEvent(LoginEvent.VerifyOTP(otpSource))
                return@launch
            }

            showLoading(true)
            when (val resultSendOtp = ngpSendOtpUseCase.invoke(parameters = sendOtpParameter)) {
                is SendOtpResult.Success -> {
                    emitEvent(LoginEvent.VerifyOTP(otpSource))
                }

                is SendOtpResult.BlackListedNumber -> {
                    // Reads state again instead of the captured values, and no event is emitted,
                    // so the user stays on this screen.
                    verifyBlacklisted(viewState.value.countryCode.toString(), viewState.value.mobileNumber)
                }

                is SendOtpResult.ErrorDailyLimitExceed,
                is SendOtpResult.ErrorHourlyLimitExceed,
                is SendOtpResult.ErrorTryAgainAfter,
                is SendOtpResult.GenericError -> {
                    // Limit and generic errors all collapse into one Error event that carries only
                    // the result's message.
                    val ex = Exception(resultSendOtp.message)
                    emitEvent(LoginEvent.Error(ex))
                }
            }

            showLoading(false)
        }
    }

    fun updateCountryAndMobileNumber(data: CountryCodeAndMobileNumberDomain) {
        updateState {
            // Use 65 as a default/fallback country code for Singapore
            val code = data.country?.code?.toIntOrNull().or(65)
            copy(
                countryCode = code,
                mobileNumber = data.mobileNumber,
                otpChannels = data.country?.otpChannels ?: emptyList()
            )
        }
    }

    companion object {
        const val maxMobileLength = 8
    }
}
