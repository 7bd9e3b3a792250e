/*
 * Holds a banner title, a price and menu entries; @Parcelize generates the Parcel code, including
 * for the nested MenuItemEntity list.
 */
package com.obsatix.comfort.data.local.entities.comfortprotect

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ComfortProtectMenuEntity(
    val bannerTitle: String,
    val bannerPrice: String,
    val menuItems: List<MenuItemEntity>
) : Parcelable
