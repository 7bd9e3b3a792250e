/*
 * Room row for the cab_min_transaction table, holding a points summary, expiry details and a list
 * of Transaction items. Room cannot store a List directly, so this column needs a registered type
 * converter.
 */
package com.ralrivio.taxi_data.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "cab_min_transaction")
data class CabRewardsTransactionEntity (
    @PrimaryKey val id: Int,
    @ColumnInfo(name = "cabPoints") val cabPoints: String?,
    @ColumnInfo(name = "expiringCabPoints") val expiringCabPoints: String?,
    @ColumnInfo(name = "expiringOn") val expiringOn: String?,
    @ColumnInfo(name = "transactions") val transactions: List<Transaction>,
    @ColumnInfo(name = "transactionDescription") val transactionDescription: String?,
    @ColumnInfo(name = "total") val total: Int
)
