/*
 * Splits an optional Singpass profile response into name parts, date-of-birth parts and
 * comma-joined address lines; a null response leaves the name, address and ID empty.
 */
package com.ralrivio.taxi_data.mapper

import com.ralrivio.core.extensions.getOrEmpty
import com.ralrivio.taxi_data.api.response.SingpassDetailsItemResponse
import com.ralrivio.taxi_data.api.response.comfortprotect.SingpassDetailsEntity

object SingpassMapper {
    fun mapSingpassDetails(singpassDetailsItemResponse: SingpassDetailsItemResponse?): SingpassDetailsEntity {
        val blockInfo = singpassDetailsItemResponse?.block
        val buildingInfo = singpassDetailsItemResponse?.building
        val streetInfo = singpassDetailsItemResponse?.street
        val floorInfo = singpassDetailsItemResponse?.floor
        val postcodeInfo = singpassDetailsItemResponse?.postcode
        val unitNumberInfo = singpassDetailsItemResponse?.unitNumber

        // Null and empty parts are dropped before joining with ", ": block 10, no building, street
        // Main Rd, postcode 123456 gives "10, Main Rd, 123456".
        val address =
            listOf(blockInfo, buildingInfo, streetInfo, postcodeInfo).filter { it.isNullOrEmpty().not() }.joinToString()
        val unitAddress = listOf(floorInfo, unitNumberInfo).filter { it.isNullOrEmpty().not() }.joinToString()

        val fullName = singpassDetailsItemResponse?.fullName.orEmpty()
        // First token becomes firstName and the rest becomes middleName: "A B C" gives "A" and "B
        // C". A leading space makes firstName empty.
        val firstName = fullName.split(" ").getOrEmpty(0)
        val middleName = fullName.removePrefix(firstName).trim()
        // Parts are read as month-day-year, so "04-15-1990" gives month 04, day 15, year 1990.
        val dobParts = singpassDetailsItemResponse?.dateOfBirth?.split("-").orEmpty()
        val dobYear = dobParts.getOrEmpty(2)
        val dobDay = dobParts.getOrEmpty(1)
        val dobMonth = dobParts.getOrEmpty(0)
        val idNumber = singpassDetailsItemResponse?.nric.orEmpty()

        return SingpassDetailsEntity(
            firstName = firstName,
            middleName = middleName,
            year = dobYear,
            dob = dobDay,
            month = dobMonth,
            idNumber = idNumber,
            address = address,
            unitAddress = unitAddress
        )
    }
}
