/*
 * Holds one charter trip's type, date, optional booking status, pick-up and drop-off, and its
 * buses; Parcelable for Android, Moshi-generated JSON adapter.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter.busdetails

import android.os.Parcelable
import com.ralrivio.cdg_comfortconnect.domain.model.fleets.FleetsDm
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.JsonClass

@Parcelize
@JsonClass(generateAdapter = true)
data class BusDetailInfo(
    val tripType: String,
    val date: String,
    val bookingStatus: String?,
    val pickUp: String?,
    val dropOff: String?,
    val busList: List<FleetsDm>
): Parcelable
