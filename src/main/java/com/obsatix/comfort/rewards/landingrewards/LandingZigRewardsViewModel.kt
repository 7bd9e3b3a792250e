/*
 * Holds the state for a rewards landing screen and fills it from three repositories. Cab rewards
 * reach cabRewards as an Outcome, either from cached LiveData watched by observeCabRewards or from
 * a network fetch when that cache is empty. The catalogue calls each launch their own coroutine on
 * the injected dispatcher and copy success data into a single viewState field. Because they use
 * update and copy, they can finish in any order without losing each other's fields. Loyalty ads go
 * to a separate uiState, and failed catalogue calls only log.
 */
package com.obsatix.comfort.rewards.landingrewards

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.exceptions.InvalidRefreshTokenException
import com.ralrivio.core.exceptions.InvalidTokenException
import com.ralrivio.core.exceptions.NetworkException
import com.ralrivio.core.state.UiState
import com.ralrivio.deals_data.model.AdsBanners
import com.ralrivio.loyalty_data.repository.rewardscatalogue.RewardsCatalogueRepository
import com.ralrivio.taxi_data.local.entities.CabRewardsEntity
import com.ralrivio.taxi_data.repository.cabrewards.CabRewardsDataContract
import com.ralrivio.taxi_data.repository.cabrewards.NonCabRewardsMemberException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import com.ralrivio.core.util.result.Result as CoreResult

class LandingZigRewardsViewModel(
    private val cabRewardsRepository: CabRewardsDataContract.Repository,
    private val configRepository: ConfigDataContract.Repository,
    private val rewardsCatalogueRepository: RewardsCatalogueRepository,
    private val dispatcher: CoroutineDispatcher,
    private val authPrefs: AuthPrefs,
): ViewModel() {

    /**
     * Starts as NotLoading and changes only when getADsForLoyalty gets usable data, so a failed ad
     * load leaves it as it was.
     */
    private val mutableUiState: MutableStateFlow<UiState<AdsBanners>> = MutableStateFlow(UiState.NotLoading)
    val uiState: StateFlow<UiState<AdsBanners>> = mutableUiState.asStateFlow()

    private val mutableViewState = MutableStateFlow(LandingZigRewardsViewState())
    val viewState: StateFlow<LandingZigRewardsViewState> = mutableViewState.asStateFlow()
    /**
     * Starts as Progress(false) and stays there for a logged-out user, because fetchCabRewards
     * returns before changing it.
     */
    private val mutableCabRewards = MutableStateFlow<Outcome<CabRewardsEntity>>(Outcome.Progress(false))
    val cabRewards: StateFlow<Outcome<CabRewardsEntity>> = mutableCabRewards.asStateFlow()

    /**
     * Cached rewards reach cabRewards only after this is called, and the observer lasts only as
     * long as the given owner.
     */
    fun observeCabRewards(owner: LifecycleOwner) {
        cabRewardsRepository.getCabRewardsLiveData().observe(owner, Observer { rewards ->
            onCabRewardsChanged(rewards)
        })
    }

    // Nothing cached yet: load the cab rewards from the repository instead.
    private fun onCabRewardsChanged(rewards: CabRewardsEntity?) {
        if (rewards == null) fetchCabRewards()
        else mutableCabRewards.update { Outcome.success(rewards) }
    }

    /**
     * Runs on viewModelScope's default dispatcher, not the injected one, and reads the config flag
     * once, so a later change shows only when this is called again.
     */
    fun checkRewardsEnabled() {
        viewModelScope.launch {
            mutableViewState.update { state ->
                state.copy(
                    isRewardsEnabled = configRepository.isZigPointEnabled
                )
            }
        }
    }

    fun fetchCabRewards() {
        // Without a login nothing is fetched, and cabRewards keeps whatever it held before.
        if (!authPrefs.isUserLoggedIn) return
        viewModelScope.launch(dispatcher) {
            kotlin.runCatching { cabRewardsRepository.fetchCabRewards(true) }.onSuccess { rewards ->
                mutableCabRewards.update { Outcome.success(rewards) }
            }.onFailure { e ->
                e.printStackTrace()
                // Network, invalid-token and invalid-refresh-token errors each get their own
                // Outcome kind, so observers can tell them apart, while
                // NonCabRewardsMemberException and any other error both become a plain failure.
                when (e) {
                    is NetworkException -> mutableCabRewards.update { Outcome.networkFailure(e) }
                    is InvalidTokenException -> mutableCabRewards.update { Outcome.invalidToken(e) }
                    is InvalidRefreshTokenException -> mutableCabRewards.update { Outcome.invalidRefreshToken(e) }
                    is NonCabRewardsMemberException -> mutableCabRewards.update { Outcome.failure(e) }
                    else -> mutableCabRewards.update { Outcome.failure(e) }
                }
            }
        }
    }

    fun fetchLatestRewards(typeReward: String) {
        viewModelScope.launch(dispatcher) {
            // Makes the same repository call as fetchQuestRewards, and only the viewState field
            // that receives the data differs, so the status passed in decides which rewards come
            // back.
            val dataStateResult = rewardsCatalogueRepository.getLatestRewards(status = typeReward)
            if (dataStateResult is CoreResult.Success) {
                dataStateResult.data.let {
                    mutableViewState.update { state ->
                        state.copy(
                            latestRewards = it,
                        )
                    }
                }
            }
            // A non-success result is only logged, so latestRewards keeps its earlier value and no
            // error reaches viewState.
            dataStateResult.exceptionOrNull()?.let { e ->
                Timber.d("fetchLatestRewards ${e.message}")
            }
        }
    }

    fun fetchQuestRewards(typeReward: String) {
        viewModelScope.launch(dispatcher) {
            // Writes to questRewards, so it can run alongside fetchLatestRewards without replacing
            // that result.
            val dataStateResult = rewardsCatalogueRepository.getLatestRewards(status = typeReward)
            if (dataStateResult is CoreResult.Success) {
                dataStateResult.data.let {
                    mutableViewState.update { state ->
                        state.copy(
                            questRewards = it,
                        )
                    }
                }
            }
            dataStateResult.exceptionOrNull()?.let { e ->
                Timber.d("fetchQuestRewards ${e.message}")
            }
        }
    }

    fun getAvailableMyRewardsCount() {
        viewModelScope.launch(dispatcher) {
            val dataStateResult = rewardsCatalogueRepository.getAvailableMyRewardsCount()
            // On success the count replaces the previous one, and on failure the old count stays.
            if (dataStateResult is CoreResult.Success<Int>) {
                dataStateResult.data.let {
                    mutableViewState.update { state ->
                        state.copy(
                            count = it,
                        )
                    }
                }
            }
            dataStateResult.exceptionOrNull()?.let { e ->
                Timber.d("getAvailableMyRewardsCount ${e.message}")
            }
        }
    }

    fun getADsForLoyalty() {
        viewModelScope.launch(dispatcher) {
            val result = rewardsCatalogueRepository.getContentfulLoyalty()
            // Both a successful result and non-null data are needed before mapping, otherwise
            // nothing is emitted and no error state is shown.
            if (result.succeeded() && result.data != null) {
                val ads = mapAdsBanners(result.data!!)
                mutableUiState.emit(UiState.Success(ads))
            }
        }
    }
}
