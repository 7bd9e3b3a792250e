/*
 * Holds the points-history screen state in a single MutableStateFlow and exposes it read-only as
 * viewState. Construction starts two loads. One is an RxJava chain on the io scheduler that writes
 * its status into the error field. The other is a coroutine that fetches rewards and sets
 * isLoading around the fetch. Transactions load only when fetchTransactionWithPagination is
 * called, and arrive as a paged flow cached in viewModelScope. Rx subscriptions are gathered in
 * disposables and disposed in onCleared, while coroutines end with viewModelScope.
 */
package com.obsatix.comfort.rewards.pointshistory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import com.ralrivio.core.extensions.addTo
import com.ralrivio.core.util.rx.Scheduler
import com.ralrivio.taxi_data.local.entities.SettingsEntity
import com.ralrivio.taxi_data.repository.cabrewards.CabRewardsDataContract
import com.ralrivio.taxi_data.repository.cabrewards.NonCabRewardsMemberException
import com.ralrivio.taxi_ui.cabrewards.CabRewardsStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import io.reactivex.disposables.CompositeDisposable

internal class PointHistoryViewModel(
    private val repository: CabRewardsDataContract.Repository,
    private val scheduler: Scheduler
) : ViewModel() {

    private val disposables = CompositeDisposable()

    private val mutableState = MutableStateFlow(PointHistoryState())
    val viewState: StateFlow<PointHistoryState> = mutableState.asStateFlow()

    init {
        loadReferralUrl()
        fetchCabRewards()
    }

    private fun loadReferralUrl() {
        // The cast widens ReferralLink to CabRewardsStatus so that onErrorReturn can emit an Error
        // in the same stream; either outcome reaches updateState on the main thread and lands in
        // the error field.
        repository.getCabRewardsLink()
            .subscribeOn(scheduler.io())
            .map(::mapReferralUrl)
            .cast(CabRewardsStatus::class.java)
            .onErrorReturn(::toErrorState)
            .observeOn(scheduler.mainThread())
            .subscribe(::updateState)
            .addTo(disposables)
    }

    // The settings hold no referral link in this version: the member's link is their rewards' (none before they came).
    @Suppress("UNUSED_PARAMETER")
    private fun mapReferralUrl(entity: SettingsEntity): CabRewardsStatus.ReferralLink {
        return CabRewardsStatus.ReferralLink(mutableState.value.rewards?.referralLink.orEmpty())
    }

    private fun toErrorState(throwable: Throwable): CabRewardsStatus {
        return CabRewardsStatus.Error(throwable)
    }

    private fun updateState(state: CabRewardsStatus) {
        mutableState.update { it.copy(error = state) }
    }

    fun fetchCabRewards() {
        // isLoading is set before the coroutine launches so the state shows loading at once, and
        // both the success and failure paths clear it.
        mutableState.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            runCatching {
                repository.fetchCabRewards(true)
            }.onSuccess { entity ->
                mutableState.update {
                    it.copy(rewards = entity, isLoading = false)
                }
            }.onFailure { throwable ->
                val error = if (throwable is NonCabRewardsMemberException) {
                    CabRewardsStatus.NonMember
                } else {
                    CabRewardsStatus.Error(throwable)
                }
                mutableState.update {
                    it.copy(
                        error = error,
                        isLoading = false
                    )
                }
            }
        }
    }

    fun fetchTransactionWithPagination() {
        viewModelScope.launch {
            // Each call replaces the transactions flow with a new one; filterNotNull drops null
            // emissions, and cachedIn keeps loaded pages for every collector until viewModelScope
            // ends.
            mutableState.update {
                it.copy(
                    transactions = repository.getTransactionsWithPagination().filterNotNull()
                        .cachedIn(viewModelScope)
                )
            }
        }
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
