/*
 * A titled list of strings, made Parcelable by code that @Parcelize generates.
 */
package com.obsatix.comfort.data.local.entities.comfortprotect

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ExclusionItemEntity(
    val title: String,
    val items: List<String>
) : Parcelable
