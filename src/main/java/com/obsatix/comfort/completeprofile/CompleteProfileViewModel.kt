/*
 * Drives a profile-completion screen by holding its UI state in two flows, validating name and
 * email input, and saving the profile. Registration runs as a chain of coroutines: an optional
 * account-restorable check, the profile save, then a forced profile fetch that feeds analytics
 * before the state becomes RegistrationSuccess. Each step writes its outcome into the single state
 * field of CompleteProfileState, so the screen sees Loading, a validation error,
 * AccountRestorable, Error or success in turn. Calls such as isSecureModeEnabled,
 * fetchAccountStatus, isEmailReclaimEnabled and logout come from the delegates the class
 * implements through Kotlin delegation.
 */
package com.obsatix.comfort.completeprofile

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obsatix.comfort.completeprofile.compose.CompleteProfileState
import com.obsatix.comfort.completeprofile.compose.StateInfoEmailAddress
import com.obsatix.comfort.main.clevertap.toClevertapProfileEntity
import com.obsatix.comfort.main.clevertap.ClevertapProfileUpdater
import com.obsatix.comfort.main.guance.GuanceSessionUpdater
import com.ralrivio.analytics.profile.ProfileInfoAnalytics
import com.ralrivio.core.analytics.BirthMonthEvent
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.delegate.DeviceVerificationDelegate
import com.ralrivio.core.delegate.config.AppConfigDelegate
import com.ralrivio.core.delegate.logout.LogoutDelegate
import com.ralrivio.core.extensions.currentLocationPermission
import com.ralrivio.core.extensions.joinSafely
import com.ralrivio.core.extensions.parseYearMonth
import com.ralrivio.core.extensions.isValidEmail
import com.ralrivio.core.util.orZero
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.account_data.domain.NgpUserProfile
import com.ralrivio.ngp.account_data.repository.ProfileRepository
import com.ralrivio.ngp.account_data.use_case.CheckAccountRestorableUseCase
import com.ralrivio.ngp.core_network.client.error_handling.exception_mapper.EmailAlreadyExistingException
import com.obsatix.comfort.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Implements the three delegate interfaces by forwarding to the injected instances, so their
 * members can be called here as if declared locally.
 */
