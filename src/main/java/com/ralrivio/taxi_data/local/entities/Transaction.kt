/*
 * Holds one points transaction: its point counts, text fields, and an optional store, type and
 * subtype.
 */
package com.ralrivio.taxi_data.local.entities

data class Transaction(
    val cabPoints: Int,
    val formattedCabPoints: String,
    val datetime: String?,
    val description: String,
    val cabPointsValue: String?,
    val store: TransactionStore?,
    val type: TransactionType?,
    val subType: TransactionSubType?
) {
}
