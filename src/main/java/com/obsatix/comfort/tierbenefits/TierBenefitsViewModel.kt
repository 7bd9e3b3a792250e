/*
 * Loads the loyalty tiers once, when the view model is created, and exposes them through viewState
 * as a list of tier benefits. The fetch runs in viewModelScope on the IO dispatcher. On success,
 * only the tiers of the first container are mapped. On failure, the list stays empty and the error
 * message is logged.
 */
package com.obsatix.comfort.tierbenefits

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrivio.loyalty_data.repository.LoyaltyRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class TierBenefitsViewModel(
    private val loyaltyRepository: LoyaltyRepository,
) : ViewModel() {

    private val mutableViewState: MutableLiveData<List<TierBenefit>> = MutableLiveData(emptyList())
    val viewState: LiveData<List<TierBenefit>> = mutableViewState

    init {
        viewModelScope.launch(Dispatchers.IO) {
            val loyaltyResult = runCatching { loyaltyRepository.getLoyaltyTierContainer() }
            if (loyaltyResult.isSuccess) {
                val responseData = loyaltyResult.getOrThrow()
                // Missing data or an empty container list yields an empty list, not null.
                val tierBenefit = responseData.data?.firstOrNull()?.loyaltyTier?.map {
                    // First file of the first card image, prefixed with the scheme
                    val images = it.cardImage.firstOrNull()?.file?.firstOrNull()?.url
                    TierBenefit(
                        it.name,
                        it.content,
                        images?.let { "https:$it" }
                    )
                } ?: emptyList()
                // postValue is used because this runs off the main thread.
                mutableViewState.postValue(tierBenefit)
            }
            loyaltyResult.exceptionOrNull()
                ?.let { Timber.d("getTierBenefits ${it.message}") }
        }
    }
}
