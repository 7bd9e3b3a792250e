/*
 * Drives a reward-details screen by folding repository results into one immutable
 * RewardDetailsViewState exposed as a StateFlow. Detail loads fill in the reward, and
 * checkEnoughPoints then compares that reward's cost with freshly fetched cab points before
 * redeeming or reporting too few points. Every change goes through update with copy, so writes
 * from the IO dispatcher and the main scope each change only their own fields. A details load
 * should finish before checkEnoughPoints, which otherwise falls back to id "0".
 */
package com.obsatix.comfort.rewards.rewarddetails

import androidx.lifecycle.viewModelScope
import com.ralrivio.core.base.BaseComposeViewModel
import com.ralrivio.core.domain.AmountType
import com.ralrivio.core.domain.RewardBaseType
import com.ralrivio.core.util.result.Result
import com.ralrivio.loyalty_data.repository.rewarddetails.RewardDetailsRepository
import com.ralrivio.taxi_data.local.entities.CabRewardsEntity
import com.ralrivio.taxi_data.repository.cabrewards.CabRewardsDataContract
import com.ralrivio.taxi_data.repository.cabrewards.NonCabRewardsMemberException
import com.ralrivio.taxi_ui.cabrewards.CabRewardsStatus as CabRewardsState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import timber.log.Timber
import kotlinx.coroutines.Dispatchers
import io.reactivex.disposables.CompositeDisposable

/**
 * The injected dispatcher runs the detail loads and the cab-points fetch. redeemRewards does not
 * switch to it and runs in the caller's coroutine.
 */
