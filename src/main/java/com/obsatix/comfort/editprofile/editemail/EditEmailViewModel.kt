/*
 * Holds the state for editing the user's email: typed input arrives through onEmailChange, is
 * trimmed and stored at once, and after a debounced pause is validated into an EmailValidation on
 * the shared uiStateFlow. The stored profile supplies currentEmail and currentEmailVerified, which
 * validation compares against. Each validation runs as a cancellable job held in emailCheckJob.
 * When the config enables it, a remote availability check chooses between NewValidEmail and
 * InValidChecked. The screen then calls checkEmailChanged to either flag pending changes or report
 * success, and reset or clearSuccess to clear those flags.
 */
package com.obsatix.comfort.editprofile.editemail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obsatix.comfort.R
import com.obsatix.comfort.editprofile.Empty
import com.obsatix.comfort.editprofile.Success
import com.obsatix.comfort.editprofile.createSuccess
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.config.model.EmailVerificationConfig
import com.ralrivio.core.extensions.isValidEmail
import com.ralrivio.core.util.result.Result
import com.ralrivio.core.util.ui.UiText
import com.ralrivio.ngp.account_data.repository.ProfileRepository
import com.ralrivio.ngp.account_data.use_case.CheckUserAvailabilityUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class EditEmailViewModel(
    private val profileRepository: ProfileRepository,
    private val configRepository: ConfigDataContract.Repository,
    private val checkUserAvailabilityUseCase: CheckUserAvailabilityUseCase,
) : ViewModel() {

    /**
     * Raw trimmed input; only onEmailChange writes it, and it is read through debouncedEmail.
     */
    private val emailInput = MutableStateFlow("")
    private val debouncedEmail = emailInput.debounce(500).distinctUntilChanged()
    private val uiStateFlow = MutableStateFlow(EditEmailUiState())
    /**
     * Holds the running validation so that newer input or an emptied field can cancel it; it is
     * reassigned when the availability request starts.
     */
    private var emailCheckJob: Job? = null
    val uiState: StateFlow<EditEmailUiState> = uiStateFlow.asStateFlow()

    init {
        viewModelScope.launch {
            // Null profiles are skipped and identical ones ignored, so currentEmail changes only
            // when the profile does; a missing email becomes an empty string.
            profileRepository.profileFlow.filterNotNull().distinctUntilChanged().collectLatest { profile ->
                uiStateFlow.update {
                    it.copy(
                        currentEmail = profile.email.orEmpty(),
                        currentEmailVerified = profile.emailVerified,
                    )
                }
            }
        }
        viewModelScope.launch {
            debouncedEmail.collectLatest { email ->
                if (email.isNotEmpty()) {
                    emailValidationCheck(email)
                } else {
                    // Clearing the field cancels any pending check and resets newEmail, validation
                    // and loading together.
                    emailCheckJob?.cancel()
                    uiStateFlow.update { it.copy(newEmail = "", validation = EmailValidation.Default, isLoading = false) }
                }
            }
        }
    }

    private fun emailValidationCheck(email: String) {
        // A check still running for an older email is cancelled, and its loading flag with it.
        emailCheckJob?.cancel()
        uiStateFlow.update { it.copy(isLoading = false) }
        // Checks run in order: empty, malformed, equal to currentEmail, and otherwise the config
        // decides whether a remote availability check is needed.
        emailCheckJob = viewModelScope.launch {
            when {
                email.isEmpty() -> uiStateFlow.update {
                    it.copy(
                        newEmail = email,
                        validation = EmailValidation.Default,
                    )
                }

                !email.isValidEmail() -> uiStateFlow.update {
                    it.copy(
                        newEmail = email,
                        validation = EmailValidation.InValidChecked(
                            message = UiText.StringResources(R.string.err_msg_invalid_email),
                        ),
                    )
                }

                email == uiStateFlow.value.currentEmail -> uiStateFlow.update {
                    it.copy(
                        newEmail = email,
                        validation = EmailValidation.SameEmail,
                    )
                }

                email == uiStateFlow.value.currentEmail -> uiStateFlow.update {
                    it.copy(
                        newEmail = email,
                        validation = EmailValidation.SameEmail,
                    )
                }

                else -> {
                    // A missing config falls back to a default-built EmailVerificationConfig; when
                    // isEnabled is false, any well-formed email that differs from the current one
                    // is accepted without a network call.
                    val verifyEditEmailConfig = configRepository.getVerifyEditEmailConfig() ?: EmailVerificationConfig()
                    if (verifyEditEmailConfig.isEnabled) {
                        showLoading()
                        emailValidationCheckNgp(email)
                    } else {
                        uiStateFlow.update {
                            it.copy(
                                validation = EmailValidation.NewValidEmail,
                                isLoading = false,
                            )
                        }
                    }
                }
            }
        }
    }

    private fun emailValidationCheckNgp(email: String) {
        // Replaces emailCheckJob with this request's job, so the next emailValidationCheck or an
        // emptied field cancels the network call rather than the outer job, which has already
        // returned.
        emailCheckJob = viewModelScope.launch {
            showLoading()
            checkUserAvailabilityUseCase.invoke(email = email).run {
                when (this) {
                    is Result.Success -> {
                        // data is the availability flag: true accepts the email, and false rejects
                        // it with the message text from the email verification config.
                        val isAvailable = data
                        uiStateFlow.update {
                            it.copy(
                                validation = when (isAvailable) {
                                    true -> EmailValidation.NewValidEmail
                                    false -> EmailValidation.InValidChecked(
                                        message = UiText.DynamicString(
                                            (configRepository.getVerifyEditEmailConfig() ?: EmailVerificationConfig()).message,
                                        ),
                                    )
                                },
                                isLoading = false,
                            )
                        }
                    }

                    is Result.Error -> {
                        // A failed request is shown as a rejection whose text is the exception
                        // message, or empty when there is none; other result kinds leave the state
                        // as it is.
                        uiStateFlow.update {
                            it.copy(
                                validation = EmailValidation.InValidChecked(
                                    message = UiText.DynamicString(
                                        throwable.message.orEmpty(),
                                    ),
                                ),
                                isLoading = false,
                            )
                        }
                    }

                    else -> Unit
                }
            }
        }
    }

    private fun showLoading() {
        uiStateFlow.update { it.copy(isLoading = true) }
    }

    /**
     * Clears only hasChanges, leaving validation and result untouched.
     */
    fun reset() {
        uiStateFlow.update {
            it.copy(hasChanges = false)
        }
    }

    fun checkEmailChanged() {
        val oldEmail = uiStateFlow.value.currentEmail
        val newEmail = uiStateFlow.value.newEmail
        if ((newEmail.isNotEmpty()) && (newEmail != oldEmail)) {
            uiStateFlow.update {
                it.copy(hasChanges = true)
            }
        } else {
            uiStateFlow.update { it.copy(result = Success.createSuccess) }
        }
    }


    /**
     * Also drops isLoading along with the result.
     */
    fun clearSuccess() {
        uiStateFlow.update { it.copy(result = Empty, isLoading = false) }
    }

    /**
     * newEmail updates immediately for display, while validation waits for debouncedEmail to emit
     * the same trimmed value.
     */
    fun onEmailChange(newEmail: String) {
        emailInput.value = newEmail.trim()
        uiStateFlow.update { it.copy(newEmail = emailInput.value) }
    }

}
