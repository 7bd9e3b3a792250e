/*
 * A view model with no state of its own that forwards every member of both interfaces to the
 * injected delegates by Kotlin delegation.
 */
package com.obsatix.comfort.shopfront.allservices

import androidx.lifecycle.viewModelScope
import com.obsatix.comfort.shopfront.delegate.SFTilesServiceDeepLinkDelegate
import com.ralrivio.cms.configuration.ShopFrontUIDelegate
import com.ralrivio.core.base.BaseViewModel
import kotlinx.coroutines.launch

class SFServicesViewModel(
    shopFrontUIDelegate: ShopFrontUIDelegate,
    sfTilesServiceDeepLinkDelegate: SFTilesServiceDeepLinkDelegate,
) : BaseViewModel<Unit, Unit>(), ShopFrontUIDelegate by shopFrontUIDelegate, SFTilesServiceDeepLinkDelegate by sfTilesServiceDeepLinkDelegate {

    override fun initState() {
    }

    fun loadServices(groupKey: String) {
        // Each call starts a new coroutine in viewModelScope, which is cancelled when the view
        // model is cleared.
        viewModelScope.launch { loadMoreServices(groupKey) }
    }
}