class RewardDetailsViewModel(
  private val cabRewardsRepository: CabRewardsDataContract.Repository,
  private val rewardDetailsRepository: RewardDetailsRepository,
  private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseComposeViewModel() {

  private val mutableViewState = MutableStateFlow(RewardDetailsViewState())
  val viewState: StateFlow<RewardDetailsViewState> = mutableViewState.asStateFlow()

  private val compositeDisposable = CompositeDisposable()

  /**
   * Success replaces reward. A failure leaves reward as it was and reports the message as
   * RedeemState.Failed.
   */
  fun getRewardCatalogueDetails(id: String, type: String) {
    viewModelScope.launch(dispatcher) {
      val result = rewardDetailsRepository.fetchRewardCatalogueDetails(id, type)
      if (result is Result.Success) {
        mutableViewState.update { current ->
          current.copy(reward = result.data)
        }
      }
      result.exceptionOrNull()?.let {
        Timber.e("getRewardDetails $id ${it.message}")
        mutableViewState.update { current ->
          current.copy(redeemState = RedeemState.Failed(it.message))
        }
      }
    }
  }

  /**
   * Same flow as getRewardCatalogueDetails, but it reads from fetchRewardDetail.
   */
  fun getRewardDetail(id: String, type: String) {
    viewModelScope.launch(dispatcher) {
      val result = rewardDetailsRepository.fetchRewardDetail(id, type)
      if (result is Result.Success) {
        mutableViewState.update { current ->
          current.copy(reward = result.data)
        }
      }
      result.exceptionOrNull()?.let {
        Timber.e("getRewardDetails $id ${it.message}")
        mutableViewState.update { current ->
          current.copy(redeemState = RedeemState.Failed(it.message))
        }
      }
    }
  }

  fun checkEnoughPoints() {
    showLoading()
    viewModelScope.launch {
      // Only the first emitted state is handled; the scope is cancelled afterwards.
      viewState.collect { values ->
        val cabDetails = fetchCabRewards()
        // Null means the fetch failed and its cause is already in cabRewardsState, so only the
        // spinner is cleared.
        if (cabDetails == null) {
          hideLoading()
          cancel()
          return@collect
        }
        // With no reward loaded, the type falls back to EXTERNAL and a null amountType takes the
        // range branch with 0..0.
        val id = values.reward?.id ?: "0"
        val type = values.reward?.baseType?.desc ?: RewardBaseType.EXTERNAL.desc
        val amountType = values.reward?.amountType
        val amount = values.reward?.amount ?: 0f
        val amountFrom = values.reward?.amountFrom ?: 0
        val amountTo = values.reward?.amountTo ?: 0
        val cabBilePoint = cabDetails.cabPoints ?: 0
        // FIXED needs at least amount points: an amount of 500 redeems with 600 points but not
        // with 400. Any other amountType needs points inside the inclusive range: with a range of
        // 100 to 1000, 100 and 1000 pass, while 50 and 1200 do not.
        if (amountType == AmountType.FIXED) {
          if (cabBilePoint >= amount) {
            redeemRewards(id, type)
          } else {
            hideLoading()
            showNotEnoughPoints()
          }
        } else {
          if (amountFrom <= cabBilePoint && cabBilePoint <= amountTo) {
            redeemRewards(id, type)
          } else {
            hideLoading()
            showNotEnoughPoints()
          }
        }
        // Cancelling ends the collect after this first value, so the emissions from
        // fetchCabRewards' own state updates are never handled.
        cancel()
      }
    }
  }

  /**
   * Sets isCabLoading around the call. Returns the entity, or null after recording NonMember for
   * NonCabRewardsMemberException and Error for anything else.
   */
  private suspend fun fetchCabRewards(): CabRewardsEntity? {
    mutableViewState.update { current ->
      current.copy(isCabLoading = true)
    }
    return withContext(dispatcher) {
      runCatching {
        cabRewardsRepository.fetchCabRewards(true)
      }.onFailure { error ->
        val state = when (error) {
          is NonCabRewardsMemberException -> CabRewardsState.NonMember
          else -> CabRewardsState.Error(error)
        }
        mutableViewState.update { current ->
          current.copy(cabRewardsState = state, isCabLoading = false)
        }
      }.onSuccess {
        mutableViewState.update { current ->
          current.copy(isCabLoading = false)
        }
      }.getOrNull()
    }
  }

  /**
   * Both outcomes clear isLoading here, because checkEnoughPoints leaves it set on the redeem
   * path.
   */
  private suspend fun redeemRewards(id: String, type: String) {
    val result = rewardDetailsRepository.redeemReward(id, type)
    if (result is Result.Success) {
      hideLoading()
      showRedeemSuccess()
    }
    result.exceptionOrNull()?.let { error ->
      hideLoading()
      // Unavailable rewards are recognised by the server's error message.
      val state = when (error.message) {
        "Reward is Out of Stock", "This Reward Is Fully Claimed" -> RedeemState.Unavailable
        else -> RedeemState.Failed(error.message)
      }
      mutableViewState.update { current ->
        current.copy(redeemState = state)
      }
    }
  }

  /**
   * Controls isLoading only, which is separate from isCabLoading.
   */
  fun showLoading() {
    mutableViewState.update { current ->
      current.copy(isLoading = true)
    }
  }


  fun hideLoading() {
    mutableViewState.update { current ->
      current.copy(isLoading = false)
    }
  }

  fun clearRedeemState() {
    mutableViewState.update { current ->
      current.copy(redeemState = RedeemState.Idle)
    }
  }

  fun showRedeemDialog() {
    mutableViewState.update { current ->
      current.copy(redeemState = RedeemState.RedeemDialog)
    }
  }

  fun setShowPrompt(showPrompt: Boolean) {
    mutableViewState.update {
      it.copy(showPrompt = showPrompt)
    }
  }

  /**
   * Replaces any earlier redeemState, including a pending Failed value.
   */
  private fun showNotEnoughPoints() {
    mutableViewState.update {
      it.copy(redeemState = RedeemState.NotEnoughPoints)
    }
  }

  private fun showRedeemSuccess() {
    mutableViewState.update {
      it.copy(
        redeemState = RedeemState.Success
      )
    }
  }

  override fun onCleared() {
    compositeDisposable.dispose()
    super.onCleared()
  }

  companion object
}