class CompleteProfileViewModel(
    private val profileRepository: ProfileRepository,
    private val authPrefs: AuthPrefs,
    private val context: Context,
    private val appConfigDelegate: AppConfigDelegate,
    private val logoutDelegate: LogoutDelegate,
    private val deviceVerificationDelegate: DeviceVerificationDelegate,
    private val checkAccountRestorableUseCase: CheckAccountRestorableUseCase,
    private val clevertapProfileUpdater: ClevertapProfileUpdater,
    private val profileInfoAnalytics: ProfileInfoAnalytics,
    private val guanceSessionUpdater: GuanceSessionUpdater,
) : ViewModel(),
    AppConfigDelegate by appConfigDelegate,
    DeviceVerificationDelegate by deviceVerificationDelegate,
    LogoutDelegate by logoutDelegate {

    /**
     * Off by default, so validateProfileInput skips the email format check until
     * setEmailValidationEnabled(true) is called; validateEmailInput does not read this flag.
     */
    private var emailValidationEnabled = false

    private val emailState = MutableStateFlow(StateInfoEmailAddress(message = ""))
    /**
     * Exposes the mutable flow itself, not a read-only view, so collectors can also write to it.
     */
    val emailStateFlow = emailState

    /**
     * Holds all screen state; every method replaces it through update/copy, so fields other than
     * state are kept.
     */
    private val profileState = MutableStateFlow(CompleteProfileState())
    val uiState: StateFlow<CompleteProfileState> = profileState.asStateFlow()

    fun setEmailValidationEnabled(enabled: Boolean) {
        emailValidationEnabled = enabled
    }

    fun updateEmailState(state: StateInfoEmailAddress) {
        emailState.update { state }
    }

    fun updateEmail(email: String, placeHolder: String?) {
        // Writes into the email holder of the current state object in place, then copies the state
        // only to change the placeholder; a null placeholder keeps the previous one.
        profileState.value.email.value = email
        profileState.update {
            it.copy(
                emailPlaceHolder = placeHolder ?: it.emailPlaceHolder
            )
        }
    }

    fun registerProfile(
        paxName: String,
        salutation: String,
        email: String,
        birthMonth: String,
        birthYear: String,
        isEmailVerified: Boolean,
        isMobileVerified: Boolean
    ) {
        // Sets Loading before any I/O, so the screen shows progress even if the save fails at
        // once.
        viewModelScope.launch {
            try {
                profileState.update {
                    it.copy(
                        state = CompleteProfileViewState.Loading
                    )
                }

                val localUserId = profileRepository.localAnalyticsUserId

                // birthDate is plain concatenation, so month "03" and year "1990" become "031990";
                // countryCode becomes null when the stored code is not numeric.
                val profileDomain = NgpUserProfile(
                    mobile = authPrefs.verifiedMobileNumber,
                    countryCode = authPrefs.verifiedCountryCode.toIntOrNull(),
                    deviceTokens = listOf(profileRepository.pushToken),
                    email = email,
                    birthDate = birthMonth + birthYear,
                    emailVerified = isEmailVerified,
                    paxName = paxName,
                    salutation = salutation
                )

                val result = profileRepository.saveProfile(
                    profile = profileDomain,
                    userId = localUserId
                )

                // A failed result ends here as Error, whatever its responseCode.
                if (result != null && !result.isSuccess) {
                    // A null result counts as success and falls through to the analytics fetch.
                    profileState.update {
                        it.copy(
                            state = CompleteProfileViewState.Error(Throwable(result.message))
                        )
                    }
                    return@launch
                }
                // Launches a separate coroutine and returns, so state stays Loading until that
                // fetch sets RegistrationSuccess or Error.
                fetchProfileForAnalytics()
            } catch (ex: EmailAlreadyExistingException) {
                profileState.update {
                    it.copy(
                        state = CompleteProfileViewState.InvalidEmail(
                            ex.message ?: "Email is already existing"
                        )
                    )
                }
            } catch (ex: Exception) {
                Timber.d("RegisterNgpError :: ${ex.message}")
                profileState.update {
                    it.copy(
                        state = CompleteProfileViewState.Error(ex)
                    )
                }
            }
        }
    }

    /**
     * Checks run in order name, blank email, then email format, and only the first failure is
     * written to state; only a full pass stores the email via saveNewEditEmail and returns true.
     */
    fun validateProfileInput(paxName: String, email: String): Boolean {
        return when {
            paxName.isBlank() -> {
                profileState.update {
                    it.copy(state = CompleteProfileViewState.EmptyName)
                }
                false
            }

            // isBlank treats whitespace-only input such as "  " as empty and reports EmptyEmail.
            email.isBlank() -> {
                profileState.update {
                    it.copy(state = CompleteProfileViewState.EmptyEmail)
                }
                false
            }

            // The format is tested first, but the case only applies when emailValidationEnabled is
            // true; otherwise any non-blank email passes.
            !email.isValidEmail() && emailValidationEnabled -> {
                profileState.update {
                    it.copy(
                        state = CompleteProfileViewState.InvalidEmail(
                            context.getString(
                                R.string.edit_profile_error_invalid_email
                            )
                        )
                    )
                }
                false
            }

            else -> {
                profileRepository.saveNewEditEmail(email)
                true
            }
        }
    }

    /**
     * An empty string returns with state unchanged, while a whitespace-only string is not empty
     * and goes through the format check.
     */
    fun validateEmailInput(email: String) {
        if (email.isEmpty()) return
        if (!email.isValidEmail()) {
            profileState.update {
                it.copy(
                    state = CompleteProfileViewState.InvalidEmail(
                        context.getString(
                            R.string.edit_profile_error_invalid_email
                        )
                    )
                )
            }
        } else {
            profileState.update {
                it.copy(
                    state = CompleteProfileViewState.ValidUnverifiedEmail
                )
            }
        }
    }

    /**
     * Returns to Initial so a one-off state like Error or InvalidEmail is not reported twice.
     */
    fun resetState() {
        profileState.update { it.copy(state = CompleteProfileViewState.Initial) }
    }

    fun logoutUser() {
        viewModelScope.launch {
            // Logs out locally through LogoutDelegate with the server logout call skipped.
            logout(shouldSkipLogoutApiCall = true)
        }
    }

    fun checkAccountRestorableThenRegister(
        salutation: String,
        name: String,
        email: String,
        month: String,
        year: String
    ) {
        // When reclaim is disabled, the code goes straight to registration without the restorable
        // check.
        if (isEmailReclaimEnabled) {
            viewModelScope.launch {
                profileState.update {
                    it.copy(
                        state = CompleteProfileViewState.Loading
                    )
                }

                checkAccountRestorableUseCase(
                    userId = authPrefs.userIdNgp,
                    email = email
                ).onSuccess { (isRestorable, ttl) ->
                    if (isRestorable) {
                        // Stops registration and hands the untrimmed inputs back in
                        // AccountRestorable, with ttl (or zero when null) stored as restoreUserId,
                        // so the screen can offer restoring before registering.
                        profileState.update {
                            it.copy(
                                state = CompleteProfileViewState.AccountRestorable(
                                    restoreUserId = ttl.orZero(),
                                    salutation = salutation,
                                    name = name,
                                    email = email,
                                    birthDate = month + year
                                )
                            )
                        }
                    } else {
                        // registerProfile launches its own coroutine and sets Loading again;
                        // inputs are trimmed here, and both register paths pass isEmailVerified =
                        // true.
                        registerProfile(
                            paxName = name.trim(),
                            salutation = salutation.trim(),
                            email = email.trim(),
                            birthMonth = month.trim(),
                            birthYear = year.trim(),
                            isEmailVerified = true,
                            isMobileVerified = false
                        )
                    }
                }.onFailure { error ->
                    profileState.update {
                        it.copy(
                            state = CompleteProfileViewState.Error(error)
                        )
                    }
                }
            }
        } else {
            registerProfile(
                paxName = name.trim(),
                salutation = salutation.trim(),
                email = email.trim(),
                birthMonth = month.trim(),
                birthYear = year.trim(),
                isEmailVerified = true,
                isMobileVerified = false
            )
        }
    }

    /**
     * Reloads the profile from the repository with forceUpdate so analytics use the saved server
     * data, not the values just typed.
     */
    private fun fetchProfileForAnalytics() {
        viewModelScope.launch {
            val response = profileRepository.getProfile(forceUpdate = true)

            if (response is Result.Success) {
                val profileDomain = response.data
                // In secure mode, waits for the account status fetch to finish before analytics
                // and the success state are set.
                if (isSecureModeEnabled) {
                    fetchAccountStatus(forceProfileRefresh = false).joinSafely()
                }

                val birthMonth = parseYearMonth(profileDomain?.birthDate)
                if (birthMonth != null) {
                    // The parsed month is zero-padded to two digits, so month 3 is tracked as "03"
                    // and 11 as "11"; an unparsable birthDate skips the event.
                    val month = birthMonth.monthValue.toString().padStart(2, '0')
                    profileInfoAnalytics.trackBirthMonth(BirthMonthEvent(month))
                }
                val localUserId = profileRepository.localAnalyticsUserId
                // A success with null data skips analytics but still reports
                // RegistrationSuccess(false).
                profileDomain?.let { updateAnalyticsProfile(it, localUserId) }
                profileState.update {
                    it.copy(
                        state = CompleteProfileViewState.RegistrationSuccess(false)
                    )
                }
            }

            // Runs after the success branch; for a failed response exceptionOrNull supplies the
            // error shown.
            response.exceptionOrNull()?.let { error ->
                profileState.update {
                    it.copy(
                        state = CompleteProfileViewState.Error(error)
                    )
                }
            }
        }
    }

    /**
     * Pushes the fetched profile to CleverTap and binds the Guance session; the current location
     * permission is read at call time and goes into the CleverTap entity.
     */
    private fun updateAnalyticsProfile(profileDomain: NgpUserProfile, userID: String) {
        val hasLocationPermission = currentLocationPermission(context)
        val clevertapProfile = profileDomain.toClevertapProfileEntity(
            userID,
            hasLocationPermission
        )
        clevertapProfileUpdater.setProfile(clevertapProfile)
        // Id, name and email come from the converted CleverTap entity, while mobile is read from
        // the profile itself, so both tools get the same identity.
        guanceSessionUpdater.bindSession(
            userId = clevertapProfile.analyticsUserId,
            name = clevertapProfile.name,
            email = clevertapProfile.email,
            mobile = profileDomain.mobile,
            source = "CompleteProfileViewModel.switchProfile"
        )
    }
}
