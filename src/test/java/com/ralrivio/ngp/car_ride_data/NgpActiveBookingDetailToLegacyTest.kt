/*
 * Maps an NgpActiveBookingDetail to its legacy form twice: once with only the required
 * isSkipDropOff set, and once with every checked field set. It compares a fixed list of legacy
 * fields position by position.
 */
package com.ralrivio.ngp.car_ride_data

import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.ngp.car_ride_data.domain.NgpActiveBookingDetail
import com.ralrivio.ngp.car_ride_data.domain.toLegacy
import org.junit.Assert.assertEquals
import org.junit.Test

class NgpActiveBookingDetailToLegacyTest {

    @Test
    fun `missing values take the legacy defaults and the rest keep their places`() {
        // isSkipDropOff is the only argument given. Every other field falls back to its default.
        val empty = NgpActiveBookingDetail(isSkipDropOff = false).toLegacy()
        // A missing pickup latitude becomes the string "null", not an empty string. With no
        // isPhcVehicle, vehicleCategory is 0.
        assertEquals(listOf("", 0, "IMMEDIATE", "", 0, false, 0, "null"),
            with(empty) { listOf(referenceId, status, jobType, productID, paymentMode, isVip, vehicleCategory, pickupLat) })

        val full = NgpActiveBookingDetail(
            refID = "R1", status = 3, jobType = "ADVANCE", pdtID = "FLAT-001", pickupAddrLat = 1.5,
            paymentMode = PaymentMode.entries.first(), isPhcVehicle = true, vipFlag = true,
            totalFare = "12.00", tripCode = "T", cdgProtectDesc = "P", isSkipDropOff = false,
        ).toLegacy()
        // isPhcVehicle = true maps to vehicleCategory 1. The payment mode is carried as its code,
        // and the Double 1.5 as the string "1.5".
        assertEquals(listOf("R1", 3, "ADVANCE", "FLAT-001", PaymentMode.entries.first().code, true, 1, "1.5"),
            with(full) { listOf(referenceId, status, jobType, productID, paymentMode, isVip, vehicleCategory, pickupLat) })
        assertEquals(listOf("12.00", "T", "P"), listOf(full.totalFare, full.tripCode, full.cdgProtectDesc))
    }
}
