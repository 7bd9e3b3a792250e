/*
 * Plain data record for one transaction; only cabPointsValue may be null.
 */
package com.obsatix.comfort.data.local.entities

data class Transaction(
    val cabPoints: Int,
    val formattedCabPoints: String,
    val datetime: String,
    val description: String,
    val cabPointsValue: String?
)
