/*
 * A single Parcelable menu entry that pairs a title with a URL.
 */
package com.obsatix.comfort.data.local.entities.comfortprotect

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class MenuItemEntity(
    val title: String,
    val url: String
) : Parcelable
