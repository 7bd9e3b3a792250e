/*
 * Lists the notification action kinds, each paired with the string value it carries.
 */
package com.ralrivio.core.model.notifications

enum class NotificationActionType(val value: String) {
    MerchantDetails("marketplace_merchant_details"),
    OrderStatus("marketplace_order_status"),
    /**
     * This constant holds the bare "OrderStatus" string, so matching by value treats it as
     * separate from OrderStatus.
     */
    OrderStatus2("OrderStatus"),
    ReservationStatus("marketplace_reservation_status"),
    General("marketplace_general"),
    OrderFailed("order_failed"),

    // zigdeals
    ZigDealsVoucherExpiring("zigdeals_voucher_expiring"),
    ZigDealsOrderPending("zigdeals_order_pending"),
    ZigDealsOrderCompleted("zigdeals_order_completed"),
    ZigDealsVoucherRefunding("zigdeals_voucher_refunding"),

    // loyalty
    LoyaltyPointsIssued("loyalty_points_issued"),
    LoyaltyPointsQuest("loyalty_challenge_completed"),
    LoyaltyReJoinQuest("loyalty_challenge_rejoin_quest"),
}
