/*
 * Saves an email address to the user's remote profile and then, for country code 65, checks and
 * registers cab rewards. Email entry is validated in two stages: a local format check, then a
 * server check. Results reach the UI only through the three LiveData fields. A save can finish on
 * either saveEmailOutcome or cabRewardsOutcome, so observers need both.
 */
package com.obsatix.comfort.completeprofile.completeprofileemail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obsatix.comfort.exceptions.InvalidTokenException
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.exceptions.NetworkException
import com.ralrivio.core.extensions.isValidEmail
import com.ralrivio.ngp.account_data.repository.ProfileRepository
import com.ralrivio.ngp.account_data.repository.RemoteProfileResult
import kotlinx.coroutines.launch
import com.ralrivio.auth.repository.completeprofile.completeprofileemail.CabRewardsApi
import kotlinx.coroutines.Dispatchers
import io.reactivex.disposables.CompositeDisposable
import androidx.lifecycle.MutableLiveData

class CompleteProfileEmailViewModel(
    private val repository: CabRewardsApi,
    private val profileRepository: ProfileRepository,
    private val compositeDisposable: CompositeDisposable
) : ViewModel() {

    /**
     * Moves from loading to exactly one terminal value per save, except on the code 65 path, where
     * the final result goes to cabRewardsOutcome instead.
     */
    val saveEmailOutcome = MutableLiveData<Outcome<Boolean>>()
    /**
     * Only written on the code 65 path, with Success or failure and never loading.
     */
    val cabRewardsOutcome = MutableLiveData<Outcome<Boolean>>()
    val emailValidationState = MutableLiveData<EmailValidationState>()

    /**
     * When the code is not 65, completion is posted to saveEmailOutcome. Otherwise it is posted to
     * cabRewardsOutcome. Registration runs only when getCabRewards returns response code 7.
     */
    private suspend fun checkCabRewards(email: String, salutation: String, paxName: String, matchSnapEmail: String) {
        val cabRewardsCountryCode = repository.verifiedCountryCode
        // Cab rewards only apply to Singapore (country code 65)
        if (cabRewardsCountryCode != "65") {
            saveEmailOutcome.postValue(Outcome.Success(true))
            return
        }
        val response = repository.getCabRewards()
        if (response.responseCode == 7) {
            val registerResponse = repository.registerCabRewards(
                email,
                salutation,
                paxName,
                matchSnapEmail
            )
            if (registerResponse.responseCode == 0) {
                cabRewardsOutcome.postValue(Outcome.Success(true))
            } else {
                cabRewardsOutcome.postValue(Outcome.failure(Throwable(registerResponse.message)))
            }
        } else {
            cabRewardsOutcome.postValue(Outcome.Success(true))
        }
    }

    fun saveEmail(email: String, firebaseToken: String) {
        saveEmailOutcome.value = Outcome.loading(true)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Any result other than Exist posts its message as a failure and ends the
                // coroutine.
                val profile =
                    profileRepository.getRemoteProfile().let {
                        when (it) {
                            is RemoteProfileResult.Exist -> it.profile
                            else -> {
                                saveEmailOutcome.postValue(Outcome.failure(Throwable(it.message)))
                                return@launch
                            }
                        }
                    }

                // Replaces the whole device token list with the single given token.
                val resultSaveProfile =
                    profile.copy(
                        deviceTokens = listOf(firebaseToken),
                        email = email,
                        birthDate = profile.birthDate.transformBirthDateForOldApi()
                    ).let {
                        profileRepository.saveProfile(it)
                    }
                // A null save result counts as a failure too, so the failure message may be null.
                if (resultSaveProfile?.isSuccess != true) {
                    saveEmailOutcome.postValue(Outcome.failure(Throwable(resultSaveProfile?.message)))
                    return@launch
                }

                // Re-fetched only to confirm the profile still exists. Salutation and paxName
                // below come from the profile fetched before the save.
                val profileResult =
                    profileRepository.getRemoteProfile()
                if (profileResult !is RemoteProfileResult.Exist) {
                    saveEmailOutcome.postValue(Outcome.failure(Throwable(profileResult.message)))
                    return@launch
                }

                checkCabRewards(
                    email,
                    profile.salutation.orEmpty(),
                    profile.paxName.orEmpty(),
                    "",
                )
            }  catch (t: Throwable) {
                // Maps exception types to distinct Outcome kinds, so the UI can handle network and
                // token errors separately.
                when (t) {
                    is NetworkException -> saveEmailOutcome.postValue(Outcome.networkFailure(t))
                    is InvalidTokenException -> saveEmailOutcome.postValue(Outcome.invalidToken(t))
                    else -> saveEmailOutcome.postValue(Outcome.failure(t))
                }
            }
        }
    }

    private fun emailValidationCheck(email: String) {
        // Runs on the viewModelScope default dispatcher, not IO. The repository call must
        // therefore suspend or switch threads itself.
        viewModelScope.launch {
            try {
                val response = repository.checkEmail(email)
                // Code 0 means valid, and codes 12 and 13 carry a user-facing message. Every other
                // code becomes an Error.
                when (response.responseCode) {
                    0 -> emailValidationState.postValue(EmailValidationState.Valid)
                    12, 13 -> emailValidationState.postValue(EmailValidationState.Invalid(errorEmailInvalid = response.message))
                    else -> emailValidationState.postValue(EmailValidationState.Error(Throwable(response.message)))
                }
            } catch (e: Exception) {
                emailValidationState.postValue(EmailValidationState.Error(e))
            }
        }
    }

    /**
     * The lambda is called only when the local format check fails, so its string is built lazily.
     * A server check is made only for well-formed addresses.
     */
    fun validateEmail(email: String, errorInvalidEmail: () -> String) {
        if (!email.isValidEmail()) {
            emailValidationState.postValue(EmailValidationState.Invalid(errorEmailInvalid = errorInvalidEmail()))
            return
        }
        emailValidationCheck(email)
    }

    /**
     * Disposes the injected CompositeDisposable, cancelling any subscriptions added to it once
     * this ViewModel is cleared.
     */
    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }
}
