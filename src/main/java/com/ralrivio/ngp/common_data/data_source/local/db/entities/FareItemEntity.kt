/*
 * Parcelable description of one fare option. Its nullable fields can be left empty, and
 * vehicleTags defaults to an empty map when omitted but still accepts null.
 */
package com.ralrivio.ngp.common_data.data_source.local.db.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FareItemEntity(
    val id: String?,
    val remarks: String,
    val fareType: String,
    val showRemarks: Boolean,
    val pdtId: String,
    val description: String,
    val vehTypeId: Int,
    val vehicleTags: Map<String, Boolean>? = emptyMap(),
    val featureIcon: String,
    val seater: String?,
    val tagImageUrl: String?,
    val fallbackId: String?,
    val showFasterLabel: Boolean?
) : Parcelable
