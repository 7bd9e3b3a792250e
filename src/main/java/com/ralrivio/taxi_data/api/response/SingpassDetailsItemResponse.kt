package com.ralrivio.taxi_data.api.response

import com.google.gson.annotations.SerializedName as gla

data class SingpassDetailsItemResponse(
    @gla("fullName")
    val fullName: String?,
    @gla("dateOfBirth")
    val dateOfBirth: String?,
    @gla("nric")
    val nric: String?,
    @gla(value = "block")
    val block: String?,
    @gla(value = "building")
    val building: String?,
    @gla(value = "street")
    val street: String?,
    @gla(value = "floor")
    val floor: String?,
    @gla(value = "postcode")
    val postcode: String?,
    @gla(value = "unitNumber")
    val unitNumber: String?
) {
    /**
     * True if any single field holds a non-empty value; all nulls or empty strings give false,
     * while a lone postcode gives true.
     */
    fun isValid() = listOf(fullName, dateOfBirth, nric, block, building, street, floor, postcode, unitNumber)
                                .any { !it.isNullOrEmpty() }
}
