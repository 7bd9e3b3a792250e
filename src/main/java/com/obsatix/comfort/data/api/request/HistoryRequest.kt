/*
 * Parcelable history query holding the page number, month and year, all as strings.
 */
package com.obsatix.comfort.data.api.request

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class HistoryRequest(
    val pageNumber: String,
    val month: String,
    val year: String
) : Parcelable
