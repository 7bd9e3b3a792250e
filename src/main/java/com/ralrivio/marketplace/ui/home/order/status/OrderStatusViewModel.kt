package com.ralrivio.marketplace.ui.home.order.status

import androidx.lifecycle.ViewModel
import com.ralrivio.marketplace.ui.home.myorders.MenuCartOrderDelegate

/** The order status screen: payment, order details and the cart, all through the shared order delegate. */
class OrderStatusViewModel(
    menuCartOrderDelegate: MenuCartOrderDelegate
) : ViewModel(), MenuCartOrderDelegate by menuCartOrderDelegate
