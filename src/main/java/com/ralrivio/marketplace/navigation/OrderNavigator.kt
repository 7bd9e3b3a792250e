package com.ralrivio.marketplace.navigation

import com.ralrivio.core.marketplace.data.model.MerchantDirection
import com.ralrivio.marketplace.NavGraphDirections
import com.ralrivio.marketplace.ui.home.myorders.detail.OrderDetailsFragmentDirections
import com.ralrivio.marketplace_data.model.order.OrderDetails
import com.ralrivio.navigation.utils.NavTrigger

/** Routes out of the order details screen. */
interface OrderNavigator {
    fun navigateBack()
    fun navigateToHome()
    fun navigateToMerchant(merchantId: String, position: Int, rowTitle: String)
    fun navigateToDirections(merchant: MerchantDirection)
    /** The report sheet for the order [orderNumber] (with the promo it names as [orderId]) at the store. */
    fun navigateToReportError(orderNumber: String, orderId: String?, storeId: String?, storeName: String?)
    /** The order status screen in [status] ("completed") for the order. */
    fun navigateToCompletedOrder(status: String, storeName: String?, orderDetails: OrderDetails?, orderId: String?)
}

/** The order details' routes on the marketplace graph's actions, on the NavTrigger of the time of each call. */
class OrderNavigatorImpl(private val navTrigger: () -> NavTrigger) : OrderNavigator {
    override fun navigateBack() {
        navTrigger().navController.popBackStack()
    }

    override fun navigateToHome() = navTrigger().navigate(OrderDetailsFragmentDirections.actionOrderDetailsFragmentToMpHomeFragment())

    override fun navigateToMerchant(merchantId: String, position: Int, rowTitle: String) =
        navTrigger().navigate(NavGraphDirections.actionGlobalMerchantDetailFragment(merchantId = merchantId, position = position, rowTitle = rowTitle))

    override fun navigateToDirections(merchant: MerchantDirection) =
        navTrigger().navigate(OrderDetailsFragmentDirections.actionOrderDetailsFragmentToMerchantDirectionFragment(merchant))

    override fun navigateToReportError(orderNumber: String, orderId: String?, storeId: String?, storeName: String?) =
        navTrigger().navigate(OrderDetailsFragmentDirections.actionOrderDetailsToOrderHistoryReportBottomSheetFragment(orderNumber, orderId, storeId, storeName))

    override fun navigateToCompletedOrder(status: String, storeName: String?, orderDetails: OrderDetails?, orderId: String?) =
        navTrigger().navigate(OrderDetailsFragmentDirections.actionOrderDetailsFragmentToOrderStatusFragment(status, storeName, orderDetails, orderId))
}
