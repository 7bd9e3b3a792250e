/*
 * Drives a screen that fetches a protection menu chosen by the user's default payment method and
 * lets the user switch the protection on or off. All output goes through one immutable view state
 * in a StateFlow, and every handler replaces it with a copy of the current value. init loads the
 * profile with a coroutine and, in parallel, resolves the payment method to pick a menu mode. The
 * menu, activate and deactivate requests are Rx streams run in the background and delivered on the
 * main thread, and all their subscriptions go into the shared CompositeDisposable that onCleared
 * clears.
 */
package com.obsatix.comfort.comfortprotect

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.core.extensions.addTo
import com.ralrivio.core.extensions.performOnBackOutOnMain
import com.ralrivio.core.model.taxi.payment.CabchargeDomain
import com.ralrivio.core.model.taxi.payment.CashDomain
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.model.taxi.payment.NetsDomain
import com.ralrivio.core.model.taxi.payment.PayLahDomain
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.util.result.Result
import com.ralrivio.core.util.rx.Scheduler
import com.ralrivio.ngp.account_data.domain.NgpUserProfile
import com.ralrivio.ngp.account_data.repository.ProfileRepository
import com.ralrivio.taxi_data.api.response.comfortprotect.ComfortProtectMenuResponse
import com.ralrivio.taxi_data.mapper.ComfortProtectMapper
import com.ralrivio.taxi_data.repository.comfortprotect.ComfortProtectDataContract
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ComfortProtectViewState

