/*
 * Lists the four transaction types, each tagged with a numeric id.
 */
package com.ralrivio.taxi_data.local.entities

enum class TransactionType(val id: Int) {
    VOID(0),
    EARNED(1),
    REDEEMED(2),
    ADJUSTED(3)
}
