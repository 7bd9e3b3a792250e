/*
 * Combines cart-order and deep-link behaviour by exposing both delegates' interfaces through
 * Kotlin class delegation, with no logic of its own.
 */
package com.ralrivio.marketplace.ui.home.order

import com.ralrivio.marketplace.ui.base.BaseViewModel
import com.ralrivio.marketplace.ui.home.myorders.MenuCartOrderDelegate
import com.ralrivio.marketplace.ui.home.delegation.DeepLinkDelegate

class OrderMenuViewModel(
    menuCartOrderDelegate: MenuCartOrderDelegate,
    deepLinkDelegate: DeepLinkDelegate
) : BaseViewModel(), MenuCartOrderDelegate by menuCartOrderDelegate,
    DeepLinkDelegate by deepLinkDelegate {
}