class ComfortProtectViewModel(
    private val repository: ComfortProtectDataContract.Repository,
    private val profileRepository: ProfileRepository,
    private val disposables: CompositeDisposable,
    private val scheduler: Scheduler,
    private val prefs: Prefs
) : ViewModel() {

    /**
     * Fields not named in a copy keep their previous value, so one-shot flags such as
     * isOptInSuccess stay set until the matching clear method resets them.
     */
    private val mutableViewState: MutableStateFlow<ComfortProtectViewState> = MutableStateFlow(
        ComfortProtectViewState())

    val viewState: StateFlow<ComfortProtectViewState> = mutableViewState.asStateFlow()

    /**
     * Set only when fetchProfile succeeds; a success response from activate or deactivate updates
     * the state only when this is non-null, so the profile must be loaded first.
     */
    private var userProfile: NgpUserProfile? = null

    private fun onMenuError(e: Throwable) {
        mutableViewState.value = mutableViewState.value.copy(isLoading = false, error = e)
    }

    private fun onMenuResponse(response: ComfortProtectMenuResponse) {

        // Code 0 means success; any other code turns the response message into the error and
        // leaves the previously shown menu in place.
        if (response.responseCode == 0) {
            mutableViewState.value = mutableViewState.value.copy(
                isLoading = false,
                error = null,
                menu = ComfortProtectMapper.mapComfortProtectMenu(response)
            )

        } else {
            mutableViewState.value = mutableViewState.value.copy(
                isLoading = false,
                error = Throwable(response.message)
            )
        }

    }


    private fun onActivateResponse(response: GenericResponse) {
        // 0 is success, 5 means the user's details must be verified first, and any other code is
        // reported as an error built from the message.
        when (response.responseCode) {
            0 -> {
                userProfile?.let {
                    // Saving runs in its own coroutine, so the state below is published without
                    // waiting for the local write to finish.
                    viewModelScope.launch(Dispatchers.Main) {
                        profileRepository.saveProfileLocal(it.copy(isComFortProtectEnabled = true))
                    }

                    mutableViewState.value = mutableViewState.value.copy(
                        isLoading = false,
                        error = null,
                        isOptInSuccess = true,
                        isComfortProtectEnabled = true,
                        needsVerifyUserInfo = false
                    )
                }
            }

            // Error is cleared here because this is not a failure; the UI reacts to
            // needsVerifyUserInfo, which clearVerifyUserInfo resets.
            5 -> mutableViewState.value = mutableViewState.value.copy(
                isLoading = false,
                error = null,
                isComfortProtectEnabled = false,
                needsVerifyUserInfo = true
            )

            else -> mutableViewState.value = mutableViewState.value.copy(
                isLoading = false,
                error = Throwable(response.message)
            )
        }
    }

    private fun onActivateError(e: Throwable) {
        mutableViewState.value = mutableViewState.value.copy(isLoading = false, error = e)
    }

    private fun onDeactivateResponse(response: GenericResponse) {
        if (response.responseCode == 0) {
            userProfile?.let {
                viewModelScope.launch(Dispatchers.Main) {
                    profileRepository.saveProfileLocal(it.copy(isComFortProtectEnabled = false))
                }

                mutableViewState.value = mutableViewState.value.copy(
                    isLoading = false,
                    error = null,
                    isComfortProtectEnabled = false
                )
            }
        } else {
            mutableViewState.value = mutableViewState.value.copy(
                isLoading = false,
                error = Throwable(response.message)
            )
        }
    }

    private fun onDeactivateError(e: Throwable) {
        mutableViewState.value = mutableViewState.value.copy(isLoading = false, error = e)
    }

    /**
     * Preference flags win over the repository: PayLah as default beats NETS, and NETS is chosen
     * if either NETS flag is set, e.g. netsDefault false and netsSelected true gives
     * NetsDomain(false, true). Only when no flag applies is the repository asked, and a null
     * answer falls back to cash.
     */
    private suspend fun getDefaultPaymentMode(): PaymentDomain {

        if (prefs.payLahDefault) {
            return PayLahDomain(true)
        } else if (prefs.netsDefault || prefs.netsSelected) {
            return NetsDomain(prefs.netsDefault, prefs.netsSelected)
        }

        val defaultMode = withContext(Dispatchers.Main) {
            repository.getDefaultPayment()
        }

        return when (defaultMode) {
            null -> CashDomain(true)
            else -> defaultMode
        }
    }

    /**
     * The mode number is passed unchanged to the repository; init decides which number is sent.
     */
    private fun loadComfortMenu(mode: Int) {
        showLoading()
        val subscription = repository
            .getComfortProtectMenu(mode)
            .performOnBackOutOnMain(scheduler)
            .subscribe(
                { response ->
                    onMenuResponse(response)
                },
                { error ->
                    onMenuError(error)
                }
            )
        // Tracking the subscription lets onCleared drop a pending request, so no handler writes
        // state after the ViewModel is gone.
        subscription.addTo(disposables)
    }

    private fun showLoading() {
        mutableViewState.value = mutableViewState.value.copy(isLoading = true, error = null)
    }


    private fun fetchProfile() {

        viewModelScope.launch {

            showLoading()

            // Any result that is not Success is treated as failure, and its exception, possibly
            // null, becomes the error.
            when(val result = profileRepository.getProfile(true)) {
                is Result.Success -> {
                    userProfile = result.data
                    mutableViewState.value = mutableViewState.value.copy(
                        isLoading = false,
                        error = null,
                        isComfortProtectEnabled = result.data.isComFortProtectEnabled
                    )
                }
                else -> {
                    mutableViewState.value = mutableViewState.value.copy(
                        isLoading = false,
                        error = result.exceptionOrNull()
                    )
                }
            }

        }

    }

    fun init() {

        // The profile load and the payment lookup run concurrently and both call showLoading, so
        // whichever finishes first clears isLoading while the other may still be in progress.
        fetchProfile()

        viewModelScope.launch(Dispatchers.Main) {
            val defaultMode = getDefaultPaymentMode()
            // Credit card maps to 3, NETS to 4, PayLah to 5, Cabcharge to 2, and anything else,
            // including the cash fallback, to 0.
            when(defaultMode) {
                is CreditCardDomain -> loadComfortMenu(3)
                is NetsDomain -> loadComfortMenu(4)
                is PayLahDomain -> loadComfortMenu(5)
                is CabchargeDomain -> loadComfortMenu(2)
                else -> loadComfortMenu(0)
            }
        }

    }

    fun activateInsurance() {
        showLoading()
        val subscription = repository
            .activateInsurance()
            .performOnBackOutOnMain(scheduler)
            .subscribe(
                { response ->
                    onActivateResponse(response)
                },
                { error ->
                    onActivateError(error)
                }
            )
        subscription.addTo(disposables)
    }

    /**
     * Resets the one-shot success flag after the UI has handled it, so the success signal is not
     * shown a second time.
     */
    fun clearToOptInSuccess() {
        mutableViewState.value = mutableViewState.value.copy(isOptInSuccess = false)
    }

    fun clearVerifyUserInfo() {
        mutableViewState.value = mutableViewState.value.copy(needsVerifyUserInfo = false)
    }

    /**
     * Like activateInsurance, this shows loading first and clears it only in a response or error
     * handler.
     */
    fun deactivateInsurance() {
        showLoading()
        val subscription = repository
            .deactivateInsurance()
            .performOnBackOutOnMain(scheduler)
            .subscribe(
                { response ->
                    onDeactivateResponse(response)
                },
                { error ->
                    onDeactivateError(error)
                }
            )
        subscription.addTo(disposables)
    }



    override fun onCleared() {
        // Disposes every subscription still pending from the menu, activate and deactivate calls
        // before the ViewModel goes away.
        disposables.clear()
        super.onCleared()
    }

}
