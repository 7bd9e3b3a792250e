/*
 * Nine transaction kind constants, held by each Transaction as its type.
 */
package com.ralrivio.marketplace_data.model.reawards

enum class TransactionType {
    Order,
    Reservation,
    Taxi,
    Redemption,
    Refund,
    Earned,
    Adjustment,
    Expired,
    Transfer,
}
