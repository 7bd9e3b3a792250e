/*
 * Pairs a title with a URL as a Parcelable value for bundles.
 */
package com.ralrivio.taxi_data.local.entities.comfortprotect

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MenuItemEntity(
    val title: String,
    val url: String,
) : Parcelable
