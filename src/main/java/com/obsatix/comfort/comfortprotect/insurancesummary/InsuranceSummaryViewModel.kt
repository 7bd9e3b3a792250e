/*
 * Holds the state of an insurance summary screen and runs three operations: loading the user
 * profile, loading the stored insurance info, and submitting an opt-in for a booking. Each
 * operation writes loading flags and results into one InsuranceSummaryState flow using copy, and
 * sends one-off outcomes through a separate event flow. The Rx calls run through
 * performOnBackOutOnMain with the injected scheduler and are held in the composite disposable
 * until the model is cleared. updateOtpIn reads the profile and insurance entity already in state,
 * so it depends on fetchProfile and getInsurance having filled them.
 */
package com.obsatix.comfort.comfortprotect.insurancesummary

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrivio.analytics.taxi.InsuranceType
import com.ralrivio.core.extensions.addTo
import com.ralrivio.core.extensions.performOnBackOutOnMain
import com.ralrivio.core.util.result.Result
import com.ralrivio.core.util.rx.Scheduler
import com.ralrivio.ngp.account_data.repository.ProfileRepository
import com.ralrivio.taxi_data.mapper.ComfortProtectMapper
import com.ralrivio.taxi_data.repository.comfortprotect.ComfortProtectDataContract
import com.ralrivio.taxi_data.repository.insurancesummary.InsuranceSummaryDataContract
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import unnamed.InsuranceEvent
import unnamed.InsuranceSummaryState

class InsuranceSummaryViewModel(
    private val repository: InsuranceSummaryDataContract.Repository,
    private val comfortProtectRepository: ComfortProtectDataContract.Repository,
    private val profileRepository: ProfileRepository,
    private val compositeDisposable: CompositeDisposable,
    private val scheduler: Scheduler
) : ViewModel() {

    private val mutableState = MutableStateFlow(value = InsuranceSummaryState())
    val viewState = mutableState.asStateFlow()
    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped, so the screen
     * only sees outcomes that arrive while it is observing.
     */
    private val mutableEvents = MutableSharedFlow<InsuranceSummaryEvent>()
    val eventState = mutableEvents.asSharedFlow()

    fun updateOtpIn(bookingRefId: String) {
        // Posted before the request starts, so the event goes out on every attempt, whatever the
        // outcome.
        EventBus.getDefault().post(InsuranceEvent(InsuranceType.OPTIN))
        mutableState.update {
            it.copy(
                isOptInLoading = true
            )
        }
        // Both values are read once, at call time. If the insurance entity is still null, all
        // three flags go to the repository as null.
        val insuranceEntity = viewState.value.insuranceEntity
        val profile = viewState.value.profile
        repository
            .updateOptIn(
                insuranceEntity?.insuranceEnabled,
                insuranceEntity?.freeInsurance,
                insuranceEntity?.userEligiblity,
                bookingRefId
            )
            .performOnBackOutOnMain(scheduler)
            .subscribe(
                { response ->
                    when (response.responseCode) {
                        // Only code 0 persists anything; codes 5 and 7 and every other code only
                        // emit an event.
                        0 -> {
                            // Persist the opt-in on the local profile and cache the updated insurance info
                            viewModelScope.launch(Dispatchers.IO) {
                                // If no profile was loaded, the local profile is skipped, but the
                                // insurance info below is still cached.
                                if (profile != null) {
                                    profileRepository.saveProfileLocal(
                                        profile.copy(
                                            isInsuranceOptIn = true,
                                            isFreeInsuranceOptIn = true
                                        )
                                    )
                                }
                                // The price is not taken from the response. It comes from the
                                // entity snapshot taken before the request.
                                repository.setUserInsuranceInfo(
                                    ComfortProtectMapper.mapUpdateOtpIn(response, insuranceEntity?.insurancePrice)
                                )
                            }
                            viewModelScope.launch {
                                mutableEvents.emit(InsuranceSummaryEvent.OptInSucceeded)
                            }
                        }
                        5 -> {
                            viewModelScope.launch {
                                mutableEvents.emit(InsuranceSummaryEvent.OptInRequired)
                            }
                        }
                        7 -> {
                            viewModelScope.launch {
                                mutableEvents.emit(InsuranceSummaryEvent.OptInFailure(Throwable(response.message)))
                            }
                        }
                        else -> {
                            viewModelScope.launch {
                                mutableEvents.emit(InsuranceSummaryEvent.InsuranceSummaryFailure(Throwable(response.message)))
                            }
                        }
                    }
                    // Runs after the matching event coroutine is launched, so the loading flag is
                    // cleared for every response code.
                    mutableState.update {
                        it.copy(
                            isOptInLoading = false
                        )
                    }
                },
                { throwable ->
                    mutableState.update {
                        it.copy(
                            isOptInLoading = false
                        )
                    }
                    // A transport or stream error is reported as a general summary failure, not as
                    // an opt-in failure.
                    viewModelScope.launch {
                        mutableEvents.emit(InsuranceSummaryEvent.InsuranceSummaryFailure(throwable))
                    }
                }
            )
            .addTo(compositeDisposable)
    }

    fun fetchProfile() {
        mutableState.update {
            it.copy(
                isProfileLoading = true
            )
        }
        // On success, one update clears the flag and stores the profile, and the early return
        // skips the second update.
        viewModelScope.launch {
            val profile = profileRepository.getProfile()
            if (profile is Result.Success) {
                mutableState.update {
                    it.copy(
                        isProfileLoading = false,
                        profile = profile.data
                    )
                }
                return@launch
            }
            // Any result other than Result.Success keeps the previous profile and emits no event.
            // Only the loading flag is reset.
            mutableState.update {
                it.copy(
                    isProfileLoading = false
                )
            }
        }
    }

    fun getInsurance() {
        mutableState.update {
            it.copy(
                isInsuranceLoading = true
            )
        }
        // Each call adds a new subscription. Overlapping calls are not cancelled, so the last one
        // to finish sets the entity.
        comfortProtectRepository
            .getUserInsuranceInfo()
            .performOnBackOutOnMain(scheduler)
            .subscribe(
                { entity ->
                    mutableState.update {
                        it.copy(
                            isInsuranceLoading = false,
                            insuranceEntity = entity
                        )
                    }
                },
                {
                    mutableState.update {
                        it.copy(
                            isInsuranceLoading = false
                        )
                    }
                    viewModelScope.launch {
                        // The original error is wrapped as the cause of a new Throwable, so
                        // collectors see it one level down.
                        mutableEvents.emit(InsuranceSummaryEvent.InsuranceSummaryFailure(Throwable(it)))
                    }
                }
            )
            .addTo(compositeDisposable)
    }

    override fun onCleared() {
        // Disposing stops pending callbacks from touching state after clear. This
        // CompositeDisposable is injected, and after dispose it disposes anything added to it at
        // once.
        compositeDisposable.dispose()
        super.onCleared()
    }

}
