/*
 * Parcelable group record that nests its CompanyEntity, so serializing a group also serializes its
 * company.
 */
package com.ralrivio.ngp.payment_data.data_source.local.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GroupEntity(
    val id: String,
    val name: String,
    val company: CompanyEntity,
    val parentGroupName: String,
    val paymentType: String
) : Parcelable
