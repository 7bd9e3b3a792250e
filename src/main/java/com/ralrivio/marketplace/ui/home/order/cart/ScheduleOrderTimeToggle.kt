/*
 * Callback that resets the order-time switch to immediate preparation. It moves the switch to the
 * left, stores a copy of the snapshot with no scheduled date and shows the preparation time.
 */
package com.ralrivio.marketplace.ui.home.order.cart

import com.ralrivio.marketplace.widget.CTCSwitchState
import com.ralrivio.marketplace_data.model.order.OrderInfo
import com.ralrivio.marketplace.DateFormatter
import com.ralrivio.marketplace.R.string as StringRes

/**
 * 将订单时间开关切回左侧，清除计划日期并显示准备时间。
 *
 * @param willToggleSwitch 为 true 时才执行切换
 * @param cartFragment 拥有该开关视图的购物车 fragment
 * @param cachedOrderInfo 用于 `.copy()` 的订单信息快照
 */
internal class ScheduleOrderTimeToggle(
    private val willToggleSwitch: Boolean,
    private val cartFragment: CartFragment,
    private val cachedOrderInfo: OrderInfo,
) : () -> Unit {
    override fun invoke() {
        // When the flag is false, invoking the callback does nothing.
        if (willToggleSwitch) {
            cartFragment.binding.switchView.setState(CTCSwitchState.LEFT)
            // The copy is built from the constructor snapshot, so it replaces whatever orderInfo
            // the view model holds at that moment.
            cartFragment.viewModel.orderInfo = cachedOrderInfo.copy(
                requestScheduleDate = null
            )
            // A missing prepTime is formatted as 0.
            cartFragment.binding.orderTimeText.text = cartFragment.getString(
                StringRes.prep_time_format, DateFormatter.formatPrepTime(
                    cartFragment.requireContext(), cachedOrderInfo.prepTime ?: 0
                )
            )
        }

    }
}
