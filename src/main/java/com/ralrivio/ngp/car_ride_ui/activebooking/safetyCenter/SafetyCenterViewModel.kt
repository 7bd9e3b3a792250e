/*
 * Holds the safety center items for observers in a StateFlow that starts empty and is refilled
 * from the use case's flow for as long as the view model lives.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.safetyCenter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.ShopFrontUIDataItem
import com.ralrivio.cms.configuration.domain.usecase.GetSafetyCenterUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SafetyCenterViewModel(private val getSafetyCenterUseCase: GetSafetyCenterUseCase) :
    ViewModel() {
    private val _safetyCenterItems = MutableStateFlow<List<ShopFrontUIDataItem>>(emptyList())
    val safetyCenterItems: StateFlow<List<ShopFrontUIDataItem>> =
        _safetyCenterItems.asStateFlow()

    init {
        viewModelScope.launch {
            // Each emitted list replaces the previous one whole, and collection stops when
            // viewModelScope is cancelled as the view model is cleared.
            getSafetyCenterUseCase.invoke().collectLatest { data ->
                _safetyCenterItems.value = data
            }
        }
    }

}
