package com.ralrivio.marketplace.ui.home.order.cart

import com.ralrivio.marketplace_data.model.order.OrderInfo
import timber.log.Timber
import com.ralrivio.marketplace.DateFormatter
import com.ralrivio.marketplace.R.string as StringRes

/**
 * 用户在日期/时间选择器上确认选择时的回调。
 *
 * 行为：
 *  1. 用所选日期更新 [CartViewModel.orderInfo]，并用 [timeOnly] 标记是否仅选择了时间。
 *  2. 以用户友好格式更新取货时间文本视图。使用 [DateFormatter.convertFormat] 转换：当
 *     [timeOnly] 为 true 时仅使用 "hh:mm a"（例如 "01:15 PM"），否则使用
 *     "EEE, dd MMM hh:mm a"。
 *
 * @param cachedOrderInfo 用于 `.copy()` 的订单信息快照。
 */
internal class ScheduleOrderTimeSelected(
    private val cartFragment: CartFragment,
    private val cachedOrderInfo: OrderInfo,
) : Function2<String, Boolean, Unit> {
    override fun invoke(selectedDate: String, timeOnly: Boolean) {
        Timber.d("Selected schedule date: $selectedDate")

        // Copies the cached snapshot, so any orderInfo changes made after this callback was built
        // are replaced.
        cartFragment.viewModel.orderInfo = cachedOrderInfo.copy(
            requestScheduleDate = DateFormatter.parseDate(
                selectedDate,
                "EEE MMM dd hh:mm:ss a z yyyy"
            ),
            isMinutes = timeOnly, // 标记是否仅选择了时间
        )

        // The input pattern must match the parse pattern above, because both read the same
        // selectedDate string.
        cartFragment.binding.orderTimeText.text = cartFragment.getString(
            StringRes.scheduled_time_format,
            DateFormatter.convertFormat(
                "EEE MMM dd hh:mm:ss a z yyyy",
                // 输出格式：仅时间时为 hh:mm a，否则为 EEE, dd MMM hh:mm a
                if (timeOnly) "hh:mm a"
                else "EEE, dd MMM hh:mm a",
                selectedDate,
            )
        )
    }
}
