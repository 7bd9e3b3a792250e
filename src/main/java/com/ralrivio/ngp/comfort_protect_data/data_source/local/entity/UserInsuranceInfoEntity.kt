/*
 * Room row for the table that ComfortProtectDao reads, holding a user's insurance settings and
 * price; id defaults to 0 so Room generates it on insert.
 */
package com.ralrivio.ngp.comfort_protect_data.data_source.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "UserInsuranceInfo")
data class UserInsuranceInfoEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val productId: String,
    val jobType: String,
    val paymentMode: Int,
    val insuranceEnabled: Boolean,
    val isFreeInsurance: Boolean,
    val userEligibility: Boolean,
    val insurancePrice: String,
    val isComfortProtectRegistered: Boolean,
)
