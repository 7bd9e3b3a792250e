/*
 * Serves ShopFrontUIDelegate's members by delegating them to the injected delegate, and starts one
 * refresh in the supplied coroutine scope when it is created.
 */
package com.obsatix.comfort.shopfront.moreservices

import com.ralrivio.core.base.BaseComposeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.ralrivio.cms.configuration.ShopFrontUIDelegate

internal class MoreServicesViewModel(
    private val coroutineScope: CoroutineScope,
    private val shopFrontUIDelegate: ShopFrontUIDelegate
) : BaseComposeViewModel(), ShopFrontUIDelegate by shopFrontUIDelegate {

    init {
        coroutineScope.launch {
            refresh()
        }
    }
}
