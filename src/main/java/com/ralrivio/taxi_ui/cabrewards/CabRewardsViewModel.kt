/*
 * Exposes the cab rewards screen state to the UI as LiveData, built from the rewards repository
 * and the local profile. Every outcome, including the referral link, loaded signals, transactions,
 * sign-up results and errors, is posted to the single viewState. The init block starts the
 * referral link request at once; the fetch, observe and sign-up methods run only when called.
 * Repository results arrive as both coroutine calls and Rx streams, and the Rx subscriptions are
 * kept in one container that is disposed in onCleared.
 */
package com.ralrivio.taxi_ui.cabrewards

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrivio.core.extensions.addTo
import com.ralrivio.core.extensions.performOnBackOutOnMain
import com.ralrivio.core.util.rx.Scheduler
import com.ralrivio.ngp.account_data.repository.ProfileRepository
import com.ralrivio.taxi_data.local.entities.SettingsEntity
import com.ralrivio.taxi_data.repository.cabrewards.CabRewardsDataContract
import com.ralrivio.taxi_data.repository.cabrewards.NonCabRewardsMemberException
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import io.reactivex.disposables.CompositeDisposable
import unnamed.Logger

class CabRewardsViewModel(
    private val repository: CabRewardsDataContract.Repository,
    private val profileRepository: ProfileRepository,
    private val scheduler: Scheduler,
) : ViewModel() {

    /**
     * Holds the Rx subscriptions from init and signUpCabRewards, so onCleared can dispose them
     * together.
     */
    private val disposables = CompositeDisposable()

    /**
     * postValue is used throughout so results can be posted from any thread; if several posts land
     * before the main thread runs, LiveData delivers only the last one.
     */
    val viewState = MutableLiveData<CabRewardsViewState>()

    val cabRewardsLiveData = repository.getCabRewardsLiveData()

    /**
     * Starts false; each method that sets it true posts false again on success and on failure.
     */
    private val _isLoading = MutableLiveData<Boolean>(false)
    val isLoading: LiveData<Boolean> = _isLoading

    init {
        // The cast widens the ReferralLink stream to CabRewardsViewState, which lets onErrorReturn
        // emit an Error state in the same stream instead of failing.
        repository.getCabRewardsLink()
            .map(::toReferralLinkState)
            .cast(CabRewardsViewState::class.java)
            .onErrorReturn(::toErrorState)
            .performOnBackOutOnMain(scheduler = scheduler)
            .subscribe(viewState::postValue)
            .addTo(disposables)
    }

    /**
     * A null referral URL becomes an empty string, so ReferralLink always gets a non-null value.
     */
    private fun toReferralLinkState(it: SettingsEntity) = CabRewardsViewState.ReferralLink(it.cabRewardsReferralUrl.orEmpty())

    private fun toErrorState(it: Throwable) = CabRewardsViewState.Error(it)

    //NOTE: Fetching data
    fun fetchCabRewards() {
        _isLoading.postValue(true)
        viewModelScope.launch {
            // Any exception from the suspend call becomes a failure result rather than escaping
            // the coroutine.
            runCatching { repository.fetchCabRewards(true) }
                .onSuccess {
                    _isLoading.postValue(false)
                    viewState.postValue(CabRewardsViewState.CabRewardsLoaded)
                }
                .onFailure {
                    _isLoading.postValue(false)
                    // A non-member failure is shown as its own NotMember state rather than as a
                    // generic error.
                    if (it is NonCabRewardsMemberException)
                        viewState.postValue(CabRewardsViewState.NotMember)
                    else
                        viewState.postValue(CabRewardsViewState.Error(it))
                }
        }
    }

    fun fetchTransactions() {
        _isLoading.postValue(true)
        viewModelScope.launch {
            runCatching { repository.fetchTransactions() }
                .onSuccess {
                    _isLoading.postValue(false)
                    viewState.postValue(CabRewardsViewState.TransactionsLoaded)
                }
                .onFailure {
                    _isLoading.postValue(false)
                    viewState.postValue(CabRewardsViewState.Error(it))
                }
        }
    }

    //NOTE: Observing data

    fun getTransactions() {
        viewModelScope.launch {
            repository.getTransactions().map {
                CabRewardsViewState.Transaction(it)
            }.catch<CabRewardsViewState> {
                emit(CabRewardsViewState.Error(it))
            }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null).collect {
                it?.let(viewState::postValue)
            }
        }
    }

    fun signUpCabRewards() {
        _isLoading.postValue(true)

        viewModelScope.launch {
            val profile = profileRepository.getLocalProfile()
            // With no local profile, loading is cleared and no state is posted.
            if (profile == null) _isLoading.postValue(false)
            profile?.let {
                val email = profile.email ?: ""
                val salutation = profile.salutation ?: ""
                val paxName = profile.paxName ?: ""
                // Registration is always sent without a referral code.
                val referralCode = ""

                repository.registerCabRewards(email, salutation, paxName, referralCode)
                    .performOnBackOutOnMain(scheduler = scheduler)
                    .subscribe({ response ->
                        _isLoading.postValue(false)
                        // Only a response code of 0 counts as success; for example, a code of 1
                        // posts an Error built from the response message.
                        if (response.responseCode == 0) {
                            viewState.postValue(CabRewardsViewState.SignUpSuccess)
                        } else {
                            viewState.postValue(CabRewardsViewState.Error(Throwable(response.message)))
                        }
                    }, { error ->
                        Logger.e(error)
                        _isLoading.postValue(false)
                        viewState.postValue(CabRewardsViewState.Error(error))
                    })
                    .addTo(disposables)
            }
        }
    }

    override fun onCleared() {
        // Disposing here stops Rx callbacks from posting to viewState after the ViewModel is
        // cleared.
        disposables.dispose()
        super.onCleared()
    }
}
