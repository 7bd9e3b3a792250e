/*
 * Renders a cart snapshot. It hides the progress indicator, fills the fragment's list in place,
 * hands the sorted list to the adapter and updates the confirm button. It may then post an order.
 */
package com.ralrivio.marketplace.ui.home.order.cart

import android.view.View
import com.ralrivio.marketplace.ui.home.order.CartEmptyState
import com.ralrivio.marketplace.ui.home.order.CartItems
import timber.log.Timber

/** 处理购物车商品更新；需要时提交订单。 */
internal fun CartFragment.onCartItems(items: CartItems) {
    binding.progressIndicator.visibility = View.GONE
    Timber.d("Cart from CartFragment :: $items")
    // clear() + addAll() = 原地更新已有列表
    cartMenuItems.clear()
    cartMenuItems.addAll(items.items)
    // 按 `createdAt` 升序排序。
    cartItemAdapter.submitList(cartMenuItems.apply {
        if (size > 1) {
            sortWith(MenuCreatedAtComparator())
        }
    })
    toggleConfirmButton()
    Timber.i("MenuFlow :: via cartItemsStateFlow")
    // An order is posted only when the snapshot asks for one and the cart is not in the Empty
    // state.
    if (items.callOrder && viewModel.cartEmptyState.value != CartEmptyState.Empty) {
        viewModel.postOrder()
    }
}
