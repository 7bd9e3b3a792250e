package com.ralrivio.ngp.comfort_protect_data.data_source.remote.response

// True when at least one of the details is filled in.
fun SingPassDetailsResponse.isValid(): Boolean {
    val valid = listOf(
        fullName, dateOfBirth, nric, this.block, this.building, this.street, this.floor, this.postcode, this.unitNumber
    )
    // Whitespace-only values are not empty, so they still count as filled.
    return valid.any { !it.isNullOrEmpty() }
}
