/*
 * Parcelable fare group: a name, info text and icon string shared by its list of fare items.
 */
package com.ralrivio.ngp.common_data.data_source.local.db.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FareGroupEntity(
    val groupName: String,
    val groupInfo: String,
    val groupIcon: String,
    val items: List<FareItemEntity>
) : Parcelable
