/*
 * Carries one shift option's wait time, free seats and baggage, pickup and drop-off times, and id
 * as CommonData.
 */
package com.ralrivio.airport_shuttle_data.model.uidata

import com.ralrivio.airport_shuttle_data.model.CommonData

data class ShiftSelectionDomain(
    val waitUpTime: Int,
    val availableSeat: Int,
    val availableBaggage: Int,
    val pickUpTime: String,
    val dropOffTime: String,
    val id: Int
) : CommonData()
