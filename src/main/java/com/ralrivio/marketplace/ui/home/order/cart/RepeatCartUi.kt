/*
 * Restarts the cart collectors each time the view lifecycle reaches the given state. The call
 * suspends until the view is destroyed.
 */
package com.ralrivio.marketplace.ui.home.order.cart

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * 每当视图生命周期达到 [minActiveState] 时启动购物车的所有收集器，
 * 低于该状态时自动取消。
 */
internal suspend fun Fragment.repeatCartUi(minActiveState: Lifecycle.State, cartFragment: CartFragment) {
    viewLifecycleOwner.repeatOnLifecycle(minActiveState) {
        collectCartUi(cartFragment)
    }
}
