/*
 * Holds the nullable personal and address fields that Gson maps from a Singpass details JSON
 * object, and reports whether the record carries any data at all.
 */
package com.ralrivio.taxi_data.api.response

import com.google.gson.annotations.SerializedName

data class SingpassDetailsItemResponse(
    @SerializedName("fullName")
    val fullName: String?,
    @SerializedName("dateOfBirth")
    val dateOfBirth: String?,
    @SerializedName("nric")
    val nric: String?,
    @SerializedName(value = "block")
    val block: String?,
    @SerializedName(value = "building")
    val building: String?,
    @SerializedName(value = "street")
    val street: String?,
    @SerializedName(value = "floor")
    val floor: String?,
    @SerializedName(value = "postcode")
    val postcode: String?,
    @SerializedName(value = "unitNumber")
    val unitNumber: String?
) {
    /**
     * True when at least one of the nine fields is neither null nor empty, so a record with only a
     * postcode counts as valid and one with every field null or empty does not.
     */
    fun isValid() = listOf(fullName, dateOfBirth, nric, block, building, street, floor, postcode, unitNumber)
                                .any { !it.isNullOrEmpty() }
}
