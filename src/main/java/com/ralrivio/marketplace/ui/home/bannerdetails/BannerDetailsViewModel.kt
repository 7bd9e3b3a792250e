/*
 * Loads one banner's details for the banner details screen and exposes them as a StateFlow of
 * UiResource that starts as Loading. Calling getBannerDetails runs the use case in viewModelScope
 * and replaces the state with the mapped result. Cart and order behaviour is delegated wholesale
 * to the injected MenuCartOrderDelegate.
 */
package com.ralrivio.marketplace.ui.home.bannerdetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrivio.core.marketplace.data.model.feature.Feature
import com.ralrivio.core.util.result.Result
import com.ralrivio.marketplace.ui.home.myorders.MenuCartOrderDelegate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import com.ralrivio.marketplace_data.usecases.feature.GetFeatureShowcasesDetailsUseCase
import com.ralrivio.marketplace_data.usecases.PreferenceStorage
import com.ralrivio.marketplace.util.UiResource

class BannerDetailsViewModel(
    private val getFeatureShowcasesDetailsUseCase: GetFeatureShowcasesDetailsUseCase,
    menuCartOrderDelegate: MenuCartOrderDelegate,
    private val preferenceStorage: PreferenceStorage
) : ViewModel(), MenuCartOrderDelegate by menuCartOrderDelegate {
    private val _bannerDataStateFlow = MutableStateFlow<UiResource<Feature>>(UiResource.Loading)
    val bannerDataStateFlow: StateFlow<UiResource<Feature>> = _bannerDataStateFlow.asStateFlow()

    /**
     * Both ids read storage on every access and turn a missing stored value into an empty string,
     * never null.
     */
    val taxiUserId: String
        get() = preferenceStorage.taxiUserId.orEmpty()

    val userID: String
        get() = preferenceStorage.userId.orEmpty()

    /**
     * Each call launches its own coroutine, and the state is not reset to Loading first, so the
     * previous result stays visible until the new one arrives.
     */
    fun getBannerDetails(id: String) {
        viewModelScope.launch {
            // Map the use case result onto the UI state
            _bannerDataStateFlow.value = when (val result = getFeatureShowcasesDetailsUseCase(id)) {
                is Result.Loading -> UiResource.Loading
                is Result.Success -> UiResource.Success(result.data)
                is Result.NoNewData -> UiResource.NoNewData
                is Result.Error -> UiResource.Error(throwable = result.throwable)
            }
        }
    }
}
