/*
 * Drives the insurance switch of the more-options screen through a single StateFlow of view state.
 * init loads the profile, which fills the enabled and registered flags and stores profileDomain.
 * Toggling the switch then calls the repository over RxJava and, on success, saves a copy of the
 * profile locally with the new registration flag. Loading is set before each request and cleared
 * by the response and error handlers. Rx subscriptions are kept in the injected
 * CompositeDisposable, which is disposed when the ViewModel is cleared.
 */
package com.ralrivio.taxi_ui.booking.moreoptions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.core.extensions.addTo
import com.ralrivio.core.extensions.performOnBackOutOnMain
import com.ralrivio.core.util.result.Result
import com.ralrivio.core.util.rx.Scheduler
import com.ralrivio.ngp.account_data.domain.NgpUserProfile
import com.ralrivio.ngp.account_data.repository.ProfileRepository
import com.ralrivio.taxi_data.repository.comfortprotect.ComfortProtectDataContract
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers

class MoreOptionsViewModel(
    private val repository: ComfortProtectDataContract.Repository,
    private val profileRepository: ProfileRepository,
    private val compositeDisposable: CompositeDisposable,
    private val scheduler: Scheduler
) : ViewModel() {
    /**
     * Every update copies the current state, so fields not named in a copy keep their previous
     * values.
     */
    private val mutableViewState = MutableStateFlow(MoreOptionsViewState())
    val viewState = mutableViewState.asStateFlow()

    /**
     * Set only by a successful fetchProfile, so the success branches check isInitialized before
     * reading it, since it stays unset when the fetch fails.
     */
    lateinit var profileDomain: NgpUserProfile

    private fun showLoading() {
        // Clears any earlier error so the screen does not show it while a new request runs.
        mutableViewState.value = mutableViewState.value.copy(isLoading = true, error = null)
    }

    fun toggleInsurance(isChecked: Boolean) {
        if (isChecked) {
            activateInsurance()
        } else {
            deactivateInsurance()
        }
    }

    private fun activateInsurance() {
        showLoading()
        repository.activateInsurance()
            .performOnBackOutOnMain(scheduler)
            .subscribe(::onActivateResponse, ::onActivateError)
            .addTo(compositeDisposable)
    }

    private fun onActivateResponse(response: GenericResponse) {
        // Only code 0 turns the switch on and writes the profile, and any code other than 0 and 5
        // turns the response message into the error.
        when (response.responseCode) {
            0 -> {
                if (::profileDomain.isInitialized) {
                    // The local save runs on the IO dispatcher while the state update below
                    // happens at once, without waiting for it.
                    viewModelScope.launch(Dispatchers.IO) {
                        profileRepository.saveProfileLocal(
                            profileDomain.copy(
                                isComFortProtectRegistered = true
                            )
                        )
                    }
                    mutableViewState.value = mutableViewState.value.copy(
                        isActivateInsurance = true,
                        isLoading = false,
                        error = null,
                    )
                }
            }
            // code 5 resets the switch without reporting an error
            5 -> {
                mutableViewState.value = mutableViewState.value.copy(
                    isActivateInsurance = false,
                    isLoading = false,
                    error = null,
                )
            }
            else -> {
                mutableViewState.value = mutableViewState.value.copy(
                    isLoading = false,
                    error = Throwable(response.message)
                )
            }
        }
    }

    private fun onActivateError(throwable: Throwable) {
        // Leaves isActivateInsurance as it was, so a failed request does not change the switch
        // state.
        mutableViewState.value = mutableViewState.value.copy(error = throwable, isLoading = false)
    }

    private fun deactivateInsurance() {
        showLoading()
        repository.deactivateInsurance()
            .performOnBackOutOnMain(scheduler)
            .subscribe(::onDeactivateResponse, ::onDeactivateError)
            .addTo(compositeDisposable)
    }

    private fun onDeactivateResponse(response: GenericResponse) {
        // Unlike activation, there is no code 5 case here, so any nonzero code is reported as an
        // error.
        when (response.responseCode) {
            0 -> {
                if (::profileDomain.isInitialized) {
                    viewModelScope.launch(Dispatchers.IO) {
                        profileRepository.saveProfileLocal(
                            profileDomain.copy(
                                isComFortProtectRegistered = false
                            )
                        )
                    }
                    mutableViewState.value = mutableViewState.value.copy(
                        isActivateInsurance = false,
                        isLoading = false,
                        error = null,
                    )

                }
            }
            else -> {
                mutableViewState.value = mutableViewState.value.copy(
                    isLoading = false,
                    error = Throwable(response.message)
                )
            }
        }
    }

    private fun onDeactivateError(throwable: Throwable) {
        mutableViewState.value = mutableViewState.value.copy(error = throwable, isLoading = false)
    }

    private fun fetchProfile() {
        showLoading()
        viewModelScope.launch {
            val response = profileRepository.getProfile(true)

            // On failure profileDomain stays unset, and exceptionOrNull supplies the error.
            if (response is Result.Success) {
                profileDomain = response.data
                mutableViewState.value = mutableViewState.value.copy(
                    isLoading = false,
                    isComfortProtectEnabled = profileDomain.isComFortProtectEnabled,
                    isActivateInsurance = profileDomain.isComFortProtectRegistered
                )
            } else {
                mutableViewState.value = mutableViewState.value.copy(
                    isLoading = false,
                    error = response.exceptionOrNull()
                )
            }
        }

    }

    fun init() {
        fetchProfile()
    }

    override fun onCleared() {
        // Disposing stops pending insurance calls from updating state after the ViewModel is
        // cleared.
        compositeDisposable.dispose()
        super.onCleared()
    }

    /**
     * Sets the switch flag without calling the repository, so nothing is saved.
     */
    fun setActivateInsurance(check: Boolean) {
        mutableViewState.value = mutableViewState.value.copy(isActivateInsurance = check)
    }

    fun getOptInStatus(
        isComFortProtectEnabled: Boolean,
        isComFortProtectRegistered: Boolean
    ): OptInStatus {
        // Registration is checked first: for example enabled=true with registered=false gives
        // NOT_REGISTER, and enabled=false with registered=true gives DISABLE.
        if (isComFortProtectRegistered == false) return OptInStatus.NOT_REGISTER
        if (isComFortProtectEnabled == false) return OptInStatus.DISABLE
        return OptInStatus.ENABLED
    }


}
