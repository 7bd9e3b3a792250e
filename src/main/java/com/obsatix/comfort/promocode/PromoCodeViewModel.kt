/*
 * Loads cab rewards and publicly available promo codes, each in its own coroutine on an injectable
 * dispatcher, and publishes both into one PromoCodeViewState flow. Each fetch turns the loader on;
 * a success increments a shared completion counter and a failure sets a shared error flag, and
 * updateLoadingState turns the loader off once both have succeeded or once one has succeeded and
 * one has failed. The promo list is reordered so the caller's chosen code comes first, then
 * deduplicated by code. The state also carries a zig point set from outside.
 */
package com.obsatix.comfort.promocode

import androidx.lifecycle.viewModelScope
import com.ralrivio.core.base.BaseComposeViewModel
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.taxi_data.local.entities.PromoEntity
import com.ralrivio.taxi_data.local.entities.ZigPointEntity
import com.ralrivio.taxi_data.repository.cabrewards.CabRewardsDataContract
import com.ralrivio.taxi_data.repository.promocode.PromoCodeDataContract
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.awaitFirst
import timber.log.Timber

class PromoCodeViewModel(
    val repository: PromoCodeDataContract.Repository,
    val cabRewardsRepository: CabRewardsDataContract.Repository,
    private val configRepository: ConfigDataContract.Repository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) : BaseComposeViewModel() {

    /**
     * Every write goes through update with copy, so the two fetch coroutines each change only
     * their own field without overwriting the other's.
     */
    private val mutableViewState = MutableStateFlow(PromoCodeViewState())

    val viewState: StateFlow<PromoCodeViewState> = mutableViewState.asStateFlow()

    /**
     * Shared by both fetches and reset together with completedRequests, so a second round of
     * fetches starts from a clean count.
     */
    private var hasError = false

    private var completedRequests = 0

    // Hides the loader once both requests have finished, or after one when the other has failed
    @Synchronized
    private fun updateLoadingState() {
        // Example: rewards succeed (count 1), then promos fail (hasError true), and this branch
        // ends the round. A failure arriving first leaves the count at 0, so nothing happens until
        // the other request succeeds.
        if (completedRequests == 1 && hasError) {
            loading(false)
            completedRequests = 0
            hasError = false
        } else if (completedRequests == 2) {
            loading(false)
            completedRequests = 0
            hasError = false
        }
    }

    /**
     * Returns the input list unchanged when promoCode is null or not found. Otherwise it works on
     * a copy and moves the first match to index 0, for example [A, B, C] with "C" gives [C, A, B].
     */
    private fun bringChosenPromoCodeToTop(promoList: List<PromoEntity>, promoCode: String?): List<PromoEntity> {
        var promoCodeList = promoList
        if (promoCode != null) {
            val chosenPromoCode = promoList.find { it.promoCode == promoCode }
            if (chosenPromoCode != null) {
                promoCodeList = promoList.toMutableList()
                (promoCodeList as MutableList).remove(chosenPromoCode)
                (promoCodeList as MutableList).add(0, chosenPromoCode)
            }
        }
        return promoCodeList
    }

    private fun loading(loading: Boolean) {
        mutableViewState.update {
            it.copy(
                loading = loading
            )
        }
    }

    fun fetchCabRewards() {
        loading(true)
        viewModelScope.launch(dispatcher) {
            runCatching {
                cabRewardsRepository.fetchCabRewards(true)
            }.onSuccess {
                // Locks the same monitor as the @Synchronized updateLoadingState, so increments
                // from the two coroutines are not lost.
                synchronized(this@PromoCodeViewModel) { completedRequests++ }
                mutableViewState.update { state ->
                    state.copy(
                        cabRewards = it
                    )
                }
                updateLoadingState()
            }.onFailure {
                // A failure is not counted as a completion. The flag lets the other request's
                // single success close the round.
                hasError = true
                // Hides the loader at once, even if the other request is still running.
                loading(false)
                updateLoadingState()
                Timber.e(it)
                mutableViewState.update { state ->
                    state.copy(
                        cabRewards = null
                    )
                }
            }
        }
    }

    fun fetchPromoList(
        jobType: String,
        cabPoint: Int,
        taxiType: String?,
        vehicleGroup: String?,
        paymentMode: String?,
        promoCode: String?
    ) {
        loading(true)
        viewModelScope.launch(dispatcher) {
            runCatching {
                // awaitFirst suspends until the Rx source emits its first list. An error, or
                // completion with no item, ends up in onFailure.
                repository.getPubliclyAvailablePromoCodes(
                    jobType,
                    vehicleGroup,
                    taxiType,
                    cabPoint,
                    paymentMode,
                ).awaitFirst()
            }.onSuccess {
                synchronized(this@PromoCodeViewModel) { completedRequests++ }
                // Reordering happens before distinctBy, which keeps the first occurrence, so the
                // chosen code stays on top and later duplicates of it are dropped.
                val promoCodeList = bringChosenPromoCodeToTop(it, promoCode)
                mutableViewState.update { state ->
                    state.copy(
                        promoCodes = promoCodeList.distinctBy { promo -> promo.promoCode}
                    )
                }
                updateLoadingState()
            }.onFailure {
                Timber.e(it)
                hasError = true
                loading(false)
                updateLoadingState()
                mutableViewState.update { state ->
                    state.copy(
                        promoCodes = emptyList()
                    )
                }
            }
        }
    }

    fun updateZigPoint(zigPointEntity: ZigPointEntity) {
        mutableViewState.update { state ->
            state.copy(
                zigPoint = zigPointEntity
            )
        }
    }

    fun hasZigPointFeatureEnabled(): Boolean {
        // Read from the config repository on every call, not cached in the view state.
        return configRepository.isZigPointEnabled
    }

    companion object
}
