package com.ralrivio.marketplace_data.model.order

/**
 * Null means the status has no analytics screen. CONFIRMED and READY share one name, and the
 * exhaustive when forces a branch for any new status.
 */
fun OrderStatus.toAnalyticsScreenName(): String? {
    return when (this) {
        OrderStatus.PENDING -> "Order Pending"
        OrderStatus.QUEUED,
        OrderStatus.DELETED,
        OrderStatus.DRAFT -> {
            null
        }
        OrderStatus.PREPARING -> "Order Preparing"
        OrderStatus.CONFIRMED,
        OrderStatus.READY -> "Order Confirmed"
        OrderStatus.COMPLETED -> "Order Completed"
        OrderStatus.CANCELLED -> "Order Canceled"
        OrderStatus.SCHEDULED -> "Order Scheduled"
    }
}
